package me.pqpo.smartcropperlib.utils;

import android.content.res.Resources;
import android.graphics.Point;
import android.util.Log;

public class CropUtils {
    private static final String TAG = "CropUtils";

    /**
     * Absolute slope |dy|/|dx|, never negative. A vertical pair yields Integer.MAX_VALUE, so it
     * passes any "slope at least" test. Example: (0,0) and (4,2) give 0.5.
     */
    public static double getPointsK(Point pointA, Point pointB) {
        if (pointA.x == pointB.x) {
            return Integer.MAX_VALUE;
        }
        return Math.abs(pointA.y * 1.0 - pointB.y) / Math.abs(pointA.x * 1.0 - pointB.x);
    }

    public static double getPointsDistance(Point pointA, Point pointB) {
        return getPointsDistance(pointA.x, pointA.y, pointB.x, pointB.y);
    }

    public static double getPointsDistance(float pointAX, float pointAY, float pointBX, float pointBY) {
        return Math.sqrt(Math.pow(pointAX - pointBX, 2) + Math.pow(pointAY - pointBY, 2));
    }

    /**
     * Returns the EXIF orientation in degrees (0, 90, 180 or 270). Returns 0 for null, malformed
     * or missing data.
     */
    public static int getOrientation(byte[] jpeg) {
        if (jpeg == null) {
            return 0;
        }

        int offset = 0;
        int length = 0;

        // Walk the JPEG markers.
        while (offset + 3 < jpeg.length && (jpeg[offset++] & 0xFF) == 0xFF) {
            int marker = jpeg[offset] & 0xFF;

            // Check if the marker is a padding.
            if (marker == 0xFF) {
                continue;
            }
            offset++;

            // Check if the marker is SOI or TEM.
            if (marker == 0xD8 || marker == 0x01) {
                continue;
            }
            // Check if the marker is EOI or SOS.
            if (marker == 0xD9 || marker == 0xDA) {
                break;
            }

            // Get the length and check if it is reasonable.
            length = pack(jpeg, offset, 2, false);
            if (length < 2 || offset + length > jpeg.length) {
                Log.e(TAG, "Invalid length");
                return 0;
            }

            // Break if the marker is EXIF in APP1.
            if (marker == 0xE1 && length >= 8 &&
                    pack(jpeg, offset + 2, 4, false) == 0x45786966 &&
                    pack(jpeg, offset + 6, 2, false) == 0) {
                // Skip the two length bytes and the six-byte "Exif" identifier with its two zero
                // bytes, so offset points at the TIFF header.
                offset += 8;
                length -= 8;
                break;
            }

            // Skip other markers.
            offset += length;
            length = 0;
        }

        // Parse the EXIF (TIFF) header.
        if (length > 8) {
            // Identify the byte order.
            int tag = pack(jpeg, offset, 4, false);
            if (tag != 0x49492A00 && tag != 0x4D4D002A) {
                Log.e(TAG, "Invalid byte order");
                return 0;
            }
            boolean littleEndian = (tag == 0x49492A00);

            // Get the offset and check if it is reasonable.
            int count = pack(jpeg, offset + 4, 4, littleEndian) + 2;
            if (count < 10 || count > length) {
                Log.e(TAG, "Invalid offset");
                return 0;
            }
            offset += count;
            length -= count;

            // Get the count and go through all the elements.
            count = pack(jpeg, offset - 2, 2, littleEndian);
            // Each IFD entry is 12 bytes: tag 2, type 2, count 4 and value 4. A short orientation
            // value sits at the start of the value field, 8 bytes in.
            while (count-- > 0 && length >= 12) {
                // Get the tag and check if it is orientation.
                tag = pack(jpeg, offset, 2, littleEndian);
                if (tag == 0x0112) {
                    int orientation = pack(jpeg, offset + 8, 2, littleEndian);
                    switch (orientation) {
                        case 1:
                            return 0;
                        case 3:
                            return 180;
                        case 6:
                            return 90;
                        case 8:
                            return 270;
                    }
                    Log.i(TAG, "Unsupported orientation");
                    return 0;
                }
                offset += 12;
                length -= 12;
            }
        }

        Log.i(TAG, "Orientation not found");
        return 0;
    }

    /**
     * Reads length bytes (2 or 4 here) as one number, reading backwards when little-endian.
     * Example: bytes 12 34 give 0x1234, or 0x3412 when little-endian.
     */
    private static int pack(byte[] bytes, int offset, int length,
                            boolean littleEndian) {
        int step = 1;
        if (littleEndian) {
            offset += length - 1;
            step = -1;
        }
        int value = 0;
        while (length-- > 0) {
            value = (value << 8) | (bytes[offset] & 0xFF);
            offset += step;
        }
        return value;
    }

    public static int dp2px(int dpValue) { 
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        final float scale = Resources.getSystem().getDisplayMetrics().density; 
        return (int) (dpValue * scale + 0.5f); 
  } 

}
