package com.evredex.fxy.viewsBq.sticker;

import android.annotation.SuppressLint;
import android.app.Service;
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
import com.xiaopo.flying.exsticker.ExNoScrollSticker;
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
 * Label editing screen built on ExNoScrollSticker; it listens for bubble, sticker and rotation
 * events and turns the canvas into LabelDraft records plus image files.
 */
public class BqStickerActivity extends BaseActivity implements ExNoScrollSticker.OnBubbleClickLisener,
        ExNoScrollSticker.OnStickerClickLisener, ExNoScrollSticker.OnStickerRotationLisener {
    @BindView(R.id.exsticker)  ExNoScrollSticker mExSticker;
    @BindView(R.id.btn_rotate) ImageView btnRotate;
    @BindView(R.id.btn_reducesize) ImageView btnReducesize;
    @BindView(R.id.btn_addsize)    ImageView btnAddsize;
    @BindView(R.id.iv_move_up)    ImageView ivMoveUp;
    @BindView(R.id.iv_move_down)    ImageView ivMoveDown;
    @BindView(R.id.lable_back)   View lableBack;
    @BindView(R.id.operate_ly)   LinearLayout operateLy;
    @BindView(R.id.text_edit)  EditText editTv;
    @BindView(R.id.iv_edit) ImageView iv_edit;
    @BindView(R.id.iv_dq) ImageView iv_dq;
    @BindView(R.id.line1)  View line1;
    @BindView(R.id.line2)  View line2;
    @BindView(R.id.line3)  View line3;
    @BindView(R.id.ll_font) LinearLayout ll_font;
    @BindView(R.id.ll_align) LinearLayout ll_align;
    @BindView(R.id.iv_zt) ImageView iv_zt;


    TextSticker finalsticker ;
    private boolean mLocationVer=false;
    private int  mHeightSzie ;

    private int sticker_width = 0;
    private int sticker_height = 0;
    public String sticker_name = "";

    private List<BQBKdataBo> bk_list = new ArrayList<>();
    private List<Fragment> bk_fragments = new ArrayList<>();
    private List<BQBKdataBo> fh_list = new ArrayList<>();
    private List<Fragment> fh_fragments = new ArrayList<>();

    private List<LabelDraft> drafts;
    private LabelDraft nowDraft;
    private LabelDraft preDrafts;
    private LabelDraft post_draft;

    /**
     * Cleared by bubble clicks, drags and deletes; while false and stickers exist, onBackPressed
     * asks to save instead of closing.
     */
    private boolean hava_save;
    private int type_page ;

    /**
     * Reads the stored draft list, puts a snapshot of the current canvas at its head, and writes
     * the canvas image under the draft's time. The finish flag only changes the tag given to the
     * save.
     */
    public void saveToDraft(final boolean finish ,final String sticker_name) {
        new AsyncTask<String, String,Long>() {
            @Override
            protected void onPreExecute() {
                // Selection and guide lines are cleared and the view redrawn before onPostExecute
                // writes the canvas to file.
                mExSticker.setSelect(false);
                mExSticker.allLineGone(View.GONE);
                mExSticker.refresh();
                showLoading("请稍后");

            }
            @Override
            protected Long doInBackground(String... strings) {
                drafts = (List<LabelDraft>) SPUtil.readObject(Contants.BQ_SP_LABEL_DRAFTS);
                if (drafts == null) {
                    drafts = new ArrayList<>();
                }

                // Drawable stickers carry their width and height into the draft; text stickers are
                // copied without them. Other sticker types are not stored.
                final LabelDraft draft = new LabelDraft(sticker_width, sticker_height,sticker_name,"1");

                for (Sticker sticker : mExSticker.getStickers()) {
                    if (sticker instanceof DrawableSticker) {
                        DrawableDraftSticker stickerx = new DrawableDraftSticker(draft, sticker);
                        stickerx.setWidth(sticker.getWidth());
                        stickerx.setHeight(sticker.getHeight());
                        draft.getDraftStickers().add(stickerx);
                    } else if (sticker instanceof TextSticker) {
                        TextDraftSticker stickerx = new TextDraftSticker(draft, sticker);
                        draft.getDraftStickers().add(stickerx);
                    }
                }

                // The id doubles as the time, and the returned time names the image file, so the
                // stored record and its image share one key.
                draft.setId(System.currentTimeMillis());
                draft.setTime(draft.getId());
                draft.setLocation_ver(mLocationVer);
                draft.setPager_type(type_page+"");

                // The list is kept newest first.
                drafts.add(0, draft);

                // drop the older copy of the draft being edited
                for (int i = 0; i < drafts.size(); i++) {
                    // Matches by id against the draft this screen was opened with; the new
                    // snapshot has a fresh id, so the earlier entry is what gets dropped.
                    if (nowDraft != null && nowDraft.getId() == drafts.get(i).getId()) {
                        drafts.remove(i);
                    }
                }

                Log.e("result",JSON.toJSONString(draft));

                return draft.getTime();
            }

            @Override
            protected void onPostExecute(Long time) {
                if (BqStickerActivity.this == null) {
                    return;
                }
                // isDestroyed() exists only from API 17, so older devices check nothing here.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                }
                File file = FileUtil.getLabelDraftFile(time);
                if (finish) {
                    mExSticker.save(file, lableBack, mExSticker.getBackRUL(),1, "LABEL_DRAFT_FINISH");
                } else {
                    mExSticker.save(file, lableBack, mExSticker.getBackRUL(),1, "LABEL_DRAFT");
                }
            }
        }.execute();
    }

    /**
     * Builds a draft from the canvas for printing; it is held in preDrafts and never added to the
     * stored list.
     */
    public void preLable() {
        new AsyncTask<String, String,Long>() {
            @Override
            protected void onPreExecute() {
                mExSticker.setSelect(false);
                mExSticker.allLineGone(View.GONE);
                mExSticker.refresh();
                showLoading("请稍后");

            }
            @Override
            protected Long doInBackground(String... strings) {
                // Each call replaces preDrafts with a new object.
                preDrafts = new LabelDraft(sticker_width, sticker_height,sticker_name,"1");

                for (Sticker sticker : mExSticker.getStickers()) {
                    if (sticker instanceof DrawableSticker) {
                        DrawableDraftSticker stickerx = new DrawableDraftSticker(preDrafts, sticker);
                        stickerx.setWidth(sticker.getWidth());
                        stickerx.setHeight(sticker.getHeight());
                        preDrafts.getDraftStickers().add(stickerx);
                    } else if (sticker instanceof TextSticker) {
                        TextDraftSticker stickerx = new TextDraftSticker(preDrafts, sticker);
                        preDrafts.getDraftStickers().add(stickerx);
                    }
                }

                // Scale is 12 divided by mHeightSzie, e.g. 12 / 240 = 0.05. Because the math is in
                // double, a zero mHeightSzie gives Infinity instead of throwing.
                preDrafts.setScale(Double.valueOf(12.000000) / Double.valueOf(mHeightSzie));
                preDrafts.setId(System.currentTimeMillis());
                preDrafts.setTime(preDrafts.getId());
                preDrafts.setPager_type(type_page+"");



                return preDrafts.getTime();
            }

            @Override
            protected void onPostExecute(Long time) {
                if (BqStickerActivity.this == null) {
                    return;
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                }
                File file = FileUtil.getLabelDraftFile(time);
                // An empty background URL is passed here, unlike saveToDraft, which passes
                // getBackRUL().
                mExSticker.save(file, lableBack, "",1, "LABEL_PRINT");
            }
        }.execute();
    }
    /**
     * Same snapshot as preLable, kept in post_draft and saved under the "LABEL_DRAFT_POST" tag.
     */
    @SuppressLint("StaticFieldLeak")
    public void postDraft() {
        new AsyncTask<String, String,Long>() {
            @Override
            protected void onPreExecute() {
                // Unlike the other two saves, guide lines are not hidden before this snapshot.
                mExSticker.setSelect(false);
                mExSticker.refresh();
                showLoading("上传中");

            }
            @Override
            protected Long doInBackground(String... strings) {

                post_draft = new LabelDraft(sticker_width, sticker_height,sticker_name,"1");

                for (Sticker sticker : mExSticker.getStickers()) {
                    if (sticker instanceof DrawableSticker) {
                        DrawableDraftSticker stickerx = new DrawableDraftSticker(post_draft, sticker);
                        stickerx.setWidth(sticker.getWidth());
                        stickerx.setHeight(sticker.getHeight());
                        post_draft.getDraftStickers().add(stickerx);
                    } else if (sticker instanceof TextSticker) {
                        TextDraftSticker stickerx = new TextDraftSticker(post_draft, sticker);
                        post_draft.getDraftStickers().add(stickerx);
                    }
                }

                post_draft.setScale(Double.valueOf(12.000000) / Double.valueOf(mHeightSzie));
                post_draft.setId(System.currentTimeMillis());
                post_draft.setTime(post_draft.getId());
                post_draft.setPager_type(type_page+"");


                return post_draft.getTime();
            }

            @Override
            protected void onPostExecute(Long time) {
                if (BqStickerActivity.this == null) {
                    return;
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                }
                // Loading is dismissed before the save starts here, while the other two saves
                // leave it showing.
                dismissLoading();

                File file = FileUtil.getLabelDraftFile(time);
                mExSticker.save(file, lableBack, "", 1,"LABEL_DRAFT_POST");
            }
        }.execute();
    }

    @Override
    public void onBubbleClick(Sticker currentSticker) {
        mExSticker.allLineGone(View.GONE);
        // Marked unsaved before the null check, so even a click with no sticker counts as a
        // change.
        hava_save=false;

        if (currentSticker == null) return;

        // Locked stickers are deselected and open no editor.
        if (currentSticker.is_lock()){
            mExSticker.setSelect(false);
            return;
        }

        // Clicks that ClickUtils reports as too fast are ignored after the lock check.
        if (!ClickUtils.isFastClickToast1000()){
            return;
        }


        if (currentSticker.type == Sticker.ELE_IMG || currentSticker.type == Sticker.ELE_TIME ||currentSticker.type == Sticker.ELE_BARCODE ||currentSticker.type == Sticker.ELE_QRCODE) {
            // these sticker types open no editor here
        }else if (currentSticker.type == Sticker.ELE_TEXT) {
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

            // The cast relies on ELE_TEXT and ELE_TIME_TEXT stickers always being TextSticker
            // instances.
            TextSticker sticker = (TextSticker) currentSticker;
            editTextPop(sticker);
        }else if(currentSticker.type == Sticker.ELE_TIME_TEXT){
            TextSticker sticker = (TextSticker) currentSticker;
            editTimePop(sticker);
        }
    }

    /**
     * Greys out rotate and size buttons and makes them unclickable; the move buttons and operateLy
     * are left as they are.
     */
    @Override
    public void onBubbleCancel() {
        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);
        btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
        btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
        btnAddsize.setClickable(false);
        btnReducesize.setClickable(false);
    }

    /**
     * Sets up the toolbar for the tapped sticker: move icons follow canMoveUp/canMoveDown, rotate
     * is always enabled, and size buttons are enabled only for text types.
     */
    @Override
    public void onStickerClick(Sticker currentSticker) {

        ivMoveUp.setVisibility(View.VISIBLE);
        ivMoveDown.setVisibility(View.VISIBLE);
        if (mExSticker.canMoveUp()){
            ivMoveUp.setImageResource(R.drawable.ic_sticker_move_up);
        }else {
            ivMoveUp.setImageResource(R.drawable.ic_sticker_move_unup);
        }

        if (mExSticker.canMoveDown()){
            ivMoveDown.setImageResource(R.drawable.ic_sticker_move_down);
        }else {
            ivMoveDown.setImageResource(R.drawable.ic_sticker_move_undown);
        }

        hideInputView();

        btnRotate.setImageResource(R.drawable.ic_rotate90_normal);
        btnRotate.setClickable(true);

        if (currentSticker != null && (currentSticker.type == Sticker.ELE_TEXT ||currentSticker.type == Sticker.ELE_TIME_TEXT)) {
            // Kept for the size buttons; a click on a non-text sticker leaves the previous text
            // sticker here.
            finalsticker = (TextSticker) currentSticker;
            btnAddsize.setImageResource(R.drawable.ic_add_normal);
            btnReducesize.setImageResource(R.drawable.ic_reduce_normal);
            btnAddsize.setClickable(true);
            btnReducesize.setClickable(true);
        } else {
            btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
            btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
            btnAddsize.setClickable(false);
            btnReducesize.setClickable(false);
        }
        operateLy.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStickerDelete() {
        hava_save=false;
        hideInputView();
        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);
        btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
        btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
        btnAddsize.setClickable(false);
        btnReducesize.setClickable(false);
        operateLy.setVisibility(View.GONE);

    }

    @Override
    public void onStickerDrag(Sticker currentSticker) {
        hava_save=false;
    }

    @Override
    public void onStickerDragFinished() {

    }
    @Override
    public void onTouch() {
        hideInputView();
        operateLy.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Prompts only when there is something to lose; an empty canvas closes straight away.
        if (!hava_save && mExSticker.getStickers().size() !=0){
            saveLabelDialog(true);
        }else {
            finish();
        }

    }

    @Override
    public void onStickerRotation(float sticker) {
        // Vibrates for 50 ms only when the reported value is exactly 500.
        if (sticker==500){
            Vibrator vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
            vib.vibrate(50);
        }
    }

    @Override
    public void onStickerRotationManual(float sticker) {

    }

    @Override
    public void onStickerRotationEnd() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 100 returns one file path in "result"; it is compressed and posted as
        // "TAKE_PHOTO".
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // A null intent returns early, so the request 200 branch below is not reached either.
            if (data==null){
                return;
            }
            File file = new File(data.getStringExtra("result"));
            Luban.with(BqStickerActivity.this)
                    .load(file)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            showLoading("请稍后");
                        }

                        @Override
                        public void onSuccess(File file) {
                            dismissLoading();
                            EventBus.getDefault().post(new EventBusEntity("TAKE_PHOTO",file.getPath()));

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }).launch();

        }
        if (requestCode == 200 && resultCode == RESULT_OK) {
            if (data==null){
                return;
            }
            // Request 200 returns a list of paths; each is compressed separately and posted as its
            // own "PICTURE_LIST" event.
            ArrayList<String> results = data.getStringArrayListExtra("result");
            for (String picture:results){
                File file = new File(picture);
                Luban.with(BqStickerActivity.this)
                        .load(file)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                showLoading("请稍后");
                            }

                            @Override
                            public void onSuccess(File file) {
                                // With several pictures, the first success dismisses loading while
                                // others may still be compressing.
                                dismissLoading();
                                EventBus.getDefault().post(new EventBusEntity("PICTURE_LIST",file.getPath()));

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        }).launch();
            }
        }
    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onDoubleClick() {

    }

    /**
     * Tabs for fh_fragments; fh_list must stay the same length and order, since the count comes
     * from the fragments and titles from the list.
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

        /**
         * Custom tab view showing the name at this position.
         */
        public View getView(int position) {
            View v = LayoutInflater.from(BqStickerActivity.this).inflate(
                    R.layout.view_tab_material, null);
            TextView tv = (TextView) v.findViewById(R.id.number);
            tv.setText(fh_list.get(position).getName());
            return v;


        }
    }

    /**
     * Tabs for bk_fragments; bk_list must stay index-aligned with it for the same reason as
     * FhPagerAdapter.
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

        public View getView(int position) {
            View v = LayoutInflater.from(BqStickerActivity.this).inflate(
                    R.layout.view_tab_material, null);
            TextView tv = (TextView) v.findViewById(R.id.number);
            tv.setText(bk_list.get(position).getName());
            return v;


        }
    }
}
