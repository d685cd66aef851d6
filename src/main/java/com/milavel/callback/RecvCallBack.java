/*
 * Callback receiving a byte array with position and count arguments.
 */
package com.milavel.callback;

public interface RecvCallBack {
    void onRecv(byte[] recvByte, int position, int countCorrectNumber);
}
