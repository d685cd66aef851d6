/*
 * Acts as the main screen of the A4 module: it binds the layout, builds four fragment pages under
 * a tab bar, and keeps the tab bar, pager and status-bar color in step. During creation it also
 * loads OpenCV, asks the server whether a newer app version exists, and passes a file path left in
 * MyApplication.intent_filerul to a sticker or file screen once permission is granted. It shares
 * static state through MyApplication and resets the connection fields in onDestroy. EventBus
 * events from elsewhere can switch pages or rebuild the tabs.
 */
package com.evredex.fxy.viewA4.main;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import com.evredex.fxy.model.DeviceItem;
import com.evredex.fxy.model.TabEntity;
import com.evredex.fxy.model.UpdateBean;
import com.evredex.fxy.printutils.JrpPrintUtil;
import com.evredex.fxy.printutils.LihuPrintUtil;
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
import com.githang.statusbar.StatusBarCompat;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yuyh.library.imgsel.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;

//主界面
public class A4MainActivity extends BaseActivity {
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

    private ACache mAcache;
    private String[] mTitles;
    /**
     * Icon ids line up by index with mTitles and with the fragment order in initTab: 0 device, 1
     * record, 2 material, 3 mine. Each array has four entries, so the title array may have at most
     * four.
     */
    private int[] mIconUnselectIds = {
            R.drawable.a4_device_unselect, R.drawable.a4_record_unselect,
            R.drawable.a4_material_unselect, R.drawable.a4_my_unselect};
    private int[] mIconSelectIds = {
            R.drawable.a4_main_select, R.drawable.a4_record_select,
            R.drawable.a4_material_select, R.drawable.a4_my_select};
    /**
     * Cleared at the start of every initTab, so a second build does not leave eight entries.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * The pager adapter serves these prebuilt fragments by position; the list is also cleared and
     * refilled on each initTab.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Counts adapter builds. Each MyPagerAdapter reads and increments it to claim its own block of
     * item ids.
     */
    private int pagerBuilds;
    private long exitTime = 0;
    private static final int REQUEST_ENABLE_BT = 2;
    private BluetoothAdapter mBtAdapter;

