/*
 * Lists saved A4 print drafts in a two-column grid and lets the user open one or select and delete
 * several. onResume reloads the list from storage on every resume, and the adapter shares the same
 * list, so changes to it show after a notify. Edit mode runs through EventBus: the edit and cancel
 * buttons post events that this fragment also receives, and those events toggle the bottom edit
 * bar and the adapter's edit flag. Deletion removes the selected drafts, writes the list back and
 * posts a refresh event.
 */
package com.evredex.fxy.viewA4.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.A4DraftBO;
import com.evredex.fxy.model.A4MaterialClass;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.viewA4.PrePrintNewActivity;
import com.evredex.fxy.viewA4.record.A4DraftAdapter;
import com.evredex.fxy.views.base.BaseSimpleFragment;
import com.evredex.fxy.views.base.Contants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class A4RecordFragment extends BaseSimpleFragment implements View.OnClickListener {
    private TextView btnEdit;
    private RelativeLayout titleLy;
    private RecyclerView rvDraft;
    private ImageView btnAll;
    private TextView tvSelect;
    private TextView tvSelectNum;
    private TextView btnDelete;
    private RelativeLayout editLy;
    private RelativeLayout parentLy;
    private TextView btnCancle;

    private int currentPage = 1;
    /**
     * is_selectall decides whether the next tap on the select-all button selects or clears every
     * draft.
     */
    boolean is_selectall, is_edit;
    private List<A4MaterialClass> mClasses = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Backing list of the adapter; it is cleared and refilled in place rather than replaced, so
     * the adapter keeps seeing the same list.
     */
    private List<A4DraftBO> drafts = new ArrayList<>();
    private A4DraftAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_a4record;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        btnEdit = view.findViewById(R.id.btn_edit);
        titleLy = view.findViewById(R.id.title_ly);
        rvDraft = view.findViewById(R.id.rv_draft);
        btnAll = view.findViewById(R.id.btn_all);
        tvSelect = view.findViewById(R.id.tv_select);
        tvSelectNum = view.findViewById(R.id.tv_select_num);
        btnDelete = view.findViewById(R.id.btn_delete);
        editLy = view.findViewById(R.id.edit_ly);
        parentLy = view.findViewById(R.id.parent_ly);
        btnCancle = view.findViewById(R.id.btn_cancle);
        btnEdit.setOnClickListener(this);
        btnCancle.setOnClickListener(this);
        btnAll.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        mAdapter = new A4DraftAdapter(drafts);
        // A tap toggles selection in edit mode and otherwise opens the draft; position indexes
        // drafts directly because the adapter was built on that list.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter.isEdit()) {
                    drafts.get(position).setSelect(!drafts.get(position).isSelect());
                    mAdapter.notifyDataSetChanged();
                    // Recomputes the select-all state from scratch after each toggle. With three
                    // drafts of which two are selected, is_all ends false, the button shows
                    // unchecked and the label shows 2.
                    boolean is_all = true;
                    for (int i = 0; i < drafts.size(); i++) {
                        if (!drafts.get(i).isSelect()) {
                            is_all = false;
                        }
                    }
                    if (is_all) {
                        is_selectall = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    } else {
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                    int select_num = 0;
                    for (int i = 0; i < drafts.size(); i++) {
                        if (drafts.get(i).isSelect()) {
                            select_num++;
                        }
                    }
                    tvSelectNum.setText("(" + mActivity.getString(R.string.a4_file_12) + select_num + ")");
                } else {
                    // The image list goes in the "page_list" extra; the cast requires the list's
                    // runtime type to be Serializable, or this line throws ClassCastException.
                    mActivity.jumpToOtherActivity(new Intent(mActivity, PrePrintNewActivity.class)
                            .putExtra("page_list", (Serializable) drafts.get(position).getImg_list()), false);
                }
            }
        });
        rvDraft.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rvDraft.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // A null result leaves the current list untouched, while an empty stored list clears it.
        List<A4DraftBO> dList = (List<A4DraftBO>) SPUtil.readObject(Contants.A4_PRINT_DRAFTS);
        if (dList != null) {
            drafts.clear();
            drafts.addAll(dList);
        }
        // The empty view is set only when there are no drafts; the adapter shows it in place of
        // items while the list is empty.
        if (drafts.size() < 1) {
            View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
            mAdapter.setEmptyView(emptyView);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events arrive only while the views
        // that onEvent changes exist.
        EventBus.getDefault().register(A4RecordFragment.this);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(A4RecordFragment.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        String workCode = event.getId();
        switch (workCode) {
            case "EDIT_BILL":
                editLy.setVisibility(View.VISIBLE);
                mAdapter.setEdit(true);
                break;
            case "EDIT_BILL_CANCLE":
                editLy.setVisibility(View.GONE);
                mAdapter.setEdit(false);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_edit: //点击编辑按钮
                // The event is posted rather than handled directly, so onEvent here and any other
                // subscriber switch into edit mode together.
                is_edit = true;
                btnEdit.setVisibility(View.GONE);
                btnCancle.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new EventBusEntity("EDIT_BILL"));
                break;
            case R.id.btn_cancle: //点击取消按钮
                is_edit = false;
                btnEdit.setVisibility(View.VISIBLE);
                btnCancle.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventBusEntity("EDIT_BILL_CANCLE"));
                break;
            case R.id.btn_all: //点击全选
                // Clearing deselects every draft and empties the count label. Selecting marks
                // every draft, so the count equals drafts.size(): four drafts show 4.
                if (is_selectall) { //如果已经全选,就取消
                    is_selectall = false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    for (A4DraftBO mbo : drafts) {
                        mbo.setSelect(false);
                    }
                    tvSelectNum.setText("");
                } else { //如果没有全选,就全选
                    is_selectall = true;
                    btnAll.setImageResource(R.drawable.ic_check_c);
                    for (A4DraftBO mbo : drafts) {
                        mbo.setSelect(true);
                    }
                    int select_num = 0;
                    for (int i = 0; i < drafts.size(); i++) {
                        if (drafts.get(i).isSelect()) {
                            select_num++;
                        }
                    }
                    tvSelectNum.setText("(" + mActivity.getString(R.string.a4_file_12) + select_num + ")");
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_delete: //点击删除按钮
                // With nothing selected, the delete button only shows a toast; the dialog opens
                // when at least one draft is selected.
                int select_num = 0;
                for (int i = 0; i < drafts.size(); i++) {
                    if (drafts.get(i).isSelect()) {
                        select_num++;
                    }
                }
                if (select_num > 0) {
                    showDeleteDialog();
                } else {
                    mActivity.toast(mActivity.getString(R.string.a4_file_9));
                }
                break;
        }
    }

    /**
     * Asks for confirmation, and only the positive button changes anything; the negative callback
     * does nothing.
     */
    public void showDeleteDialog() {
        new MaterialDialog.Builder(mActivity)
                .content(R.string.delete_conent)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        editLy.setVisibility(View.GONE);
                        // Stepping i back after a removal keeps the draft that slid into slot i
                        // from being skipped. For [A selected, B selected, C], removing A sets i
                        // to -1 and the loop raises it to 0. B is then removed the same way, and C
                        // stays.
                        for (int i = 0; i < drafts.size(); i++) {
                            if (drafts.get(i).isSelect()) {
                                drafts.remove(i);
                                i = i - 1;
                            }
                        }
                        // Writes the shortened list back under the same key that onResume reads,
                        // so the deletion survives the next reload.
                        SPUtil.saveObject(Contants.A4_PRINT_DRAFTS, drafts);
                        // Leaves edit mode directly, with the same view changes the cancel path
                        // makes, but without posting EDIT_BILL_CANCLE.
                        is_edit = false;
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                        btnEdit.setVisibility(View.VISIBLE);
                        btnCancle.setVisibility(View.GONE);
                        if (drafts.size() < 1) {
                            View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
                            mAdapter.setEmptyView(emptyView);
                        }
                        mAdapter.setEdit(false);
                        tvSelectNum.setText("");
                        // Posted for other subscribers; this fragment's onEvent has no case for
                        // it.
                        EventBus.getDefault().post(new EventBusEntity("DELETE_REFRESH"));
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                })
                .show();
    }
}
