/*
 * Dithers a bitmap to the printer's 1-bit raster. Each pixel's luminance is first blended onto
 * white by its alpha into a gray buffer. Pixels are then scanned row by row, left to right, and
 * each one is thresholded at 128. Its rounding error is pushed onto the neighbours not yet
 * visited.
 */
package com.milavel.converter;

import android.graphics.Bitmap;

import com.milavel.listener.BitmapAlgorithmConverter;

/**
 * Floyd-Steinberg dithering of a bitmap into the printer's 1-bit raster: rows of (width + 7) / 8
 * bytes, 8 dots per byte, the leftmost dot in the most significant bit, 1 = black. Transparent
 * dots count as white.
 */
public class FloydBitmapConverter implements BitmapAlgorithmConverter {

    @Override
    public byte[] convertBitmapToByteArray(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int bytesPerLine = (w + 7) / 8;
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] gray = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int a = (p >>> 24) & 0xFF;
            int lum = (((p >> 16) & 0xFF) * 299 + ((p >> 8) & 0xFF) * 587 + (p & 0xFF) * 114) / 1000;
            // Blending onto white: a = 0 gives 255 (white), and a = 255 keeps lum. For example,
            // lum 0 with a = 128 gives 255 * 127 / 255 = 127, which prints black.
            gray[i] = (lum * a + 255 * (255 - a)) / 255;
        }
        byte[] out = new byte[bytesPerLine * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int old = gray[i];
                int bw;
                if (old < 128) {
                    bw = 0;
                    out[y * bytesPerLine + (x >> 3)] |= (byte) (0x80 >> (x & 7));
                } else {
                    bw = 255;
                }
                // Error split: 7/16 goes right, 3/16 below-left, 5/16 below and 1/16 below-right,
                // and neighbours outside the image are skipped. For example, old = 100 prints
                // black with err = 100, so the right neighbour gains 700 / 16 = 43. Integer
                // division drops the remainders.
                int err = old - bw;
                if (x + 1 < w) {
                    gray[i + 1] += err * 7 / 16;
                }
                if (y + 1 < h) {
                    if (x > 0) {
                        gray[i + w - 1] += err * 3 / 16;
                    }
                    gray[i + w] += err * 5 / 16;
                    if (x + 1 < w) {
                        gray[i + w + 1] += err / 16;
                    }
                }
            }
        }
        return out;
    }
}
