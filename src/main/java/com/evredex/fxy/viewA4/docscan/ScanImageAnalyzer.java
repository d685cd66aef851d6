/*
 * Implements a CameraX analyzer that finds document corners in each frame with SmartCropper and
 * maps them into view coordinates. CameraX supplies a sensor-to-view matrix through
 * updateTransform. analyze drops frames until that matrix arrives; after that it turns each frame
 * into an upright Bitmap, builds a matrix from analysis coordinates to view coordinates, maps the
 * detected points through it and passes them to a RealTimeScanHelper. The helper's results reach
 * the caller's Callback. Each return from analyze closes the ImageProxy.
 */
package com.evredex.fxy.viewA4.docscan;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.internal.utils.ImageUtil;
import androidx.camera.view.transform.CoordinateTransform;
import androidx.camera.view.transform.ImageProxyTransformFactory;
import androidx.camera.view.transform.OutputTransform;

import java.util.Arrays;
import java.util.List;

import me.pqpo.smartcropperlib.SmartCropper;
import me.pqpo.smartcropperlib.utils.RealTimeScanHelper;

/**
 * 实时边缘识别的 ImageAnalysis.Analyzer
 */
@SuppressLint("UnsafeOptInUsageError")
public class ScanImageAnalyzer implements ImageAnalysis.Analyzer {
    private static final String TAG = "ScanImageAnalyzer";
    // Transform matrix from sensor to target (viewfinder)
    private Matrix mSensorToTarget = null;
    // Factory class that builds an OutputTransform for an ImageAnalysis frame.
    private final ImageProxyTransformFactory mImageAnalysisTransformFactory = new ImageProxyTransformFactory();
    /**
     * Reused for every frame: reset at the start of analyze, then filled by CoordinateTransform
     * before the points are mapped.
     */
    private final Matrix transform = new Matrix();
    private final Matrix rotateMatrix = new Matrix();
    /**
     * Receives the mapped points of each frame and reports through the Callback passed to the
     * constructor.
     */
    private final RealTimeScanHelper realTimeScanHelper;
    public interface Callback {
        /**
         * 识别结果
         *
         * @param result 识别结果
         * @param points 识别到的points
         */
        void onResult(int result, List<Point> points);

    }

    public ScanImageAnalyzer(int width, int highly,Callback callback) {
        realTimeScanHelper = new RealTimeScanHelper(width, highly);
        // Makes the analysis transform describe the frame after its rotation is applied, which
        // matches the rotated bitmap the points are detected in.
        mImageAnalysisTransformFactory.setUsingRotationDegrees(true);
        realTimeScanHelper.setScanResultCallback(new RealTimeScanHelper.ScanResultCallback() {
            @Override
            public void onScanResult(int result, List<Point> points) {
                callback.onResult(result, points);
            }
        });
    }

    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void analyze(@NonNull ImageProxy image) {
        transform.reset();
        // Without a sensor-to-target matrix the points cannot be mapped to the view, so the frame
        // is dropped; closing it lets CameraX deliver the next one.
        if (mSensorToTarget == null) {
            Log.d(TAG, "Transform is null.");
            image.close();
            return;
        }
        Bitmap srcBitmap = null;
        // RGBA frames are copied directly from the first plane; YUV frames go through a JPEG
        // encode at quality 100 and a decode, which costs more.
        if(image.getFormat() == PixelFormat.RGBA_8888) {
            Log.d(TAG, "format: RGBA_8888");
            srcBitmap = createBitmapFromPlane(image.getPlanes()
                    , image.getWidth(), image.getHeight());
        }else if (image.getFormat() == ImageFormat.YUV_420_888) {
            Log.d(TAG, "format: YUV_420_888");
            try {
                byte[] bytes = ImageUtil.yuvImageToJpegByteArray(image, null, 100, 0);
                srcBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (ImageUtil.CodecFailedException e) {
                Log.e(TAG, "format: yuvImageToJpegByteArray error");
            }
        }
        //开始边缘识别
        if (srcBitmap == null) {
            // Unsupported formats and failed YUV conversions both end here.
            Log.d(TAG, "srcBitmap is null.");
            image.close();
            return;
        }
        // 调整图片方向和实际场景一样
        Bitmap dstBitmap = null;
        // For example, a 640x480 frame with 90 degrees of rotation becomes a 480x640 bitmap, so
        // the detected corners are in upright coordinates.
        if (image.getImageInfo().getRotationDegrees() != 0) {
            rotateMatrix.reset();
            rotateMatrix.postRotate(image.getImageInfo().getRotationDegrees());
            dstBitmap = Bitmap.createBitmap(srcBitmap, 0, 0,
                    srcBitmap.getWidth(), srcBitmap.getHeight(), rotateMatrix, true);
            // 回收不需要的bitmap
            srcBitmap.recycle();
        } else {
            dstBitmap = srcBitmap;
        }

        OutputTransform analysisOutput = mImageAnalysisTransformFactory.getOutputTransform(image);

        Size viewSize = new Size(image.getCropRect().width(), image.getCropRect().height());
        CoordinateTransform sensorToAnalysis =
                new CoordinateTransform(analysisOutput, new OutputTransform(mSensorToTarget, viewSize));
        sensorToAnalysis.transform(transform);
        // Arrays.asList wraps the returned array without copying, and the loop below changes those
        // Point objects in place.
        List<Point> points = Arrays.asList(SmartCropper.scan(dstBitmap, null));
        for (android.graphics.Point point : points) {
            float[] outFloats = {(float) point.x, (float) point.y};
            // mapPoints works on float pairs; the cast back to int truncates, so 12.8 becomes 12.
            transform.mapPoints(outFloats);
            point.x = (int) outFloats[0];
            point.y = (int) outFloats[1];
        }
        realTimeScanHelper.postPoints(points);
        // dstBitmap is srcBitmap itself when no rotation was needed, so this single recycle covers
        // both cases.
        dstBitmap.recycle();
        // 必须调用image.close()，否则不能继续返回新图片
        image.close();
    }

    /**
     * Update transform matrix from sensor to current target coordinate system.
     *
     * @param sensorToTarget
     */
    @Override
    public void updateTransform(@Nullable Matrix sensorToTarget) {
        // Keeps a private copy so later changes to the caller's matrix do not affect frames being
        // analyzed; null clears it, and analyze then drops frames again.
        mSensorToTarget = sensorToTarget == null ? null : new Matrix(sensorToTarget);
    }

    @Override
    public int getTargetCoordinateSystem() {
        // Asking for view-referenced coordinates is what makes CameraX pass a
        // sensor-to-PreviewView matrix to updateTransform.
        return ImageAnalysis.COORDINATE_SYSTEM_VIEW_REFERENCED;
    }

    /**
     * 相对耗时操作
     * @param planes
     * @param width
     * @param height
     * @return
     */
    public static Bitmap createBitmapFromPlane(ImageProxy.PlaneProxy[] planes, int width, int height) {
        // copyPixelsFromBuffer reads width*height*4 bytes from the first plane, for example
        // 1,228,800 bytes for a 640x480 frame.
        Bitmap bitmap = Bitmap.createBitmap(
                width, height, Bitmap.Config.ARGB_8888);
        //拷贝像素数据到bitmap
        bitmap.copyPixelsFromBuffer(planes[0].getBuffer());
        return bitmap;
    }
}
