/*
 * Classic Bluetooth serial transport over RFCOMM, built on the base controller and used as a
 * singleton created on first use. Scanning registers a discovery receiver and restarts discovery
 * each time a pass finishes, until stopScan clears the scanning flag, and reports each device
 * found with its RSSI. connect waits for the adapter to be on, retries the socket connection until
 * a timeout, opens the streams, and runs a challenge handshake for device names that are not
 * exempt. It then starts a background thread that polls the input stream and posts each chunk to a
 * handler, which passes it to the data listener. sendData writes fixed-size chunks on the caller's
 * thread, and disconnect closes the streams and the socket and reports a manual disconnect.
 */
package com.drarilor.bt.spp;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;

import com.drarilor.bt.controller.BluetoothInterfaceImpl;
import com.drarilor.bt.controller.MyBroadcastReceiver;
import com.drarilor.bt.controller.MyHandler;
import com.drarilor.bt.controller.MyRunnable;
import com.drarilor.bt.listener.OnBluetoothConnectStateListener;
import com.drarilor.bt.listener.OnBluetoothScanListener;
import com.drarilor.bt.listener.OnTransDataListener;
import com.drarilor.bt.utils.LogUtils;
import com.jniclass.Compress;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.UUID;

@SuppressWarnings("deprecation")
public class SppBluetoothApi extends BluetoothInterfaceImpl {
    private IntentFilter discoveryFilter = null;
    private OutputStream outputStream = null;
    private InputStream inputStream = null;
    private BluetoothSocket socket = null;

    private byte[] receivedData = null;

    /**
     * In milliseconds; bounds the wait for the adapter, the connect retry loop and each poll made
     * by the reader thread.
     */
    private int timeoutMs = 2000;
    /**
     * Message codes that let the handler tell received chunks apart from sent-count updates.
     */
    private final int receiveDataWhat = 0;
    private final int sentDataWhat = 1;
    /**
     * Upper limit on the bytes passed to one outputStream.write in sendData.
     */
    private int chunkSize = 1024;
    /**
     * volatile, so the double-checked creation in getInstance hands other threads a fully built
     * object.
     */
    private static volatile SppBluetoothApi instance;
    private MyHandler handler;
    /**
     * Running total for the current sendData call; it is reset when the call starts and reported
     * after each chunk.
     */
    private int sentCount = 0;

    @Override
    public void release() {
        super.release();
    }


    @Override
    public void stopScan() {
        // Clearing scanning first stops a discovery-finished broadcast from restarting discovery;
        // cancelScan also removes the receiver.
        scanning = false;
        cancelScan();

        if (scanListener != null)
            scanListener.onFinished();
    }

