/*
 * Scales, rotates, mirrors, recolours, compresses, loads, saves and dithers Android bitmaps for
 * display, storage and printing. Every method is static. The only state they share is what they
 * read from MyApplication.device_name, MyApplication.device_type and Contants.A4_PRINT_WIDTH to
 * pick printer widths. On the print path, compressPic(src, mW) derives a width from printer dots
 * and hands the result to A4compree, which caps the height through the three-argument compressPic.
 * For palette dithering, floydSteinberg unpacks pixels into RGBTriple grids with a palette from
 * getPalette, then floydSteinbergDither maps them to palette indices via findNearestColor and
 * plus_truncate_uchar, and floydSteinberg paints the indices back.
 */
package com.evredex.fxy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.util.Log;
import android.view.View;

import com.baidu.ocr.sdk.utils.ExifUtil;
import com.evredex.fxy.tools.ToastUtil;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.Contants;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapFlex {
    /**
     * 黑白调色板
     */
    public static final int PALETTE_BW = 0;
    /**
     * 查找颜色时包括红色
     */
    public static final int PALETTE_BWR = 1;
    /**
     * 查找颜色时包括黄色
     */
    public static final int PALETTE_BWY = 2;

    /**
     * 调整图片旋转角度
     *
     * @param orgBitmap 原图片
     * @return
     */
    public static Bitmap adjustPhotoRotation(Bitmap orgBitmap, int orientationDegree) {
        // Rotates about the centre, then shifts the result so its bounding box starts at the
        // canvas origin; the canvas swaps width and height, so only quarter turns fit it.
        Matrix matrix = new Matrix();

        matrix.setRotate(orientationDegree, (float) orgBitmap.getWidth() / 2,
                (float) orgBitmap.getHeight() / 2);

        float targetX, targetY;
        // For 90 degrees the rotated image must start at (height, 0); every other angle is placed
        // as a 270 degree turn starting at (0, width). Example: a 400x300 source rotated 90 about
        // (200,150) has translation (350,-50); shifting by (-50,50) maps (0,0) to (300,0) and
        // (400,300) to (0,400), filling the 300x400 canvas.
        if (orientationDegree == 90) {
            targetX = orgBitmap.getHeight();
            targetY = 0;
        } else {
            targetX = 0;
            targetY = orgBitmap.getWidth();
        }
        final float[] values = new float[9];
        // Reads the translation that setRotate produced so postTranslate can move it onto the
        // target corner exactly.
        matrix.getValues(values);
        float x1 = values[Matrix.MTRANS_X];
        float y1 = values[Matrix.MTRANS_Y];
        matrix.postTranslate(targetX - x1, targetY - y1);
        // RGB_565 has no alpha channel, so transparent source areas come out black on the new
        // canvas.
        Bitmap canvasBitmap = Bitmap.createBitmap(orgBitmap.getHeight(),orgBitmap.getWidth(), Config.RGB_565);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawBitmap(orgBitmap, matrix, paint);
        return canvasBitmap;
    }
    public static Bitmap createMirrorBitmap(Bitmap src) {
// 创建新的图片
        Bitmap dst = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);
        Matrix matrix = new Matrix();
// 关键在这里，进行反转
        matrix.setScale(-1,1);
        // Scaling x by -1 sends column x to -x, left of the canvas; shifting by the width brings
        // it back, so x=0 lands at width and x=width at 0.
        matrix.postTranslate(src.getWidth(), 0);
        canvas.drawBitmap(src, matrix, null);
        return dst;
    }

    /**
     * 按目标宽高对图片进行缩放
     */
    public static Bitmap flex(Bitmap src, int targetWidth, int targetHeight) {
        // Casting to float before dividing gives fractional per-axis scale factors instead of
        // integer ratios.
        return flex(src, (float) targetWidth / (float) src.getWidth(), (float) targetHeight / (float) src.getHeight());
    }

    public static Bitmap flex(Bitmap src, float scaleW, float scaleH) {

        // Non-positive scales cannot produce a bitmap size, so null is returned instead.
        if (scaleW <= 0 || scaleH <= 0) {
            return null;
        }

        // Inverse scales map each destination pixel back to the source pixel it copies.
        float scaleWinv = 1 / scaleW;
        float scaleHinv = 1 / scaleH;

        // src信息
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();

        // 将src信息捕获到srcPixels中
        int[] srcPixels = new int[srcWidth * srcHeight];
        src.getPixels(srcPixels, 0, srcWidth, 0, 0, srcWidth, srcHeight);

        // 目标图像信息
        int[] dstPixels = new int[(int) (srcWidth * scaleW) * (int) (srcHeight * scaleH)];
        int dstWidth = (int) (srcWidth * scaleW);
        int dstHeight = (int) (srcHeight * scaleH);

        // 进行图片放大并将图片信息捕获到dstPixels中(缩小也是一样的思路), 从而生成目标bitmap
        for (int i = 0; i < dstHeight; i++) {
            for (int j = 0; j < dstWidth; j++) {
                // 坐标映射变换, 从目标图映射到原图
                dstPixels[i * dstWidth + j] = srcPixels[(int) (i * scaleHinv) * srcWidth + (int) (j * scaleWinv)];
            }
        }

        System.out.println("" + (int) ((dstWidth - 1) * scaleWinv));

        // 创建一个空的bitmap对象
        Bitmap bitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.RGB_565);
        // 将改变后的图片信息设置到bitmap上
        bitmap.setPixels(dstPixels, 0, dstWidth, 0, 0, dstWidth, dstHeight);

        return bitmap;
    }

    /**
     * 将bitmap转换成字节数组
     */
    public static byte[] getBitmapByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and keeps alpha, so getBitmapFromByte can decode these bytes back into
        // an image.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        try {
            // Closing a ByteArrayOutputStream leaves its buffer intact, so toByteArray still
            // returns the data.
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    /**
     * 将一个字节数组转成bitmap对象
     */
    public static Bitmap getBitmapFromByte(byte[] temp) {
        if (temp != null) {
            // BitmapFactory also returns null when the bytes cannot be decoded.
            return BitmapFactory.decodeByteArray(temp, 0, temp.length);
        } else {
            return null;
        }
    }

    /**
     * 对bitmap进行质量压缩
     */
    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first PNG pass only measures size; if it is 100 KB or less, those PNG bytes are
        // decoded directly.
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        // Each pass re-encodes as JPEG at quality 100, 90, and so on down to 0, until the output
        // is 100 KB or less (bytes divided by 1024 with integer division) or quality 0 has been
        // tried; the last encoding is kept either way. Example: a 350 KB PNG that drops to 90 KB
        // at quality 80 stops after three JPEG passes.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset(); // 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
    }

    /**
     * 从文件读取图片并压缩
     */
    public static Bitmap getimage(String srcPath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设为true了
        newOpts.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; the
        // returned bitmap is null and is replaced below.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts); // 此时返回bm为空

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 300f;// 这里设置高度为300f
        float ww = 300f;// 这里设置宽度为300f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        // The sample factor comes from the longer side measured against 300. Example: 1200x800
        // gives be=4, so the decoder reads about 300x200; a square image keeps be=1 because
        // neither strict comparison holds.
        if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;// 设置缩放比例

        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        // Pixel size is reduced first so that the quality loop in compressImage works on a smaller
        // bitmap.
        return compressImage(bitmap);// 压缩好比例大小后再进行质量压缩
    }

    /***
     * 读取网络bitmap
     */
    public static Bitmap GetImageInputStream(String imageurl) {
        URL url;
        HttpURLConnection connection = null;
        Bitmap bitmap = null;
        try {
            url = new URL(imageurl);
            connection = (HttpURLConnection) url.openConnection();
            // Only the connect timeout is set, in milliseconds; any exception leaves null as the
            // result, and so does a response that does not decode as an image.
            connection.setConnectTimeout(6000); // 超时设置
            connection.setDoInput(true);
            connection.setUseCaches(false); // 设置不使用缓存
            InputStream inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 获取bitmap生成file文件
     */
    public static File saveBitmapFile(Bitmap bitmap) {
        // Each call writes to the same fixed path under DCIM, replacing the previous file; an
        // IOException is printed and the File is returned whether or not the write succeeded.
        File file = new File("storage/emulated/0/DCIM/123.png");// 将要保存图片的路径
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 缩放图片。
     */
    public static void resize(String filename, String dest, int imageMaxWidth, int imageMaxHeight, int quality) {
        FileOutputStream fos = null;

        try {
            //先获取图像的长宽，目的是为了设置缩放比例
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions; they are saved because options is replaced
            // further down.
            options.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(filename, options);
            int orientWidth = options.outWidth;
            int orientHeight = options.outHeight;

            //根据当前图像方向进行缩放比例
            Matrix matrix = new Matrix();
            // EXIF orientation becomes a rotation that is applied only when the decoded bitmap is
            // copied through createBitmap below, so the saved image is upright.
            int orientation = new ExifInterface(filename).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation != 0) {
                matrix.preRotate(ExifUtil.exifToDegrees(orientation));
            }

            // The shorter side is limited to the larger of the two maxima. Example: a 4000x3000
            // file with limits 1024x768 gives prefWidth=min(3000,1024)=1024.
            int maxSize = Math.max(imageMaxWidth, imageMaxHeight);    //如果未设定最大宽度，就用最大高度
            int prefWidth = Math.min(Math.min(options.outWidth, options.outHeight), maxSize);
            options = new BitmapFactory.Options();
            // calculateInSampleSize reads outWidth and outHeight, so the saved dimensions must be
            // copied into the fresh options.
            options.outWidth = orientWidth;
            options.outHeight = orientHeight;
            // In the example the power-of-two sample size is 2, so the decoder samples at
            // 2000x1500.
            options.inSampleSize = calculateInSampleSize(options, prefWidth, prefWidth);
            options.inScaled = true;
            // The density pair rescales after sampling. With inDensity 4000 and inTargetDensity
            // 1024*2=2048, the 2000-wide sample is scaled by 2048/4000 to 1024 wide, so the
            // overall factor is prefWidth divided by the original width.
            options.inDensity = options.outWidth;
            options.inTargetDensity = prefWidth * options.inSampleSize;

            bitmap = BitmapFactory.decodeFile(filename, options);

            fos = new FileOutputStream(dest);
            try {
                // Failures while rotating or encoding are printed, and the finally block still
                // closes the stream.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, fos);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    fos.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the largest power of two that keeps both halved dimensions, divided by it, at or
     * above the requested sizes, or 1 if the image already fits. Example: 4000x3000 with 1024x1024
     * requested gives halves 2000 and 1500; at 2, 1500/2=750 falls below 1024, so 2 is returned.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int imageMaxWidth, int imageMaxHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > imageMaxHeight || width > imageMaxWidth) {
            // Calculate ratios of height and width to requested height and width
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Calculate the largest powerOfTwo that is a divisor of both the height and width that is smaller than the requested height and width.
            while ((halfHeight / inSampleSize) >= imageMaxHeight && (halfWidth / inSampleSize) >= imageMaxWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * bitmap的灰化
     */
    public static Bitmap bitmap2Gray(Bitmap bmSrc) {
        // 得到图片的长和宽
        int width = bmSrc.getWidth();
        int height = bmSrc.getHeight();
        // 创建目标图像
        Bitmap bmpGray = null;
        bmpGray = Bitmap.createBitmap(width, height, Config.RGB_565);
        // 创建画布
        Canvas c = new Canvas(bmpGray);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();

        // 设置色彩饱和度
        cm.setSaturation(0);

        // 将原图像用指定颜色画出来（src）与（dst）相交的部分显示
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        c.drawBitmap(bmSrc, 0, 0, paint);

        return bmpGray;
    }

    /**
     *   Floyd-Steinberg抖动算法
     */
    public static Bitmap convertGreyImgByFloyd(Bitmap img){
        // Produces pure black and white pixels by thresholding at 128 and diffusing the error to
        // neighbours; only the red channel is read as the grey level.
        int width = img.getWidth();         //获取位图的宽
        int height = img.getHeight();       //获取位图的高
        int []pixels = new int[width * height];     //通过位图的大小创建像素点数组
        img.getPixels(pixels, 0, width, 0, 0, width, height);
        int []gray = new int[width * height];
        for (int i = 0; i < height; i++) {
            for (int j =0; j < width; j++) {
                int idx = i * width + j;
                int grey = pixels[idx];
                int red = (grey & 0x00FF0000 ) >> 16;
                gray[idx] = red;
            }
        }
        for (int i = 0;i < height; i++) {
            for(int j = 0;j < width; j++) {
                int tmp = i*width + j;
                int grey = gray[tmp];
                int err;
                // The error is the grey level minus the chosen level, so it is negative for white.
                // Example: grey 100 becomes black with err 100, so the right and lower neighbours
                // each gain 3*100/8=37 and the lower-right gains 100/4=25.
                if (grey >= 128) {
                    pixels[tmp] = Color.WHITE;
                    err = grey - 255;
                } else {
                    pixels[tmp] = Color.BLACK;
                    err = grey - 0;
                }
                // Interior pixels spread error to three neighbours. The last column only pushes
                // down with 3/8 and the last row only pushes right with 1/4, so no index runs past
                // the array. The bottom-right pixel spreads nothing.
                if(j < width - 1 && i < height -1) {
                    //右边像素处理
                    int idx1 = gray[tmp + 1];
                    gray[tmp + 1] = idx1 + 3 * err / 8;
                    //底下像素处理
                    int idx2 = gray[tmp + width];
                    gray[tmp + width] = idx2 + 3 * err / 8;
                    //右下像素处理
                    int idx3 = gray[tmp + width +1];
                    gray[tmp + width + 1] = idx3 + err / 4;
                } else if(j == width - 1 && i < height -1) {
                    //底下像素处理
                    int idx2 = gray[tmp + width];
                    gray[tmp + width] = idx2 + 3 * err / 8;
                } else if(j < width - 1 && i == height -1) {
                    //右边像素处理
                    int idx1 = gray[tmp + 1];
                    gray[tmp + 1] = idx1 + err / 4;
                }
            }
        }
        Bitmap result =        Bitmap.createBitmap(width,height,Bitmap.Config.RGB_565);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    public static Bitmap ShowImg(Context context, Bitmap arg, View layout) {
        int localwidth = arg.getWidth();
        int localHeight = arg.getHeight();
        // The scale fits the bitmap to the view's current width while keeping its aspect ratio; if
        // createBitmap throws, a toast is shown and the input is returned unscaled.
        float scale=layout.getWidth()/(float)localwidth;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        try{
            arg = Bitmap.createBitmap(arg, 0,
                    0, localwidth, localHeight, matrix,
                    true);}
        catch (Exception e){
            ToastUtil.toast("打印内容过长，生成失败，请重试！");
        }
        return arg;
    }

    /**
     * bitmap 转为 BMW
     */
    public static Bitmap convertToBMW(Bitmap createBitmap, int w, int h, int thresh) {
        int width = createBitmap.getWidth(); // 获取位图的宽
        int height = createBitmap.getHeight(); // 获取位图的高
        int[] pixels = new int[width * height]; // 通过位图的大小创建像素点数组

        createBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int grey = pixels[width * i + j];

                // 保留原像素的透明度
                int alpha = (grey & 0xFF000000) >> 24;
                int red = ((grey & 0x00FF0000) >> 16);
                int green = ((grey & 0x0000FF00) >> 8);
                int blue = (grey & 0x000000FF);

                if (red > thresh) {
                    red = 255;
                } else {
                    red = 0;
                }
                if (blue > thresh) {
                    blue = 255;
                } else {
                    blue = 0;
                }
                if (green > thresh) {
                    green = 255;
                } else {
                    green = 0;
                }
                grey = (alpha << 24) | (red << 16) | (green << 8) | blue;
                pixels[width * i + j] = grey;
                // A pixel becomes white only when alpha is 0xFF and all three channels exceed
                // thresh, since only then the packed value is -1. Example with thresh 128:
                // 0xFFC8C8C8 becomes white, while 0xFFC8C832 has blue 50 and becomes black.
                if (pixels[width * i + j] == -1) {
                    pixels[width * i + j] = 0xFFFFFFFF;
                } else {
                    pixels[width * i + j] = 0xFF000000;
                }
            }
        }
        Bitmap newBmp = Bitmap.createBitmap(width, height, Config.RGB_565);
        newBmp.setPixels(pixels, 0, width, 0, 0, width, height);
        // extractThumbnail scales and centre-crops to exactly w x h, so a differing aspect ratio
        // loses edges.
        newBmp = ThumbnailUtils.extractThumbnail(newBmp, w, h);
        return newBmp;
    }

    /**
     * 反转图片颜色，保留透明度
     */
    public static Bitmap invertBitmap(Bitmap bitmap) {
        // Replaces each colour channel with 255 minus its value and keeps alpha. Example:
        // 0xFF336699 becomes 0xFFCC9966.
        int width = bitmap.getWidth(); // 获取位图的宽
        int height = bitmap.getHeight(); // 获取位图的高
        int[]pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for(int i=0;i<height;i++){
            int v = i * width;
            for(int j=0;j<width;j++){
                int pos = v + j;
                int p = pixels[pos];
                int r = (p >> 16) & 0xff;
                int g = (p >> 8) & 0xff;
                int b = p & 0xff;
                int a = (p >> 24) & 0xff;
                a = 0xff & a;
                int _r = 0xff - r;
                _r = 0xff & _r;
                _r = _r << 16;

                int _g = 0xff - g;
                _g = 0xff & _g;
                _g = _g << 8;

                int _b = 0xff - b;
                _b = 0xff & _b;

                int rgb = ((a << 24) | _r | _g | _b);
                pixels[pos] = rgb;
            }
        }
        // The pixels are written back into the argument, which therefore must be mutable; the
        // returned object is that same bitmap.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
    /**
     * 压缩图片尺寸，打印时使用
     * @param src 要被压缩图片
     * @param mW 行打印点数
     * @return
     */
    public static Bitmap compressPic(Bitmap src, int mW) {
        // Width comes from the dots per printed line: (mW-2)*8 pixels, increased by half when
        // device_name contains A80H. Example: mW=48 gives 368, or 552 on A80H.
        if (src == null) {
            return null;
        }
        Bitmap dst;
        int w = src.getWidth();
        int h = src.getHeight();

        Log.e("width",w+"");
        Log.e("height",h+"");
        int size = (mW-2)*8;
        if(MyApplication.device_name.contains("A80H")){
            size = size +(size/2);
        }
        int dstW = size;
        // Height keeps the aspect ratio with integer math: a 1000x1500 source at width 368 gets
        // 368*1500/1000=552.
        int dstH = size * h / w;

        Log.e("newWidth",dstW+"");
        Log.e("newHeight",dstH+"");
        dst = Bitmap.createBitmap(dstW, dstH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);
        // The white fill shows through transparent source pixels, so transparency comes out as
        // white.
        canvas.drawColor(Color.WHITE); // 填充整个Canvas
        Rect rectSrc = new Rect(0, 0, w, h);
        Rect rect = new Rect(0, 0, dstW, dstH);
        canvas.drawBitmap(src, rectSrc, rect, null);
        dst = A4compree(dst);
        return dst;
    }
    public static Bitmap A4compree(Bitmap bmp){
        if (bmp == null) {
            return null;
        }
        Bitmap dst = null;
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        // Caps the height at 3420 when device_type starts with A80H and at 2280 otherwise, scaling
        // the width by the same ratio. Example: 1000x4560 on another device gives
        // (int)(2280/4560*1000)=500, which the three-argument compressPic trims to 496.
        if(MyApplication.device_type!=null&&MyApplication.device_type.startsWith("A80H")){
            if (h>3420){
                dst = compressPic(bmp,(int)(3420/Float.valueOf(h) * w),3420);
            }
        }else {
            if (h>2280){
                dst = compressPic(bmp,(int)(2280/Float.valueOf(h) * w),2280);
            }
        }
        // dst stays null when no cap applied, so the input itself is returned.
        if (dst==null){
            dst = bmp;
        }
        return dst;
    }
    /**
     * 压缩图片尺寸，打印时使用
     * @param src 要被压缩图片
     * @return
     */

public static Bitmap compressPic(Bitmap src) {
        if (src == null) {
            return null;
        }
        Bitmap dst;
        int w = src.getWidth();
        int h = src.getHeight();
        Log.e("width",w+"");
        Log.e("height",h+"");
        // 1664 is the width used when device_type is null or matches none of the prefixes below.
        int defaultWidth = 1664;
        int dstW = defaultWidth;
        int dstH = defaultWidth * h / w;
        // A80H is tested before the shorter A80 prefix because startsWith("A80") also matches
        // A80H; A80H uses 12 pixels per A4_PRINT_WIDTH unit instead of 8, and dstH is recomputed
        // to keep the aspect ratio.
        if(MyApplication.device_type!=null&&MyApplication.device_type.startsWith("A80H")){
            dstW = Integer.valueOf(Contants.A4_PRINT_WIDTH)*12;
            dstH = dstW * h / w;
        }else {
            if(MyApplication.device_type!=null&&(MyApplication.device_type.startsWith("A80")||MyApplication.device_type.startsWith("FX42"))){
                dstW = Integer.valueOf(Contants.A4_PRINT_WIDTH)*8;
                dstH = dstW * h / w;
            }
        }
        Log.e("newWidth",dstW+"");
        Log.e("newHeight",dstH+"");
        dst = Bitmap.createBitmap(dstW, dstH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);
        canvas.drawColor(Color.WHITE); // 填充整个Canvas
        Rect rectSrc = new Rect(0, 0, w, h);
        Rect rect = new Rect(0, 0, dstW, dstH);
        canvas.drawBitmap(src, rectSrc, rect, null);
        return dst;
    }
    /**
     * 压缩图片尺寸，打印时使用
     * @param src 要被压缩图片
     * @param mW 目标宽度，会向下取整为8的倍数
     * @return
     */
    public static Bitmap compressPic(Bitmap src, int mW,int pager_height) {
        // Stretches the source to exactly the given height and to the width rounded down to a
        // multiple of 8, without keeping the aspect ratio.
        if (src == null) {
            return null;
        }
        Bitmap dst;
        int w = src.getWidth();
        int h = src.getHeight();
        int dstW = mW;
        int dstH = pager_height;
        // For a positive width one pass is enough: 500 % 8 = 4, leaving 496.
        while(dstW%8!=0){
            int size = dstW%8;
            Log.e("size",size+"");
            dstW = dstW - size;
        }
        Log.e("new_width2",dstW+"");
        Log.e("new_height2",dstH+"");
        dst = Bitmap.createBitmap(dstW, dstH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);
        canvas.drawColor(Color.WHITE); // 填充整个Canvas
        Rect rectSrc = new Rect(0, 0, w, h);
        Rect rect = new Rect(0, 0, dstW, dstH);
        canvas.drawBitmap(src, rectSrc, rect, null);
        return dst;
    }
    /**
     * 压缩图片尺寸，打印时使用
     * @param src 要被压缩图片
     * @return
     */
    public static Bitmap compressPic96(Bitmap src) {
        if (src == null) {
            return null;
        }
        Bitmap dst;
        int w = src.getWidth();
        int h = src.getHeight();
        Log.e("width",w+"");
        Log.e("height",h+"");
        Log.e("pager_height",96+"");
        // Scales the height to 96 and adds 8 columns per whole multiple of width over height, then
        // rotates so the output is 96 pixels wide. Example: 600x200 gives 288 + 3*8 = 312, rotated
        // to 96x312; a source taller than it is wide gets no extra columns because w/h is 0.
        float blt = ((float)96)/((float)h);
        int dstW = (int)(w * blt) + (w/h * 8);
        Log.e("newWidth",dstW+"");
        Log.e("newHeight",96+"");
        dst = Bitmap.createBitmap(dstW, 96, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);
        canvas.drawColor(Color.WHITE); // 填充整个Canvas
        Rect rectSrc = new Rect(0, 0, w, h);
        Rect rect = new Rect(0, 0, dstW, 96);
        // The whole source rect is drawn into the widened rect, so the extra columns stretch the
        // image rather than leaving a margin.
        canvas.drawBitmap(src, rectSrc, rect, null);
        Matrix m = new Matrix();
        m.postRotate(90);
        Bitmap bm = dst;
        int width = bm.getWidth();
        int height = bm.getHeight();
        // postRotate(90) turns clockwise in screen coordinates, and createBitmap moves the rotated
        // result back to the origin.
        dst = Bitmap.createBitmap(bm, 0, 0, width, height,m, true);
        return dst;
    }
    /**
     * 压缩图片尺寸，打印时使用
     * @param src 要被压缩图片
     * @return
     */
    public static Bitmap compressPic96Ver(Bitmap src) {
        if (src == null) {
            return null;
        }
        Bitmap dst;
        int w = src.getWidth();
        int h = src.getHeight();
        Log.e("width",w+"");
        Log.e("height",h+"");
        Log.e("pager_width",96+"");
        // Uses the same padding rule along the height, with the width fixed at 96 and no rotation.
        // Example: 100x300 gives 288 + 3*8 = 312 rows.
        int dstH = (int)((float)(h * 96) / w) + (h/w * 8);
        Log.e("newWidth",96+"");
        Log.e("newHeight",dstH+"");
        dst = Bitmap.createBitmap(96, dstH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);
        canvas.drawColor(Color.WHITE); // 填充整个Canvas
        Rect rectSrc = new Rect(0, 0, w, h);
        Rect rect = new Rect(0, 0, 96, dstH);
        canvas.drawBitmap(src, rectSrc, rect, null);
        return dst;
    }
    /**
     * 压缩图片尺寸，打印时使用
     * @param src 要被压缩图片
     * @return
     */
    public static Bitmap compressA4(Bitmap src) {
        if (src == null) {
            return null;
        }
        Bitmap dst;
        int w = src.getWidth();
        int h = src.getHeight();
        Log.e("width",w+"");
        Log.e("height",h+"");
        Log.e("pager_height",96+"");
        // Same as compressPic96 without the extra columns: 600x200 scales to 288x96 and is rotated
        // to 96x288.
        float blt = ((float)96)/((float)h);
        int dstW = (int)(w * blt);
        Log.e("newWidth",dstW+"");
        Log.e("newHeight",96+"");
        dst = Bitmap.createBitmap(dstW, 96, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);
        canvas.drawColor(Color.WHITE); // 填充整个Canvas
        Rect rectSrc = new Rect(0, 0, w, h);
        Rect rect = new Rect(0, 0, dstW, 96);
        canvas.drawBitmap(src, rectSrc, rect, null);
        Matrix m = new Matrix();
        m.postRotate(90);
        Bitmap bm = dst;
        int width = bm.getWidth();
        int height = bm.getHeight();
        dst = Bitmap.createBitmap(bm, 0, 0, width, height,m, true);
        return dst;
    }
    /**
     * FloydSteinberg抖动算法用的RGB数据结构
     */
    public static class RGBTriple {
        /**
         * Index 0 is red, 1 green and 2 blue; each is stored as a signed byte, so every reader
         * masks it with 0xff to get 0..255.
         */
        public final byte[] channels = new byte[3];

        public RGBTriple(final int R, final int G, final int B)
        {
            // The cast keeps only the low 8 bits, so values outside 0..255 wrap around.
            channels[0] = (byte) R;
            channels[1] = (byte) G;
            channels[2] = (byte) B;
        }
    }

    /**
     * 灰度化调色板方法
     * @param colorNumber
     * @return
     */
    public static RGBTriple[] getPalette(int colorNumber){
        RGBTriple[] palette;
        // Index order matters because floydSteinberg paints index 0 black, 1 white and 2 red or
        // yellow. Codes 1 and 2 match PALETTE_BWR and PALETTE_BWY; any other value, including
        // PALETTE_BW, gives the two-colour palette.
        if(colorNumber==1){
            palette = new RGBTriple[3];
            palette[0] = new RGBTriple(0, 0, 0);
            palette[1] = new RGBTriple(255, 255, 255);
            palette[2] = new RGBTriple(255, 0, 0);
        }else if(colorNumber==2){
            palette = new RGBTriple[3];
            palette[0] = new RGBTriple(0, 0, 0);
            palette[1] = new RGBTriple(255, 255, 255);
            palette[2] = new RGBTriple(255, 255, 0);
        }else {
            palette = new RGBTriple[2];
            palette[0] = new RGBTriple(0, 0, 0);
            palette[1] = new RGBTriple(255, 255, 255);
        }
        return palette;
    }
    /**
     * FloydSteinberg抖动算法
     * input  : 输入图像RGB数据。出口需要自己处理,释放空间
     * palett : 输入调色板,
     * return : 抖动后色彩索引图，出口需要自己处理释放空间
     */
    public static byte[][] floydSteinbergDither(final RGBTriple[][] input, final RGBTriple[] palette)
    {
        // Every row is sized and bounds-checked with input[0].length, so rows must all have that
        // length. The input triples are changed in place as error is pushed onto neighbours that
        // have not been processed yet.
        final byte[][] output = new byte[input.length][input[0].length];

        for (int yPos = 0; yPos < input.length; ++yPos)
        {
            for (int xPos = 0; xPos < input[yPos].length; ++xPos)
            {
                final RGBTriple color = input[yPos][xPos];

                // Each pixel is matched after earlier pixels have already added their error to it.
                final byte paletteEntry = findNearestColor(color, palette);
                output[yPos][xPos] = paletteEntry;

                for (int colorComponent = 0; colorComponent < 3; ++colorComponent)
                {
                    // The error uses unsigned channel values: a red channel of 200 mapped to black
                    // gives 200.
                    final int intErr = (color.channels[colorComponent] & 0xff) - (palette[paletteEntry].channels[colorComponent] & 0xff);

                    // Weights of 7, 3, 5 and 1 sixteenths go right, lower-left, below and
                    // lower-right. Because >>4 floors, an error of 100 spreads 43, 18, 31 and 6,
                    // while -100 gives the right neighbour -44.
                    if (xPos + 1 < input[0].length)
                        input[yPos][xPos + 1].channels[colorComponent] = plus_truncate_uchar(input[yPos][xPos + 1].channels[colorComponent], (intErr * 7) >> 4);

                    if (yPos + 1 < input.length)
                    {
                        if (xPos - 1 >= 0)
                            input[yPos + 1][xPos - 1].channels[colorComponent] = plus_truncate_uchar(input[yPos + 1][xPos - 1].channels[colorComponent], (intErr * 3) >> 4);
                        input[yPos + 1][xPos].channels[colorComponent] = plus_truncate_uchar(input[yPos + 1][xPos].channels[colorComponent], (intErr * 5) >> 4);
                        if (xPos + 1 < input[0].length)
                            input[yPos + 1][xPos + 1].channels[colorComponent] = plus_truncate_uchar(input[yPos + 1][xPos + 1].channels[colorComponent], (intErr) >> 4);
                    }
                }
            }
        }

        return output;
    }
    public static Bitmap floydSteinberg(final Bitmap bitmap, Bitmap newBitmap,int needColor){
        // The grid is indexed [x][y], so floydSteinbergDither treats each image column as a row
        // and diffuses error down the column first; reading and painting use the same order, so
        // positions round-trip. newBitmap must be mutable and at least as large as bitmap.
        RGBTriple[][] rgbTriples = new RGBTriple[bitmap.getWidth()][bitmap.getHeight()];
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        for (int i = 0;i < w; i++) {
            for (int j = 0;j < h; j++) {
                int color = bitmap.getPixel(i, j);
                // Alpha is dropped; only RGB enters the dither.
                int R = (color & 0xff0000) >> 16;
                int G = (color & 0x00ff00) >> 8;
                int B = (color & 0x0000ff);
                RGBTriple rgb = new RGBTriple(R,G,B);
                rgbTriples[i][j] = rgb;
            }
        }
        byte[][] result = floydSteinbergDither(rgbTriples, getPalette(needColor));
        for (int i = 0; i < result.length; i++) {
            for (int j = 0; j < result[i].length; j++) {
                System.out.println(result[i][j]);
                // Any other index leaves the target pixel unchanged; index 2 exists only in the
                // three-colour palettes.
                if(result[i][j]==0){
                    newBitmap.setPixel(i, j, 0xff000000);
                }else if(result[i][j]==1){
                    newBitmap.setPixel(i, j, 0xffffffff);
                }else if(result[i][j]==2&&needColor==1){
                    newBitmap.setPixel(i, j, 0xffff0000);
                }else if(result[i][j]==2&&needColor==2){
                    newBitmap.setPixel(i, j, 0xffffff00);
                }
            }
        }
        return newBitmap;
    }
    /**
     * 获取最接近的颜色值
     * color : RGB的颜色
     * palett: 一个调色板
     * return: 返回调色板里颜色的索引
     */
    private static byte findNearestColor(final RGBTriple color, final RGBTriple[] palette)
    {
        int colorIndex = 0;
        // The start is one above the largest possible squared distance, 3*255*255=195075, so the
        // first entry always becomes the initial match; ties keep the earlier entry because the
        // comparison is strict.
        int smallestSquareDiff = 195076;
        for (byte i = 0; i < palette.length; ++i)
        {
            final int rDiff = (color.channels[0] & 0xff) - (palette[i].channels[0] & 0xff);
            final int gDiff = (color.channels[1] & 0xff) - (palette[i].channels[1] & 0xff);
            final int bDiff = (color.channels[2] & 0xff) - (palette[i].channels[2] & 0xff);

            final int squareDiff = rDiff * rDiff + gDiff * gDiff + bDiff * bDiff;

            if (squareDiff < smallestSquareDiff)
            {
                smallestSquareDiff = squareDiff;
                colorIndex = i;
            }
        }

        return (byte) colorIndex;
    }

    /**
     * 配合抖动算法，使得颜色值运算得到合理的范围 因为RGB分量最大有255，需要截断成无符号的unsigned int8
     */
    private static byte plus_truncate_uchar(byte a, int b)
    {
        // Adds to the unsigned value and clamps to 0..255. Example: a=(byte)200 and b=43 give 243;
        // the in-range branch returns (byte)(a+b), whose low 8 bits are also 243 because a's
        // signed value -56 differs from 200 by 256. On overflow, (byte)0xffff yields 0xff.
        int result = (a & 0xff) + b;

        if (result < 0)
            return 0;
        else if (result > 0xff)
            return (byte) 0xffff;
        else
            return (byte) (a + b);
    }
}
