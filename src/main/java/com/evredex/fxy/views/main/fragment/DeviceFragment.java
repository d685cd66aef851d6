/*
 * Runs the home screen for the printer. It shows the connected printer in a header, a rotating
 * banner loaded from the server, tiles that open each printing feature, and a paper-width picker
 * for some printer families. The header and the picker are driven by static state in MyApplication
 * (isConnected, device_type, device_name), and the chosen width lives in Contants.PAGER_SIZE and
 * the SPUtil key "pager_size". initView registers for EventBus and requests the banner, while
 * onResume and the "DEVICE_STATUS" event redraw the header. onDestroyView undoes the view binding,
 * the pending firmware check and the EventBus registration.
 */
package com.evredex.fxy.views.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.printutils.LinkA4DialogActivity;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.framework.util.CommonFunction;
import com.evredex.fxy.model.PagerSizeBO;
import com.evredex.fxy.model.PagerTypeBO;
import com.evredex.fxy.model.PrintUpdateBean;
import com.evredex.fxy.model.RotationChartBO;
import com.evredex.fxy.timelibrary.util.ScreenUtil;
import com.evredex.fxy.tools.DisplayUtil;
import com.evredex.fxy.tools.GlideRoundTransform;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.tools.view.ComDialog;
import com.evredex.fxy.tools.view.ForceDialog;
import com.evredex.fxy.utils.ACache;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.utils.LoginUtils;
import com.evredex.fxy.viewA4.brand.BrandStickerActivity;
import com.evredex.fxy.viewA4.fileprint.FileActivity;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.Web.WebActivity;
import com.evredex.fxy.views.base.BaseSimpleFragment;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.bill.BillActivity;
import com.evredex.fxy.views.dialog.ShowDeviceSelectpPop;
import com.evredex.fxy.views.draft.DraftActivity;
import com.evredex.fxy.views.main.TranslateActivity;
import com.evredex.fxy.views.main.UpdataPrintActivity;
import com.evredex.fxy.views.mine.HtmlActivity;
import com.evredex.fxy.views.ocr.CameraUtil;
import com.evredex.fxy.views.sticker.LabelActivity;
import com.evredex.fxy.views.sticker.StickerActivity;
import com.evredex.fxy.views.textprint.TextPrintActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are injected by ButterKnife in onCreateView, and taps on the listed ids are routed to
 * onViewClicked. Every bound view is unusable after onDestroyView, so any code run from a network
 * callback or a delayed task must either be cancelled or check for null.
 */
public  class DeviceFragment extends BaseSimpleFragment {

