/*
 * Shares one local file through a chooser. The file is exposed as a FileProvider content Uri, with
 * a MIME type guessed from its extension and a read grant for the receiver.
 */
package com.evredex.fxy.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * Offers a local file to other apps through the system share sheet.
 */
public class ShareFileUtils {
    /**
     * Must match a FileProvider authority declared by the app, or getUriForFile throws.
     */
    private static final String AUTHORITY = "com.evredex.fxy.fileprovider";

    /** Does nothing when the path is empty or the file is missing. */
    public static void shareFile(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        // The extension is lowercased before the lookup, so "Report.PDF" is looked up as "pdf".
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName()).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type != null ? type : "*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, file.getName());
        // The read grant is set on the chooser as well as on the inner intent, so the app picked
        // from the chooser can open the Uri.
        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(chooser);
    }
}
