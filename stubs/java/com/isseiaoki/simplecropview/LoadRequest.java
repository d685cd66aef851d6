// Stand-in for SimpleCropView (com.isseiaoki.simplecropview, not served by any reachable registry): only the members this app calls.
package com.isseiaoki.simplecropview;

import android.net.Uri;

import com.isseiaoki.simplecropview.callback.LoadCallback;

/** Loads an image from a Uri into a CropImageView. */
public class LoadRequest {
    private final CropImageView view;
    private final Uri uri;

    LoadRequest(CropImageView view, Uri uri) {
        this.view = view;
        this.uri = uri;
    }

    /** Decodes the image (on the calling thread) and reports the outcome. */
    public void execute(LoadCallback callback) {
        try {
            view.loadUri(uri);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e);
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