    @Override
    public void disconnect() {
        // Set before closing, so the ACL-disconnect broadcast that the close causes is not
        // reported a second time as a link loss; the listener gets isManual true below instead.
        suppressDisconnectEvent = true;
        if (socket == null) {
            connected = false;
            LogUtils.e("mmBtSocket null");
            return;
        }
        try {
            if (outputStream != null) {
                outputStream.close();
                outputStream = null;
            }
            if (inputStream != null) {
                inputStream.close();
                inputStream = null;
            }
            socket.close();
        } catch (Exception e) {
            LogUtils.e("close exception");
        }
        connected = false;
        socket = null;
        if (connectStateListener != null)
            connectStateListener.onBluetoothDisconnected(true);
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    // Sends a random 16-byte challenge and compares the device's reply with the native computation
    private boolean performHandshake() {
        // The request is a 3-byte header followed by the 16 random challenge bytes, 19 bytes in
        // all; holdData keeps a copy of the challenge for the check.
        byte[] requestData = new byte[19];
        byte[] holdData = new byte[16];
        requestData[0] = 0x1f;
        requestData[1] = (byte) 0xc0;
        requestData[2] = 0x51;
        SecureRandom rand = new SecureRandom();
        for (int i = 0; i < 16; i++) {
            // The cast keeps the low 8 bits of each random int.
            byte tmp = (byte) rand.nextInt();
            requestData[3 + i] = tmp;
            holdData[i] = tmp;
        }
        sendData(requestData);
        byte[] data = readData(5000);
        // A reply may arrive split over several reads, so chunks are joined until at least 16
        // bytes are in or a read waits 5 seconds with nothing; for example, reads of 10 and 6
        // bytes join into 16.
        while (data != null && data.length < 16) {
            byte[] more = readData(5000);
            if (more == null)
                break;
            byte[] joined = new byte[data.length + more.length];
            System.arraycopy(data, 0, joined, 0, data.length);
            System.arraycopy(more, 0, joined, data.length, more.length);
            data = joined;
        }
        byte[] compressedArray = Compress.analysisData(holdData);
        // Any length other than exactly 16 fails, including an overshoot such as 10 plus 8 = 18
        // bytes.
        if (data == null || data.length != 16) {
            return false;
        }
        // Only the first byte of the reply is compared with the first byte of the computed result.
        return compressedArray[0] == data[0];
    }

    @SuppressLint("MissingPermission")
    public void cancelScan() {
        // unregisterReceiver throws if the receiver is not registered, for example when stopScan
        // is called without a scan; that exception is swallowed.
        if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        try {
            appContext.unregisterReceiver(discoveryReceiver);
        } catch (RuntimeException e) {
        }
    }

    @SuppressLint("MissingPermission")
    public void restartScan() {
        // Unregistering and then registering keeps a single registration of discoveryReceiver,
        // since this method runs again at the end of every discovery pass.
        try {
            appContext.unregisterReceiver(discoveryReceiver);
        } catch (RuntimeException e) {
        } finally {
            appContext.registerReceiver(discoveryReceiver, discoveryFilter);
        }
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isDiscovering())
                return;
            if (bluetoothAdapter.isEnabled()) {
                bluetoothAdapter.startDiscovery();
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void connect(BluetoothDevice dev) {
        long time;
        // Stored before any check, so the base receiver matches ACL disconnects against it even
        // when the connection fails.
        device = dev;
        if (connectStateListener != null)
            connectStateListener.onBluetoothConnecting();
        connected = false;
        if (dev == null) {
            if (connectStateListener != null)
                connectStateListener.onBluetoothConnectionFailed();
            return;
        }
        time = SystemClock.elapsedRealtime();
        // Polls every 100 ms until the adapter reports STATE_ON; with the default 2000 ms timeout
        // that allows about 20 checks.
        while (BluetoothAdapter.STATE_ON != bluetoothAdapter.getState()) {
            if (SystemClock.elapsedRealtime() - time > timeoutMs) {
                LogUtils.e("adapter state on timeout");
                if (connectStateListener != null)
                    connectStateListener.onBluetoothConnectionFailed();
                return;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        try {
            // 00001101-0000-1000-8000-00805F9B34FB is the standard Serial Port Profile UUID.
            socket = dev.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        } catch (Exception e1) {
            socket = null;
            if (connectStateListener != null)
                connectStateListener.onBluetoothConnectionFailed();
            return;
        }

        // The retry deadline counts from the first attempt. socket.connect itself blocks, so a
        // single slow attempt can run past timeoutMs before the deadline is checked.
        time = SystemClock.elapsedRealtime();
        while (true) {
            boolean handShakeSuccess;
            try {
                socket.connect();
            } catch (Exception e1) {
                e1.printStackTrace();
                LogUtils.e("connect exception");
                try {
                    // A socket that failed to connect cannot be reused, so it is closed and a new
                    // one created before the retry; the suppress flag keeps any ACL disconnect
                    // this causes from being reported as a link loss.
                    suppressDisconnectEvent = true;
                    socket.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                if (SystemClock.elapsedRealtime() - time > timeoutMs) {
                    if (connectStateListener != null)
                        connectStateListener.onBluetoothConnectionFailed();
                    return;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                try {
                    socket = dev.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
                } catch (Exception e3) {
                    if (connectStateListener != null)
                        connectStateListener.onBluetoothConnectionFailed();
                    return;
                }
                continue;
            }
            try {
                outputStream = socket.getOutputStream();
            } catch (IOException e2) {
                e2.printStackTrace();
                if (connectStateListener != null)
                    connectStateListener.onBluetoothConnectionFailed();
                return;
            }
            try {
                inputStream = socket.getInputStream();
            } catch (IOException e2) {
                e2.printStackTrace();
                if (connectStateListener != null)
                    connectStateListener.onBluetoothConnectionFailed();
                return;
            }
            if (inputStream == null || outputStream == null) {
                if (connectStateListener != null) {
                    connectStateListener.onBluetoothConnectionFailed();
                }
                return;
            }
            String nameString = this.device.getName();
            if (nameString == null)
                nameString = "";
            // The handshake is skipped when the name contains the first pattern but not its -F2
            // variant, or contains the second pattern; a device with no name is treated as an
            // empty name and goes through the handshake.
            if ((!(nameString.contains("FlashToy") && !nameString.contains("FlashToy-F2"))) && (!nameString.contains("I-P-01")))
            {
                handShakeSuccess = performHandshake();
            } else {
                handShakeSuccess = true;
            }
            // connected must be true before the reader thread starts, because its loop stops as
            // soon as the flag is false.
            connected = handShakeSuccess;
            if (connected) {
                new Thread(new MyRunnable() {

                    @Override
                    public void run() {
                        // The loop ends once connected is cleared, either by disconnect or by
                        // readData after an IO error.
                        while (connected == true) {
                            // 开始读取蓝牙中的数据，并存储到buffer中
                            receivedData = readData(timeoutMs);
                            if (receivedData != null) {
                                Message message = new Message();
                                message.what = receiveDataWhat;
                                message.obj = receivedData;
                                // Passing the chunk to the handler makes onReceiveData run on the
                                // handler's thread, not on this reader thread.
                                handler.sendMessage(message);
                            }
                            try {
                                // The 1 ms sleep yields between polls, since readData already
                                // waits up to timeoutMs for data.
                                Thread.sleep(1);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }).start();

                if (connectStateListener != null)
                    connectStateListener.onBluetoothConnected(dev);
            } else {
                LogUtils.e("253 isopen = " + connected);
                // A failed handshake closes the socket through disconnect, which first reports a
                // manual disconnect and only then the connection-failed callback.
                disconnect();
                if (connectStateListener != null)
                    connectStateListener.onBluetoothConnectionFailed();
            }
            LogUtils.e("connect ok");
            return;
        }
    }

    /**
     * The application context is stored on every call, before the first construction, because the
     * base constructor reads it.
     */
    public static SppBluetoothApi getInstance(Context context) {
        appContext = context.getApplicationContext();
        if (instance == null)
            synchronized (SppBluetoothApi.class) {
                if (instance == null)
                    instance = new SppBluetoothApi();
            }
        return instance;
    }

    /**
     * Polls available() every 1 ms until bytes arrive or timeoutMs passes, then reads at most that
     * many. It returns null on a timeout, an empty read or any exception. Only an IOException
     * while connected triggers disconnect, so a null stream just returns null.
     */
    public byte[] readData(int timeoutMs) {
        int dataLength;
        long time;
        try {
            time = SystemClock.elapsedRealtime();
            while (true) {
                dataLength = inputStream.available();
                if (dataLength > 0)
                    break;
                if (SystemClock.elapsedRealtime() - time > timeoutMs)
                    return null;
                Thread.sleep(1);
            }
            byte[] dataBuffer = new byte[dataLength];
            int readLength = inputStream.read(dataBuffer);
            if (readLength <= 0)
                return null;
            return dataBuffer;
        } catch (Exception e) {
            if (e instanceof IOException && connected)
                disconnect();
        }

        return null;
    }

    private MyBroadcastReceiver discoveryReceiver = new MyBroadcastReceiver() {
        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            short rssi;
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED:// 开始查找
                     LogUtils.e("开始扫描");
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:// 搜索结束
                    LogUtils.e("结束扫描");
                    // Each discovery pass ends on its own, so restarting it here while scanning
                    // keeps discovery running continuously.
                    if (scanning)
                        restartScan();
                    break;
                case BluetoothDevice.ACTION_FOUND:// 找到设备
                    BluetoothDevice device = intent
                            .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    Bundle extras = intent.getExtras();
                    // RSSI arrives as a short extra in dBm and is widened to int for onFound.
                    rssi = extras.getShort(BluetoothDevice.EXTRA_RSSI);
                    LogUtils.e("发现设备:" + device.getName());
                    if (scanListener != null)
                        scanListener.onFound(device, rssi);
                    break;
            }
        }
    };

    @Override
    public void setScanListener(OnBluetoothScanListener listener) {
        // scanning is set before restartScan so that the first discovery-finished broadcast
        // restarts discovery; setting a listener therefore also starts a scan.
        scanning = true;
        super.setScanListener(listener);
        if (scanListener != null)
            scanListener.onStart();
        restartScan();
    }

    private boolean reservedFlag = false;
    private byte[] reservedBuffer = null;

    /**
     * Set by cancelSend and checked before each chunk. sendData clears it only when it runs, so a
     * cancel that arrives while no send is running aborts the next send.
     */
    boolean abortWrite;

    public void cancelSend() {
        abortWrite = true;
    }

    @Override
    public void sendData(byte[] sendData) {
        // Runs on the caller's thread and blocks in write. Without an output stream nothing is
        // sent and no callback fires. An IOException ends the send silently, and sentCount then
        // holds the bytes already written.
        sentCount = 0;
        if (outputStream != null)
            try {
                int start = 0;
                while (start < sendData.length) {
                    if (abortWrite)
                        break;
                    // Each chunk is at most chunkSize bytes; with 2500 bytes the chunks are 1024,
                    // 1024 and 2500 - 2048 = 452.
                    int length = sendData.length - start > chunkSize ? chunkSize : sendData.length - start;
                    byte[] data = new byte[length];
                    System.arraycopy(sendData, start, data, 0, length);
                    outputStream.write(data, 0, length);
                    start += length;
                    sentCount += length;
                    if (transDataListener != null) {
                        // Runs on the sending thread with the running total, for example 1024,
                        // 2048 and then 2500.
                        transDataListener.onSentData(sentCount);
                    }
                }
                if (abortWrite) {
                    abortWrite = false;
                    return;
                }
            } catch (IOException e) {
                return;
            }
    }

    @Override
    public void setConnectStateListener(OnBluetoothConnectStateListener listener) {
        super.setConnectStateListener(listener);
    }

    @Override
    public void setTransDataListener(OnTransDataListener onTransDataListener) {
        super.setTransDataListener(onTransDataListener);
        // The base method has an empty body, so the listener is stored here.
        transDataListener = onTransDataListener;
    }

    @Override
    public void clearTransDataListener() {
        super.clearTransDataListener();
    }

    /**
     * Private, so instances come only from getInstance. new MyHandler() binds to the looper of the
     * thread that first calls getInstance, so that thread must have one.
     */
    private SppBluetoothApi() {
        this.handler = new MyHandler() {
            public void handleMessage(Message message) {
                switch (message.what) {
                    case receiveDataWhat:
                        if (transDataListener != null) {
                            transDataListener.onReceiveData((byte[]) message.obj);
                        }
                        break;
                    case sentDataWhat:
                        if (transDataListener != null) {
                            transDataListener.onSentData(sentCount);
                        }
                        break;
                }
            }
        };
        // One filter covers device found, discovery started and discovery finished; restartScan
        // registers discoveryReceiver with it.
        if (discoveryFilter == null) {
            discoveryFilter = new IntentFilter();
            discoveryFilter.addAction(BluetoothDevice.ACTION_FOUND);
            discoveryFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            discoveryFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        }
    }

    /**
     * True from setScanListener until stopScan; while it is true, each finished discovery pass
     * triggers restartScan.
     */
    private boolean scanning = false;

}
