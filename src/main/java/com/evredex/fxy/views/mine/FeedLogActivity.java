/*
 * Shows the user's past feedback entries in two switchable lists, with pull-to-refresh and paging.
 * initView wires both adapters and the refresh layout, then triggers the first load. getList posts
 * a page number, parses the reply with fastjson, and puts each entry into bug_list or
 * optimize_list by comparing its type name with the feedback_title string. The two lists share one
 * page counter and one request, so refreshing or paging either one fetches data for both.
 * onViewClicked only swaps which list is visible and restyles the tab labels, while tapping an
 * entry opens FeedLogDetailActivity with that entry.
 */
package com.evredex.fxy.views.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.FeedBackBO;
import com.evredex.fxy.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedLogActivity extends BaseActivity {

    /**
     * Backing lists passed directly to the adapters, so the screen updates by changing these lists
     * and then calling notifyDataSetChanged.
     */
    List<FeedBackBO> bug_list = new ArrayList<>();
    List<FeedBackBO> optimize_list = new ArrayList<>();
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;
    @BindView(R.id.bug_tv)
    TextView bugTv;
    @BindView(R.id.optimize_tv)
    TextView optimizeTv;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.recycle_view2)
    RecyclerView recycleView2;
    private BugAdapter mBugAdapter;
    private BugAdapter mOptimizeAdapter;
    /**
     * Last page requested, starting at 1. Either list's load-more increments it and
     * pull-to-refresh resets it to 1.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind before initView, because
        // initView uses the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_log);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        mBugAdapter = new BugAdapter(bug_list);

        mBugAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes bug_list, the same list this adapter shows, so the entry passed
                // under "info" matches the tapped row.
                jumpToOtherActivity(new Intent(FeedLogActivity.this, FeedLogDetailActivity.class).putExtra("info",bug_list.get(position)),false);

            }
        });
        // The second argument attaches the load-more footer to recycleView. Reaching its end
        // requests the next page for both lists.
        mBugAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter advances before the request, so getList's failure branch can compare
                // it with the page that was in flight.
                currentPage++;
                getList(currentPage);
            }
        }, recycleView);
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(mBugAdapter);

        mOptimizeAdapter = new BugAdapter(optimize_list);
        mOptimizeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpToOtherActivity(new Intent(FeedLogActivity.this, FeedLogDetailActivity.class).putExtra("info",optimize_list.get(position)),false);

            }
        });
        mOptimizeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currentPage++;
                getList(currentPage);
            }
        }, recycleView2);

        recycleView2.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView2.setAdapter(mOptimizeAdapter);

        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1. The old rows stay visible until the response
                // arrives, because the lists are only cleared on a successful page 1.
                currentPage = 1;
                getList(currentPage);
            }
        });

        // Posting defers the first load until after onCreate has returned and the layout is
        // attached. It then shows the spinner and fetches page 1 directly, leaving currentPage at
        // 1.
        srCommon.post(new Runnable() {
            @Override
            public void run() {
                srCommon.setRefreshing(true);
                getList(1);
            }
        });
    }

    /**
     * The response callback is the only place the lists change, and it stops the refresh spinner
     * first whatever the outcome.
     */
    private void getList(final int page) {
        HashMap<String, String> params = new HashMap<>();

        params.put("page", "" + page);

        FeioouService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.get_feedback_list,
                new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean flag, String msg, String obj) {
                        srCommon.setRefreshing(false);
                        if (flag) {
                            // A null parse result ends paging on both adapters and shows the empty
                            // layout, leaving the lists as they were.
                            List<FeedBackBO> data = JSON.parseArray(obj, FeedBackBO.class);
                            if (data == null) {
                                mBugAdapter.loadMoreEnd();
                                mOptimizeAdapter.loadMoreEnd();
                                mBugAdapter.setEmptyView(R.layout.empty_view);
                                mOptimizeAdapter.setEmptyView(R.layout.empty_view);
                                return;
                            }

                            // A response shorter than 10 items is treated as the last page. For
                            // example, 7 items calls loadMoreEnd so no further page is requested,
                            // while exactly 10 calls loadMoreComplete and allows another
                            // load-more. The check runs on the whole response before the split, so
                            // one list may get fewer than 10 rows and still keep paging.
                            if (data.size() < 10) {
                                mBugAdapter.loadMoreEnd();
                                mOptimizeAdapter.loadMoreEnd();
                            } else {
                                mBugAdapter.loadMoreComplete();
                                mOptimizeAdapter.loadMoreComplete();
                            }
                            // Page 1 replaces the contents of both lists; later pages append to
                            // them.
                            if (page == 1) {
                                bug_list.clear();
                                optimize_list.clear();
                            }

                            for(int i = 0;i<data.size();i++){

                                // Entries whose type name equals the localized feedback_title
                                // string go to the bug list. Every other type, including any
                                // unrecognised one, goes to the optimize list.
                                if(data.get(i).getType_name().equals(getString(R.string.feedback_title))){
                                    bug_list.add(data.get(i));
                                }else{
                                    optimize_list.add(data.get(i));
                                }
                            }

                            // The empty layout is set only for a list that has no rows after the
                            // split, so one tab can show it while the other shows data.
                            if (bug_list == null || bug_list.size() < 1) {
                                mBugAdapter.setEmptyView(R.layout.empty_view);
                            }
                            if (optimize_list == null || optimize_list.size() < 1) {
                                mOptimizeAdapter.setEmptyView(R.layout.empty_view);
                            }

                            mBugAdapter.notifyDataSetChanged();
                            if (optimize_list == null || optimize_list.size() < 1) {
                                mOptimizeAdapter.setEmptyView(R.layout.empty_view);
                            }
                            mOptimizeAdapter.notifyDataSetChanged();
                        } else if (page > 1) {
                            if (currentPage == page) {
                                currentPage--;
                            }
                            mBugAdapter.loadMoreFail();
                            mOptimizeAdapter.loadMoreFail();
                        }
                    }


                });
    }

    @OnClick({R.id.back, R.id.bug_tv, R.id.optimize_tv})
    public void onViewClicked(View view) {
        // Switching tabs only changes visibility and styling. Both RecyclerViews keep their data,
        // so nothing is reloaded.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bug_tv:
                bugTv.setBackgroundResource(R.drawable.btn_material_theme);
                optimizeTv.setBackgroundResource(R.drawable.btn_material_gray);
                bugTv.setTextColor(Color.parseColor("#ffffff"));
                optimizeTv.setTextColor(Color.parseColor("#999999"));
                recycleView.setVisibility(View.VISIBLE);
                recycleView2.setVisibility(View.GONE);
                break;
            case R.id.optimize_tv:
                optimizeTv.setBackgroundResource(R.drawable.btn_material_theme2);
                bugTv.setBackgroundResource(R.drawable.btn_material_gray2);
                optimizeTv.setTextColor(Color.parseColor("#ffffff"));
                bugTv.setTextColor(Color.parseColor("#999999"));
                recycleView.setVisibility(View.GONE);
                recycleView2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * An inner class so convert can call the activity's getString. One class serves both lists
     * because both show the same FeedBackBO fields.
     */
    public class BugAdapter extends BaseQuickAdapter<FeedBackBO, BaseViewHolder> {


        public BugAdapter(@Nullable List<FeedBackBO> data) {
            super(R.layout.item_feedback_log, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FeedBackBO item) {
            helper.setText(R.id.tv_time, item.getCreate_time());
            helper.setText(R.id.tv_title, item.getContent());
            // Each label comes from a string resource and is joined to its value by a full-width
            // colon. The phone line shows the machine and the system version separated by two
            // spaces.
            helper.setText(R.id.tv_machine, getString(R.string.feedback_xh1) + "：" + item.getModel_name());
            helper.setText(R.id.tv_phone, getString(R.string.feedback_xh2) + "："+ item.getMachine() + "  "+item.getSys_version());
        }
    }
}
