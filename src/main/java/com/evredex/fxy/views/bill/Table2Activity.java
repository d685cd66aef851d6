/*
 * Builds a timetable of nine rows by six columns: a flat list of cells is shown in a six-span
 * RecyclerView, and a strip of subject names is shown above it, grouped by tab. The subject picked
 * in the strip, or the text typed in the custom tab, is held in now_text, and tapping an unlocked
 * cell fills that cell with it or clears it. Saving puts the whole bill first in a draft list kept
 * in shared preferences and writes a screenshot of the table. Printing takes the same screenshot
 * and passes it, with the bill, to PrePrintNormalActivity. The is_save flag is cleared by any cell
 * edit and set by a save, and it decides whether leaving the screen asks about keeping a draft.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.evredex.fxy.model.SelectTabBO;
import com.evredex.fxy.model.StickerTableBO;
import com.evredex.fxy.tools.ToastUtil;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.tools.view.DensityUtils;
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
 * 课程表
 */
public class Table2Activity extends BaseActivity {


    @BindView(R.id.gridView)
    HorizontalGridView gridView;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.et_bubble_content)
    EditText etBubbleContent;
    @BindView(R.id.edit_limit)
    TextView editLimit;
    @BindView(R.id.edit_ly)
    RelativeLayout editLy;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.iv_print)
    ImageView ivPrint;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.table_view)
    ScrollView tableView;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.table_recycle_view)
    RecyclerView tableRecycleView;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    private WindowManager windowManager;

    /**
     * Cells in row-major order: the cell at row j and column i sits at index j * list_num + i. The
     * six-span GridLayoutManager wraps this flat list back into rows.
     */
    List<StickerTableBO> table_list = new ArrayList<>();

    /**
     * Row and column counts. Together they set the default table size, the span count of the grid,
     * and the screen-fraction column width.
     */
    int line_num = 9, list_num = 6;
    TableAdapter mAdapter;
    List<SelectTabBO> select_list = new ArrayList<>();
    SelectTableAdapter mSelectAdapter;

    /**
     * False after any cell edit and true after saveDraf; back navigation reads it to decide
     * whether to prompt.
     */
    private boolean is_save = false;
    /**
     * Text that the next tap on an empty unlocked cell writes. It is set by the subject strip, by
     * the custom-text watcher, and on each tab switch.
     */
    private String now_text;

    /**
     * Null when the launching intent carries no "data" extra. In that case createTable replaces it
     * with a new bill and builds the default grid.
     */
    private BillCourseBO bill;
    /**
     * Cell height is fixed at 65 px, and cell width is derived from the screen in setData(). New
     * cells copy both values into their own fields.
     */
    int line_px, list_px;
    int max_line_px, max_list_px;
    boolean is_pull_line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run before setData, which touches the bound views. setData must
        // run before createTable, because it computes list_px; built the other way round, new
        // cells would get width 0.
        setContentView(R.layout.activity_table1);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getString(R.string.course_title));
        //获取屏幕信息
        windowManager = this.getWindowManager();
        bill = (BillCourseBO) getIntent().getSerializableExtra("data");
        setData();
        createTable();
    }

    private void setData() {
        line_px = 65;
        is_pull_line = true;
        // Usable width divided evenly across the columns, with the remainder dropped. For example,
        // a 1080 px screen where 20 dp is 60 px gives (1080 - 60) / 6 = 170 px per column.
        max_list_px = (windowManager.getDefaultDisplay().getWidth() - DensityUtils.dip2px(this, 20)) / list_num;
        max_line_px = (windowManager.getDefaultDisplay().getHeight() - DensityUtils.dip2px(this, 120)) / line_num;
        list_px = max_list_px;
        // Keeps now_text equal to the custom text on every edit, so taps made while the custom tab
        // is open insert what was typed.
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
        // The tab listener is attached only after the tabs are added, so the strip for the first
        // tab is loaded here directly.
        setData(0);
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.course_xx)));
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.course_cz)));
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.course_gz)));
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.course_dx)));
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.course_zdy)));
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("select", tab.getPosition() + "");
                // Position 4 is the last, custom tab. It hides the subject strip, shows the edit
                // box, and takes the typed text as now_text at once.
                if (tab.getPosition() == 4) {
                    scrollView.setVisibility(View.GONE);
                    editLy.setVisibility(View.VISIBLE);
                    now_text = etBubbleContent.getText().toString();
                    KeyBoardUtils.showInput(Table2Activity.this, etBubbleContent);
                } else {
                    scrollView.setVisibility(View.VISIBLE);
                    editLy.setVisibility(View.GONE);
                    KeyBoardUtils.hideInputForce(Table2Activity.this);
                    // Reloads the strip for this tab, which also resets now_text to that tab's
                    // first subject.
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
    }

    /**
     * Rebuilds select_list for a tab index and re-lays out the strip. This file calls it only with
     * 0 to 3, since index 4 takes the custom branch. Each case adds at least six names, so get(0)
     * below always finds an element.
     */
    private void setData(int i) {
        Log.e("select", i + "");
        select_list.clear();
        switch (i) {
            case 0://小学
                select_list.add(new SelectTabBO(getString(R.string.course_sx)));
                select_list.add(new SelectTabBO(getString(R.string.course_eng)));
                select_list.add(new SelectTabBO(getString(R.string.course_tiyu)));
                select_list.add(new SelectTabBO(getString(R.string.course_yinyue)));
                select_list.add(new SelectTabBO(getString(R.string.course_meishu)));
                select_list.add(new SelectTabBO(getString(R.string.course_ziran)));
                select_list.add(new SelectTabBO(getString(R.string.course_zixi)));
                select_list.add(new SelectTabBO(getString(R.string.course_kx)));
                break;
            case 1://初中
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
            case 2://高中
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
            case 3://大学
                select_list.add(new SelectTabBO(getString(R.string.course_sx)));
                select_list.add(new SelectTabBO(getString(R.string.course_eng)));
                select_list.add(new SelectTabBO(getString(R.string.course_tiyu)));
                select_list.add(new SelectTabBO(getString(R.string.course_yinyue)));
                select_list.add(new SelectTabBO(getString(R.string.course_xxjs)));
                select_list.add(new SelectTabBO(getString(R.string.course_zixi)));
                break;
        }
        // The first subject starts selected and becomes now_text, so a cell tap straight after a
        // tab switch inserts it.
        select_list.get(0).setSelect(true);
        now_text = select_list.get(0).getName();
        // The adapter holds no copy and reads select_list directly, so the list must be filled
        // before the grid asks for views.
        mSelectAdapter = new Table2Activity.SelectTableAdapter(this);
        int length = select_list.size();
        int columns;
        // Rounds length / 2 up so the names fit in two rows. For example, 8 names give 4 columns,
        // 10 give 5, and 6 give 3.
        if (length % 2 == 0) {
            columns = length / 2;
        } else {
            columns = length / 2 + 1;
        }
        Log.e("columns", columns + "");
        gridView.setAdapter(mSelectAdapter);
        // Size the GridView from the screen width, a third of it per column
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each column is a third of the screen wide, so five columns on a 1080 px screen make the
        // grid 1080 * 5 / 3 = 1800 px. That is wider than the screen, and the HorizontalScrollView
        // scrolls it.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(dm.widthPixels * columns / 3,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(dm.widthPixels / 3);
        // Up to three names fit in one row with one column each. Every list built above has six or
        // more names, so the columns branch is the one taken.
        if (length <= 3) {
            gridView.setNumColumns(length);
        } else {
            gridView.setNumColumns(columns);
        }
    }

    // 生成课程表
    private void createTable() {
        table_list.clear();
        if (bill != null) {
            // Restored cells keep the pixel sizes stored in them, so a reopened table keeps its
            // saved geometry rather than taking this screen's list_px.
            table_list.addAll(bill.getContent());
        } else {
            bill = new BillCourseBO();
            // Row j = 0 gets a locked corner cell and five locked labels from course_1 to
            // course_5. Rows 1 to 8 get locked row labels "No.1" to "No.8" in column 0. Every
            // other cell stays unlocked and empty.
            for (int j = 0; j < line_num; j++) {
                for (int i = 0; i < list_num; i++) {
                    if (j == 0) {//第一行
                        StickerTableBO stickerTableBO = new StickerTableBO();
                        if (i == 0) {//第一列
                            stickerTableBO.setText("＼");
                            stickerTableBO.setLock(true);
                        } else if (i == 1) {
                            stickerTableBO.setLock(true);
                            stickerTableBO.setText(getString(R.string.course_1));
                        } else if (i == 2) {
                            stickerTableBO.setLock(true);
                            stickerTableBO.setText(getString(R.string.course_2));
                        } else if (i == 3) {
                            stickerTableBO.setLock(true);
                            stickerTableBO.setText(getString(R.string.course_3));
                        } else if (i == 4) {
                            stickerTableBO.setLock(true);
                            stickerTableBO.setText(getString(R.string.course_4));
                        } else if (i == 5) {
                            stickerTableBO.setLock(true);
                            stickerTableBO.setText(getString(R.string.course_5));
                        }
                        // Every new cell starts unselected and stamped with the current sizes.
                        // TableAdapter later reads these sizes back from each cell.
                        stickerTableBO.setSelect(false);
                        stickerTableBO.setLine_px(line_px);
                        stickerTableBO.setList_px(list_px);
                        table_list.add(stickerTableBO);
                    } else {
                        StickerTableBO stickerTableBO = new StickerTableBO();
                        if (j == 1 && (i == 0)) {
                            stickerTableBO.setText("No.1");
                            stickerTableBO.setLock(true);
                        } else if (j == 2 && (i == 0)) {
                            stickerTableBO.setText("No.2");
                            stickerTableBO.setLock(true);
                        } else if (j == 3 && (i == 0)) {
                            stickerTableBO.setText("No.3");
                            stickerTableBO.setLock(true);
                        } else if (j == 4 && (i == 0)) {
                            stickerTableBO.setText("No.4");
                            stickerTableBO.setLock(true);
                        } else if (j == 5 && (i == 0)) {
                            stickerTableBO.setText("No.5");
                            stickerTableBO.setLock(true);
                        } else if (j == 6 && (i == 0)) {
                            stickerTableBO.setText("No.6");
                            stickerTableBO.setLock(true);
                        } else if (j == 7 && (i == 0)) {
                            stickerTableBO.setText("No.7");
                            stickerTableBO.setLock(true);
                        } else if (j == 8 && (i == 0)) {
                            stickerTableBO.setText("No.8");
                            stickerTableBO.setLock(true);
                        }
                        // Same defaults as the header row, so body cells and header cells line up
                        // at identical sizes.
                        stickerTableBO.setSelect(false);
                        stickerTableBO.setLine_px(line_px);
                        stickerTableBO.setList_px(list_px);
                        table_list.add(stickerTableBO);
                    }
                }
            }
        }
        mAdapter = new TableAdapter(table_list);
        // Tap handling for table cells: locked cells ignore taps, and each tap on an unlocked cell
        // toggles it.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!table_list.get(position).isLock()) {
                    // A filled cell is cleared rather than overwritten. For example, with now_text
                    // "A", an empty cell becomes "A"; if "B" is then picked, tapping that cell
                    // empties it, and a second tap writes "B".
                    if (table_list.get(position).isSelect()) {
                        table_list.get(position).setSelect(false);
                        table_list.get(position).setText("");
                    } else {
                        table_list.get(position).setSelect(true);
                        table_list.get(position).setText(now_text);
                    }
                    // Any change marks the table unsaved, so leaving afterwards brings up the
                    // draft prompt.
                    is_save = false;
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        // Draws black separator lines between cells, spaced by the common padding dimension, which
        // gives the table its ruled look.
        GridItemDecoration decoration = new GridItemDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.common_vew_raw_padding)
                .setVerticalSpan(R.dimen.common_vew_raw_padding)
                .setColorResource(R.color.black)
                .setShowLastLine(false)
                .build();
        tableRecycleView.addItemDecoration(decoration);
        // The span count equals list_num, so every six list items form one visual row, matching
        // the row-major indexes built above.
        tableRecycleView.setLayoutManager(new GridLayoutManager(this, list_num));
        tableRecycleView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_include_back, R.id.iv_save, R.id.iv_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                // Leaves straight away only if nothing has changed since the last save; otherwise
                // the user is asked about keeping a draft.
                if (is_save) {
                    finish();
                } else {
                    showSaveDraftDialog();
                }
                break;
            case R.id.iv_save:
                saveDraf();
                break;
            case R.id.iv_print:
                // Printing needs MyApplication.isConnected. Without it, a dialog is shown and
                // nothing is stamped, written or started.
                if (!MyApplication.isConnected) {
                    DialogUtils.initDialog(this);
                    return;
                }
                // The bill is stamped with the current time to name the image file and to travel
                // in the intent. Its old time is put back after the hand-off, so a later saveDraf
                // can still find and replace the existing draft by that time.
                long draftTime = bill.getTime();
                bill.setId(2);
                bill.setTime(System.currentTimeMillis());
                bill.setContent(table_list);
                File file = FileUtil.getBillFile(bill.getTime());
                // Captures the full scrollable table content, not just the visible part, and
                // writes it to the file named from the new time.
                StickerUtils.saveImageToGallery(file, ScreeUtils.shotScrollView(tableView));
                Intent intent1 = new Intent(this, PrePrintNormalActivity.class);
                intent1.putExtra("course_drafts", bill);
                intent1.putExtra("path", file.getAbsolutePath());
                intent1.putExtra("type_print", Contants.PRINT_MODE_IMG_TEXT);
                intent1.putExtra("module", Contants.MODULE_COURSE);
                startActivity(intent1);
                bill.setTime(draftTime);
                break;
        }
    }

    /**
     * Reads the stored draft list, drops the entry that matches this bill's current time, then
     * restamps the bill with the table and a screenshot and stores it first. Re-saving the same
     * bill therefore replaces its old draft instead of adding a second one.
     */
    private void saveDraf() {
        List<BillCourseBO> courseDrafts = (List<BillCourseBO>) SPUtil.readObject(Contants.SP_COURSE_DRAFTS);
        // A missing stored list is treated as empty, so the first save creates it.
        if (courseDrafts == null) {
            courseDrafts = new ArrayList<>();
        }
        // Stops at the first match, so at most one entry is removed and the shifting indexes after
        // remove() never matter. If nothing matches, the bill is simply added as a new draft.
        for (int i = 0; i < courseDrafts.size(); i++) {
            if (courseDrafts.get(i).getTime() == bill.getTime()) {
                courseDrafts.remove(i);
                break;
            }
        }
        bill.setId(2);
        bill.setTime(System.currentTimeMillis());
        // The bill keeps a reference to the live table_list. The fresh time set just above becomes
        // the key that the next save matches against.
        bill.setContent(table_list);
        StickerUtils.saveImageToGallery(FileUtil.getBillFile(bill.getTime()), ScreeUtils.shotScrollView(tableView));
        // Inserting at index 0 keeps the stored list ordered newest first.
        courseDrafts.add(0, bill);
        SPUtil.saveObject(Contants.SP_COURSE_DRAFTS, courseDrafts);
        ToastUtil.toast(getString(R.string.save_sucess));
        is_save = true;
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back icon, so the system back button leads to the same save-or-prompt
        // choice.
        if (is_save) {
            finish();
        } else {
            showSaveDraftDialog();
        }
    }

    /**
     * Confirm saves the draft and then leaves; cancel leaves without saving. Both buttons close
     * the activity.
     */
    public void showSaveDraftDialog() {
        new MaterialDialog.Builder(Table2Activity.this)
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
                }).show();
    }


    /**
     * Binds each cell of the table. The size comes from the values stored in the cell, and the
     * text from its text field.
     */
    public class TableAdapter extends BaseQuickAdapter<StickerTableBO, BaseViewHolder> {

        public TableAdapter(@Nullable List<StickerTableBO> data) {
            super(R.layout.item_table1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StickerTableBO item) {
            LinearLayout ly_edit = (LinearLayout) helper.getView(R.id.ly_edit);
            TextView cellText = (TextView) helper.getView(R.id.text);
            // The cast holds only while ly_edit is the item layout's root, because only the
            // RecyclerView's direct children carry GridLayoutManager params. Any other parent
            // would throw ClassCastException.
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) ly_edit.getLayoutParams();
            params.width = item.getList_px();
            params.height = item.getLine_px();
            ly_edit.setLayoutParams(params);
            cellText.setText(item.getText());
        }
    }

    /**
     * Adapter for the subject strip, reading the activity's select_list. A tap keeps exactly one
     * entry selected and makes its name the next cell text.
     */
    public class SelectTableAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private Context mContext;

        public SelectTableAdapter(Context context) {
            this.mContext = context;
            this.mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return select_list.size();
        }

        @Override
        public Object getItem(int position) {
            return select_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            SelectTableAdapter.ViewHolder viewHolder;
            // Inflates a row and caches its TextView on first use, then reuses that holder through
            // the view tag when Android recycles the view.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_select_table1, parent, false);
                viewHolder = new SelectTableAdapter.ViewHolder();
                viewHolder.table = (TextView) convertView.findViewById(R.id.table);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SelectTableAdapter.ViewHolder) convertView.getTag();
            }
            viewHolder.table.setText(select_list.get(position).getName());
            // The selected subject is drawn in the highlight colour and all others in the default
            // text colour.
            if (select_list.get(position).isSelect()) {
                viewHolder.table.setTextColor(Color.parseColor("#36D1BF"));
            } else {
                viewHolder.table.setTextColor(Color.parseColor("#333333"));
            }
            // The listener is set again on every bind, so position always matches the row being
            // shown, even on a recycled view.
            viewHolder.table.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every flag before setting one, which keeps a single selection. Cells
                    // already filled keep their earlier text.
                    for (int i = 0; i < select_list.size(); i++) {
                        select_list.get(i).setSelect(false);
                    }
                    select_list.get(position).setSelect(true);
                    now_text = select_list.get(position).getName();
                    // Refreshes the strip so the colours follow the new selection.
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }


        /**
         * Holds the row's TextView so getView can skip findViewById when a view is reused.
         */
        class ViewHolder {
            TextView table;
        }
    }


}
