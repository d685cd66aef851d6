/*
 * Shows one image file as a sticker on a canvas with A4 proportions and lets the user open it in
 * AddErrorBookActivity, print it, or leave. onCreate sets the label size before the canvas has
 * been laid out. The actual sizing therefore waits for the first layout pass, which supplies the
 * width, then sets the height and the sticker icons. Meanwhile initView decodes the image and adds
 * it as a sticker after a short delay. Printing saves the canvas to a file, and onEvent opens the
 * print preview when the matching event id arrives. A "PUSH_IMG" event carries an image URL that
 * getErase sends to the server; the returned image replaces the sticker and becomes the img_path
 * passed to later screens.
 */
package com.evredex.fxy.views.errorbook;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.evredex.fxy.model.LabelSize;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.ACache;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.utils.Upload.UploadImgUtil;
import com.evredex.fxy.viewA4.PrePrintNewActivity;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.xiaopo.flying.exsticker.XybExNoScrollSticker;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.RotateIconEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoostImageActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.ic_print)
    ImageView icPrint;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.ly_errorbook)
    LinearLayout lyErrorbook;
    @BindView(R.id.ly_edit)
    LinearLayout lyEdit;
    @BindView(R.id.notice_ly)
    LinearLayout noticeLy;
    @BindView(R.id.exsticker)
    XybExNoScrollSticker mExSticker;
    @BindView(R.id.ly_guide_error)
    ImageView lyGuideError;
    private RelativeLayout lyXpc;
    /**
     * Decoded from img_path in initView and replaced by the downloaded image in getErase.
     */
    Bitmap bitmap;
    /**
     * Path of the image currently on the canvas; it starts as the "path" extra and is overwritten
     * by getErase, so later clicks forward the newest file.
     */
    String img_path;
    /**
     * Canvas pixels per label unit, width / lable_width; for a 1080 px canvas and the 210-wide A4
     * label it is about 5.143.
     */
    double rate;
    /**
     * 画板宽度
     */
    private double width = 0;
    /**
     * 标签原始宽度
     */
    private int lable_width;
    /**
     * 标签原始高度
     */
    private int lable_height;
    ACache mAcache;
    private AlertDialog addDialog;
    private AlertDialog.Builder addDialogBuild;
    /**
     * Passed through unchanged to AddErrorBookActivity as the "is_black" extra.
     */
    String is_black;
    /**
     * Chooses in initView between uploading the image and showing it directly; as initialised
     * (false), the direct path runs.
     */
    boolean eraser = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_errorbook_boostimage);
        // Binding must follow setContentView, because the generated binding finds the views
        // through the window's decor view.
        ButterKnife.bind(this);
        mAcache = ACache.get(this);
        // Runs before initView while width is still 0, so the sizing is deferred to the first
        // layout pass; 210 x 290 makes the canvas height 290/210 of its width.
        setLabelSize(new LabelSize(210, 290, "a4"));
        initView();
        // The guide overlay stays hidden once dismissed, because that click stores true under
        // GUIDE_ERROR.
        if ((boolean) SPUtil.get(this, Contants.GUIDE_ERROR, false))
            lyGuideError.setVisibility(View.GONE);
        else
            lyGuideError.setVisibility(View.VISIBLE);
    }

    private void initView() {
        img_path = getIntent().getStringExtra("path");
        is_black = getIntent().getStringExtra("is_black");
        // If the "path" extra is absent, new File throws NullPointerException; an unreadable file
        // only leaves bitmap null, since decodeFile returns null.
        File f = new File(img_path);
        bitmap = BitmapFactory.decodeFile(f.getPath());
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_delete), BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_zoom), BitmapStickerIcon.RIGHT_BOTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_rotate), BitmapStickerIcon.RIGHT_TOP);
        rotateIcon.setIconEvent(new RotateIconEvent());

        // This two-icon list is temporary: setRadius runs after the first layout and replaces it
        // with delete, zoom and rotate.
        mExSticker.setIcons(Arrays.asList(zoomIcon, rotateIcon));
        mExSticker.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The sticker's text field is disabled, so the canvas only shows the image.
        mExSticker.getEdittext().setEnabled(false);
        mExSticker.getEdittext().setClickable(false);
        if (eraser) {
            new UploadImgUtil(this, f.getPath()).upload();
        } else
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mExSticker.addSticker(new DrawableSticker(img_path, mExSticker.getStickerView().getWidth() - 30, Sticker.ELE_IMG));
                }
            }, 500);

    }

    /**
     * Applies a label size to the canvas, waiting for a measured width when none is known yet.
     */
    public void setLabelSize(LabelSize labelSize) {
        //第一次加载时,画板为0,所以用画板的监听,获取宽度
        if (width == 0) {
            mExSticker.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed on first call so the sizing runs once; without this, the relayout
                    // caused by setLayoutParams in notifyLabelView would trigger it again.
                    mExSticker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    width = mExSticker.getWidth();
                    notifyLabelView(labelSize);
                }
            });
        } else {
            notifyLabelView(labelSize);
        }
    }

    /**
     * Scales the canvas to the label's aspect ratio at the measured width. With width 1080 and a
     * 210 x 290 label, rate is about 5.143 and the height becomes (int)(5.143 * 290) = 1491 px.
     * lable_width must be positive for rate to be finite.
     */
    public void notifyLabelView(LabelSize labelSize) {
        lable_width = labelSize.getWidth();
        lable_height = labelSize.getHeight();
        rate = width / Double.valueOf(lable_width);
        Log.e("rate", rate + "");
        Log.e("width", width + "");
        Log.e("height", (int) (rate * lable_height) + "");
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mExSticker.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) (rate * lable_height);
        mExSticker.setLayoutParams(layoutParams);
        mExSticker.setViewHeight(layoutParams.height);
        mExSticker.setPadding(0, 0, 0, 0);
        setRadius();
    }

    /**
     * Builds fresh delete, zoom and rotate icons and installs all three, replacing the set from
     * initView because this runs after the first layout.
     */
    public void setRadius() {
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.icon_sticker_delete),
                BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.icon_sticker_zoom),
                BitmapStickerIcon.RIGHT_BOTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.icon_sticker_rotate),
                BitmapStickerIcon.RIGHT_TOP);
        rotateIcon.setIconEvent(new RotateIconEvent());

        mExSticker.setIcons(Arrays.asList(deleteIcon, zoomIcon, rotateIcon));
    }


    /**
     * Handles the five clickable views bound by BoostImageActivity_ViewBinding; ly_edit and the
     * back arrow both just finish.
     */
    @OnClick({R.id.ly_guide_error, R.id.ly_errorbook, R.id.ly_edit, R.id.iv_include_back, R.id.ic_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_guide_error:
                lyGuideError.setVisibility(View.GONE);
                // Persisting the flag keeps the guide hidden on later launches (see onCreate).
                SPUtil.put(this, Contants.GUIDE_ERROR, true);
                break;
            case R.id.ly_edit:
                finish();
                break;
            case R.id.ly_errorbook:
                // Forwards the current img_path, which may already be the server-processed image
                // from getErase.
                jumpToOtherActivity(new Intent(this, AddErrorBookActivity.class)
                        .putExtra("path", img_path)
                        .putExtra("is_black", is_black), false);
                break;
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.ic_print:
                // Selection frame and cursor are turned off and the view refreshed before saving,
                // so they are not drawn into the print file.
                mExSticker.setSelect(false);
                mExSticker.setCursorVisible(false);
                mExSticker.refresh();
                File f = FileUtil.getStickerFile();
                // This tag matches the "ERRRORBOOK_PRINT" case in onEvent, which opens the print
                // preview for the File carried by that event; the two strings must stay identical.
                mExSticker.save(f, "ERRRORBOOK_PRINT");
                break;

        }
    }

    /**
     * Sends an uploaded image URL to the getErase endpoint and swaps the canvas image for the
     * returned one. The loading indicator is dismissed on both outcomes; on failure nothing else
     * changes.
     */
    public void getErase(String imgurl) {
        showLoading("");
        HashMap<String, Object> param = new HashMap<>();
        param.put("imgurl", imgurl);
        FeioouService.postOkhttp(this, ParamUtil.requestBody(param), ServiceInterface.getErase, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String errormsg, String jsonstr) {
                dismissLoading();
                if (success) {
                    ImageBO imageUrl = JSON.parseObject(jsonstr, ImageBO.class);
                    // Loaded at original size, so the saved copy keeps full resolution.
                    Glide.with(BoostImageActivity.this).load(imageUrl.getShow_url())
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            // The parameter shadows the field, hence
                            // BoostImageActivity.this.bitmap below.
                            if (bitmap != null) {
                                // Old stickers are cleared so only the new image remains; the
                                // bitmap is written to a file because DrawableSticker is built
                                // from a path.
                                mExSticker.removeAllStickers();
                                File file = FileUtil.getOtherFile();
                                StickerUtils.saveImageToGallery(file, bitmap);
                                img_path = file.getAbsolutePath();
                                BoostImageActivity.this.bitmap = bitmap;
                                mExSticker.addSticker(new DrawableSticker(file.getAbsolutePath(), mExSticker.getStickerView().getWidth() - 30, Sticker.ELE_IMG));
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs on the main thread because it starts activities and shows toasts; ids other than the
     * three below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.getId()) {
            case "ERRRORBOOK_PRINT":
                dismissLoading();
                // For this id the data must be a File; a null would throw at f.exists().
                File f = (File) entity.getData();
                if (f.exists())
                    jumpToOtherActivity(new Intent(this, PrePrintNewActivity.class)
                            .putExtra("path", f.getPath()), false);
                else {
                    dismissLoading();
                    toast("打印预览失败，请重试!");
                }
                break;
            case "PUSH_IMG":
                // For this id the data must be the image URL String.
                getErase((String) entity.getData());
                break;
            case "PUSH_IMG_ERROR":
                toast("上传图片失败，请重试！");
                break;
        }
    }
}
