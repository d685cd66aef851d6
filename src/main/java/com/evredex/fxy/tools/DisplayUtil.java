package com.evredex.fxy.tools;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * dp/px conversion and the physical length of a span on screen.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Length in centimetres of value screen pixels (at the display's vertical dpi), as text with
     * two decimals, e.g. "10.58".
     */
    public static String pxtocm(Context context, float value) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float dpi = dm.ydpi > 0 ? dm.ydpi : dm.densityDpi;
        return String.format(Locale.US, "%.2f", value / dpi * 2.54f);
    }
}
