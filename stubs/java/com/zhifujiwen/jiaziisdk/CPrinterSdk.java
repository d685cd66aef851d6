// Stand-in for the FX42 printer SDK (com.zhifujiwen.jiaziisdk, a vendor jar not served by any
// reachable registry): only the members this app calls. A plain Bluetooth SPP client.
//
// Connect(mac) opens an RFCOMM socket to the device with the SPP UUID
// 00001101-0000-1000-8000-00805F9B34FB and starts a reader thread. Callbacks of oCallback are
// delivered on the main looper.
//
// Wire format (both directions): 0x7E 0x5A, command (1 byte), payload length (4 bytes,
// little-endian), payload.
//   0x01 battery       request: no payload  reply: 1 byte, percent      -> Vtr_GetBatteryStatus(int)
//   0x02 power-down    request: no payload  reply: 2 bytes LE, seconds  -> Vtr_GetPowerDownTime(int)
//   0x03 serial number request: no payload  reply: UTF-8 text           -> Vtr_GetSn(String)
//   0x04 version       request: no payload  reply: UTF-8 text           -> Vtr_GetVersion(String)
//   0x05 print status  request: no payload  reply: 1 byte status code   -> Vtr_GetPrintStatus(int)
//   0x06 status text   sent by the printer on its own: UTF-8, e.g. "开盖", "无纸" -> Vtr_GetStatus_String
//   0x10 print bitmap  request: paper type (1 byte: 0 "连续纸" continuous, 1 "黑标纸" black mark,
//                      2 any other name), density (1 byte), bytes per row (2 LE), rows (2 LE), then
//                      the raster rows (MSB = leftmost dot, 1 = black; a dot is black when its
//                      luminance is below 128, transparent dots are white). One frame per bitmap.
// When the link drops, or Disconnect() closes an open link, DeviceDisconnected() is called.
package com.zhifujiwen.jiaziisdk;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.UUID;

public class CPrinterSdk {
    private static final String TAG = "CPrinterSdk";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public Interface oCallback;

    private BluetoothAdapter adapter;
    private Handler mainHandler;
    private volatile BluetoothSocket socket;
    private volatile OutputStream output;
    private volatile boolean closing;

    public interface Interface {
        void ConnectStatus_String(String str);

        void DeviceDisconnected();

        void Vtr_FirmwareOverTheAir_String(String str);

        void Vtr_GetBatteryStatus(int i);

        void Vtr_GetBluetoothMac(String str);

        void Vtr_GetBluetoothName(String str);

        void Vtr_GetBuzzer_String(String str);

        void Vtr_GetCache(int i);

        void Vtr_GetDensity(int i);

        void Vtr_GetDpi(int i);

        void Vtr_GetInformation_String(String str);

        void Vtr_GetModel(String str);

        void Vtr_GetPaperType_String(String str);

        void Vtr_GetPowerDownTime(int i);

        void Vtr_GetPrintMileage(int i);

        void Vtr_GetPrintStatus(int i);

        void Vtr_GetSn(String str);

        void Vtr_GetStatus_String(String str);

        void Vtr_GetVersion(String str);

        void Vtr_GetWifiConfig_String(String str);

        void Vtr_SetWifiConfig_String(String str);
    }

