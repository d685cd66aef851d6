/*
 * Shows practice subjects for one school level in two parallel tabbed pagers: one pager's
 * fragments get mode "0", the other's get mode "1", and a toggle shows one pane at a time.
 * onCreate binds views and creates both adapters in initView. initData then restores the saved
 * level index, preloads any cached subject list and calls getList, which fetches the level tree
 * and builds one fragment per subject in each pager. The grade picker and the handler rebuild both
 * pagers from a new subject_list. The chosen level index is stored under "subjectType", and the
 * fetched subjects are cached as JSON.
 */
package com.evredex.fxy.views.subject;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.GradeBO;
import com.evredex.fxy.model.SubjectBO;
import com.evredex.fxy.model.SubjectMain;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.ACache;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PracticeActivity extends BaseActivity {
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.ly_greed)
    LinearLayout lyGreed;
    @BindView(R.id.tv_zj)
    TextView tvZj;
    @BindView(R.id.tv_zsd)
    TextView tvZsd;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.sort_ly)
    LinearLayout sortLy;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.parent_ly)
    RelativeLayout parentLy;
    @BindView(R.id.zj_ly)
    LinearLayout zjLy;
    @BindView(R.id.zsd_tabLayout)
    TabLayout zsdTabLayout;
    @BindView(R.id.zsd_sort_ly)
    LinearLayout zsdSortLy;
    @BindView(R.id.zsd_viewpager)
    ViewPager zsdViewpager;
    @BindView(R.id.zsd_ly)
    LinearLayout zsdLy;
    Unbinder unbinder;
    private int currentPage = 1;
    /**
     * Adapters for the first and second pager; each wraps one of the fragment lists below, and
     * both take their tab titles from subject_list.
     */
    MyPagerAdapter adapter, adapterZsd;
    /**
     * Both fragment lists are filled in the same loops, one entry per subject at the same index,
     * so they stay the same length.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<Fragment> fragments_zsd = new ArrayList<>();
    /**
     * Picker labels for the three school levels; their positions 0, 1 and 2 are the level indexes
     * stored under "subjectType" and used to index grade_list.
     */
    private List<String> data = new ArrayList<>();

    private List<SubjectBO> subject_list = new ArrayList<>();
    /**
     * Level tree from the last successful fetch; it stays empty until getList succeeds, and the
     * picker callback returns early while it is empty.
     */
    private List<GradeBO> grade_list = new ArrayList<>();
    private OptionsPickerView pvOptions;
    /**
     * Level index restored in initData and used by getList to pick the level whose children become
     * the subject tabs.
     */
    private int subjectType;
    private String type = "0";

    // Rebuilds both pagers from subject_list; msg.what is the grade index to remember
    private Handler handler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public void handleMessage(Message msg) {
            // Position i in both pagers shows subject_list entry i, with mode "0" in the first
            // pager and "1" in the second.
            fragments.clear();
            fragments_zsd.clear();
            adapter.clear(viewpager);
            adapterZsd.clear(zsdViewpager);
            for (int i = 0; i < subject_list.size(); i++) {
                SubjectListFragment2 fragment = SubjectListFragment2.newInstance(subject_list.get(i),
                        "0");
                fragments.add(fragment);

                SubjectListFragment2 zsdFragment = SubjectListFragment2.newInstance(subject_list.get(i),
                        "1");
                fragments_zsd.add(zsdFragment);
            }
            viewpager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewpager);

            zsdViewpager.setAdapter(adapterZsd);
            zsdTabLayout.setupWithViewPager(zsdViewpager);

            dismissLoading();
            SPUtil.put(PracticeActivity.this, "subjectType", msg.what);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_practice);
        ButterKnife.bind(this);
        // initView must run before initData, because getList's callback uses the adapters that
        // initView creates.
        initView();
        initData();

    }



    private void initView() {
        // The adapter keeps a reference to the still-empty list, so fragments added later are
        // visible to it when setAdapter is called.
        adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        // The tab listeners only log the selected position; page switching itself comes from
        // setupWithViewPager.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("select", tab.getPosition() + "");

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        adapterZsd = new MyPagerAdapter(getSupportFragmentManager(), fragments_zsd);
        zsdTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("select", tab.getPosition() + "");

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }



    private void initData() {
        // A missing preference yields 0, the first level; a stored value outside 0 to 2 leaves the
        // label text unchanged.
        subjectType = (int) SPUtil.get(PracticeActivity.this, "subjectType", 0);
        if (subjectType == 0) {
            tvGrade.setText("小学");
        } else if (subjectType == 1) {
            tvGrade.setText("初中");
        } else if (subjectType == 2) {
            tvGrade.setText("高中");
        }

        // The list is cleared before filling so that repeated calls don't duplicate the three
        // picker labels.
        data.clear();
        data.add("小学");
        data.add("初中");
        data.add("高中");
        ACache mCache = ACache.get(this);
        // Cached subjects only fill subject_list here, and this method builds no pager from them;
        // getList replaces them on success.
        if (!TextUtils.isEmpty(mCache.getAsString(Contants.SUBJECT_MAIN_LIST))) {
            Log.e("read_cache", Contants.SUBJECT_MAIN_LIST);
            String str = mCache.getAsString(Contants.SUBJECT_MAIN_LIST);
            subject_list.addAll(JSON.parseArray(str, SubjectBO.class));
        }
        getList();
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();

        // Sends an empty parameter map; the request is defined only by the base-info endpoint.
        okhttp3.FormBody.Builder body = ParamUtil.requestBody(map);
        FeioouService.postOkhttp(this, body, ServiceInterface.get_base_info, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String error, String json) {
                // isDestroyed exists only from API 17, so on those versions a late callback for a
                // finishing or destroyed screen is dropped before it touches views; below API 17
                // both checks are skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                }
                if (isSuccess) {
                    SubjectMain mSubjectMain = JSON.parseObject(json, SubjectMain.class);
                    if (mSubjectMain == null) {
                        return;
                    }
                    grade_list.clear();
                    grade_list.addAll(mSubjectMain.getGrade_list());
                    subject_list.clear();
                    // subjectType picks the level; for example, 1 selects grade_list entry 1, and
                    // its children become the tabs. The label then takes the server's name rather
                    // than the fixed picker text.
                    subject_list.addAll(grade_list.get(subjectType).getChilds());
                    tvGrade.setText(grade_list.get(subjectType).getName());
                    for (int i = 0; i < subject_list.size(); i++) {
                        SubjectListFragment2 fragment = SubjectListFragment2.newInstance(subject_list.get(i),
                                "0");
                        fragments.add(fragment);

                        SubjectListFragment2 zsdFragment = SubjectListFragment2.newInstance(subject_list.get(i),
                                "1");
                        fragments_zsd.add(zsdFragment);

                    }
                    // setupWithViewPager rebuilds the tabs from the adapter's page titles, which
                    // are the subject names.
                    viewpager.setAdapter(adapter);
                    tabLayout.setupWithViewPager(viewpager);

                    zsdViewpager.setAdapter(adapterZsd);
                    zsdTabLayout.setupWithViewPager(zsdViewpager);

                    ACache mCache = ACache.get(PracticeActivity.this);
                    // Caches the chosen level's subjects so that the next initData can preload
                    // them.
                    mCache.put(Contants.SUBJECT_MAIN_LIST, JSON.toJSONString(subject_list));
                }
            }
        });
    }

    /**
     * Serves fragments from a shared list reference and titles from subject_list. It can also
     * remove the fragments it previously added from the fragment manager, so a rebuilt list is
     * shown instead of the old pages being reattached.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> pages;

        public MyPagerAdapter(FragmentManager fragmentManager, List<Fragment> pages) {
            super(fragmentManager);
            this.pages = pages;
            this.mFragmentManager = fragmentManager;
        }

        @Override
        public int getCount() {
            // Uses the size of fragments; because both lists are filled together, this equals
            // pages.size() for either adapter.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Titles come from subject_list at the same index, so subject_list must hold at least
            // getCount() entries.
            return subject_list.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        /**
         * Inflates a custom tab view labelled with the subject name at the given position.
         */
        public View getView(int position) {
            View v = LayoutInflater.from(PracticeActivity.this).inflate(R.layout.view_tab_material, null);
            TextView title = v.findViewById(R.id.number);
            title.setText(subject_list.get(position).getName());
            return v;
        }

        /**
         * Left empty, so pages that leave the offscreen range are not detached by the base class;
         * they stay in the fragment manager until clear removes them.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        /**
         * Kept by this subclass because clear needs it to find and remove the fragments.
         */
        private FragmentManager mFragmentManager;
        private FragmentTransaction mCurTransaction = null;

        /**
         * 清理缓存
         *
         * @param container
         */
        @RequiresApi(api = Build.VERSION_CODES.N)
        public void clear(ViewGroup container) {
            // FragmentPagerAdapter looks up an existing fragment by tag before calling getItem, so
            // unless old fragments are removed, a rebuilt list would show the previous level's
            // fragments at the same positions.
            if (mCurTransaction == null) {
                mCurTransaction = mFragmentManager.beginTransaction();
            }
            //同时清除fragment中缓存
            for (int i = 0; i < this.pages.size(); i++) {
                // getItemId defaults to the position, so page 0 in a pager with id X has the tag
                // "android:switcher:X:0". The loop runs over pages.size(), so it removes only as
                // many fragments as pages holds at that moment.
                final long itemId = getItemId(i);
                String name = makeFragmentName(container.getId(), itemId);
                Fragment fragment = mFragmentManager.findFragmentByTag(name);
                if (fragment != null) {
                    mCurTransaction.remove(fragment);
                }
            }
            mCurTransaction.commitNowAllowingStateLoss();//执行清除fragment事务
            // Reset so that the next clear starts a fresh transaction, since a committed
            // transaction can't be reused.
            mCurTransaction = null;

        }

        private String makeFragmentName(int viewId, long id) {
            // Matches the tag format FragmentPagerAdapter uses when adding fragments, which is
            // what lets clear find them.
            return "android:switcher:" + viewId + ":" + id;
        }
    }

    @OnClick({R.id.ly_greed, R.id.tv_zj, R.id.tv_zsd, R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_greed:
                initGradePop();
                break;
            case R.id.tv_zj:
                // The two toggles swap text colour and background so that the visible pane's
                // toggle is highlighted; only one of zjLy and zsdLy is visible at a time.
                tvZj.setTextColor(Color.parseColor("#000000"));
                tvZsd.setTextColor(Color.parseColor("#333333"));
                tvZj.setBackgroundResource(R.drawable.bg_border_white_c);
                tvZsd.setBackgroundResource(R.drawable.bg_border_f3);
                zjLy.setVisibility(View.VISIBLE);
                zsdLy.setVisibility(View.GONE);
                break;
            case R.id.tv_zsd:
                tvZj.setTextColor(Color.parseColor("#333333"));
                tvZsd.setTextColor(Color.parseColor("#000000"));
                tvZj.setBackgroundResource(R.drawable.bg_border_f3);
                tvZsd.setBackgroundResource(R.drawable.bg_border_white_c);
                zsdLy.setVisibility(View.VISIBLE);
                zjLy.setVisibility(View.GONE);
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }


    private void initGradePop() {
        int selectItem = 0;
        // Preselects the picker row whose label matches the current text; if none matches, for
        // example when a server name differs from the fixed labels, row 0 is preselected.
        for (int i = 0; i < data.size(); i++) {
            if (tvGrade.getText().equals((data.get(i)))) {
                selectItem = i;
            }
        }
        //条件选择器
        pvOptions = new OptionsPickerView.Builder(PracticeActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Returns when no level exists at the chosen index, for example before getList has
                // filled grade_list.
                if (options1 >= grade_list.size()) {
                    return;
                }
                tvGrade.setText(grade_list.get(options1).getName());
                // Old fragments are removed while the lists still hold them, because clear counts
                // pages.size(); if the lists were emptied first, no old tags would be removed.
                adapter.clear(viewpager);
                adapterZsd.clear(zsdViewpager);
                subject_list.clear();
                subject_list.addAll(grade_list.get(options1).getChilds());
                fragments.clear();
                fragments_zsd.clear();
                for (int i = 0; i < subject_list.size(); i++) {
                    SubjectListFragment2 fragment = SubjectListFragment2.newInstance(subject_list.get(i),
                            "0");
                    fragments.add(fragment);

                    SubjectListFragment2 zsdFragment = SubjectListFragment2.newInstance(subject_list.get(i),
                            "1");
                    fragments_zsd.add(zsdFragment);
                }
                /**
                 * 清除adapter中所有fragment的缓存
                 */
                viewpager.setAdapter(adapter);
                tabLayout.setupWithViewPager(viewpager);

                zsdViewpager.setAdapter(adapterZsd);
                zsdTabLayout.setupWithViewPager(zsdViewpager);

                dismissLoading();
                // Saves the index so that the next launch and getList start on this level.
                SPUtil.put(PracticeActivity.this, "subjectType", options1);

            }
        })
                .setCancelColor(Color.parseColor("#999999"))
                .setSubmitColor(Color.parseColor("#36D1BF"))
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setTitleText("学段")
                .setTitleSize(18)
                .setSelectOptions(selectItem)
                .setDividerColor(Color.parseColor("#ffffff"))
                .setTitleColor(Color.parseColor("#333333"))
                .build();
        // The picker shows only the three fixed labels, so options1 ranges from 0 to 2.
        pvOptions.setPicker(data);
        pvOptions.show();
    }
}
