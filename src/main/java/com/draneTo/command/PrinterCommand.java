/*
 * Builds command sequences for a label and receipt printer and sends them over the BluetoothApi
 * passed to the constructor. Setup and drawing commands are either fixed binary arrays or text
 * lines ending in CRLF, which sendString encodes. Bitmap methods pack an Android Bitmap into 1-bit
 * rows, either by their own pixel loop or through BitmapConverter, and some compress the rows with
 * Compress. They then put a size header in front and send the result. Every command that is
 * actually sent passes through sendBytes into bluetoothApi.sendData with no buffering here, so the
 * device receives commands in exactly the order they are called.
 */
package com.draneTo.command;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.IntRange;

import com.beeprt.sdk.F2Function;
import com.drarilor.bt.BluetoothApi;
import com.drarilor.bt.utils.LogUtils;
import com.drarilor.bt.utils.StringUtils;
import com.jniclass.Compress;

import imaging.BitmapConverter;

import java.io.UnsupportedEncodingException;

/**
 * Holds one BluetoothApi for its whole life. Nothing in this class opens, checks or closes that
 * link, so the caller must have it ready before the first command.
 */
public class PrinterCommand {
    /**
     * Font number written by both text methods for charsets 2, 4, 6 and 10. Nothing in this class
     * assigns it again after initialisation.
     */
    private int fontId = 24;
    /**
     * Font number used by both text methods when charset is outside 1–10.
     */
    private int defaultFontId = 55;
    private BluetoothApi bluetoothApi;

    /**
     * The reference is stored without a null check. With null, the first send throws
     * NullPointerException inside sendBytes.
     */
    public PrinterCommand(BluetoothApi bluetoothApi) {
        this.bluetoothApi = bluetoothApi;
    }

    public BluetoothApi getBluetoothApi() {
        return bluetoothApi;
    }

    /**
     * 空包
     */
    public void sendEmptyCommandB() {
        // Each sendEmptyCommand method below passes a zero-length array straight to sendBytes.
        // What reaches the link then depends only on how BluetoothApi.sendData handles an empty
        // payload.
        sendBytes(new byte[]{});
    }

    /**
     * 空包
     */
    public void sendEmptyCommandO() {
        sendBytes(new byte[]{
        });
    }

    /**
     * 空包
     */
    public void sendEmptyCommandJ() {
        sendBytes(new byte[]{
        });
    }

    /**
     * 空包
     */
    public void sendEmptyCommandR() {
        sendBytes(new byte[]{
        });
    }

    /**
     * 空包
     */
    public void sendEmptyCommandS() {
        sendBytes(new byte[]{
        });
    }

    /**
     * 空包
     */
    public void sendEmptyCommandP() {
        sendBytes(new byte[]{
        });
    }

    /**
     * 空包
     */
    public void sendEmptyCommandW() {
        sendBytes(new byte[]{
        });
    }

    /**
     * 空包
     */
    public void sendEmptyCommandX() {
        sendBytes(new byte[]{
        });
    }

    /**
     * 空包
     */
    public void sendEmptyCommandY() {
        sendBytes(new byte[]{
        });
    }

    /**
     * 空包
     */
    public void sendEmptyCommandM() {
        sendBytes(new byte[]{
        });
    }

    /**
     * 空包
     */
    public void sendEmptyCommandN() {
        sendBytes(new byte[]{
        });
    }

    /**
     * 空包
     */
    public void sendEmptyCommandK() {
        sendBytes(new byte[]{
        });
    }

    /**
     * 空包
     */
    public void sendEmptyCommandL() {
        sendBytes(new byte[]{
        });
    }

    /**
     * 空包
     */
    public void sendEmptyCommandU() {
        sendBytes(new byte[]{
        });
    }

    /**
     * 空包
     */
    protected void sendEmptyCommandE() {
        sendBytes(new byte[]{
        });
    }

    /**
     * 空包
     */
    public void sendEmptyCommandF() {
        sendBytes(new byte[]{
        });
    }

    /**
     * 空包
     */
    public void sendEmptyCommandV() {
        sendBytes(new byte[]{
        });
    }

    /**
     * 空包
     */
    public void sendEmptyCommandH() {
        sendBytes(new byte[]{
        });
    }

    /**
     * 空包
     */
    void sendEmptyCommandI() {
        sendBytes(new byte[]{
        });
    }

    /**
     * 空包
     */
    public void sendEmptyCommandQ() {
        sendBytes(new byte[]{
        });
    }

    /**
     * 空包
     */
    public void sendEmptyCommandT() {
        sendBytes(new byte[]{
        });
    }

    /**
     * 空包
     */
    public void sendBlank() {
        sendString("");
    }

    /**
     * 空包
     */
    void sendEmptyForIndex(int index) {
        byte[] blankIndex = {};
        sendBytes(blankIndex);
    }

    /**
     * 空包
     */
    public void sendEmptyForMode(int mode) {
        // Only modes 0, 1 and 2 send anything; any other mode returns without writing. The checks
        // are separate ifs, but a single value can match at most one of them.
        if (mode == 0) {
            sendBytes(new byte[]{});
        }
        if (mode == 1) {
            sendBytes(new byte[]{});
        }
        if (mode == 2) {
            sendBytes(new byte[]{});
        }
    }

    /**
     * 发送固定的帧数据包
     */
    public void sendInitPacket() {
        // sendFramed puts its three-byte prefix in front of this six-byte payload, so nine bytes
        // go out in one sendBytes call.
        byte[] emptyCommand = {0x01, 0x02, 0x00, 0x00, 0x00, 0x00};
        sendFramed(emptyCommand);
    }

    /**
     * 纸张走纸（点阵单位）
     *
     * @param pixels 要走的点阵数
     */
    public void feedPaper(int pixels) {
        // The cast keeps only the low eight bits of pixels: 300 becomes 44. Values 128–255 become
        // negative Java bytes but keep the same bit pattern on the wire.
        byte[] feedLines = {0x1B, 0x4A, (byte) pixels};
        sendBytes(feedLines);
    }

    /**
     * 设置打印纸类型
     *
     * @param paperType 纸张类型
     */
    public void setPaperMode(int paperType) {
        // Fallback byte for any paperType other than 1 or 2, including 0 and negative values.
        byte modeByte = 0x01;
        if (paperType == 2) {
            modeByte = 0x0D;
        } else if (paperType == 1) {
            modeByte = 0x0A;
        }
        byte[] paperModeCommand = {0x1F, 0x70, 0x01, modeByte};
        sendBytes(paperModeCommand);
    }

    /**
     * 设置打印面偏移
     *
     * @param printingSurfaceOffset 偏移模式 (0～2)
     */
    public void setOffsetMode(int printingSurfaceOffset) {
        // Only the last of the four bytes is ever set; the first three stay zero. A value outside
        // 0–2 sends four zero bytes.
        byte[] offsetMode = new byte[4];
        if (printingSurfaceOffset == 0) {
            offsetMode[3] = 0x10;
        }

        if (printingSurfaceOffset == 1) {
            offsetMode[3] = 0x20;
        }

        if (printingSurfaceOffset == 2) {
            offsetMode[3] = 0x30;
        }
        sendBytes(offsetMode);
    }

    /**
     * 设置打印灰阶
     *
     * @param level [0~255]
     */
    public void setGrayLevel(@IntRange(from = 0, to = 0xFF) int level) {
        // The cast keeps the low eight bits. @IntRange is only a lint hint and is not checked at
        // runtime, so 256 would go out as 0.
        byte[] grayLevel = {0x1F, (byte) 0x90, 0x01, (byte) level};

        sendBytes(grayLevel);
    }

