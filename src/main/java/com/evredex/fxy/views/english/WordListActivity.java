/*
 * Loads pages of words into words_list through getList(int). It posts study_id, the optional type
 * and the page number to the word-list service. On success it appends the parsed WordBO list,
 * clearing the list first for page 1, and records the page. The adapter's load-more hook asks for
 * page + 1, an empty page ends paging, and the print button passes a copy of whatever has loaded
 * so far.
 */
package com.evredex.fxy.views.english;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.eventbus.EventConstant;
import com.evredex.fxy.model.WordBO;
import com.evredex.fxy.views.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The words of a word bank, a study plan or a new-word book (extras study_id, name and, for banks
 * and plans, type), a page at a time (Yy/get_word_list). A word opens its detail; the print
 * button hands the loaded words to PrintWordPreActivity. A word removed from its book on the
 * detail screen (ENGLISH_WORD_UNSC) leaves the list.
 */
public class WordListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The adapter shows this very list, so it is edited in place and never replaced, and each
     * change is followed by notifyDataSetChanged.
     */
    private final ArrayList<WordBO> words_list = new ArrayList<>();
    private WordAdapter mAdapter;
    private RecyclerView recyclerView;
    private String study_id;
    private String type;
    /**
     * The last page that loaded successfully. A failed request leaves it unchanged, so the next
     * load-more asks for the same page again.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_wordlist);
        TextView titleTv = findViewById(R.id.title_tv);
        ImageView back = findViewById(R.id.iv_back);
        ImageView btnPrint = findViewById(R.id.btn_print);
        recyclerView = findViewById(R.id.recyclerView);
        back.setOnClickListener(this);
        btnPrint.setOnClickListener(this);

        study_id = getIntent().getStringExtra("study_id");
        type = getIntent().getStringExtra("type");
        titleTv.setText(getIntent().getStringExtra("name"));

        mAdapter = new WordAdapter(this, words_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen receives only the word text, not the WordBO.
                jumpToOtherActivity(new Intent(WordListActivity.this, WordDetailActivity.class)
                        .putExtra("word", words_list.get(position).getWord()), false);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(page + 1);
            }
        }, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.empty_view);
        getList(1);
    }

    private void getList(final int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("study_id", study_id);
        // The type key is left out of the request when the intent had no type extra.
        if (type != null) {
            map.put("type", type);
        }
        map.put("page", page);
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_word_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String data) {
                if (!success) {
                    // A failed first load also lands here, leaving any earlier rows in place.
                    mAdapter.loadMoreFail();
                    return;
                }
                List<WordBO> list = JSON.parseArray(data, WordBO.class);
                if (page == 1) {
                    words_list.clear();
                }
                // The page field changes only on success. For example, with page at 2, a
                // successful getList(3) sets it to 3, and the next load-more requests 4.
                WordListActivity.this.page = page;
                words_list.addAll(list);
                mAdapter.notifyDataSetChanged();
                // An empty page ends paging, because loadMoreEnd stops further load-more calls; a
                // non-empty page re-arms it with loadMoreComplete.
                if (list.isEmpty()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_print:
                // The check looks at the loaded list, not at any selection.
                if (words_list.isEmpty()) {
                    toast("请选择打印内容");
                    return;
                }
                // The extra gets a new ArrayList copy, so later removals here do not alter what
                // was passed. Because this is the Serializable extra, WordBO must serialize.
                jumpToOtherActivity(new Intent(this, PrintWordPreActivity.class)
                        .putExtra("list", new ArrayList<>(words_list)), false);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        if (EventConstant.ENGLISH_WORD_UNSC.equals(event.getId())) {
            String removed = (String) event.getData();
            // Walking backwards keeps the indexes valid while removing, and every row with that id
            // is removed, duplicates included.
            for (int i = words_list.size() - 1; i >= 0; i--) {
                if (removed.equals(words_list.get(i).getWord_id())) {
                    words_list.remove(i);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
