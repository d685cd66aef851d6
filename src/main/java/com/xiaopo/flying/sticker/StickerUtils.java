package com.xiaopo.flying.sticker;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bitmaps to files for the editors (printing, drafts, shared materials).
 */
public class StickerUtils {
    private static final String TAG = "StickerView";

    /**
     * Writes the bitmap as a lossless PNG (print and draft images keep every pixel) and returns
     * the same file, which is deleted when writing fails.
     */
    public static File saveImageToGallery(@NonNull File file, @NonNull Bitmap bmp) {
        return write(file, bmp, Bitmap.CompressFormat.PNG, 100);
    }

    /**
     * Writes a downloaded material picture as a JPEG (quality 100) and returns the same file,
     * which is deleted when writing fails.
     */
    public static File saveMeterialToGallery(@NonNull File file, @NonNull Bitmap bmp) {
        return write(file, bmp, Bitmap.CompressFormat.JPEG, 100);
    }

    private static File write(File file, Bitmap bmp, Bitmap.CompressFormat format, int quality) {
        if (bmp == null) {
            throw new IllegalArgumentException("bmp should not be null");
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(format, quality, fos);
            fos.flush();
        } catch (IOException e) {
            Log.e(TAG, "saveImage: " + file, e);
            file.delete();
        }
        Log.e(TAG, "saveImage: save to " + file.getAbsolutePath());
        return file;
    }
}
