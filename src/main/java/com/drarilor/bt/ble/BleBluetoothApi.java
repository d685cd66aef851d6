/*
 * Runs one Bluetooth LE link on Android. It scans for devices and opens a GATT connection. It then
 * finds a transmit channel, a receive channel and an optional credit channel, and enables their
 * notifications one descriptor write at a time. After the MTU exchange it sends a random
 * challenge, and it reports the link as connected only when the device's 16-byte reply matches a
 * locally computed value. Each send call splits its data into MTU-sized chunks on its own timer,
 * sends run one at a time in call order, and credit from the device limits how many chunks may go
 * out.
 */
package com.drarilor.bt.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.drarilor.bt.controller.BluetoothInterfaceImpl;
import com.drarilor.bt.controller.MyRunnable;
import com.drarilor.bt.controller.MyTimerTask;
import com.drarilor.bt.listener.OnBluetoothConnectStateListener;
import com.drarilor.bt.listener.OnBluetoothScanListener;
import com.drarilor.bt.listener.OnTransDataListener;
import com.drarilor.bt.utils.LogUtils;
import com.drarilor.bt.utils.StringUtils;
import com.jniclass.Compress;

import java.security.SecureRandom;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.UUID;

/**
 * Singleton from getInstance that holds at most one GATT handle at a time, so connection, MTU,
 * credit and send progress all belong to that single link.
 */
public class BleBluetoothApi extends BluetoothInterfaceImpl {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile BleBluetoothApi instance;
    private BluetoothLeScanner bluetoothLeScanner = null;
    private BleScanCallback scanCallback = null;
    private BluetoothAdapter.LeScanCallback leScanCallback = null;
    private BluetoothGatt bluetoothGatt;
    private BluetoothDevice bluetoothDevice;
    /**
     * Reset by connect and raised by each automatic retry after disconnect status 133 or 22;
     * retries stop once it exceeds 5.
     */
    private int reconnectCount = 0;// 重连次数
    /**
     * Starts at 240 - 3 = 237. Every send tick overwrites it with 90 or 237, or less when the
     * granted MTU is smaller.
     */
    private int packetSize = 240 - 3;// 最大表准 MTU默认通信长度为23，有效数据负载为20字节
    /**
     * Period in milliseconds of each send timer; one tick writes at most one chunk.
     */
    private int sendInterval = 15;
    /**
     * Chunks the device will accept now: each written chunk takes one, credit-channel
     * notifications add to it or reset it to 4, and without a credit channel every tick sets it to
     * 1.
     */
    private volatile int credit = 0;// 额度,发一帧减一，接到一个节点返回增加一
    /**
     * Bytes of the current send already accepted by the stack; reset to 0 by finishSend before the
     * next send starts.
     */
    private int sentOffset;
    private volatile boolean sendReady = true;
    /**
     * Time of the last successful write callback, used only to log the gap between writes.
     */
    private long lastWriteTime = 0;
    /**
     * Holds the challenge bytes from the latest startAuthentication so the device's reply can be
     * checked against them.
     */
    private byte[] randomKey = new byte[16];
    /**
     * Authentication timeout timer, cancelled when the reply arrives or after it fires once.
     */
    private Timer timer = null;
    /**
     * Main-thread handler that runs the delayed reconnect after disconnect status 133.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from sending the challenge until the first packet on the receive channel; while set,
     * that packet is checked as the reply and not passed on as data.
     */
    private boolean authPending = false;
    /**
     * Next ticket number for sendData, handed out under the class lock.
     */
    private int sendTicket = 0;
    /**
     * Ticket of the send now allowed to write; finishSend moves it on by one.
     */
    private volatile int sendTurn = 0;
    /**
     * Default ATT MTU of 23 until onMtuChanged reports a granted value; disconnect puts it back to
     * 23.
     */
    private volatile int negotiatedMtu = 23;
    /**
     * The head entry is the descriptor write in flight, and the entries behind it are waiting for
     * onDescriptorWrite.
     */
    private final Queue<BluetoothGattDescriptor> descriptorQueue = new LinkedList<>();

