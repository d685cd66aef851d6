/*
 * Prepares bitmaps for on-screen preview and for a 1-bit printer format. Most methods follow one
 * pattern: scale the bitmap uniformly so its width matches a given view's width, or keep scale 1.
 * If Bitmap.createBitmap throws, they show a toast and return the input bitmap. ShowGrey also
 * passes the scaled bitmap to BitmapFlex.bitmap2Gray. CreatePrintBitmpaData packs pixels into rows
 * padded to whole bytes, highest bit first, and sets a bit for each dark, non-transparent pixel.
 */
package com.evredex.fxy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.evredex.fxy.tools.ToastUtil;

public class PrintImgUtils {
    /**
     * 按控件宽度等比缩放图片
     *
     * @param bitmap 原图
     * @param panelLayout 目标控件
     * @return Bitmap  返回缩放后图片
     */
    public static Bitmap changeImgSize(Bitmap bitmap, View panelLayout) {

        Bitmap BitmapOrg = bitmap;
        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();
        //设置图片适配宽度
        float newWidth = panelLayout.getWidth();

        float scaleWidth = 0;
        float scaleHeight = 0;

        // Both factors use the width ratio, which keeps the aspect ratio: a 400x600 bitmap in a
        // 200-pixel-wide view gives scale 0.5 and a 200x300 result.
        scaleWidth = newWidth / width;
        scaleHeight = newWidth / width;

        // 创建操作图片用的Matrix对象
        Matrix matrix = new Matrix();
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);

