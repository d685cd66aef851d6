/*
 * Runs a search screen for compositions. A text box drives paged keyword searches whose results
 * fill a pull-to-refresh list, and a tag area shows hot labels fetched from the server plus a
 * search history kept through SPUtil. Any change to the box text resets the list and starts a
 * fresh page-1 search. Emptying the box brings the tag area back. Label clicks only set the box
 * text, so the same text watcher does their searching. The history list is saved whole after each
 * addition or clearing and is read again on every resume, while searchGeneration lets only the
 * latest page-1 search deliver results.
 */
package com.evredex.fxy.views.chinese;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.evredex.fxy.model.CompositionBO;
import com.evredex.fxy.model.CompositionListBO;
import com.evredex.fxy.model.HotSearchLableBO;
import com.evredex.fxy.tools.TextHighLight;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.RecyclerViewUtil;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchCompositionActivity extends BaseActivity {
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
     * Hot labels from the last successful fetch; hot-label click positions index into this list,
     * so it must stay in step with what hotLabels shows.
     */
    List<HotSearchLableBO> hot_lable = new ArrayList<>();
    /**
     * In-memory copy of the saved history; getHistoryLables replaces its contents from storage,
     * and every addition is followed by saving the whole list.
     */
    List<HotSearchLableBO> history_lable = new ArrayList<>();
    /**
     * Current search text; posted search runnables, load-more and the adapter's highlighting read
     * this field when they run rather than a captured copy.
     */
    private String srarch_key;
    private SearchAdapter mCommonAdapter;

    /**
     * Backing list handed to mCommonAdapter by reference; every change here is followed by
     * notifyDataSetChanged so the list view stays in step.
     */
    private List<CompositionBO> commonGroups = new ArrayList<CompositionBO>();
    RecyclerViewUtil mRecyclerViewUtil;
    /**
     * Page last requested: reset to 1 for each new search or refresh and increased by one for each
     * load-more.
     */
    private int currentPage = 1;
    /**
     * Increased on every page-1 request; a response from an older value is dropped.
     */
    private int searchGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_composition);
        ButterKnife.bind(this);
        // Must come before any request, because the request callbacks use mCommonAdapter and the
        // listeners created in initView.
        initView();
        getHotLables();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading history again here picks up entries saved while another screen was in front,
        // such as after opening a result.
        getHistoryLables();
    }

    public void initView() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also runs for setText calls from label clicks and the delete button, so those
                // actions search or clear through this branch.
                srarch_key = searchEdit.getText().toString();
                if (srarch_key.length() > 0) {
                    tvDelete.setVisibility(View.VISIBLE);
                    mSrCommon.setVisibility(View.VISIBLE);
                    searchTagLy.setVisibility(View.GONE);
                    // The reset and search run on a later main-thread turn; since srarch_key is
                    // read then, a key changed in between (such as a trimmed one) is the one
                    // searched.
                    mSrCommon.post(new Runnable() {
                        @Override

                        public void run() {
                            commonGroups.clear();
                            mCommonAdapter.notifyDataSetChanged();
                            mSrCommon.setRefreshing(true);
                            currentPage = 1;
                            // Every keystroke starts its own page-1 search; the generation check
                            // in getMaterialTag drops the replies of searches overtaken by a newer
                            // one.
                            getMaterialTag(currentPage, srarch_key);
                        }
                    });
                } else {
                    tvDelete.setVisibility(View.GONE);
                    commonGroups.clear();
                    mCommonAdapter.notifyDataSetChanged();
                    mSrCommon.setVisibility(View.GONE);
                    searchTagLy.setVisibility(View.VISIBLE);
                    // With the box empty, results are cleared and the history tags are read again
                    // and shown.
                    getHistoryLables();
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action id reported for the Enter key, so both the keyboard
                // search button and Enter submit.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    // Trimmed, unlike the watcher's copy: typing " poem " saves and searches
                    // "poem".
                    srarch_key = searchEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(srarch_key)) {
                        // Returning false leaves a blank submission unconsumed, and nothing is
                        // saved or searched.
                        return false;
                    }

                    // Duplicate check by exact, case-sensitive name; an existing entry is not
                    // moved, so history keeps first-use order.
                    boolean isNew = true;
                    for (int i = 0; i < history_lable.size(); i++) {
                        if (history_lable.get(i).getName().equals(srarch_key)) {
                            isNew = false;
                        }
                    }
                    if (isNew) {
                        HotSearchLableBO hotSearchLableBO = new HotSearchLableBO();
                        hotSearchLableBO.setName(srarch_key);
                        history_lable.add(hotSearchLableBO);
                        SPUtil.saveObject(Contants.SP_CHINA_COMPOSITION_SEARCH_HISTORY, history_lable);
                    }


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
                    // This posted search raises searchGeneration again, so a reply to the
                    // watcher's search for the same text is ignored and only this one fills the
                    // list.
                    return true;
                }
                return false;


            }
        });
        hotLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // The hot label object itself is added to history, not a copy.
                boolean isNew = true;
                for (int i = 0; i < history_lable.size(); i++) {
                    if (history_lable.get(i).getName().equals(hot_lable.get(position).getName())) {
                        isNew = false;
                    }
                }
                if (isNew) {

                    history_lable.add(hot_lable.get(position));
                    SPUtil.saveObject(Contants.SP_CHINA_COMPOSITION_SEARCH_HISTORY, history_lable);
                }
                // setText fires the text watcher, which runs the actual search; this listener only
                // records history and switches the visible area.
                searchEdit.setText(hot_lable.get(position).getName());
                // Puts the cursor after the inserted label text.
                searchEdit.setSelection(searchEdit.getText().toString().length());
                srarch_key = hot_lable.get(position).getName();
                mSrCommon.setVisibility(View.VISIBLE);
                searchTagLy.setVisibility(View.GONE);
            }
        });
        historyLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // History clicks search through the watcher too but leave the saved history
                // untouched.
                searchEdit.setText(history_lable.get(position).getName());
                searchEdit.setSelection(searchEdit.getText().toString().length());
                srarch_key = history_lable.get(position).getName();
                mSrCommon.setVisibility(View.VISIBLE);
                searchTagLy.setVisibility(View.GONE);
            }
        });
        mCommonAdapter = new SearchAdapter(commonGroups);
        // Opening a result records the current box text, trimmed, in history. It uses the same
        // duplicate check as above but skips null entries.
        mCommonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                searchTagLy.setVisibility(View.GONE);

                srarch_key = searchEdit.getText().toString();
                String key = srarch_key.trim();
                boolean isNew = true;
                for (int i = 0; i < history_lable.size(); i++) {
                    if (history_lable.get(i) != null && history_lable.get(i).getName().equals(key)) {
                        isNew = false;
                    }
                }
                if (isNew) {
                    HotSearchLableBO hotSearchLableBO = new HotSearchLableBO();
                    hotSearchLableBO.setName(key);
                    history_lable.add(hotSearchLableBO);
                    SPUtil.saveObject(Contants.SP_CHINA_COMPOSITION_SEARCH_HISTORY, history_lable);
                }

                // Only an item present in the current list opens ExcellentDetialActivity.
                if (commonGroups.size()>0&&commonGroups.get(position)!=null){
                    Intent intent = new Intent(SearchCompositionActivity.this, ExcellentDetialActivity.class);
                    // The cast needs CompositionBO to be Serializable, or it throws
                    // ClassCastException here.
                    intent.putExtra("detail", (Serializable) commonGroups.get(position));
                    startActivity(intent);
                }
            }
        });
        resultRecycle.setLayoutManager(new LinearLayoutManager(this));
        resultRecycle.setAdapter(mCommonAdapter);
        mRecyclerViewUtil = new RecyclerViewUtil(resultRecycle);
        mRecyclerViewUtil.setRecyclerViewLoadMoreListener(new RecyclerViewUtil.RecyclerViewLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page goes up before the request, and a page above 1 does not raise
                // searchGeneration, so its reply appends to the current results unless a newer
                // search started meanwhile.
                currentPage++;
                getMaterialTag(currentPage, srarch_key);
            }
        });
        mSrCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts the same key again from page 1 and drops the rows already
                // shown.
                commonGroups.clear();
                mCommonAdapter.notifyDataSetChanged();
                currentPage = 1;
                getMaterialTag(currentPage, srarch_key);
            }
        });

    }

    /**
     * 获取热搜标签
     */
    public void getHotLables() {
        HashMap hashMap = new HashMap();
        hashMap.put("type", "4");
        FeioouService.postOkhttp(this, ParamUtil.requestBody(hashMap), ServiceInterface.get_hot_search, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String mesage, String data) {
                if (success) {
                    List<HotSearchLableBO> hotSearchlable = JSON.parseArray(data, HotSearchLableBO.class);
                    // If parsing yields null, the old labels stay as they were.
                    if (hotSearchlable == null) {
                        return;
                    }
                    hot_lable.clear();
                    hot_lable.addAll(hotSearchlable);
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

        // Unchecked cast of whatever was saved under the history key; null means nothing has been
        // saved yet.
        List<HotSearchLableBO> searchHostory = (List<HotSearchLableBO>) SPUtil.readObject(Contants.SP_CHINA_COMPOSITION_SEARCH_HISTORY);
        if (searchHostory == null) {
            searchHostory = new ArrayList<>();
        }

        history_lable.clear();
        history_lable.addAll(searchHostory);
        // The clear button is shown only when there is history to clear.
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

    @OnClick({R.id.btn_cancle, R.id.search_ly, R.id.btn_clear, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                showClearHistoryDialog();
                break;
            case R.id.btn_cancle:
                finish();
                break;
            case R.id.search_ly:
                // Switches back to the tag area but keeps the box text and the loaded results.
                mSrCommon.setVisibility(View.GONE);
                searchTagLy.setVisibility(View.VISIBLE);
                getHistoryLables();
                break;
            case R.id.tv_delete:
                // Emptying the text goes through the watcher, which clears the results and shows
                // the tags.
                searchEdit.setText("");
                break;
        }
    }

    /**
     * 按关键字分页搜索作文
     */
    public void getMaterialTag(int page, String key) {
        HashMap hashMap = new HashMap();
        hashMap.put("page", page + "");
        hashMap.put("search_content", key);
        if (page == 1) {
            // Only page 1 starts a new generation, so load-more pages belong to the search that
            // fetched page 1.
            searchGeneration++;
        }
        final int generation = searchGeneration;
        FeioouService.postOkhttp(this, ParamUtil.requestBody(hashMap), ServiceInterface.get_composition_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String mesage, String data) {
                // Example: typing "a" then "ab" sends generations 1 and 2; if the "a" reply comes
                // last, 1 != 2 and it is dropped without touching the list or spinner.
                if (generation != searchGeneration) {
                    return;
                }
                // The spinner stops on every current response, including failed ones.
                mSrCommon.setRefreshing(false);
                if (success) {
                    CompositionListBO compositionListBO = JSON.parseObject(data, CompositionListBO.class);
                    if (compositionListBO
                            != null && compositionListBO.getList_data() != null) {
                        // Fewer than 10 rows is taken as the last page: 7 rows on page 3 turns
                        // load-more off.
                        if (compositionListBO.getList_data().size() < 10) {

                            mCommonAdapter.loadMoreEnd();
                        }
                        mSrCommon.setVisibility(View.VISIBLE);
                        // Rows are appended, so page 2 follows page 1; only the reset paths clear
                        // the list.
                        commonGroups.addAll(compositionListBO.getList_data());
                        mCommonAdapter.notifyDataSetChanged();
                        // The empty view is set only when the list is still empty after adding
                        // this reply, i.e. page 1 returned no rows.
                        if (commonGroups.size() < 1) {
                            View emptyView = LayoutInflater.from(SearchCompositionActivity.this).inflate(R.layout.empty_view, null, false);
                            mCommonAdapter.setEmptyView(emptyView);
                        }
                    }
                }

            }
        });
    }

    public class SearchAdapter extends BaseQuickAdapter<CompositionBO, BaseViewHolder> {

        public SearchAdapter(@Nullable List<CompositionBO> data) {
            super(R.layout.item_composition, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CompositionBO compositionBO) {
            TextView title_tv = helper.getView(R.id.title);
            TextView auth_tv = helper.getView(R.id.auth);
            TextView content = helper.getView(R.id.content);
            // Highlighting uses srarch_key at bind time, so rows bound after the text changes
            // highlight the new key.
            String[] keys = {srarch_key};
            try {
                // If highlighting throws, the exception is swallowed and the title view is left as
                // it was.
                title_tv.setText(TextHighLight.matcherSearchContent(compositionBO.getTitle(), keys));
            } catch (Exception e) {
            }

            // Author line: grade, type, word count and print count, each with its suffix, in one
            // string.
            auth_tv.setText(compositionBO.getGrade_name() + "   " + compositionBO.getType_name() + "   " + compositionBO.getWord_count() + "字    " + compositionBO.getPrint_count() + "打印");
            // The content is HTML and is shown as rendered markup, not raw tags.
            content.setText(Html.fromHtml(compositionBO.getContent()));
        }
    }

    /**
     * Asks for confirmation before erasing history; choosing cancel does nothing.
     */
    public void showClearHistoryDialog() {
        MaterialDialog isSaveDraftDialog = new MaterialDialog.Builder(this)
                .content(R.string.clear_material_history)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        // Clears memory, the label views and the clear button, then saves the
                        // empty list, so the history stays empty after restarting.
                        history_lable.clear();
                        historyLabels.removeAllViews();
                        btnClear.setVisibility(View.GONE);

                        SPUtil.saveObject(Contants.SP_CHINA_COMPOSITION_SEARCH_HISTORY, history_lable);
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