    @BindView(R.id.device_status)
    ImageView deviceStatus;
    @BindView(R.id.device_name)
    TextView deviceName;
    @BindView(R.id.btn_link)
    TextView btnLink;
    @BindView(R.id.iv)
    ImageView iv;
    Unbinder unbinder;
    @BindView(R.id.head_ly)
    RelativeLayout headLy;
    @BindView(R.id.device_logo)
    ImageView deviceLogo;
    @BindView(R.id.ly_twbj)
    LinearLayout lyTwbj;
    @BindView(R.id.ly_tpdy)
    LinearLayout lyTpdy;
    @BindView(R.id.ly_bqdy)
    LinearLayout lyBqdy;
    @BindView(R.id.ly_wddy)
    LinearLayout lyWddy;
    @BindView(R.id.ly_txt_noraml)
    LinearLayout lyTxtNoraml;
    @BindView(R.id.ly_model_dbqd)
    LinearLayout lyModelDbqd;
    @BindView(R.id.ly_bbx_zxfy)
    LinearLayout lyBbxZxfy;
    @BindView(R.id.ly_bbx_web)
    LinearLayout lyBbxWeb;
    @BindView(R.id.ly_bbx_ocr)
    LinearLayout lyBbxOcr;
    @BindView(R.id.name_ly)
    LinearLayout nameLy;
    @BindView(R.id.btn_draft)
    ImageView btnDraft;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.pager_size)
    TextView pagerSize;
    @BindView(R.id.ly_pagesize)
    RelativeLayout lyPagesize;


    private PopupWindow popupWindow;
    /**
     * Holds the delayed firmware-check Runnable so that onDestroyView can drop it with
     * removeCallbacksAndMessages(null) before it fires against a dead view.
     */
    private final Handler mOtaHandler = new Handler();
    private ForceDialog forceDialog;
    /**
     * A new adapter is built each time the paper-size popup opens. All of them wrap the same
     * pager_list instance, and the item-click handler reads and updates that list.
     */
    PagerAdapter myAdapter;
    List<PagerSizeBO> pager_list = new ArrayList<>();
    private ACache mAcache;
    /**
     * img_list and banner_list are parallel: entry i of img_list is the image URL of entry i of
     * banner_list, so a banner click position indexes banner_list directly.
     */
    private List<String> img_list = new ArrayList<>();
    private List<RotationChartBO> banner_list = new ArrayList<>();
    /**
     * Filled by initView with three entries whose ids are "1", "2" and "3"; only the first starts
     * selected.
     */
    private List<PagerTypeBO> device_list = new ArrayList<>();
    /**
     * Starts at "1", the id of the entry that initView marks as selected.
     */
    private String device_select_id = "1";
    private static final int CAMERA_REQUEST_CODE = 2;
    private static final int CAMERA_REQUEST_CODE2 = 3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // mAcache is the cache that getBanner writes the raw banner JSON into under
        // Contants.BANNER_LIST.
        mAcache = ACache.get(mActivity);
        return view;
    }

    /**
     * 获取首页顶部banner
     */
    public void getBanner() {
        // Posts an empty parameter map to the banner endpoint. The reply arrives asynchronously in
        // onFinish.
        FormBody.Builder builder = ParamUtil.requestBody(new HashMap<>());
        FeioouService.postOkhttp(mActivity, builder, ServiceInterface.get_banner_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String info, String data) {
                if (success) {
                    List<RotationChartBO> list = JSON.parseArray(data, RotationChartBO.class);
                    // A null list, from an empty or unparsable reply, or an empty list leaves the
                    // current banner lists, the banner and the cache unchanged.
                    if (list != null && list.size() >= 1) {
                        banner_list.clear();
                        banner_list.addAll(list);
                        img_list.clear();
                        // Example: a reply with two entries leaves img_list as [img0, img1], in
                        // the same order as banner_list.
                        for (int i = 0; i < list.size(); i++) {
                            img_list.add(list.get(i).getBanner_img());
                        }
                        // The reply can arrive after onDestroyView has unbound the banner.
                        if (banner != null) {
                            initBanner();
                        }
                        // The raw JSON is cached only after the lists have been filled from it.
                        mAcache.put(Contants.BANNER_LIST, data);
                    }

                }
            }
        });

    }

    /**
     * Configures and starts the banner from img_list, then sizes it. It must run after img_list is
     * filled, because setImages reads that list as the slide source.
     */
    private void initBanner() {
        //设置样式，里面有很多种样式可以自己都看看效果
        banner.setBannerStyle(5);
        //设置图片加载器，图片加载器在下方
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // path is one img_list entry (a URL string). Glide center-crops the image and then
                // applies GlideRoundTransform with an argument of 10.
                Glide.with(context)
                        .load(path)
                        .transform(new CenterCrop(mActivity), new GlideRoundTransform(mActivity, 10))
                        .into(imageView);
            }
        });
        //设置图片网址或地址的集合
        banner.setImages(img_list);
        //设置轮播的动画效果,内含多种特效，可点入方法内查找后内逐一体验
        banner.setBannerStyle(1);
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置轮播间隔时间
        banner.isAutoPlay(true);
        // 5 * 1000 = 5000 ms, so each slide stays up for five seconds.
        banner.setDelayTime(5 * 1000);
        //设置指示器的位置，小点点，左中右。
        banner.setIndicatorGravity(7);
        //设置点击监听事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes banner_list, which matches img_list order. The tapped slide's
                // title and to_url are passed to HtmlActivity as the extras "title" and
                // "witch_html".
                mActivity.jumpToOtherActivity(new Intent(mActivity, HtmlActivity.class).putExtra("title", banner_list.get(position).getTitle()).putExtra("witch_html", banner_list.get(position).getTo_url()), false);
            }
        });
        //启动轮播图。
        banner.start();
        banner.startAutoPlay();

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixel values passed straight to setMargins, with no dp conversion.
        linearParams.setMargins(40, 15, 40, 15);    // 4个分别对应 左、上、右、下

        // The banner is as wide as the screen minus 30 dp and one fifth as tall (5:1). Example: a
        // 1080 px screen at density 3 loses 90 px, giving width 990 and height 198.
        int width = ScreenUtil.getScreenWidth() - DisplayUtil.dip2px(mActivity, 30);
        linearParams.width = width;
        int height = linearParams.width / 5;
        linearParams.height = height;
        banner.setLayoutParams(linearParams);


    }


    @Override
    public void onResume() {
        super.onResume();
        // Returns early when the host activity is already destroyed, so no view is touched.
        if (mActivity.isDestroyed()) return;
        judegeDeviceStatus();
        if (MyApplication.isConnected) {
            // startsWith("L3") already covers "L3H", so the size row shows for any type beginning
            // with L3 and is hidden for all other types or when disconnected.
            if (MyApplication.device_type.startsWith("L3H") || MyApplication.device_type.startsWith("L3")) {
                lyPagesize.setVisibility(View.VISIBLE);
                // Reads the saved "pager_size", using the current Contants.PAGER_SIZE as the
                // default. An empty value falls back to 77 mm and sets PAGER_SIZE to "2".
                String pagerSizeNow = String.valueOf(SPUtil.get(mActivity, "pager_size", Contants.PAGER_SIZE));
                if (TextUtils.isEmpty(pagerSizeNow)) {
                    pagerSize.setText("77mm=3.03inch");
                    Contants.PAGER_SIZE = "2";
                } else {
                    Contants.PAGER_SIZE = pagerSizeNow;
                    // Only "1" shows 57 mm; every other stored value, including "3" or "4" saved
                    // for another printer family, shows the 77 mm label.
                    if (Contants.PAGER_SIZE.equals("1")) {
                        pagerSize.setText("57mm=2.24inch");
                    } else {
                        pagerSize.setText("77mm=3.03inch");
                    }
                }
            } else {
                lyPagesize.setVisibility(View.GONE);
            }

        } else {
            lyPagesize.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound views are cleared first. Removing the queued firmware check and unregistering from
        // EventBus then stops later callbacks from reaching this detached fragment.
        unbinder.unbind();//解绑常规布局的
        mOtaHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The isRegistered guard keeps EventBus from throwing on a second registration if initView
        // runs again while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The banner request is only started here; the list below is built before the reply can
        // arrive.
        getBanner();
        // device_list is fed by the ids "1", "2" and "3" and their localized names. Only the first
        // entry is selected, and there is no network or saved state behind it.
        PagerTypeBO pagerTypeBO = new PagerTypeBO();
        pagerTypeBO.setId("1");
        pagerTypeBO.setName(getString(R.string.bq_select10));
        pagerTypeBO.setSelect(true);

        device_list.add(pagerTypeBO);
        PagerTypeBO pagerTypeBO2 = new PagerTypeBO();
        pagerTypeBO2.setId("2");
        pagerTypeBO2.setName(getString(R.string.bq_main1));
        pagerTypeBO2.setSelect(false);

        device_list.add(pagerTypeBO2);
        PagerTypeBO pagerTypeBO3 = new PagerTypeBO();
        pagerTypeBO3.setId("3");
        pagerTypeBO3.setName(getString(R.string.main_a4_0));
        pagerTypeBO3.setSelect(false);

        device_list.add(pagerTypeBO3);


    }


    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * Set to true by showMakeDialog and never cleared in this class, so the update prompt appears
     * at most once per fragment instance.
     */
    boolean is_show = false;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.btn_draft, R.id.btn_link, R.id.ly_bbx_ocr, R.id.ly_bbx_web, R.id.ly_bbx_zxfy, R.id.ly_bqdy, R.id.ly_model_dbqd, R.id.head_ly, R.id.ly_tpdy, R.id.ly_pagesize, R.id.ly_twbj, R.id.ly_txt_noraml, R.id.ly_wddy, R.id.ly_cloud})
    public void onViewClicked(View view) {
        // Dispatches on the id of the tapped view. Several branches proceed only when
        // ClickUtils.isFastClick() returns true, and some first require a login or a runtime
        // permission.
        switch (view.getId()) {
            case R.id.head_ly:
                ShowDeviceSelectpPop.showDeviceType(mActivity, headLy, 0);
                break;
            case R.id.ly_bbx_ocr:
                // Asks for the camera permission. If it is granted, the photo path is built in the
                // public Pictures directory and named by SystemClock.elapsedRealtime() in ms, e.g.
                // ".../Pictures/123456789.jpg". If it is denied, a toast is shown.
                new RxPermissions(mActivity).request(android.Manifest.permission.CAMERA).subscribe(granted -> {
                    if (granted) {
                        if (ClickUtils.isFastClick()) {
                            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + SystemClock.elapsedRealtime() + ".jpg";
                            CameraUtil.takeOcrActivity(mActivity, path);
                        }
                    } else {
                        mActivity.toast(getString(R.string.a4_fp_8));

                    }
                });
                break;
            case R.id.ly_bbx_web:
                // Returns from the whole handler when LoginUtils reports no login, so the web page
                // is opened only for a logged-in user.
                if (LoginUtils.isNoLogin(mActivity)) {
                    return;
                }
                if (ClickUtils.isFastClick()) {
                    mActivity.jumpToOtherActivity(new Intent(mActivity, WebActivity.class), false);
                }
                break;
            case R.id.ly_bbx_zxfy:
                mActivity.jumpToOtherActivity(new Intent(mActivity, TranslateActivity.class), false);
                break;
            case R.id.ly_bqdy:
                if (ClickUtils.isFastClick()) {
                    // Label printing is refused with a toast while a printer whose type contains
                    // "A80" or "FX42" is connected. When disconnected, the label screen always
                    // opens.
                    if (MyApplication.isConnected && (MyApplication.device_type.contains("A80") || MyApplication.device_type.contains("FX42"))) {
                        mActivity.toast(getString(R.string.main_a4_6));
                    } else {
                        mActivity.jumpToOtherActivity(new Intent(mActivity, LabelActivity.class), false);
                    }
                }
                break;
            case R.id.ly_model_dbqd:
                if (ClickUtils.isFastClick()) {
                    // Uses the same A80/FX42 check as label printing. The bill screen is opened
                    // with extra "type" = 0.
                    if (MyApplication.isConnected && (MyApplication.device_type.contains("A80") || MyApplication.device_type.contains("FX42"))) {
                        mActivity.toast(getString(R.string.main_a4_6));
                    } else {

                        mActivity.jumpToOtherActivity(new Intent(mActivity, BillActivity.class).putExtra("type", 0), false);
                    }
                }
                break;
            case R.id.ly_pagesize:

                // The offered widths depend on the type prefix: L3 gets sizes "1"–"2", L4 gets
                // "1"–"3", and A80 or FX42 gets "1"–"4". A type matching none of these opens no
                // popup. Each branch builds fresh PagerSizeBO objects, so no earlier selection
                // carries over.
                if (MyApplication.device_type.startsWith("L3H") || MyApplication.device_type.startsWith("L3")) {
                    pager_list.clear();
                    PagerSizeBO pagerSizeBO = new PagerSizeBO();
                    pagerSizeBO.setSize("1");
                    pagerSizeBO.setName("57mm=2.24inch");
                    PagerSizeBO pagerSizeBO2 = new PagerSizeBO();
                    pagerSizeBO2.setSize("2");
                    pagerSizeBO2.setName("77mm=3.03inch");
                    pager_list.add(pagerSizeBO);
                    pager_list.add(pagerSizeBO2);
                    showPagerSize(headLy);

                } else if (MyApplication.device_type.startsWith("L4") || MyApplication.device_type.startsWith("L4H")) {
                    PagerSizeBO pagerSizeBO = new PagerSizeBO();
                    pagerSizeBO.setSize("1");
                    pagerSizeBO.setName("57mm=2.24inch");
                    PagerSizeBO pagerSizeBO2 = new PagerSizeBO();
                    pagerSizeBO2.setSize("2");
                    pagerSizeBO2.setName("77mm=3.03inch");
                    PagerSizeBO pagerSizeBO3 = new PagerSizeBO();
                    pagerSizeBO3.setSize("3");
                    pagerSizeBO3.setName("107mm=4.21inch");
                    pager_list.clear();
                    pager_list.add(pagerSizeBO);
                    pager_list.add(pagerSizeBO2);
                    pager_list.add(pagerSizeBO3);
                    showPagerSize(headLy);

                } else if (MyApplication.device_type.startsWith("A80H") || MyApplication.device_type.startsWith("A80") || MyApplication.device_type.contains("FX42")) {
                    PagerSizeBO pagerSizeBO = new PagerSizeBO();
                    pagerSizeBO.setSize("1");
                    pagerSizeBO.setName("57mm=2.24inch");
                    PagerSizeBO pagerSizeBO2 = new PagerSizeBO();
                    pagerSizeBO2.setSize("2");
                    pagerSizeBO2.setName("77mm=3.03inch");
                    PagerSizeBO pagerSizeBO3 = new PagerSizeBO();
                    pagerSizeBO3.setSize("3");
                    pagerSizeBO3.setName("107mm=4.21inch");
                    PagerSizeBO pagerSizeBO4 = new PagerSizeBO();
                    pagerSizeBO4.setSize("4");
                    pagerSizeBO4.setName("210mm=8.27inch");
                    // Size codes: "1" = 57 mm, "2" = 77 mm, "3" = 107 mm, "4" = 210 mm. This code
                    // is what gets stored in Contants.PAGER_SIZE and "pager_size".
                    pager_list.clear();
                    pager_list.add(pagerSizeBO);
                    pager_list.add(pagerSizeBO2);
                    pager_list.add(pagerSizeBO3);
                    pager_list.add(pagerSizeBO4);
                    showPagerSize(headLy);

                }


                break;


            case R.id.ly_tpdy:
                if (ClickUtils.isFastClick()) {
                    mActivity.jumpToOtherActivity(new Intent(mActivity, BrandStickerActivity.class), false);
                }
                break;
            case R.id.ly_twbj:
                if (ClickUtils.isFastClick()) {
                    mActivity.jumpToOtherActivity(new Intent(mActivity, StickerActivity.class), false);
                }
                break;
            case R.id.ly_txt_noraml:
                if (ClickUtils.isFastClick()) {
                    mActivity.jumpToOtherActivity(new Intent(mActivity, TextPrintActivity.class).putExtra("type", 0), false);

                }
                break;
            case R.id.ly_wddy:
                // Like the web tile, returns early when no user is logged in.
                if (LoginUtils.isNoLogin(mActivity)) {
                    return;
                }
                // Android 13 (API 33, TIRAMISU) and later ask for READ_MEDIA_IMAGES; older
                // versions ask for both external-storage permissions. RxPermissions.request emits
                // true only when every requested permission is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    new RxPermissions(mActivity).request(android.Manifest.permission.READ_MEDIA_IMAGES).subscribe(granted -> {
                        if (granted) {
                            if (ClickUtils.isFastClick()) {
                                mActivity.jumpToOtherActivity(new Intent(mActivity, FileActivity.class), false);
                            }
                        } else {
                            mActivity.toast(getString(R.string.a4_fp_8));
                        }
                    });
                } else {
                    new RxPermissions(mActivity).request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                        if (granted) {
                            if (ClickUtils.isFastClick()) {
                                mActivity.jumpToOtherActivity(new Intent(mActivity, FileActivity.class), false);
                            }
                        } else {
                            mActivity.toast(getString(R.string.a4_fp_8));
                        }
                    });
                }

                break;
            case R.id.ly_cloud:
                // Places CloudFragment over the activity's content view and adds it to the back
                // stack, so Back removes it and returns to this screen.
                mActivity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CloudFragment()).addToBackStack(null).commit();
                break;
            case R.id.btn_draft:
                mActivity.jumpToOtherActivity(new Intent(mActivity, DraftActivity.class), false);
                break;
            case R.id.btn_link:
                mActivity.jumpToOtherActivity(new Intent(mActivity, LinkA4DialogActivity.class), false);
                break;


            default:
                break;
        }
    }

    /**
     * Shows a single-choice popup over pager_list. A tap saves the choice at once, both to
     * Contants.PAGER_SIZE and to SPUtil, and updates the label, so Cancel and Confirm differ only
     * in name: each just dismisses. Before showing, the saved size is highlighted.
     */
    private void showPagerSize(View view) {
        View popupWindow_view = mActivity.getLayoutInflater().inflate(R.layout.pop_pagersize, null, false);
        popupWindow = CommonFunction.getInstance().InitPopupWindow(mActivity, popupWindow_view, view, 1, 0, 0, 0.5f, false);
        TextView popCancel = (TextView) popupWindow_view.findViewById(R.id.cancel);
        TextView popTitle = (TextView) popupWindow_view.findViewById(R.id.title);
        TextView popComfirm = (TextView) popupWindow_view.findViewById(R.id.comfirm);
        ImageView img = (ImageView) popupWindow_view.findViewById(R.id.img);
        RecyclerView recycle_view = (RecyclerView) popupWindow_view.findViewById(R.id.recycle_view);

        recycle_view.setLayoutManager(new LinearLayoutManager(mActivity));
        recycle_view.setNestedScrollingEnabled(false);
        recycle_view.setItemAnimator(new DefaultItemAnimator()); // 设置动画
        myAdapter = new PagerAdapter(pager_list);
        recycle_view.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every flag is cleared, then the tapped one is set. Example:
                // tapping position 2 in the four-size list stores "3" and shows "107mm=4.21inch".
                for (int i = 0; i < pager_list.size(); i++) {
                    pager_list.get(i).setSelect(false);

                }
                pager_list.get(position).setSelect(true);
                Contants.PAGER_SIZE = pager_list.get(position).getSize();
                pagerSize.setText(pager_list.get(position).getName());
                myAdapter.notifyDataSetChanged();
                SPUtil.put(mActivity, "pager_size", Contants.PAGER_SIZE);

            }
        });
        // Matches the saved code against each offered size. Example: a saved "4" with the two-size
        // L3 list matches nothing, so no row is highlighted and the label is left as it was.
        String pagerSizeNow = String.valueOf(SPUtil.get(mActivity, "pager_size", Contants.PAGER_SIZE));
        if (!TextUtils.isEmpty(pagerSizeNow)) {
            for (int i = 0; i < pager_list.size(); i++) {
                if (pagerSizeNow.equals(pager_list.get(i).getSize())) {
                    pager_list.get(i).setSelect(true);
                    pagerSize.setText(pager_list.get(i).getName());
                    Contants.PAGER_SIZE = pagerSizeNow;
                    myAdapter.notifyDataSetChanged();
                }
            }
        }


        popCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        popComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }





    /**
     * Runs on the main thread. "DEVICE_STATUS" redraws the header and "SHOW_CHANGE" opens the
     * device-type popup anchored at the OCR tile. Any other id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity messageEvent) {
        switch (messageEvent.getId()) {
            case "DEVICE_STATUS":
                judegeDeviceStatus();
                break;
            case "SHOW_CHANGE":
                ShowDeviceSelectpPop.showDeviceType(mActivity, lyBbxOcr, 0);
                break;
            default:
                break;
        }
    }
    //根据头部蓝牙链接状态处理
    private void judegeDeviceStatus() {
        // The destroyed-activity check guards only the connected branch. When disconnected, the
        // status icon becomes the unlink image and its visibility is left unchanged.
        if (MyApplication.isConnected) {
            if (mActivity.isDestroyed()) return;
            deviceName.setText(MyApplication.device_name);
            deviceStatus.setVisibility(View.VISIBLE);
            deviceStatus.setImageResource(R.drawable.ic_device_line);
            setDeviceLog();
            // Each connected refresh, from onResume or a "DEVICE_STATUS" event, queues another
            // check. None is queued once MyApplication.ota_cancle is true.
            if (!MyApplication.ota_cancle) {
                // The firmware check waits 1.5 s and is skipped when ota_cancle is set. It is
                // dropped if the view is destroyed before then.
                mOtaHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getOTA();
                    }
                }, 1500);

            }

        } else {
            deviceStatus.setImageResource(R.drawable.ic_device_unlink);
            deviceName.setText(getString(R.string.bq_select10));
            deviceLogo.setImageResource(R.drawable.ic_device_default);

        }
    }
    //设备logo变化
    private void setDeviceLog() {
        // Picks the logo by type prefix, testing in this order. A type matching no prefix keeps
        // whatever logo is already shown, such as the default set while disconnected or a previous
        // printer's logo.
        if (MyApplication.device_type.startsWith("L50") || MyApplication.device_type.startsWith("A50")) {
            deviceLogo.setImageResource(R.drawable.logo_l50);

        } else if (MyApplication.device_type.startsWith("I-P-01")) {
            deviceLogo.setImageResource(R.drawable.logo_l50);
        } else if (MyApplication.device_type.startsWith("F2_Pro") || MyApplication.device_type.startsWith("FlashToy-F2") || MyApplication.device_type.startsWith("F2") || MyApplication.device_type.startsWith("FlashToy")) {
            deviceLogo.setImageResource(R.drawable.logo_f2);
        } else if (MyApplication.device_type.startsWith("L3H")) {
            deviceLogo.setImageResource(R.drawable.logo_l3);
        } else if (MyApplication.device_type.startsWith("L3")) {
            deviceLogo.setImageResource(R.drawable.logo_l3);
        } else if (MyApplication.device_type.startsWith("L4H")) {
            deviceLogo.setImageResource(R.drawable.logo_l4);
        } else if (MyApplication.device_type.startsWith("L4")) {
            deviceLogo.setImageResource(R.drawable.logo_l4);
        }
    }

    /**
     * Posts an empty parameter map to the hardware-version endpoint and parses a successful reply
     * into a PrintUpdateBean.
     */
    private void getOTA() {
        FormBody.Builder builder = ParamUtil.requestBody(new HashMap<>());
        FeioouService.postOkhttp(mActivity, builder, ServiceInterface.get_hard_version, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String info, String data) {
                if (success) {
                    PrintUpdateBean printUpdateBean = JSON.parseObject(data, PrintUpdateBean.class);
                    if (TextUtils.isEmpty(MyApplication.device_version)) {
                    }


                }

            }

        });

    }

    private ComDialog makeSureDialog;

    /**
     * Shows a confirmation dialog offering the firmware update. Confirming dismisses it and opens
     * UpdataPrintActivity with the bean as extra "updateBean"; cancelling only dismisses it.
     * is_show is set before show(), so a later call returns at once.
     */
    private void showMakeDialog(PrintUpdateBean.Bean bean) {
        if (is_show) {
            return;
        }
        makeSureDialog = new ComDialog();
        makeSureDialog.setContent(getString(R.string.device_find_new_ota));
        makeSureDialog.setDialogClickListener(new ComDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                makeSureDialog.dismiss();
                mActivity.jumpToOtherActivity(new Intent(mActivity, UpdataPrintActivity.class).putExtra("updateBean", bean), false);
            }

            @Override
            public void onCancelClick() {
                makeSureDialog.dismiss();

            }
        });
        is_show = true;
        makeSureDialog.setCancelable(true);
        // The dialog can be dismissed by Back or by an outside tap, since setCancelable(true) is
        // set, and it is shown with an empty fragment tag.
        makeSureDialog.show(mActivity.getSupportFragmentManager(), "");
    }


    /**
     * Renders PagerTypeBO rows in item_poplist and shows the R.id.right check mark only on
     * selected rows.
     */
    public class DeviceAdapter extends BaseQuickAdapter<PagerTypeBO, BaseViewHolder> {

        private WindowManager wm1;


        public DeviceAdapter(@Nullable List<PagerTypeBO> data) {
            super(R.layout.item_poplist, data);
            wm1 = mActivity.getWindowManager();
        }

        @Override
        protected void convert(BaseViewHolder helper, PagerTypeBO bean) {
            ImageView rightImg = (ImageView) helper.getView(R.id.right);
            helper.setText(R.id.size_name, bean.getName());
            if (bean.isSelect()) {
                rightImg.setVisibility(View.VISIBLE);
            } else {
                rightImg.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Renders paper-size rows. A selected row gets the themed background with white text and any
     * other row a gray border with #333333 text. Both branches set both properties, so recycled
     * rows never keep an old highlight.
     */
    public class PagerAdapter extends BaseQuickAdapter<PagerSizeBO, BaseViewHolder> {

        private WindowManager wm1;


        public PagerAdapter(@Nullable List<PagerSizeBO> data) {
            super(R.layout.item_poplist, data);
            wm1 = mActivity.getWindowManager();
        }

        @Override
        protected void convert(BaseViewHolder helper, PagerSizeBO bean) {
            TextView sizeName = (TextView) helper.getView(R.id.size_name);
            RelativeLayout itemLy = (RelativeLayout) helper.getView(R.id.item_ly);
            sizeName.setText(bean.getName());
            if (bean.isSelect()) {
                itemLy.setBackgroundResource(R.drawable.bg_theme2);
                sizeName.setTextColor(Color.parseColor("#ffffff"));
            } else {
                itemLy.setBackgroundResource(R.drawable.bg_border_gray);
                sizeName.setTextColor(Color.parseColor("#333333"));
            }


        }
    }


}
