/*
 * Lets the user edit a photographed wrong-answer image before it is saved. The picture from the
 * IMG_PATH extra is turned black-and-white through OpenCVTest2Utils at level 35, and the result is
 * kept in mHbbitmap. That working bitmap is what crop, brush painting and the server auto-clean
 * each read and then replace. The flags is_crop, is_graffiti and is_baohedu record which panel is
 * open, and each click handler closes or applies the other panels before opening its own. On
 * confirm, mHbbitmap is written to a new file. For the "edit" type that file is uploaded and the
 * record updated through an EventBus event chain; otherwise BoostImageActivity is opened with the
 * file's path.
 */
package com.evredex.fxy.views.errorbook;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hzw.doodle.DoodleColor;
import cn.hzw.doodle.DoodleOnTouchGestureListener;
import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.DoodleShape;
import cn.hzw.doodle.DoodleTouchDetector;
import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.IDoodleListener;
import cn.hzw.doodle.core.IDoodle;

import com.alibaba.fastjson.JSON;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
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
import com.evredex.fxy.utils.OpenCVTest2Utils;
import com.evredex.fxy.utils.Upload.UploadImgUtil;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.sticker.CustomSeekBar;
import com.isseiaoki.simplecropview.CropImageView;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The screen starts in crop mode over the converted bitmap; brush and slider panels are opened and
 * closed from onViewClicked.
 */
public class ErrorPicEditActivity extends BaseActivity {

