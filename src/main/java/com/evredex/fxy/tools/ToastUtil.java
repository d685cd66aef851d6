/*
 * Shows short toasts through one shared Toast. A call from another thread posts itself again to
 * the main looper. On the main thread, the previous toast is cancelled before the new one is
 * shown, so quick calls replace each other rather than queue.
 */
package com.evredex.fxy.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.evredex.fxy.views.MyApplication;

/**
 * Short toasts. They may be requested from any thread; off the main thread the toast is posted to
 * it.
 */
public class ToastUtil {
    private static Toast sToast;

    public static void toast(String message) {
        // Uses the application-wide context held by MyApplication; while that is null, nothing is
        // shown.
        toast(MyApplication.context, message);
    }

    public static void toast(final Context context, final String message) {
        if (context == null || message == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    toast(context, message);
                }
            });
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        // The application context keeps the static toast from holding on to an activity.
        sToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        sToast.show();
    }

    public static void showShort(Context context, String message) {
        toast(context, message);
    }
}
