package com.evredex.fxy.utils;

import android.os.Build;

/**
 * Device facts sent with feedback.
 */
public class SystemUtil {

    /** e.g. "Xiaomi" */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /** e.g. "MI 8" */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /** e.g. "14" */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
