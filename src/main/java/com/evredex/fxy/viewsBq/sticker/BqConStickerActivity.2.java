package com.evredex.fxy.viewsBq.sticker;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.DraftSticker;
import com.evredex.fxy.model.DrawableDraftSticker;
import com.evredex.fxy.model.LabelDraft;
import com.evredex.fxy.model.TextDraftSticker;
import com.evredex.fxy.model.Ttf;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.sticker.TextStoreActivity;
import com.evredex.fxy.viewsBq.BqPrePrintActivity;
import com.evredex.fxy.viewsBq.sticker.adpter.TypefaceAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.xiaopo.flying.exsticker.HorizontalExSticker;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.HorizontalIconEvent;
import com.xiaopo.flying.sticker.RotateIconEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * Sticker editor for labels: sizing the label view, restoring saved and networked
 * drafts onto the sticker canvas, scaling matrices, and handling bus events for
 * stickers, fonts and saving.
 */
public class BqConStickerActivity extends BaseActivity implements HorizontalExSticker.OnBubbleClickLisener, HorizontalExSticker.OnStickerClickLisener, HorizontalExSticker.OnStickerRotationLisener {
    @BindView(R.id.rv_typeface)
    RecyclerView mRvTypeface;
    @BindView(R.id.exsticker)
    HorizontalExSticker mExSticker;
    @BindView(R.id.lable_back)
    View lableBack;
    @BindView(R.id.lable_back_xx)
    View lableBackXx;
    private List<LabelDraft> drafts;
    private int sticker_width = 0;
    private int sticker_height = 0;
    private int width_space;
    private double screen_width = 0;
    private double screen_height = 0;
    private double mRate;
    private int height;
    private boolean hava_save;
    TextSticker finalsticker;
    TypefaceAdapter ttfAdapter;
    List<Ttf> ttfs = new ArrayList<>();
    private int tts_position;
    /*label*/
    private LabelDraft preDrafts;
    private LabelDraft post_draft;
    private boolean mLockWidht;

    /**
     * Sizes the label preview to the fixed view height, keeping the sticker aspect by whole-number
     * ratio. The outer frame is 30dp larger in each direction. The sticker icons are then
     * reinstalled.
     */
    public void notifyLabelView() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lableBack.getLayoutParams();
        // Both operands are int, so the ratio is truncated before it is stored in the double:
        // height 600 and sticker_height 400 give 1, not 1.5. sticker_height must be non-zero here,
        // or this throws ArithmeticException.
        mRate = height / sticker_height;
        // The cast binds to mRate alone, so the width is the truncated ratio times sticker_width,
        // e.g. 1 * 300 = 300.
        params.width = (int) mRate * sticker_width;
        params.height = height;
        Log.e(" params.width ", "" + params.width);
        Log.e(" params.height ", "" + params.height);
        lableBack.setLayoutParams(params);

        RelativeLayout.LayoutParams params_xx = (RelativeLayout.LayoutParams) lableBackXx.getLayoutParams();
        params_xx.width = params.width + DisplayUtil.dip2px(this, 30);
        params_xx.height = params.height + DisplayUtil.dip2px(this, 30);
        lableBackXx.setLayoutParams(params_xx);

