/*
 * Keeps a shared, changeable map from printer-name prefixes to print DPI, which starts with five
 * models. Names are matched by dropping their last five characters. For example, "JXM800R08" plus
 * a five-character suffix looks up "JXM800R08" and finds 203. Callers can add or remove entries,
 * or replace the whole map through the instance setter. Every method then sees the new contents,
 * because the map is one static field.
 */
package com.milavel.utils;

import java.util.HashMap;

public class PrinterDpiUtils {

    private static HashMap<String,Integer> dpiMap = new HashMap<>();
    static {
        dpiMap.put("TD-810-",300);
        dpiMap.put("TPD800R12P",300);
        dpiMap.put("TDN800R12P",300);
        dpiMap.put("JXM800R08",203);
        dpiMap.put("JXD800R08",203);
    }

    public static HashMap<String, Integer> getDpiMap() {
        return dpiMap;
    }

    public void setDpiMap(HashMap<String, Integer> dpiMap) {
        PrinterDpiUtils.dpiMap = dpiMap;
    }

    /**
     * Empty names and a DPI of 0 are ignored. Otherwise a new entry is added, or an existing one
     * is overwritten.
     */
    public static void putBtNameInDpiMap(String btName, int dpi){
        if (btName == null || btName.equals("")){
            return;
        }
        if (dpi == 0){
            return;
        }

        dpiMap.put(btName,dpi);
    }
    public static void removeBtNameFromDpiMap(String btName){
        if (btName == null || btName.equals("")){
            return;
        }

        if (dpiMap.get(btName) == null){
            return;
        }

        dpiMap.remove(btName);
    }


    public static  boolean is300Dpi(String btName){
        if (btName == null){
            return false;
        }

        // Names of five characters or fewer skip this check, and their lookup key becomes "".
        if (btName.length() > 5){
            if (dpiMap.get(removeLastFiveChars(btName)) == null){
                return false;
            }
        }

        Integer dpi = dpiMap.get(removeLastFiveChars(btName));
        return dpi != null && dpi == 300;
    }

    /**
     * True only for a 203 DPI entry, so "JXD800R08ABCDE" maps to 203 and returns true.
     */
    public static  boolean is200Dpi(String btName){
        if (btName == null){
            return false;
        }

        if (btName.length() > 5){
            if (dpiMap.get(removeLastFiveChars(btName)) == null){
                return false;
            }
        }

        Integer dpi = dpiMap.get(removeLastFiveChars(btName));
        return dpi != null && dpi == 203;

    }

    /**
     * Trims first, then drops five characters. A trimmed length of 5 or less gives "", so "ABCDE"
     * turns into "".
     */
    public static String removeLastFiveChars(String str) {
        str = str.trim();
        if (str != null && str.length() > 5) {
            return str.substring(0, str.length() - 5);
        }
        return "";
    }

}
