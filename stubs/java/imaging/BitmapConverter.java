// Stand-in for the printer vendor's imaging jar (not served by any reachable registry): only the
// members this app calls.
// Both methods turn a bitmap into a 1-bit raster: rows of (width + 7) / 8 bytes, the leftmost dot
// in the most significant bit, 1 = black (printed), 0 = white. A dot is black when its luminance
// (0.299 R + 0.587 G + 0.114 B, after compositing on white by its alpha) is below the threshold.
// Dots outside the bitmap count as white.
package imaging;

import android.graphics.Bitmap;

public class BitmapConverter {

    /** Raster with the fixed threshold 128. */
    public static byte[] toPrintData(Bitmap bitmap, int width, int height) {
        return toBinaryData(bitmap, width, height, 128);
    }

    public static byte[] toBinaryData(Bitmap bitmap, int width, int height, int threshold) {
        int bytesPerLine = (width + 7) / 8;
        byte[] out = new byte[bytesPerLine * height];
        int w = Math.min(width, bitmap.getWidth());
        int h = Math.min(height, bitmap.getHeight());
        int[] row = new int[Math.max(w, 1)];
        for (int y = 0; y < h; y++) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            int base = y * bytesPerLine;
            for (int x = 0; x < w; x++) {
                if (luminance(row[x]) < threshold) {
                    out[base + (x >> 3)] |= (byte) (0x80 >> (x & 7));
                }
            }
        }
        return out;
    }

    private static int luminance(int argb) {
        int a = (argb >>> 24) & 0xFF;
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;
        int lum = (r * 299 + g * 587 + b * 114) / 1000;
        // Composite on white: a transparent dot is white.
        return (lum * a + 255 * (255 - a)) / 255;
    }
}
