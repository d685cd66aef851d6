package com.evredex.fxy.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Holds a media scanner connection for the screen that creates it.
 */
public class MediaScanner {
    private final MediaScannerConnection connection;

    public MediaScanner(Context context) {
        connection = new MediaScannerConnection(context.getApplicationContext(), null);
    }
}
