/*
 * Holds shared message codes, the app's storage root, and page and content sizes in pixels for
 * several paper formats at two resolutions. The sizes are plain static fields read by other
 * classes. Part of the 300dpi group is computed at class initialisation by
 * Utils.closestNumberDivisibleBy8.
 */
package com.milavel.utils;

import android.os.Environment;

public class Constant {
    /**
     * 网络心跳消息
     */
    public final static int MSG_NETHEARTBEATTHREAD_UPDATESTATUS = 100100;
    /**
     * 蓝牙心跳消息
     */
    public final static int MSG_BTHEARTBEATTHREAD_UPDATESTATUS = 100200;
    /**
     * USB心跳消息
     */
    public final static int MSG_USBHEARTBEATTHREAD_UPDATESTATUS = 100300;



    /**
     * Evaluated once when the class loads, from the external storage path; ConfigUtils builds its
     * file path from this value.
     */
    public final static String APP_ROOT_DIR = Environment.getExternalStorageDirectory().getPath() + "/com.printer.app";

    /**
     * These fields are static but not final, so any code may reassign them, and later reads see
     * the new value.
     */
    public static int PRINTER_MAX_CONTENT_WIDTH = 1600;

    public static int PRINTER_MAX_CONTENT_WIDTH_A4_200dpi = 1720;

    public static int PRINTER_18_MAX_CONTENT_WIDTH_A4_200dpi = 1664;
    public static int PRINTER_MAX_CONTENT_WIDTH_A4_300dpi = 2544;


    public static int PRINTER_200mm_CONTENT_WIDTH = 1600;

    public static int PRINTER_150mm_CONTENT_WIDTH = 1200;

    public static int PRINTER_100mm_CONTENT_WIDTH = 800;

    /**
     * Not every width here is a multiple of 8. If 1678 were passed to BitmapData as paperWidth,
     * 1678/8 would give 209 bytes, and the last 6 pixels of each row would be dropped.
     */
    public static int PRINTER_PAGE_TYPE_A4_WIDTH_200dpi = 1678;

    public static int PRINTER_PAGE_TYPE_A4_HEIGHT_200dpi = 2354;

    public static int PRINTER_18_PAGE_TYPE_A4_WIDTH_200dpi = 1664;

    public static int PRINTER_18_PAGE_TYPE_A4_HEIGHT_200dpi = 2352;

    public static int PRINTER_PAGE_TYPE_A5_WIDTH_200dpi = 1184;

    public static int PRINTER_PAGE_TYPE_A5_HEIGHT_200dpi = 1664;

    public static int PRINTER_PAGE_TYPE_A6_WIDTH_200dpi = 840;

    public static int PRINTER_PAGE_TYPE_A6_HEIGHT_200dpi = 1184;


    public static int PRINTER_PAGE_TYPE_B5_WIDTH_200dpi = 1408;

    public static int PRINTER_PAGE_TYPE_B5_HEIGHT_200dpi = 2000;




    public static int PRINTER_PAGE_TYPE_mm75_75_WIDTH_200dpi = 600;

    public static int PRINTER_PAGE_TYPE_mm75_75_HEIGHT_200dpi = 600;
    /**
     * 100 * 150
     */
    public static int PRINTER_PAGE_TYPE_mm102_152_WIDTH_200dpi = 816;
    public static int PRINTER_PAGE_TYPE_mm102_152_HEIGHT_200dpi = 1216;
    public static int PRINTER_PAGE_TYPE_Letter_WIDTH_200dpi = 1664;
    public static int PRINTER_PAGE_TYPE_Letter_HEIGHT_200dpi = 2352;




    public static int PRINTER_PAGE_TYPE_A4_WIDTH_300dpi = 2480;

    public static int PRINTER_PAGE_TYPE_A4_HEIGHT_300dpi = 3480;

    /**
     * These values come from a call rather than a literal, so they are set only when
     * Utils.closestNumberDivisibleBy8 runs during class initialisation, in declaration order.
     */
    public static int PRINTER_GENERA_PAGE_TYPE_A4_WIDTH_300dpi = Utils.closestNumberDivisibleBy8(2454.4);

    public static int PRINTER_GENERA_PAGE_TYPE_A4_HEIGHT_300dpi = Utils.closestNumberDivisibleBy8(3469.2000000000003);

    public static int PRINTER_PAGE_TYPE_A5_WIDTH_300dpi = Utils.closestNumberDivisibleBy8(1746.4);

    public static int PRINTER_PAGE_TYPE_A5_HEIGHT_300dpi = Utils.closestNumberDivisibleBy8(2478.0);

    public static int PRINTER_PAGE_TYPE_A6_WIDTH_300dpi = Utils.closestNumberDivisibleBy8(1239.0);

    public static int PRINTER_PAGE_TYPE_A6_HEIGHT_300dpi = Utils.closestNumberDivisibleBy8(1746.4);


    public static int PRINTER_PAGE_TYPE_mm75_75_WIDTH_300dpi = Utils.closestNumberDivisibleBy8(885.0);

    public static int PRINTER_PAGE_TYPE_mm75_75_HEIGHT_300dpi = Utils.closestNumberDivisibleBy8(885.0);

    public static int PRINTER_PAGE_TYPE_mm102_152_WIDTH_300dpi = Utils.closestNumberDivisibleBy8(1203.6000000000001);
    public static int PRINTER_PAGE_TYPE_mm102_152_HEIGHT_300dpi = Utils.closestNumberDivisibleBy8(1793.6000000000001);
    public static int PRINTER_PAGE_TYPE_B5_WIDTH_300dpi = Utils.closestNumberDivisibleBy8(2076.8);

    public static int PRINTER_PAGE_TYPE_B5_HEIGHT_300dpi = Utils.closestNumberDivisibleBy8(2950.0);

}
