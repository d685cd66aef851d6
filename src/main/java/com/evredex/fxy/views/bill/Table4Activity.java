/*
 * Lets the user fill a timetable grid with course names, then save it as a draft or send a
 * screenshot of it to the print screen. onCreate first runs setData, which sizes the cells from
 * the screen and fills the tab row and the first set of names, then createTable fills the grid
 * from a draft passed in the intent or with a blank 10 by 6 grid. Picking a name or typing on the
 * custom tab sets now_text, and tapping an unlocked cell toggles it between empty and now_text.
 * Saving and printing both stamp the bill with the current time, store the grid in it and
 * screenshot the table; is_save decides whether leaving asks to save first.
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

public class Table4Activity extends BaseActivity {
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.table_recycle_view)
    RecyclerView tableRecycleView;
    @BindView(R.id.table_view)
    ScrollView tableView;
    @BindView(R.id.gridView)
    HorizontalGridView gridView;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    @BindView(R.id.top_img)
    ImageView topImg;
    @BindView(R.id.et_bubble_content)
    EditText etBubbleContent;
    @BindView(R.id.edit_ly)
    RelativeLayout editLy;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.iv_print)
    ImageView ivPrint;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.edit_limit)
    TextView editLimit;
    /**
     * Cells of the grid in row order; createTable fills it, mAdapter shows it, and the click
     * handler, save and print read or change it.
     */
    List<StickerTableBO> table_list = new ArrayList<>();
    TableAdapter mAdapter;
    /**
     * createTable builds line_num times list_num cells, and list_num is also the GridLayoutManager
     * span count, so each row holds list_num cells.
     */
    int line_num = 10;//行
    int list_num = 6;//列
    /**
     * Cell height and width in pixels, written into each new blank cell; setData sets them before
     * createTable reads them.
     */
    int line_px;//行
    int list_px;//列
    int max_line_px;//行
    int max_list_px;//列
    /**
     * Names shown in the picker; SelectTableAdapter reads this field directly, and once filled
     * exactly one entry is marked selected.
     */
    List<SelectTabBO> select_list = new ArrayList<>();
    SelectTableAdapter mSelectAdapter;
    /**
     * Draft being edited: from the intent extra "data", or a new one made in createTable, so it is
     * not null after onCreate.
     */
    private BillCourseBO bill;
    boolean is_pull_line;
    private WindowManager wm1;
    /**
     * Set false by any cell change and true by saveDraf; while false, leaving asks whether to
     * save.
     */
    private boolean is_save = false;
    /**
     * Text put into an empty cell when it is tapped; set by the picker, by setData to its first
     * name, or by the custom text box.
     */
    private String now_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table4);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getString(R.string.course_title));
        wm1 = this.getWindowManager();
        // Must be read before createTable, which reuses the draft's cells when one is present.
        bill = (BillCourseBO) getIntent().getSerializableExtra("data");
        // setData runs before createTable so line_px and list_px are set when blank cells are
        // built.
        setData();
        createTable();
        // Picks the header image by the app's language name; any name not listed falls back to the
        // last image.
        if (MyApplication.LANG_NAME.equals("zh-cn")) {
            topImg.setImageResource(R.drawable.table_4_img);
        } else if (MyApplication.LANG_NAME.equals("jap")) {
            topImg.setImageResource(R.drawable.table_4_img_jp);
        } else if (MyApplication.LANG_NAME.equals("korean")) {
            topImg.setImageResource(R.drawable.table_4_img_ko);
        } else if (MyApplication.LANG_NAME.equals("thai")) {
            topImg.setImageResource(R.drawable.table_4_img_th);
        } else {
            topImg.setImageResource(R.drawable.table_4_img_en);
        }
    }

    private void setData() {
        line_px = 90;
        is_pull_line = true;
        // Column width splits the screen width, less 20 dp, among list_num columns; on a 1080 px
        // screen where dip2px gives 60 this is (1080 - 60) / 6 = 170 px. Row height is figured the
        // same way from the height less 120 dp, while cells use the fixed line_px of 90.
        max_list_px = (wm1.getDefaultDisplay().getWidth() - DensityUtils.dip2px(this, 20)) / list_num;
        max_line_px = (wm1.getDefaultDisplay().getHeight() - DensityUtils.dip2px(this, 120)) / line_num;
        list_px = max_list_px;

        // Keeps now_text equal to the custom text as it is typed, so taps made on the custom tab
        // place the typed text.
        etBubbleContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                now_text = etBubbleContent.getText().toString();
            }
        });

        // Fills the picker for the first tab before the tabs exist; the listener is set only after
        // the tabs are added, so adding them reaches no listener and this call covers the first
        // tab.
        setData(0);
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.course_xx)));
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.course_cz)));
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.course_gz)));
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.course_dx)));
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.course_zdy)));
        // Tab 4 is the custom tab: it swaps the picker for the text box and opens the keyboard.
        // Any other tab restores the picker and refills it for that tab, which also resets
        // now_text to that tab's first name.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("select", "" + tab.getPosition());
                if (tab.getPosition() == 4) {
                    // Takes over the box's current text at once, since the TextWatcher fires only
                    // on later edits.
                    now_text = etBubbleContent.getText().toString();
                    scrollView.setVisibility(View.GONE);
                    editLy.setVisibility(View.VISIBLE);
                    KeyBoardUtils.showInput(Table4Activity.this, etBubbleContent);
                } else {
                    scrollView.setVisibility(View.VISIBLE);
                    editLy.setVisibility(View.GONE);
                    KeyBoardUtils.hideInputForce(Table4Activity.this);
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
     * Rebuilds select_list for tabs 0 to 3, selects its first entry and sizes the picker to fit.
     * Any other position leaves the list empty and get(0) would throw, so callers pass only 0 to
     * 3.
     */
    private void setData(int position) {
        Log.e("select", "" + position);
        select_list.clear();
        switch (position) {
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

        select_list.get(0).setSelect(true);
        now_text = select_list.get(0).getName();
        // A new adapter on each call; it reads select_list itself, so no list is handed to it.
        mSelectAdapter = new SelectTableAdapter(this);
        int item_size = select_list.size();
        // Names are laid out in two rows, so columns is half the count rounded up: 8 names give 4
        // columns, 5 give 3.
        int columns;
        if (item_size % 2 == 0) {
            columns = item_size / 2;
        } else {
            columns = item_size / 2 + 1;
        }
        Log.e("columns", "" + columns);
        gridView.setAdapter(mSelectAdapter);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each column is a third of the screen, so the grid is columns thirds wide and scrolls
        // sideways past three; 4 columns on a 1080 px screen make it 1440 px wide with 360 px
        // columns.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(dm.widthPixels * columns / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        gridView.setLayoutParams(linearParams);
        gridView.setColumnWidth(dm.widthPixels / 3);
        // Three or fewer names go into a single row.
        if (item_size <= 3) {
            gridView.setNumColumns(item_size);
        } else {
            gridView.setNumColumns(columns);
        }
    }

    /**
     * Fills table_list and sets up the grid view; it must run after setData(), whose sizes go into
     * blank cells.
     */
    private void createTable() {
        table_list.clear();
        if (bill != null) {
            // A draft passed in keeps its own cells, with their stored sizes and texts.
            table_list.addAll(bill.getContent());
        } else {
            // Without a draft a new bill is made so print and save have one, and the grid gets
            // line_num by list_num blank, unselected cells, 60 with the defaults.
            bill = new BillCourseBO();
            for (int j = 0; j < line_num; j++) {
                for (int i = 0; i < list_num; i++) {
                    if (j == 0) {
                        StickerTableBO cell = new StickerTableBO();
                        cell.setSelect(false);
                        cell.setLine_px(line_px);
                        cell.setList_px(list_px);
                        table_list.add(cell);
                    } else {
                        StickerTableBO cell = new StickerTableBO();
                        cell.setSelect(false);
                        cell.setLine_px(line_px);
                        cell.setList_px(list_px);
                        table_list.add(cell);
                    }
                }
            }
        }

        mAdapter = new TableAdapter(table_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Locked cells ignore taps. Otherwise a filled cell is emptied and an empty one
                // takes now_text, and the grid is marked unsaved.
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
        GridItemDecoration gridItemDecoration =
                new GridItemDecoration.Builder(this)
                        .setHorizontalSpan(R.dimen.common_vew_raw_padding)
                        .setVerticalSpan(R.dimen.common_vew_raw_padding)
                        .setColorResource(R.color.black)
                        .setShowLastLine(false).build();
        tableRecycleView.addItemDecoration(gridItemDecoration);
        // Span count list_num wraps the flat list into rows of list_num cells.
        tableRecycleView.setLayoutManager(new GridLayoutManager(this, list_num));
        tableRecycleView.setAdapter(mAdapter);
    }

    /**
     * Draws each cell at the pixel size stored in it, so a restored draft keeps its cell sizes.
     */
    public class TableAdapter extends BaseQuickAdapter<StickerTableBO, BaseViewHolder> {
        public TableAdapter(@Nullable List<StickerTableBO> data) {
            super(R.layout.item_table1, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, StickerTableBO item) {
            LinearLayout ly_edit = helper.getView(R.id.ly_edit);
            TextView text = helper.getView(R.id.text);

            // The cast needs ly_edit's layout params to be GridLayoutManager's, which holds when
            // ly_edit is the item's root view.
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) ly_edit.getLayoutParams();
            params.width = item.getList_px();
            params.height = item.getLine_px();
            ly_edit.setLayoutParams(params);
            text.setTextSize(13);
            text.setText(item.getText());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_include_back, R.id.iv_print, R.id.iv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                // Same rule as onBackPressed: leave at once only when the current grid was saved.
                if (is_save) {
                    finish();
                } else {
                    showSaveDraftDialog();
                }
                break;
            case R.id.iv_print:
                // When MyApplication.isConnected is false, a dialog from DialogUtils is shown and
                // nothing is printed.
                if (!MyApplication.isConnected) {
                    DialogUtils.initDialog(this);
                } else {
                    // Stamps the bill as a save would, so the image file and the print screen get
                    // current data, then puts the old time back so a later saveDraf still finds
                    // and replaces the stored draft with that time.
                    long draft_time = bill.getTime();
                    bill.setId(4);
                    bill.setTime(System.currentTimeMillis());
                    bill.setContent(table_list);
                    File file = FileUtil.getBillFile(bill.getTime());
                    StickerUtils.saveImageToGallery(file, ScreeUtils.shotScrollView(tableView));
                    Intent intent = new Intent(Table4Activity.this, PrePrintNormalActivity.class);
                    intent.putExtra("course_drafts", bill);
                    intent.putExtra("path", file.getAbsolutePath());
                    intent.putExtra("type_print", Contants.PRINT_MODE_IMG_TEXT);
                    intent.putExtra("module", Contants.MODULE_COURSE);
                    startActivity(intent);
                    bill.setTime(draft_time);
                }
                break;
            case R.id.iv_save:
                saveDraf();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the stored draft list, removes the entry with this bill's time, restamps the bill with
     * id 4, the current time and the grid, saves its screenshot, and writes the list back with
     * this bill first.
     */
    private void saveDraf() {
        List<BillCourseBO> list = (List<BillCourseBO>) SPUtil.readObject(Contants.SP_COURSE_DRAFTS);
        // A missing stored list starts an empty one, so the first save works.
        if (list == null) {
            list = new ArrayList<>();
        }
        // drop the previous copy of this draft before storing the new one
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTime() == bill.getTime()) {
                // Only the first match is removed; breaking at once also avoids skipping the
                // element that shifts into this index.
                list.remove(i);
                break;
            }
        }
        bill.setId(4);
        // The new time becomes the draft's key for the next save or print and names its image
        // file.
        bill.setTime(System.currentTimeMillis());
        bill.setContent(table_list);
        File file = FileUtil.getBillFile(bill.getTime());
        StickerUtils.saveImageToGallery(file, ScreeUtils.shotScrollView(tableView));
        // Index 0 keeps the newest draft first in the stored list.
        list.add(0, bill);
        SPUtil.saveObject(Contants.SP_COURSE_DRAFTS, list);
        ToastUtil.toast(getString(R.string.save_sucess));
        is_save = true;
    }

    @Override
    public void onBackPressed() {
        if (is_save) {
            finish();
        } else {
            showSaveDraftDialog();
        }
    }

    /**
     * Confirm saves and then closes; cancel closes without saving, so both buttons finish the
     * activity.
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
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                finish();
            }
        }).show();
    }

    /**
     * Draws the picker names from select_list; tapping a name makes it the only selected one and
     * the text for the next filled cell.
     */
    public class SelectTableAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;


        public SelectTableAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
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
            ViewHolder viewHolder;
            // Reuses a recycled row's holder so findViewById runs once per row view.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_select_table1, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.table = (TextView) convertView.findViewById(R.id.table);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            viewHolder.table.setText(select_list.get(position).getName());
            // The selected name gets the first colour and all others the second.
            if (select_list.get(position).isSelect()) {
                viewHolder.table.setTextColor(Color.parseColor("#36D1BF"));
            } else {
                viewHolder.table.setTextColor(Color.parseColor("#333333"));
            }
            // The listener is set on every bind so it holds this row's position rather than that
            // of a recycled row.
            viewHolder.table.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing every entry first keeps exactly one entry selected.
                    for (int i = 0; i < select_list.size(); i++) {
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
}
