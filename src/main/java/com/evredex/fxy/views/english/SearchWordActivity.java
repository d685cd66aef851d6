/*
 * Lets the user look up English words. Each change to the search box posts the text to the search
 * endpoint and lists the matches, while an empty box shows the locally stored search history
 * instead. Both lists use one row layout and open WordDetailActivity on tap, and the keyboard's
 * search action opens that screen directly for the typed text. The text watcher decides which of
 * the two panels is visible, and searchSeq makes sure only the newest request's response touches
 * the result list. History is stored through SPUtil under one key: onResume reloads it and the
 * clear dialog overwrites it with an empty list.
 */
package com.evredex.fxy.views.english;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.EnglishSearchBO;
import com.evredex.fxy.model.WordBO;
import com.evredex.fxy.tools.TextHighLight;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchWordActivity extends BaseActivity {

    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_ly)
    RelativeLayout searchLy;
    @BindView(R.id.btn_cancle)
    TextView btnCancle;
    @BindView(R.id.btn_clear)
    ImageView btnClear;
    @BindView(R.id.recycle_view)
    RecyclerView history_recycleView;
    @BindView(R.id.search_tag_ly)
    LinearLayout searchTagLy;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_delete)
    ImageView tvDelete;
    @BindView(R.id.result_recycle)
    RecyclerView resultRecycle;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;

    /**
     * Current query text, set by the watcher and the editor action. The load-more and refresh
     * listeners read it, and so does SearchAdapter when it binds a row.
     */
    private String srarch_key;
    /**
     * Backing list of mHistoryAdapter; it is cleared and refilled in place, so the adapter keeps
     * the same list instance.
     */
    List<WordBO> history_lable = new ArrayList<>();
    private HistoryAdapter mHistoryAdapter;
    private SearchAdapter mCommonAdapter;
    /**
     * Backing list of mCommonAdapter, likewise cleared and refilled in place rather than replaced.
     */
    private List<EnglishSearchBO> commonGroups = new ArrayList<>();
    /**
     * Counts search requests. Each getSearchList call takes the next value, and a response is
     * applied only if no later call has started since.
     */
    private int searchSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_english);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the history each time the screen returns to the foreground, so it shows whatever
        // is stored under the history key at that moment.
        getHistoryLables();
    }

    public void initView() {

        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input is capped at 1000 characters: at 1001 or more the text is cut to its first
                // 1000 and the cursor is moved to the end. setText fires this watcher again, and
                // in that nested call the length is 1000, so it falls through to the normal
                // handling.
                if (searchEdit.getText().toString().length() >= 1001) {
                    toast("最多支持1000个字符");
                    searchEdit.setText(searchEdit.getText().toString().substring(0, 1000));
                    searchEdit.setSelection(searchEdit.getText().length());
                }
                // The key is not trimmed here, so text made only of spaces still starts a server
                // search; the keyboard action below trims instead.
                srarch_key = searchEdit.getText().toString();
                if (srarch_key.length() > 0) {
                    tvDelete.setVisibility(View.VISIBLE);
                    srCommon.setVisibility(View.VISIBLE);
                    searchTagLy.setVisibility(View.GONE);
                    // Posted to the layout's message queue so the spinner starts after the
                    // visibility change above. The old results are cleared first so the previous
                    // query's rows are gone while the new request runs.
                    srCommon.post(new Runnable() {
                                      @Override
                                      public void run() {
                                          srCommon.setRefreshing(true);
                                          commonGroups.clear();
                                          mCommonAdapter.notifyDataSetChanged();
                                          getSearchList(srarch_key);
                                      }
                                  }
                    );
                } else {
                    // Empty text, which the delete button also produces, drops all results and
                    // switches back to the history panel, reloading it from storage.
                    tvDelete.setVisibility(View.GONE);
                    commonGroups.clear();
                    mCommonAdapter.notifyDataSetChanged();
                    srCommon.setVisibility(View.GONE);
                    searchTagLy.setVisibility(View.VISIBLE);
                    getHistoryLables();
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers an Enter key press that carries no IME action id, so both the
                // keyboard's search key and Enter reach this branch.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    srarch_key = searchEdit.getText().toString().trim();
                    // Returning false leaves the event unhandled when the trimmed text is empty.
                    if (TextUtils.isEmpty(srarch_key)) {
                        return false;
                    }
                    // The detail screen opens only when ClickUtils.isFastClick() returns true; the
                    // action is reported as handled either way.
                    if (ClickUtils.isFastClick()){
                        jumpToOtherActivity(new Intent(SearchWordActivity.this, WordDetailActivity.class)
                                .putExtra("word",srarch_key)
                                .putExtra("type","search"),false);
                    }
                    return true;
                }
                return false;
            }
        });

        mHistoryAdapter = new HistoryAdapter(history_lable);

        mHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // History taps pass only the word, without the "search" type extra that the other
                // two paths add.
                jumpToOtherActivity(new Intent(SearchWordActivity.this, WordDetailActivity.class)
                        .putExtra("word",history_lable.get(position).getWord()),false);
            }
        });

        history_recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        history_recycleView.setAdapter(mHistoryAdapter);

        //展示查询的列表
        mCommonAdapter = new SearchAdapter(commonGroups);
        mCommonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen only when the result list is non-empty and the tapped
                // entry is not null.
                if (commonGroups.size()>0&&commonGroups.get(position)!=null){
                    jumpToOtherActivity(new Intent(SearchWordActivity.this, WordDetailActivity.class)
                            .putExtra("word",commonGroups.get(position).getWord())
                            .putExtra("type","search")
                            ,false);
                }
            }
        });
        resultRecycle.setLayoutManager(new LinearLayoutManager(this));
        resultRecycle.setAdapter(mCommonAdapter);

        // Load-more and pull-to-refresh both resend the same query, and getSearchList replaces the
        // whole list rather than appending to it.
        mCommonAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getSearchList(srarch_key);
            }
        }, resultRecycle);

        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                getSearchList(srarch_key);
            }
        });
    }

    public void getHistoryLables() {
        // A null read is treated as an empty history.
        List<WordBO> lable_db_list = (List<WordBO>) SPUtil.readObject(Contants.SP_ENGLISH_SEARCH_HISTORY);
        if (lable_db_list == null) {
            lable_db_list = new ArrayList<>();
        }
        history_lable.clear();
        history_lable.addAll(lable_db_list);
        // The clear button is shown only while at least one history entry exists.
        if (history_lable.size() > 0) {
            btnClear.setVisibility(View.VISIBLE);
        } else {
            btnClear.setVisibility(View.GONE);
        }
        mHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * Binds a stored history entry to the shared row layout, with the word as the title and its
     * translation below.
     */
    public class HistoryAdapter extends BaseQuickAdapter<WordBO, BaseViewHolder> {
        public HistoryAdapter(@Nullable List<WordBO> data) {
            super(R.layout.item_english_search, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WordBO item) {
            LinearLayout contentLayout = helper.getView(R.id.ly_content);
            TextView title = helper.getView(R.id.title);
            TextView content = helper.getView(R.id.content);
            title.setText(item.getWord());
            content.setText(item.getTranslate());
        }
    }

    /**
     * Uses the same row layout for server results. The title is built by
     * TextHighLight.matcherSearchContent from the word and the current query.
     */
    public class SearchAdapter extends BaseQuickAdapter<EnglishSearchBO, BaseViewHolder> {
        public SearchAdapter(@Nullable List<EnglishSearchBO> data) {
            super(R.layout.item_english_search, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EnglishSearchBO item) {
            TextView title = (TextView) helper.getView(R.id.title);
            TextView content = (TextView) helper.getView(R.id.content);
            // srarch_key is read at bind time, so rows that are rebound after the query changes
            // use the newer text.
            String search_string[] = new String[1];
            search_string[0] = srarch_key;

            title.setText(TextHighLight.matcherSearchContent(item.getWord(), search_string));
            content.setText(item.getTranslate());
        }
    }

    @OnClick({R.id.btn_cancle, R.id.btn_clear,R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                finish();
                break;
            case R.id.btn_clear:
                showClearHistoryDialog();
                break;
            case R.id.tv_delete:
                // Clearing the text runs the watcher's empty branch, which restores the history
                // panel.
                searchEdit.setText("");
                break;
        }
    }

    public void getSearchList(String srarch_key) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("word", srarch_key);
        // Example: typing "a" then "ab" starts request 1 and then request 2. If request 1's
        // response arrives last, seq is 1 while searchSeq is 2, so that response is dropped.
        final int seq = ++searchSeq;
        FeioouService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.get_search_list_by_word, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String result) {
                if (seq != searchSeq) {
                    return;
                }
                // For the newest response the spinner stops whether the request succeeded or not.
                srCommon.setRefreshing(false);
                if (success) {
                    List<EnglishSearchBO> search_list = JSON.parseArray(result, EnglishSearchBO.class);
                    // An empty result swaps back to the history panel and returns before
                    // loadMoreEnd or the adapter notification runs.
                    if (search_list == null || search_list.size() < 1) {
                        srCommon.setVisibility(View.GONE);
                        searchTagLy.setVisibility(View.VISIBLE);
                        return;
                    }
                    srCommon.setVisibility(View.VISIBLE);
                    searchTagLy.setVisibility(View.GONE);
                    commonGroups.clear();
                    commonGroups.addAll(search_list);
                    // The request has no page parameter, so every response counts as the last
                    // page.
                    mCommonAdapter.loadMoreEnd();
                } else {
                    // A failed request also ends load-more, and the adapter is still notified
                    // below.
                    mCommonAdapter.loadMoreEnd();
                }
                mCommonAdapter.notifyDataSetChanged();
            }
        });
    }

    public void showClearHistoryDialog() {
        new MaterialDialog.Builder(this)
                .content(R.string.clear_material_history)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Confirming empties the in-memory list and then saves that empty list
                        // under the history key, so later getHistoryLables calls read an empty
                        // history.
                        history_lable.clear();
                        mHistoryAdapter.notifyDataSetChanged();
                        btnClear.setVisibility(View.GONE);
                        SPUtil.saveObject(Contants.SP_ENGLISH_SEARCH_HISTORY, history_lable);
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
