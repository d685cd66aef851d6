/*
 * Wraps a native image filter handle built from a source bitmap and renders enhance, brightness,
 * gray, black-and-white or sharpen effects into new bitmaps with the source's size and config.
 * Each public filter method packs its arguments into a double array in a fixed order and calls
 * process. process passes the handle, the type code and an empty output bitmap to SmartCropper,
 * which fills the bitmap. Call release once the filters are no longer needed.
 */
package me.pqpo.smartcropperlib;

import android.graphics.Bitmap;
import android.util.Log;

public class ImageFilter {

    private static final String TAG = "ImageFilter";

    public static final int FILTER_TYPE_ENHANCE = 1;

    public static final int FILTER_TYPE_BRIGHTNESS = 2;

    public static final int FILTER_TYPE_GRAY = 3;

    public static final int FILTER_TYPE_BLACK_WHITE = 4;

    public static final int FILTER_TYPE_SHARPEN = 5;

    private final Bitmap srcBitmap;

    /**
     * Holds the handle returned by SmartCropper.createImageFilter. It stays -1 if creation threw,
     * and release uses that value to skip freeing.
     */
    private long ptr;


    public ImageFilter(Bitmap srcBitmap) {
        this.srcBitmap = srcBitmap;
        ptr = -1;

        try {
            ptr = SmartCropper.createImageFilter(srcBitmap);
        } catch (Throwable throwable) {
            Log.e(TAG, "createImageFilter error!", throwable);
        }

    }

    public final Bitmap enhanceLight() {
        return enhanceLight(40, 10, 0.3);
    }

    /**
     * The three values reach the native side in this order, so the order of the array is part of
     * the contract.
     */
    public final Bitmap enhanceLight(double contrast, double lightScale, double satScale) {
        return process(FILTER_TYPE_ENHANCE, new double[]{contrast, lightScale, satScale});
    }

    public final Bitmap blackWhite() {
        return blackWhite(40, 10, 0.3);
    }

    public final Bitmap blackWhite(double contrast, double blockSize, double threshJust) {
        return process(FILTER_TYPE_BLACK_WHITE, new double[]{contrast, blockSize, threshJust});
    }

    public final Bitmap gray() {
        return process(FILTER_TYPE_GRAY, new double[]{});
    }

    public final Bitmap brightness() {
        return brightness(35);
    }

    public final Bitmap brightness(double bright) {
        return process(FILTER_TYPE_BRIGHTNESS, new double[]{bright});
    }

    public final Bitmap sharpen() {
        return sharpen(0.5, 30);
    }

    public final Bitmap sharpen(double sigma, double amount) {
        return process(FILTER_TYPE_SHARPEN, new double[]{sigma, amount});
    }

    /**
     * Allocates a blank bitmap matching the source and lets the native call write into it. Any
     * Throwable is logged and null is returned, so every filter method can return null and callers
     * must check for it.
     */
    private Bitmap process(int filterType, double[] params) {
        Bitmap dstBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(),srcBitmap.getConfig());
        try {
            SmartCropper.processImageFilter(ptr, filterType, dstBitmap, params);
        } catch (Throwable throwable) {
            Log.e(TAG, "process error!", throwable);
            return null;
        }
        return dstBitmap;
    }

    public final void release() {
        if (ptr != -1) {
            SmartCropper.releaseImageFilter(ptr);
        }
    }


}
