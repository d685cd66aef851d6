package com.milavel.usb;

import android.hardware.usb.UsbDevice;

/**
 * Events of a USB printer link: received data, attach/detach and the permission result.
 */
public interface UsbDeviceCallBack {
    void onReceive(byte[] data, int len);

    void onUsbDeviceConnected(UsbDevice device);

    void onUsbDeviceDisConnected(UsbDevice device);

    void onRequestUsbPermissionSuccess(UsbDevice device);

    void onRequestUsbPermissionFailed(UsbDevice device);
}
