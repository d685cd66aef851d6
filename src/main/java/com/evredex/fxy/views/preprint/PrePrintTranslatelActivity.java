/*
 * Shows a print preview of an original text and its translation, and prints it as a bitmap on a
 * connected printer. onCreate restores cached choices from ACache (print mode, density, which of
 * the two texts to include). It then sizes the preview layout by the printer model prefix in
 * MyApplication.device_type and captures that layout after a short delay. showBitmap turns the
 * capture into two print bitmaps on a background task and shows the one for the current mode.
 * Tapping print hands the chosen bitmap to PrintUtil on a new thread, while mHandler drives a
 * simulated progress bar whose pace comes from the printed length.
 */
package com.evredex.fxy.views.preprint;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.drarilor.bt.utils.PrinterConst;
import com.evredex.fxy.R;
import com.evredex.fxy.model.StsBO;
import com.evredex.fxy.model.WordBO;
import com.evredex.fxy.printutils.LihuPrintUtil;
import com.evredex.fxy.printutils.PrintUtil;
import com.evredex.fxy.tools.DisplayUtil;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.ACache;
import com.evredex.fxy.utils.BitmapFlex;
import com.evredex.fxy.utils.DialogUtils;
import com.evredex.fxy.utils.PrintImgUtils;
import com.evredex.fxy.utils.ScreeUtils;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;