    /**
     * 指定打印标签段长度（点阵单位）
     *
     * @param height 标签长度，Max = 65535
     */
    void setPageLength(int height) {
        // Height is split high byte first: 1000 gives 3 and 232. Above 65535 the high byte is
        // truncated by the cast, so 65536 gives 0 and 0.
        byte[] labelHeight = {0x10, (byte) (0xFF), (byte) (0x12), (byte) (height / 256), (byte) (height % 256)};
        sendBytes(labelHeight);
    }

    /**
     * 设置打印浓度
     *
     * @param mode 打印浓度 0~9
     */
    public void setDarkness(int mode) {
        // The array starts zeroed. Each mode 0–9 writes the same three-byte prefix and its own
        // last byte from a fixed table that is not in numeric order, so a higher mode does not
        // give a larger byte. A mode outside 0–9 sends four zero bytes.
        byte[] darkness = new byte[4];
        if (mode == 0) {
            darkness[0] = 0x10;
            darkness[1] = (byte) (0xFF);
            darkness[2] = (byte) (0xF1);
            darkness[3] = (byte) (0x05);
        }
        if (mode == 1) {
            darkness[0] = 0x10;
            darkness[1] = (byte) (0xFF);
            darkness[2] = (byte) (0xF1);
            darkness[3] = (byte) (0x03);
        }
        if (mode == 2) {
            darkness[0] = 0x10;
            darkness[1] = (byte) (0xFF);
            darkness[2] = (byte) (0xF1);
            darkness[3] = (byte) (0x0A);
        }
        if (mode == 3) {
            darkness[0] = 0x10;
            darkness[1] = (byte) (0xFF);
            darkness[2] = (byte) (0xF1);
            darkness[3] = (byte) (0x0C);
        }
        if (mode == 4) {
            darkness[0] = 0x10;
            darkness[1] = (byte) (0xFF);
            darkness[2] = (byte) (0xF1);
            darkness[3] = (byte) (0x0F);
        }
        if (mode == 5) {
            darkness[0] = 0x10;
            darkness[1] = (byte) (0xFF);
            darkness[2] = (byte) (0xF1);
            darkness[3] = (byte) (0x01);
        }
        if (mode == 6) {
            darkness[0] = 0x10;
            darkness[1] = (byte) (0xFF);
            darkness[2] = (byte) (0xF1);
            darkness[3] = (byte) (0x06);
        }
        if (mode == 7) {
            darkness[0] = 0x10;
            darkness[1] = (byte) (0xFF);
            darkness[2] = (byte) (0xF1);
            darkness[3] = (byte) (0x02);
        }
        if (mode == 8) {
            darkness[0] = 0x10;
            darkness[1] = (byte) (0xFF);
            darkness[2] = (byte) (0xF1);
            darkness[3] = (byte) (0x07);
        }
        if (mode == 9) {
            darkness[0] = 0x10;
            darkness[1] = (byte) (0xFF);
            darkness[2] = (byte) (0xF1);
            darkness[3] = (byte) (0x0b);
        }

        sendBytes(darkness);
    }

    /**
     * 设置是否开启切纸功能
     *
     * @param enable 是否启用
     */
    public void setCutter(boolean enable) {
        String autoCutter = "";
        if (enable) {
            // The setting is sent as its own CRLF-terminated text line, immediately and
            // independently of any label being built.
            autoCutter = "SET CUTTER 1\r\n";
        } else {
            autoCutter = "SET CUTTER OFF\r\n";
        }
        sendString(autoCutter);
    }

    /**
     * 打印标签数量
     *
     * @param quantity 打印份数
     */
    public void printLabels(int quantity) {
        // For example, quantity 3 sends "PRINT 3\r\n"; the number is written as given, with no
        // range check.
        sendString("PRINT " + quantity + "\r\n");
    }

    /**
     * 设置要打印的标签高度和页面宽度
     *
     * @param pageWidth 页面宽度
     * @param height  标签高度
     */
    public void setPageWidth(int pageWidth, int height) {
        // Height comes first, followed by the literal " 1": (576, 400) sends "400 1\r\nPAGE-WIDTH
        // 576\r\n".
        sendString(height + " 1\r\nPAGE-WIDTH " + pageWidth + "\r\n");
    }

    /**
     * 发送打印命令
     *
     * @param paperType 0 使用 PRINT，其他使用 POPRINT
     * @param gapSense  大于 0 时先加入间隙检测和 FORM
     */
    public void printForm(int paperType, int gapSense) {
        // printForm(1, 5) sends "GAP-SENSE\r\nFORM\r\nPOPRINT\r\n", and printForm(0, 0) sends just
        // "PRINT\r\n". Any paperType other than 0, including negative values, chooses POPRINT.
        String formCommand = "";
        if (gapSense > 0) {
            formCommand = "GAP-SENSE\r\nFORM\r\n";
        }
        formCommand += paperType == 0 ? "PRINT\r\n" : "POPRINT\r\n";
        sendString(formCommand);
    }

    /**
     * 设置打印浓度
     *
     * @param density 浓度
     */
    public void setDensity(int density) {
        sendString("DENSITY " + density + "\r\n");
    }

    /**
     * 设置间隙纸检测
     *
     * @param enable 是否开启间隙检测
     */
    public void setGap(boolean enable) {
        // Unlike setCutter, the choice is made inline and only ON or OFF can be produced.
        sendString(enable ? "SET GAP ON\r\n" : "SET GAP OFF\r\n");
    }

    /**
     * 设置打印方向以及是否镜像
     *
     * @param printDirection 打印方向
     * @param mirror         镜像
     */
    public void setDirection(int printDirection, int mirror) {
        // Both values are written unchanged, separated by a comma, e.g. (1, 0) gives "DIRECTION
        // 1,0\r\n".
        sendString("DIRECTION " + printDirection + "," + mirror + "\r\n");
    }

    /**
     * 设置打印速度
     *
     * @param speed 速度
     */
    public void setSpeed(int speed) {
        sendString("SPEED " + speed + "\r\n");
    }

    /**
     * 设置打印机的模式
     *
     * @param mode 模式
     */
    public void setMode(int mode) {
        // Three-byte binary command. mode is cast to a byte, so only its low eight bits are sent.
        byte[] modeByte = {31, 17, (byte) mode};
        sendBytes(modeByte);
    }

    /**
     * 创建标签
     */
    public void initLabel() {
        // Fixed header, page width, gap sensing, form feed and print, all sent in one string. The
        // page width of 576 dots matches the 575 limit that drawBoxClamped and drawLine apply to
        // x, which is the last dot column.
        sendString("! 0 200 200 0 1\r\n" +
                "PAGE-WIDTH 576\r\n" +
                "GAP-SENSE\r\n" +
                "FORM\r\n" +
                "PRINT\r\n");
    }

    /**
     * 设置标签大小
     *
     * @param x 标签横坐标点数量
     * @param y 标签纵坐标点数量
     */
    public void setSize(int x, int y) {
        sendString("SIZE " + x + "" + y + "");
    }

