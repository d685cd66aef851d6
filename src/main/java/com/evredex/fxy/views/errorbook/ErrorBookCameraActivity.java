/*
 * Runs a full-screen camera preview for an error-book page and turns one preview frame, or one
 * image picked from the gallery, into a compressed file that is handed to ErrorPicEditActivity.
 * The camera is opened in initCamera, either from onResume when the surface already exists or from
 * surfaceCreated once it appears, and onPause closes it, so every resume reopens it. A shutter tap
 * asks CameraManager for a preview frame that comes back to mHandler as message 13. decode then
 * turns that NV21 frame into a rotated JPEG and passes its path to setResult. isview decides
 * whether the shutter works, and autoFocusSeconds decides whether the repeating auto-focus through
 * mHandler keeps running.
 */
package com.evredex.fxy.views.errorbook;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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
import android.util.Log;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evredex.fxy.R;
import com.evredex.fxy.views.ocr.BitmapUtils;
import com.evredex.fxy.views.ocr.CameraEventUtil;
import com.evredex.fxy.views.ocr.CameraManager;
import com.evredex.fxy.views.ocr.CameraUtil;
import com.evredex.fxy.utils.ACache;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.views.base.Contants;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ErrorBookCameraActivity extends Activity implements SurfaceHolder.Callback {
    @BindView(R.id.flash_light)
    ImageView flashLight;
    @BindView(R.id.camera_close)
    ImageView cameraClose;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.btn_imglist)
    ImageView btnImglist;
    @BindView(R.id.homecamera_bottom_relative)
    RelativeLayout homecameraBottomRelative;
    @BindView(R.id.btn_ctb)
    ImageView btnCtb;
    @BindView(R.id.notice_ly)
    LinearLayout noticeLy;
    @BindView(R.id.img_camera)
    ImageView imgCamera;
    private SurfaceHolder mHolder;
    private boolean hasSurface;
    private Context mContext;
    private CameraEventUtil cameraEventUtil;
    private int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private int delay_time = 0;
    private int delay_time_temp = 0;
    /**
     * Repeated auto-focus runs only while this is true; a touch clears it for five seconds.
     */
    public boolean autoFocusSeconds = true;
    private OrientationEventListener mOrientationListener;
    /**
     * Flash toggle state: 0 means off and 2 means torch on; no other value is assigned.
     */
    private int light_num = 0;
    private Receiver receiver;  //广播接收者
    protected static final String FINISH_INTENT = "finish";  //关闭activity的广播
    /**
     * Set once initCamera has started the preview, cleared by a shutter tap and set again only
     * when decode fails, so a single frame is taken per session.
     */
    private boolean isview = false;  //是否启动预览
    private int captureMills = 0; //拍照间隔
    private boolean is_camera_delay;
    /**
     * Static, so turnToCameraActivity can store it before the activity instance exists; every
     * instance shares the value.
     */
    private static boolean mIsEdit;
    private int picHeight;
    /**
     * Created on the UI thread, so every message below, including decode, runs on the main thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 定时拍照
                case 9:
                    try {
                        if (delay_time == 0) {
                            captrue();
                            is_camera_delay = false;
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 13:
                    // Reply to captrue's requestPreviewFrame: obj is the raw frame, and arg1 and
                    // arg2 are read as its width and height.
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                    break;
                case 11:
                    autoFocusSeconds = true;
                    Log.i(tag, "autoFocusSeconds: " + autoFocusSeconds);
                    // falls through to re-trigger auto focus
                case 15:
                    // requestAutoFocus is given this handler and code 15, so each 15 that arrives
                    // issues the next focus request only while autoFocusSeconds is true; clearing
                    // the flag stops the chain until message 11 restarts it.
                    if (autoFocusSeconds) {
                        try {
                            CameraManager.get().requestAutoFocus(this, 15);
                        } catch (Exception e) {
                        }
                    }
                    break;
                case -9:
                    is_camera_delay = false;
                    break;
                default:
                    break;
            }
        }
    };
    public  static final int REQUEST_LIST_CODE = 200;
    public static final int REQUEST_PIC_CROP = 300;
    private final String tag = "ErrorBookCameraActivity";
    /**
     * Stores isEdit in the static field before starting the activity with a slide-in animation.
     */
    public static void turnToCameraActivity(Activity context, boolean isEdit) {
        mIsEdit = isEdit;
        Intent intent = new Intent(context, ErrorBookCameraActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_errorbook_camera);
        mContext = this;
        // Must run before initView, which uses the bound surfaceView.
        ButterKnife.bind(this);
        // A missing "time" extra leaves the capture interval at 0.
        captureMills = getIntent().getIntExtra("time", 0);
        initView();
        // Must come before any CameraManager.get() call, which first happens when the surface or
        // onResume opens the camera.
        CameraManager.init(this);
        cameraEventUtil = new CameraEventUtil();

        IntentFilter filter = new IntentFilter(FINISH_INTENT);
        receiver = new Receiver();
        registerReceiver(receiver, filter);

        ACache aCache = ACache.get(ErrorBookCameraActivity.this);
        // The hint panel stays visible unless the cached flag is true; the btn_ctb click stores
        // true, so dismissing it once hides it on later launches.
        if (aCache.getAsObject(Contants.ACACHE_GUIDE_ERRORBOOK_CAMERA_SELECT) != null) {
            if (!(boolean) aCache.getAsObject(Contants.ACACHE_GUIDE_ERRORBOOK_CAMERA_SELECT))
                noticeLy.setVisibility(View.VISIBLE);
            else  noticeLy.setVisibility(View.GONE);
        } else  noticeLy.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {// 监控横竖屏切换
        Log.e("onConfigurationChanged", newConfig.toString());
        // Reads the orientation from the current resources rather than newConfig: in landscape it
        // requests portrait and turns the three icons by 90 degrees, and in portrait it turns them
        // by -90.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横竖屏判断
            //横屏，并且进行你需要进行的操作
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.i("LANDSCAPE = ", String.valueOf(2));
            imgCamera.setRotation(90);
            btnImglist.setRotation(90);
            flashLight.setRotation(90);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("LANDSCAPE = ", String.valueOf(1));
            imgCamera.setRotation(-90);
            btnImglist.setRotation(-90);
            flashLight.setRotation(-90);
        }
        super.onConfigurationChanged(newConfig);
    }
    private void initView() {
        // A touch hands focus and zoom to cameraEventUtil and pauses repeated auto-focus for five
        // seconds.
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent event) {
                autoFocusSeconds = false;
                // Removing any pending 11 first restarts the five-second window: touches at 0 s
                // and 3 s resume auto-focus at 8 s instead of 5 s.
                mHandler.removeMessages(11);
                mHandler.sendEmptyMessageDelayed(11, 5 * 1000);
                return cameraEventUtil.touchFocusAndZoom(event, CameraManager.get()
                        .getCamera(), surfaceView.getWidth(), surfaceView.getHeight(), framelayout);
            }
        });
    }
    @OnClick({R.id.btn_imglist, R.id.camera_close, R.id.img_camera, R.id.flash_light, R.id.btn_ctb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_imglist:
                onClickAlbum();
                break;
            case R.id.camera_close:
                // While is_camera_delay is set, closing is refused and a please-wait toast is
                // shown.
                if (is_camera_delay) {
                    Toast.makeText(this, "正在拍照请稍后...", Toast.LENGTH_SHORT).show();
                } else {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    finish();
                }
                break;
            case R.id.img_camera:
                Log.e("onclick", "music");
                // isview is cleared after one shot, so further taps do nothing until the shot
                // fails or initCamera succeeds again on the next resume.
                if (isview) {
                    if (delay_time == 0) {
                        captrue();
                    }
                    isview = false;
                }
                break;
            case R.id.flash_light:
                // The torch is refused for the front camera before the camera or its parameters
                // are read.
                if (mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    Toast.makeText(mContext, "请切换为后置摄像头开启闪光灯", Toast.LENGTH_LONG).show();
                    return;
                }
                // Returns silently when the camera is not open, such as after a failed initCamera.
                if (CameraManager.get().getCamera() == null
                        || CameraManager.get().getCamera().getParameters() == null)
                    return;
                Camera.Parameters parameters = CameraManager.get().getCamera().getParameters();
                // Toggles between 0 and 2; the icon is switched to the on state before the
                // parameters are applied, and the catch below switches it back.
                if (light_num == 0) {
                    light_num = 2;
                    flashLight.setImageResource(R.drawable.btn_camera_flash_on);
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    try {
                        CameraManager.get().getCamera().setParameters(parameters);
                    } catch (RuntimeException e) {
                        // No torch on this camera: the button stays off.
                        light_num = 0;
                        flashLight.setImageResource(R.drawable.btn_camera_flash_off);
                    }

                } else if (light_num == 2) {
                    light_num = 0;
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    CameraManager.get().getCamera().setParameters(parameters);
                    flashLight.setImageResource(R.drawable.btn_camera_flash_off);
                }
                break;
            case R.id.btn_ctb:
                ACache aCache = ACache.get(ErrorBookCameraActivity.this);
                aCache.put(Contants.ACACHE_GUIDE_ERRORBOOK_CAMERA_SELECT, true);
                noticeLy.setVisibility(View.GONE);
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        mHolder = surfaceView.getHolder();
        // hasSurface is set in surfaceCreated and cleared in surfaceDestroyed; it stays true
        // across a pause that does not destroy the surface.
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.

            initCamera(mHolder, mCameraId);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.

            mHolder.addCallback(this);
            mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released on every pause, which is why onResume always reopens it.
        CameraManager.get().stopPreview();
        CameraManager.get().closeDriver();
        // Only the callback installed while waiting for a surface is removed, so it cannot open
        // the camera after the pause; when the surface exists, the callback stays registered.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops a second initCamera when onResume has already opened the camera on this
        // surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder, mCameraId);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for surfaceCreated instead of opening the
        // camera on a dead surface.
        hasSurface = false;
    }


    private void initCamera(SurfaceHolder surfaceHolder, int cameraId) {
        try {
            CameraManager.get().openDriver(surfaceHolder, cameraId);
            CameraManager.get().startPreview();
            // The first focus request waits one second after the preview starts; its reply code 15
            // feeds the repeating focus chain in mHandler.
            new android.os.Handler().postDelayed(new Runnable() {
                public void run() {
                    CameraManager.get().requestAutoFocus(mHandler, 15);
                }
            }, 1 * 1000);
            // isview becomes true only after openDriver and startPreview both return. On failure
            // a message shows and the shutter stays disabled.
            isview = true;

        } catch (IOException ioe) {
            Toast.makeText(this, "相机打开失败", Toast.LENGTH_LONG).show();
        } catch (RuntimeException e) {
            Toast.makeText(this, "相机打开失败", Toast.LENGTH_LONG).show();
        }

    }

    private void captrue() {
        // Asks for the next preview frame with reply code 13, which mHandler routes to decode.
        CameraManager.get().requestPreviewFrame(mHandler, 13);

    }

    /**
     * 点击进入相册
     */
    public void onClickAlbum() {
        Activity activity = this;
        activity.getWindowManager().getDefaultDisplay().getWidth();
        //图片选择开源库
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(true)
                .rememberSelected(false)
                .btnBgColor(Color.parseColor("#FADC55"))
                .btnTextColor(Color.BLACK)
                .statusBarColor(Color.parseColor("#ffffff"))
                .backResId(R.drawable.icon_close)
                .title("图片选择")
                .titleColor(Color.BLACK)
                .titleBgColor(Color.parseColor("#ffffff"))
                .needCamera(true)
                .maxNum(1)
                .build();
        ISNav.getInstance().toListActivity(activity, config, REQUEST_LIST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_LIST_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    // The picker returns its selection under the "result" key; only the first path
                    // is used, matching maxNum(1).
                    ArrayList<String> strings = data.getStringArrayListExtra("result");
                        // Calls this class's private setResult(String), not
                        // Activity.setResult(int).
                        setResult(strings.get(0));
                }
                break;
        }
    }

    private void decode(byte[] data, int width, int height) {
        Log.e(tag, "decode: data " + data.length);
        try {
            File mTakingPictrue = FileUtil.getStickerFile();

            // The frame is read as NV21 and the whole frame is compressed to JPEG at quality 100
            // before it is decoded again as a Bitmap.
            YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height,
                    null);
            ByteArrayOutputStream jpegOut = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0,
                            width,
                            height),
                    100, jpegOut);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses 2 bytes per pixel, so a 1920x1080 frame takes about 4.1 MB instead of
            // about 8.3 MB with ARGB_8888.
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            Bitmap bitmap = BitmapFactory.decodeByteArray(jpegOut.toByteArray(), 0,
                    jpegOut.toByteArray().length, options);
            jpegOut.close();
            // Rotates the bitmap according to mCameraId, because preview frames are not rotated to
            // the screen orientation.
            bitmap = CameraUtil.getInstance().setTakePicktrueOrientation(
                    mCameraId, bitmap);

            BitmapUtils.saveJPGE_After(mContext, bitmap, mTakingPictrue.getPath(), 100);
            setResult(mTakingPictrue.getPath());

        } catch (Throwable e) {
            e.printStackTrace();
            isview = true;
            Toast.makeText(this, "拍照失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }
    private void setResult(final String uri) {
        Log.e("setResult", uri);
        // Luban compresses off the main thread and reports back through the listener; only
        // onSuccess moves on, passing the compressed file's path to ErrorPicEditActivity.
        Luban.with(this)
                .load(new File(uri))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        ErrorPicEditActivity.turnToShowPicActivity(ErrorBookCameraActivity.this, 0, 0, file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                    }
                }).launch();
    }
    @Override
    public void onBackPressed() {//重写onBackPressed()方法
        super.onBackPressed();
        // canFinish is set to true here and is not reassigned in this class, so the window flag is
        // set and finish() is called after the default back handling.
        if (canFinish) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            finish();
        }
    }
    private boolean canFinish = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            // Pairs with the registerReceiver call in onCreate, so the receiver does not outlive
            // the activity.
            unregisterReceiver(receiver);
        }
        mContext = null;
    }

    // 广播接收者类
    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast matching the FINISH_INTENT filter closes this screen.
            finish();
        }
    }
}
