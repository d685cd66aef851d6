/*
 * Maps the active network to a small code that callers branch on.
 */
package com.evredex.fxy.framework.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Current network type.
 */
public class NetUtil {

    /** -1: no connection, 1: Wi-Fi, 2: mobile, 3: any other connected type. */
    public static int getAPNType(Context context) {
        // A missing connectivity service counts as no connection.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return -1;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // An active network that is not connected yet also gives -1.
        if (info == null || !info.isConnected()) {
            return -1;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 1;
            case ConnectivityManager.TYPE_MOBILE:
                return 2;
            // Any other connected type, such as Ethernet, gives 3.
            default:
                return 3;
        }
    }
}
