/*
 * Hosts four tabbed fragments, one per record type, and a draft/history switch that rebuilds all
 * four with argument "1" or "2". The fragments and data_list lists are shared with the inner
 * MyPagerAdapter, which reads them for the page count, titles and pages. A switch first replaces
 * the fragments list, then clear removes the pager's old fragments from the FragmentManager, and
 * only then is the adapter set again so the new fragments are requested. The edit and cancel
 * buttons swap visibility and post an EventBusEntity with a string key for subscribers.
 */
package com.evredex.fxy.views.bill;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.views.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BilldraftActivity extends BaseActivity {

    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.sort_ly)
    LinearLayout sortLy;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.draft_tv)
    TextView draftTv;
    @BindView(R.id.history_tv)
    TextView historyTv;
    @BindView(R.id.btn_edit)
    ImageView btnEdit;
    @BindView(R.id.btn_cancle)
    TextView btnCancle;

    /**
     * fragments and data_list are parallel: index i of each is the page and title of tab i, so
     * both must keep the same length and order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MyPagerAdapter adapter;
    private List<String> data_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_draft);
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        // Titles are added in the same order as the fragments below.
        data_list.add(getString(R.string.device_dbqd));
        data_list.add(getString(R.string.device_kcb));
        data_list.add(getString(R.string.device_mp));
        data_list.add(getString(R.string.device_thhk));

        // Draft is the initial state, so these match what the draft button creates.
        BillDraftFragment billFragment = BillDraftFragment.newInstance("1");
        CourseDraftFragment courseFragment = CourseDraftFragment.newInstance("1");
        VisiteDraftFragment visiteFragment = VisiteDraftFragment.newInstance("1");
        ReturncardDraftFragment returncardFragment = ReturncardDraftFragment.newInstance("1");
        fragments.add(billFragment);
        fragments.add(courseFragment);
        fragments.add(visiteFragment);
        fragments.add(returncardFragment);


        adapter = new MyPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        // Creates one tab per page, labelled by getPageTitle.
        tabLayout.setupWithViewPager(viewpager);//绑定
        // Keeps two pages on each side of the current one alive; with four tabs, the second and
        // third stay created while the first is shown.
        viewpager.setOffscreenPageLimit(2);
    }


    @OnClick({R.id.iv_back, R.id.draft_tv, R.id.history_tv, R.id.btn_edit, R.id.btn_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_edit:
                // Only one of the edit and cancel buttons is visible at a time, and each click
                // posts the key its subscribers match on.
                btnEdit.setVisibility(View.GONE);
                btnCancle.setVisibility(View.VISIBLE);
                //编辑
                EventBus.getDefault().post(new EventBusEntity("EDIT_BILL"));
                break;
            case R.id.btn_cancle:
                btnEdit.setVisibility(View.VISIBLE);
                btnCancle.setVisibility(View.GONE);
                //取消编辑
                EventBus.getDefault().post(new EventBusEntity("EDIT_BILL_CANCLE"));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.draft_tv:
                draftTv.setBackgroundResource(R.drawable.btn_material_theme);
                historyTv.setBackgroundResource(R.drawable.btn_material_gray);
                draftTv.setTextColor(Color.parseColor("#ffffff"));
                historyTv.setTextColor(Color.parseColor("#999999"));

                BillDraftFragment billFragment2 = BillDraftFragment.newInstance("1");
                CourseDraftFragment courseFragment2 = CourseDraftFragment.newInstance("1");
                VisiteDraftFragment visiteFragment2 = VisiteDraftFragment.newInstance("1");
                ReturncardDraftFragment returncardFragment2 = ReturncardDraftFragment.newInstance("1");
                // The list is replaced before clear runs. clear loops over fragments.size(), which
                // is still 4 here, so it covers the tags of all four old pages.
                fragments.clear();
                fragments.add(billFragment2);
                fragments.add(courseFragment2);
                fragments.add(visiteFragment2);
                fragments.add(returncardFragment2);
                // Without removing the old fragments, the pager would find them by tag and reuse
                // them instead of calling getItem for the new ones.
                adapter.clear(viewpager);

                // Setting the adapter again makes the pager drop its pages and request them from
                // the new list.
                viewpager.setAdapter(adapter);
                tabLayout.setupWithViewPager(viewpager);//绑定
                viewpager.setOffscreenPageLimit(2);
                break;
            case R.id.history_tv:
                draftTv.setBackgroundResource(R.drawable.btn_material_gray2);
                historyTv.setBackgroundResource(R.drawable.btn_material_theme2);
                draftTv.setTextColor(Color.parseColor("#999999"));
                historyTv.setTextColor(Color.parseColor("#ffffff"));
                // Same rebuild as the draft branch, with argument "2" for each fragment.
                BillDraftFragment billFragment = BillDraftFragment.newInstance("2");
                CourseDraftFragment courseFragment = CourseDraftFragment.newInstance("2");
                VisiteDraftFragment visiteFragment = VisiteDraftFragment.newInstance("2");
                ReturncardDraftFragment returncardFragment = ReturncardDraftFragment.newInstance("2");
                fragments.clear();
                fragments.add(billFragment);
                fragments.add(courseFragment);
                fragments.add(visiteFragment);
                fragments.add(returncardFragment);
                adapter.clear(viewpager);
                viewpager.setAdapter(adapter);
                tabLayout.setupWithViewPager(viewpager);//绑定
                viewpager.setOffscreenPageLimit(2);
                break;
        }
    }


    /**
     * Serves pages and titles straight from the activity's lists, so its contents change whenever
     * those lists are refilled.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private FragmentManager mFragmentManager;
        /**
         * Transaction used by clear; it is null between calls.
         */
        private FragmentTransaction mCurTransaction;

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            mFragmentManager = fragmentManager;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return data_list.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        public View getView(int position) {
            // Inflates a tab view showing the title at position without a parent; the caller
            // attaches it.
            View view = LayoutInflater.from(BilldraftActivity.this).inflate(R.layout.view_tab_material, null);
            TextView tv = view.findViewById(R.id.number);
            tv.setText(data_list.get(position));
            return view;
        }

        // Removes the fragments the pager has already attached so new ones can take their place
        @RequiresApi(api = Build.VERSION_CODES.N)
        public void clear(ViewGroup container) {
            if (mCurTransaction == null) {
                // Opened lazily so that one transaction holds all the removals.
                mCurTransaction = mFragmentManager.beginTransaction();
            }
            for (int i = 0; i < fragments.size(); i++) {
                // With the default getItemId, the id is the position, so page 0 in a pager whose
                // id is 42 has the tag "android:switcher:42:0".
                long itemId = getItemId(i);

                String name = makeFragmentName(container.getId(), itemId);
                Fragment fragment = mFragmentManager.findFragmentByTag(name);
                // Pages the pager never created have no fragment and are skipped.
                if (fragment != null) {
                    mCurTransaction.remove(fragment);
                }
            }
            // Commits synchronously so the fragments are gone before setAdapter runs, and is
            // allowed even after the activity state was saved.
            mCurTransaction.commitNowAllowingStateLoss();
            // Reset so the next clear opens a fresh transaction.
            mCurTransaction = null;
        }

        private String makeFragmentName(int viewId, long id) {
            // Matches the tag FragmentPagerAdapter gives each fragment it adds, which is how clear
            // finds them.
            return "android:switcher:" + viewId + ":" + id;
        }
    }
}
