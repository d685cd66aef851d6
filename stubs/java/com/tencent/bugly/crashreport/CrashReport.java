// Stand-in for Tencent Bugly crash reporting (com.tencent.bugly.crashreport): a service that can't be reached here,
// so this only records that the app switched it on.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    private static final String TAG = "CrashReport";

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i(TAG, "crash reporting initialised (app id " + appId + ", debug " + isDebug + "); no reports are sent");
    }
}
