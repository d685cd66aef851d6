package NorneZo;

import java.util.zip.CRC32;

/**
 * Byte helpers used by BTmanager when it builds print packets.
 */
public class Tools {

    /** Each byte as its unsigned value 0..255. */
    public static int[] byteTOInt(byte[] data) {
        int[] out = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = data[i] & 0xFF;
        }
        return out;
    }

    /** a followed by b in one new array. */
    public static byte[] mergeBytes(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /** The standard CRC-32 (as in zip) of the first len bytes. */
    public static long crc32(byte[] data, int len) {
        CRC32 crc = new CRC32();
        crc.update(data, 0, len);
        return crc.getValue();
    }
}
