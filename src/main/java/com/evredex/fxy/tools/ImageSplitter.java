package com.evredex.fxy.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.evredex.fxy.model.ImagePiece;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a bitmap into pieces and joins bitmaps into one.
 */
public class ImageSplitter {

    /**
     * Cuts the bitmap into xPiece columns by yPiece rows of equal size, row by row from the top
     * left. The last column/row takes the pixels left over by the division.
     */
    public static List<ImagePiece> split(Bitmap bitmap, int xPiece, int yPiece) {
        List<ImagePiece> pieces = new ArrayList<>();
        if (bitmap == null || xPiece < 1 || yPiece < 1) {
            return pieces;
        }
        int pieceWidth = bitmap.getWidth() / xPiece;
        int pieceHeight = bitmap.getHeight() / yPiece;
        for (int i = 0; i < yPiece; i++) {
            for (int j = 0; j < xPiece; j++) {
                int x = j * pieceWidth;
                int y = i * pieceHeight;
                int w = j == xPiece - 1 ? bitmap.getWidth() - x : pieceWidth;
                int h = i == yPiece - 1 ? bitmap.getHeight() - y : pieceHeight;
                ImagePiece piece = new ImagePiece();
                piece.setBitmap(Bitmap.createBitmap(bitmap, x, y, w, h));
                pieces.add(piece);
            }
        }
        return pieces;
    }

    /**
     * Cuts a long image into A4 pages: each page keeps the full width and is width * 297 / 210
     * pixels high; the last page is padded with white to the same height.
     */
    public static List<ImagePiece> splitA4(Bitmap bitmap) {
        List<ImagePiece> pieces = new ArrayList<>();
        if (bitmap == null) {
            return pieces;
        }
        int width = bitmap.getWidth();
        int pageHeight = Math.max(1, width * 297 / 210);
        for (int y = 0; y < bitmap.getHeight(); y += pageHeight) {
            int h = Math.min(pageHeight, bitmap.getHeight() - y);
            Bitmap page = Bitmap.createBitmap(width, pageHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(page);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(Bitmap.createBitmap(bitmap, 0, y, width, h), 0, 0, null);
            ImagePiece piece = new ImagePiece();
            piece.setBitmap(page);
            pieces.add(piece);
        }
        return pieces;
    }

    /**
     * Stacks the bitmaps top to bottom on white; the result is as wide as the widest one.
     * Null entries are skipped.
     */
    public static Bitmap combineImage(List<Bitmap> bitmaps) {
        int width = 0;
        int height = 0;
        for (Bitmap b : bitmaps) {
            if (b != null) {
                width = Math.max(width, b.getWidth());
                height += b.getHeight();
            }
        }
        Bitmap result = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        int y = 0;
        for (Bitmap b : bitmaps) {
            if (b != null) {
                canvas.drawBitmap(b, 0, y, null);
                y += b.getHeight();
            }
        }
        return result;
    }
}