        // Starts as the input, so on failure the caller gets the unscaled bitmap rather than null.
        Bitmap resizedBitmap = bitmap;
        try {
            // 创建新的图片
            resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width, height, matrix, true);
        } catch (Exception e) {
            // The exception ends here after the toast; nothing is rethrown to the caller.
            ToastUtil.toast("打印内容过长，生成失败，请重试！");
        }

        return resizedBitmap;
    }

    public static Bitmap ShowImgText(Bitmap bitmap) {

        Bitmap BitmapOrg = bitmap;
        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();

        // Scale 1 keeps the original width and height; the only other effect is the same
        // toast-and-fallback on failure.
        float scaleWidth = 1;
        float scaleHeight = 1;
        Matrix matrix = new Matrix();
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = bitmap;
        try {
            // 创建新的图片
            resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width, height, matrix, true);
        } catch (Exception e) {
            ToastUtil.toast("打印内容过长，生成失败，请重试！");
        }
        return resizedBitmap;
    }

    /**
     * 绘制图片预览
     *
     * @param context
     * @param bitmap
     * @param panelLayout
     * @return
     */
    public static Bitmap ShowText(Context context, Bitmap bitmap, View panelLayout) {

        Bitmap BitmapOrg = bitmap;
        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();
        //设置图片适配宽度
        float newWidth = panelLayout.getWidth();
        // If the view has not been laid out yet, getWidth is 0 and the scale is 0, so createBitmap
        // fails and the toast and original bitmap follow.
        float scaleWidth = newWidth / width;
        float scaleHeight = newWidth / width;
        //调整匹配图片尺寸 不预览空白区域
        Matrix matrix = new Matrix();
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = bitmap;
        try {
            // 创建新的图片
            resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width, height, matrix, true);
        } catch (Exception e) {
            ToastUtil.toast("打印内容过长，生成失败，请重试！");
        }
        return resizedBitmap;
    }

    /**
     * 灰度化
     *
     * @param context
     * @param bitmap
     * @param panelLayout
     * @return
     */
    public static Bitmap ShowGrey(Context context, Bitmap bitmap, View panelLayout) {

        Bitmap BitmapOrg = bitmap;
        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();
        //设置图片适配宽度
        float newWidth = panelLayout.getWidth();
        float scaleWidth = newWidth / width;
        float scaleHeight = newWidth / width;
        // 创建操作图片用的Matrix对象
        Matrix matrix = new Matrix();
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = bitmap;
        try {
            // 创建新的图片
            resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width, height, matrix, true);
            // Grey conversion runs on the scaled bitmap, so a failure here leaves the scaled
            // colour bitmap in resizedBitmap rather than the original.
            resizedBitmap = BitmapFlex.bitmap2Gray(resizedBitmap);
        } catch (Exception e) {
            ToastUtil.toast("打印内容过长，生成失败，请重试！");
        }
        return resizedBitmap;
    }

    /**
     * 锐化预览（按控件宽度缩放）
     *
     * @param context
     * @param bitmap
     * @param panelLayout
     * @return
     */
    public static Bitmap ShowRuihua(Context context, Bitmap bitmap, View panelLayout) {

        // The steps match ShowText exactly: uniform scaling to the view width with the same
        // fallback, and context is not read.
        Bitmap BitmapOrg = bitmap;
        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();
        //设置图片适配宽度
        float newWidth = panelLayout.getWidth();
        float scaleWidth = newWidth / width;
        float scaleHeight = newWidth / width;

        // 创建操作图片用的Matrix对象
        Matrix matrix = new Matrix();
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = bitmap;
        try {
            // 创建新的图片
            resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width, height, matrix, true);
        } catch (Exception e) {
            ToastUtil.toast("打印内容过长，生成失败，请重试！");
        }
        return resizedBitmap;
    }

    public static Bitmap ShowRuihua(Context context, Bitmap bitmap) {

        Bitmap BitmapOrg = bitmap;
        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();

        // Unscaled variant; apart from the unread context it matches ShowImgText.
        float scaleWidth = 1;
        float scaleHeight = 1;

        // 创建操作图片用的Matrix对象
        Matrix matrix = new Matrix();
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = bitmap;
        try {
            // 创建新的图片
            resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width, height, matrix, true);
        } catch (Exception e) {
            ToastUtil.toast("打印内容过长，生成失败，请重试！");
        }
        return resizedBitmap;
    }

    /**
     * 原图
     *
     * @param context
     * @param bitmap
     * @param panelLayout
     * @return
     */
    public static Bitmap ShowNormal(Context context, Bitmap bitmap, View panelLayout) {
        // Of the view-scaling methods, only this one checks for a null bitmap, returning null
        // before getWidth is reached.
        if (bitmap == null) {
            return null;
        } else {
            Bitmap BitmapOrg = bitmap;
            int width = BitmapOrg.getWidth();
            int height = BitmapOrg.getHeight();
            // 设置图片适配宽度
            float newWidth = panelLayout.getWidth();
            float scaleWidth = newWidth / width;
            float scaleHeight = newWidth / width;

            // 创建操作图片用的Matrix对象
            Matrix matrix = new Matrix();
            // 缩放图片动作
            matrix.postScale(scaleWidth, scaleHeight);
            Bitmap resizedBitmap = bitmap;
            try {
                // 创建新的图片
                resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width, height, matrix, true);
            } catch (Exception e) {
                ToastUtil.toast("打印内容过长，生成失败，请重试！");
            }
            return resizedBitmap;
        }
    }

    /**
     * 将位图转换为 1 位打印数据
     *
     * @param bitmap 待转换的图片
     * @return byte[] 每行按字节对齐，灰度低于阈值的像素位置 1；出错时返回 null
     */
    public static byte[] CreatePrintBitmpaData(Bitmap bitmap) {
        // Any exception inside, including a null bitmap, is printed and becomes a null return
        // instead of propagating.
        try {
            // 存储位图的像素信息
            int[] pix = null;

            // Example: width 203 pads to 208 bits per row (26 bytes), so a height of 10 needs 260
            // bytes.
            int Width = bitmap.getWidth();
            int Height = bitmap.getHeight();

            // 每行像素数向上补齐到 8 的倍数
            int rowSizeInBytes = Width % 8 == 0 ? Width : (Width / 8 + 1) * 8;
            // 位图数据字节数
            int data_len = rowSizeInBytes * Height / 8;
            // 存储位图的像素信息
            byte[] buf = new byte[data_len];
            // 将内存清空
            for (int i = 0; i < data_len; i++) {
                buf[i] = (byte) 0;
            }

            // 灰度值阀值
            int black_Threshold = 128;

            // countByte indexes the output byte being filled; it advances within a row and is
            // reset to each row's start.
            int current = 0;
            int countByte = 0;

            for (int row = 0; row < Height; row++) {

                // 存储位图的像素信息
                pix = new int[Width];

                // Reads one row of ARGB ints into pix, so only Width ints are held at a time.
                bitmap.getPixels(pix, 0, Width, 0, row, Width, 1);

                int blue = 0;
                int red = 0;
                int green = 0;

                int bitMask = 0;
                int byteMassk = 0;
                int gray = 0;
                for (int column = 0; column < Width; column++) {
                    blue = red = 0;

                    // byteMassk is the 1-based bit position within the current byte, 1 meaning the
                    // most significant bit.
                    byteMassk++;

                    // 指向当前位置像素点
                    current = pix[column];

                    // After eight pixels the position wraps to the next byte: column 8, the ninth
                    // pixel, goes to the highest bit of byte countByte+1.
                    if (byteMassk > 8) {
                        // 跳到下一个字节
                        countByte += 1;
                        byteMassk = 1;// 恢复到BYTE的第一个BIT位
                    }

                    // 全白像素不处理
                    if (current != -1 && (current >>> 24) != 0) {
                        // Position 1 gives mask 0x80 and position 8 gives 0x01, so the leftmost
                        // pixel of each group lands in the high bit.
                        bitMask = 1 << (8 - byteMassk);

                        red = (current & 0xFF0000) >> 16;
                        // 获得绿色的值
                        green = (current & 0xFF00) >> 8;
                        // 获得蓝色的值
                        blue = current & 0xFF;
                        // This is a plain RGB average; fully transparent pixels are skipped above
                        // and stay blank. Example: (100,150,200) averages to
                        // 150, which is not below 128 and stays 0.
                        gray = (red + green + blue) / 3;
                        if (gray < black_Threshold) {
                            // Dark pixels set their bit; light ones leave it 0 because the buffer
                            // starts cleared.
                            buf[countByte] = (byte) (buf[countByte] | bitMask);
                        }
                    }

                }
                // Jumps to the first byte of the next row, skipping padding bits; with 26 bytes
                // per row, finishing row 0 sets countByte to 26.
                countByte = ((row + 1) * (rowSizeInBytes / 8));

            }
            return buf;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
