/*
 * Runs a material search screen with two states: a tag panel and a paged result list. The tag
 * panel shows hot labels fetched from the server and history labels kept in SPUtil; the result
 * list sits in a swipe-refresh layout. Pressing search on a typed query, or tapping any label,
 * sets srarch_key, switches to the result list, resets to page 1 and calls getMaterialTag, whose
 * callback fills commonGroups and tells the adapter whether more pages exist. commonGroups,
 * currentPage and srarch_key are shared by every listener, so each new search resets the page and
 * key before requesting. EventBus events then patch items of commonGroups in place and redraw the
 * list.
 */
package com.evredex.fxy.views.material;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.CommentBO;
import com.evredex.fxy.model.HotSearchLableBO;
import com.evredex.fxy.model.MaterialGroup;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchMaterialActivity extends BaseActivity {
    /**
     * Labels from the last successful hot-search response; hot label clicks index into it by
     * position, so it has to match what hotLabels shows.
     */
    List<HotSearchLableBO> hot_lable = new ArrayList<>();
    /**
     * Search history in insertion order, written to SPUtil under SP_MATERIAL_SEARCH_HISTORY on
     * every change and reloaded from there by getHistoryLables.
     */
    List<HotSearchLableBO> history_lable = new ArrayList<>();
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.btn_cancle)
    TextView btnCancle;
    @BindView(R.id.hot_labels)
    LabelsView hotLabels;
    @BindView(R.id.history_labels)
    LabelsView historyLabels;
    @BindView(R.id.search_tag_ly)
    LinearLayout searchTagLy;
    @BindView(R.id.result_recycle)
    RecyclerView resultRecycle;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout mSrCommon;
    @BindView(R.id.search_ly)
    RelativeLayout searchLy;
    @BindView(R.id.btn_clear)
    ImageView btnClear;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_delete)
    ImageView tvDelete;
    /**
     * Current query; load-more and pull-to-refresh read it so they fetch further pages of the same
     * search.
     */
    private String srarch_key;
    /**
     * Backing list of the result adapter; emptied by a new search or by a page-1 response, and
     * appended to by later pages.
     */
    private List<MaterialGroup> commonGroups = new ArrayList<>();
    private MaterialGroupAdapter mCommonAdapter;
    /**
     * Page to request, 1-based; load-more increments it before requesting.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_material);
        ButterKnife.bind(this);
        initView();
        getHotLables();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // History is re-read from SPUtil each time the screen returns to the foreground, while hot
        // labels are fetched only once per creation.
        getHistoryLables();
    }

    /**
     * 初始化页面
     */
    public void initView() {


        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action id reported for the Enter key, so both the soft-keyboard
                // search action and Enter start a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {

                    srarch_key = searchEdit.getText().toString().trim();
                    // Returning false for a blank query leaves the event unconsumed and keeps the
                    // tag panel showing.
                    if (TextUtils.isEmpty(srarch_key))
                        return false;
                    // The query joins history only when no stored entry has the same name; e.g.
                    // searching "cat" twice leaves a single "cat" entry. New entries are appended,
                    // so the newest is last.
                    boolean isUpdate = true;
                    for (int i = 0; i < history_lable.size(); i++) {
                        if (history_lable.get(i).getName().equals(srarch_key))
                            isUpdate = false;

                    }
                    if (isUpdate) {
                        HotSearchLableBO searchLableBO = new HotSearchLableBO();
                        searchLableBO.setName(srarch_key);
                        history_lable.add(searchLableBO);
                        SPUtil.saveObject(Contants.SP_MATERIAL_SEARCH_HISTORY, history_lable);
                    }
                    mSrCommon.setVisibility(View.VISIBLE);
                    searchTagLy.setVisibility(View.GONE);
                    // Clearing the list and resetting the page before the request keeps results of
                    // the previous query out of the new ones; setRefreshing shows the spinner
                    // until the callback turns it off.
                    commonGroups.clear();
                    currentPage = 1;
                    mSrCommon.setRefreshing(true);
                    getMaterialTag(currentPage, srarch_key);
                    return true;
                }
                return false;
            }
        });
