/*
 * Shows a member's material groups as a paged, single-column list and lets the user select groups
 * and delete them. The member id arrives as an intent extra in onCreate. onResume then resets to
 * page 1 and fetches, and scrolling to the end fetches the next page through getList, which clears
 * the list on page 1 and appends on later pages. The click handlers, the fetch callback and the
 * delete callback all read and update the same state: the currentPage field, the myGroups list
 * shared with the adapter, and the select_all flag that mirrors the select-all icon.
 */
package com.evredex.fxy.views.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.MaterialGroup;
import com.evredex.fxy.model.MenberBO;
import com.evredex.fxy.model.UserBean;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyMaterialActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.btn_all)
    ImageView btnAll;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    @BindView(R.id.edit_ly)
    RelativeLayout editLy;

    private MyMaterialAdapter mAdapter;
    private List<MaterialGroup> myGroups = new ArrayList<>();
    /**
     * Page number of the most recent request, starting at 1. Load-more increments it before
     * fetching, and a failed load-more steps it back.
     */
    private int currentPage = 1;
    private String memberid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_material);
        ButterKnife.bind(this);

        titleTv.setText(getString(R.string.my_my_zp));
        // memberid has to be read here, before the first onResume, because onResume makes the
        // first request that uses it.
        memberid = getIntent().getStringExtra("memberid");

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 1 makes every return to the foreground reload the list from the start.
        // The page-1 response clears myGroups before adding, so rows are not duplicated.
        currentPage = 1;
        getList(currentPage,memberid);
    }

    public void initView() {

        // The same list object is handed to the adapter, and after this point it is only mutated
        // in place (clear, addAll, get), so the activity and the adapter keep working on one list.
        myGroups = new ArrayList<>();
        mAdapter = new MyMaterialAdapter(this, myGroups);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps change selection only while the adapter is in edit mode. Outside edit mode
                // they do nothing here.
                if (mAdapter.isEdit()) {
                    myGroups.get(position).setSelect(!myGroups.get(position).isSelect());
                    // Example: with three groups of which two are selected, tapping the third
                    // marks it selected, the scan finds no unselected group, and select_all
                    // becomes true with the checked icon.
                    boolean allSelected = true;

                    // "select all" stays checked only while every group is selected
                    for (int i = 0; i < myGroups.size(); i++) {
                        if (!myGroups.get(i).isSelect()) {
                            allSelected = false;
                        }
                    }
                    if(allSelected){
                        select_all = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    }else{
                        select_all = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                    // A full refresh redraws the tapped row's check icon.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request. getList's failure branch undoes this
                // step, so the next load-more asks for the same page again.
                currentPage++;
                getList(currentPage,memberid);
            }
        }, recycleView);

        // A span count of 1 makes the grid a single column.
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(mAdapter);

    }

    /**
     * The parameter shadows the field. The clear-on-first-page check reads the parameter, the page
     * this response belongs to.
     */
    private void getList(int currentPage,String memberid) {
        Log.e("member_id", memberid);
        // The request body has a fixed type of "2", the member id from the intent, and the page
        // number sent as a string.
        HashMap map = new HashMap();
        map.put("type", "2");
        map.put("member_id", memberid);
        map.put("page", "" + currentPage);

        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_person_info, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                if (success) {
                    if (success) {
                        // Clearing only on page 1 means a refresh replaces the rows while later
                        // pages append. The clear happens before parsing, so a page-1 response
                        // with no entries leaves the list empty.
                        if (currentPage == 1) {
                            myGroups.clear();
                        }

                        MenberBO menberBO = JSON.parseObject(data, MenberBO.class);
                        if (menberBO != null && menberBO.getMaterial_list().size() >= 1) {
                            // Fewer than 10 entries is taken as the last page. For example, 7
                            // entries call loadMoreEnd, so no further page is requested, while
                            // exactly 10 call loadMoreComplete and the next scroll to the end asks
                            // for the following page.
                            if (menberBO.getMaterial_list().size() < 10) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            // A null result or an empty material list ends paging and installs the
                            // empty layout, returning before addAll. On a later page, the rows
                            // already loaded stay in myGroups.
                            mAdapter.loadMoreEnd();
                            mAdapter.setEmptyView(R.layout.empty_view);
                            mAdapter.notifyDataSetChanged();
                            return;
                        }

                        // Rows are appended after the load-more state is set, and the
                        // notifyDataSetChanged below then displays them.
                        myGroups.addAll(menberBO.getMaterial_list());
                    } else {
                        mAdapter.loadMoreEnd();
                    }

                    mAdapter.notifyDataSetChanged();
                } else if (currentPage > 1 && MyMaterialActivity.this.currentPage == currentPage) {
                    MyMaterialActivity.this.currentPage--;
                    mAdapter.loadMoreFail();
                }

            }
        });
    }


    @OnClick({R.id.iv_back, R.id.right_tv, R.id.right_iv, R.id.btn_all, R.id.btn_delete})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.right_iv:
                // Entering edit mode shows the selection panel and swaps the right-hand icon for
                // the text button that leaves edit mode.
                mAdapter.setEdit(true);
                editLy.setVisibility(View.VISIBLE);
                rightIv.setVisibility(View.GONE);
                rightTv.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.right_tv:
                // Leaving edit mode hides the panel and the check icons. The groups' select flags
                // and select_all are not reset, so they reappear unchanged when edit mode is
                // entered again.
                mAdapter.setEdit(false);
                editLy.setVisibility(View.GONE);
                rightIv.setVisibility(View.VISIBLE);
                rightTv.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_delete:

                // Selected ids are joined with commas in list order; for example, selected groups
                // with ids 5 and 9 give "5,9". With nothing selected, the method returns without
                // showing a dialog.
                String ids = "";
                for (int i = 0; i < myGroups.size(); i++) {
                    if (myGroups.get(i).isSelect()) {
                        if (TextUtils.isEmpty(ids)) {
                            ids = ids + myGroups.get(i).getId();

                        } else {
                            ids = ids + "," + myGroups.get(i).getId();

                        }
                    }
                }
                if (TextUtils.isEmpty(ids)) {
                    return;
                } else {
                    Log.e("ids", ids);
                    showDeleteDialog(ids);
                }
                break;

            case R.id.btn_all:

                // select_all decides the direction: when it is set, every group is deselected,
                // otherwise every group is selected, and the icon follows.
                if (select_all) {
                    select_all = false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    for (MaterialGroup group : myGroups) {
                        group.setSelect(false);
                    }
                } else {
                    select_all = true;
                    btnAll.setImageResource(R.drawable.ic_check_c);
                    for (MaterialGroup group : myGroups) {
                        group.setSelect(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Mirrors the checked state of the select-all icon. It is false until a tap sets it.
     */
    boolean select_all;
    private String select_id;

    /**
     * Deletion happens only from the confirm button. Cancel leaves the selection and the list
     * untouched.
     */
    public void showDeleteDialog(String ids) {
        new MaterialDialog.Builder(this)
                .content(R.string.delete_mysc_gourp)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        meterialDelect(ids);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }

    public void meterialDelect(final String mm_ids) {
        // The stored user JSON is only checked for presence. If it does not parse to a UserBean,
        // the method returns before showing the loading indicator or sending anything.
        String jsonStr = SPUtil.get(this, "user", "").toString();
        UserBean userBean = JSON.parseObject(jsonStr, UserBean.class);
        if (userBean == null) {

            return;
        }
        showLoading("");
        HashMap params = new HashMap();
        params.put("mm_ids", "" + mm_ids);

        // The request carries only the comma-joined ids. The loading indicator is dismissed on
        // every outcome, and a failure changes nothing else.
        FeioouService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.del_material_member, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                dismissLoading();
                if (success) {
                    // After a successful delete, the list reloads from page 1, select-all is
                    // cleared, and edit mode stays on so the user can keep selecting. The refresh
                    // below runs before the reload's response arrives; the page-1 response then
                    // clears myGroups and refills it.
                    currentPage = 1;
                    getList(currentPage,memberid);
                    select_all = false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    mAdapter.setEdit(true);
                    editLy.setVisibility(View.VISIBLE);
                    rightIv.setVisibility(View.GONE);
                    rightTv.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();

                }


            }
        });

    }

}
