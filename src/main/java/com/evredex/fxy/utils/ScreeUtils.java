package com.evredex.fxy.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

/**
 * Renders views, including the full content of scroll views, into bitmaps.
 */
public class ScreeUtils {

    /** The whole content of a ScrollView (all children stacked), on white. */
    public static Bitmap shotScrollView(ScrollView scrollView) {
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        return draw(scrollView, Math.max(1, scrollView.getWidth()), Math.max(1, h));
    }

    /** The whole content of a HorizontalScrollView, on white. */
    public static Bitmap shotHorizontalScrollView(HorizontalScrollView scrollView) {
        int w = 0;
        int h = scrollView.getHeight();
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            w += scrollView.getChildAt(i).getWidth();
            h = Math.max(h, scrollView.getChildAt(i).getHeight());
        }
        return draw(scrollView, Math.max(1, w), Math.max(1, h));
    }

    /** The view drawn into a width x height bitmap, scaled to fill it. */
    public static Bitmap shotView(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            canvas.scale(width / (float) view.getWidth(), height / (float) view.getHeight());
        }
        view.draw(canvas);
        return bitmap;
    }

    private static Bitmap draw(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Drawn directly (not through its parent), the view's own scroll offset is not applied,
        // so the content comes out from its top-left corner.
        view.draw(canvas);
        return bitmap;
    }
}
