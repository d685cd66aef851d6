/*
 * Shows the saved return-card drafts of one kind in a two-column grid and lets the user open a
 * draft or select drafts and delete them. The "type" argument picks which shared-preference list
 * is read and written back: "1" uses the return-card drafts key, and any other value uses the
 * print key. Edit mode is switched on and off only through EventBus events, which show or hide the
 * select-and-delete bar and the per-item check icons. The select state lives on each ReturnCardBO
 * in the shared drafts list, so the click handler, the select-all button, the delete dialog and
 * the adapter all read and change the same objects.
 */
package com.evredex.fxy.views.bill;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.ReturnCardBO;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseSimpleFragment;
import com.evredex.fxy.views.base.Contants;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReturncardDraftFragment extends BaseSimpleFragment {

    @BindView(R.id.rv_draft)
    RecyclerView rvDraft;
    @BindView(R.id.btn_all)
    ImageView btnAll;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    /**
     * Set in onCreateView and released in onDestroyView, so the bound view fields are only usable
     * between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.edit_ly)
    RelativeLayout editLy;
    private BilldraftAdapter mAdapter;
    private List<ReturnCardBO> drafts;
    private String mType;
    /**
     * Tracks whether the select-all button is currently checked; it is set by item clicks, the
     * select-all button, deletion and onResume.
     */
    boolean is_selectall;

    /**
     * The fragment must be created here, because initData reads "type" from the arguments and
     * calls equals on it, so a missing argument would throw.
     */
    public static ReturncardDraftFragment newInstance(String type){
        ReturncardDraftFragment fragment = new ReturncardDraftFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Registered together with the view binding and unregistered in onDestroyView, so
        // edit-mode events can only touch views while they exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // Any other event id is ignored.
        switch (event.getId()) {
            case "EDIT_BILL":{
                editLy.setVisibility(View.VISIBLE);
                // setEdit also refreshes every row, so the check icons appear or vanish at once.
                mAdapter.setEdit(true);
                break;
            }
            case "EDIT_BILL_CANCLE":{
                editLy.setVisibility(View.GONE);
                mAdapter.setEdit(false);
                break;
            }
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        drafts = new ArrayList<>();

        mAdapter = new BilldraftAdapter(drafts);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap toggles selection instead of opening the draft.
                if(mAdapter.isEdit()){
                    drafts.get(position).setSelect(!drafts.get(position).isSelect());
                    mAdapter.notifyDataSetChanged();

                    // Recomputes select-all from scratch after each toggle; for example, with
                    // three drafts of which two are selected, selecting the third makes all three
                    // selected and turns the select-all icon checked.
                    boolean allSelected = true;
                    for (int i = 0; i < drafts.size(); i++) {
                        if(!drafts.get(i).isSelect()){
                            allSelected = false;
                        }
                    }
                    if (allSelected) {
                        is_selectall = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    }else {
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                }else {
                    Intent intent = new Intent(mActivity, ReturnCardEditActivity.class);
                    // The draft is passed whole as a Serializable, so ReturnCardBO must implement
                    // Serializable or this cast throws. Its id is sent as a string, and "local"
                    // marks it as coming from this local list.
                    intent.putExtra("data",(Serializable) drafts.get(position));
                    intent.putExtra("id", "" + drafts.get(position).getId());
                    intent.putExtra("local", true);
                    startActivity(intent);
                }
            }
        });

        rvDraft.setLayoutManager(new GridLayoutManager(mActivity,2));
        rvDraft.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from storage every time the fragment resumes, so the list shows changes saved
        // elsewhere. Select-all is then reset, because the list contents have just been replaced.
        initData();
        is_selectall = false;
        btnAll.setImageResource(R.drawable.ic_uncheck_c);
    }

    @Override
    protected void initData() {
        mType = getArguments().getString("type");
        List<ReturnCardBO> temp;
        // Type "1" reads the return-card drafts key; every other value reads the print drafts key.
        if(mType.equals("1")){
            temp = (List<ReturnCardBO>) SPUtil.readObject(Contants.SP_RETURNCARD_DRAFTS);
        }else {
            temp = (List<ReturnCardBO>) SPUtil.readObject(Contants.PRINT_RETURNCARD_DRAFTS);
        }
        // Nothing stored yet is treated as an empty list.
        if(temp == null){
            temp = new ArrayList<>();
        }
        Log.e("bills",""+temp.size());
        // The list is cleared and refilled rather than reassigned, because the adapter holds this
        // same list object.
        drafts.clear();
        drafts.addAll(temp);
        // The empty placeholder is only attached when there are no drafts.
        if(drafts.size()<1){
            View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
            mAdapter.setEmptyView(emptyView);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill_draft;
    }

    @OnClick({R.id.btn_all, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_all:
                // Toggles between all selected and none selected, based on the stored flag rather
                // than on the items' own state.
                if(is_selectall){
                    is_selectall = false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    for (ReturnCardBO draft : drafts) {
                        draft.setSelect(false);
                    }
                }else {
                    is_selectall = true;
                    btnAll.setImageResource(R.drawable.ic_check_c);
                    for (ReturnCardBO draft : drafts) {
                        draft.setSelect(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_delete:
                showDeleteDialog();
                break;
        }
    }

    public void showDeleteDialog() {
        new MaterialDialog.Builder(mActivity)
                .content(R.string.delete_conent)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Confirming a delete also leaves edit mode and clears select-all before
                        // the list is changed.
                        editLy.setVisibility(View.GONE);
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                        // Removing index i shifts later items left, so i is stepped back to check
                        // the same index again. For example, with [A selected, B selected, C]: A
                        // is removed at 0, i goes back to 0, B is removed at 0, and C stays.
                        for (int i= 0;i<drafts.size();i++){
                            if(drafts.get(i).isSelect()){
                                drafts.remove(i);
                                i--;
                            }
                        }
                        // The remaining drafts are written back under the same key that initData
                        // read from.
                        if(mType.equals("1")){
                            SPUtil.saveObject(Contants.SP_RETURNCARD_DRAFTS, drafts);
                        }else {
                            SPUtil.saveObject(Contants.PRINT_RETURNCARD_DRAFTS, drafts);
                        }
                        if(drafts.size()<1){
                            View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
                            mAdapter.setEmptyView(emptyView);
                        }
                        // Turning edit mode off also triggers the refresh that shows the shortened
                        // list.
                        mAdapter.setEdit(false);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }







    public class BilldraftAdapter extends BaseQuickAdapter<ReturnCardBO, BaseViewHolder> {

        private boolean edit = false;
        /**
         * Formats only the date part of each draft's time for the label.
         */
        private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        public BilldraftAdapter(@Nullable List<ReturnCardBO> data) {
            super(R.layout.item_scrap_paper, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReturnCardBO item) {
            helper.setText(R.id.tv_time,sdf.format(item.getTime()));
            // The preview image is found from the draft's time through FileUtil.getBillFile, so
            // the time identifies the saved bill picture.
            File file = FileUtil.getBillFile(item.getTime());
            Glide.with(MyApplication.context)
                    .load(file.getAbsolutePath())
                    .into((ImageView) helper.getView(R.id.iv_draft));

            // The check icon is shown only in edit mode, but its checked state is always set from
            // the item.
            helper.setVisible(R.id.iv_select,edit);
            helper.setImageResource(R.id.iv_select,item.isSelect()?R.drawable.ic_check_c:R.drawable.ic_uncheck_c);
        }

        public boolean isEdit() {
            return edit;
        }

        public void setEdit(boolean edit) {
            // Every row is rebound so all check icons follow the new mode.
            this.edit = edit;
            notifyDataSetChanged();
        }
    }
}
