/*
 * Builds printer command sequences as byte arrays. Every method writes fixed command bytes and
 * then its parameters, and 16-bit values are split low byte first as value%256 then value/256.
 * Text is encoded as GB2312, and bitmaps are packed at one bit per pixel. The class has no fields,
 * so calls are independent, and the caller joins the returned arrays in the order they must be
 * sent. buildEncodedText (mode 1) and printBarcode (symbol 1) share one segmenting scheme. Each of
 * them uses isDigit and combineDigits to pack digit pairs after a 0x7b 0x43 marker and to copy
 * other bytes after 0x7b 0x41.
 */
package com.draneTo.command;

import android.graphics.Bitmap;

import com.drarilor.bt.utils.StringUtils;

import java.io.UnsupportedEncodingException;

public  class  PrinterCommands{

	//设置标签区域
	public byte [] setLabelArea(int x,int y,int width,int height,boolean with){
		// The array holds three command bytes, four 16-bit fields and a flag at index 11. The
		// merge below then appends one more zero byte, so the result is 13 bytes long.
		int paramLen=12;
		byte[] b=new byte[paramLen];
		int index=0;
		b[index++]=0x1c;
		b[index++]=0x4c;
		b[index++]=0x72;
		//label x
		b[index++]=(byte) (x%256);
		// The high byte only fits for values below 65536, and larger values are truncated by the
		// cast. For x = 300 the pair is 44, 1.
		b[index++]=(byte) (x/256);
		//label y
		b[index++]=(byte) (y%256);
		b[index++]=(byte) (y/256);
		//label width
		b[index++]=(byte) (width%256);
		b[index++]=(byte) (width/256);
		//label height
		b[index++]=(byte) (height%256);
		b[index++]=(byte) (height/256);
        //with
        b[index]=0;
        if(with)b[index]=1;
        // A trailing zero byte follows the flag.
        b = StringUtils.byteMerger(b, new byte[]{0});
		return b;
	}
	//走纸
	public byte[] feedPaper(int m){
		int paramLen=3;
		byte[] b=new byte[paramLen];
		int index=0;
		b[index++]=0X1b;
		b[index++]=0X4a;
		// The cast keeps only the low 8 bits, so m = 256 sends 0 and m = 300 sends 44.
		b[index++]=(byte) m;
		return b;
	}

	// 走行
	public byte[] feedLines(int m){
		int paramLen=3;
		byte[] b=new byte[paramLen];
		int index=0;
		b[index++]=0x1b;
		b[index++]=0x64;
		b[index++]=(byte) m;
		return b;
	}

	 /**
     * 打印存储logo
     * @param id  存储到位图位置
     * @param printMode 打印模式
     * @return
     */
    public byte [] printStoredLogo(int id,int printMode){
		int paramLen ;
        byte[] b;
        
        // Only ids 1 to 5 produce a command. Any other id yields an empty array, so joining it
        // into a job adds nothing.
        if (0<id&& id<=5){
               paramLen=4;
               b=new byte[paramLen];
               int index=0;
               b[index++]=0x1c;
               b[index++]=0x70;
               b[index++]=(byte)id;
               b[index++]=(byte) printMode;
               return b;
        }
        return new byte[]{};
     }

	/**
	 * 6个字节0填充缓冲区。
	 * @return
	 */
     public byte[] zeroPadding(){
          // Java arrays start zeroed already, so the explicit writes only spell out the six zero
          // bytes.
          int paramLen = 6;
          byte[] b=new byte[paramLen];
          int index=0;
          b[index++]=(byte) 0x00;
          b[index++]=(byte) 0x00;
          b[index++]=(byte) 0x00;
          b[index++]=(byte) 0x00;
          b[index++]=(byte) 0x00;
          b[index++]=(byte) 0x00;
          return b;
     }

