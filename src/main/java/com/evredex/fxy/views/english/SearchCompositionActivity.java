/*
 * Runs a search screen for English compositions. Typing in the search box, pressing the keyboard
 * search or enter key, or tapping a hot or history label sets srarch_key and requests page 1 from
 * the server. The result list grows one page at a time through load-more and starts over on
 * pull-to-refresh. Hot labels are fetched from the server once per creation, while history is a
 * persisted HotSearchLableBO list that is reread on every resume and saved whenever a term is
 * added or cleared. initView must run before any text change, because the text watcher uses
 * mCommonAdapter.
 */
package com.evredex.fxy.views.english;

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
import com.evredex.fxy.views.chinese.ExcellentDetialActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Switches between the tag panel (searchTagLy) and the result list (mSrCommon): each search path
 * shows the list and hides the panel, and emptying the text or tapping search_ly does the reverse.
 */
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
     * Reports scrolling to the end of resultRecycle as a load-more request.
     */
    RecyclerViewUtil mRecyclerViewUtil;
    /**
     * Server-supplied hot terms; label positions from hotLabels index directly into this list.
     */
    List<HotSearchLableBO> hot_lable = new ArrayList<>();
    /**
     * The same list instance is kept for the activity's life; getHistoryLables replaces its
     * contents in place, so listeners and persisted writes all share it.
     */
    List<HotSearchLableBO> history_lable = new ArrayList<>();

    private List<CompositionBO> commonGroups = new ArrayList<>();
    private SearchAdapter mCommonAdapter;
    /**
     * One-based page of the latest request: reset to 1 by a new search or refresh, incremented by
     * load-more.
     */
    private int currentPage = 1;
    /**
     * Increased on every page-1 request; a response from an older value is dropped.
     */
    private int searchGeneration = 0;
    /**
     * Current search term, also read by SearchAdapter when binding rows, so rebinding highlights
     * whatever term is current.
     */
    private String srarch_key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_englishcomposition);
        ButterKnife.bind(this);
        initView();
        getHotLables();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is reloaded here rather than in onCreate so entries saved while another screen
        // was on top appear on return.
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
                // Taken untrimmed, so leading or trailing spaces are sent in the request and used
                // for highlighting.
                srarch_key = searchEdit.getText().toString();
                if (srarch_key.length() > 0) {
                    tvDelete.setVisibility(View.VISIBLE);
                    mSrCommon.setVisibility(View.VISIBLE);
                    searchTagLy.setVisibility(View.GONE);
                    // Every keystroke queues its own page-1 request; for example, typing "a" then
                    // "ab" issues generations 1 and 2, and the late "a" response is dropped in
                    // getMaterialTag because 1 is not 2.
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
                    // Empty text, including after tv_delete clears it, wipes the results and
                    // returns to the tag panel with freshly read history.
                    tvDelete.setVisibility(View.GONE);
                    commonGroups.clear();
                    mCommonAdapter.notifyDataSetChanged();
                    mSrCommon.setVisibility(View.GONE);
                    searchTagLy.setVisibility(View.VISIBLE);
                    getHistoryLables();
                }

            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Triggered by the keyboard's search action or by the enter key
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    // Trimmed here, unlike in the text watcher, so the history entry has no
                    // surrounding spaces.
                    srarch_key = searchEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(srarch_key)) {
                        // Returning false leaves a blank submission unconsumed, so no history
                        // entry or request is made.
                        return false;
                    }

                    // hasLable stays true only when no history name equals the term exactly;
                    // equals is case-sensitive, so "Dog" and "dog" are stored as two entries.
                    boolean hasLable = true;
                    for (int i = 0; i < history_lable.size(); i++) {
                        if (history_lable.get(i).getName().equals(srarch_key)) {
                            hasLable = false;
                        }
                    }

                    if (hasLable) {
                        HotSearchLableBO bo = new HotSearchLableBO();
                        bo.setName(srarch_key);
                        history_lable.add(bo);
                        SPUtil.saveObject(Contants.SP_ENGLISH_COMPOSITION_SEARCH_HISTORY, history_lable);
                    }

                    mSrCommon.setVisibility(View.VISIBLE);
                    searchTagLy.setVisibility(View.GONE);
                    // The watcher has already requested this text; this second page-1 request
                    // bumps the generation, so only its response is shown.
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
                    // Consumes the action so the editor does not handle it further.
                    return true;
                }
                return false;
            }
        });


        hotLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                boolean hasLable = true;
                for (int i = 0; i < history_lable.size(); i++) {
                    // Compares by name and, if the name is new, stores the hot label object itself
                    // in history.
                    if (history_lable.get(i).getName().equals(hot_lable.get(position).getName())) {
                        hasLable = false;
                    }
                }
                if (hasLable) {
                    history_lable.add(hot_lable.get(position));
                    SPUtil.saveObject(Contants.SP_ENGLISH_COMPOSITION_SEARCH_HISTORY, history_lable);
                }

                // setText fires the text watcher, which runs the actual page-1 search; this
                // handler only records history and switches panels, and the cursor is moved to the
                // end.
                searchEdit.setText(hot_lable.get(position).getName());
                searchEdit.setSelection(searchEdit.getText().toString().length());
                srarch_key = (hot_lable.get(position).getName());
                mSrCommon.setVisibility(View.VISIBLE);
                searchTagLy.setVisibility(View.GONE);
            }
        });

        historyLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Nothing is written to history here because the entry already exists; setText
                // again triggers the search through the watcher.
                searchEdit.setText(history_lable.get(position).getName());
                searchEdit.setSelection(searchEdit.getText().toString().length());
                srarch_key = (history_lable.get(position).getName());
                mSrCommon.setVisibility(View.VISIBLE);
                searchTagLy.setVisibility(View.GONE);
            }
        });

        mCommonAdapter = new SearchAdapter(commonGroups);
        mCommonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                searchTagLy.setVisibility(View.GONE);
                // Opening a result also records the current term (trimmed) in history with the
                // same duplicate check.
                String key = srarch_key.trim();
                boolean hasLable = true;
                for (int i = 0; i < history_lable.size(); i++) {
                    if (history_lable.get(i).getName().equals(key)) {
                        hasLable = false;
                    }
                }
                if (hasLable) {
                    HotSearchLableBO bo = new HotSearchLableBO();
                    bo.setName(key);
                    history_lable.add(bo);
                    SPUtil.saveObject(Contants.SP_ENGLISH_COMPOSITION_SEARCH_HISTORY, history_lable);
                }
                Intent intent = new Intent(SearchCompositionActivity.this, ExcellentDetialActivity.class);
                // The cast requires CompositionBO to be Serializable at runtime; the detail screen
                // also receives the fixed type "english".
                intent.putExtra("detail", (Serializable) commonGroups.get(position));
                intent.putExtra("type", "english");
                startActivity(intent);
            }
        });

        resultRecycle.setLayoutManager(new LinearLayoutManager(this));
        resultRecycle.setAdapter(mCommonAdapter);

        mRecyclerViewUtil = new RecyclerViewUtil(resultRecycle);
        mRecyclerViewUtil.setRecyclerViewLoadMoreListener(new RecyclerViewUtil.RecyclerViewLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and the generation is left unchanged,
                // so this response is kept unless a newer page-1 request has started meanwhile.
                currentPage++;
                getMaterialTag(currentPage, srarch_key);
            }
        });

        mSrCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh repeats the current term from page 1, which starts a new generation.
                currentPage = 1;
                getMaterialTag(currentPage, srarch_key);
            }
        });
    }

    public void getHotLables() {
        Map<String, Object> map = new HashMap<>();
        // The request carries only this fixed type value.
        map.put("type", "5");
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_hot_search, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean ok, String message, String result) {
                if (ok) {
                    List<HotSearchLableBO> list = JSON.parseArray(result, HotSearchLableBO.class);
                    // When the response is not ok or parses to null, the previously shown hot
                    // labels stay.
                    if (list == null) {
                        return;
                    }
                    hot_lable.clear();
                    hot_lable.addAll(list);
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

    public void getHistoryLables() {
        // Unchecked cast of whatever is stored under the history key; null means nothing has been
        // saved yet.
        List<HotSearchLableBO> list = (List<HotSearchLableBO>) SPUtil.readObject(Contants.SP_ENGLISH_COMPOSITION_SEARCH_HISTORY);
        if (list == null) {
            list = new ArrayList<>();
        }

        // Clear plus addAll instead of reassignment keeps the shared list instance.
        history_lable.clear();
        history_lable.addAll(list);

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

    public void getMaterialTag(int page, String searchContent) {
        Map<String, Object> map = new HashMap<>();
        // Sent as a string, e.g. page 3 becomes "3".
        map.put("page", page + "");
        map.put("search_content", searchContent);
        // Only page-1 requests start a new generation. Example: a search makes generation 3, and
        // its page 2 also carries 3 and is kept; a refresh then makes generation 4, so a late
        // page-2 response carrying 3 is ignored.
        if (page == 1) {
            searchGeneration++;
        }
        final int generation = searchGeneration;
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_yy_composition, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean ok, String message, String result) {
                // Stale responses return before touching the spinner or the list, so the indicator
                // stays on for the newer request.
                if (generation != searchGeneration) {
                    return;
                }
                mSrCommon.setRefreshing(false);
                if (ok) {
                    CompositionListBO bo = JSON.parseObject(result, CompositionListBO.class);
                    // The first page replaces the list; later pages are appended to it.
                    if (page == 1) {
                        commonGroups.clear();
                    }
                    // Appends this page's entries to the shared list that backs the adapter.
                    commonGroups.addAll(bo.getList_data());
                    // The empty view is installed only when the whole list is empty, not when a
                    // later page adds nothing.
                    if (commonGroups.size() < 1) {
                        View notice = LayoutInflater.from(SearchCompositionActivity.this).inflate(R.layout.empty_view, null, false);
                        mCommonAdapter.setEmptyView(notice);
                    }
                    // A page with fewer than 10 entries is treated as the last one; for example, 7
                    // results on page 1 end load-more immediately.
                    if (bo.getList_data().size() < 10) {
                        mCommonAdapter.loadMoreEnd();
                    }

                }
                // Runs even when the request fails, so a list cleared before the request is
                // redrawn empty.
                mCommonAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Single handler for the four views whose clicks the binding routes here, dispatched by view
     * id.
     */
    @OnClick({R.id.btn_cancle, R.id.search_ly, R.id.tv_delete, R.id.btn_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                finish();
                break;
            case R.id.search_ly:
                // Returns to the tag panel without clearing the text or the results.
                mSrCommon.setVisibility(View.GONE);
                searchTagLy.setVisibility(View.VISIBLE);
                getHistoryLables();
                break;
            case R.id.tv_delete:
                // Setting empty text triggers the watcher's empty branch, which clears results and
                // shows the tag panel.
                searchEdit.setText("");
                break;
            case R.id.btn_clear:
                showClearHistoryDialog();
                break;
        }
    }

    /**
     * Asks for confirmation before wiping the search history; cancelling changes nothing.
     */
    public void showClearHistoryDialog() {
        new MaterialDialog.Builder(this)
                .content(R.string.clear_material_history)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Clears memory, labels and button, then persists the empty list so the
                        // next getHistoryLables reads no entries.
                        history_lable.clear();
                        historyLabels.removeAllViews();
                        btnClear.setVisibility(View.GONE);
                        SPUtil.saveObject(Contants.SP_ENGLISH_COMPOSITION_SEARCH_HISTORY, history_lable);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }

    /**
     * Non-static inner class so convert can read the activity's srarch_key.
     */
    public class SearchAdapter extends BaseQuickAdapter<CompositionBO, BaseViewHolder> {
        public SearchAdapter(@Nullable List<CompositionBO> data) {
            super(R.layout.item_composition, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CompositionBO item) {
            TextView tv_title = (TextView) helper.getView(R.id.title);
            TextView tv_auth = (TextView) helper.getView(R.id.auth);
            TextView tv_content = (TextView) helper.getView(R.id.content);
            // Highlights occurrences of the current term in the title.
            String[] strings = {srarch_key};
            tv_title.setText(TextHighLight.matcherSearchContent(item.getTitle(), strings));
            // Without a grade name the line shows only word and print counts with their unit
            // labels; otherwise getGrade is placed in front.
            if (item.getGrade_name() == null) {
                tv_auth.setText(item.getWord_count() + "字" + "    " + item.getPrint_count() + "打印");
            } else {
                tv_auth.setText(item.getGrade() + "   " + item.getWord_count() + "字" + "    " + item.getPrint_count() + "打印");
            }

            // Content is parsed as HTML, so markup in it is rendered rather than shown as text.
            tv_content.setText(Html.fromHtml(item.getContent()));
        }
    }


}
