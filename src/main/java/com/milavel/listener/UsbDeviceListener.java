/*
 * Implements the USB callback with the connect, disconnect and permission events left empty, so
 * only incoming data is acted on: a packet starting with the bytes 10 04 04 makes the receiving
 * thread pause for one second.
 */
package com.milavel.listener;

import android.hardware.usb.UsbDevice;

import com.milavel.usb.UsbDeviceCallBack;

public class UsbDeviceListener implements UsbDeviceCallBack {
    private String TAG = this.getClass().getSimpleName();
    int length = 0;

    @Override
    public void onReceive(byte[] data, int len){
        StringBuilder builder = new StringBuilder(len);

        for (byte b : data) {
            builder.append(String.format("%02X ", b));
        }

        // Reads data[0] to data[2] directly, so each packet must hold at least three bytes; len
        // plays no part in this test.
        if (data[0] == 0x10 && data[1] == 0x04 && data[2] == 0x04){
            threadSleep(1000L);//短数据打印
        }
    }

    /**
     * An interrupt ends the pause early; the exception is printed and not rethrown.
     */
    private void threadSleep(long time) {
        try {
            Thread.sleep(time);
        }catch (InterruptedException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onUsbDeviceConnected(UsbDevice device) {

    }

    @Override
    public void onUsbDeviceDisConnected(UsbDevice device) {

    }

    @Override
    public void onRequestUsbPermissionSuccess(UsbDevice device) {

    }

    @Override
    public void onRequestUsbPermissionFailed(UsbDevice device) {

    }
}
