// Stand-in for Huawei ScanKit (com.huawei.hms.hmsscankit), a vendor mobile service that can't be had here: only the
// members this app calls.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {

    /** Key of the HmsScan extra in a scan's result Intent. */
    public static final String RESULT = "SCAN_RESULT";

    private static final String TAG = "ScanUtil";

    private ScanUtil() {
    }

    /**
     * Would open the vendor's scanning screen. There is none here, so nothing is launched and no
     * result comes back to the activity.
     */
    public static void startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        Log.w(TAG, "scan kit not available; no scan started for request " + requestCode);
    }
}
