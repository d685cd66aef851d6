/*
 * Runs a search screen that shows hot labels fetched from the server and history labels read from
 * shared preferences until a key is entered. Typing, or tapping a label, hides those tags and
 * loads page 1 of results for the key into a pull-to-refresh list. Each search goes through
 * getMaterialTag, which posts the page and key and tags page-1 requests with a sequence number so
 * that answers to older searches are dropped. Results are replaced or appended in commonGroups,
 * which SearchAdapter shows. Tapping a result stores its value in the history if it is new and
 * opens a detail screen chosen by its type. srarch_key, currentPage and searchSeq are shared by
 * the text watcher, the label listeners, load-more, refresh and the adapter.
 */
package com.evredex.fxy.views.chinese;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.ChinaSearchBO;
import com.evredex.fxy.model.HotSearchLableBO;
import com.evredex.fxy.model.PoetyBO;
import com.evredex.fxy.tools.TextHighLight;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.RecyclerViewUtil;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseActivity {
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
    @BindView(R.id.tv_delete)
    ImageView tvDelete;

    /**
     * Positions in the hot label view index into this list, because the labels are built from it
     * in the same order.
     */
    List<HotSearchLableBO> hot_lable = new ArrayList<>();
    /**
     * In-memory copy of the history stored under SP_CHINA_SEARCH_HISTORY. It is reloaded on each
     * resume and saved whole whenever an entry is added or the history is cleared.
     */
    List<HotSearchLableBO> history_lable = new ArrayList<>();

    /**
     * Last searched key. Load-more and refresh reuse it, and the adapter highlights it when a row
     * is bound.
     */
    private String srarch_key;
    private List<ChinaSearchBO> commonGroups = new ArrayList<>();
    /**
     * Counts page-1 requests. getMaterialTag ignores any response whose captured value no longer
     * matches it.
     */
    private int searchSeq;
    /**
     * Page last requested. Load-more increments it, and every new search or refresh resets it to
     * 1.
     */
    private int currentPage = 1;
    private SearchAdapter mCommonAdapter;// 综合共用对象
    RecyclerViewUtil mRecyclerViewUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView and come before initView, which registers listeners
        // on the bound views.
        setContentView(R.layout.activity_search_china);
        ButterKnife.bind(this);
        initView();
        // Hot labels load once per creation. History reloads on every resume, so entries added
        // before opening a detail screen show on return.
        getHotLables();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getHistoryLables();
    }

    /**
     * Wires the text box, both label views, the result adapter, load-more and pull-to-refresh. All
     * of them start searches through getMaterialTag.
     */
    public void initView() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps at most 8 characters. For example, typing a ninth letter into "abcdefgh"
                // gives "abcdefghi", which is cut back to "abcdefgh" with the cursor at the end.
                // setText runs this watcher again, and that nested call sees only 8 characters.
                if (searchEdit.getText().toString().length() >= 9) {
                    toast("最多支持8个字符");
                    searchEdit.setText(searchEdit.getText().toString().substring(0, 8));
                    searchEdit.setSelection(searchEdit.getText().length());
                }
                srarch_key = searchEdit.getText().toString();
                if (srarch_key.length() > 0) {
                    tvDelete.setVisibility(View.VISIBLE);
                    mSrCommon.setVisibility(View.VISIBLE);
                    searchTagLy.setVisibility(View.GONE);
                    // The reset and request are queued on the view's message queue, so they run
                    // after this callback returns. Clearing the list first means old results are
                    // not shown under the spinner.
                    mSrCommon.post(new Runnable() {
                        @Override
                        public void run() {
                            commonGroups.clear();
                            mCommonAdapter.notifyDataSetChanged();
                            mSrCommon.setRefreshing(true);
                            currentPage = 1;
                            getMaterialTag(currentPage, srarch_key);
                        }
                    });
                } else {
                    tvDelete.setVisibility(View.GONE);
                    commonGroups.clear();
                    mCommonAdapter.notifyDataSetChanged();
                    mSrCommon.setVisibility(View.GONE);
                    searchTagLy.setVisibility(View.VISIBLE);
                    getHistoryLables();
                }
            }
        });

        hotLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // setText also triggers the text watcher with the same name. The sequence check in
                // getMaterialTag keeps only the newest page-1 response.
                searchEdit.setText(hot_lable.get(position).getName());
                searchEdit.setSelection(searchEdit.getText().toString().length());

                srarch_key = hot_lable.get(position).getName();
                mSrCommon.setVisibility(View.VISIBLE);
                searchTagLy.setVisibility(View.GONE);
                mSrCommon.post(new Runnable() {
                    @Override
                    public void run() {
                        commonGroups.clear();
                        mCommonAdapter.notifyDataSetChanged();
                        mSrCommon.setRefreshing(true);
                        currentPage = 1;
                        getMaterialTag(currentPage, srarch_key);
                    }
                });
            }
        });

        historyLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Same flow as a hot label, but indexed into history_lable.
                searchEdit.setText(history_lable.get(position).getName());
                searchEdit.setSelection(searchEdit.getText().toString().length());

                srarch_key = history_lable.get(position).getName();
                mSrCommon.setVisibility(View.VISIBLE);
                searchTagLy.setVisibility(View.GONE);
                mSrCommon.post(new Runnable() {
                    @Override
                    public void run() {
                        commonGroups.clear();
                        mCommonAdapter.notifyDataSetChanged();
                        mSrCommon.setRefreshing(true);
                        currentPage = 1;
                        getMaterialTag(currentPage, srarch_key);
                    }
                });
            }
        });

        // The adapter is given commonGroups. Later code changes that list directly and then
        // notifies the adapter.
        mCommonAdapter = new SearchAdapter(commonGroups);
        mCommonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Before navigating, the tapped row's value is added to the history unless an
                // entry with that name already exists. New entries go at the end, and the whole
                // list is saved.
                if (commonGroups.get(position) != null) {
                    boolean isSave = true;
                    for (int i = 0; i < history_lable.size(); i++) {
                        if (history_lable.get(i) != null && history_lable.get(i).getName().equals(commonGroups.get(position).getValue())) {
                            isSave = false;
                        }
                    }
                    if (isSave) {
                        HotSearchLableBO bo = new HotSearchLableBO();
                        bo.setName(commonGroups.get(position).getValue());
                        bo.setType(commonGroups.get(position).getType());
                        history_lable.add(bo);
                        SPUtil.saveObject(Contants.SP_CHINA_SEARCH_HISTORY, history_lable);
                    }
                    // Types "1", "2" and "3" all open SearchDetailActivity with the row's value.
                    // Type "4" copies the row's object_data into a PoetyBO and opens
                    // PoeticDetailActivity. Any other type only updates the history.
                    if (commonGroups.get(position).getType().equals("1")) {
                        jumpToOtherActivity(new Intent(SearchActivity.this, SearchDetailActivity.class).putExtra("value", commonGroups.get(position).getValue()), false);
                    } else if (commonGroups.get(position).getType().equals("2")) {
                        jumpToOtherActivity(new Intent(SearchActivity.this, SearchDetailActivity.class).putExtra("value", commonGroups.get(position).getValue()), false);
                    } else if (commonGroups.get(position).getType().equals("3")) {
                        jumpToOtherActivity(new Intent(SearchActivity.this, SearchDetailActivity.class).putExtra("value", commonGroups.get(position).getValue()), false);
                    } else if (commonGroups.get(position).getType().equals("4")) {
                        PoetyBO bo = new PoetyBO();
                        bo.setId(commonGroups.get(position).getObject_data().getId());
                        bo.setTitle(commonGroups.get(position).getObject_data().getTitle());
                        bo.setAuth(commonGroups.get(position).getObject_data().getAuth());
                        bo.setContent(commonGroups.get(position).getObject_data().getContent());
                        bo.setTranslation(commonGroups.get(position).getObject_data().getTranslation());
                        Intent intent = new Intent(SearchActivity.this, PoeticDetailActivity.class);
                        intent.putExtra("detail", bo);
                        startActivity(intent);
                    }
                }
            }
        });
        resultRecycle.setLayoutManager(new LinearLayoutManager(this));
        resultRecycle.setAdapter(mCommonAdapter);
        mRecyclerViewUtil = new RecyclerViewUtil(resultRecycle);
        // Load more asks for the next page of the current key.
        mRecyclerViewUtil.setRecyclerViewLoadMoreListener(new RecyclerViewUtil.RecyclerViewLoadMoreListener() {
            @Override
            public void onLoadMore() {
                currentPage++;
                getMaterialTag(currentPage, srarch_key);
            }
        });
        // Pull to refresh asks for page 1 of the current key again. A successful response replaces
        // the list anyway.
        mSrCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getMaterialTag(currentPage, srarch_key);
            }
        });
    }

    /**
     * Binds one result row. The title is the row's value with the current key highlighted, the
     * label is its name, and the content line is shown only for type "4".
     */
    public class SearchAdapter extends BaseQuickAdapter<ChinaSearchBO, BaseViewHolder> {
        public SearchAdapter(@Nullable List<ChinaSearchBO> data) {
            super(R.layout.item_china_search, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChinaSearchBO item) {
            LinearLayout ly_content = helper.getView(R.id.ly_content);
            TextView title = helper.getView(R.id.title);
            TextView lable = helper.getView(R.id.lable);
            TextView content = helper.getView(R.id.content);
            // Reads srarch_key when the row is bound, not the key the row was fetched with.
            String[] searchWords = new String[]{srarch_key};
            title.setText(TextHighLight.matcherSearchContent(item.getValue(), searchWords));
            lable.setText(item.getName());
            if (item.getType().equals("4")) {
                content.setVisibility(View.VISIBLE);
                content.setText(item.getObject_data().getContent());
            } else {
                content.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Posts type "2" to the hot-search endpoint. A failed call or a null parse leaves the current
     * hot labels as they are.
     */
    public void getHotLables() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "2");

        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_hot_search, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean successful, String msg, String response) {
                if (successful) {
                    List<HotSearchLableBO> bo = JSON.parseArray(response, HotSearchLableBO.class);
                    if (bo == null) {
                        return;
                    }
                    // The list is refilled in place before setLabels, so label positions match
                    // hot_lable indexes in the click listener.
                    hot_lable.clear();
                    hot_lable.addAll(bo);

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
     * Replaces history_lable with the stored list, or with an empty list when nothing is stored.
     * It then rebuilds the history labels and shows the clear button only when at least one entry
     * exists.
     */
    public void getHistoryLables() {
        List<HotSearchLableBO> bo = (List<HotSearchLableBO>) SPUtil.readObject(Contants.SP_CHINA_SEARCH_HISTORY);
        if (bo == null) {
            bo = new ArrayList<>();
        }
        history_lable.clear();
        history_lable.addAll(bo);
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
     * A response to a search older than the latest page-1 request is dropped. The spinner then
     * stops first, whatever the outcome. A null or empty result shows the empty
     * view and leaves commonGroups untouched; the search paths clear it before calling. A
     * successful page 1 replaces the list, and later pages are appended to it.
     */
    public void getMaterialTag(final int page, String key) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page + "");
        map.put("search_content", key);
        // Page 1 takes a new number, and later pages reuse the current one. For example, a search
        // for "a" gets 1 and a search for "ab" gets 2, so a late answer to "a" (1 != 2) is
        // ignored. A page-2 request made after that also carries 2 and is kept until the next
        // page-1 request.
        final int seq = page == 1 ? ++searchSeq : searchSeq;
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.comprehensive_seach, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean successful, String msg, String response) {
                if (seq != searchSeq) {
                    return;
                }
                mSrCommon.setRefreshing(false);
                if (successful) {
                    List<ChinaSearchBO> bo = JSON.parseArray(response, ChinaSearchBO.class);
                    if (bo == null || bo.size() < 1) {
                        mCommonAdapter.setEmptyView(R.layout.empty_view);
                        mCommonAdapter.notifyDataSetChanged();
                        return;
                    }
                    // Pull-to-refresh does not clear the list beforehand, so page 1 clears it here
                    // before adding rows.
                    if (page == 1) {
                        commonGroups.clear();
                    }
                    commonGroups.addAll(bo);
                    // A page of fewer than 10 rows ends load-more. For example, 7 rows turns it off,
                    // while exactly 10 leaves it on.
                    if (bo.size() < 10) {
                        mCommonAdapter.loadMoreEnd();
                    }
                } else {
                    // A failed request also stops load-more for this result set.
                    mCommonAdapter.loadMoreEnd();
                }
                mCommonAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Handles the four clickable views bound in SearchActivity_ViewBinding.
     */
    @OnClick({R.id.btn_cancle, R.id.search_ly, R.id.btn_clear, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                finish();
                break;
            case R.id.search_ly:
                // Shows the tag area again while keeping the typed text and loaded results.
                mSrCommon.setVisibility(View.GONE);
                searchTagLy.setVisibility(View.VISIBLE);
                getHistoryLables();
                break;
            case R.id.btn_clear:// 清空搜索记录
                showClearHistoryDialog();
                break;
            case R.id.tv_delete:// 清空搜索框
                // Clearing the text runs the watcher's empty branch, which clears the results and
                // shows the tags.
                searchEdit.setText("");
                break;
        }
    }

    /**
     * Asks before erasing history. Confirming empties the list, removes the label views, saves the
     * empty list and hides the clear button. Cancel does nothing.
     */
    public void showClearHistoryDialog() {
        new MaterialDialog.Builder(this)
                .content(R.string.clear_material_history)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        history_lable.clear();
                        historyLabels.removeAllViews();
                        SPUtil.saveObject(Contants.SP_CHINA_SEARCH_HISTORY, history_lable);
                        btnClear.setVisibility(View.GONE);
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