    public void Init() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /** Blocks until connected: 0 on success, -1 on failure (ConnectStatus_String "success"/"fail"). */
    @SuppressLint("MissingPermission")
    public int Connect(String mac) {
        close();
        if (adapter == null) {
            Init();
        }
        BluetoothSocket s = null;
        try {
            if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
                throw new IOException("no adapter or bad address " + mac);
            }
            adapter.cancelDiscovery();
            BluetoothDevice device = adapter.getRemoteDevice(mac);
            s = device.createRfcommSocketToServiceRecord(SPP_UUID);
            s.connect();
            output = s.getOutputStream();
            final DataInputStream in = new DataInputStream(s.getInputStream());
            socket = s;
            closing = false;
            final BluetoothSocket current = s;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    readLoop(current, in);
                }
            }, TAG).start();
            post(new Runnable() {
                @Override
                public void run() {
                    oCallback.ConnectStatus_String("success");
                }
            });
            return 0;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "connect failed", e);
            if (s != null) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
            socket = null;
            output = null;
            post(new Runnable() {
                @Override
                public void run() {
                    oCallback.ConnectStatus_String("fail");
                }
            });
            return -1;
        }
    }

    /** Closes an open link and reports it the way a dropped link is reported. */
    public void Disconnect() {
        if (close()) {
            post(new Runnable() {
                @Override
                public void run() {
                    oCallback.DeviceDisconnected();
                }
            });
        }
    }

    /** Closes the link; whether one was open. */
    private boolean close() {
        BluetoothSocket s = socket;
        closing = true;
        socket = null;
        output = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                Log.w(TAG, "close failed", e);
            }
        }
        return s != null;
    }

    public void Vtr_GetBatteryStatus() {
        send(0x01, new byte[0]);
    }

    public void Vtr_GetPowerDownTime() {
        send(0x02, new byte[0]);
    }

    public void Vtr_GetSn() {
        send(0x03, new byte[0]);
    }

    public void Vtr_GetVersion() {
        send(0x04, new byte[0]);
    }

    public void Vtr_GetPrintStatus() {
        send(0x05, new byte[0]);
    }

    /**
     * Sends each bitmap as one print frame (see the file comment). The arguments after the bitmap
     * list and the two ints before it are not used by this stand-in.
     */
    public void Vtr_PrintBitmap(String paperType, int density, int arg2, int arg3, ArrayList<Bitmap> bitmaps,
                                int arg5, int arg6, boolean arg7, boolean arg8) {
        int type = "连续纸".equals(paperType) ? 0 : "黑标纸".equals(paperType) ? 1 : 2;
        for (Bitmap bitmap : bitmaps) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int bytesPerRow = (w + 7) / 8;
            ByteArrayOutputStream payload = new ByteArrayOutputStream(6 + bytesPerRow * h);
            payload.write(type);
            payload.write(Math.max(0, Math.min(255, density)));
            payload.write(bytesPerRow & 0xFF);
            payload.write(bytesPerRow >> 8);
            payload.write(h & 0xFF);
            payload.write(h >> 8);
            int[] row = new int[w];
            byte[] packed = new byte[bytesPerRow];
            for (int y = 0; y < h; y++) {
                bitmap.getPixels(row, 0, w, 0, y, w, 1);
                java.util.Arrays.fill(packed, (byte) 0);
                for (int x = 0; x < w; x++) {
                    int p = row[x];
                    int a = (p >>> 24) & 0xFF;
                    int lum = (((p >> 16) & 0xFF) * 299 + ((p >> 8) & 0xFF) * 587 + (p & 0xFF) * 114) / 1000;
                    if ((lum * a + 255 * (255 - a)) / 255 < 128) {
                        packed[x >> 3] |= (byte) (0x80 >> (x & 7));
                    }
                }
                payload.write(packed, 0, packed.length);
            }
            if (!send(0x10, payload.toByteArray())) {
                return;
            }
        }
    }

    private synchronized boolean send(int cmd, byte[] payload) {
        OutputStream out = output;
        if (out == null) {
            return false;
        }
        byte[] head = {0x7E, 0x5A, (byte) cmd, (byte) payload.length, (byte) (payload.length >> 8),
                (byte) (payload.length >> 16), (byte) (payload.length >> 24)};
        try {
            out.write(head);
            out.write(payload);
            out.flush();
            return true;
        } catch (IOException e) {
            Log.w(TAG, "send failed", e);
            return false;
        }
    }

    private void readLoop(BluetoothSocket current, DataInputStream in) {
        try {
            while (true) {
                int b = in.readUnsignedByte();
                if (b != 0x7E) {
                    continue;
                }
                if (in.readUnsignedByte() != 0x5A) {
                    continue;
                }
                int cmd = in.readUnsignedByte();
                int len = in.readUnsignedByte() | in.readUnsignedByte() << 8 | in.readUnsignedByte() << 16
                        | in.readUnsignedByte() << 24;
                if (len < 0 || len > 1 << 20) {
                    continue;
                }
                byte[] payload = new byte[len];
                in.readFully(payload);
                dispatch(cmd, payload);
            }
        } catch (IOException e) {
            if (!closing && socket == current) {
                Disconnect();
            }
        }
    }

    private void dispatch(int cmd, final byte[] p) {
        final String text = new String(p, StandardCharsets.UTF_8);
        final int num = p.length == 0 ? 0 : p.length == 1 ? p[0] & 0xFF : (p[0] & 0xFF) | (p[1] & 0xFF) << 8;
        Runnable r;
        switch (cmd) {
            case 0x01:
                r = new Runnable() {
                    @Override
                    public void run() {
                        oCallback.Vtr_GetBatteryStatus(num);
                    }
                };
                break;
            case 0x02:
                r = new Runnable() {
                    @Override
                    public void run() {
                        oCallback.Vtr_GetPowerDownTime(num);
                    }
                };
                break;
            case 0x03:
                r = new Runnable() {
                    @Override
                    public void run() {
                        oCallback.Vtr_GetSn(text);
                    }
                };
                break;
            case 0x04:
                r = new Runnable() {
                    @Override
                    public void run() {
                        oCallback.Vtr_GetVersion(text);
                    }
                };
                break;
            case 0x05:
                r = new Runnable() {
                    @Override
                    public void run() {
                        oCallback.Vtr_GetPrintStatus(num);
                    }
                };
                break;
            case 0x06:
                r = new Runnable() {
                    @Override
                    public void run() {
                        oCallback.Vtr_GetStatus_String(text);
                    }
                };
                break;
            default:
                Log.w(TAG, "unknown reply " + cmd);
                return;
        }
        post(r);
    }

    private void post(final Runnable r) {
        if (oCallback == null) {
            return;
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }
}
