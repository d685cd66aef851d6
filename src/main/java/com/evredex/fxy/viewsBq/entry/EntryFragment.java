/*
 * Shows one paged list of entries for a single type id in a pull-to-refresh RecyclerView.
 * newInstance stores the ids in the argument bundle, and onCreateView binds the views, reads the
 * ids back and posts a first load of page 1. getList sends the page and type id to the list
 * endpoint. On reply it either replaces the list (page 1) or appends to it, and stops load-more
 * when a page brings fewer than ten items. Refresh resets to page 1 and turns load-more back on;
 * load-more moves the page counter forward before fetching.
 */
package com.evredex.fxy.viewsBq.entry;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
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
import com.evredex.fxy.model.EntryBO;
import com.evredex.fxy.model.EntryListBO;
import com.evredex.fxy.utils.RecyclerViewUtil;
import com.evredex.fxy.views.base.BaseSimpleFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

public class EntryFragment extends BaseSimpleFragment {

    /**
     * Backing list shared with mAdapter; getList changes it in place and then notifies the
     * adapter, so the field must keep pointing at this same list object.
     */
    private List<EntryListBO> entry_list = new ArrayList<>();
    private EntryListAdapter mAdapter;
    @BindView(R.id.rv_common_group)
    RecyclerView mRvCommonGroup;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout mSrCommon;
    RecyclerViewUtil mRecyclerViewUtil;
    Unbinder unbinder;
    /**
     * 1-based page number sent as "page"; it is raised before a load-more request and stepped back
     * if that request fails.
     */
    private int currentPage = 1;
    private String course_id = "";
    private String type_id = "";

    /**
     * The ids travel in the argument Bundle so they survive the system re-creating the fragment;
     * onCreateView reads them back under the same keys. Note the parameter order, type_id first.
     */
    public static EntryFragment newInstance(String type_id, String course_id) {
        EntryFragment fragment = new EntryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("course_id", course_id);
        bundle.putString("type_id", type_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mAdapter = new EntryListAdapter(mActivity, entry_list);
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
                // The counter is raised before the request, so getList asks for the next page; the
                // failure branch of the callback undoes this so the same page is retried.
                currentPage += 1;
                getList();
            }
        });
        mSrCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                // A short page may have switched load-more off earlier, so a refresh switches it
                // back on before reloading from page 1.
                mRecyclerViewUtil.setLoadMoreEnable(true);
                getList();
            }
        });
    }

    @Override
    protected void initData() {

    }


    public void getList() {
        // Returns early when the host activity is gone, finishing or destroyed, or when the
        // fragment is not attached, because the callback uses mActivity and the views. The
        // destroyed check runs only on API 17 and up, where isDestroyed exists.
        if (getActivity() == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getActivity().isDestroyed() || getActivity().isFinishing()) {
                return;
            }
        }
        if (!isAdded()) {
            return;
        }
        // Form fields of the list request; "type" is always sent as "1".
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", currentPage);
        params.put("type_id", type_id);
        params.put("type", "1");

        Log.e("type_id", type_id);
        Log.e("page", "" + currentPage);
        FormBody.Builder builder = ParamUtil.requestBody(params);
        FeioouService.postOkhttp(mActivity, builder, ServiceInterface.get_yl_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String json) {
                // unbind in onDestroyView sets mSrCommon to null, and a reply can arrive after
                // that, hence the null check.
                if (mSrCommon != null) {
                    mSrCommon.setRefreshing(false);
                }
                if (isSuccess) {
                    EntryBO lists = JSON.parseObject(json, EntryBO.class);
                    // Page 1 replaces the contents, so a refresh does not duplicate rows.
                    if (currentPage == 1) {
                        entry_list.clear();
                    }
                    // A page with fewer than ten items is taken as the last one: for example, 7
                    // items on page 3 ends load-more, and only a refresh turns it back on.
                    if (lists.getList().size() < 10) {
                        mAdapter.loadMoreEnd();
                        mRecyclerViewUtil.setLoadMoreEnable(false);
                    }
                    entry_list.addAll(lists.getList());
                    // When the list is still empty after the append (for example, page 1 returned
                    // 0 items), an empty view is shown instead.
                    if (entry_list == null || entry_list.size() < 1) {
                        View empty_view = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
                        mAdapter.setEmptyView(empty_view);
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    // Undoes the increment from load-more so the next attempt asks for the same
                    // page; page 1 stays at 1.
                    if (currentPage > 1) {
                        currentPage -= 1;
                    }
                    mAdapter.loadMoreEnd();
                }
                // Runs on both the success and the failure path, so the adapter always reflects
                // entry_list and the load-more state.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_content;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before the arguments are read and before mSrCommon.post, which needs
        // the bound view.
        unbinder = ButterKnife.bind(this, view);
        course_id = getArguments().getString("course_id");
        type_id = getArguments().getString("type_id");
        // Posted to the view's queue so the first load runs on a later main-thread pass, after
        // onCreateView has returned and the view is attached; setRefreshing shows the spinner
        // until onFinish clears it.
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
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls both view fields, which is why later callbacks check mSrCommon for null.
        unbinder.unbind();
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
