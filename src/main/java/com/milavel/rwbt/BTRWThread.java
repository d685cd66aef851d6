package com.milavel.rwbt;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.util.Log;

import com.milavel.BTPrinterManager;
import com.milavel.WorkThread;
import com.milavel.callback.IPrinterPowerCallback;
import com.milavel.callback.IPrinterStateCallback;
import com.milavel.callback.IPrinterVersionCallback;
import com.milavel.callback.RecvCallBack;
import com.milavel.enumdata.PrintingStateEnum;
import com.milavel.enumdata.WriteDataEnum;
import com.milavel.pos.Pos;
import com.milavel.utils.ReadPrinterDataUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Bluetooth read/write thread of the printer link. Open() connects an RFCOMM (SPP) socket; the
 * thread reads the socket while it is open, keeps every byte in BTRXBuffer for Read/GetByte and
 * hands each chunk to the receive callback, to WorkThread (message 100030) and, when it is a
 * status, power or version reply, to the matching callback. Writes go straight to the socket.
 */
public class BTRWThread extends Thread {
    private static final String TAG = "BTRWThread";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /** sendBtrwMessage command: ask the printer for its status, battery power and version. */
    private static final int CMD_READ_DEVICE_INFO = 1000;

    /** Every byte received and not yet read. */
    public static final RxBuffer BTRXBuffer = new RxBuffer();

    private static BTRWThread instance;
    private static volatile BluetoothSocket socket;
    private static volatile InputStream input;
    private static volatile OutputStream output;
    private static volatile boolean quit;

    private static RecvCallBack recvCallBack;
    private static IPrinterStateCallback printerStateCallback;
    private static IPrinterPowerCallback printerPowerCallback;
    private static IPrinterVersionCallback printerVersionCallback;
    private static Pos.IProgressListener progressListener;

    private final LinkedBlockingQueue<Integer> commands = new LinkedBlockingQueue<>();

    private BTRWThread() {
        super(TAG);
    }

    /** The one read/write thread; a new one is made only when there is none or it has ended. */
    public static synchronized BTRWThread InitInstant() {
        if (instance == null || instance.getState() == State.TERMINATED) {
            quit = false;
            instance = new BTRWThread();
        }
        return instance;
    }

    @Override
    public synchronized void start() {
        if (getState() == State.NEW) {
            super.start();
        }
    }

    @Override
    public void run() {
        byte[] buf = new byte[1024];
        while (!quit) {
            Integer cmd = commands.poll();
            if (cmd != null) {
                handleCommand(cmd);
            }
            InputStream in = input;
            if (in == null) {
                sleepQuietly(50);
                continue;
            }
            try {
                if (in.available() <= 0) {
                    sleepQuietly(10);
                    continue;
                }
                int n = in.read(buf);
                if (n < 0) {
                    Close();
                    continue;
                }
                byte[] data = new byte[n];
                System.arraycopy(buf, 0, data, 0, n);
                onReceived(data);
            } catch (IOException e) {
                Log.w(TAG, "read failed, closing", e);
                Close();
            }
        }
    }

    /** Queues a command for this thread (CMD_READ_DEVICE_INFO = 1000). */
    public void sendBtrwMessage(int cmd) {
        commands.offer(cmd);
    }

    private void handleCommand(int cmd) {
        if (cmd == CMD_READ_DEVICE_INFO) {
            byte[] status = {0x10, 0x04, 0x04};
            byte[] power = {0x10, 0x04, 0x05};
            byte[] version = {0x51, 0x78, (byte) 0xA8, 0x00, 0x01, 0x00, 0x00, 0x00, (byte) 0xFF};
            Write(status, 0, status.length);
            Write(power, 0, power.length);
            Write(version, 0, version.length);
        } else {
            Log.w(TAG, "unknown command " + cmd);
        }
    }

    private static void onReceived(byte[] data) {
        BTRXBuffer.put(data);
        RecvCallBack rc = recvCallBack;
        if (rc != null) {
            rc.onRecv(data, 0, data.length);
        }
        WorkThread workThread = BTPrinterManager.workThread;
        if (workThread != null) {
            Bundle b = new Bundle();
            b.putByteArray("bytespara1", data);
            workThread.handleCmd(100030, b);
        }
        if (printerStateCallback != null && data.length >= 4 && ReadPrinterDataUtils.isPrinterStateData(data)) {
            printerStateCallback.onState(ReadPrinterDataUtils.getRT12PrinterState(data));
        }
        if (printerPowerCallback != null && data.length >= 28 && ReadPrinterDataUtils.isPrinterPowerData(data)) {
            printerPowerCallback.onPower(ReadPrinterDataUtils.getPrinterPower(data), data);
        }
        if (printerVersionCallback != null && data.length >= 20 && ReadPrinterDataUtils.isPrinterVersionData(data)) {
            printerVersionCallback.onVersion(ReadPrinterDataUtils.getPrinterVersion(data));
        }
    }