        mExSticker.setViewHeight((int) screen_height - 50, height);
        mExSticker.setViewWidth(params.width);
        Log.e("rate", "" + mRate);
        Log.e(" params.width", "" + params.width);
        setRadius();
    }


    /**
     * Installs the four corner controls (delete, zoom, rotate, horizontal), replacing any icon set
     * already on the view.
     */
    public void setRadius() {

        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.icon_sticker_delete),
                0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon rihgtIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.icon_sticker_zoom),
                3);
        rihgtIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.icon_sticker_rotate),
                1);
        rotateIcon.setIconEvent(new RotateIconEvent());

        BitmapStickerIcon raghtIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.icon_sticker_rihgt),
                5);
        raghtIcon.setIconEvent(new HorizontalIconEvent());

        mExSticker.setIcons(Arrays.asList(deleteIcon, rihgtIcon, rotateIcon, raghtIcon));
    }


    /**
     * Replaces every sticker on the canvas with the draft's contents and marks the state as saved.
     * Drawable entries with a path are images. Entries without a path are rebuilt as shapes from
     * fill, stroke width and radius.
     */
    public void showDraft(LabelDraft draftData) {

        hava_save = true;
        Log.e("draft", JSON.toJSONString(draftData));
        mExSticker.getStickers().clear();
        mLockWidht = draftData.isLock_width();
        sticker_width = draftData.getLable_width();

        // getDraftStickers() must not be null. An empty list leaves the canvas empty.
        for (DraftSticker tempsticker : draftData.getDraftStickers()) {

            if (tempsticker instanceof DrawableDraftSticker) {
                if (!TextUtils.isEmpty(tempsticker.getPath())) {
                    DrawableSticker sticker_item = new DrawableSticker(tempsticker.getPath(), Sticker.ELE_LOGO);
                    sticker_item.getMatrix().setValues(tempsticker.getMartixValues());
                    sticker_item.setTyep(tempsticker.getType());
                    sticker_item.setCode(((DrawableDraftSticker) tempsticker).getCode());
                    sticker_item.setCode_type(((DrawableDraftSticker) tempsticker).getCode_type());
                    sticker_item.setCode_location(((DrawableDraftSticker) tempsticker).getCode_location());
                    mExSticker.addDraftSticker(sticker_item);
                } else {
                    DrawableSticker sticker_item = new DrawableSticker(tempsticker.getType(), tempsticker.is_fill(), tempsticker.getPainWidth(), tempsticker.getRadius());
                    sticker_item.getMatrix().setValues(tempsticker.getMartixValues());
                    mExSticker.addDraftSticker(sticker_item);
                }

            } else if (tempsticker instanceof TextDraftSticker) {

                TextDraftSticker text = (TextDraftSticker) tempsticker;
                TextSticker text_item = new TextSticker(getApplicationContext(), text.getType());
                text_item.setText(text.getEditContent());
                text_item.setMaxTextSize(text.getTextSize());
                text_item.setFontBold(text.isTextBold());
                text_item.setTextAlign(text.getTextGravity());
                text_item.setScaleTextWidth(text.getWidth());
                // Italic is stored as a number; only an exact -0.5f switches it on.
                if (text.getTextItalic() == -0.5f) {
                    text_item.setFontItalic(true);
                }
                // Zero means the value was never set, so the sticker keeps its default spacing.
                if (text.getLetter_spacing() != 0) {
                    text_item.setLetterSpacing(text.getLetter_spacing());
                }
                if (text.getLine_spacing() != 0) {
                    text_item.setLineSpacing(0, text.getLine_spacing());
                }

                // A font file missing from disk is skipped silently, and the text falls back to
                // the default typeface.
                if (!TextUtils.isEmpty(text.getTextTypefacePath())) {
                    Log.e("getTextTypefacePath()", text.getTextTypefacePath());
                    File file = new File(text.getTextTypefacePath());
                    if (file.exists()) {
                        Typeface typeface = Typeface.createFromFile(text.getTextTypefacePath());
                        text_item.setTextTypefacePath(text.getTextTypefacePath());
                        text_item.setTextTypefaceId(text.getTextTypefaceId());
                        text_item.setTextTypefaceUrl(text.getTextTypefaceUrl());
                        text_item.setTypeface(typeface);
                    }
                }
                // resizeText runs before the saved matrix is applied so the restored transform is
                // not overwritten by the resize.
                text_item.resizeText();
                text_item.getMatrix().setValues(tempsticker.getMartixValues());
                mExSticker.addDraftSticker(text_item);
            }

        }


    }


    public void showDraftNet(LabelDraft draftData) {
        Log.e("draft", JSON.toJSONString(draftData));
        screen_width = getResources().getDisplayMetrics().widthPixels - width_space;
        // Converts a draft laid out at one screen width to this screen. With sticker_width 300 and
        // screen_width 600, rate_ori is 0.5, and a draft scale of 0.8 gives now_scale 1.6. If
        // sticker_width is 0, rate_ori is 0 and now_scale becomes infinite.
        Double rate_ori = Double.valueOf(sticker_width) / Double.valueOf(screen_width);
        double now_scale = Double.valueOf(draftData.getScale() / rate_ori);
        Log.e("now_scale", "" + now_scale);


        mExSticker.getStickers().clear();
        for (DraftSticker tempsticker : draftData.getDraftStickers()) {

            if (!TextUtils.isEmpty(tempsticker.getPath())) {

                // The cache file is named by sticker id, the same name the download below writes.
                // A later load therefore finds it and skips the network.
                String localpath = Contants.PATH_NET_LABEL + "/" + tempsticker.getSticker_id();
                File file_sticker = new File(localpath);
                if (file_sticker.exists()) {
                    DrawableSticker sticker_item = new DrawableSticker(localpath, Sticker.ELE_LOGO);
                    sticker_item.getMatrix().setValues(matrixToscale(tempsticker.getMartixValues(), now_scale));
                    mExSticker.addDraftSticker(sticker_item);
                } else {
                    // Downloaded stickers are added when their callback fires, after the
                    // synchronous loop, so their stacking order can differ from the draft order.
                    OkGo.<File>get(tempsticker.getPath()).tag(this)
                            .execute(new FileCallback(Contants.PATH_NET_LABEL, "" + tempsticker.getSticker_id()) {
                                @Override
                                public void onSuccess(final Response<File> response) {
                                    tempsticker.setPath(Contants.PATH_NET_LABEL + "/" + tempsticker.getSticker_id());
                                    DrawableSticker sticker_item = new DrawableSticker(tempsticker.getPath(), Sticker.ELE_LOGO);
                                    sticker_item.getMatrix().setValues(matrixToscale(tempsticker.getMartixValues(), now_scale));
                                    mExSticker.addDraftSticker(sticker_item);
                                }
                            });

                }


            } else {
                TextSticker text_item = new TextSticker(getApplicationContext(), tempsticker.getType());
                text_item.setText(tempsticker.getEditContent());
                text_item.setMaxTextSize(tempsticker.getTextSize());
                text_item.setFontBold(tempsticker.isTextBold());
                text_item.setScaleTextWidth(tempsticker.getWidth());
                text_item.setTextAlign(tempsticker.getTextGravity());
                if (tempsticker.getTextItalic() == -0.5f) {
                    text_item.setFontItalic(true);
                }
                if (tempsticker.getLetter_spacing() != 0) {
                    text_item.setLetterSpacing(tempsticker.getLetter_spacing());
                }
                if (tempsticker.getLine_spacing() != 0) {
                    text_item.setLineSpacing(0, tempsticker.getLine_spacing());
                }

                if (!TextUtils.isEmpty(tempsticker.getTextTypefacePath())) {
                    Log.e("getTextTypefacePath()", tempsticker.getTextTypefacePath());
                    File file = new File(tempsticker.getTextTypefacePath());
                    if (file.exists()) {
                        Typeface typeface = Typeface.createFromFile(tempsticker.getTextTypefacePath());
                        text_item.setTextTypefacePath(tempsticker.getTextTypefacePath());
                        text_item.setTextTypefaceId(tempsticker.getTextTypefaceId());
                        text_item.setTextTypefaceUrl(tempsticker.getTextTypefaceUrl());
                        text_item.setTypeface(typeface);
                    }
                }

                text_item.resizeText();
                text_item.getMatrix().setValues(tempsticker.getMartixValues());

                // This scales the draft's own array, so restoring the same LabelDraft twice
                // compounds the scale.
                text_item.getMatrix().setValues(matrixToscale(tempsticker.getMartixValues(), now_scale));
                mExSticker.addDraftSticker(text_item);
            }

        }


    }

    /**
     * Scales a 3x3 Matrix value array in place and returns the same array, so the caller's draft
     * values are changed too. Indices 0 and 4 are the X and Y scale, 2 and 5 the X and Y
     * translation. The skew entries 1 and 3 and the perspective row are left as they are. Example:
     * scale 1.5 turns values[0]=1, values[2]=100 into 1.5 and 150.
     */
    public float[] matrixToscale(float[] values, double scale) {

        values[0] = (float) (values[0] * scale);
        values[4] = (float) (values[4] * scale);

        values[2] = (float) (values[2] * scale);
        values[5] = (float) (values[5] * scale);

        return values;
    }


    /**
     * Runs on the main thread, so the view and adapter can be touched directly. Events that add
     * content clear hava_save to mark unsaved changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "ADD_EMOJI":
                hava_save = false;
                if (!TextUtils.isEmpty((String) event.getData())) {
                    Log.e("add", Contants.PATH_STICKER_EMOJI + File.separator + (String) event.getData());
                    // Emojis are sized to a third of the screen width. Even when the name is
                    // empty, the current sticker is still passed to onStickerClick and may be
                    // null.
                    mExSticker.addSticker(new DrawableSticker(Contants.PATH_STICKER_EMOJI + File.separator + (String) event.getData(), (int) screen_width / 3.0F), mLockWidht);
                }

                onStickerClick(mExSticker.getCurrentSticker());

                break;
            case "ADD_GRAFFITI":
                hava_save = false;
                mExSticker.addSticker(new DrawableSticker((String) event.getData(), (int) screen_width / 3, 0), mLockWidht);
                break;
            case "SELECTED_FH":

                hava_save = false;
                Log.e("SELECTED_FH", (String) event.getData());
                mExSticker.addSticker(new DrawableSticker((String) event.getData(), (int) screen_width / 4, 0), mLockWidht);

                break;
            case "REFRESH_WIDHT":
                refreshWidth();
                break;
            case "LABEL_DRAFT":
                dismissLoading();
                // Unlike LABEL_DRAFT_POST, these cases expect a non-null File, or they throw a
                // NullPointerException.
                File file = (File) event.getData();
                if (file.exists()) {
                    hava_save = true;
                    // The drafts list is persisted only once the label image file exists.
                    SPUtil.saveObject(Contants.BQ_SP_LABEL_DRAFTS, drafts);
                    toast("保存成功");

                } else {
                    toast("保存失败");
                }
                break;

            case "LABEL_DRAFT_FINISH":
                dismissLoading();
                File file1 = (File) event.getData();
                if (file1.exists()) {
                    SPUtil.saveObject(Contants.BQ_SP_LABEL_DRAFTS, drafts);
                    toast("保存成功");
                    finish();
                } else {
                    toast("保存失败");
                }
                break;

            case "LABEL_DRAFT_POST":
                dismissLoading();
                File file_post = (File) event.getData();
                if (file_post != null && file_post.exists()) {

                    // The draft travels as JSON and the rendered image as a file path.
                    jumpToOtherActivity(new Intent(this, PushActivity.class).putExtra("label_draft", JSON.toJSONString(post_draft))
                            .putExtra("pager_type", "2").putExtra("lable_img", file_post.getPath()), false);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                        }
                    });

                }
                break;
            case "LABEL_PRINT":
                dismissLoading();
                File file_print = (File) event.getData();
                if (file_print.exists()) {
                    Intent intent = new Intent(this, BqPrePrintActivity.class);
                    // putExtra with a LabelDraft requires it to be Serializable or Parcelable.
                    intent.putExtra("lable_drafts", preDrafts);
                    intent.putExtra("lable_print", true);
                    intent.putExtra("path", file_print.getPath());
                    intent.putExtra("lable_type", 2);
                    startActivity(intent);
                } else {
                    toast("打印失败");
                }
                break;


            case "PICTURE_LIST":
                hava_save = false;
                // This path does not pass mLockWidht, unlike the other add cases.
                mExSticker.addSticker(new DrawableSticker((String) event.getData(), (int) screen_width / 4, 0));
                break;


            case "REFRESH_TEXTSTORE":

                // When nothing is stored, a two-entry list is used, with the default font first
                // and the text-store entry second.
                ttfs = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);

                if (ttfs == null) {
                    ttfs = new ArrayList<>();
                    Ttf defo = new Ttf();
                    defo.setName(getString(R.string.bq_sticker18));//g默认
                    defo.setSelect(true);
                    ttfs.add(defo);

                    Ttf user_add = new Ttf();
                    user_add.setName(getString(R.string.bq_sticker19));//g从文字管理内选择
                    user_add.setSelect(false);
                    ttfs.add(user_add);
                }

                for (int i = 0; i < ttfs.size(); i++) {
                    ttfs.get(i).setSelect(false);
                }

                // tts_position must index the reloaded list, or this throws
                // IndexOutOfBoundsException.
                ttfs.get(tts_position).setSelect(true);
                Log.e("ttfs", JSON.toJSONString(ttfs));

                // The adapter and click listener are rebuilt on every refresh.
                ttfAdapter = new TypefaceAdapter(ttfs);
                ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                        // All selections are cleared first, so choosing the text-store entry
                        // leaves no item selected.
                        for (int i = 0; i < ttfs.size(); i++) {
                            ttfs.get(i).setSelect(false);
                        }
                        // Entries are told apart by display name, so both string resources must
                        // match the names in the list.
                        if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.bq_sticker18))) {
                            tts_position = position;
                            ttfs.get(position).setSelect(true);

                            EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));

                        } else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.bq_sticker19))) {

                            jumpToOtherActivity(new Intent(BqConStickerActivity.this, TextStoreActivity.class), false);

                        } else {
                            tts_position = position;

                            ttfs.get(position).setSelect(true);

                            // Font files are cached by font id. FileCallback below writes to the
                            // same directory and name, so needPath is valid after download.
                            String needPath = Contants.PATH_STICKER_TTF_FILE + File.separator + ttfs.get(position).getId();
                            File file_temp = new File(needPath);
                            if (file_temp.exists()) {
                                Typeface typeface = Typeface.createFromFile(needPath);


                                // finalsticker must be set before a font is picked, or this throws
                                // a NullPointerException.
                                finalsticker.setTextTypefacePath(needPath);
                                finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                finalsticker.setTextTypefaceId("" + ttfs.get(position).getId());
                                finalsticker.setTypeface(typeface);
                                finalsticker.resizeText();
                                mExSticker.replace(finalsticker);

                            } else {
                                showLoading("请稍后。。。");
                                Log.e("getFile_ttf()", ttfs.get(position).getFile_ttf());
                                OkGo.<File>get(ttfs.get(position).getFile_ttf()).tag(this)
                                        .execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, "" + ttfs.get(position).getId()) {
                                            @Override
                                            public void onSuccess(final Response<File> response) {
                                                if (BqConStickerActivity.this == null)
                                                    return;
                                                // The download can finish after the screen has
                                                // closed. The API 17 check guards isDestroyed, which
                                                // needs that level.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                                    if (isDestroyed() || isFinishing()) return;
                                                }

                                                Typeface typeface = Typeface.createFromFile(needPath);


                                                finalsticker.setTextTypefacePath(needPath);
                                                finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                                finalsticker.setTextTypefaceId("" + ttfs.get(position).getId());
                                                finalsticker.setTypeface(typeface);
                                                finalsticker.resizeText();
                                                mExSticker.replace(finalsticker);
                                                ttfAdapter.notifyDataSetChanged();
                                                dismissLoading();


                                            }
                                        });

                            }

                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                mRvTypeface.setLayoutManager(new GridLayoutManager(this, 2));
                mRvTypeface.setAdapter(ttfAdapter);

                break;

            case "NO_TYPEFACE":

                // A selected text sticker loses its font immediately. Otherwise the view-level
                // typeface path is cleared.
                if (mExSticker.getCurrentSticker() != null && mExSticker.getCurrentSticker() instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) mExSticker.getCurrentSticker();
                    textSticker.setTextTypefacePath("");
                    textSticker.setTypeface(null);
                    textSticker.resizeText();
                    mExSticker.refresh();

                } else {
                    mExSticker.setTypefacePath("");
                }


                break;
        }


    }
}
