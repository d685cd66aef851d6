/*
 * Shows a paged list of English compositions filtered by grade, with pull-to-refresh, load-more
 * and a popup of grade labels. getList posts the page and grade to the server. Its callback
 * replaces the list for page 1 and appends for any other page, and ends load-more when fewer than
 * 10 items arrive. It also rebuilds grade_lables from the response with a leading "全部" entry.
 * currentPage and grade_name are shared by every path: refresh and grade selection reset the page
 * to 1, and load-more increments it. The grade popup can open only after a successful response has
 * filled grade_lables.
 */
package com.evredex.fxy.views.english;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.CompositionBO;
import com.evredex.fxy.model.CompositionListBO;
import com.evredex.fxy.model.LableBO;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.chinese.CompositionAdapter;
import com.evredex.fxy.views.chinese.ExcellentDetialActivity;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EnglishCompositionActivity extends BaseActivity {

    /**
     * The adapter holds this same list, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    List<CompositionBO> composition_list = new ArrayList<>();
    @BindView(R.id.back)
    ImageView ivIncludeBack;
    @BindView(R.id.grade_title)
    TextView gradeTitle;
    @BindView(R.id.iv_grade)
    ImageView ivGrade;
    @BindView(R.id.grade_ly)
    LinearLayout gradeLy;
    @BindView(R.id.top_ly)
    LinearLayout topLy;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;
    /**
     * Null until a successful response contains a top_data entry named "年级". A later response with
     * no such entry leaves the previous list in place.
     */
    List<LableBO> grade_lables;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.pop_ly)
    LinearLayout popLy;
    private CompositionAdapter mAdapter;

    /**
     * The page most recently requested; it moves in step with refresh, load-more and grade
     * changes.
     */
    private int currentPage = 1;

    /**
     * "全部" is sent to the server as an empty grade, not as its literal text.
     */
    String grade_name = "全部";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_english_composition);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#0F71F2"));

        ButterKnife.bind(this);
        // initView uses recycleView and srCommon, so it must run after ButterKnife.bind.
        initView();
        gradeTitle.setText("年级:全部");
    }

    private void initView() {
        mAdapter = new CompositionAdapter(composition_list);
        mAdapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(EnglishCompositionActivity.this, ExcellentDetialActivity.class);
                        // position indexes composition_list directly, which is valid because the
                        // adapter displays that very list.
                        intent.putExtra("detail", composition_list.get(position));
                        intent.putExtra("type", "english");
                        startActivity(intent);
                    }
                });
        mAdapter.setOnLoadMoreListener(
                new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // The page is advanced before the request, so the callback sees a page
                        // other than 1 and appends.
                        currentPage++;
                        getList(currentPage, grade_name);
                    }
                },
                recycleView);
        GridLayoutManager gridManager = new GridLayoutManager(this, 1);
        recycleView.setLayoutManager(gridManager);
        recycleView.setAdapter(mAdapter);

        srCommon.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        currentPage = 1;
                        getList(currentPage, grade_name);
                    }
                });
        // post defers the first load until the view is attached, so the refresh spinner can show.
        // It requests page 1 directly, matching currentPage's initial value.
        srCommon.post(
                new Runnable() {
                    @Override
                    public void run() {
                        srCommon.setRefreshing(true);
                        getList(1, grade_name);
                    }
                });
    }

    @OnClick({R.id.search_ly, R.id.back, R.id.grade_ly, R.id.pop_ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_ly:
                jumpToOtherActivity(
                        new Intent(EnglishCompositionActivity.this, SearchCompositionActivity.class),
                        false);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.grade_ly:
                if (popLy.isShown()) {
                    ivGrade.setImageResource(R.drawable.icon_down_n);
                    popLy.setVisibility(View.GONE);
                } else {
                    // With no labels loaded yet, the tap does nothing and the arrow icon stays
                    // pointing down.
                    if (grade_lables != null && grade_lables.size() > 0) {
                        lablePopView(1);
                        ivGrade.setImageResource(R.drawable.ic_up_p);
                    }
                }

                break;
            case R.id.pop_ly:
                ivGrade.setImageResource(R.drawable.icon_down_n);
                popLy.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * select_type 1 is the grade list and the only value handled here.
     */
    private void lablePopView(final int select_type) {
        popLy.setVisibility(View.VISIBLE);

        if (select_type == 1) {
            labels.setLabels(
                    grade_lables,
                    new LabelsView.LabelTextProvider<LableBO>() {
                        @Override
                        public CharSequence getLabelText(TextView label, int position, LableBO data) {
                            return data.getLabel_name();
                        }
                    });
        }

        // The listener is set again on each open; it captures select_type from the current call.
        labels.setOnLabelClickListener(
                new LabelsView.OnLabelClickListener() {
                    @Override
                    public void onLabelClick(TextView label, Object data, int position) {

                        if (select_type == 1) {
                            // position indexes grade_lables, the same list given to setLabels, so
                            // index 0 is the "全部" entry.
                            grade_name = grade_lables.get(position).getLabel_name();
                        }
                        gradeTitle.setText("年级:" + grade_name);
                        ivGrade.setImageResource(R.drawable.icon_down_n);
                        popLy.setVisibility(View.GONE);
                        // Resetting to page 1 makes the callback clear the old list rather than
                        // append to it.
                        currentPage = 1;
                        srCommon.setRefreshing(true);
                        getList(currentPage, grade_name);
                    }
                });

        // Highlights the label matching the current grade; with the default grade_name this is
        // index 0.
        if (select_type == 1) {
            for (int i = 0; i < grade_lables.size(); i++) {
                if (grade_lables.get(i).getLabel_name().equals(grade_name)) {
                    labels.setSelects(i);
                }
            }
        }
    }

    private void getList(final int page, String grade) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");

        if (grade.equals("全部")) {
            map.put("grade", "");
        } else {
            map.put("grade", grade);
        }

        FeioouService.postOkhttp(
                this,
                ParamUtil.requestBody(map),
                ServiceInterface.get_yy_composition,
                new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean isSuccess, String msg, String result) {
                        // The spinner stops on both success and failure.
                        srCommon.setRefreshing(false);
                        if (isSuccess) {
                            CompositionListBO list = JSON.parseObject(result, CompositionListBO.class);
                            if (list == null) return;
                            // Returning here leaves the load-more state as it was when either list
                            // is missing from the response.
                            if (list.getList_data() == null || list.getTop_data() == null) return;
                            if (page == 1) {
                                composition_list.clear();
                            }
                            // Fewer than 10 items marks the last page. For example, 7 items calls
                            // loadMoreEnd, while 10 items calls loadMoreComplete so a further
                            // scroll can request the next page.
                            if (list.getList_data().size() < 10) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                            composition_list.addAll(list.getList_data());
                            // The empty view is set only when nothing is listed after this append.
                            if (composition_list.size() == 0) mAdapter.setEmptyView(R.layout.empty_view);
                            mAdapter.notifyDataSetChanged();
                            for (int i = 0; i < list.getTop_data().size(); i++) {
                                if (list.getTop_data().get(i).getName().equals("年级")) {
                                    grade_lables = list.getTop_data().get(i).getList();
                                    LableBO allBo = new LableBO();
                                    allBo.setLabel_name("全部");
                                    allBo.setId("");
                                    // The added "全部" entry has an empty id and sits first, so it
                                    // lines up with the label positions used on click.
                                    grade_lables.add(0, allBo);
                                }
                            }
                        } else {
                            // A failed request stops load-more, so scrolling no longer triggers
                            // further page requests.
                            mAdapter.loadMoreEnd();
                        }
                    }
                });
    }
}
