/*
 * Shows a list of question titles loaded from the common_pro service, and a pull-to-refresh
 * reloads it; tapping a row opens RuleActivity with that entry's content. Fixed rows below the
 * list open the feedback form, the feedback log and two web pages in HtmlActivity. The list is
 * fetched once in onCreate and again on every swipe, and each successful reply replaces the rows.
 */
package com.evredex.fxy.views.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.CommonProbean;
import com.evredex.fxy.model.SetingBO;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.login.RuleActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Help and FAQ: the common questions from set/common_pro (a tap shows the answer), and the rows
 * to send feedback, read past feedback, and open the tutorial and the app's help page.
 */
public class CommonProListActivity extends BaseActivity {
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.feedback)
    LinearLayout feedback;
    @BindView(R.id.ly_help)
    LinearLayout lyHelp;
    @BindView(R.id.ly_log)
    LinearLayout lyLog;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;

    /**
     * The same list instance backs the adapter, so item positions from clicks index straight into
     * it.
     */
    private final List<CommonProbean> list = new ArrayList<>();
    private BaseQuickAdapter<CommonProbean, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_pro_list);
        // Must follow setContentView; the @BindView fields are null until this runs.
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getString(R.string.my_bzfk));
        mAdapter = new BaseQuickAdapter<CommonProbean, BaseViewHolder>(R.layout.item_common_pro, list) {
            @Override
            protected void convert(BaseViewHolder helper, CommonProbean item) {
                helper.setText(R.id.tv_pro_title, item.getTitle());
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the entry's content is sent, under the extra key "data"; the title shown in
                // the row is not passed on.
                jumpToOtherActivity(new Intent(CommonProListActivity.this, RuleActivity.class)
                        .putExtra("data", list.get(position).getContent()), false);
            }
        });
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mAdapter);
        // Each swipe issues a fresh request; the spinner is stopped in the reply handler, not
        // here.
        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList();
            }
        });
        getList();
    }

    /**
     * Sends an empty parameter map to common_pro. The reply handler stops the refresh spinner
     * whether or not the call succeeded. Only on success does it clear list and refill it from the
     * JSON array in data, so a failed reload leaves the previous rows on screen.
     */
    private void getList() {
        FeioouService.postOkhttp(this, ParamUtil.requestBody(new HashMap<String, Object>()), ServiceInterface.common_pro,
                new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean status, String msg, String data) {
                        srCommon.setRefreshing(false);
                        if (status) {
                            list.clear();
                            list.addAll(JSON.parseArray(data, CommonProbean.class));
                            // setNewData gets the same list the adapter already holds, so it
                            // redraws every row from the refilled contents.
                            mAdapter.setNewData(list);
                        }
                    }
                });
    }

    @OnClick({R.id.iv_include_back, R.id.feedback, R.id.ly_help, R.id.ly_log, R.id.ly_app_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.feedback:
                jumpToOtherActivity(new Intent(this, FeedBackActivity.class), false);
                break;
            case R.id.ly_log:
                jumpToOtherActivity(new Intent(this, FeedLogActivity.class), false);
                break;
            case R.id.ly_help:
                // ly_help opens a fixed address, while ly_app_help takes its address from the
                // stored settings below.
                jumpToOtherActivity(new Intent(this, HtmlActivity.class)
                        .putExtra("title", getString(R.string.lihu_4))
                        .putExtra("witch_html", "https://www.printer-vendor.example/pages/pocket-printer-video"), false);
                break;
            case R.id.ly_app_help:
                // The settings JSON stored under "system_set" supplies the help page address
                // through SetingBO's notice_url; when nothing is stored, the tap does nothing.
                String config = SPUtil.get(this, "system_set", "").toString();
                if (!TextUtils.isEmpty(config)) {
                    jumpToOtherActivity(new Intent(this, HtmlActivity.class)
                            .putExtra("title", getString(R.string.my_bzfk))
                            .putExtra("witch_html", JSON.parseObject(config, SetingBO.class).getNotice_url()), false);
                }
                break;
        }
    }
}
