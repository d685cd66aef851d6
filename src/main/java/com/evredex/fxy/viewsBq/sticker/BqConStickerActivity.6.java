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
import com.xiaopo.flying.exsticker.HorizontalExSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Editing screen for a HorizontalExSticker canvas. The date-sticker panel edits one TextSticker at
 * a time and redraws it after every change.
 */
public class BqConStickerActivity extends BaseActivity implements HorizontalExSticker.OnBubbleClickLisener, HorizontalExSticker.OnStickerClickLisener, HorizontalExSticker.OnStickerRotationLisener {

    @BindView(R.id.exsticker)
    HorizontalExSticker mExSticker;

    @BindView(R.id.ll_time_font)
    LinearLayout llTimeFont;
    @BindView(R.id.sb_time_font)
    CustomSeekBar sbTimeFont;
    @BindView(R.id.ll_time_align)
    LinearLayout llTimeAlign;
    @BindView(R.id.time_ly)
    LinearLayout timeLy;
    @BindView(R.id.time_style_pickerview)
    ScrollPickerView timeStylePickerview;
    @BindView(R.id.time_datepicker)
    DatePicker timeDatepicker;
    /**
     * Current date format id, "1" to "4", matching the TimeStyleBO ids below. It starts at "2",
     * year-month-day joined by hyphens.
     */
    public String time_sytle = "2";

    @BindView(R.id.iv_timedata)
    ImageView ivTimedata;
    @BindView(R.id.iv_timestyle)
    ImageView ivTimestyle;
    @BindView(R.id.iv_timezt)
    ImageView ivTimezt;
    @BindView(R.id.iv_timedq)
    ImageView ivTimedq;
    @BindView(R.id.time_line1)
    View timeLine1;
    @BindView(R.id.time_line2)
    View timeLine2;
    @BindView(R.id.time_line3)
    View timeLine3;
    @BindView(R.id.time_line4)
    View timeLine4;
    @BindView(R.id.time_comfirm)
    ImageView timeComfirm;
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
    @BindView(R.id.iv_time_align_left)
    ImageView ivTimeAlignLeft;
    @BindView(R.id.iv_time_align_center)
    ImageView ivTimeAlignCenter;
    @BindView(R.id.iv_time_align_right)
    ImageView ivTimeAlignRight;
    @BindView(R.id.time_line_tab)
    TabLayout timeLineTab;
    @BindView(R.id.time_list_tab)
    TabLayout timeListTab;
    @BindView(R.id.rv_time_typeface)
    RecyclerView rvTimeTypeface;
    List<Ttf> ttfs = new ArrayList<>();
    TypefaceAdapter ttfAdapter;

    List<String> time_line_tablist = new ArrayList<>();
    List<String> time_list_tablist = new ArrayList<>();
    /**
     * Must be set before editTimePop runs. It converts between dp values on the seek bar and pixel
     * sizes on the sticker.
     */
    DisplayMetrics dm;

