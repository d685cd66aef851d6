/*
 * Turns Android bitmaps into printer line data. Pixels are reduced to 8-bit gray, optionally
 * sharpened and gamma-corrected, then handed to the ErrorDiffusion helpers. Each gray value is
 * mapped to a level, and that level's bit mask from a width-specific table spreads one pixel
 * across Max_Level_line bit planes of a line. The packet builders send each line through
 * PrinterDataCore.lzoCompressData and wrap it as header, row number, length, payload and CRC32.
 * getBTmanager hands out one shared instance, and the static LineDot, History and Max_Level_line
 * values are shared state that changes what later calls produce.
 */
package NorneZo;

import LZO_Compress.LZOCompress;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import utils.ErrorDiffusion;
import utils.ErrorDiffusion_New;

public class BTmanager {
	public static byte PRT_SET_CRC_KEY = 24;
	public static byte PRT_PRINT_START = 1;
	public static byte PRT_PRINT_DATA = 0;
	public static byte PRT_FIRMWARE_DATA = 2;
	public static int data = 143;
	public static int SLEEP_TIME = 0;
	private long seed = 896963873L;
	/**
	 * Each of the four density tables holds 16 ascending values. getOdTable picks one by line
	 * width, and it is passed with a level count of 16 to the error-diffusion routines.
	 */
	public double[] printer_od_tab576 = new double[] {0.0472, 0.0631, 0.0875, 0.1323, 0.2074, 0.3357, 0.3819, 0.4369, 0.6822, 0.7556, 0.9609, 1.1065, 1.1230, 1.2333, 1.3567, 1.4074 };
	public double[] printer_od_tab = new double[] {0.0660, 0.0870, 0.1170, 0.1560, 0.2050, 0.2560, 0.2960, 0.3500, 0.3970, 0.4930, 0.5880, 0.7290, 0.8560, 0.9790, 1.1210, 1.2820 };
	public double[] printer_od_tab200 = new double[] {0.0680, 0.1170, 0.1620, 0.2040, 0.2520, 0.2870, 0.3520, 0.4150, 0.4670, 0.5250, 0.6410, 0.7540, 0.8700, 1.0420, 1.1840, 1.2970 };
	public double[] printer_od_tab_4inch = new double[]{0.0660, 0.0910, 0.1400, 0.1640, 0.2010, 0.2490, 0.3180, 0.4240, 0.4850, 0.5790, 0.6820, 0.7910, 0.9750, 1.1990, 1.3750, 1.4850 };
	
	
	/**
	 * Indexed by level 0..15. In GrayBitmapLineData, bit j of an entry turns the pixel on in plane
	 * j, and only the low Max_Level_line bits are read. For example, level 1 gives 0x21, which is
	 * bits 0 and 5, so planes 0 and 5.
	 */
	private long[] lineTable640 = new long[]{
		0x0000000000000000L,
		0x0000000000000021L,
		0x0000000000000011L,
		0x0000000000000009L,
		0x0000000000000005L,
		0x0000000000000003L,
		0x0000000000000016L,
		0x000000000000000EL,
		0x0000000000000031L,
		0x0000000000000029L,
		0x0000000000000023L,
		0x000000000000000BL,
		0x0000000000000039L,
		0x000000000000002BL,
		0x000000000000003DL,
		0x000000000000003FL	
	};

	/**
	 * Used for 432-dot lines. Its masks reach bit 6 (0x7F), so seven planes are needed for every
	 * set bit to reach the output.
	 */
	private long[] lineTable432 = new long[]{
		0x0000000000000000L,
		0x0000000000000041L,
		0x0000000000000021L,
		0x0000000000000011L,
		0x0000000000000009L,
		0x0000000000000005L,
		0x0000000000000043L,
		0x0000000000000023L,
		0x0000000000000045L,
		0x0000000000000025L,
		0x000000000000004BL,
		0x0000000000000055L,
		0x000000000000002DL,
		0x000000000000006DL,
		0x000000000000006FL,
		0x000000000000007FL
	};

	/**
	 * Fallback masks for any width other than 432 or 640. The odTable overload of
	 * GrayBitmapLineData also uses it for 576-dot lines.
	 */
	private long[] lineTableOther = new long[]{
	0x0000000000000000L,
	0x0000000000000021L,
	0x0000000000000030L,
	0x0000000000000009L,
	0x0000000000000005L,
	0x0000000000000003L,
	0x000000000000000EL,
	0x0000000000000029L,
	0x0000000000000025L,
	0x000000000000000DL,
	0x0000000000000007L,
	0x0000000000000031L,
	0x0000000000000036L,
	0x000000000000002FL,
	0x000000000000003DL,
	0x000000000000003FL
	};

