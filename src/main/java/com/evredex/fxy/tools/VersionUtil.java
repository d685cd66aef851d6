package com.evredex.fxy.tools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app version.
 */
public class VersionUtil {

    /** versionName of this package, or "" when it can't be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