public class PrePrintTranslatelActivity extends BaseActivity{
    private String mModule;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.btn_print)
    TextView btnPrint;
    @BindView(R.id.btn_num_reduce)
    ImageView btnNumReduce;
    @BindView(R.id.print_num)
    EditText printNum;
    @BindView(R.id.btn_num_add)
    ImageView btnNumAdd;
    @BindView(R.id.print_mode_imgtext)
    TextView printModeImgtext;
    @BindView(R.id.print_mode_normal)
    TextView printModeGray;
    @BindView(R.id.print_mode_ruihua)
    TextView printModeRuihua;
    @BindView(R.id.print_nd1)
    TextView printNd1;
    @BindView(R.id.print_nd2)
    TextView printNd2;
    @BindView(R.id.print_nd3)
    TextView printNd3;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.set_view2)
    View setView2;
    @BindView(R.id.set_view)
    LinearLayout setView;
    @BindView(R.id.set_ly)
    LinearLayout setLy;
    @BindView(R.id.normal_view)
    RelativeLayout normalView;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.parent_ly)
    LinearLayout parentLy;
    @BindView(R.id.print_content_ly)//打印内容
    LinearLayout printContentLy;
    @BindView(R.id.content)
    TextView content;//原文
    @BindView(R.id.print_content_word)
    ImageView printContentWord;
    @BindView(R.id.result)
    TextView result;//译文
    @BindView(R.id.print_content_result)
    ImageView printContentResult;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.pager_type)
    TextView pagerType;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.length)
    TextView length;
    @BindView(R.id.ly_guide_print)
    ImageView lyGuidePrint;
    @BindView(R.id.pre_ly)//需要打印出来的内容
            ScrollView preLy;
    @BindView(R.id.layout_nongdu)
    LinearLayout layoutNongdu;
    @BindView(R.id.layout_printmode)
    LinearLayout layoutPrintmode;
    @BindView(R.id.ly5)
    LinearLayout ly5;

    @BindView(R.id.ly2)
    RelativeLayout ly2;
    @BindView(R.id.tv_attribute)
    TextView tvAttribute;
    @BindView(R.id.tv_type)
    TextView tvType;

    private Bitmap mPrintImg;//根据选择，需要打印的图片
    private int mPrintType;//打印类型
    private int mPrintPotency;//打印浓度
    private int print_num;//打印份数
    private String add_printlength;
    /**
     * Printed length in centimetres, as the string returned by DisplayUtil.pxtocm; showBitmap
     * parses it with Float.valueOf to derive mPrintSpace.
     */
    private String mPrintLength;
    /**
     * Delay in milliseconds between simulated progress steps, set to the printed length in cm
     * times 5 and truncated to int. With 200 steps the bar takes about length × 1000 ms: 4.2 cm
     * gives 21 ms a step and 4.2 s in all.
     */
    private int mPrintSpace;
    /**
     * Image-mode print bitmap. onPreExecute sets it to the raw capture and doInBackground replaces
     * it with the processed grey version, so it stays the raw capture if that processing throws.
     */
    private Bitmap ImgPrintBitmap;
    /**
     * Text-mode print bitmap from PrintImgUtils.ShowRuihua, written on the background thread. It
     * keeps its previous value (null before the first success) if that step throws.
     */
    private Bitmap RuihuaPrintBitmap;
    private ACache mAcache;
    /**
     * Temporary credentials read by initSTS; must be non-null before that call.
     */
    private StsBO mSts;
    private WordBO mWord;
    private OSS oss;
    private boolean have_content=true;//是否保留原文
    private boolean have_result=true;//是否保留译文
    private int mProgressNum = 0;//模拟打印进度
    private boolean is_start;//是否正在模拟打印
    private boolean is_expand;//是否展开
    /**
     * Set once in onCreate to 2.5 / scaledDensity. setTextSize takes sp, which the platform
     * multiplies by scaledDensity, so text_scale * n comes out near 2.5 * n pixels on any screen
     * density.
     */
    private float text_scale;

    /**
     * Milliseconds to wait between changing the preview layout and capturing it. Each capture path
     * waits this long so the view has been laid out again before the shot.
     */
    private int SHOOT_TIME=300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: text_scale must exist before setPrintData uses it, and initData sets the
        // texts and mPrintPotency that setPrintData then lays out and passes to PrintUtil.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preprint_translate);
        ButterKnife.bind(this);
        mAcache = ACache.get(this);
        text_scale = (float) (2.5 / getResources().getDisplayMetrics().scaledDensity);
        initView();
        initData();
        setPrintData();
    }
    /**
     * Builds an OSS client from the key id, secret and security token held in mSts.
     */
    private void initSTS() {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                mSts.getAccessKeyId(), mSts.getAccessKeySecret(), mSts.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = new OSSClient(getApplicationContext(), "http://oss-cn-shenzhen.aliyuncs.com", credentialProvider);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Sets the preview's width and text sizes from the device_type prefix, then captures the
     * layout after SHOOT_TIME and passes it to showBitmap. When device_type is null or matches no
     * prefix, the width stays 384 px and the text sizes stay as laid out.
     */
    private void setPrintData() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) preLy.getLayoutParams();
        lp.width = 384;
        // Where one prefix extends another, the longer one is tested first ("L3H" before "L3",
        // "L4H" before "L4", "A80H" before "A80"), since startsWith("L3") is also true for "L3H…".
        // For example, "L4H-x" gets width 1248 and "L4-x" gets 832.
        if ((MyApplication.device_type!=null)&&MyApplication.device_type.startsWith("L50")) {
            // With scaledDensity 2, text_scale is 1.25, so this gives 11.5 sp, which is 23 px; in
            // general it works out to 25 − scaledDensity px.
            content.setTextSize(text_scale * 10 - 1);
            result.setTextSize(text_scale * 10 - 1);
            lp.width = 384;
        }else if ((MyApplication.device_type!=null)&&(MyApplication.device_type.startsWith("F2_Pro")||MyApplication.device_type.startsWith("FlashToy-F2"))) {
            // With scaledDensity 2 this is 1.25 × 15 − 2 = 16.75 sp, which is 33.5 px; in general
            // 37.5 − 2 × scaledDensity px.
            content.setTextSize(text_scale * 15 - 2);
            result.setTextSize(text_scale * 15 - 2);
            lp.width = 576;
        }else if ((MyApplication.device_type!=null)&&MyApplication.device_type.startsWith("L3H")) {
            content.setTextSize(text_scale * 15 - 2);
            result.setTextSize(text_scale * 15 - 2);
            lp.width = 864;
        }else if ((MyApplication.device_type!=null)&&MyApplication.device_type.startsWith("L3")) {
            content.setTextSize(text_scale * 15 - 2);
            result.setTextSize(text_scale * 15 - 2);
            lp.width = 576;
        }else if ((MyApplication.device_type!=null)&&MyApplication.device_type.startsWith("L4H")) {
            content.setTextSize(text_scale * 15 - 2);
            result.setTextSize(text_scale * 15 - 2);
            lp.width = 1248;
        }else if ((MyApplication.device_type!=null)&&MyApplication.device_type.startsWith("L4")) {
            content.setTextSize(text_scale * 15 - 2);
            result.setTextSize(text_scale * 15 - 2);
            lp.width = 832;
        }else if ((MyApplication.device_type!=null)&&MyApplication.device_type.startsWith("A80H")) {
            content.setTextSize(text_scale * 15 - 2);
            result.setTextSize(text_scale * 15 - 2);
            lp.width = 2496;
        }else if ((MyApplication.device_type!=null)&&MyApplication.device_type.startsWith("A80")) {
            content.setTextSize(text_scale * 15 - 2);
            result.setTextSize(text_scale * 15 - 2);
            lp.width = 1664;
        }
        Log.e("content.size",content.getTextSize()+"");
        Log.e("params.width",lp.width+"");

        // The width change only takes effect once the params are set back on the view, and the
        // delayed capture below lets that new layout be drawn first.
        preLy.setLayoutParams(lp);
        // Pushes the density restored in initData to PrintUtil, so it is in place before any
        // print.
        PrintUtil.setNormalPrintDensti(mPrintPotency);
        // Dismissed in showBitmap's onPostExecute once the processed bitmap is ready.
        showLoading("");
        new Handler().postDelayed(new Runnable() {
            public void run() {
                showBitmap(ScreeUtils.shotScrollView(preLy));
            }
        }, SHOOT_TIME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        // Each bitmap is recycled and then set to null, so a later null check skips it instead of
        // reaching a recycled bitmap. One still being printed (mPrintImg) is left to the print
        // thread.
        if (ImgPrintBitmap != null && ImgPrintBitmap != mPrintImg) {
            ImgPrintBitmap.recycle();
            ImgPrintBitmap = null;
        }
        if (RuihuaPrintBitmap != null && RuihuaPrintBitmap != mPrintImg) {
            RuihuaPrintBitmap.recycle();
            RuihuaPrintBitmap = null;
        }

    }
    private void initView() {
        // The grey mode button is hidden, yet initData can still mark it selected from a cached
        // PRINT_MODE.
        printModeGray.setVisibility(View.INVISIBLE);
        mModule = getIntent().getStringExtra("module");
        printNum.setSelection(printNum.length());
        printNum.clearFocus();
        // Returning true consumes every touch, so the seek bar only shows progress and cannot be
        // dragged.
        sbProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private void initData() {
        // Both texts come from intent extras and must be set before setPrintData captures the
        // layout.
        content.setText(getIntent().getStringExtra("content"));
        result.setText(getIntent().getStringExtra("result"));
        //打印模式
        if (mAcache.getAsObject(Contants.PRINT_MODE) != null) {
            // A cached PRINT_MODE picks the highlighted button and the tvType label, and with no
            // cache the else branch falls back to image mode. A cached value matching none of the
            // three leaves every button unselected and tvType unchanged.
            mPrintType = (int) mAcache.getAsObject(Contants.PRINT_MODE);
            if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
                printModeImgtext.setSelected(true);
                printModeImgtext.setTextColor(Color.parseColor("#ffffff"));
                tvType.setText(getString(R.string.printpre_img));
            } else if (mPrintType == Contants.PRINT_MODE_GREY) {
                printModeGray.setSelected(true);
                printModeGray.setTextColor(Color.parseColor("#ffffff"));
                tvType.setText(getString(R.string.printpre_hj));
            } else if (mPrintType == Contants.PRINT_MODE_ENHANCE_TEXT) {
                printModeRuihua.setSelected(true);
                printModeRuihua.setTextColor(Color.parseColor("#ffffff"));
                tvType.setText(getString(R.string.printpre_txt));
            }
        } else {
            mPrintType = Contants.PRINT_MODE_IMG_TEXT;
            printModeImgtext.setSelected(true);
            printModeImgtext.setTextColor(Color.parseColor("#ffffff"));
            tvType.setText(getString(R.string.printpre_img));
        }

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // dotype is a shared static, so it is set to PRINTERSTATUS just before the status
                // request, which runs 1000 ms after initData.
                LihuPrintUtil.dotype = PrinterConst.DOTYPE.PRINTERSTATUS;
                LihuPrintUtil.printerStatus();
            }
        }, 1000);

        //打印浓度
        if (mAcache.getAsObject(Contants.PRINT_POTENCE) != null) {
            // Same rule as the mode: a cached density selects its button and writes the summary of
            // density label plus copy count, with MIDDLE as the fallback. An unknown cached value
            // selects nothing.
            mPrintPotency = (int) mAcache.getAsObject(Contants.PRINT_POTENCE);
            if (mPrintPotency == Contants.PRINT_POTENCE_LOW) {
                printNd1.setSelected(true);
                printNd1.setTextColor(Color.parseColor("#ffffff"));
                tvAttribute.setText(getString(R.string.printpre_n1)+"、"+printNum.getText().toString()+getString(R.string.printpre_fs));
            } else if (mPrintPotency == Contants.PRINT_POTENCE_MIDDLE) {
                printNd2.setSelected(true);
                printNd2.setTextColor(Color.parseColor("#ffffff"));
                tvAttribute.setText(getString(R.string.printpre_n2)+"、"+printNum.getText().toString()+getString(R.string.printpre_fs));
            } else if (mPrintPotency == Contants.PRINT_POTENCE_HIGH) {
                printNd3.setSelected(true);
                printNd3.setTextColor(Color.parseColor("#ffffff"));
                tvAttribute.setText(getString(R.string.printpre_n3)+"、"+printNum.getText().toString()+getString(R.string.printpre_fs));
            }
        } else {
            mPrintPotency = Contants.PRINT_POTENCE_MIDDLE;
            printNd2.setSelected(true);
            printNd2.setTextColor(Color.parseColor("#ffffff"));
            tvAttribute.setText(getString(R.string.printpre_n2)+"、"+printNum.getText().toString()+getString(R.string.printpre_fs));
        }
        if (mAcache.getAsObject(Contants.TRANSLATE_CONTENT)!=null){
            // Both text toggles default to true and are only overridden by cached booleans. Their
            // visibility here decides what the first capture contains.
            have_content= (boolean) mAcache.getAsObject(Contants.TRANSLATE_CONTENT);
        }
        if (mAcache.getAsObject(Contants.TRANSLATE_RESULT)!=null){
            have_result= (boolean) mAcache.getAsObject(Contants.TRANSLATE_RESULT);
        }
        if (have_content){
            content.setVisibility(View.VISIBLE);
            printContentWord.setImageResource(R.drawable.ic_print_select);
        }else {
            content.setVisibility(View.GONE);
            printContentWord.setImageResource(R.drawable.ic_print_unselect);
        }
        if (have_result){
            result.setVisibility(View.VISIBLE);
            printContentResult.setImageResource(R.drawable.ic_print_select);
        }else {
            result.setVisibility(View.GONE);
            printContentResult.setImageResource(R.drawable.ic_print_unselect);
        }

        printNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text is parsed. The reduce icon is re-enabled from 1 upward and
                // the add icon greyed at 99 or more; the watcher fires for typing and for the
                // setText calls in onViewClicked.
                if (!TextUtils.isEmpty(printNum.getText().toString())) {
                    if (Integer.valueOf(printNum.getText().toString()) >= 1) {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    }
                    if (Integer.valueOf(printNum.getText().toString()) >= 99) {
                        btnNumAdd.setImageResource(R.drawable.ic_picprint_un_add);
                    } else {
                        btnNumAdd.setImageResource(R.drawable.ic_picprint_add);
                    }
                    // Refreshes the width label; the copy count itself does not affect it.
                    setPrintLength();
                }
            }
        });
    }




    /**
     * Writes the width label for the device model and Contants.PAGER_SIZE: "1", "2" or "3" pick
     * narrower widths and anything else the model's full width. For example, "L4…" with PAGER_SIZE
     * "2" shows 576px, and with it empty shows 832px. The preview width in setPrintData depends on
     * the device prefix alone, and a null or unmatched device_type leaves the label unchanged.
     */
    private void setPrintLength() {
        if ((MyApplication.device_type!=null)&&(MyApplication.device_type.startsWith("F2_Pro")||MyApplication.device_type.startsWith("FlashToy-F2"))) {
            pagerType.setText(getString(R.string.device_width) + " | 576px");
        }  else if ((MyApplication.device_type!=null)&&MyApplication.device_type.startsWith("L50")) {
            pagerType.setText(getString(R.string.device_width) + " | 384px");
        }else if((MyApplication.device_type!=null)&&MyApplication.device_type.startsWith("L3H")){
            if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("1")) {
                pagerType.setText(getString(R.string.device_width) + " | 576px");
            } else {
                pagerType.setText(getString(R.string.device_width) + " | 864px");
            }
        }else if((MyApplication.device_type!=null)&&MyApplication.device_type.startsWith("L3")){
            if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("1")) {
                pagerType.setText(getString(R.string.device_width) + " | 384px");
            } else {
                pagerType.setText(getString(R.string.device_width) + " | 576px");
            }
        } else if((MyApplication.device_type!=null)&&MyApplication.device_type.startsWith("L4H")){
            if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("1")) {
                pagerType.setText(getString(R.string.device_width) + " | 576px");
            } else if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("2")) {
                pagerType.setText(getString(R.string.device_width) + " | 864px");
            } else {
                pagerType.setText(getString(R.string.device_width) + " | 1248px");
            }
        }else if((MyApplication.device_type!=null)&&MyApplication.device_type.startsWith("L4")){
            if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("1")) {
                pagerType.setText(getString(R.string.device_width) + " | 384px");
            } else if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("2")) {
                pagerType.setText(getString(R.string.device_width) + " | 576px");
            } else {
                pagerType.setText(getString(R.string.device_width) + " | 832px");
            }
        }else if((MyApplication.device_type!=null)&&MyApplication.device_type.startsWith("A80H")) {
            if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("1")) {
                pagerType.setText(getString(R.string.device_width) + " | 576px");
            } else if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("2")) {
                pagerType.setText(getString(R.string.device_width) + " | 864px");
            } else if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("3")) {
                pagerType.setText(getString(R.string.device_width) + " | 1248px");
            } else {
                pagerType.setText(getString(R.string.device_width) + " | 2496px");
            }
        }else if((MyApplication.device_type!=null)&&MyApplication.device_type.startsWith("A80")) {
            if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("1")) {
                pagerType.setText(getString(R.string.device_width) + " | 384px");
            } else if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("2")) {
                pagerType.setText(getString(R.string.device_width) + " | 576px");
            } else if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("3")) {
                pagerType.setText(getString(R.string.device_width) + " | 832px");
            } else {
                pagerType.setText(getString(R.string.device_width) + " | 1664px");
            }
        }
    }

    /**
     * Processes a capture into both print bitmaps off the main thread, then shows the one for the
     * current mode and derives the printed length and progress pace from its height.
     */
    private void showBitmap(Bitmap bitmap) {
        int ivWidth = iv.getWidth();
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                // Runs on the main thread before the work starts, so ImgPrintBitmap already points
                // at this capture while processing runs.
                ImgPrintBitmap = bitmap;
            }

            @Override
            protected String doInBackground(String... strings) {
                try {
                    // Image mode: grey conversion, compressPic, then convertGreyImgByFloyd. Text
                    // mode: ShowRuihua on the same capture, then compressPic. The fields written
                    // here are read in onPostExecute on the main thread.
                    ImgPrintBitmap = BitmapFlex.convertGreyImgByFloyd(BitmapFlex.compressPic(BitmapFlex.bitmap2Gray(bitmap)));
                    RuihuaPrintBitmap = BitmapFlex.compressPic(PrintImgUtils.ShowRuihua(PrePrintTranslatelActivity.this, bitmap, iv));
                } catch (OutOfMemoryError e) {
                } catch (Exception e) {
                    Log.e("e", String.valueOf(e.getMessage()));
                }
                return "";
            }

            @Override
            protected void onPostExecute(String s) {
                dismissLoading();
                Bitmap mBitmap;
                // Every mode other than IMG_TEXT, GREY included, uses RuihuaPrintBitmap; setPrint
                // follows the same rule.
                if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
                    mBitmap = ImgPrintBitmap;
                } else {
                    mBitmap = RuihuaPrintBitmap;
                }
                // Skips the UI work if the activity closed while the task ran. isDestroyed exists
                // only from API 17, so older versions skip this check.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                        && (isDestroyed() || isFinishing())) {
                    return;
                }
                try {
                    // Height goes from px to dip to cm. A null bitmap or a length Float.valueOf
                    // cannot parse falls into the catch below, which shows file_notice6.
                    mPrintLength = DisplayUtil.pxtocm(PrePrintTranslatelActivity.this, DisplayUtil.px2dip(PrePrintTranslatelActivity.this, mBitmap.getHeight()));
                    add_printlength = mPrintLength;
                    mPrintSpace = (int) (Float.valueOf(mPrintLength) * 5);
                    iv.setImageBitmap(PrintImgUtils.ShowNormal(PrePrintTranslatelActivity.this, mBitmap, iv));
                    setPrintLength();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    Log.e("OutOfMemoryError", e.getMessage().toString());
                    toast(getString(R.string.file_notice6));
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Exception", String.valueOf(e.getMessage()));
                    toast(getString(R.string.file_notice6));
                }
            }
        }.execute();
    }

    /**
     * Simulated print progress, fed by setPrint with message 0 and re-fed by its own delayed
     * runnable. All handler callbacks and messages are dropped in onDestroy.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {
            if (MyApplication.isConnected) {
                // While connected and under 200 steps, each pass shows the bar, makes the print
                // button unclickable and grey, and re-posts after mPrintSpace ms.
                if (mProgressNum < 200) {
                    sbProgress.setVisibility(View.VISIBLE);
                    btnPrint.setClickable(false);
                    btnPrint.setBackgroundResource(R.drawable.bg_gray);
                    btnPrint.setTextColor(Color.parseColor("#999999"));
                    sbProgress.setProgress(mProgressNum);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The step only advances while Contants.error_resume is true;
                            // otherwise the bar holds its place and keeps polling at the same
                            // pace.
                            if (Contants.error_resume) {
                                mProgressNum++;
                            }
                            mHandler.sendEmptyMessage(msg.what);
                        }
                    }, mPrintSpace);
                } else if (mProgressNum >= 200) {
                    // At 200 steps the loop ends with a success toast, and the counter, is_start
                    // and the print button are reset for the next run.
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
            }else {
                // A lost connection ends the loop with the same reset but no success toast.
                mProgressNum = 0;
                is_start = false;
                sbProgress.setProgress(0);
                sbProgress.setVisibility(View.GONE);
                btnPrint.setClickable(true);
                btnPrint.setBackgroundResource(R.drawable.bg_theme);
                btnPrint.setTextColor(Color.parseColor("#ffffff"));
            }

            return false;
        }
    });

    @OnClick({R.id.iv_include_back, R.id.btn_num_reduce, R.id.btn_num_add, R.id.print_content_word, R.id.print_content_result, R.id.btn_print, R.id.print_mode_imgtext,
            R.id.print_mode_ruihua, R.id.print_nd1, R.id.print_nd2, R.id.print_nd3, R.id.ly_guide_print, R.id.set_ly, R.id.set_view2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_num_reduce://数量减
                // Empty or "0" becomes 1 with the reduce icon greyed. At exactly 1 only the icon
                // is greyed. Otherwise the count drops by one ("5" becomes "4") and the summary is
                // rebuilt.
                if (TextUtils.isEmpty(printNum.getText().toString()) || printNum.getText().toString().equals("0")) {
                    printNum.setText("1");
                    printNum.setSelection(1);
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                } else {
                    if (Integer.valueOf(printNum.getText().toString())==1){
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                    }else {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                        printNum.setText((Integer.valueOf(printNum.getText().toString()) - 1) + "");
                        printNum.setSelection(printNum.length());
                        if (Integer.valueOf(printNum.getText().toString()) == 1) {
                            btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                        }
                        setPrintText();
                    }
                }
                break;
            case R.id.btn_num_add://数量加
                // Empty becomes 1. Exactly 99 is rewritten as 99 and the handler returns, which
                // caps the count. Otherwise the count rises by one ("5" becomes "6").
                if (TextUtils.isEmpty(printNum.getText().toString())) {
                    printNum.setText("1");
                    printNum.setSelection(1);
                } else {
                    if (Integer.valueOf(printNum.getText().toString()) == 99) {
                        printNum.setText("99");
                        printNum.setSelection(printNum.length());
                        return;
                    }
                    if (Integer.valueOf(printNum.getText().toString()) >= 1) {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    }
                    printNum.setText((Integer.valueOf(printNum.getText().toString()) + 1) + "");
                    printNum.setSelection(printNum.length());
                    setPrintText();
                }
                break;
            case R.id.print_content_word://是否打印原文
                // This guard keeps at least one of the two texts: the original can be toggled only
                // while the translation is shown.
                if (!have_result) {
                    return;
                } else {
                    // Clears the preview until the new capture has been processed.
                    iv.setImageBitmap(null);
                    if (have_content) {
                        have_content = false;
                        content.setVisibility(View.GONE);
                        printContentWord.setImageResource(R.drawable.ic_print_unselect);
                        mAcache.put(Contants.TRANSLATE_CONTENT, false);
                        //打印预览自动收起设置界面
                        is_expand=true;
                        // Setting is_expand to true first makes onClickExpand collapse the
                        // settings panel instead of toggling it.
                        onClickExpand();
                    } else {
                        have_content = true;
                        content.setVisibility(View.VISIBLE);
                        printContentWord.setImageResource(R.drawable.ic_print_select);
                        mAcache.put(Contants.TRANSLATE_CONTENT, true);
                    }
                    showLoading("");
                    // Text visibility changed, so the layout is captured again after SHOOT_TIME
                    // and reprocessed.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            showBitmap(ScreeUtils.shotScrollView(preLy));
                        }
                    }, SHOOT_TIME);
                }
                break;
            case R.id.print_content_result://是否打印译文
                // Mirror of the original-text case: the translation can be toggled only while the
                // original is shown.
                if (!have_content) {
                    return;
                } else {
                    iv.setImageBitmap(null);
                    if (have_result) {
                        have_result = false;
                        result.setVisibility(View.GONE);
                        printContentResult.setImageResource(R.drawable.ic_print_unselect);
                        mAcache.put(Contants.TRANSLATE_RESULT, false);
                        //打印预览自动收起设置界面
                        is_expand=true;
                        onClickExpand();
                    } else {
                        have_result = true;
                        result.setVisibility(View.VISIBLE);
                        printContentResult.setImageResource(R.drawable.ic_print_select);
                        mAcache.put(Contants.TRANSLATE_RESULT, true);
                    }
                    showLoading("");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            showBitmap(ScreeUtils.shotScrollView(preLy));
                        }
                    }, SHOOT_TIME);
                }
                break;
            case R.id.btn_print://打印
                setPrint();
                break;
            case R.id.print_mode_imgtext://图像
                // Switches to the already processed image bitmap without a new capture, and
                // persists the mode for the next visit.
                mPrintType = Contants.PRINT_MODE_IMG_TEXT;
                printModeImgtext.setSelected(true);
                printModeGray.setSelected(false);
                printModeRuihua.setSelected(false);
                printModeImgtext.setTextColor(Color.parseColor("#ffffff"));
                printModeGray.setTextColor(Color.parseColor("#606060"));
                printModeRuihua.setTextColor(Color.parseColor("#606060"));
                iv.setImageBitmap(PrintImgUtils.ShowNormal(PrePrintTranslatelActivity.this, ImgPrintBitmap, iv));
                mAcache.put(Contants.PRINT_MODE, mPrintType);
                setPrintText();
                break;
            case R.id.print_mode_ruihua://文字
                // Same as image mode, but with RuihuaPrintBitmap.
                mPrintType = Contants.PRINT_MODE_ENHANCE_TEXT;
                printModeRuihua.setSelected(true);
                printModeGray.setSelected(false);
                printModeImgtext.setSelected(false);
                printModeRuihua.setTextColor(Color.parseColor("#ffffff"));
                printModeGray.setTextColor(Color.parseColor("#606060"));
                printModeImgtext.setTextColor(Color.parseColor("#606060"));
                iv.setImageBitmap(PrintImgUtils.ShowNormal(PrePrintTranslatelActivity.this, RuihuaPrintBitmap, iv));
                mAcache.put(Contants.PRINT_MODE, mPrintType);
                setPrintText();
                break;
            case R.id.print_nd1:
                // Each density button stores its choice and passes it to PrintUtil at once, so the
                // next print uses it.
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
                setPrintText();
                PrintUtil.setNormalPrintDensti(mPrintPotency);
                break;
            case R.id.print_nd3:
                mPrintPotency = Contants.PRINT_POTENCE_HIGH;
                printNd3.setSelected(true);
                printNd2.setSelected(false);
                printNd1.setSelected(false);
                printNd3.setTextColor(Color.parseColor("#ffffff"));
                printNd2.setTextColor(Color.parseColor("#606060"));
                printNd1.setTextColor(Color.parseColor("#606060"));
                mAcache.put(Contants.PRINT_POTENCE, mPrintPotency);
                setPrintText();
                PrintUtil.setNormalPrintDensti(mPrintPotency);
                break;
            case R.id.set_ly://展开或收起设置
            case R.id.set_view2:
                onClickExpand();
                break;
            case R.id.ly_guide_print:
                // Hides the guide overlay and records under GUIDE_PRINT that it was dismissed.
                lyGuidePrint.setVisibility(View.GONE);
                SPUtil.put(this, Contants.GUIDE_PRINT, true);
                break;
            case R.id.iv_include_back:
                finish();
                break;
        }
    }

    /**
     * Prints only while MyApplication.isConnected is true; otherwise it shows the dialog from
     * DialogUtils.
     */
    private void setPrint() {
        if (MyApplication.isConnected) {
            // An empty count is set to 1 and the tap ends there, so a second tap is needed to
            // print.
            if (TextUtils.isEmpty(printNum.getText().toString())) {
                printNum.setText("1");
                printNum.setSelection(1);
                return;
            }
            print_num = Integer.valueOf(printNum.getText().toString());
            if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {//图像
                mPrintImg = ImgPrintBitmap;
            } else {
                mPrintImg = RuihuaPrintBitmap;
            }
            // is_start allows only one progress loop at a time, but the print thread below starts
            // on every tap.
            if (!is_start){
                is_start = true;
                mHandler.sendEmptyMessage(0);
            }
            // Printing runs off the main thread with the chosen bitmap, the copy count and the
            // density.
            new Thread(() -> new PrintUtil(this).startPrintImg(mPrintImg, print_num, false, 0, mPrintPotency)).start();
        } else {
            DialogUtils.initDialog(this);
        }
    }

    /**
     * Toggles the settings panel on is_expand and its icon, then refreshes the summary line.
     */
    public void onClickExpand() {
        if (is_expand) {
            is_expand = false;
            setView.setVisibility(View.GONE);
            setView2.setVisibility(View.GONE);
            ivExpand.setImageResource(R.drawable.ic_print_setup);
        } else {
            is_expand = true;
            setView2.setVisibility(View.VISIBLE);
            setView.setVisibility(View.VISIBLE);
            ivExpand.setImageResource(R.drawable.ic_print_setdown);
        }
        setPrintText();
    }

    /**
     * Rebuilds tvAttribute (density label plus copy count) and tvType from the current fields.
     * Values that match no branch leave the previous text in place.
     */
    private void setPrintText() {
        if (mPrintPotency == Contants.PRINT_POTENCE_LOW) {
            tvAttribute.setText(getString(R.string.printpre_n1)+"、"+printNum.getText().toString()+getString(R.string.printpre_fs));
        } else if (mPrintPotency == Contants.PRINT_POTENCE_MIDDLE) {
            tvAttribute.setText(getString(R.string.printpre_n2)+"、"+printNum.getText().toString()+getString(R.string.printpre_fs));
        } else if (mPrintPotency == Contants.PRINT_POTENCE_HIGH) {
            tvAttribute.setText(getString(R.string.printpre_n3)+"、"+printNum.getText().toString()+getString(R.string.printpre_fs));
        }
        if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {//图像
            tvType.setText(getString(R.string.printpre_img));
        } else if (mPrintType == Contants.PRINT_MODE_GREY) {
            tvType.setText(getString(R.string.printpre_hj));
        } else if (mPrintType == Contants.PRINT_MODE_ENHANCE_TEXT) {
            tvType.setText(getString(R.string.printpre_txt));
        }
    }
}
