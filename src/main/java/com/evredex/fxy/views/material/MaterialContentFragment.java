/*
 * Shows one material class's list of MaterialGroup posts, paged from the get_material_list
 * endpoint, and keeps their counts in step with events from other screens. newInstance stores the
 * class id and name as arguments. onCreateView reads them, binds the views, registers on EventBus
 * and requests a page, while initView wires the adapter, swipe-to-refresh (back to page 1) and
 * load-more (next page). getMaterialTag sends the request for currentPage, and its callback
 * replaces or extends commonGroups, the list the adapter displays. onEvent edits entries of that
 * same list in place, and onDestroyView unbinds and unregisters.
 */
package com.evredex.fxy.views.material;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.CommentBO;
import com.evredex.fxy.model.MaterialGroup;
import com.evredex.fxy.utils.RecyclerViewUtil;
import com.evredex.fxy.views.base.BaseSimpleFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaterialContentFragment extends BaseSimpleFragment{
    @BindView(R.id.rv_common_group)
    RecyclerView mRvCommonGroup;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private MaterialGroupAdapter mCommonAdapter;
    /**
     * The adapter, the item clicks, the paging callback and onEvent all work on this one list, so
     * it is cleared and appended to rather than replaced once the adapter holds it.
     */
    private List<MaterialGroup> commonGroups = new ArrayList<>();
    /**
     * The page counter starts at 1. Load-more raises it before requesting, refresh sets it back to
     * 1, and a failed page above 1 steps it back.
     */
    private int currentPage = 1;
    /**
     * Read from the arguments. A value of -1 requests with order_type instead of a class filter,
     * and the value is also sent as a string to the adapter and the detail screen and compared
     * with event data ids.
     */
    private int class_id = 0;
    private String class_name = "";
    RecyclerViewUtil mRecyclerViewUtil;
    private boolean isFirstLoad = true;

    /**
     * onCreateView reads "id" and "name" from the arguments set here.
     */
    public static  MaterialContentFragment newInstance(int class_id, String class_name){
        MaterialContentFragment materialContentFragment = new MaterialContentFragment();
        Bundle data = new Bundle();
        data.putInt("id", class_id);
        data.putString("name", class_name);
        materialContentFragment.setArguments(data);
        return materialContentFragment;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // A fresh list is created before the adapter is built, so from here on the adapter and the
        // fragment share one instance.
        commonGroups = new ArrayList<>();
        mCommonAdapter = new MaterialGroupAdapter(mActivity, commonGroups, "");
        mCommonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, MaterialDetailActivity.class);
                // The item goes out as a Serializable extra alongside its position and class id
                // string, the same pair onEvent checks on incoming events.
                intent.putExtra("info", (Serializable) commonGroups.get(position));
                intent.putExtra("position", position);
                intent.putExtra("class_id", ""+class_id);
                startActivity(intent);
            }
        });
        mRvCommonGroup.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvCommonGroup.setAdapter(mCommonAdapter);
        mCommonAdapter.setClass_id(""+class_id);

        mRecyclerViewUtil = new RecyclerViewUtil(mRvCommonGroup);
        mRecyclerViewUtil.setRecyclerViewLoadMoreListener(new RecyclerViewUtil.RecyclerViewLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is raised before the request; if the request fails, the callback
                // steps it back.
                currentPage = currentPage + 1;
                getMaterialTag();
            }
        });

        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A reset to page 1 makes the callback clear the list before adding the results.
                currentPage = 1;
                getMaterialTag();
            }
        });

        currentPage = 1;
        getMaterialTag();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * Runs on the main thread, so the list and the adapter are only touched from the UI thread.
     * "MATERIAL_ATTR2" and "MATERIAL_UNATTR2" match items by member id across the whole list and
     * run before the class and position checks. After those checks, the remaining events update
     * one item by position, except the fans events, which match by member id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        int postion = eventBusEntity.getPosition();
        String class_id_s = eventBusEntity.getData_id();
        if (eventBusEntity.getId().equals("MATERIAL_ATTR2")) {
            String user_id = (String) eventBusEntity.getData();
            for (int h = 0; h < commonGroups.size(); h++) {
                if (user_id.equals(commonGroups.get(h).getMember_id())) {
                    commonGroups.get(h).setIs_concern("1");
                    // Counts are stored as strings, so "12" becomes "13" here.
                    commonGroups.get(h).setCollection_f(Integer.valueOf(commonGroups.get(h).getCollection_f()) + 1 + "");
                }
            }
        } else if (eventBusEntity.getId().equals("MATERIAL_UNATTR2")) {
            String user_id = (String) eventBusEntity.getData();
            for (int h = 0; h < commonGroups.size(); h++) {
                if (user_id.equals(commonGroups.get(h).getMember_id())) {
                    commonGroups.get(h).setIs_concern("0");
                    commonGroups.get(h).setCollection_f(Integer.valueOf(commonGroups.get(h).getCollection_f()) - 1 + "");
                }
            }
        }
        // An empty data id applies to any class. For example, with class_id 5 the data id "7" is
        // dropped, while "5" or "" go on.
        if (!TextUtils.isEmpty(class_id_s)) {
            if (!class_id_s.equals(class_id + "")) {
                return;
            }
        }

        // The position must fall inside the list. With 3 items, position 3 returns here because 3
        // < 4, and this also stops the fans events, which do not use the position.
        if (commonGroups.size() < postion + 1) {
            return;
        }

        switch (eventBusEntity.getId()) {

            case "MATERIAL_SC":
                int count1 = (int) eventBusEntity.getData();
                commonGroups.get(postion).setIs_collect("1");
                // The event's count is added to the stored string: "4" with a count of 1 becomes
                // "5". The un-collect case below subtracts it instead.
                commonGroups.get(postion).setCollection_f(Integer.valueOf(commonGroups.get(postion).getCollection_f()) + count1 + "");
                break;
            case "MATERIAL_UNSC":
                int count2 = (int) eventBusEntity.getData();
                commonGroups.get(postion).setIs_collect("0");
                commonGroups.get(postion).setCollection_f(Integer.valueOf(commonGroups.get(postion).getCollection_f()) - count2 + "");
                break;
            case "MATERIAL_ZAN":
                int dz1 = (int) eventBusEntity.getData();
                commonGroups.get(postion).setIs_dz("1");
                commonGroups.get(postion).setDz_f(Integer.valueOf(commonGroups.get(postion).getDz_f()) + dz1 + "");
                break;
            case "MATERIAL_UNZAN":
                int dz2 = (int) eventBusEntity.getData();
                commonGroups.get(postion).setIs_dz("0");
                commonGroups.get(postion).setDz_f(Integer.valueOf(commonGroups.get(postion).getDz_f()) - dz2 + "");
                break;
            case "MATERIAL_ATTR":
                int count3 = (int) eventBusEntity.getData();
                commonGroups.get(postion).setIs_concern("1");
                commonGroups.get(postion).setCollection_f(Integer.valueOf(commonGroups.get(postion).getCollection_f()) + count3 + "");

                break;
            case "MATERIAL_UNATTR":
                int count4 = (int) eventBusEntity.getData();
                commonGroups.get(postion).setIs_concern("0");
                commonGroups.get(postion).setCollection_f(Integer.valueOf(commonGroups.get(postion).getCollection_f()) - count4 + "");
                break;
            case "ADD_FANS":
                String group_user1 = (String) eventBusEntity.getData();
                // An empty member id returns before notifyDataSetChanged, so nothing is redrawn.
                if (TextUtils.isEmpty(group_user1)) return;
                for (int i = 0; i < commonGroups.size(); i++) {
                    if (group_user1.equals(commonGroups.get(i).getMember_id())) {
                        commonGroups.get(i).setIs_concern("1");
                    }
                }
                break;
            case "REDUSE_FANS":
                String group_user2 = (String) eventBusEntity.getData();
                if (TextUtils.isEmpty(group_user2)) return;
                for (int i = 0; i < commonGroups.size(); i++) {
                    if (group_user2.equals(commonGroups.get(i).getMember_id())) {
                        commonGroups.get(i).setIs_concern("0");
                    }
                }
                break;


            case "MATERIAL_COMMENT":
                CommentBO commentBO = (CommentBO) eventBusEntity.getData();
                if (commentBO != null) {
                    // The comment count always rises by one, but the preview keeps at most two
                    // child comments, so a third new comment only raises the count.
                    commonGroups.get(postion).setComment_count((Integer.valueOf(commonGroups.get(postion).getComment_count())+1)+"");
                    if (commonGroups.get(postion).getChild_comment().size()<2){
                        commonGroups.get(postion).getChild_comment().add(commentBO);
                    }
                }
                break;

            case "MATERIAL_DEDTIAL":
                Log.e("postion", postion + "");
                // Opens the detail screen for the event's position with the same extras as a
                // tapped item.
                Intent intent = new Intent(mActivity, MaterialDetailActivity.class);
                intent.putExtra("info", commonGroups.get(postion));
                intent.putExtra("position", postion);
                intent.putExtra("class_id", ""+class_id);
                startActivity(intent);
                break;
        }
        mCommonAdapter.notifyDataSetChanged();
    }

    /**
     * 获取素材列表
     */
    public void getMaterialTag() {
        // No request is sent while the fragment is detached or its activity is finishing or
        // destroyed. isDestroyed exists only from API 17, hence the version check.
        if (getActivity()==null){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getActivity().isDestroyed() || getActivity().isFinishing())
                return;
        }
        if (!isAdded()){ return; }
        HashMap<String, Object> param = new HashMap<>();
        Log.e("page",""+currentPage);
        param.put("page", currentPage);
        // type "1" is always sent, and class_id is replaced by order_type "1" when class_id is -1.
        param.put("type", "1");

        if (class_id == -1) {
            param.put("order_type", "1");
        } else {
            param.put("class_id", class_id);
            Log.e("class_id",""+class_id);
        }
        // The page is captured when the request is sent, because currentPage can change before the
        // response arrives.
        final int requestPage = currentPage;
        FormBody.Builder formbody = ParamUtil.requestBody(param);
        FeioouService.postOkhttp(mActivity, formbody, ServiceInterface.get_material_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isOK, String message, String object) {
                // The refresh spinner stops for every response, including ones dropped just below.
                if (srCommon!=null) srCommon.setRefreshing(false);
                // A later page asked for before a refresh set the counter back is not applied.
                if (requestPage > currentPage) return;
                if (isOK) {
                    List<MaterialGroup> list = JSON.parseArray(object, MaterialGroup.class);
                    // Page 1 replaces the list and turns load-more back on if an earlier short
                    // page had turned it off.
                    if (requestPage == 1) {
                        commonGroups.clear();
                        mRecyclerViewUtil.setLoadMoreEnable(true);
                    }
                    // Fewer than 10 results are taken as the last page, so 7 items end paging
                    // while 10 keep it open.
                    if (list.size() < 10) {
                        mCommonAdapter.loadMoreEnd();
                        mRecyclerViewUtil.setLoadMoreEnable(false);
                    }
                    for (int i=0;i<list.size();i++){
                        Log.e("id",list.get(i).getId());
                    }
                    // The results are appended after any clear, so a refresh shows page 1 alone.
                    commonGroups.addAll(list);
                    if (commonGroups == null || commonGroups.size() < 1) {
                        mCommonAdapter.loadMoreEnd();
                    }
                    mCommonAdapter.setGroupName(class_name);
                } else {
                    // A failed request keeps the loaded items, and the failed page is asked for
                    // again on the next load-more.
                    if (requestPage > 1) {
                        currentPage = requestPage - 1;
                    }
                    mCommonAdapter.loadMoreEnd();
                }

                mCommonAdapter.notifyDataSetChanged();
                // The class id is handed to the adapter again after every response.
                mCommonAdapter.setClass_id(""+class_id);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // A bundle without "id" gives 0, and one without "name" leaves class_name null.
        class_id = getArguments().getInt("id");
        class_name = getArguments().getString("name");
        getMaterialTag();
        // Pairs with the unregister in onDestroyView, so each created view registers once.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_content;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        isFirstLoad = false;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page counter is kept, so the next load-more continues after the last loaded page.
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
