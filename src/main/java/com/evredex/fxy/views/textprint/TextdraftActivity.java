/*
 * Shows two two-column grids of saved text items, one loaded from the drafts key and one from the
 * print-history key, and lets the user either pick an item or select items and delete them.
 * Outside edit mode, tapping an item posts a "TEXT_DRAFT_SHOW" event that carries the item on the
 * default EventBus and closes the screen. In edit mode the tap toggles the item's selection flag
 * instead. The two tab labels switch which grid is visible and set delete_history, which decides
 * the list that the delete dialog prunes and writes back. Both adapters enter and leave edit mode
 * together and share the one select-all flag.
 */
package com.evredex.fxy.views.textprint;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.TextBo;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen that owns both lists and their adapters; view fields are filled by ButterKnife.bind in
 * onCreate.
 */
public class TextdraftActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.draft_tv)
    TextView draftTv;
    @BindView(R.id.history_tv)
    TextView historyTv;
    @BindView(R.id.btn_edit)
    ImageView btnEdit;
    @BindView(R.id.btn_cancle)
    TextView btnCancle;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rv_draft)
    RecyclerView rvDraft;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.btn_all)
    ImageView btnAll;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    @BindView(R.id.edit_ly)
    RelativeLayout editLy;
    /**
     * Backing list handed to mAdapter; getData refills it in place with clear and addAll, so the
     * adapter keeps seeing the same list object.
     */
    private List<TextBo> drafts = new ArrayList<>();

    /**
     * Reassigned in initData before mHisAdapter is built; after that it is only changed in place
     * so mHisAdapter stays attached to it.
     */
    private List<TextBo> historys = new ArrayList<>();
    private List<String> mContents;
    private TextdraftAdapter mAdapter;
    private TextdraftAdapter mHisAdapter;
    /**
     * One flag for both lists; it drives the btn_all icon and is recomputed from whichever list
     * was last tapped in edit mode.
     */
    boolean is_selectall;
    /**
     * False by default, so deletes act on the drafts until the history tab is tapped.
     */
    private boolean delete_history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_draft);
        ButterKnife.bind(this);
        // initData must run first, because getData calls setEmptyView and notifyDataSetChanged on
        // adapters that initData creates.
        initData();
        getData();

    }

    private void initData() {
        mAdapter = new TextdraftAdapter(drafts);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap only flips the selection and refreshes the select-all state.
                if (mAdapter.isEdit()) {
                    drafts.get(position).setSelect(!drafts.get(position).isSelect());
                    mAdapter.notifyDataSetChanged();
                    // all stays true only when every draft is selected; with 3 drafts and 2
                    // selected it ends false and the icon shows unchecked.
                    boolean all = true;
                    for (int i = 0; i < drafts.size(); i++) {
                        if (!drafts.get(i).isSelect()) all = false;
                    }
                    if (all) {
                        is_selectall = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    } else {
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                } else {
                    // The posted entity carries the TextBo object itself, and the screen closes
                    // right after posting.
                    EventBus.getDefault().post(new EventBusEntity("TEXT_DRAFT_SHOW", drafts.get(position)));
                    finish();
                }
            }
        });
        rvDraft.setLayoutManager(new GridLayoutManager(this, 2));
        rvDraft.setAdapter(mAdapter);
        historys = new ArrayList<>();
        mHisAdapter = new TextdraftAdapter(historys);
        // Same flow as the draft listener, but it scans only historys to decide the select-all
        // state.
        mHisAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mHisAdapter.isEdit()) {
                    historys.get(position).setSelect(!historys.get(position).isSelect());
                    mHisAdapter.notifyDataSetChanged();
                    boolean all = true;
                    for (int i = 0; i < historys.size(); i++) {
                        if (!historys.get(i).isSelect()) all = false;
                    }
                    if (all) {
                        is_selectall = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    } else {
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                } else {
                    EventBus.getDefault().post(new EventBusEntity("TEXT_DRAFT_SHOW", historys.get(position)));
                    finish();
                }
            }
        });
        rvHistory.setLayoutManager(new GridLayoutManager(this, 2));
        rvHistory.setAdapter(mHisAdapter);
    }

    public void getData() {
        // readObject returns null when nothing is stored, which is turned into an empty list so
        // the later calls never see null.
        List<TextBo> temp_list = (List<TextBo>) SPUtil.readObject(Contants.SP_TEXT_DRAFTS);
        if (temp_list == null) temp_list = new ArrayList<>();
        drafts.clear();
        drafts.addAll(temp_list);
        // The empty view is attached only when the stored list has no items.
        if (drafts.size() < 1) {
            View empty = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
            mAdapter.setEmptyView(empty);
        }
        mAdapter.notifyDataSetChanged();

        // Print history comes from a separate preference key, PRINT_TEXT_DRAFTS.
        List<TextBo> temp_list2 = (List<TextBo>) SPUtil.readObject(Contants.PRINT_TEXT_DRAFTS);
        if (temp_list2 == null) temp_list2 = new ArrayList<>();
        historys.clear();
        historys.addAll(temp_list2);
        if (historys.size() < 1) {
            View empty = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
            mHisAdapter.setEmptyView(empty);
        }
        mHisAdapter.notifyDataSetChanged();
    }

    /**
     * Single handler for all seven clickable views; the generated binding forwards each click
     * here.
     */
    @OnClick({R.id.iv_back, R.id.draft_tv, R.id.btn_all, R.id.btn_edit, R.id.btn_delete, R.id.history_tv, R.id.btn_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Entering edit mode shows the checkboxes in both grids at once, because setEdit
            // redraws each adapter.
            case R.id.btn_edit:
                btnEdit.setVisibility(View.GONE);
                editLy.setVisibility(View.VISIBLE);
                btnCancle.setVisibility(View.VISIBLE);
                mAdapter.setEdit(true);
                mHisAdapter.setEdit(true);
                break;
            // Cancel hides the checkboxes but leaves each item's selection flag as it was.
            case R.id.btn_cancle:
                btnEdit.setVisibility(View.VISIBLE);
                editLy.setVisibility(View.GONE);
                btnCancle.setVisibility(View.GONE);
                mAdapter.setEdit(false);
                mHisAdapter.setEdit(false);
                break;
            // Select-all flips every item in both lists, whichever tab is visible.
            case R.id.btn_all:
                if (is_selectall) {
                    is_selectall = false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    for (TextBo str : drafts) {
                        str.setSelect(false);
                    }
                    for (TextBo str : historys) {
                        str.setSelect(false);
                    }
                } else {
                    is_selectall = true;
                    btnAll.setImageResource(R.drawable.ic_check_c);
                    for (TextBo str : drafts) {
                        str.setSelect(true);
                    }
                    for (TextBo str : historys) {
                        str.setSelect(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
                mHisAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_delete:
                showDeleteDialog();
                break;
            // Draft tab: the draft grid becomes the visible one and the delete target.
            case R.id.draft_tv:
                delete_history = false;
                draftTv.setBackgroundResource(R.drawable.btn_material_theme);
                historyTv.setBackgroundResource(R.drawable.btn_material_gray);
                draftTv.setTextColor(Color.parseColor("#ffffff"));
                historyTv.setTextColor(Color.parseColor("#999999"));
                rvDraft.setVisibility(View.VISIBLE);
                rvHistory.setVisibility(View.GONE);

                break;
            // History tab: the history grid becomes the visible one and the delete target.
            case R.id.history_tv:
                delete_history = true;
                draftTv.setBackgroundResource(R.drawable.btn_material_gray2);
                historyTv.setBackgroundResource(R.drawable.btn_material_theme2);
                draftTv.setTextColor(Color.parseColor("#999999"));
                historyTv.setTextColor(Color.parseColor("#ffffff"));
                rvDraft.setVisibility(View.GONE);
                rvHistory.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Asks for confirmation; only the positive button removes items and saves, and the negative
     * button just dismisses.
     */
    public void showDeleteDialog() {
        new MaterialDialog.Builder(this)
                .content(R.string.delete_conent)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        btnEdit.setVisibility(View.VISIBLE);
                        editLy.setVisibility(View.GONE);
                        btnCancle.setVisibility(View.GONE);
                        if (delete_history) {
                            // Stepping i back after a removal re-checks the slot the next item
                            // moved into: for [A*, B*, C], A goes at 0, i returns to 0, B goes at
                            // 0, and C stays.
                            for (int i = 0; i < historys.size(); i++) {
                                if (historys.get(i).isSelect()) {
                                    historys.remove(i);
                                    i--;
                                }
                            }
                            // Persists the pruned list under the same key getData reads, so the
                            // deletion survives reopening the screen.
                            SPUtil.saveObject(Contants.PRINT_TEXT_DRAFTS, historys);
                            if (historys.size() < 1) {
                                View empty = LayoutInflater.from(TextdraftActivity.this).inflate(R.layout.empty_view, null, false);
                                mHisAdapter.setEmptyView(empty);
                            }
                        } else {
                            for (int i = 0; i < drafts.size(); i++) {
                                if (drafts.get(i).isSelect()) {
                                    drafts.remove(i);
                                    i--;
                                }
                            }
                            // Drafts are saved under SP_TEXT_DRAFTS, the key getData loads them
                            // from.
                            SPUtil.saveObject(Contants.SP_TEXT_DRAFTS, drafts);
                            if (drafts.size() < 1) {
                                View empty = LayoutInflater.from(TextdraftActivity.this).inflate(R.layout.empty_view, null, false);
                                mAdapter.setEmptyView(empty);
                            }
                        }
                        // Leaving edit mode through setEdit(false) also calls
                        // notifyDataSetChanged, which redraws the grids after the removals.
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                        mHisAdapter.setEdit(false);
                        mAdapter.setEdit(false);
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Binds one TextBo per grid cell; the edit flag decides whether the selection checkbox is
     * shown.
     */
    public class TextdraftAdapter extends BaseQuickAdapter<TextBo, BaseViewHolder> {
        private boolean edit=false;
        /**
         * Formats the item time as year-month-day only, with no time of day.
         */
        private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        public TextdraftAdapter(@Nullable List<TextBo> data) {
            super(R.layout.item_scrap_textr, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TextBo item) {
            helper.setText(R.id.tv_time,sdf.format(item.getTime()));
            helper.setText(R.id.text_content,item.getText());
            // Type codes 0 to 3 each map to a device-name string resource; any other code sets no
            // type text.
            if(item.getType()==0){
                helper.setText(R.id.type,getString(R.string.device_cg));
            }else if(item.getType()==1){
                helper.setText(R.id.type,getString(R.string.device_dhf));
            }else if(item.getType()==2){
                helper.setText(R.id.type,getString(R.string.device_dxz));
            }else if(item.getType()==3){
                helper.setText(R.id.type,getString(R.string.device_hxgd));
            }
            helper.setVisible(R.id.iv_select,edit);
            // The checkbox image follows the item's own selection flag even when the checkbox is
            // hidden.
            helper.setImageResource(R.id.iv_select,item.isSelect()? R.drawable.ic_check_c:R.drawable.ic_uncheck_c);
        }

        public boolean isEdit() {
            return edit;
        }

        /**
         * Redraws every row so each checkbox shows or hides at once.
         */
        public void setEdit(boolean edit) {
            this.edit = edit;
            notifyDataSetChanged();
        }
    }
}
