/*
 * Gives a second, differently named set of printing calls over its own PrinterCommand, built from
 * the BluetoothApi. Each method passes its arguments unchanged to one PrinterCommand method. Page
 * setup, drawing, text, barcode and image calls all end in that one object. No state is kept
 * beyond the PrinterCommand reference.
 */
package com.draneTo.command;

import android.graphics.Bitmap;

import com.drarilor.bt.BluetoothApi;

public class PrinterCommandForwarder {
    private PrinterCommand printerCommand;

    public PrinterCommandForwarder(BluetoothApi bluetoothInterface) {
        this.printerCommand = new PrinterCommand(bluetoothInterface);
    }

    /**
     * Coordinates come before width and height here, while PrinterCommandFacade.printFrame takes
     * width first.
     */
    public void drawBox(int startX, int startY, int endX, int endY, int width, int height) {
        this.printerCommand.drawBox(startX, startY, endX, endY, width, height);
    }

    public void drawCircle(int x, int y, int width, int height){
        this.printerCommand.drawCircle(x,y,width,height);
    }

    public void drawBar(int x, int y, int width, int height, int thick) {
        this.printerCommand.drawBar(x, y, width, height, thick);
    }

    /**
     * The type argument is forwarded to drawLineByType rather than to a separate method for each
     * shape.
     */
    public void printGraphic(int startX, int startY, int endX, int endY, int width, int type) {
        this.printerCommand.drawLineByType(startX, startY, endX, endY, width, type);
    }

    public void setDirection(int n, int m) {
        this.printerCommand.setDirection(n, m);
    }

    public void setCutter(boolean cut) {
        this.printerCommand.setCutter(cut);
    }

    public void printTextLine(int x, int y, String fontName, int horizontalMul, int verticalMul, int rotation, boolean reverse, String text) {
        this.printerCommand.printText(x, y, fontName, horizontalMul, verticalMul, rotation, reverse, text);
    }

    public void printFormattedText(int startX, int startY, String fontName, int rotation, boolean repeatRotation, int pitch, int row, int numberOfRows, int lineSpacing, boolean reverse, String data) {
        this.printerCommand.printTextBox(startX, startY, fontName, rotation, repeatRotation, pitch, row, numberOfRows, lineSpacing, reverse, data);
    }

    /**
     * Bitmaps here go to printBitmapTspl, which none of the three bitmap calls of
     * PrinterCommandFacade use.
     */
    public void printImage(int startX, int startY, Bitmap image) {
        this.printerCommand.printBitmapTspl(startX, startY, image);
    }

    /**
     * Maps to sendBlank. No local state is reset, because the forwarder holds none besides the
     * PrinterCommand.
     */
    public void reset() {
        this.printerCommand.sendBlank();
    }

    public void setSize(int horizontalPoints, int verticalPoints) {
        this.printerCommand.setSize(horizontalPoints, verticalPoints);
    }

    public void setSpeed(int speed) {
        this.printerCommand.setSpeed(speed);
    }

    /**
     * The darkness value is passed unchanged to setDensity.
     */
    public void setDarkness(int darkness) {
        this.printerCommand.setDensity(darkness);
    }

    public void setGap(boolean gap) {
        this.printerCommand.setGap(gap);
    }

    public void printBarcode(int startX, int startY, int barcodeType, int height, int narrowBarcode, int wideBarcode, int text, String content) {
        this.printerCommand.printBarcode(startX, startY, barcodeType, height, narrowBarcode, wideBarcode, text, content);
    }

    public void printQrCode(int startX, int startY, int quality, int barcodeSize, int codeRotationMode, int codeType, String content) {
        this.printerCommand.printQrCode(startX, startY, quality, barcodeSize, codeRotationMode, codeType, content);
    }

    public void printDataMatrix(int startX, int startY, int xend, int yend, String data) {
        this.printerCommand.printDataMatrix(startX, startY, xend, yend, data);
    }

    /**
     * Despite the set prefix, this forwards the count to printLabels.
     */
    public void setQuantity(int quantity) {
        this.printerCommand.printLabels(quantity);
    }
}
