/*
 * Overrides two base calls. For bitmaps, no API or an empty name prints nothing, and FlashToy
 * names print as raster. Every other name goes through printBitmapEsc, so the base L11_, L12_ and
 * printBitmapLihu paths never run here. startPrintJob always sets darkness 5, whatever the name.
 */
package com.draneTo.command;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.drarilor.bt.BluetoothApi;

public class PrinterPort_F2 extends PrinterPort_MiniBase {
    public PrinterPort_F2(BluetoothApi bluetoothApi) {
        super(bluetoothApi);
    }

    @Override
    public void printBitmap(Bitmap bitmap) {
        if (this.printerCommand.getBluetoothApi() == null || TextUtils.isEmpty(this.printerCommand.getBluetoothApi().getBluetoothName())) {
            return;
        }
        if (this.printerCommand.getBluetoothApi().getBluetoothName().contains("FlashToy")) {
            this.printerCommand.printRasterBitmap(bitmap, 0, this.printerCommand.getBluetoothApi().getBluetoothName().contains("FlashToy-F2"));
        } else {
            this.printerCommand.printBitmapEsc(bitmap);
        }
    }

    @Override
    public void startPrintJob() {
        this.printerCommand.setDarkness(5);
    }
}
