package com.milavel.listener;

import android.graphics.Bitmap;

/**
 * 位图转换算法
 */
public interface BitmapAlgorithmConverter {
    /**
     * @param bitmap 所操作的位图
     * @return 8位DATA位图字节数组
     */
    byte[] convertBitmapToByteArray(Bitmap bitmap);
}
