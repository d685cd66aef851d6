/*
 * Turns layout passes of an activity's decor view into keyboard show and hide callbacks by
 * comparing the visible window height with a stored baseline. setListener creates an instance
 * whose layout listener owns it. The first layout only records the baseline. Later passes report
 * changes larger than 200 px and move the baseline to the new height.
 */
package com.evredex.fxy.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard opening and closing, seen as the visible height of the activity's
 * window shrinking or growing by more than 200 px.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private final View rootView;
    /**
     * Baseline visible height; 0 means not yet measured.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // With no listener, or no change, the baseline is left as it is.
                if (rootViewVisibleHeight == visibleHeight || listener == null) {
                    return;
                }
                // Example: baseline 1920, visible 1100 gives keyBoardShow(820) and a baseline of
                // 1100. Going back to 1920 gives keyBoardHide(820). A shift of 200 px or less
                // reports nothing and leaves the baseline unchanged.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > 200) {
                    listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    /**
     * Each call adds another layout listener to this activity's decor view; nothing in this class
     * removes it.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity).listener = listener;
    }
}
