/*
 * Converts a bitmap to pure black and white with three error-diffusion dithers. Each first reduces
 * every pixel to a weighted-RGB gray level. It then visits pixels left to right and top to bottom,
 * thresholds each one, and adds the rounding error to neighbours not yet visited, so the average
 * brightness of an area is roughly kept. The Stucki-style pass keeps gray values in an int array.
 * The Atkinson and Sierra passes store gray in the output bitmap itself and adjust neighbours
 * through the private helpers. A new ARGB_8888 bitmap is returned each time.
 */
package com.evredex.fxy.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.evredex.fxy.tools.TimeUtils;

public class DdUtil {
    /**
     * 二值化图片（黑白化）
     */
    public static Bitmap nooStuckiDithering(Bitmap orgBitmap) {
        Log.e("time", TimeUtils.getCurrentTime());
        int width = orgBitmap.getWidth();//获得位图的宽高
        int height = orgBitmap.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //通过位图的大小创建像素点数组
        int[][] imgpiex = new int[width][height];// 图片像素量
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Luma weights 0.3/0.59/0.11 sum to 1, so the result stays in 0..255 before
                // diffusion.
                imgpiex[x][y] = (int) (0.3 * Color.red(orgBitmap.getPixel(x, y))
                        + 0.59 * Color.green(orgBitmap.getPixel(x, y))
                        + 0.11 * Color.blue(orgBitmap.getPixel(x, y)));
            }
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int gary = imgpiex[x][y];
                // 输出
                int n = gary >= 128 ? 255 : 0;
                bitmap.setPixel(x, y, Color.rgb(n, n, n));
                gary -= n;
                //开始扩散
                if (x + 1 < width) {
                    // Weights 8,4 on this row, 2,4,8,4,2 on the next and 1,2,4,2,1 on the one
                    // after sum to 42. Integer division truncates toward zero, so an error of -55
                    // gives -440/42 = -10 to the right neighbour.
                    imgpiex[x + 1][y] += gary * 8 / 42;
                }
                if (x + 2 < width) {
                    imgpiex[x + 2][y] += gary * 4 / 42;
                }
                // Only rows below reach back to x-1 and x-2. Pixels already visited on the current
                // row are never changed.
                if (x - 2 >= 0 && y + 1 < height) {
                    imgpiex[x - 2][y + 1] += gary * 2 / 42;
                }
                if (x - 1 >= 0 && y + 1 < height) {
                    imgpiex[x - 1][y + 1] += gary * 4 / 42;
                }
                if (y + 1 < height) {
                    imgpiex[x][y + 1] += gary * 8 / 42;
                }
                if (x + 1 < width && y + 1 < height) {
                    imgpiex[x + 1][y + 1] += gary * 4 / 42;
                }
                if (x + 2 < width && y + 1 < height) {
                    imgpiex[x + 2][y + 1] += gary * 2 / 42;
                }
                if (x - 2 >= 0 && y + 2 < height) {
                    imgpiex[x - 2][y + 2] += gary * 1 / 42;
                }
                if (x - 1 >= 0 && y + 2 < height) {
                    imgpiex[x - 1][y + 2] += gary * 2 / 42;
                }
                if (y + 2 < height) {
                    imgpiex[x][y + 2] += gary * 4 / 42;
                }
                if (x + 1 < width && y + 2 < height) {
                    imgpiex[x + 1][y + 2] += gary * 2 / 42;
                }
                if (x + 2 < width && y + 2 < height) {
                    imgpiex[x + 2][y + 2] += gary * 1 / 42;
                }
            }
        }
        Log.e("time3", TimeUtils.getCurrentTime());
        return bitmap;
    }

    public static Bitmap nooAtkinsonDithering(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap bwBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // 初始化灰度（在这里进行灰度化的转换）
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int color = bitmap.getPixel(x, y);
                // The gray is stored in all three channels, so the second pass can read it back
                // from the red channel alone.
                int gray = (int) (Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114);
                bwBitmap.setPixel(x, y, Color.rgb(gray, gray, gray));
            }
        }
        // 二值化并传播错误
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int color = bwBitmap.getPixel(x, y);
                int gray = Color.red(color);
                // This pass uses a threshold of 160 rather than 128, so mid-tones lean toward
                // black.
                int newGray = gray < 160 ? 0 : 255;

                bwBitmap.setPixel(x, y, Color.rgb(newGray, newGray, newGray));
                int error = gray - newGray;
                distributeError(bwBitmap, x, y, error, width, height);
            }
        }
        return bwBitmap;
    }

    private static void distributeError(Bitmap img, int x, int y, int error, int width, int height) {
        // Each of up to six neighbours gets error/8, so at most 6/8 of the error is spread.
        // Integer division drops errors below 8 in size; gray 100 gives error 100 and 12 per
        // neighbour.
        int errorDiv = error / 8;

        if (x + 1 < width) adjustPixel(img, x + 1, y, errorDiv);
        if (x + 2 < width) adjustPixel(img, x + 2, y, errorDiv);

        // One row down gets x-1, x and x+1. Two rows down gets only x.
        if (y + 1 < height) {
            if (x > 0) adjustPixel(img, x - 1, y + 1, errorDiv);
            adjustPixel(img, x, y + 1, errorDiv);
            if (x + 1 < width) adjustPixel(img, x + 1, y + 1, errorDiv);
        }

        if (y + 2 < height) {
            adjustPixel(img, x, y + 2, errorDiv);
        }
    }

    private static void adjustPixel(Bitmap img, int x, int y, int errorDiv) {
        int color = img.getPixel(x, y);
        // Re-derives gray from the stored RGB, then clamps to 0..255 because the value must fit
        // back into a bitmap channel.
        int gray = (int) (Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114);
        gray = Math.max(0, Math.min(255, gray + errorDiv));

        img.setPixel(x, y, Color.rgb(gray, gray, gray));
    }

    public static Bitmap nooSierraDithering(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap bwBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // 初始化灰度图像
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int color = bitmap.getPixel(x, y);
                int gray = (int) (Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114);
                bwBitmap.setPixel(x, y, Color.rgb(gray, gray, gray));
            }
        }

        // Holds the fractional error each pixel has received, so fractions below one are not lost
        // between calls to adjustError.
        float[] buffer = new float[width * height];

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = y * width + x;
                int pixel = Color.red(bwBitmap.getPixel(x, y));
                // The threshold is 128. Kernel weights 5,3 / 2,4,5,4,2 / 2,3,2 sum to 32.
                int newPixel = (pixel < 128) ? 0 : 255;
                bwBitmap.setPixel(x, y, Color.rgb(newPixel, newPixel, newPixel));
                float error = pixel - newPixel;

                if (x + 1 < width) adjustError(index + 1, error * 5 / 32, buffer, bwBitmap, x + 1, y, width);
                if (x + 2 < width) adjustError(index + 2, error * 3 / 32, buffer, bwBitmap, x + 2, y, width);
                if (y + 1 < height) {
                    // x > 1 guards the x-2 neighbour. The other guards keep x-1 and x+1, x+2
                    // inside the row.
                    if (x > 1) adjustError(index + width - 2, error * 2 / 32, buffer, bwBitmap, x - 2, y + 1, width);
                    if (x > 0) adjustError(index + width - 1, error * 4 / 32, buffer, bwBitmap, x - 1, y + 1, width);
                    adjustError(index + width, error * 5 / 32, buffer, bwBitmap, x, y + 1, width);
                    if (x + 1 < width) adjustError(index + width + 1, error * 4 / 32, buffer, bwBitmap, x + 1, y + 1, width);
                    if (x + 2 < width) adjustError(index + width + 2, error * 2 / 32, buffer, bwBitmap, x + 2, y + 1, width);
                }
                if (y + 2 < height) {
                    if (x > 0) adjustError(index + width * 2 - 1, error * 2 / 32, buffer, bwBitmap, x - 1, y + 2, width);
                    adjustError(index + width * 2, error * 3 / 32, buffer, bwBitmap, x, y + 2, width);
                    if (x + 1 < width) adjustError(index + width * 2 + 1, error * 2 / 32, buffer, bwBitmap, x + 1, y + 2, width);
                }
            }
        }

        return bwBitmap;
    }

    private static void adjustError(int index, float errorFraction, float[] buffer, Bitmap bitmap, int x, int y, int width) {
        // If a pixel receives 2.5 and then 1.0, the first call adds 2 and the second adds 3 - 2 =
        // 1. The pixel gains 3 in total, close to the true 3.5.
        float before = buffer[index];
        buffer[index] += errorFraction;
        // Adds only the change in the pixel's truncated running total to its current red value,
        // then clamps to 0..255.
        int color = Math.max(0, Math.min(255, Color.red(bitmap.getPixel(x, y)) + (int) buffer[index] - (int) before));
        bitmap.setPixel(x, y, Color.rgb(color, color, color));
    }
}
