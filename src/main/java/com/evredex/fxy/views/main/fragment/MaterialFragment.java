package com.evredex.fxy.views.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.CommentBO;
import com.evredex.fxy.model.MaterialClass;
import com.evredex.fxy.model.MaterialClasses;
import com.evredex.fxy.model.MaterialGroup;
import com.evredex.fxy.tools.WrapContentLinearLayoutManager;
import com.evredex.fxy.utils.ACache;
import com.evredex.fxy.utils.LoginUtils;
import com.evredex.fxy.views.base.BaseSimpleFragment;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.material.MaterialContentFragment;
import com.evredex.fxy.views.material.MaterialDetailActivity;
import com.evredex.fxy.views.material.MaterialGroupAdapter;
import com.evredex.fxy.views.material.PostMaterialActivity;
import com.evredex.fxy.views.material.SearchMaterialActivity;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Material screen with two modes. Group mode shows one page per material class, and the first page
 * is a local "recommended" entry with id -1. Concern mode shows a paged list of material groups
 * and needs a login.
 */
public class MaterialFragment extends BaseSimpleFragment {


    @BindView(R.id.group_tv)
    TextView groupTv;
    @BindView(R.id.concron_tv)
    TextView concronTv;
    @BindView(R.id.bt_seach)
    ImageView btSeach;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.btn_more)
    ImageView btnMore;
    @BindView(R.id.sort_ly)
    LinearLayout sortLy;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.group_ly)
    LinearLayout groupLy;
    @BindView(R.id.rv_common_group)
    RecyclerView rvCommonGroup;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;
    @BindView(R.id.concron_ly)
    LinearLayout concronLy;
    private int currentPage = 1;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.cancle)
    ImageView cancle;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.pop_ly)
    LinearLayout popLy;
    @BindView(R.id.btn_publish)
    ImageView btnPublish;
    @BindView(R.id.parent_ly)
    RelativeLayout parentLy;
    private MaterialGroupAdapter mAttrAdapter;

    private List<MaterialClass> mClasses = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material;
    }

    @Override
    protected void setListener() {
    }

    MyPagerAdapter adapter;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The adapter is created before any classes arrive. It reads fragments and mClasses each
        // time it is asked, so it is attached only in getMaterialClass, once both lists are
        // filled.
        adapter = new MyPagerAdapter(getChildFragmentManager());
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                popLy.setVisibility(View.GONE);
                // A label index works as a tab index because labels and tabs are both built from
                // mClasses in the same order, including the leading -1 entry.
                tabLayout.getTabAt(position).select();
                viewpager.setCurrentItem(position,false);
            }
        });
        mAttrAdapter = new MaterialGroupAdapter(mActivity, attr_list, "");
        mAttrAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, MaterialDetailActivity.class);
                // The cast picks the Serializable putExtra overload, so a MaterialGroup that is
                // not Serializable throws ClassCastException here.
                intent.putExtra("info", (Serializable) attr_list.get(position));
                startActivity(intent);
            }
        });
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        rvCommonGroup.setLayoutManager(linearLayoutManager);
        rvCommonGroup.setAdapter(mAttrAdapter);
        mAttrAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more moves to the next page. A refresh resets to 1, and the list is cleared
                // when that page-1 response arrives.
                currentPage++;
                getMaterialTag(currentPage);
            }
        }, rvCommonGroup);
        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getMaterialTag(currentPage);
            }
        });
    }

    @Override
    protected void initData() {
        getMaterialClass();
    }

    /**
     * Fetches the class list (type "1"). On success it prepends the recommended entry, fills the
     * labels, builds one page per class, attaches the pager and caches the list.
     */
    public void getMaterialClass() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "1");
        FormBody.Builder requestBody = ParamUtil.requestBody(map);
        FeioouService.postOkhttp(mActivity, requestBody, ServiceInterface.get_material_type_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String error_decribe, String resData) {
                if (success) {
                    if (!isAdded() || labels == null) {
                        return;
                    }
                    MaterialClasses materialClasses = JSON.parseObject(resData, MaterialClasses.class);
                    mClasses = materialClasses.getOfficial();
                    if (mClasses == null) {
                        mClasses = new ArrayList<>();
                    }
                    MaterialClass materialClass=new MaterialClass();
                    materialClass.setClass_name(getString(R.string.material_tj));
                    materialClass.setId(-1);
                    // Inserted at index 0, so page 0 is always the recommended entry and each
                    // official class shifts up by one. For example, 3 official classes give 4
                    // tabs.
                    mClasses.add(0,materialClass);
                    labels.setLabels(mClasses, new LabelsView.LabelTextProvider<MaterialClass>() {
                        @Override
                        public CharSequence getLabelText(TextView label, int position, MaterialClass data) {
                            return data.getClass_name();
                        }
                    });
                    // fragments.get(i) must match mClasses.get(i), because getItem and
                    // getPageTitle use the same index.
                    fragments.clear();
                    for (int i = 0; i < mClasses.size(); i++) {
                        MaterialContentFragment contentFragment = MaterialContentFragment.newInstance(mClasses.get(i).getId(), mClasses.get(i).getClass_name());
                        fragments.add(contentFragment);
                    }
                    // Set only after fragments is filled, since getCount returns fragments.size().
                    viewpager.setAdapter(adapter);
                    // Tabs are built from getPageTitle, so this must follow setAdapter.
                    tabLayout.setupWithViewPager(viewpager);
                    viewpager.setOffscreenPageLimit(1);
                    // The cached list includes the -1 recommended entry.
                    ACache.get(mActivity).put(Contants.MATERIAL_SORT, JSON.toJSONString(mClasses));
                }else{
                    dismissLoading();
                }
            }
        });
    }

    private List<MaterialGroup> attr_list = new ArrayList<>();

    /**
     * Returns early when the fragment is detached or its activity is finishing or destroyed, so
     * the response never touches a dead screen. isDestroyed needs API 17.
     */
    public void getMaterialTag(final int page) {
        if (getActivity() == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getActivity().isDestroyed() || getActivity().isFinishing())
                return;
        }
        if (!isAdded()) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page + "");
        map.put("type", "2");
        FormBody.Builder requestBody = ParamUtil.requestBody(map);
        FeioouService.postOkhttp(mActivity, requestBody, ServiceInterface.get_material_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String error_decribe, String resData) {
                // Stops the spinner on both success and failure. The null check is needed because
                // unbind clears the view fields.
                if (srCommon != null) {
                    srCommon.setRefreshing(false);
                }
                if (success) {
                    // Page 1 is a fresh load, so old items are cleared before appending.
                    if (page == 1) {
                        attr_list.clear();
                        mAttrAdapter.notifyDataSetChanged();
                    }
                    List<MaterialGroup> attrs = JSON.parseArray(resData, MaterialGroup.class);
                    // A null or empty page shows the empty view, ends load-more and returns before
                    // the final notify.
                    if (attrs == null || attrs.size() < 1) {
                        mAttrAdapter.setEmptyView(R.layout.empty_view);
                        mAttrAdapter.loadMoreEnd();
                        return;
                    }
                    attr_list.addAll(attrs);
                    // Compares the page size. If any page returns fewer than 10 items, for
                    // example 8, load-more ends. A full page keeps it open.
                    if (attrs.size() < 10) {
                        mAttrAdapter.loadMoreEnd();
                    } else {
                        mAttrAdapter.loadMoreComplete();
                    }
                }else{
                    mAttrAdapter.loadMoreEnd();
                }
                mAttrAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Single handler for every bound click. cancle and empty_view both just hide the class popup.
     */
    @OnClick({R.id.group_tv, R.id.concron_tv, R.id.bt_seach, R.id.btn_more,R.id.cancle,R.id.empty_view,R.id.btn_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancle:
            case R.id.empty_view:
                popLy.setVisibility(View.GONE);
                break;
            case R.id.group_tv:
                groupTv.setTextSize(19);
                concronTv.setTextSize(16);
                groupTv.setTextColor(Color.parseColor("#FF8E00"));
                concronTv.setTextColor(Color.parseColor("#333333"));
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                groupLy.setVisibility(View.VISIBLE);
                concronLy.setVisibility(View.GONE);
                break;
            case R.id.concron_tv:
                // Concern mode needs a login. Without one, the method returns before any view
                // changes.
                if(LoginUtils.isNoLogin(mActivity)){
                    return;
                }
                groupTv.setTextSize(16);
                concronTv.setTextSize(19);
                groupTv.setTextColor(Color.parseColor("#333333"));
                concronTv.setTextColor(Color.parseColor("#FF8E00"));
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                groupLy.setVisibility(View.GONE);
                concronLy.setVisibility(View.VISIBLE);
                // Posted so setRefreshing(true) runs after layout and the spinner shows. Page 1 is
                // reloaded every time this tab is chosen.
                srCommon.post(new Runnable() {
                    @Override
                    public void run() {
                        srCommon.setRefreshing(true);
                        currentPage=1;
                        getMaterialTag(currentPage);
                    }
                });
                break;
            case R.id.bt_seach:
                mActivity.jumpToOtherActivity(new Intent(mActivity,SearchMaterialActivity.class),false);
                break;
            case R.id.btn_more:
                // The popup opens only once classes exist. mClasses is empty until the class
                // response arrives.
                if(mClasses!=null&&mClasses.size()!=0){
                    popLy.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_publish:
                if (LoginUtils.isNoLogin(mActivity)) {
                    return;
                }
                popLy.setVisibility(View.GONE);
                mActivity.jumpToOtherActivity(new Intent(mActivity, PostMaterialActivity.class),false);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view returned by the base class. The unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound view field is null.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies changes made on other screens to the list. The position indexes attr_list, and an
     * out-of-range one is ignored: with size 5, position 5 returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        String id=event.getId();
        int postion=event.getPosition();
        if(attr_list.size()<postion+1){
            return;
        }
        switch (id){
            case "MATERIAL_ZAN":
                // The payload must be an Integer. The counter is a numeric string, so a
                // non-numeric value throws NumberFormatException.
                int value=(int)event.getData();
                attr_list.get(postion).setIs_dz("1");
                attr_list.get(postion).setDz_f(""+(Integer.valueOf(attr_list.get(postion).getDz_f())+value));
                break;
            case "MATERIAL_UNZAN":
                int valueUn=(int)event.getData();
                attr_list.get(postion).setIs_dz("0");
                attr_list.get(postion).setDz_f(""+(Integer.valueOf(attr_list.get(postion).getDz_f())-valueUn));
                break;
            case "MATERIAL_SC":
                int svalue=(int)event.getData();
                attr_list.get(postion).setIs_collect("1");
                attr_list.get(postion).setCollection_f(""+(Integer.valueOf(attr_list.get(postion).getCollection_f())+svalue));
                break;
            case "MATERIAL_UNSC":
                int suvalue=(int)event.getData();
                attr_list.get(postion).setIs_collect("0");
                attr_list.get(postion).setCollection_f(""+(Integer.valueOf(attr_list.get(postion).getCollection_f())-suvalue));
                break;
            case "MATERIAL_ATTR":
                int avalue=(int)event.getData();
                attr_list.get(postion).setIs_concern("1");
                attr_list.get(postion).setCollection_f(""+(Integer.valueOf(attr_list.get(postion).getCollection_f())+avalue));
                break;
            case "MATERIAL_UNATTR":
                int auvalue=(int)event.getData();
                attr_list.get(postion).setIs_concern("0");
                attr_list.get(postion).setCollection_f(""+(Integer.valueOf(attr_list.get(postion).getCollection_f())-auvalue));
                break;
            // Fan events match every item by member id. The position still has to pass the range
            // check above.
            case "ADD_FANS":
                String member_id=(String)event.getData();
                if(TextUtils.isEmpty(member_id)){
                    return;
                }
                for (int i=0;i<attr_list.size();i++){
                    if(member_id.equals(attr_list.get(i).getMember_id())){
                        attr_list.get(i).setIs_concern("1");
                    }
                }
                break;
            case "REDUSE_FANS":
                String rmember_id=(String)event.getData();
                if(TextUtils.isEmpty(rmember_id)){
                    return;
                }
                for (int i=0;i<attr_list.size();i++){
                    if(rmember_id.equals(attr_list.get(i).getMember_id())){
                        attr_list.get(i).setIs_concern("0");
                    }
                }
                break;
            case "MATERIAL_COMMENT":
                CommentBO cmb= (CommentBO) event.getData();
                if(cmb!=null){
                    attr_list.get(postion).setComment_count(""+(Integer.valueOf(attr_list.get(postion).getComment_count())+1));
                    // At most two child comments are kept as a preview, but the count always goes
                    // up. With 2 already shown, only the count changes.
                    if(attr_list.get(postion).getChild_comment().size()<2){
                        attr_list.get(postion).getChild_comment().add(cmb);
                    }
                }
                break;
            case "MATERIAL_DEDTIAL_NOCLASS":
                Log.e("postion",""+postion);
                Intent intent = new Intent(mActivity, MaterialDetailActivity.class);
                intent.putExtra("info", attr_list.get(postion));
                intent.putExtra("position",postion);
                startActivity(intent);
                break;
        }
        // One notify covers every branch. The early returns skip it.
        mAttrAdapter.notifyDataSetChanged();
    }


    /**
     * Pages come from fragments and titles from mClasses, so both must keep the same length and
     * order.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {


        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mClasses.get(position).getClass_name();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public View getView(int position) {
            // Inflated with a null parent, so layout params on the root of view_tab_material are
            // not applied.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.view_tab_material, null);
            TextView textView = (TextView) view.findViewById(R.id.number);
            textView.setText(mClasses.get(position).getClass_name());
            return view;
        }
    }

}
