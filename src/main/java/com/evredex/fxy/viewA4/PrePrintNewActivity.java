/*
 * Shows the pages of a print job as a horizontal strip of thumbnails and sends the selected pages
 * to the connected printer, one at a time. It also lets the user pick pages, copy count,
 * orientation, print mode, density and paper type before printing. Pages come from the intent's
 * page_list, and when a path is given, that image is split into A4 pieces and added as extra
 * pages. reFreshPrintPage flattens the selection into print_page_list, and select_postion marks
 * the entry being printed. setPrint sends that entry on a background thread, and the PRINT_A4
 * EventBus event moves to the next entry, either on its own or after the dialog's button is
 * pressed. Paper type and density are kept in ACache and read back in onResume.
 */
package com.evredex.fxy.viewA4;

import NorneZo.HPRTPrinterHelper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.A4DraftBO;
import com.evredex.fxy.model.ImageBO;
import com.evredex.fxy.model.ImagePiece;
import com.evredex.fxy.model.LabelDraft;
import com.evredex.fxy.model.StickerDraft;
import com.evredex.fxy.printutils.LihuPrintUtil;
import com.evredex.fxy.printutils.PrintUtil;
import com.evredex.fxy.tools.GlideRoundTransform;
import com.evredex.fxy.tools.ImageSplitter;
import com.evredex.fxy.tools.TimeUtils;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.tools.view.DensityUtils;
import com.evredex.fxy.utils.ACache;
import com.evredex.fxy.utils.BitmapFlex;
import com.evredex.fxy.utils.DialogUtils;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.viewA4.main.SetSizeActivity;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.util.BitmapUtil;

