/*
 * Renders a PDF page to a bitmap with Android's PdfRenderer, counts a document's pages, and turns
 * any bitmap into an opaque greyscale copy. Both PDF methods open a read-only file descriptor and
 * wrap it in a renderer. Their finally blocks release the file even when opening or rendering
 * throws. The greyscale conversion shares no state with them and can take their rendered bitmaps
 * as input.
 */
package com.milavel.pdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

/**
 * PDF文件处理类
 */
public class PdfFile {
    /**
     * 读取PDF文件,获取Bitmap
     * @param path PDF文件路径
     * @param pageNumber 读取第几页
     * @param maxWidth 在页面原宽度上增加的宽度,过小模糊
     * @return 图片的Bitmap
     * @throws IOException 没有该文件
     */
    public static Bitmap readBitmap(String path,int pageNumber,int maxWidth) throws IOException {
        // 创建ParcelFileDescriptor,读取文件.
        ParcelFileDescriptor  mFileDescriptor = ParcelFileDescriptor.open(new File(path),ParcelFileDescriptor.MODE_READ_ONLY);
        // Declared outside the try so the finally block can close only what was actually opened;
        // null means that step never succeeded.
        PdfRenderer mPdfRenderer = null;
        PdfRenderer.Page mPage = null;
        // openPage throws if pageNumber is outside 0 to page count minus one; the finally block
        // still closes the renderer and descriptor.
        try {
            // 创建PdfRenderer
            mPdfRenderer = new PdfRenderer(mFileDescriptor);
            // 获取第?页
            mPage = mPdfRenderer.openPage(pageNumber);
            // 获取当前页的宽高
            double width = mPage.getWidth();
            // The bitmap grows each side by the factor maxWidth / width, so its final width is
            // width + maxWidth; e.g. a 600 by 800 page with maxWidth 300 gives scale 0.5 and a 900
            // by 1200 bitmap.
            double height = mPage.getHeight();
            // 根据增加的宽度,计算缩放大小
            double scale =  maxWidth /  width ;
            // 创建对应大小的bitmap
            Bitmap bitmap = Bitmap.createBitmap((int) (width+width*scale),(int) (height+height*scale), Bitmap.Config.ARGB_8888);
            // 设置背景色
            bitmap.eraseColor(Color.WHITE);
            // 渲染bitmap
            mPage.render(bitmap, null, null, 2);
            // With null clip and transform the page is scaled to fill the whole bitmap, and the
            // white erase shows through wherever the page is transparent.
            return bitmap;
        } finally {
            // 关闭资源
            // Closed in reverse order of opening: page, renderer, then descriptor.
            if (mPage != null) {
                // PdfRenderer refuses to close while a page is still open, so the page must go
                // first.
                mPage.close();
            }
            if (mPdfRenderer != null) {
                mPdfRenderer.close();
            }
            // Closed unconditionally because it is the only resource opened before the try.
            mFileDescriptor.close();
        }
    }

    /**
     * 获取PDF文档的页数
     * @param path PDF文件路径
     * @return 0是文档不存在
     * @throws IOException
     */
    public static int getPdfPageCount(String path) throws IOException {
        File mFile = new File(path);
        if (!mFile.exists()){
            // A missing path yields 0 instead of throwing; other open or parse failures still
            // raise IOException.
            return 0;
        }
        // 创建ParcelFileDescriptor,读取文件.
        ParcelFileDescriptor  mFileDescriptor = ParcelFileDescriptor.open(mFile,ParcelFileDescriptor.MODE_READ_ONLY);
        PdfRenderer mPdfRenderer = null;
        try {
            // 创建PdfRenderer
            mPdfRenderer = new PdfRenderer(mFileDescriptor);
            return mPdfRenderer.getPageCount();
        } finally {
            if (mPdfRenderer != null) {
                mPdfRenderer.close();
            }
            mFileDescriptor.close();
        }
    }
    /**
     * Builds and returns a new RGB_565 bitmap and only reads the pixels of the one passed in.
     */
    public static Bitmap convertGreyBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // 透明的替换为白色背景
        for (int i = 0; i < pixels.length; i++) {
            // Pixels with alpha of at most 50 out of 255 become white, so transparent areas come
            // out as background rather than as whatever colour their RGB channels hold.
            if (Color.alpha(pixels[i]) <= 50) {
                pixels[i] = Color.WHITE;
            }
        }

        int alpha = 0xFF << 24; //最高8位为透明度
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int grey = pixels[width * i + j];

                int red = ((grey & 0x00FF0000) >> 16);
                int green = ((grey & 0x0000FF00) >> 8);
                int blue = (grey & 0x000000FF);

                // Weighted luminance with weights summing to 1, so the result stays within 0 to
                // 255; e.g. pure red (255, 0, 0) gives 76.
                grey = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
                // Copies the grey level into all three channels with full alpha, giving an opaque
                // grey pixel.
                grey = alpha | (grey << 16) | (grey << 8) | grey;
                pixels[width * i + j] = grey;
            }
        }
        // RGB_565 has no alpha and fewer bits per channel, so grey levels are quantised; the alpha
        // set above does not carry over.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