/**
 * 热门标签的点击事件
 */
        hotLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                boolean isUpdate = true;
                for (int i = 0; i < history_lable.size(); i++) {
                    // Same duplicate rule as typed searches, compared by name; when new, the hot
                    // label object itself is stored in history.
                    if (history_lable.get(i).getName().equals(hot_lable.get(position).getName()))
                        isUpdate = false;

                }
                if (isUpdate) {
                    history_lable.add(hot_lable.get(position));
                    SPUtil.saveObject(Contants.SP_MATERIAL_SEARCH_HISTORY, history_lable);
                }
                searchEdit.setText(hot_lable.get(position).getName());
                // Putting the cursor after the filled-in text lets the user keep typing from the
                // end of the label.
                searchEdit.setSelection(searchEdit.getText().toString().length());
                srarch_key = hot_lable.get(position).getName();
                mSrCommon.setVisibility(View.VISIBLE);
                searchTagLy.setVisibility(View.GONE);
                commonGroups.clear();
                currentPage = 1;
                mSrCommon.setRefreshing(true);
                getMaterialTag(currentPage, srarch_key);
            }
        });
        /**
         * 历史标签点击事件
         */
        historyLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // History taps search directly without touching the history list, so its stored
                // order stays unchanged.
                searchEdit.setText(history_lable.get(position).getName());
                searchEdit.setSelection(searchEdit.getText().toString().length());
                srarch_key = history_lable.get(position).getName();
                mSrCommon.setVisibility(View.VISIBLE);
                searchTagLy.setVisibility(View.GONE);
                commonGroups.clear();
                currentPage = 1;
                mSrCommon.setRefreshing(true);
                getMaterialTag(currentPage, srarch_key);

            }
        });

        // The adapter shares commonGroups by reference, so changes to that list appear after
        // notifyDataSetChanged.
        mCommonAdapter = new MaterialGroupAdapter(this, commonGroups, srarch_key);
        mCommonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchMaterialActivity.this, MaterialDetailActivity.class);
                // Passes the tapped MaterialGroup as a Serializable extra under "info" to
                // MaterialDetailActivity.
                intent.putExtra("info", (Serializable) commonGroups.get(position));
                startActivity(intent);
            }
        });
        resultRecycle.setLayoutManager(new LinearLayoutManager(SearchMaterialActivity.this));
        resultRecycle.setAdapter(mCommonAdapter);
        mCommonAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; the size of the response then decides
                // whether load-more stays enabled.
                currentPage++;
                getMaterialTag(currentPage, srarch_key);
            }
        }, resultRecycle);
        mSrCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only the page is reset here; old items stay on screen until the page-1 response
                // clears commonGroups.
                currentPage = 1;
                getMaterialTag(currentPage, srarch_key);
            }
        });
    }

    /**
     * 获取热门标签
     */
    public void getHotLables() {
        HashMap<String, Object> hotlableMap = new HashMap<>();
        hotlableMap.put("type", "1");
        FeioouService.postOkhttp(this, ParamUtil.requestBody(hotlableMap), ServiceInterface.get_hot_search, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String body) {
                if (success) {
                    List<HotSearchLableBO> temphotLable = JSON.parseArray(body, HotSearchLableBO.class);
                    // A body that does not parse into a label list leaves the current hot labels
                    // unchanged, and a failed request is ignored entirely.
                    if (temphotLable == null) return;
                    hot_lable.clear();
                    hot_lable.addAll(temphotLable);
                    hotLabels.setLabels(hot_lable, new LabelsView.LabelTextProvider<HotSearchLableBO>() {
                        @Override
                        public CharSequence getLabelText(TextView label, int position, HotSearchLableBO data) {
                            return data.getName();
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取历史标签
     */
    public void getHistoryLables() {
        List tempHistoryLables = (List) SPUtil.readObject(Contants.SP_MATERIAL_SEARCH_HISTORY);
        // Nothing stored yields an empty list, which hides the clear button below.
        if (tempHistoryLables == null) tempHistoryLables = new ArrayList();
        history_lable.clear();
        history_lable.addAll(tempHistoryLables);
        // The clear button is shown only while there is history to clear.
        if (history_lable.size() > 0) {
            btnClear.setVisibility(View.VISIBLE);
        } else {
            btnClear.setVisibility(View.GONE);
        }
        historyLabels.setLabels(history_lable, new LabelsView.LabelTextProvider<HotSearchLableBO>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, HotSearchLableBO data) {
                return data.getName();
            }
        });


    }

    /**
     * 获取素材列表
     */
    public void getMaterialTag(final int page, String search) {


        HashMap<String, Object> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("search", search);
        map.put("type", "1");
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_material_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String body) {
                // The spinner is stopped first, whatever the outcome, since both a new search and
                // pull-to-refresh turn it on.
                mSrCommon.setRefreshing(false);
                if (success) {
                    List<MaterialGroup> materialGroups = JSON.parseArray(body, MaterialGroup.class);
                    // An empty or unparseable page ends paging and installs the empty view; on
                    // page 1 the list is also emptied so the empty view replaces old results.
                    if (materialGroups == null || materialGroups.size() < 1) {
                        if (page == 1)
                            commonGroups.clear();
                        mCommonAdapter.loadMoreEnd();
                        View emptyView = LayoutInflater.from(SearchMaterialActivity.this).inflate(R.layout.empty_view, null, false);
                        mCommonAdapter.setEmptyView(emptyView);
                        mCommonAdapter.notifyDataSetChanged();
                        return;
                    }


                    if (page == 1)
                        commonGroups.clear();

                    // A page with fewer than 10 items is treated as the last: e.g. 7 items calls
                    // loadMoreEnd, while 10 calls loadMoreComplete so the next scroll to the
                    // bottom requests page + 1.
                    if (materialGroups.size() < 10) {
                        mCommonAdapter.loadMoreEnd();
                    } else {
                        mCommonAdapter.loadMoreComplete();
                    }
                    commonGroups.addAll(materialGroups);
                } else {
                    // A failed request also ends load-more, so scrolling does not retry until a
                    // new search or a refresh.
                    mCommonAdapter.loadMoreEnd();
                }

                mCommonAdapter.notifyDataSetChanged();
            }
        });
    }


    @OnClick({R.id.btn_cancle, R.id.search_ly, R.id.btn_clear, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                finish();
                break;
            case R.id.btn_clear:

                showClearHistoryDialog();
                break;

            case R.id.tv_delete:
                // Only empties the input; the shown results and srarch_key stay as they are.
                searchEdit.setText("");
                break;
            case R.id.search_ly:
                // Tapping the search bar returns to the tag panel and re-reads history so the
                // entry added by the last search appears.
                mSrCommon.setVisibility(View.GONE);
                searchTagLy.setVisibility(View.VISIBLE);
                getHistoryLables();
                break;
        }
    }

    /**
     * Receives item updates on the main thread; position indexes into commonGroups, and data holds
     * a count delta, a member id or a comment depending on the event id. The range check runs for
     * every id, including the member-id ones that do not use position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {

        // 位置超出列表范围的事件直接忽略
        if (commonGroups.size() < eventBusEntity.getPosition() + 1) return;

        switch (eventBusEntity.getId()) {
            case "MATERIAL_SC":
                // Counts are stored as strings, so each case parses, applies the delta and writes
                // back; e.g. collection_f "12" with data 1 becomes "13" and is_collect becomes
                // "1".
                int arg = (int) eventBusEntity.getData();
                int postion = eventBusEntity.getPosition();
                commonGroups.get(postion).setIs_collect("1");
                commonGroups.get(postion).setCollection_f((Integer.valueOf(commonGroups.get(postion).getCollection_f()) + arg) + "");

                break;
            case "MATERIAL_UNSC":
                // The undo case subtracts the same delta, so "13" with data 1 returns to "12" and
                // is_collect becomes "0".
                int arg1 = (int) eventBusEntity.getData();
                int postion1 = eventBusEntity.getPosition();
                commonGroups.get(postion1).setIs_collect("0");
                commonGroups.get(postion1).setCollection_f((Integer.valueOf(commonGroups.get(postion1).getCollection_f()) - arg1) + "");
                break;
            case "MATERIAL_ZAN":
                int arg2 = (int) eventBusEntity.getData();

                int postion2 = eventBusEntity.getPosition();
                commonGroups.get(postion2).setIs_dz("1");
                commonGroups.get(postion2).setDz_f((Integer.valueOf(commonGroups.get(postion2).getDz_f()) + arg2) + "");
                break;
            case "MATERIAL_UNZAN":
                int arg3 = (int) eventBusEntity.getData();
                int postion3 = eventBusEntity.getPosition();

                commonGroups.get(postion3).setIs_dz("0");
                commonGroups.get(postion3).setDz_f((Integer.valueOf(commonGroups.get(postion3).getDz_f()) - arg3) + "");
                break;
            case "MATERIAL_ATTR":
                // Follow and unfollow set is_concern and also shift collection_f by the delta.
                int arg4 = (int) eventBusEntity.getData();
                int postion4 = eventBusEntity.getPosition();
                commonGroups.get(postion4).setIs_concern("1");//关注
                commonGroups.get(postion4).setCollection_f((Integer.valueOf(commonGroups.get(postion4).getCollection_f()) + arg4) + "");
                break;
            case "MATERIAL_UNATTR":
                int arg5 = (int) eventBusEntity.getData();
                int postion5 = eventBusEntity.getPosition();
                commonGroups.get(postion5).setIs_concern("0");//取消关注
                commonGroups.get(postion5).setCollection_f((Integer.valueOf(commonGroups.get(postion5).getCollection_f()) - arg5) + "");
                break;
            case "ADD_FANS":
                // Follow state is applied to every item by the same member, not only the item at
                // position.
                String followedMemberId = (String) eventBusEntity.getData();
                if (TextUtils.isEmpty(followedMemberId)) return;
                for (int i = 0; i < commonGroups.size(); i++) {

                    if (followedMemberId.equals(commonGroups.get(i).getMember_id())) {
                        commonGroups.get(i).setIs_concern("1");
                    }
                }
                break;
            case "REDUSE_FANS":
                String unfollowedMemberId = (String) eventBusEntity.getData();
                if (TextUtils.isEmpty(unfollowedMemberId)) return;
                for (int i = 0; i < commonGroups.size(); i++) {

                    if (unfollowedMemberId.equals(commonGroups.get(i).getMember_id())) {
                        commonGroups.get(i).setIs_concern("0");
                    }
                }
                break;
            case "MATERIAL_COMMENT":

                CommentBO commentBO = (CommentBO) eventBusEntity.getData();
                int postion6 = eventBusEntity.getPosition();
                // A non-null comment raises comment_count by one and is appended to child_comment
                // only while it has fewer than 2 entries; e.g. with 1 entry it grows to 2, with 2
                // entries only the count changes.
                if (commentBO != null) {
                    commonGroups.get(postion6).setComment_count((Integer.valueOf(commonGroups.get(postion6).getComment_count()) + 1) + "");
                    if (commonGroups.get(postion6).getChild_comment().size() < 2)
                        commonGroups.get(postion6).getChild_comment().add(commentBO);

                }
                break;
            case "MATERIAL_DEDTIAL_NOCLASS":
                int postion7 = eventBusEntity.getPosition();
                Log.e("postion", postion7 + "");
                // Besides the item, the position is passed so the detail screen can refer back to
                // the list entry it came from.
                Intent intent = new Intent(this, MaterialDetailActivity.class);
                intent.putExtra("info", commonGroups.get(postion7));
                intent.putExtra("position", postion7);

                startActivity(intent);

                break;
        }

        // One redraw after any case shows the changed items.
        mCommonAdapter.notifyDataSetChanged();

    }

    /**
     * 显示清空搜索历史弹出框
     */
    public void showClearHistoryDialog() {
        // Confirm empties history both in memory and in SPUtil, removes the label views and hides
        // the clear button; cancel does nothing.
        new MaterialDialog.Builder(this)
                .content(R.string.clear_material_history)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        history_lable.clear();
                        historyLabels.removeAllViews();
                        btnClear.setVisibility(View.GONE);
                        SPUtil.saveObject(Contants.SP_MATERIAL_SEARCH_HISTORY, history_lable);
                    }

                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }


}
