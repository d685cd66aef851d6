/*
 * Sends bitmaps with printBitmapEsc when the Bluetooth name contains "I-P-01". Any other name, or
 * a null one, falls back to the name-based routing of PrinterPort_MiniBase, and every other call
 * is inherited.
 */
package com.draneTo.command;

import android.graphics.Bitmap;

import com.drarilor.bt.BluetoothApi;

public class PrinterPort_A80 extends PrinterPort_MiniBase {
    public PrinterPort_A80(BluetoothApi bluetoothApi) {
        super(bluetoothApi);
    }

    @Override
    public void printBitmap(Bitmap bitmap) {
        String bluetoothName = this.printerCommand.getBluetoothApi().getBluetoothName();
        if (bluetoothName != null && bluetoothName.contains("I-P-01")) {
            this.printerCommand.printBitmapEsc(bitmap);
        } else {

            super.printBitmap(bitmap);
        }
    }
}
