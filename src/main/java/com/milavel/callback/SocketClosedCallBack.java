/*
 * Callback with one no-argument method, onClosed, for close events.
 */
package com.milavel.callback;

public interface SocketClosedCallBack {
    void onClosed();
}