    /** Connects to the printer with this MAC address over SPP; true when the socket is open. */
    @SuppressLint("MissingPermission")
    public static boolean Open(String mac) {
        Close();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            return false;
        }
        BluetoothSocket s = null;
        try {
            adapter.cancelDiscovery();
            BluetoothDevice device = adapter.getRemoteDevice(mac);
            s = device.createRfcommSocketToServiceRecord(SPP_UUID);
            s.connect();
            output = s.getOutputStream();
            input = s.getInputStream();
            socket = s;
            BTRXBuffer.clear();
            return true;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "open " + mac + " failed", e);
            if (s != null) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
            input = null;
            output = null;
            socket = null;
            return false;
        }
    }

    public static void Close() {
        BluetoothSocket s = socket;
        socket = null;
        input = null;
        output = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                Log.w(TAG, "close failed", e);
            }
        }
    }

    /** Closes the link and ends the thread. */
    public static void Quit() {
        quit = true;
        Close();
    }

    public static boolean IsOpened() {
        return socket != null && output != null;
    }

    public static synchronized WriteDataEnum Write(byte[] buffer, int offset, int count) {
        OutputStream out = output;
        if (out == null) {
            return WriteDataEnum.NotConnected;
        }
        try {
            out.write(buffer, offset, count);
            out.flush();
            return WriteDataEnum.WriteSuccess.setMsg(String.valueOf(count));
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "write failed", e);
            return WriteDataEnum.WriteFailed;
        }
    }

    /** Reads up to maxSize received bytes, waiting at most timeout ms for the first; the count read. */
    public static int Read(byte[] buffer, int offset, int maxSize, int timeout) {
        return BTRXBuffer.read(buffer, offset, maxSize, timeout);
    }

    /**
     * Clears what was received, sends the request and waits up to timeout ms until recvCount bytes
     * of the reply are in recvBuffer. True when they all came.
     */
    public static boolean Request(byte[] sendBuffer, int sendOffset, int sendCount,
                                  byte[] recvBuffer, Integer recvCount, int timeout) {
        ClrRec();
        if (Write(sendBuffer, sendOffset, sendCount) != WriteDataEnum.WriteSuccess) {
            return false;
        }
        int want = recvCount == null ? 0 : Math.min(recvCount, recvBuffer.length);
        long end = System.currentTimeMillis() + timeout;
        int got = 0;
        while (got < want) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            got += BTRXBuffer.read(recvBuffer, got, want - got, (int) left);
        }
        return true;
    }

    public static void ClrRec() {
        BTRXBuffer.clear();
    }

    public static boolean IsEmpty() {
        return BTRXBuffer.isEmpty();
    }

    /** The next received byte, waiting up to a second; 0 when none came. */
    public static byte GetByte() {
        byte[] one = new byte[1];
        return BTRXBuffer.read(one, 0, 1, 1000) == 1 ? one[0] : 0;
    }

    public static void SetOnRecvCallBack(RecvCallBack callBack) {
        recvCallBack = callBack;
    }

    public static void setPrinterStateCallBack(IPrinterStateCallback callback) {
        printerStateCallback = callback;
    }

    public static void setPrinterPowerCallback(IPrinterPowerCallback callback) {
        printerPowerCallback = callback;
    }

    public static void setPrinterVersionCallback(IPrinterVersionCallback callback) {
        printerVersionCallback = callback;
    }

    /** Listener that gets the progress and state of print jobs. */
    public static void setPrintingStateeListener(Pos.IProgressListener listener) {
        progressListener = listener;
    }

    /** Reports a print job state to the progress listener, if one is set. */
    public static void setPrintingStateeListener(PrintingStateEnum state) {
        Pos.IProgressListener l = progressListener;
        if (l != null) {
            l.onState(state);
        }
    }

    private static void sleepQuietly(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Bytes received from the printer, in order, until read or cleared. */
    public static class RxBuffer {
        private byte[] data = new byte[4096];
        private int start;
        private int size;

        synchronized void put(byte[] bytes) {
            if (start + size + bytes.length > data.length) {
                byte[] grown = new byte[Math.max(data.length, (size + bytes.length) * 2)];
                System.arraycopy(data, start, grown, 0, size);
                data = grown;
                start = 0;
            }
            System.arraycopy(bytes, 0, data, start + size, bytes.length);
            size += bytes.length;
            notifyAll();
        }

        synchronized int read(byte[] out, int offset, int max, int timeout) {
            long end = System.currentTimeMillis() + Math.max(timeout, 0);
            while (size == 0) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return 0;
                }
                try {
                    wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return 0;
                }
            }
            int n = Math.min(max, size);
            System.arraycopy(data, start, out, offset, n);
            start += n;
            size -= n;
            return n;
        }

        /** Everything received so far (possibly empty), removed from the buffer. */
        public synchronized byte[] readAvailable() {
            byte[] out = new byte[size];
            System.arraycopy(data, start, out, 0, size);
            start = 0;
            size = 0;
            return out;
        }

        synchronized void clear() {
            start = 0;
            size = 0;
        }

        synchronized boolean isEmpty() {
            return size == 0;
        }
    }
}
