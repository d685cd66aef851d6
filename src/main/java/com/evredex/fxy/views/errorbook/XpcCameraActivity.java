/*
 * Runs a full-screen camera preview for photographing a page, or lets the user pick one image from
 * the album, and in both cases passes the image path to XpcPicCutActivity for cropping. The camera
 * opens only once a preview surface exists, through onResume or surfaceCreated, and onPause closes
 * it every time. A shutter tap asks CameraManager for one preview frame. That frame returns
 * through mHandler as message 13, and decode converts it, rotates it and saves it to the static
 * savePath. mHandler also drives a repeating autofocus loop, which a touch pauses for five
 * seconds.
 */
package com.evredex.fxy.views.errorbook;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evredex.fxy.R;
import com.evredex.fxy.views.ocr.BitmapUtils;
import com.evredex.fxy.views.ocr.CameraEventUtil;
import com.evredex.fxy.views.ocr.CameraManager;
import com.evredex.fxy.views.ocr.CameraUtil;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class XpcCameraActivity extends Activity implements SurfaceHolder.Callback{
    private final String tag= "ErrorBookCameraActivity";
    /**
     * Broadcast action that makes Receiver finish this screen; it is registered in onCreate and
     * unregistered in onDestroy.
     */
    protected static final String FINISH_INTENT = "finish";
    private Context mContext;
    /**
     * Starts on the back camera. The flash button refuses to work when this is
     * CAMERA_FACING_FRONT, and decode passes it on to set the photo's rotation.
     */
    private int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume reads it to decide whether to
     * open the camera at once or wait for the surface callback.
     */
    private boolean hasSurface;
    private CameraEventUtil cameraEventUtil;
    @BindView(R.id.flash_light)
    ImageView flashLight;
    @BindView(R.id.img_camera)
    ImageView imgCamera;
    @BindView(R.id.camera_close)
    ImageView cameraClose;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    /** 是否可以对焦 */
    public boolean autoFocusSeconds = true;
    private SurfaceHolder mHolder;
    /**
     * Request code for the album picker; onActivityResult reacts only to results that carry it.
     */
    public static final int REQUEST_LIST_CODE = 200;
    /**
     * Static, so every instance shares it, and it must be set through turnToCameraActivity before
     * a capture because decode writes the JPEG to this path.
     */
    private static String savePath;
    private int picHeight;

    /**
     * Records img_path as the destination for captured photos, then starts this screen with a
     * slide-in transition.
     */
    public static void turnToCameraActivity(Activity activity, String img_path) {
        savePath = img_path;
        Intent intent = new Intent(activity, XpcCameraActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
    }
    private boolean canFinish = true;
    /**
     * While true, the close button shows a toast instead of finishing; handler messages 9 and -9
     * set it back to false.
     */
    private boolean is_camera_delay;
    private Receiver receiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_camera);
        mContext=this;
        ButterKnife.bind(this);
        // A missing "time" extra yields 0, and onResume starts auto capture only for a non-zero
        // value.
        captureMills = getIntent().getIntExtra("time",0);
        initView();
        // CameraManager must be initialised here, before initCamera calls openDriver from onResume
        // or surfaceCreated.
        CameraManager.init(this);
        cameraEventUtil = new CameraEventUtil();
        IntentFilter intentFilter = new IntentFilter(FINISH_INTENT);
        receiver = new Receiver();
        registerReceiver(receiver,intentFilter);
    }
    private void initView() {

        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 手动对焦后暂停自动对焦，5 秒后恢复
                autoFocusSeconds = false;
                // Pending 11 messages are dropped first, so each touch restarts the five-second
                // window; touches at 0 s and 3 s resume autofocus at 8 s, not 5 s.
                mHandler.removeMessages(11);
                mHandler.sendEmptyMessageDelayed(11, 5000);
                // The return value of touchFocusAndZoom decides whether the touch is consumed; it
                // receives the live camera and the surface size to map the touch point.
                return cameraEventUtil.touchFocusAndZoom(event, CameraManager.get().getCamera(), surfaceView.getWidth(), surfaceView.getHeight(), framelayout);
            }
        });
    }
    @OnClick({R.id.flash_light, R.id.img_camera, R.id.camera_close, R.id.btn_imglist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flash_light:
                if (mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT){
                    Toast.makeText(mContext, "请切换为后置摄像头开启闪光灯", Toast.LENGTH_LONG).show();
                    return;
                }
                // Does nothing when no camera is open, for example after initCamera failed.
                if (CameraManager.get().getCamera() != null && CameraManager.get().getCamera().getParameters() != null) {
                    Camera.Parameters mParameters = CameraManager.get().getCamera().getParameters();
                    // light_num works as a two-state switch, where 0 means off and 2 means torch
                    // on; each tap flips it and swaps the icon.
                    if (light_num == 0) {
                        light_num = 2;
                        flashLight.setImageResource(R.drawable.btn_camera_flash_on);
                        mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        try {
                            CameraManager.get().getCamera().setParameters(mParameters);
                        } catch (RuntimeException e) {
                            // No torch on this camera: the button stays off.
                            light_num = 0;
                            flashLight.setImageResource(R.drawable.btn_camera_flash_off);
                        }
                        return;
                    }
                    if (light_num == 2) {
                        light_num = 0;
                        mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        CameraManager.get().getCamera().setParameters(mParameters);
                        flashLight.setImageResource(R.drawable.btn_camera_flash_off);
                    }
                }
                break;
            case R.id.img_camera:
                Log.e("onclick", "music");
                // isview becomes true only after initCamera starts the preview. Clearing it here
                // makes further taps do nothing until initCamera runs again or decode fails.
                if (isview) {
                    if (delay_time == 0)
                        captrue();
                    isview = false;
                }
                break;
            case R.id.camera_close:
                if (is_camera_delay) {
                    Toast.makeText(this, "正在拍照请稍后...", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Clears fullscreen mode on the window before finishing, as onBackPressed also
                // does.
                XpcCameraActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                finish();
                break;
            case R.id.btn_imglist:
                onClickAlbum();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // If the surface survived the pause, the camera reopens at once; otherwise surfaceCreated
        // opens it when the surface appears.
        mHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(mHolder, mCameraId);
        } else {
            mHolder.addCallback(this);
            mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        if (captureMills != 0)
            startAutoCapture();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause releases the camera, and onResume reopens it.
        CameraManager.get().stopPreview();
        CameraManager.get().closeDriver();
        // When no surface exists, removing the callback stops onResume from registering it a
        // second time. When a surface exists, the callback stays so that surfaceDestroyed can
        // still reset hasSurface.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
    }

    /**
     * Opens camera i on the surface, starts the preview and starts the autofocus loop with message
     * 15. Either failure shows a toast and leaves isview false, so the shutter stays inert.
     */
    private void initCamera(SurfaceHolder surfaceHolder, final int i) {
        try {
            CameraManager.get().openDriver(surfaceHolder, i);
            CameraManager.get().startPreview();
            CameraManager.get().requestAutoFocus(mHandler, 15);
            isview = true;
        } catch (IOException ioe) {
            Toast.makeText(this, "相机打开失败", Toast.LENGTH_LONG).show();
        } catch (RuntimeException e) {
            Toast.makeText(this, "相机打开失败", Toast.LENGTH_LONG).show();
        }
    }

    private int light_num = 0;
    private boolean isview=false;

    /**
     * Built on the thread that constructs the activity, so each message below is handled on the UI
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 9:
                    //用于再次拍摄
                    try {
                        if (delay_time == 0) {
                            captrue();
                            is_camera_delay = false;
                        }
                    } catch (Exception e) {

                    }
                    break;
                // decode treats obj as the NV21 frame bytes, arg1 as the width and arg2 as the
                // height.
                case 13:
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                    break;
                case -9:
                    is_camera_delay = false;
                    break;
                // requestAutoFocus receives this handler and the value 15, so each 15 that arrives
                // requests focus again; the loop stops while autoFocusSeconds is false.
                case 15:
                    if (autoFocusSeconds) {
                        CameraManager.get().requestAutoFocus(this, 15);
                    }
                    break;
                // Arrives five seconds after the last touch; it re-enables autofocus and restarts
                // the loop that the touch paused.
                case 11:
                    autoFocusSeconds = true;
                    Log.i(tag,"autoFocusSeconds: " + autoFocusSeconds);
                    if (autoFocusSeconds) {
                        CameraManager.get().requestAutoFocus(this, 15);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private int delay_time_temp;
    private int delay_time;

    //拍照
    private void captrue() {
        // Requests a single preview frame; it comes back as message 13 and is handled by decode.
        CameraManager.get().requestPreviewFrame(mHandler, 13);
    }
    public void onClickAlbum() {
        getWindowManager().getDefaultDisplay().getWidth();
        // maxNum(1) limits the selection to one image, and the picker's result returns to
        // onActivityResult under REQUEST_LIST_CODE.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(Color.parseColor("#FADC55"))
                // “确定”按钮文字颜色
                .btnTextColor(Color.BLACK)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#ffffff"))
                // 返回图标ResId
                .backResId(R.drawable.icon_close)
                .title("图片选择")
                .titleColor(Color.BLACK)
                .titleBgColor(Color.parseColor("#ffffff"))
                .needCamera(true)
                .maxNum(1)
                .build();
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                // The picker returns paths under "result"; only the first is used, stamped with
                // the current time in yyyy-MM-dd HH:mm:ss form.
                List<String> stringArrayListExtra = data.getStringArrayListExtra("result");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                setResult(sdf.format(new Date()),stringArrayListExtra.get(0));
            }
        }
    }

    private void decode(byte[] data, int width, int height) {
        Log.e("ErrorBookCameraActivity","decode: data " + data.length);
        String file_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        try {
            String img_path = savePath;
            Log.i(tag,"img_path-"+img_path);

            // To turn raw NV21 bytes into a Bitmap, the whole frame is compressed to a JPEG at
            // quality 100 and that JPEG is then decoded.
            YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses two bytes per pixel instead of four, so a 1920x1080 frame needs about 4
            // MB rather than 8 MB.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0,
                    stream.toByteArray().length, options);
            stream.close();

            Bitmap bmp = CameraUtil.getInstance().setTakePicktrueOrientation(mCameraId, bitmap);
            BitmapUtils.saveJPGE_After(mContext, bmp, img_path, 100);
            setResult(file_time,img_path);

        } catch (Exception e) {
            e.printStackTrace();
            // A failure re-arms the shutter. After a success, isview stays false until initCamera
            // runs again.
            isview = true;
            Toast.makeText(XpcCameraActivity.this, "保存图片失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Not Activity.setResult: this overload sets no result and instead opens XpcPicCutActivity on
     * img_path, passing 0 for both picture sizes.
     */
    private void setResult(String file_time,String img_path) {
        Log.e("img_path",img_path);
        XpcPicCutActivity.turnToShowPicActivity((Activity) mContext,0,0,img_path,file_time);
    }

    private int captureMills = 0;
    private void startAutoCapture() {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops initCamera from running twice if this callback fires again before
        // surfaceDestroyed.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder, mCameraId);
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the next onResume waits for a fresh surface instead of opening the camera on
        // a dead one.
        hasSurface = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (canFinish) {
            // Resets fullscreen on the window, as the close button does.
            XpcCameraActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null)
            unregisterReceiver(receiver);
        mContext = null;
    }

    /**
     * Finishes the camera screen whenever the FINISH_INTENT broadcast arrives, whatever extras it
     * carries.
     */
    private class Receiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            XpcCameraActivity.this.finish();
        }
    }

}
