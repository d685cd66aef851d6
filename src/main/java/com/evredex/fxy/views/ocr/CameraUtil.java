package com.evredex.fxy.views.ocr;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;

import com.evredex.fxy.views.errorbook.ErrorBookCameraActivity;
import com.evredex.fxy.views.errorbook.FastSearchCameraActivity;

/**
 * Opens the camera screens and turns a frame taken by a camera upright.
 */
public class CameraUtil {

    private static CameraUtil instance;

    public static synchronized CameraUtil getInstance() {
        if (instance == null) {
            instance = new CameraUtil();
        }
        return instance;
    }

    /** Photograph a wrong question for the error book. */
    public static void takeErrorBookActivity(Activity activity, boolean isEdit) {
        ErrorBookCameraActivity.turnToCameraActivity(activity, isEdit);
    }

    /** Photograph a question to search its answer. */
    public static void takeFastSearchActivity(Activity activity) {
        FastSearchCameraActivity.turnToCameraActivity(activity);
    }

    /** Photograph text for OCR; the shot is saved at path. */
    public static void takeOcrActivity(Activity activity, String path) {
        OcrCameraActivity.turnToCameraActivity(activity, path);
    }

    /**
     * Turns a frame from camera cameraId by the sensor's mounting angle so it stands as the user saw
     * it; a front camera's frame is also mirrored back. An unknown camera leaves the frame as it is.
     */
    public Bitmap setTakePicktrueOrientation(int cameraId, Bitmap bitmap) {
        if (bitmap == null || cameraId < 0 || cameraId >= Camera.getNumberOfCameras()) {
            return bitmap;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        Matrix matrix = new Matrix();
        matrix.postRotate(info.orientation);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            matrix.postScale(-1, 1);
        }
        if (matrix.isIdentity()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
