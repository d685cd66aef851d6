/*
 * Static helpers with no shared state: hex and byte conversions, a GB2312 decoder for hex text,
 * bit reads from a byte, rounding to multiples of 8 and an Android spinner dialog.
 * byte2ChineseString passes bytes through bytes2HexString into anycodeToChinese, which uses vd to
 * decide, for each two bytes, whether to keep them as one character.
 */
package com.milavel.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.Locale;

public class Utils {
	/**
	 * Hexes the first size bytes in uppercase, each followed by a space, including the last:
	 * {0x0A, 0xFF} with size 2 gives "0A FF ". A size above src.length throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String bytesToHexString(byte[] src, int size) {
		if (src == null || size <= 0) {
			return null;
		}
		String strs = "";
		String tmp = null;
		for (int i = 0; i < size; i++) {
			tmp = Integer.toHexString(src[i] & 0xFF);
			strs = strs + (tmp.length() < 2 ? "0" + tmp : tmp) + " ";
		}
		return strs.toUpperCase();

	}

	/**
	 * Reads two characters per byte from the default-charset bytes of src. An odd trailing
	 * character is dropped, and a non-hex character makes Byte.decode throw NumberFormatException.
	 */
	public static byte[] HexString2Bytes(String src) {
		byte[] ret = new byte[src.length() / 2];
		byte[] tmp = src.getBytes();
		for (int i = 0; i < tmp.length / 2; i++) {
			ret[i] = uniteBytes(tmp[(i * 2)], tmp[(i * 2 + 1)]);
		}
		return ret;
	}

	/**
	 * Each input is one hex digit. The first digit is shifted into the high nibble and XORed with
	 * the second, so "3" and "F" give 0x30 ^ 0x0F = 0x3F.
	 */
	public static byte uniteBytes(byte src0, byte src1) {
		byte b0 = Byte.decode("0x" + new String(new byte[] { src0 }))
				.byteValue();
		b0 = (byte) (b0 << 4);
		byte b1 = Byte.decode("0x" + new String(new byte[] { src1 }))
				.byteValue();
		return (byte) (b0 ^ b1);

	}

	/**
	 * Digits are not padded, so a char below 0x10 adds only one digit, while "AB" gives "4142".
	 */
	public static String toHexString(String s) {
		String str = "";
		for (int i = 0; i < s.length(); i++) {
			int ch = (int) s.charAt(i);
			String s4 = Integer.toHexString(ch);
			str = str + s4;
		}
		return str;
	}

	/**
	 * Little-endian: 258 gives {2, 1, 0, 0}. Each byte is also printed to standard output.
	 */
	public static byte[] intToByte(int i) {
		byte[] bytes = new byte[4];
		bytes[0] = (byte) (0xff & i);
		bytes[1] = (byte) ((0xff00 & i) >> 8);
		bytes[2] = (byte) ((0xff0000 & i) >> 16);
		bytes[3] = (byte) ((0xff000000 & i) >> 24);
		for (byte b : bytes) {
			System.out.println(b);
		}
		return bytes;
	}
	/**
	 * The dialog is shown only while the activity is not finishing, but it is returned in both
	 * cases.
	 */
	public static ProgressDialog showSpinnerDialog(Activity activity){
		 ProgressDialog dialog = new ProgressDialog(activity);//加载进度
		 dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		 dialog.setCancelable(true);
		 dialog.setMessage("努力加载\ufffd?...");
		 if(!activity.isFinishing()){
		 dialog.show();
		 }
		  return dialog;
	}
	public static void toastStringLong(Context context,String str){
	}