    List<TimeStyleBO> timestyle_list = new ArrayList<>();
    ScrollPickerAdapter mScrollPickerAdapter;
    private int mYear;
    private int mMonthOfYear;
    private int mDayOfMonth;
    /**
     * The sticker every control in the date panel edits. Replaced on each editTimePop call.
     */
    TextSticker finalsticker;
    /**
     * Opens the date panel for a text sticker and binds every control to it. All listeners read
     * the field finalsticker, not the parameter, so reopening the panel for another sticker
     * redirects them without registering them again.
     */
    private void editTimePop(TextSticker sticker) {

        showAnim(timeLy);
        // Assigned before any listener is attached, because the listeners dereference this field
        // when they fire.
        finalsticker = sticker;
        sbTimeFont.setMax(100);
        sbTimeFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                sbTimeFont.setValue(seekBar.getProgress() + "");
                // Seek-bar progress is in dp and the sticker size is in pixels. Progress 60 at
                // density 3.0 gives 180 px.
                finalsticker.setMaxTextSize((float) i * dm.density);
                finalsticker.resizeText();
                // Every change follows the same pattern: change the sticker, call resizeText(),
                // then replace() so the canvas redraws it. Skipping replace() leaves the old
                // drawing on screen.
                mExSticker.replace(finalsticker);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The tabs and their listeners are built only on the first call. Reopening the panel would
        // otherwise add another six tabs to each strip.
        if (time_line_tablist.size() == 0 && time_list_tablist.size() == 0) {

            time_line_tablist.add("1.0");
            time_line_tablist.add("1.2");
            time_line_tablist.add("1.5");
            time_line_tablist.add("2.0");
            time_line_tablist.add("2.5");
            time_line_tablist.add("3.0");

            time_list_tablist.add("0.0");
            time_list_tablist.add("0.2");
            time_list_tablist.add("0.4");
            time_list_tablist.add("0.6");
            time_list_tablist.add("0.8");
            time_list_tablist.add("1.0");

            // One loop fills both strips, so the two lists must stay the same length. Six entries
            // each today.
            for (int i = 0; i < time_line_tablist.size(); i++) {
                timeLineTab.addTab(timeLineTab.newTab());
                timeListTab.addTab(timeListTab.newTab());
            }
            for (int i = 0; i < time_line_tablist.size(); i++) {
                View layout = LayoutInflater.from(this).inflate(R.layout.text_tab_number, null);
                TextView tvm = layout.findViewById(R.id.number);
                tvm.setText(time_line_tablist.get(i));
                timeLineTab.getTabAt(i).setCustomView(layout);
                // The tab text is set as well as the custom view because the listeners below parse
                // tab.getText() as a float. The custom view only displays the number.
                timeLineTab.getTabAt(i).setText(time_line_tablist.get(i));
            }
            for (int i = 0; i < time_list_tablist.size(); i++) {
                View layout = LayoutInflater.from(this).inflate(R.layout.text_tab_number, null);
                TextView tvm = layout.findViewById(R.id.number);
                tvm.setText(time_list_tablist.get(i));
                timeListTab.getTabAt(i).setCustomView(layout);
                timeListTab.getTabAt(i).setText(time_list_tablist.get(i));
            }

            timeLineTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Adds no extra spacing and uses the tab value as the multiplier. The "1.5"
                    // tab gives 1.5 times the normal line height.
                    finalsticker.setLineSpacing(0f, Float.valueOf(tab.getText().toString()));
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

        if (finalsticker != null) {
            // The style list, the picker and the stored date are built once. Months are kept
            // 1-based here; see the -1 passed to DatePicker below.
            if (timestyle_list.size() == 0) {
                mYear = Integer.valueOf(TimeUtils.getYear());
                mMonthOfYear = Integer.valueOf(TimeUtils.getMonthOnly());
                mDayOfMonth = Integer.valueOf(TimeUtils.getDayOnly());

                TimeStyleBO timeStyleBO0 = new TimeStyleBO();
                timeStyleBO0.id = "1";
                timeStyleBO0.name = TimeUtils.getDay2();
                timestyle_list.add(timeStyleBO0);
                TimeStyleBO timeStyleBO1 = new TimeStyleBO();
                timeStyleBO1.id = "2";
                timeStyleBO1.name = TimeUtils.getDay();
                timestyle_list.add(timeStyleBO1);
                TimeStyleBO timeStyleBO2 = new TimeStyleBO();
                timeStyleBO2.id = "3";
                timeStyleBO2.name = TimeUtils.getMonth3();
                timestyle_list.add(timeStyleBO2);
                TimeStyleBO timeStyleBO3 = new TimeStyleBO();
                timeStyleBO3.id = "4";
                timeStyleBO3.name = TimeUtils.getMonth();
                timestyle_list.add(timeStyleBO3);
                //创建ScrollPickerAdapter的builder
                ScrollPickerAdapter.ScrollPickerAdapterBuilder builder =
                        new ScrollPickerAdapter.ScrollPickerAdapterBuilder<>(this)
                                .setDataList(timestyle_list)
                                //设置选中项偏移数，表示选中第几项
                                .selectedItemOffset(1)
                                //设置可见Item数量
                                .visibleItemNumber(3)
                                .setDivideLineColor("#36D1BF")
                                //设置RecycleView条目变化视图渲染类
                                .setItemViewProvider(new MyItemViewProvider())
                                //设置滑动监听器，监听滑动过程中位置是否物品发生改变
                                .setOnScrolledListener(new ScrollPickerAdapter.OnScrollListener() {
                                    @Override
                                    public void onScrolled(View selectedItemView) {
                                        // The cast expects every picker row to carry its
                                        // TimeStyleBO as the view tag.
                                        TimeStyleBO number = (TimeStyleBO) selectedItemView.getTag();
                                        // Kept in the field so later date changes reuse this
                                        // format.
                                        time_sytle = number.id;

                                        if (time_sytle.equals("1")) {
                                            // No separators and no zero padding: year, month and
                                            // day are joined digit to digit. Month 3 and day 5
                                            // give the month and day digits "35".
                                            finalsticker.setText(mYear + "" + mMonthOfYear + "" + mDayOfMonth);
                                        } else if (time_sytle.equals("2")) {
                                            finalsticker.setText(mYear + "-" + mMonthOfYear + "-" + mDayOfMonth);
                                        } else if (time_sytle.equals("3")) {
                                            // Month and day only, with Chinese month and day
                                            // suffixes, e.g. "3月5日".
                                            finalsticker.setText(mMonthOfYear + "月" + mDayOfMonth + "日");
                                        } else if (time_sytle.equals("4")) {
                                            finalsticker.setText(mMonthOfYear + "-" + mDayOfMonth);
                                        }

                                        finalsticker.resizeText();
                                        mExSticker.replace(finalsticker);
                                    }
                                })
                                //设置点击事件监听器，监听选中物品被点击事件
                                .setOnClickListener(new ScrollPickerAdapter.OnClickListener() {
                                    @Override
                                    public void onSelectedItemClicked(View selectedItemView) {
                                        TimeStyleBO number = (TimeStyleBO) selectedItemView.getTag();
                                        time_sytle = number.id;

                                        if (time_sytle.equals("1")) {
                                            finalsticker.setText(mYear + "" + mMonthOfYear + "" + mDayOfMonth);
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

                //设置RecyclerView的LayoutManager，可以设置其他LayoutManager
                timeStylePickerview.setLayoutManager(new LinearLayoutManager(this));
                //根据builder创建ScrollPickerAdapter
                mScrollPickerAdapter = builder.build();
                //为timeStylePickerview设置Adapter
                timeStylePickerview.setAdapter(mScrollPickerAdapter);
            }

            // Zero dp means the sticker has no stored size yet, so the bar starts at 60. Otherwise
            // the stored pixels are converted back to dp, e.g. 180 px at density 3.0 gives 60.
            if ((int) ((finalsticker.maxTextSizePixels / dm.density)) == 0) {
                sbTimeFont.setProgress(60);
                sbTimeFont.setValue(60 + "");
            } else {
                sbTimeFont.setProgress((int) (finalsticker.maxTextSizePixels / dm.density));
                sbTimeFont.setValue((int) (finalsticker.maxTextSizePixels / dm.density) + "");
            }

            // Re-applies the current italic state so the sticker and the icon agree.
            // getFontItalic() returns 0 when upright.
            if (finalsticker.getFontItalic() == 0) {
                finalsticker.setFontItalic(false);
                ivTimeItalic.setImageResource(R.drawable.icon_italic_n);
            } else {
                finalsticker.setFontItalic(true);
                ivTimeItalic.setImageResource(R.drawable.icon_italic_p);
            }

            if (finalsticker.isFontBold()) {
                finalsticker.setFontBold(true);
                ivTimeBold.setImageResource(R.drawable.icon_bold_p);
            } else {
                finalsticker.setFontBold(false);
                ivTimeBold.setImageResource(R.drawable.icon_bold_n);
            }

            if (finalsticker.isFontUnderline()) {
                finalsticker.setFontUnderline(true);
                ivTimeUnderline.setImageResource(R.drawable.icon_underline_p);
            } else {
                finalsticker.setFontUnderline(false);
                ivTimeUnderline.setImageResource(R.drawable.icon_underline_n);
            }

            // Alignment codes: 0 left, 1 center, any other value right. The align buttons below
            // write 0, 1 and 2.
            if (finalsticker.getTextAlign() == 0) {
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_p);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_n);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
            } else if (finalsticker.getTextAlign() == 1) {
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_n);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_p);
            } else {
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_p);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
            }
            for (int i = 0; i < time_line_tablist.size(); i++) {
                // Tabs are matched by exact text, so the sticker's value must print the same way
                // as the label, e.g. "1.5". A value with no matching tab leaves the current tab
                // selected. Selecting a tab fires the listener, which writes the same value back.
                if (time_line_tablist.get(i).equals(finalsticker.getLineSpacingMultiplier() + "")) {
                    timeLineTab.getTabAt(i).select();
                }
            }
            for (int i = 0; i < time_list_tablist.size(); i++) {
                if (time_list_tablist.get(i).equals(finalsticker.getLetterSpacingExtra() + "")) {
                    timeListTab.getTabAt(i).select();
                }
            }

            // A stored year of 0 means the sticker has no saved date, and the picker keeps today's
            // values. The sticker stores a 1-based month and DatePicker takes a 0-based one, hence
            // the -1.
            if (timeDatepicker != null && finalsticker.getYear() != 0) {
                mYear = finalsticker.getYear();
                mMonthOfYear = finalsticker.getMonth();
                mDayOfMonth = finalsticker.getDay();

                timeDatepicker.init(mYear, mMonthOfYear -1 , mDayOfMonth, null);

            }

        } else {
            // No sticker was passed in, so a new text sticker is created for the controls to edit.
            // Both spacing strips reset to their first tab.
            finalsticker = new TextSticker(getApplicationContext(), Sticker.ELE_TEXT);
            timeLineTab.getTabAt(0).select();
            timeListTab.getTabAt(0).select();
        }


        // The font list comes from shared preferences. When nothing is stored, two fixed entries
        // are used. They are recognised later by name, not by id: bq_sticker18 clears the font and
        // bq_sticker19 opens the font store.
        ttfs = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);

