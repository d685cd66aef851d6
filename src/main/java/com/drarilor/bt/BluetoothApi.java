/*
 * Gives one entry point for talking to a Bluetooth printer over either a classic SPP link or a BLE
 * link, forwarding each call to one of two backend singletons. Every public method reads the
 * static type flag at call time and delegates to the matching backend, so setBtType should be
 * called before scanning, subscribing listeners or connecting, or those calls may reach different
 * backends. Connection requests are filtered by device name, and the last accepted name is kept
 * for later lookup.
 */
package com.drarilor.bt;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.drarilor.bt.ble.BleBluetoothApi;
import com.drarilor.bt.listener.OnBluetoothConnectStateListener;
import com.drarilor.bt.listener.OnBluetoothScanListener;
import com.drarilor.bt.listener.OnTransDataListener;
import com.drarilor.bt.spp.SppBluetoothApi;
import com.drarilor.bt.utils.PrinterConst;

import java.util.ArrayList;
import java.util.List;

public class BluetoothApi {
    /**
     * Static and defaulting to SPP, so the chosen link type is shared by all callers and survives
     * until setBtType changes it.
     */
    private static PrinterConst.BTTYPE mbtType = PrinterConst.BTTYPE.BT_SPP;
    private BleBluetoothApi bleBluetoothApi = null;
    private SppBluetoothApi sppBluetoothApi = null;
    private String bluetoothName;
    private static volatile BluetoothApi mInstance;
    /**
     * Both backends are created from the application context, so the passed-in context itself is
     * not kept here.
     */
    private BluetoothApi(Context context){
        sppBluetoothApi = SppBluetoothApi.getInstance(context.getApplicationContext());
        bleBluetoothApi = BleBluetoothApi.getInstance(context.getApplicationContext());
    }

    /**
     * Double-checked locking on the volatile field creates one instance; the context is only used
     * on the first call and ignored afterwards.
     */
    public static BluetoothApi getInstance(Context context) {
        if (mInstance == null) {
            synchronized (BluetoothApi.class) {
                if (mInstance == null) {
                    mInstance = new BluetoothApi(context);
                }
            }
        }
        return mInstance;
    }
    /**
     * 蓝牙搜索
     */
    public void scan(OnBluetoothScanListener onBluetoothScanLintener) {
        // Only hands the listener to the selected backend; the listener stays registered there
        // even if the type is switched later.
        if(mbtType == PrinterConst.BTTYPE.BT_BLE){
            bleBluetoothApi.setScanListener(onBluetoothScanLintener);
        }else{
            sppBluetoothApi.setScanListener(onBluetoothScanLintener);
        }


    }

    /**
     * 停止蓝牙搜索
     */
    public void stopScan() {
        if(mbtType == PrinterConst.BTTYPE.BT_BLE){
            bleBluetoothApi.stopScan();
        }else{
            sppBluetoothApi.stopScan();
        }
        // Blocks the calling thread for 200 ms after the stop request; an interruption is rethrown
        // unchecked rather than swallowed.
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 连接蓝牙
     */
    @SuppressLint("MissingPermission")
    public void connect(BluetoothDevice bluetoothdevice) {

        List<String> devices = new ArrayList<>();

        String devicesName =  bluetoothdevice.getName();

        // 只连接名称含支持型号前缀的设备
        if(devicesName != null && (devicesName.contains("A80_") || devicesName.contains("A80H_") || devicesName.contains("ITP04_")  ||
                devicesName.contains("L11_") || devicesName.contains("L12_") || devicesName.contains("A50_")  ||
                devicesName.contains("L50_") || devicesName.contains("L3_") || devicesName.contains("L4_")  ||
                devicesName.contains("F2") || devicesName.contains("FlashToy") || devicesName.contains("I-P-01"))){

            // Recorded before the backend connect runs, so it reflects the last accepted request,
            // not a confirmed connection.
            bluetoothName = bluetoothdevice.getName();
            if(mbtType == PrinterConst.BTTYPE.BT_BLE){
                bleBluetoothApi.connect(bluetoothdevice);
            }else{
                sppBluetoothApi.connect(bluetoothdevice);
            }

        }


    }

    /**
     * 断开蓝牙连接
     */
    public void disconnect() {
        if(mbtType == PrinterConst.BTTYPE.BT_BLE){
            if (bleBluetoothApi != null)
                bleBluetoothApi.disconnect();
        }else {
            if (sppBluetoothApi != null)
                sppBluetoothApi.disconnect();
        }

    }

    /**
     * 是否连接
     */
    public boolean isconnect() {
        // Reports only the selected backend, so a link opened under the other type reads as
        // disconnected here.
        if(mbtType == PrinterConst.BTTYPE.BT_BLE){
            return bleBluetoothApi.isConnected();
        }else{
            return sppBluetoothApi.isConnected();
        }

    }

    /**
     * 发送指令
     */
    public void sendData(byte[] data) {
        if(mbtType == PrinterConst.BTTYPE.BT_BLE){
            bleBluetoothApi.sendData(data);
        }else{
            sppBluetoothApi.sendData(data);
        }

    }

    public void setBtType(PrinterConst.BTTYPE btType){
        mbtType = btType;
    }

    /**
     * The two backends stop sending through differently named calls: stopSending for BLE and
     * cancelSend for SPP.
     */
    public void stopPrint(){
        if(mbtType == PrinterConst.BTTYPE.BT_BLE){
            bleBluetoothApi.stopSending();
        }else{
            sppBluetoothApi.cancelSend();
        }
    }

    public void subscribePrinterConnectStateListener(OnBluetoothConnectStateListener onBluetoothConnectStateListener){
        if(mbtType == PrinterConst.BTTYPE.BT_BLE){
            bleBluetoothApi.setConnectStateListener(onBluetoothConnectStateListener);
        }else{
            sppBluetoothApi.setConnectStateListener(onBluetoothConnectStateListener);
        }

    }

    /**
     * Calls the backend's release rather than clearing only the connect-state listener.
     */
    public void unSubscribePrinterConnectStateListener(){
        if(mbtType == PrinterConst.BTTYPE.BT_BLE){
            bleBluetoothApi.release();
        }else{
            sppBluetoothApi.release();
        }

    }


    public void subscribePrinterTransDataListener(OnTransDataListener onTransDataLintener){
        if(mbtType == PrinterConst.BTTYPE.BT_BLE){
            bleBluetoothApi.setTransDataListener(onTransDataLintener);
        }else{
            sppBluetoothApi.setTransDataListener(onTransDataLintener);
        }
    }

    public void unSubscribePrinterTransDataListener(){
        if(mbtType == PrinterConst.BTTYPE.BT_BLE){
            bleBluetoothApi.clearTransDataListener();
        }else{
            sppBluetoothApi.clearTransDataListener();
        }

    }


    /**
     * Null until a connect call passes the name filter, and disconnect does not clear it.
     */
    public String getBluetoothName(){
       return bluetoothName;
    }

}
