package NorneZo;

import LZO_Compress.LZOCompress;

/**
 * Compresses one row of print planes for BTmanager's packets.
 */
public class PrinterDataCore {

    /** The LZO1X-1 stream of data (decodable by any LZO1X decompressor). */
    public byte[] lzoCompressData(byte[] data) {
        // LZO1X worst case: input + input/16 + 64 + 3 bytes.
        byte[] dst = new byte[data.length + data.length / 16 + 64 + 3];
        int[] dstLen = new int[1];
        new LZOCompress().lzoCompressData(data, data.length, dst, dstLen, new byte[64000]);
        byte[] out = new byte[dstLen[0]];
        System.arraycopy(dst, 0, out, 0, out.length);
        return out;
    }
}
