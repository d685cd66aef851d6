package com.evredex.fxy.views.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saving camera shots and shrinking pictures before they are uploaded.
 */
public class BitmapUtils {

    /** Longest side of a picture sent to the server. */
    private static final int UPLOAD_MAX_SIDE = 1280;
    private static final int UPLOAD_QUALITY = 80;

    /**
     * Writes bitmap as a JPEG at path (quality 0-100), creating its folder. Throws, leaving no file,
     * when the JPEG can't be written.
     */
    public static void saveJPGE_After(Context context, Bitmap bitmap, String path, int quality) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("JPEG not written: " + path);
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
    }

    /**
     * Shrinks the picture at path so its longest side is at most 1280 px, saves it as a JPEG in the
     * app's cache and returns the new file's path; returns the original path if it can't be read or
     * the JPEG can't be written.
     */
    public static String compressImageUpload(Context context, String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        while (longest / (options.inSampleSize * 2) >= UPLOAD_MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        float scale = (float) UPLOAD_MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        File out = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try {
            saveJPGE_After(context, bitmap, out.getPath(), UPLOAD_QUALITY);
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
        return out.getPath();
    }
}
