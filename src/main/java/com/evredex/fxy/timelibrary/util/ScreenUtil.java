/*
 * Returns the full display width in pixels from the system display metrics, which needs no
 * Context.
 */
package com.evredex.fxy.timelibrary.util;

import android.content.res.Resources;

/**
 * Screen size in pixels.
 */
public class ScreenUtil {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
