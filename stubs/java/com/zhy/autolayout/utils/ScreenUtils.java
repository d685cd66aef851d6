// Stand-in for AutoLayout (com.zhy.autolayout, not served by any reachable registry): only the members this app calls.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * {width, height} in pixels: the whole display when useDeviceSize, else the area left to apps
     * (without the system bars).
     */
    public static int[] getScreenSize(Context context, boolean useDeviceSize) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        if (useDeviceSize) {
            display.getRealMetrics(metrics);
        } else {
            display.getMetrics(metrics);
        }
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
