// Stand-in for utils.ErrorDiffusion_New of the HPRT printer SDK jar (not served by any reachable
// registry): only the members this app calls. It keeps the ErrorDiffusion members (dithering,
// Laplacian sharpening, gamma correction, same behaviour) and adds the two "_New" variants.
package utils;

public class ErrorDiffusion_New extends ErrorDiffusion {

    /** GammaCorrectiom with its own histogram buffer. */
    public static void GammaCorrectiom_New(byte[] src, int w, int h, byte mode, float gamma, byte[] dst,
                                           int histProt, double[] curve) {
        GammaCorrectiom(src, w, h, mode, gamma, dst, histProt, curve, new double[256]);
    }

    /**
     * Sharpens src (Laplacian, distance 1, amount contrast / 16; 0 leaves it unchanged) and
     * dithers the result into dst as PrtErrorDiffusionOrders does, carrying the error in errBuf
     * (at least w * h entries).
     */
    public void SharpLaplacianCl_New(byte[] dst, byte[] src, int w, int h, float contrast, int levels,
                                     double[] odTab, int[] lineTab, float[] errBuf) {
        byte[] sharp = new byte[w * h];
        sharpen(src, sharp, w, h, 1, contrast / 16f);
        float[] err = errBuf != null && errBuf.length >= w * h ? errBuf : new float[w * h];
        diffuse(sharp, w, h, dst, levels, odTab, lineTab, err);
    }
}
