/*
 * Hosts three fragments (DeviceFragment, MaterialFragment, MineFragment) in a ViewPager kept in
 * step with a CommonTabLayout, and on launch runs side tasks: a version check against the server,
 * opening a file path left in MyApplication, and an optional "jump_url" page. initTab() builds the
 * tab entries and fresh fragments, and onEvent reruns it for CHANGE_APPTHEME while CHANGE_FRAGMENT
 * switches the page. Lifecycle callbacks write shared flags on MyApplication, and onDestroy clears
 * its device fields. Back presses pop the fragment back stack first and otherwise need a second
 * press within two seconds to close every activity.
 */
package com.evredex.fxy.views.main;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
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
import com.evredex.fxy.utils.ACache;
import com.evredex.fxy.viewA4.brand.BrandStickerActivity;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.mine.HtmlActivity;
import com.evredex.fxy.views.dialog.FileDialogActivity;
import com.evredex.fxy.views.main.fragment.DeviceFragment;
import com.evredex.fxy.views.main.fragment.MaterialFragment;
import com.evredex.fxy.views.main.fragment.MineFragment;
import com.githang.statusbar.StatusBarCompat;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yuyh.library.imgsel.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class MainActivity extends BaseActivity  {

    @BindView(R.id.apartment_main_view_pager)
    CustomViewPager apartmentMainViewPager;
    @BindView(R.id.apartment_main_tab_layout)
    CommonTabLayout apartmentMainTabLayout;
    @BindView(R.id.ly_guide_device)
    ImageView lyGuideDevice;
    @BindView(R.id.ly_guide_material)
    ImageView lyGuideMaterial;
    @BindView(R.id.red_message)
    ImageView redMessage;
    @BindView(R.id.ly_guide_mine)
    ImageView lyGuideMine;



    /**
     * Tab titles from R.array.main_activity; initTab indexes the icon arrays with them, so there
     * must be no more than three entries.
     */
    private String[] mTitles;

    /**
     * Indexed in step with mTitles and mIconSelectIds: entry i is the unselected icon of tab i.
     */
    private int[] mIconUnselectIds = {
            R.drawable.a4_device_unselect, R.drawable.a4_material_unselect, R.drawable.a4_my_unselect
    };
    private int[] mIconSelectIds = {
            R.drawable.a4_main_select, R.drawable.a4_material_select, R.drawable.a4_my_select
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Rebuilt on every initTab call; the pager adapter reads it live, so its order is the page
     * order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Counts adapters built so far; MyPagerAdapter reads and increments it when each one is
     * created.
     */
    private int pagerBuilds;
    private ACache mAcache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views must be bound before initTab and the guide click handlers touch them.
        ButterKnife.bind(this);
        mAcache = ACache.get(this);
        mTitles = this.getResources().getStringArray(R.array.main_activity);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#F3F5F5"));
        // Writes true under the "select_xyb" preference each time this screen is created.
        SPUtil.put(this,"select_xyb",true);
        initTab();
        getVersoon();
        handOhterFile();
        // When the launching intent carries a jump_url, HtmlActivity opens on top with it as
        // "witch_html"; the tabs are built first so they are ready underneath.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("jump_url"))) {
            jumpToOtherActivity(new Intent(this, HtmlActivity.class).putExtra("witch_html", getIntent().getStringExtra("jump_url")), false);
        }
    }

    /**
     * Opens the file path left in MyApplication.intent_filerul. Paths ending in jpg, JPG, jpeg,
     * JPEG, JEPG, PNG or png go to BrandStickerActivity as "img_path". Anything else goes to
     * FileDialogActivity as "file_url". The match is case-sensitive. An empty or null path does
     * nothing.
     */
    private void handOhterFile() {

        if (!TextUtils.isEmpty(MyApplication.intent_filerul) ){

            if (!MyApplication.intent_filerul.endsWith("jpg") && !MyApplication.intent_filerul.endsWith("JEPG") &&
                    !MyApplication.intent_filerul.endsWith("JPG") && !MyApplication.intent_filerul.endsWith("jpeg") &&
                    !MyApplication.intent_filerul.endsWith("JPEG") &&
                    !MyApplication.intent_filerul.endsWith("PNG")&&!MyApplication.intent_filerul.endsWith("png")){
                //应用

                if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.TIRAMISU) {
                    // From API 33 only READ_MEDIA_IMAGES is requested; older versions ask for both
                    // storage permissions, and RxPermissions emits true only when every requested
                    // one is granted.
                    new RxPermissions(this)
                            .request(Manifest.permission.READ_MEDIA_IMAGES)
                            .subscribe(granted -> {
                                // On grant this callback does not clear
                                // MyApplication.intent_filerul, unlike the image branch;
                                // FileDialogActivity gets the path through the extra.
                                if (granted) {
                                    //权限允许
                                    jumpToOtherActivity(new Intent(this,FileDialogActivity.class).putExtra("file_url",MyApplication.intent_filerul),false);
                                } else {
                                    //权限拒绝
                                    toast(getString(R.string.a4_fp_8));
                                    // Clearing the path means a later handOhterFile call finds
                                    // nothing to open.
                                    MyApplication.intent_filerul=null;
                                }
                            });
                }else {
                    new RxPermissions(this)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    //权限允许
                                    jumpToOtherActivity(new Intent(this,FileDialogActivity.class).putExtra("file_url",MyApplication.intent_filerul),false);
                                } else {
                                    //权限拒绝
                                    toast(getString(R.string.a4_fp_8));
                                    MyApplication.intent_filerul=null;
                                }
                            });
                }



            }else {
                //图片

                if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.TIRAMISU) {
                    new RxPermissions(this)
                            .request(Manifest.permission.READ_MEDIA_IMAGES)
                            .subscribe(granted -> {
                                if (granted) {
                                    //权限允许
                                    jumpToOtherActivity(new Intent(this, BrandStickerActivity.class).putExtra("img_path",MyApplication.intent_filerul),false);
                                    // The path is cleared once handed to BrandStickerActivity, so
                                    // a recreated MainActivity does not open it twice.
                                    MyApplication.intent_filerul=null;
                                } else {
                                    //权限拒绝
                                    toast(getString(R.string.a4_fp_8));
                                    MyApplication.intent_filerul=null;
                                }
                            });
                }else {
                    new RxPermissions(this)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    //权限允许
                                    jumpToOtherActivity(new Intent(this, BrandStickerActivity.class).putExtra("img_path",MyApplication.intent_filerul),false);
                                    MyApplication.intent_filerul=null;
                                } else {
                                    //权限拒绝
                                    toast(getString(R.string.a4_fp_8));
                                    MyApplication.intent_filerul=null;
                                }
                            });
                }



            }

        }

    }


    /**
     * Each guide overlay hides itself on tap and stores true under its own preference key.
     */
    @OnClick({R.id.ly_guide_device, R.id.ly_guide_material,  R.id.ly_guide_mine})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ly_guide_device:
                lyGuideDevice.setVisibility(View.GONE);
                SPUtil.put(this, Contants.GUIDE_ADDDEVICE, true);
                break;
            case R.id.ly_guide_material:
                lyGuideMaterial.setVisibility(View.GONE);
                SPUtil.put(this, Contants.GUIDE_PUSHIMG, true);

                break;
            case R.id.ly_guide_mine:
                lyGuideMine.setVisibility(View.GONE);
                SPUtil.put(this, Contants.BQ_GUIDE_MINE, true);

                break;
        }
    }

    //退出程序的标志位
    private Boolean isExit = false;

    @Override
    public void onBackPressed() {
        // popBackStackImmediate returns true when it removed an entry, and then the press does
        // nothing more.
        if (getSupportFragmentManager().popBackStackImmediate()) return; // the templates page shown over the home
        // Example: a first press at 0 s sets isExit and shows the hint; a second press before 2 s
        // closes all activities, while one after the delayed reset starts over.
        if (!isExit) {
            isExit = true;
            ToastUtil.showShort(this, getString(R.string.bq_main27));
            // Handler() binds to this thread's looper, so the reset runs on the main thread after
            // 2000 ms.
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


    private long exitTime = 0l;
    private List<EquitmentBean> menuList = new ArrayList<>();


    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEvent(EventBusEntity mainEvent) {
        // Event ids are matched as exact strings; unknown ids fall through with no effect.
        switch (mainEvent.getId()) {
            case "MESSAGE_NUM":
                break;
            case "CHANGE_FRAGMENT":
                Log.e("CHANGE_FRAGMENT",""+mainEvent.getData());

                // getData() must hold an Integer; another type throws ClassCastException and null
                // fails on unboxing. The page listener then updates the tab and status bar.
                apartmentMainViewPager.setCurrentItem((Integer) mainEvent.getData());
                break;


            case "CHANGE_APPTHEME":

                // A theme change rebuilds the tab entries, fragments and adapter from scratch.
                initTab();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While this screen is in front, isHandLink is false and nowMoudle is 0; onPause sets
        // isHandLink back to true.
        MyApplication.isHandLink = false;
        MyApplication.nowMoudle=0;

    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.isHandLink = true;


    }

    private void doDiscovery() {
        // 如果已经在查找设备，就先停止查找
        if (mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }
        // 开始查找设备
        mBtAdapter.startDiscovery();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // updataDialog stays null unless something assigned it, so the check guards the dismiss.
        if (null!=updataDialog){
            updataDialog.dismiss();
        }
        // Resets shared state on MyApplication: isConnected false, empty device address and type,
        // and ota_cancle false.
        MyApplication.ota_cancle = false;
        MyApplication.isConnected = false;
        MyApplication.device_address="";
        MyApplication.device_type="";

    }

    private BluetoothAdapter mBtAdapter;
    private static final int REQUEST_ENABLE_BT = 2;

    private void initTab() {
        // Both lists are cleared first so a rerun from onEvent replaces the tabs instead of
        // appending a second set.
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mFragments.clear();
        DeviceFragment deviceFragment = new DeviceFragment();
        MaterialFragment materialFragment = new MaterialFragment();
        MineFragment mineFragment = new MineFragment();
        mFragments.add(deviceFragment);
        mFragments.add(materialFragment);
        mFragments.add(mineFragment);

        // Installing a new adapter makes the pager drop its old pages and read the rebuilt
        // mFragments.
        apartmentMainViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        apartmentMainViewPager.setLocked(true);
        // With three pages, a limit of 3 keeps every fragment alive while switching tabs.
        apartmentMainViewPager.setOffscreenPageLimit(3);
        apartmentMainTabLayout.setTabData(mTabEntities);
        // Tab taps move the pager, and the page listener below moves the tab indicator, keeping
        // both in step either way.
        apartmentMainTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                apartmentMainViewPager.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
        // Each initTab call adds one more listener; every copy sets the same tab and colour, so
        // repeated calls give the same visible result.
        apartmentMainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                apartmentMainTabLayout.setCurrentTab(position);
                // Page 0 uses F3F5F5, the same colour onCreate sets, so the first screen and a
                // return to it match; pages 1 and 2 get FFE7E1 and white.
                if (position == 0) {

                    StatusBarCompat.setStatusBarColor(MainActivity.this, Color.parseColor("#F3F5F5"));

                } else if (position == 1) {
                    StatusBarCompat.setStatusBarColor(MainActivity.this, Color.parseColor("#FFE7E1"));

                } else if (position == 2) {
                    StatusBarCompat.setStatusBarColor(MainActivity.this, Color.parseColor("#ffffff"));

                }else {
                    StatusBarCompat.setStatusBarColor(MainActivity.this, Color.parseColor("#FFE7E1"));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    /**
     * Serves the fragments in mFragments by position; count and titles follow mFragments and
     * mTitles.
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
            return mFragments.get(position);
        }

        // Each initTab gets ids of its own, so the pager does not reattach the previous
        // fragments by tag; the first keeps 0 to 2, which a restored screen's fragments carry.
        private final long firstId = 3L * pagerBuilds++;

        @Override
        public long getItemId(int position) {
            return firstId + position;
        }
    }
    /**
     * Posts an empty parameter map to the getnewversion endpoint; failures and replies without an
     * Android section end silently, and only a newer version reported by UpdateManager leads to
     * showPopView.
     */
    private void getVersoon() {

        HashMap<String, String> params = new HashMap<>();

        FeioouService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.getnewversion, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String info, final String result) {
                if (success) {
                    // fastjson maps the reply into UpdateBean; a null bean or missing Android part
                    // skips the update check.
                    UpdateBean updateBean = JSON.parseObject(result, UpdateBean.class);
                    if (null != updateBean && null != updateBean.getAndroid()) {
                        UpdateManager updateManager = UpdateManager.getInstance(MainActivity.this, updateBean);
                        if (updateManager.hasNewVersion()) {

                            showPopView(updateBean);

                        }
                    }
                }
            }
        });

    }

    /**
     * Held at class level so onDestroy can dismiss it.
     */
    AlertDialog updataDialog;
    private AlertDialog.Builder updataDialogBuild;
}
