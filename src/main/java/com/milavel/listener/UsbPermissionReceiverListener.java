/*
 * Callback pair reporting a USB permission outcome; failure carries a string.
 */
package com.milavel.listener;

public interface UsbPermissionReceiverListener {
    void onSuccessful();
    void onFail(String target);
}
