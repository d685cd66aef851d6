/*
 * Lists the label templates the user has collected, loaded page by page from get_my_collect_lable.
 * onCreate binds the views, sets the title and wires the adapter, load-more and pull-to-refresh
 * through initView, then loads page 1. Every path ends in getList, which shares currentPage and
 * mould_list with the adapter. The response body here is a bare JSON array, and each full page of
 * ten turns load-more back on. onEvent shows the empty view when a REFRESH_MOULD event arrives.
 */
package com.evredex.fxy.viewsBq.mould;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.MouldListBO;
import com.evredex.fxy.utils.RecyclerViewUtil;
import com.evredex.fxy.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScMouldActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.rv_common_group)
    RecyclerView mRvCommonGroup;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout mSrCommon;
    private MouldListAdapter mAdapter;
    /**
     * The adapter holds this list by reference. getList changes it in place before
     * notifyDataSetChanged.
     */
    private  List<MouldListBO> mould_list = new ArrayList<>();
    private int currentPage = 1;
    RecyclerViewUtil mRecyclerViewUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scmould);
        // Binding comes before initView and getList because both use the bound views.
        ButterKnife.bind(this);
        titleTv.setText(getString(R.string.bq_main19));
        initView();
        // The first load requests page 1 without turning on the refresh spinner.
        getList();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void initView() {

        mAdapter = new MouldListAdapter(this, mould_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        mRvCommonGroup.setLayoutManager(new LinearLayoutManager(this));
        mRvCommonGroup.setAdapter(mAdapter);
        mRecyclerViewUtil = new RecyclerViewUtil(mRvCommonGroup);
        mRecyclerViewUtil.setRecyclerViewLoadMoreListener(new RecyclerViewUtil.RecyclerViewLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request. getList lowers it again if the request fails.
                currentPage += 1;
                getList();
            }
        });
        mSrCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts at page 1 and leaves load-more as it is. getList turns load-more back
                // on when the new page has ten or more items.
                currentPage = 1;
                getList();
            }
        });
    }

    /**
     * Runs on the main thread because it replaces the adapter's empty view. Any id other than
     * REFRESH_MOULD is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity res) {
        switch (res.getId()) {
            case "REFRESH_MOULD":
                View view = LayoutInflater.from(ScMouldActivity.this).inflate(R.layout.empty_view, null, false);
                mAdapter.setEmptyView(view);
                break;
        }

    }

    public void getList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", currentPage);
        params.put("type", "1");
        FormBody.Builder requestBody = ParamUtil.requestBody(params);
        FeioouService.postOkhttp(this, requestBody, ServiceInterface.get_my_collect_lable, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String data) {
                mSrCommon.setRefreshing(false);
                if (success) {
                    // This endpoint returns a plain JSON array of MouldListBO and not a wrapper
                    // object.
                    List<MouldListBO> list = JSON.parseArray(data, MouldListBO.class);

                    if (currentPage == 1) {
                        mould_list.clear();
                    }
                    // For example, 10 items leave load-more on for page 2, and 4 items end it.
                    if(list.size()<10){
                        mAdapter.loadMoreEnd();
                        mRecyclerViewUtil.setLoadMoreEnable(false);
                    } else {
                        mRecyclerViewUtil.setLoadMoreEnable(true);
                    }

                    mould_list.addAll(list);
                    // The empty placeholder is set only when no rows are left after appending.
                    if (mould_list == null || mould_list.size() < 1) {
                        mAdapter.loadMoreEnd();
                        View view = LayoutInflater.from(ScMouldActivity.this).inflate(R.layout.empty_view, null, false);
                        mAdapter.setEmptyView(view);
                    }
                } else {
                    // Undoes the increment from onLoadMore so that the same page is requested
                    // again. Page 1 is never lowered.
                    if (currentPage > 1) {
                        currentPage -= 1;
                    }
                    mAdapter.loadMoreEnd();
                }
                mAdapter.notifyDataSetChanged();

            }
        });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }
}
