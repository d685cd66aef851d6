/*
 * Decides whether the server offers a newer app version. getInstance wraps the bean with the
 * application context, and hasNewVersion compares the server's version name with the installed
 * name from VersionUtil, one dot-separated segment at a time, as numbers.
 */
package com.evredex.fxy.tools;

import android.content.Context;

import com.evredex.fxy.model.UpdateBean;

/**
 * Compares the app version the server offers (UpdateBean.android.version_name) with the
 * installed one.
 */
public class UpdateManager {
    private final Context mContext;
    private final UpdateBean mBean;

    private UpdateManager(Context context, UpdateBean bean) {
        mContext = context.getApplicationContext();
        mBean = bean;
    }

    public static UpdateManager getInstance(Context context, UpdateBean bean) {
        return new UpdateManager(context, bean);
    }

    /** True when the server's version name is higher than the installed one, e.g. 1.2.10 > 1.2.9. */
    public boolean hasNewVersion() {
        if (mBean == null || mBean.getAndroid() == null || mBean.getAndroid().getVersion_name() == null) {
            return false;
        }
        return compare(mBean.getAndroid().getVersion_name(), VersionUtil.getVersionName(mContext)) > 0;
    }

    private static int compare(String a, String b) {
        // A leading v or V is dropped before splitting on dots, so "v1.2" equals "1.2".
        String[] pa = a.trim().replaceFirst("^[vV]", "").split("\\.");
        String[] pb = b.trim().replaceFirst("^[vV]", "").split("\\.");
        // Missing segments count as 0, so "1.2" equals "1.2.0". The first segment that differs
        // decides: "1.2.10" against "1.2.9" compares 10 with 9 and returns 1.
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = i < pa.length ? number(pa[i]) : 0;
            long y = i < pb.length ? number(pb[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static long number(String part) {
        // Only the leading digits of a segment count: "3beta" gives 3 and "rc1" gives 0. A digit
        // run too long for a long also gives 0.
        String digits = part.replaceAll("[^0-9].*$", "");
        try {
            return digits.isEmpty() ? 0 : Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
