/*
 * Connection lifecycle callbacks; isManual is true after disconnect() is called and false for a
 * detected link loss.
 */
package com.drarilor.bt.listener;

import android.bluetooth.BluetoothDevice;

public interface OnBluetoothConnectStateListener {

    public void onBluetoothConnecting();
    public void onBluetoothConnected(BluetoothDevice dev);
    public void onBluetoothDisconnected(boolean isManual);
    public void onBluetoothConnectionFailed();

}