	//打印GB2312编码文本，mode为1时按{A/{C分段编码
	public byte[] buildEncodedText(int x, int y, String t,int mode, int dir, int vi, int hi) throws UnsupportedEncodingException {
		int paramLen ;
		byte[] b;
		// Scratch buffer that receives the mode-1 segmented bytes before they are copied behind
		// the header.
		byte[] temp = new byte[256];

		// Working buffer for the header plus data. The returned array is a trimmed copy of exactly
		// 11 plus the data length.
		paramLen = 522;
		b = new byte[paramLen];
		b[0] = 0x1c;
		b[1] = 0x4c;
		b[2] = 0x62;
		b[3] = (byte) (x%256);
		b[4] = (byte) (x/256);
		b[5] = (byte) (y%256);
		b[6] = (byte) (y/256);
		if(mode >= 0 && mode <= 8){
			b[7] = (byte)mode;
		}else{
			b[7] = 1;
		}
		// dir%4 times 64 fills the top two bits with 0, 64, 128 or 192, and vi is OR'd into the
		// rest. For example, dir 1 with vi 2 gives 66.
		b[8] = (byte) (dir%4*64|vi);
		b[9] = (byte)hi;
		byte b2[];
		b2 = t.getBytes("GB2312");
		int len = b2.length;

		// Mode 1 splits the text into segments. Runs of digits are packed two per byte after 0x7b
		// 0x43, and other bytes are copied after 0x7b 0x41. data records which of the two sets is
		// active.
		if (mode == 0x01) {
			int p = 0;
			int pb;
			int data;

			// Input of four bytes or fewer gets one 0x7b 0x41 marker and is copied raw without
			// pairing digits. For example, "12" becomes 7b 41 31 32.
			if (len <= 4) {
				temp[p++]=0x7b; //start encode character
				temp[p++]=0x41; //asc Y
				for(int i=0; i<len; i++) {
					temp[p++] = b2[i];
				}
			} else {
				// For longer input, four leading digits start in the paired set, so "1234" becomes
				// the bytes 12 and 34. Otherwise the first byte is copied in the 0x41 set. pb is
				// the next unread index of b2.
				if(isDigit(b2[0]) && isDigit(b2[1]) && isDigit(b2[2]) && isDigit(b2[3])){
					temp[p++]=0x7b; //start encode character
					temp[p++]=0x43; //code C
					temp[p++] = combineDigits(b2[0], b2[1]);
					temp[p++] = combineDigits(b2[2], b2[3]);
					data=0x43;
					pb = 4;
				}else{
					temp[p++]=0x7b; //start encode character
					temp[p++]=0x41; //asc Y
					temp[p++] = b2[0];
					data=0x41;
					pb = 1;
				}

				// The branches for one, two or three remaining bytes keep the lookahead at pb+3
				// inside b2. Trace for "AB123456": the output is 7b 41 'A' then 'B', then 7b 43 0c
				// 22 for 1234, then 38 for 56, nine bytes in all.
				while (pb < len) {
					// A single trailing byte always goes in the 0x41 set, and a marker is added if
					// pairs were active.
					if(len-pb ==1) {
						if(data!=0x41){
							temp[p++]=0x7b; //start encode character
							temp[p++]=0x41; //asc Y
							data=0x41;
						}
						temp[p++] = b2[pb];
						pb++;
					}else if(len-pb ==2) {
						if(data==0x41){
							temp[p++] = b2[pb];
							temp[p++] = b2[pb+1];
						}else if(isDigit(b2[pb]) && isDigit(b2[pb+1])){
							temp[p++] = combineDigits(b2[pb], b2[pb+1]);
						}else{
							temp[p++]=0x7b; //start encode character
							temp[p++]=0x41; //asc Y
							temp[p++] = b2[pb];
							temp[p++] = b2[pb+1];
							data=0x41;
						}
						pb += 2;
					}else if(len-pb ==3){
						if(data==0x41){
							temp[p++] = b2[pb];
							temp[p++] = b2[pb+1];
							pb += 2;
						}else if(isDigit(b2[pb]) && isDigit(b2[pb+1])){
							temp[p++] = combineDigits(b2[pb], b2[pb+1]);
							pb += 2;
						}else{
							temp[p++]=0x7b; //start encode character
							temp[p++]=0x41; //asc Y
							temp[p++] = b2[pb];
							pb += 1;
							data=0x41;
						}
					}else{
						if(data==0x41){
							if (isDigit(b2[pb]) && isDigit(b2[pb+1]) && isDigit(b2[pb+2]) && isDigit(b2[pb+3])) {
								temp[p++]=0x7b; //start encode character
								temp[p++]=0x43; // code str
								temp[p++] = combineDigits(b2[pb], b2[pb+1]);
								temp[p++] = combineDigits(b2[pb+2], b2[pb+3]);
								data=0x43;
								pb += 4;
							}else{
								temp[p++] = b2[pb];
								pb += 1;
							}
						}else{
							if (isDigit(b2[pb]) && isDigit(b2[pb+1])){
								temp[p++] = combineDigits(b2[pb], b2[pb+1]);
								pb += 2;
							}else{
								temp[p++]=0x7b; //start encode character
								temp[p++]=0x41; //asc Y
								temp[p++] = b2[pb];
								data=0x41;
								pb += 1;
							}
						}
					}
				}
			}

			// The segmented length goes in one byte at index 10, and the segments follow the
			// 11-byte header.
			b[10] = (byte) p;
			for(int i=0; i<p; i++) {
				b[11+i] = temp[i];
			}

			byte[] bb = new byte[11+p];
			for(int i=0; i<(11+p); i++) {
				bb[i] = b[i];
			}

			return bb;
		}else{
			// For any mode other than 1, the length byte is followed by the raw GB2312 bytes.
			b[10] = (byte) len;
			for(int i=0; i<len; i++) {
				b[11+i] = b2[i];
			}

			byte[] bb = new byte[11+len];
			for(int i=0; i<(11+len); i++) {
				bb[i] = b[i];
			}

			return bb;
		}
	}

