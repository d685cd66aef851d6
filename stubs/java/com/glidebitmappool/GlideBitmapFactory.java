// Stand-in for GlideBitmapPool (com.glidebitmappool, not served by any reachable registry): only the members this app
// calls.
package com.glidebitmappool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class GlideBitmapFactory {

    private GlideBitmapFactory() {
    }

    /** Decodes the image file into a mutable bitmap, or null when it is not a readable image. */
    public static Bitmap decodeFile(String pathName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        return BitmapFactory.decodeFile(pathName, options);
    }
}
