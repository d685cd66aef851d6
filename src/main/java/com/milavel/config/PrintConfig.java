/*
 * Collects printer settings: which Bluetooth names are accepted, the RT12 mode choices, automatic
 * state, version and power checks with their intervals, a wait time, and the bitmap-to-bytes
 * converter. The accepted-name table is not stored in this object. checkBtName,
 * getAvailableDevice, addBtToAvailable and removeFormAvailable all go through static
 * PrinterDpiUtils calls. Some setters return this for chaining and others return void, so a chain
 * has to end before a void setter.
 */
package com.milavel.config;

import android.graphics.Bitmap;

import com.milavel.converter.FloydBitmapConverter;
import com.milavel.enumdata.RT12PrintModeEnum;
import com.milavel.listener.BitmapAlgorithmConverter;
import com.milavel.utils.PrinterDpiUtils;

import java.util.HashMap;

public class PrintConfig {
    private RT12ThermalModeRibbonMode rt12ThermalModeRibbonMode;
    private PrinterNormalCheckType printerNormalCheckType;
    private RT12PrintModeEnum rt12PrintModeEnum;
    /**
     * Only the three enum settings are set here; the fields declared further down still get their
     * initializers first, because Java runs field initializers before the constructor body.
     */
    public PrintConfig() {
        rt12ThermalModeRibbonMode = RT12ThermalModeRibbonMode.With_Ribbon_No_Print;
        printerNormalCheckType = PrinterNormalCheckType.Check_Once;
        rt12PrintModeEnum = RT12PrintModeEnum.Hot_Transfer_Mode;

    }
    private int checkingTime = 5;
    private boolean isBTFilter = true;//if true, only Bluetooth names found in the dpi table are accepted.
    private boolean firstNormalCheckSwitch = true;
    /**
     * A name that is null, empty or under six characters fails before the filter flag is read, so
     * it is rejected even with isBTFilter off; with the filter off, every other name passes
     * without a table lookup.
     */
    public boolean checkBtName(String btName) {
        boolean devices = false;
        if (btName == null||btName.equals("")||btName.length()<6) {
            return false;
        }
        if (!isBTFilter) {
            return true;
        }
        // The lookup key is the name as returned by removeLastFiveChars, not the full name; a
        // missing key gives null and so false.
        Integer dpiInTheTable = PrinterDpiUtils.getDpiMap().get(PrinterDpiUtils.removeLastFiveChars(btName));
        if (dpiInTheTable != null) {
            devices = true;
        }
        return devices;
    }

    /**
     * Returns whatever getDpiMap returns, which is the same source checkBtName looks names up in.
     */
    public HashMap<String, Integer> getAvailableDevice() {
        return PrinterDpiUtils.getDpiMap();
    }

    public boolean isBTFilter() {
        return isBTFilter;
    }

    public void setBTFilter(boolean BTFilter) {
        isBTFilter = BTFilter;
    }

    public boolean isFirstNormalCheckSwitch() {
        return firstNormalCheckSwitch;
    }

    public void setFirstNormalCheckSwitch(boolean firstNormalCheckSwitch) {
        this.firstNormalCheckSwitch = firstNormalCheckSwitch;
    }

    private boolean isCoverUpWhenPrintingSuspend = true;
    public boolean isCoverUpWhenPrintingSuspend() {
        return isCoverUpWhenPrintingSuspend;
    }

    public void setCoverUpWhenPrintingSuspend(boolean coverUpWhenPrintingSuspend) {
        isCoverUpWhenPrintingSuspend = coverUpWhenPrintingSuspend;
    }
    /**
     * Delegates to PrinterDpiUtils; no field of this object changes.
     */
    public void addBtToAvailable(String BluetoothName, int dpi) {
        PrinterDpiUtils.putBtNameInDpiMap(BluetoothName, dpi);
    }

    public void removeFormAvailable(String BluetoothName) {
        PrinterDpiUtils.removeBtNameFromDpiMap(BluetoothName);
    }

    public int getCheckingTime() {
        return checkingTime;
    }

    /**
     * Returns void, unlike the RT12 and auto-check setters, so it cannot sit in the middle of a
     * chain.
     */
    public void setCheckingTime(int checkingTime) {
        this.checkingTime = checkingTime;
    }


    /**
     * Returns this so settings can be chained, e.g. new
     * PrintConfig().setRt12ThermalModeRibbonMode(mode).setAutoAdaptive(false).
     */
    public PrintConfig setRt12ThermalModeRibbonMode(RT12ThermalModeRibbonMode rt12ThermalModeRibbonMode) {
        this.rt12ThermalModeRibbonMode = rt12ThermalModeRibbonMode;
        return this;
    }

    public RT12ThermalModeRibbonMode getRt12ThermalModeRibbonMode() {
        return rt12ThermalModeRibbonMode;
    }

    public PrintConfig setPrinterNormalCheckType(PrinterNormalCheckType printerNormalCheckType) {
        this.printerNormalCheckType = printerNormalCheckType;
        return this;
    }

    public RT12PrintModeEnum getRt12PrintModeEnum() {
        return rt12PrintModeEnum;
    }