    /**
     * 文本输出（按宽度自动换行）
     *
     * @param startX           首字符打印的X坐标
     * @param startY           首字符打印的Y坐标
     * @param maxWidth         每行最大宽度（点）
     * @param inverseLineWidth 反白线的宽度
     * @param content          文本内容
     * @param charset          字体类型
     * @param radio            旋转角度（1，2，3分别代表90°，180°,270°，其他为0°）
     * @param boldLevel        加粗大小
     * @param isSetUnderline   是否显示下划线
     * @param isInverse        是否反白
     */
    public void printUnderlinedText(int startX, int startY, int maxWidth, int inverseLineWidth, String content, int charset, int radio, int boldLevel, boolean isSetUnderline, boolean isInverse) {
        // Wraps content into several TEXT lines by estimating each character's width from the font
        // height, then sends the underline, bold, magnification and all lines as one string.
        char[] textArray = content.toCharArray();

        // Charsets that leave these unchanged keep these defaults. Charsets 3, 5 and 7 keep font
        // 4, charset 10 keeps magnification 5, and charset 1 keeps height 16.
        int width = 5, height = 16, offCharsetFlag, wordFont = 4;
        String textCommandString = "";

        String textLineLayout = "";

        String underline = "";
        // Underline and bold are emitted once, before any TEXT line, so they apply to every
        // wrapped line.
        if (isSetUnderline) {
            underline = "UNDERLINE ON\r\n";
        } else {
            underline = "UNDERLINE OFF\r\n";
        }
        textLineLayout = textLineLayout + underline;
        String textBold = "";
        textBold = "SETBOLD " + boldLevel + "\r\n";
        textLineLayout = textLineLayout + textBold;

        // charset sets four things: the font number, the height (also used as the advance per
        // character and the line pitch), the SETMAG factor and the second TEXT field. Java's
        // definite-assignment rule is why every branch assigns offCharsetFlag.
        switch (charset) {
            case 1:
                wordFont = 55;
                width = 1;
                offCharsetFlag = 0;
                break;
            case 2:
                wordFont = fontId;
                height = 24;
                width = 1;
                offCharsetFlag = 0;
                break;
            case 3:
                height = 32;
                width = 1;
                offCharsetFlag = 0;
                break;
            case 4:
                wordFont = fontId;
                height = 48;
                width = 2;
                offCharsetFlag = 0;
                break;
            case 5:
                height = 64;
                width = 2;
                offCharsetFlag = 0;
                break;
            case 6:
                wordFont = fontId;
                height = 72;
                width = 3;
                offCharsetFlag = 0;
                break;
            case 7:
                height = 96;
                width = 3;
                offCharsetFlag = 0;
                break;
            case 8:
                wordFont = 6;
                height = 20;
                width = 1;
                offCharsetFlag = 1;
                break;
            case 9:
                wordFont = 7;
                height = 56;
                offCharsetFlag = 3;
                width = 1;
                break;
            case 10:
                wordFont = fontId;
                height = 120;
                offCharsetFlag = 0;
                break;
            default:
                wordFont = defaultFontId;
                width = 1;
                offCharsetFlag = 0;
                break;
        }
        // The same factor is written for both axes.
        textLineLayout = textLineLayout + ("SETMAG " + width + " " + width + "\r\n");

        String line = "";

        // Only the keyword changes with rotation. Wrapping below still moves startY down, whatever
        // the rotation.
        switch (radio) {
            case 1:
                line = line + "TEXT90 ";
                break;
            case 2:
                line = line + "TEXT180 ";
                break;
            case 3:
                line = line + "TEXT270 ";
                break;
            default:
                line = line + "TEXT ";
                break;
        }

        // Width already used on the current line; it is compared against maxWidth before each
        // character is added.
        int currentPixel = 0;
        String currentLineText = "";
        for (int j = 0; j < textArray.length; j++) {
            char c = textArray[j];
            // Round-tripping through byte keeps the value only for chars 0–127 and U+FF80–U+FFFF.
            // Those count as half width; every other char counts as the full height.
            byte b = (byte) c;
            char _char = (char) b;
            if (_char != c) {
                // 非单字节字符占整个字宽
                currentPixel += height;
                // If adding this character would pass maxWidth, the text so far is flushed as one
                // TEXT line at the current startY. The line then moves down by height + 6, and the
                // character starts the new line.
                if (currentPixel > maxWidth) {
                    textCommandString = textCommandString + line + wordFont + " " + offCharsetFlag + " " + startX + " " + startY + " " + currentLineText + "\r\n";
                    // With charset 2 (height 24), each wrapped line is placed 30 dots below the
                    // previous one.
                    startY += height + 6;
                    currentLineText = String.valueOf(textArray[j]);
                    currentPixel = height;
                } else {
                    currentLineText += String.valueOf(textArray[j]);
                }

            } else {
                // 单字节字符占半个字宽
                currentPixel += height / 2;
                // Trace with charset 2 and maxWidth 100: each ASCII char adds 12. Eight chars
                // reach 96, and the ninth would make 108, which is more than 100. So eight chars
                // are flushed and the ninth starts the next line.
                if (currentPixel > maxWidth) {
                    textCommandString = textCommandString + line + wordFont + " " + offCharsetFlag + " " + startX + " " + startY + " " + currentLineText + "\r\n";
                    startY += height + 6;
                    currentLineText = String.valueOf(textArray[j]);
                    // After a wrap, the counter restarts at the full height even in this
                    // single-byte branch. With charset 2 the carried-over char counts as 24 rather
                    // than 12.
                    currentPixel = height;
                } else {
                    currentLineText += String.valueOf(textArray[j]);
                }
            }


        }

        // The last line is always emitted, so empty content still produces one TEXT line with no
        // text after the coordinates.
        textCommandString = textCommandString + line + wordFont + " " + offCharsetFlag + " " + startX + " " + startY + " " + currentLineText + "\r\n";

        textLineLayout += textCommandString;
        if (isInverse) {
            // Runs after wrapping, so the bar is placed at the final startY. It covers only the
            // last line, across the full maxWidth, and is height dots tall.
            textLineLayout += "INVERSE-LINE " + startX + " " + startY + " " + (startX + maxWidth) + " " + (startY + height) + " " + inverseLineWidth + "\r\n";
        }

        sendString(textLineLayout);
    }

