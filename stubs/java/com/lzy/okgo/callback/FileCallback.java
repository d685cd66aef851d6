// Stand-in for OkGo 3 (com.lzy.okgo, not served by any reachable registry): only the members this app calls.
package com.lzy.okgo.callback;

import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Saves the response body as destFileDir/destFileName. An empty file name is taken from the last
 * segment of the url.
 */
public abstract class FileCallback implements Callback<File> {

    private static final String TAG = "OkGo";

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String name = destFileName;
        if (TextUtils.isEmpty(name)) {
            List<String> segments = response.request().url().pathSegments();
            name = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        }
        if (TextUtils.isEmpty(name)) {
            name = "download_" + System.currentTimeMillis();
        }
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty response for " + response.request().url());
        }
        File file = new File(dir, name);
        boolean written = false;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            written = true;
        } finally {
            if (!written) {
                // No half-written file is left behind for the next lookup to find.
                file.delete();
            }
        }
        return file;
    }

    @Override
    public void onError(Response<File> response) {
        Log.e(TAG, "download failed", response.getException());
    }
}
