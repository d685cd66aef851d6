/*
 * Hosts a label editor: image stickers are placed on a canvas whose pixel height is scaled from a
 * label size in millimetres, then edited, saved as drafts or rendered for printing. The first
 * layout measures the canvas width, and rate (pixels per millimetre) is derived from it. Every
 * size shown to or typed by the user is converted through that rate. Editing commands and save
 * results arrive as EventBus events, handled in onEvent on the main thread. Image edits rebuild
 * the current sticker from its file path before replacing it. Drafts are kept as a JSON list in
 * shared preferences, written only after the canvas image file has been saved.
 */
package com.evredex.fxy.viewA4.brand;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.DraftSticker;
import com.evredex.fxy.model.DrawableDraftSticker;
import com.evredex.fxy.model.LabelDraft;
import com.evredex.fxy.model.LabelSize;
import com.evredex.fxy.model.PagerListBO;
import com.evredex.fxy.tools.DisplayUtil;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.BitmapFlex;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.utils.OpenCVTest2Utils;
import com.evredex.fxy.viewA4.PrePrintNewActivity;
import com.evredex.fxy.views.sticker.ContentViewPager;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xiaopo.flying.exsticker.XybExNoScrollSticker;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.RotateIconEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.sticker.ZoomIconEvent;
import com.xiaopo.flying.util.BitmapUtil;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHalftoneFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSmoothToonFilter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 自定义标签类
 */

public class BrandStickerActivity extends BaseActivity implements XybExNoScrollSticker.OnBubbleClickLisener, XybExNoScrollSticker.OnStickerClickLisener {
    /**
     * The only tool page; it is created in onCreate and added to the pager list.
     */
    private PicToolEditFragment picToolEditFragment;
    private LinearLayout llMain,lySize;
    private TextView sizeW,sizeH,lableSzie;
    private List<Fragment> mToolsFragment;
    private FragmentPagerAdapter mToolsAdapter;
    private ContentViewPager mVpTool;
    private XybExNoScrollSticker mExSticker;
    /**
     * Request code compared in onRequestPermissionsResult.
     */
    public static final int PERM_RQST_CODE = 110;
    private static final int REQUEST_CODE_CHOOSE = 111;
    /**
     * Request code for the image picker started in onClickAlbum; its results are compressed and
     * added in onActivityResult.
     */
    public static final int REQUEST_LIST_CODE = 200;
    /**
     * Request code under which onActivityResult takes a new file path for the current sticker and
     * re-renders it.
     */
    public static final int REQUEST_PIC_CROP = 300;
    /**
     * Set true once a draft save has written the list to preferences.
     */
    private boolean hava_save;
    String img_path;
    /**
     * Label width and height in label units (millimetres for the default A4 size), taken from the
     * last LabelSize given to notifyLabelView and stored into drafts.
     */
    private int lable_width;
    private int lable_height;
    /**
     * Canvas pixels per label unit, width / lable_width, set in notifyLabelView. Example: 1080 px
     * over 210 gives about 5.142857.
     */
    double rate;
    /**
     * Working copy of all saved drafts; reloaded from preferences on each save and serialized back
     * only after the canvas file exists.
     */
    private List<LabelDraft> drafts = new ArrayList<>();
    /**
     * Id of the draft being edited: set when a draft is shown or saved, 0 for a new label. A
     * second save therefore replaces the earlier entry instead of adding another.
     */
    private long sticker_id;
    /**
     * Optional paper layout from the intent. When present, its width and height set the label
     * size, and the print output repeats the label across a 210 by 297 sheet.
     */
    private PagerListBO pagerInfo;