    /**
     * Set during service discovery and cleared on disconnect; while null, every send ends on its
     * first tick.
     */
    private static BluetoothGattCharacteristic txCharacteristic;// 发送通道
    /**
     * The receive characteristic chosen in service discovery; handleReceivedData matches incoming
     * values by UUID, not by this field.
     */
    private static BluetoothGattCharacteristic notifyCharacteristic;// 接收通道
    /**
     * Null when the service has no credit channel, and then each send tick writes one chunk
     * without waiting for credit.
     */
    private static BluetoothGattCharacteristic creditCharacteristic;// 额度通道
    /**
     * Written by stopSending on the caller's thread and read and cleared by the active send's
     * timer thread, hence volatile.
     */
    volatile boolean stopRequested;

    @Override
    public boolean isConnected() {
        // Set to true only after the challenge reply matches, not when the GATT link itself comes
        // up.
        return connected;
    }

    public void stopSending() {
        // Only the send whose turn it is checks this flag; if no send is running, it stays set and
        // ends the next send on that send's first tick.
        stopRequested = true;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @SuppressLint("MissingPermission")
    public void disconnect() {
        // Does nothing without a GATT handle, so repeated calls have no effect.
        if (bluetoothGatt != null) {
            suppressDisconnectEvent = true;
            // Nulling the handle after close makes writeData, requestMtu and writeDescriptor
            // return early until a new connectGatt.
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            bluetoothGatt = null;// 关闭连接释放资源
            clearCharacteristics();
            synchronized (descriptorQueue) {
                // writeDescriptor only starts a write when the queue holds exactly one entry, so
                // stale entries left here would stall the next link's notification setup.
                descriptorQueue.clear();
            }
            // The next link starts at the default MTU until its own exchange completes.
            negotiatedMtu = 23;
            if (connectStateListener != null) {
                // A disconnected event is sent only if authentication had succeeded; links that
                // never got that far report failure through other paths.
                if (connected) {
                    connectStateListener.onBluetoothDisconnected(true);
                }
            }
            connected = false;
        }
    }

    @Override
    public void release() {// 释放资源
        super.release();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @SuppressLint("MissingPermission")
    public void stopScan() {// 停止蓝牙扫描
        // The scanner path applies when the constructor created a BluetoothLeScanner on API 21+;
        // otherwise the legacy adapter scan is stopped.
        if (bluetoothLeScanner != null && scanCallback != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && bluetoothLeScanner != null) {
                bluetoothLeScanner.stopScan(scanCallback);
            }
        } else if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
        // onFinished is sent even when no scan was running.
        if (scanListener != null) {
            scanListener.onFinished();
        }
    }

    /**
     * Called from onMtuChanged, or directly when the MTU request on the fallback service could not
     * start; the outcome arrives later through handleReceivedData or the timeout.
     */
    private void startAuthentication() {
        // Set before the challenge is sent so that its reply can't reach transDataListener.
        authPending = true;
        byte[] randomBytes = new byte[3 + 16];
        // A fixed three-byte header, followed by the 16 random bytes.
        randomBytes[0] = 0x1F;
        randomBytes[1] = (byte) 0xC0;
        randomBytes[2] = (byte) 0x51;
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < 16; i++) {
            randomBytes[3 + i] = (byte) random.nextInt();
            // Kept so the reply can be compared with the value computed from the same bytes.
            randomKey[i] = randomBytes[3 + i];
        }
        // The challenge goes through the normal send queue; at the default MTU of 23 the chunk
        // size is 20, so these 19 bytes go out in one write.
        sendData(randomBytes);
        timer = new Timer();// 表示10秒之后执行一次
        MyTimerTask myTimerTask = new MyTimerTask() {
            @Override
            public void run() {
                timer.cancel();
                if (!connected) {
                    if (connectStateListener != null) {
                        connectStateListener.onBluetoothConnectionFailed();
                    }
                }
            }
        };
        // Ten seconds after the challenge the task reports failure if no matching reply has set
        // connected; handleReceivedData cancels it first when a reply comes.
        timer.schedule(myTimerTask, 10000);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void connect(final BluetoothDevice device) {
        bluetoothDevice = device;
        // Each user-started connect allows automatic retries again from zero.
        reconnectCount = 0;
        if (connectStateListener != null) {
            connectStateListener.onBluetoothConnecting();
        }
        // autoConnect is false, so the stack tries once directly. On API 23+ TRANSPORT_LE forces
        // the LE transport for dual-mode devices, and progress continues in
        // gattCallback.onConnectionStateChange.
        bluetoothGatt = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? device.connectGatt(appContext, false, gattCallback, BluetoothDevice.TRANSPORT_LE) : device.connectGatt(appContext, false, gattCallback);
        // A null handle means no attempt was started, so failure is reported at once.
        if (bluetoothGatt == null && connectStateListener != null) {
            LogUtils.i("mBluetoothGatt == null");
            connectStateListener.onBluetoothConnectionFailed();
        }
    }

    /**
     * Setting a scan listener also starts a scan. onStart is sent even when no scanner or callback
     * exists and nothing is started.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @SuppressLint("MissingPermission")
    public void setScanListener(OnBluetoothScanListener listener) {
        super.setScanListener(listener);
        if (scanListener != null) {
            scanListener.onStart();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 5.0 及以上使用 BluetoothLeScanner
            if (bluetoothLeScanner != null && scanCallback != null) {
                bluetoothLeScanner.startScan(scanCallback); // 扫瞄
            }
        } else {
            if (bluetoothAdapter != null && leScanCallback != null) { // 选用适配器扫瞄
                bluetoothAdapter.startLeScan(leScanCallback);
            }
        }
    }

    @Override
    public void setConnectStateListener(OnBluetoothConnectStateListener listener) {
        super.setConnectStateListener(listener);
    }

    @Override
    public void setTransDataListener(OnTransDataListener listener) {// 设置传递数据
        super.setTransDataListener(listener);
        // The listener field is also assigned here after the superclass call.
        transDataListener = listener;
    }

    @Override
    public void clearTransDataListener() {
        super.clearTransDataListener();
    }

    //  接收数据
    @SuppressLint("MissingPermission")
    private void handleReceivedData(BluetoothGattCharacteristic characteristic) {
        // Values are routed by characteristic UUID: ff03 is the credit channel, and ff01 or the
        // fallback 49535343-1e4d… UUID is the receive channel.
        LogUtils.d(" receiveData: " + StringUtils.Bytes2HexString(characteristic.getValue()));
        if (UUID.fromString("0000ff03-0000-1000-8000-00805f9b34fb").equals(characteristic.getUuid())){  // 额度通道
            byte[] data = characteristic.getValue();
            if (data != null){
                // A 3-byte value starting with 2 starts the MTU request; its onMtuChanged callback
                // then runs startAuthentication.
                if (data.length == 3 && data[0] == 2) {
                    requestMtu(0xF0);// 过程就是在建立连接之后或连接过程中由 GATT client 发起
                }
                // A 2-byte value starting with 1 updates credit. 4 resets it to 4, and other
                // values are added, so credit 1 and value {1, 2} give 3, while {1, 4} gives 4
                // whatever the current credit.
                if (data.length == 2 && data[0] == 1) {  
                    // Synchronized on the instance, the same lock the send tick holds when it
                    // decrements credit on its timer thread.
                    synchronized (this) {
                        if (data[1] == 4) {
                            credit = 4;
                        } else {
                            credit += data[1];
                        }
                    }
                    LogUtils.d("  credit += data[1]:"+credit);
                }
            }else{
                // A null value is handled like a ready signal: it starts the MTU request and sets
                // credit to 4.
                requestMtu(0xF0);// 过程就是在建立连接之后或连接过程中由 GATT client 发起
                credit = 4;
            }
        }
        // Both receive UUIDs share this path, so the primary and fallback services authenticate
        // and deliver data in the same way.
        if (UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb").equals(characteristic.getUuid()) || UUID.fromString("49535343-1e4d-4bd9-ba61-23c647249616").equals(characteristic.getUuid())) { // 接收通道

            byte[] data = characteristic.getValue();
            LogUtils.d("[" + bluetoothDevice.getName() + "] \u63a5\u6536 \u957f\u5ea6: " + characteristic.getValue().length + " \u6570\u636e: " + StringUtils.Bytes2HexString(characteristic.getValue()));
            // After authentication starts, the first packet on the receive channel is taken as the
            // device's reply. It must be exactly 16 bytes and match
            // Compress.analysisData(randomKey) byte for byte. A mismatch reports failure, and so
            // does a reply of any other length.
            if (authPending) {
                // Clearing the flag first means only this one packet is used as the reply, and
                // cancelling the timer stops the ten-second timeout.
                authPending = false;
                timer.cancel();
                // 校验设备对随机数的应答
                byte[] localEncryptedData = Compress.analysisData(randomKey);
                // A null reply or one of any length other than 16 falls through to the failure
                // path below.
                if (data != null) {
                    // The first differing byte reports failure and returns, so
                    // onBluetoothConnected fires only when all 16 bytes match.
                    if (data.length == 16) {
                        for (int i = 0; i < 16; i++) {
                            if (localEncryptedData[i] != data[i]) {
                                connected = false;
                                if (connectStateListener != null) {
                                    connectStateListener.onBluetoothConnectionFailed();
                                }
                                return;
                            }
                        }
                        connected = true;
                        if (connectStateListener != null) {
                            connectStateListener.onBluetoothConnected(bluetoothDevice);
                        }
                        return;
                    }
                }
                connected = false;
                if (connectStateListener != null) {
                    connectStateListener.onBluetoothConnectionFailed();
                }
            } else {
                // Once authenticated, every receive-channel packet is passed on unchanged.
                if (transDataListener != null) {
                    transDataListener.onReceiveData(data);// 收到数据
                }
            }
        }
    }

    //  接收数据，LogUtils.d ： Debug打印
    @SuppressLint("MissingPermission")
    private void logDescriptorValue(BluetoothGattDescriptor descriptor) {
        // Called only for successful descriptor reads, and it only logs the value.
        LogUtils.d("[" + bluetoothDevice.getName() + "] \u63a5\u6536 \u957f\u5ea6: " + descriptor.getValue().length + " \u6570\u636e: " + StringUtils.Bytes2HexString(descriptor.getValue()));      
    }

    /**
     * Used on API 21+; scan results are reported as they arrive and are not filtered by service.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private class BleScanCallback extends ScanCallback {// 蓝牙扫描回调

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // Batch results are not forwarded to the scan listener.
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            // 扫描蓝牙设备失败
            if (scanListener != null) {
                // A failed scan is reported to the listener as finished.
                scanListener.onFinished();
            }
            super.onScanFailed(errorCode);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            ScanRecord scanRecord = result.getScanRecord();
            // Results that lack a device or a scan record are dropped.
            if (device == null || scanRecord == null) return;
            if (scanListener != null) {
                scanListener.onFound(device, result.getRssi());
            }
        }
    }

    /**
     * Used below API 21; every result is reported with its RSSI, and the raw scan record is
     * ignored.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private class LegacyScanCallback implements BluetoothAdapter.LeScanCallback {
        // 旧版蓝牙扫描回调
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice1, int rssi, byte[] scanRecord) {
            if (scanListener != null) {
                scanListener.onFound(bluetoothDevice1, rssi);
            }
        }
    }

    /**
     * Picks the scanner by API level. Without an adapter, both callbacks stay null, so
     * setScanListener and stopScan start or stop nothing through the scanner.
     */
    private BleBluetoothApi() {
        if (bluetoothAdapter == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
            scanCallback = new BleScanCallback();
        } else {
            leScanCallback = new LegacyScanCallback();
        }
    }

    public static BleBluetoothApi getInstance(Context context) {
        // Overwritten on every call with the application context, which connectGatt then uses;
        // this avoids holding an Activity.
        appContext = context.getApplicationContext();
        // Double-checked locking: the lock is taken only while the instance is still null.
        if (instance == null) {
            // 多线程情况下可以保证类中实例的唯一性
            synchronized (BleBluetoothApi.class) {
                if (instance == null) {
                    instance = new BleBluetoothApi();
                }
            }
        }
        return instance;
    }

    // 接收操作
    private final BluetoothGattCallback gattCallback = new BleGattCallback() {
        
        // Notifications from the credit and receive channels arrive here.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {// 看源码这里是接收数据
            Log.d("onCharacteristicChanged", StringUtils.Bytes2HexString(characteristic.getValue()));
            handleReceivedData(characteristic);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // 特征读取回调
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Successful reads take the same path as notifications, so a read of the credit
                // channel also changes credit.
                handleReceivedData(characteristic);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {// 这里是发送数据
            // 写失败
            if (status != BluetoothGatt.GATT_SUCCESS) {
                // A failed write status is only logged here.
                Log.d("onCharacteristicWrite", "Failed write, retrying");
            } else {
                // Gap since the previous successful write, used only in the log line below.
                long timeTaken = System.currentTimeMillis() - lastWriteTime;
                sendReady = true;
                Log.d("onCharacteristicWrite", timeTaken + "--" + StringUtils.Bytes2HexString(characteristic.getValue()));
                lastWriteTime = System.currentTimeMillis(); // 写成功
            }
            super.onCharacteristicWrite(gatt, characteristic, status);
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            LogUtils.i("[" + bluetoothDevice.getName() + "] onConnectionStateChange" + status + "  " + newState);
            if (newState == BluetoothGatt.STATE_CONNECTED) {
                // Setup continues in onServicesDiscovered.
                gatt.discoverServices();// 连接成功，开始发现服务
            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                // 当返回值是133时延迟重连
                if (status == 133) {
                    // Status 133: close the handle, wait 200 ms on the main thread, then
                    // reconnect. Counts 0 to 5 each allow a retry, so six retries run before
                    // failure is reported.
                    disconnect();
                    handler.postDelayed(new MyRunnable() {
                        @Override
                        public void run() {
                            // Checked inside the delayed task, so failure is reported there after
                            // the last retry.
                            if (reconnectCount <= 5) {
                                reconnectCount++;// 重连计数
                                bluetoothGatt = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? bluetoothDevice.connectGatt(appContext, false, gattCallback, BluetoothDevice.TRANSPORT_LE) : bluetoothDevice.connectGatt(appContext, false, gattCallback);
                            } else {
                                if (connectStateListener != null) {
                                    connectStateListener.onBluetoothConnectionFailed();
                                }
                            }
                        }
                    }, 200);
                } else if (status == 22) {// 立即重连
                    disconnect();
                    if (reconnectCount <= 5) {
                        reconnectCount++;// 重连计数
                        bluetoothGatt = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? bluetoothDevice.connectGatt(appContext, false, gattCallback, BluetoothDevice.TRANSPORT_LE) : bluetoothDevice.connectGatt(appContext, false, gattCallback);
                    } else {
                        if (connectStateListener == null) return;
                        connectStateListener.onBluetoothConnectionFailed();
                    }
                } else {
                    // Any other status closes the link and reports failure; if authentication had
                    // succeeded, disconnect first sends onBluetoothDisconnected.
                    disconnect();
                    if (connectStateListener == null) return;
                    connectStateListener.onBluetoothConnectionFailed();
                }
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                logDescriptorValue(descriptor);
            }
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            // The next queued descriptor is written once the previous write has completed.
            synchronized (descriptorQueue) {
                // The removed head is the write that just completed; a failed status still moves
                // the queue on.
                descriptorQueue.poll();
                BluetoothGattDescriptor next = descriptorQueue.peek();
                if (next != null) {
                    gatt.writeDescriptor(next);
                }
            }
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            // A failed exchange falls back to 23, and authentication starts in either case.
            negotiatedMtu = status == BluetoothGatt.GATT_SUCCESS ? mtu : 23;
            startAuthentication();
            LogUtils.i("[" + bluetoothDevice.getName() + "] onMtuChanged: " + mtu);
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            LogUtils.i("[" + bluetoothDevice.getName() + "] onServicesDiscovered" + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The ff00 service is searched first; the fallback service is tried only if this
                // does not yield both a receive and a transmit channel.
                List<BluetoothGattService> serviceList = gatt.getServices();
                // 扫描并处理连接上的特征
                boolean receiver = false;
                boolean transfer = false;
                // Within the service, the credit channel is set up before receive and transmit, so
                // its descriptor write leads the queue.
                for (BluetoothGattService service : serviceList) {
                    if (service.getUuid().toString().equalsIgnoreCase("0000ff00-0000-1000-8000-00805f9b34fb")) {
                        for (BluetoothGattCharacteristic gattCharacteristic : service.getCharacteristics()) {
                            // The result is ignored: a credit channel missing notify and indicate
                            // leaves creditCharacteristic null, and the link goes on without
                            // credit.
                            if (gattCharacteristic.getUuid().toString().equalsIgnoreCase("0000ff03-0000-1000-8000-00805f9b34fb")) { // 额度通道
                                enableCreditNotification(gattCharacteristic);// 开启通知
                            }
                        }
                        // 再找接收通道
                        for (BluetoothGattCharacteristic gattCharacteristic : service.getCharacteristics()) {
                            if (gattCharacteristic.getUuid().toString().equalsIgnoreCase("0000ff01-0000-1000-8000-00805f9b34fb")) {// 接收通道属性要求必须包含：Notify或Indicate
                                receiver = enableReceiveNotification(gattCharacteristic);//开启通知
                            }
                        }
                        // 发送通道
                        for (BluetoothGattCharacteristic gattCharacteristic : service.getCharacteristics()) {// 发送通道属性要求必须包含：Write或WriteNoResponse
                            if (gattCharacteristic.getUuid().toString().equalsIgnoreCase("0000ff02-0000-1000-8000-00805f9b34fb")) {// 设置发送通道属性
                                transfer = setTxCharacteristic(gattCharacteristic);
                            }
                        }
                    }
                }
                // The primary service returns without asking for an MTU; that request waits for
                // the credit-channel signal handled in handleReceivedData.
                if (receiver && transfer) {
                    LogUtils.i("[" + bluetoothDevice.getName() + "] \u8bfb\u5199\u901a\u9053\u5efa\u7acb\u5b8c\u6210.");
                    try {
                        Thread.sleep(3);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // 备用服务
                for (BluetoothGattService service : serviceList) {
                    // 扫描并处理连接上的特征
                    if (service.getUuid().toString().equalsIgnoreCase("49535343-fe7d-4ae5-8fa9-9fafd205e455")) {
                        // 接收通道
                        for (BluetoothGattCharacteristic gattCharacteristic : service.getCharacteristics()) {
                            // receiver and transfer are not reset, so a channel found in the
                            // primary service still counts toward the check below.
                            if (gattCharacteristic.getUuid().toString().equalsIgnoreCase("49535343-1e4d-4bd9-ba61-23c647249616")) {
                                receiver = enableReceiveNotification(gattCharacteristic); //开启通知
                            }
                        }
                        // 发送通道 
                        for (BluetoothGattCharacteristic gattCharacteristic : service.getCharacteristics()) {// 发送通道属性要求必须包含：Write或WriteNoResponse
                            if (gattCharacteristic.getUuid().toString().equalsIgnoreCase("49535343-8841-43f4-a8d4-ecbe34729bb3")) {// 设置发送通道属性
                                transfer = setTxCharacteristic(gattCharacteristic);
                            }
                        }
                    }
                }
                // Both channels found across the two searches mean success.
                if (receiver && transfer) {
                    LogUtils.i("[" + bluetoothDevice.getName() + "] \u8bfb\u5199\u901a\u9053\u5efa\u7acb\u5b8c\u6210.");
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The fallback service has no credit channel, so the MTU request starts here.
                    if (!requestMtu(0xF0)) {
                        startAuthentication();
                    }
                    return;
                }
            }
            // Reached on a discovery error or when neither search completed both channels; failure
            // is reported, then the link is closed.
            LogUtils.i("[" + bluetoothDevice.getName() + "] \u8bfb\u5199\u901a\u9053\u5efa\u7acb\u5931\u8d25,\u65ad\u5f00\u8fde\u63a5.");
            if (connectStateListener != null) {
                connectStateListener.onBluetoothConnectionFailed();
            }
            disconnect();
        }
    };

    private void clearCharacteristics() {
        // These are static fields, so clearing them ends sends on their next tick until a new
        // discovery sets them again.
        txCharacteristic = null;
        notifyCharacteristic = null;
        creditCharacteristic = null;
    }

    @SuppressLint("MissingPermission")
    private boolean setCharacteristicNotify(BluetoothGattCharacteristic characteristic, boolean enable) {
        // Returns true when local notification is enabled, even if no descriptor is found to
        // write.
        if (bluetoothGatt == null) {
            LogUtils.w("[" + bluetoothDevice.getName() + "] mBluetoothGatt not initialized");
            return false;
        }
        if (bluetoothGatt.setCharacteristicNotification(characteristic, enable)) {
            BluetoothGattDescriptor descriptor = null;
            // A characteristic with exactly one descriptor uses it; otherwise the standard Client
            // Characteristic Configuration descriptor 0x2902 is looked up.
            if (characteristic.getDescriptors() != null && characteristic.getDescriptors().size() == 1) {
                descriptor = characteristic.getDescriptors().get(0);
            } else {
                descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
            }
            if (descriptor != null) {
                int property = characteristic.getProperties();
                // Notify is chosen over indicate when the characteristic offers both.
                if ((property & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                    if (enable) {
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    } else {
                        descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                    }
                } else if ((property & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
                    if (enable) {
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                    } else {
                        descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                    }
                }
                writeDescriptor(descriptor);
            }
            // The descriptor write may still be queued or fail later; the result reflects only the
            // local enable.
            return true;
        }
        return false;
    }

    //write the desired configuration to the device
    @SuppressLint("MissingPermission")
    private void writeDescriptor(BluetoothGattDescriptor descriptor) {
        // Without a handle nothing is queued, so no write is issued for this descriptor.
        if (bluetoothGatt == null) {
            LogUtils.w("[" + bluetoothDevice.getName() + "] mBluetoothGatt not initialized");
            return;
        }
        // Only one descriptor write may be pending; later ones wait for onDescriptorWrite.
        synchronized (descriptorQueue) {
            descriptorQueue.add(descriptor);
            if (descriptorQueue.size() == 1) {
                bluetoothGatt.writeDescriptor(descriptor);
            }
        }
    }

    /**
     * Returns whether the exchange started; the granted value arrives in onMtuChanged, which also
     * starts authentication.
     */
    @SuppressLint("MissingPermission")
    public boolean requestMtu(int mtu) {
        if (bluetoothGatt == null) {
            LogUtils.w("[" + bluetoothDevice.getName() + "] mBluetoothGatt not initialized.");
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return bluetoothGatt.requestMtu(mtu);
        }
        return false;
    }

    // 额度通道：属性须包含 NOTIFY 或 INDICATE
    private boolean enableCreditNotification(BluetoothGattCharacteristic characteristic) {
        // Returns false without storing the characteristic when it supports neither notify nor
        // indicate.
        int property = characteristic.getProperties();// 读取当前characteristic所支持的功能，读、写、可通知、可广播等
        if (((property & BluetoothGattCharacteristic.PROPERTY_NOTIFY) <= 0) && ((property & BluetoothGattCharacteristic.PROPERTY_INDICATE) <= 0))
            return false;
        creditCharacteristic = characteristic;
        return setCharacteristicNotify(characteristic, true);// 开启通知
    }

    // 接收通道：属性须包含 NOTIFY 或 INDICATE
    private boolean enableReceiveNotification(BluetoothGattCharacteristic characteristic) {
        // Same check as the credit channel; a false result leaves receiver false in service
        // discovery.
        int property = characteristic.getProperties();
        if (((property & BluetoothGattCharacteristic.PROPERTY_NOTIFY) <= 0) && ((property & BluetoothGattCharacteristic.PROPERTY_INDICATE) <= 0))
            return false;
        // Stored before notifications are enabled, so it stays set even if that step then fails.
        notifyCharacteristic = characteristic;
        return setCharacteristicNotify(characteristic, true);
    }

    // 发送通道：属性须包含 WRITE 或 WRITE_NO_RESPONSE
    private boolean setTxCharacteristic(BluetoothGattCharacteristic characteristic) {
        // A characteristic without a write property is rejected, and transfer stays false.
        int property = characteristic.getProperties();
        if (((property & BluetoothGattCharacteristic.PROPERTY_WRITE) <= 0) && ((property & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) <= 0))
            return false;
        txCharacteristic = characteristic;
        // Writes without response carry no link-layer acknowledgement, so credit is the only
        // pacing beyond the tick interval.
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        return true;
    }

    /**
     * Returns false when there is no handle or when the stack refuses the write, for example while
     * another operation is pending.
     */
    @SuppressLint("MissingPermission")
    private boolean writeData(BluetoothGattCharacteristic characteristic, final byte[] data) {
        if (bluetoothGatt == null) {
            LogUtils.w("[" + bluetoothDevice.getName() + "] mBluetoothGatt not initialized");
            return false;
        }
        characteristic.setValue(data);// 写数据
        return bluetoothGatt.writeCharacteristic(characteristic);// 请求将characteristic中的value写入到远端
    }

    /**
     * Runs on the send's own timer thread. It resets the shared offset for the next send, lets the
     * next ticket run and stops this timer after the current tick.
     */
    private void finishSend(Timer sendTimer) {
        sentOffset = 0;
        sendTurn++;
        sendTimer.cancel();
    }

    // 写数据
    @Override
    public void sendData(byte[] data) {
        // The class lock covers only the ticket handout; credit changes use the instance lock.
        synchronized (BleBluetoothApi.class) {
            // The offset is an instance field shared by all sends, which take turns in call order
            // and restart it when each one ends. The timer ticks advance it, and they run outside
            // this lock.
            final int ticket = sendTicket++;
            LogUtils.w("sendData");
            // Each call gets its own Timer thread, with the first tick at once and then every
            // sendInterval ms; waiting sends keep ticking and return until their turn comes.
            final Timer sendTimer = new Timer();
            sendTimer.schedule(new MyTimerTask() {
                @SuppressLint("MissingPermission")
                @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
                @Override
                public void run() {
                    // Earlier sends finish first.
                    if (ticket != sendTurn) {
                        return;
                    }
                    System.out.println("isStop : " + stopRequested);
                    // A stop request ends this send and is then cleared.
                    if (stopRequested) {
                        stopRequested = false;
                        finishSend(sendTimer);
                    } else {
                        // 发送通道未建立
                        if (txCharacteristic == null) {
                            LogUtils.w("[" + bluetoothDevice.getName() + "] mTxCharacteristic not initialized");
                            finishSend(sendTimer);
                        } else {
                            // The chunk size is recomputed on every tick, so an MTU change takes
                            // effect mid-send; on HarmonyOS a granted MTU of 247 gives min(90,
                            // 244) = 90.
                            if (StringUtils.isHarmonyOs()) {
                                packetSize = Math.min(90, negotiatedMtu - 3);
                            } else {
                                // 0xF0 is 240, the MTU asked for in requestMtu(0xF0), capped by the
                                // MTU granted. Minus the 3-byte ATT write header, that leaves at
                                // most 237 payload bytes per chunk.
                                packetSize = Math.min(0xF0, negotiatedMtu) - 3;
                            }
                            // An empty array ends at once: 0 < 0 is false, so its first turn tick
                            // calls finishSend.
                            if (sentOffset < data.length) { // 正常会走到这里
                                // Without a credit channel, each tick writes exactly one chunk.
                                if (creditCharacteristic == null) {
                                    credit = 1;
                                }
                                // At zero credit the tick writes nothing and waits for a
                                // credit-channel notification.
                                if (credit > 0) {
                                    sendReady = false;
                                    // For 500 bytes at a chunk size of 237, the ticks write 237,
                                    // 237 and 26 bytes, reaching offsets 237, 474 and 500; the
                                    // fourth tick finishes.
                                    int byteCount = data.length - sentOffset;
                                    // byteCount为剩余待发送的长度，超过一包大小时截断
                                    if (byteCount > packetSize) {
                                        byteCount = packetSize;
                                    }
                                    // 处理超出多出长度，这样可以根据长度来首地址结尾地址的子字符串用来传递
                                    byte[] subsetData = new byte[byteCount];
                                    System.arraycopy(data, sentOffset, subsetData, 0, byteCount);
                                    boolean flag = writeData(txCharacteristic, subsetData);// 調用命令，發送數據
                                    // Synchronized on the instance to match the credit update in
                                    // handleReceivedData.
                                    synchronized (BleBluetoothApi.this) {
                                        credit--;
                                    }
                                    LogUtils.d("[" + bluetoothDevice.getName() + "] credit: " + credit);
                                    // A refused write still uses a credit, but the offset stays
                                    // put, so the same chunk is tried again on a later tick.
                                    if (!flag) {
                                        LogUtils.d("[" + bluetoothDevice.getName() + "] flag: " + false + (sentOffset));
                                    } else {
                                        sentOffset += byteCount;// 更新已发送位置
                                        if (transDataListener != null) {
                                            // The listener receives the total bytes sent so far in
                                            // this send, not the chunk size.
                                            transDataListener.onSentData(sentOffset);// 回调已发送的长度
                                        }
                                    }
                                }
                            } else {
                                // Every byte has been accepted, so this send ends and the next
                                // ticket may start.
                                finishSend(sendTimer);
                            }
                        }
                    }
                }
            }, 0, sendInterval);
        }
    }
}