	/**
	 * Only the mode-based GrayBitmapLineData selects this table, and only for 576-dot lines.
	 */
	public long[] map_tbl576 = new long[]{
		0x0000000000000021L,  //0	
		0x0000000000000011L,	
		0x0000000000000009L,	
		0x0000000000000005L,	
		0x0000000000000003L,	
		0x0000000000000062L,	
		0x0000000000000026L,	
		0x0000000000000016L,	
		0x0000000000000023L,	
		0x0000000000000015L,	
		0x0000000000000007L,	
		0x000000000000005CL,	
		0x0000000000000078L,	
		0x0000000000000055L,	
		0x000000000000005DL,	
		0x000000000000001FL	//15
	};

	/**
	 * The entries descend from 0xFF to 0. In GrayType mode the level is the first index where 0xFF
	 * minus the entry is at least the pixel value. For od 32, index 1 gives 23 and index 2 gives
	 * 46, so the level is 2. The last entry gives 255, so the search always stops by level 15.
	 */
	public int[] line_od_to_order_tab = new int[]{
		0x00000000FF,    //0	
		0x00000000E8,
		0x00000000D1,
		0x00000000BB,
		0x00000000AB,
		0x0000000096,
		0x000000008E,
		0x000000007C,
		0x000000006D,
		0x0000000060,
		0x000000004C,
		0x0000000038,
		0x000000002E,
		0x000000001C,
		0x0000000014,
		0x0000000000
	};
	
	private long[] patternTable1 = new long[]{
		 0x0000000000000003L,
		 0x0000000000000023L,
		 0x000000000000000BL,
		 0x000000000000000BL,
		 0x000000000000100BL,
		 0x0000000000000007L,
		 0x0000000000000807L,
		 0x0000000000000027L,
		 0x0000000000000017L,
		 0x000000000000000FL,
		 0x000000000000000FL,
		 0x000000000000080FL,
		 0x000000000000040FL,
		 0x000000000000010FL,
		 0x000000000000002FL,
		 0x000000000000001FL,
		 0x000000000000081FL,
		 0x000000000000005FL,
		 0x000000000000003FL,
		 0x000000000000803FL,
		 0x00000000000000BFL,
		 0x000000000000007FL,
		 0x000000000000007FL,
		 0x000000000000087FL,
		 0x000000000000017FL,
		 0x00000000000000FFL,
		 0x00000000000000FFL,
		 0x00000000000000FFL,
		 0x00000000000080FFL,
		 0x00000000000001FFL,
		 0x00000000000001FFL,
		 0x00000000000081FFL
	};

	private long[] patternTable2 = new long[]{
		 0x0000000000000003L,
		 0x0000000000000083L,
		 0x0000000000000023L,
		 0x0000000000000013L,
		 0x000000000000000BL,
		 0x000000000000000BL,
		 0x0000000000000007L,
		 0x000000000000100BL,
		 0x0000000000000807L,
		 0x0000000000000207L,
		 0x0000000000000087L,
		 0x0000000000000027L,
		 0x0000000000000017L,
		 0x000000000000000FL,
		 0x000000000000000FL,
		 0x000000000000080FL,
		 0x000000000000020FL,
		 0x000000000000008FL,
		 0x000000000000002FL,
		 0x000000000000001FL,
		 0x000000000000001FL,
		 0x000000000000201FL,
		 0x000000000000081FL,
		 0x000000000000021FL,
		 0x000000000000009FL,
		 0x000000000000005FL,
		 0x000000000000003FL,
		 0x000000000000803FL,
		 0x000000000000083FL,
		 0x00000000000000BFL,
		 0x000000000000007FL,
		 0x000000000000007FL,
		 0x000000000000087FL,
		 0x000000000000017FL,
		 0x00000000000000FFL,
		 0x00000000000000FFL,
		 0x00000000000000FFL,
		 0x00000000000080FFL,
		 0x00000000000010FFL,
		 0x00000000000001FFL,
		 0x00000000000001FFL,
		 0x00000000000081FFL,
		 0x00000000000003FFL,
		 0x00000000000007FFL,
		 0x0000000000000FFFL,
		 0x0000000000001FFFL,
		 0x0000000000003FFFL,
		 0x0000000000007FFFL,
		 0x000000000000FFFFL,
		 0x000000000000FFFFL
	};

	private long[] levelThresholds = new long[] {0x0,0x17,0x2E,0x44,0x54,0x69,0x71,0x83,0x92,0x9F,0xB3,0xC7,0xD1,0xE3,0xEB,0xFF};
	
