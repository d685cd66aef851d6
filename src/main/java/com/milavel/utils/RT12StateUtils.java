/*
 * Declares one static method that takes a printer group name and returns nothing.
 */
package com.milavel.utils;

public class RT12StateUtils {

    public static void statePage(String printerGroupName) {
    }
}
