package com.evredex.fxy.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Current date and time as text in the formats the screens show (Gregorian, ASCII digits).
 */
public class TimeUtils {

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /** e.g. 2024-03-05 14:07:09 */
    public static String getCurrentTime() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    /** e.g. 2024-03-05 */
    public static String getCurrentTimeDay() {
        return now("yyyy-MM-dd");
    }

    public static long getNowLongDate() {
        return System.currentTimeMillis();
    }

    /** millis since the epoch as e.g. 2024-03-05 14:07 */
    public static String formatTimeMinute(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    /** Date style 2: 2024-3-5 */
    public static String getDay() {
        return now("yyyy-M-d");
    }

    /** Date style 1: 2024年3月5日 */
    public static String getDay2() {
        return now("yyyy年M月d日");
    }

    /** Date style 4: 3-5 */
    public static String getMonth() {
        return now("M-d");
    }

    /** Date style 3: 3月5日 */
    public static String getMonth3() {
        return now("M月d日");
    }

    public static String getYear() {
        return now("yyyy");
    }

    public static String getMonthOnly() {
        return now("M");
    }

    public static String getDayOnly() {
        return now("d");
    }
}
