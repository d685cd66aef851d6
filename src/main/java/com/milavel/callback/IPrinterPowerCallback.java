/*
 * Callback receiving an int power value plus its raw bytes.
 */
package com.milavel.callback;

public interface IPrinterPowerCallback {
    void onPower(int powerValue,byte[] data);
}
