/*
 * Packs rows of one-value-per-pixel data into one bit per pixel, eight pixels to a byte with the
 * leftmost pixel in the high bit, and puts an eight-byte header in front. The header is four fixed
 * bytes, then the row width in bytes and the row count, each written as a little-endian 16-bit
 * pair. CompressBinaryData and CompressIntData build one list for the whole image and differ only
 * in input type and the second header byte. CompressSubBinaryData returns one list per row, and
 * each of those lists carries its own copy of the header.
 */
package com.milavel.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BitmapData {
    /**
     * Integer division by 8 drops any remainder, so a paperWidth of 1604 gives 200 bytes and the
     * last four pixels of each row are never read; each input row needs at least newWidth*8
     * entries.
     */
    public static List<Byte> CompressBinaryData(byte[][] grayscaleData, int paperWidth, int contentHeight) {
        // 计算新的宽度（原来的宽度除以8，因为每个像素用1位表示）
        int newWidth = paperWidth / 8;
        Log.d("BitmapData", String.format("newWidth:%d,height:%d", newWidth, contentHeight));
        // 压缩数据
        byte[][] compressedData = new byte[contentHeight][paperWidth];
        for (int y = 0; y < contentHeight; y++) {
            for (int x = 0; x < newWidth; x++) {
                // 将8个像素的数据合并为一个字节
                byte data = 0;
                // For inputs of 0 or 1, pixels 1,0,1,0,0,0,0,1 give 128+32+1 = 161, stored as the
                // byte -95; a value above 1 would add into neighbouring bits of the same byte.
                for (int i = 0; i < 8; i++) {
                    // 每个像素为0时，该位为0，否则为1
                    data += grayscaleData[y][x*8 + i] << (7 - i);
                }
                // 将每个像素的结果放入新的位图中
                compressedData[y][x] = (byte) (data & 0xFF); // 保证data不会超出一个字节的范围
            }
        }

        List<Byte> data = new ArrayList<>();
        data.add((byte) 29);
        data.add((byte)118);
        data.add((byte)48);
        data.add((byte)0);
        // Index 4 equals the current size, so these positional adds append, which holds only
        // because exactly four bytes are already present. Example: width 200 gives 200 then 0, and
        // height 300 gives 44 then 1.
        data.add(4, (byte) (((newWidth) & 0xFF)));
        data.add(5, (byte) (((newWidth) & 0xFF00) >> 8));

        data.add(6, (byte) ((contentHeight) & 0xFF));
        data.add(7, (byte) (((contentHeight) & 0xFF00) >> 8));

        // 将byte[][]数据放入List<Byte>中
        for (int i = 0; i < contentHeight; i++) {
            for (int j = 0; j < newWidth; j++) {
                // Rows are written top to bottom, and each is trimmed to newWidth bytes even
                // though compressedData rows are paperWidth long.
                data.add(compressedData[i][j]);
            }
        }
        return data;
    }
    public static List<Byte> CompressIntData(int[][] rgbImage, int paperWidth, int contentHeight) {
        // 计算新的宽度（原来的宽度除以8，因为每个像素用1位表示）
        int newWidth = paperWidth / 8;
        Log.d("BitmapData", String.format("newWidth:%d,height:%d", newWidth, contentHeight));
        // 压缩数据
        byte[][] compressedData = new byte[contentHeight][paperWidth];
        for (int y = 0; y < contentHeight; y++) {
            for (int x = 0; x < newWidth; x++) {
                // 将8个像素的数据合并为一个字节
                byte data = 0;
                // Pixel values are expected to be 0 or 1, as in CompressBinaryData, since each one
                // is shifted into a single bit position.
                for (int i = 0; i < 8; i++) {
                    // 每个像素为0时，该位为0，否则为1
                    data += rgbImage[y][x*8 + i] << (7 - i);
                }
                // 将每个像素的结果放入新的位图中
                compressedData[y][x] = (byte) (data & 0xFF); // 保证data不会超出一个字节的范围
            }
        }

        List<Byte> data = new ArrayList<>();
        data.add((byte) 29);
        // The layout matches CompressBinaryData except for this second header byte.
        data.add((byte)-126);
        data.add((byte)48);
        data.add((byte)0);
        data.add(4, (byte) (((newWidth) & 0xFF)));
        data.add(5, (byte) (((newWidth) & 0xFF00) >> 8));

        data.add(6, (byte) ((contentHeight) & 0xFF));
        data.add(7, (byte) (((contentHeight) & 0xFF00) >> 8));

        // 将byte[][]数据放入List<Byte>中
        for (int i = 0; i < contentHeight; i++) {
            for (int j = 0; j < newWidth; j++) {
                data.add(compressedData[i][j]);
            }
        }
        return data;
    }

    public static List<List<Byte>> CompressSubBinaryData(byte[][] grayscaleData, int paperWidth, int contentHeight) {
        // 计算新的宽度（原来的宽度除以8，因为每个像素用1位表示）
        int newWidth = paperWidth / 8;
        Log.d("BitmapData", String.format("newWidth:%d,height:%d", newWidth, contentHeight));
        // 压缩数据
        byte[][] compressedData = new byte[contentHeight][paperWidth];
        for (int y = 0; y < contentHeight; y++) {
            for (int x = 0; x < newWidth; x++) {
                // 将8个像素的数据合并为一个字节
                byte data = 0;
                for (int i = 0; i < 8; i++) {
                    // 每个像素为0时，该位为0，否则为1
                    data += grayscaleData[y][x*8 + i] << (7 - i);
                }
                // 将每个像素的结果放入新的位图中
                compressedData[y][x] = (byte) (data & 0xFF); // 保证data不会超出一个字节的范围
            }
        }

        List<List<Byte>> datas = new ArrayList<>();
        // 每一行单独写入头数据
        for (int i = 0; i < contentHeight; i++) {
            // Each row list gets the same eight header bytes, followed by that row's newWidth
            // bytes, so every list is 8 + newWidth bytes long.
            List<Byte> data = new ArrayList<>();
            data.add((byte) 29);
            data.add((byte)-126);
            data.add((byte)48);
            data.add((byte)0);
            data.add(4, (byte) (((newWidth) & 0xFF)));
            data.add(5, (byte) (((newWidth) & 0xFF00) >> 8));

            data.add(6, (byte) ((contentHeight) & 0xFF));
            data.add(7, (byte) (((contentHeight) & 0xFF00) >> 8));

            // 将byte[][]数据放入List<Byte>中
            for (int j = 0; j < newWidth; j++)
                data.add(compressedData[i][j]);
            datas.add(data);
        }
        return datas;
    }
}
