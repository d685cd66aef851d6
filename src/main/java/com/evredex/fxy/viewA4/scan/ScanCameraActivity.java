/*
 * Runs a camera screen that photographs pages and collects them into a list for printing. onResume
 * opens the camera once the SurfaceView has a surface, either at once or from surfaceCreated, and
 * onPause closes it again. The camera reports back through mHandler: message 15 repeats autofocus
 * while autoFocusSeconds is true, and message 13 carries a preview frame that decode saves as a
 * JPEG and shows in a popup. The popup's "add" button puts the shown photo's path on img_list, and
 * the print button hands img_list to PrePrintNewActivity. A broadcast with action FINISH_INTENT
 * closes the screen.
 */
package com.evredex.fxy.viewA4.scan;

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
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evredex.fxy.R;
import com.evredex.fxy.framework.util.CommonFunction;
import com.evredex.fxy.model.ImageBO;
import com.evredex.fxy.viewA4.PrePrintNewActivity;
import com.evredex.fxy.views.ocr.BitmapUtils;
import com.evredex.fxy.views.ocr.CameraEventUtil;
import com.evredex.fxy.views.ocr.CameraManager;
import com.evredex.fxy.views.ocr.CameraUtil;
import com.githang.statusbar.StatusBarCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 拍照页面
 */
public class ScanCameraActivity extends Activity implements SurfaceHolder.Callback {

