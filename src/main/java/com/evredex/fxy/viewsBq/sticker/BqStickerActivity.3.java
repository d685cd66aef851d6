package com.evredex.fxy.viewsBq.sticker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.LabelDraft;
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
import com.xiaopo.flying.exsticker.ExNoScrollSticker;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.util.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BqStickerActivity extends BaseActivity implements ExNoScrollSticker.OnBubbleClickLisener, ExNoScrollSticker.OnStickerClickLisener, ExNoScrollSticker.OnStickerRotationLisener {

    @BindView(R.id.exsticker)
    ExNoScrollSticker mExSticker;
    @BindView(R.id.rv_typeface) RecyclerView mRvTypeface;
    @BindView(R.id.lable_back) View lableBack;
    @BindView(R.id.bk_ly) LinearLayout bkLy;
    @BindView(R.id.rv_time_typeface) RecyclerView rvTimeTypeface;

    private boolean hava_save;
    private int mHeightSzie;

    private List<LabelDraft> drafts;
    private LabelDraft preDrafts;
    private LabelDraft post_draft;

    private boolean mLocationVer = false;
    private int type_page;

    private int tts_position;
    List<Ttf> ttfs = new ArrayList<>();//字体库

    TextSticker finalsticker;

    TypefaceAdapter ttfAdapter;

    /**
     * Runs on the main thread and dispatches on the event id; ids not listed here are ignored.
     * Every case that changes the label's content clears hava_save, so the draft counts as unsaved
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity se) {
        switch (se.getId()) {
            case "ADD_BQBK"://背景
                hava_save=false;
                Sticker emoji_sticker;
                if (!mLocationVer) {
                    // Integer division happens before the multiply: with mHeightSzie 300 the size
                    // is 25 * 26 = 650, and 310 also gives 650 because the remainder is dropped.
                    emoji_sticker = new DrawableSticker((String) se.getData(), mHeightSzie / 12 * 26, Sticker.ELE_BK);
                } else {
                    // In mLocationVer mode the picture is turned 90 degrees before it becomes the
                    // background sticker, and it is sized by mHeightSzie alone.
                    Bitmap bit = BitmapFactory.decodeFile((String) se.getData());
                    Matrix m = new Matrix();
                    m.postRotate(90);
                    Bitmap bit2 = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), m, true);
                    emoji_sticker = new DrawableSticker(new BitmapDrawable(bit2), mHeightSzie, Sticker.ELE_BK);
                }
                mExSticker.addSticker(emoji_sticker, 1);
                // Both calls act on whatever sticker is current after the add, so they must stay
                // right after addSticker. The background is locked and pushed down so it stays
                // beneath later stickers.
                mExSticker.getCurrentSticker().setIs_lock(true);
                mExSticker.moveDownSticker();
                bkLy.setVisibility(View.GONE);
                break;
            case "ADD_EMOJI":
                hava_save=false;
                // An empty name adds nothing, but onStickerClick still runs for the current
                // sticker.
                if (!TextUtils.isEmpty((String) se.getData())) {
                    Log.e("add", Contants.PATH_STICKER_EMOJI + File.separator + (String) se.getData());
                    mExSticker.addSticker(new DrawableSticker(Contants.PATH_STICKER_EMOJI + File.separator + (String) se.getData(), mHeightSzie - 20));
                }
                onStickerClick(mExSticker.getCurrentSticker());
                break;
            case "LABEL_DRAFT_FINISH"://保存退出
                dismissLoading();
                // The data must be a non-null File. Drafts are stored and the screen is closed
                // only when the rendered file exists. Otherwise the editor stays open.
                if (((File) se.getData()).exists()) {
                    SPUtil.saveObject(Contants.BQ_SP_LABEL_DRAFTS, drafts);
                    toast("保存成功");
                    finish();
                } else {
                    toast("保存失败");
                }
                break;
            case "LABEL_DRAFT_POST":
                dismissLoading();
                File adverse = null;
                adverse = (File) se.getData();
                if (adverse != null && adverse.exists()) {
                    // The draft travels as a JSON string, and this activity is kept open
                    // underneath.
                    jumpToOtherActivity(new Intent(BqStickerActivity.this, PushActivity.class).putExtra("label_draft", JSON.toJSONString(post_draft)).putExtra("pager_type", "1").putExtra("lable_img", adverse.getPath()), false);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                        }
                    });
                }
                break;
            case "LABEL_DRAFT"://保存
                dismissLoading();
                if (((File) se.getData()).exists()) {
                    // This is the only place hava_save becomes true. It stays true until the next
                    // editing event.
                    hava_save = true;
                    SPUtil.saveObject(Contants.BQ_SP_LABEL_DRAFTS, drafts);
                    toast("保存成功");
                } else {
                    toast("保存失败");
                }
                break;
            case "LABEL_PRINT"://打印
                dismissLoading();
                File images = null;
                images = (File) se.getData();
                if (images.exists()) {
                    Intent intent = new Intent(BqStickerActivity.this, BqPrePrintActivity.class);
                    // preDrafts and the rendered image path go to the print screen together with
                    // the orientation flag and type_page.
                    intent.putExtra("lable_drafts", preDrafts);
                    intent.putExtra("path", images.getPath());
                    intent.putExtra("location_ver", mLocationVer);
                    intent.putExtra("pager_type", "1");
                    intent.putExtra("lable_type", type_page);
                    startActivity(intent);
                } else {
                    toast("打印失败");
                }
                break;
            case "ADD_GRAFFITI"://涂鸦
                hava_save=false;
                mExSticker.addSticker(new DrawableSticker((String) se.getData(), mHeightSzie - 20, 0));
                break;
            case "CHANGE_BQBK"://替换背景
                hava_save=false;
                // An empty path clears the background.
                if (TextUtils.isEmpty((String) se.getData())) {
                    mExSticker.setBackURL("", lableBack);
                } else {
                    if (!mLocationVer) {
                        mExSticker.setBackURL((String) se.getData(), lableBack);
                    } else {
                        Bitmap bit = BitmapFactory.decodeFile((String) se.getData());
                        Matrix m = new Matrix();
                        m.postRotate(90);
                        // The rotated copy is written to a compressed file because setBackURL
                        // takes a path, not a bitmap.
                        File file = BitmapUtil.compressImageFile(this, Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), m, true));
                        mExSticker.setBackURL(file.getPath(), lableBack);
                    }
                }
                break;
            case "SELECTED_FH":
                hava_save=false;
                Log.e("SELECTED_FH", (String) se.getData());
                mExSticker.addSticker(new DrawableSticker((String) se.getData(), mHeightSzie - 20, 0));
                bkLy.setVisibility(View.GONE);
                break;
            case "NO_TYPEFACE":
                // With a text sticker selected, its typeface is removed and the text is
                // re-measured. Otherwise the empty path becomes the default for text added later.
                if (mExSticker.getCurrentSticker() != null && mExSticker.getCurrentSticker() instanceof TextSticker) {
                    TextSticker t = (TextSticker) mExSticker.getCurrentSticker();
                    t.setTextTypefacePath("");
                    t.setTypeface(null);
                    t.resizeText();
                    mExSticker.refresh();
                } else {
                    mExSticker.setTypefacePath("");
                }
                break;
            case "PICTURE_LIST":
                hava_save=false;
                mExSticker.addSticker(new DrawableSticker((String) se.getData(), mHeightSzie - 20, 0));
                break;
            case "REFRESH_TEXTSTORE"://刷新字体库
                // When nothing is stored, the list holds only the two built-in entries, with the
                // first one selected.
                ttfs = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);
                if (ttfs == null) {
                    ttfs = new ArrayList<>();
                    Ttf nottf = new Ttf();
                    nottf.setName(getString(R.string.bq_sticker18));
                    nottf.setSelect(true);
                    ttfs.add(nottf);
                    Ttf sctf = new Ttf();
                    sctf.setName(getString(R.string.bq_sticker19));
                    sctf.setSelect(false);
                    ttfs.add(sctf);
                }
                for (int i = 0; i < ttfs.size(); i++)
                    ttfs.get(i).setSelect(false);
                // tts_position is kept across reloads and must still be a valid index into the
                // reloaded list.
                ttfs.get(tts_position).setSelect(true);
                ttfAdapter = new TypefaceAdapter(ttfs);
                ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                        // All entries are cleared first. The store entry opens TextStoreActivity
                        // and leaves no entry selected.
                        for (int i = 0; i < ttfs.size(); i++) {
                            ttfs.get(i).setSelect(false);
                        }
                        if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.bq_sticker18))) {
                            tts_position = position;
                            ttfs.get(position).setSelect(true);
                            EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));
                        } else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.bq_sticker19))) {
                            jumpToOtherActivity(new Intent(BqStickerActivity.this, TextStoreActivity.class), false);
                        } else {
                            tts_position = position;
                            ttfs.get(position).setSelect(true);
                            // Font files are named by the Ttf id. The download below saves under
                            // the same folder and name, so this path matches once it finishes.
                            final String ttfFilePath = Contants.PATH_STICKER_TTF_FILE + File.separator + ttfs.get(position).getId();
                            if (new File(ttfFilePath).exists()) {
                                Typeface faceNew = Typeface.createFromFile(ttfFilePath);
                                // The font is applied to finalsticker, not to whichever sticker is
                                // current.
                                finalsticker.setTextTypefacePath(ttfFilePath);
                                finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                                finalsticker.setTypeface(faceNew);
                                finalsticker.resizeText();
                                mExSticker.replace(finalsticker);
                            } else {
                                showLoading("请稍后。。。");
                                Log.e("getFile_ttf()",ttfs.get(position).getFile_ttf());
                                OkGo.<File>get(ttfs.get(position).getFile_ttf())
                                        .tag(this)
                                        .execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, ttfs.get(position).getId() + "") {
                                            @Override
                                            public void onSuccess(Response<File> response) {
                                                if (BqStickerActivity.this == null) return;
                                                // The download can finish after the screen is gone.
                                                // isDestroyed needs API 17, so older versions skip
                                                // this check.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                                    if (BqStickerActivity.this.isDestroyed() || BqStickerActivity.this.isFinishing()) {
                                                        return;
                                                    }
                                                }
                                                Typeface faceNew = Typeface.createFromFile(ttfFilePath);
                                                finalsticker.setTextTypefacePath(ttfFilePath);
                                                finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                                finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                                                finalsticker.setTypeface(faceNew);
                                                finalsticker.resizeText();
                                                mExSticker.replace(finalsticker);
                                                // The list is refreshed here as well because this
                                                // callback runs after the click handler has already
                                                // returned.
                                                ttfAdapter.notifyDataSetChanged();
                                                dismissLoading();
                                            }
                                        });
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                // Both lists share one adapter, so a selection shows in each. A fresh adapter
                // replaces the old one on every refresh.
                mRvTypeface.setLayoutManager(new GridLayoutManager(BqStickerActivity.this, 2));
                mRvTypeface.setAdapter(ttfAdapter);

                rvTimeTypeface.setLayoutManager(new GridLayoutManager(BqStickerActivity.this, 2));
                rvTimeTypeface.setAdapter(ttfAdapter);
                break;
        }
    }

}
