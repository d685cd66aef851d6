package com.milavel.listener;

import android.bluetooth.BluetoothDevice;

/**
 * <li>@描述：蓝牙扫描监听</li>
 */

public interface BTDeviceDiscoveryListener {

    /**
     * <li>@描述：蓝牙扫描开始</li>
     */
    void onDiscoverStart();

    /**
     * <li>@描述：蓝牙扫描结束</li>
     */
    void onDiscoverStop();

    /**
     * <li>@描述：蓝牙未开启</li>
     */
    void onEnableBtTip();

    /**
     * <li>@描述：有扫描到的设备</li>
     * @param bluetoothDevice 蓝牙设备
     * @param rssi 信号
     */
    void onDiscoveryDevice(BluetoothDevice bluetoothDevice, int rssi);
}