        if (ttfs == null) {
            ttfs = new ArrayList<>();

            Ttf ttf2 = new Ttf();
            ttf2.setName(getString(R.string.bq_sticker18));
            ttf2.setSelect(false);
            ttfs.add(ttf2);

            Ttf ttf4 = new Ttf();
            ttf4.setName(getString(R.string.bq_sticker19));
            ttf4.setSelect(false);
            ttfs.add(ttf4);
        }

        if (finalsticker != null) {
            for (int i = 0; i < ttfs.size(); i++) {
                // Marks the entry whose id matches the sticker's stored font id. Both are compared
                // as strings, and an empty stored id marks nothing.
                if (!TextUtils.isEmpty(finalsticker.getTextTypefaceId())&&finalsticker.getTextTypefaceId().equals(ttfs.get(i).getId() + "")) {
                    ttfs.get(i).setSelect(true);
                }
            }
        } else {
            ttfs.get(0).setSelect(true);
        }

        ttfAdapter = new TypefaceAdapter(ttfs);
        ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Single choice: clear every flag before setting the tapped one.
                for (int i = 0; i < ttfs.size(); i++) {
                    ttfs.get(i).setSelect(false);
                }
                ttfs.get(position).setSelect(true);

                if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.bq_sticker18))) {
                    EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));
                } else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.bq_sticker19))) {
                    jumpToOtherActivity(new Intent(BqConStickerActivity.this, TextStoreActivity.class), false);
                } else {
                    // The font file is named by the entry id inside the font folder. FileCallback
                    // saves the download under the same folder and name, so ttfFilePath also
                    // points at the downloaded file.
                    final String ttfFilePath = Contants.PATH_STICKER_TTF_FILE + File.separator + ttfs.get(position).getId();
                    // A font already on disk is applied at once. Otherwise it is downloaded first
                    // and applied in onSuccess with the same steps.
                    if (new File(ttfFilePath).exists()) {
                        Typeface typeface = Typeface.createFromFile(ttfFilePath);
                        finalsticker.setTextTypefacePath(ttfFilePath);
                        finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                        finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                        finalsticker.setTypeface(typeface);
                        finalsticker.resizeText();
                        mExSticker.replace(finalsticker);
                    }else {
                        showLoading("请稍后。。。");
                        Log.e("getFile_ttf()",ttfs.get(position).getFile_ttf());
                        OkGo.<File>get(ttfs.get(position).getFile_ttf())
                                .tag(this)
                                .execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, ttfs.get(position).getId() + "") {
                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        // The download can finish after the screen is closed.
                                        // isDestroyed() needs API 17, hence the version check
                                        // before using it.
                                        if(BqConStickerActivity.this==null){
                                            return;
                                        }
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                            if(isDestroyed()||isFinishing()){
                                                return;
                                            }
                                        }
                                        Typeface typeface = Typeface.createFromFile(ttfFilePath);
                                        finalsticker.setTextTypefacePath(ttfFilePath);
                                        finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                        finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                                        finalsticker.setTypeface(typeface);
                                        finalsticker.resizeText();
                                        mExSticker.replace(finalsticker);
                                        dismissLoading();
                                    }
                                });
                    }
                }

                // Refreshes the grid in every branch so the selection highlight follows the tap.
                adapter.notifyDataSetChanged();
            }
        });
        // Fonts are shown in a two-column grid.
        rvTimeTypeface.setLayoutManager(new GridLayoutManager(BqConStickerActivity.this, 2));
        rvTimeTypeface.setAdapter(ttfAdapter);

        // The date listener is only registered on API 26 and up. On older devices, changing the
        // picker date does not update the sticker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            timeDatepicker.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    if (time_sytle.equals("1")) {
                        // DatePicker reports the month as 0-based, so 1 is added before display
                        // and storage. The format follows time_sytle, the style last chosen in the
                        // picker.
                        finalsticker.setText(year + "" + (monthOfYear + 1) + dayOfMonth);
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

                    finalsticker.setYear(mYear);
                    finalsticker.setMonth(mMonthOfYear);
                    finalsticker.setDay(mDayOfMonth);

                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);

                    // Refreshes the picker labels to the new date. Indexes 0 to 3 hold ids "1" to
                    // "4" in the order they were added.
                    timestyle_list.get(0).name = mYear+""+mMonthOfYear+mDayOfMonth;
                    timestyle_list.get(1).name = mYear+"-"+mMonthOfYear+"-"+mDayOfMonth;
                    timestyle_list.get(2).name = mMonthOfYear+""+mDayOfMonth;
                    timestyle_list.get(3).name = mMonthOfYear+"-"+mDayOfMonth;
                    mScrollPickerAdapter.notifyDataSetChanged();

                }
            });
        }

        // The four tab buttons each show one of the four panels and one underline and hide the
        // rest. Keep these four handlers consistent when adding a panel.
        ivTimedata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
                // The buttons keep the size between 4 and 100 dp. setProgress also fires the
                // seek-bar listener, which applies the same size. The lines below then set it
                // again.
                if (sbTimeFont.getProgress() < 100) {
                    sbTimeFont.setProgress(sbTimeFont.getProgress() + 1);
                    sbTimeFont.setValue(sbTimeFont.getProgress() + "");
                    finalsticker.setMaxTextSize((float) sbTimeFont.getProgress() * dm.density);
                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);
                }
            }
        });

        ivTimeFontReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 4 dp is the smallest size the minus button can reach.
                if (sbTimeFont.getProgress() > 4) {
                    sbTimeFont.setProgress(sbTimeFont.getProgress() - 1);
                    sbTimeFont.setValue(sbTimeFont.getProgress() + "");
                    finalsticker.setMaxTextSize((float) sbTimeFont.getProgress() * dm.density);
                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);
                }
            }
        });

        ivTimeBold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
                // The italic state is stored as a text skew. -0.5 means italic and 0 means
                // upright; see the same test when the panel opens.
                if (finalsticker.getFontItalic() == (float) -0.5) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {

                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_p);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_n);

                // Writes alignment code 0; see the code table used when the panel opens.
                finalsticker.setTextAlign(0);
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
            }
        });

        ivTimeAlignCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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
            public void onClick(View v) {

                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_p);

                finalsticker.setTextAlign(2);
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
            }
        });

        // Edits were applied live, so confirming only closes the panels.
        timeComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInputView();
                hideSelectView();
            }
        });

    }


}
