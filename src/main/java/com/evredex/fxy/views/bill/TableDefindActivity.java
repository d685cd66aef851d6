/*
 * Lets the user build a timetable grid and then save it as a draft or send it to a print preview.
 * The grid is a flat, row-major list of cells shown in a RecyclerView whose column count equals
 * list_num. Row 0 and column 0 hold locked labels. Tapping any other cell toggles it between empty
 * and now_text, which is the label picked from a palette tab or typed on the custom tab. The day
 * and period steppers change line_num and list_num and rebuild the grid, and a theme picker shows
 * or hides logo images around it. Saving and printing both copy the grid, its size and the theme
 * into bill and capture tableView as an image file named from bill's time, which is also the key
 * that lets a later save replace the same draft in shared preferences.
 */
package com.evredex.fxy.views.bill;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.framework.util.KeyBoardUtils;
import com.evredex.fxy.model.BillCourseBO;
import com.evredex.fxy.model.CourseTheme;
import com.evredex.fxy.model.SelectTabBO;
import com.evredex.fxy.model.StickerTableBO;
import com.evredex.fxy.tools.AnimationUtil;
import com.evredex.fxy.tools.ToastUtil;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.tools.view.GridItemDecoration;
import com.evredex.fxy.tools.view.HorizontalGridView;
import com.evredex.fxy.utils.DialogUtils;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.utils.ScreeUtils;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.preprint.PrePrintNormalActivity;
import com.google.android.material.tabs.TabLayout;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen state lives in fields that the listeners and the three inner adapters share. table_list
 * feeds TableAdapter, select_list feeds SelectTableAdapter and themes feeds ThemeAdapter, while
 * now_text carries the chosen label from the palette or the edit box to the cell tap handler.
 */
