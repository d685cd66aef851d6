/*
 * Recognises and decodes byte frames read from a printer: version, state and power replies are
 * detected by fixed byte signatures, either at fixed offsets or by scanning the whole buffer.
 * State bytes are split into bits with Utils.intFromByteByIndex and mapped to PrinterStateEnum
 * according to the print mode and ribbon setting read from BTPrinterManager's PrintConfig. Power
 * readings become a percentage in two ways: getPrinterPower maps one raw value linearly between
 * 9900 and 12000, while convertToPercentage smooths readings with a five-sample moving average and
 * ignores sudden jumps. Both keep their results in static fields, so each answer depends on
 * earlier calls.
 */
package com.milavel.utils;

import com.milavel.BTPrinterManager;
import com.milavel.config.PrintConfig;
import com.milavel.enumdata.PrinterStateEnum;
import com.milavel.enumdata.RT12PrintModeEnum;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReadPrinterDataUtils {

    /**
     * Raw power value treated as full; the same bound appears as a literal in getPrinterPower and
     * as MAX_VOLTAGE.
     */
    public static final int Max_Power_Const = 12000;
    public static final int Min_Power_Const = 9900;

    /**
     * Last percentage computed by getPrinterPower; it starts at 100, so a call before any power
     * frame reports full.
     */
    private static int mPercent = 100;

    /**
     * Receives every percentage getPrinterPower computes.
     */
    private static CustomList customList = new CustomList(10);

    //解析打印机版本数据
    public static boolean isPrinterVersionData(byte[] data){
        // Null arrays and arrays shorter than 8 bytes are rejected, since the index reads go up
        // to offset 7.
        if (data == null || data.length < 8){
            return false;
        }
        // A version reply carries 0x51 0x78 0xA8 at offsets 5 to 7; containsVersionSequence looks
        // for the same three bytes anywhere.
        if (data[5] == 0x51 && data[6] == 0x78 && data[7] == (byte) 0xA8){
            return true;
        }
        return false;
    }

    //解析打印机状态数据
    public static boolean isPrinterStateData(byte[] data){
        if (data == null || data.length == 0){
            return false;
        }

        // A state reply starts with 0x10 0x04 0x04; containsStateSequence accepts this header at
        // any position.
        if (data[0] == 0x10 && data[1] == 0x04
                && data[2] == 0x04){
            return true;
        }
        return false;
    }

    //解析打印机电量

    public static boolean isPrinterPowerData(byte[] data){
        // The power signature sits at offsets 23 to 25, so at least 26 bytes are needed here;
        // getPrinterPower also reads offsets 26 and 27.
        if (data == null || data.length < 26){
            return false;
        }

        if (data[23] == 16 && data[24] == 4
                && data[25] == 5){
            return true;
        }
        return false;
    }
    /**
     * Byte 3 holds the status: 0x30 means overheated, while 0x20 and every other value report
     * normal.
     */
    public static PrinterStateEnum getPrinterState(byte[] data){
        if (data[3] == 0x30){
            return PrinterStateEnum.PrinterOverHot;//打印机过热
        }else if (data[3] == 0x20){
            return PrinterStateEnum.PrinterNormal;//打印机正常
        }
        return PrinterStateEnum.PrinterNormal;
    }

    /**
     * Bits of byte 3 are checked in priority order (overheat, cover, ribbon, paper), so a byte
     * with both the overheat and cover bits set reports PrinterOverHot.
     */
    public static PrinterStateEnum getRT12PrinterState(byte[] data){

        Utils.intFromByteByIndex(data[3],1);
        int bin2 = Utils.intFromByteByIndex(data[3],2);
        int bin3 = Utils.intFromByteByIndex(data[3],3);//纸是否用完,0用完，1正常
        int bin4 = Utils.intFromByteByIndex(data[3],4);//是否过热，0:正常，1：过热
        int bin5 = Utils.intFromByteByIndex(data[3],5);//碳带
        int bin6 = Utils.intFromByteByIndex(data[3],6);//是否上盖
        //热转印
        if (BTPrinterManager.getInstance().getPrintConfig().getRt12PrintModeEnum() == RT12PrintModeEnum.Hot_Transfer_Mode){
            if (bin4 == 1){
                return PrinterStateEnum.PrinterOverHot;//过热
            }else if (bin6 == 1){
                return PrinterStateEnum.PrinterCoverUp;//上盖
            }else if (bin5 == 1){
                return PrinterStateEnum.PrinterWithoutCarbonFrame;//碳带qw用完
            }else if (bin3 == 0){
                return PrinterStateEnum.PrinterWithoutPaper;//缺纸
            }else if (bin3 == 1 && bin2 != 1){
                return PrinterStateEnum.PrinterNormal;//正常
            }

        }
        //热敏打印模式
        if (BTPrinterManager.getInstance().getPrintConfig().getRt12PrintModeEnum() == RT12PrintModeEnum.Thermal_Mode){
            if (bin4 == 1){
                return PrinterStateEnum.PrinterOverHot;//过热
            }else if (bin6 == 1){
                return PrinterStateEnum.PrinterCoverUp;//上盖
            }else if (bin5 == 1){
                //有碳带
                if (bin3 == 1){
                    return PrinterStateEnum.PrinterNormal;//有纸
                }else{
                    return PrinterStateEnum.PrinterWithoutPaper;//缺纸
                }
            }else if (bin5 == 0){

                //没有碳带，并且有碳带可以打印
                if (BTPrinterManager.getInstance().getPrintConfig().getRt12ThermalModeRibbonMode() == PrintConfig.RT12ThermalModeRibbonMode.With_Ribbon_Can_Print){
                    if (bin3 == 1){
                        return PrinterStateEnum.PrinterNormal;//有纸
                    }else{
                        return PrinterStateEnum.PrinterWithoutPaper;//缺纸
                    }
                }
                //无碳带不可以打印，返回状态提示
                return PrinterStateEnum.PrinterThermalModeHaveCarbonFrame;//缺碳带
           }
        }


        // Reached when the mode is neither hot transfer nor thermal, or when no hot transfer
        // branch matched.
        return PrinterStateEnum.PrinterNormal;//正常
    }

    /**
     * Same rules as the array overload, applied to a status byte the caller has already taken out;
     * keep both in step when changing state handling.
     */
    public static PrinterStateEnum getRT12PrinterState(byte data){
        Utils.intFromByteByIndex(data,1);
        int bin2 = Utils.intFromByteByIndex(data,2);
        int bin3 = Utils.intFromByteByIndex(data,3);//纸是否用完,0用完，1正常
        int bin4 = Utils.intFromByteByIndex(data,4);//是否过热，0:正常，1：过热
        int bin5 = Utils.intFromByteByIndex(data,5);//碳带
        int bin6 = Utils.intFromByteByIndex(data,6);//是否上盖
        //热转印
        if (BTPrinterManager.getInstance().getPrintConfig().getRt12PrintModeEnum() == RT12PrintModeEnum.Hot_Transfer_Mode){
            if (bin4 == 1){
                return PrinterStateEnum.PrinterOverHot;//过热
            }else if (bin6 == 1){
                return PrinterStateEnum.PrinterCoverUp;//上盖
            }else if (bin5 == 1){
                return PrinterStateEnum.PrinterWithoutCarbonFrame;//碳带qw用完
            }else if (bin3 == 0){
                return PrinterStateEnum.PrinterWithoutPaper;//缺纸
            }else if (bin3 == 1 && bin2 != 1){
                return PrinterStateEnum.PrinterNormal;//正常
            }

        }
        //热敏打印模式
        if (BTPrinterManager.getInstance().getPrintConfig().getRt12PrintModeEnum() == RT12PrintModeEnum.Thermal_Mode){
            if (bin4 == 1){
                return PrinterStateEnum.PrinterOverHot;//过热
            }else if (bin6 == 1){
                return PrinterStateEnum.PrinterCoverUp;//上盖
            }else if (bin5 == 1){
                //有碳带
                if (bin3 == 1){
                    return PrinterStateEnum.PrinterNormal;//有纸
                }else{
                    return PrinterStateEnum.PrinterWithoutPaper;//缺纸
                }
            }else if (bin5 == 0){

                //没有碳带，并且有碳带可以打印
                if (BTPrinterManager.getInstance().getPrintConfig().getRt12ThermalModeRibbonMode() == PrintConfig.RT12ThermalModeRibbonMode.With_Ribbon_Can_Print){
                    if (bin3 == 1){
                        return PrinterStateEnum.PrinterNormal;//有纸
                    }else{
                        return PrinterStateEnum.PrinterWithoutPaper;//缺纸
                    }
                }
                //无碳带不可以打印，返回状态提示
                return PrinterStateEnum.PrinterThermalModeHaveCarbonFrame;//缺碳带
            }
        }


        return PrinterStateEnum.PrinterNormal;//正常
    }

    /**
     * When the 23 to 25 signature is present, bytes 26 and 27 form a big-endian reading, so the
     * array needs at least 28 bytes.
     */
    public static int getPrinterPower(byte[] data){
        if (data[23] == 16 && data[24] == 4
                && data[25] == 5){
            int val = bytesToInt2(new byte[]{data[26],data[27]},0);
            if(val > 12000) {
                mPercent = 100;
            } else if(val >= 9900 && val <= 12000) {
                // Integer division truncates: 10950 gives 1050 * 100 / 2100 = 50, and 10000 gives
                // 10000 / 2100 = 4.
                mPercent = (val - 9900) * 100 / 2100;
            } else if(val < 9900) {
                mPercent = 0;
            }
            customList.add(mPercent);
        }
        // Without the signature the previous percentage is returned unchanged.
        return mPercent;
    }


    public static int bytesToInt2(byte[] src, int offset) {
        // Masking each byte with 0xFF stops sign extension, so {0x2E, 0xE0} gives 0x2EE0 = 12000
        // rather than a negative value.
        return (src[offset] & 0xFF) << 8 | (src[offset + 1] & 0xFF);
    }

    public static byte[] getPrimaryPowerData(byte[] data,byte[] target){
        byte[] result = new byte[0];
        // indexOf only returns an index after reading the byte at index + 5, so the 6-byte copy
        // below always fits; with no match an empty array is returned.
        int index = indexOf(data,target);
        if (index != -1){
            result = subarray(data,index,6);
        }
        return result;
    }

    public static byte[] subarray(byte[] array, int start, int length) {
        // Rejects null, negative values and ranges running past the end with
        // IllegalArgumentException instead of an index error from arraycopy.
        if (array == null || start < 0 || length < 0 || start + length > array.length) {
            throw new IllegalArgumentException("Invalid input parameters");
        }

        byte[] subarray = new byte[length];
        System.arraycopy(array, start, subarray, 0, length);
        return subarray;
    }

    /**
     * The first reading is always accepted; later a reading more than 80 away from the last
     * accepted raw value is ignored and the previous percentage returned. An accepted reading
     * joins a window of at most five, and the result is (average − 9900) / 2100 × 100 clamped to
     * 0..100; for example a window {10900, 11000} averages 10950 and gives 50.0.
     */
    public static double convertToPercentage(double value) {
        if (isFirstReading) {
            voltageWindow.add(value);
            isFirstReading = false;
            if (voltageWindow.size() > WINDOW_SIZE) {
                voltageWindow.removeFirst();
            }
            double sum = 0;
            for (double v : voltageWindow) {
                sum += v;
            }
            double avg = sum / voltageWindow.size();
            lastValidPercentage = (avg - MIN_VOLTAGE) / (MAX_VOLTAGE - MIN_VOLTAGE) * 100;
            lastVoltage = value;
            if (lastValidPercentage < 0) {
                lastValidPercentage = 0;
            } else if (lastValidPercentage > 100) {
                lastValidPercentage = 100;
            }
            return lastValidPercentage;
        } else {
            // After five readings in a row were ignored, the next one is taken whatever its size,
            // so a real level change is followed instead of being rejected indefinitely.
            if (consecutiveDiscardCount >= 5) {
                voltageWindow.add(value);
                if (voltageWindow.size() > WINDOW_SIZE) {
                    voltageWindow.removeFirst();
                }
                double sum = 0;
                for (double v : voltageWindow) {
                    sum += v;
                }
                double avg = sum / voltageWindow.size();
                lastValidPercentage = (avg - MIN_VOLTAGE) / (MAX_VOLTAGE - MIN_VOLTAGE) * 100;
                lastVoltage = value;
                if (lastValidPercentage < 0) {
                    lastValidPercentage = 0;
                } else if (lastValidPercentage > 100) {
                    lastValidPercentage = 100;
                }
                // Resetting here makes the next jump need another five ignored readings before it
                // is forced in.
                consecutiveDiscardCount = 0;
                return lastValidPercentage;
            } else {
                // lastVoltage is the latest accepted raw reading, not the window average, so the
                // jump is measured against that single value.
                if (Math.abs(value - lastVoltage) > 80) {
                    consecutiveDiscardCount++;
                    return lastValidPercentage;
                } else {
                    // Only consecutive rejections count toward the forced acceptance, so an
                    // accepted reading clears the count.
                    consecutiveDiscardCount = 0;
                    voltageWindow.add(value);
                    if (voltageWindow.size() > WINDOW_SIZE) {
                        voltageWindow.removeFirst();
                    }
                    double sum = 0;
                    for (double v : voltageWindow) {
                        sum += v;
                    }
                    double avg = sum / voltageWindow.size();
                    lastValidPercentage = (avg - MIN_VOLTAGE) / (MAX_VOLTAGE - MIN_VOLTAGE) * 100;
                    lastVoltage = value;
                    if (lastValidPercentage < 0) {
                        lastValidPercentage = 0;
                    } else if (lastValidPercentage > 100) {
                        lastValidPercentage = 100;
                    }
                    return lastValidPercentage;
                }
            }
        }
    }

    private static final double MIN_VOLTAGE = 9900.0;
    private static final double MAX_VOLTAGE = 12000.0;
    private static final int WINDOW_SIZE = 5;

    /**
     * Most recent accepted readings, oldest at the head; trimmed to WINDOW_SIZE after each add.
     */
    private static LinkedList<Double> voltageWindow = new LinkedList<>();
    /**
     * Returned unchanged whenever a reading is ignored; 0 until the first call.
     */
    private static double lastValidPercentage = 0.0;
    private static double lastVoltage = 0.0;
    private static int consecutiveDiscardCount = 0;
    /**
     * True only until the first call of convertToPercentage.
     */
    private static boolean isFirstReading = true;

    public static String getPrinterVersion(byte[] data){
        // Decodes six bytes from offset 14 with the platform default charset, so the array needs
        // at least 20 bytes.
        return new String(data,14,6);
    }

    /**
     * Returns true for every input, whatever the frame holds.
     */
    public static boolean printDone(byte[] data){

        if (data[0] == 0x10 && data[1] == 0x04
        && data[2] == 0x06){
            Utils.convertToBinary(data[3]);
            Utils.intFromByteByIndex(data[3],1);
        }

        return true;

    }
    /**
     * On a full match of target at i, the byte at i + 4 must be 0xAA and a byte must follow the
     * target; that following byte is returned. The not-found result -1 is the same value as a
     * returned 0xFF byte.
     */
    public static byte findNextByte(byte[] array, byte[] target) {
        if (array == null || target == null || array.length == 0 || target.length == 0) {
            return -1;
        }

        for (int i = 0; i <= array.length - target.length; i++) {
            boolean found = true;
            if (array[i] == target[0]) {
                for (int j = 1; j < target.length; j++) {
                    if (array[i + j] != target[j]) {
                        found = false;
                        break;
                    }
                }

                if (found && array[i + 4] == (byte)0xAA && i + target.length < array.length) {
                    return array[i + target.length];// 返回下一个IDX
                }
            }
        }
        return -1;
    }

    public static boolean containsSequence(byte[] array) {
        // The first three bytes are the header printDone tests at offset 0.
        byte[] target = new byte[]{0x10, 0x04, 0x06, 0x01, (byte) 0xAA};

        if (array == null || array.length == 0 || target.length == 0) {
            return false;
        }

        for (int i = 0; i <= array.length - target.length; i++) {
            if (array[i] == target[0]) {
                boolean found = true;
                for (int j = 1; j < target.length; j++) {
                    if (array[i + j] != target[j]) {
                        found = false;
                        break;
                    }
                }
                if (found) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the first position where target matches and the byte five places after the match
     * start is 0xAA; matches without that marker are skipped. The arrays must not be null.
     */
    private static int indexOf(byte[] array, byte[] target) {
        for (int i = 0; i <= array.length - target.length; i++) {
            boolean match = true;
            for (int j = 0; j < target.length; j++) {
                if (array[i + j] != target[j]) {
                    match = false;
                    break;
                }
            }
            if (match) {
                if (array[i + 5] == (byte) 0xaa) {
                    return i;
                }
            }
        }
        return -1;
    }


    //读取目标序列后的两个字节
    public static int findAndExtract(byte[] array, byte[] target) {
        // The two bytes right after the marked match are read big-endian, giving 0 to 65535, for
        // example 0x01 0x2C gives 300; -1 means no marked match or fewer than two bytes after it.
        int index = indexOf(array, target);

        if (index != -1 && index + target.length + 2 <= array.length) {
            byte[] extracted = new byte[2];
            System.arraycopy(array, index + target.length, extracted, 0, 2);
            return bytesToInt(extracted);
        }

        return -1;
    }


    private static int bytesToInt(byte[] bytes) {
        // Same big-endian combination as bytesToInt2 with offset 0.
        return ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
    }

    public static String findAndExtract(byte[] array) {

        byte[] versionPrefix = new byte[]{0x51, 0x78, (byte) 0xA8};
        try {
            // Any exception, such as a null array or a buffer too short for the marker check, is
            // swallowed and the method returns null.
            int index = indexOfSequence(array, versionPrefix);
            // 确保找到了序列
            if (index != -1 && index + 5 < array.length) {
                byte[] extracted = new byte[6];
                // The six version bytes start nine bytes after the prefix; because indexOfSequence
                // read the byte at index + 17, this copy always fits.
                System.arraycopy(array, index + 9, extracted, 0, 6);
                return bytesToString(extracted);
            }
        } catch (Exception e) {

        }
        return null;
    }

    public static boolean isValidVersion(String input) {
        String times = "^V\\d+(\\.\\d+){0,2}$";
        Pattern pattern = Pattern.compile(times);
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }

    private static int indexOfSequence(byte[] array, byte[] versionPrefix) {
        for (int i = 0; i <= array.length - versionPrefix.length; i++) {
            boolean match = true;
            for (int j = 0; j < versionPrefix.length; j++) {
                if (array[i + j] != versionPrefix[j]) {
                    match = false;
                    break;
                }
            }
            if (match) {
                // A prefix match counts only when the byte 17 places after its start is 0xFF.
                if (array[i + 17] == (byte) 0xFF) {
                    return i;
                }
            }
        }
        return -1;
    }

    private static String bytesToString(byte[] bytes) {
        return new String(bytes);
    }





    /**
     * Unlike isPrinterStateData, the 0x10 0x04 0x04 header may sit at any position.
     */
    public static boolean containsStateSequence(byte[] array) {
        byte[] target = new byte[]{0x10, 0x04, 0x04};

        if (array == null || array.length == 0 || target.length == 0) {
            return false;
        }

        // The upper bound keeps i + j inside the array for every j, so short arrays simply return
        // false.
        for (int i = 0; i <= array.length - target.length; i++) {
            if (array[i] == target[0]) {
                boolean found = true;
                for (int j = 1; j < target.length; j++) {
                    if (array[i + j] != target[j]) {
                        found = false;
                        break;
                    }
                }
                if (found) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Finds the version prefix anywhere, without the 0xFF marker that indexOfSequence also
     * requires.
     */
    public static boolean containsVersionSequence(byte[] array) {
        byte[] target = new byte[]{0x51, 0x78, (byte) 0xA8};

        if (array == null || array.length == 0 || target.length == 0) {
            return false;
        }

        for (int i = 0; i <= array.length - target.length; i++) {
            if (array[i] == target[0]) {
                boolean found = true;
                for (int j = 1; j < target.length; j++) {
                    if (array[i + j] != target[j]) {
                        found = false;
                        break;
                    }
                }
                if (found) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Looks anywhere for the header that isPrinterPowerData expects at offset 23.
     */
    public static boolean containsPowerSequence(byte[] array) {
        byte[] target = new byte[]{0x10, 0x04, 0x05};

        if (array == null || array.length == 0 || target.length == 0) {
            return false;
        }

        for (int i = 0; i <= array.length - target.length; i++) {
            if (array[i] == target[0]) {
                boolean found = true;
                for (int j = 1; j < target.length; j++) {
                    if (array[i + j] != target[j]) {
                        found = false;
                        break;
                    }
                }
                if (found) {
                    return true;
                }
            }
        }

        return false;
    }
}
