/*
 * Crop screen that loads an image, lets the user adjust a detected crop region, and saves the crop
 * to a temp JPEG. The image comes from the "path" extra, or from ScanActivity when that extra is
 * empty. After saving, the "type" extra chooses what happens: "restore" uploads the file and, once
 * the upload event arrives, asks the server to erase the image, downloads the result and opens
 * PreviewActivity. "crop" returns the file path to the caller. Any other value opens
 * PreviewActivity directly. Shared state is the crop mode toggle, the scanned image Uri and the
 * type read in initView.
 */
package com.evredex.fxy.viewA4.docscan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.ImageBO;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.utils.Upload.UploadImgUtil;
import com.evredex.fxy.viewA4.docscan.utils.ScanUtils;
import com.evredex.fxy.views.base.BaseActivity;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import me.pqpo.smartcropperlib.SmartCropper;
import me.pqpo.smartcropperlib.view.CropImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CropActivity extends BaseActivity {
    /**
     * These two modes drive the toggle button: auto crop uses the detected corners, and full
     * screen selects the whole image.
     */
    public static final int CROP_STATE_FULL_SCREEN = 0;
    public static final int CROP_STATE_AUTO_CROP = 1;

    private String intent_path;
    private CropImageView cropImageView;
    private ImageView imageViewClose;
    private ImageView imageViewCropFull;
    private ImageView imageViewSave;
    /**
     * The toggle handler reads this to decide which way to switch; it changes only through
     * setCropState.
     */
    private int currentCropState = CROP_STATE_FULL_SCREEN;
    /**
     * Set only when the image came from ScanActivity, so on the "path" route the preview receives
     * a null rawImage.
     */
    private Uri rawImageUri = null;
    private String mType;

    /**
     * Any value other than CROP_STATE_AUTO_CROP is treated as full screen, and the toggle icon is
     * updated to match the new mode.
     */
    private void setCropState(int state) {
        if (state == CROP_STATE_AUTO_CROP) {
            currentCropState = CROP_STATE_AUTO_CROP;
            imageViewCropFull.setImageResource(R.drawable.baseline_fullscreen_24);
        } else {
            currentCropState = CROP_STATE_FULL_SCREEN;
            imageViewCropFull.setImageResource(R.drawable.baseline_fullscreen_exit_24);
        }
    }

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity is started.
     */
    private final ActivityResultLauncher<Intent> selectScanImage = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK
                        && result.getData() != null
                        && result.getData().getData() != null) {
                    Uri uri = result.getData().getData();

                    // The decode callback runs on the main executor, so it can update the crop
                    // view directly. A null bitmap leaves the screen unchanged.
                    ScanUtils.loadBitmapFromUri(uri,
                            getContentResolver(),
                            ContextCompat.getMainExecutor(this),
                            bitmap -> {
                                if (bitmap != null) {
                                    rawImageUri = uri;
                                    cropImageView.setImageToCrop(bitmap);
                                    setCropState(CROP_STATE_AUTO_CROP);
                                }
                            });
                } else {
                    // A cancelled or empty scan closes this screen with RESULT_CANCELED so the
                    // caller sees no result.
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏状态栏
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // The fullscreen flag is set before the content view is inflated.
        setContentView(R.layout.activity_crop);

        intent_path = getIntent().getStringExtra("path");
        if (!TextUtils.isEmpty(intent_path)) {
            // initView has to assign cropImageView before this callback uses it. The callback's
            // non-null bitmap gates the load, and the view is then given a decode of intent_path.
            ScanUtils.loadBitmapFromStirng(intent_path, ContextCompat.getMainExecutor(this), bitmap -> {
                if (bitmap != null) {
                    cropImageView.setImageToCrop(BitmapFactory.decodeFile(intent_path));
                    setCropState(CROP_STATE_AUTO_CROP);
                }
            });
        } else {
            selectScanImage.launch(new Intent(this, ScanActivity.class));
        }

        initView();
        // Starts in full-screen mode. This needs imageViewCropFull from initView, and a successful
        // image load later switches the mode to auto crop.
        setCropState(CROP_STATE_FULL_SCREEN);

        imageViewClose.setOnClickListener(v -> finish());

        // From full screen, the current bitmap is set again to re-run corner detection (auto
        // crop). From auto crop, setFullImgCrop selects the whole image.
        imageViewCropFull.setOnClickListener(v -> {
            if (currentCropState == CROP_STATE_FULL_SCREEN) {
                Bitmap bmp = cropImageView.getBitmap();
                if (bmp != null) {
                    cropImageView.setImageToCrop(bmp);
                    setCropState(CROP_STATE_AUTO_CROP);
                }
            } else {
                cropImageView.setFullImgCrop();
                setCropState(CROP_STATE_FULL_SCREEN);
            }
        });


        //保存截图
        imageViewSave.setOnClickListener(v -> {
            // When canRightCrop() is false, no crop is attempted and only the toast is shown.
            if (cropImageView.canRightCrop()) {
                cropImageView.cropAsync(bitmap -> {
                    // The millisecond prefix keeps file names distinct between saves. If no temp
                    // file can be obtained, the save stops silently.
                    File croppedFile = ScanUtils.getTempFile(System.currentTimeMillis() + "_cropped_result.jpg");
                    if (croppedFile == null) {
                        return;
                    }
                    //保存裁剪的照片
                    ScanUtils.saveBitmapToFile(bitmap, croppedFile);
                    if("restore".equals(mType)){

                        UploadImgUtil uploadImgUtil = new UploadImgUtil(CropActivity.this, croppedFile.getAbsolutePath());
                        // The upload result reaches this screen through onEvent: "PUSH_IMG"
                        // carries the uploaded image address to getErase.
                        uploadImgUtil.upload();

                    } else if("crop".equals(mType)){
                        Intent intent = new Intent();
                        intent.putExtra("result",croppedFile.getAbsolutePath());
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    } else {

                        //图片预览页面
                        Intent intent = new Intent(this, PreviewActivity.class);
                        // Crop points are copied into an ArrayList so they can go as a parcelable
                        // list extra together with both file paths.
                        intent.putExtra("rawImage", rawImageUri != null ? rawImageUri.getPath() : null);
                        intent.putExtra("cropImage", croppedFile.getAbsolutePath());
                        intent.putParcelableArrayListExtra("cropPoints", new ArrayList<>(Arrays.asList(cropImageView.getCropPoints())));
                        startActivity(intent);
                        finish();
                    }

                });
            } else {
                Toast.makeText(this, "cannot crop correctly", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // SmartCropper's resources are released when this screen is destroyed.
        SmartCropper.release();
    }

    private void initView() {
        // The type is read here in onCreate, before any save click can reach the branch that
        // checks mType.
        mType = getIntent().getStringExtra("type");
        cropImageView = findViewById(R.id.cropImageView);
        imageViewClose = findViewById(R.id.imageViewClose);
        imageViewCropFull = findViewById(R.id.imageViewCropFull);
        imageViewSave = findViewById(R.id.imageViewSave);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBus) {
        // Event ids other than the two handled strings are ignored.
        switch (eventBus.getId()) {
            case "PUSH_IMG":
                // String.valueOf turns a null payload into the text "null" rather than throwing.
                getErase(String.valueOf(eventBus.getData()));
                break;
            case "PUSH_IMG_ERROR":
                toast("上传图片失败，请重试！");
                break;
        }
    }

    /**
     * Posts the uploaded image address as "imgurl". On success, it parses an ImageBO from the
     * reply and loads its show_url as a bitmap. It saves that bitmap to a file and opens
     * PreviewActivity with that file as the cropped image. On failure, it only dismisses the
     * loading indicator.
     */
    public void getErase(String path) {
        showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("imgurl", path);
        Log.e("imgurl",path);
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.getErase, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean status, String message, String data) {
                // Loading is dismissed before the status check, so it closes whether the request
                // succeeded or failed.
                dismissLoading();
                if (status) {
                    ImageBO bo = JSON.parseObject(data, ImageBO.class);
                    Glide.with(CropActivity.this)
                            .load(bo.getShow_url()).asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                                    File file = FileUtil.getOtherFile();
                                    // The file is written before the preview is started with its
                                    // path, and this screen finishes so back navigation skips it.
                                    StickerUtils.saveImageToGallery(file, bitmap);
                                    //图片预览页面
                                    Intent intent = new Intent(CropActivity.this, PreviewActivity.class);
                                    intent.putExtra("rawImage", rawImageUri != null ? rawImageUri.getPath() : null);
                                    intent.putExtra("cropImage", file.getAbsolutePath());
                                    intent.putParcelableArrayListExtra("cropPoints", new ArrayList<>(Arrays.asList(cropImageView.getCropPoints())));
                                    startActivity(intent);
                                    finish();
                                }
                            });
                }
            }
        });
    }
}
