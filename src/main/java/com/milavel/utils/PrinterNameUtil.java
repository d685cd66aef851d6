/*
 * Tells whether a printer name begins with one of seven fixed model prefixes. The name must not be
 * null, because startsWith is called on it directly.
 */
package com.milavel.utils;

public class PrinterNameUtil {

    public static boolean startWithName(String name){
        return name.startsWith("JXT800R09")
                || name.startsWith("ThermalPrinter09")
                || name.startsWith("ThermalPrinter03D")
                || name.startsWith("JXM800R08")
                || name.startsWith("JP800R03D")
                || name.startsWith("JXD800R03")
                || name.startsWith("JX800R03T");
    }
}
