/*
 * Opens the camera only once the activity is resumed and its preview surface exists, and releases
 * it again on every pause. A handler drives the asynchronous work: a preview frame arrives as
 * message 13 and is turned into a saved JPEG, while messages 15 and 11 keep an auto-focus loop
 * going and resume it after touches. Touches on the preview go to CameraEventUtil for tap focus
 * and pinch zoom. The buttons switch the torch, take a shot, close the screen or open a
 * one-picture album picker. Either the shot or the album picture ends the screen by handing its
 * path to the crop screen.
 */
package com.evredex.fxy.views.ocr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.evredex.fxy.R;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Camera screen for OCR: takes one preview frame (or one album picture), saves it at the path given
 * by CameraUtil.takeOcrActivity and hands it to OcrPicCutActivity to crop and recognise.
 */
public class OcrCameraActivity extends Activity implements SurfaceHolder.Callback {

    /**
     * Intent key under which turnToCameraActivity passes the path the shot is saved at.
     */
    private static final String EXTRA_PATH = "IMG_PATH";
    public static final int REQUEST_LIST_CODE = 200;

    ImageView flashLight;
    ImageView imgCamera;
    ImageView cameraClose;
    FrameLayout framelayout;
    SurfaceView surfaceView;

    /**
     * The back camera's id; the same id opens the camera and turns frames upright in decode.
     */
    private final int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private CameraEventUtil cameraEventUtil;
    /**
     * True while the preview surface exists: set in surfaceCreated and cleared in
     * surfaceDestroyed.
     */
    private boolean hasSurface;
    /**
     * True while the shutter may take a frame. It is set once the camera is open and previewing,
     * and cleared on a shot or a pause.
     */
    private boolean isview;
    /**
     * 0 means torch off and 2 torch on; the value is kept across a pause so initCamera can switch
     * the torch on again on the reopened camera.
     */
    private int light_num = 0;
    /** Auto focus repeats (message 15) until a touch pauses it; message 11 resumes it 5 s later. */
    private boolean autoFocusSeconds = true;
    private String imgPath;

    /**
     * Created with the activity, so it runs on the main thread. Message 13 carries the frame bytes
     * in obj, with width in arg1 and height in arg2.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 13:
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                    break;
                case 11:
                    autoFocusSeconds = true;
                    // falls through to focus again
                case 15:
                    if (autoFocusSeconds) {
                        // The next tick comes back here as 15 about 1.5 s after the pass ends.
                        // While autoFocusSeconds is false, or the camera is closed, the request
                        // does nothing and the loop stops until message 11.
                        CameraManager.get().requestAutoFocus(this, 15);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public static void turnToCameraActivity(Activity activity, String imgPath) {
        activity.startActivity(new Intent(activity, OcrCameraActivity.class).putExtra(EXTRA_PATH, imgPath));
        activity.overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_camera);
        ButterKnife.bind(this);
        imgPath = getIntent().getStringExtra(EXTRA_PATH);
        // init creates the shared CameraManager only the first time, so get() is non-null from
        // here on.
        CameraManager.init(this);
        cameraEventUtil = new CameraEventUtil();
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch event pauses the loop and pushes its restart to 5 s after the latest
                // event, so tap focus is not overridden while the finger is down.
                autoFocusSeconds = false;
                mHandler.removeMessages(11);
                mHandler.sendEmptyMessageDelayed(11, 5000);
                return cameraEventUtil.touchFocusAndZoom(event, CameraManager.get().getCamera(),
                        surfaceView.getWidth(), surfaceView.getHeight(), framelayout);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flash_light:
                Camera camera = CameraManager.get().getCamera();
                if (camera == null || camera.getParameters() == null) {
                    return;
                }
                Camera.Parameters parameters = camera.getParameters();
                light_num = light_num == 0 ? 2 : 0;
                parameters.setFlashMode(light_num == 2 ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                try {
                    camera.setParameters(parameters);
                } catch (RuntimeException e) {
                    // No torch on this camera: the button stays as it was.
                    light_num = light_num == 0 ? 2 : 0;
                    return;
                }
                flashLight.setImageResource(light_num == 2 ? R.drawable.btn_camera_flash_on : R.drawable.btn_camera_flash_off);
                break;
            case R.id.img_camera:
                // One shot per preview: the shutter works again after the camera reopens or a save fails.
                if (isview) {
                    // The frame arrives later as message 13 and goes to decode.
                    CameraManager.get().requestPreviewFrame(mHandler, 13);
                    isview = false;
                } else {
                    Toast.makeText(this, "相机未就绪", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.camera_close:
                finish();
                break;
            case R.id.btn_imglist:
                ISListConfig config = new ISListConfig.Builder()
                        .multiSelect(false)
                        .rememberSelected(false)
                        .btnBgColor(Color.parseColor("#FADC55"))
                        .btnTextColor(Color.BLACK)
                        .statusBarColor(Color.parseColor("#ffffff"))
                        .backResId(R.drawable.icon_close)
                        .title("图片选择")
                        .titleColor(Color.BLACK)
                        .titleBgColor(Color.parseColor("#ffffff"))
                        .needCamera(false)
                        .maxNum(1)
                        .build();
                ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = surfaceView.getHolder();
        // If the surface survived the pause, the camera opens now; otherwise surfaceCreated opens
        // it once the surface appears.
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing isview keeps the shutter off until the camera is reopened in onResume or
        // surfaceCreated.
        CameraManager.get().stopPreview();
        CameraManager.get().closeDriver();
        isview = false;
        // The callback stays registered while a surface exists, so surfaceDestroyed can still
        // clear hasSurface.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
    }

    private void initCamera(SurfaceHolder holder) {
        try {
            CameraManager.get().openDriver(holder, mCameraId);
            CameraManager.get().startPreview();
            // The torch is set again because each open yields a new camera object.
            if (light_num == 2) {
                Camera.Parameters parameters = CameraManager.get().getCamera().getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                CameraManager.get().getCamera().setParameters(parameters);
            }
            CameraManager.get().requestAutoFocus(mHandler, 15);
            // Reached only when opening and starting the preview both succeeded, so a failure
            // leaves the shutter off.
            isview = true;
        } catch (IOException | RuntimeException e) {
            // No usable camera: the album button still works.
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            // The picker returns the chosen paths under "result"; only the first is used, and
            // maxNum(1) allows just one.
            List<String> paths = data.getStringArrayListExtra("result");
            if (paths != null && !paths.isEmpty()) {
                showPic(paths.get(0));
            }
        }
    }

    /** A preview frame is NV21: it is made a JPEG, turned upright and saved at imgPath. */
    private void decode(byte[] data, int width, int height) {
        try {
            YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Encodes the whole frame at quality 100, then decodes it back to a Bitmap so it can
            // be rotated.
            image.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
            byte[] jpeg = stream.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            bitmap = CameraUtil.getInstance().setTakePicktrueOrientation(mCameraId, bitmap);
            // Overwrites any file at imgPath. A failure anywhere above lands in the catch, which
            // re-arms the shutter for another try.
            BitmapUtils.saveJPGE_After(this, bitmap, imgPath, 100);
            showPic(imgPath);
        } catch (Exception e) {
            e.printStackTrace();
            isview = true;
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void showPic(String path) {
        // The timestamp in this pattern goes to the crop screen with the path. Finishing then
        // removes this screen from the back stack.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        OcrPicCutActivity.turnToShowPicActivity(this, 0, 0, path, time);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            // Setting the flag lets later onResume calls open the camera directly while this
            // surface lives.
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared here; the camera itself is released in onPause.
        hasSurface = false;
    }
}
