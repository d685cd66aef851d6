/*
 * Two step tables turn a raw reading into one of twelve levels. They run from 100 down to 10 in
 * tens, then 5, then 2. calculatePercentageThree uses a higher scale than calculatePercentageTwo.
 */
package com.milavel.utils;

/**
 * Maps raw battery readings to a charge percentage.
 */
public class PrinterPowerUtil {

    /**
     * Thresholds are checked from the top, and the first one met wins. For example, 11500 misses
     * 11610 but meets 11460, so it gives 60.
     */
    public static int calculatePercentageThree(int batteryLevel) {
        if (batteryLevel >= 12180) return 100;
        if (batteryLevel >= 11940) return 90;
        if (batteryLevel >= 11760) return 80;
        if (batteryLevel >= 11610) return 70;
        if (batteryLevel >= 11460) return 60;
        if (batteryLevel >= 11370) return 50;
        if (batteryLevel >= 11310) return 40;
        if (batteryLevel >= 11220) return 30;
        if (batteryLevel >= 11040) return 20;
        if (batteryLevel >= 10350) return 10;
        if (batteryLevel >= 9000) return 5;
        return 2;
    }

    /**
     * For example, 7000 misses 7360 but meets 6900, so it gives 10. Any reading below 6000,
     * including a negative one, gives 2.
     */
    public static int calculatePercentageTwo(int batteryLevel) {
        if (batteryLevel >= 8120) return 100;
        if (batteryLevel >= 7960) return 90;
        if (batteryLevel >= 7840) return 80;
        if (batteryLevel >= 7740) return 70;
        if (batteryLevel >= 7640) return 60;
        if (batteryLevel >= 7580) return 50;
        if (batteryLevel >= 7540) return 40;
        if (batteryLevel >= 7480) return 30;
        if (batteryLevel >= 7360) return 20;
        if (batteryLevel >= 6900) return 10;
        if (batteryLevel >= 6000) return 5;
        return 2;
    }


}
