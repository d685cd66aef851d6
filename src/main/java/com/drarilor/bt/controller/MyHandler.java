/*
 * Handler that leaves each message to default handling; SppBluetoothApi subclasses it.
 */
package com.drarilor.bt.controller;

import android.os.Handler;
import android.os.Message;

public class MyHandler extends Handler{
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
