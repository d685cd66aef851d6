/*
 * Waits a delay given in milliseconds by the "Delayed" extra (default 2000), then opens the launch
 * activity of the package named by the "PackageName" extra and stops itself. The wait is posted to
 * a Handler, so onStartCommand returns at once.
 */
package com.evredex.fxy.tools;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

public class killSelfService extends Service {

    private String PackageName;
    private Handler handler = new Handler();
    private static long stopDelayed = 2000;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no package to open, so the service stops at once and asks not to
        // be restarted.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        stopDelayed = intent.getLongExtra("Delayed", 2000);
        PackageName = intent.getStringExtra("PackageName");

        // Relaunch the given package after the delay, then stop this service
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // PackageName is read only when the delay ends, so a second start within the delay
                // makes both posts open the newer package.
                Log.e("PackageName",""+PackageName);
                Intent intent1=getPackageManager().getLaunchIntentForPackage(PackageName);
                startActivity(intent1);
                stopSelf();
            }
        }, stopDelayed);

        return super.onStartCommand(intent, flags, startId);
    }
}
