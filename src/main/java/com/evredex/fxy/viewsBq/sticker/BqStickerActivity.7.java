package com.evredex.fxy.viewsBq.sticker;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.TimeStyleBO;
import com.evredex.fxy.model.Ttf;
import com.evredex.fxy.timelibrary.adapter.ScrollPickerAdapter;
import com.evredex.fxy.timelibrary.provider.MyItemViewProvider;
import com.evredex.fxy.timelibrary.view.ScrollPickerView;
import com.evredex.fxy.tools.TimeUtils;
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
import com.xiaopo.flying.exsticker.ExNoScrollSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen that edits a date text sticker. It implements the bubble, click and rotation callbacks of
 * ExNoScrollSticker. Every edit below follows the same pattern: change finalsticker, then call
 * resizeText() and mExSticker.replace() so the canvas redraws it at its new size.
 */
public class BqStickerActivity extends BaseActivity implements
ExNoScrollSticker.OnBubbleClickLisener,
ExNoScrollSticker.OnStickerClickLisener,
ExNoScrollSticker.OnStickerRotationLisener {

    /**
     * 时间贴纸
     **/
    @BindView(R.id.time_datepicker)// 时间控件
    DatePicker timeDatepicker;
    @BindView(R.id.time_style_pickerview)
    ScrollPickerView timeStylePickerview;// 滚动时间控件
    @BindView(R.id.exsticker)
    ExNoScrollSticker mExSticker;// 贴纸视图
    /**
     * The date shown on the sticker. Unlike DatePicker, mMonthOfYear is 1-based, so this triple
     * can be put straight into the sticker text.
     */
    private int mYear;
    private int mMonthOfYear;
    private int mDayOfMonth;
    /**
     * The sticker being edited. All listeners read this field at the moment an event fires, so
     * they always act on whichever sticker was opened most recently.
     */
    TextSticker finalsticker;
    List<Ttf> ttfs = new ArrayList<>();
    DisplayMetrics dm;
    @BindView(R.id.time_ly)
    LinearLayout timeLy;// 包裹布局
    @BindView(R.id.iv_timedata)
    ImageView ivTimedata;
    @BindView(R.id.iv_timestyle)
    ImageView ivTimestyle; // 时间样式
    @BindView(R.id.iv_timezt)
    ImageView ivTimezt; // 文字
    @BindView(R.id.iv_timedq)
    ImageView ivTimedq; // 对齐
    @BindView(R.id.time_line_tab)
    TabLayout timeLineTab;
    @BindView(R.id.time_list_tab)
    TabLayout timeListTab;
    @BindView(R.id.ll_time_font)
    LinearLayout llTimeFont; // 文字控件
    @BindView(R.id.sb_time_font)
    CustomSeekBar sbTimeFont;
    @BindView(R.id.iv_time_font_add)
    ImageView ivTimeFontAdd;
    @BindView(R.id.iv_time_font_reduce)
    ImageView ivTimeFontReduce;
    @BindView(R.id.iv_time_bold)
    ImageView ivTimeBold;
    @BindView(R.id.iv_time_italic)
    ImageView ivTimeItalic;
    @BindView(R.id.iv_time_underline)
    ImageView ivTimeUnderline;
    @BindView(R.id.rv_time_typeface)
    RecyclerView rvTimeTypeface;
    @BindView(R.id.ll_time_align)
    LinearLayout llTimeAlign; // 对齐
    @BindView(R.id.iv_time_align_left)
    ImageView ivTimeAlignLeft;
    @BindView(R.id.iv_time_align_center)
    ImageView ivTimeAlignCenter;
    @BindView(R.id.iv_time_align_right)
    ImageView ivTimeAlignRight;
    @BindView(R.id.time_comfirm)
    ImageView timeComfirm;

    @BindView(R.id.time_line1)
    View timeLine1;
    @BindView(R.id.time_line2)
    View timeLine2;
    @BindView(R.id.time_line3)
    View timeLine3;
    @BindView(R.id.time_line4)
    View timeLine4;
    List<String> time_line_tablist = new ArrayList<>(); // 文本行间距
    List<String> time_list_tablist = new ArrayList<>(); // 文本列间距

    /**
     * Id of the chosen date format, from "1" to "4". It defaults to "2" (year-month-day with
     * dashes) until a style is picked.
     */
    public String time_sytle = "2";
    ScrollPickerAdapter mScrollPickerAdapter;
    TypefaceAdapter ttfAdapter;



    /**
     * 编辑时间贴纸
     **/
    List<TimeStyleBO> timestyle_list = new ArrayList<>();

    /**
     * Opens the time panel for an existing sticker, or for a new one when sticker is null.
     * Listeners are set again on every open, but the spacing tabs and style list are built only
     * the first time.
     */
    private void editTimePop(TextSticker sticker) {
        showAnim(timeLy);
        this.finalsticker = sticker;


        // Slider units are dp. At dp 100 the sticker's maximum text size is 100 * density px.
        sbTimeFont.setMax(100);
        sbTimeFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                sbTimeFont.setValue(seekBar.getProgress() + "");
                // Example: progress 40 on a density 2.0 screen sets the maximum text size to 80px.
                // A progress of 0 stores a size of 0, which the next open reads as unset and
                // replaces with 50.
                finalsticker.setMaxTextSize(progress * dm.density);
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        /**
         * 初始化文本行间距
         **/
        if (time_line_tablist.size() == 0 && time_list_tablist.size() == 0) {
            time_line_tablist.add("1.0");
            time_line_tablist.add("1.2");
            time_line_tablist.add("1.5");
            time_line_tablist.add("2.0");
            time_line_tablist.add("2.5");
            time_line_tablist.add("3.0");

            /**
             *初始化文本列间距
             **/
            time_list_tablist.add("0.0");
            time_list_tablist.add("0.2");
            time_list_tablist.add("0.4");
            time_list_tablist.add("0.6");
            time_list_tablist.add("0.8");
            time_list_tablist.add("1.0");
            // One tab per value. The line and letter lists have the same length (6), so one loop
            // can add tabs to both strips.
            for (int i = 0; i < time_line_tablist.size(); i++) {
                timeLineTab.addTab(timeLineTab.newTab());
                timeListTab.addTab(timeListTab.newTab());
            }

            for (int i = 0; i < time_line_tablist.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.text_tab_number, null);
                TextView number = view.findViewById(R.id.number);
                number.setText(time_line_tablist.get(i));
                timeLineTab.getTabAt(i).setCustomView(view);
                // The tab text is set as well as the custom view, because the listeners parse
                // tab.getText() as a float. Each label must therefore stay a valid number.
                timeLineTab.getTabAt(i).setText(time_line_tablist.get(i));
            }

            for (int i = 0; i < time_list_tablist.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.text_tab_number, null);
                TextView number = view.findViewById(R.id.number);
                number.setText(time_list_tablist.get(i));
                timeListTab.getTabAt(i).setCustomView(view);
                timeListTab.getTabAt(i).setText(time_list_tablist.get(i));

            }

            timeLineTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The extra spacing is 0 and the tab value is the multiplier, so "1.5" gives
                    // line height = 1.5 × the font's own height.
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

            timeListTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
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

        if (this.finalsticker != null) {

            /**
             * 初始化时间样式
             **/
            if (timestyle_list.size() == 0) {
                // These are seeded from today's date and are overwritten further down if the
                // sticker already stores its own date.
                this.mYear = Integer.valueOf(TimeUtils.getYear());
                this.mMonthOfYear = Integer.valueOf(TimeUtils.getMonthOnly());
                this.mDayOfMonth = Integer.valueOf(TimeUtils.getDayOnly());
                TimeStyleBO timeStyleBO = new TimeStyleBO();
                timeStyleBO.id = "1";
                timeStyleBO.name = TimeUtils.getDay2(); // 时间样式1
                timestyle_list.add(timeStyleBO);

                TimeStyleBO timeStyleBO1 = new TimeStyleBO();
                timeStyleBO1.id = "2";
                timeStyleBO1.name = TimeUtils.getDay(); // 时间样式2
                timestyle_list.add(timeStyleBO1);

                TimeStyleBO timeStyleBO2 = new TimeStyleBO();
                timeStyleBO2.id = "3";
                timeStyleBO2.name = TimeUtils.getMonth3(); // 时间样式3
                timestyle_list.add(timeStyleBO2);

                TimeStyleBO timeStyleBO3 = new TimeStyleBO();
                timeStyleBO3.id = "4";
                timeStyleBO3.name = TimeUtils.getMonth(); // 时间样式4
                timestyle_list.add(timeStyleBO3);

                ScrollPickerAdapter.ScrollPickerAdapterBuilder builder = new ScrollPickerAdapter.ScrollPickerAdapterBuilder<>(this)
                        .setDataList(timestyle_list)
                        .selectedItemOffset(1)
                        .visibleItemNumber(3)
                        .setDivideLineColor("#36D1BF")
                        .setItemViewProvider(new MyItemViewProvider())
                        .setOnScrolledListener(new ScrollPickerAdapter.OnScrollListener() {
                            @Override
                            public void onScrolled(View now) {
                                // Each row's view carries its TimeStyleBO as its tag. An id
                                // outside "1" to "4" leaves the text unchanged, but the sticker is
                                // still resized.
                                time_sytle = ((TimeStyleBO) now.getTag()).id;
                                if (time_sytle.equals("1")) {
                                    // With Y, M and D for year, month and day, the four formats
                                    // are: "Y年M月D日", "Y-M-D", "M月D日" and "M-D".
                                    finalsticker.setText(mYear + "年" + mMonthOfYear + "月" + mDayOfMonth + "日");
                                } else if (time_sytle.equals("2")) {
                                    finalsticker.setText(mYear + "-" + mMonthOfYear + "-" + mDayOfMonth);
                                } else if (time_sytle.equals("3")) {
                                    finalsticker.setText(mMonthOfYear + "月" + mDayOfMonth + "日");
                                } else if (time_sytle.equals("4")) {
                                    finalsticker.setText(mMonthOfYear + "-" + mDayOfMonth);
                                }
                                finalsticker.resizeText();
                                mExSticker.replace(finalsticker);
                            }
                        })
                        .setOnClickListener(new ScrollPickerAdapter.OnClickListener() {
                            @Override
                            public void onSelectedItemClicked(View now) {
                                // Clicking the selected row applies the same format as scrolling
                                // to it.
                                time_sytle = ((TimeStyleBO) now.getTag()).id;

                                if (time_sytle.equals("1")) {
                                    finalsticker.setText(mYear + "年" + mMonthOfYear + "月" + mDayOfMonth + "日");
                                } else if (time_sytle.equals("2")) {
                                    finalsticker.setText(mYear + "-" + mMonthOfYear + "-" + mDayOfMonth);
                                } else if (time_sytle.equals("3")) {
                                    finalsticker.setText(mMonthOfYear + "月" + mDayOfMonth + "日");
                                } else if (time_sytle.equals("4")) {
                                    finalsticker.setText(mMonthOfYear + "-" + mDayOfMonth);
                                }
                                finalsticker.resizeText();
                                mExSticker.replace(finalsticker);
                            }
                        });

                timeStylePickerview.setLayoutManager(new LinearLayoutManager(this));
                mScrollPickerAdapter = builder.build();
                timeStylePickerview.setAdapter(mScrollPickerAdapter);

            }

            // maxTextSizePixels / density turns px back into slider dp. For example, 150px at
            // density 3.0 gives 50. A result of 0 means no size was ever set, so the slider shows
            // 50.
            if ((int) (this.finalsticker.maxTextSizePixels / dm.density) == 0) {
                sbTimeFont.setProgress(50);
                sbTimeFont.setValue("" + 50);
            } else {
                sbTimeFont.setProgress((int) (this.finalsticker.maxTextSizePixels / dm.density));
                sbTimeFont.setValue("" + (int) (this.finalsticker.maxTextSizePixels / dm.density));
            }

            /**
             * 文字样式及对齐
             **/
            if (this.finalsticker.getFontItalic() == 0) {
                this.finalsticker.setFontItalic(false);
                ivTimeItalic.setImageResource(R.drawable.icon_italic_n);
            } else {
                this.finalsticker.setFontItalic(true);
                ivTimeItalic.setImageResource(R.drawable.icon_italic_p);
            }
            // Bold and underline are written back unchanged. Only the icon depends on the branch
            // taken.
            if (this.finalsticker.isFontBold()) {
                this.finalsticker.setFontBold(true);
                ivTimeBold.setImageResource(R.drawable.icon_bold_p);
            } else {
                this.finalsticker.setFontBold(false);
                ivTimeBold.setImageResource(R.drawable.icon_bold_n);
            }

            if (this.finalsticker.isFontUnderline()) {
                this.finalsticker.setFontUnderline(true);
                ivTimeUnderline.setImageResource(R.drawable.icon_underline_p);
            } else {
                this.finalsticker.setFontUnderline(false);
                ivTimeUnderline.setImageResource(R.drawable.icon_underline_n);
            }

            // 对齐样式：0 左，1 居中，其余为右
            if (this.finalsticker.getTextAlign() == 0) {
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_p);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_n);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
            } else if (this.finalsticker.getTextAlign() == 1) {
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_n);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_p);

            } else {
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_p);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
            }


            /**
             * 初始化贴纸行间距
             **/
            for (int i = 0; i < time_line_tablist.size(); i++) {
                if (time_line_tablist.get(i).equals(this.finalsticker.getLineSpacingMultiplier() + "")) {
                    timeLineTab.getTabAt(i).select();
                }
            }

            /**
             * 初始化贴纸列间距
             **/
            for (int i = 0; i < time_list_tablist.size(); i++) {
                if (time_list_tablist.get(i).equals(this.finalsticker.getLetterSpacingExtra() + "")) {
                    timeListTab.getTabAt(i).select();
                }
            }

            /**
             * 日历控件
             **/
            if (null != timeDatepicker) {
                // A year of 0 means the sticker never stored a date, so the picker keeps its
                // current date. The sticker stores months 1-based while DatePicker expects 0-based
                // months, hence the - 1. A null listener means this init does not fire
                // onDateChanged.
                if ((this.finalsticker.getYear() != 0)) {
                    this.mYear = this.finalsticker.getYear();
                    this.mMonthOfYear = this.finalsticker.getMonth();
                    this.mDayOfMonth = this.finalsticker.getDay();
                    Log.e("data", this.mYear + "," + this.mMonthOfYear + "," + this.mDayOfMonth);
                    timeDatepicker.init(this.mYear, this.mMonthOfYear - 1, this.mDayOfMonth, null);
                }
            }
        } else {
            /**
             * 增加时间贴纸
             **/

            this.finalsticker = new TextSticker(getApplicationContext(), Sticker.ELE_TEXT);
            // A new sticker starts at spacing 1.0 and letter spacing 0.0. The tab listeners apply
            // these only when the tab was not already selected, because re-selecting a tab goes to
            // onTabReselected.
            timeLineTab.getTabAt(0).select();
            timeListTab.getTabAt(0).select();
        }

        /**
         * 字体
         **/
        ttfs = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);
        if (ttfs == null) {
            ttfs = new ArrayList<>();

            Ttf defaultTtf = new Ttf();
            defaultTtf.setName(getString(R.string.bq_sticker18));
            defaultTtf.setSelect(false);
            ttfs.add(defaultTtf);
            Ttf moreTtf = new Ttf();
            moreTtf.setName(getString(R.string.bq_sticker19));
            moreTtf.setSelect(false);
            ttfs.add(moreTtf);
        }

        // Marks the font whose id equals the sticker's stored typeface id. An empty id marks none.
        if (null != this.finalsticker) {
            for (int i = 0; i < ttfs.size(); i++) {
                if (!TextUtils.isEmpty(this.finalsticker.getTextTypefaceId())) {
                    if (this.finalsticker.getTextTypefaceId().equals(ttfs.get(i).getId() + "")) {
                        ttfs.get(i).setSelect(true);
                    }
                }
            }
        } else {
            ttfs.get(0).setSelect(true);
        }
        Log.e("ttfs", JSON.toJSONString(ttfs));
        ttfAdapter = new TypefaceAdapter(ttfs);
        ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag before setting one keeps exactly one font selected.
                for (int i = 0; i < ttfs.size(); i++) {
                    ttfs.get(i).setSelect(false);
                }
                ttfs.get(position).setSelect(true);

                // Names are checked for null first, because cached entries may lack a name.
                if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.bq_sticker18))) {
                    EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));
                } else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.bq_sticker19))) {
                    jumpToOtherActivity(new Intent(BqStickerActivity.this, TextStoreActivity.class), false);

                } else {
                    // A font file is stored under PATH_STICKER_TTF_FILE with the font id as its
                    // file name. If the file exists it is used directly; if not, it is downloaded
                    // to that same path.
                    String ttfFilePath = Contants.PATH_STICKER_TTF_FILE + File.separator + ttfs.get(position).getId();
                    final File file = new File(ttfFilePath);
                    if (file.exists()) {
                        Typeface face = Typeface.createFromFile(ttfFilePath);
                        finalsticker.setTextTypefacePath(ttfFilePath);
                        finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                        finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                        finalsticker.setTypeface(face);
                        finalsticker.resizeText();
                        mExSticker.replace(finalsticker);

                    } else {
                        showLoading("请稍后。。。");
                        Log.e("getFile_ttf()", ttfs.get(position).getFile_ttf());
                        // FileCallback saves into the same directory under the same name, so
                        // ttfFilePath points to the downloaded file in onSuccess. The request is
                        // tagged with this activity so it can be cancelled by tag.
                        OkGo.<File>get(ttfs.get(position).getFile_ttf())
                                .tag(this)
                                .execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, ttfs.get(position).getId() + "") {
                                    @Override
                                    public void onSuccess(Response<File> response) {

                                        if (BqStickerActivity.this == null) {
                                            return;
                                        }
                                        // The download may finish after the screen has closed. The
                                        // callback then returns without touching views.
                                        // isDestroyed() exists only from API 17, hence the version
                                        // check.
                                        if (Build.VERSION.SDK_INT >= 17) {
                                            if (BqStickerActivity.this.isDestroyed() || BqStickerActivity.this.isFinishing()) {
                                                return;
                                            }
                                        }
                                        Typeface face = Typeface.createFromFile(ttfFilePath);
                                        finalsticker.setTextTypefacePath(ttfFilePath);
                                        finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                        finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                                        finalsticker.setTypeface(face);
                                        finalsticker.resizeText();
                                        mExSticker.replace(finalsticker);

                                        dismissLoading();
                                    }
                                });
                    }
                }

                // This runs right after the click, before any download finishes, so the selection
                // highlight moves at once.
                adapter.notifyDataSetChanged();
            }
        });
        rvTimeTypeface.setLayoutManager(new GridLayoutManager(this, 2));
        rvTimeTypeface.setAdapter(ttfAdapter);

        // DatePicker.setOnDateChangedListener exists only from API 26. On older versions, picking
        // a date does not change the sticker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            timeDatepicker.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    if (time_sytle.equals("1")) {
                        // monthOfYear from the picker is 0-based, so + 1 gives the calendar month
                        // used in the text and stored on the sticker.
                        finalsticker.setText(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
                    } else if (time_sytle.equals("2")) {
                        finalsticker.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    } else if (time_sytle.equals("3")) {
                        finalsticker.setText((monthOfYear + 1) + "月" + dayOfMonth + "日");
                    } else if (time_sytle.equals("4")) {
                        finalsticker.setText((monthOfYear + 1) + "-" + dayOfMonth);
                    }
                    mYear = year;
                    mMonthOfYear = monthOfYear + 1;
                    mDayOfMonth = dayOfMonth;

                    // The date is saved on the sticker so that reopening it restores the picker
                    // through the check above.
                    finalsticker.setYear(mYear);
                    finalsticker.setMonth(mMonthOfYear);
                    finalsticker.setDay(mDayOfMonth);

                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);

                    // The row labels are updated so the style list previews the newly picked date.
                    timestyle_list.get(0).name = mYear + "" + mMonthOfYear + "" + mDayOfMonth;
                    timestyle_list.get(1).name = mYear + "-" + mMonthOfYear + "-" + mDayOfMonth;
                    timestyle_list.get(2).name = mMonthOfYear + "" + mDayOfMonth;
                    timestyle_list.get(3).name = mMonthOfYear + "-" + mDayOfMonth;

                    mScrollPickerAdapter.notifyDataSetChanged();
                }
            });
        }

        //---------------------------------------------------时间控件----------------------------------------------------
        ivTimedata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//时间
                timeDatepicker.setVisibility(View.VISIBLE);
                timeStylePickerview.setVisibility(View.GONE);
                llTimeFont.setVisibility(View.GONE);
                llTimeAlign.setVisibility(View.GONE);

                ivTimedata.setImageResource(R.drawable.ic_time_data_n);
                ivTimestyle.setImageResource(R.drawable.ic_time_style);
                ivTimezt.setImageResource(R.drawable.ic_text_zt);
                ivTimedq.setImageResource(R.drawable.ic_text_dq);
                timeLine1.setVisibility(View.VISIBLE);
                timeLine2.setVisibility(View.GONE);
                timeLine3.setVisibility(View.GONE);
                timeLine4.setVisibility(View.GONE);
            }
        });
        ivTimestyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//风格
                timeDatepicker.setVisibility(View.GONE);
                timeStylePickerview.setVisibility(View.VISIBLE);
                llTimeFont.setVisibility(View.GONE);
                llTimeAlign.setVisibility(View.GONE);

                ivTimedata.setImageResource(R.drawable.ic_time_data);
                ivTimestyle.setImageResource(R.drawable.ic_time_style_n);
                ivTimezt.setImageResource(R.drawable.ic_text_zt);
                ivTimedq.setImageResource(R.drawable.ic_text_dq);

                timeLine1.setVisibility(View.GONE);
                timeLine2.setVisibility(View.VISIBLE);
                timeLine3.setVisibility(View.GONE);
                timeLine4.setVisibility(View.GONE);
            }
        });
        ivTimezt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//文字
                timeDatepicker.setVisibility(View.GONE);
                timeStylePickerview.setVisibility(View.GONE);
                llTimeFont.setVisibility(View.VISIBLE);
                llTimeAlign.setVisibility(View.GONE);

                ivTimedata.setImageResource(R.drawable.ic_time_data);
                ivTimestyle.setImageResource(R.drawable.ic_time_style);
                ivTimezt.setImageResource(R.drawable.ic_text_zt_p);
                ivTimedq.setImageResource(R.drawable.ic_text_dq);

                timeLine1.setVisibility(View.GONE);
                timeLine2.setVisibility(View.GONE);
                timeLine3.setVisibility(View.VISIBLE);
                timeLine4.setVisibility(View.GONE);
            }
        });
        ivTimedq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//对齐
                timeDatepicker.setVisibility(View.GONE);
                timeStylePickerview.setVisibility(View.GONE);
                llTimeFont.setVisibility(View.GONE);
                llTimeAlign.setVisibility(View.VISIBLE);

                ivTimedata.setImageResource(R.drawable.ic_time_data);
                ivTimestyle.setImageResource(R.drawable.ic_time_style);
                ivTimezt.setImageResource(R.drawable.ic_text_zt);
                ivTimedq.setImageResource(R.drawable.ic_text_dq_p);

                timeLine1.setVisibility(View.GONE);
                timeLine2.setVisibility(View.GONE);
                timeLine3.setVisibility(View.GONE);
                timeLine4.setVisibility(View.VISIBLE);
            }
        });
        ivTimeFontAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//文字增加
                // Limited to 100, the slider maximum, and moved one dp per tap.
                if (sbTimeFont.getProgress() < 100) {
                    sbTimeFont.setProgress(sbTimeFont.getProgress() + 1);
                    sbTimeFont.setValue(sbTimeFont.getProgress() + "");
                    finalsticker.setMaxTextSize(sbTimeFont.getProgress() * dm.density);
                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);
                }

            }
        });
        ivTimeFontReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//文字减少
                // The minus button stops at 4 dp, although dragging the slider can still go lower.
                if (sbTimeFont.getProgress() > 4) {
                    sbTimeFont.setProgress(sbTimeFont.getProgress() - 1);
                    sbTimeFont.setValue(sbTimeFont.getProgress() + "");
                    finalsticker.setMaxTextSize(sbTimeFont.getProgress() * dm.density);
                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);

                }

            }
        });
        ivTimeBold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//字体样式
                if (finalsticker.isFontBold()) {
                    finalsticker.setFontBold(false);
                    ivTimeBold.setImageResource(R.drawable.icon_bold_n);
                } else {
                    finalsticker.setFontBold(true);
                    ivTimeBold.setImageResource(R.drawable.icon_bold_p);
                }
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);


            }
        });
        ivTimeItalic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//字体样式
                // The toggle relies on the sticker holding exactly -0.5 when italic, as set during
                // opening. Any other value is treated as upright and turns italic on.
                if (finalsticker.getFontItalic() == -0.5F) {
                    finalsticker.setFontItalic(false);
                    ivTimeItalic.setImageResource(R.drawable.icon_italic_n);
                } else {
                    finalsticker.setFontItalic(true);
                    ivTimeItalic.setImageResource(R.drawable.icon_italic_p);
                }
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);

            }
        });
        ivTimeUnderline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//字体样式
                if (finalsticker.isFontUnderline()) {
                    finalsticker.setFontUnderline(false);
                    ivTimeUnderline.setImageResource(R.drawable.icon_underline_n);
                } else {
                    finalsticker.setFontUnderline(true);
                    ivTimeUnderline.setImageResource(R.drawable.icon_underline_p);
                }
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);

            }
        });

        ivTimeAlignLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//左对齐
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_p);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_n);


                // Alignment codes are 0 for left, 1 for center and 2 for right. On opening, any
                // code other than 0 or 1 is shown as right.
                finalsticker.setTextAlign(0);
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);

            }
        });
        ivTimeAlignCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//居中对齐
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_p);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_n);

                finalsticker.setTextAlign(1);
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);

            }
        });
        ivTimeAlignRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//右对齐
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_p);

                finalsticker.setTextAlign(2);
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);

            }
        });

        // Every change has already been applied to the sticker, so confirming only closes the
        // panels.
        timeComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideInputView();
                hideSelectView();
            }
        });


        //----------------------------------------------------时间控件----------------------------------------------------



    }

}
