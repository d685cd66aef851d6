/*
 * Shows a paged, filterable list of idioms fetched from the server and sends the user's choices to
 * a print-preview page. Three filters (frequency, theme, word count) are held as label strings,
 * and each change restarts paging at page 1 through getList. getList also refreshes the three
 * label lists from each successful response, and lablePopView reads those lists to fill the shared
 * LabelsView. In edit mode the rows show checkboxes; selection is stored on each IdiomBO, while
 * is_selectall, the select-all icon and the preview count are recomputed from idiom_list. Tapping
 * a row outside edit mode, or the preview button in edit mode, calls getPrintUrl, which opens
 * WebPreActivity with the URL the server returns.
 */
package com.evredex.fxy.views.chinese;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.evredex.fxy.model.IdiomBO;
import com.evredex.fxy.model.IdiomListBO;
import com.evredex.fxy.model.LableBO;
import com.evredex.fxy.model.PoetyTypeBO;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.views.Web.WebPreActivity;
import com.evredex.fxy.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the list, its adapter, the current page and the three filter values as shared state; the
 * swipe-refresh, load-more and label callbacks all read and write them.
 */
public class IdiomActivity extends BaseActivity {


    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.rate_title)
    TextView rateTitle;
    @BindView(R.id.rate_ly)
    LinearLayout rateLy;
    @BindView(R.id.theme_title)
    TextView themeTitle;
    @BindView(R.id.theme_ly)
    LinearLayout themeLy;
    @BindView(R.id.number_title)
    TextView numberTitle;
    @BindView(R.id.number_ly)
    LinearLayout numberLy;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.print_pre)
    TextView printPre;
    @BindView(R.id.btn_all)
    ImageView btnAll;
    @BindView(R.id.bottom_ly)
    RelativeLayout bottomLy;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.pop_ly)
    LinearLayout popLy;
    @BindView(R.id.top_ly)
    LinearLayout topLy;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.iv_rate)
    ImageView ivRate;
    @BindView(R.id.iv_theme)
    ImageView ivTheme;
    @BindView(R.id.iv_number)
    ImageView ivNumber;

    /**
     * Backing list handed to the adapter by reference, so code here changes it in place (clear,
     * addAll, setSelect) and then calls notifyDataSetChanged rather than building a new list.
     */
    List<IdiomBO> idiom_list = new ArrayList<>();
    private IdiomAdapter mAdapter;
    /**
     * Last page requested; load-more increments it, while refresh and filter changes set it back
     * to 1.
     */
    private int currentPage = 1;


    /**
     * Label choices for each filter, replaced by getList on every successful response, with a "全部"
     * entry put at index 0; they stay empty until the first response arrives.
     */
    List<LableBO> rate_lables = new ArrayList<>();
    List<LableBO> theme_lables = new ArrayList<>();
    List<LableBO> number_lables = new ArrayList<>();

    /**
     * Current filter values. "全部" is the no-filter choice: getList sends an empty string in its
     * place.
     */
    String now_rate = "全部";
    String now_theme = "全部";
    String now_number = "全部";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idiom);
        // Binding has to happen after setContentView so that the @BindView fields exist before
        // initView uses them.
        ButterKnife.bind(this);
        tvIncludeTitle.setText("成语");
        ivIncludeRight.setImageResource(R.drawable.icon_printe);
        initView();
        // Headers start at "全部" to match the initial values of now_rate, now_theme and now_number.
        rateTitle.setText("频率:全部");
        themeTitle.setText("主题:全部");
        numberTitle.setText("字数:全部");


    }

    /**
     * 初始化view
     */
    private void initView() {
        // The adapter starts on the empty idiom_list; rows appear only after getList fills the
        // list and notifies the adapter.
        mAdapter = new IdiomAdapter(idiom_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap is handled only when ClickUtils.isFastClick() returns true; otherwise
                // nothing happens.
                if (ClickUtils.isFastClick()) {
                    // In edit mode a tap toggles that row's selection and then recounts the whole
                    // list. For example, with 3 rows of which 2 are now selected, is_all_select
                    // ends false and the preview reads "打印预览(2)".
                    if (mAdapter.isEdit) {
                        idiom_list.get(position).setSelect(!idiom_list.get(position).isSelect());
                        int select_num = 0;
                        boolean is_all_select = true;
                        for (int i = 0; i < idiom_list.size(); i++) {
                            if (!idiom_list.get(i).isSelect()) {
                                is_all_select = false;
                            } else {
                                select_num++;
                            }

                        }
                        if (is_all_select) {
                            is_selectall = true;
                            btnAll.setImageResource(R.drawable.ic_check_c);
                        } else {
                            is_selectall = false;
                            btnAll.setImageResource(R.drawable.ic_uncheck_c);
                        }
                        printPre.setText("打印预览(" + select_num + ")");
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Outside edit mode a tap previews only this row, passing its title as the
                        // single id.
                        getPrintUrl(idiom_list.get(position).getTitle());
                    }
                }
            }
        });


        // Each load-more request asks for the next page with the current filters; getList appends
        // the rows because page is not 1.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currentPage++;
                getList(currentPage,now_rate,now_theme,now_number);
            }
        }, recycleView);
        // A one-column grid lays the rows out like a vertical list.
        recycleView.setLayoutManager(new GridLayoutManager(this,1));
        recycleView.setAdapter(mAdapter);
        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e("刷新","1");
                // Pull-to-refresh goes back to page 1, and getList clears the list before adding
                // the new rows.
                currentPage = 1;
                getList(currentPage,now_rate,now_theme,now_number);
            }
        });
        // Posted so that the refresh spinner is turned on after the layout is attached, then the
        // first page loads with the "全部" filters.
        srCommon.post(new Runnable() {
            @Override
            public void run() {
                srCommon.setRefreshing(true);
                getList(1,now_rate,now_theme,now_number);
            }
        });
    }

    /**
     * True when every row in idiom_list is selected; it decides what the select-all button does
     * and which icon it shows, and getList recomputes it after each load.
     */
    boolean is_selectall;

    /**
     * Handles the header, the filter headers, the popup backdrop and the edit-mode bottom bar;
     * ButterKnife routes each click here by view id.
     */
    @OnClick({R.id.iv_include_back, R.id.iv_include_right, R.id.tv_include_right, R.id.rate_ly, R.id.theme_ly, R.id.number_ly, R.id.pop_ly, R.id.btn_all, R.id.print_pre})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            // Entering edit mode swaps the print icon for a cancel text, shows the bottom bar and
            // redraws rows with their checkboxes. Row selections are left as they are.
            case R.id.iv_include_right:
                tvIncludeRight.setVisibility(View.VISIBLE);
                tvIncludeRight.setText(getString(R.string.cancel));
                ivIncludeRight.setVisibility(View.GONE);
                bottomLy.setVisibility(View.VISIBLE);
                mAdapter.setEdit(true);
                mAdapter.notifyDataSetChanged();
                break;
            // Leaving edit mode hides the checkboxes and the bottom bar but does not clear the
            // selections, so they reappear when edit mode is entered again.
            case R.id.tv_include_right:
                tvIncludeRight.setVisibility(View.GONE);
                ivIncludeRight.setVisibility(View.VISIBLE);
                bottomLy.setVisibility(View.GONE);
                mAdapter.setEdit(false);
                mAdapter.notifyDataSetChanged();
                break;
            // Each filter header toggles the shared popup. If the popup is showing, any header
            // closes it and resets all three arrows; otherwise it fills the popup for that filter
            // (1 rate, 2 theme, 3 number) and points only its own arrow up.
            case R.id.rate_ly:
                if (popLy.isShown()){
                    ivRate.setImageResource(R.drawable.icon_down_n);
                    ivTheme.setImageResource(R.drawable.icon_down_n);
                    ivNumber.setImageResource(R.drawable.icon_down_n);
                    popLy.setVisibility(View.GONE);
                }else {
                    ivRate.setImageResource(R.drawable.ic_up_p);
                    ivTheme.setImageResource(R.drawable.icon_down_n);
                    ivNumber.setImageResource(R.drawable.icon_down_n);
                    lablePopView(1);
                }
                break;
            case R.id.theme_ly:
                if (popLy.isShown()){
                    popLy.setVisibility(View.GONE);
                    ivRate.setImageResource(R.drawable.icon_down_n);
                    ivTheme.setImageResource(R.drawable.icon_down_n);
                    ivNumber.setImageResource(R.drawable.icon_down_n);
                }else {
                    lablePopView(2);
                    ivRate.setImageResource(R.drawable.icon_down_n);
                    ivTheme.setImageResource(R.drawable.ic_up_p);
                    ivNumber.setImageResource(R.drawable.icon_down_n);
                }
                break;
            case R.id.number_ly:
                if (popLy.isShown()){
                    ivRate.setImageResource(R.drawable.icon_down_n);
                    ivTheme.setImageResource(R.drawable.icon_down_n);
                    ivNumber.setImageResource(R.drawable.icon_down_n);
                    popLy.setVisibility(View.GONE);
                }else {
                    lablePopView(3);
                    ivRate.setImageResource(R.drawable.icon_down_n);
                    ivTheme.setImageResource(R.drawable.icon_down_n);
                    ivNumber.setImageResource(R.drawable.ic_up_p);
                }
                break;
            // Tapping the popup's backdrop closes it without changing any filter.
            case R.id.pop_ly:
                Log.e("gone", "11");
                ivRate.setImageResource(R.drawable.icon_down_n);
                ivTheme.setImageResource(R.drawable.icon_down_n);
                ivNumber.setImageResource(R.drawable.icon_down_n);
                popLy.setVisibility(View.GONE);
                break;
            // Select-all flips between all rows and none. For example, with 12 rows loaded,
            // selecting all sets the count to "打印预览(12)"; rows loaded later by paging arrive with
            // their own select state.
            case R.id.btn_all:
                if (is_selectall) {
                    is_selectall = false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    for (IdiomBO bo : idiom_list) {
                        bo.setSelect(false);
                    }
                    printPre.setText("打印预览(0)");
                } else {
                    is_selectall = true;
                    btnAll.setImageResource(R.drawable.ic_check_c);
                    for (IdiomBO bo : idiom_list) {
                        bo.setSelect(true);
                    }
                    printPre.setText("打印预览(" + idiom_list.size() + ")");
                }
                mAdapter.notifyDataSetChanged();
                break;
            // Joins the titles of the selected rows with commas in list order. For example, if
            // rows A and C of A, B, C are selected, ids becomes "A,C"; with nothing selected ids
            // stays null.
            case R.id.print_pre:
                String ids = null;
                for (int i = 0; i < idiom_list.size(); i++) {
                    if (idiom_list.get(i).isSelect()) {
                        if (TextUtils.isEmpty(ids)) {
                            ids = idiom_list.get(i).getTitle();
                        } else {
                            ids = ids + "," + idiom_list.get(i).getTitle();
                        }
                    }
                }
                getPrintUrl(ids);
                break;
        }
    }



    /**
     * Shows the popup and loads one label set into the single shared LabelsView, so the labels,
     * click listener and preselection are all reset on each call. select_type is 1 for frequency,
     * 2 for theme and 3 for word count; any other value shows the popup without changing the
     * labels.
     */
    private void lablePopView(int select_type){
        popLy.setVisibility(View.VISIBLE);
        if (select_type==1){
            // Each label's text is taken from LableBO.getLabel_name, so the matching in the loops
            // further down and the value stored on click are both the label name.
            labels.setLabels(rate_lables, new LabelsView.LabelTextProvider<LableBO>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, LableBO data) {

                    return data.getLabel_name();
                }
            });
        }else if (select_type==2){
            labels.setLabels(theme_lables, new LabelsView.LabelTextProvider<LableBO>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, LableBO data) {

                    return data.getLabel_name();
                }
            });
        }else if (select_type==3){
            labels.setLabels(number_lables, new LabelsView.LabelTextProvider<LableBO>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, LableBO data) {

                    return data.getLabel_name();
                }
            });
        }
        // The listener is set again on every call and captures this call's select_type, so a click
        // updates only the filter whose popup is open.
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // The clicked label's text becomes the filter value, which means picking the "全部"
                // label returns that filter to unfiltered.
                if (select_type==1){
                    now_rate = label.getText().toString();
                }else if (select_type==2){
                    now_theme = label.getText().toString();
                }else if (select_type==3){
                    now_number = label.getText().toString();
                }
                // All three headers are rewritten from the current values, so only the changed one
                // visibly differs.
                rateTitle.setText("频率:"+now_rate);
                themeTitle.setText("主题:"+now_theme);
                numberTitle.setText("字数:"+now_number);
                ivRate.setImageResource(R.drawable.icon_down_n);
                ivTheme.setImageResource(R.drawable.icon_down_n);
                ivNumber.setImageResource(R.drawable.icon_down_n);
                popLy.setVisibility(View.GONE);
                // Any filter change restarts paging at page 1 and shows the spinner while the list
                // is reloaded.
                currentPage = 1;
                srCommon.setRefreshing(true);
                getList(currentPage,now_rate,now_theme,now_number);
            }
        });
        // Marks the label whose name equals the current value, so the popup opens with the active
        // choice highlighted. With the initial "全部", index 0 (added by getList) is selected.
        if (select_type==1){
            for (int i = 0 ;i< rate_lables.size();i++){
                if (rate_lables.get(i).getLabel_name().equals(now_rate)){
                    labels.setSelects(i);
                }
            }
        }else if(select_type==2){
            for (int i = 0 ;i< theme_lables.size();i++){
                if (theme_lables.get(i).getLabel_name().equals(now_theme)){
                    labels.setSelects(i);
                }
            }
        }else if(select_type==3){
            for (int i = 0 ;i< number_lables.size();i++){
                if (number_lables.get(i).getLabel_name().equals(now_number)){
                    labels.setSelects(i);
                }
            }
        }
    }


    /**
     * Asks the server for a print-preview page URL for the given ids and opens it in
     * WebPreActivity. ids is one title or a comma-joined list of titles.
     */
    public void getPrintUrl(String ids) {
        Log.e("ids", String.valueOf(ids));
        HashMap<String, Object> map = new HashMap<>();
        // The ids go out as passed, even when null; "type" is fixed at "6" for every call from
        // this screen.
        map.put("ids", ids);
        map.put("type", "6");
        FeioouService.postOkhttp(IdiomActivity.this, ParamUtil.requestBody(map), ServiceInterface.getPrintH5Url, new FeioouService.Listener() {

            @Override
            public void onFinish(boolean is_Complete, String message, String rootdata) {
                // The loading indicator is dismissed for both outcomes, but the preview opens only
                // when the request completes and rootdata holds the URL.
                dismissLoading();
                if (is_Complete) {
                    Intent intent = new Intent(IdiomActivity.this, WebPreActivity.class);
                    intent.putExtra("url", rootdata);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Loads one page of idioms with the given filters. Page 1 replaces the list and later pages
     * append to it; on success it also recomputes the selection UI and refreshes the label lists.
     */
    private void getList(final int page,String rate, String theme, String number ){
        HashMap map = new HashMap();
        map.put("page",""+page);

        // Any filter still at "全部" goes out as an empty string, so each of level, feeling and
        // word_count is always present in the request.
        if (rate.equals("全部")){
            map.put("level","");
        }else {
            map.put("level",rate);
        }
        if (theme.equals("全部")){
            map.put("feeling","");
        }else {
            map.put("feeling",theme);
        }
        if (number.equals("全部")){
            map.put("word_count","");
        }else {
            map.put("word_count",number);
        }



        FeioouService.postOkhttp(IdiomActivity.this, ParamUtil.requestBody(map), ServiceInterface.get_idiom_list, new FeioouService.Listener() {

            @Override
            public void onFinish(boolean is_Complete, String message, String rootdata) {
                // The spinner stops before any checks, so it also stops when the response is
                // rejected or empty.
                srCommon.setRefreshing(false);
                if (is_Complete) {
                    IdiomListBO bo = JSON.parseObject(rootdata,IdiomListBO.class);
                    // When the parsed body or either of its parts is null, nothing else is
                    // updated, and the load-more state is left unchanged.
                    if (bo==null)
                        return;
                    if (bo.getList_data() ==null || bo.getTop_data() ==null)
                        return;
                    // Fewer than 10 rows is taken as the last page. For example, 7 rows ends
                    // load-more, while exactly 10 keeps it on and the next scroll asks for page+1.
                    if (bo.getList_data().size()<10){
                        mAdapter.loadMoreEnd();
                    }else {
                        mAdapter.loadMoreComplete();
                    }
                    // Clearing on page 1 happens after the response arrives, so the old rows stay
                    // visible while a refresh is in progress.
                    if (page==1){
                        idiom_list.clear();
                    }
                    idiom_list.addAll(bo.getList_data());
                    int select_num = 0;
                    for (IdiomBO item : idiom_list) {
                        if (item.isSelect()) {
                            select_num++;
                        }
                    }
                    // An empty list never counts as all selected. For example, after page 2
                    // appends 10 unselected rows to 10 selected ones, select_num is 10 of 20, so
                    // select-all turns off.
                    is_selectall = !idiom_list.isEmpty() && select_num == idiom_list.size();
                    btnAll.setImageResource(is_selectall ? R.drawable.ic_check_c : R.drawable.ic_uncheck_c);
                    printPre.setText("打印预览(" + select_num + ")");
                    // The empty view is set only when the list has no rows after this response.
                    if (idiom_list.size() == 0) {
                        mAdapter.setEmptyView(R.layout.empty_view);
                    }
                    mAdapter.notifyDataSetChanged();

                    // Label lists are replaced from top_data on every successful load, page 2 and
                    // later included, and each is matched to a filter by its group name; each new
                    // list gets a "全部" entry at index 0.
                    for (int i =0 ; i<bo.getTop_data().size() ;i++){
                        if (bo.getTop_data().get(i).getName().equals("频率")){
                            rate_lables = bo.getTop_data().get(i).getList();
                            LableBO bo1 = new LableBO();
                            bo1.setLabel_name("全部");
                            rate_lables.add(0,bo1);
                        }else if (bo.getTop_data().get(i).getName().equals("主题")){
                            theme_lables = bo.getTop_data().get(i).getList();
                            LableBO bo1 = new LableBO();
                            bo1.setLabel_name("全部");
                            theme_lables.add(0,bo1);
                        }else if (bo.getTop_data().get(i).getName().equals("字数")){
                            number_lables = bo.getTop_data().get(i).getList();
                            LableBO bo1 = new LableBO();
                            bo1.setLabel_name("全部");
                            number_lables.add(0,bo1);
                        }
                    }
                }else {
                    // A failed request ends load-more, so no further pages are asked for until a
                    // refresh or a filter change.
                    mAdapter.loadMoreEnd();
                }

            }
        });
    }

    /**
     * Inner adapter, so it can use the activity's resources; it draws one row per IdiomBO and
     * keeps the edit-mode flag the activity switches.
     */
    public class IdiomAdapter extends BaseQuickAdapter<IdiomBO, BaseViewHolder> {
        /**
         * When true, each row shows its checkbox; the activity sets it and then calls
         * notifyDataSetChanged so rows already on screen redraw.
         */
        boolean isEdit;

        public IdiomAdapter(@Nullable List<IdiomBO> data) {
            super(R.layout.item_idiom, data);
        }

        /**
         * Both the visibility and the icon of btn_select are set on every bind, so a recycled row
         * never keeps the previous item's checkbox state.
         */
        @Override
        protected void convert(BaseViewHolder helper, IdiomBO item) {
            LinearLayout ly_content = helper.getView(R.id.ly_content);
            TextView title = helper.getView(R.id.title);
            TextView pinyin = helper.getView(R.id.pinyin);
            TextView content = helper.getView(R.id.content);
            ImageView btn_select = helper.getView(R.id.btn_select);
            title.setText(item.getTitle());
            pinyin.setText(item.getPinyin());
            content.setText(item.getExplain());
            if (isEdit()) {
                btn_select.setVisibility(View.VISIBLE);
            } else {
                btn_select.setVisibility(View.GONE);
            }
            // The icon follows the item's own select flag even when the checkbox is hidden, so it
            // is already correct when edit mode is switched on.
            if (item.isSelect()) {
                btn_select.setImageResource(R.drawable.ic_check_c);
            } else {
                btn_select.setImageResource(R.drawable.ic_uncheck_c);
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
