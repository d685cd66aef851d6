package com.xiaopo.flying.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Bitmap helpers of the sticker editors: render a view, combine, tile, turn and shrink images.
 */
public class BitmapUtil {

    /** Largest JPEG size compressQuality and compressImageFile aim for, in kilobytes. */
    private static final int MAX_COMPRESSED_KB = 500;

    /** Renders the view as it is laid out now (measured first if it never was). */
    public static Bitmap createBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return createBitmap(view, view.getWidth(), view.getHeight());
    }

    /** Renders the view into a width x height bitmap (the view's top-left at 0,0). */
    public static Bitmap createBitmap(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /** Draws foreground over background, at the background's size. */
    public static Bitmap combineBitmap(Bitmap background, Bitmap foreground) {
        if (background == null) {
            return foreground;
        }
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, 0, 0, null);
        if (foreground != null) {
            canvas.drawBitmap(foreground, 0, 0, null);
        }
        return result;
    }

    /**
     * Tiles the bitmaps on a white sheet, columns per row and rows down, each cell the size of the
     * first bitmap; bitmaps beyond columns x rows are left out.
     */
    public static Bitmap mergeImages(List<Bitmap> bitmaps, int columns, int rows) {
        if (bitmaps == null || bitmaps.isEmpty() || columns <= 0 || rows <= 0) {
            return null;
        }
        int cellWidth = bitmaps.get(0).getWidth();
        int cellHeight = bitmaps.get(0).getHeight();
        Bitmap result = Bitmap.createBitmap(cellWidth * columns, cellHeight * rows, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < bitmaps.size() && i < columns * rows; i++) {
            Bitmap b = bitmaps.get(i);
            if (b != null) {
                canvas.drawBitmap(b, (i % columns) * cellWidth, (i / columns) * cellHeight, null);
            }
        }
        return result;
    }

    /** The bitmap turned clockwise by degrees. */
    public static Bitmap rotateBmp(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The drawable as a bitmap at its intrinsic size (1x1 when it has none). */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Re-encodes the bitmap as JPEG, lowering the quality in steps of 10 until it is at most
     * MAX_COMPRESSED_KB, and decodes the result.
     */
    public static Bitmap compressQuality(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.toByteArray().length / 1024 > MAX_COMPRESSED_KB && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * Writes the bitmap as a JPEG into a new file of the app's cache folder, lowering the quality
     * as compressQuality does, and returns the file, which is deleted when it cannot be written.
     */
    public static File compressImageFile(Context context, Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.toByteArray().length / 1024 > MAX_COMPRESSED_KB && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            baos.writeTo(fos);
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
        return file;
    }
}
