/*
 * Runs a camera screen: it previews on a SurfaceView, grabs one preview frame per shutter tap,
 * saves it as a JPEG in the public Pictures folder, and passes a Luban-compressed copy to
 * BrandStickerActivity. Picking from the album leads to the same compression step. The camera is
 * opened either from onResume or from surfaceCreated, with hasSurface choosing which, and onPause
 * closes it each time. One Handler, built with the activity, carries the focus, capture and decode
 * messages: 15 repeats auto-focus while autoFocusSeconds is true, 11 turns it back on 5 seconds
 * after a touch, and 13 decodes a captured frame. A broadcast with the "finish" action closes the
 * screen.
 */
package com.evredex.fxy.viewA4.brand;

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
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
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
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PzCameraActivity extends Activity implements SurfaceHolder.Callback {

    @BindView(R.id.flash_light)
    ImageView flashLight;
    @BindView(R.id.img_camera)
    ImageView imgCamera;
    @BindView(R.id.camera_close)
    ImageView cameraClose;

    private Context mContext;

    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;


    private int mCameraId = 0;//camera id  0后置，1前置
    private SurfaceHolder mHolder;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; onResume uses it to choose between
     * opening the camera now and waiting for the surface callback.
     */
    private boolean hasSurface;
    public static final int REQUEST_LIST_CODE = 200;
    private Receiver receiver;
    /**
     * Intent action for the receiver registered in onCreate; any broadcast with this action
     * finishes the activity.
     */
    protected static final String FINISH_INTENT = "finish";
    private int delay_time_temp;
    /**
     * Gates the message-15 auto-focus loop; a touch clears it and message 11 sets it again.
     */
    public boolean autoFocusSeconds = true;
    private int light_num = 0;//闪光灯状态 0关闭，2常亮
    private boolean isview = false;
    private int picHeight;
    private boolean is_camera_delay;//正在自动拍照
    private int delay_time;//倒数时间
    private CameraEventUtil cameraEventUtil;
    /**
     * Read from the "time" extra; when it is non-zero, onResume calls startAutoCapture.
     */
    private int captureMills = 0;
    /**
     * Checked in onBackPressed before the window flags are changed and finish is called.
     */
    private boolean canFinish = true;


    public PzCameraActivity() {
    }

    /**
     * Adds no extras, so captureMills stays 0 in a screen started this way; the two animations
     * make a slide transition.
     */
    public static void turnToCameraActivity(Activity mContext, String soucre) {
        Intent mIntent = new Intent(mContext, PzCameraActivity.class);
        mContext.startActivity(mIntent);
        mContext.overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
    }

    private final String tag = "ErrorBookCameraActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_camera);
        mContext = this;


        // Binding must come before initView, which puts a listener on surfaceView.
        ButterKnife.bind(this);
        captureMills = getIntent().getIntExtra("time", 0);
        initView();
        // Runs in onCreate so that it comes before the CameraManager.get() calls in onResume and
        // the surface callbacks.
        CameraManager.init(PzCameraActivity.this);
        cameraEventUtil = new CameraEventUtil();
        IntentFilter intentFilter = new IntentFilter(FINISH_INTENT);
        receiver = new Receiver();
        // Stays registered until onDestroy unregisters it.
        registerReceiver(receiver, intentFilter);


    }

    private void initView() {

        surfaceView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch pauses the auto-focus loop and restarts the 5-second timer for message
                // 11, so repeated touches push the resume back: touches at 0 s and 3 s resume it
                // at 8 s.
                autoFocusSeconds = false;
                mHandler.removeMessages(11);
                mHandler.sendEmptyMessageDelayed(11, 5000);
                // The result of touchFocusAndZoom decides whether the touch event is consumed.
                return cameraEventUtil.touchFocusAndZoom(event,
                        CameraManager.get().getCamera(), surfaceView.getWidth(),
                        surfaceView.getHeight(), framelayout);
            }
        });
    }

    private class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    @OnClick({R.id.btn_imglist, R.id.img_camera, R.id.camera_close, R.id.flash_light})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_imglist:
                onClickAlbum();
                break;
            case R.id.camera_close:
                // Closing is refused while an automatic capture is pending.
                if (is_camera_delay) {
                    Toast.makeText(PzCameraActivity.this, "正在拍照请稍后...", Toast.LENGTH_SHORT).show();
                    return;
                }
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                finish();
                break;
            case R.id.flash_light:
                // Torch toggles are ignored for camera id 1.
                if (mCameraId == 1) {
                    return;
                }
                if (CameraManager.get().getCamera() == null || CameraManager.get().getCamera().getParameters() == null) {
                    return;
                }
                Camera.Parameters mParameters = CameraManager.get().getCamera().getParameters();
                // light_num switches between 0 and 2; torch mode keeps the light on during preview
                // rather than flashing once.
                if (light_num == 0) {
                    //open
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
                } else if (light_num == 2) {
                    //close
                    light_num = 0;
                    mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    CameraManager.get().getCamera().setParameters(mParameters);

                    flashLight.setImageResource(R.drawable.btn_camera_flash_off);
                }
                break;
            case R.id.img_camera:
                //点击拍照
                Log.e("onclick", "music");
                // isview is set after initCamera starts the preview or a capture fails to save, and
                // is cleared by the first tap. Each camera start therefore allows one capture.
                if (isview) {
                    // A tap during a countdown does not capture, but it still clears isview.
                    if (delay_time == 0) {

                        captrue();
                    }
                    isview = false;
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        mHolder = surfaceView.getHolder();


        // The surface survives a pause that did not destroy it; then the camera opens at once,
        // otherwise surfaceCreated opens it once the surface exists.
        if (hasSurface) {
            initCamera(mHolder, mCameraId);

        } else {
            mHolder.addCallback(this);
            mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        if (captureMills != 0) {
            startAutoCapture();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

        // The camera is released on every pause and opened again on resume by one of the two paths
        // in onResume.
        CameraManager.get().stopPreview();
        CameraManager.get().closeDriver();
        // The callback is removed only when no surface exists, so the next onResume, which adds it
        // again, does not register it twice; while a surface is alive the callback stays, so
        // surfaceDestroyed can still clear hasSurface.
        if (!hasSurface) {
            SurfaceHolder holder = surfaceView.getHolder();
            holder.removeCallback(this);
        }

    }

    /**
     * Open and preview failures show a message. isview is then not set here, so the shutter does
     * not fire. A torch left on is lit again on the reopened camera.
     */
    private void initCamera(SurfaceHolder mHolder, int mCameraId) {
        try {
            CameraManager.get().openDriver(mHolder, mCameraId);

            CameraManager.get().startPreview();
            // The torch is turned back on only for camera id 0, to match the flash button's rule.
            if (light_num == 2 && mCameraId == 0) {
                Camera.Parameters mParameters = CameraManager.get().getCamera().getParameters();
                mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                CameraManager.get().getCamera().setParameters(mParameters);
            }

            // Starts the focus chain: handler case 15 asks for another focus with the same code
            // for as long as autoFocusSeconds is true.
            CameraManager.get().requestAutoFocus(mHandler, 15);
            isview = true;

        } catch (RuntimeException e) {
            Toast.makeText(PzCameraActivity.this, "相机打开失败", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(PzCameraActivity.this, "相机打开失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns the NV21 frame into a full-quality JPEG in memory, decodes that into a Bitmap, rotates
     * it for the camera in use, writes it to disk, and then hands the file on for compression.
     */
    private void decode(byte[] data, int width, int height) {
        Log.e(tag, "decode: data " + data.length);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = formatter.format(new Date());
        try {
            // The file name is the milliseconds since boot, for example
            // .../Pictures/123456789.jpg.
            String img_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + SystemClock.elapsedRealtime() + ".jpg";

            Log.i(tag, "img_path-" + img_path);

            Bitmap bitmap;
            YuvImage yuvimage;

            yuvimage = new YuvImage(data, ImageFormat.NV21, width, height, null);
            //采用流的写入方式
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 写入流
            yuvimage.compressToJpeg(new Rect(0, 0, width, height), 100, baos);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses 2 bytes a pixel instead of 4, so a 1920x1080 frame takes about 4.1 MB
            // instead of 8.3 MB.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            //从流中读取数据
            bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, options);
            //回收流并置空
            baos.close();
            baos = null;

            //设置 图片 角度
            bitmap = CameraUtil.getInstance().setTakePicktrueOrientation(mCameraId, bitmap);
            BitmapUtils.saveJPGE_After(mContext, bitmap, img_path, 100);

            compressAndOpenSticker(img_path);

        }

        catch (Exception e) {

            // Any failure in converting, rotating or saving ends here; no sticker screen opens,
            // and the shutter is re-armed.
            e.printStackTrace();
            isview = true;
            Toast.makeText(PzCameraActivity.this, "图片保存失败", Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Holds the message codes: -9 and 9 for the delayed capture, 13 for a captured frame (the data
     * is in obj, the width in arg1, the height in arg2), and 11 and 15 for focus.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case -9://取消倒数
                    is_camera_delay = false;

                    break;


                case 9: //自动拍照运行
                    try {
                        if (delay_time == 0) {
                            captrue();
                            // The pending flag is cleared only when the countdown has reached 0.
                            is_camera_delay = false;
                        }
                    } catch (Exception e) {
                    }
                    break;

                case 13: //拍照处理
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                    break;
                // Falls through into case 15, so turning auto-focus back on also sends a focus
                // request at once.
                case 11: //触摸5秒后恢复自动聚焦
                    autoFocusSeconds = true;
                    Log.i(tag, "autoFocusSeconds: " + autoFocusSeconds);
                    // fall through
                case 15: //自动聚焦
                    // While this is false, the chain stops and does not go on again until message
                    // 11 arrives.
                    if (autoFocusSeconds) {
                        CameraManager.get().requestAutoFocus(this, 15);
                    }

                    break;
            }

        }
    };

    private void startAutoCapture() {

    }

    private void captrue() {
        // Asks for a preview frame to be delivered to mHandler under code 13, which case 13 passes
        // to decode.
        CameraManager.get().requestPreviewFrame(mHandler, 13);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops a second callback from opening the camera again while it is already
        // open.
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
        // The camera is not closed here; onPause does that.
        hasSurface = false;

    }

    /**
     * Opens the image picker with at most one image; its result comes back to onActivityResult
     * under REQUEST_LIST_CODE.
     */
    public void onClickAlbum() {
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(true)//是否多选
                .rememberSelected(false)//再次打开选择器时是否保留上次选择记录
                .btnBgColor(Color.parseColor("#FADC55"))//按钮背景色
                .btnTextColor(Color.BLACK)// 按钮文字颜色
                .statusBarColor(Color.parseColor("#ffffff"))//状态栏颜色
                .backResId(R.drawable.icon_close)//返回图标ResId
                .title(getString(R.string.img_select))//标题
                .titleColor(Color.BLACK)//标题文字颜色
                .titleBgColor(Color.parseColor("#ffffff"))//标题栏背景色
                .needCamera(true)//第一个是否显示相机
                .maxNum(1)//最大选择图片数量
                .build();
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            // Only the first path in the "result" list is used; maxNum(1) limits the list to one
            // entry.
            List<String> pathList = data.getStringArrayListExtra("result");
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = formatter.format(new Date());

            compressAndOpenSticker(pathList.get(0));
        }
    }


    /**
     * 压缩图片后打开贴纸页面
     *
     * @param img_path
     */
    private void compressAndOpenSticker(String img_path) {
        Log.e("img_path", img_path);
        // The Luban callbacks report either the compressed file or an error; on success its path
        // goes to BrandStickerActivity as the "img_path" extra. This activity stays open in both
        // cases.
        Luban.with(this)
                .load(new File(img_path))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {

                        Intent mIntent = new Intent(PzCameraActivity.this, BrandStickerActivity.class);
                        mIntent.putExtra("img_path", file.getPath());
                        startActivity(mIntent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(PzCameraActivity.this, "图片处理失败", Toast.LENGTH_SHORT).show();
                    }
                }).launch();

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (canFinish) {
            // Sets the same window flag as the close button before finishing.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ties the receiver's lifetime to the activity's; the null check covers
        // a receiver that was never created.
        if (null != receiver) {
            unregisterReceiver(receiver);
        }
        mContext = null;
    }


}
