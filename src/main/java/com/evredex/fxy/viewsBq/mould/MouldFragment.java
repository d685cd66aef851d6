/*
 * Shows a paged list of label templates for the type_id passed through newInstance, loaded from
 * the get_list_by_thetype endpoint. onCreateView binds the views, reads the arguments and posts a
 * first load. initView connects the adapter, load-more and pull-to-refresh, and each of these ends
 * in getList. getList and its callback share currentPage and mould_list with the adapter: page 1
 * replaces the list, later pages append to it, and a page with fewer than ten items turns
 * load-more off. A failed request steps the page counter back.
 */
package com.evredex.fxy.viewsBq.mould;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.MouldBO;
import com.evredex.fxy.model.MouldListBO;
import com.evredex.fxy.utils.RecyclerViewUtil;
import com.evredex.fxy.views.base.BaseSimpleFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

public class MouldFragment extends BaseSimpleFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_content;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }


    /**
     * Stores type_id in the argument bundle so onCreateView can read it back, including after the
     * system recreates the fragment through the empty constructor.
     */
    public static MouldFragment newInstance(String type_id) {
        MouldFragment fragment = new MouldFragment();
        Bundle args = new Bundle();
        args.putString("type_id", type_id);
        fragment.setArguments(args);
        return fragment;
    }


    private MouldListAdapter mAdapter;
    /**
     * The adapter holds this list by reference. getList clears and fills it in place and then
     * calls notifyDataSetChanged, so the field must keep pointing at the same list.
     */
    private  List<MouldListBO> mould_list = new ArrayList<>();
    /**
     * 1-based page number sent with each request. onLoadMore raises it before the request and the
     * failure branch of getList lowers it again.
     */
    private int currentPage = 1;
    RecyclerViewUtil mRecyclerViewUtil;
    private String course_id = "";
    private String type_id = "";

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The adapter holds mould_list itself, so later clear and addAll calls on the field appear
        // after notifyDataSetChanged.
        mAdapter = new MouldListAdapter(mActivity, mould_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        mRvCommonGroup.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvCommonGroup.setAdapter(mAdapter);
        mRecyclerViewUtil = new RecyclerViewUtil(mRvCommonGroup);
        mRecyclerViewUtil.setRecyclerViewLoadMoreListener(new RecyclerViewUtil.RecyclerViewLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request because getList reads currentPage when
                // it builds the params.
                currentPage += 1;
                getList();
            }
        });
        mSrCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                // A refresh turns load-more back on, since an earlier short page may have switched
                // it off.
                mRecyclerViewUtil.setLoadMoreEnable(true);
                getList();
            }
        });
    }


    @BindView(R.id.rv_common_group)
    RecyclerView mRvCommonGroup;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout mSrCommon;
    Unbinder unbinder;


    /**
     * Returns without a request when the activity is gone, finishing or destroyed, or when the
     * fragment is not added, because the callback updates the adapter and inflates views from
     * mActivity.
     */
    public void getList() {
        if (getActivity() == null) {
            return;
        }
        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so on older devices this
        // whole check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (getActivity().isDestroyed() || getActivity().isFinishing())) {
            return;
        }
        if (!isAdded()) {
            return;
        }

        HashMap<String,Object> params=new HashMap<>();
        params.put("page",currentPage);
        params.put("the_type","1");
        params.put("type_id",type_id);
        params.put("type","1");

        Log.e("type_id",type_id);
        Log.e("page",""+currentPage);

        FormBody.Builder formBody = ParamUtil.requestBody(params);
        FeioouService.postOkhttp(mActivity,formBody, ServiceInterface.get_list_by_thetype, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String data) {

                // onDestroyView unbinds the views and sets mSrCommon to null, so a response that
                // arrives later must not touch it.
                if(mSrCommon != null){
                    mSrCommon.setRefreshing(false);
                }

                if(success){
                    MouldBO bo=JSON.parseObject(data,MouldBO.class);
                    // Page 1 comes from the first load or a pull-to-refresh and replaces the old
                    // rows. Higher pages are appended.
                    if (currentPage == 1) {
                        mould_list.clear();
                    }
                    // A page with fewer than 10 items is treated as the last one. For example, a
                    // page of 7 ends and disables load-more until the next refresh turns it on
                    // again.
                    if(bo.getList().size()<10){
                        mAdapter.loadMoreEnd();
                        mRecyclerViewUtil.setLoadMoreEnable(false);
                    }
                    mould_list.addAll(bo.getList());
                    // The empty placeholder appears only when the combined list is still empty,
                    // for example when page 1 returned 0 items.
                    if (mould_list == null || mould_list.size() < 1) {
                        View view = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
                        mAdapter.setEmptyView(view);
                        mAdapter.loadMoreEnd();
                    }
                }else {
                    // Undoes the increment from onLoadMore, so the next scroll asks for the same
                    // page again. A failed page 1 stays at 1.
                    if (currentPage > 1) {
                        currentPage -= 1;
                    }
                    mAdapter.loadMoreEnd();
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Requires arguments set by newInstance. getArguments would be null for a fragment made
        // only with the empty constructor.
        course_id = getArguments().getString("course_id");
        type_id = getArguments().getString("type_id");
        // Posting delays the first load until the view is attached, so the refresh spinner can
        // show. The null check covers an unbind that happens before the runnable runs.
        mSrCommon.post(new Runnable() {
            @Override
            public void run() {
                if (mSrCommon != null) {
                    mSrCommon.setRefreshing(true);
                }
                currentPage = 1;
                getList();
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null, which is why the request callback checks
        // mSrCommon before using it.
        this.unbinder.unbind();
    }

    public MouldFragment() {
        // Required empty public constructor
    }


    @Override
    public void onResume() {
        super.onResume();
        // The page counter is kept as is, so load-more continues from the last loaded page.
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
