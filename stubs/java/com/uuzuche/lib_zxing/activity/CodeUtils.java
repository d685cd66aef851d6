// Stand-in for android-zxingLibrary (com.uuzuche.lib_zxing, not served by any reachable registry): only the members
// this app calls. The QR matrix comes from the served ZXing core.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class CodeUtils {

    /** The logo covers at most this fraction of the code's width and height. */
    private static final float LOGO_FRACTION = 0.2f;

    private CodeUtils() {
    }

    /**
     * A black-on-white QR code of w x h pixels for text, with logo (if not null) drawn in the middle.
     * The highest error correction level keeps the code readable under the logo. Returns null when
     * the text cannot be encoded.
     */
    public static Bitmap createImage(String text, int w, int h, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            drawLogo(bitmap, logo);
        }
        return bitmap;
    }

    private static void drawLogo(Bitmap code, Bitmap logo) {
        float scale = Math.min(code.getWidth() * LOGO_FRACTION / logo.getWidth(),
                code.getHeight() * LOGO_FRACTION / logo.getHeight());
        int logoW = Math.round(logo.getWidth() * scale);
        int logoH = Math.round(logo.getHeight() * scale);
        int left = (code.getWidth() - logoW) / 2;
        int top = (code.getHeight() - logoH) / 2;
        new Canvas(code).drawBitmap(logo, null, new Rect(left, top, left + logoW, top + logoH), null);
    }
}
