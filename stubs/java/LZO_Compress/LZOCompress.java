// Stand-in for LZO_Compress.LZOCompress of the HPRT printer SDK jar (not served by any reachable
// registry; org.anarres.lzo:lzo-core is not in the local Maven repository): only the members this
// app calls.
// lzoCompressData writes a standard LZO1X-1 stream (greedy matcher with a hash of the next four
// bytes, M2/M3/M4 matches, offsets up to 0xBFFF, ending with the 0x11 0x00 0x00 end marker) that
// any LZO1X decompressor (lzo1x_decompress of liblzo2, the Linux kernel's, ...) restores exactly.
package LZO_Compress;

public class LZOCompress {
    private static final int D_BITS = 14;
    private static final int M2_MAX_LEN = 8;
    private static final int M2_MAX_OFFSET = 0x0800;
    private static final int M3_MAX_LEN = 33;
    private static final int M3_MAX_OFFSET = 0x4000;
    private static final int M4_MAX_LEN = 9;
    private static final int M4_MAX_OFFSET = 0xBFFF;

    /**
     * Compresses src[0..srcLen) into dst and stores the compressed length in dstLenOut[0]. Returns
     * 0 (LZO_E_OK). workmem is not needed by this implementation. Data that does not shrink enough
     * to fit in dst throws ArrayIndexOutOfBoundsException, as the native code would overrun it.
     */
    public int lzoCompressData(byte[] src, int srcLen, byte[] dst, int[] dstLenOut, byte[] workmem) {
        byte[] out = new byte[srcLen + srcLen / 16 + 64 + 3];
        int outLen = compress(src, srcLen, out);
        if (outLen > dst.length) {
            throw new ArrayIndexOutOfBoundsException("LZO output of " + outLen + " bytes does not fit in "
                    + dst.length);
        }
        System.arraycopy(out, 0, dst, 0, outLen);
        dstLenOut[0] = outLen;
        return 0;
    }

    private static int le32(byte[] b, int i) {
        return (b[i] & 0xFF) | (b[i + 1] & 0xFF) << 8 | (b[i + 2] & 0xFF) << 16 | (b[i + 3] & 0xFF) << 24;
    }

    /** Writes the literal-run instruction for t literals and the literals themselves. */
    private static int literals(byte[] in, int ii, int t, byte[] out, int op, boolean first) {
        if (first && t <= 238) {
            out[op++] = (byte) (17 + t);
        } else if (t <= 3) {
            out[op - 2] |= (byte) t;
        } else if (t <= 18) {
            out[op++] = (byte) (t - 3);
        } else {
            int tt = t - 18;
            out[op++] = 0;
            while (tt > 255) {
                tt -= 255;
                out[op++] = 0;
            }
            out[op++] = (byte) tt;
        }
        System.arraycopy(in, ii, out, op, t);
        return op + t;
    }

    private static int compress(byte[] in, int inLen, byte[] out) {
        int op = 0;
        int ii = 0;
        if (inLen > 20) {
            int[] dict = new int[1 << D_BITS];
            java.util.Arrays.fill(dict, -1);
            int ipEnd = inLen - 20;
            int ip = 4;
            while (true) {
                if (ip >= ipEnd) {
                    break;
                }
                int dv = le32(in, ip);
                int h = (dv * 0x1824429d) >>> (32 - D_BITS);
                int mPos = dict[h];
                dict[h] = ip;
                if (mPos < 0 || ip - mPos > M4_MAX_OFFSET || le32(in, mPos) != dv) {
                    ip += 1 + ((ip - ii) >> 5);
                    continue;
                }
                int t = ip - ii;
                if (t != 0) {
                    op = literals(in, ii, t, out, op, op == 0);
                }
                int mLen = 4;
                while (ip + mLen < ipEnd && in[ip + mLen] == in[mPos + mLen]) {
                    mLen++;
                }
                int mOff = ip - mPos;
                ip += mLen;
                ii = ip;
                if (mLen <= M2_MAX_LEN && mOff <= M2_MAX_OFFSET) {
                    mOff -= 1;
                    out[op++] = (byte) (((mLen - 1) << 5) | ((mOff & 7) << 2));
                    out[op++] = (byte) (mOff >> 3);
                } else if (mOff <= M3_MAX_OFFSET) {
                    mOff -= 1;
                    if (mLen <= M3_MAX_LEN) {
                        out[op++] = (byte) (32 | (mLen - 2));
                    } else {
                        mLen -= M3_MAX_LEN;
                        out[op++] = 32;
                        while (mLen > 255) {
                            mLen -= 255;
                            out[op++] = 0;
                        }
                        out[op++] = (byte) mLen;
                    }
                    out[op++] = (byte) (mOff << 2);
                    out[op++] = (byte) (mOff >> 6);
                } else {
                    mOff -= 0x4000;
                    if (mLen <= M4_MAX_LEN) {
                        out[op++] = (byte) (16 | ((mOff >> 11) & 8) | (mLen - 2));
                    } else {
                        mLen -= M4_MAX_LEN;
                        out[op++] = (byte) (16 | ((mOff >> 11) & 8));
                        while (mLen > 255) {
                            mLen -= 255;
                            out[op++] = 0;
                        }
                        out[op++] = (byte) mLen;
                    }
                    out[op++] = (byte) (mOff << 2);
                    out[op++] = (byte) (mOff >> 6);
                }
            }
        }
        int t = inLen - ii;
        if (t > 0) {
            op = literals(in, ii, t, out, op, op == 0);
        }
        out[op++] = 16 | 1;
        out[op++] = 0;
        out[op++] = 0;
        return op;
    }
}
