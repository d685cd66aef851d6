/*
 * Shows a paged list of compositions that can be filtered by three label groups and switched into
 * a multi-select mode for print preview. getList posts the page number and the three current
 * filter ids, then replaces or extends composition_list, recomputes the select-all state and the
 * selected count, and rebuilds the label lists from the response's top_data. Swipe refresh, a
 * label choice and the first load restart at page 1, while load-more advances currentPage. The
 * click handlers and the network callbacks share the popup, the items' select flags and
 * is_selectall, so each handler redraws the icons and the count itself.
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
import com.evredex.fxy.utils.RecyclerViewUtil;
import com.evredex.fxy.views.Web.WebPreActivity;
import com.evredex.fxy.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExcellentActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.grade_title)
    TextView gradeTitle;
    @BindView(R.id.iv_grade)
    ImageView ivGrade;
    @BindView(R.id.grade_ly)
    LinearLayout gradeLy;
    @BindView(R.id.theme_title)
    TextView themeTitle;
    @BindView(R.id.iv_theme)
    ImageView ivTheme;
    @BindView(R.id.theme_ly)
    LinearLayout themeLy;
    @BindView(R.id.number_title)
    TextView numberTitle;
    @BindView(R.id.iv_number)
    ImageView ivNumber;
    @BindView(R.id.number_ly)
    LinearLayout numberLy;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.top_ly)
    LinearLayout topLy;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.pop_ly)
    LinearLayout popLy;
    @BindView(R.id.btn_all)
    ImageView btnAll;
    @BindView(R.id.print_pre)
    TextView printPre;
    @BindView(R.id.bottom_ly)
    RelativeLayout bottomLy;
    /**
     * Renders composition_list. Its isEdit flag, read in the item click handler, decides whether a
     * tap selects an item or opens its detail page.
     */
    private CompositionAdapter mAdapter;
    /**
     * Backing list shared by the adapter and every handler. getList clears it on page 1 and
     * appends to it on later pages, and the selection lives in each item's select flag.
     */
    List<CompositionBO> composition_list = new ArrayList<>();

    /**
     * Page last requested. Load-more increments it before calling getList, while refresh and
     * filter changes reset it to 1.
     */
    private int currentPage = 1;


    RecyclerViewUtil mRecyclerViewUtil;
    /**
     * Label choices for the three filter popups. They stay empty until a successful response
     * carries top_data, and each filter header refuses to open while its list is empty.
     */
    List<LableBO> grade_lables=new ArrayList<>();
    List<LableBO> theme_lables=new ArrayList<>();
    List<LableBO> number_lables=new ArrayList<>();
    /**
     * Ids of the chosen labels, passed to getList. They start out equal to the id given to each
     * list's inserted 全部 entry, so that entry is highlighted before any choice is made.
     */
    String now_grade_id="";
    String now_theme_id="";
    String now_number_id="";
    /**
     * Tracks whether every loaded item is selected, and decides which way the btn_all toggle goes.
     */
    boolean is_selectall;

    /**
     * Names of the chosen labels. All three are written back into the header titles after any
     * label click.
     */
    String  grade_name="全部";
    String theme_name="全部";
    String number_name="全部";



    /**
     * The header titles are set after initView; the first load is only posted from initView, so
     * these texts are already in place when it runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excellent);
        ButterKnife.bind(this);
        ivIncludeRight.setImageResource(R.drawable.icon_printe);
        tvIncludeTitle.setText("优秀作文");
        initView();

        gradeTitle.setText("年级:全部");
        themeTitle.setText("题材:全部");
        numberTitle.setText("字数:全部");
    }

    private void initView() {
        mAdapter = new CompositionAdapter(composition_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap flips that item's select flag, then recounts the whole list
                // so the select-all icon and the count stay consistent. For example, three items
                // with two selected after the tap leave all false and the button reading 打印预览(2).
                // Outside edit mode the tap opens ExcellentDetialActivity with the tapped item as
                // the detail extra.
                if (mAdapter.isEdit) {
                    composition_list.get(position).setSelect(!composition_list.get(position).isSelect());
                    int select_number=0;
                    boolean all=true;
                    for (int i=0;i<composition_list.size();i++){
                        if (composition_list.get(i).isSelect()==false){
                            all=false;
                        }else {
                            select_number=select_number+1;
                        }
                    }
                    if (all){
                        is_selectall=true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    }else {
                        is_selectall=false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                    printPre.setText("打印预览"+"("+select_number+")");
                    // Full refresh, so the tapped row's check icon is redrawn.
                    mAdapter.notifyDataSetChanged();
                }else {
                    Intent intent=new Intent(ExcellentActivity.this,ExcellentDetialActivity.class);
                    intent.putExtra("detail",composition_list.get(position));
                    startActivity(intent);
                }
            }
        });
        // Load-more asks for the next page with the current filters. currentPage is advanced
        // before the request is sent, not after it succeeds.
        mRecyclerViewUtil = new RecyclerViewUtil(recycleView);
        mRecyclerViewUtil.setRecyclerViewLoadMoreListener(new RecyclerViewUtil.RecyclerViewLoadMoreListener() {
            @Override
            public void onLoadMore() {
                currentPage++;
                getList(currentPage,now_grade_id,now_theme_id,now_number_id);
            }
        });


        // A one-column grid, so the items lay out as a single vertical list.
        recycleView.setLayoutManager(new GridLayoutManager(ExcellentActivity.this, 1));
        recycleView.setAdapter(mAdapter);
        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 with the current filters, and the list is cleared
                // when that response arrives.
                currentPage=1;
                getList(currentPage,now_grade_id,now_theme_id,now_number_id);
            }
        });
        // Posted so it runs once the view is attached. The spinner is shown and page 1 loads with
        // the initial filter ids.
        srCommon.post(new Runnable() {
            @Override
            public void run() {
                srCommon.setRefreshing(true);
                getList(1,now_grade_id,now_theme_id,now_number_id);
            }
        });

    }

    @OnClick({ R.id.iv_include_back, R.id.grade_ly, R.id.theme_ly, R.id.iv_include_right,
            R.id.btn_all, R.id.print_pre,R.id.tv_include_right,R.id.number_ly,R.id.pop_ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            // Any filter header closes the popup when it is open, whichever group it is showing.
            // Otherwise the header opens its group only if that group has labels, and only its own
            // arrow turns up.
            case R.id.grade_ly:
                if (popLy.isShown()){
                    ivGrade.setImageResource(R.drawable.icon_down_n);
                    ivTheme.setImageResource(R.drawable.icon_down_n);
                    ivNumber.setImageResource(R.drawable.icon_down_n);
                    popLy.setVisibility(View.GONE);
                }else {
                    if (grade_lables!=null&&grade_lables.size()>0){
                        lablePopView(1);
                        ivGrade.setImageResource(R.drawable.ic_up_p);
                        ivTheme.setImageResource(R.drawable.icon_down_n);
                        ivNumber.setImageResource(R.drawable.icon_down_n);
                    }
                }
                break;
            case R.id.theme_ly:
                if (popLy.isShown()){
                    ivGrade.setImageResource(R.drawable.icon_down_n);
                    ivTheme.setImageResource(R.drawable.icon_down_n);
                    ivNumber.setImageResource(R.drawable.icon_down_n);
                    popLy.setVisibility(View.GONE);
                }else {
                    if (theme_lables!=null&&theme_lables.size()>0){
                        lablePopView(2);
                        ivGrade.setImageResource(R.drawable.icon_down_n);
                        ivTheme.setImageResource(R.drawable.ic_up_p);
                        ivNumber.setImageResource(R.drawable.icon_down_n);
                    }
                }
                break;
            case R.id.number_ly:
                if (popLy.isShown()){
                    popLy.setVisibility(View.GONE);
                    ivGrade.setImageResource(R.drawable.icon_down_n);
                    ivTheme.setImageResource(R.drawable.icon_down_n);
                    ivNumber.setImageResource(R.drawable.icon_down_n);
                }else {
                    if (number_lables!=null&&number_lables.size()>0){
                        lablePopView(3);
                        ivGrade.setImageResource(R.drawable.icon_down_n);
                        ivTheme.setImageResource(R.drawable.icon_down_n);
                        ivNumber.setImageResource(R.drawable.ic_up_p);
                    }
                }
                break;
            // Enters edit mode. The print icon is swapped for the cancel text, the bottom bar with
            // select-all and print preview appears, and the rows show their check icons.
            case R.id.iv_include_right:
                tvIncludeRight.setVisibility(View.VISIBLE);
                tvIncludeRight.setText(getString(R.string.cancel));
                ivIncludeRight.setVisibility(View.GONE);
                bottomLy.setVisibility(View.VISIBLE);
                mAdapter.setEdit(true);
                mAdapter.notifyDataSetChanged();
                break;
            // Leaves edit mode. The items' select flags are kept, so entering edit mode again
            // shows the same selection.
            case R.id.tv_include_right:
                tvIncludeRight.setVisibility(View.GONE);
                ivIncludeRight.setVisibility(View.VISIBLE);
                bottomLy.setVisibility(View.GONE);
                mAdapter.setEdit(false);
                mAdapter.notifyDataSetChanged();
                break;
            // Tapping the popup background closes it without changing any filter.
            case R.id.pop_ly:
                ivGrade.setImageResource(R.drawable.icon_down_n);
                ivTheme.setImageResource(R.drawable.icon_down_n);
                ivNumber.setImageResource(R.drawable.icon_down_n);
                popLy.setVisibility(View.GONE);
                break;

            // Toggles every loaded item at once, so the count is either 0 or the list size; for
            // example, selecting all of 20 loaded items shows 打印预览(20).
            case R.id.btn_all:
                if (is_selectall){
                    is_selectall=false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    for (CompositionBO bo :composition_list){
                        bo.setSelect(false);
                    }
                    printPre.setText("打印预览"+"("+0+")");
                }else {
                    is_selectall=true;
                    btnAll.setImageResource(R.drawable.ic_check_c);
                    for (CompositionBO bo :composition_list){
                        bo.setSelect(true);
                    }
                    printPre.setText("打印预览"+"("+composition_list.size()+")");
                }
                mAdapter.notifyDataSetChanged();
                break;
            // Joins the ids of the selected items with commas in list order; for example,
            // selecting ids 3 and 7 gives "3,7". ids stays null when nothing is selected.
            case R.id.print_pre:
                String ids=null;
                for (int i=0;i<composition_list.size();i++){
                    if (composition_list.get(i).isSelect()) {
                        if (TextUtils.isEmpty(ids)) {
                            ids = composition_list.get(i).getId();
                        } else {
                            ids = ids + "," + composition_list.get(i).getId();
                        }
                    }
                }
                getPrintUrl(ids);
                break;
        }
    }

    /**
     * Posts the joined ids with type 2 to the print URL service. On success the response body is
     * opened as the url in WebPreActivity; on failure nothing is opened.
     */
    public void getPrintUrl(String ids) {
        Log.e("ids",String.valueOf(ids));
        HashMap<String, Object> params = new HashMap<>();
        params.put("ids",ids);
        params.put("type","2");
        FeioouService.postOkhttp(this, ParamUtil.requestBody(params),ServiceInterface.getPrintH5Url, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String body) {
                dismissLoading();
                if (success){
                    Intent intent=new Intent(ExcellentActivity.this, WebPreActivity.class);
                    intent.putExtra("url",body);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * select_type picks the group: 1 is grade, 2 is theme and 3 is word count. The same LabelsView
     * is refilled with that group's list, and its click listener is replaced each time so a click
     * writes to the matching name and id.
     */
    private void lablePopView(final int select_type) {
        popLy.setVisibility(View.VISIBLE);
        if (select_type==1){
            labels.setLabels(grade_lables, new LabelsView.LabelTextProvider<LableBO>() {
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
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // position indexes the list just shown, so the 全部 entry at index 0 maps to its own
                // id.
                if (select_type==1){
                    grade_name=grade_lables.get(position).getLabel_name();
                    now_grade_id=grade_lables.get(position).getId();
                }else if (select_type==2){
                    theme_name=theme_lables.get(position).getLabel_name();
                    now_theme_id=theme_lables.get(position).getId();
                }else if (select_type==3){
                    number_name=number_lables.get(position).getLabel_name();
                    now_number_id=number_lables.get(position).getId();
                }
                gradeTitle.setText("年级:"+grade_name);
                themeTitle.setText("题材:"+theme_name);
                numberTitle.setText("字数:"+number_name);

                ivGrade.setImageResource(R.drawable.icon_down_n);
                ivTheme.setImageResource(R.drawable.icon_down_n);
                ivNumber.setImageResource(R.drawable.icon_down_n);
                popLy.setVisibility(View.GONE);
                // A new filter restarts paging at 1, which makes getList clear the old items when
                // the response arrives.
                currentPage=1;
                srCommon.setRefreshing(true);
                getList(currentPage,now_grade_id,now_theme_id,now_number_id);

            }
        });
        // Highlights the label whose id equals the current filter id. If no label matches,
        // setSelects is not called here.
        if (select_type==1){
            for (int i=0;i<grade_lables.size();i++){
                if (grade_lables.get(i).getId().equals(now_grade_id)){
                    labels.setSelects(new int[]{i});
                }
            }
        }else if (select_type==2){
            for (int i=0;i<theme_lables.size();i++){
                if (theme_lables.get(i).getId().equals(now_theme_id)){
                    labels.setSelects(new int[]{i});
                }
            }
        }else if (select_type==3){
            for (int i=0;i<number_lables.size();i++){
                if (number_lables.get(i).getId().equals(now_number_id)){
                    labels.setSelects(new int[]{i});
                }
            }
        }
    }
    /**
     * Loads one page with the given filters. All three filter params are always present in the
     * request and are sent exactly as given.
     */
    private void getList(final int page, String grade_id, String type_id, String word_level) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", "" + page);
        if (grade_id.equals("")){
            params.put("grade_id", "");
        }else {
            params.put("grade_id", grade_id);
        }
        if (type_id.equals("")){
            params.put("type_id", "");
        }else {
            params.put("type_id", type_id);
        }
        if (word_level.equals("")){
            params.put("word_level", "");
        }else {
            params.put("word_level", word_level);
        }
        FeioouService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.get_composition_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String body) {
                // The spinner stops on every response, whether it succeeded or not.
                srCommon.setRefreshing(false);
                if (success) {
                    CompositionListBO bo = JSON.parseObject(body, CompositionListBO.class);
                    if (bo == null) {

                        return;
                    }
                    // A response missing either list_data or top_data changes nothing, neither the
                    // items nor the labels.
                    if (bo.getList_data() == null||bo.getTop_data()==null) {

                        return;
                    }
                    // Page 1 replaces the list; later pages append to it.
                    if (page == 1) {
                        composition_list.clear();
                    }
                    // A page with fewer than 10 items is taken as the last one, so load-more
                    // stops.
                    if (bo.getList_data().size() < 10) {
                        mAdapter.loadMoreEnd();
                    }
                    composition_list.addAll(bo.getList_data());
                    // The count is redone after merging because appended items bring their own
                    // select flags. For example, 10 selected items plus 10 new unselected ones
                    // give 10 of 20, so select-all turns off.
                    int select_number=0;
                    for (CompositionBO c : composition_list) {
                        if (c.isSelect()) {
                            select_number++;
                        }
                    }
                    is_selectall = !composition_list.isEmpty() && select_number == composition_list.size();
                    btnAll.setImageResource(is_selectall ? R.drawable.ic_check_c : R.drawable.ic_uncheck_c);
                    printPre.setText("打印预览"+"("+select_number+")");
                    // The empty view is attached only when the list is still empty after this
                    // load.
                    if (composition_list.size() == 0) {
                        View empty = LayoutInflater.from(ExcellentActivity.this).inflate(R.layout.empty_view, null, false);
                        mAdapter.setEmptyView(empty);
                    }
                    mAdapter.notifyDataSetChanged();
                    //处理标签
                    for (int i=0;i<bo.getTop_data().size();i++){
                        // Groups are matched by their name. Each matched list replaces the old one
                        // and gets a 全部 entry at index 0 whose id equals the initial filter id, so
                        // choosing it sends the same value as before any choice. This runs on
                        // every successful page, so the label lists are rebuilt each time.
                        if (bo.getTop_data().get(i).getName().equals("年级")){
                            grade_lables=bo.getTop_data().get(i).getList();
                            LableBO bo1=new LableBO();
                            bo1.setLabel_name("全部");
                            bo1.setId("");
                            grade_lables.add(0,bo1);
                        }else if (bo.getTop_data().get(i).getName().equals("题材")){
                            theme_lables=bo.getTop_data().get(i).getList();
                            LableBO bo2=new LableBO();
                            bo2.setLabel_name("全部");
                            bo2.setId("");
                            theme_lables.add(0,bo2);
                        }else if (bo.getTop_data().get(i).getName().equals("字数")){
                            number_lables=bo.getTop_data().get(i).getList();
                            LableBO bo3=new LableBO();
                            bo3.setLabel_name("全部");
                            bo3.setId("");
                            number_lables.add(0,bo3);
                        }
                    }
                } else {
                    // A failed request also ends load-more, so the list stops asking for further
                    // pages.
                    mAdapter.loadMoreEnd();
                }
            }
        });
    }
}