	 //设置字符大小 x宽y高
	public byte[] setCharSize(int width, int height) {
		int paramLen ;
		byte[] b ;
		// Each dimension is 1 or 2 and goes in its own nibble. For example, width 2 and height 1
		// give 16*1+0 = 16. Values above 2 produce an empty array.
		if(width <=2&&height <=2){
			paramLen=3;
			b=new byte[paramLen];
			int index=0;
			b[index++]=0x1d;
			b[index++]=0x21;
			b[index++]=(byte) (16*(width-1)+(height-1));
			return b;
		}else{
			return new byte[]{};
		}
	}
    //换行
	public byte[] newLine(){
		return new byte[]{ 0x0a };
	}


	//短音
	public byte[] beep(){
			return new byte[]{ 0x07 };
	}


	//设置字符间距
	public byte[] setCharSpacing(int bpp){
		return new byte[]{
				0x1b,0x20,(byte)bpp
		};
	}


	//设置打印区域
	public byte[] setPrintArea(int x, int y, int width,int height) {
		int paramLen = 13;
		byte[] b = new byte[paramLen];
		int index = 0;
		b[index++] = 0x1c;
		b[index++] = 0x4c;
		b[index++] = 0x6c;
		// Same layout as setMarginWithWidth, with type fixed at 2.
		b[index++] = 0x02;
		b[index++] = 0x01;
		//label x
		b[index++] = (byte) (x % 256);
		b[index++] = (byte) (x / 256);
		b[index++] = (byte) (y % 256);
		b[index++] = (byte) (y / 256);
		b[index++] = (byte) (width % 256);
		b[index++] = (byte) (width / 256);
		b[index++] = (byte) (height % 256);
		b[index++] = (byte) (height / 256);
		return b;
	}

	//回车
	public byte[] carriageReturn(){
		// Line feed is sent before carriage return, the reverse of the "\r\n" that encodeLine
		// appends.
		return new byte[]{0x0a,0x0d};
	}

	//绝对字符定位
	public byte[] setAbsolutePosition(int column,int row) {
		int paramLen;
		byte[] b ;

			paramLen = 7;
			b = new byte[paramLen];
			int index = 0;
			b[index++] = 0x1c;
			b[index++] = 0x4c;
			b[index++] = 0x6f;
			// Column and row are single bytes followed by two zero bytes, so values above 255
			// wrap.
			b[index++] = (byte) column;
			b[index++] = (byte) row;
			b[index++] = 0;
			b[index++] = 0;
			return b;

	}

	//绝对水平位置
	public byte[] setAbsoluteHorizontal(int length){
		int paramLen = 4;
		byte[] b=new byte[paramLen];
        int index=0;
        b[index++]=0x1b;
        b[index++]=0x24;
        // 16-bit length, low byte first. For example, 520 is sent as 8, 2.
        b[index++]=(byte) (length%256);
        b[index++]=(byte) (length/256);
        return b;
	}
	
	//设置左右边距
	public byte [] setMarginWithWidth(int type, int x,int y,int width,int height){
		int paramLen=13;
		byte[] b=new byte[paramLen];
		int index=0;
		b[index++]=0x1c;
		b[index++]=0x4c;
		b[index++]=0x6c;
		// type is the one byte that setPrintArea fixes at 2.
		b[index++]=(byte) type;
		b[index++]=0x01;

		//label x
		b[index++]=(byte) (x%256);
		b[index++]=(byte) (x/256);

		//label y
		b[index++]=(byte) (y%256);
		b[index++]=(byte) (y/256);

		//label width
		b[index++]=(byte) (width%256);
		b[index++]=(byte) (width/256);

		//label height
		b[index++]=(byte) (height%256);
		b[index++]=(byte) (height/256);

        return b;
	}

	 //编码打印函数GB2312编码
	public byte[] encodeText(String text) throws UnsupportedEncodingException{
		// toGb2312Bytes catches the encoding exception and returns an empty array instead, so no
		// exception comes out of this call.
		return toGb2312Bytes(text);
	}

	 //编码打印函数GB2312编码+换行
	public byte[] encodeLine(String text) throws UnsupportedEncodingException{
		// CR LF is appended before encoding, so the line break is part of the same byte array.
		text += "\r\n";
		return toGb2312Bytes(text);
	}
     
