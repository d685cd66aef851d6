package com.evredex.fxy.viewsBq.sticker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.BQBKdataBo;
import com.evredex.fxy.model.DrawableDraftSticker;
import com.evredex.fxy.model.LabelDraft;
import com.evredex.fxy.model.TextDraftSticker;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.xiaopo.flying.exsticker.HorizontalExSticker;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 多元素贴纸
 */
public class BqConStickerActivity extends BaseActivity implements HorizontalExSticker.OnBubbleClickLisener,
         HorizontalExSticker.OnStickerClickLisener,
        HorizontalExSticker.OnStickerRotationLisener {

    @BindView(R.id.operate_ly)
    LinearLayout operateLy;

    @BindView(R.id.exsticker)
    HorizontalExSticker mExSticker;
    @BindView(R.id.btn_rotate)
    ImageView btnRotate;
    @BindView(R.id.btn_addsize)
    ImageView btnAddsize;
    @BindView(R.id.btn_reducesize)
    ImageView btnReducesize;
    @BindView(R.id.iv_move_up)
    ImageView ivMoveUp;
    @BindView(R.id.iv_move_down)
    ImageView ivMoveDown;
    @BindView(R.id.btn_rotatescreen)
    ImageView btnRotatescreen;
    @BindView(R.id.btn_templet_ly)
    TextView btnTempletLy;
    @BindView(R.id.text_edit)
    EditText editTv;

    //编辑框选择框
    @BindView(R.id.ll_font)
    LinearLayout ll_font;
    @BindView(R.id.ll_align)
    LinearLayout ll_align;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.iv_zt)
    ImageView iv_zt;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.iv_dq)
    ImageView iv_dq;
    @BindView(R.id.lable_back_xx)
    View lableBackXx;
    @BindView(R.id.lable_back)
    View lableBack;

    /**
     * The last selected text or time-text sticker; used for the rotate-screen icon.
     */
    TextSticker finalsticker;
    private double screen_width = 0;
    private int sticker_width = 0, sticker_height = 0;
    private int height;
    public String sticker_name = "";
    private List<LabelDraft> drafts;

    /**
     * Pixels per unit of sticker_width; width and post height are scaled by it.
     */
    private double mRate;
    private LabelDraft post_draft;
    private LabelDraft preDrafts;
    /**
     * When true, refreshWidth leaves the label size unchanged; the flag is also stored in saved
     * drafts.
     */
    private boolean mLockWidht;

    private List<BQBKdataBo> bk_list = new ArrayList<>();
    private List<Fragment> bk_fragments = new ArrayList<>();
    private List<BQBKdataBo> fh_list = new ArrayList<>();
    private List<Fragment> fh_fragments = new ArrayList<>();


    @Override
    public void onClick() {

    }

    /**
     * Snapshots the current stickers into a new LabelDraft, inserts it at the head of the stored
     * draft list, then renders it to a file named by the draft's time. The finish flag only
     * selects the event tag passed to the save.
     */
    public void saveToDraft(final boolean finish, final String sticker_name) {
        new AsyncTask<String, String, Long>() {
            @Override
            protected void onPreExecute() {
                // Clears selection and guide lines and redraws before saving, so the sticker view
                // is drawn without them.
                mExSticker.setSelect(false);
                mExSticker.allLineGone(View.GONE);
                mExSticker.refresh();
                showLoading("请稍后");
            }

            @Override
            protected Long doInBackground(String... params) {
                // A missing stored list starts a fresh one.
                drafts = (List<LabelDraft>) SPUtil.readObject(Contants.BQ_SP_LABEL_DRAFTS);
                if (drafts == null) {
                    drafts = new ArrayList<>();
                }
                LabelDraft labelDraft = new LabelDraft(sticker_width, sticker_height, sticker_name,"1");
                // Only DrawableSticker and TextSticker are recorded; any other Sticker type is
                // left out of the draft. Image stickers copy their size explicitly; text stickers
                // do not.
                for (Sticker s : mExSticker.getStickers()) {
                    if (s instanceof DrawableSticker) {
                        DrawableDraftSticker drawableDraftSticker = new DrawableDraftSticker(labelDraft, s);
                        drawableDraftSticker.setWidth(s.getWidth());
                        drawableDraftSticker.setHeight(s.getHeight());
                        labelDraft.getDraftStickers().add(drawableDraftSticker);
                    } else if (s instanceof TextSticker) {
                        TextDraftSticker drawableDraftSticker = new TextDraftSticker(labelDraft, s);
                        labelDraft.getDraftStickers().add(drawableDraftSticker);
                    }
                }
                labelDraft.setPager_type("2");
                labelDraft.setLock_width(mLockWidht);
                // Index 0 keeps the newest draft first.
                drafts.add(0, labelDraft);
                Log.e("result", JSON.toJSONString(labelDraft));
                // The draft time becomes the key for the output file.
                return labelDraft.getTime();
            }

            @Override
            protected void onPostExecute(Long time) {
                if (BqConStickerActivity.this == null) {
                    return;
                }
                // isDestroyed needs API 17; below that, only the null check runs.
                if (Build.VERSION.SDK_INT >= 17) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                }
                File file = FileUtil.getLabelDraftFile(time);
                if (finish) {
                    // The render size comes from lableBack's current layout size, so refreshWidth
                    // must have run for it to match the label.
                    mExSticker.saveConSticker(file, lableBack.getWidth(), lableBack.getHeight(), "LABEL_DRAFT_FINISH");
                } else {
                    mExSticker.saveConSticker(file, lableBack.getWidth(), lableBack.getHeight(), "LABEL_DRAFT");
                }
            }
        }.execute();
    }


    /**
     * Same snapshot as saveToDraft, but kept only in preDrafts rather than added to the draft
     * list, and saved with the LABEL_PRINT tag.
     */
    public void preLable() {
        new AsyncTask<String, String, Long>() {

            @Override
            protected void onPreExecute() {
                mExSticker.setSelect(false);
                mExSticker.allLineGone(View.GONE);
                mExSticker.refresh();
                showLoading("请稍后");
            }

            @Override
            protected Long doInBackground(String... params) {
                preDrafts = new LabelDraft(sticker_width, sticker_height, sticker_name, "1");
                for (Sticker s : mExSticker.getStickers()) {
                    if (s instanceof DrawableSticker) {
                        DrawableDraftSticker drawableDraftSticker = new DrawableDraftSticker(preDrafts, s);
                        drawableDraftSticker.setWidth(s.getWidth());
                        drawableDraftSticker.setHeight(s.getHeight());
                        preDrafts.getDraftStickers().add(drawableDraftSticker);
                    } else if (s instanceof TextSticker) {
                        TextDraftSticker drawableDraftSticker = new TextDraftSticker(preDrafts, s);
                        preDrafts.getDraftStickers().add(drawableDraftSticker);
                    }
                }
                preDrafts.setPager_type("2");
                preDrafts.setLock_width(mLockWidht);
                return preDrafts.getTime();
            }

            @Override
            protected void onPostExecute(Long time) {
                if (BqConStickerActivity.this == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= 17) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                }
                File file = FileUtil.getLabelDraftFile(time);
                mExSticker.saveConSticker(file, lableBack.getWidth(), lableBack.getHeight(), "LABEL_PRINT");
            }
        }.execute();
    }


    /**
     * Builds a draft with a width-to-screen scale and saves it with the LABEL_DRAFT_POST tag;
     * guide lines are not hidden here.
     */
    @SuppressLint("StaticFieldLeak")
    public void postDraft() {

        new AsyncTask<String, String, Long>() {


            @Override
            protected void onPreExecute() {
                mExSticker.setSelect(false);
                mExSticker.refresh();
                showLoading("上传中");
            }

            @Override
            protected Long doInBackground(String... params) {
                post_draft = new LabelDraft(sticker_width, sticker_height, sticker_name, "1");
                for (Sticker s : mExSticker.getStickers()) {
                    if (s instanceof DrawableSticker) {
                        DrawableDraftSticker drawableDraftSticker = new DrawableDraftSticker(post_draft, s);
                        drawableDraftSticker.setWidth(s.getWidth());
                        drawableDraftSticker.setHeight(s.getHeight());
                        post_draft.getDraftStickers().add(drawableDraftSticker);
                    } else if (s instanceof TextSticker) {
                        TextDraftSticker drawableDraftSticker = new TextDraftSticker(post_draft, s);
                        post_draft.getDraftStickers().add(drawableDraftSticker);
                    }
                }
                // screen_width is a double, so this is floating division, e.g. 50 / 1080 ≈ 0.046;
                // while screen_width is still 0 the scale becomes Infinity.
                post_draft.setScale(sticker_width / screen_width);
                return post_draft.getTime();
            }

            @Override
            protected void onPostExecute(Long time) {
                if (BqConStickerActivity.this == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= 17) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                }
                dismissLoading();
                File file = FileUtil.getLabelDraftFile(time);
                // Height is passed in pixels, sticker_height scaled by mRate and truncated.
                mExSticker.save(file, mExSticker.getBackRUL(), (int) (sticker_height * mRate), "LABEL_DRAFT_POST");
            }
        }.execute();
    }

    /**
     * Cleared by every edit callback; onBackPressed checks it before leaving.
     */
    private boolean hava_save;

    @Override
    public void onBubbleClick(Sticker sticker) {
        // Cleared before the null check, so even a null bubble click marks the label as unsaved.
        hava_save = false;
        if (sticker==null){
            return;
        }
        // Locked stickers are deselected and never open an editor.
        if (sticker.is_lock()) {
            mExSticker.setSelect(false);
            return;
        }
        // Repeated taps caught by the ClickUtils throttle are dropped.
        if (!ClickUtils.isFastClickToast1000()) {
            return;
        }
        // These element types have no bubble editor.
        if (sticker.type == Sticker.ELE_IMG || sticker.type == Sticker.ELE_TIME  || sticker.type == Sticker.ELE_BARCODE|| sticker.type == Sticker.ELE_QRCODE ) {

        } else if(sticker.type == Sticker.ELE_TEXT){
            // Opens the text input with the edit tab active and the font and align panels hidden.
            showInputView();
            editTv.setVisibility(View.VISIBLE);
            ll_font.setVisibility(View.GONE);
            ll_align.setVisibility(View.GONE);
            iv_edit.setImageResource(R.drawable.ic_text_jp_n);
            iv_zt.setImageResource(R.drawable.ic_text_zt);
            iv_dq.setImageResource(R.drawable.ic_text_dq);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            editTextPop((TextSticker) sticker);
        }else if (sticker.type ==Sticker.ELE_TIME_TEXT) {
            editTimePop((TextSticker) sticker);
        }
    }


    @Override
    public void onBubbleCancel() {
        hava_save = false;
        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);
        btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
        btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
        btnAddsize.setClickable(false);
        btnReducesize.setClickable(false);
        // The icon depends on the last selected text sticker, which may differ from the sticker
        // just released.
        if (finalsticker != null && finalsticker.isOrientataion_hor()) {
            btnRotatescreen.setImageResource(R.drawable.ic_rotatetextver_unnormal);
        } else {
            btnRotatescreen.setImageResource(R.drawable.ic_rotatetexthro_unnormal);
        }
        btnRotatescreen.setClickable(false);
    }

    @Override
    public void onStickerClick(Sticker sticker) {
        ivMoveUp.setVisibility(View.VISIBLE);
        ivMoveDown.setVisibility(View.VISIBLE);
        // Up and down icons reflect whether the sticker can change layer.
        if (mExSticker.canMoveUp()) {
            ivMoveUp.setImageResource(R.drawable.ic_sticker_move_up);
        } else {
            ivMoveUp.setImageResource(R.drawable.ic_sticker_move_unup);
        }

        if (mExSticker.canMoveDown()) {
            ivMoveDown.setImageResource(R.drawable.ic_sticker_move_down);
        } else {
            ivMoveDown.setImageResource(R.drawable.ic_sticker_move_undown);

        }
        hideInputView();
        btnRotate.setImageResource(R.drawable.ic_rotate90_normal);
        btnRotate.setClickable(true);
        // finalsticker is only replaced when a text sticker is selected; other selections keep the
        // earlier one.
        if (sticker != null && (sticker.type == Sticker.ELE_TEXT || sticker.type == Sticker.ELE_TIME_TEXT)) {
            finalsticker = (TextSticker) sticker;
            btnAddsize.setImageResource(R.drawable.ic_add_normal);
            btnReducesize.setImageResource(R.drawable.ic_reduce_normal);
            btnRotatescreen.setImageResource(R.drawable.ic_rotatetextver_normal);
            btnAddsize.setClickable(true);
            btnReducesize.setClickable(true);
            btnRotatescreen.setClickable(true);
        } else {
            btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
            btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
            btnAddsize.setClickable(false);
            btnReducesize.setClickable(false);

        }
        operateLy.setVisibility(View.VISIBLE);

    }

    @Override
    public void onStickerDelete(Sticker sticker) {
        hideInputView();
        hava_save = false;
        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);
        btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
        btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
        btnAddsize.setClickable(false);
        btnReducesize.setClickable(false);
        if (finalsticker != null && finalsticker.isOrientataion_hor()) {
            btnRotatescreen.setImageResource(R.drawable.ic_rotatetextver_unnormal);
        } else {
            btnRotatescreen.setImageResource(R.drawable.ic_rotatetexthro_unnormal);
        }
        btnRotatescreen.setClickable(false);
        operateLy.setVisibility(View.GONE);

    }


    @Override
    public void onTouch() {
        hideInputView();
        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);
        operateLy.setVisibility(View.GONE);
    }

    @Override
    public void onStickerDrag(Sticker sticker) {
        // Dragging can change the horizontal extent, so the label width is recomputed.
        hava_save = false;
        refreshWidth();
    }

    public void refreshWidth() {
        // When the width is locked, neither the size text nor the canvas and shadow views change.
        if (!mLockWidht) {
            Log.e("refreshWidth","1111111111");
            // Converts the horizontal canvas extent in pixels into the label width shown in mm;
            // the cast truncates, so 805 px at mRate 8 gives 100, not 100.6.
            sticker_width = (int) (mExSticker.getHorizontalWidth() / mRate);
            // A zero width leaves the previous size text in place.
            if (sticker_width != 0) {
                // The text shows height first, then width.
                btnTempletLy.setText("纸张规格:" + sticker_height + "-" + sticker_width + "mm");
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)lableBack.getLayoutParams();
            // With mRate 8 and width 100 this is 800 px plus the 5 dp frame allowance; only the
            // width follows the stickers.
            params.width = (int) mRate * sticker_width + DisplayUtil.dip2px(BqConStickerActivity.this, 5);//5，校准画布线框宽度
            params.height = height;
            Log.e(" params.width ",""+params.width);
            Log.e(" params.height ",""+params.height);
            lableBack.setLayoutParams(params);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) lableBackXx.getLayoutParams();
            // The shadow view is kept 30 dp larger than lableBack in both directions, so it must
            // be sized from the params just set above.
            params2.width = params.width  + DisplayUtil.dip2px(BqConStickerActivity.this, 30);//30，校准阴影宽度
            params2.height = params.height + DisplayUtil.dip2px(BqConStickerActivity.this, 30);
            lableBackXx.setLayoutParams(params2);
        }
    }


    @Override
    public void onBackPressed() {
        // Unsaved changes with at least one sticker prompt a save dialog; an empty canvas exits
        // directly.
        if (!hava_save && mExSticker.getStickers().size() != 0) {
            //新增没保存
            saveLabelDialog(true);
        } else {
            finish();
        }
    }

    @Override
    public void onStickerRotationManual(float angle) {
    }

    @Override
    public void onStickerRotation(float angle) {
        // Only the exact value 500.0f triggers the 50 ms vibration; every other angle is ignored.
        if (angle == 500.0f) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(50);
        }
    }

    @Override
    public void onStickerRotationEnd() {
        // Rotation can change the horizontal extent, so the width is recomputed once it ends.
        refreshWidth();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 returns one path in the result extra; it is compressed with Luban and posted
        // as TAKE_PHOTO.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null) {
                Luban.with(BqConStickerActivity.this).load(new File(data.getStringExtra("result"))).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showLoading("请稍后");
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissLoading();
                        EventBus.getDefault().post(new EventBusEntity("TAKE_PHOTO", file.getPath()));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
            }
        }
        // Request 200 returns a list of paths; each is compressed on its own, so subscribers get
        // one PICTURE_LIST event per image.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            if (data != null) {
                List<String> list = data.getStringArrayListExtra("result");
                for (String path : list) {
                    Luban.with(BqConStickerActivity.this).load(new File(path)).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            showLoading("请稍后");
                        }

                        @Override
                        public void onSuccess(File file) {
                            dismissLoading();
                            EventBus.getDefault().post(new EventBusEntity("PICTURE_LIST", file.getPath()));
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }).launch();
                }
            }
        }
    }

    /**
     * Pages come from bk_fragments and titles from bk_list at the same index, so both lists must
     * keep the same length and order.
     */
    private class BkPagerAdapter extends FragmentPagerAdapter {

        public BkPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return bk_fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return bk_list.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return bk_fragments.get(position);
        }

        /**
         * Builds a custom tab view showing the name of the item at this position.
         */
        public View getView(int position) {
            View v = LayoutInflater.from(BqConStickerActivity.this).inflate(R.layout.view_tab_material, null);
            TextView tv = v.findViewById(R.id.number);
            tv.setText(bk_list.get(position).getName());
            return v;
        }
    }

    /**
     * Pages come from fh_fragments and titles from fh_list at the same index, so both lists must
     * keep the same length and order.
     */
    private class FhPagerAdapter extends FragmentPagerAdapter {

        public FhPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fh_fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fh_list.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return fh_fragments.get(position);
        }

        public View getView(int position) {
            View v = LayoutInflater.from(BqConStickerActivity.this).inflate(R.layout.view_tab_material, null);
            TextView tv = v.findViewById(R.id.number);
            tv.setText(fh_list.get(position).getName());
            return v;
        }
    }


}
