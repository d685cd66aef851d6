package com.milavel.enumdata;

/**
 * State of the Bluetooth printer link reported to BluetoothConnectionListener.
 */
public enum BTConnectionEnum {
    Connecting,
    Connected,
    ConnectFailed,
    Disconnected
}
