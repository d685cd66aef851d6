// Stand-in for Banner 1.4.x (com.youth.banner, not served by any reachable registry): only the members this app calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Puts one banner image (a url, path, resource or whatever the app passed) into its view. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
