/*
 * Hosts one tab per entry type. It fetches the type list, creates an EntryFragment for each type
 * and shows them in a ViewPager linked to a TabLayout. The intent supplies course_id, which is
 * passed to every fragment, and position, the tab shown first. The pager adapter is created in
 * initView but attached only when the types arrive, so the pager stays empty until then. Titles
 * and pages are read from data_list and fragments by the same index, so both lists must keep the
 * same length and order.
 */
package com.evredex.fxy.viewsBq.entry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.EntryTypeBO;
import com.evredex.fxy.views.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

public class EntryListActivity extends BaseActivity {


    private List<EntryTypeBO> data_list = new ArrayList<>();
    /**
     * One fragment per entry in data_list, at the same index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.sort_ly)
    LinearLayout sortLy;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private MyPagerAdapter adapter;
    String course_id;
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mould_list);
        ButterKnife.bind(this);
        initView();
        getSort();
    }

    public void initView() {
        course_id = getIntent().getStringExtra("course_id");
        // Defaults to 0, the first tab, when the extra is missing.
        position = getIntent().getIntExtra("position", 0);
        adapter = new MyPagerAdapter(getSupportFragmentManager());
    }

    public void getSort() {
        HashMap<String, Object> params = new HashMap<>();
        FormBody.Builder builder = ParamUtil.requestBody(params);
        // The type request carries no form fields.
        FeioouService.postOkhttp(this, builder, ServiceInterface.get_yl_type, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String json) {
                if (isSuccess) {
                    List<EntryTypeBO> lista = JSON.parseArray(json, EntryTypeBO.class);
                    data_list.clear();
                    data_list.addAll(lista);
                    for (int i = 0; i < data_list.size(); i++) {
                        EntryFragment fragment = EntryFragment.newInstance(data_list.get(i).getId(), course_id);
                        fragments.add(fragment);
                    }
                    // The adapter is attached only after fragments is filled, so getCount reports
                    // the full number of types from the first layout.
                    viewpager.setAdapter(adapter);
                    tabLayout.setupWithViewPager(viewpager);
                    // Keeps one page on each side of the current one alive.
                    viewpager.setOffscreenPageLimit(1);//ViewPager的缓存为1帧
                    // Must come after setAdapter; ViewPager clamps an out-of-range position to a
                    // valid tab.
                    viewpager.setCurrentItem(position);

                } else {
                    dismissLoading();
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Serves fragments and titles by index from the two activity lists; FragmentPagerAdapter keeps
     * each fragment it has added in the FragmentManager and calls getItem only for positions not
     * yet added.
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
            return data_list.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public View getView(int position) {
            View v = LayoutInflater.from(EntryListActivity.this).inflate(R.layout.view_tab_material, null);
            TextView tv = v.findViewById(R.id.number);
            tv.setText(data_list.get(position).getName());
            return v;
        }
    }
}
