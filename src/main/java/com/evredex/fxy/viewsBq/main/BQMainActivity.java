/*
 * Hosts a three-page screen in a ViewPager with a CommonTabLayout bar, shows dismissable guide
 * images and a message badge, and resets shared state in MyApplication as it resumes, pauses and
 * is destroyed. onCreate binds views, builds the tabs through initTab, and may open HtmlActivity
 * with a URL from the intent. Page changes flow both ways: a tab tap moves the pager, and a pager
 * change selects the tab and sets the status bar colour. Events received on the main thread update
 * the badge, switch pages, or rebuild all tabs and fragments by calling initTab again.
 */
package com.evredex.fxy.viewsBq.main;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.framework.util.ActivityManagerUtil;
import com.evredex.fxy.model.EquitmentBean;
import com.evredex.fxy.model.TabEntity;
import com.evredex.fxy.model.UpdateBean;
import com.evredex.fxy.tools.ToastUtil;
import com.evredex.fxy.tools.UpdateManager;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.mine.HtmlActivity;
import com.githang.statusbar.StatusBarCompat;
import com.yuyh.library.imgsel.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BQMainActivity extends BaseActivity {

    @BindView(R.id.apartment_main_view_pager)
    CustomViewPager apartmentMainViewPager;
    @BindView(R.id.apartment_main_tab_layout)
    CommonTabLayout apartmentMainTabLayout;
    @BindView(R.id.ly_guide_device)
    ImageView lyGuideDevice;
    @BindView(R.id.red_message)
    ImageView redMessage;
    @BindView(R.id.ly_guide_log)
    ImageView lyGuideLog;
    @BindView(R.id.ly_guide_mine)
    ImageView lyGuideMine;
    /**
     * Loaded from a string array in onCreate before initTab; its length sets the number of tabs,
     * and it must not be longer than the three entries of each icon array.
     */
    private String[] mTitles;


    //未选中Icon
    private int[] mIconUnselectIds = {
            R.drawable.a4_device_unselect, R.drawable.a4_material_unselect,
            R.drawable.a4_my_unselect
    };
    //选中时Icon
    private int[] mIconSelectIds = {
            R.drawable.a4_main_select, R.drawable.a4_material_select,
            R.drawable.a4_my_select
    };


    /**
     * Every initTab call clears and refills both lists; the pager adapter reads mFragments and
     * mTitles directly, by position.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Counts the pager adapters built so far; each MyPagerAdapter reads the current value and
     * increments it while being constructed.
     */
    private int pagerBuilds;
    private long exitTime = 0;
    private List<EquitmentBean> menuList = new ArrayList<>();
    private BluetoothAdapter mBtAdapter;
    /**
     * True for two seconds after a first back press; a second press within that window closes the
     * app's activities.
     */
    private Boolean isExit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqmain);
        // Must follow setContentView, because the bindings look up views in the layout that call
        // sets.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#F3F5F5"));
        mTitles = getResources().getStringArray(R.array.bqmain_activity);
        // Stores false under "select_a4" each time this screen is created.
        SPUtil.put(this, "select_a4", false);
        initTab();
        // Only a non-empty jump_url extra opens HtmlActivity; the URL is passed on under the key
        // witch_html.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("jump_url"))) {
            jumpToOtherActivity(new Intent(this, HtmlActivity.class).putExtra("witch_html", getIntent().getStringExtra("jump_url")), false);
        }
    }

    @OnClick({R.id.ly_guide_device, R.id.ly_guide_log, R.id.ly_guide_mine})
    public void onViewClicked(View view) {
        // Each guide image hides itself and stores true under its own Contants key in preferences;
        // any other id does nothing.
        switch (view.getId()) {
            case R.id.ly_guide_device:
                lyGuideDevice.setVisibility(View.GONE);
                SPUtil.put(this, Contants.BQ_GUIDE_ADDDEVICE, true);
                break;
            case R.id.ly_guide_log:
                lyGuideLog.setVisibility(View.GONE);
                SPUtil.put(this, Contants.BQ_GUIDE_LOG, true);
                break;
            case R.id.ly_guide_mine:
                lyGuideMine.setVisibility(View.GONE);
                SPUtil.put(this, Contants.BQ_GUIDE_MINE, true);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // The first press shows a toast, sets isExit and posts a reset for 2000 ms later. A press
        // before that reset runs takes the else branch, which closes every activity tracked by
        // ActivityManagerUtil. Super is not called, so a single press never leaves the screen.
        if (!isExit) {
            isExit = true;
            ToastUtil.showShort(this, getString(R.string.bq_main27));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            ActivityManagerUtil.getInstance().closeAll();
        }
    }

    /**
     * Byte转两位大写十六进制字符串
     */
    private String Byte2Hex(Byte b) {
        return String.format("%02x", b).toUpperCase();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "MESSAGE_NUM":
                // The event data is turned into text and parsed as an integer, so it must be a
                // whole number; above zero shows the red badge, and zero or less hides it.
                if (Integer.valueOf(event.getData().toString()) > 0) {
                    redMessage.setVisibility(View.VISIBLE);
                } else {
                    redMessage.setVisibility(View.GONE);
                }
                break;
            case "CHANGE_FRAGMENT":
                Log.e("CHANGE_FRAGMENT", "" + event.getData());
                // The cast needs the data to be a boxed Integer; setCurrentItem then fires
                // onPageSelected, which moves the tab and sets the status bar colour too.
                apartmentMainViewPager.setCurrentItem((int) event.getData());
                break;
            case "CHANGE_APPTHEME":
                // Rebuilds the tab entries, new fragments and a new adapter, so every page starts
                // fresh.
                initTab();
                break;
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // isHandLink is false only while this screen is resumed, and nowMoudle is set to 1 each
        // time it resumes.
        MyApplication.isHandLink = false;
        MyApplication.nowMoudle = 1;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.isHandLink = true;
    }

    @SuppressLint("MissingPermission")
    private void doDiscovery() {

        if (mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }

        // Request discover from BluetoothAdapter
        mBtAdapter.startDiscovery();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared connection fields, so any later reader sees an empty device address
        // and type and no connection.
        MyApplication.ota_cancle = false;
        MyApplication.isConnected = false;
        MyApplication.device_address = "";
        MyApplication.device_type = "";
    }

    /**
     * 初始化TabLayout
     */
    private void initTab() {
        // Clearing first stops repeated calls from CHANGE_APPTHEME from appending a second set of
        // tabs.
        mTabEntities.clear();
        // Indexes both icon arrays by i, so a title array longer than three would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mFragments.clear();
        // New fragment instances are created on each call; the adapter's fresh item ids make the
        // pager use them instead of reattaching the old ones.
        Fragment deviceFragment = new BQDeviceFragment();
        Fragment materialFragment = new BQMaterialFragment();
        Fragment mineFragment = new BQMineFragment();
        mFragments.add(deviceFragment);
        mFragments.add(materialFragment);
        mFragments.add(mineFragment);
        apartmentMainViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        apartmentMainViewPager.setLocked(true);
        // A limit of 4 exceeds the three pages, so every page stays created while the user moves
        // between them.
        apartmentMainViewPager.setOffscreenPageLimit(4);
        apartmentMainTabLayout.setTabData(mTabEntities);
        apartmentMainTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                apartmentMainViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // addOnPageChangeListener adds one more listener on each initTab call; all of them set the
        // same tab and colour, so the visible result is the same.
        apartmentMainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                apartmentMainTabLayout.setCurrentTab(i);
                // Page 1 gets a white status bar, while pages 0 and 2 share one light colour that
                // differs from the colour onCreate sets before any page is selected.
                if (i == 0) {
                    StatusBarCompat.setStatusBarColor(BQMainActivity.this, Color.parseColor("#f3fffe"));
                } else if (i == 1) {
                    StatusBarCompat.setStatusBarColor(BQMainActivity.this, Color.parseColor("#ffffff"));
                } else {
                    StatusBarCompat.setStatusBarColor(BQMainActivity.this, Color.parseColor("#f3fffe"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Serves pages from the activity's lists rather than copies, so its count and items follow
     * mFragments as it is when the pager asks.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment; FragmentPagerAdapter calls this only when no fragment
            // carrying the item's tag is already attached.
            return mFragments.get(position);
        }

        // Each initTab gets ids of its own, so the pager does not reattach the previous
        // fragments by tag; the first keeps 0 to 2, which a restored screen's fragments carry.
        private final long firstId = 3L * pagerBuilds++;

        @Override
        public long getItemId(int position) {
            // For example, the first adapter has firstId 0 and ids 0, 1, 2; after one
            // CHANGE_APPTHEME, the next adapter has firstId 3 and ids 3, 4, 5.
            return firstId + position;
        }
    }


    private void getVersoon() {

        FeioouService.postOkhttp(BQMainActivity.this, ParamUtil.requestBody(new HashMap<>()), ServiceInterface.getnewversion, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String result, String reponseBody) {
                if (success) {
                    UpdateBean updateBeans = JSON.parseObject(reponseBody, UpdateBean.class);
                    if (updateBeans != null) {
                        if (updateBeans.getAndroid() != null) {
                            final UpdateManager manager = UpdateManager.getInstance(BQMainActivity.this, updateBeans);
                            if (manager.hasNewVersion()) {
                                showPopView(updateBeans);
                            }
                        }

                    }
                }
            }
        });
    }

}
