/*
 * Rate-limits repeated actions by comparing the wall-clock time with one shared timestamp. Each
 * method returns true only when at least its own gap (500, 1000, 3000 or 15000 ms) has passed
 * since the previous call to any of the four methods. Each call records the current time whether
 * it passes or not.
 */
package com.evredex.fxy.utils;

public class ClickUtils {
    /**
     * Shared by all four checks and starts at zero, so the first call of any method returns true.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static final int MIN_CLICK_DELAY_TIME_TOAST = 3000;
    private static final int MIN_CLICK_DELAY_TIME_TOAST15 = 15000;
    private static final int MIN_CLICK_DELAY_TIME_1000 = 1000;

    /**
     * Returns true when 500 ms or more have passed. For calls at 1000, 1300 and 1700 ms, the
     * second returns false and moves the stamp to 1300, so the third sees only 400 ms and also
     * fails.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        } else {
            flag = false;
        }
        // The stamp is updated even on a rejected call, so steady rapid taps keep failing until
        // there is a full quiet gap.
        lastClickTime = currentTime;
        return flag;
    }

    public static boolean isFastClickToast1000() {
        boolean flag = true;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME_1000) {
            flag = true;
        } else {
            flag = false;
        }
        lastClickTime = currentTime;
        return flag;
    }

    public static boolean isFastClickToast() {
        boolean flag = true;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME_TOAST) {
            flag = true;
        } else {
            flag = false;
        }
        lastClickTime = currentTime;
        return flag;
    }

    /**
     * Any shorter check called in between also resets this 15000 ms wait, because the stamp is
     * shared.
     */
    public static boolean isFastClickToast15() {
        boolean flag = true;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME_TOAST15) {
            flag = true;
        } else {
            flag = false;
        }
        lastClickTime = currentTime;
        return flag;
    }
}
