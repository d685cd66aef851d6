/*
 * Holds one global debug flag, loaded from the "enable.debug" setting when the class first loads.
 */
package com.milavel.utils;

public class DebugUtils {

    public static boolean isDebugMode = false;

    static {
        isDebugMode = ConfigUtils.getBoolean("enable.debug");
    }
}
