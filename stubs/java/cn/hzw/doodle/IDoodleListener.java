// Stand-in for Doodle (cn.hzw.doodle, not served by any reachable registry): only the members this app calls.
package cn.hzw.doodle;

import android.graphics.Bitmap;

import cn.hzw.doodle.core.IDoodle;

public interface IDoodleListener {
    /** The picture with all strokes drawn in; {@code callback} redraws the board afterwards. */
    void onSaved(IDoodle doodle, Bitmap doodleBitmap, Runnable callback);

    /** The board has its size and can take settings. */
    void onReady(IDoodle doodle);
}