    /**
     * Request code used by turnToShowPicActivity and checked in onActivityResult; the edit
     * launcher uses 400 instead.
     */
    public static final int REQUEST_PIC_CROP = 300;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.btn_next)
    ImageView btnNext;
    @BindView(R.id.btn_crop)
    ImageView btnCrop;
    @BindView(R.id.tv_crop)
    TextView tvCrop;
    @BindView(R.id.btn_rotate)
    ImageView btnRotate;
    @BindView(R.id.cropImageView)
    CropImageView cropImageView;
    @BindView(R.id.doodle_container)
    LinearLayout doodleContainer;
    @BindView(R.id.show_heibai_img)
    ImageView showHeibaiImg;
    @BindView(R.id.show_caise_img)
    ImageView showCaiseImg;
    @BindView(R.id.activity_show_pic)
    RelativeLayout activityShowPic;
    @BindView(R.id.iv_paint2)
    ImageView ivPaint2;
    @BindView(R.id.iv_paint3)
    ImageView ivPaint3;
    @BindView(R.id.iv_paint4)
    ImageView ivPaint4;
    @BindView(R.id.iv_paint5)
    ImageView ivPaint5;
    @BindView(R.id.graffiti_undo)
    ImageView graffitiUndo;
    @BindView(R.id.graffiti_edit_ly)
    LinearLayout graffitiEditLy;
    @BindView(R.id.edit_ly)
    LinearLayout editLy;
    @BindView(R.id.btn_saturation)
    ImageView btnSaturation;
    @BindView(R.id.sb_saturation)
    CustomSeekBar sbSaturation;
    @BindView(R.id.btn_graffiti)
    ImageView btnGraffiti;
    @BindView(R.id.tv_tiaojie)
    TextView tvTiaojie;
    @BindView(R.id.tv_graffiti)
    TextView tvGraffiti;
    @BindView(R.id.saturation_edit_ly)
    LinearLayout saturationEditLy;
    @BindView(R.id.swich)
    Switch swich;

    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.rerote_ly)
    RelativeLayout reroteLy;
    /**
     * Created by setGriff when brush mode opens and set back to null when it closes; picComfirm
     * uses null versus non-null to choose between saving directly and waiting for the doodle's
     * onSaved callback.
     */
    private DoodleView mDoodleView;
    private String mImg_path;

    private WindowManager windowManager;
    /**
     * The one working bitmap shared by every mode; whatever it holds when the user confirms is
     * what gets written to disk.
     */
    private Bitmap mHbbitmap;
    /**
     * True while the crop view is shown; the next crop tap, or any other mode button, applies the
     * crop through comfirmCrop.
     */
    boolean is_crop;
    /**
     * True while the slider panel is visible.
     */
    boolean is_baohedu;
    /**
     * True while a DoodleView is attached for brush painting.
     */
    boolean is_graffiti;
    /**
     * Set to "crop" or "edit" by the two static launchers; only "edit" takes the upload-and-update
     * path.
     */
    private String type;//如果是精批 编辑 另外一个图片编辑
    /**
     * The file saved at confirm time; editBook hands its absolute path back to the caller as
     * "img_url".
     */
    private File eidt_img_file;
    /**
     * Record id sent as "id" when the edited image is stored through change_wrong_subject.
     */
    private String detail_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_errorbook_picedit);

        ButterKnife.bind(this);
        // The OCR token request runs asynchronously, and the rest of onCreate does not wait for
        // it.
        initAccessTokenWithAkSk();


        windowManager = getWindowManager();
        mImg_path = getIntent().getStringExtra("IMG_PATH");
        type = getIntent().getStringExtra("TYPE");
        detail_id = getIntent().getStringExtra("ID");
        // Crop mode is the starting state, so the first crop-button tap applies the crop instead
        // of reopening crop mode.
        is_crop = true;
        if (!TextUtils.isEmpty(mImg_path)) {
            //将原图转换成黑白显示
            Log.e("mImg_path", mImg_path);
            // If the path is empty, mHbbitmap stays null and setCrop hands null to the crop view.
            mHbbitmap = OpenCVTest2Utils.bufferedImagePlusBlack(this,BitmapFactory.decodeFile(mImg_path), 35);//默认35
            showHeibaiImg.setImageBitmap(mHbbitmap);
        }

        setCrop();

        //因为初始的值是0 为了显示中间的值 需要设置最大值最小值的时候减去一个大于0X的值
        String maxValue = "50";
        String minVale = "0";
        String nowValue = "35";
        // With these strings the range is 50 - 0 = 50 and the thumb starts at 35, which is the
        // same level used for the initial conversion.
        sbSaturation.setMax(Integer.parseInt(maxValue) - Integer.parseInt(minVale));
        sbSaturation.setProgress(Integer.parseInt(nowValue));
        sbSaturation.setValue(nowValue);

        sbSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Only the value text of the CustomSeekBar is updated here; this listener does no
                // bitmap work.
                sbSaturation.setValue(seekBar.getProgress() + "");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Loads mHbbitmap into the crop view with a free-ratio frame that starts at full size, handles
     * always visible and guides only while touching.
     */
    private void setCrop() {//设置图片

        cropImageView.setImageBitmap(mHbbitmap);
        cropImageView.setAnimationEnabled(true);
        cropImageView.setAnimationDuration(200);
        cropImageView.setInitialFrameScale(1);
        //限定裁剪框比列为自由
        cropImageView.setCropMode(CropImageView.CropMode.FREE);
        cropImageView.setHandleShowMode(CropImageView.ShowMode.SHOW_ALWAYS);
        cropImageView.setGuideShowMode(CropImageView.ShowMode.SHOW_ON_TOUCH);
        cropImageView.setBackgroundColor(getResources().getColor(R.color.black));
        cropImageView.setOverlayColor(0xAA1C1C1C);
    }

    @Override
    protected void onResume() {
        // Forces portrait each time the screen resumes.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Clearing the flag here means a later doodle save, such as the one made when leaving
        // brush mode, only updates the bitmap instead of also saving the file and navigating.
        isComfirmPic = false;
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 用明文ak，sk初始化
     */
    private void initAccessTokenWithAkSk() {
        // Gets a token for the OCR SDK from a key pair; the returned token is read but not kept,
        // and errors are only printed.
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                result.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getApplicationContext(),  "YOUR_OCR_API_KEY",  "YOUR_OCR_SECRET_KEY");
    }


    /**
     * onClickPaint1 resets all four size indicators and picks size 100. Every paint method needs
     * mDoodleView to be non-null, so they only work while brush mode is open.
     */
    public void onClickPaint1() {
        ivPaint2.setImageResource(R.drawable.bg_paint_n);
        ivPaint3.setImageResource(R.drawable.bg_paint_n);
        ivPaint4.setImageResource(R.drawable.bg_paint_n);
        ivPaint5.setImageResource(R.drawable.bg_paint_n);
        mDoodleView.setSize(100);
    }

    /**
     * Each of these methods highlights one indicator, resets the other three, and sets the brush
     * size: 80, 60, 40 and 20 for indicators 2 to 5.
     */
    public void onClickPaint2() {
        ivPaint2.setImageResource(R.drawable.bg_paint_p);
        ivPaint3.setImageResource(R.drawable.bg_paint_n);
        ivPaint4.setImageResource(R.drawable.bg_paint_n);
        ivPaint5.setImageResource(R.drawable.bg_paint_n);
        mDoodleView.setSize(80);
    }

    public void onClickPaint3() {
        ivPaint2.setImageResource(R.drawable.bg_paint_n);
        ivPaint3.setImageResource(R.drawable.bg_paint_p);
        ivPaint4.setImageResource(R.drawable.bg_paint_n);
        ivPaint5.setImageResource(R.drawable.bg_paint_n);
        mDoodleView.setSize(60);
    }

    public void onClickPaint4() {
        ivPaint2.setImageResource(R.drawable.bg_paint_n);
        ivPaint3.setImageResource(R.drawable.bg_paint_n);
        ivPaint4.setImageResource(R.drawable.bg_paint_p);
        ivPaint5.setImageResource(R.drawable.bg_paint_n);
        mDoodleView.setSize(40);
    }

    public void onClickPaint5() {
        ivPaint2.setImageResource(R.drawable.bg_paint_n);
        ivPaint3.setImageResource(R.drawable.bg_paint_n);
        ivPaint4.setImageResource(R.drawable.bg_paint_n);
        ivPaint5.setImageResource(R.drawable.bg_paint_p);
        mDoodleView.setSize(20);
    }

    @OnClick({R.id.btn_close, R.id.btn_crop, R.id.btn_graffiti, R.id.btn_saturation, R.id.btn_next,
            R.id.iv_paint2, R.id.iv_paint3, R.id.iv_paint4, R.id.iv_paint5, R.id.btn_rotate, R.id.graffiti_undo,
            R.id.ly_auto_xpc})
    public void onViewClicked(View view) {
        // Each branch that opens a mode first applies a pending crop or closes another panel, so
        // mHbbitmap holds the latest result before the next step uses it.
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_crop:
                if (is_crop) {//再次点击执行裁切
                    comfirmCrop();
                } else {
                    // Reopens crop mode. The doodle container is hidden, and the crop view and
                    // rotate row are shown over the current cropped bitmap.
                    is_crop = true;
                    doodleContainer.setVisibility(View.GONE);
                    reroteLy.setVisibility(View.VISIBLE);
                    cropImageView.setVisibility(View.VISIBLE);
                    btnCrop.setImageResource(R.drawable.ic_picedit_jianji_p);
                    tvCrop.setTextColor(getResources().getColor(R.color.white));


                    //隐藏其他编辑状态
                    if (is_graffiti) {
                        hideGraffiti();
                    } else if (is_baohedu) {
                        hideBaohe();
                    }
                }


                break;
            case R.id.btn_graffiti:

                // The pending crop is applied first so the new DoodleView is built from the
                // cropped bitmap rather than the uncropped one.
                if (is_crop) {
                    comfirmCrop();
                }
                if (is_baohedu) {
                    hideBaohe();
                }

                // A second tap on the brush button closes brush mode and saves the painting.
                if (is_graffiti) {

                    hideGraffiti();

                } else {
                    showGraffiti();
                }
                break;
            case R.id.btn_saturation:
                //首先隐藏其他:
                if (is_crop) {
                    comfirmCrop();

                }
                if (is_graffiti) {
                    hideGraffiti();
                }
                // Toggles the slider panel; brush mode has already been closed above.
                if (is_baohedu) {

                    hideBaohe();

                } else {

                    showBaohe();
                }

                break;
            case R.id.btn_next:
                // Applies any pending crop, closes the panels, then saves and continues through
                // picComfirm.
                picComfirm();

                break;
            case R.id.iv_paint1:
                onClickPaint1();
                break;
            case R.id.iv_paint2:
                onClickPaint2();
                break;
            case R.id.iv_paint3:
                onClickPaint3();
                break;
            case R.id.iv_paint4:
                onClickPaint4();
                break;
            case R.id.iv_paint5:
                onClickPaint5();
                break;
            case R.id.btn_rotate:
                // Rotates 90 degrees per tap inside the crop view; the rotation reaches mHbbitmap
                // only when comfirmCrop takes the cropped bitmap.
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
            case R.id.graffiti_undo:
                // Removes the last stroke. When no strokes are left, the undo icon switches to the
                // same variant onTouch uses for an empty canvas.
                mDoodleView.undo();
                if (mDoodleView.getAllItem().size() == 0) {
                    graffitiUndo.setImageResource(R.drawable.icon_graffiti_undo_p);
                }
                break;
            case R.id.ly_auto_xpc:
                // Closing brush mode first triggers the doodle save; then mHbbitmap is written to
                // a new file and uploaded. onEvent's PUSH_IMG branch is what passes an uploaded
                // image URL on to getErase.
                hideGraffiti();
                File otherFile = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(otherFile, mHbbitmap);
                new UploadImgUtil(ErrorPicEditActivity.this,otherFile.getPath()).upload();
                break;
        }
    }

    /**
     * 橡皮擦调用接口
     *
     * @param imgUrl
     */

    public void getErase(String imgUrl) {

        // Sends the uploaded image URL to the erase endpoint under the key "imgurl". The spinner
        // shown here is dismissed whether the request succeeds or fails.
        showLoading("");
        Log.e("imgurl", imgUrl);
        Map<String, Object> params = new HashMap<>();
        params.put("imgurl", imgUrl);


        FeioouService.postOkhttp(ErrorPicEditActivity.this, ParamUtil.requestBody(params), ServiceInterface.getErase, new FeioouService.Listener() {

            @Override
            public void onFinish(boolean success, String msg, String response) {
                dismissLoading();

                if (success) {

                    // The response is parsed into ImageBO, and its show_url is the processed image
                    // loaded next.
                    final ImageBO imageBO = JSON.parseObject(response, ImageBO.class);

                    // Loads the processed image at its original pixel size, with no scaling by
                    // Glide, and caches the source data on disk.
                    Glide.with(ErrorPicEditActivity.this).load(imageBO.getShow_url()).asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                    // The server result becomes the new working bitmap, and the
                                    // screen returns to crop mode showing it, as the crop button
                                    // does when reopening crop mode.
                                    mHbbitmap = resource;
                                    is_crop = true;
                                    doodleContainer.setVisibility(View.GONE);
                                    reroteLy.setVisibility(View.VISIBLE);
                                    cropImageView.setVisibility(View.VISIBLE);
                                    btnCrop.setImageResource(R.drawable.ic_picedit_jianji_p);
                                    tvCrop.setTextColor(getResources().getColor(R.color.white));
                                    cropImageView.setImageBitmap(resource);

                                }
                            });

                }

            }
        });
    }

    /**
     * Closes the slider panel and returns the button and label to their inactive icon and the c9
     * colour.
     */
    private void hideBaohe() {
        is_baohedu = false;
        btnSaturation.setImageResource(R.drawable.ic_picedit_baohe_n);
        saturationEditLy.setVisibility(View.GONE);
        tvTiaojie.setTextColor(getResources().getColor(R.color.c9));
    }

    /**
     * Opens the slider panel and shows the button and label as active.
     */
    private void showBaohe() {
        is_baohedu = true;
        btnSaturation.setImageResource(R.drawable.ic_picedit_baohe_p);
        saturationEditLy.setVisibility(View.VISIBLE);
        tvTiaojie.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Set while a confirm is waiting for the doodle's onSaved callback; onSaved checks it to know
     * whether to finish saving and navigating.
     */
    private boolean isComfirmPic;

    private void picComfirm() {
        // The flag is raised before the doodle save is requested so that onSaved treats this save
        // as the confirm step.
        isComfirmPic = true;

        if (is_crop) {
            comfirmCrop();
        }

        if (is_baohedu) {
            hideBaohe();
        }

        is_graffiti = false;
        btnGraffiti.setImageResource(R.drawable.ic_picedit_xiangpi_n);
        graffitiEditLy.setVisibility(View.GONE);
        showHeibaiImg.setVisibility(View.VISIBLE);
        showCaiseImg.setVisibility(View.GONE);

        // With brush mode open, the file is written in onSaved after the doodle renders its
        // result. The view is removed right after save() is requested.
        if (mDoodleView != null) {

            Log.e("橡皮擦状态", "true");


            is_graffiti = false;
            btnGraffiti.setImageResource(R.drawable.ic_picedit_xiangpi_n);
            tvGraffiti.setTextColor(getResources().getColor(R.color.c9));

            graffitiEditLy.setVisibility(View.GONE);
            graffitiUndo.setVisibility(View.GONE);

            if (mDoodleView != null) {

                mDoodleView.save();
                doodleContainer.removeView(mDoodleView);
                mDoodleView = null;
            }

        } else {

            Log.e("橡皮擦状态", "false");
            // No doodle is open, so no callback will follow; the flag is cleared and the current
            // mHbbitmap is saved right here.
            isComfirmPic = false;
            //没有启动橡皮擦
            File otherFile = FileUtil.getOtherFile();
            StickerUtils.saveImageToGallery(otherFile, mHbbitmap);
            eidt_img_file = otherFile;
            // In edit mode the three-argument UploadImgUtil is used. onEvent handles EDIT_IMG by
            // calling editBook with the uploaded URL.
            if (!TextUtils.isEmpty(type) && type.equals("edit")) {

                new UploadImgUtil(ErrorPicEditActivity.this, otherFile.getPath(),true).upload();

            } else {
                //跳转到下一步加强页
                Intent intent = new Intent(ErrorPicEditActivity.this, BoostImageActivity.class);
                // Unlike the onSaved path, this path passes no "is_black" extra and does not
                // finish the screen.
                intent.putExtra("path", otherFile.getAbsolutePath());
                startActivity(intent);

            }
        }
    }

    /**
     * Leaves crop mode and shows the doodle container. The crop view is then reloaded with the
     * cropped bitmap, so each crop starts from the last one; for example, a second crop narrows
     * the first result.
     */
    private void comfirmCrop() {
        is_crop = false;
        doodleContainer.setVisibility(View.VISIBLE);
        cropImageView.setVisibility(View.GONE);
        reroteLy.setVisibility(View.GONE);
        btnCrop.setImageResource(R.drawable.ic_picedit_jianji_n);
        tvCrop.setTextColor(getResources().getColor(R.color.c9));

        mHbbitmap = cropImageView.getCroppedBitmap();
        cropImageView.setImageBitmap(mHbbitmap);


    }

    /**
     * Handles upload outcomes on the main thread. PUSH_IMG starts the server auto-clean, EDIT_IMG
     * stores the uploaded URL on the record, and both error ids show a retry toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {

        switch (entity.getId()) {
            case "PUSH_IMG":
                getErase((String) entity.getData());

                break;
            case "PUSH_IMG_ERROR":
                toast("上传图片失败，请重试！");
                break;
            case "EDIT_IMG":

                editBook(detail_id,(String)entity.getData());

                break;
            case "EDIT_IMG_ERROR":

                // The edit flow clears the loading indicator here before showing the toast.
                dismissLoading();
                toast("上传图片失败，请重试！");

                break;

        }
    }

    /**
     * Posts the record id and new image URL under "wrong_image" to change_wrong_subject. On
     * success it returns the local path of eidt_img_file as "img_url" with RESULT_OK and closes;
     * it relies on picComfirm or onSaved having set that file before the upload.
     */
    private void editBook(String id, String data) {

        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("wrong_image", data);

        FeioouService.postOkhttp(ErrorPicEditActivity.this, ParamUtil.requestBody(params), ServiceInterface.change_wrong_subject, new FeioouService.Listener() {

            @Override
            public void onFinish(boolean success, String msg, String response) {

                dismissLoading();

                if (success) {

                    toast("修改成功");

                    Intent intent = new Intent();
                    intent.putExtra("img_url", eidt_img_file.getAbsolutePath());
                    setResult(RESULT_OK, intent);
                    finish();

                }

            }
        });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        switch (requestCode) {
            case REQUEST_PIC_CROP:


                // Only a successful result with data replaces the path, and only a non-empty path
                // is converted.
                if (resultCode == RESULT_OK && result != null) {

                    mImg_path = result.getStringExtra("result");
                    if (!TextUtils.isEmpty(mImg_path)) {
                        //将原图转换成黑白显示
                        mHbbitmap = OpenCVTest2Utils.bufferedImagePlusBlack(ErrorPicEditActivity.this,BitmapFactory.decodeFile(mImg_path), 35);
                    }

                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds a fresh DoodleView over the current mHbbitmap and hides both preview images so that
     * only the canvas shows.
     */
    private void showGraffiti() {

        is_graffiti = true;
        graffitiEditLy.setVisibility(View.VISIBLE);
        graffitiUndo.setVisibility(View.VISIBLE);
        btnGraffiti.setImageResource(R.drawable.ic_picedit_xiangpi_p);
        tvGraffiti.setTextColor(getResources().getColor(R.color.white));
        setGriff(mHbbitmap);

        showCaiseImg.setVisibility(View.GONE);
        showHeibaiImg.setVisibility(View.GONE);

    }

    /**
     * Closes brush mode. The doodle is saved before its view is removed, so onSaved can copy the
     * drawing into mHbbitmap and both image views.
     */
    private void hideGraffiti() {
        is_graffiti = false;
        btnGraffiti.setImageResource(R.drawable.ic_picedit_xiangpi_n);
        tvGraffiti.setTextColor(getResources().getColor(R.color.c9));
        graffitiEditLy.setVisibility(View.GONE);
        graffitiUndo.setVisibility(View.GONE);
        if (mDoodleView != null) {
            mDoodleView.save();
        }
        showHeibaiImg.setVisibility(View.VISIBLE);
        showCaiseImg.setVisibility(View.GONE);

        // Setting the field to null makes the next picComfirm save directly instead of waiting for
        // onSaved.
        if (mDoodleView != null) {
            doodleContainer.removeView(mDoodleView);
            mDoodleView = null;
        }

    }

    /**
     * Attaches a new DoodleView for the bitmap passed in. Its onSaved callback writes the rendered
     * result back into mHbbitmap, the black-and-white preview and the crop view.
     */
    public void setGriff(Bitmap bitmap) {
        mDoodleView = new DoodleView(this, bitmap, new IDoodleListener() {

            @Override
            public void onSaved(IDoodle doodle, Bitmap bitmap, Runnable callback) {
                Log.e("onSaved", "onSaved");

                mHbbitmap = bitmap;
                showHeibaiImg.setImageBitmap(mHbbitmap);
                cropImageView.setImageBitmap(mHbbitmap);

                // Only a save started by picComfirm goes on to write the file and leave. Other
                // saves, such as the one from hideGraffiti, just update the bitmap.
                if (isComfirmPic) {
                    isComfirmPic = false;

                    File otherFile = FileUtil.getOtherFile();
                    StickerUtils.saveImageToGallery(otherFile, mHbbitmap);
                    eidt_img_file = otherFile;

                    if (!TextUtils.isEmpty(type) && type.equals("edit")) {

                        new UploadImgUtil(ErrorPicEditActivity.this, otherFile.getPath(),true).upload();

                    } else {
                        Intent intent = new Intent(ErrorPicEditActivity.this, BoostImageActivity.class);
                        // This path marks the image as black-and-white for BoostImageActivity and
                        // closes this screen after starting it.
                        intent.putExtra("is_black", "1");
                        intent.putExtra("path", otherFile.getAbsolutePath());
                        startActivity(intent);
                        finish();

                    }

                }
            }

            @Override
            public void onReady(IDoodle doodle) {
                Log.e("onReady", "onReady");

                // The pen is a white freehand brush, so painting over the black-and-white image
                // covers marks with white. The existing comments give the pen and shape names.
                doodle.setPen(DoodlePen.BRUSH); // 涂刷
                doodle.setShape(DoodleShape.HAND_WRITE);// 手绘
                doodle.setColor(new DoodleColor(Color.parseColor("#ffffff")));

            }
        });

        // The default touch detector is built from this gesture listener and handles drawing on
        // the canvas.
        DoodleOnTouchGestureListener listener = new DoodleOnTouchGestureListener(mDoodleView, null);
        DoodleTouchDetector detector = new DoodleTouchDetector(this, listener);
        mDoodleView.setDefaultTouchDetector(detector);


        doodleContainer.addView(mDoodleView);

        // Returning false lets each touch go on to the DoodleView's own handling. The listener
        // only refreshes the undo icon from the current stroke count.
        mDoodleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (mDoodleView.getAllItem().size() > 0) {//不为0 可用
                    graffitiUndo.setImageResource(R.drawable.icon_graffiti_undo);
                } else {
                    graffitiUndo.setImageResource(R.drawable.icon_graffiti_undo_p);
                }

                return false;
            }
        });

        mDoodleView.setEnabled(true);
        // Each new canvas starts at brush size 60, with the third indicator highlighted.
        onClickPaint3();


    }
    private DoodleOnTouchGestureListener mTouchGestureListener;

    /**
     * Opens the editor in "crop" mode for a result under REQUEST_PIC_CROP.
     */
    public static void turnToShowPicActivity(Activity activity, int width, int height, String imagePath) {
        Intent intent = new Intent(activity, ErrorPicEditActivity.class);
        intent.putExtra("PIC_WIDTH", width);
        intent.putExtra("PIC_HEIGHT", height);
        intent.putExtra("IMG_PATH", imagePath);
        intent.putExtra("TYPE", "crop");

        activity.startActivityForResult(intent, REQUEST_PIC_CROP);
    }


    /**
     * Opens the editor in "edit" mode for a result under request code 400. The id becomes
     * detail_id, which editBook sends to the server.
     */
    public static void turnToShowPicActivity2(Activity activity, int width, int height, String imagePath,String isBlack,String id) {
        Intent intent = new Intent(activity, ErrorPicEditActivity.class);
        intent.putExtra("PIC_WIDTH", width);
        intent.putExtra("PIC_HEIGHT", height);
        intent.putExtra("IMG_PATH", imagePath);
        intent.putExtra("IS_BLACK", isBlack);
        intent.putExtra("TYPE", "edit");
        intent.putExtra("ID", id);

        activity.startActivityForResult(intent, 400);
    }


}
