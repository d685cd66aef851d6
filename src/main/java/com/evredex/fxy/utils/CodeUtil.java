/*
 * Builds QR code and barcode bitmaps. QR creation is handed to the lib_zxing CodeUtils helper.
 * Barcodes pass from createBarCode through creatBarcode to createBarcode with CODE_128. That
 * method encodes with ZXing's MultiFormatWriter, paints the bit matrix as opaque black and white
 * ARGB pixels, and hands the image to showContent, which adds the encoded text as a line below the
 * bars. encodeAsBitmap follows the same path without hints. Empty content or a WriterException
 * yields null.
 */
package com.evredex.fxy.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.HashMap;
import java.util.Map;

public class CodeUtil {

    //生成二维码
    public static Bitmap createQrCode(String text,int w, int h, Bitmap mBitmap) {
        Log.e("createQrCode=",w+","+h);
        // The text, size and extra bitmap are passed to the library unchanged.
        return CodeUtils.createImage(text, w, h, mBitmap);
    }
    //生成条形码
    public static Bitmap createBarCode(String text,int w, int h) {
        return creatBarcode(text, w, h);
    }
    public static Bitmap creatBarcode(String text,int w, int h) {
        return createBarcode(text, w, h, BarcodeFormat.CODE_128);
    }
    /**
     * Same rendering as createBarcode, but with no encode hints and the matrix's own height. It
     * returns null if encoding throws.
     */
    protected static Bitmap encodeAsBitmap(String str, BarcodeFormat format, int desiredWidth,
                                         int desiredHeight) {
        final int WHITE = 0xFFFFFFFF;//改变背景色
        final int BLACK = 0xFF000000;//改变条码颜色

        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result = null;
        try {
            result = writer.encode(str, format, desiredWidth, desiredHeight, null);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        // Pixels are stored row by row, so (x, y) sits at y * width + x, which matches the stride
        // of width given to setPixels.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        // showContent fixes its own text size, so the 0 passed here has no effect.
        return showContent(bitmap, str, 0);

    }

    /**
     * @param contents 需要生成的内容
     * @param desiredWidth
     * @param desiredHeight
     * @param format 条码的格式
     * @return bitmap 条形码图片
     * 生成条形码
     */
    public static Bitmap createBarcode(String contents, int desiredWidth, int desiredHeight, BarcodeFormat format) {
        // Null or empty contents return null before any encoding is tried.
        if (TextUtils.isEmpty(contents)) {
            return null;
        }
        Map<EncodeHintType, Object> hint = new HashMap<>();
        // The hint map asks ZXing to encode the characters as UTF-8.
        hint.put(EncodeHintType.CHARACTER_SET, "utf-8"); //设置字符编码
        hint.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); //设置容错性
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            // 参数类型为字符串 书写格式 图片宽 图片高 hint
            BitMatrix matrix = new MultiFormatWriter().encode(contents, format, desiredWidth, desiredHeight, hint);
            // The width comes from the matrix, which ZXing may make wider than desiredWidth so the
            // code fits, while the height below is the requested one.
            int width = matrix.getWidth();
            int height = desiredHeight;
            int[] pixels = new int[width * height];
            // 逐个像素生成条码图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules become opaque black and clear ones opaque white, so the bars
                    // keep full contrast whatever surface they are later drawn on.
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            // 生成图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return showContent(bitmap, contents, 0);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only when encode threw a WriterException.
        return null;
    }

    /**
     * 绘制的条形码在一张和其大小相同的Bitmap上绘制，高度多加一行文字的高度，用来显示文字。
     *
     * @param src
     * @param content
     * @param mTextSize
     * @return bitmap
     */
    private static Bitmap showContent(Bitmap src, String content, int mTextSize) {
        // Returns null when the text is empty or the source bitmap is null. Otherwise it returns a
        // new bitmap, one text line taller than the source.
        if (!TextUtils.isEmpty(content) && null != src) {
            Paint mPaint = new Paint();
            mPaint.setColor(Color.BLACK);
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.FILL);
            //固定字体大小，设置大一点更加清晰
            mPaint.setTextSize(200);
            mPaint.setColor(Color.parseColor("#000000"));
            //计算文字高度
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // The line height runs from top to bottom of the font metrics, which covers ascenders
            // and descenders. This many pixels are added below the barcode.
            int fontHeight = (int) (fm.bottom - fm.top);
            // Letter spacing is set before measureText, so the measured width already includes the
            // extra spacing.
            mPaint.setLetterSpacing((float) 0.2);
            //计算文字宽度
            int textWidth = (int) mPaint.measureText(content);
            // The baseline sits 10 px above the bottom of the enlarged canvas. For a 100 px
            // barcode and a 240 px line height, the canvas is 340 px tall and the text is drawn at
            // y = 330.
            int textY = fontHeight + src.getHeight() - 10;
            Bitmap bm;
            // If the text is wider than the barcode, the canvas widens to the text. The barcode
            // stays drawn at x = 0, so it is then left-aligned while the text is centred.
            if (textWidth > src.getWidth()) {
                bm = Bitmap.createBitmap(textWidth, src.getHeight() + fontHeight, Bitmap.Config.ARGB_8888);
            } else {
                bm = Bitmap.createBitmap(src.getWidth(), src.getHeight() + fontHeight, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas();
            canvas.setBitmap(bm);
            // The canvas is filled with white first so the widened area and the text strip are not
            // transparent.
            canvas.drawColor(Color.WHITE);
            //绘制原有图像
            canvas.drawBitmap(src, 0, 0, null);
            //绘制新图像 此时已经在白色背景上多了一行文字；
            canvas.drawText(content, (bm.getWidth() - textWidth) / 2, textY, mPaint);
            canvas.save();
            canvas.restore();
            return bm;
        } else {
            return null;
        }
    }
}
