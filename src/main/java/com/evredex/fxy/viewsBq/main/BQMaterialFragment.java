package com.evredex.fxy.viewsBq.main;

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
import com.evredex.fxy.viewsBq.mould.MouldFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Tab page with one MouldFragment per label type from the server. The tabs and pages are built
 * only after the request succeeds.
 */
public class BQMaterialFragment extends BaseSimpleFragment {

    @BindView(R.id.tablayout)
    TabLayout tabLayout;

    @BindView(R.id.parent_ly)
    LinearLayout parentLy;
    Unbinder unbinder;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    MyPagerAdapter adapter;
    /**
     * data_list and fragments stay index-aligned: entry i of data_list gives the tab title for
     * page i.
     */
    private List<BQPushLableTypeBO> data_list=new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        adapter = new MyPagerAdapter(getChildFragmentManager());
    }

    @Override
    protected void setListener() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binding needs the view the base class has just inflated. The bound fields are null
        // before this call and again after unbind.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        getSort();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Requests all label types with an empty parameter map. On failure the loading indicator is
     * dismissed and no tabs appear.
     */
    public void getSort() {

        Map<String, String> map = new HashMap<>();
        FormBody.Builder body = ParamUtil.requestBody(map);
        FeioouService.postOkhttp(mActivity, body, ServiceInterface.get_all_labletype_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {

                if (success) {
                    if (viewpager == null || tabLayout == null) {
                        return;
                    }
                    BQPushBO sortBO = JSON.parseObject(data, BQPushBO.class);

                    data_list.clear();
                    fragments.clear();
                    data_list.addAll(sortBO.getLabletype_list());
                    // One page per label type, in server order, each created with that type's id.
                    for (int i = 0; i <data_list.size() ; i++) {
                        MouldFragment fragment = MouldFragment.newInstance(data_list.get(i).getId());
                        fragments.add(fragment);
                    }

                    adapter = new MyPagerAdapter(getChildFragmentManager());
                    // The adapter is set before setupWithViewPager because the tabs and their
                    // titles are read from the pager's adapter.
                    viewpager.setAdapter(adapter);
                    tabLayout.setupWithViewPager(viewpager);
                    // Keeps up to five pages on each side of the current one alive instead of
                    // recreating them while swiping.
                    viewpager.setOffscreenPageLimit(5);

                } else {
                 dismissLoading();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_a4material;
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count follows fragments, and getPageTitle indexes data_list, so both lists must
            // be filled together as getSort does.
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
         * Inflates a tab view showing the label name. Position must be within data_list.
         */
        public View getView(int position) {

            View view = LayoutInflater.from(mActivity).inflate(R.layout.view_tab_bq, null);
            TextView number = view.findViewById(R.id.number);
            number.setText(data_list.get(position).getName());
            return view;
        }

    }
}
