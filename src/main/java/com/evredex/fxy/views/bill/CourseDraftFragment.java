/*
 * Shows the saved drafts of one kind as a two-column grid of thumbnails. Tapping a draft opens it
 * in its table editor, and in edit mode the user can select drafts and delete them. The type
 * argument from newInstance picks the SPUtil key that initData reads and that deletion writes
 * back, so both paths use the same store. initData refills the shared drafts list on every
 * onResume, and the adapter draws that same list, so changes to it appear only after a notify
 * call. EDIT_BILL and EDIT_BILL_CANCLE events from EventBus switch edit mode by showing or hiding
 * the bottom bar and setting the adapter's edit flag.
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
import com.evredex.fxy.model.BillCourseBO;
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

public class CourseDraftFragment extends BaseSimpleFragment {
    @BindView(R.id.rv_draft)
    RecyclerView rvDraft;
    /**
     * Built over the same list object as drafts, so that list must be changed in place and never
     * reassigned.
     */
    private BilldraftAdapter mAdapter;
    private List<BillCourseBO> drafts;
    Unbinder unbinder;
    /**
     * "1" selects the course drafts key, and any other value selects the print drafts key.
     */
    private String mType;
    @BindView(R.id.btn_all)
    ImageView btnAll;
    @BindView(R.id.btn_delete)
    TextView btnDelete;

    public CourseDraftFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the type under "type" in the arguments, which initData reads back with
     * getString("type").
     */
    public static CourseDraftFragment newInstance(String type) {
        CourseDraftFragment fragment = new CourseDraftFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill_draft;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        drafts = new ArrayList<>();
        mAdapter = new BilldraftAdapter(drafts);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap toggles the item's selection instead of opening it, and then
                // every item is checked to sync the select-all icon. For example, with three
                // drafts of which two are selected, tapping the third sets selectAll to true and
                // shows ic_check_c.
                if (mAdapter.isEdit()) {
                    drafts.get(position).setSelect(!drafts.get(position).isSelect());
                    mAdapter.notifyDataSetChanged();
                    boolean selectAll = true;
                    for (int i = 0; i < drafts.size(); i++) {
                        if (!drafts.get(i).isSelect()) {
                            selectAll = false;
                        }
                    }
                    if (selectAll) {
                        is_selectall = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    } else {
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                } else {
                    // Outside edit mode the draft's id picks the editor: 0 opens
                    // TableDefindActivity and 1 to 4 open Table1Activity to Table4Activity, while
                    // any other id opens nothing. The draft goes along as the Serializable "data"
                    // extra, with "local" set to true.
                    if (drafts.get(position).getId() == 0) {
                        Intent intent = new Intent(mActivity, TableDefindActivity.class);
                        intent.putExtra("data", (Serializable) drafts.get(position));
                        intent.putExtra("local", true);
                        startActivity(intent);
                    } else if (drafts.get(position).getId() == 1) {
                        Intent intent = new Intent(mActivity, Table1Activity.class);
                        intent.putExtra("data", (Serializable) drafts.get(position));
                        intent.putExtra("local", true);
                        startActivity(intent);
                    } else if (drafts.get(position).getId() == 2) {
                        Intent intent = new Intent(mActivity, Table2Activity.class);
                        intent.putExtra("data", (Serializable) drafts.get(position));
                        intent.putExtra("local", true);
                        startActivity(intent);
                    } else if (drafts.get(position).getId() == 3) {
                        Intent intent = new Intent(mActivity, Table3Activity.class);
                        intent.putExtra("data", (Serializable) drafts.get(position));
                        intent.putExtra("local", true);
                        startActivity(intent);
                    } else if (drafts.get(position).getId() == 4) {
                        Intent intent = new Intent(mActivity, Table4Activity.class);
                        intent.putExtra("data", (Serializable) drafts.get(position));
                        intent.putExtra("local", true);
                        startActivity(intent);
                    }
                }
            }
        });
        rvDraft.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rvDraft.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up drafts added or changed while the fragment was paused, and the
        // select-all flag and icon are reset along with it.
        initData();
        is_selectall = false;
        btnAll.setImageResource(R.drawable.ic_uncheck_c);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        mType = getArguments().getString("type");
        Log.e("mType", mType);
        Object o;

        // Must choose the same key as the save in showDeleteDialog, or deletions would be written
        // to the other store.
        if (mType.equals("1")) {
            o = SPUtil.readObject(Contants.SP_COURSE_DRAFTS);
        } else {
            o = SPUtil.readObject(Contants.PRINT_COURSE_DRAFTS);
        }
        List<BillCourseBO> billDrafts;
        if (o == null) {
            billDrafts = new ArrayList<>();
        } else {
            // The stored object is cast to List<BillCourseBO>, and when nothing has been saved yet
            // the null read becomes an empty list.
            billDrafts = (List<BillCourseBO>) o;
        }
        Log.e("bills", billDrafts.size() + "");
        // clear and addAll keep the list object that mAdapter holds, so the notify below redraws
        // the new contents.
        drafts.clear();
        drafts.addAll(billDrafts);
        // The empty view is set only when no drafts were loaded.
        if (drafts.size() < 1) {
            View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
            mAdapter.setEmptyView(emptyView);
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated views and registers for events, and onDestroyView undoes both, so
        // the two calls stay paired.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btn_all, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_all:
                // Flips the flag, sets every draft's selection to the new value and then redraws
                // the grid.
                if (is_selectall) {
                    is_selectall = false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    for (BillCourseBO item : drafts) {
                        item.setSelect(false);
                    }
                } else {
                    is_selectall = true;
                    btnAll.setImageResource(R.drawable.ic_check_c);
                    for (BillCourseBO item : drafts) {
                        item.setSelect(true);
                    }

                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_delete:
                showDeleteDialog();
                break;
        }
    }

    /**
     * True while the select-all icon shows checked. It is set by item taps and the select-all
     * button, and reset by onResume and by deletion.
     */
    boolean is_selectall;
    @BindView(R.id.edit_ly)
    RelativeLayout editLy;

    /**
     * Runs on the main thread because it changes view visibility and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {

        switch (event.getId()) {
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

    /**
     * Asks for confirmation. On confirm it removes the selected drafts, saves the rest under the
     * same key and leaves edit mode.
     */
    public void showDeleteDialog() {
        new MaterialDialog.Builder(mActivity)
                .content(R.string.delete_conent)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        editLy.setVisibility(View.GONE);
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                        // Stepping i back after a remove re-checks the element that shifted into
                        // the freed slot. For [A*, B*, C], removing A at 0 sets i to -1, so the
                        // next pass checks B at 0 and removes it too.
                        for (int i = 0; i < drafts.size(); i++) {
                            if (drafts.get(i).isSelect()) {
                                drafts.remove(i);
                                i--;
                            }

                        }

                        if (mType.equals("1")) {
                            SPUtil.saveObject(Contants.SP_COURSE_DRAFTS, drafts);
                        } else {
                            SPUtil.saveObject(Contants.PRINT_COURSE_DRAFTS, drafts);
                        }

                        if (drafts.size() < 1) {
                            View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
                            mAdapter.setEmptyView(emptyView);
                        }
                        // setEdit also calls notifyDataSetChanged, and that call is what redraws
                        // the grid after the removals above.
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


    public class BilldraftAdapter extends BaseQuickAdapter<BillCourseBO, BaseViewHolder> {
        /**
         * Read by the click handler to choose between selecting and opening, and by convert to
         * show or hide the select mark.
         */
        private boolean edit = false;

        public BilldraftAdapter(@Nullable List<BillCourseBO> data) {
            super(R.layout.item_scrap_paper, data);
        }

        /**
         * One formatter per adapter, used only from convert on the UI thread, with the default
         * time zone.
         */
        private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");


        @Override
        protected void convert(BaseViewHolder helper, BillCourseBO item) {
            // The item's time is used twice: as the date label and as the key FileUtil.getBillFile
            // uses to find the thumbnail file.
            helper.setText(R.id.tv_time, sdf.format(item.getTime()));
            File file = FileUtil.getBillFile(item.getTime());
            // Uses the application context, so the load is tied to the app's lifetime and not to
            // this fragment.
            Glide.with(MyApplication.context).load(file.getAbsolutePath()).into((ImageView) helper.getView(R.id.iv_draft));
            helper.setVisible(R.id.iv_select, edit);
            helper.setImageResource(R.id.iv_select, item.isSelect() ? R.drawable.ic_check_c : R.drawable.ic_uncheck_c);
        }

        public boolean isEdit() {
            return edit;
        }

        /**
         * Redraws every item so each one shows or hides its select mark.
         */
        public void setEdit(boolean edit) {
            this.edit = edit;
            notifyDataSetChanged();
        }
    }
}