	/**
	 * The packet builders overwrite this with the current image width before they compute the
	 * centring offset.
	 */
	public static int LineDot = 432;
	/**
	 * The constructor and every getBTmanager call copy this into Max_Level_line, so a change takes
	 * effect on the next getBTmanager call.
	 */
	public static int MaxLevel = 8;
	public static BTmanager mBTmanager;
	public static boolean TestProtocol = true;
	public static final int GrayType = 0;
	public static final int GrayTestType = 1;
	/**
	 * When true, getBitmapData2 reads each row from right to left, which mirrors the image.
	 */
	public static boolean History = false;
	/**
	 * The number of bit planes emitted per line. A value of 1 switches getBitmapData2 to its
	 * random-threshold one-bit path.
	 */
	public static int Max_Level_line = 8;
	public static int New_Max_Level = 32;
	public static boolean Sharpen = false;
	/**
	 * Private, so instances come only from getBTmanager.
	 */
	private BTmanager() {
		Max_Level_line = MaxLevel;
		Log.d("test","maxlevel--->" + Max_Level_line );
	}
	
	/**
	 * Each converted gray value is copied into R, G and B with full alpha. grayBits must supply at
	 * least width*height values for setPixels.
	 */
	private Bitmap createGrayBitmap(int width, int height, byte[] grayBits) {
		int[] grayBitsInt = Tools.byteTOInt(grayBits);

		int[] grayBitsColor = new int[grayBitsInt.length];
		for (int i = 0; i < grayBitsInt.length; i++) {
			grayBitsColor[i] = 0xFF000000 | (grayBitsInt[i] << 16)
					| (grayBitsInt[i] << 8) | grayBitsInt[i];
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		bitmap.setPixels(grayBitsColor, 0, width, 0, 0, width, height);
		return bitmap;
	}

	/**
	 * 576 maps to printer_od_tab576, 640 to printer_od_tab and 432 to printer_od_tab200. Any other
	 * width falls back to printer_od_tab_4inch.
	 */
	private double[] getOdTable(int lineBytes) {
		double[] ret = null;
		if (lineBytes == 576) {
			ret = printer_od_tab576;
		}
		else if (lineBytes == 640) {
			ret = printer_od_tab;
		}
		else if (lineBytes == 432) {
			ret = printer_od_tab200;
		}
		else {
			ret = printer_od_tab_4inch;
		}
		return ret;
	}
	
	private byte[] byteListToByteArray(List<Byte> byteList) {
		byte[] dataArray = new byte[byteList.size()];
		for (int i = 0; i < dataArray.length; i++) {
			dataArray[i] = byteList.get(i).byteValue();
		}
		
		return dataArray;
	}
	
	/**
	 * Lazily creates the shared instance under a class lock. Max_Level_line is re-synced from
	 * MaxLevel on every call, not only when the instance is first created.
	 */
	public static BTmanager getBTmanager() {
		if (mBTmanager == null) {
			synchronized (BTmanager.class) {
				if (mBTmanager == null) {
					mBTmanager = new BTmanager();
				}
			}
		}
		Max_Level_line = MaxLevel;
		return mBTmanager;
	}
	

	
    /**
     * Treats every pixel as four bytes and weights the first three by 30/59/11, adding 50 before
     * dividing by 100 to round. For bytes 200, 100 and 50 this gives (6000+5900+550+50)/100 = 125.
     * The result has one byte per pixel.
     */
    public static byte[] getGrayData(Bitmap bitmap) {
		ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
		bitmap.copyPixelsToBuffer(buffer);
		((Buffer) buffer).flip();
		byte[] data = new byte[buffer.remaining()];
        buffer.get(data, 0, data.length);
		
		int RGBSize = bitmap.getByteCount() / 4 * 3;
		byte[] RGBbytes = new byte[RGBSize];
		byte[] grayData = new byte[RGBSize / 3];
        for (int i = 0; i < bitmap.getByteCount() / 4; i++) {
				grayData[i] = (byte) ((30 * (data[i * 4] & 0xff) + 59 * (data[i * 4 + 1] & 0xff) + 11 * (data[i * 4 + 2] & 0xff) + 50) / 100);
        }
        
    	return grayData;
    }
	
	/**
	 * Packs each byte into one bit, most significant bit first, with nonzero meaning set. For
	 * example, i = 10 sets 0x20 in byte 1. The array is sized length/8*32, but only the first
	 * length/8 bytes are written, and getBitmapData2 copies just w/8 of them.
	 */
	public byte[] Data_change_2_denstiny_one_level (byte[] array, int height) {
		byte[] data = new byte[array.length / 8 * 32];
		for (int i = 0; i < array.length; i ++) {
			int value = (array[i] & 0xff) == 0 ? 0 : 1;
			int index = i / 8;
			int bitPos = 128 >> (i % 8);
			
			if ((value & 0x01) != 0) {
				data[index] |= bitPos;
			}
		}
		return data;
	}
	
	/**
	 * The output is Max_Level_line planes of bitmapLine.length/8 bytes each. Plane j starts at
	 * length*j/8. In GrayTestType mode the low nibble is used as the level directly, and it always
	 * fits the 16-entry tables.
	 */
	public byte[] GrayBitmapLineData(byte[] bitmapLine, int lineBytes, int mode) {
		byte[] data = new byte[bitmapLine.length / 8 * Max_Level_line];
		long temData;
		for(int i = 0; i < bitmapLine.length; i++) {
			int od = bitmapLine[i] & 0xff;
			int level;
			
			int index = 0;
			
			if (mode == GrayType) {
				for (level = 0; level < line_od_to_order_tab.length; level++) {
					if((0xff - line_od_to_order_tab[level]) >= od) {
						break;
					}
				}
			}
			else if (mode == GrayTestType) {
				level = bitmapLine[i] & 0x0f;
			}
			else {
				level = 0;
			}

			// lineBytes selects the mask table, and callers pass the image width here.
			if (lineBytes == 432) {
				temData = lineTable432[level];
			}
			else if (lineBytes == 640) {
				temData = lineTable640[level];
			}
			else if (lineBytes == 576) {
				temData = map_tbl576[level];
			}
			else {
				temData = lineTableOther[level];
			}
			// Example at 432 dots: pixel 10 at od 32 gets level 2, whose mask 0x21 sets 0x20 in
			// byte 1 of plane 0 and in byte 271 (270 + 1) of plane 5.
			int pos = i / 8;
			long bitPos = 128 >>> (i % 8);
			long checkPos = 0x0000000000000001L;
			for (int j = 0; j < Max_Level_line; j++) {
				if ((temData & checkPos) != 0) {
					index = (bitmapLine.length * j / 8) + pos;
					data[index] |= (byte)bitPos;
				}
				checkPos <<= 1;
			}
		}
		return data;
	}
	
	  /**
	   * Expands every byte into eight preview pixels. A set bit becomes black (0x00) and a clear
	   * bit becomes white (0xFF). data.length*8 must cover w*h.
	   */
	  public Bitmap convertToBWJitter(byte[] data, int w, int h) {
		    byte[] BitmapData = new byte[data.length * 8];
		    for (int i = 0; i < data.length; i++) {
		      int startIndex = i * 8;
		      BitmapData[startIndex + 0] = (byte) ((data[i] & 0x80) == 0x80 ? 0x00
		          : 0xFF);
		      BitmapData[startIndex + 1] = (byte) ((data[i] & 0x40) == 0x40 ? 0x00
		          : 0xFF);
		      BitmapData[startIndex + 2] = (byte) ((data[i] & 0x20) == 0x20 ? 0x00
		          : 0xFF);
		      BitmapData[startIndex + 3] = (byte) ((data[i] & 0x10) == 0x10 ? 0x00
		          : 0xFF);
		      BitmapData[startIndex + 4] = (byte) ((data[i] & 0x08) == 0x08 ? 0x00
		          : 0xFF);
		      BitmapData[startIndex + 5] = (byte) ((data[i] & 0x04) == 0x04 ? 0x00
		          : 0xFF);
		      BitmapData[startIndex + 6] = (byte) ((data[i] & 0x02) == 0x02 ? 0x00
		          : 0xFF);
		      BitmapData[startIndex + 7] = (byte) ((data[i] & 0x01) == 0x01 ? 0x00
		          : 0xFF);
		    }
		    return createGrayBitmap(w, h, BitmapData);
		  }

	
	public Bitmap convertToBlackWhite(Bitmap bmp) {
		int width = bmp.getWidth(); // 获取位图的宽
		int height = bmp.getHeight(); // 获取位图的高
		int[] pixels = new int[width * height]; // 通过位图的大小创建像素点数组

		bmp.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				int grey = pixels[width * i + j];

				int red = ((grey & 0x00FF0000) >> 16);
				int green = ((grey & 0x0000FF00) >> 8);
				int blue = (grey & 0x000000FF);

				// The masks ignore alpha. The weighted gray is stored back as a plain int and
				// later truncated to a byte.
				grey = (int) (red * 0.29891 + green * 0.58661 + blue * 0.11448);
				pixels[width * i + j] = grey;
			}
		}


