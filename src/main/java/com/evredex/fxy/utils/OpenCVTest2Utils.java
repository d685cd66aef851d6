/*
 * Turns a colour bitmap into a black-and-white bitmap despite uneven lighting. The pixels become
 * an OpenCV float grey Mat and are divided by a heavily blurred copy of themselves to flatten the
 * background. The result is then sharpened, returned to 8 bits and thresholded adaptively.
 * bufferedImagePlusBlack drives the pipeline, ReduceBackGroundAlgorithm does the division and
 * ImageSharp applies the unsharp mask.
 */
package com.evredex.fxy.utils;

import android.content.Context;
import android.graphics.Bitmap;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class OpenCVTest2Utils {
    // 去除背景后自适应二值化
    public static Bitmap bufferedImagePlusBlack(Context context, Bitmap src, double value) {
        Mat orignImage = new Mat(src.getHeight(), src.getWidth(), CvType.CV_8UC4);
        Utils.bitmapToMat(src, orignImage); // convert image to mat
        Imgproc.cvtColor(orignImage, orignImage, Imgproc.COLOR_RGBA2GRAY);
        // Scaling by 1/255 puts grey values between 0 and 1, so the later division gives a ratio
        // near 1 for background pixels.
        orignImage.convertTo(orignImage, CvType.CV_32FC1, 1 / 255.0);
        // Mode 0 selects the 101x101 mean blur as the background estimate.
        Mat result = ReduceBackGroundAlgorithm(orignImage, 0);
        Size size = new Size(1, 1);
        Imgproc.GaussianBlur(result, result, size, 0,
                0, Core.BORDER_DEFAULT);

        // Each pixel is compared with the mean of its 31x31 neighbourhood minus value; above that
        // it becomes 255, otherwise 0, so a larger value leaves fewer pixels black.
        Imgproc.adaptiveThreshold(result, result, 255,
                Imgproc.ADAPTIVE_THRESH_MEAN_C, Imgproc.THRESH_BINARY, 31, value);

        Bitmap dest = null;
        try {
            // RGB_565 is enough because the result holds only 0 and 255, and matToBitmap expands
            // the single-channel Mat into it.
            dest = Bitmap.createBitmap(result.cols(), result.rows(), Bitmap.Config.RGB_565);
        }catch (Exception e){

        }
        Utils.matToBitmap(result, dest);

        return dest;
    }

    /***
     * @brief reduce background algorithm
     * @param grayImg:32-bit float format input image, and single channel
     * @param mode 1: gaussian blur background, otherwise mean blur background
     * @return 8-bit image with background reduced
     */
    public static Mat ReduceBackGroundAlgorithm(Mat grayImg,int mode) {
        Mat background = new Mat();
        Mat backgroundReducedImg = new Mat();
        Mat sharpImg = new Mat();


        if(mode == 1){
            Size size = new Size(31, 31);
            Imgproc.GaussianBlur(grayImg, background, size, 0, 0, 0);//使用高斯模糊效果计算背景
        }else {
            Size size = new Size(101, 101);
            Imgproc.blur(grayImg, background, size);//使用平均模糊效果计算背景
        }
        // Per-pixel ratio of the image to its local background: a pixel equal to its background
        // gives 1 and darker ink gives less, e.g. 0.3 over 0.6 gives 0.5.
        Core.divide(grayImg, background, backgroundReducedImg);
        sharpImg = ImageSharp(backgroundReducedImg, 101);
        // Scaling by 255 maps a ratio of 1 to white; ratios above 1 saturate at 255 in the 8-bit
        // conversion.
        sharpImg.convertTo(sharpImg, CvType.CV_8UC1, 255);//还原为8位灰度图
        return sharpImg;
    }

    /**
     * 图像锐化处理
     *
     * @param grayImg
     * @param degree
     * @return
     */
    public static Mat ImageSharp(Mat grayImg, int degree) {
        Mat sharpImg = new Mat();
        Mat blur = new Mat();
        Mat mask = new Mat();

        Size size = new Size(0, 0);
        // Size 0,0 lets OpenCV derive the kernel size from sigma 3.
        Imgproc.GaussianBlur(grayImg, blur, size, 3, 3, 0);
        Core.subtract(grayImg, blur, mask);
        // Computes gray + (degree/100) * (gray - blur); with degree 101, gray 0.5 and blur 0.4
        // give 0.601.
        Core.addWeighted(grayImg, 1, mask, (float) degree / 100, 0, sharpImg);
        return sharpImg;
    }
}
