package com.milavel.pos;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;

import com.milavel.BTPrinterManager;
import com.milavel.enumdata.PageModeEnum;
import com.milavel.enumdata.PageSizeEnum;
import com.milavel.enumdata.PrintingStateEnum;
import com.milavel.pdf.PdfFile;
import com.milavel.rwbt.BTRWThread;
import com.milavel.utils.BitmapUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * ESC/POS command builders of the printer SDK. Each POS_* method builds the command its name
 * describes and writes it to the printer through IO. Pictures go out as GS v 0 raster images
 * (1 bit per dot, MSB first, 1 = black).
 * The key commands are the SDK's own frames: set key = 1F 1F 'S' len key; check key =
 * 1F 1F 'C' len(old) old len(new) new, answered by the printer with one byte, 0x01 = accepted.
 */
public class Pos {
    private static final String TAG = "Pos";

    /** Progress of a picture job: pages done out of the total, and the job state. */
    public interface IProgressListener {
        void onProgress(int done, int total);

        void onState(PrintingStateEnum state);
    }

    private static void write(byte[] data) {
        IO.Write(data, 0, data.length);
    }

    /** EPSON QR code (GS ( k, model 2, module size 6), aligned by ESC a. ecc 0..3 = L, M, Q, H. */
    public static void POS_EPSON_SetQRCode(String text, int ecc, int alignment) {
        POS_S_Align(alignment);
        writeQr(text, ecc, 6);
        POS_S_Align(0);
    }

    /** QR code (GS ( k, model 2) with error correction 0..3 = L, M, Q, H and module size 1..16. */
    public static void POS_S_SetQRcode(String text, int ecc, int size) {
        writeQr(text, ecc, size);
    }