    /**
     * 文本输出
     *
     * @param startX         首字符打印的X坐标
     * @param startY         首字符打印的Y坐标
     * @param content        文本内容
     * @param charset        字体类型
     * @param radio          旋转角度（1，2，3分别代表90°，180°,270°，其他为0°）
     * @param boldLevel      加粗大小
     * @param isInverse      是否反白
     * @param isSetUnderline 是否显示下划线
     */
    public void printInverseText(int startX, int startY, String content, int charset, int radio, int boldLevel, boolean isInverse, boolean isSetUnderline) {
        // Defaults: height 24, magnification 5 and font 4. Charset 1 is the only case that lowers
        // the height, to 8, and charset 10 keeps magnification 5.
        int wordWidth = 5, wordHeight = 24, wordX, wordFont = 4;
        String textLineFormat = "";
        String inverseLine = "";
        if (isSetUnderline) {
            inverseLine = "UNDERLINE ON\r\n";
        } else {
            inverseLine = "UNDERLINE OFF\r\n";
        }
        textLineFormat += inverseLine;
        inverseLine = "SETBOLD " + boldLevel + "\r\n";
        textLineFormat += inverseLine;
        switch (charset) {
            case 1:
                wordFont = 55;
                wordHeight = 8;
                wordWidth = 1;
                wordX = 0;
                break;
            case 2:
                wordFont = fontId;
                wordWidth = 1;
                wordX = 0;
                break;
            case 3:
                wordHeight = 32;
                wordWidth = 1;
                wordX = 0;
                break;
            case 4:
                wordFont = fontId;
                wordHeight = 48;
                wordWidth = 2;
                wordX = 0;
                break;
            case 5:
                wordHeight = 64;
                wordWidth = 2;
                wordX = 0;
                break;
            case 6:
                wordFont = fontId;
                wordHeight = 72;
                wordWidth = 3;
                wordX = 0;
                break;
            case 7:
                wordHeight = 96;
                wordWidth = 3;
                wordX = 0;
                break;
            case 8:
                wordHeight = 20;
                wordFont = 6;
                wordWidth = 1;
                wordX = 0;
                break;
            case 9:
                wordFont = 7;
                wordHeight = 56;
                wordX = 3;
                wordWidth = 1;
                break;
            case 10:
                wordFont = fontId;
                wordHeight = 120;
                wordX = 0;
                break;
            default:
                wordFont = defaultFontId;
                wordWidth = 1;
                wordX = 0;
                break;
        }
        // Unlike printUnderlinedText, this method does no wrapping: the whole content goes on one
        // TEXT line.
        textLineFormat += "SETMAG " + wordWidth + " " + wordWidth + "\r\n";

        String lineCollect = "";
        switch (radio) {
            case 1:
                lineCollect += textLineFormat + "TEXT90 ";
                break;
            case 2:
                lineCollect += textLineFormat + "TEXT180 ";
                break;
            case 3:
                lineCollect += textLineFormat + "TEXT270 ";
                break;
            default:
                lineCollect += textLineFormat + "TEXT ";
                break;
        }
        // When inverse is on, the TEXT line is followed by an INVERSE-LINE. Its geometry is
        // estimated from the byte length of the text and half of wordHeight per byte.
        if (isInverse) {
            lineCollect += wordFont + " " + wordX + " " + startX + " " + startY + " " + content + "\r\n";
            int length;
            // If encoding fails, the length is 0, which gives a bar of zero length in the
            // unrotated case.
            try {
                length = content.getBytes("").length;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                length = 0;
            }
            int secondStartX;
            int secondEndX;
            int secondY = startY;
            int _wordHeight = wordHeight;
            // Places the bar according to the rotation. Unrotated, with wordHeight 24 and 5 bytes,
            // the bar runs from startX to startX + 60 at startY and is 24 dots thick.
            switch (radio) {
                // At 90° the bar is vertical. Its y is moved up by half the height per byte
                // (24/2*5 = 60), and its thickness becomes that length while its x span is one
                // glyph height.
                case 1:
                    secondStartX = startX;
                    secondY = startY - _wordHeight / 2 * length;
                    secondEndX = startX + _wordHeight;
                    _wordHeight = wordHeight / 2 * length;
                    break;
                // At 180° the bar runs leftward from startX by the text length, and y moves up by
                // one full height.
                case 2:
                    secondStartX = startX - length * (_wordHeight / 2);
                    secondY = startY - _wordHeight;
                    secondEndX = startX;
                    break;
                // At 270° the bar sits one height to the left of startX, and its thickness is the
                // text length; y stays at startY.
                case 3:
                    secondStartX = startX - _wordHeight;
                    secondEndX = startX;
                    _wordHeight = wordHeight / 2 * length;
                    break;
                default:
                    secondStartX = startX;
                    secondEndX = startX + length * (_wordHeight / 2);
                    break;
            }
            // No CRLF is written here. The single append after the if/else terminates both the
            // inverse and the plain branch.
            lineCollect += "INVERSE-LINE " + secondStartX + " " + secondY + " " + secondEndX + " " + secondY + " " + _wordHeight;
        } else {
            lineCollect += wordFont + " " + wordX + " " + startX + " " + startY + " " + content;
        }
        lineCollect += "\r\n";
        sendString(lineCollect);
    }

    /**
     * 绘制矩形（横坐标最大 575）
     *
     * @param width  厚度
     * @param beginX 起始点的横坐标
     * @param beginY 起始点的纵坐标
     * @param endX   结束点的横坐标
     * @param endY   结束点的纵坐标
     */
    public void drawBoxClamped(int width, int beginX, int beginY, int endX, int endY) {
        // Only the upper bound of x is limited. Negative x and any y are passed through unchanged.
        beginX = beginX > 575 ? 575 : beginX;
        endX = endX > 575 ? 575 : endX;
        sendString("BOX " + beginX + " " + beginY + " " +
                endX + " " + endY + " " + width + "\r\n");
    }

    /**
     * 绘制线段（横坐标最大 575）
     *
     * @param width     厚度
     * @param beginX    起始点的横坐标
     * @param beginY    起始点的纵坐标
     * @param endX      结束点的横坐标
     * @param endY      结束点的纵坐标
     * @param lineStyle true 使用 LINE，false 使用 LPLINE
     */
    public void drawLine(int width, int beginX, int beginY, int endX, int endY, boolean lineStyle) {
        beginX = beginX > 575 ? 575 : beginX;
        endX = endX > 575 ? 575 : endX;
        String lineType = "";
        // true writes the LINE keyword and false writes LPLINE; both are followed by the same
        // space-separated coordinates.
        if (lineStyle) {
            lineType = "LINE ";
        } else {
            lineType = "LPLINE ";
        }
        sendString(lineType + beginX + " " +
                beginY + " " +
                endX + " " +
                endY + " " + width + "\r\n");
    }

    /**
     * 绘制线段
     *
     * @param beginX 起始点的横坐标
     * @param beginY 起始点的纵坐标
     * @param endX   结束点的横坐标
     * @param endY   结束点的纵坐标
     * @param width  厚度
     * @param type   线型 (0～4)
     */
    public void drawLineByType(int beginX, int beginY, int endX, int endY, int width, int type) {

        // It starts as null, so a type outside 0–4 leaves it null. sendString ignores null, so
        // nothing is sent. Only type 0 appends CRLF.
        String createLineInfo = null;
        switch (type) {
            case 0:
                createLineInfo = "LINE " + beginX + "," + beginY + "," + endX + "," + endY + "," + width + "\r\n";
                break;
            case 1:
                createLineInfo = "LINE " + beginX + "," + beginY + "," + endX + "," + endY + "," + width + "";
                break;
            case 2:
                createLineInfo = "LINE " + beginX + "," + beginY + "," + endX + "," + endY + "," + width + "";
                break;
            case 3:
                createLineInfo = "LINE " + beginX + "," + beginY + "," + endX + "," + endY + "," + width + "";
                break;
            case 4:
                createLineInfo = "LINE " + beginX + "," + beginY + "," + endX + "," + endY + "," + width + "";
                break;
        }
        sendString(createLineInfo);
    }

    /**
     * 绘制条形
     *
     * @param beginX 起始点的横坐标
     * @param beginY 起始点的纵坐标
     * @param width  宽度
     * @param height 高度
     */
    public void drawBar(int beginX, int beginY, int width, int height, int radio) {
        // Comma-separated fields; radio is written unchanged as the fifth value.
        sendString("BAR " + beginX + "," +
                beginY + "," +
                width + "," +
                height + "," + radio + "\r\n");
    }

    /**
     * 绘制矩形
     *
     * @param beginX 起始点的横坐标
     * @param beginY 起始点的纵坐标
     * @param endX   结束点的横坐标
     * @param endY   结束点的纵坐标
     * @param width  厚度
     * @param height 高度
     */
    public void drawBox(int beginX, int beginY, int endX, int endY, int width, int height) {
        // width and height are written as two separate trailing fields after the corner
        // coordinates.
        sendString("BOX " + beginX + "," +
                beginY + "," +
                endX + "," +
                endY + "," +
                width + "," + height + "\r\n");
    }

    /**
     * 绘制圆形
     *
     * @param beginX 起始点的横坐标
     * @param beginY 起始点的纵坐标
     * @param width  厚度
     * @param height 高度
     */
    public void drawCircle(int beginX, int beginY, int width, int height) {
        sendString("CIRCLE " + beginX + "," +
                beginY + "," +
                width + "," + height + "\r\n");
    }

