/*
 * Adapts the base port by overriding its calls. Bitmaps always go to printBitmapEsc. The model,
 * serial and version queries use sendEmptyForMode with 0, 2 and 1. The self test uses
 * sendEmptyCommandX, and density goes to setPaperMode.
 */
package com.draneTo.command;

import android.graphics.Bitmap;

import com.drarilor.bt.BluetoothApi;

public class PrinterPort_A50 extends PrinterPort_MiniBase {
    public PrinterPort_A50(BluetoothApi bluetoothApi) {
        super(bluetoothApi);
    }

    /**
     * Calls setMode with no check of the Bluetooth name, unlike the base version.
     */
    @Override
    public void adjustPositionAuto(int value) {
        this.printerCommand.setMode(value);
    }

    @Override
    public void printBitmap(Bitmap bitmap) {
        this.printerCommand.printBitmapEsc(bitmap);
    }

    @Override
    public void printerModel() {
        this.printerCommand.sendEmptyForMode(0);
    }

    @Override
    public void printerSN() {
        this.printerCommand.sendEmptyForMode(2);
    }

    @Override
    public void printerVersion() {
        this.printerCommand.sendEmptyForMode(1);
    }

    @Override
    public void selfTestPage() {
        this.printerCommand.sendEmptyCommandX();
    }

    @Override
    public void setDensity(int value) {
        this.printerCommand.setPaperMode(value);
    }
}
