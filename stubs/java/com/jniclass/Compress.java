// Stand-in for the printer vendor's native "jniclass" library (libCompress, JNI, not served by any
// reachable registry): only the members this app calls.
//
// Raster encoders. Their input is the 1-bit raster from imaging.BitmapConverter (rows of
// bytesPerLine bytes, MSB = leftmost dot, 1 = black). The caller puts bytesPerLine, the row count
// and the encoded length in the command header, so the encoded stream carries neither.
//
// Encoding used by all four encoders: PackBits (the TIFF/Macintosh run-length scheme), lossless:
//   control byte n (signed), then
//     n = 0..127    : n+1 literal bytes follow
//     n = -1..-127  : one byte follows, repeated 1-n times (2..128)
//     n = -128      : never written
//   decoding runs until bytesPerLine * rows bytes have been produced.
// codeLihu, codeTSPL, codeCPCL: the PackBits stream alone.
// codeESC: a 2-byte big-endian checksum (sum of the raw raster bytes, modulo 65536) followed by the
// PackBits stream. printBitmapEscLegacy strips those two bytes for firmware that takes the bare
// stream.
//
// analysisData: the printer authenticity handshake. The real answer needs the vendor's secret key,
// which is not available, and the handshake stays in force: this stand-in never computes a
// matching answer. It returns 16 fresh random bytes (callers index 16 bytes, so a shorter array or
// null would crash them) that are independent of the challenge, so a printer's reply matches only
// by chance; byte 0 (the only byte the SPP path compares) is also never 0x00, 0xFF, the challenge's
// first byte or its complement, so a printer that echoes the challenge, its complement or a blank
// answer always fails. The callers then report the failed connection with their own messages.
package com.jniclass;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;

public class Compress {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static byte[] codeESC(byte[] raw) {
        byte[] packed = packBits(raw);
        int sum = 0;
        for (byte b : raw) {
            sum = (sum + (b & 0xFF)) & 0xFFFF;
        }
        byte[] out = new byte[packed.length + 2];
        out[0] = (byte) (sum >> 8);
        out[1] = (byte) sum;
        System.arraycopy(packed, 0, out, 2, packed.length);
        return out;
    }

    public static byte[] codeTSPL(byte[] raw) {
        return packBits(raw);
    }

    public static byte[] codeCPCL(byte[] raw) {
        return packBits(raw);
    }

    public static byte[] codeLihu(byte[] raw) {
        return packBits(raw);
    }

    /** See the file comment: never the printer's expected answer. */
    public static byte[] analysisData(byte[] challenge) {
        byte[] answer = new byte[16];
        RANDOM.nextBytes(answer);
        int first = challenge != null && challenge.length > 0 ? challenge[0] & 0xFF : 0;
        int b0 = answer[0] & 0xFF;
        while (b0 == 0x00 || b0 == 0xFF || b0 == first || b0 == (~first & 0xFF)) {
            b0 = RANDOM.nextInt(256);
        }
        answer[0] = (byte) b0;
        return answer;
    }

    private static byte[] packBits(byte[] in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(in.length + in.length / 128 + 1);
        int i = 0;
        while (i < in.length) {
            int run = 1;
            while (i + run < in.length && run < 128 && in[i + run] == in[i]) {
                run++;
            }
            if (run >= 2) {
                out.write(1 - run);
                out.write(in[i]);
                i += run;
                continue;
            }
            // Literal block: up to 128 bytes, stopping before a run of 2 or more equal bytes.
            int start = i;
            int len = 0;
            while (i < in.length && len < 128) {
                if (i + 1 < in.length && in[i + 1] == in[i]) {
                    break;
                }
                i++;
                len++;
            }
            if (len == 0) {
                continue;
            }
            out.write(len - 1);
            out.write(in, start, len);
        }
        return out.toByteArray();
    }
}
