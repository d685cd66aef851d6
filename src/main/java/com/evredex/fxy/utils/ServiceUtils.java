/*
 * Tells whether a given activity class of this app is in front. The first call to
 * isActivityForeground runs track, which registers lifecycle callbacks on the Application once.
 * Those callbacks record the class name of the last resumed activity and clear it when that same
 * activity pauses. Once any resume has been seen, answers come only from that record; before that,
 * they come from the top activity of the app's own tasks.
 */
package com.evredex.fxy.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Which activity of this app is in front.
 */
public class ServiceUtils {
    /**
     * Fully qualified class name of the resumed activity; null after it paused and until the next
     * resume.
     */
    private static String resumedActivity;
    private static boolean registered;
    /**
     * Never reset, so after the first resume the ActivityManager lookup is skipped for good.
     */
    private static boolean resumeSeen;

    /**
     * True when the activity with the given class name is the resumed one. The first call starts
     * tracking resumes; until one is seen, the top activity of the app's task is used.
     */
    public static boolean isActivityForeground(Context context, String className) {
        track(context);
        if (className == null) {
            return false;
        }
        if (resumeSeen) {
            return className.equals(resumedActivity);
        }
        // Before any resume is recorded, a match with the top activity of any of the app's tasks
        // counts as foreground.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            for (ActivityManager.AppTask task : am.getAppTasks()) {
                ActivityManager.RecentTaskInfo info = task.getTaskInfo();
                if (info != null && info.topActivity != null
                        && className.equals(info.topActivity.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * If the application context is not an Application, registered stays false and the next call
     * tries again.
     */
    private static synchronized void track(Context context) {
        if (registered) {
            return;
        }
        Context app = context.getApplicationContext();
        if (!(app instanceof Application)) {
            return;
        }
        registered = true;
        ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = activity.getClass().getName();
                resumeSeen = true;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // A pause only clears the record when it belongs to the recorded activity, so a
                // late pause of an older activity leaves a newer one's name in place.
                if (activity.getClass().getName().equals(resumedActivity)) {
                    resumedActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
