/*
 * Singleton that streams a URL to a file through one shared OkHttp client. The target path is
 * worked out first, the body is written to a .part file beside it, and only a complete copy is
 * renamed into place. Progress, success and failure are posted to the main thread, and each
 * request ends in exactly one success or failure call.
 */
package com.evredex.fxy.tools;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.evredex.fxy.views.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file with OkHttp into the app's external Documents/&lt;dir&gt;/ folder, reporting
 * progress in percent. Listener calls arrive on the main thread.
 */
public class DownloadUtil {
    /**
     * Created lazily under the class lock in get, so all callers share one client and its
     * connection pool.
     */
    private static DownloadUtil instance;
    /**
     * Up to 30 s to connect and 60 s between reads; a stall longer than that fails the download.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    public static synchronized DownloadUtil get() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    /**
     * Saves url as fileName in Documents/dir. When fileName has no extension, the one of the URL
     * is added, e.g. ("http://h/a/b.pdf", "report", "fxy") gives Documents/fxy/report.pdf.
     */
    public void download(final String url, final String fileName, final String dir, final OnDownloadListener listener) {
        final File target;
        try {
            // targetFile and the request builder run before any network call, so a folder that
            // cannot be made or a malformed URL ends in onDownloadFailed straight away.
            target = targetFile(url, fileName, dir);
            client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    failed(listener);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Writing to a .part file leaves an earlier file at the target untouched until
                    // the new copy is whole.
                    File part = new File(target.getPath() + ".part");
                    try (Response r = response) {
                        // A non-2xx status counts as a failure; the try-with-resources closes the
                        // response on every path.
                        if (!r.isSuccessful() || r.body() == null) {
                            failed(listener);
                            return;
                        }
                        // contentLength is -1 when the server sends no length; progress is then
                        // never reported, only success or failure.
                        long total = r.body().contentLength();
                        long done = 0;
                        int lastPercent = -1;
                        try (InputStream in = r.body().byteStream(); FileOutputStream out = new FileOutputStream(part)) {
                            byte[] buf = new byte[8192];
                            int n;
                            while ((n = in.read(buf)) != -1) {
                                out.write(buf, 0, n);
                                done += n;
                                if (total > 0) {
                                    // Example: total 50000 and done 8192 give 819200 / 50000 = 16;
                                    // the check below posts each whole percent once, not once per
                                    // 8 KB read.
                                    final int percent = (int) (done * 100 / total);
                                    if (percent != lastPercent) {
                                        lastPercent = percent;
                                        mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                listener.onDownloading(percent);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                        // The old file is removed first because renameTo may not replace an
                        // existing file.
                        if (target.exists()) {
                            target.delete();
                        }
                        if (!part.renameTo(target)) {
                            throw new IOException("rename failed: " + target);
                        }
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onDownloadSuccess(target);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        part.delete();
                        failed(listener);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            failed(listener);
        }
    }

    private void failed(final OnDownloadListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed();
            }
        });
    }

    private static File targetFile(String url, String fileName, String dir) throws IOException {
        File folder = new File(MyApplication.context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), dir);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        String name = fileName;
        // Without a name, the current time in milliseconds is used.
        if (name == null || name.isEmpty()) {
            name = String.valueOf(System.currentTimeMillis());
        }
        String path = url.split("[?#]")[0];
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (name.lastIndexOf('.') < 0 && dot > slash) {
            name = name + path.substring(dot);
        }
        return new File(folder, name);
    }
}
