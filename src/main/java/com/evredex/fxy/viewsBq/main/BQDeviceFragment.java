/*
 * Fragment for the label-printer home screen: it shows the connected printer, the size of the
 * label roll the printer reports through RFID, a banner carousel fetched from the server, and two
 * tabs of locally stored label drafts and print history. onCreateView binds the views, starts the
 * banner request and builds both list adapters. onResume optionally asks the printer for fresh
 * RFID data, reloads both lists from SPUtil and redraws the device area, which may schedule a
 * firmware check 1.5 s later. Device state lives in static MyApplication fields shared with the
 * rest of the app. Edit mode, select-all and delete act on the two lists through the shared
 * is_selectall and delete_history flags.
 */
package com.evredex.fxy.viewsBq.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarilor.bt.utils.PrinterConst;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.BqListBo;
import com.evredex.fxy.model.LabelDraft;
import com.evredex.fxy.model.PagerBO;
import com.evredex.fxy.model.PagerTypeBO;
import com.evredex.fxy.model.PrintUpdateBean;
import com.evredex.fxy.model.RotationChartBO;
import com.evredex.fxy.printutils.LihuPrintUtil;
import com.evredex.fxy.printutils.LinkA4DialogActivity;
import com.evredex.fxy.timelibrary.util.ScreenUtil;
import com.evredex.fxy.tools.DisplayUtil;
import com.evredex.fxy.tools.GlideRoundTransform;
import com.evredex.fxy.tools.UpdatePrintManager;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.tools.view.ComDialog;
import com.evredex.fxy.tools.view.ForceDialog;
import com.evredex.fxy.utils.ACache;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseSimpleFragment;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.dialog.ShowDeviceSelectpPop;
import com.evredex.fxy.views.main.UpdataPrintActivity;
import com.evredex.fxy.views.mine.HtmlActivity;
import com.evredex.fxy.viewsBq.sticker.BqConStickerActivity;
import com.evredex.fxy.viewsBq.sticker.BqStickerActivity;
import com.evredex.fxy.viewsBq.sticker.PagerListActivity;
import com.evredex.fxy.viewsBq.sticker.adpter.DraftAdapter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends BaseSimpleFragment, which supplies mActivity, dismissLoading and the
 * initView/initData/setListener/getLayoutId hooks overridden below.
 */
