/*
 * Runs a full-screen camera preview for a quick photo search and passes one picture on to a crop
 * screen. The preview opens once the surface exists, either straight from onResume or from
 * surfaceCreated, and it closes in onPause. A shutter tap asks CameraManager for a preview frame,
 * which comes back to mHandler as message 13; decode turns it into a rotated JPEG in the cache
 * directory, and setResult compresses that with Luban before opening FastSearchPicCutActivity. A
 * picture picked from the album takes the same setResult path. mHandler also runs the autofocus
 * loop, which touches pause for five seconds, and a broadcast on the "finish" action closes the
 * screen.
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
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements SurfaceHolder.Callback to learn when the preview surface can be used; the camera
 * itself is reached only through the CameraManager singleton.
 */
public class FastSearchCameraActivity extends Activity implements SurfaceHolder.Callback {

    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.img_camera)
    ImageView imgCamera;
    @BindView(R.id.flash_light)
    ImageView flashLight;
    @BindView(R.id.btn_imglist)
    ImageView btnImglist;
    @BindView(R.id.camera_close)
    ImageView cameraClose;
    @BindView(R.id.homecamera_bottom_relative)
    RelativeLayout homecameraBottomRelative;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    /**
     * Passed to CameraManager.openDriver and to the rotation step in decode; the flash button
     * refuses to act while this is the front camera.
     */
    private int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private SurfaceHolder mHolder;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to open the camera at
     * once instead of waiting for the callback.
     */
    private boolean hasSurface;
    private Receiver receiver;
    public static final int REQUEST_LIST_CODE = 200;// 相册选择请求code
    public static final int REQUEST_PIC_CROP = 300;
    protected static final String FINISH_INTENT = "finish";

    private static boolean mIsEdit;
    private Context mContext;
    private final String tag = "ErrorBookCameraActivity";
    private boolean canFinish = true;
    /**
     * Flash state: 0 is off and 2 is torch; the flash button toggles between these two and ignores
     * any other value.
     */
    private int light_num = 0;

    /**
     * While true, the close button refuses to finish; mHandler messages 9 and -9 set it back to
     * false.
     */
    private boolean is_camera_delay;
    private int delay_time;
    private int delay_time_temp;
    private OrientationEventListener mOrientationListener;

    // 跳转到相机界面
    public static void turnToCameraActivity(Activity mContext) {
        Intent intent = new Intent(mContext, FastSearchCameraActivity.class);
        mContext.startActivity(intent);
        mContext.overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
    }


    private static String setPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fastsearch_camera);
        mContext = this;
        ButterKnife.bind(this);
        captureMills = getIntent().getIntExtra("time", 0);
        initView();
        // CameraManager is set up with this context before onResume and the surface callbacks call
        // CameraManager.get().
        CameraManager.init(this);
        cameraEventUtil = new CameraEventUtil();
        //注册关闭界面的广播接收
        IntentFilter intentFilter = new IntentFilter(FINISH_INTENT);
        receiver = new Receiver();
        registerReceiver(receiver, intentFilter);

    }

    private void initView() {
        // A touch pauses the autofocus loop and restarts a five-second timer (message 11). Each
        // new touch cancels the pending timer, so touches at 0 s and 3 s resume autofocus at 8 s.
        // The event is also handed to CameraEventUtil for focus and zoom, scaled to the surface
        // size, and its return value decides whether the touch is consumed.
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                autoFocusSeconds = false;
                mHandler.removeMessages(11);
                mHandler.sendEmptyMessageDelayed(11, 5000);
                return cameraEventUtil.touchFocusAndZoom(event, CameraManager.get().getCamera(), surfaceView.getWidth(), surfaceView.getHeight(), framelayout);
            }
        });
    }

    @OnClick({R.id.img_camera, R.id.flash_light, R.id.btn_imglist, R.id.camera_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_camera:
                Log.e("onclick", "music");
                // isview becomes true only after initCamera opens the preview. It is cleared on
                // each tap, so a second tap requests no new frame until the shot fails or the
                // camera is opened again.
                if (isview) {
                    // With delay_time at 0 the frame is requested at once; with any other value
                    // this tap only clears isview.
                    if (delay_time == 0) {
                        captrue();
                    }
                    isview = false;
                }
                break;
            case R.id.flash_light:
                //点击闪光灯
                if (mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    Toast.makeText(mContext, "请切换为后置摄像头开启闪光灯", Toast.LENGTH_LONG).show();
                } else {
                    if (CameraManager.get().getCamera() != null) {
                        if (CameraManager.get().getCamera().getParameters() != null) {
                            // Changes to these parameters take effect only when passed back
                            // through setParameters, which throws if the camera rejects the mode.
                            Camera.Parameters parameters = CameraManager.get().getCamera().getParameters();
                            switch (light_num) {
                                case 0:
                                    light_num = 2;
                                    flashLight.setImageResource(R.drawable.btn_camera_flash_on);
                                    parameters.setFlashMode("torch");
                                    try {
                                        CameraManager.get().getCamera().setParameters(parameters);
                                    } catch (RuntimeException e) {
                                        // No torch on this camera: the button stays off.
                                        light_num = 0;
                                        flashLight.setImageResource(R.drawable.btn_camera_flash_off);
                                    }
                                    break;
                                case 2:
                                    light_num = 0;
                                    parameters.setFlashMode("off");
                                    CameraManager.get().getCamera().setParameters(parameters);
                                    flashLight.setImageResource(R.drawable.btn_camera_flash_off);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                break;
            case R.id.btn_imglist:
                onClickAlbum();
                break;
            case R.id.camera_close:
                //拍照的时候不能关闭
                if (is_camera_delay) {
                    Toast.makeText(this, "正在拍照请稍后...", Toast.LENGTH_SHORT).show();
                } else {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    finish();
                }
                break;

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mHolder = surfaceView.getHolder();
        // If the surface outlived the pause, the camera can reopen now; otherwise surfaceCreated
        // opens it once the callback fires.
        if (hasSurface) {
            initCamera(mHolder, mCameraId);
        } else {
            mHolder.addCallback(this);
            mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is stopped and closed on every pause and reopened by onResume or
        // surfaceCreated.
        CameraManager.get().stopPreview();
        CameraManager.get().closeDriver();
        // Without a surface the callback is removed here, and onResume adds it back.
        if (!hasSurface) {
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
    }

    /**
     * Open errors show a message and leave isview unset, so the shutter button does nothing. The
     * first focus request comes 1000 ms after the preview starts, and its reply drives the message
     * 15 loop.
     */
    private void initCamera(SurfaceHolder surfaceHolder, int cameraId) {
        try {
            CameraManager.get().openDriver(surfaceHolder, cameraId);
            CameraManager.get().startPreview();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CameraManager.get().requestAutoFocus(mHandler, 15);
                }
            }, 1000);
            isview = true;
        } catch (IOException ioe) {
            Toast.makeText(this, "相机打开失败", Toast.LENGTH_LONG).show();
        } catch (RuntimeException e) {
            Toast.makeText(this, "相机打开失败", Toast.LENGTH_LONG).show();
        }
    }

    private int captureMills = 0;
    /**
     * Gate for the autofocus loop: message 15 asks for another focus only while this is true;
     * touches clear it and message 11 sets it again.
     */
    public boolean autoFocusSeconds = true;//自动聚焦

    /**
     * Shutter gate, set by initCamera and by a failed decode, cleared by each accepted tap.
     */
    private boolean isview = false;

    private void captrue() {
        // Asks CameraManager for one preview frame; the handler receives it as message 13 with the
        // bytes in obj and the width and height in arg1 and arg2.
        CameraManager.get().requestPreviewFrame(mHandler, 13);
    }

    public void onClickAlbum() {
        this.getWindowManager().getDefaultDisplay().getWidth();

        // The picker allows at most one picture and shows a camera entry first; its result returns
        // to onActivityResult under REQUEST_LIST_CODE.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选图片
                .multiSelect(true)
                // 是否记住上次选中记录 下次进来默认显示
                .rememberSelected(false)
                .btnBgColor(Color.parseColor("#FADC55"))
                .btnTextColor(Color.BLACK)
                .statusBarColor(Color.parseColor("#ffffff"))
                .backResId(R.drawable.icon_close)
                .title("图片选择")
                .titleColor(Color.BLACK)
                .titleBgColor(Color.parseColor("#ffffff"))
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(1)
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 图片选择结果回调
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && intent != null){
            List<String> pathList = intent.getStringArrayListExtra("result");
            // Local time as year-month-day hour:minute:second, forwarded to the crop screen as
            // PIC_TIME.
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            setResult(time, pathList.get(0));
        }
    }


    private int picHeight;
    /**
     * 解码相应的data
     *
     * @param data
     * @param width
     * @param height
     */
    private void decode(byte[] data, int width, int height) {

        Log.e(tag, "decode: data " + data.length);//因为此处的data是全帧数据，将它转成bitmap信息
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        try {
            // Naming the file by System.currentTimeMillis keeps captures from overwriting each
            // other unless two fall in the same millisecond.
            String img_path = new File(getCacheDir(), "fast_search_" + System.currentTimeMillis() + ".jpg").getPath();
            Log.i(tag, "img_path-" + img_path);
            // The frame is read as NV21, the default preview format, and re-encoded as a
            // full-frame JPEG at quality 100 so BitmapFactory can decode it.
            YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 stores 2 bytes per pixel instead of 4, so a 1920x1080 frame takes about 4.1
            // MB rather than 8.3 MB.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.toByteArray().length, options);
            stream.close();
            // Preview frame data is not rotated by the display orientation, so the bitmap is
            // turned for mCameraId before saving.
            Bitmap rotatedBitmap = CameraUtil.getInstance().setTakePicktrueOrientation(mCameraId, bitmap);
            BitmapUtils.saveJPGE_After(mContext, rotatedBitmap, img_path, 100);
            setResult(time, img_path);
        } catch (Exception e) {
            e.printStackTrace();
            isview = true;
            Toast.makeText(FastSearchCameraActivity.this, "拍照失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Compresses the image with Luban in the background, then opens the crop screen with the
     * compressed file, passing 0 for width and height and the time string unchanged.
     */
    private void setResult(String time, String img_path) {
        Log.e("img_path", img_path);
        Luban.with(this)
                .load(new File(img_path))//传人要压缩的图片
                .setCompressListener(new OnCompressListener() { //设置回调

                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        FastSearchPicCutActivity.turnToShowPicActivity(FastSearchCameraActivity.this, 0, 0, file.getPath(), time);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                    }
                }).launch();//启动压缩

    }

    private CameraEventUtil cameraEventUtil;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate, so the broadcast can no longer reach a
        // destroyed screen.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        mContext = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (canFinish) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The guard opens the camera once per surface lifetime; surfaceDestroyed clears it so the
        // next surface opens the camera again.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(surfaceHolder, mCameraId);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        hasSurface = false;
    }

    /**
     * Created on the main thread during construction, so this Handler uses the main looper and
     * every message below runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 13: {
                    byte[] data = (byte[]) msg.obj;
                    decode(data, msg.arg1, msg.arg2);
                }
                break;
                // 11 is the five-second timer posted by touches: it turns autofocus back on and
                // falls through into 15 to restart the loop at once.
                case 11: {
                    autoFocusSeconds = true;
                    Log.i(tag, "autoFocusSeconds: " + autoFocusSeconds);
                    // no break 自动对焦
                }
                // 15 comes back with each autofocus reply and asks again, so focusing repeats
                // while autoFocusSeconds stays true; if the request throws, no new request is made
                // and the loop waits for the next message 11.
                case 15: {
                    if (autoFocusSeconds) {
                        try {
                            CameraManager.get().requestAutoFocus(this, 15);
                        } catch (Exception e) {
                        }
                    }
                }
                break;
                // 9 captures only when delay_time is 0 and then clears is_camera_delay, which lets
                // the close button work again.
                case 9: {//倒计时结束时拍照
                    try {
                        if (delay_time == 0) {
                            captrue();
                            is_camera_delay = false;
                        }

                    } catch (Exception e) {
                    }
                }
                break;
                case -9: {
                    is_camera_delay = false;//先此值来表示是否进行拍照了,如果是false 说明没有点击拍照
                    break;
                }
            }
        }
    };

    /**
     * Closes this screen when the FINISH_INTENT broadcast registered in onCreate arrives.
     */
    private class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();//接收到信号，关闭
        }
    }
}
