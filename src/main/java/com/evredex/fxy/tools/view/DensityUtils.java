/*
 * Converts dp to pixels with the screen density, rounded to the nearest pixel: 3 dp at density
 * 1.33 gives 4.
 */
package com.evredex.fxy.tools.view;

import android.content.Context;

/**
 * dp to px.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
