package com.evredex.fxy.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Count formatting for the community screens.
 */
public class StringValidator {

    /**
     * Counts of 1000 and more as thousands with one decimal, e.g. "999" -> "999",
     * "1250" -> "1.2k", "23000" -> "23k". Empty or non-numeric text gives "0" or the text itself.
     */
    public static String numberToK(String number) {
        if (number == null || number.trim().isEmpty()) {
            return "0";
        }
        long n;
        try {
            n = Long.parseLong(number.trim());
        } catch (NumberFormatException e) {
            return number;
        }
        if (Math.abs(n) < 1000) {
            return String.valueOf(n);
        }
        BigDecimal k = new BigDecimal(n).divide(new BigDecimal(1000), 1, RoundingMode.DOWN).stripTrailingZeros();
        return k.toPlainString() + "k";
    }
}