public class TableDefindActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.iv_print)
    ImageView ivPrint;
    @BindView(R.id.data_ly)
    LinearLayout dataLy;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.table_view)
    HorizontalScrollView tableView;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.btn_day_add)
    ImageView btnDayAdd;
    @BindView(R.id.day_num)
    TextView dayNum;
    @BindView(R.id.btn_day_reduce)
    ImageView btnDayReduce;
    @BindView(R.id.btn_pitch_add)
    ImageView btnPitchAdd;
    @BindView(R.id.pitch_num)
    TextView pitchNum;
    @BindView(R.id.btn_pitch_reduce)
    ImageView btnPitchReduce;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.gridView)
    HorizontalGridView gridView;
    @BindView(R.id.btn_bk)
    ImageView btnBk;
    @BindView(R.id.table_recycle_view)
    RecyclerView tableRecycleView;
    @BindView(R.id.logo_img)
    ImageView logoImg;
    @BindView(R.id.rv_theme)
    RecyclerView rvTheme;
    @BindView(R.id.theme_ly)
    RelativeLayout themeLy;
    @BindView(R.id.edit_ly)
    RelativeLayout editLy;
    @BindView(R.id.et_bubble_content)
    EditText etBubbleContent;
    @BindView(R.id.after_img)
    ImageView afterImg;
    @BindView(R.id.edit_limit)
    TextView editLimit;

    private WindowManager wm1;
    TableAdapter mAdapter;
    List<StickerTableBO> table_list = new ArrayList<>();
    /**
     * Cell height in pixels, set to 85 in setData() and copied into every cell that createTable()
     * or refreshTable() generates.
     */
    int line_px;
    /**
     * Cell width in pixels, set to 150 in setData() and copied into every generated cell alongside
     * line_px.
     */
    int list_px;
    /**
     * Counts the header row, so the day stepper shows one less: the default 6 displays 5. The
     * stepper handlers keep the displayed value within 5 to 7, so after a step this is 6 to 8.
     */
    int line_num = 6;//行数
    /**
     * Counts the day-label column, so the period stepper shows one less: the default 9 displays 8.
     * The stepper handlers keep the displayed value within 4 to 12, so after a step this is 5 to
     * 13.
     */
    int list_num = 9;//列数
    SelectTableAdapter mSelectAdapter;
    /**
     * Entries of the palette for the current tab, rebuilt by setData(int); each rebuild leaves
     * exactly the first entry selected until the user taps another.
     */
    List<SelectTabBO> select_list = new ArrayList<>();
    /**
     * Text that the next tapped empty, unlocked cell receives. It is set to the first palette
     * entry on each palette rebuild, to the tapped entry on a palette tap, and to the edit box
     * text while typing or when the custom tab opens.
     */
    private String now_text;
    /**
     * True while the theme panel is shown in place of dataLy; flipped by each tap on btn_bk.
     */
    private boolean show_theme_pop;
    /**
     * Three fixed entries with ids "1", "2" and "3", of which the click handler lets at most one
     * be selected.
     */
    private List<CourseTheme> themes = new ArrayList<>();
    /**
     * Id of the selected theme, or "" when none is selected; copied into bill on every save and
     * print.
     */
    String themes_id = "";
    /**
     * The timetable being edited. saveDraf() removes the stored draft whose time equals this
     * bill's time before adding the new copy, so its time works as the draft key.
     */
    private BillCourseBO bill;
    /**
     * Becomes true after saveDraf() and is cleared only by a cell tap; while it is false, leaving
     * the screen asks whether to save first.
     */
    private boolean is_save = false;

    /**
     * bill must be read before setData(), which takes the grid size and theme from it. setData()
     * in turn must run before createTable(), so that line_num, list_num, line_px and list_px hold
     * their final values when the cells are built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_defind);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getString(R.string.course_title));
        wm1 = this.getWindowManager();
        // Null when the screen starts without a "data" extra. In that case createTable() later
        // creates a new bill and a default 6 by 9 grid.
        bill = (BillCourseBO) getIntent().getSerializableExtra("data");

        setData();
        createTable();
    }

    /**
     * Sets up everything except the grid itself. It restores the size and stepper icons from bill,
     * wires the edit box, fills the first palette and the tabs, and builds the theme picker,
     * restoring any saved theme selection.
     */
    private void setData() {
        line_px = 85;
        list_px = 150;
        // Only a restored bill changes the size and stepper icons. A new bill keeps the defaults
        // of 6 and 9, and the stepper icons keep whatever the layout sets.
        if (bill != null) {
            line_num = bill.getLine_num();
            list_num = bill.getList_num();

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) line.getLayoutParams();
            // line and line2 get a height of 89 px per row, for example 6 rows give 534 px.
            // refreshTable() uses the same formula after a resize.
            params.height = line_num * 89;
            line.setLayoutParams(params);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) line2.getLayoutParams();
            params2.height = line_num * 89;
            line2.setLayoutParams(params2);


            // The counters exclude the header row and column, for example line_num 7 is shown as 6
            // days and list_num 13 as 12 periods.
            dayNum.setText((line_num - 1) + "");
            pitchNum.setText((list_num - 1) + "");

            // Each icon switches to its disabled version at the limit that the matching click
            // handler enforces: days 5 to 7, periods 4 to 12.
            if (Integer.valueOf(dayNum.getText().toString()) == 7) {
                btnDayAdd.setImageResource(R.drawable.ic_picprint_un_add);
            } else {
                btnDayAdd.setImageResource(R.drawable.ic_picprint_add);
            }

            if (Integer.valueOf(dayNum.getText().toString()) == 5) {
                btnDayReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
            } else {
                btnDayReduce.setImageResource(R.drawable.ic_picprint_reduce);
            }

            if (Integer.valueOf(pitchNum.getText().toString()) == 4) {
                btnPitchReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
            } else {
                btnPitchReduce.setImageResource(R.drawable.ic_picprint_reduce);
            }

            if (Integer.valueOf(pitchNum.getText().toString()) == 12) {
                btnPitchAdd.setImageResource(R.drawable.ic_picprint_un_add);
            } else {
                btnPitchAdd.setImageResource(R.drawable.ic_picprint_add);
            }
        }

        // Only afterTextChanged does anything here. It keeps now_text equal to the box content, so
        // what the user types on the custom tab is what the next tapped cell receives.
        etBubbleContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                now_text = etBubbleContent.getText().toString();
            }
        });

        // Fills the palette for the first tab. The tab listener is attached only after the tabs
        // are added, so adding them does not call setData(int) again.
        setData(0);

        // Five tabs: positions 0 to 3 map to the palettes built in setData(int), and position 4
        // opens the free-text editor instead.
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.course_xx)));
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.course_cz)));
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.course_gz)));
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.course_dx)));
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.course_zdy)));
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("select", "" + tab.getPosition());
                // The custom tab hides the palette, shows the editor, takes the current box text
                // as now_text and opens the keyboard on the box.
                if (tab.getPosition() == 4) {
                    scrollView.setVisibility(View.GONE);
                    editLy.setVisibility(View.VISIBLE);

                    now_text = etBubbleContent.getText().toString();
                    KeyBoardUtils.showInput(TableDefindActivity.this, etBubbleContent);
                } else {
                    scrollView.setVisibility(View.VISIBLE);
                    editLy.setVisibility(View.GONE);
                    KeyBoardUtils.hideInputForce(TableDefindActivity.this);

                    // Any other tab closes the keyboard and rebuilds the palette. The rebuild
                    // resets now_text to that palette's first entry and discards typed text as the
                    // active label.
                    setData(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The ids "1", "2" and "3" are compared as strings in the click handler, in the restore
        // loop below and in ThemeAdapter.convert(), so they must match in all three places.
        themes.clear();
        CourseTheme theme = new CourseTheme();
        theme.setId("1");
        theme.setSelect(false);
        themes.add(theme);
        CourseTheme theme2 = new CourseTheme();
        theme2.setId("2");
        theme2.setSelect(false);
        themes.add(theme2);
        CourseTheme th3 = new CourseTheme();
        th3.setId("3");
        th3.setSelect(false);
        themes.add(th3);

        ThemeAdapter themeAdapter = new ThemeAdapter(themes);
        // Single-choice toggle: tapping the selected theme clears every selection, and tapping
        // another clears all and then selects it. Example: with theme "2" selected, tapping "2"
        // leaves none selected and themes_id becomes "", while tapping "3" leaves only "3"
        // selected and themes_id becomes "3".
        themeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (themes.get(position).isSelect()) {
                    for (int i = 0; i < themes.size(); i++) {
                        themes.get(i).setSelect(false);
                    }
                } else {
                    for (int i = 0; i < themes.size(); i++) {
                        themes.get(i).setSelect(false);
                    }
                    themes.get(position).setSelect(true);
                }

                // After the toggle, the tapped entry is either the only selected theme or nothing
                // is selected, so its state alone decides themes_id.
                themes_id = themes.get(position).isSelect() ? themes.get(position).getId() : "";

                if (themes.get(position).isSelect()) {
                    // Themes 1 and 2 show only the logo and hide afterImg and line2, while theme 3
                    // shows all three. The logo drawable follows LANG_NAME, and any value other
                    // than "zh-cn", "jap" or "korean" falls back to the _en image.
                    if (themes.get(position).getId().equals("1")) {
                        logoImg.setVisibility(View.VISIBLE);
                        afterImg.setVisibility(View.GONE);
                        line2.setVisibility(View.GONE);
                        if (MyApplication.LANG_NAME.equals("zh-cn")) {
                            logoImg.setImageResource(R.drawable.table_defindlogo_1);
                        } else if (MyApplication.LANG_NAME.equals("jap")) {
                            logoImg.setImageResource(R.drawable.table_defindlogo_1_jp);
                        } else if (MyApplication.LANG_NAME.equals("korean")) {
                            logoImg.setImageResource(R.drawable.table_defindlogo_1_ko);
                        } else {
                            logoImg.setImageResource(R.drawable.table_defindlogo_1_en);
                        }

                    } else if (themes.get(position).getId().equals("2")) {
                        logoImg.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.GONE);
                        afterImg.setVisibility(View.GONE);
                        if (MyApplication.LANG_NAME.equals("zh-cn")) {
                            logoImg.setImageResource(R.drawable.table_defindlogo_2);
                        } else if (MyApplication.LANG_NAME.equals("jap")) {
                            logoImg.setImageResource(R.drawable.table_defindlogo_2_jp);
                        } else if (MyApplication.LANG_NAME.equals("korean")) {
                            logoImg.setImageResource(R.drawable.table_defindlogo_2_ko);
                        } else {
                            logoImg.setImageResource(R.drawable.table_defindlogo_2_en);
                        }

                    } else if (themes.get(position).getId().equals("3")) {
                        logoImg.setVisibility(View.VISIBLE);
                        afterImg.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                        if (MyApplication.LANG_NAME.equals("zh-cn")) {
                            logoImg.setImageResource(R.drawable.table_defindlogo_3);
                        } else if (MyApplication.LANG_NAME.equals("jap")) {
                            logoImg.setImageResource(R.drawable.table_defindlogo_3_jp);
                        } else if (MyApplication.LANG_NAME.equals("korean")) {
                            logoImg.setImageResource(R.drawable.table_defindlogo_3_ko);
                        } else {
                            logoImg.setImageResource(R.drawable.table_defindlogo_3_en);
                        }

                        afterImg.setImageResource(R.drawable.table_defindlogo_33);
                    }

                } else {
                    // With no theme selected, both images and line2 are hidden.
                    logoImg.setVisibility(View.GONE);
                    afterImg.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                }
                // Redraws the thumbnails so ThemeAdapter moves the selection border to match the
                // new flags.
                adapter.notifyDataSetChanged();

            }
        });

        // Restores the saved theme. The entry whose id equals bill's themes_id is marked, and then
        // the same image and visibility rules as the click handler are applied. An empty or
        // unknown id matches no entry, so nothing is selected and the images keep the visibility
        // set by the layout.
        if (bill != null) {
            themes_id = bill.getThemes_id();

            for (int i = 0; i < themes.size(); i++) {
                if (themes.get(i).getId().equals(themes_id)) {
                    themes.get(i).setSelect(true);
                }
            }

            for (int i = 0; i < themes.size(); i++) {
                if (themes.get(i).isSelect()) {
                    if (themes.get(i).getId().equals("1")) {
                        logoImg.setVisibility(View.VISIBLE);
                        afterImg.setVisibility(View.GONE);
                        line2.setVisibility(View.GONE);
                        if (MyApplication.LANG_NAME.equals("zh-cn")) {
                            logoImg.setImageResource(R.drawable.table_defindlogo_1);
                        } else if (MyApplication.LANG_NAME.equals("jap")) {
                            logoImg.setImageResource(R.drawable.table_defindlogo_1_jp);
                        } else if (MyApplication.LANG_NAME.equals("korean")) {
                            logoImg.setImageResource(R.drawable.table_defindlogo_1_ko);
                        } else {
                            logoImg.setImageResource(R.drawable.table_defindlogo_1_en);
                        }

                    } else if (themes.get(i).getId().equals("2")) {
                        logoImg.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.GONE);
                        afterImg.setVisibility(View.GONE);
                        if (MyApplication.LANG_NAME.equals("zh-cn")) {
                            logoImg.setImageResource(R.drawable.table_defindlogo_2);
                        } else if (MyApplication.LANG_NAME.equals("jap")) {
                            logoImg.setImageResource(R.drawable.table_defindlogo_2_jp);
                        } else if (MyApplication.LANG_NAME.equals("korean")) {
                            logoImg.setImageResource(R.drawable.table_defindlogo_2_ko);
                        } else {
                            logoImg.setImageResource(R.drawable.table_defindlogo_2_en);
                        }

                    } else if (themes.get(i).getId().equals("3")) {
                        logoImg.setVisibility(View.VISIBLE);
                        afterImg.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                        if (MyApplication.LANG_NAME.equals("zh-cn")) {
                            logoImg.setImageResource(R.drawable.table_defindlogo_3);
                        } else if (MyApplication.LANG_NAME.equals("jap")) {
                            logoImg.setImageResource(R.drawable.table_defindlogo_3_jp);
                        } else if (MyApplication.LANG_NAME.equals("korean")) {
                            logoImg.setImageResource(R.drawable.table_defindlogo_3_ko);
                        } else {
                            logoImg.setImageResource(R.drawable.table_defindlogo_3_en);
                        }

                        afterImg.setImageResource(R.drawable.table_defindlogo_33);
                    }

                }
            }

            // Runs before the adapter is attached to rvTheme, so the restored selection is already
            // in the list when the thumbnails are first drawn.
            themeAdapter.notifyDataSetChanged();
        }


        // The theme thumbnails scroll horizontally in a single row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTheme.setLayoutManager(linearLayoutManager);
        rvTheme.setAdapter(themeAdapter);
    }

    /**
     * Rebuilds the palette for tab position type: 0 gives eight subjects, 1 and 2 give the same
     * ten, and 3 gives five. type must be 0 to 3, because select_list.get(0) below needs at least
     * one entry.
     */
    private void setData(int type) {
        Log.e("select", "" + type);
        select_list.clear();
        switch (type) {
            case 0:
                select_list.add(new SelectTabBO(getString(R.string.course_sx)));
                select_list.add(new SelectTabBO(getString(R.string.course_eng)));
                select_list.add(new SelectTabBO(getString(R.string.course_tiyu)));
                select_list.add(new SelectTabBO(getString(R.string.course_yinyue)));
                select_list.add(new SelectTabBO(getString(R.string.course_meishu)));
                select_list.add(new SelectTabBO(getString(R.string.course_ziran)));
                select_list.add(new SelectTabBO(getString(R.string.course_zixi)));
                select_list.add(new SelectTabBO(getString(R.string.course_kx)));
                break;
            case 1:
                select_list.add(new SelectTabBO(getString(R.string.course_sx)));
                select_list.add(new SelectTabBO(getString(R.string.course_eng)));
                select_list.add(new SelectTabBO(getString(R.string.course_tiyu)));
                select_list.add(new SelectTabBO(getString(R.string.course_yinyue)));
                select_list.add(new SelectTabBO(getString(R.string.course_zixi)));
                select_list.add(new SelectTabBO(getString(R.string.course_sw)));
                select_list.add(new SelectTabBO(getString(R.string.course_ls)));
                select_list.add(new SelectTabBO(getString(R.string.course_dl)));
                select_list.add(new SelectTabBO(getString(R.string.course_wl)));
                select_list.add(new SelectTabBO(getString(R.string.course_hx)));

                break;

            case 2:
                select_list.add(new SelectTabBO(getString(R.string.course_sx)));
                select_list.add(new SelectTabBO(getString(R.string.course_eng)));
                select_list.add(new SelectTabBO(getString(R.string.course_tiyu)));
                select_list.add(new SelectTabBO(getString(R.string.course_yinyue)));
                select_list.add(new SelectTabBO(getString(R.string.course_zixi)));
                select_list.add(new SelectTabBO(getString(R.string.course_sw)));
                select_list.add(new SelectTabBO(getString(R.string.course_ls)));
                select_list.add(new SelectTabBO(getString(R.string.course_dl)));
                select_list.add(new SelectTabBO(getString(R.string.course_wl)));
                select_list.add(new SelectTabBO(getString(R.string.course_hx)));
                break;

            case 3:
                select_list.add(new SelectTabBO(getString(R.string.course_sx)));
                select_list.add(new SelectTabBO(getString(R.string.course_eng)));
                select_list.add(new SelectTabBO(getString(R.string.course_tiyu)));
                select_list.add(new SelectTabBO(getString(R.string.course_yinyue)));
                select_list.add(new SelectTabBO(getString(R.string.course_zixi)));
                break;
        }
        // Selecting the first entry and copying its name into now_text means that a cell tapped
        // right after switching tabs receives that name.
        select_list.get(0).setSelect(true);
        now_text = select_list.get(0).getName();

        // A new adapter is created on each rebuild and reads select_list directly, so it always
        // shows the list just filled.
        mSelectAdapter = new SelectTableAdapter(this);
        // The palette is laid out in two rows, so columns is length / 2 rounded up, for example 8
        // entries give 4, 10 give 5 and 5 give 3.
        int length = select_list.size();
        int columns = 0;
        if (length % 2 == 0) {
            columns = length / 2;
        } else {
            columns = length / 2 + 1;
        }
        Log.e("columns", "" + columns);
        gridView.setAdapter(mSelectAdapter);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each column is one third of the screen width, so the grid is widthPixels * columns / 3
        // wide. For example, a 1080 px screen with 5 columns gives 1800 px, which scrollView
        // scrolls horizontally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dm.widthPixels * columns / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(dm.widthPixels / 3);
        // With three or fewer entries, each gets its own column in a single row; otherwise the
        // two-row column count computed above applies.
        if (length <= 3) {
            gridView.setNumColumns(length);
        } else {
            gridView.setNumColumns(columns);
        }
    }

    /**
     * Fills table_list from bill's saved cells when there are any, and otherwise generates a
     * default grid. It then creates the cell adapter, its tap handler, the grid decoration and the
     * layout manager. It runs once from onCreate(); later resizes go through refreshTable().
     */
    private void createTable() {
        table_list.clear();
        // A bill with an empty content list is replaced by a new BillCourseBO here, so its time
        // and id are not carried over.
        if (bill != null && bill.getContent().size() > 0) {
            table_list.addAll(bill.getContent());
        } else {
            bill = new BillCourseBO();
            // first row holds the period headers, first column the day labels
            for (int line = 0; line < line_num; line++) {
                for (int list = 0; list < list_num; list++) {
                    // In the header row, column 0 is blank and columns 1 to 12 get "No.1" to
                    // "No.12". This covers list_num up to 13, the largest the period stepper
                    // reaches, and every header cell is locked, so the tap handler ignores it.
                    if (line == 0) {
                        StickerTableBO bo = new StickerTableBO();

                        if (list == 0) {
                            bo.setText("");
                            bo.setLock(true);
                        } else if (list == 1) {
                            bo.setLock(true);
                            bo.setText("No.1");
                        } else if (list == 2) {
                            bo.setLock(true);
                            bo.setText("No.2");
                        } else if (list == 3) {
                            bo.setLock(true);
                            bo.setText("No.3");
                        } else if (list == 4) {
                            bo.setLock(true);
                            bo.setText("No.4");
                        } else if (list == 5) {
                            bo.setLock(true);
                            bo.setText("No.5");
                        } else if (list == 6) {
                            bo.setLock(true);
                            bo.setText("No.6");
                        } else if (list == 7) {
                            bo.setLock(true);
                            bo.setText("No.7");
                        } else if (list == 8) {
                            bo.setLock(true);
                            bo.setText("No.8");
                        } else if (list == 9) {
                            bo.setLock(true);
                            bo.setText("No.9");
                        } else if (list == 10) {
                            bo.setLock(true);
                            bo.setText("No.10");
                        } else if (list == 11) {
                            bo.setLock(true);
                            bo.setText("No.11");
                        } else if (list == 12) {
                            bo.setLock(true);
                            bo.setText("No.12");
                        }
                        // Every cell stores the current pixel size, which TableAdapter.convert()
                        // applies to its view.
                        bo.setSelect(false);
                        bo.setLine_px(line_px);
                        bo.setList_px(list_px);
                        table_list.add(bo);
                    } else {
                        StickerTableBO bo = new StickerTableBO();

                        // Column 0 of rows 1 to 7 gets the day labels course_1 to course_7 and is
                        // locked, which covers line_num up to 8. Other cells are neither given
                        // text nor locked here, so they accept taps.
                        if (line == 1 && list == 0) {
                            bo.setText(getString(R.string.course_1));
                            bo.setLock(true);
                        } else if (line == 2 && list == 0) {
                            bo.setText(getString(R.string.course_2));
                            bo.setLock(true);
                        } else if (line == 3 && list == 0) {
                            bo.setText(getString(R.string.course_3));
                            bo.setLock(true);
                        } else if (line == 4 && list == 0) {
                            bo.setText(getString(R.string.course_4));
                            bo.setLock(true);
                        } else if (line == 5 && list == 0) {
                            bo.setText(getString(R.string.course_5));
                            bo.setLock(true);
                        } else if (line == 6 && list == 0) {
                            bo.setText(getString(R.string.course_6));
                            bo.setLock(true);
                        } else if (line == 7 && list == 0) {
                            bo.setText(getString(R.string.course_7));
                            bo.setLock(true);
                        }
                        bo.setSelect(false);
                        bo.setLine_px(line_px);
                        bo.setList_px(list_px);
                        table_list.add(bo);
                    }
                }
            }
        }

        mAdapter = new TableAdapter(table_list);
        // A tap on an unlocked cell toggles it. A selected cell is cleared and deselected, while
        // an unselected cell is selected and filled with now_text. Example: the first tap writes
        // the current palette name and the second tap empties the cell again. Either way the
        // screen counts as unsaved.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!table_list.get(position).isLock()) {
                    if (table_list.get(position).isSelect()) {
                        table_list.get(position).setSelect(false);
                        table_list.get(position).setText("");
                    } else {
                        table_list.get(position).setSelect(true);
                        table_list.get(position).setText(now_text);
                    }
                    is_save = false;
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        // Draws black lines between cells, with the common row padding as both horizontal and
        // vertical spacing.
        GridItemDecoration gridItemDecoration = new GridItemDecoration.Builder(TableDefindActivity.this)
                .setHorizontalSpan(R.dimen.common_vew_raw_padding)
                .setVerticalSpan(R.dimen.common_vew_raw_padding)
                .setColorResource(R.color.black)
                .setShowLastLine(false)
                .build();
        tableRecycleView.addItemDecoration(gridItemDecoration);
        // The span count equals list_num, so the flat row-major list wraps into rows. The cell at
        // row r and column c sits at index r * list_num + c, for example row 2, column 3 of a
        // 9-column grid is index 21.
        tableRecycleView.setLayoutManager(new GridLayoutManager(TableDefindActivity.this, list_num));
        tableRecycleView.setAdapter(mAdapter);
    }

    /**
     * Called by the four stepper handlers after they update line_num and list_num. It regenerates
     * every cell with the same rules as createTable()'s default branch, resizes line and line2,
     * and reattaches the existing mAdapter under a layout manager with the new column count.
     */
    private void refreshTable() {
        // Resizing rebuilds every cell from scratch, so any text already placed in the grid is
        // discarded. bill is also replaced with a new object that keeps the old timestamp.
        table_list.clear();
        BillCourseBO oldBill = bill;
        bill = new BillCourseBO();
        // saveDraf() matches stored drafts by time. Carrying the time over therefore means that a
        // save after resizing still replaces the draft this screen was opened with.
        bill.setTime(oldBill.getTime());
        Log.e("line_num", "" + line_num);
        Log.e("list_num", "" + list_num);
        for (int line = 0; line < line_num; line++) {
            for (int list = 0; list < list_num; list++) {
                if (line == 0) {
                    StickerTableBO bo = new StickerTableBO();

                    if (list == 0) {
                        bo.setText("");
                        bo.setLock(true);
                    } else if (list == 1) {
                        bo.setLock(true);
                        bo.setText("No.1");
                    } else if (list == 2) {
                        bo.setLock(true);
                        bo.setText("No.2");
                    } else if (list == 3) {
                        bo.setLock(true);
                        bo.setText("No.3");
                    } else if (list == 4) {
                        bo.setLock(true);
                        bo.setText("No.4");
                    } else if (list == 5) {
                        bo.setLock(true);
                        bo.setText("No.5");
                    } else if (list == 6) {
                        bo.setLock(true);
                        bo.setText("No.6");
                    } else if (list == 7) {
                        bo.setLock(true);
                        bo.setText("No.7");
                    } else if (list == 8) {
                        bo.setLock(true);
                        bo.setText("No.8");
                    } else if (list == 9) {
                        bo.setLock(true);
                        bo.setText("No.9");
                    } else if (list == 10) {
                        bo.setLock(true);
                        bo.setText("No.10");
                    } else if (list == 11) {
                        bo.setLock(true);
                        bo.setText("No.11");
                    } else if (list == 12) {
                        bo.setLock(true);
                        bo.setText("No.12");
                    }
                    bo.setSelect(false);
                    bo.setLine_px(line_px);
                    bo.setList_px(list_px);
                    table_list.add(bo);
                } else {
                    StickerTableBO bo = new StickerTableBO();

                    if (line == 1 && list == 0) {
                        bo.setText(getString(R.string.course_1));
                        bo.setLock(true);
                    } else if (line == 2 && list == 0) {
                        bo.setText(getString(R.string.course_2));
                        bo.setLock(true);
                    } else if (line == 3 && list == 0) {
                        bo.setText(getString(R.string.course_3));
                        bo.setLock(true);
                    } else if (line == 4 && list == 0) {
                        bo.setText(getString(R.string.course_4));
                        bo.setLock(true);
                    } else if (line == 5 && list == 0) {
                        bo.setText(getString(R.string.course_5));
                        bo.setLock(true);
                    } else if (line == 6 && list == 0) {
                        bo.setText(getString(R.string.course_6));
                        bo.setLock(true);
                    } else if (line == 7 && list == 0) {
                        bo.setText(getString(R.string.course_7));
                        bo.setLock(true);
                    }
                    bo.setSelect(false);
                    bo.setLine_px(line_px);
                    bo.setList_px(list_px);
                    table_list.add(bo);
                }
            }
        }
        // The same 89 px per row as in setData(), for example 8 rows give 712 px.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) line.getLayoutParams();
        params.height = line_num * 89;
        line.setLayoutParams(params);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) line2.getLayoutParams();
        params2.height = line_num * 89;
        line2.setLayoutParams(params2);

        // A fresh GridLayoutManager with list_num spans makes the rebuilt list wrap at the new
        // width. The decoration added in createTable() stays attached, so it is not added again.
        tableRecycleView.setLayoutManager(new GridLayoutManager(TableDefindActivity.this, list_num));
        tableRecycleView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One handler serves the title-bar buttons, the four steppers and the theme panel toggle,
     * dispatching on the view id.
     */
    @OnClick({R.id.iv_include_back, R.id.iv_save, R.id.iv_print, R.id.btn_day_add, R.id.btn_day_reduce, R.id.btn_pitch_add, R.id.btn_pitch_reduce, R.id.btn_bk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                // Leaving with unsaved changes goes through the save prompt instead of closing at
                // once.
                if (is_save) {
                    this.finish();
                } else {
                    showSaveDraftDialog();
                }
                break;
            case R.id.iv_save:
                saveDraf();
                break;
            case R.id.iv_print:
                // Printing requires MyApplication.isConnected; without it, only the dialog from
                // DialogUtils is shown and nothing is written.
                if (!MyApplication.isConnected) {
                    DialogUtils.initDialog(TableDefindActivity.this);
                    return;
                }
                // Fills bill the same way saveDraf() does, but stamps the current time, so the
                // captured image gets a file name of its own. bill is then passed to the preview
                // under "course_drafts".
                bill.setId(0);
                long draftTime = bill.getTime();
                bill.setTime(System.currentTimeMillis());
                bill.setContent(table_list);
                bill.setLine_num(line_num);
                bill.setList_num(list_num);
                bill.setThemes_id(themes_id);
                File f = FileUtil.getBillFile(bill.getTime());
                // Captures the content of tableView into the file f, whose path is handed to the
                // preview.
                StickerUtils.saveImageToGallery(f, ScreeUtils.shotHorizontalScrollView(tableView));

                // The preview receives the bill, the image path, the image-and-text print mode and
                // the course module constant.
                Intent intent = new Intent(TableDefindActivity.this, PrePrintNormalActivity.class);
                intent.putExtra("course_drafts", bill);
                intent.putExtra("path", f.getAbsolutePath());
                intent.putExtra("type_print", Contants.PRINT_MODE_IMG_TEXT);
                intent.putExtra("module", Contants.MODULE_COURSE);
                startActivity(intent);
                // The draft keeps its own timestamp so a later save still replaces it.
                bill.setTime(draftTime);
                break;
            case R.id.btn_day_add:
                // Days stay within 5 to 7. Both sizes are recomputed from the two counters plus
                // one for the header, for example 5 becomes 6 days and line_num becomes 7.
                // refreshTable() then discards the current cell contents.
                if (Integer.valueOf(dayNum.getText().toString()) < 7) {
                    dayNum.setText((Integer.valueOf(dayNum.getText().toString()) + 1) + "");
                    line_num = Integer.valueOf(dayNum.getText().toString()) + 1;
                    list_num = Integer.valueOf(pitchNum.getText().toString()) + 1;
                    refreshTable();

                    // Disables the add icon at the upper limit and re-enables the reduce icon once
                    // it is above the lower limit.
                    if (Integer.valueOf(dayNum.getText().toString()) == 7) {
                        btnDayAdd.setImageResource(R.drawable.ic_picprint_un_add);
                    }

                    if (Integer.valueOf(dayNum.getText().toString()) > 5) {
                        btnDayReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    }
                }
                break;
            case R.id.btn_day_reduce:
                // The lower day limit is 5; the same recomputation follows, for example 6 becomes
                // 5 and line_num becomes 6.
                if (Integer.valueOf(dayNum.getText().toString()) > 5) {
                    dayNum.setText((Integer.valueOf(dayNum.getText().toString()) - 1) + "");
                    line_num = Integer.valueOf(dayNum.getText().toString()) + 1;
                    list_num = Integer.valueOf(pitchNum.getText().toString()) + 1;
                    refreshTable();

                    // Disables the reduce icon at the lower limit and re-enables the add icon once
                    // it is below the upper limit.
                    if (Integer.valueOf(dayNum.getText().toString()) == 5) {
                        btnDayReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                    }

                    if (Integer.valueOf(dayNum.getText().toString()) < 7) {
                        btnDayAdd.setImageResource(R.drawable.ic_picprint_add);
                    }
                }
                break;
            case R.id.btn_pitch_add:
                // Periods stay within 4 to 12, for example 12 gives list_num 13, whose last header
                // reads "No.12".
                if (Integer.valueOf(pitchNum.getText().toString()) < 12) {
                    pitchNum.setText((Integer.valueOf(pitchNum.getText().toString()) + 1) + "");
                    line_num = Integer.valueOf(dayNum.getText().toString()) + 1;
                    list_num = Integer.valueOf(pitchNum.getText().toString()) + 1;
                    refreshTable();

                    // Disables the add icon at 12 periods and re-enables the reduce icon once it
                    // is above 4.
                    if (Integer.valueOf(pitchNum.getText().toString()) == 12) {
                        btnPitchAdd.setImageResource(R.drawable.ic_picprint_un_add);
                    }

                    if (Integer.valueOf(pitchNum.getText().toString()) > 4) {
                        btnPitchReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    }
                }
                break;
            case R.id.btn_pitch_reduce:
                // The lower period limit is 4, for example 5 becomes 4 and list_num becomes 5.
                if (Integer.valueOf(pitchNum.getText().toString()) > 4) {
                    pitchNum.setText((Integer.valueOf(pitchNum.getText().toString()) - 1) + "");
                    line_num = Integer.valueOf(dayNum.getText().toString()) + 1;
                    list_num = Integer.valueOf(pitchNum.getText().toString()) + 1;
                    refreshTable();

                    // Disables the reduce icon once the period count reaches 4.
                    if (Integer.valueOf(pitchNum.getText().toString()) == 4) {
                        btnPitchReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                    }

                    if (Integer.valueOf(dayNum.getText().toString()) < 12) {
                        btnPitchAdd.setImageResource(R.drawable.ic_picprint_add);
                    }
                }
                break;
            case R.id.btn_bk:
                // The first tap hides dataLy and slides the theme panel up from the bottom; the
                // next tap restores dataLy and hides the panel without an animation.
                if (!show_theme_pop) {
                    show_theme_pop = true;
                    dataLy.setVisibility(View.GONE);
                    btnBk.setImageResource(R.drawable.ic_course_bk_down);
                    themeLy.setVisibility(View.VISIBLE);
                    themeLy.setAnimation(AnimationUtil.bottomToTop());
                } else {
                    show_theme_pop = false;
                    dataLy.setVisibility(View.VISIBLE);
                    btnBk.setImageResource(R.drawable.ic_course_bk_up);
                    themeLy.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Stores bill as the newest draft in the list kept under SP_COURSE_DRAFTS. The draft with the
     * same time as bill is removed first, then bill gets a new time and the current grid, size and
     * theme. Example: a draft with time T is opened and saved, so T is removed and bill is stored
     * with time T2; a second save removes T2 and stores T3, leaving one entry for the session.
     */
    private void saveDraf() {
        List<BillCourseBO> course_drafts = (List<BillCourseBO>) SPUtil.readObject(Contants.SP_COURSE_DRAFTS);
        // Null when nothing has been stored under this key yet, so the first save starts a new
        // list.
        if (course_drafts == null) {
            course_drafts = new ArrayList<>();
        }
        // Removes at most one entry, the first whose time matches, and stops there so the loop
        // index does not run past the shortened list.
        for (int i = 0; i < course_drafts.size(); i++) {
            if (course_drafts.get(i).getTime() == bill.getTime()) {
                course_drafts.remove(i);
                break;
            }
        }

        bill.setId(0);
        bill.setTime(System.currentTimeMillis());
        bill.setContent(table_list);
        bill.setLine_num(line_num);
        bill.setList_num(list_num);
        bill.setThemes_id(themes_id);
        // The captured image is named from the new time, so each save writes its own file that
        // matches the stored draft's time.
        StickerUtils.saveImageToGallery(FileUtil.getBillFile(bill.getTime()), ScreeUtils.shotHorizontalScrollView(tableView));

        // Inserting at index 0 keeps the list ordered newest first.
        course_drafts.add(0, bill);
        SPUtil.saveObject(Contants.SP_COURSE_DRAFTS, course_drafts);
        ToastUtil.toast(this.getString(R.string.save_sucess));
        is_save = true;
    }

    /**
     * The system back button follows the same rule as the title-bar back button.
     */
    @Override
    public void onBackPressed() {
        if (is_save) {
            this.finish();
        } else {
            showSaveDraftDialog();
        }
    }

    /**
     * Confirm saves the draft and then closes the screen; cancel closes it without saving.
     */
    public void showSaveDraftDialog() {
        new MaterialDialog.Builder(this)
                .content(R.string.save_to_draft)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        saveDraf();
                        finish();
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
     * Binds one grid cell: the ly_edit container is sized to the cell's stored width and height,
     * and its text is shown at 13 sp.
     */
    public class TableAdapter extends BaseQuickAdapter<StickerTableBO, BaseViewHolder> {
        public TableAdapter(@Nullable List<StickerTableBO> data) {
            super(R.layout.item_table1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StickerTableBO item) {
            LinearLayout ly = helper.getView(R.id.ly_edit);
            TextView text = helper.getView(R.id.text);//设置编辑的text
            // The cast holds because items live in tableRecycleView under a GridLayoutManager.
            // Width and height come from list_px and line_px, 150 and 85 px for generated cells.
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) ly.getLayoutParams();
            params.width = item.getList_px();
            params.height = item.getLine_px();

            ly.setLayoutParams(params);
            text.setTextSize(13);
            text.setText(item.getText());
        }
    }


    /**
     * Palette adapter for gridView. It reads the activity's select_list directly rather than a
     * copy, so a rebuilt list is picked up by the next adapter bind.
     */
    public class SelectTableAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private Context mContext;

        public SelectTableAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return select_list.size();
        }

        @Override
        public Object getItem(int i) {
            return select_list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Inflates item_select_table1 only when no recycled view is passed in, and keeps the
         * TextView in a holder stored as the view's tag.
         */
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            ViewHolder mHolder;
            if (view == null) {
                view = mInflater.inflate(R.layout.item_select_table1, viewGroup, false);
                mHolder = new ViewHolder();
                mHolder.table = (TextView) view.findViewById(R.id.table);
                view.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) view.getTag();
            }

            mHolder.table.setText(select_list.get(position).getName());
            // The selected entry uses one text colour and all others a second, so the entry
            // feeding now_text stands out.
            if (select_list.get(position).isSelect()) {
                mHolder.table.setTextColor(Color.parseColor("#36D1BF"));
            } else {
                mHolder.table.setTextColor(Color.parseColor("#333333"));
            }

            // The listener is set again on each bind, so it always holds this binding's position.
            // A tap makes that entry the only selected one, copies its name into now_text and
            // redraws the palette.
            mHolder.table.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < select_list.size(); i++) {
                        select_list.get(i).setSelect(false);
                    }
                    select_list.get(position).setSelect(true);
                    now_text = select_list.get(position).getName();
                    notifyDataSetChanged();
                }
            });

            return view;
        }

        class ViewHolder {
            TextView table;
        }
    }

    /**
     * Binds a theme thumbnail: the image is chosen by theme id and LANG_NAME, falling back to the
     * _en image, and the selected theme gets a border.
     */
    public class ThemeAdapter extends BaseQuickAdapter<CourseTheme, BaseViewHolder> {

        public ThemeAdapter(@Nullable List<CourseTheme> data) {
            super(R.layout.item_course_theme, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseTheme item) {
            ImageView img = helper.getView(R.id.iv_theme);

            if (item.getId().equals("1")) {
                if (MyApplication.LANG_NAME.equals("zh-cn")) {
                    img.setImageResource(R.drawable.theme_course1);
                } else if (MyApplication.LANG_NAME.equals("jap")) {
                    img.setImageResource(R.drawable.theme_course1_jp);
                } else if (MyApplication.LANG_NAME.equals("korean")) {
                    img.setImageResource(R.drawable.theme_course1_ko);
                } else {
                    img.setImageResource(R.drawable.theme_course1_en);
                }
            } else if (item.getId().equals("2")) {
                if (MyApplication.LANG_NAME.equals("zh-cn")) {
                    img.setImageResource(R.drawable.theme_course2);
                } else if (MyApplication.LANG_NAME.equals("jap")) {
                    img.setImageResource(R.drawable.theme_course2_jp);
                } else if (MyApplication.LANG_NAME.equals("korean")) {
                    img.setImageResource(R.drawable.theme_course2_ko);
                } else {
                    img.setImageResource(R.drawable.theme_course2_en);
                }
            } else if (item.getId().equals("3")) {
                if (MyApplication.LANG_NAME.equals("zh-cn")) {
                    img.setImageResource(R.drawable.theme_course3);
                } else if (MyApplication.LANG_NAME.equals("jap")) {
                    img.setImageResource(R.drawable.theme_course3_jp);
                } else if (MyApplication.LANG_NAME.equals("korean")) {
                    img.setImageResource(R.drawable.theme_course3_ko);
                } else {
                    img.setImageResource(R.drawable.theme_course3_en);
                }
            }

            // Clears the border when the item is not selected, because a reused view may still
            // carry it from an earlier binding.
            if (item.isSelect()) {
                helper.getView(R.id.iv_select).setBackground(mContext.getResources().getDrawable(R.drawable.bg_border_theme_p));
            } else {
                helper.getView(R.id.iv_select).setBackground(null);
            }

        }
    }

}