		byte[] grey = new byte[pixels.length];
		for (int i = 0; i < pixels.length; i++) {
			grey[i] = (byte)pixels[i];
		}

		byte[] dest = new byte[grey.length];
		ErrorDiffusion errorDiffusion = new ErrorDiffusion();
		// Always uses the 640-dot density table, whatever the bitmap width.
		errorDiffusion.PrtErrorDiffusionOrders(grey, width, height, dest, 16,
		printer_od_tab, line_od_to_order_tab);
		
		
		return createGrayBitmap(width, height, dest);
	}

	/**
	 * Applies only SharpLaplacianCl with parameters 1 and 18, then returns the sharpened gray as a
	 * preview bitmap.
	 */
	public Bitmap convertToBlackWhite2(byte grey[], int w, int h, float gamma, int histProt) {
		byte[] gray1 = new byte[grey.length];
        byte[] dest = new byte[grey.length];

        ErrorDiffusion easyError = new ErrorDiffusion();

        //单独锐化处理
        easyError.SharpLaplacianCl(grey, gray1, w, h, 1, 18);

        return createGrayBitmap(w, h, gray1);
    }

	/**
	 * Steps: gray conversion, optional sharpening into src, gamma correction along an 11-point
	 * curve, then 16-level error diffusion with the width's density table. The result keeps one
	 * byte per pixel, in row-major order.
	 */
	public byte[] getBitmapData(Bitmap bmp, float gamma, int histProt, boolean LineSorting) {

		int width = bmp.getWidth(); // 获取位图的宽
		int height = bmp.getHeight(); // 获取位图的高
		byte[] data = getBitmapData1(bmp);
		
		byte[] destOrder = new byte[data.length];
		byte[] src = new byte[data.length];
		byte[] gamma_dist = new byte[data.length];
		int bpp_pl = 4;
		float[] errorBuff = new float[data.length * bpp_pl];
		
		ErrorDiffusion_New easyErrorNew = new ErrorDiffusion_New();
		
		if (LineSorting) {
			easyErrorNew.SharpLaplacianCl(data, src, width, height, 1, 18);
		}
		// When LineSorting is set, gamma is applied to the sharpened copy; otherwise it is applied
		// to the raw gray.
		ErrorDiffusion_New.GammaCorrectiom(LineSorting ? src : data, width, height, (byte)1, gamma, gamma_dist, histProt, 
				new double[]{0.0, 0.06, 0.12, 0.21, 0.34, 0.48, 0.60, 0.705, 0.81, 0.908, 1.0}, new double[256]);
		
		easyErrorNew.PrtErrorDiffusionOrders(gamma_dist, width, height, destOrder, 16, getOdTable(width), line_od_to_order_tab);
		if(HPRTPrinterHelper.isLog) {
			Log.d("Print", "getBitmapData: " + HPRTPrinterHelper.bytetoString(line_od_to_order_tab));
		}

		return destOrder;
	}

	/**
	 * 获取位图的像素数据，顺序为宽度优先
	 * 
	 * @param bmp
	 *            位图
	 * @return 像素数组
	 */
	public byte[] getBitmapData1(Bitmap bmp) {
		// The luminance weights sum to 1, so the gray value stays within 0..255. Alpha is ignored.
		int width = bmp.getWidth(); // 获取位图的宽
		int[] pixels = new int[width * bmp.getHeight()]; // 通过位图的大小创建像素点数组
		
		bmp.getPixels(pixels, 0, width, 0, 0, width, bmp.getHeight());
		
		int grey;
		
		byte[] data = new byte[pixels.length];
		int red;
		int green;
		int blue;
		for (int i = 0; i < pixels.length; i++) {
			grey = pixels[i];
			red = Color.red(grey);
			green = Color.green(grey);
			blue = Color.blue(grey);
			grey = (int) (red * 0.29891 + green * 0.58661 + blue * 0.11448);
			data[i] = (byte)(grey & 0xff);
		}
		
		return data;
	}

	/**
	 * Builds raw plane data row by row. Each pixel is inverted, so gray 0x30 becomes 0xCF. If the
	 * width is a multiple of 8, each row contributes w/8 bytes in one-level mode, or
	 * Max_Level_line times w/8 bytes with the planes in order.
	 */
	public byte[] getBitmapData2(byte[] data, int w, int h) {
		byte[] bitmapLine;
		byte[] data1;
		List<Byte> bitmapData = new ArrayList<Byte>();
		int rotation = 0;
		for (int i = 0; i < h; i++) {
			bitmapLine = new byte[w];

			//中心点偏移
			rotation = 0;

			int tempIndex;
			for (int j = 0; j < w; j++) {
				if (History) {
					tempIndex = w * i + w - 1 - j;
					// The byte cast wraps the result, so this equals 255 minus the unsigned value,
					// and 0xFF maps to 0.
					bitmapLine[rotation + j] = (byte) (255 - data[tempIndex]);
				}
				else {
					tempIndex = w * i + j;
					bitmapLine[rotation + j] = (byte) (255 - data[tempIndex]);
				}

				if (Max_Level_line == 1) {
					// A new Random per pixel draws 0..254. A pixel is set when its inverted value
					// exceeds the draw, so darker input is set more often.
					if ((bitmapLine[rotation + j] & 0xff) > (new Random().nextInt(255) & 0xff)) {
						bitmapLine[rotation + j] = (byte)0xff;
					}
					else {
						bitmapLine[rotation + j] = 0x00;
					}

				}

			}

			if (Max_Level_line == 1){
                data1 = Data_change_2_denstiny_one_level(bitmapLine, h);
            }
			else {
                // Mode 0 is GrayType, so levels come from line_od_to_order_tab.
                data1 = GrayBitmapLineData(bitmapLine, w, 0);
            }

			if(Max_Level_line == 1){
			    for(int k = 0; k < w / 8; k ++){
                    bitmapData.add(data1[k]);
                }
            }else {
                for(int k = 0; k < Max_Level_line; k ++){
                    for(int k1 = 0; k1 < w / 8; k1 ++){
                        bitmapData.add(data1[k * w / 8 + k1]);
                    }
                }
            }
		}
		
		return byteListToByteArray(bitmapData);
	}
	
	/**
	 * Runs the older ErrorDiffusion pipeline. A width of 640 uses printer_od_tab, and every other
	 * width uses printer_od_tab200 rather than the getOdTable mapping.
	 */
	public byte[] getBitmapDataTest(byte[] data, int w, int h, float gamma, int histProt) {
		byte[] gamma_dist = new byte[data.length];
		byte[] dest = new byte[data.length];
		ErrorDiffusion easyError = new ErrorDiffusion();
		
		ErrorDiffusion.GammaCorrectiom(data, w, h, (byte)1, gamma, gamma_dist, histProt, 
				new double[]{0.0, 0.06, 0.12, 0.21, 0.34, 0.48, 0.60, 0.705, 0.81, 0.908, 1.0}, new double[256]);
		easyError.PrtErrorDiffusionOrders(gamma_dist, w, h, dest, 16,
				w == 640 ? printer_od_tab : printer_od_tab200, line_od_to_order_tab);
		
		
		return dest;
	}

	public byte[] getBitmapData_256(byte[] data, int w, int h, float gamma, int histProt, boolean GradientgSharpening) {

		byte[] dest = new byte[data.length];
		byte[] gamma_dist = new byte[data.length];
		int bpp_pl = 4;
		float[] errorBuff = new float[data.length * bpp_pl];
		ErrorDiffusion_New easyErrorNew = new ErrorDiffusion_New();

		// A sharpening strength of 18 when GradientgSharpening is true, otherwise 0.
		float contrastAugmentation = GradientgSharpening ? 18.0f : 0.0f;
		ErrorDiffusion_New.GammaCorrectiom_New(data, w, h, (byte)1, gamma, gamma_dist, histProt, new double[]{0.0, 0.06, 0.12, 0.21, 0.34, 0.48, 0.6, 0.705, 0.81, 0.908, 1.0});
		// One call does both sharpening and 16-level diffusion, writing into dest. errorBuff
		// supplies four floats of scratch per pixel.
		easyErrorNew.SharpLaplacianCl_New(dest, gamma_dist, w, h, contrastAugmentation, 16, getOdTable(w), line_od_to_order_tab, errorBuff);
		if(HPRTPrinterHelper.isLog) {
			Log.d("Print", "getBitmapData: " + HPRTPrinterHelper.bytetoString(line_od_to_order_tab));
		}
		return dest;
	}
	
	public byte[] getCompressData(byte[] srcData) {
		LZOCompress lzoCompress = new LZOCompress();
		
		// The destination buffer is only srcData.length bytes.
		byte[] lz77DstData = new byte[srcData.length];
		int[] lz77DstLen = new int[1];

		byte[] workmem = new byte[64000];

		// Compression
		lzoCompress.lzoCompressData(srcData, srcData.length, lz77DstData, lz77DstLen,
				workmem);

		// The compressor writes the output length into lz77DstLen[0], and only that many bytes
		// are copied out.
		byte[] dest1 = new byte[lz77DstLen[0]];
		for (int i = 0; i < dest1.length; i++) {
			dest1[i] = lz77DstData[i];
		}
		
		return dest1;
	}
	
	/**
	 * 整数到 2字节的转换
	 */
	public byte[] intTo2Bytes(int value) {
		// Little-endian, with only the low 16 bits kept: 300 becomes {0x2C, 0x01}, and 70000
		// (0x11170) becomes {0x70, 0x11}.
		byte[] src = new byte[2];
		src[0] = (byte) (value & 0xFF);
		src[1] = (byte) ((value >> 8) & 0xFF);
		return src;
	}

	/**
	 * 整数到 4字节的转换
	 */
	public byte[] intTo4Bytes(int value) {
		// Little-endian, so 0x12345678 becomes {0x78, 0x56, 0x34, 0x12}.
		byte[] src = new byte[4];
		src[0] = (byte) (value & 0xFF);
		src[1] = (byte) ((value >> 8) & 0xFF);
		src[2] = (byte) ((value >> 16) & 0xFF);
		src[3] = (byte) ((value >> 24) & 0xFF);
		return src;
	}
	
	/**
	 * The level is the first index whose odTable entry is at least the pixel value, or
	 * odTable.length if none is. That result must stay below 16 for the table lookups. Unlike the
	 * mode-based overload, 576-dot lines use lineTableOther here.
	 */
	public byte[] GrayBitmapLineData(byte[] bitmapLine, int lineBytes, int[] odTable) {
		int level;
		byte[] data = new byte[bitmapLine.length / 8 * Max_Level_line];
		long temData;
		for (int i = 0; i < bitmapLine.length; i++) {
			int od = bitmapLine[i] & 0xff;
			// Example: with odTable starting {0x10, 0x40, ...}, od 0x30 skips index 0 and stops at
			// level 1.
			for (level = 0; level < odTable.length && odTable[level] < od; level++) {
			}
			if (lineBytes == 432) {
				temData = lineTable432[level];
			}
			else if (lineBytes == 640) {
				temData = lineTable640[level];
			}
			else {
				temData = lineTableOther[level];
			}
			int index = 0;
			int pos = i / 8;
			long bitPos = 128 >>> (i % 8);
			long checkPos = 0x0000000000000001L;
			for (int j = 0; j < Max_Level_line; j++) {
				if ((temData & checkPos) != 0) {
					index = (bitmapLine.length * j / 8) + pos;
					data[index] |= (byte)bitPos;
				}
				checkPos <<= 1;
			}
		}
		return data;
	}
	
	/**
	 * 图片转压缩打印数据
	 * 
	 * @param data
	 *            图片的数据
	 * @param w
	 *            图片的宽度
	 * @param h
	 *            图片的高度
	 * @return 压缩后的打印数据
	 */
	public List<byte[]> getBitmapData(byte[] data, int w, int h, int[] odTable) {
		// Writes the shared static LineDot, which affects later calls too. Each row becomes one
		// record: 0x12, 'x', 0x07, a 2-byte row number, a 4-byte payload length, the compressed
		// planes and a 4-byte CRC.
		LineDot = w;
		List<byte[]> list = new ArrayList<byte[]>();
		byte[] bitmapLine;
		byte[] bitmapLine2;
		byte[] bitmapLine3;
		byte[] bitmapLine4;
		byte[] bitmapLine5;// len
		byte[] bitmapLine6;// crc;
		List<Byte> bitmapData = new ArrayList<Byte>();
		int rotation = 0;
		for (int i = 0; i < h; i++) {
			bitmapData.clear();
			bitmapData.add(Integer.valueOf(0x12).byteValue());
			bitmapData.add(Integer.valueOf('x').byteValue());
			bitmapData.add(Integer.valueOf(0x07).byteValue());
			
			bitmapLine = new byte[w];
			

			int tempIndex;
			// LineDot was just set to w, so this offset is 0 and the row fills bitmapLine exactly.
			rotation = (LineDot - w) / 2;
			for (int j = 0; j < w; j++) {

				tempIndex = w * i + j;
				// The byte cast makes this 255 minus the unsigned gray, so darker pixels get
				// higher values.
				bitmapLine[rotation + j] = (byte) (255 - data[tempIndex]);
			}
			
			
			bitmapLine2 = GrayBitmapLineData(bitmapLine, w, odTable);
			bitmapLine3 = new PrinterDataCore().lzoCompressData(bitmapLine2);
			
			bitmapLine4 = intTo2Bytes(i);
			for (int j = 0; j < bitmapLine4.length; j++) {
				bitmapData.add(bitmapLine4[j]);
			}
			
			bitmapLine5 = intTo4Bytes(bitmapLine3.length);
			for (int j = 0; j < bitmapLine5.length; j++) {
				bitmapData.add(bitmapLine5[j]);
			}
			
			for (int j = 0; j < bitmapLine3.length; j++) {
				bitmapData.add(bitmapLine3[j]);
			}

			// CRC32
			byte[] dataCrc32 = Tools.mergeBytes(bitmapLine4, bitmapLine5);
			dataCrc32 = Tools.mergeBytes(dataCrc32, bitmapLine3);
			// The CRC value is cast to int and then sent little-endian.
			int crc32Int = (int) Tools.crc32(dataCrc32, dataCrc32.length);
			bitmapLine6 = intTo4Bytes(crc32Int);
			for (int j = 0; j < bitmapLine6.length; j++) {
				bitmapData.add(bitmapLine6[j]);
			}
			
			list.add(byteListToByteArray(bitmapData));
		}
		
		return list;
	}

	public List<byte[]> getBitmapData(byte[] data, int w, int h, int mode) {
		// Same record layout as the odTable overload, but levels are chosen by mode through the
		// mode-based GrayBitmapLineData.
		LineDot = w;
		List<byte[]> list = new ArrayList<byte[]>();
		byte[] bitmapLine;
		byte[] bitmapLine2;
		byte[] bitmapLine3;
		byte[] bitmapLine4;
		byte[] bitmapLine5;// len
		byte[] bitmapLine6;// crc;
		List<Byte> bitmapData = new ArrayList<Byte>();
		int rotation = 0;
		for (int i = 0; i < h; i++) {
			bitmapData.clear();
			bitmapData.add(Integer.valueOf(0x12).byteValue());
			bitmapData.add(Integer.valueOf('x').byteValue());
			bitmapData.add(Integer.valueOf(0x07).byteValue());
			
			bitmapLine = new byte[w];
			

			int tempIndex;
			rotation = (LineDot - w) / 2;
			for (int j = 0; j < w; j++) {

				tempIndex = w * i + j;
				bitmapLine[rotation + j] = (byte) (255 - data[tempIndex]);
			}
			
			
			// Here a 576-dot width selects map_tbl576.
			bitmapLine2 = GrayBitmapLineData(bitmapLine, w, mode);
			bitmapLine3 = new PrinterDataCore().lzoCompressData(bitmapLine2);
			
			bitmapLine4 = intTo2Bytes(i);
			for (int j = 0; j < bitmapLine4.length; j++) {
				bitmapData.add(bitmapLine4[j]);
			}
			
			bitmapLine5 = intTo4Bytes(bitmapLine3.length);
			for (int j = 0; j < bitmapLine5.length; j++) {
				bitmapData.add(bitmapLine5[j]);
			}
			
			for (int j = 0; j < bitmapLine3.length; j++) {
				bitmapData.add(bitmapLine3[j]);
			}

			// CRC32
			byte[] dataCrc32 = Tools.mergeBytes(bitmapLine4, bitmapLine5);
			dataCrc32 = Tools.mergeBytes(dataCrc32, bitmapLine3);
			int crc32Int = (int) Tools.crc32(dataCrc32, dataCrc32.length);
			bitmapLine6 = intTo4Bytes(crc32Int);
			for (int j = 0; j < bitmapLine6.length; j++) {
				bitmapData.add(bitmapLine6[j]);
			}
			
			list.add(byteListToByteArray(bitmapData));
		}
		
		return list;
	}
	
	public List<byte[]> getBitmapData(List<byte[]> data, int w, int h) {
		// Each list entry is taken as an already-built plane buffer and only compressed and
		// framed. The row number is the list index, and intTo2Bytes keeps only its low 16 bits.
		List<byte[]> list = new ArrayList<byte[]>();
		byte[] bitmapLine2;
		byte[] bitmapLine3;
		byte[] bitmapLine4;
		byte[] bitmapLine5;// len
		byte[] bitmapLine6;// crc;
		List<Byte> bitmapData = new ArrayList<Byte>();
	
		for (int i = 0; i < data.size(); i++) {
			bitmapData.clear();
			bitmapData.add(Integer.valueOf(0x12).byteValue());
			// The second header byte is 'v' here, not the 'x' used by the per-pixel builders.
			bitmapData.add(Integer.valueOf('v').byteValue());
			bitmapData.add(Integer.valueOf(0x07).byteValue());
			
			bitmapLine2 = data.get(i);
			bitmapLine3 = new PrinterDataCore().lzoCompressData(bitmapLine2);
			
			bitmapLine4 = intTo2Bytes(i);
			for (int j = 0; j < bitmapLine4.length; j++) {
				bitmapData.add(bitmapLine4[j]);
			}
			
			bitmapLine5 = intTo4Bytes(bitmapLine3.length);
			for (int j = 0; j < bitmapLine5.length; j++) {
				bitmapData.add(bitmapLine5[j]);
			}
			
			for (int j = 0; j < bitmapLine3.length; j++) {
				bitmapData.add(bitmapLine3[j]);
			}

			// CRC32
			byte[] dataCrc32 = Tools.mergeBytes(bitmapLine4, bitmapLine5);
			dataCrc32 = Tools.mergeBytes(dataCrc32, bitmapLine3);
			int crc32Int = (int) Tools.crc32(dataCrc32, dataCrc32.length);
			bitmapLine6 = intTo4Bytes(crc32Int);
			for (int j = 0; j < bitmapLine6.length; j++) {
				bitmapData.add(bitmapLine6[j]);
			}
			
			list.add(byteListToByteArray(bitmapData));
		}
		
		return list;
	}
}