    private static void writeQr(String text, int ecc, int size) {
        byte[] data = bytes(text, "UTF-8");
        int len = data.length + 3;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x1D, 0x28, 0x6B, 4, 0, 0x31, 0x41, 0x32, 0x00}, 0, 9);
        out.write(new byte[]{0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x43, (byte) clamp(size, 1, 16)}, 0, 8);
        out.write(new byte[]{0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x45, (byte) (0x30 + clamp(ecc, 0, 3))}, 0, 8);
        out.write(new byte[]{0x1D, 0x28, 0x6B, (byte) (len & 0xFF), (byte) (len >> 8), 0x31, 0x50, 0x30}, 0, 8);
        out.write(data, 0, data.length);
        out.write(new byte[]{0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x51, 0x30}, 0, 8);
        write(out.toByteArray());
    }

    /**
     * Barcode: ESC $ position, GS w module width (2..6), GS h height, GS f HRI font, GS H HRI
     * position, then GS k type n data (types 65..73: UPC-A ... CODE128).
     */
    public static void POS_S_SetBarcode(String text, int orgX, int type, int widthX, int height,
                                        int hriFont, int hriPosition) {
        byte[] data = bytes(text, "US-ASCII");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x1B, 0x24, (byte) (orgX & 0xFF), (byte) ((orgX >> 8) & 0xFF)}, 0, 4);
        out.write(new byte[]{0x1D, 0x77, (byte) clamp(widthX, 2, 6)}, 0, 3);
        out.write(new byte[]{0x1D, 0x68, (byte) clamp(height, 1, 255)}, 0, 3);
        out.write(new byte[]{0x1D, 0x66, (byte) (hriFont & 1)}, 0, 3);
        out.write(new byte[]{0x1D, 0x48, (byte) (hriPosition & 3)}, 0, 3);
        out.write(new byte[]{0x1D, 0x6B, (byte) type, (byte) data.length}, 0, 4);
        out.write(data, 0, data.length);
        write(out.toByteArray());
    }

    /**
     * Text: ESC $ position, GS ! size (width and height times 0..7), ESC M font, the style bits
     * (0x08 bold, 0x80 underline, 0x100 double underline, 0x200 white on black, 0x400 upside
     * down, 0x1000 turned 90 degrees), then the text in the given charset.
     */
    public static void POS_S_TextOut(String text, String charset, int widthTimes, int heightTimes,
                                     int fontType, int fontStyle, int orgX) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x1B, 0x24, (byte) (orgX & 0xFF), (byte) ((orgX >> 8) & 0xFF)}, 0, 4);
        out.write(new byte[]{0x1D, 0x21, (byte) ((clamp(widthTimes, 0, 7) << 4) | clamp(heightTimes, 0, 7))}, 0, 3);
        out.write(new byte[]{0x1B, 0x4D, (byte) (fontType & 1)}, 0, 3);
        out.write(new byte[]{0x1B, 0x45, (byte) ((fontStyle & 0x08) != 0 ? 1 : 0)}, 0, 3);
        int underline = (fontStyle & 0x100) != 0 ? 2 : (fontStyle & 0x80) != 0 ? 1 : 0;
        out.write(new byte[]{0x1B, 0x2D, (byte) underline}, 0, 3);
        out.write(new byte[]{0x1D, 0x42, (byte) ((fontStyle & 0x200) != 0 ? 1 : 0)}, 0, 3);
        out.write(new byte[]{0x1B, 0x7B, (byte) ((fontStyle & 0x400) != 0 ? 1 : 0)}, 0, 3);
        out.write(new byte[]{0x1B, 0x56, (byte) ((fontStyle & 0x1000) != 0 ? 1 : 0)}, 0, 3);
        byte[] data = bytes(text, charset);
        out.write(data, 0, data.length);
        write(out.toByteArray());
    }

    /** ESC a n: 0 left, 1 centre, 2 right. */
    public static void POS_S_Align(int align) {
        write(new byte[]{0x1B, 0x61, (byte) clamp(align, 0, 2)});
    }

    /** ESC 3 n: line spacing in dots. */
    public static void POS_SetLineHeight(int height) {
        write(new byte[]{0x1B, 0x33, (byte) clamp(height, 0, 255)});
    }

    /** ESC SP n: right-side character spacing in dots. */
    public static void POS_SetRightSpacing(int spacing) {
        write(new byte[]{0x1B, 0x20, (byte) clamp(spacing, 0, 255)});
    }

    /** ESC R n (international character set) and ESC t n (code page). */
    public static void POS_SetCharSetAndCodePage(int charset, int codePage) {
        write(new byte[]{0x1B, 0x52, (byte) charset, 0x1B, 0x74, (byte) codePage});
    }

    /** DLE EOT n: real-time status request (n = 1 printer, 2 offline, 3 error, 4 paper roll). */
    public static void POS_CheckPrintState(int n) {
        write(new byte[]{0x10, 0x04, (byte) clamp(n, 1, 4)});
    }

    /** GS V m: 0 full cut, anything else partial cut. */
    public static void POS_CMD_CUTPAPER(int cut) {
        write(new byte[]{0x1D, 0x56, (byte) (cut == 0 ? 0 : 1)});
    }

    /** Stores a key in the printer (1F 1F 'S' len key). */
    public static void POS_SetKey(byte[] key) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x1F, 0x1F, 0x53, (byte) key.length}, 0, 4);
        out.write(key, 0, key.length);
        write(out.toByteArray());
    }

    /**
     * Asks the printer to replace oldKey by newKey (1F 1F 'C' ...). True only when the printer
     * answers 0x01 within two seconds.
     */
    public static boolean POS_CheckKey(byte[] oldKey, byte[] newKey) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x1F, 0x1F, 0x43, (byte) oldKey.length}, 0, 4);
        out.write(oldKey, 0, oldKey.length);
        out.write(newKey.length);
        out.write(newKey, 0, newKey.length);
        byte[] cmd = out.toByteArray();
        byte[] reply = new byte[1];
        return BTRWThread.Request(cmd, 0, cmd.length, reply, 1, 2000) && reply[0] == 0x01;
    }

    /**
     * Prints the bitmap as a GS v 0 raster: dots darker than the threshold (1..255) are black; a
     * threshold of 0 or less uses the configured converter (Floyd-Steinberg by default).
     */
    public static void POS_PrintPicture(Bitmap bitmap, int threshold) {
        byte[] raster = threshold > 0 ? threshold(bitmap, threshold)
                : BTPrinterManager.getInstance().getPrintConfig().bitmapAlgorithmData(bitmap);
        writeRaster(raster, (bitmap.getWidth() + 7) / 8, bitmap.getHeight());
    }

    /**
     * Prints the bitmaps from start (inclusive) to end (exclusive), copies times. Each page: print
     * density DC2 # potency, the bitmap scaled to customWidth (or the page width of pageSize when
     * customWidth is 0 or less) and placed left/centre/right (align 0/1/2) on that width, sent in
     * pieces bands (at least 1) of GS v 0, then ESC d push lines of feed. The listener gets the
     * progress after each page and the final state.
     */
    public static void POS_PrintPicture_List(List<Bitmap> bitmaps, int copies, int potency, int pieces,
                                             int start, int end, PageModeEnum pageMode, PageSizeEnum pageSize,
                                             int align, int customWidth, int push, IProgressListener listener) {
        int from = Math.max(0, start);
        int to = Math.min(end, bitmaps.size());
        int total = Math.max(0, to - from) * Math.max(1, copies);
        int done = 0;
        for (int c = 0; c < Math.max(1, copies); c++) {
            for (int i = from; i < to; i++) {
                if (!printPage(bitmaps.get(i), potency, pieces, pageSize, align, customWidth, push)) {
                    report(listener, PrintingStateEnum.PrintFailed);
                    return;
                }
                done++;
                if (listener != null) {
                    listener.onProgress(done, total);
                }
            }
        }
        report(listener, PrintingStateEnum.PrintDone);
    }

    /**
     * Prints the pages of a PDF file like POS_PrintPicture_List, for page indexes from start to end
     * whose entry in needed is true.
     */
    public static void POS_PrintFile(List<Boolean> needed, String path, int copies, int potency, int pieces,
                                     int start, int end, PageModeEnum pageMode, PageSizeEnum pageSize,
                                     int align, int customWidth, int push, IProgressListener listener) {
        int width = customWidth > 0 ? customWidth : pageSize.getWidthDots();
        try {
            int to = Math.min(Math.min(end, needed.size()), PdfFile.getPdfPageCount(path));
            int pages = 0;
            for (int i = Math.max(0, start); i < to; i++) {
                if (Boolean.TRUE.equals(needed.get(i))) {
                    pages++;
                }
            }
            int total = pages * Math.max(1, copies);
            int done = 0;
            for (int c = 0; c < Math.max(1, copies); c++) {
                for (int i = Math.max(0, start); i < to; i++) {
                    if (!Boolean.TRUE.equals(needed.get(i))) {
                        continue;
                    }
                    Bitmap page = PdfFile.readBitmap(path, i, width);
                    if (!printPage(page, potency, pieces, pageSize, align, customWidth, push)) {
                        report(listener, PrintingStateEnum.PrintFailed);
                        return;
                    }
                    done++;
                    if (listener != null) {
                        listener.onProgress(done, total);
                    }
                }
            }
            report(listener, PrintingStateEnum.PrintDone);
        } catch (IOException e) {
            Log.w(TAG, "cannot read " + path, e);
            report(listener, PrintingStateEnum.PrintFailed);
        }
    }

    private static boolean printPage(Bitmap bitmap, int potency, int pieces, PageSizeEnum pageSize,
                                     int align, int customWidth, int push) {
        if (!IO.IsOpened()) {
            return false;
        }
        int pageWidth = customWidth > 0 ? customWidth : pageSize.getWidthDots();
        Bitmap scaled = bitmap.getWidth() > pageWidth ? BitmapUtil.scaleBitmapByWidth(bitmap, pageWidth) : bitmap;
        Bitmap page = Bitmap.createBitmap(pageWidth, scaled.getHeight(), Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        int left = align == 1 ? (pageWidth - scaled.getWidth()) / 2 : align == 2 ? pageWidth - scaled.getWidth() : 0;
        new Canvas(page).drawBitmap(scaled, left, 0, null);
        write(new byte[]{0x12, 0x23, (byte) clamp(potency, 0, 255)});
        byte[] raster = BTPrinterManager.getInstance().getPrintConfig().bitmapAlgorithmData(page);
        int bytesPerLine = (pageWidth + 7) / 8;
        int height = page.getHeight();
        int bands = Math.max(1, Math.min(pieces, Math.max(1, height)));
        int rowsPerBand = (height + bands - 1) / bands;
        for (int row = 0; row < height; row += rowsPerBand) {
            int rows = Math.min(rowsPerBand, height - row);
            byte[] band = new byte[bytesPerLine * rows];
            System.arraycopy(raster, row * bytesPerLine, band, 0, band.length);
            writeRaster(band, bytesPerLine, rows);
        }
        if (push > 0) {
            write(new byte[]{0x1B, 0x64, (byte) clamp(push, 0, 255)});
        }
        return IO.IsOpened();
    }

    private static void report(IProgressListener listener, PrintingStateEnum state) {
        if (listener != null) {
            listener.onState(state);
        }
    }

    /** GS v 0 0 xL xH yL yH followed by the raster. */
    private static void writeRaster(byte[] raster, int bytesPerLine, int rows) {
        byte[] cmd = new byte[8 + raster.length];
        cmd[0] = 0x1D;
        cmd[1] = 0x76;
        cmd[2] = 0x30;
        cmd[3] = 0;
        cmd[4] = (byte) (bytesPerLine & 0xFF);
        cmd[5] = (byte) ((bytesPerLine >> 8) & 0xFF);
        cmd[6] = (byte) (rows & 0xFF);
        cmd[7] = (byte) ((rows >> 8) & 0xFF);
        System.arraycopy(raster, 0, cmd, 8, raster.length);
        write(cmd);
    }

    private static byte[] threshold(Bitmap bitmap, int threshold) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int bytesPerLine = (w + 7) / 8;
        byte[] out = new byte[bytesPerLine * h];
        int[] row = new int[w];
        for (int y = 0; y < h; y++) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                int p = row[x];
                int a = (p >>> 24) & 0xFF;
                int lum = (((p >> 16) & 0xFF) * 299 + ((p >> 8) & 0xFF) * 587 + (p & 0xFF) * 114) / 1000;
                if ((lum * a + 255 * (255 - a)) / 255 < threshold) {
                    out[y * bytesPerLine + (x >> 3)] |= (byte) (0x80 >> (x & 7));
                }
            }
        }
        return out;
    }

    private static byte[] bytes(String text, String charset) {
        if (text == null) {
            return new byte[0];
        }
        try {
            return text.getBytes(charset == null || charset.isEmpty() ? "UTF-8" : charset);
        } catch (UnsupportedEncodingException e) {
            return text.getBytes();
        }
    }

    private static int clamp(int v, int lo, int hi) {
        return Math.max(lo, Math.min(hi, v));
    }
}
