/*
 * Shows a label image read from a file path passed in the intent, lets the user pick print
 * density, preview mode and copy count, and sends the image to a connected printer. onCreate reads
 * the GL maximum texture size into maxSize and reads intent flags. It then runs initView, which
 * decodes the bitmap and wires the count field, and initData, which restores the cached density
 * and asks for printer status a second later. Pressing print goes through setPrint, which scales
 * the bitmap, saves copies, prints on a worker thread and records the label draft. The worker's
 * first message starts mHandler's simulated progress loop on the main thread, and is_start and
 * mProgressNum are the state shared between the two.
 */
package com.evredex.fxy.viewsBq;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.opengl.EGL14;
import android.opengl.GLES10;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.OSS;
import com.evredex.fxy.R;
import com.evredex.fxy.model.Bill;
import com.evredex.fxy.model.BillCourseBO;
import com.evredex.fxy.model.LabelDraft;
import com.evredex.fxy.model.ReturnCardBO;
import com.evredex.fxy.model.StickerDraft;
import com.evredex.fxy.model.StsBO;
import com.evredex.fxy.model.TextBo;
import com.evredex.fxy.model.VisiteBO;
import com.evredex.fxy.model.ZtListBO;
import com.evredex.fxy.printutils.LihuPrintUtil;
import com.evredex.fxy.printutils.PrintUtil;
import com.evredex.fxy.tools.TimeUtils;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.ACache;
import com.evredex.fxy.utils.BitmapFlex;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.utils.DialogUtils;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.utils.PrintImgUtils;
import com.evredex.fxy.utils.SaveBitmapToPhoto;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.xiaopo.flying.sticker.StickerUtils;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Holds the decoded source bitmap and its sharpened copy, the chosen density, mode and count, and
 * the state of the progress bar shown while a print runs.
 */
