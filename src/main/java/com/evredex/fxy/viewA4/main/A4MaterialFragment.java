/*
 * Shows the material library as one tab per category fetched from the server. initView creates the
 * pager adapter, and initData calls getMaterialClass, which posts to af_list and builds one
 * A4MaterialContentFragment per returned category. It then attaches the adapter and tab layout to
 * the pager and caches the categories as JSON in ACache under MATERIAL_SORT. The adapter reads
 * titles from mClasses and pages from fragments, so getMaterialClass fills the two lists together.
 */
package com.evredex.fxy.viewA4.main;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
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
import com.evredex.fxy.model.A4MaterialClass;
import com.evredex.fxy.utils.ACache;
import com.evredex.fxy.viewA4.material.A4MaterialContentFragment;
import com.evredex.fxy.views.base.BaseSimpleFragment;
import com.evredex.fxy.views.base.Contants;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

//A4素材库
public class A4MaterialFragment extends BaseSimpleFragment {
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.parent_ly)
    LinearLayout parentLy;
    Unbinder unbinder;
    private int currentPage = 1;
    /**
     * Matches fragments by index: entry i gives the title for the tab whose page is
     * fragments.get(i).
     */
    private List<A4MaterialClass> mClasses = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    MyPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_a4material;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The child fragment manager makes the category pages belong to this fragment rather than
        // to the activity.
        adapter = new MyPagerAdapter(getChildFragmentManager());
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        getMaterialClass();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views back to null, and the null check in getMaterialClass
        // depends on that when a reply arrives late.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);


    }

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
            // setupWithViewPager reads these titles to label the tabs, so each tab shows its
            // category's name.
            return mClasses.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public View getView(int position) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.view_tab_material, null);
            TextView number = view.findViewById(R.id.number);
            number.setText(mClasses.get(position).getName());
            return view;
        }

    }


    public void getMaterialClass() {

        HashMap selectparams = new HashMap();
        FormBody.Builder build = ParamUtil.requestBody(selectparams);
        FeioouService.postOkhttp(mActivity, build, ServiceInterface.af_list, new FeioouService.Listener() {
                    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
                    @Override
                    public void onFinish(boolean isSuccess, String reason, String data) {
                        if (isSuccess) {
                            // data must parse to a JSON array of categories. Both lists are
                            // cleared before refilling, so a repeat call replaces the tabs instead
                            // of adding to them. Example: a reply with three categories yields
                            // three content fragments, each built from that category's own list.
                            List<A4MaterialClass> parsedClasses = JSON.parseArray(data, A4MaterialClass.class);
                            mClasses.clear();
                            fragments.clear();
                            mClasses.addAll(parsedClasses);
                            for (int i = 0; i < mClasses.size(); i++) {
                                A4MaterialContentFragment fragment = A4MaterialContentFragment.newInstance(mClasses.get(i).getList());
                                fragments.add(fragment);

                            }
                            // The reply can arrive after the view is destroyed and unbound,
                            // leaving viewpager null. In that case the lists are updated, but the
                            // pager, tabs and cache are not touched.
                            if (viewpager == null) {
                                return;
                            }
                            viewpager.setAdapter(adapter);
                            tabLayout.setupWithViewPager(viewpager);
                            // Keeps one page on each side of the current one; pages further away
                            // lose their views.
                            viewpager.setOffscreenPageLimit(1);
                            // The cache is written only after a successful reply reaches a live
                            // view.
                            ACache.get(mActivity).put(Contants.MATERIAL_SORT, JSON.toJSONString(mClasses));
                        }else{
                            // On failure only dismissLoading is called, and the existing tabs and
                            // lists stay as they were.
                            dismissLoading();
                        }

                    }
                }
        );
    }

}
