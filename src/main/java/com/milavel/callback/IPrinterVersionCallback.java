/*
 * Callback that delivers the current version as a string.
 */
package com.milavel.callback;

public interface IPrinterVersionCallback {
    void onVersion(String currentVersion);
}
