package me.pqpo.smartcropperlib;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import java.util.HashMap;
import java.util.Map;

/**
 * Document edge detection and the scan filters, in plain Java (the original core was native code
 * that is not available here).
 *
 * scan: the photo is shrunk to at most 256 px, split into paper and background with an Otsu
 * threshold on the grey levels (the background being the class that covers most of the border, or
 * the mask of a PyTorchImageDetector when one is given), and the largest paper region gives the
 * four corners, ordered top-left, top-right, bottom-right, bottom-left. When no region of at least
 * 5% of the picture is found, the corners of the whole picture are returned.
 */
public class SmartCropper {

    private static final int SCAN_SIZE = 256;

    private static final Map<Long, Bitmap> sFilters = new HashMap<>();
    private static long sNextFilter = 1;

    // working buffers of scan, kept between the frames of a live scan and freed by release()
    private static int[] sPixels;
    private static int[] sRegion;
    private static int[] sQueue;

    public static synchronized Point[] scan(Bitmap srcBmp, PyTorchImageDetector detector) {
        int w = srcBmp.getWidth();
        int h = srcBmp.getHeight();
        float scale = Math.min(1f, (float) SCAN_SIZE / Math.max(w, h));
        int sw = Math.max(1, Math.round(w * scale));
        int sh = Math.max(1, Math.round(h * scale));
        int n = sw * sh;
        if (sPixels == null || sPixels.length < n) {
            sPixels = new int[n];
            sRegion = new int[n];
            sQueue = new int[n];
        }
        boolean[] paper = new boolean[n];
        if (detector != null) {
            Bitmap mask = Bitmap.createScaledBitmap(detector.detectImage(srcBmp), sw, sh, false);
            mask.getPixels(sPixels, 0, sw, 0, 0, sw, sh);
            for (int i = 0; i < n; i++) {
                paper[i] = (sPixels[i] & 0xff) > 127;
            }
        } else {
            Bitmap small = Bitmap.createScaledBitmap(srcBmp, sw, sh, true);
            small.getPixels(sPixels, 0, sw, 0, 0, sw, sh);
            int[] hist = new int[256];
            for (int i = 0; i < n; i++) {
                sPixels[i] = luminance(sPixels[i]);
                hist[sPixels[i]]++;
            }
            int t = otsu(hist, n);
            int borderBright = 0, border = 0;
            for (int x = 0; x < sw; x++) {
                borderBright += (sPixels[x] > t ? 1 : 0) + (sPixels[(sh - 1) * sw + x] > t ? 1 : 0);
                border += 2;
            }
            for (int y = 0; y < sh; y++) {
                borderBright += (sPixels[y * sw] > t ? 1 : 0) + (sPixels[y * sw + sw - 1] > t ? 1 : 0);
                border += 2;
            }
            boolean paperBright = borderBright * 2 < border;
            for (int i = 0; i < n; i++) {
                paper[i] = (sPixels[i] > t) == paperBright;
            }
        }
        int[] corners = largestRegionCorners(paper, sw, sh);
        if (corners == null) {
            return new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)};
        }
        Point[] points = new Point[4];
        for (int i = 0; i < 4; i++) {
            int x = corners[i] % sw;
            int y = corners[i] / sw;
            // the far edges of the region's last pixels map to the picture's far edges
            float fx = (x + (i == 1 || i == 2 ? 1 : 0)) / scale;
            float fy = (y + (i >= 2 ? 1 : 0)) / scale;
            points[i] = new Point(Math.min(w, Math.round(fx)), Math.min(h, Math.round(fy)));
        }
        return points;
    }

    /**
     * Labels the 4-connected regions of paper and returns the pixel indexes of the largest one's
     * corners (top-left: least x+y, top-right: greatest x-y, bottom-right: greatest x+y,
     * bottom-left: least x-y), or null when it covers less than 5% of the picture.
     */
    private static int[] largestRegionCorners(boolean[] paper, int w, int h) {
        int n = w * h;
        java.util.Arrays.fill(sRegion, 0, n, 0);
        int best = 0, bestSize = 0, label = 0;
        for (int start = 0; start < n; start++) {
            if (!paper[start] || sRegion[start] != 0) {
                continue;
            }
            label++;
            int head = 0, tail = 0;
            sQueue[tail++] = start;
            sRegion[start] = label;
            while (head < tail) {
                int p = sQueue[head++];
                int x = p % w, y = p / w;
                if (x > 0) tail = visit(paper, p - 1, label, tail);
                if (x < w - 1) tail = visit(paper, p + 1, label, tail);
                if (y > 0) tail = visit(paper, p - w, label, tail);
                if (y < h - 1) tail = visit(paper, p + w, label, tail);
            }
            if (tail > bestSize) {
                bestSize = tail;
                best = label;
            }
        }
        if (bestSize < n * 0.05) {
            return null;
        }
        int[] corners = new int[4];
        int minSum = Integer.MAX_VALUE, maxSum = Integer.MIN_VALUE, minDiff = Integer.MAX_VALUE, maxDiff = Integer.MIN_VALUE;
        for (int p = 0; p < n; p++) {
            if (sRegion[p] != best) {
                continue;
            }
            int x = p % w, y = p / w;
            if (x + y < minSum) { minSum = x + y; corners[0] = p; }
            if (x - y > maxDiff) { maxDiff = x - y; corners[1] = p; }
            if (x + y > maxSum) { maxSum = x + y; corners[2] = p; }
            if (x - y < minDiff) { minDiff = x - y; corners[3] = p; }
        }
        return corners;
    }

    private static int visit(boolean[] paper, int p, int label, int tail) {
        if (paper[p] && sRegion[p] == 0) {
            sRegion[p] = label;
            sQueue[tail++] = p;
        }
        return tail;
    }

    private static int otsu(int[] hist, int total) {
        long sum = 0;
        for (int i = 0; i < 256; i++) {
            sum += (long) i * hist[i];
        }
        long sumB = 0;
        int wB = 0, best = 127;
        double bestVar = -1;
        for (int t = 0; t < 256; t++) {
            wB += hist[t];
            if (wB == 0) continue;
            int wF = total - wB;
            if (wF == 0) break;
            sumB += (long) t * hist[t];
            double mB = (double) sumB / wB;
            double mF = (double) (sum - sumB) / wF;
            double var = (double) wB * wF * (mB - mF) * (mB - mF);
            if (var > bestVar) {
                bestVar = var;
                best = t;
            }
        }
        return best;
    }

    /** Frees the working buffers of scan. */
    public static synchronized void release() {
        sPixels = null;
        sRegion = null;
        sQueue = null;
    }

    public static synchronized long createImageFilter(Bitmap srcBitmap) {
        long handle = sNextFilter++;
        sFilters.put(handle, srcBitmap);
        return handle;
    }

    public static synchronized void releaseImageFilter(long ptr) {
        sFilters.remove(ptr);
    }

    /**
     * Renders the source of filter ptr into dst. Types and params are those of ImageFilter:
     * ENHANCE {contrast %, added light, added saturation share}, BRIGHTNESS {added light},
     * GRAY {}, BLACK_WHITE {contrast %, block radius, threshold share of the contrast},
     * SHARPEN {blur radius, amount in tenths}.
     */
    public static void processImageFilter(long ptr, int filterType, Bitmap dst, double[] params) {
        Bitmap src;
        synchronized (SmartCropper.class) {
            src = sFilters.get(ptr);
        }
        if (src == null) {
            throw new IllegalStateException("no image filter " + ptr);
        }
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        switch (filterType) {
            case ImageFilter.FILTER_TYPE_ENHANCE: {
                double c = 1 + params[0] / 100, light = params[1], sat = 1 + params[2];
                for (int i = 0; i < px.length; i++) {
                    int r = Color.red(px[i]), g = Color.green(px[i]), b = Color.blue(px[i]);
                    double l = luminance(px[i]);
                    px[i] = Color.argb(Color.alpha(px[i]),
                            clamp((l + (r - l) * sat - 128) * c + 128 + light),
                            clamp((l + (g - l) * sat - 128) * c + 128 + light),
                            clamp((l + (b - l) * sat - 128) * c + 128 + light));
                }
                break;
            }
            case ImageFilter.FILTER_TYPE_BRIGHTNESS:
                for (int i = 0; i < px.length; i++) {
                    px[i] = Color.argb(Color.alpha(px[i]), clamp(Color.red(px[i]) + params[0]),
                            clamp(Color.green(px[i]) + params[0]), clamp(Color.blue(px[i]) + params[0]));
                }
                break;
            case ImageFilter.FILTER_TYPE_GRAY:
                for (int i = 0; i < px.length; i++) {
                    int l = luminance(px[i]);
                    px[i] = Color.argb(Color.alpha(px[i]), l, l, l);
                }
                break;
            case ImageFilter.FILTER_TYPE_BLACK_WHITE: {
                int[] gray = new int[px.length];
                for (int i = 0; i < px.length; i++) {
                    gray[i] = luminance(px[i]);
                }
                int[] mean = boxBlur(gray, w, h, (int) Math.max(1, params[1]));
                double offset = params[0] * params[2];
                for (int i = 0; i < px.length; i++) {
                    int v = gray[i] < mean[i] - offset ? 0 : 255;
                    px[i] = Color.argb(Color.alpha(px[i]), v, v, v);
                }
                break;
            }
            case ImageFilter.FILTER_TYPE_SHARPEN: {
                int radius = (int) Math.max(1, Math.round(params[0] * 2));
                double amount = params[1] / 10;
                int[][] ch = new int[3][px.length];
                for (int i = 0; i < px.length; i++) {
                    ch[0][i] = Color.red(px[i]);
                    ch[1][i] = Color.green(px[i]);
                    ch[2][i] = Color.blue(px[i]);
                }
                int[][] blur = {boxBlur(ch[0], w, h, radius), boxBlur(ch[1], w, h, radius), boxBlur(ch[2], w, h, radius)};
                for (int i = 0; i < px.length; i++) {
                    px[i] = Color.argb(Color.alpha(px[i]),
                            clamp(ch[0][i] + (ch[0][i] - blur[0][i]) * amount),
                            clamp(ch[1][i] + (ch[1][i] - blur[1][i]) * amount),
                            clamp(ch[2][i] + (ch[2][i] - blur[2][i]) * amount));
                }
                break;
            }
            default:
                throw new IllegalArgumentException("filter type " + filterType);
        }
        dst.setPixels(px, 0, w, 0, 0, w, h);
    }

    /** Mean over the (2r+1)x(2r+1) square around each pixel, from an integral image. */
    private static int[] boxBlur(int[] v, int w, int h, int r) {
        long[] sum = new long[(w + 1) * (h + 1)];
        for (int y = 0; y < h; y++) {
            long row = 0;
            for (int x = 0; x < w; x++) {
                row += v[y * w + x];
                sum[(y + 1) * (w + 1) + x + 1] = sum[y * (w + 1) + x + 1] + row;
            }
        }
        int[] out = new int[v.length];
        for (int y = 0; y < h; y++) {
            int y0 = Math.max(0, y - r), y1 = Math.min(h, y + r + 1);
            for (int x = 0; x < w; x++) {
                int x0 = Math.max(0, x - r), x1 = Math.min(w, x + r + 1);
                long s = sum[y1 * (w + 1) + x1] - sum[y0 * (w + 1) + x1] - sum[y1 * (w + 1) + x0] + sum[y0 * (w + 1) + x0];
                out[y * w + x] = (int) (s / ((long) (x1 - x0) * (y1 - y0)));
            }
        }
        return out;
    }

    private static int luminance(int c) {
        return (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }
}