import java.io.File;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrePrintNewActivity extends BaseActivity {


    private ImageView ivIncludeBack;
    private TextView tvIncludeTitle;
    private TextView notice;
    private ImageView rotate;
    private RelativeLayout titleLy;
    private ImageView checkAll;
    private TextView tv1;
    private RelativeLayout rly1;
    private RecyclerView recycleView;
    private ImageView btnNumReduce;
    private TextView printNum;
    private ImageView btnNumAdd;
    private LinearLayout lySize;
    private TextView printModeImgtext;
    private TextView printModeRuihua;
    private TextView printNd1;
    private TextView printNd2;
    private TextView printNd3;
    private TextView lyVer;
    private TextView lyHor;
    private TextView printTv;
    private RelativeLayout btnPrint;
    private TextView pageNum;
    private MyAdapter myAdapter;
    private TextView tvSelect;
    /**
     * Pages shown by the adapter, which holds this same list. Each ImageBO's select flag drives
     * both the thumbnail checkbox and whether the page goes into the print queue.
     */
    private List<ImageBO> page_list;
    private String path;
    /**
     * The print queue: each selected page repeated print_num times, in page order. It is rebuilt
     * by reFreshPrintPage and cleared on cancel, on PRINT_A4_CLEAR and on PRINT_A4_ERROR.
     */
    private List<ImageBO> print_page_list = new ArrayList<>();
    boolean file_print;
    /**
     * Index into print_page_list of the entry being printed. It is reset to 0 when a job starts,
     * is cancelled or fails, and is advanced only in onEvent.
     */
    private int select_postion = 0;
    /**
     * Copies per selected page. It is read from printNum only when the print button is pressed, so
     * it is 0 before that and reFreshPrintPage queues nothing earlier.
     */
    private int print_num;
    /**
     * Black-and-white bitmap of the current entry. setPrint writes it, the print thread reads it,
     * and the draft log saves it, so each setPrint call replaces the one before.
     */
    private Bitmap mPrintImg;
    private Bitmap ImgPrintBitmap;
    private Bitmap RuihuaPrintBitmap;
    /**
     * Mirrors the check-all icon. It is true only when every page in page_list is selected.
     */
    private boolean select_all;
    private TextView tvPageset;
    private View linePageset;
    private TextView tvPrintset;
    private View linePrintset;
    private LinearLayout lyPrintSet;
    private TextView lyAuto;
    private TextView printPageZd;
    private TextView printPageLx;
    private LinearLayout lyPageSet;
    private TextView printWidthSize;
    /**
     * Print mode chosen by the two mode buttons and saved under PRINT_MODE.
     */
    private int mPrintType;
    private LabelDraft lableDrafts;
    private StickerDraft stickerDrafts;
    private String mModule;
    /**
     * Orientation: 0 vertical, 1 horizontal, 2 auto. setPrint reads it to decide rotation, and the
     * adapter reads it to size thumbnails.
     */
    int mOrient;
    private ACache mAcache;
    /**
     * Density level sent to PrintUtil.setNormalPrintDensti and passed to startPrintImg for every
     * page.
     */
    private int mPrintPotency;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this screen is shown, so a long multi-page job is not cut off
        // by the screen sleeping.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_preprint_a4);
        // Binding wires the @OnClick ids to onViewClicked. Views are still looked up by hand in
        // initView.
        ButterKnife.bind(this);
        mAcache = ACache.get(this);
        // initView must run first because initData writes into those views, and initData must run
        // before the adapter is built because it assigns page_list.
        initView();
        initData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycleView.setLayoutManager(layoutManager);
        // The adapter shares page_list, so changing a select flag in the list shows after a
        // notifyDataSetChanged call.
        myAdapter = new MyAdapter(page_list);
        recycleView.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap flips that page's select flag.
                if (page_list.get(position).isSelect()) {
                    page_list.get(position).setSelect(false);
                } else {
                    page_list.get(position).setSelect(true);
                }
                myAdapter.notifyDataSetChanged();
                // Counts the selected pages to keep the check-all icon in sync. For example, with
                // 3 pages and 2 selected the count is 2, not 3, so select_all becomes false.
                int s_all = 0;
                for (int i = 0; i < page_list.size(); i++) {
                    if (page_list.get(i).isSelect()) {
                        s_all++;
                    }
                }
                if (s_all == page_list.size()) {
                    select_all = true;
                    checkAll.setImageResource(R.drawable.ic_check_c);
                    Log.e("全选", "");
                } else {
                    select_all = false;
                    checkAll.setImageResource(R.drawable.ic_uncheck_c);
                    Log.e("非全选", "");
                }
                // Rebuilds the queue and the selected-pages label after every toggle.
                reFreshPrintPage();
            }


        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initPagerSize is annotated for this API level. Running it on every resume re-reads the
        // paper width label, including after returning from SetSizeActivity.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
            initPagerSize();
        }


    }

    /**
     * 初始化打印机纸张和纸张大小
     */
    @RequiresApi(api = android.os.Build.VERSION_CODES.GINGERBREAD)
    private void initPagerSize() {
        // The stored page type is 0 or 1, as set by the paper buttons. 0 maps to printer paper
        // type 0 (continuous), and any other value maps to printer paper type 2.
        if (mAcache.getAsObject(Contants.PRINT_PAGE) != null) {
            Contants.A4_PAGE_TYPE = (int) mAcache.getAsObject(Contants.PRINT_PAGE);
            if (Contants.A4_PAGE_TYPE == 0) {
                LihuPrintUtil.printerPortA80.setPaperType(0);
                printPageLx.setSelected(true);
                printPageZd.setSelected(false);
            } else {
                LihuPrintUtil.printerPortA80.setPaperType(2);
                printPageLx.setSelected(false);
                printPageZd.setSelected(true);

            }
        } else {
            //默认连续
            LihuPrintUtil.printerPortA80.setPaperType(0);
            Contants.A4_PAGE_TYPE = 0;
            printPageLx.setSelected(true);
            printPageZd.setSelected(false);

        }
        //纸张宽度初始化
        printWidthSize.setText(Contants.A4_PRINT_WIDTH + "mm");
        // An empty or "0" unit setting shows millimetres, and any other value shows inches.
        if (!TextUtils.isEmpty(SPUtil.get(this, "a4_size_dw", "").toString())) {
            if (SPUtil.get(this, "a4_size_dw", "").toString().equals("0")) {
                printWidthSize.setText(Contants.A4_PRINT_WIDTH + "mm");
            } else {
                // 0.0394 converts millimetres to inches. For example, a width of 80 gives 3.152,
                // which is formatted with two decimals and HALF_UP as "3.15inch".
                Double width = Double.valueOf(Contants.A4_PRINT_WIDTH) * 0.0394;
                DecimalFormat df = new DecimalFormat("0.00");
                df.setRoundingMode(RoundingMode.HALF_UP);
                printWidthSize.setText(df.format(width) + "inch");
            }
        } else {
            printWidthSize.setText(Contants.A4_PRINT_WIDTH + "mm");
        }


        //打印浓度
        if (mAcache.getAsObject(Contants.PRINT_POTENCE) != null) {
            // A stored density other than LOW or HIGH shows the middle button selected.
            mPrintPotency = (int) mAcache.getAsObject(Contants.PRINT_POTENCE);
            if (mPrintPotency == Contants.PRINT_POTENCE_LOW) {
                printNd2.setSelected(false);
                printNd3.setSelected(false);
                printNd1.setSelected(true);
            } else if (mPrintPotency == Contants.PRINT_POTENCE_HIGH) {
                printNd2.setSelected(false);
                printNd3.setSelected(true);
                printNd1.setSelected(false);
            } else {
                printNd2.setSelected(true);
                printNd3.setSelected(false);
                printNd1.setSelected(false);
            }
        } else {
            //默认中档
            mPrintPotency = Contants.PRINT_POTENCE_MIDDLE;
            printNd2.setSelected(true);
            printNd3.setSelected(false);
            printNd1.setSelected(false);
            // The default density is saved and also pushed to PrintUtil, so later screens see the
            // same level.
            mAcache.put(Contants.PRINT_POTENCE, mPrintPotency);
            PrintUtil.setNormalPrintDensti(mPrintPotency);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the pixel memory of the two cached bitmaps if they were created, and nulls them so
        // they are not used after recycling.
        if (ImgPrintBitmap != null) {
            ImgPrintBitmap.recycle();
            ImgPrintBitmap = null;
        }
        if (RuihuaPrintBitmap != null) {
            RuihuaPrintBitmap.recycle();
            RuihuaPrintBitmap = null;
        }
    }


    private void initView() {

        ivIncludeBack = (ImageView) findViewById(R.id.iv_include_back);
        tvIncludeTitle = (TextView) findViewById(R.id.tv_include_title);
        notice = (TextView) findViewById(R.id.notice);
        rotate = (ImageView) findViewById(R.id.rotate);
        titleLy = (RelativeLayout) findViewById(R.id.title_ly);
        checkAll = (ImageView) findViewById(R.id.check_all);
        tv1 = (TextView) findViewById(R.id.tv1);
        rly1 = (RelativeLayout) findViewById(R.id.rly1);
        recycleView = (RecyclerView) findViewById(R.id.recycle_view);
        btnNumReduce = (ImageView) findViewById(R.id.btn_num_reduce);
        printNum = (TextView) findViewById(R.id.print_num);
        btnNumAdd = (ImageView) findViewById(R.id.btn_num_add);
        lySize = (LinearLayout) findViewById(R.id.ly_size);
        printModeImgtext = (TextView) findViewById(R.id.print_mode_imgtext);
        printModeRuihua = (TextView) findViewById(R.id.print_mode_ruihua);
        printNd1 = (TextView) findViewById(R.id.print_nd1);
        printNd2 = (TextView) findViewById(R.id.print_nd2);
        printNd3 = (TextView) findViewById(R.id.print_nd3);
        lyVer = (TextView) findViewById(R.id.ly_ver);
        lyHor = (TextView) findViewById(R.id.ly_hor);
        printTv = (TextView) findViewById(R.id.print_tv);
        btnPrint = (RelativeLayout) findViewById(R.id.btn_print);
        pageNum = (TextView) findViewById(R.id.page_num);
        tvSelect = (TextView) findViewById(R.id.tv_select);
        tvPageset = (TextView) findViewById(R.id.tv_pageset);
        linePageset = findViewById(R.id.line_pageset);
        lyPrintSet = (LinearLayout) findViewById(R.id.ly_print_set);
        lyAuto = (TextView) findViewById(R.id.ly_auto);
        printPageZd = (TextView) findViewById(R.id.print_page_zd);
        printPageLx = (TextView) findViewById(R.id.print_page_lx);
        lyPageSet = (LinearLayout) findViewById(R.id.ly_page_set);
        printWidthSize = (TextView) findViewById(R.id.print_width_size);
        tvPrintset = (TextView) findViewById(R.id.tv_printset);
        linePrintset = findViewById(R.id.line_printset);
        printWidthSize.setSelected(true);

    }

    /**
     * Builds the print queue and the "已选中分页" label from the select flags. The label uses 1-based
     * page numbers. For example, with pages 1 and 3 selected and print_num 2, the queue is [p1,
     * p1, p3, p3] and the label reads "1,3", so copies of a page print back to back.
     */
    public void reFreshPrintPage() {
        // Clearing first stops repeated calls from appending the same pages again.
        print_page_list.clear();
        String page = "";

        for (int i = 0; i < page_list.size(); i++) {
            if (page_list.get(i).isSelect()) {
                if (TextUtils.isEmpty(page)) {
                    // The first number has no leading comma; later numbers are joined with ",".
                    page += (i + 1);
                } else {
                    page += ("," + (i + 1));
                }
                for (int j = 0; j < print_num; j++) {
                    print_page_list.add(page_list.get(i));

                }
            }

        }
        tvSelect.setText("已选中分页：" + page);
    }

    private void initData() {
        // page_list may be absent from the intent, so it is replaced below with an empty list.
        page_list = (List<ImageBO>) getIntent().getSerializableExtra("page_list");
        path = getIntent().getStringExtra("path");
        file_print = getIntent().getBooleanExtra("file_print", false);
        stickerDrafts = (StickerDraft) getIntent().getSerializableExtra("sticker_drafts");
        lableDrafts = (LabelDraft) getIntent().getSerializableExtra("lable_drafts");
        mModule = getIntent().getStringExtra("module");
        if (page_list == null) {
            page_list = new ArrayList<>();
        }
        // When a path is given, the image is split into pieces. Each piece is saved to a new file
        // from FileUtil.getOtherFile, and its path is added as a new page after any pages passed
        // in. Thumbnails and printing both reload pages from these paths.
        if (!TextUtils.isEmpty(path)) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            List<ImagePiece> pieces = ImageSplitter.splitA4(bitmap);
            for (int i = 0; i < pieces.size(); i++) {
                File file = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(file, pieces.get(i).getBitmap());
                ImageBO imageBO = new ImageBO();
                imageBO.setImage_url(file.getPath());
                page_list.add(imageBO);
            }
        }
        // The page count is set after splitting, so it includes the pieces.
        pageNum.setText("共 " + page_list.size() + " 页");

        //默认全选
        select_all = true;
        checkAll.setImageResource(R.drawable.ic_check_c);
        // Every page starts selected, matching the checked check-all icon set above.
        for (int j = 0; j < page_list.size(); j++) {
            page_list.get(j).setSelect(true);

        }
        // print_num is still 0 here, so this only fills the selected-pages label and leaves the
        // queue empty.
        reFreshPrintPage();
        // Keeps the plus and minus icons in step with the typed count. At 99 or more the plus icon
        // turns grey, and the add button also stops at 99.
        printNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(printNum.getText().toString())) {
                    if (Integer.valueOf(printNum.getText().toString()) >= 1) {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    }

                    if (Integer.valueOf(printNum.getText().toString()) >= 99) {
                        btnNumAdd.setImageResource(R.drawable.ic_picprint_un_add);
                    } else {
                        btnNumAdd.setImageResource(R.drawable.ic_picprint_add);
                    }
                }

            }
        });

        //默认图文打印
        mPrintType = Contants.PRINT_MODE_IMG_TEXT;
        printModeImgtext.setSelected(true);

        //默认自动
        lyVer.setSelected(false);
        lyHor.setSelected(false);
        lyAuto.setSelected(true);
        // Auto orientation by default: setPrint rotates only landscape pages, and the adapter
        // sizes each thumbnail by its own shape.
        mOrient = 2;

        // Queries the printer status once, 500 ms after setup, on the main thread's handler.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                LihuPrintUtil.printerStatus();
            }
        }, 500);

    }

    /**
     * One handler serves every bound id, and each case handles one control.
     */
    @OnClick({R.id.btn_num_add, R.id.iv_include_back, R.id.btn_print, R.id.check_all, R.id.ly_size, R.id.btn_num_reduce, R.id.ly_hor,
            R.id.ly_ver, R.id.ly_auto, R.id.print_page_zd, R.id.print_page_lx, R.id.print_mode_imgtext, R.id.print_mode_ruihua, R.id.print_nd1, R.id.tv_printset, R.id.print_nd2, R.id.print_nd3, R.id.tv_pageset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            // Flips between all selected and none selected, then rebuilds the queue so the label
            // matches.
            case R.id.check_all:
                //全选
                if (!select_all) {
                    select_all = true;
                    checkAll.setImageResource(R.drawable.ic_check_c);
                    for (int j = 0; j < page_list.size(); j++) {
                        page_list.get(j).setSelect(true);
                        myAdapter.notifyDataSetChanged();
                    }
                } else {
                    select_all = false;
                    checkAll.setImageResource(R.drawable.ic_uncheck_c);
                    for (int j = 0; j < page_list.size(); j++) {
                        page_list.get(j).setSelect(false);
                        myAdapter.notifyDataSetChanged();
                    }
                }
                reFreshPrintPage();
                break;
            case R.id.btn_num_reduce:
                // An empty or "0" count is reset to 1 with a grey minus icon. At 1 the count stays
                // 1. Otherwise it drops by one, for example "2" becomes "1" and the minus icon
                // turns grey.
                if (TextUtils.isEmpty(printNum.getText().toString()) || printNum.getText().toString().equals("0")) {
                    printNum.setText("1");
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                } else {
                    if (Integer.valueOf(printNum.getText().toString()) == 1) {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                    } else {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                        printNum.setText((Integer.valueOf(printNum.getText().toString()) - 1) + "");
                        if (Integer.valueOf(printNum.getText().toString()) == 1) {
                            btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                        }
                    }
                }
                break;
            case R.id.btn_num_add:
                // An empty count becomes 1, and 99 stays 99. Otherwise it rises by one, for
                // example "98" becomes "99", and the watcher then greys the plus icon.
                if (TextUtils.isEmpty(printNum.getText().toString())) {
                    printNum.setText("1");
                } else if (Integer.valueOf(printNum.getText().toString()) == 99) {
                    printNum.setText("99");
                } else {
                    if (Integer.valueOf(printNum.getText().toString()) >= 1) {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    }
                    printNum.setText((Integer.valueOf(printNum.getText().toString()) + 1) + "");
                }
                break;
            case R.id.btn_print:
                // Without a printer connection only the connect dialog is shown and nothing is
                // queued.
                if (!MyApplication.isConnected) {
                    DialogUtils.initDialog(this);
                } else {
                    // The copy count is read here, then the index is reset and the queue rebuilt.
                    // For example, 2 selected pages with a count of 3 give 6 entries.
                    print_num = Integer.valueOf(printNum.getText().toString());
                    select_postion = 0;
                    reFreshPrintPage();
                    if (print_page_list.size() <= 0) {
                        toast("请选择打印内容");
                    } else {
                        // setPrint sends entry 0 before the dialog is built, and the dialog then
                        // shows progress as 1 of the queue size.
                        setPrint();
                        contniuDialog();
                    }
                }
                break;
            case R.id.ly_size:

                // Opens the paper size screen; onResume refreshes the width label on return.
                jumpToOtherActivity(new Intent(this, SetSizeActivity.class), false);
                break;
            case R.id.ly_auto:

                // Each orientation choice updates mOrient and refreshes the list so the thumbnails
                // are resized to match.
                mOrient = 2;
                lyHor.setSelected(false);
                lyVer.setSelected(false);
                lyAuto.setSelected(true);
                myAdapter.notifyDataSetChanged();
                break;
            case R.id.ly_hor:
                mOrient = 1;
                lyHor.setSelected(true);
                lyVer.setSelected(false);
                lyAuto.setSelected(false);
                myAdapter.notifyDataSetChanged();
                break;
            case R.id.ly_ver:
                mOrient = 0;
                lyVer.setSelected(true);
                lyHor.setSelected(false);
                lyAuto.setSelected(false);
                myAdapter.notifyDataSetChanged();
                break;
            case R.id.print_mode_imgtext:
                mPrintType = Contants.PRINT_MODE_IMG_TEXT;
                printModeImgtext.setSelected(true);
                printModeRuihua.setSelected(false);
                // The chosen mode is saved under PRINT_MODE and the list is refreshed.
                mAcache.put(Contants.PRINT_MODE, mPrintType);
                myAdapter.notifyDataSetChanged();
                break;
            case R.id.print_mode_ruihua:
                mPrintType = Contants.PRINT_MODE_ENHANCE_TEXT;
                printModeRuihua.setSelected(true);
                printModeImgtext.setSelected(false);
                mAcache.put(Contants.PRINT_MODE, mPrintType);
                myAdapter.notifyDataSetChanged();
                break;
            case R.id.print_nd1:
                // Each density choice is saved and applied at once through
                // PrintUtil.setNormalPrintDensti.
                mPrintPotency = Contants.PRINT_POTENCE_LOW;
                printNd1.setSelected(true);
                printNd2.setSelected(false);
                printNd3.setSelected(false);
                mAcache.put(Contants.PRINT_POTENCE, mPrintPotency);
                PrintUtil.setNormalPrintDensti(mPrintPotency);

                break;
            case R.id.print_nd2:
                mPrintPotency = Contants.PRINT_POTENCE_MIDDLE;
                printNd2.setSelected(true);
                printNd3.setSelected(false);
                printNd1.setSelected(false);
                mAcache.put(Contants.PRINT_POTENCE, mPrintPotency);
                PrintUtil.setNormalPrintDensti(mPrintPotency);
                break;
            case R.id.print_nd3:
                mPrintPotency = Contants.PRINT_POTENCE_HIGH;
                printNd3.setSelected(true);
                printNd2.setSelected(false);
                printNd1.setSelected(false);
                mAcache.put(Contants.PRINT_POTENCE, mPrintPotency);
                PrintUtil.setNormalPrintDensti(mPrintPotency);
                break;

            case R.id.print_page_lx:
                //连续纸
                LihuPrintUtil.printerPortA80.setPaperType(0);
                Contants.A4_PAGE_TYPE = 0;
                printPageLx.setSelected(true);
                printPageZd.setSelected(false);
                mAcache.put(Contants.PRINT_PAGE, 0);
                break;
            case R.id.print_page_zd:
                //标签纸 (black mark, 2, as the kept choice sets it)
                LihuPrintUtil.printerPortA80.setPaperType(2);
                // This choice is saved as 1 while the printer gets type 2, and initPagerSize maps
                // a stored 1 back to type 2.
                Contants.A4_PAGE_TYPE = 1;
                printPageLx.setSelected(false);
                printPageZd.setSelected(true);
                mAcache.put(Contants.PRINT_PAGE, 1);
                break;

            case R.id.tv_pageset:
                // The two tabs swap background colour and underline, and only the matching
                // settings panel stays visible.
                tvPrintset.setBackgroundColor(Color.parseColor("#edf4fe"));
                tvPageset.setBackgroundColor(Color.parseColor("#ffffff"));
                linePrintset.setVisibility(View.GONE);
                linePageset.setVisibility(View.VISIBLE);
                lyPrintSet.setVisibility(View.GONE);
                lyPageSet.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_printset:
                tvPrintset.setBackgroundColor(Color.parseColor("#ffffff"));
                tvPageset.setBackgroundColor(Color.parseColor("#edf4fe"));
                linePrintset.setVisibility(View.VISIBLE);
                linePageset.setVisibility(View.GONE);
                lyPrintSet.setVisibility(View.VISIBLE);
                lyPageSet.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * Dialog views shared between contniuDialog and onEvent. The PRINT_A4 case reads title,
     * lxPrintALL and print, so contniuDialog sets them when it builds the progress dialog.
     */
    Switch lxPrintALL;
    TextView lxNotice;
    MaterialDialog mContiniuDialog;
    TextView print;
    TextView title;
    MaterialDialog mStopDialog;

    /**
     * Builds the progress dialog, titled with the 1-based position over the queue size, for
     * example "进度(1/4)". For paper type 1 it hides the manual print button and the continuous
     * switch, because onEvent prints the next entry at once for that type. For paper type 0 the
     * user either turns the switch on for automatic printing or presses the button for each page.
     * The dialog cannot be dismissed by back or outside taps.
     */
    private void contniuDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_a4_print, null);
        mContiniuDialog = new MaterialDialog.Builder(this)
                .customView(view, false)
                .build();
        title = (TextView) view.findViewById(R.id.title);
        lxNotice = (TextView) view.findViewById(R.id.lx_notice);
        lxPrintALL = (Switch) view.findViewById(R.id.lx_printall);
        title.setText("进度(" + (select_postion + 1) + "/" + print_page_list.size() + ")");
        TextView btnCancle = (TextView) view.findViewById(R.id.btn_cancle);
        print = (TextView) view.findViewById(R.id.btn_print);
        if (Contants.A4_PAGE_TYPE == 1) {
            print.setVisibility(View.GONE);
            lxNotice.setVisibility(View.GONE);
            lxPrintALL.setVisibility(View.GONE);
        } else {
            print.setVisibility(View.VISIBLE);
            lxNotice.setVisibility(View.VISIBLE);
            lxPrintALL.setVisibility(View.VISIBLE);
        }
        // Cancel resets only local state: the queue is cleared, the index is reset and the
        // controls that setPrint disabled are enabled again. Nothing is sent to the printer here.
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContiniuDialog != null) {
                    mContiniuDialog.dismiss();
                }
                select_postion = 0;
                print_page_list.clear();
                btnPrint.setBackgroundResource(R.drawable.bg_theme_cricle);
                btnPrint.setClickable(true);
                printTv.setVisibility(View.VISIBLE);
                printModeImgtext.setClickable(true);
                printModeRuihua.setClickable(true);
                lySize.setClickable(true);
            }
        });
        // Manual next page: the button is greyed until the next PRINT_A4 event enables it again,
        // then the entry at select_postion, already advanced by onEvent, is printed.
        print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                print.setClickable(false);
                print.setBackgroundResource(R.drawable.bg_gray_e4);
                setPrint();
            }
        });
        // The first entry is already being sent, so the button waits for its PRINT_A4 event.
        print.setClickable(false);
        print.setBackgroundResource(R.drawable.bg_gray_e4);
        mContiniuDialog.setCancelable(false);
        mContiniuDialog.show();


    }


    /**
     * Receives the print progress events on the main thread, so each case may update views
     * directly. Each case is chosen by the event's string id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            // Restores the controls and closes the progress dialog, but leaves the queue and index
            // as they are.
            case "PRINT_A4_RESUME":
                btnPrint.setBackgroundResource(R.drawable.bg_theme_cricle);
                btnPrint.setClickable(true);
                printTv.setVisibility(View.VISIBLE);
                printModeImgtext.setClickable(true);
                printModeRuihua.setClickable(true);
                lySize.setClickable(true);
                if (mContiniuDialog != null) {
                    mContiniuDialog.dismiss();
                }
                break;
            case "PRINT_A4":
                // One entry has finished, so the controls are re-enabled. setPrint disables them
                // again if another entry follows.
                btnPrint.setBackgroundResource(R.drawable.bg_theme_cricle);
                btnPrint.setClickable(true);
                printTv.setVisibility(View.VISIBLE);
                printModeImgtext.setClickable(true);
                printModeRuihua.setClickable(true);
                lySize.setClickable(true);
                if (print_page_list != null && print_page_list.size() > 0) {
                    // Moves on only while entries remain. For example, with 4 entries and
                    // select_postion at 1, it moves to 2 and the title shows "进度(3/4)". After the
                    // last entry (3 + 1 is not below 4), the success toast shows, the index resets
                    // and the dialog closes.
                    if ((select_postion + 1) < (print_page_list.size())) {
                        select_postion += 1;
                        title.setText("进度(" + (select_postion + 1) + "/" + print_page_list.size() + ")");
                        // On continuous paper, the switch chooses between printing the next entry
                        // after a 1000 ms delay and enabling the manual button. On the other paper
                        // type the next entry prints at once.
                        if (Contants.A4_PAGE_TYPE == 0) {
                            if (lxPrintALL.isChecked()) {
                                //连续模式  延时1秒再打印下一页
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        setPrint();
                                    }
                                }, 1000);
                            } else {
                                print.setClickable(true);
                                print.setBackgroundResource(R.drawable.bg_theme_cricle);
                            }
                        } else {
                            setPrint();
                        }
                    } else {
                        if (mContiniuDialog != null) {
                            toast(getString(R.string.printpre_sucess));
                            select_postion = 0;
                            mContiniuDialog.dismiss();
                        }
                    }
                }
                break;
            case "PRINT_A4_CLEAR":
                //取消打印 提示
                select_postion = 0;
                print_page_list.clear();
                btnPrint.setBackgroundResource(R.drawable.bg_theme_cricle);
                btnPrint.setClickable(true);
                printTv.setVisibility(View.VISIBLE);
                printModeImgtext.setClickable(true);
                printModeRuihua.setClickable(true);
                lySize.setClickable(true);
                stopDialog();
                if (mContiniuDialog != null) {
                    mContiniuDialog.dismiss();
                }
                break;
            case "PRINT_A4_ERROR":
                // A failed job is reset the same way as a cancelled one, but shows an error toast
                // instead of the stop notice.
                select_postion = 0;
                print_page_list.clear();
                btnPrint.setBackgroundResource(R.drawable.bg_theme_cricle);
                btnPrint.setClickable(true);
                printTv.setVisibility(View.VISIBLE);
                printModeImgtext.setClickable(true);
                printModeRuihua.setClickable(true);
                lySize.setClickable(true);
                toast(getString(R.string.a4_fp_7));
                if (mContiniuDialog != null) {
                    mContiniuDialog.dismiss();
                }
            default:
                break;
        }
    }

    /**
     * Shows a notice dialog whose single button only closes it.
     */
    private void stopDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_a4_stop, null);
        mStopDialog = new MaterialDialog.Builder(this)
                .customView(view, false)
                .build();
        TextView btnCancle = (TextView) view.findViewById(R.id.btn_cancle);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStopDialog.dismiss();
            }
        });
        mStopDialog.show();

    }

    /**
     * Prints the entry at select_postion. It needs a connection and a non-empty queue. The page is
     * read from its file, rotated if needed, scaled to the print width, converted to a
     * black-and-white bitmap and sent on a new thread, so the main thread is not blocked. Only the
     * first entry of a job writes a draft log.
     */
    private void setPrint() {
        if (MyApplication.isConnected) {
            Log.e("打印份数", "" + print_num);
            Log.e("打印长度", "" + print_page_list.size());
            Log.e("当前位置", "" + select_postion);
            // An empty queue returns before the list is indexed.
            if (print_page_list.size() == 0) {
                return;
            }
            Bitmap mPicture = BitmapFactory.decodeFile(print_page_list.get(select_postion).getImage_url());

            // Horizontal always turns the page 90 degrees. Auto turns it only when it is wider
            // than tall, for example a 1200x800 page becomes 800x1200. Vertical leaves it
            // unchanged.
            if (mOrient == 1) {
                mPicture = BitmapUtil.rotateBmp(mPicture, 90);
            } else if (mOrient == 2) {
                if (mPicture.getWidth() > mPicture.getHeight()) {
                    mPicture = BitmapUtil.rotateBmp(mPicture, 90);
                }
            }
            //压缩图片至打印宽度
            mPicture = BitmapFlex.compressPic(mPicture, Integer.valueOf(Contants.A4_PRINT_WIDTH));
            mPrintImg = HPRTPrinterHelper.getBWjitterBitmap(mPicture, 1);

            // Locks the print button, the mode buttons and the size row while the page is being
            // sent. The PRINT_A4 events or the cancel button unlock them again.
            btnPrint.setBackgroundResource(R.drawable.bg_gray_e4);
            btnPrint.setClickable(false);
            printTv.setVisibility(View.GONE);
            printModeImgtext.setClickable(false);
            printModeRuihua.setClickable(false);
            lySize.setClickable(false);
            // The two paper types call startPrintImg with different arguments: false and 0 for
            // continuous paper, true and 2 for the other type. The 2 matches the paper type given
            // to printerPortA80.
            if (Contants.A4_PAGE_TYPE == 0) {
                //连续
                Log.e("纸张类型", "连续纸");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new PrintUtil(PrePrintNewActivity.this).startPrintImg(mPrintImg, 1, false, 0, mPrintPotency);
                    }
                }).start();
            } else {
                Log.e("纸张类型", "黑标纸");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new PrintUtil(PrePrintNewActivity.this).startPrintImg(mPrintImg, 1, true, 2, mPrintPotency);
                    }
                }).start();
            }

            // Index 0 marks the first entry of a job, so one draft is logged per job. mModule
            // picks the sticker, label or A4 log.
            if (select_postion == 0) {
                if (Contants.MODULE_STICKER.equals(mModule)) {
                    saveStickerLog(mPrintImg);
                } else if (Contants.MODULE_LABLE.equals(mModule)) {
                    saveLableLog(mPrintImg);
                } else {
                    saveA4Log();
                }

            }

        } else {
            DialogUtils.initDialog(PrePrintNewActivity.this);
        }

    }

    /**
     * Adds a draft holding every page in page_list, selected or not, and the current time. It is
     * put first in the saved A4 list, so the newest draft comes first; a missing list starts
     * empty.
     */
    private void saveA4Log() {
        List<A4DraftBO> a4Drafts = (List<A4DraftBO>) SPUtil.readObject(Contants.A4_PRINT_DRAFTS);
        if (a4Drafts == null) {
            a4Drafts = new ArrayList<>();
        }
        A4DraftBO bo = new A4DraftBO();
        bo.setTime(TimeUtils.getCurrentTime());
        bo.setImg_list(page_list);
        a4Drafts.add(0, bo);
        SPUtil.saveObject(Contants.A4_PRINT_DRAFTS, a4Drafts);
    }

    /**
     * Puts the sticker draft from the intent first in the saved list and writes the printed bitmap
     * to a file named from that draft's time. It expects the sticker_drafts extra whenever the
     * module is MODULE_STICKER.
     */
    private void saveStickerLog(Bitmap bitmap) {
        List<StickerDraft> stickerDrafts = (List<StickerDraft>) SPUtil.readObject(Contants.PRINT_STICKER_DRAFTS);
        if (stickerDrafts == null) {
            stickerDrafts = new ArrayList<>();
        }
        stickerDrafts.add(0, this.stickerDrafts);

        File file = FileUtil.getStickerDraftFile(this.stickerDrafts.getTime());
        StickerUtils.saveImageToGallery(file, bitmap);
        SPUtil.saveObject(Contants.PRINT_STICKER_DRAFTS, stickerDrafts);
    }


    /**
     * Does the same as the sticker log for label drafts. It expects the lable_drafts extra when
     * the module is MODULE_LABLE, because its time names the image file.
     */
    private void saveLableLog(Bitmap bitmap) {
        List<LabelDraft> labelDrafts = (List<LabelDraft>) SPUtil.readObject(Contants.PRINT_LABEL_DRAFTS);
        if (labelDrafts == null) {
            labelDrafts = new ArrayList<>();
        }
        labelDrafts.add(0, lableDrafts);
        File file = FileUtil.getStickerDraftFile(lableDrafts.getTime());
        StickerUtils.saveImageToGallery(file, bitmap);
        SPUtil.saveObject(Contants.PRINT_LABEL_DRAFTS, labelDrafts);
    }

    /**
     * Binds each ImageBO to a thumbnail with a checkbox and a 1-based page number. setEdit stores
     * its flag and redraws every item.
     */
    public class MyAdapter extends BaseQuickAdapter<ImageBO, BaseViewHolder> {
        private boolean edit = false;

        public MyAdapter(@Nullable List<ImageBO> datas) {
            super(R.layout.item_a4_viewpager, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageBO item) {

            ImageView img = helper.getView(R.id.img);
            TextView position = helper.getView(R.id.position);
            ImageView check = helper.getView(R.id.check);

            if (item.isSelect()) {
                check.setImageResource(R.drawable.checkbox_check);
            } else {
                check.setImageResource(R.drawable.checkbox_uncheck);
            }
            // The adapter position is 0-based, so 1 is added to match the page numbers in the
            // selected-pages label.
            position.setText((helper.getAdapterPosition() + 1) + "");
            // Glide loads the page at its original size, center-cropped and with corners rounded
            // at radius 6, and caches the source on disk. The bitmap is set in onResourceReady
            // rather than directly into the view, so the box size can be chosen from its shape
            // first.
            Glide.with(PrePrintNewActivity.this)
                    .load(item.getImage_url())
                    .asBitmap()
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            Log.e("img.getWidth()", bitmap.getWidth() + "");
                            Log.e("img.getHeight()", bitmap.getHeight() + "");
                            Log.e("mOrient", mOrient + "");
                            // The box is 249x176 dp when horizontal and 176x249 dp when vertical.
                            // In auto mode the bitmap's shape decides, for example a 1000x700
                            // image gets 249x176.
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            if (mOrient == 1) {
                                //横版
                                lp.width = DensityUtils.dip2px(PrePrintNewActivity.this, 249);
                                lp.height = DensityUtils.dip2px(PrePrintNewActivity.this, 176);
                            } else if (mOrient == 2) {
                                //自动
                                if (bitmap.getWidth() > bitmap.getHeight()) {
                                    //横版
                                    lp.width = DensityUtils.dip2px(PrePrintNewActivity.this, 249);
                                    lp.height = DensityUtils.dip2px(PrePrintNewActivity.this, 176);
                                } else {
                                    //竖版
                                    lp.width = DensityUtils.dip2px(PrePrintNewActivity.this, 176);
                                    lp.height = DensityUtils.dip2px(PrePrintNewActivity.this, 249);
                                }
                            } else if (mOrient == 0) {
                                //竖版
                                lp.width = DensityUtils.dip2px(PrePrintNewActivity.this, 176);
                                lp.height = DensityUtils.dip2px(PrePrintNewActivity.this, 249);
                            }
                            // New layout params are set on every bind because item views are
                            // reused across pages of different shapes.
                            img.setLayoutParams(lp);
                            img.setImageBitmap(bitmap);

                        }
                    });
        }

        public boolean isEdit() {
            return edit;
        }

        public void setEdit(boolean edit) {
            this.edit = edit;
            notifyDataSetChanged();
        }
    }
}