    // 扫描到打印机时，未连接则自动连接
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast is ignored while MyApplication.isConnected is true, so once a link
            // is recorded, a newly found device does not start another connection. Only
            // ACTION_FOUND with a device reporting a non-empty name is handled. The name prefix
            // chooses the helper: LihuPrintUtil gets only the address, and JrpPrintUtil gets a
            // DeviceItem with both address and name. A device matching neither prefix is ignored.
            String action = intent.getAction();
            if (MyApplication.isConnected) {
                return;
            }
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (!TextUtils.isEmpty(device.getName())) {
                    if (device.getName().startsWith("A80")) {
                        new LihuPrintUtil(A4MainActivity.this)
                                .setLinkDevice(A4MainActivity.this, device.getAddress());
                    } else if (device.getName().startsWith("FX42")) {
                        DeviceItem item = new DeviceItem();
                        item.mac = device.getAddress();
                        item.name = device.getName();
                        new JrpPrintUtil(A4MainActivity.this).setLinkAYDevice(A4MainActivity.this, item);
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mAcache = ACache.get(this);
        // mTitles has to be loaded before initTab runs, because initTab takes the tab count from
        // it.
        mTitles = getResources().getStringArray(R.array.a4main_activity);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusBarCompat.setStatusBarColor(A4MainActivity.this, Color.parseColor("#0F71F2"));
            }
        },200);
        SPUtil.put(this, "select_a4", true);
        SPUtil.put(this, "select_xyb", false);
        initTab();
        getVersoon();
        handOhterFile();
        // A non-empty jump_url on the launching intent is passed to HtmlActivity as witch_html
        // once setup is done.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("jump_url"))) {
            jumpToOtherActivity(new Intent(this, HtmlActivity.class).putExtra("witch_html", getIntent().getStringExtra("jump_url")), false);
        }
        initOpenCV();
    }

    /**
     * initDebug loads OpenCV packaged inside the APK. If that fails, mCallback gets INIT_FAILED:
     * OpenCV 4.9 has no OpenCV Manager to load it from. Either way the result reaches mCallback.
     */
    private void initOpenCV() {
        if (!OpenCVLoader.initDebug()) {
            Log.e("TAG", "Internal OpenCV library not found. Using OpenCV Manager for initialization");
            mCallback.onManagerConnected(LoaderCallbackInterface.INIT_FAILED); // OpenCV 4.9 has no OpenCV Manager (initAsync)
        } else {
            Log.e("TAG", "OpenCV library found inside package. Using it!");
            mCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }
    }
    /**
     * The override does not call the base class, so only SUCCESS produces output. An INIT_FAILED
     * from initOpenCV leads to nothing beyond the error already logged there.
     */
    private BaseLoaderCallback mCallback = new BaseLoaderCallback(this) {
        @Override
        public void onManagerConnected(int status) {
            if (status == LoaderCallbackInterface.SUCCESS) {
                Log.e("TAG", "OpenCV loaded successfully");
            }
        }
    };
    /**
     * The path sits in the static MyApplication.intent_filerul. Each subscribe callback reads that
     * field when the permission result arrives, not when the request is made, so the path must
     * stay set until then. Images go to BrandStickerActivity as img_path, and any other file goes
     * to FileDialogActivity as file_url. In every branch a denial shows a toast and clears the
     * field. The image branches also clear it after opening the sticker screen.
     */
    private void handOhterFile() {
        // The suffix test has no dot in it. "scan.Png" fails all six checks and goes the non-image
        // route, while a name ending in "xpng" passes as an image.
        if (!TextUtils.isEmpty(MyApplication.intent_filerul)) {

            // Suffix match is case-sensitive and exact: jpg, JPG, jpeg, JPEG, PNG and png take
            // the image route, any other ending goes to FileDialogActivity.
            if (MyApplication.intent_filerul.endsWith("jpg") || MyApplication.intent_filerul.endsWith("JPEG")
                    || MyApplication.intent_filerul.endsWith("JPG") || MyApplication.intent_filerul.endsWith("jpeg")
                    || MyApplication.intent_filerul.endsWith("PNG") || MyApplication.intent_filerul
                    .endsWith("png")) {
                // API 33 and above request only READ_MEDIA_IMAGES; older releases request both
                // storage permissions. RxPermissions emits true only when every requested
                // permission is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    new RxPermissions(this)
                            .request( Manifest.permission.READ_MEDIA_IMAGES)
                            .subscribe(granted -> {
                                if (granted) {
                                    jumpToOtherActivity(
                                            new Intent(A4MainActivity.this,
                                                    BrandStickerActivity.class)
                                                    .putExtra("img_path",
                                                            MyApplication.intent_filerul),
                                            false);
                                    MyApplication.intent_filerul = null;
                                } else {
                                    toast(getString(R.string.a4_fp_8));
                                    MyApplication.intent_filerul = null;
                                }
                            });
                } else {
                    new RxPermissions(this)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    jumpToOtherActivity(
                                            new Intent(A4MainActivity.this,
                                                    BrandStickerActivity.class)
                                                    .putExtra("img_path",
                                                            MyApplication.intent_filerul),
                                            false);
                                    MyApplication.intent_filerul = null;
                                } else {
                                    toast(getString(R.string.a4_fp_8));
                                    MyApplication.intent_filerul = null;
                                }
                            });
                }


            } else {
                // Non-image files use the same permission split: READ_MEDIA_IMAGES from API 33 up,
                // and the two storage permissions below that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    new RxPermissions(this)
                            .request( Manifest.permission.READ_MEDIA_IMAGES)
                            .subscribe(granted -> {
                                if (granted) {
                                    jumpToOtherActivity(new Intent(this,
                                                    FileDialogActivity.class)
                                                    .putExtra("file_url",
                                                            MyApplication.intent_filerul),
                                            false);

                                } else {
                                    toast(getString(R.string.a4_fp_8));
                                    MyApplication.intent_filerul = null;
                                }
                            });
                } else {
                    new RxPermissions(this).request(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    jumpToOtherActivity(new Intent(this,
                                                    FileDialogActivity.class)
                                                    .putExtra("file_url",
                                                            MyApplication.intent_filerul),
                                            false);
                                } else {
                                    toast(getString(R.string.a4_fp_8));
                                    MyApplication.intent_filerul = null;
                                }
                            });
                }

            }
        }
    }

    /**
     * Each guide image hides itself on tap and stores true under its own preference key: the
     * device guide under GUIDE_ADDDEVICE, the material guide under GUIDE_PUSHIMG and the mine
     * guide under BQ_GUIDE_MINE.
     */
    @OnClick({R.id.ly_guide_device, R.id.ly_guide_material, R.id.ly_guide_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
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


    /**
     * The first back press sets this flag, and a task posted for 2000 ms later clears it again.
     */
    private Boolean isExit = false;

    @Override
    public void onBackPressed() {
        // Example: presses at 0 s and 1.5 s close every activity through ActivityManagerUtil.
        // Presses at 0 s and 2.5 s only show the toast twice, because the flag was reset at 2 s.
        // super.onBackPressed is never called, so back never simply finishes this activity.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        // This runs on the main thread, so the pager and tab bar can be changed directly.
        // CHANGE_FRAGMENT must carry an Integer page index: any other type fails the cast, and
        // null fails unboxing. CHANGE_APPTHEME rebuilds the tabs and fragments through initTab.
        // MESSAGE_NUM and unknown ids change nothing.
        switch (eventBusEntity.getId()) {
            case "CHANGE_FRAGMENT":
                Log.e("CHANGE_FRAGMENT", eventBusEntity.getData() + "");
                // ViewPager clamps the index to 0..3. The page-change listener set up in initTab
                // then moves the tab bar and status-bar color to match.
                apartmentMainViewPager.setCurrentItem((Integer) eventBusEntity.getData());
                break;
            case "MESSAGE_NUM":

                break;
            case "CHANGE_APPTHEME":
                initTab();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.nowMoudle = 2;

    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared connection state. Setting isConnected to false lets mReceiver act on
        // found devices again, and the address and type are blanked.
        MyApplication.ota_cancle = false;
        MyApplication.isConnected = false;
        MyApplication.device_address = "";
        MyApplication.device_type = "";
    }

    /**
     * Runs from onCreate and again on every CHANGE_APPTHEME, so each call clears both lists and
     * creates new fragments and a new adapter. The loop length comes from mTitles but indexes the
     * four-entry icon arrays, and the adapter titles its pages from mTitles as well. The title
     * array and the four fragments must therefore match one to one.
     */
    private void initTab() {
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }


        A4DeviceFragment a4DeviceFragment = new A4DeviceFragment();
        A4RecordFragment a4RecordFragment = new A4RecordFragment();

        A4MaterialFragment a4MaterialFragment = new A4MaterialFragment();
        A4MineFragment a4MineFragment = new A4MineFragment();

        mFragments.clear();
        mFragments.add(a4DeviceFragment);
        mFragments.add(a4RecordFragment);
        mFragments.add(a4MaterialFragment);
        mFragments.add(a4MineFragment);

        // Each new adapter takes a fresh block of ids from pagerBuilds.
        apartmentMainViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        apartmentMainViewPager.setLocked(true);
        // With four pages and a limit of 4, no page is ever far enough from the current one to be
        // torn down.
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
        // Cleared first, so calling initTab again leaves one listener instead of adding one per
        // call.
        apartmentMainViewPager.clearOnPageChangeListeners();
        apartmentMainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                apartmentMainTabLayout.setCurrentTab(position);
                // Pages 1 and 2 get a white status bar. Page 0 and page 3 use the color that
                // onCreate applies at start.
                if (position == 0) {
                    StatusBarCompat.setStatusBarColor(A4MainActivity.this, Color.parseColor("#0F71F2"));
                } else if (position == 1) {
                    StatusBarCompat.setStatusBarColor(A4MainActivity.this, Color.parseColor("#ffffff"));
                } else if (position == 2) {
                    StatusBarCompat.setStatusBarColor(A4MainActivity.this, Color.parseColor("#ffffff"));
                } else {
                    StatusBarCompat.setStatusBarColor(A4MainActivity.this, Color.parseColor("#0F71F2"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        apartmentMainTabLayout.setCurrentTab(0);


    }

    /**
     * FragmentPagerAdapter calls getItem only when no fragment is already attached under the item
     * id. getItemId therefore decides whether an entry from mFragments is used at all.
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
        // fragments by tag; the first keeps 0 to 3, which a restored screen's fragments carry.
        private final long firstId = 4L * pagerBuilds++;

        @Override
        public long getItemId(int position) {
            // Worked ids: the first adapter reads pagerBuilds 0 and uses ids 0 to 3. After one
            // CHANGE_APPTHEME the next adapter reads 1, so firstId is 4 and its ids are 4 to 7. A
            // third build uses 8 to 11.
            return firstId + position;
        }
    }

    /**
     * Does nothing while MyApplication.version_updata is true. Otherwise it posts an empty form to
     * getnewversion, and a failed request is ignored. On success the reply becomes an UpdateBean,
     * which stops there if it is null or has no android part. If UpdateManager reports a newer
     * version, the bean is shown through showPopView.
     */
    private void getVersoon() {
        if (MyApplication.version_updata) {
            return;
        }
        HashMap map = new HashMap();
        FormBody.Builder build = ParamUtil.requestBody(map);
        FeioouService.postOkhttp(this, build, ServiceInterface.getnewversion, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String reason, String data) {
                if (isSuccess) {
                    UpdateBean bean = JSON.parseObject(data, UpdateBean.class);
                    if (bean == null || bean.getAndroid() == null) return;
                    UpdateManager updateManager = UpdateManager.getInstance(A4MainActivity.this,
                            bean);
                    if (updateManager.hasNewVersion()) {
                        showPopView(bean);
                    }
                }
            }
        });
    }


    private void initView() {
        apartmentMainViewPager =  findViewById(R.id.apartment_main_view_pager);
        apartmentMainTabLayout =  findViewById(R.id.apartment_main_tab_layout);
        redMessage =  findViewById(R.id.red_message);
        lyGuideDevice =  findViewById(R.id.ly_guide_device);
        lyGuideMaterial =  findViewById(R.id.ly_guide_material);
        lyGuideMine =  findViewById(R.id.ly_guide_mine);
    }
}
