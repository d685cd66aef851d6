/*
 * Shows the entry screen for compositions. It lists up to five compositions taken from the first
 * page of the server's composition list, and its header views lead to the search, excellent and
 * material screens. onCreate binds the views, initView sets up the adapter and its click handling,
 * and getList then fetches the data. Tapping a row opens ExcellentDetialActivity and passes the
 * whole composition object as the "detail" extra. The excellent and more views both open
 * ExcellentActivity.
 */
package com.evredex.fxy.views.chinese;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.CompositionBO;
import com.evredex.fxy.model.CompositionListBO;
import com.evredex.fxy.views.base.BaseActivity;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompositionMainActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.search_ly)
    LinearLayout searchLy;
    @BindView(R.id.excellent_ly)
    LinearLayout excellentLy;
    @BindView(R.id.meterial_ly)
    LinearLayout meterialLy;
    @BindView(R.id.more_ly)
    RelativeLayout moreLy;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    private CompositionAdapter mAdapter;
    /**
     * Shared by reference with CompositionAdapter, the item click handler and the network
     * callback.
     */
    List<CompositionBO> comnposition_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_composition);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#0F71F2"));
        // initView runs first so that mAdapter exists when the reply arrives and calls
        // notifyDataSetChanged.
        initView();
        getList();
    }

    private void getList() {
        HashMap<String ,Object> map=new HashMap<>();
        // Only page 1 is requested.
        map.put("page","1");
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map),ServiceInterface.get_composition_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String message, String content) {
                CompositionListBO mListBO;
                if (isSuccess) {
                    mListBO = JSON.parseObject(content, CompositionListBO.class);
                    // A reply that parses to null leaves the list as it is.
                    if (mListBO == null) return;
                    // Rows are added only when both list_data and top_data are present, and only
                    // list_data's entries are shown.
                    if (mListBO.getList_data() != null
                            &&mListBO.getTop_data()!=null) {
                        // show at most the first five compositions
                        for (int i = 0; i < 5 && i < mListBO.getList_data().size(); i++) {
                            // Appends rather than replaces; getList runs once per onCreate, so the
                            // list starts empty. With three entries in list_data, the loop stops
                            // after three.
                            comnposition_list.add(mListBO.getList_data().get(i));
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                }

            }
        });

    }

    private void initView() {
        mAdapter = new CompositionAdapter(comnposition_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CompositionMainActivity.this, ExcellentDetialActivity.class);
                // Passes the whole CompositionBO, so the type must be Serializable or Parcelable
                // for this putExtra overload to accept it.
                intent.putExtra("detail",comnposition_list.get(position));
                startActivity(intent);
            }
        });
        // A one-column grid, which shows the rows as a single vertical list.
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(mAdapter);
    }


    /**
     * One handler for five views. back closes the screen, and the others open their screens
     * through jumpToOtherActivity.
     */
    @OnClick({R.id.back, R.id.search_ly, R.id.excellent_ly, R.id.meterial_ly,R.id.more_ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search_ly:
                jumpToOtherActivity(new Intent(CompositionMainActivity.this, SearchCompositionActivity.class), false);
                break;
            case R.id.excellent_ly:
                jumpToOtherActivity(new Intent(CompositionMainActivity.this, ExcellentActivity.class), false);
                break;
            // more_ly opens the same screen as excellent_ly.
            case R.id.more_ly:
                jumpToOtherActivity(new Intent(CompositionMainActivity.this, ExcellentActivity.class), false);
                break;
            case R.id.meterial_ly:
                jumpToOtherActivity(new Intent(CompositionMainActivity.this, MeterialActivity.class), false);
                break;

        }
    }
}