    public PrintConfig setRt12PrintModeEnum(RT12PrintModeEnum rt12PrintModeEnum) {
        this.rt12PrintModeEnum = rt12PrintModeEnum;
        return this;
    }

    public PrinterNormalCheckType getPrinterNormalCheckType() {
        return printerNormalCheckType;
    }

    /**
     * Check_Once is the default chosen in the constructor.
     */
    public enum PrinterNormalCheckType {
        Check_Once, Check_Repeatedly;

    }


    /**
     * With_Ribbon_No_Print is the default chosen in the constructor.
     */
    public enum RT12ThermalModeRibbonMode {
        With_Ribbon_Can_Print, With_Ribbon_No_Print
    }
    /**
     * The auto-check flags and isAutoAdaptive default to true, isAllPushForPrint defaults to
     * false, and the three intervals start at 1000.
     */
    private boolean isAutoCheckoutPrinterState = true;
    private boolean isAutoCheckoutPrinterVersion = true;
    private boolean isAutoCheckoutPrinterPower = true;
    private boolean isAutoAdaptive = true;
    private boolean isAllPushForPrint = false;
    private int checkoutPrinterStateInterval = 1000;
    private int checkoutPrinterVersionInterval = 1000;
    private int checkoutPrinterPowerInterval = 1000;
    public boolean isAutoCheckoutPrinterState() {
        return isAutoCheckoutPrinterState;
    }

    public PrintConfig setAutoCheckoutPrinterState(boolean autoCheckoutPrinterState) {
        isAutoCheckoutPrinterState = autoCheckoutPrinterState;
        return this;
    }

    public boolean isAutoCheckoutPrinterVersion() {
        return isAutoCheckoutPrinterVersion;
    }

    public PrintConfig setAutoCheckoutPrinterVersion(boolean autoCheckoutPrinterVersion) {
        isAutoCheckoutPrinterVersion = autoCheckoutPrinterVersion;
        return this;
    }

    public boolean isAutoCheckoutPrinterPower() {
        return isAutoCheckoutPrinterPower;
    }

    public PrintConfig setAutoCheckoutPrinterPower(boolean autoCheckoutPrinterPower) {
        isAutoCheckoutPrinterPower = autoCheckoutPrinterPower;
        return this;
    }


    public boolean isAutoAdaptive() {
        return isAutoAdaptive;
    }

    public PrintConfig setAutoAdaptive(boolean autoAdaptive) {
        isAutoAdaptive = autoAdaptive;
        return this;
    }

    public boolean isAllPushForPrint() {
        return isAllPushForPrint;
    }

    public PrintConfig setAllPushForPrint(boolean allPushForPrint) {
        isAllPushForPrint = allPushForPrint;
        return this;
    }

    public int getCheckoutPrinterStateInterval() {
        return checkoutPrinterStateInterval;
    }

    /**
     * A value of zero or less is ignored and the old value is kept, e.g.
     * setCheckoutPrinterStateInterval(0) still leaves 1000; the version and power interval setters
     * follow the same rule.
     */
    public PrintConfig setCheckoutPrinterStateInterval(int checkoutPrinterStateInterval) {
        if (checkoutPrinterStateInterval>0)
            this.checkoutPrinterStateInterval = checkoutPrinterStateInterval;

        return this;
    }

    public int getCheckoutPrinterVersionInterval() {
        return checkoutPrinterVersionInterval;
    }

    public PrintConfig setCheckoutPrinterVersionInterval(int checkoutPrinterVersionInterval) {
        if (checkoutPrinterVersionInterval>0)
            this.checkoutPrinterVersionInterval = checkoutPrinterVersionInterval;

        return this;
    }

    public int getCheckoutPrinterPowerInterval() {
        return checkoutPrinterPowerInterval;
    }

    public PrintConfig setCheckoutPrinterPowerInterval(int checkoutPrinterPowerInterval) {
        if (checkoutPrinterPowerInterval>0)
        this.checkoutPrinterPowerInterval = checkoutPrinterPowerInterval;

        return this;
    }

    private int waitForDonePrintTime = 3000;

    public int getWaitForDonePrintTime() {
        return waitForDonePrintTime;
    }

    /**
     * Unlike the interval setters, this one accepts any value, including zero and negatives.
     */
    public PrintConfig setWaitForDonePrintTime(int waitForDonePrintTime) {
        this.waitForDonePrintTime = waitForDonePrintTime;
        return this;
    }

    /**
     * FloydBitmapConverter is the default; a replacement set later applies to every later
     * bitmapAlgorithmData call.
     */
    private BitmapAlgorithmConverter bitmapAlgorithmConverter = new FloydBitmapConverter();

    public BitmapAlgorithmConverter getBitmapAlgorithmConverter() {
        return bitmapAlgorithmConverter;
    }

    public void setBitmapAlgorithmConverter(BitmapAlgorithmConverter bitmapAlgorithmConverter) {
        this.bitmapAlgorithmConverter = bitmapAlgorithmConverter;
    }

    /**
     * Delegates to the current converter, so after setBitmapAlgorithmConverter(null) this throws
     * NullPointerException.
     */
    public byte[] bitmapAlgorithmData(Bitmap bitmap) {
        return bitmapAlgorithmConverter.convertBitmapToByteArray(bitmap);
    }
}