public class BqPrePrintActivity extends BaseActivity {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.btn_print)
    TextView btnPrint;
    private ACache mAcache;
    private ZtListBO mDetail;
    @BindView(R.id.parent_ly)
    LinearLayout parentLy;
    @BindView(R.id.btn_num_add)
    ImageView btnNumAdd;
    @BindView(R.id.btn_num_reduce)
    ImageView btnNumReduce;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.print_mode_normal)
    TextView printModeGray;
    @BindView(R.id.print_mode_imgtext)
    TextView printModeImgtext;
    @BindView(R.id.print_mode_ruihua)
    TextView printModeRuihua;
    @BindView(R.id.print_nd1)
    TextView printNd1;
    @BindView(R.id.print_nd2)
    TextView printNd2;
    @BindView(R.id.print_nd3)
    TextView printNd3;
    @BindView(R.id.print_num)
    EditText printNum;
    @BindView(R.id.layout_printmode)
    LinearLayout layoutPrintmode;
    @BindView(R.id.layout_nongdu)
    LinearLayout layoutNongdu;
    @BindView(R.id.set_view)
    LinearLayout setView;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_attribute)
    TextView tvAttribute;
    /**
     * Guards against starting a second progress loop: set true on the print thread just before the
     * first message, and reset to false by mHandler when the loop ends or the connection is lost.
     */
    private boolean is_start;
    /**
     * Parsed from printNum in setPrint on the main thread and read later by the print worker
     * thread.
     */
    private int print_num;//打印数量
    /**
     * Whether the settings panels setView and setView2 are shown; only onClickExpand flips it.
     */
    private boolean is_expand;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.normal_view)
    RelativeLayout normalView;
    @BindView(R.id.ly5)
    LinearLayout ly5;
    @BindView(R.id.set_ly)
    LinearLayout setLy;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.ly2)
    RelativeLayout ly2;
    @BindView(R.id.ly_guide_print)
    ImageView lyGuidePrint;
    private String mModule;
    private String sid;

    /**
     * After initView this is the same object as bp; setPrint scales it for the printer and the
     * image mode button shows it.
     */
    private Bitmap ImgShowBitmap; //图像
    /**
     * Built once in initView from bp, so switching to the sharpened mode only swaps what iv
     * displays.
     */
    private Bitmap TextShowBitmap; //锐化后的图像
    private StsBO mSts;
    /**
     * Holds one of PRINT_POTENCE_LOW, MIDDLE or HIGH in normal use; restored from ACache in
     * initData, defaulting to MIDDLE, and handed to startPrintImg.
     */
    private int mPrintPotency;           //打印浓度
    /**
     * Not restored from the cache here, so it keeps Java's default int value until a mode button
     * is clicked and stores a PRINT_MODE constant.
     */
    private int mPrintType;
    private String mPrintLength;

    DisplayMetrics dm;

    /**
     * Taken from the "location_ver" extra; picks the vertical compression in setPrint and is
     * copied onto the draft in saveLableLog.
     */
    boolean mLocationVer;
    private String add_printlength;
    private boolean lable_print;

    private TextBo textDrafts;
    private VisiteBO visiteDrafts;
    private ReturnCardBO returncardDrafts;
    private LabelDraft lableDrafts;
    private BillCourseBO courseDrafts;
    private Bill billDrafts;
    private StickerDraft stickerDrafts;
    String pager_type;
    private String subject_json;
    private String is_black;
    private String showPath;
    private OSS oss;
    @BindView(R.id.rotate)
    ImageView rotate;
    /**
     * Kept so saveLableLog can store the image as decoded, before it is scaled for printing.
     */
    private Bitmap bp;  //未做任何操作前的bitmap对象
    int mRotate;

    //设备支持的最大纹理尺寸
    int[] maxSize = new int[1];


    /**
     * Views must be bound before initView, and initView must run before initData, because initData
     * displays ImgShowBitmap, which initView sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bq_preprint);
        ButterKnife.bind(this);
        // glGetIntegerv needs a current GL context; the newer path builds a throwaway offscreen
        // context for it, while the older path calls GLES10 directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getGLESTextureLimitEqualAboveLollipop();
        } else {
            getGLESTextureLimitBelowLollipop();
        }
        // The mode row is hidden, so the image mode chosen in initData is what the user sees
        // unless the row is shown elsewhere.
        layoutPrintmode.setVisibility(View.GONE);
        lable_print = getIntent().getBooleanExtra("lable_print", false);
        mLocationVer = getIntent().getBooleanExtra("location_ver", false);
        pager_type = getIntent().getStringExtra("pager_type");
        // The cache must exist before initData reads the saved density from it.
        mAcache = ACache.get(this);
        initView();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops both the queued progress message and any delayed runnable posted by the progress
        // loop, so nothing updates views after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (ImgShowBitmap != null) {
            // Because ImgShowBitmap is bp, this recycle also frees the decoded source image.
            ImgShowBitmap.recycle();
            ImgShowBitmap = null;
        }
        if (TextShowBitmap != null) {
            TextShowBitmap.recycle();
            TextShowBitmap = null;
        }
    }

    private void initView() {
        printModeGray.setVisibility(View.INVISIBLE);
        // This draft object is later named, flagged and stored by saveLableLog after each print.
        lableDrafts =  (LabelDraft) getIntent().getSerializableExtra("lable_drafts");
        showPath = getIntent().getStringExtra("path");
        Log.e("showPath", showPath);

        EditText editText = printNum;
        editText.setSelection(editText.length());
        editText.clearFocus();
        // Decoded at full size; the preview, the sharpened copy, the printed bitmap and the saved
        // draft image all derive from this one object.
        bp = BitmapFactory.decodeFile(showPath);
        Log.e("bp",bp.getWidth()+","+bp.getHeight());
        ImgShowBitmap = bp;
        TextShowBitmap = PrintImgUtils.ShowRuihua(BqPrePrintActivity.this, bp);
        // Returning true consumes every touch, so the user cannot drag the bar; its position is
        // set only by mHandler.
        sbProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        printNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit, including setText calls from the plus and minus buttons. Any
            // value of 1 or more shows the active minus icon, and 99 or more greys the plus icon,
            // so "5" leaves both active and "99" greys plus. The value is neither clamped nor
            // copied into tvAttribute here.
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

    }

    private void initData() {

        // Image mode is shown as selected and the preview starts with the unsharpened bitmap.
        printModeImgtext.setSelected(true);
        printModeImgtext.setTextColor(Color.parseColor("#ffffff"));
        tvType.setText(getString(R.string.printpre_img));

        iv.setImageBitmap(ImgShowBitmap);
        //打印浓度
        if (mAcache.getAsObject(Contants.PRINT_POTENCE) != null) {
            mPrintPotency = (int) mAcache.getAsObject(Contants.PRINT_POTENCE);
            if (mPrintPotency == Contants.PRINT_POTENCE_LOW) {
                printNd1.setSelected(true);
                printNd1.setTextColor(Color.parseColor("#ffffff"));
                tvAttribute.setText(getString(R.string.printpre_n1) + "、" + printNum.getText().toString() + getString(R.string.a4_pre_1));
            } else if (mPrintPotency == Contants.PRINT_POTENCE_MIDDLE) {
                printNd2.setSelected(true);
                printNd2.setTextColor(Color.parseColor("#ffffff"));
                tvAttribute.setText(getString(R.string.printpre_n2) + "、" + printNum.getText().toString() + getString(R.string.a4_pre_1));
            } else if (mPrintPotency == Contants.PRINT_POTENCE_HIGH) {
                printNd3.setSelected(true);
                printNd3.setTextColor(Color.parseColor("#ffffff"));
                tvAttribute.setText(getString(R.string.printpre_n3) + "、" + printNum.getText().toString() + getString(R.string.a4_pre_1));
            }
        } else {
            // The default is not written to the cache; only a density button click stores it.
            mPrintPotency = Contants.PRINT_POTENCE_MIDDLE;
            printNd2.setSelected(true);
            printNd2.setTextColor(Color.parseColor("#ffffff"));
            tvAttribute.setText(getString(R.string.printpre_n2) + "、" + printNum.getText().toString() + getString(R.string.a4_pre_1));
        }
        // The Handler is created on the main thread, so printerStatus runs there 1000 ms after the
        // screen opens.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                LihuPrintUtil.printerStatus();
            }
        }, 1000);
    }

    private void showBitmap(Bitmap data) {
        iv.setImageBitmap(data);
    }

    /**
     * One handler for all bound buttons, dispatched by view id; some branches return early and
     * skip refreshing the summary text.
     */
    @OnClick({R.id.iv_include_back, R.id.print_mode_normal, R.id.print_mode_imgtext, R.id.print_mode_ruihua,
            R.id.print_nd1, R.id.print_nd2, R.id.print_nd3, R.id.btn_print,
            R.id.btn_num_reduce, R.id.btn_num_add, R.id.set_ly,
            R.id.ly_guide_print, R.id.set_view2})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ly_guide_print:
                lyGuidePrint.setVisibility(View.GONE);
                // Hides the print guide overlay and stores a true flag under GUIDE_PRINT in shared
                // preferences.
                SPUtil.put(BqPrePrintActivity.this, Contants.GUIDE_PRINT, true);
                break;
            // Both the settings row and the second settings view toggle the same panels.
            case R.id.set_ly:
                onClickExpand();
                break;
            case R.id.set_view2:
                onClickExpand();
                break;
            case R.id.iv_include_back://返回键
                finish();
                break;
            // Empty or "0" resets to "1" and greys minus; "1" stays as is and greys minus.
            // Otherwise it decrements: "3" becomes "2" with minus active, and "2" becomes "1".
            case R.id.btn_num_reduce:   //减
                if (!TextUtils.isEmpty(printNum.getText().toString()) && !printNum.getText().toString().equals("0")) {
                    if (Integer.valueOf(printNum.getText().toString()) == 1) {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                        return;
                    } else {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                        printNum.setText("" + (Integer.valueOf(printNum.getText().toString()) - 1));
                        EditText editText = printNum;
                        editText.setSelection(editText.length());
                        // setText just fired the text watcher, which marks minus active for any
                        // value of 1 or more, so reaching 1 must grey it again here.
                        if (Integer.valueOf(printNum.getText().toString()) == 1) {
                            btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                        }
                        setPrintText();
                    }
                } else {
                    // Returns before setPrintText, so tvAttribute keeps showing the old count.
                    printNum.setText("1");
                    EditText editText = printNum;
                    editText.setSelection(1);
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                    return;
                }

                break;
            // Empty becomes "1" and exactly 99 stays 99; any other value is incremented, so "98"
            // becomes "99" and the watcher greys plus. A typed value above 99, such as "150",
            // still increments to "151".
            case R.id.btn_num_add:     //加
                // This branch falls through to break without calling setPrintText.
                if (TextUtils.isEmpty(printNum.getText().toString())) {
                    printNum.setText("1");
                    EditText editText = printNum;
                    editText.setSelection(1);
                } else if (Integer.valueOf(printNum.getText().toString()) == 99) {
                    printNum.setText("99");
                    EditText editText = printNum;
                    editText.setSelection(editText.length());
                    return;
                } else {
                    if (Integer.valueOf(printNum.getText().toString()) >= 1) {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    }
                    printNum.setText("" + (Integer.valueOf(printNum.getText().toString()) + 1));
                    EditText editText = printNum;
                    editText.setSelection(editText.length());
                    setPrintText();
                }
                break;
            // Each density button selects itself, whitens its text, greys the other two, caches
            // the value under PRINT_POTENCE and passes it to PrintUtil before refreshing the
            // summary.
            case R.id.print_nd1://薄
                mPrintPotency = Contants.PRINT_POTENCE_LOW;
                printNd1.setSelected(true);
                printNd2.setSelected(false);
                printNd3.setSelected(false);
                printNd1.setTextColor(Color.parseColor("#ffffff"));
                printNd2.setTextColor(Color.parseColor("#606060"));
                printNd3.setTextColor(Color.parseColor("#606060"));
                mAcache.put(Contants.PRINT_POTENCE, mPrintPotency);
                PrintUtil.setNormalPrintDensti(mPrintPotency);
                setPrintText();
                break;
            case R.id.print_nd2:
                mPrintPotency = Contants.PRINT_POTENCE_MIDDLE;
                printNd2.setSelected(true);
                printNd3.setSelected(false);
                printNd1.setSelected(false);
                printNd2.setTextColor(Color.parseColor("#ffffff"));
                printNd3.setTextColor(Color.parseColor("#606060"));
                printNd1.setTextColor(Color.parseColor("#606060"));
                mAcache.put(Contants.PRINT_POTENCE, mPrintPotency);
                PrintUtil.setNormalPrintDensti(mPrintPotency);

                setPrintText();
                break;
            case R.id.print_nd3:  //最浓
                mPrintPotency = Contants.PRINT_POTENCE_HIGH;
                printNd3.setSelected(true);
                printNd2.setSelected(false);
                printNd1.setSelected(false);
                printNd3.setTextColor(Color.parseColor("#ffffff"));
                printNd2.setTextColor(Color.parseColor("#606060"));
                printNd1.setTextColor(Color.parseColor("#606060"));
                mAcache.put(Contants.PRINT_POTENCE, mPrintPotency);
                PrintUtil.setNormalPrintDensti(mPrintPotency);
                setPrintText();
                break;
            // The mode buttons only swap the preview between ImgShowBitmap and TextShowBitmap and
            // cache the choice under PRINT_MODE.
            case R.id.print_mode_imgtext://原图
                mPrintType = Contants.PRINT_MODE_IMG_TEXT;
                printModeImgtext.setSelected(true);
                printModeRuihua.setSelected(false);
                printModeImgtext.setTextColor(Color.parseColor("#ffffff"));
                printModeRuihua.setTextColor(Color.parseColor("#606060"));
                iv.setImageBitmap(ImgShowBitmap);
                mAcache.put(Contants.PRINT_MODE, mPrintType);
                setPrintText();
                break;
            case R.id.print_mode_ruihua://锐化


                mPrintType = Contants.PRINT_MODE_ENHANCE_TEXT;
                printModeImgtext.setSelected(false);
                printModeRuihua.setSelected(true);
                printModeImgtext.setTextColor(Color.parseColor("#606060"));
                printModeRuihua.setTextColor(Color.parseColor("#ffffff"));
                iv.setImageBitmap(TextShowBitmap);
                mAcache.put(Contants.PRINT_MODE, mPrintType);
                setPrintText();
                break;
            // The settings panel is collapsed first. Printing goes on only when
            // ClickUtils.isFastClick returns true and the printer is connected; otherwise the
            // connect dialog opens.
            case R.id.btn_print:
                if (is_expand) {
                    onClickExpand();
                }
                if (ClickUtils.isFastClick()) {
                    //这里需要先判断连接否
                    if (MyApplication.isConnected) {
                        setPrint();
                    } else {
                        DialogUtils.initDialog(this);
                    }
                }

                break;
        }
    }

    /**
     * Checks the connection again because setPrint reads MyApplication.isConnected itself. An
     * empty count is filled with "1" and nothing prints, so the user has to press print again.
     */
    private void setPrint() {
        //模拟进度条
        if (MyApplication.isConnected) {
            if (TextUtils.isEmpty(printNum.getText().toString())) {
                printNum.setText("1");
                EditText editText = printNum;
                editText.setSelection(1);
            } else {
                print_num = Integer.valueOf(printNum.getText().toString());
                final Bitmap bitmap;
                // Scaled through BitmapFlex by orientation; the result is final so the worker
                // thread can capture it.
                if(mLocationVer){
                     bitmap = BitmapFlex.compressPic96Ver(ImgShowBitmap);
                }else {
                     bitmap =  BitmapFlex.compressPic96(ImgShowBitmap);
                }
                // A copy of the scaled bitmap is saved to the gallery as "1.jpg" before printing
                // starts.
                SaveBitmapToPhoto.saveImageToGallery(BqPrePrintActivity.this, bitmap, "1.jpg");
                // Printing runs off the main thread. Before it starts, message 0 goes to mHandler,
                // which was built on the main thread, so the progress UI updates there; is_start
                // stops a second loop while one is running.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (!is_start) {
                            is_start = true;
                            mHandler.sendEmptyMessage(0);
                        }
                        // mPrintPotency is read when the thread runs, and the true and 2 arguments
                        // are passed to startPrintImg unchanged.
                        new PrintUtil(BqPrePrintActivity.this).startPrintImg(bitmap, print_num, true, 2, mPrintPotency);
                    }
                }).start();
                // Runs on the main thread right after the worker starts and stores the unscaled
                // bp, not the printed bitmap.
                saveLableLog(bp);
            }
        } else {
            DialogUtils.initDialog(this);
        }

    }
    /**
     * Toggles both settings views together with the arrow icon, then rebuilds the summary text.
     */
    public void onClickExpand() {
        if (is_expand) {
            is_expand = false;
            setView.setVisibility(View.GONE);
            setView2.setVisibility(View.GONE);
            ivExpand.setImageResource(R.drawable.ic_print_setup);
        } else {
            is_expand = true;
            setView.setVisibility(View.VISIBLE);
            setView2.setVisibility(View.VISIBLE);
            ivExpand.setImageResource(R.drawable.ic_print_setdown);
        }
        setPrintText();
    }
    /**
     * Rebuilds the summary as density name, "、", count and the copies suffix; middle density with
     * "3" gives the printpre_n2 text, "、3" and printpre_fs. A mode matching neither constant
     * leaves tvType unchanged.
     */
    private void setPrintText() {
        if (mPrintPotency == Contants.PRINT_POTENCE_LOW) {//薄
            tvAttribute.setText(getString(R.string.printpre_n1) + "、" + printNum.getText().toString() + getString(R.string.printpre_fs));
        } else if (mPrintPotency == Contants.PRINT_POTENCE_MIDDLE) {//中
            tvAttribute.setText(getString(R.string.printpre_n2) + "、" + printNum.getText().toString() + getString(R.string.printpre_fs));
        } else if (mPrintPotency == Contants.PRINT_POTENCE_HIGH) {//浓
            tvAttribute.setText(getString(R.string.printpre_n3) + "、" + printNum.getText().toString() + getString(R.string.printpre_fs));
        }
        if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {//图片
            tvType.setText(getString(R.string.printpre_img));
        } else if (mPrintType == Contants.PRINT_MODE_ENHANCE_TEXT) {//文字
            tvType.setText(getString(R.string.printpre_txt));
        }
    }

    /**
     * Simulates progress on a timer rather than reading the printer. Each message sets the bar to
     * mProgressNum and posts a runnable that increments it and resends the message mPrintSpace ms
     * later, so reaching 200 takes at least 200 × 15 ms, about 3 seconds. The print button stays
     * disabled and grey until the loop ends.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {
            if (MyApplication.isConnected) {
                if (mProgressNum < 200) {
                    sbProgress.setVisibility(View.VISIBLE);
                    btnPrint.setClickable(false);
                    btnPrint.setBackgroundResource(R.drawable.bg_gray);
                    btnPrint.setTextColor(Color.parseColor("#999999"));

                    sbProgress.setProgress(mProgressNum);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mProgressNum++;
                            mHandler.sendEmptyMessage(msg.what);
                        }
                    }, mPrintSpace);
                } else if (mProgressNum >= 200) {
                    // Clears any queued message with the same what, then shows the success toast
                    // and restores the bar and button.
                    mHandler.removeMessages(msg.what);
                    toast(getString(R.string.printpre_sucess));
                    mProgressNum = 0;
                    is_start = false;
                    sbProgress.setProgress(0);
                    sbProgress.setVisibility(View.GONE);
                    btnPrint.setClickable(true);
                    btnPrint.setBackgroundResource(R.drawable.bg_theme);
                    btnPrint.setTextColor(Color.parseColor("#ffffff"));
                }
            } else {
                // A dropped connection resets the same state with no toast, ending the loop
                // because nothing is posted again.
                mProgressNum = 0;
                is_start = false;
                sbProgress.setProgress(0);
                sbProgress.setVisibility(View.GONE);
                btnPrint.setClickable(true);
                btnPrint.setBackgroundResource(R.drawable.bg_theme);
                btnPrint.setTextColor(Color.parseColor("#ffffff"));
            }

            // Returning false lets Handler's own handleMessage run as well, which does nothing
            // here.
            return false;
        }
    });
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.set_view2)
    View setView2;
    /**
     * Delay in milliseconds between progress steps.
     */
    private int mPrintSpace = 15;
    /**
     * Runs from 0 to 200 during one simulated print, then goes back to 0.
     */
    private int mProgressNum = 0;

    /**
     * Reads the draft list from SPUtil, starting a new list if none is stored, names the draft
     * with the current day and its orientation flag, and inserts it at index 0 so the newest comes
     * first. The image goes to a file chosen by the draft's time before the list is written back.
     * Printing twice adds the same draft object twice.
     */
    private void saveLableLog( Bitmap bitmap) {
        List<LabelDraft> lables = (List<LabelDraft>) SPUtil.readObject(Contants.BQ_PRINT_STICKER_DRAFTS);
        if (lables == null) {
            lables = new ArrayList<>();
        }
        lableDrafts.setLable_name(TimeUtils.getCurrentTimeDay());
        lableDrafts.setLocation_ver(mLocationVer);
        lables.add(0, lableDrafts);

        StickerUtils.saveImageToGallery(FileUtil.getStickerDraftFile(lableDrafts.getTime()), bitmap);
        SPUtil.saveObject(Contants.BQ_PRINT_STICKER_DRAFTS, lables);

    }
    /*
    获取GLES10支持的最大纹理尺寸
     */
    private void getGLESTextureLimitBelowLollipop() {
        // Writes the limit into maxSize[0]; it relies on whatever GL context is current on the
        // calling thread.
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
    }

    /**
     * Initialises the default EGL display, picks one RGB pbuffer config, and makes a 64×64
     * offscreen surface with a GLES 1 context current. It then reads GL_MAX_TEXTURE_SIZE into
     * maxSize[0] and tears everything down, so the UI thread keeps no GL state.
     */
    private void getGLESTextureLimitEqualAboveLollipop() {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // version receives the EGL major and minor numbers; they are not used afterward.
        egl.eglInitialize(display, version);
        int[] totalConfigurations = new int[1];
        // The attribute list is key-value pairs ending in EGL_NONE; level 0 asks for the main
        // framebuffer level, and the pbuffer bit matches the offscreen surface made below.
        int[] configurationsAttributes = {
                EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER, EGL10.EGL_LEVEL, 0,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT, EGL10.EGL_NONE
        };
        EGLConfig[] configurations = new EGLConfig[1];
        // Asks for at most one matching config; the number found goes into totalConfigurations,
        // and only configurations[0] is used.
        egl.eglChooseConfig(display, configurationsAttributes, configurations, 1, totalConfigurations);
        EGLConfig config = configurations[0];
        int[] surfacesAttributes = {
                EGL10.EGL_WIDTH, 64, EGL10.EGL_HEIGHT, 64, EGL10.EGL_NONE
        };
        // The client version key comes from EGL14; the value 1 asks for a GLES 1.x context to
        // match the GLES10 query.
        int[] contextsAttributes = {
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 1, EGL10.EGL_NONE
        };
        //创建离屏surface和上下文，使GL调用可用
        EGLSurface surface = egl.eglCreatePbufferSurface(display, config, surfacesAttributes);
        EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextsAttributes);
        egl.eglMakeCurrent(display, surface, surface, context);
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        // 销毁当前结果和egl
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE,
                EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        // The context is unbound first, because EGL defers destroying a surface or context while
        // it is still current.
        egl.eglDestroySurface(display, surface);
        egl.eglDestroyContext(display, context);

        // Terminating releases the display's resources once the temporary surface and context are
        // gone.
        egl.eglTerminate(display);
    }
}
