package com.evredex.fxy.viewA4.fileprint;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.evredex.fxy.utils.FileUtil;

/**
 * Turns the Uri the system file picker returns into a readable file path for the upload.
 */
public class FileHelper {

    /**
     * A file Uri gives its own path; a content Uri (the usual answer of the picker) is copied to
     * the cache dir under its display name, and that copy's path is returned. Null otherwise.
     */
    public static String getFileAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return FileUtil.getFilePathFromContentUri(context, uri);
        }
        return null;
    }
}
