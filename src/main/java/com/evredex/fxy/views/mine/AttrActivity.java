/*
 * Shows a paged list of FansBO rows for the user id passed in the intent, fetched from the
 * get_my_concernfans_list endpoint with type "1". onCreate picks the title from the "type" extra,
 * then initView wires the adapter, row clicks, load-more and pull-to-refresh. All three request
 * paths go through getFans and share the currentPage counter, which they either advance or reset.
 * The getFans callback clears fans_list on page 1, appends later pages, and tells the adapter
 * whether more pages may follow. Tapping a row opens FriendDetailActivity for that row's id and
 * closes this screen.
 */
package com.evredex.fxy.views.mine;

import android.content.Intent;
import android.os.Bundle;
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
import com.evredex.fxy.model.FansBO;
import com.evredex.fxy.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttrActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;

    /**
     * The same list instance is handed to AttrAdapter, so clearing or appending here changes what
     * the adapter shows once notifyDataSetChanged runs.
     */
    private List<FansBO> fans_list = new ArrayList<>();
    AttrAdapter mfansAdapter;
    /**
     * 1-based page number: load-more increments it, while pull-to-refresh and the first load reset
     * it to 1.
     */
    private int currentPage = 1;
    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        ButterKnife.bind(this);
        String type = getIntent().getStringExtra("type");
        // The value "other" selects my_att_title1; any other value selects my_att_title2.
        if (type.equals("other")) {
            tvIncludeTitle.setText(getString(R.string.my_att_title1));
        } else {
            tvIncludeTitle.setText(getString(R.string.my_att_title2));
        }
        user_id = getIntent().getStringExtra("user_id");
        initView();
    }

    private void initView() {
        mfansAdapter = new AttrAdapter(this, fans_list);
        mfansAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AttrActivity.this, FriendDetailActivity.class);
                // position indexes fans_list directly, which matches the adapter's rows because
                // the adapter was built on this same list.
                intent.putExtra("memberid", fans_list.get(position).getId());
                startActivity(intent);
                // Closing this screen after starting the detail screen means Back from the detail
                // does not return to this list.
                finish();
            }
        });
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mfansAdapter);
        mfansAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is bumped before the request, so after page 1 the next scroll to the
                // end asks for page 2.
                currentPage++;
                getFans(currentPage);
            }
        }, recycleView);
        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getFans(currentPage);
            }
        });
        // Posting defers the first load until the refresh layout is attached, so the spinner is
        // visible while page 1 loads.
        srCommon.post(new Runnable() {
            @Override
            public void run() {
                srCommon.setRefreshing(true);
                currentPage = 1;
                getFans(currentPage);
            }
        });

    }

    /**
     * Sends target_id, page as a string and the fixed type "1" as a form body; the result arrives
     * asynchronously in onFinish.
     */
    public void getFans(final int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("target_id", user_id);
        map.put("page", page + "");
        map.put("type", "1");
        okhttp3.FormBody.Builder params = ParamUtil.requestBody(map);

        FeioouService.postOkhttp(this, params, ServiceInterface.get_my_concernfans_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                // srCommon is nulled when the bindings are cleared, so a response that arrives
                // after that skips the spinner.
                if (srCommon != null) {
                    srCommon.setRefreshing(false);
                }
                if (success) {
                    List<FansBO> list = JSON.parseArray(data, FansBO.class);
                    // An empty or unparsable page ends paging and shows the empty view. On page 1
                    // the previous rows are cleared first.
                    if (list == null || list.size() < 1) {
                        if (page == 1) {
                            fans_list.clear();
                            mfansAdapter.notifyDataSetChanged();
                        }
                        mfansAdapter.loadMoreEnd();
                        mfansAdapter.setEmptyView(R.layout.empty_view);
                        return;
                    } else {
                        if (page == 1) {
                            fans_list.clear();
                        }
                        // Fewer than 10 rows counts as the last page: 7 rows call loadMoreEnd,
                        // while 10 rows call loadMoreComplete, so another scroll requests the next
                        // page.
                        if (list.size() < 10) {
                            mfansAdapter.loadMoreEnd();
                        } else {
                            mfansAdapter.loadMoreComplete();
                        }
                        fans_list.addAll(list);
                    }

                } else {
                    // A failed request stops further load-more, and rows already in fans_list stay
                    // on screen.
                    mfansAdapter.loadMoreEnd();
                }
                // One redraw covers both the cleared first page and the appended later page.
                mfansAdapter.notifyDataSetChanged();
            }
        });

    }

    @OnClick(R.id.iv_include_back)
    public void onViewClicked() {
        finish();
    }
}
