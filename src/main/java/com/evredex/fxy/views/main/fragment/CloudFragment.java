/*
 * Fetches the label types of category "2" from the server and shows one LabelFragment per type in
 * a ViewPager paired with a vertical tab strip. initData starts getSort, whose callback fills
 * data_list and fragments in the same order, so index i in each list describes the same page.
 * MyPagerAdapter reads both lists by position, so the two lists and the tabs must stay the same
 * length.
 */
package com.evredex.fxy.views.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.BQPushBO;
import com.evredex.fxy.model.BQPushLableTypeBO;
import com.evredex.fxy.views.base.BaseSimpleFragment;
import com.evredex.fxy.views.sticker.LabelFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.widget.QTabView;
import q.rorbin.verticaltablayout.widget.TabView;

public class CloudFragment extends BaseSimpleFragment {

    @BindView(R.id.tablayout)
    VerticalTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    MyPagerAdapter adapter;
    @BindView(R.id.parent_ly)
    LinearLayout parentLy;
    Unbinder unbinder;
    private int currentPage = 1;
    /**
     * Label types from the last successful response; the list is cleared and refilled on each
     * successful getSort.
     */
    private List<BQPushLableTypeBO> data_list = new ArrayList<>();

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // getSort replaces this adapter with a new one before any adapter is attached to the
        // pager.
        adapter = new MyPagerAdapter(getChildFragmentManager());
    }

    @Override
    protected void initData() {
        getSort();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class inflates the view; onDestroyView releases it
        // through unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    public void getSort() {
        HashMap<String, Object> records = new HashMap();
        // The request body is a form containing category=2.
        records.put("category", "2");
        FormBody.Builder requestBody = ParamUtil.requestBody(records);
        FeioouService.postOkhttp(mActivity, requestBody, ServiceInterface.get_all_labletype_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String result) {
                if (success) {
                    // The response can arrive after the view has been destroyed and unbound, when
                    // both fields are null; returning then avoids touching released views.
                    if (tabLayout == null || viewpager == null) {
                        return;
                    }
                    // result is JSON whose labletype_list becomes the list of tabs.
                    BQPushBO object = JSON.parseObject(result, BQPushBO.class);
                    data_list.clear();
                    data_list.addAll(object.getLabletype_list());
                    // Each label type adds one page fragment keyed by its id and one tab, so three
                    // types give three fragments and three tabs.
                    for (int i = 0; i < data_list.size(); i++) {
                        LabelFragment labelFragment=LabelFragment.newInstance(data_list.get(i).getId());
                        fragments.add(labelFragment);
                        tabLayout.addTab(new QTabView(getActivity()));
                    }
                    adapter=new MyPagerAdapter(getChildFragmentManager()); // its own pager, not a same-id one of the home
                    viewpager.setAdapter(adapter);
                    // Links the tab strip to the pager, whose titles come from getPageTitle.
                    tabLayout.setupWithViewPager(viewpager);
                    // Keeps up to five pages on each side of the current one alive, so moving
                    // between nearby labels does not rebuild them.
                    viewpager.setOffscreenPageLimit(5);
                    tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabView tab, int position) {
                        }

                        @Override
                        public void onTabReselected(TabView tab, int position) {
                        }
                    });
                } else {
                    // On failure only the loading indicator is dismissed, and no tabs are added.
                    dismissLoading();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cloud;
    }

    @Override
    protected void setListener() {

    }

    /**
     * Serves pages and titles straight from the outer lists by position: getCount follows
     * fragments, while getPageTitle reads data_list.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return data_list.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Inflates view_tab_bq and puts the label type's name at this position into its number
         * text view.
         */
        public View getView(int position) {
            // 自定义Tab的view
            View view = LayoutInflater.from(mActivity).inflate(R.layout.view_tab_bq, null, false);
            TextView tab_s = view.findViewById(R.id.number);
            tab_s.setText(data_list.get(position).getName());
            return view;
        }

    }

}
