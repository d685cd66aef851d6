// Stand-in for GlideBitmapPool (com.glidebitmappool, not served by any reachable registry): only the members this app
// calls.
package com.glidebitmappool;

public class GlideBitmapPool {

    private GlideBitmapPool() {
    }

    /**
     * Empties the pool of reusable bitmaps. The app never hands bitmaps back to the pool and
     * GlideBitmapFactory decodes fresh ones, so the pool is always empty and there is nothing to free.
     */
    public static void clearMemory() {
    }
}