    /**
     * 1D Barcode
     *
     * @param startX           起始点的横坐标
     * @param startY           起始点的纵坐标
     * @param content          条码内容
     * @param barcodeType      条形码类型
     * @param codeRotationMode 旋转方式
     * @param narrowWidth      窄码宽度（输出时减 1）
     * @param barcodeHeight    条码高度
     */
    public void printBarcodeSimple(int startX, int startY, String content, int barcodeType, int codeRotationMode, int narrowWidth, int barcodeHeight) {


        String lineType = "";
        switch (codeRotationMode) {
            case 0:
                lineType += "";
                break;
            case 1:
                lineType += "";
                break;
            case 2:
                lineType += "";
                break;
            case 3:
                lineType += "";
                break;
        }

        // Any barcodeType not listed, such as 9 or -1, keeps the "128" default.
        String barcodeTypeString = "128";
        // 39 Support uppercase and numeric
        // 93 Support uppercase and numeric / + – . Space $
        // Codabar is a discontinuous code, supporting numbers 0 to 9, as well as characters-./: + et ABCD
        // The standard UPC / EAN code can only be a number, except where you can use the UPC-A 2-2 / 5-5 auxiliary registration to store the content as a private extension.
        switch (barcodeType) {
            case 0:
                barcodeTypeString = "39";
                break;
            case 2:
                barcodeTypeString = "93";
                break;
            case 3:
                barcodeTypeString = "CODABAR";
                break;
            case 4:
                barcodeTypeString = "";
                break;
            case 5:
                barcodeTypeString = "";
                break;
            case 6:
                barcodeTypeString = "UPCA";
                break;
            case 7:
                barcodeTypeString = "UPCE";
                break;
            case 8:
                barcodeTypeString = "";
                break;
            case 1:
                barcodeTypeString = "128";
                break;
        }

        // The narrow width is reduced by one and the ratio field is fixed at 2. For example,
        // narrowWidth 2, height 50, position (10, 20) and "ABC" give "128 1 2 50 10 20 ABC" after
        // the prefix.
        String createBarcodePrint = lineType + " " + barcodeTypeString + " " + (narrowWidth - 1) + " " + 2 + " " + barcodeHeight + " " + startX + " " + startY + " " + content + "\r\n";

        sendString(createBarcodePrint);
    }

    /**
     * 条形码(Barcode)
     *
     * @param startX        起始点的横坐标
     * @param startY        起始点的纵坐标
     * @param barcodeType   条形码类型
     * @param height        条形码高度
     * @param narrowBarcode Narrow Barcode multiplier
     * @param wideBarcode   Wide Barcode multiplier
     * @param text          输出两次的参数
     * @param content       条码内容
     */
    public void printBarcode(int startX, int startY, int barcodeType, int height, int narrowBarcode, int wideBarcode, int text, String content) {
        // This numbering differs from printBarcodeSimple: here 1 means 39 and 6 means CODABAR.
        // Callers must use the numbers for the method they call.
        String barcodeTypeString = "128";
        switch (barcodeType) {
            case 1:
                barcodeTypeString = "39";
                break;
            case 2:
                barcodeTypeString = "93";
                break;
            case 3:
                barcodeTypeString = "";
                break;
            case 4:
                barcodeTypeString = "UPCA";
                break;
            case 5:
                barcodeTypeString = "UPCE";
                break;
            case 6:
                barcodeTypeString = "CODABAR";
                break;
            case 7:
                barcodeTypeString = "";
                break;
            case 8:
                barcodeTypeString = "";
                break;

        }
        // text is written twice in a row. content is wrapped in double quotes without escaping, so
        // a quote inside it ends the field early.
        String barcodeCommandFormat = "BARCODE " + startX + "," +
                startY + "," +
                "\"" + barcodeTypeString + "\"" + "," +
                height + "," +
                narrowBarcode + "," + wideBarcode + "," +
                text + "," + text + ",\"" +
                content + "\"\r\n";

        sendString(barcodeCommandFormat);
    }

    /**
     * 二维码命令
     *
     * @param startX           起始点的横坐标
     * @param startY           起始点的纵坐标
     * @param quality          纠错率(0～3)
     * @param barcodeSize      二维码大小
     * @param codeRotationMode 旋转方式
     * @param codeType         二维码型号 (0～40)
     * @param content          二维码内容
     */
    public void printQrCode(int startX, int startY, int quality, int barcodeSize, int codeRotationMode, int codeType, String content) {
        String level = "";
        // The version is checked before anything else. Outside 0–40 the method returns without
        // sending.
        if (codeType < 0 || codeType > 40) {
            return;
        }
        switch (quality) {
            case 0:
                level = "";
                break;
            case 1:
                level = "";
                break;
            case 2:
                level = "";
                break;
            case 3:
                level = "";
                break;
        }
        String createQRCodePrint = "QRCODE " + startX + "," +
                startY + "," + level + "," + codeRotationMode + "" + barcodeSize + "" + codeType + ",\"" + content + "\"\r\n";

        sendString(createQRCodePrint);

    }

