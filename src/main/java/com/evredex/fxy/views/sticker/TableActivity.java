/*
 * An Android screen that builds a grid of text cells and saves it as a sticker image. The user
 * sets 1 to 9 rows and columns, a row height and a column width in pixels, then presses create to
 * fill table_list, which the RecyclerView shows through TableAdapter. Tapping a cell binds it to
 * the bottom edit field, whose typed text is written straight back into that cell. The add action
 * captures tableView as a bitmap, saves it to a sticker file, posts the file path on EventBus
 * under "TAKE_PHOTO" and closes. The size settings, now_position and table_list are shared by the
 * click handler, the text watchers and the cell builder.
 */
package com.evredex.fxy.views.sticker;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.framework.util.KeyBoardUtils;
import com.evredex.fxy.model.StickerTableBO;
import com.evredex.fxy.tools.DisplayUtil;
import com.evredex.fxy.tools.view.DensityUtils;
import com.evredex.fxy.tools.view.GridItemDecoration;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.views.base.BaseActivity;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.util.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TableActivity extends BaseActivity {

    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.table_view)
    RelativeLayout tableView;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.table_recycle_view)
    RecyclerView tableRecycleView;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.line_num)
    TextView lineNum;
    @BindView(R.id.list_num)
    TextView listNum;
    @BindView(R.id.btn_create)
    ImageView btnCreate;
    @BindView(R.id.line_px)
    EditText linePx;
    @BindView(R.id.list_px)
    EditText listPx;
    @BindView(R.id.check_auto)
    ImageView checkAuto;
    @BindView(R.id.line_num_reduce)
    ImageView lineNumReduce;
    @BindView(R.id.line_num_add)
    ImageView lineNumAdd;
    @BindView(R.id.list_num_reduce)
    ImageView listNumReduce;
    @BindView(R.id.list_num_add)
    ImageView listNumAdd;
    @BindView(R.id.et_bubble_content)
    EditText etBubbleContent;
    @BindView(R.id.tv_bubble_sure)
    ImageView tvBubbleSure;
    @BindView(R.id.ll_bubble_sure)
    LinearLayout llBubbleSure;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;

    /**
     * Read for the display width and height whenever the per-cell size limits are recomputed.
     */
    private WindowManager wm1;
    /**
     * Cells in row-major order, so index = row * list_num + column; with 3 columns, position 4 is
     * row 1, column 1.
     */
    List<StickerTableBO> table_list = new ArrayList<>();

    int line_num = 3;   //行数
    int list_num = 3;   //列数
    int line_px;    //行高
    int list_px;    //列宽
    /**
     * Tallest row height that lets line_num rows fit in the display height minus 120dp; the row
     * height field is clamped to it.
     */
    int max_line_px;
    /**
     * Widest column that lets list_num columns fit in the display width minus 30dp; the column
     * width field is clamped to it.
     */
    int max_list_px;

    /**
     * Replaced by a new instance on each createTable call.
     */
    TableAdapter mAdapter;
    /**
     * Index of the cell that the bottom edit field reads from and writes to.
     */
    int now_position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getString(R.string.table_title));
        tvIncludeRight.setText(getString(R.string.add));
        tvIncludeRight.setVisibility(View.VISIBLE);
        wm1 = getWindowManager();
        setData();
    }

    /**
     * True in auto column width mode, where list_px follows max_list_px whenever the column count
     * changes; the check_auto button toggles it.
     */
    boolean is_pull_line;

    /**
     * Called once from onCreate: sets the starting sizes and limits and attaches the three text
     * watchers. No cells exist until createTable runs.
     */
    private void setData() {
        line_px = 120;
        is_pull_line = true;
        checkAuto.setImageResource(R.drawable.ic_checked);
        // Example: a 1080px wide screen at density 3 gives (1080 - 90) / 3 = 330px per column.
        max_list_px = (wm1.getDefaultDisplay().getWidth() - DensityUtils.dip2px(this, 30)) / list_num;
        // Example: a 1920px high screen at density 3 gives (1920 - 360) / 3 = 520px per row.
        max_line_px = (wm1.getDefaultDisplay().getHeight() - DensityUtils.dip2px(this, 120)) / line_num;
        // Auto mode starts on, so the column width starts at its maximum.
        list_px = max_list_px;
        linePx.setText(line_px + "");
        linePx.setSelection(linePx.getText().length());
        listPx.setText(list_px + "");
        listPx.setSelection(listPx.getText().length());
        linePx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is skipped, so line_px keeps its last value while the user clears
                // the field to retype.
                if (!TextUtils.isEmpty(linePx.getText().toString())) {
                    int px = Integer.valueOf(linePx.getText().toString());
                    if (px > max_line_px) {
                        toast(getString(R.string.table_notice1));
                        // Setting the clamped text runs this watcher again with an in-range value,
                        // and that second pass stores it in line_px.
                        linePx.setText(max_line_px + "");
                        linePx.setSelection(linePx.getText().length());
                    } else if (px < 1) {
                        toast(getString(R.string.table_notice2));
                        linePx.setText(1 + "");
                        linePx.setSelection(linePx.getText().length());
                    } else {
                        line_px = px;
                    }
                }
            }
        });
        listPx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(listPx.getText().toString())) {
                    int px = Integer.valueOf(listPx.getText().toString());
                    if (px > max_list_px) {
                        toast(getString(R.string.table_notice3));
                        // list_px is assigned here directly; the setText below then runs the
                        // watcher again with the same in-range value.
                        list_px = max_list_px;
                        listPx.setText(max_list_px + "");
                    } else if (px < 1) {
                        toast(getString(R.string.table_notice4));
                        list_px = 1;
                        listPx.setText(1 + "");
                        listPx.setSelection(listPx.getText().length());
                    } else {
                        list_px = px;
                    }
                }
            }
        });
        etBubbleContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies each edit into the bound cell and redraws, so the grid shows text as it
                // is typed.
                table_list.get(now_position).setText(etBubbleContent.getText().toString());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    //生成表格
    private void createTable() {
        table_list.clear();
        Log.e("行数", line_num + "");
        Log.e("列数", list_num + "");
        Log.e("行高", line_px + "");
        Log.e("列款", list_px + "");
        // Each cell takes a copy of the current row height and column width. Changing the size
        // fields later does not resize the existing cells until the table is created again.
        for (int i = 0; i < line_num; i++) {
            for (int j = 0; j < list_num; j++) {
                StickerTableBO bo = new StickerTableBO();
                bo.setText("");
                bo.setSelect(false);
                bo.setLine_px(line_px);
                bo.setList_px(list_px);
                table_list.add(bo);
            }
        }
        mAdapter = new TableAdapter(table_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected cell deselects it and hides the edit bar. Tapping any other
                // cell selects it and binds the edit field to it.
                if (table_list.get(position).isSelect()) {
                    table_list.get(position).setSelect(false);
                    llBubbleSure.setVisibility(View.GONE);
                    KeyBoardUtils.hideInputForce(TableActivity.this);
                } else {
                    table_list.get(position).setSelect(true);
                    // now_position must be set before the setText below, because that setText
                    // fires the content watcher, which writes into table_list at now_position.
                    now_position = position;
                    llBubbleSure.setVisibility(View.VISIBLE);
                    btnCreate.setVisibility(View.GONE);
                    bottomLy.setVisibility(View.GONE);
                    etBubbleContent.setText(table_list.get(position).getText());
                    etBubbleContent.setSelection(etBubbleContent.getText().length());
                    KeyBoardUtils.showInput(TableActivity.this, etBubbleContent);
                }
                // Keeps at most one cell selected.
                for (int i = 0; i < table_list.size(); i++) {
                    if (i != position) {
                        table_list.get(i).setSelect(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        GridItemDecoration decoration = new GridItemDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.common_vew_raw_padding) // 左右间距
                .setVerticalSpan(R.dimen.common_vew_raw_padding) // 上下间距
                .setColorResource(R.color.black) // 颜色
                .setShowLastLine(false) // 是否显示最后一条分割线
                .build();
        // Old decorations are removed first; otherwise each create would add another set of
        // spacing lines.
        while (tableRecycleView.getItemDecorationCount() > 0) {
            tableRecycleView.removeItemDecorationAt(0);
        }
        tableRecycleView.addItemDecoration(decoration);
        // The span count equals list_num, so each grid row holds exactly one table row of cells.
        tableRecycleView.setLayoutManager(new GridLayoutManager(this, list_num));
        tableRecycleView.setAdapter(mAdapter);
        // Preselects the first cell with a hint text and opens the keyboard on it. Setting the
        // edit field's text passes through the watcher, which writes the same text back into cell
        // 0.
        if (table_list.size() > 0) {
            table_list.get(0).setSelect(true);
            table_list.get(0).setText(getString(R.string.double_click));
            mAdapter.notifyDataSetChanged();
            now_position = 0;
            llBubbleSure.setVisibility(View.VISIBLE);
            btnCreate.setVisibility(View.GONE);
            bottomLy.setVisibility(View.GONE);
            etBubbleContent.setText(table_list.get(0).getText());
            etBubbleContent.setSelection(etBubbleContent.getText().length());
            KeyBoardUtils.showInput(this, etBubbleContent);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_bubble_sure, R.id.btn_create, R.id.check_auto, R.id.line_num_reduce,
            R.id.line_num_add, R.id.list_num_reduce, R.id.list_num_add, R.id.iv_include_back, R.id.tv_include_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Commits the edit field's text into the bound cell and drops its highlight.
            case R.id.tv_bubble_sure:
                llBubbleSure.setVisibility(View.GONE);
                table_list.get(now_position).setSelect(false);
                table_list.get(now_position).setText(etBubbleContent.getText().toString());
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_include_right:
                // Returns without saving if no table has been created yet.
                if (table_list == null || table_list.size() == 0) {
                    return;
                }
                // Clears the gray selection background so it does not appear in the captured
                // image.
                table_list.get(now_position).setSelect(false);
                mAdapter.notifyDataSetChanged();
                // The 50ms delay lets the list redraw without the highlight before tableView is
                // drawn into a bitmap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            File file = FileUtil.getStickerFile();
                            StickerUtils.saveImageToGallery(file, BitmapUtil.createBitmap(tableView));
                            EventBus.getDefault().post(new EventBusEntity("TAKE_PHOTO", file.getAbsolutePath()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The screen closes whether or not the save succeeded.
                            finish();
                        }
                    }
                }, 50);
                break;
            case R.id.btn_create:   //生成表格
                createTable();
                break;
            case R.id.check_auto:   //自动列宽
                // Turning auto mode off sets a fixed 200px width; turning it on restores
                // max_list_px.
                if (is_pull_line) { //切换自动列宽模式
                    list_px = 200;
                    is_pull_line = false;
                    checkAuto.setImageResource(R.drawable.ic_uncheck);
                } else {
                    is_pull_line = true;
                    checkAuto.setImageResource(R.drawable.ic_checked);
                    list_px = max_list_px;
                }
                // This text goes through the column watcher, so a 200px width larger than
                // max_list_px is reported and clamped there.
                listPx.setText(list_px + "");
                listPx.setSelection(listPx.getText().length());
                break;
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.line_num_add: //增行
                if (TextUtils.isEmpty(lineNum.getText().toString())) {
                    return;
                }
                // The upper limit of 9 rows is checked against the displayed count, not the field.
                if (Integer.valueOf(lineNum.getText().toString()) == 9) {
                    return;
                }
                line_num += 1;
                lineNum.setText(line_num + "");
                max_line_px = (wm1.getDefaultDisplay().getHeight() - DensityUtils.dip2px(this, 120)) / line_num;
                // Shrinks the rows when the new count no longer fits. Example: at 520px with 3
                // rows becoming 4 and 1560px available, 520 * 4 = 2080 > 1560, so line_px becomes
                // 1560 / 4 = 390.
                if (line_px * line_num > (wm1.getDefaultDisplay().getHeight() - DensityUtils.dip2px(this, 120))) {
                    line_px = max_line_px;
                    linePx.setText(line_px + "");
                    linePx.setSelection(linePx.getText().length());
                }
                if (line_num > 1) {
                    lineNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                }
                if (Integer.valueOf(lineNum.getText().toString()) == 9) {
                    // At 9 rows the add button switches to the inactive-looking icon.
                    lineNumAdd.setImageResource(R.drawable.ic_picprint_un_reduce);
                }
                break;
            case R.id.line_num_reduce:  //减行
                if (TextUtils.isEmpty(lineNum.getText().toString())) {
                    return;
                }
                if (Integer.valueOf(lineNum.getText().toString()) == 1) {
                    return;
                }
                line_num -= 1;
                lineNum.setText(line_num + "");
                // Removing a row only raises the limit; the current row height is left as it is.
                max_line_px = (wm1.getDefaultDisplay().getHeight() - DensityUtils.dip2px(this, 120)) / line_num;
                if (Integer.valueOf(lineNum.getText().toString()) == 1) {
                    // At 1 row the reduce button switches to the inactive-looking icon.
                    lineNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                }
                if (Integer.valueOf(lineNum.getText().toString()) < 9) {
                    lineNumAdd.setImageResource(R.drawable.ic_picprint_add);
                }
                break;
            case R.id.list_num_reduce:  //减列
                if (TextUtils.isEmpty(listNum.getText().toString())) {
                    return;
                }
                if (Integer.valueOf(listNum.getText().toString()) == 1) {
                    return;
                }
                list_num -= 1;
                listNum.setText(list_num + "");
                if (Integer.valueOf(listNum.getText().toString()) == 1) {
                    listNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                }
                if (Integer.valueOf(listNum.getText().toString()) < 9) {
                    listNumAdd.setImageResource(R.drawable.ic_picprint_add);
                }
                // Fewer columns give each column more room, so the limit grows.
                max_list_px = (wm1.getDefaultDisplay().getWidth() - DensityUtils.dip2px(this, 30)) / list_num;
                // Only auto mode widens the columns to the new limit; a manual width is kept.
                if (is_pull_line) {
                    list_px = max_list_px;
                    listPx.setText(list_px + "");
                    listPx.setSelection(listPx.getText().length());
                }
                break;
            case R.id.list_num_add: //增列
                if (TextUtils.isEmpty(listNum.getText().toString())) {
                    return;
                }
                if (Integer.valueOf(listNum.getText().toString()) == 9) {
                    return;
                }
                list_num += 1;
                listNum.setText(list_num + "");
                if (list_num > 1) {
                    listNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                }
                if (Integer.valueOf(listNum.getText().toString()) == 9) {
                    listNumAdd.setImageResource(R.drawable.ic_picprint_un_reduce);
                }
                // More columns lower the limit; auto mode follows it, and a manual width is only
                // cut down when it now exceeds it.
                max_list_px = (wm1.getDefaultDisplay().getWidth() - DensityUtils.dip2px(this, 30)) / list_num;
                if (is_pull_line) {
                    list_px = max_list_px;
                    listPx.setText(list_px + "");
                    listPx.setSelection(listPx.getText().length());
                } else {
                    // 列宽超出单列最大宽度时收缩
                    if (list_px > max_list_px) {
                        list_px = max_list_px;
                        listPx.setText(list_px + "");
                        listPx.setSelection(listPx.getText().length());
                    }
                }
                break;
        }
    }

    /**
     * Binds each cell to a fixed-size grid item using the sizes stored on that cell, not the
     * current field values.
     */
    public class TableAdapter extends BaseQuickAdapter<StickerTableBO, BaseViewHolder> {
        public TableAdapter(@Nullable List<StickerTableBO> data) {
            super(R.layout.item_sticker_table, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StickerTableBO bo) {
            LinearLayout ly_edit = helper.getView(R.id.ly_edit);
            TextView text = helper.getView(R.id.text);
            // The size is applied through layout params, so each item takes its cell's own pixel
            // width and height.
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) ly_edit.getLayoutParams();
            params.width = bo.getList_px();
            params.height = bo.getLine_px();
            ly_edit.setLayoutParams(params);
            // Limits the text to as many lines as fit at 26dp per line. Example: 120px at density
            // 3 is 120 / 78 = 1 line.
            text.setMaxLines(params.height / DisplayUtil.dip2px(TableActivity.this, 26));
            text.setMaxWidth(params.width);
            text.setText(bo.getText());
            // The selected cell is marked with a gray background and every other cell is white;
            // the save action clears this first.
            if (bo.isSelect()) {
                text.setBackgroundColor(getResources().getColor(R.color.line_gray));
            } else {
                text.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }
}
