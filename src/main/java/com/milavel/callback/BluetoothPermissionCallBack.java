/*
 * Callback for Bluetooth enabled, permission failed and GPS tip events.
 */
package com.milavel.callback;

public interface BluetoothPermissionCallBack {
    void onBlueToothEnabled();

    void permissionFailed();

    void permissionGPSTip();
}
