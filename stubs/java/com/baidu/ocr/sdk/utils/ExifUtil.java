// Stand-in for Baidu OCR (com.baidu.ocr.sdk): only the members this app calls.
package com.baidu.ocr.sdk.utils;

import android.media.ExifInterface;

public class ExifUtil {

    private ExifUtil() {
    }

    /** Clockwise degrees an image must be turned to stand upright, from its EXIF orientation tag. */
    public static int exifToDegrees(int exifOrientation) {
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
