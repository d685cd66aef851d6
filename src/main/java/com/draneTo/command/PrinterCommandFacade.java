/*
 * Exposes label-printing operations by forwarding each call, with the same arguments in the same
 * order, to a PrinterCommand that the facade builds over the given BluetoothApi. It keeps no other
 * state, so what reaches the printer is decided by PrinterCommand. Several methods are renamed on
 * the way, such as clearBuffer to initLabel and formFeed to sendEmptyCommandF.
 */
package com.draneTo.command;

import android.graphics.Bitmap;

import com.drarilor.bt.BluetoothApi;

public class PrinterCommandFacade {
    private PrinterCommand printerCommand;

    public PrinterCommandFacade(BluetoothApi bluetoothApi) {
        this.printerCommand = new PrinterCommand(bluetoothApi);
    }

    public void clearBuffer() {
        this.printerCommand.initLabel();
    }

    public void formFeed() {
        this.printerCommand.sendEmptyCommandF();
    }

    /**
     * Width comes first here, unlike PrinterCommandForwarder.drawBox, which puts the coordinates
     * before the size.
     */
    public void printFrame(int width, int beginX, int beginY, int endX, int endY) {
        this.printerCommand.drawBoxClamped(width, beginX, beginY, endX, endY);
    }

    public void drawLine(int width, int beginX, int beginY, int endX, int endY, boolean lineStyle) {
        this.printerCommand.drawLine(width, beginX, beginY, endX, endY, lineStyle);
    }

    public void setSize(int pageWidth, int height) {
        this.printerCommand.setPageWidth(pageWidth, height);
    }

    /**
     * content is a String and is passed through as is.
     */
    public void printBarcodeSimple(int x, int y, String content, int barcodeType, int codeRotationMode, int narrowWidth, int barcodeHeight) {
        this.printerCommand.printBarcodeSimple(x, y, content, barcodeType, codeRotationMode, narrowWidth, barcodeHeight);
    }

    public void printForm(int paperType, int gapSense) {
        this.printerCommand.printForm(paperType, gapSense);
    }

    public void printQrCodeVersion(int startX, int startY, String data, int quality, int width, int codeType) {
        this.printerCommand.printQrCodeVersion(startX, startY, data, quality, width, codeType);
    }

    /**
     * The flags go in as isSetUnderline then isInverse, the reverse of printLabelText, so swapping
     * them changes the output without any error.
     */
    public void printUnderlinedText(int startX, int startY, int maxWidth, int inverseLineWidth, String content, int charset, int radio, int boldLevel, boolean isSetUnderline, boolean isInverse) {
        this.printerCommand.printUnderlinedText(startX, startY, maxWidth, inverseLineWidth, content, charset, radio, boldLevel, isSetUnderline, isInverse);
    }

    /**
     * Routed to printInverseText with isInverse before isSetUnderline, matching this method's own
     * parameter order.
     */
    public void printLabelText(int startX, int startY, String content, int charset, int radio, int boldLevel, boolean isInverse, boolean isSetUnderline) {
        this.printerCommand.printInverseText(startX, startY, content, charset, radio, boldLevel, isInverse, isSetUnderline);
    }

    /**
     * The three bitmap calls go to three different PrinterCommand methods. This one goes to
     * printBitmapHexHeader with an explicit size, printBitmapAt goes to printBitmapCpcl, and
     * printImage goes to printBitmapThreshold with a threshold value.
     */
    public void printBitmapRect(int x, int y, int width, int height, Bitmap mBitmap) {
        this.printerCommand.printBitmapHexHeader(x, y, width, height, mBitmap);
    }

    public void printBitmapAt(int startX, int startY, Bitmap origBmp) {
        this.printerCommand.printBitmapCpcl(startX, startY, origBmp);
    }

    public void printImage(int startX, int startY, int imageWidth, int imageHeight, int thresholdValue, Bitmap image) {
        this.printerCommand.printBitmapThreshold(startX, startY, imageWidth, imageHeight, thresholdValue, image);
    }

}
