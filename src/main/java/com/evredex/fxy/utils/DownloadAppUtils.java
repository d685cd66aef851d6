/*
 * downloadForAutoInstall enqueues the download into the app's external downloads folder and
 * registers a one-shot receiver for completion broadcasts on the application context. The receiver
 * ignores other downloads and unregisters itself when its own id arrives. It then passes a
 * non-empty file to install. install opens the package installer through a content URI from
 * Android 7, or a file URI before that.
 */
package com.evredex.fxy.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Downloads an app update with the system DownloadManager and opens the installer when it is done.
 */
public class DownloadAppUtils {
    /**
     * Must match the FileProvider authority declared in the manifest, or getUriForFile throws.
     */
    private static final String AUTHORITY = "com.evredex.fxy.fileprovider";

    public static void downloadForAutoInstall(Context context, String url, String title, String description) {
        // The application context outlives the calling screen, so the receiver and the installer
        // launch still work after that screen closes.
        final Context app = context.getApplicationContext();
        // A new timestamped name on each call, so repeated downloads don't overwrite each other.
        final File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "update_" + System.currentTimeMillis() + ".apk");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(description);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationUri(Uri.fromFile(apk));
        final DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Without a download service, nothing is enqueued and no receiver is registered.
        if (dm == null) {
            return;
        }
        final long id = dm.enqueue(request);

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Completion is broadcast for every finished download, so only the id returned by
                // enqueue is handled; -1 is the default when the extra is missing.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                    return;
                }
                // One-shot: removed on its own completion, whether or not the file turns out
                // usable.
                app.unregisterReceiver(this);
                // A failed or cancelled download also broadcasts completion, so an absent or empty
                // file is not installed.
                if (apk.exists() && apk.length() > 0) {
                    install(app, apk);
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From Android 13 a runtime receiver needs an explicit export flag, and this broadcast
        // comes from the system download service in another process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
    }

    private static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the application context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, AUTHORITY, apk);
            // Lets the installer read the content URI; from Android 7, file URIs passed to other
            // apps are refused.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
