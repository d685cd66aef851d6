package com.drarilor.bt.utils;

import android.util.Log;

/**
 * Log helper of the Bluetooth layer: every message goes to android.util.Log under one tag.
 */
public class LogUtils {
    private static final String TAG = "drarilor-bt";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
