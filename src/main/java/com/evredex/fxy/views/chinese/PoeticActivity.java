/*
 * Shows a paged list of poems loaded from the server, filtered by three selectors (label, author,
 * dynasty) whose current values live in now_type, now_auto and now_dynasty. getList posts the page
 * number and the filters, then replaces or extends poety_list and rebuilds the choice lists that
 * lablePopView shows in the pop-up panel. Picking a choice resets to page 1 and reloads. An edit
 * mode, switched from the title bar, shows a checkbox on each row. Selection is stored on each
 * PoetyBO and mirrored in is_selectall and the print-preview count, and the selected ids go to
 * getPrintUrl, which opens the returned URL in a web page. Outside edit mode, tapping a row opens
 * the detail screen.
 */
package com.evredex.fxy.views.chinese;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.donkingliang.labels.LabelsView;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.LableBO;
import com.evredex.fxy.model.PoetyBO;
import com.evredex.fxy.model.PoetyListBO;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.utils.RecyclerViewUtil;
import com.evredex.fxy.views.Web.WebPreActivity;
import com.evredex.fxy.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PoeticActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.sort_title)
    TextView sortTitle;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.sort_ly)
    LinearLayout sortLy;
    @BindView(R.id.auth_title)
    TextView authTitle;
    @BindView(R.id.iv_auth)
    ImageView ivAuth;
    @BindView(R.id.auth_ly)
    LinearLayout authLy;
    @BindView(R.id.dynasty_title)
    TextView dynastyTitle;
    @BindView(R.id.iv_dynasty)
    ImageView ivDynasty;
    @BindView(R.id.dynasty_ly)
    LinearLayout dynastyLy;
    @BindView(R.id.top_ly)
    LinearLayout topLy;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.pop_ly)
    LinearLayout popLy;

    /**
     * Backing list handed to mAdapter in initView, so every change here needs a
     * notifyDataSetChanged call before it shows on screen; each item also carries its own
     * selection flag.
     */
    List<PoetyBO> poety_list = new ArrayList<>();

    RecyclerViewUtil mRecyclerViewUtil;

    /**
     * One-based page index: reset to 1 on pull-to-refresh or on a filter change, raised by one on
     * each load-more.
     */
    private int currentPage = 1;

    private PoetyAdapter mAdapter;
    @BindView(R.id.bottom_ly)
    RelativeLayout bottomLy;
    @BindView(R.id.print_pre)
    TextView printPre;
    @BindView(R.id.btn_all)
    ImageView btnAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poetic);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("古诗文");
        ivIncludeRight.setImageResource(R.drawable.icon_printe);
        // initView only posts the first load to srCommon, and the posted Runnable runs after
        // onCreate returns, so it already sees now_type as set from the intent just below.
        initView();
        // A missing extra falls back to the "全部" value, which getList sends as an empty label
        // filter.
        now_type = getIntent().getStringExtra("type_name");
        if (now_type != null) {
            sortTitle.setText("标签:" + now_type);
        } else {
            sortTitle.setText("标签:全部");
            now_type = "全部";
        }
        authTitle.setText("作者:全部");
        dynastyTitle.setText("朝代:全部");
    }

    private void initView() {
        mAdapter = new PoetyAdapter(poety_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap is ignored whenever ClickUtils.isFastClick() returns false.
                if (!ClickUtils.isFastClick()) return;
                if (mAdapter.isEdit) {
                    poety_list.get(position).setSelect(!poety_list.get(position).isSelect());

                    // After a toggle, every loaded row is recounted rather than the count being
                    // adjusted by one; e.g. 3 rows with 2 selected give sum 2 and isall false, so
                    // the select-all icon unchecks and the button reads 打印预览(2).
                    boolean isall = true;
                    int sum = 0;
                    for (int i = 0; i < poety_list.size(); i++) {
                        if (!poety_list.get(i).isSelect()) {
                            isall = false;
                        } else {
                            sum++;
                        }
                    }
                    if (isall) {
                        is_selectall = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    } else {
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                    printPre.setText("打印预览(" + sum + ")");

                    // A full rebind redraws the toggled row's checkbox.
                    mAdapter.notifyDataSetChanged();
                } else {
                    Intent it = new Intent(PoeticActivity.this, PoeticDetailActivity.class);
                    it.putExtra("detail", poety_list.get(position));
                    // Rows whose label text contains "文言文" get the extra type 1; all other rows
                    // are started with no type extra.
                    if (poety_list.get(position).getLabel().contains("文言文")) {
                        it.putExtra("type", 1);
                    }
                    startActivity(it);
                }
            }
        });
        mRecyclerViewUtil = new RecyclerViewUtil(recycleView);
        mRecyclerViewUtil.setRecyclerViewLoadMoreListener(new RecyclerViewUtil.RecyclerViewLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is raised before the request, so the page sent is the next one after
                // the last loaded.
                currentPage++;
                getList(currentPage, now_type, now_auto, now_dynasty);
            }
        });
        // A grid with a span count of 1 lays the rows out as a single column.
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(mAdapter);
        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e("刷新", "1");
                currentPage = 1;
                getList(currentPage, now_type, now_auto, now_dynasty);
            }
        });
        // Posting defers the first load until the view processes its queue, so the refresh spinner
        // is visible while the request runs; getList's callback always turns it off again.
        srCommon.post(new Runnable() {
            @Override
            public void run() {
                srCommon.setRefreshing(true);
                // Page 1 is passed directly; currentPage also still holds 1 at this point.
                getList(1, now_type, now_auto, now_dynasty);
            }
        });
    }

    @OnClick({R.id.sort_ly, R.id.auth_ly, R.id.dynasty_ly, R.id.iv_include_back, R.id.iv_include_right, R.id.pop_ly, R.id.print_pre, R.id.tv_include_right, R.id.btn_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sort_ly:
                // Any open panel is closed by tapping any header, rather than switching to the
                // other filter. All three arrows are reset here.
                if (popLy.isShown()) {
                    ivSort.setImageResource(R.drawable.icon_down_n);
                    ivAuth.setImageResource(R.drawable.icon_down_n);
                    ivDynasty.setImageResource(R.drawable.icon_down_n);
                    popLy.setVisibility(View.GONE);
                } else {
                    ivSort.setImageResource(R.drawable.ic_up_p);
                    ivAuth.setImageResource(R.drawable.icon_down_n);
                    ivDynasty.setImageResource(R.drawable.icon_down_n);
                    lablePopView(1);
                }
                break;
            case R.id.auth_ly:
                if (popLy.isShown()) {
                    popLy.setVisibility(View.GONE);
                    ivSort.setImageResource(R.drawable.icon_down_n);
                    ivAuth.setImageResource(R.drawable.icon_down_n);
                    ivDynasty.setImageResource(R.drawable.icon_down_n);
                } else {
                    lablePopView(2);
                    ivSort.setImageResource(R.drawable.icon_down_n);
                    ivAuth.setImageResource(R.drawable.ic_up_p);
                    ivDynasty.setImageResource(R.drawable.icon_down_n);
                }
                break;
            case R.id.dynasty_ly:
                if (popLy.isShown()) {
                    ivSort.setImageResource(R.drawable.icon_down_n);
                    ivAuth.setImageResource(R.drawable.icon_down_n);
                    ivDynasty.setImageResource(R.drawable.icon_down_n);
                    popLy.setVisibility(View.GONE);
                } else {
                    lablePopView(3);
                    ivSort.setImageResource(R.drawable.icon_down_n);
                    ivAuth.setImageResource(R.drawable.icon_down_n);
                    ivDynasty.setImageResource(R.drawable.ic_up_p);
                }
                break;
            case R.id.btn_all:
                // Select-all works as a toggle driven by is_selectall, so the count shown is
                // either 0 or the number of loaded rows.
                if (is_selectall) {
                    is_selectall = false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    for (PoetyBO item : poety_list
                    ) {
                        item.setSelect(false);
                    }
                    printPre.setText("打印预览(" + 0 + ")");
                } else {
                    is_selectall = true;
                    btnAll.setImageResource(R.drawable.ic_check_c);
                    for (PoetyBO item : poety_list
                    ) {
                        item.setSelect(true);
                    }
                    printPre.setText("打印预览(" + poety_list.size() + ")");
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.pop_ly:
                ivSort.setImageResource(R.drawable.icon_down_n);
                ivAuth.setImageResource(R.drawable.icon_down_n);
                ivDynasty.setImageResource(R.drawable.icon_down_n);
                popLy.setVisibility(View.GONE);
                break;
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.tv_include_right:
                // Leaving edit mode hides the bottom bar and the checkboxes but keeps each item's
                // select flag, so entering edit mode again shows the earlier checks.
                tvIncludeRight.setVisibility(View.GONE);
                ivIncludeRight.setVisibility(View.VISIBLE);
                bottomLy.setVisibility(View.GONE);
                mAdapter.setEdit(false);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_include_right:
                // Entering edit mode swaps the print icon for the cancel text, shows the bottom
                // bar with select-all and print preview, and rebinds the rows so the checkboxes
                // appear.
                tvIncludeRight.setVisibility(View.VISIBLE);
                tvIncludeRight.setText(getString(R.string.cancel));
                ivIncludeRight.setVisibility(View.GONE);
                bottomLy.setVisibility(View.VISIBLE);
                mAdapter.setEdit(true);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.print_pre:
                // Selected ids are joined with commas in list order, e.g. selected ids a and c
                // give "a,c"; with nothing selected, ids stays null and is passed on as is.
                String ids = null;
                for (int i = 0; i < poety_list.size(); i++) {
                    if (poety_list.get(i).isSelect()) {
                        // TextUtils.isEmpty is true for the initial null, so the first id is taken
                        // without a leading comma.
                        if (TextUtils.isEmpty(ids)) {
                            ids = poety_list.get(i).getId();
                        } else {
                            ids = ids + "," + poety_list.get(i).getId();
                        }
                    }
                }
                getPrintUrl(ids);
                break;
        }
    }

    public void getPrintUrl(String ids) {
        Log.e("ids", String.valueOf(ids));
        HashMap<String, Object> map = new HashMap<>();
        // The body holds the joined ids and the type "1"; on success, the response string itself
        // is passed to WebPreActivity as its url extra.
        map.put("ids", ids);
        map.put("type", "1");
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.getPrintH5Url, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String error, String json) {
                dismissLoading();
                if (isSuccess) {
                    Intent it = new Intent(PoeticActivity.this, WebPreActivity.class);
                    it.putExtra("url", json);
                    startActivity(it);
                }
            }
        });
    }

    /**
     * Choice lists for the three filters, replaced by each successful getList response with a "全部"
     * entry put at index 0.
     */
    List<LableBO> type_lables = new ArrayList<>();
    List<LableBO> auto_lables = new ArrayList<>();
    List<LableBO> dynasty_lables = new ArrayList<>();

    /**
     * Current filter values; "全部" stands for no filter and getList sends it as an empty string.
     */
    String now_type = "全部";
    String now_auto = "全部";
    String now_dynasty = "全部";
    boolean type_show;
    boolean auth_show;
    boolean dynasty_show;

    /**
     * select_type picks the filter: 1 for label, 2 for author, 3 for dynasty. The matching list
     * fills the LabelsView, a click listener is registered, and the current value is highlighted.
     */
    private void lablePopView(int select_type) {
        popLy.setVisibility(View.VISIBLE);
        if (select_type == 1) {
            labels.setLabels(type_lables, new LabelsView.LabelTextProvider<LableBO>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, LableBO data) {
                    return data.getLabel_name();
                }
            });
        } else if (select_type == 2) {
            labels.setLabels(auto_lables, new LabelsView.LabelTextProvider<LableBO>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, LableBO data) {
                    return data.getLabel_name();
                }
            });
        } else if (select_type == 3) {
            labels.setLabels(dynasty_lables, new LabelsView.LabelTextProvider<LableBO>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, LableBO data) {
                    return data.getLabel_name();
                }
            });
        }
        // The listener is registered again on every call and captures select_type, so a click
        // writes only the filter whose panel is open.
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                if (select_type == 1) {
                    // The value is taken from the label's displayed text, which is the label_name
                    // supplied by the text provider above.
                    now_type = label.getText().toString();
                } else if (select_type == 2) {
                    now_auto = label.getText().toString();
                } else if (select_type == 3) {
                    now_dynasty = label.getText().toString();
                }
                // All three headers are rewritten, though only one value changed, so they always
                // match the stored filters.
                sortTitle.setText("标签:" + now_type);
                authTitle.setText("作者:" + now_auto);
                dynastyTitle.setText("朝代:" + now_dynasty);
                ivSort.setImageResource(R.drawable.icon_down_n);
                ivAuth.setImageResource(R.drawable.icon_down_n);
                ivDynasty.setImageResource(R.drawable.icon_down_n);
                popLy.setVisibility(View.GONE);
                // Going back to page 1 makes getList replace the list rather than append to the
                // old filter's rows.
                currentPage = 1;
                srCommon.setRefreshing(true);
                getList(currentPage, now_type, now_auto, now_dynasty);
            }
        });
        // Each entry whose name equals the current value is highlighted; if none match, or no
        // response has arrived yet and the lists are empty, nothing is highlighted.
        if (select_type == 1) {
            for (int i = 0; i < type_lables.size(); i++) {
                if (type_lables.get(i).getLabel_name().equals(now_type)) {
                    labels.setSelects(i);
                }
            }
        } else if (select_type == 2) {
            for (int i = 0; i < auto_lables.size(); i++) {
                if (auto_lables.get(i).getLabel_name().equals(now_auto)) {
                    labels.setSelects(i);
                }
            }
        } else if (select_type == 3) {
            for (int i = 0; i < dynasty_lables.size(); i++) {
                if (dynasty_lables.get(i).getLabel_name().equals(now_dynasty)) {
                    labels.setSelects(i);
                }
            }
        }
    }

    /**
     * True only when the list is non-empty and every loaded row is selected; the select-all button
     * reads it to decide whether to select or clear everything.
     */
    boolean is_selectall;

    /**
     * Each filter equal to "全部" is sent as an empty string and any other value is sent as given;
     * e.g. type "全部" and author X give label "" and auth X. The page number is sent as a string.
     */
    private void getList(int p, String type, String auth, String dynasty) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("page", "" + p);
        if (auth.equals("全部")) {
            map.put("auth", "");
        } else {
            map.put("auth", auth);
        }
        if (type.equals("全部")) {
            map.put("label", "");
        } else {
            map.put("label", type);
        }
        if (dynasty.equals("全部")) {
            map.put("dynasty", "");
        } else {
            map.put("dynasty", dynasty);
        }

        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_poetry_list, new FeioouService.Listener() {

            @Override
            public void onFinish(boolean isSuccess, String error, String json) {
                // The spinner is stopped first, whether the request succeeds or fails.
                srCommon.setRefreshing(false);
                if (isSuccess) {
                    PoetyListBO data = JSON.parseObject(json, PoetyListBO.class);
                    // A null result, or one missing either the rows or the filter groups, returns
                    // without touching the list, the selection state or the choice lists.
                    if (data == null) {
                        return;
                    }
                    if (data.getList_data() == null || data.getTop_data() == null) {
                        return;
                    }
                    // A page with fewer than 10 rows is taken as the last one; e.g. 7 rows end
                    // load-more, while a full page of 10 leaves it on.
                    if (data.getList_data().size() < 10) {
                        mAdapter.loadMoreEnd();
                    }
                    // Page 1 replaces the list; any later page appends to it.
                    if (p == 1) {
                        poety_list.clear();
                    }
                    poety_list.addAll(data.getList_data());
                    // Selection is recounted over the whole list after appending; e.g. 10 selected
                    // rows plus 10 new unselected ones give sum 10 and turn select-all off.
                    int sum = 0;
                    for (PoetyBO item : poety_list) {
                        if (item.isSelect()) {
                            sum++;
                        }
                    }
                    // An empty list is never counted as all selected, even though 0 equals its
                    // size.
                    is_selectall = !poety_list.isEmpty() && sum == poety_list.size();
                    btnAll.setImageResource(is_selectall ? R.drawable.ic_check_c : R.drawable.ic_uncheck_c);
                    printPre.setText("打印预览(" + sum + ")");
                    // The empty view is set only when no rows were loaded at all.
                    if (poety_list.size() == 0){
                        View emptyView = LayoutInflater.from(PoeticActivity.this).inflate(R.layout.empty_view,null,false);
                        mAdapter.setEmptyView(emptyView);
                    }
                    mAdapter.notifyDataSetChanged();
                    // Filter groups are matched by their name; each match replaces its choice list
                    // and has "全部" prepended, and groups with any other name are skipped. This
                    // runs on every successful page, so each response rebuilds the lists.
                    for (int i = 0; i < data.getTop_data().size(); i++) {
                        if (data.getTop_data().get(i).getName().equals("标签")) {
                            type_lables = data.getTop_data().get(i).getList();
                            LableBO item = new LableBO();
                            item.setLabel_name("全部");
                            type_lables.add(0, item);
                        } else if (data.getTop_data().get(i).getName().equals("作者")) {
                            auto_lables = data.getTop_data().get(i).getList();
                            LableBO item = new LableBO();
                            item.setLabel_name("全部");
                            auto_lables.add(0, item);
                        } else if (data.getTop_data().get(i).getName().equals("朝代")) {
                            dynasty_lables = data.getTop_data().get(i).getList();
                            LableBO item = new LableBO();
                            item.setLabel_name("全部");
                            dynasty_lables.add(0, item);
                        }
                    }
                } else {
                    // A failed request stops further load-more requests.
                    mAdapter.loadMoreEnd();
                }
            }
        });
    }

    /**
     * Row adapter over poety_list that shows title, author and text, plus a checkbox while edit
     * mode is on.
     */
    public class PoetyAdapter extends BaseQuickAdapter<PoetyBO, BaseViewHolder> {

        /**
         * Edit flag read in convert; the caller must rebind after changing it, as the title-bar
         * handlers do with notifyDataSetChanged.
         */
        boolean isEdit;

        public PoetyAdapter(@Nullable List<PoetyBO> data) {
            super(R.layout.item_poety, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, PoetyBO data) {
            View ly_content = holder.getView(R.id.ly_content);
            View title = holder.getView(R.id.title);
            View auto = holder.getView(R.id.auto);
            View content = holder.getView(R.id.content);
            View btn_select = holder.getView(R.id.btn_select);
            ((TextView) title).setText(data.getTitle());
            ((TextView) auto).setText(data.getAuth());
            ((TextView) content).setText(data.getContent());
            // The checkbox takes up no space outside edit mode, because GONE removes it from
            // layout.
            if (isEdit) {
                btn_select.setVisibility(View.VISIBLE);
            } else {
                btn_select.setVisibility(View.GONE);
            }
            // The checkbox image is set even while it is hidden, so it already shows the right
            // state when edit mode turns on.
            if (data.isSelect()) {
                ((ImageView) btn_select).setImageResource(R.drawable.ic_check_c);
            } else {
                ((ImageView) btn_select).setImageResource(R.drawable.ic_uncheck_c);
            }
        }

        public boolean isEdit() {
            return isEdit;
        }

        public void setEdit(boolean edit) {
            this.isEdit = edit;
        }


    }
}