	/**
	 * len is an end index, not a count: bytes off through len - 1 are read. Each byte is re-hexed
	 * as two digits, so 0x0A adds "0a". Any exception returns "".
	 */
	public static String byte2ChineseString(byte[] b, int off, int len) {
		String code = "";
		try {

			for (int i = off; i < len; i++) {
				int value = Integer.parseInt(bytes2HexString(b[i]), 16);
				code += (value < 0x10 ? "0" : "") + Integer.toHexString(value);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		System.out.println("===收到的文字转成的字节===\ufffd?" + code);
		String str = anycodeToChinese(code);
		System.out.println(str);
		return str;
	}

	// 字节数组转换成16进制表示的字符串
	public static String bytes2HexString(byte b) {
		return bytes2HexString(new byte[] { b });
	}

	// 字节数组转换成16进制表示的字符串
	public static String bytes2HexString(byte[] b) {
		String ret = "";
		for (int i = 0; i < b.length; i++) {
			String hex = Integer.toHexString(b[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			ret += hex.toUpperCase();
		}
		return ret;
	}



	// GB2312十六进制编码转汉字
	public static String anycodeToChinese(String code) {
		System.out.println("code==>" + code.length());
		String str = "";
		for (int i = 0; i < code.length(); i += 4) {
			byte[] bt = new byte[2];
			byte[] bt2 = new byte[1];
			if (i + 4 <= code.length()) {
				bt[0] = (byte) Integer
						.parseInt((code.substring(i, i + 2)), 16);
				bt[1] = (byte) Integer.parseInt(
						(code.substring(i + 2, i + 4)), 16);

				String word;
				try {
					word = new String(bt, "GB2312");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					word = "";
				}
				if (vd(word)) {
					System.out.println("==是gb2312==>" + word);
				} else {
					bt2[0] = (byte) Integer.parseInt(
							(code.substring(i, i + 2)), 16);

					try {
						word = new String(bt2, "GB2312");
						i = i - 2;
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				str += word;
				System.out.println("====222>" + str);
			} else {
				if (i + 2 <= code.length()) {
					bt2[0] = (byte) Integer.parseInt(
							(code.substring(i, i + 2)), 16);
					try {
						str += new String(bt2, "GB2312");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					System.out.println("====>" + str);
				}

			}
		}

		return str;
	}

	public static boolean vd(String text) {
		Charset charset = Charset.forName("GB2312");
		CharsetEncoder encoder = charset.newEncoder();
		return encoder.canEncode(text);
	}

	/**
	 * Null gives null and an empty array gives "". The separator follows each byte and the last
	 * one is cut off. The separator is uppercased along with the hex, so {0x01, 0xAB} with "x"
	 * gives "01XAB".
	 */
	public static String toHex(byte[] bytes, String separator) {
		if (bytes == null)
			return null;
		if (bytes.length == 0) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		String s;
		for (byte b : bytes) {
			s = Integer.toHexString(b & 0xFF);
			if (s.length() < 2) {
				builder.append(0);
			}
			builder.append(s);
			if (!TextUtils.isEmpty(separator)) {
				builder.append(separator);
			}
		}
		s = builder.toString().toUpperCase(Locale.ENGLISH);
		if (!TextUtils.isEmpty(separator)) {
			s = s.substring(0, s.length() - separator.length());
		}
		return s;
	}

	/**
	 * 将字节转换成二进制字符串
	 */
	public static String convertToBinary(byte b) {
		StringBuilder sb = new StringBuilder();
		// Most significant bit first. After the & 0x01, sign extension of a negative byte has no
		// effect, so -1 gives "11111111".
		for (int i = 7; i >= 0; i--) {
			sb.append((b >> i) & 0x01);
		}
		return sb.toString();
	}

	/**
	 * 获取字节数据中指定位的数值
	 * 
	 * @param b
	 *            字节数据
	 * @param index
	 *            位置 从1开始 由大到小
	 */
	public static int intFromByteByIndex(byte b, int index) {
		// Index 1 is the most significant bit: 0x40 with index 2 reads "01000000" at position 1
		// and returns 1. An index above 8 throws StringIndexOutOfBoundsException.
		if (index <= 0)
			return -1;
		String byteStr = convertToBinary(b);
		return Integer.valueOf(byteStr.substring(index - 1, index));
	}

	/**
	 * 获取距离最近的8倍数的数值 整型
	 */
	public static int closestNumberDivisibleBy8(int num) {
		// A remainder of 4 is a tie and goes down: 12 gives 8 and 13 gives 16. Any non-multiple up
		// to 8, negatives included, returns 8.
		int i = num % 8;
		int j;
		if (i == 0) {
			return num;
		} else {
			if (num <= 8) {
				return 8;
			} else {
				int low = num - i;

				int high = low + 8;

				if (Math.abs(num - low) <= Math.abs(num - high)) {
					j = low;
				} else {
					j = high;
				}
			}
		}
		return j;
	}

	/**
	 * 获取距离最近的8倍数的数值 浮点型
	 */
	public static int closestNumberDivisibleBy8(double num) {
		// Same rule on a double, with the result truncated: 12.5 has remainder 4.5, is nearer 16
		// than 8, and returns 16.
		double i = num % 8;
		if (i == 0) {
			return (int) num;
		} else {
			if (num <= 8) {
				return 8;
			} else {
				double low = num - i;
				double high = low + 8;
				if (Math.abs(num - low) <= Math.abs(num - high)) {
					return (int) low;
				} else {
					return (int) high;
				}
			}
		}
	}

	/**
	 * 如果图片的宽度不是8的倍数，则向上向下取值，变成8的倍数
	 */
	public static int roundToNearestMultipleOfEight(int num) {
		// Remainders 1 to 4 round down and 5 to 7 round up, with no lower bound: 3 gives 0 here,
		// where closestNumberDivisibleBy8 gives 8.
		int remainder = num % 8;
		if (remainder <= 4 && remainder != 0) {
			return num - remainder;
		} else {
			return remainder == 0 ? num : num + (8 - remainder);
		}
	}

	public static boolean checkWifi(Activity activity) {
		return true;
	}
}
