/*
 * Base port for small Bluetooth printers. Each public method sends one PrinterCommand call, held
 * in a protected field that subclasses reuse when they override methods for their own models.
 * Several methods choose their command from the device's Bluetooth name, read again on every call,
 * so the same call can send a different command, or none, after the device changes. No API or an
 * empty name makes those methods do nothing, except startPrintJob, which then sets darkness 1.
 */
package com.draneTo.command;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.IntRange;

import com.drarilor.bt.BluetoothApi;

public class PrinterPort_MiniBase {
    protected PrinterCommand printerCommand;

    public PrinterPort_MiniBase(BluetoothApi bluetoothApi) {
        this.printerCommand = new PrinterCommand(bluetoothApi);
    }

    public void adjustPositionAuto(int value) {
        // Skipped when there is no API, when the name is empty, or when the name contains
        // FlashToy. Any other name gets setMode.
        if (this.printerCommand.getBluetoothApi() != null && !TextUtils.isEmpty(this.printerCommand.getBluetoothApi().getBluetoothName()) && !this.printerCommand.getBluetoothApi().getBluetoothName().contains("FlashToy")) {
            this.printerCommand.setMode(value);
        }
    }

    public void getRFIDInfor() {
        this.printerCommand.sendInitPacket();
    }

    public void getRFIDUid() {
        this.printerCommand.sendEmptyCommandH();
    }

    public void getShutTime() {
        this.printerCommand.sendEmptyCommandI();
    }

    /**
     * No API or an empty name prints nothing. "FlashToy" is tested first, and its flag is true
     * only for "FlashToy-F2". L11_ and L12_ names always pass true. All other names use
     * printBitmapLihu.
     */
    public void printBitmap(Bitmap bitmap) {
        if (this.printerCommand.getBluetoothApi() == null || TextUtils.isEmpty(this.printerCommand.getBluetoothApi().getBluetoothName())) {
            return;
        }
        String bluetoothName = this.printerCommand.getBluetoothApi().getBluetoothName();
        if (bluetoothName.contains("FlashToy")) {
            this.printerCommand.printRasterBitmap(bitmap, 0, bluetoothName.contains("FlashToy-F2"));
        } else if (bluetoothName.contains("L11_") || bluetoothName.contains("L12_")) {
            this.printerCommand.printRasterBitmap(bitmap, 0, true);
        } else {
            this.printerCommand.printBitmapLihu(bitmap);
        }
    }

    public void printLinedots(int value) {
        this.printerCommand.feedPaper(value);
    }

    public void printerBatteryVol() {
        this.printerCommand.sendEmptyCommandL();
    }

    public void printerMac() {
        this.printerCommand.sendEmptyCommandP();
    }

    public void printerModel() {
        this.printerCommand.sendEmptyCommandQ();
    }

    public void printerPosition() {
        this.printerCommand.sendEmptyCommandR();
    }

    public void printerSN() {
        this.printerCommand.sendEmptyCommandS();
    }

    public void printerStatus() {
        this.printerCommand.sendEmptyCommandT();
    }

    public void printerVersion() {
        this.printerCommand.sendEmptyCommandU();
    }

    public void printerWakeup() {
        this.printerCommand.sendEmptyCommandV();
    }

    public void selfTestPage() {
        this.printerCommand.sendEmptyCommandW();
    }

    /**
     * The value goes to sendEmptyForIndex. PrinterPort_A50 replaces this with setPaperMode.
     */
    public void setDensity(int value) {
        this.printerCommand.sendEmptyForIndex(value);
    }

    public void setPaperType(int value) {
        // Uses the same name rule as adjustPositionAuto, but sends setOffsetMode.
        if (this.printerCommand.getBluetoothApi() != null && !TextUtils.isEmpty(this.printerCommand.getBluetoothApi().getBluetoothName()) && !this.printerCommand.getBluetoothApi().getBluetoothName().contains("FlashToy")) {
            this.printerCommand.setOffsetMode(value);
        }
    }

    /**
     * The 0 to 255 range is an annotation for lint checks only. At run time any int reaches
     * setGrayLevel.
     */
    public void setPaperW_A80(@IntRange(from = 0L, to = 255L) int value) {
        this.printerCommand.setGrayLevel(value);
    }

    public void setShutTime(int value) {
        this.printerCommand.setPageLength(value);
    }

    /**
     * Names are matched by substring, so any name containing F2 gets darkness 5, not only FlashToy
     * ones. A non-empty name that matches neither sends nothing, and the local variable is only an
     * alias of the field.
     */
    public void startPrintJob() {
        PrinterCommand printerCommand = null;
        if (this.printerCommand.getBluetoothApi() == null || TextUtils.isEmpty(this.printerCommand.getBluetoothApi().getBluetoothName())) {
            printerCommand = this.printerCommand;
            printerCommand.setDarkness(1);
        } else {
            String bluetoothName = this.printerCommand.getBluetoothApi().getBluetoothName();
            if (bluetoothName.contains("FlashToy") || bluetoothName.contains("F2")) {
                printerCommand = this.printerCommand;
                printerCommand.setDarkness(5);
            }
        }
    }

    public void stopPrintJob() {
        this.printerCommand.sendEmptyCommandY();
    }
}