    private ImageView imgHor,imgVer;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the editor opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_brandsticker);
        ButterKnife.bind(this);
        initView();
        mToolsFragment = new ArrayList<>();
        picToolEditFragment = new PicToolEditFragment();
        mToolsFragment.add(picToolEditFragment);
        // Registers this activity for sticker click, drag, delete and touch callbacks, which drive
        // the size bar.
        mExSticker.setOnBubbleClickLisener(this);
        mExSticker.setOnStickerClickLisener(this);
        // Pager adapter backed by mToolsFragment, so page positions map straight to list indexes.
        mToolsAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mToolsFragment.get(position);
            }
            @Override
            public int getCount() {
                return mToolsFragment.size();
            }
        };
        // setNoScroll stops swiping between tools. An offscreen limit equal to the page count
        // keeps every tool page alive.
        mVpTool.setAdapter(mToolsAdapter);
        mVpTool.setNoScroll(true);
        mVpTool.setOffscreenPageLimit(mToolsFragment.size());
        picToolEditFragment.init();
        // On Android 13 and above, reading images needs READ_MEDIA_IMAGES; older versions ask for
        // the storage permissions. A denial only shows a toast, and the editor stays open.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            new RxPermissions(BrandStickerActivity.this)
                    .request(Manifest.permission.READ_MEDIA_IMAGES)
                    .subscribe(granted -> {
                        if (!granted) {
                            toast(getString(R.string.a4_fp_8));

                        }
                    });
        } else {
            new RxPermissions(BrandStickerActivity.this)

                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (!granted) {
                            toast(getString(R.string.a4_fp_8));

                        }
                    });
        }
        mExSticker.setBackground(getResources().getDrawable(R.drawable.white_bg));
        mExSticker.setLayerType(View.LAYER_TYPE_SOFTWARE,null);

        // The label size comes from the layout's width and height strings, parsed with
        // Integer.valueOf, so a non-numeric value throws here. Without a layout an A4 size of 210
        // by 297 is used.
        pagerInfo = (PagerListBO) getIntent().getSerializableExtra("info");
        if(pagerInfo!=null) {
            // Loads the horizontal and vertical edge images of the layout, with a placeholder
            // until they arrive.
            Glide.with(this).load(pagerInfo.getHeng_image()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.mrtx).dontAnimate().into(imgHor);
            Glide.with(this).load(pagerInfo.getZong_image()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.mrtx).dontAnimate().into(imgVer);
            Log.e("size", Integer.valueOf(pagerInfo.getWidth())+","+Integer.valueOf(pagerInfo.getHeigh()));
            setLabelSize(new LabelSize(Integer.valueOf(pagerInfo.getWidth()), Integer.valueOf(pagerInfo.getHeigh()), "a4"));

        }else{
            setLabelSize(new LabelSize(210, 297, "a4"));
        }
        img_path = getIntent().getStringExtra("img_path");
        if (!TextUtils.isEmpty(img_path)) {
            // The 500 ms delay lets layout happen first, since the sticker's width is the sticker
            // view width minus 50 px. onStickerClick then shows the size of whichever sticker is
            // current after adding.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mExSticker.addSticker(new DrawableSticker(img_path, mExSticker.getStickerView().getWidth()-50, Sticker.ELE_IMG));
                    onStickerClick(mExSticker.getCurrentSticker());
                }
            }, 500);

        }
        LabelDraft show_draft = (LabelDraft) getIntent().getSerializableExtra("draft");
        if (show_draft != null) {
            // When a draft is opened, the size bar is hidden until a sticker is selected. Loading
            // is delayed 500 ms like the image above.
            lySize.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDraft(show_draft);
                }
            }, 500);

        }
    }

    /**
     * Measured canvas width in pixels. 0 means not yet measured, and setLabelSize uses that to
     * decide whether to wait for layout.
     */
    private double width = 0;

    /**
     * Applies a label size once the canvas width is known. On the first call width is still 0, so
     * a global layout listener reads it after layout and then calls notifyLabelView. The listener
     * removes itself first, so later layouts don't apply the size again. Later calls apply at once
     * with the cached width.
     */
    public void setLabelSize(LabelSize data) {
        if (width == 0) {
            mExSticker.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mExSticker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    width = mExSticker.getWidth();
                    notifyLabelView(data);
                }
            });
        } else {
            notifyLabelView(data);
        }

    }

    /**
     * Scales the canvas to the label's aspect ratio: the width stays the measured pixel width, and
     * the height becomes rate times lable_height. Example: width 1080 and a 210 by 297 label give
     * rate about 5.142857 and a height of (int)1527.43 = 1527 px. The vertical edge image gets the
     * same height and a fixed 15 dp width, and the sticker handles are installed last.
     */
    public void notifyLabelView(LabelSize data) {

        lable_width = data.getWidth();
        lable_height = data.getHeight();
        rate = width / Double.valueOf(lable_width);
        Log.e("rate", "" + rate);
        Log.e("width", "" + width);
        Log.e("height", "" + (int) (rate * lable_height));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mExSticker.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) (rate * lable_height);
        mExSticker.setLayoutParams(layoutParams);
        mExSticker.setViewHeight(layoutParams.height);
        mExSticker.setPadding(0, 0, 0, 0);
        RelativeLayout.LayoutParams layoutParamsVer = (RelativeLayout.LayoutParams) imgVer.getLayoutParams();
        layoutParamsVer.width = DisplayUtil.dip2px(this,15.0F);
        layoutParamsVer.height = (int) (width / Double.valueOf(lable_width) * lable_height);
        imgVer.setLayoutParams(layoutParamsVer);
        setRadius();
    }

    /**
     * Installs the handles shown on a selected sticker: delete at the top-left, zoom at the
     * bottom-right and rotate at the top-right corner.
     */
    public void setRadius() {
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_delete), BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_zoom), BitmapStickerIcon.RIGHT_BOTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_rotate), BitmapStickerIcon.RIGHT_TOP);
        rotateIcon.setIconEvent(new RotateIconEvent());
        mExSticker.setIcons(Arrays.asList(deleteIcon, zoomIcon, rotateIcon));
    }


    /**
     * Handles the toolbar and size-bar views bound by ButterKnife.
     */
    @OnClick({R.id.ll_print , R.id.ll_save,R.id.iv_back,R.id.size_h ,R.id.size_w,R.id.ly_size})
    public void onClick(View view) {
        File file = null;
        switch (view.getId()) {
            // Tapping the size bar or either size value opens the resize dialog, but only when an
            // image sticker is selected; otherwise a toast is shown.
            case R.id.ly_size:
            case R.id.size_h:
            case R.id.size_w:
                if (mExSticker.getCurrentSticker() == null || (!(mExSticker.getCurrentSticker() instanceof DrawableSticker))) {
                    toast(getString(R.string.minnum));
                    break;
                }
                setSizePop();

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_print:
                // Printing needs at least one sticker or some typed content. Selection and cursor
                // are turned off and the view refreshed before save renders it into the label
                // file. The result arrives as the LABEL_PRINT event, which turns the cursor back
                // on.
                if (mExSticker.getStickers().size() == 0 && TextUtils.isEmpty(mExSticker.getEditContent())) {
                    toast(getString(R.string.notice_intput));

                    return;
                }
                showLoading("");
                mExSticker.setSelect(false);
                mExSticker.setCursorVisible(false);
                mExSticker.refresh();
                file = FileUtil.getLabelFile();
                mExSticker.save(file, "LABEL_PRINT");

                break;
            case R.id.ll_save:
                // Saving a draft needs at least one sticker; typed content alone does not pass
                // this check.
                if (mExSticker.getStickers().size() == 0) {
                    toast(getString(R.string.notice_intput));

                    return;
                }
                saveToDraft(false);

                break;
        }
    }

    /**
     * Saves the current label as a draft in two phases. In the background the draft list and a new
     * draft entry are rebuilt; then the main thread renders the canvas into a file named from the
     * draft's time. The list reaches preferences only in onEvent, once that file exists. isdraft
     * selects the event tag: true leads to LABEL_DRAFT_FINISH, which closes the activity after
     * saving, and false to LABEL_DRAFT, which keeps it open.
     */
    public void saveToDraft(boolean isdraft) {
        new AsyncTask<String, String, Long>() {
            @Override
            protected void onPreExecute() {
                mExSticker.setCursorVisible(false);
                mExSticker.setSelect(false);
                mExSticker.refresh();
                showLoading("请稍后");
            }

            @Override
            protected Long doInBackground(String... data) {
                // Reloads the stored list so drafts matches preferences, then drops the entry
                // whose id equals sticker_id, so this save takes its place.
                if (SPUtil.readObject(Contants.SP_LABEL_DRAFTS) != null && !TextUtils.isEmpty((String) SPUtil.readObject(Contants.SP_LABEL_DRAFTS))) {
                    List<LabelDraft> temp = JSON.parseArray((String) SPUtil.readObject(Contants.SP_LABEL_DRAFTS), LabelDraft.class);
                    drafts.clear();
                    drafts.addAll(temp);
                    for (int i = 0; i < drafts.size(); i++) {
                        if ((sticker_id == drafts.get(i).getId())) {
                            drafts.remove(i);
                        }
                    }
                }
                // The name field reads like "50 * 40mm". Only image stickers are stored, each
                // wrapped together with its draft.
                LabelDraft labelDraft = new LabelDraft(lable_width, lable_height, lable_width + " * " + lable_height + "mm", "");
                for (Sticker s : mExSticker.getStickers()) {
                    if (s instanceof DrawableSticker) {
                        DrawableDraftSticker drawableSticker = new DrawableDraftSticker(labelDraft, s);
                        labelDraft.getDraftStickers().add(drawableSticker);
                    }
                }
                // The current time becomes the new id, and sticker_id remembers it so the next
                // save from this editor replaces this entry. New drafts go to the front of the
                // list.
                labelDraft.setId(System.currentTimeMillis());
                sticker_id = labelDraft.getId();
                drafts.add(0, labelDraft);
                // The value from getTime names the draft image file in onPostExecute.
                return labelDraft.getTime();
            }

            @Override
            protected void onPostExecute(Long timeStamp) {
                if (BrandStickerActivity.this == null) {
                    return;
                }
                // Skips rendering when the activity is already finishing or destroyed; isDestroyed
                // needs API 17, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (BrandStickerActivity.this.isDestroyed() || BrandStickerActivity.this.isFinishing()) {
                        return;
                    }
                }
                File file = FileUtil.getLabelDraftFile(timeStamp);
                if (isdraft) {
                    mExSticker.save(file, "LABEL_DRAFT_FINISH");
                } else {
                    mExSticker.save(file, "LABEL_DRAFT");
                }
            }
        }.execute();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERM_RQST_CODE) {
            int ok = grantResults[0];
        }
    }

    @Override
    public void onBubbleClick(Sticker sticker) {
    }

    @Override
    public void onBubbleCancel() {

    }

    /**
     * Shows the selected sticker's current size in label units: pixels divided by rate, with two
     * decimals. Example: 540 px at rate 5.142857 shows 105.00. String.format uses the default
     * locale, which may write a comma decimal separator, so readers of these fields swap commas
     * for dots before parsing.
     */
    @Override
    public void onStickerClick(Sticker sticker) {
        if(sticker!=null){
            lySize.setVisibility(View.VISIBLE);
            Log.e("onStickerClick",""+sticker.getWidth());
            String width = String.format("%.2f",sticker.getCurrentWidth() / rate);
            String height = String.format("%.2f",sticker.getCurrentHeight() / rate);
            sizeW.setText(width);
            sizeH.setText(height);
        }

    }

    /**
     * Deleting the selected sticker hides the size bar, since no sticker is left to describe.
     */
    @Override
    public void onStickerDelete() {
        Log.e("onStickerDelete","onStickerDelete");
        lySize.setVisibility(View.GONE);

    }

    /**
     * Same conversion as onStickerClick, repeated on each drag so the shown size follows the
     * sticker as it changes.
     */
    @Override
    public void onStickerDrag(Sticker sticker) {
        if(sticker!=null){
            lySize.setVisibility(View.VISIBLE);
            String width = String.format("%.2f",sticker.getCurrentWidth() / rate);
            String height = String.format("%.2f",sticker.getCurrentHeight() / rate);
            Log.e("width",""+width);
            Log.e("height",""+height);
            sizeW.setText(width);
            sizeH.setText(height);

        }
    }

    @Override
    public void onClick() {

    }

    /**
     * Any touch reported by the sticker view hides the size bar; a later click or drag shows it
     * again.
     */
    @Override
    public void onTouch() {
        lySize.setVisibility(View.GONE);
    }

    /**
     * Asks whether to keep the label as a draft. Confirming saves through LABEL_DRAFT_FINISH,
     * which then closes the activity; declining closes it without saving.
     */
    public void showSaveDraftDialog() {
        new MaterialDialog.Builder(this)
                .content(R.string.save_to_draft)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        saveToDraft(true);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .show();

    }

    /**
     * Handles editing commands and save results on the main thread. Image commands act only when
     * the current sticker is a DrawableSticker. Most edits store the new setting on the current
     * sticker and call showPicProperty, which re-renders it from its file.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        File file;
        switch (event.getId()) {
            case "LABEL_PRINT":
                dismissLoading();
                mExSticker.setCursorVisible(true);
                 // The data is the rendered label file. With a paper layout, the label is repeated
                 // to fill a 210 by 297 sheet: columns are 210 / width and rows 297 / height,
                 // using integer division. For example, a 50 by 40 label gives 4 columns and 7
                 // rows, so 28 copies are decoded and merged into one image. That merged file, or
                 // the single label file when there is no layout, goes to the print preview.
                 file = (File) event.getData();
                if (file.exists()) {
                    if(pagerInfo!=null){
                        int row = 210/Integer.valueOf(pagerInfo.getWidth());//一行有几個
                        int line = 297/Integer.valueOf(pagerInfo.getHeigh());//竖着有几个
                        List<Bitmap> bitmaps = new ArrayList<>();
                        for(int i=0;i<row*line;i++){
                            bitmaps.add(BitmapFactory.decodeFile(file.getPath()));
                        }
                        File savaFile = FileUtil.getOtherFile();
                        StickerUtils.saveImageToGallery( savaFile ,BitmapUtil.mergeImages(bitmaps,row,line));
                        Intent intent = new Intent(this, PrePrintNewActivity.class);
                        intent.putExtra("path", savaFile.getAbsolutePath());
                        startActivity(intent);

                    }else{
                        Intent intent = new Intent(this, PrePrintNewActivity.class);
                        intent.putExtra("path", file.getAbsolutePath());
                        startActivity(intent);
                    }
                }
                break;
            case "LABEL_DRAFT_FINISH":
                dismissLoading();
                file = (File) event.getData();
                mExSticker.setCursorVisible(true);
                if (file.exists()) {
                    // The draft list is stored only when the image file exists. If it is missing,
                    // the activity still closes and the stored list stays as it was.
                    SPUtil.saveObject(Contants.SP_LABEL_DRAFTS, JSON.toJSONString(drafts));
                    hava_save = true;
                    toast(getString(R.string.save_sucess));
                    finish();
                } else {
                    finish();
                }
                break;
            case "LABEL_DRAFT":
                dismissLoading();
                mExSticker.setCursorVisible(true);
                file = (File) event.getData();
                if (file.exists()) {
                    // Same storing rule as above, but the editor stays open; on a missing file
                    // nothing is stored and no toast appears.
                    SPUtil.saveObject(Contants.SP_LABEL_DRAFTS, JSON.toJSONString(drafts));
                    hava_save = true;
                    toast(getString(R.string.save_sucess));
                }

                break;
            case "PIC_EDIT":
                if (mExSticker.getCurrentSticker() == null || (!(mExSticker.getCurrentSticker() instanceof DrawableSticker))) {
                    break;
                }
                // Event data is the filter type index that showPicProperty maps to a GPUImage
                // filter, 0 meaning none.
                mExSticker.getCurrentSticker().filter_type = (Integer) event.getData();
                showPicProperty((DrawableSticker) mExSticker.getCurrentSticker());

                break;
            case "PIC_EDIT_LIGHT":
                if (mExSticker.getCurrentSticker() == null || (!(mExSticker.getCurrentSticker() instanceof DrawableSticker))) {
                    break;
                }
                // Event data is a Double; 0 means showPicProperty adds no brightness filter.
                double value = (Double) event.getData();
                mExSticker.getCurrentSticker().brightness = value;
                showPicProperty((DrawableSticker) mExSticker.getCurrentSticker());

                break;
            case "PIC_EDIT_SATURATION":
                if (mExSticker.getCurrentSticker() == null || (!(mExSticker.getCurrentSticker() instanceof DrawableSticker))) {
                    break;
                }
                // Event data is a Double; 0 means showPicProperty adds no saturation filter.
                double value_satutaion = (Double) event.getData();
                mExSticker.getCurrentSticker().saturation = value_satutaion;
                showPicProperty((DrawableSticker) mExSticker.getCurrentSticker());

                break;
            case "PIC_EDIT_CROP":
                if (mExSticker.getCurrentSticker() == null || (!(mExSticker.getCurrentSticker() instanceof DrawableSticker))) {
                    toast(getString(R.string.minnum));
                    break;
                }
                // The crop screen receives the current image path and a formatted start time.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String startTime = simpleDateFormat.format(new Date());

                PicCutActivity.turnToShowPicActivity(this, 0, 0, mExSticker.getCurrentSticker().getPath(), startTime);
                break;
            case "PIC_EDIT_MIRROR":
                if (mExSticker.getCurrentSticker() != null && mExSticker.getCurrentSticker() instanceof DrawableSticker) {
                    // Mirrors by building a new sticker from the same path and width, copying
                    // matrix and filter settings, and flipping its bitmap. The flipped bitmap is
                    // written to a new file that becomes the path, because showPicProperty reloads
                    // from the path; without that file the mirror would be lost when filters are
                    // reapplied.
                    DrawableSticker drawable = new DrawableSticker(mExSticker.getCurrentSticker().getPath(), mExSticker.getCurrentSticker().getWidth(), Sticker.ELE_IMG);
                    drawable.setMatrix(mExSticker.getCurrentSticker().getMatrix());
                    drawable.filter_type = mExSticker.getCurrentSticker().filter_type;
                    drawable.brightness = mExSticker.getCurrentSticker().brightness;
                    drawable.saturation = mExSticker.getCurrentSticker().saturation;
                    Log.e("showPicProperty", "图片类型=" + drawable.filter_type + ",饱和度=" + drawable.brightness + ",亮度=" + drawable.saturation);
                    Bitmap new_bitmap = ((BitmapDrawable) drawable.getDrawable()).getBitmap();
                    new_bitmap = BitmapFlex.createMirrorBitmap(new_bitmap);

                    drawable.setDrawable(new BitmapDrawable(new_bitmap));

                    File savaFile = FileUtil.getOtherFile();
                    StickerUtils.saveImageToGallery(savaFile, new_bitmap);
                    drawable.setPath(savaFile.getPath());
                    mExSticker.replace(drawable);
                    showPicProperty(drawable);
                } else {
                    toast(getString(R.string.minnum));
                }
                break;
            case "PIC_EDIT_ROTETA":
                if (mExSticker.getCurrentSticker() == null || (!(mExSticker.getCurrentSticker() instanceof DrawableSticker))) {
                    toast(getString(R.string.minnum));
                    return;
                }
                // Rotation by 90 degrees is handled by the sticker view itself.
                mExSticker.setRotatAngle90();
                break;
            // Opens the picker. Chosen images return through onActivityResult and come back here
            // as PICTURE_LIST events.
            case "PIC_EDIT_ADD":
                onClickAlbum();
                return;
            case "PICTURE_LIST":
                // Each chosen image becomes a sticker 50 px narrower than the sticker view. It is
                // then reported as clicked, so the size bar shows its size.
                mExSticker.addSticker(new DrawableSticker((String) event.getData(), mExSticker.getStickerView().getWidth() - 50, Sticker.ELE_IMG));
                onStickerClick(mExSticker.getCurrentSticker());

                break;
            case "PIC_EDIT_ENHANCH":
                if (mExSticker.getCurrentSticker() == null || (!(mExSticker.getCurrentSticker() instanceof DrawableSticker))) {
                    toast(getString(R.string.minnum));
                    break;
                }
                // Enhancement toggles on the isEnhanch flag. When off, the image goes through
                // OpenCVTest2Utils with 40.0 and is saved to a new file that becomes the path. The
                // previous path is kept as old path so it can be restored. When on, the sticker is
                // rebuilt from old path, copied to a new file and the flag cleared. Both branches
                // carry the filter settings over for showPicProperty to reapply.
                if (!((DrawableSticker) mExSticker.getCurrentSticker()).isEnhanch()) {
                    DrawableSticker drawable = new DrawableSticker(mExSticker.getCurrentSticker().getPath(), mExSticker.getCurrentSticker().getWidth(), Sticker.ELE_IMG);
                    drawable.filter_type = mExSticker.getCurrentSticker().filter_type;
                    drawable.brightness = mExSticker.getCurrentSticker().brightness;
                    drawable.saturation = mExSticker.getCurrentSticker().saturation;
                    drawable.setEnhanch(true);
                    Bitmap enhancbitmap = ((BitmapDrawable) drawable.getDrawable()).getBitmap();
                    enhancbitmap = OpenCVTest2Utils.bufferedImagePlusBlack(this, enhancbitmap, 40.0);
                    drawable.setDrawable(new BitmapDrawable(enhancbitmap));
                    File savaFile = FileUtil.getOtherFile();
                    StickerUtils.saveImageToGallery(savaFile, enhancbitmap);
                    drawable.setPath(savaFile.getPath());
                    drawable.setOld_path(mExSticker.getCurrentSticker().getPath());
                    mExSticker.replace(drawable);
                    showPicProperty(drawable);

                } else {

                    //恢复原图
                    DrawableSticker drawable = new DrawableSticker(mExSticker.getCurrentSticker().getOld_path(), mExSticker.getCurrentSticker().getWidth(), Sticker.ELE_IMG);
                    drawable.filter_type = mExSticker.getCurrentSticker().filter_type;
                    drawable.brightness = mExSticker.getCurrentSticker().brightness;
                    drawable.saturation = mExSticker.getCurrentSticker().saturation;
                    Bitmap enhancbitmap = ((BitmapDrawable) drawable.getDrawable()).getBitmap();
                    File savaFile = FileUtil.getOtherFile();
                    StickerUtils.saveImageToGallery(savaFile, enhancbitmap);
                    drawable.setPath(savaFile.getPath());
                    drawable.setEnhanch(false);
                    // 重新添加；
                    mExSticker.replace(drawable);
                    showPicProperty(drawable);
                }
                break;
        }
    }

    /**
     * Opens a multi-select picker that offers the camera, allows up to 3 images and remembers no
     * earlier selection; results come back under REQUEST_LIST_CODE.
     */
    public void onClickAlbum() {

        getWindowManager().getDefaultDisplay().getWidth();

        //选择器配置
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确认”图标颜色
                .btnTextColor(Color.BLACK)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#ffffff"))
                // 返回图标ResId
                .backResId(R.drawable.icon_close)
                .title(getString(R.string.img_select))
                .titleColor(Color.BLACK)
                .titleBgColor(Color.parseColor("#ffffff"))
                .needCamera(true)
                .maxNum(3)
                .build();
        // 跳转到图片选择器

        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);

    }

    /**
     * Restores a saved draft: adopts its id as sticker_id, so a later save replaces that entry,
     * then adds each stored sticker in list order.
     */
    public void showDraft(LabelDraft labelDraft) {
        sticker_id = labelDraft.getId();

        for (int i = 0; i < labelDraft.getDraftStickers().size(); i++) {
            DraftSticker draftSticker = labelDraft.getDraftStickers().get(i);

            loadDrawableDraft(draftSticker, i);
        }
    }

    /**
     * 将matrix 等比例缩放
     */
    public float[] matrixToscale(float[] values, double rate) {
        // Multiplies the x and y scale entries (indices 0 and 4) and the translations (2 and 5) of
        // a 3x3 Android matrix value array in place, and returns the same array; skew and
        // perspective entries stay. Example: rate 2 turns scale 1 and translation 10 into 2 and
        // 20. A rate of 0 returns the values unchanged.
        if (rate == 0) {
            return values;
        }
        values[0] = (float) (rate * values[0]);
        values[4] = (float) (rate * values[4]);
        values[2] = (float) (rate * values[2]);
        values[5] = (float) (rate * values[5]);
        return values;
    }

    /**
     * Skips stickers whose path is empty or whose file is gone, so a draft with deleted images
     * still loads the rest. The stored matrix values restore each sticker's position, scale and
     * rotation.
     */
    private void loadDrawableDraft(DraftSticker drawableSticker, int i) {
        if (TextUtils.isEmpty(drawableSticker.getPath())) {
            return;
        }
        File file = new File(drawableSticker.getPath());
        if (!file.exists()) {
            return;
        }
        DrawableSticker drawable = new DrawableSticker(drawableSticker.getPath());
        drawable.getMatrix().setValues(drawableSticker.getMartixValues());
        mExSticker.addDraftSticker(drawable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picked image is compressed with Luban separately. Success posts the compressed
        // file's path and failure posts the original path, so the image is added either way
        // through the PICTURE_LIST event.
        if (requestCode == REQUEST_LIST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
                Luban.with(this)
                        .load(new File(path))                     //传人要压缩的图片
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                                // 压缩开始前调用，启动 loading UI
                                showLoading("");
                            }

                            @Override
                            public void onSuccess(File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                dismissLoading();
                                EventBus.getDefault().post(new EventBusEntity("PICTURE_LIST", file.getPath()));
                            }

                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用
                                dismissLoading();
                                EventBus.getDefault().post(new EventBusEntity("PICTURE_LIST", path));
                            }
                        }).launch();
            }
        }
        // A crop result replaces the current sticker's path, and the sticker is re-rendered with
        // its existing filter, brightness and saturation.
        if (requestCode == REQUEST_PIC_CROP && resultCode == Activity.RESULT_OK && data != null) {
            String path = data.getStringExtra("result");
            mExSticker.getCurrentSticker().setPath(path);
            Log.e("filter_type", mExSticker.getCurrentSticker().filter_type + "");
            Log.e("brightness", mExSticker.getCurrentSticker().brightness + "");
            Log.e("saturation", mExSticker.getCurrentSticker().saturation + "");
            showPicProperty((DrawableSticker) mExSticker.getCurrentSticker());
        }
    }


    /**
     * Re-renders a sticker with its filter, brightness and saturation. The background step builds
     * a fresh sticker from source's path, so filters apply to the stored file rather than an
     * already filtered bitmap and repeated edits don't stack. Matrix, enhancement flag and old
     * path are copied, so the replacement keeps its place and toggle state. On the main thread the
     * result replaces the current sticker, and the loading shown by some callers is dismissed.
     */
    public void showPicProperty(DrawableSticker source) {
        new AsyncTask<String, String, DrawableSticker>() {
            @Override
            protected void onPreExecute() {

            }

            @Override
            protected DrawableSticker doInBackground(String... data) {
                DrawableSticker drawable = new DrawableSticker(source.getPath(), source.getWidth(), Sticker.ELE_IMG);
                drawable.setMatrix(source.getMatrix());
                drawable.filter_type = source.filter_type;
                drawable.brightness = source.brightness;
                drawable.saturation = source.saturation;
                drawable.setEnhanch(source.isEnhanch());
                drawable.setOld_path(source.getOld_path());
                Log.e("showPicProperty", "图片类型=" + drawable.filter_type + ",饱和度=" + drawable.brightness + ",亮度=" + drawable.saturation);
                Bitmap new_bitmap = ((BitmapDrawable) drawable.getDrawable()).getBitmap();
                GPUImageFilterGroup mGPUImageFilterGroup = new GPUImageFilterGroup();
                GPUImage mGPUImage = new GPUImage(BrandStickerActivity.this);
                mGPUImage.setImage(new_bitmap);
                // Types 1 to 8 each add one GPUImage style filter and 0 adds none; any other value
                // keeps the copied type and adds no style filter.
                switch (source.filter_type) {
                    case 1:
                        Log.e("灰度", "1");
                        drawable.filter_type = 1;
                        mGPUImageFilterGroup.addFilter(new GPUImageGrayscaleFilter());
                        break;
                    case 2:
                        Log.e("卡通", "2");
                        drawable.filter_type = 2;
                        mGPUImageFilterGroup.addFilter(new GPUImageSmoothToonFilter());
                        break;
                    case 3:
                        Log.e("水墨", "3");
                        drawable.filter_type = 3;
                        mGPUImageFilterGroup.addFilter(new GPUImageKuwaharaFilter());
                        break;
                    case 4:
                        Log.e("浮雕", "4");
                        drawable.filter_type = 4;
                        mGPUImageFilterGroup.addFilter(new GPUImageEmbossFilter());
                        break;
                    case 5:
                        Log.e("素描", "5");
                        drawable.filter_type = 5;
                        mGPUImageFilterGroup.addFilter(new GPUImageSketchFilter());
                        break;
                    case 6:
                        Log.e("网状", "6");
                        drawable.filter_type = 6;
                        mGPUImageFilterGroup.addFilter(new GPUImageCrosshatchFilter());
                        break;
                    case 7:
                        Log.e("点染", "7");
                        drawable.filter_type = 7;
                        mGPUImageFilterGroup.addFilter(new GPUImageHalftoneFilter());
                        break;
                    case 8:
                        Log.e("单色", "8");
                        drawable.filter_type = 8;
                        mGPUImageFilterGroup.addFilter(new GPUImageMonochromeFilter());
                        break;
                    case 0:
                        Log.e("原图", "0");
                        drawable.filter_type = 0;
                        break;
                }
                // Brightness and saturation filters follow the style filter and are added only
                // when nonzero, so 0 leaves the styled image as it is.
                if (source.brightness != 0) {
                    mGPUImageFilterGroup.addFilter(new GPUImageBrightnessFilter((float) source.brightness));
                }
                if (source.saturation != 0) {
                    mGPUImageFilterGroup.addFilter(new GPUImageSaturationFilter((float) source.saturation));
                }

                // The group is applied to the bitmap loaded from the path, producing a new bitmap
                // for the replacement sticker.
                mGPUImage.setFilter(mGPUImageFilterGroup);
                Bitmap initImage = mGPUImage.getBitmapWithFilterApplied();
                drawable.setDrawable(new BitmapDrawable(initImage));
                return drawable;

            }

            @Override
            protected void onPostExecute(DrawableSticker sticker) {

                mExSticker.replace(sticker);
                dismissLoading();
            }
        }.execute();

    }
    /**
     * Resize dialog, kept as a field so the button listeners created in setSizePop can dismiss it.
     */
    private AlertDialog addDialog;
    private AlertDialog.Builder addDialogBuild;
    /**
     * Builds a new resize dialog on each call. The fields start with the sizes shown in the size
     * bar and accept only digits from the keyboard. Editing the width recomputes the height to
     * keep the aspect ratio. Confirming converts both values to pixels with rate and swaps in a
     * new sticker of that size.
     */
    private void setSizePop() {
        addDialogBuild = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_imgsize, null);
        TextView comfirm = (TextView) view.findViewById(R.id.comfirm);
        TextView cancle = (TextView) view.findViewById(R.id.cancle);
        EditText width_tv = (EditText) view.findViewById(R.id.edit_width);
        EditText height_tv = (EditText) view.findViewById(R.id.edit_height);
        width_tv.setText(sizeW.getText());
        width_tv.setSelection(width_tv.getText().length());
        height_tv.setText(sizeH.getText());
        height_tv.setSelection(height_tv.getText().length());
        width_tv.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        height_tv.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        width_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The local rate is old shown width over new width, and the height is divided by
                // it and truncated. Example: shown 105.00 by 70.00 and typing 210 gives 0.5 and a
                // height of 140.
                if (!TextUtils.isEmpty(s.toString())) {
                    double rate = 1;
                    rate = Double.valueOf(sizeW.getText().toString().replace(',', '.')) / Double.valueOf(width_tv.getText().toString().replace(',', '.'));
                    double hig = Double.valueOf(sizeH.getText().toString().replace(',', '.')) / rate;
                    height_tv.setText(""+(int)hig);
                }

            }


        });

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before validation, so empty input closes it and only a toast
                // remains.
                addDialog.dismiss();
                if (TextUtils.isEmpty(width_tv.getText())) {
                    toast(getString(R.string.notice_intput));
                    return;
                }
                if (TextUtils.isEmpty(height_tv.getText())) {
                    toast(getString(R.string.notice_intput));
                    return;
                }
                // Converts the typed label units to pixels with the field rate: 210 at rate
                // 5.142857 gives 1080 px. A zero result in either value ends here without changing
                // the sticker.
                int width = (int) (Float.valueOf(width_tv.getText().toString().replace(',', '.')) * rate);
                int height = (int) (Float.valueOf(height_tv.getText().toString().replace(',', '.')) * rate);
                if(width==0||height==0){
                    return;
                }
                // The selected sticker is removed and re-added from the same file at the new pixel
                // size. The size bar then shows the typed values.
                String oidPath = mExSticker.getCurrentSticker().getPath();

                mExSticker.removeCurrentSticker();
                DrawableSticker drawable = new DrawableSticker(oidPath, width, height, Sticker.ELE_IMG);
                mExSticker.addDraftSticker(drawable);
                lySize.setVisibility(View.VISIBLE);
                sizeW.setText(""+width_tv.getText().toString());
                sizeH.setText(""+height_tv.getText().toString());


            }

        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDialog.dismiss();
            }
        });
        addDialogBuild.setView(view);
        addDialogBuild.setCancelable(true);

        addDialog = addDialogBuild.show();
    }

    /**
     * Looks up the views by id; onCreate calls this first because the pager, listeners and sizing
     * need these references.
     */
    private void initView() {
        mExSticker = (XybExNoScrollSticker) findViewById(R.id.exsticker);
        llMain = (LinearLayout) findViewById(R.id.ll_main);
        mVpTool = (ContentViewPager) findViewById(R.id.vp_tool);
        imgVer = (ImageView) findViewById(R.id.img_ver);
        sizeW = (TextView) findViewById(R.id.size_w);
        sizeH = (TextView) findViewById(R.id.size_h);
        lySize = (LinearLayout) findViewById(R.id.ly_size);
        lableSzie = (TextView) findViewById(R.id.lable_size);
        imgHor = (ImageView) findViewById(R.id.img_hor);
    }
}
