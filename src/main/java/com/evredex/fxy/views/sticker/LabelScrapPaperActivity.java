/*
 * Shows two grids of saved labels, one read from the draft store and one from the printed-history
 * store, and lets the user open one or delete several. onCreate binds the views, initData builds
 * one adapter over each of the fields drafts and historys, and getData then clears and refills
 * those same list objects from SPUtil. Outside edit mode, tapping a card posts it on EventBus
 * under "SHOW_DRAFT" and closes the screen; in edit mode, a tap toggles that card's selection
 * instead. The tab buttons set delete_history, which decides which list the delete dialog prunes
 * and writes back.
 */
package com.evredex.fxy.views.sticker;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.LabelDraft;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LabelScrapPaperActivity extends BaseActivity {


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
     * Backing lists handed to the adapters in initData; getData and the delete dialog clear,
     * refill or remove from these instances and never reassign them.
     */
    private List<LabelDraft> drafts;
    private List<LabelDraft> historys;
    private LabelScrapPaperAdapter mAdapter;
    private LabelScrapPaperAdapter mHisAdapter;
    /**
     * One select-all flag shared by both lists; it mirrors the btnAll icon and is recomputed after
     * each edit-mode tap from whichever list was tapped.
     */
    boolean is_selectall;
    /**
     * True while the history tab is chosen; it starts false, so drafts are the delete target until
     * history_tv is tapped.
     */
    private boolean delete_history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_scrap_paper);
        ButterKnife.bind(this);
        // initData must run before getData, because getData sets empty views on the adapters that
        // initData creates, and initData needs the views bound just above.
        initData();
        getData();
    }

    private void initData() {
        drafts = new ArrayList<>();
        mAdapter = new LabelScrapPaperAdapter(drafts);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap flips the item's selection and then scans the whole list, and
                // the select-all icon is checked only if every item is selected: with 3 of 3
                // selected it shows ic_check_c, with 2 of 3 it shows ic_uncheck_c.
                if (mAdapter.isEdit()) {
                    drafts.get(position).setSelect(!drafts.get(position).isSelect());
                    mAdapter.notifyDataSetChanged();
                    boolean selcetall = true;
                    for (int i = 0; i < drafts.size(); i++) {
                        if (!drafts.get(i).isSelect()) {
                            selcetall = false;
                        }
                    }
                    if (selcetall) {
                        is_selectall = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    } else {
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                } else {
                    // Outside edit mode the tapped LabelDraft is posted under the "SHOW_DRAFT" tag
                    // and the screen closes.
                    EventBus.getDefault().post(new EventBusEntity("SHOW_DRAFT", drafts.get(position)));
                    finish();
                }

            }
        });
        // Two cards per row.
        rvDraft.setLayoutManager(new GridLayoutManager(this, 2));
        rvDraft.setAdapter(mAdapter);


        historys = new ArrayList<>();
        mHisAdapter = new LabelScrapPaperAdapter(historys);
        mHisAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same handling as the draft grid, but select-all is judged against historys only,
                // and a normal tap posts under the same "SHOW_DRAFT" tag.
                if (mHisAdapter.isEdit()) {
                    historys.get(position).setSelect(!historys.get(position).isSelect());
                    mHisAdapter.notifyDataSetChanged();
                    boolean selcetall = true;
                    for (int i = 0; i < historys.size(); i++) {
                        if (!historys.get(i).isSelect()) {
                            selcetall = false;
                        }
                    }
                    if (selcetall) {
                        is_selectall = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    } else {
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                } else {
                    EventBus.getDefault().post(new EventBusEntity("SHOW_DRAFT", historys.get(position)));
                    finish();
                }
            }
        });
        rvHistory.setLayoutManager(new GridLayoutManager(this, 2));
        rvHistory.setAdapter(mHisAdapter);
    }

    public void getData() {
        // A null read is treated as an empty list, so a store with nothing saved shows the empty
        // view instead of failing.
        List<LabelDraft> storedDrafts = (List<LabelDraft>) SPUtil.readObject(Contants.SP_LABEL_DRAFTS);
        if (storedDrafts == null) {
            storedDrafts = new ArrayList<>();
        }
        drafts.clear();
        drafts.addAll(storedDrafts);
        // The empty view is set only when nothing was loaded; a non-empty list sets none here.
        if (drafts.size() < 1) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View emptyView = inflater.inflate(R.layout.empty_view, null, false);
            mAdapter.setEmptyView(emptyView);
        }
        mAdapter.notifyDataSetChanged();


        // History follows the same steps, read from the PRINT_LABEL_DRAFTS key.
        List<LabelDraft> his = (List<LabelDraft>) SPUtil.readObject(Contants.PRINT_LABEL_DRAFTS);
        if (his == null) {
            his = new ArrayList<>();
        }
        historys.clear();
        historys.addAll(his);
        if (historys.size() < 1) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View emptyView = inflater.inflate(R.layout.empty_view, null, false);
            mHisAdapter.setEmptyView(emptyView);
        }
        mHisAdapter.notifyDataSetChanged();
    }

    /**
     * One handler serves all seven clickable views; the binding class below routes their clicks
     * here through debounced listeners.
     */
    @OnClick({R.id.iv_back, R.id.draft_tv, R.id.btn_all, R.id.history_tv, R.id.btn_cancle, R.id.btn_edit, R.id.btn_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.draft_tv:
                // Draft tab: it makes drafts the delete target and swaps the highlight, with white
                // text on the chosen tab and grey on the other.
                delete_history = false;
                draftTv.setBackgroundResource(R.drawable.btn_material_theme);
                historyTv.setBackgroundResource(R.drawable.btn_material_gray);
                draftTv.setTextColor(Color.parseColor("#ffffff"));
                historyTv.setTextColor(Color.parseColor("#999999"));
                rvDraft.setVisibility(View.VISIBLE);
                rvHistory.setVisibility(View.GONE);
                break;
            case R.id.history_tv:
                delete_history = true;
                draftTv.setBackgroundResource(R.drawable.btn_material_gray2);
                historyTv.setBackgroundResource(R.drawable.btn_material_theme2);
                draftTv.setTextColor(Color.parseColor("#999999"));
                historyTv.setTextColor(Color.parseColor("#ffffff"));
                rvDraft.setVisibility(View.GONE);
                rvHistory.setVisibility(View.VISIBLE);
                break;
            // Edit mode is switched on for both adapters at once, so changing tabs while editing
            // keeps selection active; btn_cancle undoes every step.
            case R.id.btn_edit:
                btnEdit.setVisibility(View.GONE);
                editLy.setVisibility(View.VISIBLE);
                btnCancle.setVisibility(View.VISIBLE);
                mAdapter.setEdit(true);
                mHisAdapter.setEdit(true);
                break;
            case R.id.btn_cancle:
                btnEdit.setVisibility(View.VISIBLE);
                editLy.setVisibility(View.GONE);
                btnCancle.setVisibility(View.GONE);
                mAdapter.setEdit(false);
                mHisAdapter.setEdit(false);
                break;
            // Select-all toggles from the shared flag and applies to both lists, not just the
            // visible one, then refreshes both adapters.
            case R.id.btn_all:
                if (is_selectall) {
                    is_selectall = false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    for (LabelDraft data : drafts) {
                        data.setSelect(false);
                    }
                    for (LabelDraft data : historys) {
                        data.setSelect(false);
                    }
                } else {
                    is_selectall = true;
                    btnAll.setImageResource(R.drawable.ic_check_c);
                    for (LabelDraft data : drafts) {
                        data.setSelect(true);
                    }
                    for (LabelDraft data : historys) {
                        data.setSelect(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
                mHisAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_delete:
                showDeleteDialog();
                break;
        }
    }

    /**
     * Asks for confirmation first; only the positive button changes data or storage.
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
                        // Only the current tab's list is pruned. For example, with [A*, B*, C] the
                        // loop removes A at index 0, steps back to -1, then removes B at 0 again,
                        // leaving [C]. The pruned list is then saved under the key it was read
                        // from.
                        if (delete_history) {
                            for (int i = 0; i < historys.size(); i++) {
                                if (historys.get(i).isSelect()) {
                                    historys.remove(i);
                                    // stay on the same index after the list shifted left
                                    i--;
                                }

                            }
                            SPUtil.saveObject(Contants.PRINT_LABEL_DRAFTS, historys);
                            // If the deletion emptied the list, an empty view is attached so the
                            // grid shows a placeholder.
                            if (historys.size() < 1) {
                                LayoutInflater inflater = LayoutInflater.from(LabelScrapPaperActivity.this);
                                View emptyView = inflater.inflate(R.layout.empty_view, null, false);
                                mHisAdapter.setEmptyView(emptyView);
                            }
                        } else {
                            // Draft side: the same removal loop, persisted under SP_LABEL_DRAFTS.
                            for (int i = 0; i < drafts.size(); i++) {
                                if (drafts.get(i).isSelect()) {
                                    drafts.remove(i);
                                    i--;
                                }
                            }
                            SPUtil.saveObject(Contants.SP_LABEL_DRAFTS, drafts);
                            if (drafts.size() < 1) {
                                LayoutInflater inflater = LayoutInflater.from(LabelScrapPaperActivity.this);
                                View emptyView = inflater.inflate(R.layout.empty_view, null, false);
                                mAdapter.setEmptyView(emptyView);
                            }
                        }
                        // After a delete, select-all resets and both adapters leave edit mode,
                        // matching the btn_cancle path.
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                        mHisAdapter.setEdit(false);
                        mAdapter.setEdit(false);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Cancelling closes only the dialog; edit mode stays on.
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