    //打印图片
    public byte[] printBitmap(int x,int y,Bitmap bmp){
		byte[] result ;
		int widthByte;
		int width, height;
		int paramLen;
		width = bmp.getWidth();
		height = bmp.getHeight();
		// Width is rounded up to whole bytes, so a width of 10 pixels needs 2 bytes per row.
		if (width % 8 != 0){
			widthByte = width / 8 + 1;
		}else{
			widthByte = width / 8;
		}
		// The header is command, x, y, bytes per row and height, each 16-bit value low byte first,
		// followed by a zero byte.
		paramLen = 12;
		result = new byte[paramLen];
		int index=0;
		result[index++] = 0x1c;
		result[index++] = 0x4c;
		result[index++] = 0x6d;

		result[index++] = (byte) (x%256);
		result[index++] = (byte) (x/256);
		result[index++] = (byte) (y%256);
		result[index++] = (byte) (y/256);

		result[index++] = (byte) (widthByte%256);
		result[index++] = (byte) (widthByte/256);
		result[index++] = (byte) (height%256);
		result[index++] = (byte) (height/256);
		result[index++] = 0;

		// Image bytes are stored row by row from the top, with widthByte bytes per row.
		byte[] imgData = new byte[widthByte * height];
		int k = 0;
		byte temp = 0;
		for (int j = 0; j < height; j++) {
			for (int w = 0; w < widthByte; w++) {
				temp = 0;

				for (int i = 0; i < 8; i++) {
					// In the last byte of a row, bits past the image width stay 0.
					if ( ((w * 8) + i) < width ) {
						int p = bmp.getPixel((w * 8) + i, j);
						// 白色和透明像素不打印
						if ( (p != 0xffffffff) && (p != 0) ) {
							// The leftmost of each eight pixels takes the high bit. Dark pixels at
							// i = 0 and i = 2 give 0x80|0x20 = 0xA0.
							temp = (byte) (temp | (0x80 >> i));
						}
					}
				}
				imgData[k++] = temp;
			}
		}
		return StringUtils.byteMerger(result, imgData);
	}
	//光栅位图打印，exactMode超出0~3时按0处理
    public byte[] printRasterBitmap(Bitmap bitmap, int exactMode){
		// The cast happens before the range check, so exactMode 257 becomes 1 and is kept, while
		// 300 becomes 44 and is reset to 0.
		byte mode = (byte) exactMode;
		if (mode < 0 || mode > 3) {
			mode = 0;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int widthByte;
		int paramLen;
		if (width % 8 != 0) {
			widthByte = width / 8 + 1;
		} else {
			widthByte = width / 8;
		}
		// The header has no position, unlike printBitmap: it is command, mode, bytes per row and
		// height.
		paramLen = 8;
		byte[] result = new byte[paramLen];
		int index=0;
		result[index++] = 0x1d;
		result[index++] = 0x76;
		result[index++] = 0x30;
		result[index++] = mode;

		result[index++] = (byte) (widthByte % 256);
		result[index++] = (byte) (widthByte / 256);
		result[index++] = (byte) (height % 256);
		result[index++] = (byte) (height / 256);

		// Pixels are packed exactly as in printBitmap.
		byte[] imgData = new byte[widthByte * height];
		int k = 0;
		byte temp = 0;
		for (int j = 0; j < height; j++) {
			for (int w = 0; w < widthByte; w++) {
				temp = 0;
				for (int i = 0; i < 8; i++) {
					if (((w * 8) + i) < width) {
							int p = bitmap.getPixel((w * 8) + i, j);
							if (p != 0xffffffff && p != 0) {
							temp = (byte) (temp | (0x80 >> i));
						}
					}
				}
				imgData[k++] = temp;
			}
		}
		return StringUtils.byteMerger(result, imgData);
	}

	//定位编码数据，dir为1~3时写入旋转位
	public byte[] buildCodeCommand(int x, int y, int dir, int setting, String data){
		byte rotation;
		// dir 1 to 3 fill the top two bits of the rotation byte, and any other dir gives 0.
		if (dir == 1) {
			rotation = (byte) 64;
		} else if (dir == 2) {
			rotation = (byte) 128;
		} else if (dir == 3) {
			rotation = (byte) 192;
		} else {
			rotation = 0;
		}
		try {
			byte[] bytes = data.getBytes("GB2312");
			int len = bytes.length;
			// This overload writes 0 at header index 7, and the level overload writes 2. The data
			// length is 16-bit, low byte first.
			byte[] head = {0x1c, 0x4c, 0x42, (byte) (x%256), (byte) (x/256), (byte) (y%256), (byte) (y/256),
					0, rotation, (byte) setting, (byte) (len%256), (byte) (len/256)};
			return StringUtils.byteMerger(head, bytes);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return new byte[]{};
		}
	}

	//定位编码数据，level写入参数字节的高两位
	public byte[] buildCodeCommand(int x, int y, int dir, int setting, int level, String data){
		byte rotation;
		if (dir == 1) {
			rotation = (byte) 64;
		} else if (dir == 2) {
			rotation = (byte) 128;
		} else if (dir == 3) {
			rotation = (byte) 192;
		} else {
			rotation = 0;
		}
		try {
			byte[] bytes = data.getBytes("GB2312");
			int len = bytes.length;
			byte[] head = {0x1c, 0x4c, 0x42, (byte) (x%256), (byte) (x/256), (byte) (y%256), (byte) (y/256),
					2, rotation, (byte) ((level << 6) + setting), (byte) (len%256), (byte) (len/256)};
			return StringUtils.byteMerger(head, bytes);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return new byte[]{};
		}
	}


	/**
	 * 打印条码
	 * @param code 条码内容，symbol为1时按{A/{C分段编码
	 * @param symbol 条码类型
	 * @param height 条码高度
	 * @param narrow 条宽，超出0~3时取2
	 * @return
	 * @throws UnsupportedEncodingException
	 */
    public byte[] printBarcode(String code, int symbol, int height, int narrow) throws UnsupportedEncodingException {
          int paramLen;
          byte[] hHead,nHead,code128;
          // Any narrow value outside 0 to 3 is replaced with 2.
          if (narrow > 3 || narrow < 0) {
               narrow = 2;
          }
          // Symbol 1 and any symbol not listed keep 73, while the listed symbols map to 65 through
          // 72.
          int codeVal = 73;
          switch (symbol) {
                case 0:
                     codeVal = 69;
                     break;
                case 2:
                     codeVal = 72;
                     break;
                case 3:
                     codeVal = 71;
                     break;
                case 4:
                     codeVal = 68;
                     break;
                case 5:
                     codeVal = 67;
                     break;
                case 6:
                     codeVal = 65;
                     break;
                case 7:
                     codeVal = 66;
                     break;
                case 8:
                     codeVal = 70;
                     break;
               }
          // Three 3-byte sub-commands are sent in order: height, module width, then symbology
          // selection. The length-prefixed data follows them.
          hHead = new byte[3];
          hHead[0] = 0x1d;
          hHead[1] = 0x68;
          hHead[2] = (byte)height;

          nHead = new byte[3];
          nHead[0] = 0x1d;
          nHead[1] = 0x48;
          nHead[2] = (byte)narrow;

          code128 = new byte[3];
          code128[0] = 0x1d;
          code128[1] = 0x6b;
          code128[2] = (byte) codeVal;

          byte[] data1 = StringUtils.byteMerger(hHead,nHead);
          byte[] data2 = StringUtils.byteMerger(data1,code128);

          paramLen = 513;
          byte[] b = new byte[paramLen];
          int n = 0;

          byte b2[];
          b2 = code.getBytes("GB2312");
          int len = b2.length;
          byte[] temp = new byte[256];

          // Any symbol other than 1 sends a length byte followed by the raw GB2312 bytes.
          if (symbol != 1) {
               b[n++] = (byte) len;
               for(int i=0; i<len; i++) {
                    b[n++] = b2[i];
               }
               return StringUtils.byteMerger(data2,b);
          } else {
               // Same segmenting as buildEncodedText mode 1, but the index names are swapped: p
               // reads b2 and pb writes temp.
               int p;
               int pb = 0;
               int data;

               if (len <= 4) {
                    temp[pb]=0x7b; //start encode character
                    pb++;
                    temp[pb]=0x41; //asc Y
                    pb++;
                    for(int i=0; i<len; i++) {
                         temp[pb] = b2[i];
                         pb++;
                    }
               } else {
                    if(isDigit(b2[0]) && isDigit(b2[1]) && isDigit(b2[2]) && isDigit(b2[3])) {
                         temp[pb] = 0x7b; //start encode character
                         pb++;
                         temp[pb] = 0x43; //code 字符
                         pb++;
                         temp[pb] = combineDigits(b2[0], b2[1]); //两个数字 合并为一个字节acsll
                         pb++;
                         temp[pb] = combineDigits(b2[2], b2[3]); //两个数字 合并为一个字节acsll
                         pb++;
                         data=0x43;
                         p = 4;
                    }else{
                         temp[pb] = 0x7b; //start encode character
                         pb++;
                         temp[pb] = 0x41; //asc Y
                         pb++;
                         temp[pb] = b2[0];
                         pb++;
                         data = 0x41;
                         p = 1;
                    }

                    while (p < len){
                         if(len-p ==1){
                              if(data!=0x41){
                                   temp[pb] = 0x7b;
                                   pb++;
                                   temp[pb] = 0x41;
                                   pb++;
                                   data=0x41; //切成Y模式
                              }
                              temp[pb] = b2[p];
                              pb++;
                              p++;
                         }else if(len-p ==2) {
                              if(data==0x41){ //当前是Y模式
                                   temp[pb] = b2[p];
                                   pb++;
                                   temp[pb] = b2[p+1];
                                   pb++;
                              }else if(isDigit(b2[p]) && isDigit(b2[p+1])) {
                                   //下个两个都是数字
                                   temp[pb] = combineDigits(b2[p], b2[p+1]); //两个数字 合并为一个字节acsll
                                   pb++;
                              }else{
                                   temp[pb] = 0x7b; //start encode character
                                   pb++;
                                   temp[pb] = 0x41; //asc Y
                                   pb++;
                                   temp[pb] = b2[p];
                                   pb++;
                                   temp[pb] = b2[p+1];
                                   pb++;
                                   data=0x41; //切成Y模式
                              }
                              p += 2;
                         }else if(len-p ==3){
                              if(data==0x41){ //当前是Y模式
                                   temp[pb] = b2[p];
                                   pb++;
                                   temp[pb] = b2[p+1];
                                   pb++;
                                   p += 2;
                              }else if(isDigit(b2[p]) && isDigit(b2[p+1])) {
                                   //下个两个都是数字
                                   temp[pb] = combineDigits(b2[p], b2[p+1]); //两个数字 合并为一个字节acsll
                                   pb++;
                                   p += 2;
                              }else{
                                   temp[pb] = 0x7b; //start encode character
                                   pb++;
                                   temp[pb] = 0x41; //asc Y
                                   pb++;
                                   temp[pb] = b2[p];
                                   pb++;
                                   p++;
                                   data=0x41; //切成Y模式
                              }
                         }else {
                              if(data == 0x41){//Y模式
                                   if (isDigit(b2[p]) && isDigit(b2[p+1]) && isDigit(b2[p+2]) && isDigit(b2[p+3])) {
                                        //下个4个都是数字 代表需要切换模式
                                        temp[pb] = 0x7b; //start encode character
                                        pb++;
                                        temp[pb] = 0x43; //code 模式
                                        pb++;
                                        data=0x43; //切成C模式
                                        temp[pb] = combineDigits(b2[p], b2[p+1]); //两个数字 合并为一个字节acsll
                                        pb++;
                                        temp[pb] = combineDigits(b2[p+2], b2[p+3]); //两个数字 合并为一个字节acsll
                                        pb++;
                                        p+=4;
                                   }else {
                                        //不然继续Y模式
                                        temp[pb] = b2[p];
                                        pb++;
                                        p++;
                                   }
                              }else {//C模式
                                   if (isDigit(b2[p]) && isDigit(b2[p+1])) {
                                        //下个两个都是数字继续C模式
                                        temp[pb] = combineDigits(b2[p], b2[p+1]); //两个数字 合并为一个字节acsll
                                        pb++;
                                        p += 2;
                                   }else {
                                        //切成Y模式
                                        temp[pb] = 0x7b; //start encode character
                                        pb++;
                                        temp[pb] = 0x41; //asc Y
                                        pb++;
                                        data=0x41; //切成Y模式
                                        temp[pb] = b2[p];
                                        pb++;
                                        p += 1;
                                   }
                              }
                         }
                    }
               }

               // The length byte counts the segmented bytes, markers included.
               b[n++] = (byte) pb;
               for(int i=0; i<pb; i++) {
                    b[n++] = temp[i];
               }
               return StringUtils.byteMerger(data2,b);
          }
     }


	//设置行间距
	public byte[] setLineSpacing(int space){
		return new byte[]{
				0x1b,0x33,(byte)space
		};
	}

	//左边距
	public byte[] setLeftMargin(int margin){
		// 16-bit margin, low byte first.
		return new byte[]{0x1d,0x4c,(byte) (margin%256),(byte) (margin/256)};
	}

	//相对水平位置
	public byte[] setRelativeHorizontal(int length){
		int paramLen = 4;
		byte[] b=new byte[paramLen];
		int index=0;
		b[index++]=0x1b;
		b[index++]=0x5c;
		// Same byte layout as setAbsoluteHorizontal, with a different second command byte.
		b[index++]=(byte) (length%256);
		b[index++]=(byte) (length/256);
		return b;
	}

	//旋转，超出0~3时取0
	public byte[] setRotation(int mode){
		byte[] b = {0x1b,0x56,0};
		b[2] = (byte) (mode < 0 || mode > 3 ? 0 : mode);
		return b;
	}

	//对齐方式
	public byte[] setAlignment(int align){
		// Only 0 to 2 are accepted, and other values yield an empty array. setRotation instead
		// falls back to 0.
		if(align>2||align<0){
			return new byte[]{};
		}
		return new byte[]{0x1b,0x61,(byte)align};
	}

	//设置字体加粗
	public byte [] setBold(int mode){
		int paramLen=3;
		byte[] b=new byte[paramLen];
		int index=0;
		b[index++]=0x1b;
		b[index++]=0x45;
		// An invalid mode sends 0 rather than an empty array, so the command still goes out.
		if(mode==1||mode==0){
			b[index]=(byte) mode;
		}else{
			b[index]=0;
		}
		return b;
	}

	//倍击
	public byte[] setDoubleStrike(int mode){
		int paramLen=3;
		byte[] b=new byte[paramLen];
		int index=0;
		b[index++]=0x1b;
		b[index++]=0x47;
		if(mode==1||mode==0){
			b[index]=(byte) mode;
		}else{
			b[index]=0;
		}
		return b;
	}

	//下划线
	public byte[] setUnderline(int mode){
		// Only 0 to 2 are accepted, and any other value drops the command.
		if(mode>2||mode<0){
			return new byte[]{};
		}
		return new byte[]{0x1b,0x2d,(byte)mode};
	}

	//进纸
	public byte[] formFeedCode(){
		return new byte[]{0x0c};
	}

	//带长度前缀的文本数据
	public byte[] buildPrefixedText(int str, int depth, String text){
			// Only upper bounds are checked, so negative values pass through the byte casts.
			if ( str > 20) { return new byte[]{}; }
			if ( depth > 3) { return new byte[]{}; }
			byte[] b ;
			byte[] bltmp;
			try {
				bltmp = text.getBytes("GB2312");
				int len = bltmp.length;
				// Six header bytes come first, then the text, with its length as a 16-bit value,
				// low byte first.
				b = new byte[len+6];

				int n = 0;
				b[n++] = 0x1d;
				b[n++] = 0x6c;
				b[n++] = (byte)str;
				b[n++] = (byte)depth;
				b[n++] = (byte) (len%256);
				b[n++] = (byte) (len/256);
				for(int i=0;i<len;i++){
					b[n++] = bltmp[i];
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return new byte[]{};
			}
			return b;
	}

	/**
	 * 设置缺省字体
	 * @param f 字体：0、1、48、49
	 * @return
	 */
	public byte[] selectFont(int f){
		// Accepts 0 and 1 as numbers and 48 and 49, the ASCII digits '0' and '1'.
		if(f != 1 && f != 0 && f != 48 && f != 49){
			return new byte[]{};
		}
		return new byte[]{0x1b,0x4d, (byte)f};
	}

	/**
	 * 设定打印宽度
	 * @param leftMargin 左边距
	 * @param printWidth 打印宽度
	 * @return
	 */
	public byte[] setPrintWidth(int leftMargin, int printWidth){
		int paramLen;
		byte[] b;
		paramLen = 8;
		b = new byte[paramLen];
		// paramLen is reused as the write index once the 8-byte array has been allocated.
		paramLen=0;
		b[paramLen++] = 0x1c;
		b[paramLen++] = 0x4c;
		b[paramLen++] = 0x70;
		b[paramLen++] = (byte) (leftMargin%256);
		b[paramLen++] = (byte) (leftMargin/256);
		b[paramLen++] = (byte) (printWidth%256);
		b[paramLen++] = (byte) (printWidth/256);
		b[paramLen++] = (byte) 0;
		return b;
	}

	/**
	 * 把一个字符串转换成GB2312编码的字节
	 * @param s
	 * @return
	 */
	public byte[] toGb2312Bytes(String s){
		byte b2[];
		try {
			// If the encoding is not supported, this prints the trace and returns an empty array,
			// so callers send no text rather than failing.
			b2 = s.getBytes("GB2312");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return new byte[]{};
		}

		return b2;
	}

	//两个数字字符合并为一个字节
	static byte combineDigits(byte high, byte low) {
		// Turns two ASCII digits into one value, so '4','2' becomes 42. Callers check isDigit
		// first, so the result stays within 0 to 99.
		return (byte) ((high - 48) * 10 + (low - 48));
	}

	//是否为数字字符0~9
	static boolean isDigit(byte b) {
		// GB2312 double-byte characters have the high bit set, so their bytes are negative in Java
		// and never count as digits.
		return b >= 48 && b <= 57;
	}

	/**
	 * 格式化文本的打印
	 * @param text 文本
	 * @return
	 */
	public byte[] buildFormattedText(int x, int y, String text, int font, int align,
									 int pen, boolean underline, boolean bold) throws UnsupportedEncodingException {
		byte[] data;
		// Bytes 7 and 8 are placeholders for the style and flag bytes computed below.
		byte[] b = {0x1c,0x4c, 0x74,(byte) (x%256), (byte)(x/256), (byte)(y%256), (byte)(y/256), 0, 0};
		byte fontStyle = 0;
		byte flag = 0;

		// font selects style bits (16 or 32) and a base flag (0, 10 or 15). Fonts 0 and 2 give the
		// same result, and unlisted fonts leave both at 0.
		switch (font) {
			case 0: {
				fontStyle = 0;
				flag = 0;
				break;
			}
			case 1: {
				fontStyle = 16;
				flag = 0;
				break;
			}
			case 2: {
				fontStyle = 0;
				flag = 0;
				break;
			}
			case 3: {
				fontStyle = 32;
				flag = 0;
				break;
			}
			case 4: {
				fontStyle = 0;
				flag = 10;
				break;
			}
			case 5: {
				fontStyle = 32;
				flag = 10;
				break;
			}
			case 6: {
				fontStyle = 0;
				flag = 15;
				break;
			}
			case 7: {
				fontStyle = 32;
				flag = 15;
				break;
			}
		}

		// Alignment fills the top two bits of flag. For example, font 5 with align 2 gives 10|0x80
		// = 138.
		switch (align) {
			case 0: {
				flag = (byte) (flag|0x00);
				break;
			}
			case 1: {
				flag = (byte) (flag|0x40);
				break;
			}
			case 2: {
				flag = (byte) (flag|0x80);
				break;
			}
			case 3: {
				flag = (byte) (flag|0xC0);
				break;
			}
		}

		// pen, underline and bold add bits 2, 1 and 4. For example, font 1 with underline and bold
		// gives 16|1|4 = 21.
		if (pen != 0) {
			fontStyle = (byte) (fontStyle | 2);
		}

		if (underline) {
			fontStyle = (byte) (fontStyle | 1);
		}

		if (bold) {
			fontStyle = (byte) (fontStyle | 4);
		}

		b[7] = fontStyle;
		b[8] = flag;

		byte[] b2 = this.toGb2312Bytes(text);
		// A single zero byte ends the text.
		byte[] b3 = {0};
		data = StringUtils.byteMerger(b, b2);
		data = StringUtils.byteMerger(data, b3);
		return data;
	}

	/**
	 * 设置字符串打印的参数，包括区域长宽
	 * @param x 打印区域起始坐标
	 * @param y 打印区域起始坐标
	 * @param areaWidth 打印区域的宽度
	 * @param areaHeight 打印区域的高度
	 * @param text 打印的文本
	 * @param font 字体的类型：0~7
	 * @param align 对齐方式：0~3
	 * @param pen 非0时启用
	 * @param underline 下划线
	 * @param bold 粗体
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	public byte[] buildFontText(int x, int y, int areaWidth, int areaHeight, String text,
								int font, int align, int pen, boolean underline, boolean bold) throws UnsupportedEncodingException {
		byte[] data;
		// Same encoding as buildFormattedText, with command byte 0x54 and the area width and
		// height added. This moves style and flag to indices 11 and 12.
		byte[] b = {0x1c,0x4c, 0x54,(byte) (x%256), (byte)(x/256), (byte)(y%256), (byte)(y/256),
				(byte) (areaWidth%256), (byte)(areaWidth/256), (byte)(areaHeight%256), (byte)(areaHeight/256),0, 0};
		byte fontStyle = 0;
		byte flag = 0;

		switch (font) {
			case 0: {
				fontStyle = 0;
				flag = 0;
				break;
			}
			case 1: {
				fontStyle = 16;
				flag = 0;
				break;
			}
			case 2: {
				fontStyle = 0;
				flag = 0;
				break;
			}
			case 3: {
				fontStyle = 32;
				flag = 0;
				break;
			}
			case 4: {
				fontStyle = 0;
				flag = 10;
				break;
			}
			case 5: {
				fontStyle = 32;
				flag = 10;
				break;
			}
			case 6: {
				fontStyle = 0;
				flag = 15;
				break;
			}
			case 7: {
				fontStyle = 32;
				flag = 15;
				break;
			}
		}

		switch (align) {
			case 0: {
				flag = (byte) (flag|0x00);
				break;
			}
			case 1: {
				flag = (byte) (flag|0x40);
				break;
			}
			case 2: {
				flag = (byte) (flag|0x80);
				break;
			}
			case 3: {
				flag = (byte) (flag|0xC0);
				break;
			}
		}

		if (pen != 0) {
			fontStyle = (byte) (fontStyle | 2);
		}

		if (underline) {
			fontStyle = (byte) (fontStyle | 1);
		}

		if (bold) {
			fontStyle = (byte) (fontStyle | 4);
		}

		b[11] = fontStyle;
		b[12] = flag;

		byte[] b2 = this.toGb2312Bytes(text);
		byte[] b3 = {0};
		data = StringUtils.byteMerger(b, b2);
		data = StringUtils.byteMerger(data, b3);
		return data;
	}
}
