/*
 * Drives the home screen for an A4 printer. It switches between a study panel and a work panel,
 * and the choice is stored in ACache under APP_MODE. It also shows the connected printer's name,
 * logo and battery, lists the user's server-side files, and sends each tile tap to a feature
 * screen, often after a permission check. onCreateView registers the document-scanner launcher.
 * initView binds views, registers with EventBus and wires the file list, and onDestroyView
 * unregisters. onResume refreshes device binding, the file list, the mode panels, any shared-in
 * file and the header. onActivityResult gathers one image path, compresses it and opens the
 * sticker screen.
 */
package com.evredex.fxy.viewA4.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarilor.bt.utils.PrinterConst;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.MD5Util;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.FileBO;
import com.evredex.fxy.model.ImageBO;
import com.evredex.fxy.model.PrintUpdateBean;
import com.evredex.fxy.model.RotationChartBO;
import com.evredex.fxy.printutils.LihuPrintUtil;
import com.evredex.fxy.printutils.LinkA4DialogActivity;
import com.evredex.fxy.tools.view.ComDialog;
import com.evredex.fxy.tools.view.ForceDialog;
import com.evredex.fxy.tools.view.XCRecyclerView;
import com.evredex.fxy.utils.ACache;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.utils.LoginUtils;
import com.evredex.fxy.utils.Pdf.PdfToImgWithUiUtil;
import com.evredex.fxy.viewA4.PrePrintNewActivity;
import com.evredex.fxy.viewA4.brand.A4PagerListActivity;
import com.evredex.fxy.viewA4.brand.BrandStickerActivity;
import com.evredex.fxy.viewA4.card.CardMainActivity;
import com.evredex.fxy.viewA4.docscan.CropActivity;
import com.evredex.fxy.viewA4.fileprint.FileActivity;
import com.evredex.fxy.viewA4.fileprint.FileAdapter;
import com.evredex.fxy.viewA4.fp.FpMainActivity;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.Web.WebActivity;
import com.evredex.fxy.views.Web.WebDataActivity;
import com.evredex.fxy.views.addequitment.EditEquipmentActivity;
import com.evredex.fxy.views.base.BaseSimpleFragment;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.chinese.ChineseMainActivity;
import com.evredex.fxy.views.chinese.CompositionMainActivity;
import com.evredex.fxy.views.dialog.APPmodeSelectPop;
import com.evredex.fxy.views.dialog.FileDialogActivity;
import com.evredex.fxy.views.dialog.ImgDialogActivity;
import com.evredex.fxy.views.english.EnglishCompositionActivity;
import com.evredex.fxy.views.english.EnglishMainActivity;
import com.evredex.fxy.views.errorbook.FastSearchCameraActivity;
import com.evredex.fxy.views.errorbook.NotesMainActivity;
import com.evredex.fxy.views.main.UpdataPrintActivity;
import com.evredex.fxy.views.subject.PracticeActivity;
import com.githang.statusbar.StatusBarCompat;
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class A4DeviceFragment extends BaseSimpleFragment {

    private List<RotationChartBO> banner_list = new ArrayList<>();
    /**
     * Backs mAllAdapter, which is built over this same list object in initView. getAllFile
     * therefore refills it in place with clear then addAll instead of replacing it, and item
     * clicks index into it by adapter position.
     */
    List<FileBO> fileList = new ArrayList<>();
    private List<ImageBO> img_list = new ArrayList<>();

    private LinearLayout lySjhy, lyXst, lyBook, lyEnglish, lyChina,
            lyZt, lyMzzq, lyKsxl, lyStxl, lyYuzw, lyHyzw, lyZssk,lyEle;
    private RelativeLayout lyTpdy, lyScan, lyFile, lyWorkScan, lyWorkFile, lyWorkTpdy;
    private ImageView deviceLogo, btnStudy, btnWork, btnAdd;
    private TextView deviceName, tvEle;
    private RelativeLayout headLy;
    private LinearLayout tabLy;
    private ACache mAcache;

    /**
     * Request codes matched in onActivityResult. Each of them feeds the same img_path, which then
     * goes to compressAndOpenSticker. REQUEST_LIST_CODE is also the code that onClickAlbum hands
     * to the picker.
     */
    public static final int REQUEST_CAMERA_CODE = 100;//相机
    public static final int REQUEST_LIST_CODE = 200;//相册
    public static final int REQUEST_PIC_CROP = 300;//裁剪

    String img_path;
    String file_path;
    private AlertDialog.Builder updataDialogBuild;
    private AlertDialog updataDialog;
    private AlertDialog.Builder fileDialogBuild;
    private AlertDialog fileDialog;
    private ScrollView studyLy;
    private LinearLayout lyWorkZj, lyWorkSj, lyWorkFp, workLy, lyWorkPdffp, lyWorkWeb, nameLy;
    private TextView tvMorefile;
    private TextView tv11, tv22, tv33;
    private XCRecyclerView recycleViewAll;
    FileAdapter mAllAdapter;
    private ForceDialog forceDialog;
    private PdfRenderer renderer;
    int pageCount;
    ProgressBar progressbar;
    TextView progresstv;
    int position = 0;

    /**
     * Receives the document scanner's IntentSender result and passes it to handleActivityResult.
     * registerForActivityResult has to be called before the fragment reaches the started state, so
     * it is set up during view creation and not when a tile is tapped.
     */
    private ActivityResultLauncher<IntentSenderRequest> scannerLauncher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // mAcache must exist before onResume and the mode tabs read or write APP_MODE through it.
        mAcache = ACache.get(mActivity);
        StatusBarCompat.setStatusBarColor(mActivity, Color.parseColor("#f3fffe"));
        scannerLauncher =
                registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                        result -> {
                            handleActivityResult(result);
                        });

        return v;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Skips every refresh step when the host activity is already destroyed, because each step
        // below touches mActivity or views inside it.
        if(mActivity.isDestroyed()) return;
        // The binding request is re-sent on every resume while a printer is connected.
        // bindDevice's callback does nothing with the reply.
        if(MyApplication.isConnected){
            bindDevice();
        }
        // Handler() with no looper argument uses the calling thread's looper. onResume runs on the
        // main thread, so getAllFile and its adapter update start there, 500 ms after resume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getAllFile();
            }
        },500);
        // The shared document list in MyApplication is emptied each time this screen comes back to
        // the front.
        MyApplication.doc_list.clear();
        // A stored APP_MODE of 0 selects the study panel, and any other stored number selects the
        // work panel. With nothing stored yet, the mode picker popup anchored to tabLy is shown
        // instead, and the panels keep the visibility they already have.
        if (mAcache.getAsObject(Contants.APP_MODE) != null) {
            if ((Integer) mAcache.getAsObject(Contants.APP_MODE) == 0) {
                btnStudy.setImageResource(R.drawable.tab_main_study);
                btnWork.setImageResource(R.drawable.tab_main_unwork);
                studyLy.setVisibility(View.VISIBLE);
                workLy.setVisibility(View.GONE);
            } else {
                btnStudy.setImageResource(R.drawable.tab_main_unstudy);
                btnWork.setImageResource(R.drawable.tab_main_work);
                studyLy.setVisibility(View.GONE);
                workLy.setVisibility(View.VISIBLE);
            }
        } else {
            APPmodeSelectPop.showDialog(mActivity, tabLy);
        }
        // The match on the shared-in file is a case-sensitive suffix test on exactly "jpg",
        // "JPG", "jpeg", "JPEG", "JEPG", "PNG" and "png". Any other ending goes to the file
        // dialog instead of the image dialog.
        if (!TextUtils.isEmpty(MyApplication.intent_filerul)) {
            if (MyApplication.intent_filerul.endsWith("jpg") || MyApplication.intent_filerul.endsWith(
                    "JEPG") || MyApplication.intent_filerul.endsWith("PNG") || MyApplication.intent_filerul.endsWith(
                    "png") || MyApplication.intent_filerul.endsWith("JPG") || MyApplication.intent_filerul.endsWith(
                    "jpeg") || MyApplication.intent_filerul.endsWith("JPEG")) {
                mActivity.jumpToOtherActivity(new Intent(mActivity, ImgDialogActivity.class), false);
            } else {
                mActivity.jumpToOtherActivity(new Intent(mActivity, FileDialogActivity.class), false);
            }

        }
        // Runs last so the header reflects the MyApplication connection fields as they stand after
        // the steps above.
        judegeDeviceStatus();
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
        // Pairs with the registration in initView, which checks isRegistered first, so a rebuilt
        // view does not register the same fragment twice.
        EventBus.getDefault().unregister(this);
    }

    private ComDialog makeSureDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_a4;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // Binds the @OnClick method below to the ids it lists. Views found with findViewById are
        // kept in fields for the state changes made elsewhere.
        ButterKnife.bind(this, v);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        deviceLogo = (ImageView) v.findViewById(R.id.device_logo);
        deviceName = (TextView) v.findViewById(R.id.device_name);
        headLy = (RelativeLayout) v.findViewById(R.id.head_ly);
        btnStudy = (ImageView) v.findViewById(R.id.btn_study);
        btnWork = (ImageView) v.findViewById(R.id.btn_work);
        tabLy = (LinearLayout) v.findViewById(R.id.tab_ly);
        lyFile = (RelativeLayout) v.findViewById(R.id.ly_file);
        lyScan = (RelativeLayout) v.findViewById(R.id.ly_scan);
        lyTpdy = (RelativeLayout) v.findViewById(R.id.ly_tpdy);
        lySjhy = (LinearLayout) v.findViewById(R.id.ly_sjhy);
        lyXst = (LinearLayout) v.findViewById(R.id.ly_xst);
        lyBook = (LinearLayout) v.findViewById(R.id.ly_book);
        lyEnglish = (LinearLayout) v.findViewById(R.id.ly_english);
        lyChina = (LinearLayout) v.findViewById(R.id.ly_china);
        lyZssk = (LinearLayout) v.findViewById(R.id.ly_zssk);
        lyZt = (LinearLayout) v.findViewById(R.id.ly_zt);
        lyMzzq = (LinearLayout) v.findViewById(R.id.ly_mzzq);
        lyKsxl = (LinearLayout) v.findViewById(R.id.ly_ksxl);
        studyLy = (ScrollView) v.findViewById(R.id.study_ly);
        lyWorkFile = (RelativeLayout) v.findViewById(R.id.ly_work_file);
        lyWorkScan = (RelativeLayout) v.findViewById(R.id.ly_work_scan);
        lyWorkZj = (LinearLayout) v.findViewById(R.id.ly_work_zj);
        lyWorkSj = (LinearLayout) v.findViewById(R.id.ly_work_sj);
        lyWorkFp = (LinearLayout) v.findViewById(R.id.ly_work_fp);
        lyWorkPdffp = (LinearLayout) v.findViewById(R.id.ly_work_pdffp);
        lyWorkWeb = (LinearLayout) v.findViewById(R.id.ly_work_web);
        tvMorefile = (TextView) v.findViewById(R.id.tv_morefile);
        recycleViewAll = (XCRecyclerView) v.findViewById(R.id.recycle_view_all);
        workLy = (LinearLayout) v.findViewById(R.id.work_ly);
        btnAdd = (ImageView) v.findViewById(R.id.btn_add);
        tvEle = (TextView) v.findViewById(R.id.tv_ele);
        lyEle = (LinearLayout) v.findViewById(R.id.ly_ele);
        nameLy = (LinearLayout) v.findViewById(R.id.name_ly);
        lyWorkTpdy = (RelativeLayout) v.findViewById(R.id.ly_work_tpdy);
        lyStxl = (LinearLayout) v.findViewById(R.id.ly_stxl);
        lyYuzw = (LinearLayout) v.findViewById(R.id.ly_yuzw);
        lyHyzw = (LinearLayout) v.findViewById(R.id.ly_hyzw);


        recycleViewAll.setLayoutManager(new LinearLayoutManager(mActivity));
        mAllAdapter = new FileAdapter(fileList);
        mAllAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // position indexes fileList directly, which works only because the adapter was
                // given this same list. The selected FileBO is handed to a new PdfToImgWithUiUtil
                // bound to the host activity.
                FileBO fileBO = fileList.get(position);
                new PdfToImgWithUiUtil(mActivity).loadPdfFile(fileBO);
            }
        });
        recycleViewAll.setAdapter(mAllAdapter);


    }

    private void getAllFile() {
        // Sends an empty parameter map. ParamUtil.requestBody turns it into the form body that is
        // posted to the file-list endpoint.
        HashMap<String, String> hashMap = new HashMap<>();
        FormBody.Builder builder = ParamUtil.requestBody(hashMap);
        FeioouService.postOkhttp(mActivity, builder, ServiceInterface.getFileList,new FeioouService.Listener(){

            @Override
            public void onFinish(boolean success, String msg, String data) {
                // On failure the list and adapter are left as they were, so the last loaded files
                // stay on screen.
                if(success){
                    List<FileBO> filebo = JSON.parseArray(data, FileBO.class);
                    Log.e("getAllFile","getAllFile");
                    fileList.clear();
                    fileList.addAll(filebo);
                    // A reply that parses to no items installs the empty-state view. For example,
                    // data "[]" gives size 0 and shows it, while one parsed FileBO gives size 1
                    // and leaves the rows in place.
                    if(fileList.size() < 1){
                        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
                        mAllAdapter.setEmptyView(emptyView);
                    }
                    if (mAllAdapter != null) {
                        mAllAdapter.notifyDataSetChanged();
                    }
                }
            }
        });


    }


    /**
     * Reports the connected printer's MAC address, name and serial to the server. check_sign is
     * the MD5 of the serial, then the address, then the name, followed by a fixed suffix. Changing
     * the order or any field changes the signature that is sent.
     */
    private void bindDevice(){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mac_addr", MyApplication.device_address);
        hashMap.put("machine_code", MyApplication.device_name);
        hashMap.put("sn_code", MyApplication.device_sn);
        hashMap.put("check_sign", MD5Util.getMD5(MyApplication.device_sn+MyApplication.device_address+MyApplication.device_name+"YOUR_CHECK_SIGN_SALT"));
        FormBody.Builder builder  = ParamUtil.requestBody(hashMap);
        // Uses the no-toast variant with an empty callback, so neither success nor failure is
        // shown to the user.
        FeioouService.postOkhttpNoToast(mActivity, builder, ServiceInterface.bindDevice, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String data) {

            }
        });

    }

    /**
     * ButterKnife routes each id listed here to this method. A case below whose id is missing from
     * this list would never run.
     */
    @OnClick({R.id.btn_study, R.id.head_ly, R.id.btn_work, R.id.ly_file, R.id.ly_scan, R.id.ly_tpdy, R.id.ly_sjhy,
            R.id.ly_xst, R.id.ly_english, R.id.ly_book, R.id.ly_china, R.id.ly_zssk, R.id.ly_zt, R.id.ly_mzzq,R.id.ly_ksxl,
            R.id.ly_work_file, R.id.ly_work_scan, R.id.ly_work_zj, R.id.ly_work_fp, R.id.ly_work_pdffp, R.id.ly_work_web, R.id.tv_morefile,R.id.ly_work_tpdy,R.id.ly_stxl,R.id.ly_yuzw,R.id.ly_hyzw})
    public void onViewClicked(View v) {

        switch (v.getId()) {
            // The two mode tabs set the same icons and panel visibility as onResume and the
            // APP_MODE event, and store 0 for study or 1 for work so those readers pick the choice
            // back up.
            case R.id.btn_study:
                btnStudy.setImageResource(R.drawable.tab_main_study);
                btnWork.setImageResource(R.drawable.tab_main_unwork);
                studyLy.setVisibility(View.VISIBLE);
                workLy.setVisibility(View.GONE);
                mAcache.put(Contants.APP_MODE, 0);

                break;
            case R.id.btn_work:
                btnStudy.setImageResource(R.drawable.tab_main_unstudy);
                btnWork.setImageResource(R.drawable.tab_main_work);
                studyLy.setVisibility(View.GONE);
                workLy.setVisibility(View.VISIBLE);
                mAcache.put(Contants.APP_MODE, 1);

                break;
            // Tapping the header opens equipment editing while a printer is connected, and the
            // connect dialog otherwise.
            case R.id.head_ly:
                if(MyApplication.isConnected){
                    mActivity.jumpToOtherActivity(new Intent(mActivity, EditEquipmentActivity.class), false);
                }else{
                    mActivity.jumpToOtherActivity(new Intent(mActivity, LinkA4DialogActivity.class), false);
                }

                break;

            // Three entries open the same file screen. Login is checked first; when it fails the
            // method returns before any permission work. On API 33 and above the needed permission
            // is READ_MEDIA_IMAGES, and below that it is read and write external storage.
            case R.id.ly_file:
            case R.id.ly_work_file:
            case R.id.tv_morefile:
                if (LoginUtils.isNoLogin(mActivity)) return;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//target api33
                    // When a needed permission is not granted yet, the explanation dialog is shown
                    // with that list and the click ends. The RxPermissions request below is
                    // reached only after every checked permission is already granted, and its
                    // callback then opens the screen or shows the denial toast.
                    if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                        mActivity.showPowerDialog("文档打印需要授权手机的读写/存储权限",
                                new String[]{Manifest.permission.READ_MEDIA_IMAGES});
                        return;
                    }
                    RxPermissions rxPermissions = new RxPermissions(mActivity);
                    rxPermissions
                            .request(
                                    Manifest.permission.READ_MEDIA_IMAGES)
                            .subscribe(granted -> {
                                if (granted) { // Always true pre-M
                                    mActivity.jumpToOtherActivity(new Intent(mActivity, FileActivity.class), false);
                                } else {
                                    // Oups permission denied
                                    mActivity.toast(
                                            getString(R.string.a4_fp_8));
                                }
                            });

                } else {
                    if (ContextCompat.checkSelfPermission(mActivity,
                            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    ) {
                        mActivity.showPowerDialog("文档打印需要授权手机的读写/存储权限",
                                new String[]{
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE});
                        return;
                    } else {
                        RxPermissions rxPermissions = new RxPermissions(mActivity);
                        rxPermissions
                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(granted -> {

                                    if (granted) { // Always true pre-M
                                        mActivity.jumpToOtherActivity(new Intent(mActivity, FileActivity.class), false);
                                    } else {
                                        // Oups permission denied
                                        mActivity.toast(
                                                getString(R.string.a4_fp_8));
                                    }
                                });
                    }
                }

                break;
            // Uses the same check-then-request pattern as file printing, with CAMERA added on both
            // platform branches. On success it opens CropActivity with no type extra.
            case R.id.ly_scan:
            case R.id.ly_work_scan:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//target api33
                    if (ContextCompat.checkSelfPermission(mActivity,
                            Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        mActivity.showPowerDialog("扫描功能需要授权手机的读写/存储权限、摄像头权限",
                                new String[]{
                                        Manifest.permission.READ_MEDIA_IMAGES,
                                        Manifest.permission.CAMERA});
                        return;
                    }
                    RxPermissions rxPermissions = new RxPermissions(mActivity);
                    rxPermissions
                            .request(Manifest.permission.CAMERA,
                                    Manifest.permission.READ_MEDIA_IMAGES)
                            .subscribe(granted -> {

                                if (granted) { // Always true pre-M
                                    mActivity.jumpToOtherActivity(new Intent(mActivity, CropActivity.class), false);
                                } else {
                                    // Oups permission denied
                                    mActivity.toast(
                                            getString(R.string.a4_fp_8));
                                }
                            });
                } else {
                    if (ContextCompat.checkSelfPermission(mActivity,
                            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        mActivity.showPowerDialog("扫描功能需要授权手机的读写/存储权限、摄像头权限",
                                new String[]{
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA});
                        return;
                    }
                    RxPermissions rxPermissions = new RxPermissions(mActivity);
                    rxPermissions
                            .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) { // Always true pre-M
                                    mActivity.jumpToOtherActivity(new Intent(mActivity, CropActivity.class), false);
                                } else {
                                    // Oups permission denied
                                    mActivity.toast(
                                            getString(R.string.a4_fp_8));
                                }
                            });

                }


                break;
            case R.id.ly_tpdy:
            case R.id.ly_work_tpdy:
                mActivity.jumpToOtherActivity(new Intent(mActivity, A4PagerListActivity.class), false);
                break;
            // Same permission pattern as scanning. The only difference at the destination is the
            // type extra "restore" put on the CropActivity intent.
            case R.id.ly_sjhy:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//target api33
                    if (ContextCompat.checkSelfPermission(mActivity,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                        mActivity.showPowerDialog("试卷还原需要授权手读写/存储权限、摄像头权限",
                                new String[]{
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.READ_MEDIA_IMAGES});
                        return;
                    }
                    RxPermissions rxPermissions = new RxPermissions(mActivity);
                    rxPermissions
                            .request(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_MEDIA_IMAGES)
                            .subscribe(granted -> {

                                if (granted) { // Always true pre-M
                                    mActivity.jumpToOtherActivity(new Intent(mActivity, CropActivity.class).putExtra("type", "restore"), false);
                                } else {
                                    // Oups permission denied
                                    mActivity.toast(
                                            getString(R.string.a4_fp_8));
                                }
                            });
                } else {
                    if (ContextCompat.checkSelfPermission(mActivity,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                                    PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mActivity,
                            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        mActivity.showPowerDialog("试卷还原需要授权手读写/存储权限、摄像头权限",
                                new String[]{
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE});
                        return;
                    }

                    RxPermissions rxPermissions = new RxPermissions(mActivity);
                    rxPermissions
                            .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(granted -> {

                                if (granted) { // Always true pre-M
                                    mActivity.jumpToOtherActivity(new Intent(mActivity, CropActivity.class).putExtra("type", "restore"), false);
                                } else {
                                    // Oups permission denied
                                    mActivity.toast(
                                            getString(R.string.a4_fp_8));
                                }
                            });

                }

                break;

            // Same camera and image permission pattern as the scan tiles. On success, control goes
            // to FastSearchCameraActivity.turnToCameraActivity instead of an Intent built here.
            case R.id.ly_xst:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//target api33
                    if (ContextCompat.checkSelfPermission(mActivity,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                        mActivity.showPowerDialog("搜题需要授权手读写/存储权限、摄像头权限",
                                new String[]{
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.READ_MEDIA_IMAGES});
                        return;
                    }

                    RxPermissions rxPermissions = new RxPermissions(mActivity);
                    rxPermissions
                            .request(Manifest.permission.CAMERA,
                                    Manifest.permission.READ_MEDIA_IMAGES)
                            .subscribe(granted -> {

                                if (granted) { // Always true pre-M
                                    FastSearchCameraActivity.turnToCameraActivity(mActivity);
                                } else {
                                    // Oups permission denied
                                    mActivity.toast(
                                            getString(R.string.a4_fp_8));
                                }
                            });

                } else {
                    if (ContextCompat.checkSelfPermission(mActivity,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                                    PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mActivity,
                            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        mActivity.showPowerDialog("搜题还原需要授权手读写/存储权限、摄像头权限",
                                new String[]{
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE});
                        return;
                    }


                    RxPermissions rxPermissions = new RxPermissions(mActivity);
                    rxPermissions
                            .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(granted -> {

                                if (granted) { // Always true pre-M
                                    FastSearchCameraActivity.turnToCameraActivity(mActivity);
                                } else {
                                    // Oups permission denied
                                    mActivity.toast(
                                            getString(R.string.a4_fp_8));
                                }
                            });
                }
                break;

            // The tiles from here down to the web tiles open their screens directly, with no login
            // or permission check in this method.
            case R.id.ly_english:
                mActivity.jumpToOtherActivity(new Intent(mActivity, EnglishMainActivity.class), false);


                break;
            case R.id.ly_book:
                mActivity.jumpToOtherActivity(new Intent(mActivity, NotesMainActivity.class), false);

                break;

            case R.id.ly_china:
                mActivity.jumpToOtherActivity(new Intent(mActivity, ChineseMainActivity.class), false);

                break;

            // The web tiles need a logged-in user; with MyApplication.mUser null the tap does
            // nothing. The user's session id is appended as the lt query value of the page address
            // passed in the url extra.
            case R.id.ly_zssk:
                if (MyApplication.mUser != null) {
                    mActivity.jumpToOtherActivity(new Intent(mActivity, WebDataActivity.class).putExtra("url",
                            "https://app.example/zssk/index.html#/knowledgeCard?lt=" + MyApplication.mUser.getSessid()
                    ), false);
                }


                break;
            // Not wired to a screen; the tap only shows a coming-soon toast.
            case R.id.ly_zt:
                mActivity.toast("开发中，敬请期待!");

                break;

            case R.id.ly_mzzq:
                if (MyApplication.mUser != null) {
                    mActivity.jumpToOtherActivity(new Intent(mActivity, WebDataActivity.class).putExtra("url",
                            "https://app.example/zssk/index.html#/classicalNovel?lt=" + MyApplication.mUser.getSessid()), false);
                }
                break;

            case R.id.ly_ksxl:
                if (MyApplication.mUser != null) {
                    // Of the web tiles, only this one also requires a non-null session id before
                    // opening.
                    if(MyApplication.mUser.getSessid() != null){
                        mActivity.jumpToOtherActivity(new Intent(mActivity, WebDataActivity.class).putExtra("url",
                                "https://app.example/zssk/index.html#/arithmeticTraining?lt=" + MyApplication.mUser.getSessid()), false);
                    }
                }


                break;
            case R.id.ly_stxl:

                mActivity.jumpToOtherActivity(new Intent(mActivity, PracticeActivity.class), false);


                break;
            case R.id.ly_yuzw:

                mActivity.jumpToOtherActivity(new Intent(mActivity, EnglishCompositionActivity.class), false);

                break;
            case R.id.ly_hyzw:

                mActivity.jumpToOtherActivity(new Intent(mActivity, CompositionMainActivity.class), false);

                break;

            // The function-invoice and card tiles open only when ClickUtils.isFastClick returns
            // true, and the tap is dropped otherwise.
            case R.id.ly_work_fp:
                if (ClickUtils.isFastClick()) {
                    mActivity.jumpToOtherActivity(new Intent(mActivity, FpMainActivity.class), false);
                }


                break;
            // Reuses the file screen with pdf=true. Unlike the file tiles above, it runs no login
            // or permission check here.
            case R.id.ly_work_pdffp:
                mActivity.jumpToOtherActivity(new Intent(mActivity, FileActivity.class).putExtra("pdf", true), false);
                break;
            case R.id.ly_work_web:
                mActivity.jumpToOtherActivity(new Intent(mActivity, WebActivity.class), false);
                break;

            case R.id.ly_work_zj:
                if (ClickUtils.isFastClick()) {
                    mActivity.jumpToOtherActivity(new Intent(mActivity, CardMainActivity.class), false);
                }
                break;
        }

    }

    /**
     * 根据返回结果展示PDF文档
     *
     * @param result Activity的返回结果
     */
    private void handleActivityResult(ActivityResult result) {
        // The returned Intent is converted to a scanner result first. Nothing happens unless the
        // result code is RESULT_OK and the conversion produced a result.
        int resultCode = result.getResultCode();
        GmsDocumentScanningResult scanResult =
                GmsDocumentScanningResult.fromActivityResultIntent(result.getData());
        if (resultCode == Activity.RESULT_OK && scanResult != null) {
            List<GmsDocumentScanningResult.Page> pages = scanResult.getPages();
            // Logs the first page's image URI. The pages list is not used after this.
            Log.e("handleActivityResult",pages.get(0).getImageUri().toString());

            if (scanResult.getPdf() != null) {
                // The scanner's PDF URI is turned into a file path and re-exposed through this
                // app's FileProvider authority. The viewer then receives a content URI plus a
                // one-off read grant instead of a raw file path.
                File file = new File(scanResult.getPdf().getUri().getPath());
                Uri uri = FileProvider.getUriForFile(mActivity, "com.evredex.fxy.fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/pdf");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Wrapping the intent in a chooser lets the user pick which installed app shows
                // the PDF.
                startActivity(Intent.createChooser(intent, "view pdf"));
            }
        }

    }


    /**
     * Runs on the main thread because each case changes views or starts activities. Ids without a
     * case are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity busBean) {
        switch (busBean.getId()) {

            case "DEVICE_STATUS":
                judegeDeviceStatus();
                break;

            case "APP_MODE":
                // Reads APP_MODE through a fresh ACache handle for the same activity. The 0 or
                // other mapping matches onResume, and a missing value leaves both panels as they
                // are.
                ACache canche = ACache.get(mActivity);
                if (canche.getAsObject(Contants.APP_MODE) != null) {
                    if ((Integer) canche.getAsObject(Contants.APP_MODE) == 0) {
                        btnStudy.setImageResource(R.drawable.tab_main_study);
                        btnWork.setImageResource(R.drawable.tab_main_unwork);
                        studyLy.setVisibility(View.VISIBLE);
                        workLy.setVisibility(View.GONE);
                    } else {
                        btnStudy.setImageResource(R.drawable.tab_main_unstudy);
                        btnWork.setImageResource(R.drawable.tab_main_work);
                        studyLy.setVisibility(View.GONE);
                        workLy.setVisibility(View.VISIBLE);
                    }
                }

                break;

            case "PDF_TOIMG_SCUESS":
                // Only while the home is in front: a screen above it (my files, the invoice hub)
                // opens its own preview for the same event.
                if (!isResumed()) break;
                // The event data must be a JSON array string of ImageBO. The parsed list is passed
                // as Serializable under page_list together with file_print=true.
                String imglist = (String) busBean.getData();
                List<ImageBO> page_List = JSON.parseArray(imglist, ImageBO.class);
                Intent intent = new Intent(mActivity, PrePrintNewActivity.class);
                intent.putExtra("page_list", (Serializable) page_List);
                intent.putExtra("file_print", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * Rebuilds the header from MyApplication's connection fields. The logo is chosen by substring,
     * and A80 is tested first, so a name containing both A80 and FX42 gets the A80 logo. A name
     * with neither keeps whatever image the view already shows.
     */
    private void judegeDeviceStatus() {
        if (MyApplication.isConnected) {
            deviceName.setText(MyApplication.device_name);
            deviceLogo.setVisibility(View.VISIBLE);
            if (MyApplication.device_name.contains("A80")) {
                deviceLogo.setImageResource(R.drawable.logo_a80_link);
            } else if (MyApplication.device_name.contains("FX42")) {
                deviceLogo.setImageResource(R.drawable.logo_a42_link);
            }
            lyEle.setVisibility(View.VISIBLE);
            btnAdd.setVisibility(View.GONE);
            // The firmware version request runs on every connected refresh unless ota_cancle is
            // set.
            if (!MyApplication.ota_cancle) {
                getOTA();
            }
            // The battery number is shown with a percent sign; for example, a device_ele of 85
            // displays as "85%".
            tvEle.setText(MyApplication.device_ele + "%");
            // Sets the shared static print type used by LihuPrintUtil whenever a connected status
            // is shown.
            LihuPrintUtil.dotype = PrinterConst.DOTYPE.OTHER;
        } else {
            // Disconnected state: logo and battery are hidden, and the add button and prompt text
            // take their place.
            deviceLogo.setVisibility(View.GONE);
            lyEle.setVisibility(View.GONE);
            btnAdd.setVisibility(View.VISIBLE);
            deviceName.setText("请先添加打印机");
        }
    }


    /**
     * Posts an empty form to the hardware-version endpoint and, on success, parses the reply into
     * a PrintUpdateBean.
     */
    private void getOTA() {
        HashMap<String, String> hashMap = new HashMap<>();
        FormBody.Builder builder = ParamUtil.requestBody(hashMap);
        FeioouService.postOkhttp(mActivity, builder, ServiceInterface.get_hard_version, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String data) {
                if (success) {
                    PrintUpdateBean bean = JSON.parseObject(data, PrintUpdateBean.class);
                    if (TextUtils.isEmpty(MyApplication.device_version)) {
                    }
                }
            }
        });
    }


    /**
     * Set once the first update prompt is shown and not reset anywhere in this class, so
     * showMakeDialog shows at most one prompt per fragment instance.
     */
    boolean is_show = false;

    /**
     * Confirming dismisses the prompt and opens the printer update screen with the given
     * updateBean. Cancelling only dismisses it, and setCancelable(true) lets back or an outside
     * tap close it too.
     */
    private void showMakeDialog(PrintUpdateBean.Bean updateBean) {
        if (is_show) return;
        makeSureDialog = new ComDialog();
        makeSureDialog.setContent(getString(R.string.device_find_new_ota));
        makeSureDialog.setDialogClickListener(new ComDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                makeSureDialog.dismiss();
                mActivity.jumpToOtherActivity(new Intent(mActivity, UpdataPrintActivity.class).putExtra("updateBean",
                        updateBean), false);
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


    /**
     * Opens a single-image picker whose first cell is the camera. The fragment itself is passed in
     * as the caller, and the result is later read in onActivityResult under REQUEST_LIST_CODE as a
     * list of paths whose first entry is used.
     */
    public void onClickAlbum() {
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮文字颜色
                .btnTextColor(Color.BLACK)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#ffffff"))
                // 返回按钮图标
                .backResId(R.drawable.icon_close)
                // 标题
                .title(getString(R.string.img_select))
                // 标题文字颜色
                .titleColor(Color.BLACK)
                // TitleBar背景色
                .titleBgColor(Color.parseColor("#ffffff"))
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(1)
                .build();
        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {


    }

    /**
     * Each request code sets img_path only when the result is RESULT_OK and carries data. Camera
     * and crop results read the single string extra "result", while the album result reads a
     * string list under the same key and takes its first item.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CAMERA_CODE) {
            if ((resultCode == Activity.RESULT_OK) && (data != null)) {
                img_path = data.getStringExtra("result");
            }
        }

        if (requestCode == REQUEST_LIST_CODE) {
            if ((resultCode == Activity.RESULT_OK) && (data != null)) {
                List<String> pathList = data.getStringArrayListExtra("result");
                img_path = pathList.get(0);
            }

        }

        if (requestCode == REQUEST_PIC_CROP) {
            if ((resultCode == Activity.RESULT_OK) && (data != null)) {
                img_path = data.getStringExtra("result");
            }
        }

        // img_path is a field and is cleared after use, so a later onActivityResult call does
        // not compress the same path again.
        if (!TextUtils.isEmpty(img_path)) {
            compressAndOpenSticker(img_path);
            img_path = null;
        }

    }

    /**
     * Luban compresses the image at the given path. onSuccess starts the sticker screen with the
     * compressed file's path under img_path, and onError shows a failure toast instead, so the
     * original path itself is never passed on.
     */
    private void compressAndOpenSticker(String path) {
        Log.e("img_path", path);
        Luban.with(mActivity)
                .load(new File(path))                     //传入要压缩的图片
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        startActivity(new Intent(mActivity, BrandStickerActivity.class).putExtra("img_path",
                                file.getPath()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        mActivity.toast("图片处理失败");
                    }
                }).launch();
    }

}