public class BQDeviceFragment extends BaseSimpleFragment {
    Unbinder unbinder;
    @BindView(R.id.device_logo)
    ImageView deviceLogo;
    @BindView(R.id.device_name)
    TextView deviceName;
    @BindView(R.id.device_status)
    ImageView deviceStatus;
    @BindView(R.id.head_ly)
    RelativeLayout headLy;
    @BindView(R.id.ly_lx)
    RelativeLayout lyLx;
    @BindView(R.id.ly_jx)
    RelativeLayout lyJx;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rfid_img)
    ImageView rfidImg;
    @BindView(R.id.rfid_name)
    TextView rfidName;
    @BindView(R.id.rfid_btn)
    TextView rfidBtn;
    @BindView(R.id.color)
    TextView color;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.rfid_bg)
    RelativeLayout rfidBg;
    @BindView(R.id.btn_cancle)
    TextView btnCancle;
    @BindView(R.id.btn_link)
    TextView btnLink;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    @BindView(R.id.btn_all)
    ImageView btnAll;
    @BindView(R.id.btn_edit)
    TextView btnEdit;
    /**
     * Banner image URLs, kept index-aligned with banner_list so a click at banner position i can
     * read title and link from banner_list.get(i).
     */
    private List<String> img_list = new ArrayList<>();
    /**
     * Banner entries from the server; refilled in getBanner and read by the banner click listener.
     */
    private List<RotationChartBO> banner_list = new ArrayList<>();
    private List<BqListBo> bq_list = new ArrayList<>();

    private List<PagerTypeBO> pager_list = new ArrayList<>();
    private List<PagerTypeBO> device_list = new ArrayList<>();

    private String page_select_id = "1";
    private ACache mAcache;
    private PopupWindow popupWindow;
    /**
     * Runs the delayed firmware check posted by judegeDeviceStatus; onDestroyView clears its queue
     * so a pending getOTA never runs after the views are unbound.
     */
    private final Handler mOtaHandler = new Handler();

    @BindView(R.id.ly_history)
    LinearLayout lyHistory;
    @BindView(R.id.ly_save)
    LinearLayout lySave;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.line_draft)
    View lineDraft;
    @BindView(R.id.line_history)
    View lineHistory;
    @BindView(R.id.rv_draft)
    RecyclerView rvDraft;
    @BindView(R.id.ly_rfid)
    LinearLayout lyRfid;
    /**
     * mAdapter shows drafts and mHisAdapter shows historys; both lists are refilled in place with
     * clear/addAll and never reassigned.
     */
    private DraftAdapter mAdapter;
    private DraftAdapter mHisAdapter;
    @BindView(R.id.draft_tv)
    TextView draftTv;
    @BindView(R.id.history_tv)
    TextView historyTv;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.edit_ly)
    RelativeLayout editLy;
    @BindView(R.id.name_ly)
    LinearLayout nameLy;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;

    /**
     * Select-all state shared by both tabs; the btn_all icon is kept in step with it (ic_check_c
     * when true, ic_uncheck_c when false).
     */
    boolean is_selectall;
    /**
     * Saved drafts, loaded from and written back to Contants.BQ_SP_LABEL_DRAFTS.
     */
    private List<LabelDraft> drafts = new ArrayList<>();
    /**
     * Print history, loaded from and written back to Contants.BQ_PRINT_STICKER_DRAFTS.
     */
    private List<LabelDraft> historys = new ArrayList<>();
    /**
     * True while the history tab is shown (set by ly_history, cleared by ly_save); it decides
     * which list btn_delete and showDeleteDialog act on.
     */
    private boolean delete_history;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before initSave, getBanner's callback and the status code, because
        // they all touch the bound views.
        unbinder = ButterKnife.bind(this, view);
        mAcache = ACache.get(mActivity);
        // Asynchronous; the banner is only built later in the network callback, if at all.
        getBanner();
        initSave();
        return view;
    }

    /**
     * Builds the two adapters with the same click behaviour: in edit mode a tap toggles the item's
     * selection, otherwise it opens the item in a label editor chosen by its pager type.
     */
    private void initSave() {
        mAdapter = new DraftAdapter(drafts);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Edit mode: flip this item, then rescan the whole list to decide the select-all
                // icon. Only this tab's list is scanned, although btn_all later changes both
                // lists.
                if (mAdapter.isEdit()) {
                    drafts.get(position).setSelect(!drafts.get(position).isSelect());
                    mAdapter.notifyDataSetChanged();
                    // Starts true and any unselected item clears it; for example three drafts with
                    // the last one just tapped to selected gives true and the checked icon.
                    boolean all_selected = true;
                    for (int i = 0; i < drafts.size(); i++) {
                        if (!drafts.get(i).isSelect()) {
                            all_selected = false;
                        }
                    }
                    if (all_selected) {
                        is_selectall = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    } else {
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                } else {
                    // Pager type "2" opens the continuous-label editor; any other value, including
                    // null or empty, opens the normal sticker editor.
                    if ("2".equals(drafts.get(position).getPager_type())) {
                        Intent conStickerIntent = new Intent(mActivity, BqConStickerActivity.class);
                        conStickerIntent.putExtra("lable_width", drafts.get(position).getLable_width());
                        conStickerIntent.putExtra("lable_height", drafts.get(position).getLable_height());
                        conStickerIntent.putExtra("LabelDraft", drafts.get(position));
                        conStickerIntent.putExtra("name", drafts.get(position).getLable_name());
                        startActivity(conStickerIntent);
                    } else {
                        Intent stickerIntent = new Intent(mActivity, BqStickerActivity.class);
                        stickerIntent.putExtra("lable_width", drafts.get(position).getLable_width());
                        stickerIntent.putExtra("lable_height", drafts.get(position).getLable_height());
                        // lable_type is only passed when the stored type is non-empty; it is
                        // parsed from the string with Integer.valueOf.
                        if (!TextUtils.isEmpty(drafts.get(position).getPager_type())) {
                            stickerIntent.putExtra("lable_type", Integer.valueOf(drafts.get(position).getPager_type()));
                        }
                        stickerIntent.putExtra("LabelDraft", drafts.get(position));
                        stickerIntent.putExtra("name", drafts.get(position).getLable_name());

                        startActivity(stickerIntent);
                    }
                }
            }
        });
        // A one-column grid, which lays items out as a plain vertical list.
        rvDraft.setLayoutManager(new GridLayoutManager(mActivity, 1));
        rvDraft.setAdapter(mAdapter);
        // History adapter: same selection and open logic as the drafts adapter, but reading from
        // historys.
        mHisAdapter = new DraftAdapter(historys);
        mHisAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mHisAdapter.isEdit()) {
                    historys.get(position).setSelect(!historys.get(position).isSelect());
                    mHisAdapter.notifyDataSetChanged();
                    boolean all_selected = true;
                    for (int i = 0; i < historys.size(); i++) {
                        if (!historys.get(i).isSelect()) {
                            all_selected = false;
                        }
                    }
                    if (all_selected) {
                        is_selectall = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    } else {
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                } else {
                    if ("2".equals(historys.get(position).getPager_type())) {
                        Intent conStickerIntent = new Intent(mActivity, BqConStickerActivity.class);
                        conStickerIntent.putExtra("lable_width", historys.get(position).getLable_width());
                        conStickerIntent.putExtra("lable_height", historys.get(position).getLable_height());
                        conStickerIntent.putExtra("LabelDraft", historys.get(position));
                        conStickerIntent.putExtra("name", historys.get(position).getLable_name());
                        startActivity(conStickerIntent);
                    } else {
                        Intent stickerIntent = new Intent(mActivity, BqStickerActivity.class);
                        stickerIntent.putExtra("lable_width", historys.get(position).getLable_width());
                        stickerIntent.putExtra("lable_height", historys.get(position).getLable_height());
                        stickerIntent.putExtra("LabelDraft", historys.get(position));
                        if (!TextUtils.isEmpty(historys.get(position).getPager_type())) {
                            stickerIntent.putExtra("lable_type", Integer.valueOf(historys.get(position).getPager_type()));
                        }
                        stickerIntent.putExtra("name", historys.get(position).getLable_name());

                        startActivity(stickerIntent);
                    }
                }
            }
        });
        rvHistory.setLayoutManager(new GridLayoutManager(mActivity, 1));
        rvHistory.setAdapter(mHisAdapter);
    }

    /**
     * Reloads both lists from persistent storage; called from onResume so edits made in the editor
     * screens show up on return.
     */
    public void getData() {
        // The stored object is cast unchecked to a list of LabelDraft; a missing entry comes back
        // null and is treated as empty.
        List<LabelDraft> draft_list = (List<LabelDraft>) SPUtil.readObject(Contants.BQ_SP_LABEL_DRAFTS);
        if (draft_list == null) {
            draft_list = new ArrayList<>();
        }
        drafts.clear();
        drafts.addAll(draft_list);
        // The empty placeholder is attached only when the list has no items.
        if (drafts.size() < 1) {
            View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
            mAdapter.setEmptyView(emptyView);
        }
        mAdapter.notifyDataSetChanged();

        // Same reload for the print history list.
        List<LabelDraft> history_list = (List<LabelDraft>) SPUtil.readObject(Contants.BQ_PRINT_STICKER_DRAFTS);
        if (history_list == null) {
            history_list = new ArrayList<>();
        }
        historys.clear();
        historys.addAll(history_list);
        if (historys.size() < 1) {
            View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
            mHisAdapter.setEmptyView(emptyView);
        }
        mHisAdapter.notifyDataSetChanged();

    }

    // 初始化轮播图
    private void initBanner() {
        // Called from the asynchronous banner callback; after onDestroyView ButterKnife has nulled
        // the bound fields, so this return skips setup on a gone view.
        if (banner == null) {
            return;
        }
        banner.setBannerStyle(5);
        /**
         * 设置图片加载器
         */
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object o, ImageView imageView) {
                // Each image is centre-cropped and then given rounded corners with a radius
                // argument of 15.
                Glide.with(context).load(o).transform(new CenterCrop(mActivity), new GlideRoundTransform(mActivity, 15)).into(imageView);
            }
        });
        /**
         * 设置图片集合
         */
        banner.setImages(img_list);
        /**
         * 设置指示器样式
         */
        banner.setBannerStyle(1);

        /**
         * 设置banner动画效果
         */
        banner.setBannerAnimation(Transformer.DepthPage);
        /**
         * 设置自动轮播
         */
        banner.isAutoPlay(true);
        /**
         * 自动轮播所需时间
         */
        banner.setDelayTime(5000);
        /**
         * 设置banner指示器的位置
         */
        banner.setIndicatorGravity(7);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Log.e("position", position + "");
                // position indexes banner_list directly, which works because img_list was built
                // from it in the same order.
                mActivity.jumpToOtherActivity(new Intent(mActivity, HtmlActivity.class).putExtra("title", banner_list.get(position).getTitle()).putExtra("witch_html", banner_list.get(position).getTo_url()), false);
            }
        });
        banner.start();
        banner.startAutoPlay();

        // The width overrides MATCH_PARENT: screen width minus 30 dp, and the height is a fifth of
        // that. On a 1080 px wide screen at density 3, 30 dp is 90 px, so the banner is 990 × 198
        // px with margins of 40 px and 15 px.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(40, 15, 40, 15);
        linearParams.width = ScreenUtil.getScreenWidth() - DisplayUtil.dip2px(mActivity, 30);
        linearParams.height = linearParams.width / 5;
        banner.setLayoutParams(linearParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host activity may already be gone; touching views or the printer then is skipped.
        if (mActivity.isDestroyed()) return;
        // Only when a printer is connected and not busy printing: clear the cached RFID info and
        // mark the next printer reply as RFID info before requesting it, so an old roll size is
        // not shown.
        if (!MyApplication.isPrinting && MyApplication.isConnected) {
            MyApplication.RFID_INFO = null;
            LihuPrintUtil.dotype = PrinterConst.DOTYPE.RFIDINFO;
            LihuPrintUtil.printerPortMiniBase.getRFIDInfor();
        }
        getData();
        // Runs right after RFID_INFO was cleared, so unless the reply has already arrived the
        // fallback label size is drawn here.
        judegeDeviceStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "DEVICE_STATUS":
                judegeDeviceStatus();
                break;
            case "SHOW_CHANGE":
                // Opens the device-type picker anchored to the ly_jx row.
                ShowDeviceSelectpPop.showDeviceType(mActivity, lyJx, 1);
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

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
        mOtaHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_bq;
    }

    /**
     * 获取banner
     */
    public void getBanner() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("the_place", "3");
        FormBody.Builder builder = ParamUtil.requestBody(map);
        FeioouService.postOkhttp(mActivity, builder, ServiceInterface.get_banner_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String jsonData) {
                if (success) {
                    List<RotationChartBO> list = JSON.parseArray(jsonData, RotationChartBO.class);
                    if (list != null && list.size() >= 1) {
                        banner_list.clear();
                        banner_list.addAll(list);
                        img_list.clear();
                        for (int i = 0; i < banner_list.size(); i++) {
                            // list.get(i) is the same object as banner_list.get(i) right after
                            // addAll, keeping both lists aligned.
                            img_list.add(list.get(i).getBanner_img());
                        }
                        initBanner();
                    }
                }
            }
        });
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Redraws the device header and the label-roll card from MyApplication state. When connected
     * it may also queue a firmware check.
     */
    private void judegeDeviceStatus() {
        if (MyApplication.isConnected) {
            //已连接
            if (mActivity.isDestroyed()) return;
            deviceName.setText(MyApplication.device_name);
            deviceStatus.setImageResource(R.drawable.ic_device_line);
            // The logo is picked by device-type prefix: L11 uses logo_l11, L12 and B1 use
            // logo_l12; other types keep the current logo.
            if (MyApplication.device_type.startsWith("L11")) {
                deviceLogo.setImageResource(R.drawable.logo_l11);
            } else if (MyApplication.device_type.startsWith("L12") || MyApplication.device_type.startsWith("B1")) {
                deviceLogo.setImageResource(R.drawable.logo_l12);
            }
            // Every connected call posts another check 1.5 s later unless the user has cancelled
            // updates; repeated checks are stopped from showing a second dialog by the is_show
            // guard in showMakeDialog.
            if (!MyApplication.ota_cancle) {
                //没主动取消更新
                mOtaHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getOTA();
                    }
                }, 1500);
            }
        } else {
            //未连接
            if (mActivity.isDestroyed()) return;
            deviceName.setText(getString(R.string.bq_main1));
            deviceStatus.setImageResource(R.drawable.ic_device_unlink);
        }
        // A roll was reported: show its size in the unit chosen by the "a4_size_dw" preference. An
        // empty value or "0" means millimetres; any other value means inches.
        if (MyApplication.RFID_INFO != null) {
            tv10.setText(mActivity.getString(R.string.new_14));
            rfidBg.setBackgroundResource(R.drawable.bg_left_cricel_fen);
            tv10.setTextColor(Color.parseColor("#333333"));

            // Only this branch changes tv10's text, colour and the card background; rfidImg and
            // color keep their previous content here.
            if (!TextUtils.isEmpty(SPUtil.get(mActivity, "a4_size_dw", "").toString())) {
                if (SPUtil.get(mActivity, "a4_size_dw", "").toString().equals("0")) {
                    rfidName.setText(MyApplication.RFID_INFO.getWidth() + "*" + MyApplication.RFID_INFO.getHeight() + " mm");
                } else {
                    //inch
                    String s = MyApplication.RFID_INFO.getWidth();
                    String s1 = MyApplication.RFID_INFO.getHeight();
                    // Millimetres are converted with the factor 0.0394 and shown with two
                    // decimals; a 40×30 mm roll gives 1.576 and 1.182, shown as "1.58*1.18 inch".
                    Double width = Double.valueOf(s)*0.0394;

                    DecimalFormat df = new DecimalFormat("0.00");
                    Double height = Double.valueOf(s1)*0.0394;

                    String format = df.format(width);
                    String format1 = df.format(height);

                    rfidName.setText(format + "*" + format1 + " inch");
                }
            } else {
                rfidName.setText(MyApplication.RFID_INFO.getWidth() + "*" + MyApplication.RFID_INFO.getHeight() + " mm");
            }
        } else {
            // No roll info: show the 15×30 mm default, or its inch form 15×0.0394 = 0.59 and
            // 30×0.0394 = 1.18.
            if (!TextUtils.isEmpty(SPUtil.get(mActivity, "a4_size_dw", "").toString())) {
                if (SPUtil.get(mActivity, "a4_size_dw", "").toString().equals("0")) {
                    rfidName.setText("15*30 mm");
                } else {
                    rfidName.setText("0.59*1.18 inch");
                }
            } else {
                rfidName.setText("15*30 mm");
            }

            // Clears the colour label, shows the no-roll prompt in red and resets the image and
            // background to their blank and blue states.
            color.setText("");
            tv10.setText(mActivity.getString(R.string.new_13));
            tv10.setTextColor(Color.parseColor("#FC3043"));
            rfidImg.setImageResource(R.drawable.bg_white10);

            rfidBg.setBackgroundResource(R.drawable.bg_left_cricel_blue);
        }
    }


    private void setRfidImg() {
        HashMap<String, Object> map = new HashMap<>();
        FormBody.Builder builder = ParamUtil.requestBody(map);
        FeioouService.postOkhttp(mActivity, builder, ServiceInterface.get_paper_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String jsonData) {
                // The loading indicator is dismissed whether or not the request succeeded.
                dismissLoading();
                if (success) {
                    JSON.parseArray(jsonData, PagerBO.class);
                }
            }
        });
    }

    /**
     * Fetches the published firmware versions and offers an update when the connected printer's
     * version differs and UpdatePrintManager reports a newer one.
     */
    private void getOTA() {
        HashMap<String, Object> map = new HashMap<>();
        FormBody.Builder builder = ParamUtil.requestBody(map);
        FeioouService.postOkhttp(mActivity, builder, ServiceInterface.get_hard_version, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String jsonData) {
                if (success) {
                    PrintUpdateBean bean = JSON.parseObject(jsonData, PrintUpdateBean.class);
                    // Without a known device version nothing can be compared, so no dialog is
                    // shown.
                    if (TextUtils.isEmpty(MyApplication.device_version)) {
                        return;
                    }
                    if (bean != null) {
                        // Prefixes are tested in order B1, L11, L12, and each maps to its own
                        // entry in the response (d11pro, d11, l12); a missing entry for the
                        // device's type skips the check.
                        if (MyApplication.device_type != null && MyApplication.device_type.startsWith("B1") && bean.getD11pro() != null) {
                            // An exact string match with the installed version stops here;
                            // otherwise UpdatePrintManager makes the final newer-version decision.
                            if (bean.getD11pro().getVersion_num().equals(MyApplication.device_version)) {
                                return;
                            }
                            boolean hasNewVersion = UpdatePrintManager.getInstance(mActivity, bean.getD11pro()).hasNewVersion();
                            if (hasNewVersion) {
                                showMakeDialog(bean.getD11pro());
                            }
                        } else if (MyApplication.device_type != null && MyApplication.device_type.startsWith("L11") && bean.getD11() != null) {
                            if (bean.getD11().getVersion_num().equals(MyApplication.device_version)) {
                                return;
                            }
                            boolean hasNewVersion = UpdatePrintManager.getInstance(mActivity, bean.getD11()).hasNewVersion();
                            if (hasNewVersion) {
                                showMakeDialog(bean.getD11());
                            }
                        } else if (MyApplication.device_type != null && MyApplication.device_type.startsWith("L12") && bean.getL12() != null) {
                            if (bean.getL12().getVersion_num().equals(MyApplication.device_version)) {
                                return;
                            }
                            boolean hasNewVersion = UpdatePrintManager.getInstance(mActivity, bean.getL12()).hasNewVersion();
                            if (hasNewVersion) {
                                showMakeDialog(bean.getL12());
                            }
                        }

                    }
                }
            }
        });
    }

    /**
     * Cancelable update prompt; the field lets the click callbacks dismiss it.
     */
    private ComDialog makeSureDialog;

    /**
     * Does nothing if an update dialog was already shown. is_show is set true and neither button
     * here resets it, so later checks on this fragment instance return early without prompting
     * again.
     */
    private void showMakeDialog(PrintUpdateBean.Bean updateBean) {
        if (this.is_show) {
            return;
        }
        makeSureDialog = new ComDialog();
        makeSureDialog.setContent(getString(R.string.bq_main26));
        makeSureDialog.setDialogClickListener(new ComDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                makeSureDialog.dismiss();
                // Opens the update screen with the chosen firmware entry so it knows what to
                // install.
                mActivity.jumpToOtherActivity(new Intent(mActivity, UpdataPrintActivity.class).putExtra("updateBean", updateBean), false);
            }

            @Override
            public void onCancelClick() {
                makeSureDialog.dismiss();
            }
        });
        is_show = true;
        makeSureDialog.setCancelable(true);
        makeSureDialog.show(mActivity.getSupportFragmentManager(), "");
    }

    private ForceDialog forceDialog;
    /**
     * Shared guard for both update dialogs, so at most one update prompt is raised while it is
     * true.
     */
    boolean is_show;

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    private void showForceDialog(PrintUpdateBean.Bean updateBean) {
        if (this.is_show) {
            return;
        }
        forceDialog = new ForceDialog();
        forceDialog.setContent(getString(R.string.bq_main26));
        forceDialog.setDialogClickListener(new ForceDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                forceDialog.dismiss();
                is_show = false;
                mActivity.jumpToOtherActivity(new Intent(mActivity, UpdataPrintActivity.class).putExtra("updateBean", updateBean), false);
            }

            @Override
            public void onCancelClick() {
                forceDialog.dismiss();
            }
        });
        is_show = true;
        forceDialog.setCancelable(false);//false不可以取消，重新更新
        // Shown through the activity's platform fragment manager, not the support manager that
        // showMakeDialog uses.
        forceDialog.show(mActivity.getFragmentManager(), "");
    }


    @OnClick({R.id.btn_all, R.id.btn_cancle, R.id.btn_delete,
            R.id.btn_edit, R.id.rfid_btn, R.id.head_ly, R.id.ly_jx, R.id.ly_lx,
            R.id.ly_history, R.id.ly_save, R.id.btn_link})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_all:
                // Toggles select-all for both lists at once, whichever tab is visible, then
                // refreshes both adapters.
                if (is_selectall) {
                    is_selectall = false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    for (LabelDraft labelDraft : drafts) {
                        labelDraft.setSelect(false);
                    }
                    for (LabelDraft labelDraft : historys) {
                        labelDraft.setSelect(false);
                    }
                } else {
                    is_selectall = true;
                    btnAll.setImageResource(R.drawable.ic_check_c);
                    for (LabelDraft labelDraft : drafts) {
                        labelDraft.setSelect(true);
                    }
                    for (LabelDraft labelDraft : historys) {
                        labelDraft.setSelect(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
                mHisAdapter.notifyDataSetChanged();
                break;
            // Leaves edit mode on both adapters; the items' select flags are left as they were.
            case R.id.btn_cancle:
                btnEdit.setVisibility(View.VISIBLE);
                editLy.setVisibility(View.GONE);
                btnCancle.setVisibility(View.GONE);
                mAdapter.setEdit(false);
                mHisAdapter.setEdit(false);
                break;
            case R.id.btn_delete:
                // Delete needs items in the tab currently shown; with none, nothing happens and no
                // dialog opens.
                if (delete_history && historys.size() == 0) {
                    return;
                }
                if (!delete_history && drafts.size() == 0) {
                    return;
                }
                showDeleteDialog();
                break;
            // Enters edit mode on both adapters, so taps select items instead of opening editors.
            case R.id.btn_edit:
                btnEdit.setVisibility(View.GONE);
                editLy.setVisibility(View.VISIBLE);
                btnCancle.setVisibility(View.VISIBLE);
                mAdapter.setEdit(true);
                mHisAdapter.setEdit(true);
                break;
            case R.id.head_ly:
                // The device picker is only offered while a printer is connected.
                if (MyApplication.isConnected) {
                    ShowDeviceSelectpPop.showDeviceType(mActivity, headLy, 1);
                }
                break;
            case R.id.ly_jx:
                // If either storage permission is missing it requests both (runtime requests exist
                // from Android M on) and shows a toast; the paper list screen is then opened
                // whatever the result.
                if (ContextCompat.checkSelfPermission(mActivity,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(mActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // 请求存储权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);//自定义的code
                    }
                    mActivity.toast("请前往应用设置打开存储权限");
                }
                mActivity.jumpToOtherActivity(new Intent(mActivity, PagerListActivity.class), false);
                break;
            case R.id.ly_lx:
                // Opens the continuous-label editor with fixed type 1, width 10 and height 15.
                mActivity.jumpToOtherActivity(new Intent(mActivity, BqConStickerActivity.class)
                        .putExtra("lable_type", 1)
                        .putExtra("lable_width", 10)
                        .putExtra("lable_height", 15), false);
                break;
            case R.id.btn_link:
                mActivity.jumpToOtherActivity(new Intent(mActivity, LinkA4DialogActivity.class), false);
                break;
            // Switches to the history tab: it styles the tab headers, swaps the visible list and
            // leaves edit mode, so delete now targets historys.
            case R.id.ly_history:
                delete_history = true;
                draftTv.setTextColor(Color.parseColor("#666666"));
                historyTv.setTextColor(Color.parseColor("#000000"));
                rvDraft.setVisibility(View.GONE);
                rvHistory.setVisibility(View.VISIBLE);
                lineDraft.setVisibility(View.GONE);
                lineHistory.setVisibility(View.VISIBLE);
                btnEdit.setVisibility(View.VISIBLE);
                editLy.setVisibility(View.GONE);
                btnCancle.setVisibility(View.GONE);
                mAdapter.setEdit(false);
                mHisAdapter.setEdit(false);
                break;
            // Switches back to the drafts tab, mirroring ly_history, so delete targets drafts.
            case R.id.ly_save:
                delete_history = false;
                draftTv.setTextColor(Color.parseColor("#000000"));
                historyTv.setTextColor(Color.parseColor("#666666"));
                rvDraft.setVisibility(View.VISIBLE);
                rvHistory.setVisibility(View.GONE);
                lineDraft.setVisibility(View.VISIBLE);
                lineHistory.setVisibility(View.GONE);
                btnEdit.setVisibility(View.VISIBLE);
                editLy.setVisibility(View.GONE);
                btnCancle.setVisibility(View.GONE);
                mAdapter.setEdit(false);
                mHisAdapter.setEdit(false);
                break;
            // Opens an editor sized from the loaded roll. The RFID width and height are parsed as
            // integers.
            case R.id.rfid_btn:
                if (MyApplication.RFID_INFO != null) {
                    // A reported height of 0 opens the continuous editor with width 10 and the
                    // RFID width as the label height.
                    if (Integer.valueOf(MyApplication.RFID_INFO.getHeight()) == 0) {
                        mActivity.jumpToOtherActivity(new Intent(mActivity, BqConStickerActivity.class)
                                .putExtra("lable_type", 0)
                                .putExtra("lable_width", 10)
                                .putExtra("lable_height", Integer.valueOf(MyApplication.RFID_INFO.getWidth())), false);
                    } else {
                        // Otherwise the RFID sizes are swapped: a roll reported as width 40 and
                        // height 30 opens the editor with lable_width 30 and lable_height 40.
                        mActivity.jumpToOtherActivity(new Intent(mActivity, BqStickerActivity.class)
                                .putExtra("lable_type", 0)
                                .putExtra("lable_width", Integer.valueOf(MyApplication.RFID_INFO.getHeight()))
                                .putExtra("lable_height", Integer.valueOf(MyApplication.RFID_INFO.getWidth())), false);
                    }
                } else {
                    // With no roll info the editor opens at width 30 and height 15.
                    mActivity.jumpToOtherActivity(new Intent(mActivity, BqStickerActivity.class)
                            .putExtra("lable_type", 0)
                            .putExtra("lable_width", 30)
                            .putExtra("lable_height", 15), false);
                }
            // The rfid_btn case has no break and falls through to here, which only breaks.
            default:
                break;
        }
    }

    /**
     * Asks for confirmation, then deletes the selected items of the visible tab's list, persists
     * that list and leaves edit mode.
     */
    public void showDeleteDialog() {
        new MaterialDialog.Builder(mActivity)
                .content(R.string.delete_conent)
                .positiveText(R.string.bq_confirm)
                .negativeText(R.string.bq_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        btnEdit.setVisibility(View.VISIBLE);
                        editLy.setVisibility(View.GONE);
                        btnCancle.setVisibility(View.GONE);
                        if (delete_history) {
                            // Removing shifts later items left, so i-- re-checks the same index:
                            // for [A*, B*, C] it removes A at 0, then B at 0, then keeps C.
                            for (int i = 0; i < historys.size(); i++) {
                                if (historys.get(i).isSelect()) {
                                    historys.remove(i);
                                    i--;
                                }
                            }
                            // The shortened list is written back under the same key that getData
                            // reads, so the deletion survives the reload in onResume.
                            SPUtil.saveObject(Contants.BQ_PRINT_STICKER_DRAFTS, historys);
                            if (historys.size() < 1) {
                                View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
                                mHisAdapter.setEmptyView(emptyView);
                            }
                        } else {
                            for (int i = 0; i < drafts.size(); i++) {
                                if (drafts.get(i).isSelect()) {
                                    drafts.remove(i);
                                    i--;
                                }
                            }
                            SPUtil.saveObject(Contants.BQ_SP_LABEL_DRAFTS, drafts);
                            if (drafts.size() < 1) {
                                View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
                                mAdapter.setEmptyView(emptyView);
                            }
                        }

                        // After a delete, select-all and edit mode are reset for both adapters,
                        // whichever list was changed.
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                        mHisAdapter.setEdit(false);
                        mAdapter.setEdit(false);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }
}
