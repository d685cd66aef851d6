/*
 * Lists the label templates of one type, which comes from the type_id argument, and loads them
 * from the server one page at a time. The first display and each pull-to-refresh reset to page 1,
 * and scrolling to the end advances the page. getList() posts the page and type, then in onFinish
 * either replaces or extends mould_list, the list that LabelAdapter displays. A reply with fewer
 * than 10 items ends load-more, and a failed reply moves the page back, so the next attempt
 * repeats it.
 */
package com.evredex.fxy.views.sticker;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.MouldBO;
import com.evredex.fxy.model.MouldListBO;
import com.evredex.fxy.utils.RecyclerViewUtil;
import com.evredex.fxy.views.base.BaseSimpleFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

public class LabelFragment extends BaseSimpleFragment {

  Unbinder unbinder;
  @BindView(R.id.rv_common_group)
  RecyclerView mRvCommonGroup;
  @BindView(R.id.sr_common)
  SwipeRefreshLayout mSrCommon;
  @Override
  protected int getLayoutId() {
    return R.layout.fragment_material_content;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void setListener() {

  }
  /**
   * Stores the type under "type_id", which onCreateView reads back. A fragment built without these
   * arguments fails there on getArguments().
   */
  public static LabelFragment newInstance(String tpe_id) {
    LabelFragment fragment = new LabelFragment();
    Bundle args = new Bundle();
    args.putString("type_id", tpe_id);
    fragment.setArguments(args);
    return fragment;
  }
  private LabelAdapter mAdapter;
  RecyclerViewUtil mRecyclerViewUtil;
  /**
   * This list instance is shared with the adapter and only changed in place. Assigning a new list
   * would leave the adapter showing the old one.
   */
  private List<MouldListBO> mould_list=new ArrayList<>();
  private int currentPage = 1;
  private String course_id="";
  private String type_id="";
  @Override
  protected void initView(View view, Bundle savedInstanceState) {

    mAdapter = new LabelAdapter(mActivity,mould_list);
    // Row taps are handled by the listeners that LabelAdapter sets on the cover and print views.
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

      }
    });
    mRvCommonGroup.setLayoutManager(new LinearLayoutManager(mActivity));
    mRvCommonGroup.setAdapter(mAdapter);

    mRecyclerViewUtil  = new RecyclerViewUtil(mRvCommonGroup);

    mRecyclerViewUtil.setRecyclerViewLoadMoreListener(new RecyclerViewUtil.RecyclerViewLoadMoreListener() {
      @Override
      public void onLoadMore() {
        // The page number advances before the request; a failed reply steps it back.
        currentPage ++ ;
        getList();
      }
    });


    mSrCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        currentPage = 1 ;
        // Load-more is turned back on because an earlier short page may have disabled it.
        mRecyclerViewUtil.setLoadMoreEnable(true);
        getList();
      }
    });
  }



  /**
   * Skips the request when the fragment has no activity, the activity is finishing or destroyed,
   * or the fragment is not added. In those cases a reply could not be shown.
   */
  public void getList(){
    if (getActivity()==null){
      return;
    }
    // Activity.isDestroyed() exists only from API 17, so older devices check only the attachment
    // state.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      if (getActivity().isDestroyed() || getActivity().isFinishing()) {
        return;
      }
    }
    if(! isAdded()){
      return ;
    }
    HashMap<String,Object> params_hash = new HashMap<>();
    params_hash.put("page",currentPage);
    params_hash.put("the_type","1");
    params_hash.put("type_id",type_id);
    params_hash.put("type","1");
    Log.e("type_id",type_id);
    Log.e("page",currentPage+"");
    FormBody.Builder params = ParamUtil.requestBody(params_hash);
    FeioouService.postOkhttp(mActivity, params, ServiceInterface.get_list_by_thetype,
        new FeioouService.Listener() {
          @Override
          public void onFinish(boolean success, String errorNo, String data) {
            // The reply can arrive after onDestroyView, when unbind has set mSrCommon to null.
            if (mSrCommon!=null){
              mSrCommon.setRefreshing(false);
            }
            if(success) {
              MouldBO mouldBO = JSON.parseObject(data,MouldBO.class);
              // On page 1 the list is replaced, and on later pages the new items are appended.
              if (currentPage == 1){
                mould_list.clear();
              }
              // Fewer than 10 items is taken as the last page. For example, 7 items on page 3 stop
              // further load-more calls.
              if(mouldBO.getList().size()<10){
                mAdapter.loadMoreEnd();
                mRecyclerViewUtil.setLoadMoreEnable(false);
              }
              mould_list.addAll(mouldBO.getList());

              // The empty view appears only when nothing has been loaded at all, for example when
              // page 1 returns no items.
              if (mould_list == null|| mould_list.size()<1) {
                View no_data_view = LayoutInflater.from(mActivity).inflate(R.layout.empty_view,null,false);
                mAdapter.setEmptyView(no_data_view);
                mAdapter.loadMoreEnd();
              }

            }else{
              // Undoes the increment from onLoadMore. Page 1 is never lowered, so a failed refresh
              // stays on page 1.
              if (currentPage > 1) {
                currentPage--;
              }
              mAdapter.loadMoreEnd();
            }
            // Runs after every change to mould_list, whether the request succeeded or failed.
            mAdapter.notifyDataSetChanged();

          }
        });
  }
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    unbinder =  ButterKnife.bind(this, view);
    //getArguments() 用于获取 Fragment 的 参数
    course_id = getArguments().getString("course_id");
    type_id = getArguments().getString("type_id");

    // Posting delays the spinner and the first request until after this method returns and the
    // view is attached, so setRefreshing takes effect on a laid-out view.
    mSrCommon.post(new Runnable() {
      @Override
      public void run() {
        if (mSrCommon!=null){
          mSrCommon.setRefreshing(true);
        }
        currentPage =1;
        getList();
      }
    });

    return  view;
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Sets mRvCommonGroup and mSrCommon to null, and the listener in getList checks for that.
    unbinder.unbind();

  }

  @Override
  public void onResume() {
    super.onResume();
    // With nothing loaded, the next request starts from page 1 instead of a page left over from
    // before.
    if (mould_list.isEmpty()) {
      currentPage = 1 ;
    }
  }

  @Override
  public void onStop() {
    super.onStop();
  }
}
