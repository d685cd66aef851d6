/*
 * A weekly class timetable editor: an 11-row by 7-column grid whose header row and first column
 * hold locked labels, and whose other cells the user fills by tapping. Cell taps write the shared
 * now_text, which is set by a horizontal subject picker, by the tab that rebuilds that picker, or
 * by a free-text box on the last tab. onCreate binds views, reads an optional BillCourseBO from
 * the "data" extra, then runs setData() before createTable(), because the cells take their width
 * from setData(). Saving and printing both stamp the bill with tableId(), the current time and the
 * live cell list, and snapshot the scroll view to an image file named from that time. The is_save
 * flag decides whether leaving the screen asks to save a draft.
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

public class Table1Activity extends BaseActivity {

    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.table_view)
    ScrollView tableView;
    @BindView(R.id.iv_print)
    ImageView ivPrint;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    /**
     * Null when the screen opens without a "data" extra, until createTable() creates one; its time
     * is the key saveDraf() uses to find and replace this draft in the stored list.
     */
    private BillCourseBO bill;
    @BindView(R.id.table_recycle_view)
    RecyclerView tableRecycleView;
    private  WindowManager windowManager;
    TableAdapter mAdapter;
    @BindView(R.id.gridView)
    HorizontalGridView gridView;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    //数量
    int line_num=11;//行数
    /**
     * The grid size is fixed. createTable() builds line_num * list_num = 77 cells in row-major
     * order, and the GridLayoutManager span is list_num, so position p is row p / 7, column p % 7.
     */
    int list_num=7;//列数
    int list_px;//列宽
    int line_px;//行高
    /**
     * Set only in setData(); list_px is copied into every new cell, so changing these after
     * createTable() does not resize cells already built.
     */
    int max_list_px;//最大列宽
    int max_line_px;//最大行高
    /**
     * Shared by reference with TableAdapter, so edits made in the click listener appear after
     * notifyDataSetChanged(); it is also handed to bill.setContent() on save and print.
     */
    List<StickerTableBO> table_list = new ArrayList<>();
    /**
     * Rebuilt in place by setData(int); SelectTableAdapter reads this field directly instead of
     * holding its own copy.
     */
    List<SelectTabBO>select_list = new ArrayList<>();
    SelectTableAdapter mSelectAdapter;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    /**
     * Starts false, so leaving an untouched screen still asks to save; saveDraf() sets it and any
     * change to an unlocked cell clears it.
     */
    private boolean is_save = false;
    boolean is_pull_line;//是否拉行

    /** The screen's layout; Table3Activity shows the same editor on its own. */
    protected int layoutId() {
        return R.layout.activity_table1;
    }

    /** The layout number drafts carry. */
    protected int tableId() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before setData() touches them, and windowManager must be set before
        // setData() measures the screen.
        setContentView(layoutId());
        ButterKnife.bind(this);

        tvIncludeTitle.setText(getString(R.string.course_title));
        windowManager = getWindowManager();
        bill = (BillCourseBO) getIntent().getSerializableExtra("data");
        setData();

        // Must run after setData(), which sets list_px and line_px, the sizes new cells are built
        // with.
        createTable();
    }
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.et_bubble_content)
    EditText etBubbleContent;
    @BindView(R.id.edit_ly)
    RelativeLayout editLy;
    @BindView(R.id.edit_limit)
    TextView editLimit;
    /**
     * Sizes the cells, hooks the custom-text box to now_text, fills the picker for the first tab
     * and adds the five tabs with their switching rule.
     */
    private void setData() {

        // Row height is a fixed 100 px on every screen, while column width follows the screen
        // width.
        line_px = 100;
        is_pull_line = true;
        // Screen width less a 20 dp margin, split over 7 columns with integer division; for
        // example 1080 px wide with the margin at 60 px gives 1020 / 7 = 145 px per column.
        max_list_px = (windowManager.getDefaultDisplay().getWidth() - DensityUtils.dip2px(Table1Activity.this, 20))/list_num;
        max_line_px = (windowManager.getDefaultDisplay().getHeight() - DensityUtils.dip2px(Table1Activity.this, 120))/line_num;
        list_px = max_list_px;



        etBubbleContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the brush equal to the typed text, so the next tap on an empty cell writes
                // what was typed; a later picker tap or tab change replaces it.
                now_text = etBubbleContent.getText().toString();
            }
        });
        // Fills the picker for tab 0 before any tab exists; the selection listener is attached
        // only after the tabs are added, so adding them does not call setData() again.
        setData(0);
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.course_xx)));
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.course_cz)));
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.course_gz)));
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.course_dx)));
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.course_zdy)));
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("select","" + tab.getPosition());
                // Tab 4 is the custom-text tab: it hides the picker, shows the text box with the
                // keyboard and takes the box's current text as the brush; tabs 0 to 3 rebuild the
                // picker, which resets the brush to that tab's first subject.
                if(tab.getPosition() == 4){
                    scrollView.setVisibility(View.GONE);
                    editLy.setVisibility(View.VISIBLE);
                    now_text = etBubbleContent.getText().toString();
                    KeyBoardUtils.showInput(Table1Activity.this, etBubbleContent);
                }else{
                    scrollView.setVisibility(View.VISIBLE);
                    editLy.setVisibility(View.GONE);
                    KeyBoardUtils.hideInputForce(Table1Activity.this);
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
     * Called only with 0 to 3, since tab 4 is handled in the listener, and each of those cases
     * adds at least five entries, so get(0) below always finds one. Cases 1 and 2 build the same
     * ten subjects.
     */
    private void setData(int i) {
        Log.e("select","" + i);
        select_list.clear();
        switch (i){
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
        // The first subject starts highlighted and becomes the brush, so after any tab switch a
        // tap writes that subject until another is picked.
        select_list.get(0).setSelect(true);
        now_text = select_list.get(0).getName();
        // A fresh adapter on every call; it reads select_list live, so the cleared and refilled
        // list is what it shows.
        mSelectAdapter = new SelectTableAdapter(this);
        int size = select_list.size();
        // The entries are laid out in two rows, so columns is half the count rounded up: 8 gives
        // 4, 5 gives 3, 10 gives 5.
        int columns;
        if(size%2 == 0){
            columns = size/2;
        }else{
            columns = size/2+1;
        }
        Log.e("columns","" + columns);
        gridView.setAdapter(mSelectAdapter);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each column gets a third of the screen width, so the grid is made wider than the screen
        // and scrolled by the HorizontalScrollView; on a 1080 px screen with 4 columns the grid is
        // 1440 px wide with 360 px columns.
        LinearLayout.LayoutParams mm = new LinearLayout.LayoutParams(dm.widthPixels*columns/3, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridView.setLayoutParams(mm);
        gridView.setColumnWidth(dm.widthPixels/3);
        // The shown tabs hold 5 to 10 entries, so the columns branch is the one taken for all of
        // them.
        if(size<=3){
            gridView.setNumColumns(size);
        }else{
            gridView.setNumColumns(columns);
        }

    }
    /**
     * The brush: the text a tap writes into an unlocked, unselected cell.
     */
    private String now_text;
    /**
     * Fills table_list from the loaded draft or builds a fresh labelled grid, then attaches the
     * tap rule, the grid lines and a 7-span layout to the RecyclerView.
     */
    private void createTable() {
            table_list.clear();
            if (bill != null) {
                // A loaded draft's cells keep the line_px and list_px stored in them, so a draft
                // saved on a screen of another width shows its old column widths.
                table_list.addAll(bill.getContent());
            } else {
                bill = new BillCourseBO();

                // Fresh grid: row 0 carries the column headers, and column 0 of rows 1 to 10
                // carries the period labels. Rows 2 to 5 are numbered 1 to 4 before
                // course_shangwu, rows 6 to 8 are numbered 1 to 3 before course_xiawu, and rows 9
                // and 10 both read course_wzx. Only these 17 labels are locked; the other 60 cells
                // get no text.
                for(int i = 0; i<line_num; i++){
                    for(int j = 0; j<list_num; j++){
                        if(i==0){
                            StickerTableBO bo = new StickerTableBO();
                            if(j==0){
                                bo.setText(getString(R.string.course_jc));
                                bo.setLock(true);
                            }else if(j==1){
                                bo.setLock(true);
                                bo.setText(getString(R.string.course_1));
                            }else if(j==2){
                                bo.setLock(true);
                                bo.setText(getString(R.string.course_2));
                            }else if(j==3){
                                bo.setLock(true);
                                bo.setText(getString(R.string.course_3));
                            }else if(j==4){
                                bo.setLock(true);
                                bo.setText(getString(R.string.course_4));
                            }else if(j==5){
                                bo.setLock(true);
                                bo.setText(getString(R.string.course_5));
                            }else if(j==6){
                                bo.setLock(true);
                                bo.setText(getString(R.string.course_6));
                            }
                            // Every cell, label or not, starts unselected and carries the current
                            // row height and column width, which TableAdapter later applies.
                            bo.setSelect(false);
                            bo.setLine_px(line_px);
                            bo.setList_px(list_px);
                            table_list.add(bo);
                        }else{
                            StickerTableBO bo = new StickerTableBO();
                            if(i==1 && j==0){
                                bo.setText(getString(R.string.course_zd));
                                bo.setLock(true);
                            }else if(i==2 && j==0){
                                bo.setText("1"+getString(R.string.course_shangwu));
                                bo.setLock(true);
                            } else if(i==3 && j==0){
                                bo.setText("2"+getString(R.string.course_shangwu));
                                bo.setLock(true);
                            }else if(i==4 && j==0){
                                bo.setText("3"+getString(R.string.course_shangwu));
                                bo.setLock(true);
                            }else if(i==5 && j==0){
                                bo.setText("4"+getString(R.string.course_shangwu));
                                bo.setLock(true);
                            }else if(i==6 && j==0){
                                bo.setText("1"+getString(R.string.course_xiawu));
                                bo.setLock(true);
                            }else if(i==7 && j==0){
                                bo.setText("2"+getString(R.string.course_xiawu));
                                bo.setLock(true);
                            }else if(i==8 && j==0){
                                bo.setText("3"+getString(R.string.course_xiawu));
                                bo.setLock(true);
                            }else if(i==9 && j==0){
                                bo.setText(getString(R.string.course_wzx));
                                bo.setLock(true);
                            }else if(i==10 && j==0){
                                bo.setText(getString(R.string.course_wzx));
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
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Taps on locked label cells do nothing and leave is_save alone. On an
                    // unlocked cell a tap toggles: a filled cell is cleared to an empty string,
                    // and an empty one takes now_text, so retyping a cell with another subject
                    // takes two taps.
                    if (!table_list.get(position).isLock()) {
                        if (table_list.get(position).isSelect()) {
                            table_list.get(position).setSelect(false);
                            table_list.get(position).setText("");
                        } else {
                            table_list.get(position).setSelect(true);
                            table_list.get(position).setText(now_text);
                        }
                        is_save = false;
                        // Rebinds all 77 cells, not just the tapped one.
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
            // Draws black lines of the common_vew_raw_padding width between cells, with no line
            // after the last row.
            GridItemDecoration decoration = new GridItemDecoration.Builder(Table1Activity.this)
                    .setHorizontalSpan(R.dimen.common_vew_raw_padding)
                    .setVerticalSpan(R.dimen.common_vew_raw_padding)
                    .setColorResource(R.color.black)
                    .setShowLastLine(false)
                    .build();
            tableRecycleView.addItemDecoration(decoration);
            // The span count must equal list_num, the row width used in createTable(), or each
            // row's cells would wrap onto the wrong lines.
            tableRecycleView.setLayoutManager(new GridLayoutManager(Table1Activity.this, list_num));
            tableRecycleView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_include_back, R.id.iv_print,R.id.iv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                // The same rule as onBackPressed(): close at once after a save, otherwise offer to
                // save first.
                if(is_save){
                    finish();
                }else{
                    showSaveDraftDialog();
                }
                break;
            case R.id.iv_print:
                // Without a printer connection only the connection dialog is shown; the bill is
                // not stamped and no image is written.
                if (!MyApplication.isConnected) {
                    DialogUtils.initDialog(Table1Activity.this);
                    return;
                }
                // The bill is stamped with the current time and the live cell list before the
                // snapshot, so the image file name and the bill passed to the preview carry the
                // same time. The draft's own time is put back once the preview has started.
                long draftTime = bill.getTime();
                bill.setId(tableId());
                bill.setTime(System.currentTimeMillis());
                bill.setContent(table_list);
                // The image file is keyed by the bill's new time, and the snapshot covers the
                // whole scrolled table, not just the part on screen.
                File saveFile = FileUtil.getBillFile(bill.getTime());
                StickerUtils.saveImageToGallery(saveFile, ScreeUtils.shotScrollView(tableView));
                Intent i_print = new Intent(Table1Activity.this, PrePrintNormalActivity.class);
                i_print.putExtra("course_drafts", bill);
                i_print.putExtra("path", saveFile.getAbsolutePath());
                i_print.putExtra("type_print", Contants.PRINT_MODE_IMG_TEXT);
                i_print.putExtra("module", Contants.MODULE_COURSE);
                startActivity(i_print);
                // Restoring the old time matters because saveDraf() finds the entry to replace by
                // time; without it, saving after printing would leave the old draft in the list
                // and add a second one. The id and content set above stay as they are.
                bill.setTime(draftTime);
                break;
            case R.id.iv_save:
                saveDraf();
                break;
        }
    }

    /**
     * Reads the stored draft list, drops the entry with the bill's current time, restamps the
     * bill, writes a new snapshot and puts the bill first, so the list runs newest first.
     */
    private void saveDraf() {
        List<BillCourseBO> list_save = (List<BillCourseBO>) SPUtil.readObject(Contants.SP_COURSE_DRAFTS);
        // A missing list, as on the first save, starts out empty.
        if(list_save == null){
            list_save = new ArrayList<>();
        }
        // Only the first match is removed, which is the draft this screen was opened with or the
        // one written by its last save; if none matches, nothing is dropped and the bill is added
        // as a new draft.
        for(int i = 0 ; i<list_save.size(); i++  ){
            if(list_save.get(i).getTime() == bill.getTime()){
                list_save.remove(i);
                break;
            }
        }
        bill.setId(tableId());
        // The new time becomes the key the next save on this screen will match, so saving twice
        // replaces the entry instead of duplicating it.
        bill.setTime(System.currentTimeMillis());
        bill.setContent(table_list);

        // Each save writes a new image file named from the new time.
        File file =FileUtil.getBillFile(bill.getTime());
        StickerUtils.saveImageToGallery(file, ScreeUtils.shotScrollView(tableView));

        list_save.add(0,bill);
        SPUtil.saveObject(Contants.SP_COURSE_DRAFTS,list_save);
        ToastUtil.toast(getString(R.string.save_sucess));
        // After a save, back and the back arrow close the screen without asking again, until a
        // cell is changed.
        is_save = true;
    }

    /**
     * Both buttons close the screen; only the confirm button saves first.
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

    @Override
    public void onBackPressed() {
        // Pressing back after a save closes the screen directly, and any cell change since then
        // brings the save prompt back.
        if(is_save){
            finish();
        }else{
            showSaveDraftDialog();
        }
    }

    /**
     * The subject picker for the grid view; it reads the activity's select_list and now_text
     * directly, so changes made in setData(int) and here are shared.
     */
    public class SelectTableAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;

        public SelectTableAdapter(Context context) {
            this.mContext  = context;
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
            ViewHolder holder;
            // The inflated row is reused through the holder kept in its tag, so findViewById runs
            // once per new view.
            if (convertView == null) {
                //用于项的布局
                convertView = mInflater.inflate(R.layout.item_select_table1, parent, false);
                holder = new ViewHolder();
                //初始化项中的控件
                holder.table = (TextView) convertView.findViewById(R.id.table);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.table.setText(select_list.get(position).getName());
           // The single selected subject is drawn in the highlight colour, all others in dark
           // grey.
           if(select_list.get(position).isSelect()){
               holder.table.setTextColor(Color.parseColor("#36D1BF"));
            }else{
               holder.table.setTextColor(Color.parseColor("#333333"));
            }
            // The listener is set again on every bind with that row's position. It clears every
            // flag before marking this entry, so exactly one subject stays selected, and it makes
            // that subject the brush.
            holder.table.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for(int i = 0; i<select_list.size(); i++){
                        select_list.get(i).setSelect(false);
                    }
                    select_list.get(position).setSelect(true);
                    now_text = select_list.get(position).getName();
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        class ViewHolder {
            TextView table;
        }
    }

    /**
     * Binds each cell's stored size and text; the selected and locked flags are not drawn, so a
     * cell's text is all that shows its state.
     */
    public  class TableAdapter extends BaseQuickAdapter<StickerTableBO, BaseViewHolder> {

        public TableAdapter(@Nullable List<StickerTableBO> data) {
            super(R.layout.item_table1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StickerTableBO item) {
            LinearLayout ly_edit = (LinearLayout) helper.getView(R.id.ly_edit);
            TextView view = (TextView) helper.getView(R.id.text);
            GridLayoutManager.LayoutParams linear_layout = (GridLayoutManager.LayoutParams) ly_edit.getLayoutParams();
            // Each cell is sized from its own stored values, not from the activity's current
            // list_px and line_px fields.
            linear_layout.width = item.getList_px();
            linear_layout.height = item.getLine_px();
            ly_edit.setLayoutParams(linear_layout);
            // A fixed 13 sp text size for every cell, labels included.
            view.setTextSize(13);
            view.setText(item.getText());
        }
    }
}