    /**
     * Data Matrix 命令
     *
     * @param startX 首字符打印的X坐标
     * @param startY 首字符打印的Y坐标
     * @param xend   第三个参数
     * @param yend   第四个参数
     * @param data   Data Matrix内容
     */
    public void printDataMatrix(int startX, int startY, int xend, int yend, String data) {
        // Sent with sendBytes after encoding here rather than through sendString. If encoding
        // fails, the stack trace is printed and nothing is sent.
        String barcode = "DMATRIX " + startX + "," +
                startY + "," +
                xend + "," + yend + "," + "\"" + data + "\"" + "\r\n";
        try {
            sendBytes(barcode.getBytes(""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 二维码命令
     *
     * @param startX   首字符打印的X坐标
     * @param startY   首字符打印的Y坐标
     * @param data     二维码内容
     * @param quality  纠错率(0～3)
     * @param width    二维码大小(2～20)
     * @param codeType 二维码版本
     */
    public void printQrCodeVersion(int startX, int startY, String data, int quality, int width, int codeType) {
        // The version line ends with LF only, while the block as a whole ends in CRLF after ENDQR.
        String QRTTSP = "SETQRVER " + codeType + "\n";
        String QRTTSP_LEVEL = "";
        switch (quality) {
            case 0:
                QRTTSP_LEVEL = "";
                break;
            case 1:
                QRTTSP_LEVEL = "";
                break;
            case 2:
                QRTTSP_LEVEL = "";
                break;
            case 3:
                QRTTSP_LEVEL = "";
                break;
        }
        // The module size is clamped to 2–20: 25 becomes 20 and 0 becomes 2.
        if (width < 2) {
            width = 2;
        }
        if (width > 20) {
            width = 20;
        }


        // The data follows the header on its own line, and "\nENDQR\r\n" closes the block.
        String commandStr = QRTTSP + QRTTSP_LEVEL + "" + startX + " " + startY + "" + width + "\n" +
                "" + "" + data + "\nENDQR\r\n";
        sendString(commandStr);
    }

    /**
     * 文本输出
     *
     * @param xStart  首字符打印的X坐标
     * @param yStart  首字符打印的Y坐标
     * @param fontName 字体名称
     * @param type    第四个参数
     * @param radio   第五个参数
     * @param fStyle  第六个参数
     * @param reverse 选择命令格式
     * @param content 文本内容（会去掉双引号）
     */
    public void printText(int xStart, int yStart, String fontName, int type, int radio, int fStyle, boolean reverse, String content) {
        // Double quotes are removed so the content cannot close the quoted field early.
        content = content.replace("\"", "");
        String textCommand = "";
        // reverse decides whether a comma and opening quote come before the content. The closing
        // quote and CRLF are appended in both cases.
        if (reverse) {
            textCommand += "TEXT " + xStart + "," + yStart + ",\"" + fontName + "\"," + type + "," + radio + "," + fStyle + "";
        } else {
            textCommand += "TEXT " + xStart + "," + yStart + ",\"" + fontName + "\"," + type + "," + radio + "," + fStyle + ",\"";
        }
        textCommand += content + "\"\r\n";
        sendString(textCommand);
    }

    /**
     * 文本框输出
     *
     * @param startX    首字符打印的X坐标
     * @param startY    首字符打印的Y坐标
     * @param fontName  字体名称
     * @param type      旋转角度
     * @param repeatRotation 是否再次附加旋转角度
     * @param hasHeight 第五个参数
     * @param maxX      第六个参数，也用于计算行高
     * @param maxY      第七个参数
     * @param lineSpacing 行距，不小于行高时输出
     * @param countX    附加参数
     * @param content   内容（会去掉双引号）
     */
    public void printTextBox(int startX, int startY, String fontName, int type, boolean repeatRotation, int hasHeight, int maxX, int maxY, int lineSpacing, boolean countX, String content) {
        content = content.replace("\"", "");
        String textBox;
        // h estimates the box height as maxX times the font size for the fonts "16", "24" and
        // "32". Any other font name leaves it 0.
        int h = 0;
        if (fontName.equals("16")) {
            h = maxX * 16;
        }
        if (fontName.equals("24")) {
            h = maxX * 24;
        }
        if (fontName.equals("32")) {
            h = maxX * 32;
        }
        // When type is 180 and maxY is greater than startX, startX is written instead: startX 100
        // with maxY 300 writes 100.
        textBox = "TEXTBOX " + startX + "," + startY + ",\"" + fontName + "\"," + type + "," + hasHeight + "," +
                maxX + "," + (type == 180 && maxY > startX ? startX : maxY) + ",";

        // With font "24" and maxX 10, h is 240, so a lineSpacing of 250 is written and 200 is left
        // out. For other fonts, any lineSpacing of 0 or more passes.
        if (lineSpacing >= h) {
            textBox += "" + lineSpacing + ",";
        }
        if (countX) {
            textBox += "";
        }
        // When set, the rotation is written a second time, after the optional spacing field.
        if (repeatRotation) {
            textBox += "" + type + ",";
        }
        textBox += "\"" + content + "\"\r\n";
        sendString(textBox);
    }

    /**
     * 压缩位图输出（codeLihu）
     *
     * @param bitmap 显示在热敏纸上的图片
     */
    public void printBitmapLihu(Bitmap bitmap) {
        int nWidth = bitmap.getWidth();
        int nHeight = bitmap.getHeight();
        int nBytesPerLine = 0;
        // Bytes per row are rounded up to whole bytes: width 300 gives 37 + 1 = 38, and width 296
        // gives 37.
        if (nWidth % 8 != 0) {
            nBytesPerLine = nWidth / 8 + 1;
        } else {
            nBytesPerLine = nWidth / 8;
        }

        byte[] outbuf = null;
        // The timing logs only measure conversion and compression; they do not change the output.
        long time1 = System.nanoTime();
        LogUtils.e("the start time is:" + time1);
        outbuf = BitmapConverter.toPrintData(bitmap, nWidth, nHeight);
        long time2 = System.nanoTime();
        LogUtils.e("the end time is:" + time2);
        LogUtils.e("the time is:" + (time2 - time1) / 1000000);

        long time3 = System.nanoTime();
        // The converted rows are compressed, and the header below records the compressed size, not
        // the raw size.
        byte[] PrintBuf = Compress.codeLihu(outbuf);
        long time4 = System.nanoTime();
        LogUtils.e("the end time is:" + time4);
        LogUtils.e("the time is:" + (time4 - time3) / 1000000);
        // The two marker bytes are followed by bytes per row and height, both high byte first,
        // then the compressed length as four big-endian bytes. For 38 bytes per row and height 600
        // the middle four bytes are 0x00 0x26 0x02 0x58.
        byte[] tempSzCmd = new byte[]{0x1f, 0x10, (byte) (nBytesPerLine / 256), (byte) (nBytesPerLine % 256), (byte) (nHeight / 256), (byte) (nHeight % 256),
                (byte) ((PrintBuf.length >> (24)) & 0xFF),
                (byte) ((PrintBuf.length >> (16)) & 0xFF),
                (byte) ((PrintBuf.length >> (8)) & 0xFF),
                (byte) ((PrintBuf.length >> (0)) & 0xFF),};
        sendBytes(StringUtils.byteMerger(tempSzCmd, PrintBuf));
    }

    /**
     * 对应TSPL BITMAP
     *
     * @param startX 位图的左上角点的X坐标值
     * @param startY 位图的左上角点的Y坐标值
     * @param bitmap 显示在热敏纸上的图片
     */

    public void printBitmapTspl(int startX, int startY, Bitmap bitmap) {
        int nWidth = bitmap.getWidth();
        int nHeight = bitmap.getHeight();
        int nBytesPerLine = 0;
        if (nWidth % 8 != 0) {
            nBytesPerLine = nWidth / 8 + 1;
        } else {
            nBytesPerLine = nWidth / 8;
        }
        // Converted with a fixed threshold of 128, then compressed before the size is known.
        byte[] outbuf = BitmapConverter.toBinaryData(bitmap, nWidth, nHeight, 128);
        byte[] bita = Compress.codeTSPL(outbuf);

        // The text header contains the literal 3 and the compressed length, and ends with a comma.
        // The binary data follows it directly, with no separator.
        String size = "BITMAP " + startX + "," + startY + "," + nBytesPerLine + "," + nHeight + "," + 3 + "," + bita.length + ",";
        byte[] headBytes = null;
        try {
            headBytes = size.getBytes("");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] tailBytes = new byte[0];
        try {
            tailBytes = "\r\n".getBytes("");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Header, compressed data and CRLF are joined by two array copies into a single array,
        // which goes out in one sendBytes call.
        byte[] merged = new byte[headBytes.length + bita.length];
        System.arraycopy(headBytes, 0, merged, 0, headBytes.length);
        System.arraycopy(bita, 0, merged, headBytes.length, bita.length);

        byte[] result = new byte[merged.length + tailBytes.length];
        System.arraycopy(merged, 0, result, 0, merged.length);
        System.arraycopy(tailBytes, 0, result, merged.length, tailBytes.length);

        sendBytes(result);
    }

    /**
     * 压缩位图输出（codeESC，去掉压缩数据的前两个字节）
     *
     * @param bitmap 显示在热敏纸上的图片
     */

    public void printBitmapEscLegacy(Bitmap bitmap) {


        int nWidth = bitmap.getWidth();
        int nHeight = bitmap.getHeight();
        int nBytesPerLine = 0;
        if (nWidth % 8 != 0) {
            nBytesPerLine = nWidth / 8 + 1;
        } else {
            nBytesPerLine = nWidth / 8;
        }

        byte buf[] = BitmapConverter.toPrintData(bitmap, nWidth, nHeight);
        byte outbuf[] = Compress.codeESC(buf);

        // Same layout as printBitmapEsc except that the second byte is 0x00 instead of 0x10. The
        // length field comes from outbuf.length, the full compressed size.
        byte[] tempSzCmd = new byte[]{0x1f, 0x00, (byte) (nBytesPerLine / 256), (byte) (nBytesPerLine % 256), (byte) (nHeight / 256), (byte) (nHeight % 256),
                (byte) ((outbuf.length >> (24)) & 0xFF),
                (byte) ((outbuf.length >> (16)) & 0xFF),
                (byte) ((outbuf.length >> (8)) & 0xFF),
                (byte) ((outbuf.length >> (0)) & 0xFF),};


        // The first two bytes of the compressed output are left out of the copy, so the array is
        // two bytes shorter than header plus outbuf.
        byte[] tempSzCmd2 = new byte[tempSzCmd.length + outbuf.length - 2];

        System.arraycopy(tempSzCmd, 0, tempSzCmd2, 0, tempSzCmd.length);
        System.arraycopy(outbuf, 2, tempSzCmd2, tempSzCmd.length, outbuf.length - 2);
        sendBytes(tempSzCmd2);

    }

    /**
     * 压缩位图输出（codeESC）
     *
     * @param bitmap 显示在热敏纸上的图片
     */

    public void printBitmapEsc(Bitmap bitmap) {


        int nWidth = bitmap.getWidth();
        int nHeight = bitmap.getHeight();
        int nBytesPerLine = 0;
        if (nWidth % 8 != 0) {
            nBytesPerLine = nWidth / 8 + 1;
        } else {
            nBytesPerLine = nWidth / 8;
        }

        // Conversion and compression are done in one expression; the header is built from the
        // compressed length.
        byte outbuf[] = Compress.codeESC(BitmapConverter.toPrintData(bitmap, nWidth, nHeight));

        byte[] tempSzCmd = new byte[]{0x1f, 0x10, (byte) (nBytesPerLine / 256), (byte) (nBytesPerLine % 256), (byte) (nHeight / 256), (byte) (nHeight % 256),
                (byte) ((outbuf.length >> (24)) & 0xFF),
                (byte) ((outbuf.length >> (16)) & 0xFF),
                (byte) ((outbuf.length >> (8)) & 0xFF),
                (byte) ((outbuf.length >> (0)) & 0xFF),};
        sendBytes(StringUtils.byteMerger(tempSzCmd, outbuf));

    }

    /**
     * 发送光栅位图数据（逐像素二值化）。
     *
     * @param bitmap 要打印的位图
     * @param mode   模式 (0～3，超出范围时为 0)
     */

    public void printCompressBmpkx(Bitmap bitmap, int mode) {
        // The cast comes before the range check: mode 257 becomes 1 and is kept, mode 260 becomes
        // 4 and is reset to 0, and -1 is reset to 0.
        byte modeByte = (byte) mode;
        if (modeByte < 0 || modeByte > 3) {
            modeByte = 0;
        }

        int nWidth = bitmap.getWidth();
        int nHeight = bitmap.getHeight();

        int nBytesPerLine = 0;
        if (nWidth % 8 != 0) {
            nBytesPerLine = nWidth / 8 + 1;
        } else {
            nBytesPerLine = nWidth / 8;
        }

        // This header stores width and height low byte first, unlike the 0x1f headers. Width 385
        // gives 49 bytes per row, sent as 0x31, 0x00.
        byte[] tempSzCmd = new byte[]{0x1d, 0x76, 0x30, modeByte, (byte) (nBytesPerLine % 256), (byte) (nBytesPerLine / 256), (byte) (nHeight % 256), (byte) (nHeight / 256),};
        // Uncompressed, with exactly nBytesPerLine * nHeight bytes, one byte per eight horizontal
        // pixels.
        byte[] outbuf = new byte[nBytesPerLine * nHeight];
        int index = 0;
        // Each row is packed into whole bytes, with the leftmost pixel in the most significant
        // bit.
        for (int row = 0; row < nHeight; row++) {
            int column = 0;
            while (column < nBytesPerLine) {
                byte value = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = column * 8 + bit;
                    // Bits past the image width in the last byte of a row stay 0.
                    if (x < nWidth) {
                        int pixel = bitmap.getPixel(x, row);
                        int red = Color.red(pixel);
                        int green = Color.green(pixel);
                        int blue = Color.blue(pixel);
                        Color.alpha(pixel);
                        // 平均灰度小于 200 视为黑点
                        if ((red + green + blue) / 3 < 200) {
                            // Bit 0 sets 0x80 and bit 7 sets 0x01. Alpha does not affect the test,
                            // so a fully transparent black pixel still prints as black.
                            value = (byte) ((byte) (128 >> bit) | value);
                        }
                    }
                }
                outbuf[index] = value;
                column++;
                index++;
            }
        }
        // Header and pixel data are sent as two separate sendBytes calls, in that order.
        sendBytes(tempSzCmd);
        sendBytes(outbuf);
    }

    /**
     * 发送光栅位图数据（逐像素二值化），可选 F2 处理。
     *
     * @param bitmap 要打印的位图
     * @param mode   模式 (0～3，超出范围时为 0)
     * @param useF2  是否先经过 F2Function 处理数据
     */
    public void printRasterBitmap(Bitmap bitmap, int mode, boolean useF2) {
        // Same mode handling, packing and grey test as printCompressBmpkx. Only the data sent
        // after the header can differ.
        byte modeByte = (byte) mode;
        if (modeByte < 0 || modeByte > 3) {
            modeByte = 0;
        }

        int nWidth = bitmap.getWidth();
        int nHeight = bitmap.getHeight();

        int nBytesPerLine = 0;
        if (nWidth % 8 != 0) {
            nBytesPerLine = nWidth / 8 + 1;
        } else {
            nBytesPerLine = nWidth / 8;
        }

        byte[] tempSzCmd = new byte[]{0x1d, 0x76, 0x30, modeByte, (byte) (nBytesPerLine % 256), (byte) (nBytesPerLine / 256), (byte) (nHeight % 256), (byte) (nHeight / 256),};
        byte[] outbuf = new byte[nBytesPerLine * nHeight];
        int index = 0;
        for (int row = 0; row < nHeight; row++) {
            int column = 0;
            while (column < nBytesPerLine) {
                byte value = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = column * 8 + bit;
                    if (x < nWidth) {
                        int pixel = bitmap.getPixel(x, row);
                        int red = Color.red(pixel);
                        int green = Color.green(pixel);
                        int blue = Color.blue(pixel);
                        Color.alpha(pixel);
                        // 平均灰度小于 200 视为黑点
                        if ((red + green + blue) / 3 < 200) {
                            value = (byte) ((byte) (128 >> bit) | value);
                        }
                    }
                }
                outbuf[index] = value;
                column++;
                index++;
            }
        }
        sendBytes(tempSzCmd);
        if (useF2) {
            // With useF2, the packed rows go through F2Function.F2Data first. The header sent just
            // before still gives the unprocessed row and height counts.
            sendBytes(F2Function.F2Data(outbuf));
        } else {
            sendBytes(outbuf);
        }
    }

    /**
     * 发送光栅位图数据。
     *
     * @param printData 位图数据
     * @param rows      行数
     * @param width     宽度（点）
     * @param mode      模式 (0～3，超出范围时为 0)
     */

    public void printRasterData(byte[] printData, int rows, int width, int mode) {
        // The header is built only from width and rows. printData is sent as given, so the caller
        // must supply nBytesPerLine * rows bytes in the same row layout.
        byte modeByte = (byte) mode;
        if (modeByte < 0 || modeByte > 3) {
            modeByte = 0;
        }
        int nBytesPerLine;
        if (width % 8 != 0) {
            nBytesPerLine = width / 8 + 1;
        } else {
            nBytesPerLine = width / 8;
        }
        sendBytes(new byte[]{0x1d, 0x76, 0x30, modeByte, (byte) (nBytesPerLine % 256), (byte) (nBytesPerLine / 256), (byte) (rows % 256), (byte) (rows / 256)});
        sendBytes(printData);
    }

    /**
     * 按阈值二值化后发送位图数据。
     *
     * @param startX      位图的左上角点的X坐标值
     * @param startY      位图的左上角点的Y坐标值
     * @param nWidth      位图宽度尺寸，以点为单位
     * @param nHeight     位图高度尺寸，以点为单位
     * @param threshold   二值化阈值
     * @param printBitmap 打印的位图
     */

    public void printBitmapThreshold(int startX, int startY, int nWidth, int nHeight, int threshold, Bitmap printBitmap) {
        int nBytesPerLine;
        if (nWidth % 8 == 0) {
            nBytesPerLine = nWidth / 8;
        } else {
            nBytesPerLine = nWidth / 8 + 1;
        }
        // Returns without sending when height is over 65535 or a row needs more than 999 bytes.
        // Width 7993 needs 1000 bytes and is refused.
        if ((nHeight > 0xffff) | (nBytesPerLine > 999)) return;

        // Pixels are binarised with the caller's threshold into the row layout BitmapConverter
        // produces.
        byte[] outbuf = BitmapConverter.toBinaryData(printBitmap, nWidth, nHeight, threshold);
        // The text header lists bytes per row, height, x and y, each followed by a space. The
        // binary data comes next, and two CRLFs close the command.
        byte[] tempSzCmd = StringUtils.String2hex("" + nBytesPerLine + " " + nHeight + " " + startX + " " + startY + " ");
        sendBytes(StringUtils.byteMerger(StringUtils.byteMerger(tempSzCmd, outbuf), StringUtils.String2hex("\r\n\r\n")));
    }

    /**
     * 按行分段以十六进制文本发送位图
     *
     * @param x           位图的左上角x方向打印的位置
     * @param y           位图的左上角y方向打印的位置
     * @param nWidth      位图宽度尺寸，以点为单位
     * @param nHeight     位图高度尺寸，以点为单位
     * @param printBitmap 打印的位图
     */
    public void printBitmapRows(int x, int y, int nWidth, int nHeight, Bitmap printBitmap) {
        // Rounds up: width 576 gives 72 and 577 gives 73.
        int nBytesPerLine = ((nWidth - 1) / 8) + 1;
        // Every bit is set or cleared below, so the array's starting contents do not matter.
        byte pData1[] = new byte[nBytesPerLine * nHeight];
        int sentRows = 0;
        int p = 0;
        int start_p = 0;
        String temp = "";
        int l = 0;
        while (l < nHeight) {
            for (int i = 0; i < nWidth; i++) {
                p = l * nBytesPerLine + i / 8;
                // Compares the packed RGB value as one integer, so the red byte decides first.
                // 0x2EFFFF is below 0x2F2F2F and counts as dark, while 0x300000 does not.
                int color = printBitmap.getPixel(i, l) & 0x00FFFFFF;
                if (color < 0x002F2F2F) {
                    pData1[p] |= 128 >> (i % 8);
                } else {
                    pData1[p] &= ~(128 >> (i % 8));
                }
            }
            l++;
            // Rows collected since the last segment was written.
            int rows = l - sentRows;
            // 累计约 1024 字节或到最后一行时输出一段
            if (rows * nBytesPerLine < 1024 && l != nHeight) {
                continue;
            }
            // Segments are cut at whole rows: with width 576, 14 rows make 1008 bytes, which is
            // under 1024, so segments hold 15 rows (1080 bytes) plus a final remainder. p is the
            // last byte of the row just finished, so the crop ends exactly there, and the y field
            // is moved down by the rows already written.
            temp = temp + "" + nBytesPerLine + " " + rows + " " + x + " " + (y + sentRows) + " " + toHex(cropBytes(pData1, start_p, p - start_p + 1)) + "\r\n";
            sentRows = l;
            start_p = p + 1;
        }
        // All segments are joined into one string and sent only after the whole image has been
        // processed.
        sendString(temp);
    }


    /**
     * 以阈值 128 二值化后发送位图数据
     *
     * @param x           位图的左上角点的X坐标值
     * @param y           位图的左上角点的Y坐标值
     * @param nWidth      位图宽度尺寸，以点为单位
     * @param nHeight     位图高度尺寸，以点为单位
     * @param printBitmap 打印的位图
     */
    public void printBitmapHexHeader(int x, int y, int nWidth, int nHeight, Bitmap printBitmap) {
        int width = 0;
        if (nWidth % 8 == 0)
            width = nWidth / 8;
        else
            width = nWidth / 8 + 1;
        // Same limits as printBitmapThreshold: at most 65535 rows and 999 bytes per row, otherwise
        // nothing is sent.
        if ((nHeight > 0xffff) | (width > 999)) return;

        // Fixed threshold of 128; otherwise this matches printBitmapThreshold, with the same
        // header order and two CRLFs at the end.
        byte[] outbuf = BitmapConverter.toBinaryData(printBitmap, nWidth, nHeight, 128);

        byte[] tempSzCmd = StringUtils.String2hex("" + width + " " + nHeight + " " + x + " " + y + " ");
        sendBytes(StringUtils.byteMerger(StringUtils.byteMerger(tempSzCmd, outbuf), StringUtils.String2hex("\r\n\r\n")));
    }

    /**
     * 指令数据包
     *
     * @param orders 指令
     */
    public void sendFramed(byte[] orders) {
        // Three fixed bytes are placed ahead of the payload, so any framed command is three bytes
        // longer than orders.
        byte[] prefix = new byte[]{0x1A, 0x1F, 2};
        byte[] sendBytes = new byte[orders.length + prefix.length];
        System.arraycopy(prefix, 0, sendBytes, 0, prefix.length);
        System.arraycopy(orders, 0, sendBytes, prefix.length, orders.length);
        sendBytes(sendBytes);
    }

    /**
     * 指令字符串
     *
     * @param string 字符串
     */
    public void sendString(String string) {
        // null is ignored. An encoding failure returns without sending and without logging.
        if (string != null) {
            byte[] content = null;
            try {
                content = string.getBytes("");
            } catch (UnsupportedEncodingException e) {
                return;
            }
            sendBytes(content);
        }
    }

    /**
     * 字节数据包
     *
     * @param orders 指令数据包
     */
    public void sendBytes(byte[] orders) {
        // Every command sent by this class reaches the device through this one call; nothing is
        // queued or retried here.
        bluetoothApi.sendData(orders);
    }

    /**
     * 提取字节中的一部分数据
     *
     * @param bytes
     * @param startIndex
     * @param length
     * @return
     */
    private byte[] cropBytes(byte[] bytes, int startIndex, int length) {
        // The caller must keep startIndex + length within bytes, otherwise
        // ArrayIndexOutOfBoundsException is thrown.
        byte[] cropedBytes = new byte[length];
        for (int i = 0; i < length; i++) {
            cropedBytes[i] = bytes[startIndex + i];
        }
        return cropedBytes;
    }

    /**
     * 字节转成Hex，并且拼接
     *
     * @param cropedBytes
     * @return
     */
    private String toHex(byte[] cropedBytes) {
        String sizeString = "";
        for (int i = 0; i < cropedBytes.length; i++) {
            // Masking with 0xff stops sign extension: byte -1 gives "ff" rather than "ffffffff". A
            // single-digit result such as "a" is padded to "0a".
            String hexString = Integer.toHexString(cropedBytes[i] & 0xff);
            if (hexString.length() == 1) {
                hexString = '0' + hexString;
            }
            sizeString += hexString;
        }

        return sizeString;
    }

    /**
     * 压缩位图输出（codeCPCL）
     *
     * @param startX      位图的左上角点的X坐标值
     * @param startY      位图的左上角点的Y坐标值
     * @param printBitmap 打印的位图
     */

    public void printBitmapCpcl(int startX, int startY, Bitmap printBitmap) {
        int nWidth = printBitmap.getWidth();
        int nHeight = printBitmap.getHeight();
        int nBytesPerLine = 0;
        if (nWidth % 8 != 0) {
            nBytesPerLine = nWidth / 8 + 1;
        } else {
            nBytesPerLine = nWidth / 8;
        }
        // Same size limits as the other text-header bitmap methods; an oversized image returns
        // without sending.
        if ((nBytesPerLine > 999) | (nHeight > 0xffff)) return;

        byte[] outbuf = BitmapConverter.toBinaryData(printBitmap, nWidth, nHeight, 128);
        // Rows binarised at 128, then compressed; the header below describes the uncompressed size
        // in bytes per row and rows.
        byte[] PrintBuf = Compress.codeCPCL(outbuf);

        // Bytes per row, height, x and y, each followed by a space, in the same order as
        // printBitmapThreshold.
        String head = "" + nBytesPerLine + " " + nHeight + " " + startX + " " + startY + " ";

        byte[] prefix = new byte[]{};
        // The body array leaves four bytes ahead of the compressed data.
        byte[] body = new byte[PrintBuf.length + 4];
        System.arraycopy(prefix, 0, body, 0, 4);
        System.arraycopy(PrintBuf, 0, body, 4, PrintBuf.length);
        // The text header, the body and two CRLFs are joined and sent in a single sendBytes call.
        sendBytes(StringUtils.byteMerger(StringUtils.byteMerger(StringUtils.String2hex(head), body), StringUtils.String2hex("\r\n\r\n")));
    }
}
