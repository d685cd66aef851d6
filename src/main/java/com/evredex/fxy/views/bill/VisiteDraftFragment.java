/*
 * Shows the locally stored drafts of one type as a two-column grid of thumbnails. Tapping a draft
 * reopens it in its editor, or, while in edit mode, toggles its selection. The list is reloaded
 * from the shared-preferences store on every resume, and the delete dialog writes the remaining
 * list back under the same key. Edit mode is switched on and off from elsewhere through EventBus
 * messages, which show or hide the bar with the select-all and delete buttons. The fragment and
 * its adapter share one drafts list, so each change to it is followed by a refresh.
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
import com.evredex.fxy.model.Draft;
import com.evredex.fxy.model.VisiteBO;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseSimpleFragment;
import com.evredex.fxy.views.base.Contants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VisiteDraftFragment extends BaseSimpleFragment {

    @BindView(R.id.rv_draft) RecyclerView rvDraft;
    @BindView(R.id.btn_all) ImageView btnAll;
    @BindView(R.id.btn_delete) TextView btnDelete;
    @BindView(R.id.edit_ly) RelativeLayout editLy;

    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, never replaced, so
     * the adapter keeps the same instance.
     */
    private List<Draft> drafts;
    private BilldraftAdapter mAdapter;
    /**
     * Store selector read from the "type" argument; "1" picks the drafts store.
     */
    private String mType;

    Unbinder unbinder;
    /**
     * True when every draft is selected; it sets the select-all icon and which way the next tap on
     * that button flips all items.
     */
    boolean is_selectall;

    /**
     * Keeps the type in the arguments so initData can read it back, also when the system recreates
     * the fragment.
     */
    public static VisiteDraftFragment newInstance(String type){
        VisiteDraftFragment fragment = new VisiteDraftFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill_draft;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // initData, called again on every resume, fills this list and refreshes this adapter, so
        // both must exist before it runs.
        drafts = new ArrayList<>();
        mAdapter = new BilldraftAdapter(drafts);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter.isEdit()){
                    // In edit mode a tap only flips that item's selection, and the full refresh
                    // redraws its check icon.
                    drafts.get(position).setSelect(!drafts.get(position).isSelect());
                    mAdapter.notifyDataSetChanged();
                    // sync the "select all" toggle with the current selection
                    boolean isAll = true;
                    // Example: three drafts with two selected leave isAll false, so the flag drops
                    // and the icon shows unchecked.
                    for (int i=0;i<drafts.size();i++){
                        if (!drafts.get(i).isSelect()){
                            isAll = false;
                        }
                    }
                    if (isAll){
                        is_selectall = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    }else {
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                }else {
                    // Outside edit mode the draft object goes with the intent as "data", with
                    // "local" set to true.
                    Intent intent = editor(drafts.get(position));
                    intent.putExtra("data", drafts.get(position));
                    intent.putExtra("local", true);
                    startActivity(intent);
                }
            }
        });
        rvDraft.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rvDraft.setAdapter(mAdapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // The base class inflates the layout; binding right after fills the annotated fields
        // before the view is returned. The EventBus registration is paired with the unregister in
        // onDestroyView.
        View view = super.onCreateView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up drafts saved while another screen was on top; the
        // select-all state is reset to match.
        initData();
        is_selectall = false;
        btnAll.setImageResource(R.drawable.ic_uncheck_c);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the view fields are null, so the fragment also stops receiving events
        // that would touch them.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity){
        switch (eventBusEntity.getId()){
            case "EDIT_BILL":
                editLy.setVisibility(View.VISIBLE);
                // setEdit also refreshes the grid, so each item's check icon appears or
                // disappears.
                mAdapter.setEdit(true);
                break;
            case "EDIT_BILL_CANCLE":
                editLy.setVisibility(View.GONE);
                mAdapter.setEdit(false);
                break;
        }
    }

    @Override
    protected void initData() {
        // Needs the arguments set by newInstance; a missing type fails at the equals call below.
        mType = getArguments().getString("type");
        Log.e("mType",mType);
        // Type "1" uses the drafts store, any other value the print drafts; the delete path
        // writes back to the same key.
        List<Draft> bills = (List<Draft>) SPUtil.readObject(key(mType.equals("1")));
        // A null read is treated as an empty list.
        if (bills == null){
            bills = new ArrayList<>();
        }
        Log.e("bills", "" + bills.size());
        // Refilled in place so the adapter's reference to this list stays valid.
        drafts.clear();
        drafts.addAll(bills);
        if (drafts.size() < 1){
            // Installed only when nothing was loaded.
            View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view,null,false);
            mAdapter.setEmptyView(emptyView);
        }
        mAdapter.notifyDataSetChanged();
    }

    /** Where the drafts (true) or the printed history (false) are kept. */
    protected String key(boolean drafts) {
        return drafts ? Contants.SP_VISITE_DRAFTS : Contants.PRINT_VISITE_DRAFTS;
    }

    /** The editor a tapped draft reopens in. */
    protected Intent editor(Draft draft) {
        // The id (the card's layout) is sent as a string.
        return new Intent(mActivity, VisiteCardEditActivity.class).putExtra("id", "" + ((VisiteBO) draft).getId());
    }

    @Override
    protected void setListener() {

    }

    @OnClick({R.id.btn_all, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Flips every draft at once and keeps the icon and flag in step; one refresh redraws
            // all the checks.
            case R.id.btn_all:
                if (is_selectall) {
                    is_selectall = false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    for (Draft billDraft : drafts) {
                        billDraft.setSelect(false);
                    }
                } else {
                    is_selectall = true;
                    btnAll.setImageResource(R.drawable.ic_check_c);
                    for (Draft billDraft : drafts) {
                        billDraft.setSelect(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_delete:
                // Nothing changes until the positive button of the confirmation dialog is pressed.
                showDeleteDialog();
                break;
        }
    }

    public void showDeleteDialog() {
        new MaterialDialog.Builder(mActivity)
                .content(R.string.delete_conent)
                .positiveText(R.string.confirm).negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        editLy.setVisibility(View.GONE);
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                        // Removing at i shifts later items left, so i steps back to check the item
                        // now at that index. Example: drafts a, b, c with a and b selected: a is
                        // removed at 0, i returns to 0, b is removed, c stays.
                        for (int i = 0; i < drafts.size(); i++) {
                            if (drafts.get(i).isSelect()) {
                                drafts.remove(i);
                                i--;
                            }
                        }
                        // Saved under the same key initData reads, so the deletion survives the
                        // next reload.
                        SPUtil.saveObject(key(mType.equals("1")), drafts);
                        if (drafts.size() < 1){
                            View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view,null,false);
                            mAdapter.setEmptyView(emptyView);
                        }
                        // setEdit also refreshes the grid, which redraws it after the removals.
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

    /**
     * Adapter over the shared drafts list; its edit flag decides whether each item shows its
     * selection icon.
     */
    public class BilldraftAdapter extends BaseQuickAdapter<Draft, BaseViewHolder> {

        private SimpleDateFormat sdf;
        private boolean edit = false;

        public BilldraftAdapter(@Nullable List<Draft> data) {
            super(R.layout.item_scrap_paper, data);
            // Date only, so each label shows the day of the draft's timestamp.
            sdf = new SimpleDateFormat("yyyy-MM-dd");
        }

        @Override
        protected void convert(BaseViewHolder helper, Draft item) {
            // The timestamp serves both as the label and as the key FileUtil uses to find the
            // draft's image file.
            helper.setText(R.id.tv_time, sdf.format(item.getTime()));
            File file = FileUtil.getBillFile(item.getTime());
            // Loading with the application context ties the request to the application rather than
            // to this fragment.
            Glide.with(MyApplication.context).load(file.getAbsolutePath())
                    .into((ImageView) helper.getView(R.id.iv_draft));
            // The icon is hidden outside edit mode, but its checked state is always set, so
            // entering edit mode shows the current selection.
            helper.setVisible(R.id.iv_select, edit);
            helper.setImageResource(R.id.iv_select,item.isSelect()?R.drawable.ic_check_c:R.drawable.ic_uncheck_c);
        }

        public boolean isEdit() {
            return edit;
        }

        /**
         * Redraws every item so the selection icons switch together with the mode.
         */
        public void setEdit(boolean edit) {
            this.edit = edit;
            notifyDataSetChanged();
        }
    }
}
