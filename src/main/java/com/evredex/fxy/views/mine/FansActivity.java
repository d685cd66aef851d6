/*
 * Shows a paged, pull-to-refresh list of FansBO rows fetched for the user id passed in the
 * starting Intent, and opens a detail screen when a row is tapped. onCreate binds the views and
 * sets the title, then initView wires the adapter and triggers the first load. Page 1 is fetched
 * on start and on each pull, and load-more asks for the following page. Each response is merged
 * into fans_list, the same list FansAdapter displays, so the changes show after
 * notifyDataSetChanged.
 */
package com.evredex.fxy.views.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.FansBO;
import com.evredex.fxy.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

public class FansActivity extends BaseActivity {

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

  /**
   * The same list instance is handed to FansAdapter as its data, so it must be changed in place
   * and never replaced.
   */
  private List<FansBO> fans_list = new ArrayList<>();
  FansAdapter mfansAdapter;
  /**
   * One-based number of the last page requested.
   */
  private int currentPage = 1;
  private String user_id;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fans);
    ButterKnife.bind(this);

    user_id = getIntent().getStringExtra("user_id");
    // A type extra of "other" picks the first title string, and any other value picks the second.
    if (getIntent().getStringExtra("type").equals("other"))
      tvIncludeTitle.setText(getString(R.string.my_att_fans1));
    else tvIncludeTitle.setText(getString(R.string.my_att_fans2));

    initView();
  }

  @OnClick(R.id.iv_include_back)
  public void onViewClicked() {
    finish();
  }

  private void initView() {
    mfansAdapter = new FansAdapter(this, fans_list);

    mfansAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(FansActivity.this, FriendDetailActivity.class);
        // position indexes fans_list directly, which works because the adapter shows that same
        // list.
        intent.putExtra("memberid", fans_list.get(position).getId());
        startActivity(intent);
      }
    });

    recycleView.setLayoutManager(new LinearLayoutManager(this));
    recycleView.setAdapter(mfansAdapter);


    mfansAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // The counter advances before the request, so it already names the page being loaded.
        currentPage++;
        getFans(currentPage);
      }
    }, recycleView);


    srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        currentPage = 1;
        getFans(currentPage);
      }
    });

    // Posting defers the first load until the view is attached, so the refresh spinner can show
    // while page 1 loads.
    srCommon.post(new Runnable() {
      @Override
      public void run() {
        srCommon.setRefreshing(true);
        currentPage = 1;
        getFans(currentPage);
      }
    });
  }


  public void getFans(final int page) {

    HashMap<String, Object> map = new HashMap<>();
    map.put("target_id", user_id);
    map.put("page", page + "");
    map.put("type", "2");
    FormBody.Builder builder = ParamUtil.requestBody(map);
    FeioouService.postOkhttp(this, builder, ServiceInterface.get_my_concernfans_list, new FeioouService.Listener() {
      @Override
      public void onFinish(boolean success, String msg, String rsp) {
        // Guards against the reply arriving after the views have been unbound.
        if (srCommon != null) srCommon.setRefreshing(false);
        if (success) {
          List<FansBO> list = JSON.parseArray(rsp, FansBO.class);
          // An empty or unparsable page stops load-more and shows the empty view. On page 1 it
          // also clears the old contents.
          if (list == null || list.size() < 1) {
            if (page == 1) fans_list.clear();
            mfansAdapter.loadMoreEnd();
            mfansAdapter.setEmptyView(R.layout.empty_view);
            mfansAdapter.notifyDataSetChanged();
            return;
          }
          if (page == 1) {
            fans_list.clear();
          }
          // A short page is taken as the last one: with 7 rows load-more ends, while with 10 it
          // stays active and the next scroll requests page + 1.
          if (list.size() < 10) mfansAdapter.loadMoreEnd();
          else mfansAdapter.loadMoreComplete();
          fans_list.addAll(list);

        } else {
          // A failed request also stops load-more and leaves the existing rows in place.
          mfansAdapter.loadMoreEnd();
        }
        mfansAdapter.notifyDataSetChanged();
      }
    });
  }
}
