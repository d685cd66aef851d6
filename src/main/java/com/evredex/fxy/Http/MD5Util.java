/*
 * Computes MD5 digests as 32-character lower-case hex strings. getMD5WithSalt hashes two joined
 * strings, and ParamUtil uses it to sign request input.
 */
package com.evredex.fxy.Http;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    private static final char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    public static String getMD5(String str) {
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        byte strTemp[] = str.getBytes();
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte md[] = mdTemp.digest();
            char strChars[] = new char[md.length * 2];
            int k = 0;
            for (int i = 0; i < md.length; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int, so & 0xf keeps only the high nibble. For 0xA7
                // (-89), 0xFFFFFFA7 >>> 4 & 0xf = 0xA, which gives 'a' and then '7'.
                strChars[k++] = hexDigits[byte0 >>> 4 & 0xf];
                strChars[k++] = hexDigits[byte0 & 0xf];
            }

            return new String(strChars);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * lower-case MD5 of the two strings joined
     *
     * @param param  first part
     * @param secret second part
     *
     * @return string
     */
    public static String getMD5WithSalt(String param, String secret){
        // hexDigits is already lower case.
        return getMD5(param + secret).toLowerCase();
    }

}
