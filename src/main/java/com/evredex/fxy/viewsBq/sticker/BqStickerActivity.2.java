package com.evredex.fxy.viewsBq.sticker;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.DraftSticker;
import com.evredex.fxy.model.DrawableDraftSticker;
import com.evredex.fxy.model.LabelDraft;
import com.evredex.fxy.model.TextDraftSticker;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.sticker.CustomSeekBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.xiaopo.flying.exsticker.ExNoScrollSticker;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.HorizontalIconEvent;
import com.xiaopo.flying.sticker.RotateIconEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class BqStickerActivity extends BaseActivity implements ExNoScrollSticker.OnBubbleClickLisener, ExNoScrollSticker.OnStickerClickLisener, ExNoScrollSticker.OnStickerRotationLisener {
    @BindView(R.id.btn_templet_ly)
    TextView btnTempletLy;
    @BindView(R.id.canvas_ly)
    RelativeLayout canvasLy;
    private boolean hava_save;
    @BindView(R.id.lable_back)
    View lableBack;
    private String lable_back;
    @BindView(R.id.exsticker)
    ExNoScrollSticker mExSticker;
    private int mHeightSzie;
    @BindView(R.id.sb_font)
    CustomSeekBar mSbFont;
    @BindView(R.id.tv_size)
    TextView tvSize;
    public String sticker_name = "";
    private boolean mLocationVer =false;//是否是竖版摆放的标签


/****************************共有或辅助方法-begin******************************/

    /**
     * 屏幕分辨率  dpi与高
     */
    DisplayMetrics dm;
    int maxWidth = 0;
    int maxHeight = 0;
    private double screen_width = 0;
    private double screen_height = 0;
    private int sticker_width=0;
    private int sticker_height=0;

    public void setLabelSize() {
        // A zero screen_width means the view has not been measured yet, so sizing waits for the
        // first layout pass.
        if (screen_width == 0) {
            mExSticker.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Below API 16 the listener is never removed and reruns on every layout pass.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        mExSticker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    // 当布局文件加载完成之后回调这个方法
                    Resources resources = getResources();
                    dm = resources.getDisplayMetrics();
                    screen_width = dm.widthPixels-mExSticker.getPaddingLeft()-mExSticker.getPaddingRight();//左右padding
                    // Leaves 300dp of screen height for the surrounding controls, besides the
                    // vertical padding.
                    screen_height = dm.heightPixels-DisplayUtil.dip2px(BqStickerActivity.this,300)-mExSticker.getPaddingBottom()-mExSticker.getPaddingTop();
                    maxHeight=canvasLy.getHeight();
                    maxWidth=canvasLy.getWidth();

                    notifyLabelView();
                }
            });
        } else {
            notifyLabelView();
        }
    }

    public void notifyLabelView() {
        // Shows height before width.
        tvSize.setText(getString(R.string.printpre_pager_w)+":" + sticker_height + " * " + sticker_width + "mm");
        btnTempletLy.setText("模板："+sticker_name);

        RelativeLayout.LayoutParams params= (android.widget.RelativeLayout.LayoutParams) lableBack.getLayoutParams();
        if (!mLocationVer) {
            params.height = mHeightSzie;
            // The height is truncated to an int before multiplying, while the vertical branch
            // truncates only at the end. With mHeightSzie 250 and sticker_width 40, this gives
            // 20*38 = 760, but the vertical branch gives (int)(20.83*38) = 791.
            params.width = ((int)((double) params.height / 12f))*(sticker_width-2);// 原比例dpi:高=12f 进制
        }else {
            params.width = mHeightSzie;
            params.height = (int)((double) params.width / 12f*(sticker_width-2));
        }
        Log.e(" params.width ",""+params.width);
        Log.e(" params.height ",""+params.height);

        lableBack.setLayoutParams(params);

        // Passes a further 50dp less than screen_height, together with the label background height
        // just computed.
        mExSticker.setViewHeight((int) screen_height-DisplayUtil.dip2px(this,50), params.height);
        setRadius();

    }

    /**
     * Replaces the whole icon list on each call. The int passed with each drawable is the icon's
     * position code as handed to BitmapStickerIcon.
     */
    public void setRadius() {
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_delete), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_zoom), 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_rotate), 1);
        rotateIcon.setIconEvent(new RotateIconEvent());

        BitmapStickerIcon RightIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_rihgt), 5);
        RightIcon.setIconEvent(new HorizontalIconEvent());

          mExSticker.setIcons(Arrays.asList(deleteIcon, zoomIcon, rotateIcon, RightIcon));
    }
    private void setLabelBack(){
        if (!TextUtils.isEmpty(lable_back)) {
            // The request is tagged with this activity so it can be cancelled by tag. CHANGE_BQBK
            // is posted only on a successful download. A failure posts nothing, so the previous
            // background stays.
            OkGo.<File>get(lable_back).tag(this).execute(new FileCallback(Contants.PATH_OHTER,"") {
                @Override
                public void onSuccess(Response<File> response) {
                    EventBus.getDefault().post(new EventBusEntity("CHANGE_BQBK", response.body().getAbsolutePath()));
                }
            });
        } else {
            // With no background URL, an empty path is still posted so listeners clear the
            // background.
            EventBus.getDefault().post(new EventBusEntity("CHANGE_BQBK", ""));
        }

    }

    /**
     * 显示动画与隐藏动画
     */
    private void showAnim(View view){
        if(view.getVisibility()==View.GONE){
            // Slides in from one full view height below its resting place.
            TranslateAnimation animation=new TranslateAnimation(Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,1,Animation.RELATIVE_TO_SELF,0);
            animation.setDuration(300);
            view.setVisibility(View.VISIBLE);
            view.startAnimation(animation);
        }
    }
    private void hideAnim(View view){
        // Hides immediately with no animation, unlike showAnim.
        if(view.getVisibility()==View.VISIBLE){
            view.setVisibility(View.GONE);
        }
    }

    /****************************共有或辅助方法-end******************************/

    public void showDraft(LabelDraft labelDraft) {
        //标签草稿已存在
        hava_save=true;
        Log.e("draft", JSON.toJSONString(labelDraft));
        // Existing stickers are dropped before the draft's stickers are added. mLocationVer is
        // updated here but the label size is not recomputed.
        mExSticker.getStickers().clear();
        mLocationVer=labelDraft.isLocation_ver();
        for (DraftSticker draftSticker : labelDraft.getDraftStickers()) {
            if (draftSticker instanceof DrawableDraftSticker) {//绘图草稿 或者图片或二维码草稿
                // A DrawableDraftSticker with a path is an image or code sticker. Without a path
                // it is rebuilt as a drawn shape from its fill, paint width and radius.
                if (!TextUtils.isEmpty(draftSticker.getPath())) {//图片或二维码草稿
                    DrawableSticker drawableSticker = new DrawableSticker(draftSticker.getPath(),Sticker.ELE_LOGO);
                    drawableSticker.getMatrix().setValues(draftSticker.getMartixValues());
                    drawableSticker.setTyep(draftSticker.getType());


                    DrawableDraftSticker draftDrawCode=(DrawableDraftSticker) draftSticker;
                    drawableSticker.setCode(draftDrawCode.getCode());
                    drawableSticker.setCode_type(draftDrawCode.getCode_type());
                    drawableSticker.setCode_location(draftDrawCode.getCode_location());


                    mExSticker.addDraftSticker(drawableSticker);

                } else {//绘图元素草稿
                    DrawableSticker drawableSticker = new DrawableSticker(draftSticker.getType(),draftSticker.is_fill(),draftSticker.getPainWidth(),draftSticker.getRadius());
                    drawableSticker.getMatrix().setValues(draftSticker.getMartixValues());
                    mExSticker.addDraftSticker(drawableSticker);
                }


            } else if (draftSticker instanceof TextDraftSticker) {//文本草稿
                TextDraftSticker draftTexts=(TextDraftSticker) draftSticker;
                TextSticker textSticker = new TextSticker(getApplicationContext(),draftTexts.getType());
                textSticker.setText(draftTexts.getEditContent());
                textSticker.setMaxTextSize(draftTexts.getTextSize());
                textSticker.setFontBold(draftTexts.isTextBold());
                textSticker.setTextAlign(draftTexts.getTextGravity());
                textSticker.setScaleTextWidth(draftTexts.getWidth());
                //斜体
                if(draftTexts.getTextItalic()==-0.5f) {
                   textSticker.setFontItalic(true);
                }
                //字间距
                if(draftTexts.getLetter_spacing()!=0){
                    textSticker.setLetterSpacing(draftTexts.getLetter_spacing());
                }
                //行距
                if(draftTexts.getLine_spacing()!=0){
                    textSticker.setLineSpacing(0,draftTexts.getLine_spacing());
                }
                if (!TextUtils.isEmpty(draftTexts.getTextTypefacePath())){
                    Log.e("getTextTypefacePath()",""+draftTexts.getTextTypefacePath());
                    File file=new File(draftTexts.getTextTypefacePath());
                    // If the font file is gone, the default typeface is kept and the font path, id
                    // and URL are not copied either.
                    if (file!=null&&file.exists()) {
                        Typeface typeface = Typeface.createFromFile(draftTexts.getTextTypefacePath());
                        textSticker.setTextTypefacePath(draftTexts.getTextTypefacePath());
                        textSticker.setTextTypefaceId(draftTexts.getTextTypefaceId());
                        textSticker.setTextTypefaceUrl(draftTexts.getTextTypefaceUrl());
                        textSticker.setTypeface(typeface);
                    }
                }
                // The matrix from the draft is applied after resizing, so it is the last transform
                // set on the sticker.
                textSticker.resizeText();
                textSticker.getMatrix().setValues(draftSticker.getMartixValues());
                mExSticker.addDraftSticker(textSticker);
            }
        }
    }

    public void showDraftNet(LabelDraft labelDraft) {
        //标签草稿已存在
        Log.e("draft", JSON.toJSONString(labelDraft));
        DisplayMetrics dm= getResources().getDisplayMetrics();
        // Stored scale is divided by 12/mHeightSzie, i.e. multiplied by mHeightSzie/12. Example:
        // scale 0.1 with mHeightSzie 240 gives 0.1 / 0.05 = 2.0. A stored scale of 0 means "no
        // scaling" and becomes 1. If mHeightSzie is 0, 12d/0 is Infinity and any nonzero scale
        // becomes 0.
        double now_scale=(labelDraft.getScale()==0)?1: (labelDraft.getScale()/(12d/mHeightSzie));
        Log.e("rata",""+(12d/mHeightSzie));
        Log.e("draft.getScale()",""+labelDraft.getScale());
        Log.e("mHeightSzie",""+mHeightSzie);
        Log.e("now_scale",""+now_scale);
        mExSticker.getStickers().clear();
        for (DraftSticker draftSticker : labelDraft.getDraftStickers()) {
            if (!TextUtils.isEmpty(draftSticker.getPath())) {
                Log.e("stickerDraft.getPath()",""+draftSticker.getPath());
                // Each image downloads asynchronously to PATH_NET_LABEL, named by sticker id.
                // Images are therefore added only after their callbacks run, after all text
                // stickers and in completion order, not list order. A failed download adds
                // nothing.
                OkGo.<File>get(draftSticker.getPath()).tag(this).execute(new FileCallback(Contants.PATH_NET_LABEL,""+draftSticker.getSticker_id()) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // Points the draft at the local file the FileCallback just wrote,
                        // replacing the remote URL.
                        draftSticker.setPath(Contants.PATH_NET_LABEL+"/"+draftSticker.getSticker_id());
                        Log.e("下载模板图片",draftSticker.getPath());
                        DrawableSticker drawableSticker = new DrawableSticker(draftSticker.getPath(),draftSticker,now_scale,true);
                        drawableSticker.getMatrix().setValues(matrixToscale(draftSticker.getMartixValues(),now_scale,true));
                        mExSticker.addDraftSticker(drawableSticker);
                    }
                });



            }
            else {
                TextSticker textSticker = new TextSticker(getApplicationContext(),draftSticker.getType());
                textSticker.setText(draftSticker.getEditContent());
                textSticker.setMaxTextSize(draftSticker.getTextSize());
                textSticker.setFontBold(draftSticker.isTextBold());
                textSticker.setScaleTextWidth(draftSticker.getWidth());
                textSticker.setTextAlign(draftSticker.getTextGravity());
                // Converts px to dp for the seek bar. Example: 48px at density 3.0 gives 16. Every
                // text sticker overwrites the bar, so the last one in the list wins.
                float textSize=draftSticker.getTextSize()/dm.density;
                mSbFont.setProgress((int)textSize);
                mSbFont.setValue(""+(int)textSize);
                //斜体
                if(draftSticker.getTextItalic()==-0.5f) {
                    textSticker.setFontItalic(true);
                }
                //字间距
                if(draftSticker.getLetter_spacing()!=0){
                    textSticker.setLetterSpacing(draftSticker.getLetter_spacing());
                }
                //行距
                if(draftSticker.getLine_spacing()!=0){
                    textSticker.setLineSpacing(0,draftSticker.getLine_spacing());
                }
                if (!TextUtils.isEmpty(draftSticker.getTextTypefacePath())){
                    File file=new File(draftSticker.getTextTypefacePath());
                    if (file!=null&&file.exists()) {
                        Typeface typeface = Typeface.createFromFile(draftSticker.getTextTypefacePath());
                        textSticker.setTextTypefacePath(draftSticker.getTextTypefacePath());
                        textSticker.setTextTypefaceId(draftSticker.getTextTypefaceId());
                        textSticker.setTextTypefaceUrl(draftSticker.getTextTypefaceUrl());
                        textSticker.setTypeface(typeface);
                    }
                }
                textSticker.resizeText();
                textSticker.getMatrix().setValues(matrixToscale(draftSticker.getMartixValues(),now_scale,false));
                mExSticker.addDraftSticker(textSticker);
            }
        }
    }

    //在原matrix的缩放与平移值上乘以比例，使草稿适配当前标签尺寸
    public float[] matrixToscale(float[] matrixValues,double scale,boolean is_label_net){
        // Heights up to 300, except exactly 275, get plain uniform scaling. All others get the
        // extra factors below, with a different X-translate factor for image and text stickers.
        if (mHeightSzie<=300&&mHeightSzie!=275) {
            matrixValues[Matrix.MSCALE_X] *= ((scale));
            matrixValues[Matrix.MSCALE_Y] *= ((scale));
            matrixValues[Matrix.MTRANS_X] *= ((scale));
            matrixValues[Matrix.MTRANS_Y] *= ((scale));
        }  else {
            matrixValues[Matrix.MSCALE_X] *= ((scale*1.1));
            matrixValues[Matrix.MSCALE_Y] *= ((scale*1.1));
            if (is_label_net) {
                matrixValues[Matrix.MTRANS_X] *= ((scale*1.18));
            }else {
                matrixValues[Matrix.MTRANS_X] *= ((scale*1.15));
            }

            matrixValues[Matrix.MTRANS_Y] *= ((scale));
        }
        return  matrixValues;
    }


}
