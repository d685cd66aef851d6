package NorneZo;

import android.graphics.Bitmap;

/**
 * Image and log helpers of the printer SDK: the black/white dithered preview of a picture and the
 * text form of a level table for the log.
 */
public class HPRTPrinterHelper {
    /** When true, BTmanager logs the level tables it uses. */
    public static boolean isLog = false;

    /** The values as decimal text, separated by ", " and wrapped in "[" "]". */
    public static String bytetoString(int[] data) {
        if (data == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(data[i]);
        }
        return sb.append(']').toString();
    }

    /**
     * A black/white copy of the bitmap, as the printer will print it. With type 0 each dot is
     * thresholded at gray 128; with any other type (the app passes 1) the gray image is dithered by
     * Floyd-Steinberg error diffusion. Transparent dots count as white. Returns an ARGB_8888 bitmap
     * of the same size holding only opaque black and white.
     */
    public static Bitmap getBWjitterBitmap(Bitmap bitmap, int type) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] gray = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int a = (p >>> 24) & 0xFF;
            int lum = (((p >> 16) & 0xFF) * 299 + ((p >> 8) & 0xFF) * 587 + (p & 0xFF) * 114) / 1000;
            gray[i] = (lum * a + 255 * (255 - a)) / 255;
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int old = gray[i];
                int bw = old < 128 ? 0 : 255;
                pixels[i] = bw == 0 ? 0xFF000000 : 0xFFFFFFFF;
                if (type == 0) {
                    continue;
                }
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
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }
}
