// Stand-in for utils.ErrorDiffusion of the HPRT printer SDK jar (not served by any reachable
// registry): only the members this app calls.
// Images are 8-bit gray, one byte per dot, row after row (0 = black, 255 = white).
package utils;

public class ErrorDiffusion {

    /**
     * Error-diffusion dithering of src into a gray image with {@code levels} tones, written to dst.
     * odTab[k] is the optical density the printer reaches at level k (ascending, level 0 the
     * lightest); the brightness of level k is taken as 10^-od, scaled so level 0 is 255 and the
     * last level 0. Each dot takes the level whose brightness is nearest to its value plus the
     * carried error, and dst gets lineOdToOrder[k], the gray code of that level. The error is
     * spread Floyd-Steinberg style (7/16, 3/16, 5/16, 1/16), rows are scanned in serpentine order.
     */
    public void PrtErrorDiffusionOrders(byte[] src, int w, int h, byte[] dst, int levels,
                                        double[] odTab, int[] lineOdToOrder) {
        diffuse(src, w, h, dst, levels, odTab, lineOdToOrder, new float[w * h]);
    }

    /**
     * Laplacian sharpening of src into dst: dst = src + amount * (4 * centre - the four
     * neighbours at the given distance), with amount = strength / 16, clamped to 0..255. Dots
     * nearer than the distance to the border are copied unchanged.
     */
    public void SharpLaplacianCl(byte[] src, byte[] dst, int w, int h, int distance, int strength) {
        sharpen(src, dst, w, h, distance, strength / 16f);
    }

    /**
     * Gamma correction of src into dst. With histProt > 0, the darkest and lightest histProt per
     * mille of the dots are clipped first and the rest stretched to 0..255 (buf, 256 entries, holds
     * the histogram). Then v = (v / 255)^gamma; with mode 1 the result goes through the tone curve
     * (its entries are the outputs, 0..1, at the inputs 0, 1/(n-1), ..., 1, joined linearly).
     */
    public static void GammaCorrectiom(byte[] src, int w, int h, byte mode, float gamma, byte[] dst,
                                       int histProt, double[] curve, double[] buf) {
        int n = w * h;
        double[] hist = buf != null && buf.length >= 256 ? buf : new double[256];
        java.util.Arrays.fill(hist, 0, 256, 0);
        for (int i = 0; i < n; i++) {
            hist[src[i] & 0xFF]++;
        }
        int lo = 0;
        int hi = 255;
        if (histProt > 0 && n > 0) {
            double clip = n * histProt / 1000.0;
            double acc = 0;
            while (lo < 255 && acc + hist[lo] <= clip) {
                acc += hist[lo++];
            }
            acc = 0;
            while (hi > lo && acc + hist[hi] <= clip) {
                acc += hist[hi--];
            }
        }
        int[] lut = new int[256];
        for (int v = 0; v < 256; v++) {
            double x = hi > lo ? (v - lo) / (double) (hi - lo) : v / 255.0;
            x = Math.max(0, Math.min(1, x));
            if (gamma > 0) {
                x = Math.pow(x, gamma);
            }
            if (mode == 1 && curve != null && curve.length >= 2) {
                double pos = x * (curve.length - 1);
                int k = Math.min((int) pos, curve.length - 2);
                double f = pos - k;
                x = curve[k] + (curve[k + 1] - curve[k]) * f;
            }
            lut[v] = (int) Math.round(Math.max(0, Math.min(1, x)) * 255);
        }
        for (int i = 0; i < n; i++) {
            dst[i] = (byte) lut[src[i] & 0xFF];
        }
    }

    static void sharpen(byte[] src, byte[] dst, int w, int h, int d, float amount) {
        if (d < 1) {
            d = 1;
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int c = src[i] & 0xFF;
                if (amount == 0 || x < d || y < d || x >= w - d || y >= h - d) {
                    dst[i] = (byte) c;
                    continue;
                }
                int lap = 4 * c - (src[i - d] & 0xFF) - (src[i + d] & 0xFF)
                        - (src[i - d * w] & 0xFF) - (src[i + d * w] & 0xFF);
                int v = Math.round(c + amount * lap);
                dst[i] = (byte) Math.max(0, Math.min(255, v));
            }
        }
    }

    static void diffuse(byte[] src, int w, int h, byte[] dst, int levels, double[] odTab,
                        int[] lineOdToOrder, float[] err) {
        int count = Math.max(2, Math.min(levels, Math.min(odTab.length, lineOdToOrder.length)));
        double top = Math.pow(10, -odTab[0]);
        double bottom = Math.pow(10, -odTab[count - 1]);
        float[] tone = new float[count];
        for (int k = 0; k < count; k++) {
            tone[k] = (float) (255 * (Math.pow(10, -odTab[k]) - bottom) / (top - bottom));
        }
        java.util.Arrays.fill(err, 0, w * h, 0f);
        for (int y = 0; y < h; y++) {
            boolean leftToRight = (y & 1) == 0;
            int dir = leftToRight ? 1 : -1;
            for (int step = 0; step < w; step++) {
                int x = leftToRight ? step : w - 1 - step;
                int i = y * w + x;
                float v = (src[i] & 0xFF) + err[i];
                int best = 0;
                float bestDist = Math.abs(v - tone[0]);
                for (int k = 1; k < count; k++) {
                    float dist = Math.abs(v - tone[k]);
                    if (dist < bestDist) {
                        bestDist = dist;
                        best = k;
                    }
                }
                dst[i] = (byte) lineOdToOrder[best];
                float e = v - tone[best];
                int xn = x + dir;
                int xp = x - dir;
                if (xn >= 0 && xn < w) {
                    err[i + dir] += e * 7 / 16;
                }
                if (y + 1 < h) {
                    int below = i + w;
                    if (xp >= 0 && xp < w) {
                        err[below - dir] += e * 3 / 16;
                    }
                    err[below] += e * 5 / 16;
                    if (xn >= 0 && xn < w) {
                        err[below + dir] += e * 1 / 16;
                    }
                }
            }
        }
    }
}
