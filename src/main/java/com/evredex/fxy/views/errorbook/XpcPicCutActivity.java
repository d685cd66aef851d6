/*
 * Shows a photo from a file path in a crop view scaled to fit the screen, then uploads the cropped
 * region and opens the processed result. On confirm, the crop is saved to a new file and handed to
 * UploadImgUtil. The upload's outcome returns as an EventBus event, whose "PUSH_IMG" payload is
 * the uploaded image URL. getErase sends that URL to the getErase service, loads the returned
 * show_url with Glide, saves the image to another file and opens BoostImageActivity on it.
 */
package com.evredex.fxy.views.errorbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.edmodo.cropper.CropImageView;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.framework.util.NetUtil;
import com.evredex.fxy.model.ImageBO;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.utils.Upload.UploadImgUtil;
import com.evredex.fxy.views.base.BaseActivity;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XpcPicCutActivity extends BaseActivity {
    /**
     * Display size of the picture, set by onCreate before the scaled bitmap is built.
     */
    private int picWidth, picHeight;
    private String mImg_path;
    @BindView(R.id.img)
    CropImageView img;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.btn_ok)
    ImageView btnOk;
    @BindView(R.id.activity_show_pic)
    LinearLayout activityShowPic;

    /**
     * Passes the image path and capture time to this screen as extras; onCreate reads the path
     * back.
     */
    public static void turnToShowPicActivity(Activity activity, int picWidth, int picHeight, String imgPath,String file_time) {
        Intent intent = new Intent(activity, XpcPicCutActivity.class);
        intent.putExtra("PIC_WIDTH", picWidth);
        intent.putExtra("PIC_HEIGHT", picHeight);
        intent.putExtra("IMG_PATH", imgPath);
        intent.putExtra("PIC_TIME",file_time);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xpcpic_cut);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mImg_path = getIntent().getStringExtra("IMG_PATH");
        BitmapFactory.decodeFile(mImg_path);
        // Full-size bitmap of the file; its width and height drive the scaling below.
        Bitmap bitmap = BitmapFactory.decodeFile(mImg_path);
        int width , height;
        if(picWidth>picHeight){
            WindowManager wm1 = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
            width = wm1.getDefaultDisplay().getWidth();
            Double scale = (Double.valueOf(bitmap.getWidth()) / Double.valueOf(width));
            height = (int) (bitmap.getHeight() / scale);
            picWidth = width;
            picHeight = height;
        }else{
            // 按屏幕高度缩放，超出屏幕宽度时改按宽度缩放
            WindowManager wm1 = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
            height = wm1.getDefaultDisplay().getHeight();
            Double scale = (Double.valueOf(bitmap.getHeight()) / Double.valueOf(height));
            width = (int) (bitmap.getWidth() / scale);
            // Example: a 3000x2000 photo on a 1000x2000 screen gets scale 1.0 from the height,
            // giving width 3000, which is too wide. The width rule then gives scale 3.0 and height
            // 666 (666.67 truncated), so the result is 1000x666.
            if(width > wm1.getDefaultDisplay().getWidth()){
                width = wm1.getDefaultDisplay().getWidth();
                scale = (Double.valueOf(bitmap.getWidth()) / Double.valueOf(width));
                height = (int) (bitmap.getHeight() / scale);
                picWidth = width;
                picHeight = height;
            }else{
                picWidth = width;
                picHeight = height;
            }

        }
        // The crop view receives this filtered, screen-sized copy, so the crop sizes checked in
        // onViewClicked are measured in these scaled pixels.
        Bitmap bitmapPic = Bitmap.createScaledBitmap(bitmap, picWidth, picHeight, true);
        img.setImageBitmap(bitmapPic);
    }

    @Override
    protected void onResume() {
        // Locks the screen to portrait on each resume unless it is already portrait.
        if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onResume();
    }

    @OnClick({R.id.btn_close, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_ok:
                // A value of -1 from getAPNType counts as no network, and nothing is saved or
                // uploaded.
                if (NetUtil.getAPNType(this) == -1) {
                    toast("请连接网络");
                    return;
                }
                // Rejects a crop with either side over 4095 pixels before anything is written.
                if(img.getCroppedImage().getHeight() > 4095 || img.getCroppedImage().getWidth() > 4095){
                    toast("图片长度不能超过4096像素");
                    return;
                }
                // The crop goes to a fresh file from FileUtil and that path is uploaded; the
                // outcome arrives later through onEvent.
                File mFile = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(mFile,img.getCroppedImage());
                new UploadImgUtil(this, mFile.getPath()).upload();
                break;
        }
    }

    /**
     * Runs on the main thread, so getErase can show the loading view directly; event ids other
     * than the two below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "PUSH_IMG":
                getErase((String) event.getData());
                break;
            case "PUSH_IMG_ERROR":
                toast("上传图片失败，请重试！");
                break;
        }
    }

    /**
     * Posts the uploaded URL as "imgurl". The loading indicator is dismissed on both outcomes, and
     * a failed request does nothing more.
     */
    public void getErase(String imgUrl) {
        showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("imgurl", imgUrl);
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.getErase, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String data) {
                dismissLoading();
                if (isSuccess) {
                    ImageBO imageBO = JSON.parseObject(data, ImageBO.class);
                    // SIZE_ORIGINAL loads the processed image at full resolution and SOURCE caches
                    // the downloaded data. Once the image is ready, it is saved to a new file, and
                    // that file's absolute path, with is_black "2", opens BoostImageActivity.
                    Glide.with(XpcPicCutActivity.this).load(imageBO.getShow_url()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                            File mFile = FileUtil.getOtherFile();
                            StickerUtils.saveImageToGallery(mFile, resource);
                            Intent intent = new Intent(XpcPicCutActivity.this, BoostImageActivity.class);
                            intent.putExtra("is_black", "2");
                            intent.putExtra("path", mFile.getAbsolutePath());
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }
}
