/*
 * Runs a document-capture screen that shows a CameraX preview with a mask drawable on top, takes a
 * photo or accepts one picked from the gallery, writes it again as a JPEG temp file and returns
 * that file's Uri as the activity result. onCreate wires the views, creates the mask and calls
 * startCameraPreview. startCameraPreview waits for the preview to be laid out, then either binds
 * the camera or asks for permission, and a granted permission runs it again. The capture path and
 * the gallery path both pass through saveBitmapUri, whose callback ends in saveResultAndFinish.
 */
package com.evredex.fxy.viewA4.docscan;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.view.LifecycleCameraController;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evredex.fxy.R;
import com.evredex.fxy.viewA4.docscan.utils.ScanUtils;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.githang.statusbar.StatusBarCompat;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.pqpo.smartcropperlib.SmartCropper;
import me.pqpo.smartcropperlib.view.ScanMaskDrawable;

/**
 * 扫描拍照Activity，使用CameraXController
 */
public class ScanActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Receives the newly written file from saveBitmapUri, or null when the source Uri, the temp
     * file or the decoded bitmap is missing.
     */
    public interface SaveBitmapCallback {
        void onResult(File targetFile);
    }
    private static final String TAG = "CameraXApp";
    // Request code for permissions request.
    private static final int REQUEST_CODE_PERMISSIONS = 10;
    // Required runtime permissions.
    private static final String[] REQUIRED_PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    private PreviewView viewFinder;
    private ImageView imageCaptureButton;
    private ImageView imageViewSelectPhoto;
    private ImageView imageViewClose;
    private View viewMask;
    /**
     * Created in onCreate before startCameraPreview adds it to the preview overlay; its bounds are
     * set only once the preview has a measured size.
     */
    private ScanMaskDrawable scanMask;
    private TextView scanTipsText;
    private LinearLayout scanOptions;
    /**
     * Single-thread executor created in onCreate and shut down in onDestroy.
     */
    private ExecutorService cameraExecutor;
    /**
     * Set only at the end of startCamera, so it stays null until the permission is granted and the
     * preview is laid out; takePhoto returns early while it is null.
     */
    private LifecycleCameraController cameraController;

    /**
     * Launcher for picking a photo from the album; the picked image is saved and returned as the result.
     */
    private final ActivityResultLauncher<String> selectPhoto = registerForActivityResult(new ActivityResultContracts.GetContent(),
            new ActivityResultCallback<Uri>() {
                @Override
                public void onActivityResult(Uri result) {
                    // GetContent gives null when the user backs out of the picker, and in that
                    // case the activity stays open.
                    if (result != null) {
                        saveBitmapUri(result, new SaveBitmapCallback() {
                            @Override
                            public void onResult(File targetFile) {
                                saveResultAndFinish(targetFile != null ? Uri.fromFile(targetFile) : null);
                            }
                        });
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        initView();
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ffffff"));
        cameraExecutor = Executors.newSingleThreadExecutor();
        // Must exist before startCameraPreview runs, because that method adds it to the overlay
        // straight away.
        scanMask = new ScanMaskDrawable(this);
        startCameraPreview();
    }

    private void initView(){
        scanOptions = findViewById(R.id.scanOptions);
        viewFinder = findViewById(R.id.viewFinder);
        viewMask = findViewById(R.id.viewMask);
        scanTipsText = findViewById(R.id.scanTipsText);
        imageViewSelectPhoto = findViewById(R.id.imageViewSelectPhoto);
        imageViewClose = findViewById(R.id.imageViewClose);
        imageCaptureButton = findViewById(R.id.image_capture_button);

        imageViewSelectPhoto.setOnClickListener(this);
        imageViewClose.setOnClickListener(this);
        imageCaptureButton.setOnClickListener(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void startCameraPreview() {
        // post defers the work until viewFinder has been laid out, so getWidth and getHeight
        // return real sizes rather than 0.
        viewFinder.post(() -> {
            scanMask.setBounds(new Rect(0, 0, viewFinder.getWidth(), viewFinder.getHeight()));

            // Request camera permissions
            if (allPermissionsGranted()) {
                startCamera(viewFinder.getWidth(), viewFinder.getHeight());
            } else {
                // The answer arrives in onRequestPermissionsResult, which calls startCameraPreview
                // again on success.
                ActivityCompat.requestPermissions(
                        this, REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS);
            }
        });
        // 边框识别draw到viewFinder上面
        viewFinder.getOverlay().remove(scanMask);
        // Removing before adding keeps the mask in the overlay once, even when this method runs a
        // second time after the permission grant.
        viewFinder.getOverlay().add(scanMask);

    }

    /**
     * 回传处理结果
     * @param uri
     */
    private void saveResultAndFinish(Uri uri) {
        // The caller reads the file from getData(); a null uri still finishes with RESULT_OK, so a
        // failed save reaches the caller as RESULT_OK with null data.
        Intent intent = new Intent();
        intent.setData(uri);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 打开图库选择图片裁切
     */
    private void selectPhoto() {
        // The MIME filter limits the picker to images; the chosen Uri arrives in the callback of
        // the selectPhoto launcher field.
        selectPhoto.launch("image/*");
    }
    /**
     * 点击拍照按钮，只能在Lollipop及以上才能使用
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void takePhoto() {
        // The controller is null while the permission prompt is open or before the preview has
        // been laid out.
        if (cameraController == null) {
            return;
        }
        // The timestamp prefix gives each capture its own name; CameraX writes the raw capture
        // here, and the file is deleted once the second JPEG has been written.
        File result = ScanUtils.getTempFile(System.currentTimeMillis() + "_takePhoto.jpg");
        if (result == null) {
            return;
        }
        ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(result).build();
        // The dialog cannot be cancelled by the user; it is dismissed on both the success path and
        // the error path.
        ProgressDialog progressDialog = ProgressDialog.show(this,
                "拍照中", "保持稳定...", false);
        cameraController.takePicture(outputFileOptions, ContextCompat.getMainExecutor(this),
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                        // getSavedUri is nullable; saveBitmapUri turns a null Uri into a null
                        // result, which still finishes the activity.
                        saveBitmapUri(outputFileResults.getSavedUri(), targetFile -> {
                            progressDialog.dismiss();
                            saveResultAndFinish(targetFile != null ? Uri.fromFile(targetFile) : null);
                            // The capture file is deleted only inside the callback, because
                            // saveBitmapUri reads it asynchronously before calling back.
                            result.delete();
                        });
                    }

                    @Override
                    public void onError(@NonNull ImageCaptureException exception) {
                        // On error only a log entry is written and the activity stays open, so the
                        // user can press the button again.
                        progressDialog.dismiss();
                        Log.e(TAG, "Photo capture failed: " + exception.getMessage(), exception);
                    }
                });
    }

    /**
     * 开始加载动画
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void startLoading() {
        // rotation(360) animates to an absolute angle, so once the button sits at 360 a second
        // call has nothing left to rotate.
        ViewPropertyAnimator viewPropertyAnimator = imageCaptureButton.animate().rotation(360);
        viewPropertyAnimator.setDuration(1000);
        viewPropertyAnimator.start();
    }

    /**
     * The error state and the success state differ only in the tip text, its visibility and the
     * mask color; both keep the mask shown.
     */
    private void showErrorTips(String tips) {
        scanTipsText.setText(tips);
        scanTipsText.setVisibility(View.VISIBLE);
        scanMask.showMask(true);
        scanMask.setMaskColor(0);
    }

    private void showSuccessTips() {
        scanTipsText.setText("");
        scanTipsText.setVisibility(View.INVISIBLE);
        scanMask.showMask(true);
        scanMask.setMaskColor(0x554CAF50);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void startCamera(int w, int h) {
        // Built and configured as a local variable and stored in the field last.
        LifecycleCameraController cameraController = new LifecycleCameraController(this);
        cameraController.bindToLifecycle(this);

        ListenableFuture<Void> listenableFuture = cameraController.getInitializationFuture();
        // Zoom and the capture IO executor are applied only after the controller's initialization
        // future completes, on the main thread.
        listenableFuture.addListener(()-> {
                    cameraController.setLinearZoom(0.00001f);
                    cameraController.setImageCaptureIoExecutor(MyApplication.get().executor());
                },
        ContextCompat.getMainExecutor(this));

        // Attaching the controller to the PreviewView is what puts the camera stream on screen.
        viewFinder.setController(cameraController);
        this.cameraController = cameraController;
    }

    // 判断所需权限有没有被授予
    private boolean allPermissionsGranted() {
        // Returns false at the first permission that is not granted; with only CAMERA listed, this
        // checks a single permission.
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reads the real permission state rather than grantResults; on success the whole preview
        // setup runs again, including sizing the mask.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (allPermissionsGranted()) {
                startCameraPreview();
            } else {
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show();
                // Without the camera the screen has nothing to show, so it closes after the toast.
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageViewClose:
                finish();
                break;
            case R.id.imageViewSelectPhoto:
                selectPhoto();
                break;
            // The capture button does nothing below Lollipop, because takePhoto requires that API
            // level.
            case R.id.image_capture_button:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    takePhoto();
                }
                break;
        }
    }

    /**
     * 保存
     * @param uri
     * @param callback 存储结果返回保存的文件
     */
    private void saveBitmapUri(Uri uri, SaveBitmapCallback callback) {
        // Each failure path still calls the callback exactly once with null, so both callers go on
        // to finish with an empty result.
        if (uri == null) {
            callback.onResult(null);
            return;
        }
        // Uses a separate temp file from the capture file, so the capture can be deleted after
        // this copy is written.
        File targetFile = ScanUtils.getTempFile(System.currentTimeMillis() + "_scan_result.jpg");
        if (targetFile == null) {
            callback.onResult(null);
            return;
        }
        // Decoding is handed to the application executor; the file is saved on the thread that
        // runs this bitmap callback, and only the final callback is moved to the UI thread.
        ScanUtils.loadBitmapFromUri(uri, getContentResolver(), MyApplication.get().executor(), bitmap -> {
            if (bitmap != null) {
                ScanUtils.saveBitmapToFile(bitmap, targetFile);
                runOnUiThread(()->{
                    callback.onResult(targetFile);
                });
            } else {
                runOnUiThread(()->{
                    callback.onResult(null);
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the executor, the SmartCropper state and the mask after the base class has
        // cleaned up.
        cameraExecutor.shutdown();
        SmartCropper.release();
        scanMask.onDestroy();
    }
}
