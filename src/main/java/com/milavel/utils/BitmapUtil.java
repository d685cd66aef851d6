/*
 * Android Bitmap helpers for rotating, scaling, stacking and placing images on a white canvas of a
 * given size. Each method builds its result with Bitmap.createBitmap, createScaledBitmap or a
 * Canvas drawing into a fresh bitmap, and the methods share no state. Only scaleBitmap(Bitmap,
 * float) recycles its input. The centring methods recycle only their own intermediate copy, so
 * callers keep the bitmaps they pass in.
 */
package com.milavel.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

public class BitmapUtil {

    /**
     * Rotates with filtering on, and createBitmap sizes the result to the rotated bounds, so a
     * 90-degree turn of a 300x100 image yields 100x300.
     */
    public static Bitmap rotateBitmap(Bitmap mBitmap, float degree) {

        Matrix mMatrix = new Matrix();
        mMatrix.postRotate(degree);// 设置旋转
        // 产生新的
        return Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), mMatrix, true);
    }

    public static Bitmap scaleBitmap(Bitmap origin, float ratio) {
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.preScale(ratio, ratio);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        // createBitmap may hand back the source itself when nothing changes, as with ratio 1.
        // Otherwise origin is recycled and callers must not draw from it afterwards.
        if (newBM.equals(origin)) {
            return newBM;
        } else {
            origin.recycle();
            return newBM;
        }
    }


    public static Bitmap scaleBitmapByWidth(Bitmap origin, int newWidth) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        // The height uses the same factor, so 1000x500 scaled to width 400 becomes 400x200; origin
        // must be non-null.
        float scaleWidth = ((float) newWidth) / width;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    /**
     * 垂直合并两张bitmap
     */
    public static Bitmap combineBitmapsVertically(Bitmap first, Bitmap second) {
        // 计算合并后的图像大小
        int width = Math.max(first.getWidth(), second.getWidth());
        // Images are stacked left-aligned at their own sizes, and a strip beside a narrower image
        // stays transparent because a new ARGB_8888 bitmap starts transparent. Example: 100x50
        // over 80x30 gives 100x80, with the second image drawn at x 0..80, y 50..80.
        int height = first.getHeight() + second.getHeight();

        // 创建一个新的 Bitmap
        Bitmap combineBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // 创建 Canvas 对象，将合并后的图像绘制在 Bitmap 上
        Canvas canvas = new Canvas(combineBitmap);

        // 将第一个 Bitmap 绘制在 Canvas 上
        canvas.drawBitmap(first, null, new Rect(0, 0, first.getWidth(), first.getHeight()), null);

        // 将第二个 Bitmap 绘制在 Canvas 上，位于第一个 Bitmap 的下方
        canvas.drawBitmap(second, null, new Rect(0, first.getHeight(), second.getWidth(), height), null);
        return combineBitmap;
    }

      public  static Bitmap combineBitmapsVertically(Bitmap bitmap1, Bitmap bitmap2, Bitmap bitmap3) {

        // 计算总高度和最大宽度
        int totalHeight = bitmap1.getHeight() + bitmap2.getHeight() + bitmap3.getHeight();
        int maxWidth = Math.max(bitmap1.getWidth(), Math.max(bitmap2.getWidth(), bitmap3.getWidth()));

        // 创建新的Bitmap对象
        Bitmap combineBitmap = Bitmap.createBitmap(maxWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combineBitmap);

        // 在Canvas上绘制三张位图
        canvas.drawBitmap(bitmap1, null, new Rect(0, 0, bitmap1.getWidth(), bitmap1.getHeight()), null);
        // Each image starts at the summed heights of those above it, and each destination rect
        // matches its source size, so nothing is stretched.
        canvas.drawBitmap(bitmap2, null, new Rect(0, bitmap1.getHeight(), bitmap2.getWidth(), bitmap1.getHeight() + bitmap2.getHeight()), null);
        canvas.drawBitmap(bitmap3, null, new Rect(0, bitmap1.getHeight() + bitmap2.getHeight(), bitmap3.getWidth(), totalHeight), null);
        return combineBitmap;
    }


    public static Bitmap scaleBitmap(Bitmap bmp, int destWidth) {
        if (bmp == null || bmp.isRecycled()) {
            return null;
        }
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        // Double math and floor keep the aspect ratio: 1000x500 scaled to width 384 gives scale
        // 0.384 and height 192. A null or recycled input returns null, and bmp is never recycled
        // here.
        double scale = (double) destWidth / bmpWidth;
        return Bitmap.createScaledBitmap(bmp, destWidth, (int) Math.floor(bmpHeight * scale), true);
    }

    public static Bitmap createCenteredBitmap(int width, int height, Bitmap bmp){
        // 创建一个空白图片
        Bitmap finalBitmap = Bitmap.createBitmap(width, height, bmp.getConfig());
        finalBitmap.eraseColor(Color.WHITE);

        // 计算 bmp 在新图片中居中的位置
        int originalWidth = bmp.getWidth();
        int originalHeight = bmp.getHeight();
        float widthRatio = (float) width / originalWidth;
        float heightRatio = (float) height / originalHeight;
        // The smaller ratio fits the whole image inside the box, and it enlarges the image when
        // both ratios exceed 1. Example: 400x400 into 800x600 gives ratios 2 and 1.5, so scale 1.5
        // yields a 600x600 image at left 100, top 0.
        float scale = Math.min(widthRatio, heightRatio);
        int scaledWidth = Math.round(originalWidth * scale);
        int scaledHeight = Math.round(originalHeight * scale);
        int left = (width - scaledWidth) / 2;
        int top = (height - scaledHeight) / 2;
        Matrix matrix = new Matrix();;
        matrix.postScale(scale, scale);
        Bitmap transformed = Bitmap.createBitmap(bmp, 0, 0, originalWidth, originalHeight, matrix, true);
        // 绘制新图片并保存为 Bitmap
         Canvas canvas = new Canvas(finalBitmap);
         canvas.drawBitmap(transformed, left, top, new Paint());
         // Only the scaled copy is recycled; if createBitmap returned bmp itself, recycling it
         // would destroy the caller's bitmap.
         if (transformed != bmp) {
             transformed.recycle();
         }

         return finalBitmap;
    }

    public static Bitmap createCenteredBitmap(int width, int height, Bitmap bmp,int gravotyY){
        // 创建一个空白图片
        Bitmap finalBitmap = Bitmap.createBitmap(width, height, bmp.getConfig());
        finalBitmap.eraseColor(Color.WHITE);

        // 计算 bmp 在新图片中居中的位置
        int originalWidth = bmp.getWidth();
        int originalHeight = bmp.getHeight();
        float widthRatio = (float) width / originalWidth;
        float heightRatio = (float) height / originalHeight;
        float scale = Math.min(widthRatio, heightRatio);
        int scaledWidth = Math.round(originalWidth * scale);
        int scaledHeight = Math.round(originalHeight * scale);
        int left = (width - scaledWidth) / 2;
        // 垂直对齐：0 顶部，2 底部，其它居中
        int top = scaledHeight < height ? (gravotyY == 0 ? 0 :( gravotyY  == 2? height - scaledHeight: (height - scaledHeight) / 2)):(height - scaledHeight) / 2;
        Matrix matrix = new Matrix();;
        matrix.postScale(scale, scale);
        Bitmap transformed = Bitmap.createBitmap(bmp, 0, 0, originalWidth, originalHeight, matrix, true);
        // 绘制新图片并保存为 Bitmap
         Canvas canvas = new Canvas(finalBitmap);
         canvas.drawBitmap(transformed, left, top, new Paint());
         if (transformed != bmp) {
             transformed.recycle();
         }

         return finalBitmap;
    }


    public static Bitmap createResizedBitmap(int newWidth, int newHeight,Bitmap originalBitmap) {
        if (newWidth <= 0 || newHeight <= 0 || originalBitmap == null) {
            return null;
        }
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();
        float scaleWidth = ((float) newWidth) / originalWidth;
        float scaleHeight = ((float) newHeight) / originalHeight;
        float scale = 1;
        int scaledWidth = originalWidth;
        // Unlike the other fitting methods, this one only shrinks. A 400x300 image in an 800x600
        // box keeps scale 1 and lands at left 200, top 150, while 1600x1200 in 800x800 takes scale
        // 0.5 to 800x600 at left 0, top 100.
        int scaledHeight = originalHeight;
        // 如果原始图像的宽和高都小于新图像的宽和高，则不需要进行缩放
        if (originalWidth > newWidth || originalHeight > newHeight) {
            scale = Math.min(scaleWidth, scaleHeight);
            scaledWidth = Math.round(originalWidth * scale);
            scaledHeight = Math.round(originalHeight * scale);
        }

        // 创建一个空白图片
        Bitmap finalBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        // 绘制新图片并保存为 Bitmap
        Canvas canvas = new Canvas(finalBitmap);
        canvas.drawColor(Color.WHITE);
        int left = (newWidth - scaledWidth) / 2;
        int top = (newHeight - scaledHeight) / 2;

        // 居中绘制原始图像
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale); // 先进行缩放
        // Translating after scaling applies the offset in destination pixels; in the reverse order
        // the offset would be scaled too.
        matrix.postTranslate(left, top); // 再进行平移
        canvas.drawBitmap(originalBitmap, matrix, null); // 绘制图像

        return finalBitmap;
    }



    public static Bitmap createCenteredBitmapPri(int newWidth, int newHeight, Bitmap bitmap) {
        // 创建一个空白图片
        Bitmap finalBitmap = Bitmap.createBitmap(newWidth, newHeight, bitmap.getConfig());
        // 绘制新图片并保存为 Bitmap
        Canvas canvas = new Canvas(finalBitmap);
        canvas.drawColor(Color.WHITE);
        // Nothing is scaled, so a bitmap larger than the box gets a negative offset and is cropped
        // equally on both sides, over the white fill.
        int left = (newWidth - bitmap.getWidth()) / 2;
        int top = (newHeight - bitmap.getHeight()) / 2;

        // 居中绘制原始图像
        canvas.drawBitmap(bitmap, left, top, new Paint());

        return finalBitmap;
    }


    public static Bitmap createCenteredBitmap(int newWidth, Bitmap bitmap) {
        if (newWidth <= 0 || bitmap == null) {
            return null;
        }
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        Bitmap finalBitmap = Bitmap.createBitmap(newWidth, originalHeight, Bitmap.Config.ARGB_8888);
        // 绘制新图片并保存为 Bitmap
        Canvas canvas = new Canvas(finalBitmap);
        canvas.drawColor(Color.WHITE);
        // The height is kept and the image is centred only horizontally at its own size; a
        // 600-wide image in an 800-wide result gets left 100.
        int left = (newWidth - originalWidth) / 2;

       canvas.drawBitmap(bitmap,   left, 0, null);

        return finalBitmap;
    }
}
