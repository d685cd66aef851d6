// Stand-in for android-zxingLibrary (com.uuzuche.lib_zxing, not served by any reachable registry): only the members
// this app calls.
package com.uuzuche.lib_zxing;

import android.content.Context;

public class DisplayUtil {

    private DisplayUtil() {
    }

    /** dp to whole pixels for the context's display density, rounded to nearest. */
    public static int dip2px(Context context, float dipValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * density + 0.5f);
    }
}
