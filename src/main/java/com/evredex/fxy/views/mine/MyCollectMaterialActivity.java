/*
 * Shows the user's collected material groups as a two-column grid, reloaded from the server each
 * time the screen resumes. Tapping a card opens the detail screen with that group and its
 * position. Tapping a card's edit area stores the group's id in select_id and reveals a bottom bar
 * whose rename and delete entries open dialogs. Their confirm actions post to the server and, on
 * success, change collectGroups in place and refresh the adapter, so fetch, rename and delete all
 * work on the one list handed to the adapter in initView.
 */
package com.evredex.fxy.views.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.CollectFileBO;
import com.evredex.fxy.model.UserBean;
import com.evredex.fxy.tools.NetWorkImageLoader;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//收藏的素材
public class MyCollectMaterialActivity extends BaseActivity {
    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.ly_editname)
    LinearLayout lyEditname;
    @BindView(R.id.ly_delect)
    LinearLayout lyDelect;
    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Rows of the grid; the network callbacks edit this list in place (clear, addAll, setName,
     * remove) before notifying the adapter.
     */
    private List<CollectFileBO> collectGroups = new ArrayList<>();
    private MyCollectMaterialGroupAdapter mCollectAdapter;
    /**
     * Id of the group whose edit area was tapped last; rename and delete both act on it, and
     * hiding the bottom bar does not clear it.
     */
    private String select_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollct_material);
        // Must follow setContentView, because the views are looked up in the layout just inflated;
        // titleTv is used on the next line.
        ButterKnife.bind(this);
        titleTv.setText(getString(R.string.my_scsc));

        // Creates mCollectAdapter here, before onResume starts the first fetch whose callback uses
        // it.
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the groups every time the screen returns
        // to the front, for example after the detail screen closes.
        getFile();

    }

    public void initView() {
        collectGroups = new ArrayList<>();

        mCollectAdapter = new MyCollectMaterialGroupAdapter(collectGroups);
        mCollectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The group is passed as a Serializable extra, so CollectFileBO must be
                // serializable for this cast to hold.
                jumpToOtherActivity(new Intent(MyCollectMaterialActivity.this, MyCollectMaterialDetailActivity.class).putExtra("data", (Serializable) collectGroups.get(position)).putExtra("position", position), false);
            }
        });
        // Two cards per row.
        recycleView.setLayoutManager(new GridLayoutManager(this, 2));
        recycleView.setAdapter(mCollectAdapter);
    }

    public void getFile() {

        // The list request carries no fields of its own.
        Map<String, Object> params = new HashMap<>();
        FeioouService.postOkhttp(this,
                ParamUtil.requestBody(params), ServiceInterface.my_collect_list, new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean result, String msg, String data) {
                        if (result) {
                            // data is parsed as a JSON array of groups.
                            List<CollectFileBO> groups = JSON.parseArray(data, CollectFileBO.class);
                            // Clearing and refilling keeps the same list object the adapter was
                            // built with.
                            collectGroups.clear();
                            collectGroups.addAll(groups);
                            // With no groups returned, a newly inflated empty_view layout is given
                            // to the adapter to show in place of the grid.
                            if (collectGroups == null || collectGroups.size() < 1) {
                                View emptyView = LayoutInflater.from(MyCollectMaterialActivity.this).inflate(R.layout.empty_view, null, false);
                                mCollectAdapter.setEmptyView(emptyView);
                            }
                        }
                        // Runs on failure too, in which case the grid just redraws the list it
                        // already had.
                        mCollectAdapter.notifyDataSetChanged();

                    }
                });


    }

    /**
     * Binds one CollectFileBO to a grid card: name, collect count, cover image and edit button.
     */
    public class MyCollectMaterialGroupAdapter extends BaseQuickAdapter<CollectFileBO, BaseViewHolder> {

        public MyCollectMaterialGroupAdapter(@Nullable List<CollectFileBO> data) {
            super(R.layout.item_collect_material_group, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CollectFileBO item) {
            TextView name = helper.getView(R.id.name);
            TextView number = helper.getView(R.id.number);

            ImageView img = helper.getView(R.id.img);
            name.setText(item.getName());
            number.setText(item.getCollect_count());
            // The cover is the image_url of the first entry in list_data; a group with no entries
            // passes an empty URL to the loader instead.
            if (item.getList_data().size() > 0) {
                NetWorkImageLoader.loadNetworkImage(null, item.getList_data().get(0).getImage_url(), img);
            } else {
                NetWorkImageLoader.loadNetworkImage(null, "", img);
            }
            // The edit area opens nothing itself: it records this card's id and shows the bottom
            // bar, whose buttons then act on that id.
            helper.getView(R.id.ly_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select_id = item.getId();
                    bottomLy.setVisibility(View.VISIBLE);
                }
            });
        }
    }


    /**
     * Back closes the screen; every other bound view hides the bottom bar, with rename and delete
     * first opening their dialog.
     */
    @OnClick({R.id.iv_back, R.id.empty_view, R.id.ly_editname, R.id.ly_delect, R.id.cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ly_editname:
                showNameDialog();
                // The rename dialog reads select_id only when confirm is tapped, so hiding the bar
                // here does not change which group is renamed.
                bottomLy.setVisibility(View.GONE);
                break;
            case R.id.ly_delect:
                // The id is taken now and fixed as the dialog's argument.
                showDeleteDialog(select_id);
                bottomLy.setVisibility(View.GONE);
                break;
            case R.id.cancle:
                bottomLy.setVisibility(View.GONE);
                break;
            case R.id.empty_view:
                bottomLy.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Kept in a field so the rename request's callback can dismiss it once the server answers.
     */
    MaterialDialog dialog;

    /**
     * The cancel and confirm buttons are TextViews from the custom layout, not dialog actions, so
     * their listeners have to close the dialog themselves.
     */
    private void showNameDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_edit_sc_name, null);
        dialog = new MaterialDialog.Builder(this)
                .customView(view, false)
                .build();
        TextView cancle = view.findViewById(R.id.cancle);
        TextView comfirm = view.findViewById(R.id.comfirm);
        EditText eidt_name = view.findViewById(R.id.edit_name);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty name is refused, with a toast and the dialog left open; text of
                // spaces is sent as typed.
                if (TextUtils.isEmpty(eidt_name.getText().toString())) {
                    toast(getString(R.string.notice_intput));
                } else {
                    // The dialog stays open while the request runs; meterialEdit closes it in its
                    // callback.
                    meterialEdit(select_id, eidt_name.getText().toString());
                }
            }
        });

        dialog.show();
    }

    /**
     * 删除的dialog 确认 取消
     */
    public void showDeleteDialog(final String id) {
        // Confirming deletes the group with the given id; the dialog's own buttons close it.
        new MaterialDialog.Builder(this)
                .content(R.string.delete_mysc_gourp)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        meterialDelect(id);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    // Cancel only closes the dialog.
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .show();
    }

    public void meterialEdit(final String id, final String name) {
        // If the stored user does not parse to an object, the method returns before showing the
        // loader or sending anything, and the rename dialog stays open.
        UserBean userEntity = JSON.parseObject(SPUtil.get(this, "user", "").toString(), UserBean.class);
        if (userEntity == null) return;
        // Paired with dismissLoading at the start of the callback, which runs on success and
        // failure alike.
        showLoading("");
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("name", name);
        FeioouService.postOkhttp(this,
                ParamUtil.requestBody(params), ServiceInterface.change_collect_group, new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean result, String msg, String data) {
                        dismissLoading();
                        if (result) {
                            // Renames only the first group with a matching id in the local list,
                            // so the grid updates without fetching again.
                            for (int i = 0; i < collectGroups.size(); i++) {
                                if (collectGroups.get(i).getId().equals(id)) {
                                    collectGroups.get(i).setName(name);
                                    break;
                                }
                            }

                            mCollectAdapter.notifyDataSetChanged();
                        }
                        // Closes the dialog whatever the result, so a failed rename closes it too.
                        dialog.dismiss();
                    }
                });

    }

    public void meterialDelect(final String ids) {
        // Same stored-user check as meterialEdit: without a parsable user, nothing is sent.
        UserBean userEntity = JSON.parseObject(SPUtil.get(this, "user", "").toString(), UserBean.class);
        if (userEntity == null) return;
        showLoading("");
        Map<String, Object> params = new HashMap<>();
        Log.e("ids", ids + "");
        // A single group id is sent under the key ids.
        params.put("ids", ids + "");
        FeioouService.postOkhttp(this,
                ParamUtil.requestBody(params), ServiceInterface.del_collect_group, new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean result, String msg, String data) {
                        dismissLoading();
                        if (result) {
                            // Removes only the first group whose id matches.
                            for (int i = 0; i < collectGroups.size(); i++) {
                                if (collectGroups.get(i).getId().equals(ids)) {
                                    collectGroups.remove(i);
                                    break;
                                }
                            }

                            // Once the last group is removed, the empty layout is installed in
                            // place of the grid.
                            if (collectGroups == null || collectGroups.size() < 1) {
                                View emptyView = LayoutInflater.from(MyCollectMaterialActivity.this).inflate(R.layout.empty_view, null, false);
                                mCollectAdapter.setEmptyView(emptyView);
                            }

                            // Unlike getFile, the grid is refreshed only on success; a failed
                            // delete leaves it unchanged.
                            mCollectAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }

}
