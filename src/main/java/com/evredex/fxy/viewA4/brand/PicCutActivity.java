/*
 * Shows a picture in a crop view so the user can rotate it and cut out a region, then returns the
 * saved crop to the screen that started it. Callers use one of the two static launchers, which
 * pack size, path and time into extras that onCreate reads back before compressing the file with
 * Luban and handing the bitmap to the view. Confirming saves the crop on a worker thread and
 * finishes with RESULT_OK and the file path under "result". Closing finishes without a result, so
 * the caller sees RESULT_CANCELED. An OCR access-token request is also started when the screen is
 * created.
 */
package com.evredex.fxy.viewA4.brand;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.edmodo.cropper.CropImageView;
import com.evredex.fxy.R;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.views.base.BaseActivity;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PicCutActivity extends BaseActivity {

    @BindView(R.id.img)
    CropImageView img;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.btn_ok)
    ImageView btnOk;
    @BindView(R.id.activity_show_pic)
    LinearLayout activityShowPic;

    private String mImg_path;
    /**
     * Requested crop view size in pixels; 0, the default when the extra is absent, keeps the
     * layout's own size.
     */
    private int picWidth;
    private int picHeight;
    private String picTime;

    /**
     * Uses BrandStickerActivity.REQUEST_PIC_CROP as the request code, so the caller's
     * onActivityResult must match on that value; the overload below takes any code instead.
     */
    public static void turnToShowPicActivity(Activity activity, int width, int high, String path, String picTime) {
        Intent intent = new Intent(activity, PicCutActivity.class);
        intent.putExtra("PIC_WIDTH", width);
        intent.putExtra("PIC_HEIGHT", high);
        intent.putExtra("IMG_PATH", path);
        intent.putExtra("PIC_TIME", picTime);
        activity.startActivityForResult(intent, BrandStickerActivity.REQUEST_PIC_CROP);
    }

    public static void turnToShowPicActivity(Activity activity, int w, int h, String img_path, String picTime, int requestCode) {
        Intent intent = new Intent(activity, PicCutActivity.class);
        intent.putExtra("PIC_WIDTH", w);
        intent.putExtra("PIC_HEIGHT", h);
        intent.putExtra("IMG_PATH", img_path);
        intent.putExtra("PIC_TIME", picTime);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_cut);
        ButterKnife.bind(this);
        // The token request is asynchronous and its outcome only reaches the listener, so the rest
        // of onCreate does not wait for it.
        initAccessTokenWithAkSk();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mImg_path = getIntent().getStringExtra("IMG_PATH");
        picWidth = getIntent().getIntExtra("PIC_WIDTH", 0);
        picHeight = getIntent().getIntExtra("PIC_HEIGHT", 0);
        picTime = getIntent().getStringExtra("PIC_TIME");
        // Both sizes must be positive; for example 600 by 0 leaves the view at its layout size.
        if (picWidth > 0 && picHeight > 0)
            img.setLayoutParams(new RelativeLayout.LayoutParams(picWidth, picHeight));
        // The image is compressed before it is shown. The view gets a bitmap only in onSuccess,
        // and a failed compression shows a message and closes the screen. IMG_PATH is required, because new File throws
        // on a null path.
        Luban.with(this)
                .load(new File(mImg_path))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        img.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {
                        toast("图片加载失败");
                        finish();
                    }
                }).launch();

    }

    @Override
    protected void onResume() {
        // Portrait is requested before super.onResume, and only when it differs from the current
        // request, so an already portrait screen is not asked again.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onResume();
    }

    private void initAccessTokenWithAkSk() {
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                result.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
                // A token failure is only printed; nothing else on this screen depends on it.
                error.printStackTrace();
            }
        }, getApplicationContext(), "YOUR_BAIDU_OCR_API_KEY", "YOUR_BAIDU_OCR_SECRET_KEY");
    }

    /**
     * Close, confirm and rotate share this handler and are told apart by view id; the generated
     * binding wires the three clicks here.
     */
    @OnClick({R.id.btn_close, R.id.btn_ok, R.id.rotate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.rotate:
                // Each press turns the image a further quarter turn, so four presses bring it back
                // to where it started.
                img.rotateImage(90);
                break;
            case R.id.btn_ok:
                new AsyncTask<String, String, String>() {

                    @Override
                    protected void onPreExecute() {
                        // onPreExecute and onPostExecute run on the main thread, so the loading
                        // indicator can be shown and hidden there.
                        showLoading("");
                    }

                    @Override
                    protected String doInBackground(String... strings) {
                        new Intent();
                        // Runs on a worker thread: StickerUtils.saveImageToGallery writes the
                        // cropped bitmap into the location FileUtil.getOtherFile gives, and the
                        // saved file's path becomes the task's result.
                        return StickerUtils.saveImageToGallery(FileUtil.getOtherFile(), img.getCroppedImage()).getPath();
                    }

                    @Override
                    protected void onPostExecute(String path) {
                        Intent intent = new Intent();
                        // The caller reads the saved crop's path from the "result" extra.
                        intent.putExtra("result", path);
                        setResult(RESULT_OK, intent);
                        finish();
                        dismissLoading();

                    }
                }.execute();
        }
    }
}
