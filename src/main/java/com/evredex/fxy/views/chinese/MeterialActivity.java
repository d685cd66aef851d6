/*
 * Shows a paged list of composition material from the server, filtered by a material type, with a
 * multi-select mode that builds a print preview. getList posts a page and a type, then either
 * replaces or extends composition_list. After that it recounts the selection for the counter text
 * and the select-all icon, and rebuilds the type labels from the response's "素材类型" group. The
 * first load, swipe-to-refresh and picking a label all start again at page 1, while reaching the
 * end of the list asks for the next page. In edit mode a tap on an item toggles its selection, and
 * print_pre joins the selected ids and asks the server for a preview URL that opens in
 * WebPreActivity.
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

public class MeterialActivity extends BaseActivity {


    @BindView(R.id.top_ly)
    LinearLayout topLy;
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

    @BindView(R.id.labels)
    LabelsView labels;

    @BindView(R.id.pop_ly)
    LinearLayout popLy;
    /**
     * The adapter holds composition_list itself, so changes to the list show only after
     * notifyDataSetChanged. Its isEdit flag decides whether a tap on an item selects it or opens
     * its details.
     */
    private CompositionMaterialAdapter mAdapter;

    @BindView(R.id.sort_title)
    TextView sortTitle;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.grade_ly)
    LinearLayout gradeLy;


    List<CompositionBO> composition_list = new ArrayList<>();
    RecyclerViewUtil mRecyclerViewUtil;
    /**
     * 1-based page of the latest list request. Load-more increments it before requesting, and
     * refresh and type changes reset it to 1.
     */
    private int currentPage = 1;

    /**
     * Type options for the picker. The list stays empty until the first successful load, then is
     * replaced by the server's list with a leading "全部" entry.
     */
    List<LableBO> sort_lables = new ArrayList<>();

    String now_sort_id = "";
    /**
     * Name of the current type. "全部" is the value that getList turns into an empty type parameter,
     * which means no filter.
     */
    String sort_name="全部";

    @BindView(R.id.bottom_ly)
    RelativeLayout bottomLy;
    @BindView(R.id.btn_all)
    ImageView btnAll;
    @BindView(R.id.print_pre)
    TextView printPre;

    /**
     * True when every loaded item is selected. It sets the btn_all icon and decides which way
     * btn_all toggles.
     */
    boolean is_selectall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_composition_meterial);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("作文素材");
        ivIncludeRight.setImageResource(R.drawable.icon_printe);
        initView();
        sortTitle.setText("类型:全部");
    }

    private void initView() {
        mAdapter = new CompositionMaterialAdapter(composition_list);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter.isEdit) {
                    // The code toggles the item, then rescans the whole list instead of adjusting
                    // a counter, so selectnum and is_all always match the list. For example, with
                    // three items of which two are selected, tapping the third gives selectnum 3
                    // and is_all true, so the icon turns checked and the label reads 打印预览(3).
                    composition_list.get(position).setSelect(!composition_list.get(position).isSelect());
                    int selectnum = 0;
                    boolean is_all = true;
                    for (int i = 0; i < composition_list.size(); i++) {
                        if (!composition_list.get(i).isSelect()) {
                            is_all = false;
                        } else {
                            selectnum++;
                        }
                    }
                    if (is_all) {
                        is_selectall = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    } else {
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                    printPre.setText("打印预览(" + selectnum + ")");
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Outside edit mode, the tapped item goes to the detail screen as the "detail"
                    // extra, with type "meterial" so that screen can tell where it came from.
                    Intent i = new Intent(MeterialActivity.this, ExcellentDetialActivity.class);
                    i.putExtra("detail", composition_list.get(position));
                    i.putExtra("type", "meterial");
                    startActivity(i);
                }
            }
        });

        mRecyclerViewUtil = new RecyclerViewUtil(recycleView);
        mRecyclerViewUtil.setRecyclerViewLoadMoreListener(new RecyclerViewUtil.RecyclerViewLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is advanced before the request is made. getList's failure branch
                // ends load-more instead of retrying.
                currentPage++;
                getList(currentPage, sort_name);
            }
        });
        // A one-column grid lays its items out like a vertical list.
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(mAdapter);
        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getList(currentPage, sort_name);
            }
        });

        // Posting waits until the SwipeRefreshLayout is laid out, so the spinner can be shown for
        // the first load. That load asks for page 1 directly, which matches currentPage's starting
        // value.
        srCommon.post(new Runnable() {
            @Override
            public void run() {
                srCommon.setRefreshing(true);
                getList(1, sort_name);
            }
        });
    }


    /**
     * One handler serves every bound click and picks its case by view id. The bottom select/print
     * bar and the cancel text appear only in edit mode.
     */
    @OnClick({R.id.pop_ly, R.id.iv_include_back, R.id.iv_include_right, R.id.tv_include_right, R.id.grade_ly, R.id.btn_all, R.id.print_pre})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A tap on the picker overlay closes it and turns the arrow back down.
            case R.id.pop_ly:
                ivSort.setImageResource(R.drawable.icon_down_n);
                popLy.setVisibility(View.GONE);
                break;
            case R.id.iv_include_back:
                finish();
                break;
            // Enters edit mode: the print icon is swapped for a cancel text, the bottom bar
            // appears, and the items are redrawn to show their selection state.
            case R.id.iv_include_right:
                tvIncludeRight.setVisibility(View.VISIBLE);
                tvIncludeRight.setText(getString(R.string.cancel));
                ivIncludeRight.setVisibility(View.GONE);
                bottomLy.setVisibility(View.VISIBLE);
                mAdapter.setEdit(true);
                mAdapter.notifyDataSetChanged();

                break;
            // Leaving edit mode keeps each item's select flag, so entering it again shows the
            // earlier selection and the same counter text.
            case R.id.tv_include_right:
                tvIncludeRight.setVisibility(View.GONE);
                ivIncludeRight.setVisibility(View.VISIBLE);
                bottomLy.setVisibility(View.GONE);
                mAdapter.setEdit(false);

                mAdapter.notifyDataSetChanged();
                break;
            case R.id.grade_ly:
                // grade_ly toggles the picker. It opens only when there is more than one label,
                // that is, at least one real type besides the "全部" entry that getList adds.
                if (popLy.isShown()) {
                    ivSort.setImageResource(R.drawable.icon_down_n);
                    popLy.setVisibility(View.GONE);
                    break;
                }
                if (sort_lables != null && sort_lables.size() > 1) {
                    lablePopView(1);
                    ivSort.setImageResource(R.drawable.ic_up_p);
                }
                break;
            // Sets every loaded item to the opposite of the current select-all state, so the
            // counter becomes either 0 or the full list size.
            case R.id.btn_all:
                if (is_selectall) {
                    is_selectall = false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    for (CompositionBO c : composition_list) {
                        c.setSelect(false);
                    }
                    printPre.setText("打印预览(0)");
                } else {
                    is_selectall = true;
                    btnAll.setImageResource(R.drawable.ic_check_c);
                    for (CompositionBO c : composition_list) {
                        c.setSelect(true);
                    }
                    printPre.setText("打印预览(" + composition_list.size() + ")");
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.print_pre:
                // Builds a comma-separated id list in list order, so selected ids 12 and 40 give
                // "12,40". When nothing is selected, print_ids stays null and is passed to
                // getPrintUrl as null.
                String print_ids = null;
                for (int i = 0; i < composition_list.size(); i++) {
                    if (composition_list.get(i).isSelect()) {
                        if (TextUtils.isEmpty(print_ids)) {
                            print_ids = composition_list.get(i).getId();
                        } else {
                            print_ids += "," + composition_list.get(i).getId();
                        }
                    }
                }
                getPrintUrl(print_ids);
                break;
        }
    }

    /**
     * Posts the ids with type "7" to the print-URL endpoint. dismissLoading runs on success and on
     * failure, and only on success is the response opened as the url extra of WebPreActivity.
     */
    public void getPrintUrl(String ids) {
        Log.e("ids", String.valueOf(ids));
        HashMap<String, Object> pa = new HashMap<>();
        pa.put("ids", ids);
        pa.put("type", "7");
        FeioouService.postOkhttp(MeterialActivity.this, ParamUtil.requestBody(pa), ServiceInterface.getPrintH5Url, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean is_succ, String msg, String response) {
                dismissLoading();
                if (is_succ) {
                    Intent i = new Intent(MeterialActivity.this, WebPreActivity.class);
                    i.putExtra("url", response);
                    startActivity(i);
                }
            }
        });
    }

    /**
     * The only caller passes select_type 1, which fills the labels from sort_lables and shows each
     * one by its label_name.
     */
    private void lablePopView(final int select_type){
        popLy.setVisibility(View.VISIBLE);
        if (select_type==1){
            labels.setLabels(sort_lables, new LabelsView.LabelTextProvider<LableBO>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, LableBO data) {
                    return data.getLabel_name();
                }
            });
        }

        // Picking a label stores the type, closes the picker and goes back to page 1 with the
        // spinner showing, so getList clears the list before adding to it.
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                if (select_type==1) {
                    sort_name=sort_lables.get(position).getLabel_name();
                    now_sort_id=sort_lables.get(position).getId();
                }
                sortTitle.setText("类型:"+sort_name);
                ivSort.setImageResource(R.drawable.icon_down_n);
                popLy.setVisibility(View.GONE);
                currentPage=1;
                srCommon.setRefreshing(true);
                getList(currentPage,sort_name);
            }
        });
        // Highlights the label whose name matches sort_name, so the current filter shows as
        // selected when the picker opens again.
        if (select_type==1) {
            for (int i = 0; i < sort_lables.size(); i++) {
                if (sort_lables.get(i).getLabel_name().equals(sort_name)) {
                    labels.setSelects(i);
                }
            }
        }
    }


    private void getList(final int page, String sort_name) {
        HashMap<String, Object> pa = new HashMap<>();
        pa.put("page", page + "");
        Log.e("type",sort_name);
        // "全部" becomes an empty type, meaning all types, and any other name is sent as it is.
        if (sort_name.equals("全部")) {
            pa.put("type", "");
        } else {
            pa.put("type", sort_name);
        }

        FeioouService.postOkhttp(MeterialActivity.this, ParamUtil.requestBody(pa), ServiceInterface.hyget_material_list,
                new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean is_succ, String msg, String response) {
                        // The spinner is stopped before any check, so it stops as well on failure
                        // or when data is missing.
                        srCommon.setRefreshing(false);
                        if (is_succ){
                            CompositionListBO list_bo = JSON.parseObject(response,CompositionListBO.class);
                            // A response with no list or no top_data groups is ignored entirely,
                            // and the list, the counter and the labels stay as they were.
                            if (list_bo == null) {
                                return;
                            }
                            if (list_bo.getList_data() == null) {
                                return;
                            }
                            if (list_bo.getTop_data() == null) {
                                return;
                            }
                            // Fewer than 10 items ends paging, so a page of 7 calls loadMoreEnd. A
                            // page of exactly 10 leaves load-more active, and the next request
                            // decides.
                            if (list_bo.getList_data().size() < 10) {
                                mAdapter.loadMoreEnd();
                            }
                            // Page 1 replaces the list and later pages are added to its end.
                            if (page == 1) {
                                composition_list.clear();
                            }
                            composition_list.addAll(list_bo.getList_data());
                            // The selection is recounted over the merged list so the counter and
                            // the icon match it. is_selectall needs a non-empty list, so an empty
                            // result never shows as checked. For example, 10 selected items plus a
                            // new page of 5 unselected ones give 打印预览(10) with select-all off.
                            int selectnum = 0;
                            for (CompositionBO c : composition_list) {
                                if (c.isSelect()) {
                                    selectnum++;
                                }
                            }
                            is_selectall = !composition_list.isEmpty() && selectnum == composition_list.size();
                            btnAll.setImageResource(is_selectall ? R.drawable.ic_check_c : R.drawable.ic_uncheck_c);
                            printPre.setText("打印预览(" + selectnum + ")");
                            // When the list ends up empty, the adapter is given the empty_view
                            // layout to show in its place.
                            if (composition_list.size() == 0) {
                                mAdapter.setEmptyView(R.layout.empty_view);
                            }
                            mAdapter.notifyDataSetChanged();

                            // Each successful load rebuilds the type options from the group named
                            // "素材类型" and puts "全部" with an empty id in front. If no group has that
                            // name, the previous options remain.
                            for (int i=0;i<list_bo.getTop_data().size();i++){
                                if (list_bo.getTop_data().get(i).getName().equals("素材类型")){
                                    sort_lables = list_bo.getTop_data().get(i).getList();
                                    LableBO all_sort = new LableBO();
                                    all_sort.setLabel_name("全部");
                                    all_sort.setId("");
                                    sort_lables.add(0,all_sort);
                                }
                            }
                        }
                        else{
                            // On failure, load-more is ended so the list stops asking for further
                            // pages.
                            mAdapter.loadMoreEnd();
                        }
                    }
                });
    }

}
