package com.drarilor.bt.utils;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

/**
 * Byte/string helpers of the Bluetooth printer layer.
 */
public class StringUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** Upper-case hex of the bytes, two digits per byte, no separator ("1B40"). Null gives "". */
    public static String Bytes2HexString(byte[] b) {
        if (b == null) {
            return "";
        }
        char[] out = new char[b.length * 2];
        for (int i = 0; i < b.length; i++) {
            out[i * 2] = HEX[(b[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[b[i] & 0x0F];
        }
        return new String(out);
    }

    /** The ASCII bytes of a command text (e.g. "120 80 0 0 " or "\r\n"). */
    public static byte[] String2hex(String s) {
        if (s == null) {
            return new byte[0];
        }
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    /** a followed by b in one new array; a null part counts as empty. */
    public static byte[] byteMerger(byte[] a, byte[] b) {
        if (a == null) {
            a = new byte[0];
        }
        if (b == null) {
            b = new byte[0];
        }
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /** True on HarmonyOS: its com.huawei.system.BuildEx.getOsBrand() answers "harmony". */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildEx.getMethod("getOsBrand");
            Object brand = getOsBrand.invoke(buildEx);
            return brand != null && "harmony".equals(brand.toString().toLowerCase());
        } catch (Throwable e) {
            return false;
        }
    }
}