    @BindView(R.id.img_camera)
    ImageView imgCamera;
    @BindView(R.id.camera_close)
    ImageView cameraClose;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.pre_img)
    ImageView preImg;
    @BindView(R.id.homecamera_bottom_relative)
    RelativeLayout homecameraBottomRelative;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ly_imglist)
    RelativeLayout lyImglist;
    @BindView(R.id.btn_print)
    TextView btnPrint;

    /**
     * Used both to open the camera and to correct the orientation of each saved frame in decode,
     * so both steps refer to the same camera.
     */
    private int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;//默认后置摄像头

    public static final int REQUEST_LIST_CODE = 200;
    private CameraEventUtil cameraEventUtil;

    /**
     * Read by handler case 15 before each new focus request. A touch clears it so tap focus is not
     * overridden, and message 11 sets it again five seconds after the last touch.
     */
    public boolean autoFocusSeconds = true;    //自动对焦开关 （ true  ：打开，false  ：关闭）
    /**
     * The shutter works only while this is true. initCamera sets it after a successful start, and
     * the popup's cancel button sets it again.
     */
    private boolean isview = false;

    private Context mContext;
    /**
     * Read from the "time" extra and defaults to 0. onResume calls startAutoCapture only when it
     * is non-zero.
     */
    private int captureMills = 0;

    /**
     * Tracks whether the preview surface exists, so onResume can open the camera directly or wait
     * for surfaceCreated.
     */
    private boolean hasSurface;

    double resizeScale;
    private int delay_time, delay_time_temp;
    private boolean is_camera_delay;
    private int img_num;
    private int picHeight;
    private PopupWindow popupWindow;
    private final String tag = "ErrorBookCameraActivity";
    private SurfaceHolder mHolder;
    private boolean canFinish = true;
    private Receiver receiver;
    /**
     * Starts this screen with a slide animation. No "time" extra is passed, so captureMills stays
     * 0.
     */
    public static void turnToCameraActivity(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, ScanCameraActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_camera);
        mContext = this;
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#000000"));
        captureMills = getIntent().getIntExtra("time", 0);
        initView();
        // Must run before any CameraManager.get() call made in onResume or the touch listener.
        CameraManager.init(this);
        cameraEventUtil = new CameraEventUtil();
        // The receiver registered here is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter(FINISH_INTENT);
        receiver = new Receiver();
        registerReceiver(receiver, filter);
    }

    private void initView() {
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Removing the pending message 11 restarts the five-second window on each tap. For
                // example, a last tap at t resumes the focus loop at t+5s.
                autoFocusSeconds = false;
                mHandler.removeMessages(11);
                mHandler.sendEmptyMessageDelayed(11, 5000);
                return cameraEventUtil.touchFocusAndZoom(event, CameraManager.get().getCamera(), surfaceView.getWidth(), surfaceView.getHeight(), framelayout);
            }
        });
    }

    @OnClick({R.id.camera_close, R.id.img_camera, R.id.btn_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_camera:
                Log.e("onclick", "music");
                // A preview frame is requested only when the camera started correctly and
                // delay_time is 0.
                if (isview && delay_time == 0) {
                    captrue();
                }

                break;

            case R.id.camera_close:


                // Closing is refused while is_camera_delay is set.
                if (is_camera_delay) {
                    Toast.makeText(ScanCameraActivity.this, "正在拍照请稍后...", Toast.LENGTH_SHORT).show();
                    return;
                }
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                finish();

                break;

            case R.id.btn_print:
                Intent intent=new Intent(ScanCameraActivity.this, PrePrintNewActivity.class);
                // The cast holds because img_list is an ArrayList.
                intent.putExtra("page_list",(Serializable) img_list);
                startActivity(intent);
                break;

        }

    }

    /**
     * Builds a popup over the given view. Cancel re-enables autofocus and the shutter, and add
     * appends the photo at lastPath to the print list.
     */
    private void showCut(View view, Bitmap bitmap) {
        View contentView = getLayoutInflater().inflate(R.layout.pop_cutimg, null);
        popupWindow = CommonFunction.getInstance().InitPopupWindow(ScanCameraActivity.this, contentView, view, 1, 0, 0, 0.5f, false);
        TextView tv_close = (TextView) contentView.findViewById(R.id.cancle);
      TextView tv_add = (TextView) contentView.findViewById(R.id.add);

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                autoFocusSeconds = true;
                isview=true;
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // "add" puts the shown photo on the print list
                ImageBO image = new ImageBO();
                // lastPath is the path that showImage stored just before opening this popup.
                // Adding the same photo twice lists it twice.
                image.setImage_url(lastPath);
                img_list.add(image);
                // The counter shows the list size, so the third add shows "3".
                tvNum.setText(String.valueOf(img_list.size()));
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        mHolder = surfaceView.getHolder();

        // If the surface survived the pause, the camera reopens at once. Otherwise this activity
        // registers as the holder's callback and surfaceCreated opens it.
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

    private void startAutoCapture() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released on every pause and reopened in onResume.
        CameraManager.get().stopPreview();
        CameraManager.get().closeDriver();
        // The callback added in onResume is removed here, so the next onResume does not register
        // it a second time.
        if (!hasSurface) {
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);

        }
    }

    /**
     * isview becomes true only after open, preview and the first focus request all succeed. On any
     * failure it is set to false and a message is shown, so the shutter button does nothing.
     */
    private void initCamera(SurfaceHolder holder, int mCameraId) {
        try {
            CameraManager.get().openDriver(holder, mCameraId);
            CameraManager.get().startPreview();
            // Starts the focus loop: handler case 15 asks again each time, for as long as
            // autoFocusSeconds is true.
            CameraManager.get().requestAutoFocus(mHandler, 15);
            isview = true;
        } catch (IOException ioe) {
            isview = false;
            Toast.makeText(ScanCameraActivity.this, "相机打开失败", Toast.LENGTH_SHORT).show();
            return;
        } catch (RuntimeException e) {
            isview = false;
            Toast.makeText(ScanCameraActivity.this, "相机打开失败", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    private void captrue() {
        // Asks for a single preview frame. It comes back as message 13 with the bytes in obj and
        // the width and height in arg1 and arg2, which case 13 passes to decode.
        CameraManager.get().requestPreviewFrame(mHandler, 13);
    }

    private List<ImageBO> img_list = new ArrayList<>();
    private String lastPath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each returned path goes through showImage in turn. lastPath ends at the final path, so
        // "add" then adds that one.
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                List<String> listpath = data.getStringArrayListExtra("result");
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = format.format(new Date());
                for (int i = 0; i < listpath.size(); i++) {
                    showImage(date, listpath.get(i));
                }
            }
        }
    }

    /**
     * Action string for the broadcast that closes this screen through Receiver.
     */
    protected static final String FINISH_INTENT = "finish";

    /**
     * Turns one NV21 preview frame into a saved JPEG, then shows it in the popup. For example, a
     * 1920x1080 frame arrives as 1920*1080*1.5 = 3,110,400 bytes. Any failure is printed and shown
     * as a message, and no popup appears.
     */
    private void decode(byte[] data, int width, int height) {
        Log.e(tag, "decode: data " + data.length);
        // 获取点的时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = format.format(new Date());
        try {
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
            // The file name is the milliseconds since boot, for example "<Pictures
            // dir>/123456789.jpg".
            String img_path = path + File.separator + SystemClock.elapsedRealtime() + ".jpg";
            Log.i(tag, "img_path-" + img_path);

            YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Compresses the whole frame at quality 100 into an in-memory JPEG, which is decoded
            // back into a bitmap below.
            image.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses 2 bytes per pixel, so a 1920x1080 bitmap takes 4,147,200 bytes instead
            // of 8,294,400.
            options.inPreferredConfig = Bitmap.Config.RGB_565; // 默认值是ARGB_8888
            Bitmap bitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.toByteArray().length, options);
            stream.close();
            // The bitmap from CameraUtil for mCameraId is the one saved and later shown.
            Bitmap wellbitmap = CameraUtil.getInstance().setTakePicktrueOrientation(mCameraId, bitmap);
            // 保存拍照的图片
            BitmapUtils.saveJPGE_After(mContext, wellbitmap, img_path, 100); // QUALITY是保存图片的压缩比例（原图是100）
            showImage(date, img_path);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(ScanCameraActivity.this, "图片保存失败", Toast.LENGTH_SHORT).show();
        }
    }




    /**
     * An empty path is skipped and lastPath keeps its old value, so "add" would still use the
     * earlier photo.
     */
    private void showImage(String time, String img_path) {
        Log.e("img_path", img_path);
        if (!TextUtils.isEmpty(img_path)) {

            Bitmap bitmap0 = BitmapFactory.decodeFile(img_path);
            lastPath = img_path;
            showCut(framelayout, bitmap0);
        }
    }


    /**
     * Plays the shake animation on the view and vibrates for 500 ms.
     */
    protected void goAnim(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        // 震动
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(500);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard makes initCamera run once per surface lifetime.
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
        // Cleared so the next onResume waits for the surface instead of opening the camera on a
        // holder without one.
        hasSurface = false;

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
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        mContext = null;
    }

    /**
     * Created on the main thread with the activity, so each case runs there and can touch views.
     * Codes: 15 focus loop, 13 frame ready, 9 capture after a delay, -9 clear the delay flag, 11
     * resume autofocus.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 15:
                    if (autoFocusSeconds) {
                        CameraManager.get().requestAutoFocus(this, 15);
                    }

                    break;
                case 13:
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                    break;
                case 9: {
                    try {
                        // Captures only when delay_time is 0 and then clears is_camera_delay. An
                        // exception ends handling without any message.
                        if (delay_time == 0) {

                            captrue();
                            is_camera_delay = false;

                        }

                    } catch (Exception e) {
                        return;
                    }
                    break;
                }
                case -9: {
                    is_camera_delay = false;
                    break;
                }
                case 11: {
                    // Arrives five seconds after the last touch, turns the focus loop back on and
                    // restarts it.
                    autoFocusSeconds = true;
                    Log.i(tag, "autoFocusSeconds: " + autoFocusSeconds);
                    if (autoFocusSeconds) {
                        CameraManager.get().requestAutoFocus(this, 15);
                    }
                    break;
                }

            }
        }
    };

    /**
     * Any broadcast that matches the FINISH_INTENT filter closes the activity.
     */
    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

}
