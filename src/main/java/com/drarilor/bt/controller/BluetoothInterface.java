/*
 * Defines what a Bluetooth transport offers: listeners for scan, connection state and data,
 * connecting to a device, sending bytes, stopping a scan, disconnecting and release.
 */
package com.drarilor.bt.controller;

import android.bluetooth.BluetoothDevice;

import com.drarilor.bt.listener.OnBluetoothConnectStateListener;
import com.drarilor.bt.listener.OnBluetoothScanListener;
import com.drarilor.bt.listener.OnTransDataListener;

/**
 * Events reach only the listeners registered at that moment, so a listener set after connect
 * misses callbacks that already fired.
 */
public interface BluetoothInterface {
    /**
     * 设置扫描监听器
     */
    void setScanListener(OnBluetoothScanListener onBluetoothScanListener);
    /**
     * 设置数据透传监听器
     */
    void setTransDataListener(OnTransDataListener onTransDataListener);
    /**
     * 分段发送数据
     */
    void sendData(byte[] sendData);
    /**
     * 设置蓝牙连接状态监听器
     */
    void setConnectStateListener(OnBluetoothConnectStateListener listener);
    /**
     * 清除数据透传监听器
     */
    void clearTransDataListener();
    /**
     *  结束监听器
     */
    void release();
    /**
     * 连接设备
     */
    void connect(BluetoothDevice device);

    /**
     * 停止扫描
     */
    void stopScan();
    /**
     * 断开连接
     */
    void disconnect();
    /**
     * 蓝牙是否连接
     */
    boolean isConnected();
}
