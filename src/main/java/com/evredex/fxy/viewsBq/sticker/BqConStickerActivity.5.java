package com.evredex.fxy.viewsBq.sticker;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.framework.util.KeyBoardUtils;
import com.evredex.fxy.model.Ttf;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.sticker.CustomSeekBar;
import com.evredex.fxy.views.sticker.TextStoreActivity;
import com.evredex.fxy.viewsBq.sticker.adpter.TypefaceAdapter;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.xiaopo.flying.exsticker.HorizontalExSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for editing one text sticker shown in the HorizontalExSticker view. editTextPop binds the
 * sticker and every control to it, and each control writes its change straight back to the
 * sticker.
 */
public class BqConStickerActivity extends BaseActivity implements HorizontalExSticker.OnBubbleClickLisener, HorizontalExSticker.OnStickerClickLisener, HorizontalExSticker.OnStickerRotationLisener {
    @BindView(R.id.comfirm)
    ImageView comfirm;
    DisplayMetrics dm;
    @BindView(R.id.text_edit)
    EditText editTv;
    TextSticker finalsticker;
    @BindView(R.id.iv_font_add)
    ImageView font_add;
    @BindView(R.id.iv_font_reduce)
    ImageView font_reduce;
    @BindView(R.id.iv_align_center)
    ImageView iv_align_center;
    @BindView(R.id.iv_align_left)
    ImageView iv_align_left;
    @BindView(R.id.iv_align_right)
    ImageView iv_align_right;
    @BindView(R.id.iv_bold)
    ImageView iv_bold;
    @BindView(R.id.iv_dq)
    ImageView iv_dq;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.iv_italic)
    ImageView iv_italic;
    @BindView(R.id.iv_underline)
    ImageView iv_underline;
    @BindView(R.id.iv_zt)
    ImageView iv_zt;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.line_tab)
    TabLayout lineTab;
    @BindView(R.id.list_tab)
    TabLayout listTab;
    @BindView(R.id.ll_align)
    LinearLayout ll_align;
    @BindView(R.id.ll_font)
    LinearLayout ll_font;
    @BindView(R.id.exsticker)
    HorizontalExSticker mExSticker;
    @BindView(R.id.rv_typeface)
    RecyclerView mRvTypeface;
    @BindView(R.id.sb_font)
    CustomSeekBar mSbFont;
    TypefaceAdapter ttfAdapter;
    private int tts_position;
    List<Ttf> ttfs = new ArrayList<>();
    List<String> line_tablist = new ArrayList<>();
    List<String> list_tablist = new ArrayList<>();

    /**
     * Binds the editor to the given sticker, or to a new text sticker when it is null. Size,
     * spacing, style, alignment and typeface controls are then set from that sticker.
     */
    private void editTextPop(TextSticker sticker) {
        this.finalsticker = sticker;
        // The slider starts at 60. When an existing sticker is bound, it is moved to that
        // sticker's size further down.
        mSbFont.setMax(100);
        mSbFont.setValue("60");
        mSbFont.setProgress(60);
        mSbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSbFont.setValue(seekBar.getProgress() + "");
                // Slider progress is in dp and is turned into pixels. For example, 60 on a 3.0
                // density screen gives 180 px.
                finalsticker.setMaxTextSize(progress * dm.density);
                // A horizontal sticker is widened to the text size plus 30. A vertical sticker is
                // sized by its text length and then laid out again.
                if (finalsticker.isOrientataion_hor()) {
                    finalsticker.setScaleTextWidth(finalsticker.getTextSize() + 30);
                } else {
                    finalsticker.setScaleTextWidth(finalsticker.getTextLength()).resizeText();
                }
                // replace pushes the changed sticker back into the view so the change is drawn.
                mExSticker.replace(finalsticker);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The spacing tabs are built only while both lists are empty, so later calls reuse the
        // tabs and listeners from the first call.
        if (line_tablist.size() == 0 && list_tablist.size() == 0) {
            line_tablist.add("1.0");
            line_tablist.add("1.2");
            line_tablist.add("1.5");
            line_tablist.add("2.0");
            line_tablist.add("2.5");
            line_tablist.add("3.0");
            list_tablist.add("0.0");
            list_tablist.add("0.2");
            list_tablist.add("0.4");
            list_tablist.add("0.6");
            list_tablist.add("0.8");
            list_tablist.add("1.0");
            // One loop adds tabs to both bars, which relies on the two lists having the same
            // length (six each).
            for (int i = 0; i < line_tablist.size(); i++) {
                lineTab.addTab(lineTab.newTab());
                listTab.addTab(listTab.newTab());
            }
            for (int i = 0; i < line_tablist.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.text_tab_number, null);
                TextView tabItemTextView = view.findViewById(R.id.number);
                tabItemTextView.setText(line_tablist.get(i));
                lineTab.getTabAt(i).setCustomView(view);
                // The tab text is set as well as the custom view because the selection listeners
                // read tab.getText() and parse it as a float.
                lineTab.getTabAt(i).setText(line_tablist.get(i));
            }
            for (int i = 0; i < list_tablist.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.text_tab_number, null);
                TextView tabItemTextView = view.findViewById(R.id.number);
                tabItemTextView.setText(list_tablist.get(i));
                listTab.getTabAt(i).setCustomView(view);
                listTab.getTabAt(i).setText(list_tablist.get(i));
            }
            this.lineTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The label is used as the line spacing multiplier with no extra spacing. For
                    // example, "1.5" gives 1.5 times the normal line height.
                    finalsticker.setLineSpacing(0, Float.valueOf(tab.getText().toString()));
                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            this.listTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The label is used directly as letter spacing. For example, "0.4" gives 0.4.
                    finalsticker.setLetterSpacing(Float.valueOf(tab.getText().toString()));
                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
        // The font list is built once and then kept. It comes from the saved list, or from two
        // default rows when nothing is stored.
        if (ttfs.size() == 0) {
            ttfs = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);
            if (ttfs == null) {
                ttfs = new ArrayList<>();
                // The first default row has id -1 and is the "no typeface" entry, selected by
                // default.
                Ttf ttf = new Ttf();
                ttf.setId(-1);
                ttf.setName(getString(R.string.bq_sticker18));
                ttf.setSelect(true);
                ttfs.add(ttf);
                // The second default row has no id and no file. Its only job is to open the font
                // store.
                Ttf s = new Ttf();
                s.setName(getString(R.string.bq_sticker19));
                s.setSelect(false);
                ttfs.add(s);
            }
            ttfAdapter = new TypefaceAdapter(ttfs);
            ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                    // All selection flags are cleared first so that at most one row ends up
                    // selected.
                    for (int i = 0; i < ttfs.size(); i++) {
                        ttfs.get(i).setSelect(false);
                    }
                    // Special rows are recognised by their display string, not by id. Their names
                    // must keep matching these string resources.
                    if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.bq_sticker18))) {
                        tts_position = position;
                        ttfs.get(position).setSelect(true);
                        // Only an event is posted here. The sticker's own typeface fields are left
                        // as they are.
                        EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));
                    } else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.bq_sticker19))) {
                        jumpToOtherActivity(new Intent(BqConStickerActivity.this, TextStoreActivity.class), false);
                    } else {
                        tts_position = position;
                        ttfs.get(position).setSelect(true);
                        // Downloaded fonts are stored under the font directory, named by the
                        // font's id. For example, id 12 gives PATH_STICKER_TTF_FILE/12.
                        final String ttfFilePath = Contants.PATH_STICKER_TTF_FILE + File.separator + ttfs.get(position).getId();
                        // A font that is already on disk is applied at once without a download.
                        if (new File(ttfFilePath).exists()) {
                            Typeface tf = Typeface.createFromFile(ttfFilePath);
                            finalsticker.setTextTypefacePath(ttfFilePath);
                            finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                            finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                            finalsticker.setTypeface(tf);
                            finalsticker.resizeText();
                            mExSticker.replace(finalsticker);
                        } else {
                            showLoading("。。。");
                            Log.e("getFile_ttf()", ttfs.get(position).getFile_ttf());
                            // Download the font file, then apply it once it is saved
                            OkGo.<File>get(ttfs.get(position).getFile_ttf())
                                    .tag(this)
                                    .execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, ttfs.get(position).getId() + "") {
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            if (BqConStickerActivity.this == null) {
                                                return;
                                            }
                                            // The font is not applied once the activity is
                                            // finishing or destroyed. isDestroyed is only
                                            // available from API 17.
                                            if (Build.VERSION.SDK_INT >= 17 && (BqConStickerActivity.this.isDestroyed() || BqConStickerActivity.this.isFinishing())) {
                                                return;
                                            }
                                            // The same steps as the cached branch run here, after
                                            // the file is saved. position is the final value
                                            // captured when the click happened.
                                            Typeface tf = Typeface.createFromFile(ttfFilePath);
                                            finalsticker.setTextTypefacePath(ttfFilePath);
                                            finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                            finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                                            finalsticker.setTypeface(tf);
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
        }

        if (finalsticker != null) {
            editTv.setText(this.finalsticker.getText());
            editTv.setSelection(editTv.getText().length());
            // The stored pixel size is turned back into dp. For example, 180 px / 3.0 = 60. A
            // result of 0 means no size was set, so 60 is used instead.
            if ((int) (finalsticker.maxTextSizePixels / dm.density) == 0) {
                mSbFont.setProgress(60);
                mSbFont.setValue("60");
            } else {
                mSbFont.setProgress((int) (finalsticker.maxTextSizePixels / dm.density));
                mSbFont.setValue((int) (finalsticker.maxTextSizePixels / dm.density) + "");
            }
            // The italic value is a number. Exactly 0 counts as not italic, and anything else
            // counts as italic.
            if (finalsticker.getFontItalic() == 0.00f) {
                finalsticker.setFontItalic(false);
                iv_italic.setImageResource(R.drawable.icon_italic_n);
            } else {
                finalsticker.setFontItalic(true);
                iv_italic.setImageResource(R.drawable.icon_italic_p);
            }
            // The style setters are called again with the value just read so the sticker and its
            // icon agree.
            if (finalsticker.isFontBold()) {
                finalsticker.setFontBold(true);
                iv_bold.setImageResource(R.drawable.icon_bold_p);
            } else {
                finalsticker.setFontBold(false);
                iv_bold.setImageResource(R.drawable.icon_bold_n);
            }
            if (finalsticker.isFontUnderline()) {
                finalsticker.setFontUnderline(true);
                iv_underline.setImageResource(R.drawable.icon_underline_p);
            } else {
                finalsticker.setFontUnderline(false);
                iv_underline.setImageResource(R.drawable.icon_underline_n);
            }
            // Alignment codes are 0 for left and 1 for centre. Any other value is shown as right,
            // which is set as 2.
            if (finalsticker.getTextAlign() == 0) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_p);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
            } else if (finalsticker.getTextAlign() == 1) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_p);
            } else {
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_p);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
            }
            for (int i = 0; i < line_tablist.size(); i++) {
                // Tabs are matched on the float's string form. For example, 1.5f + "" is "1.5". A
                // value not in the list leaves the tab selection unchanged.
                if (line_tablist.get(i).equals(finalsticker.getLineSpacingMultiplier() + "")) {
                    lineTab.getTabAt(i).select();
                }
            }
            for (int i = 0; i < list_tablist.size(); i++) {
                if (list_tablist.get(i).equals(finalsticker.getLetterSpacingExtra() + "")) {
                    listTab.getTabAt(i).select();
                }
            }

            for (int i = 0; i < ttfs.size(); i++) {
                // Typeface ids are compared as strings. An empty id leaves every row unselected,
                // including the "no typeface" row.
                if (!TextUtils.isEmpty(finalsticker.getTextTypefaceId()) && finalsticker.getTextTypefaceId().equals(ttfs.get(i).getId() + "")) {
                    ttfs.get(i).setSelect(true);
                } else {
                    ttfs.get(i).setSelect(false);
                }
            }
            ttfAdapter.notifyDataSetChanged();
        } else {
            // A new sticker starts on the first spacing tabs, which are 1.0 line spacing and 0.0
            // letter spacing.
            finalsticker = new TextSticker(getApplicationContext(), Sticker.ELE_TEXT);
            lineTab.getTabAt(0).select();
            listTab.getTabAt(0).select();
        }
        editTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit copies the whole text into the sticker. calculateWidth runs after
                // replace so that it measures the updated sticker.
                finalsticker.setText(editTv.getText().toString());
                if (finalsticker.isOrientataion_hor()) {
                    // In this case the horizontal width is the plain text size, with no 30 added.
                    finalsticker.setScaleTextWidth(finalsticker.getTextSize());
                } else {
                    finalsticker.setScaleTextWidth(finalsticker.getTextLength()).resizeText();
                }
                mExSticker.replace(finalsticker);
                mExSticker.calculateWidth();
            }
        });
        // The edit, font and align buttons switch between three panels. Only one panel and one
        // underline are visible at a time. The keyboard is shown only for the edit panel and is
        // closed for the other two.
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTv.setVisibility(View.VISIBLE);
                ll_font.setVisibility(View.GONE);
                ll_align.setVisibility(View.GONE);
                iv_edit.setImageResource(R.drawable.ic_text_jp_n);
                iv_zt.setImageResource(R.drawable.ic_text_zt);
                iv_dq.setImageResource(R.drawable.ic_text_dq);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                KeyBoardUtils.showKeyboard(editTv);
            }
        });
        iv_zt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTv.setVisibility(View.GONE);
                ll_font.setVisibility(View.VISIBLE);
                ll_align.setVisibility(View.GONE);
                iv_edit.setImageResource(R.drawable.ic_text_jp);
                iv_zt.setImageResource(R.drawable.ic_text_zt_p);
                iv_dq.setImageResource(R.drawable.ic_text_dq);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.GONE);
                KeyBoardUtils.closeKeybord(editTv, BqConStickerActivity.this);
            }
        });
        iv_dq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTv.setVisibility(View.GONE);
                ll_font.setVisibility(View.GONE);
                ll_align.setVisibility(View.VISIBLE);
                iv_edit.setImageResource(R.drawable.ic_text_jp);
                iv_zt.setImageResource(R.drawable.ic_text_zt);
                iv_dq.setImageResource(R.drawable.ic_text_dq_p);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.VISIBLE);
                KeyBoardUtils.closeKeybord(editTv, BqConStickerActivity.this);
            }
        });
        font_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upper limit of 100 matches the slider maximum set above.
                if (mSbFont.getProgress() < 100) {
                    mSbFont.setProgress(mSbFont.getProgress() + 1);
                    mSbFont.setValue(mSbFont.getProgress() + "");
                    finalsticker.setMaxTextSize(mSbFont.getProgress() * dm.density);
                    if (finalsticker.isOrientataion_hor()) {
                        finalsticker.setScaleTextWidth(finalsticker.getTextSize() + 30);
                    } else {
                        finalsticker.setScaleTextWidth(finalsticker.getTextLength()).resizeText();
                    }
                    mExSticker.replace(finalsticker);
                }
            }
        });
        font_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus button stops at 4, so the smallest size it can reach is 4 dp.
                if (mSbFont.getProgress() > 4) {
                    mSbFont.setProgress(mSbFont.getProgress() - 1);
                    mSbFont.setValue(mSbFont.getProgress() + "");
                    finalsticker.setMaxTextSize(mSbFont.getProgress() * dm.density);
                    if (finalsticker.isOrientataion_hor()) {
                        finalsticker.setScaleTextWidth(finalsticker.getTextSize() + 30);
                    } else {
                        finalsticker.setScaleTextWidth(finalsticker.getTextLength()).resizeText();
                    }
                    mExSticker.replace(finalsticker);
                }
            }
        });
        iv_bold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalsticker.isFontBold()) {
                    finalsticker.setFontBold(false);
                    iv_bold.setImageResource(R.drawable.icon_bold_n);
                } else {
                    finalsticker.setFontBold(true);
                    iv_bold.setImageResource(R.drawable.icon_bold_p);
                }
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
            }
        });
        iv_italic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle treats exactly -0.5 as italic and turns it off. Any other value turns
                // italic on.
                if (finalsticker.getFontItalic() == -0.5f) {
                    finalsticker.setFontItalic(false);
                    iv_italic.setImageResource(R.drawable.icon_italic_n);
                } else {
                    finalsticker.setFontItalic(true);
                    iv_italic.setImageResource(R.drawable.icon_italic_p);
                }
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
            }
        });
        iv_underline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalsticker.isFontUnderline()) {
                    finalsticker.setFontUnderline(false);
                    iv_underline.setImageResource(R.drawable.icon_underline_n);
                } else {
                    finalsticker.setFontUnderline(true);
                    iv_underline.setImageResource(R.drawable.icon_underline_p);
                }
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
            }
        });
        iv_align_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_p);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                finalsticker.setTextAlign(0);
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
            }
        });
        iv_align_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_p);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                finalsticker.setTextAlign(1);
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
            }
        });
        iv_align_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_p);
                finalsticker.setTextAlign(2);
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
            }
        });
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm hides the input and the selection views. The sticker already holds every
                // change, so nothing else is saved here.
                hideInputView();
                hideSelectView();
            }
        });
    }

}
