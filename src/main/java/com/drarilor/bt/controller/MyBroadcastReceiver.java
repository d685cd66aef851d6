/*
 * Broadcast receiver with an empty onReceive; the controllers subclass it anonymously to handle
 * intents.
 */
package com.drarilor.bt.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
