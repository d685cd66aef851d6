/*
 * Shows a photo from a local file path in a crop view scaled to fit the screen, and on confirm
 * sends the cropped region to RecognizeService for text recognition. The static starter packs the
 * path and picture details into the intent, and onCreate decodes and scales the image.
 * onViewClicked, reached through the ButterKnife listeners, either closes the screen or saves the
 * crop to a file and waits for the recognition callback. That callback joins the recognised words
 * and opens StickerActivity with them, and a loading indicator covers the wait between request and
 * callback.
 */
package com.evredex.fxy.views.ocr;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.edmodo.cropper.CropImageView;
import com.evredex.fxy.R;
import com.evredex.fxy.framework.util.NetUtil;
import com.evredex.fxy.model.OCRResult;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.sticker.StickerActivity;
import com.xiaopo.flying.sticker.StickerUtils;

/**
 * 照片展示
 */
public class OcrPicCutActivity extends BaseActivity {

    @BindView(R.id.img)
    CropImageView img;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.btn_ok)
    ImageView btnOk;
    @BindView(R.id.activity_show_pic)
    LinearLayout activityShowPic;

    /**
     * Path of the decoded image, taken from the IMG_PATH extra.
     */
    private String mImg_path;

    /**
     * Target display size of the image, computed in onCreate and passed to createScaledBitmap.
     */
    private int picWidth;
    private int picHeight;
    private String picTime;

    public static void turnToShowPicActivity(Activity a,
                                             int width,
                                             int height,
                                             String imgPath,
                                             String time) {
        // These extra keys must match the ones read back on the receiving side, as IMG_PATH is in
        // onCreate.
        Intent intent = new Intent(a, OcrPicCutActivity.class);
        intent.putExtra("PIC_WIDTH", width);
        intent.putExtra("PIC_HEIGHT", height);
        intent.putExtra("IMG_PATH", imgPath);
        intent.putExtra("PIC_TIME", time);
        a.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocrpic_cut);
        ButterKnife.bind(this);
        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mImg_path = getIntent().getStringExtra("IMG_PATH"); /*本地图片的路径*/
        Bitmap bitmap = BitmapFactory.decodeFile(mImg_path);
        // A missing or undecodable file leaves the crop view without an image, and no message is
        // shown.
        if (bitmap == null) {
            return;
        }
        // Wider-than-tall case: fit to the screen width. A display 1080 wide and a 4000x3000
        // bitmap give v of about 3.70, so picHeight becomes 810.
        if (picWidth > picHeight) {
            WindowManager wm1 = (WindowManager) getSystemService(WINDOW_SERVICE);
            int width = wm1.getDefaultDisplay().getWidth();
            picWidth = width;
            double v = Double.valueOf(bitmap.getWidth()) / Double.valueOf(picWidth);
            picHeight = (int) (bitmap.getHeight() / v);
        } else {
            WindowManager wm1 = (WindowManager) getSystemService(WINDOW_SERVICE);
            int height = wm1.getDefaultDisplay().getHeight();
            picHeight = height;
            double v = Double.valueOf(bitmap.getHeight()) / Double.valueOf(picHeight);
            picWidth = (int) (bitmap.getWidth() / v);
            if (picWidth > wm1.getDefaultDisplay().getWidth()) {
                picWidth = wm1.getDefaultDisplay().getWidth();
                double v1 = Double.valueOf(bitmap.getWidth()) / Double.valueOf(picWidth);
                picHeight = (int) (bitmap.getHeight() / v1);
            }
        }
        img.setImageBitmap(Bitmap.createScaledBitmap(bitmap, picWidth, picHeight, true));
    }

    @Override
    protected void onResume() {
        // Forces portrait each time the screen resumes, before the superclass handles onResume.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onResume();
    }

    @OnClick({R.id.btn_close, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            // Three guards end the click silently: no network (getAPNType returns -1), a crop
            // taller or wider than 4095 pixels, or ClickUtils.isFastClick() returning false.
            case R.id.btn_ok:
                // no network connection
                if (NetUtil.getAPNType(this) == -1) {
                    return;
                }
                if (img.getCroppedImage().getHeight() > 4095 || img.getCroppedImage().getWidth() > 4095) {
                    return;
                }
                if (!ClickUtils.isFastClick())
                    return;
                showLoading("...");
                // The crop is saved to a file and the service receives that file's path; the
                // outcome arrives later through onResult.
                RecognizeService.recAccurateBasic(this, StickerUtils.saveImageToGallery(FileUtil.getOtherFile(),
                        img.getCroppedImage()).getPath(), new RecognizeService.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        String ocr_text = "";
                        try {
                            OCRResult ocrResult = JSON.parseObject(result, OCRResult.class);
                            // A null parse result or a missing words list only hides the loading
                            // view, and the screen stays open.
                            if (ocrResult == null || ocrResult.getWords_result() == null) {
                                dismissLoading();
                                return;
                            }

                            for (int i = 0; i < ocrResult.getWords_result().size(); i++) {
                                Log.e(i + "", ocrResult.getWords_result().get(i).getWords());
                                // Words are joined with no separator, so results "ab" and "cd"
                                // give "abcd".
                                ocr_text += ocrResult.getWords_result().get(i).getWords();
                            }
                            // new Handler() binds to the Looper of the thread running onResult, so
                            // the loading view is hidden in a later message, after the jump below
                            // has been requested.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoading();
                                }
                            });
                            jumpToOtherActivity(new Intent(OcrPicCutActivity.this, StickerActivity.class)
                                    .putExtra("ocr_text", ocr_text), false);
                        } catch (Exception e) {
                            // Any failure in parsing or navigation is logged, the loading view is
                            // hidden, and the exception text is shown as a toast.
                            Log.e("e", e.toString());
                            dismissLoading();
                            toast(e.toString());
                        }
                    }
                });
                break;
            default:
                break;
        }
    }
}
