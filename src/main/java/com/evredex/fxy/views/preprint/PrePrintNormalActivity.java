/*
 * Previews an image file passed in by intent and prints it: the user picks one of three processing
 * modes, a density level and a copy count, and the bitmap is sent to the printer on a background
 * thread. onCreate reads the GPU texture limit, then initView reads the intent extras and initData
 * restores the saved mode and density. Once the ImageView has been laid out, the file is decoded
 * and showBitmap builds the processed variants in an AsyncTask. setPrint picks the variant for
 * mPrintType, starts a Handler-driven progress bar paced by the image length, launches PrintUtil
 * and prepends the module's draft to its saved list.
 */
package com.evredex.fxy.views.preprint;

import NorneZo.HPRTPrinterHelper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.opengl.GLES10;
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
import android.view.ViewTreeObserver;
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
import com.evredex.fxy.tools.DisplayUtil;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.ACache;
import com.evredex.fxy.utils.BitmapFlex;
import com.evredex.fxy.utils.DialogUtils;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.utils.PrintImgUtils;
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
 * Three bitmap fields are shared across callbacks: showBitmap writes them, while the mode clicks,
 * setPrint and onDestroy read them. All of these run on the main thread except the conversion in
 * doInBackground and the print thread.
 */
public class PrePrintNormalActivity extends BaseActivity {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.btn_num_reduce)
    ImageView btnNumReduce;
    @BindView(R.id.print_num)
    EditText printNum;
    @BindView(R.id.btn_num_add)
    ImageView btnNumAdd;
    @BindView(R.id.pager_type)
    TextView pagerType;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.btn_print)
    TextView btnPrint;
    @BindView(R.id.length)
    TextView length;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.parent_ly)
    LinearLayout parentLy;
    @BindView(R.id.line_ly)
    LinearLayout lineLy;
    @BindView(R.id.ly2)
    RelativeLayout ly2;
    @BindView(R.id.set_ly)
    LinearLayout setLy;
    @BindView(R.id.set_view)
    LinearLayout setView;
    @BindView(R.id.print_mode_normal)
    TextView printModeNormal;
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
    @BindView(R.id.layout_printmode)
    LinearLayout layoutPrintmode;
    @BindView(R.id.layout_nongdu)
    LinearLayout layoutNongdu;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.normal_view)
    RelativeLayout normalView;
    @BindView(R.id.tv_attribute)
    TextView tvAttribute;
    @BindView(R.id.set_view2)
    View setView2;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ly_guide_print)
    ImageView lyGuidePrint;
    @BindView(R.id.rotate)
    ImageView rotate;
    @BindView(R.id.ly5)
    LinearLayout ly5;
    /**
     * The image-text variant. showBitmap first sets it to the raw bitmap, so it still holds an
     * image if the background conversion fails.
     */
    private Bitmap ImgPrintBitmap;
    /**
     * The variant shown and printed in PRINT_MODE_ENHANCE_TEXT. It stays null, or keeps the
     * previous image's value, if the conversion in showBitmap throws.
     */
    private Bitmap RuihuaPrintBitmap;
    private Bitmap mNormalImg;//图片原本的bitmap，不进行图片处理的
    private ZtListBO mDetail;
    private String sid;
    /**
     * The copy count parsed from the printNum field at the moment of printing, and read by the
     * print thread.
     */
    private int print_num;
    private ACache mAcache;
    private boolean lable_print;
    private StickerDraft stickerDrafts;
    private Bill billDrafts;
    private LabelDraft lableDrafts;
    private TextBo textDrafts;
    private BillCourseBO courseDrafts;
    private VisiteBO visiteDrafts;
    private ReturnCardBO returncardDrafts;
    private String subject_json;
    private String add_printlength;
    /**
     * The printed length as text, derived from the shown bitmap's height in pixels converted to
     * dip and then to centimetres. It is parsed back as a float to pace the progress bar.
     */
    private String mPrintLength;
    private String mModule;
    /**
     * The bitmap handed to the print thread and to the draft savers; onDestroy skips recycling
     * whichever variant this points at.
     */
    private Bitmap mPrintImg;
    /**
     * One of the PRINT_MODE constants. It picks which bitmap is previewed and printed, and is
     * saved to ACache whenever the user changes it.
     */
    private int mPrintType;
    /**
     * One of the PRINT_POTENCE constants. It is passed to PrintUtil both on each density click and
     * with every print job.
     */
    private int mPrintPotency;
    /**
     * True while the settings panel (setView and setView2) is expanded.
     */
    private boolean is_expand;
    /**
     * The progress step counter, from 0 up to 200. It is reset to 0 when the loop finishes or the
     * printer disconnects.
     */
    private int mProgressNum = 0;
    private String is_black;
    /**
     * Guards against starting a second progress loop while one is running; it is cleared when the
     * loop ends or the connection drops.
     */
    private boolean is_start;
    /**
     * The delay in milliseconds between progress steps, equal to the print length in cm times 6.
     * For example, 10 cm gives 60 ms per step, so 200 steps take about 12 seconds.
     */
    private int mPrintSpace;
    private StsBO mSts;
    private OSS oss;
    /**
     * 初始化Handler，用来刷新进度条
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        // Each message advances the fake progress bar by one step and schedules the next one after
        // mPrintSpace ms, so one sendEmptyMessage(0) from setPrint keeps the loop going by itself.
        // Returning false lets the Handler's own handleMessage run too.
        @Override
        public boolean handleMessage(Message msg) {
            // The connection flag is checked on every step, so losing the printer part way through
            // resets the bar and re-enables the print button on the next tick.
            if (MyApplication.isConnected) {
                // Below 200 the print button stays disabled and grey and the bar shows the current
                // step.
                if (mProgressNum < 200) {
                    sbProgress.setVisibility(View.VISIBLE);
                    btnPrint.setClickable(false);
                    btnPrint.setBackgroundResource(R.drawable.bg_gray);
                    btnPrint.setTextColor(Color.parseColor("#999999"));
                    sbProgress.setProgress(mProgressNum);
                    // Incrementing inside the delayed Runnable, rather than here, means the
                    // displayed value always lags one step behind the counter.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mProgressNum++;
                            mHandler.sendEmptyMessage(msg.what);
                        }
                    }, mPrintSpace);
                } else if (mProgressNum >= 200) {
                    // At 200 steps the loop stops, pending messages are dropped, a success toast
                    // is shown and the button is restored to its enabled theme style.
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
                // Disconnected: same reset as on completion, but without the success toast.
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
    /**
     * The image as decoded from the file, never rotated. The rotate button always rotates from
     * this, so toggling never stacks rotations.
     */
    private Bitmap rotateImg;
    /**
     * After onCreate, maxSize[0] holds GL_MAX_TEXTURE_SIZE as reported by the GPU.
     */
    int[] maxSize = new int[1];
    /**
     * The file path from the "path" extra, read once the ImageView has been laid out.
     */
    String path;
    /**
     * 0 or 90. It records whether the preview currently shows rotateImg turned by 90 degrees, and
     * the rotate button toggles between the two.
     */
    int mRotate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preprint_normal);
        ButterKnife.bind(this);
        // Lollipop and above query the texture limit through a temporary EGL context; older
        // versions call GLES10 directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getGLESTextureLimitEqualAboveLollipop();
        } else {
            getGLESTextureLimitBelowLollipop();
        }
        mAcache = ACache.get(this);

        // initView must run before initData, because initData reads lable_print, which initView
        // sets from the intent.
        initView();
        initData();
        Log.e("PrePrintNormalActivity", "onCreate");
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping all callbacks stops the progress loop, so no delayed Runnable touches views
        // after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        // A bitmap still being printed (mPrintImg) is left to the print thread.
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
        // Only the draft extra that matches mModule is used later, by the save method that
        // setPrint picks; the others may be null.
        mDetail = (ZtListBO) getIntent().getSerializableExtra("info");
        sid = getIntent().getStringExtra("sid");
        subject_json = getIntent().getStringExtra("subject_json");
        lable_print = getIntent().getBooleanExtra("lable", false);
        stickerDrafts = (StickerDraft) getIntent().getSerializableExtra("sticker_drafts");
        lableDrafts = (LabelDraft) getIntent().getSerializableExtra("lable_drafts");
        billDrafts = (Bill) getIntent().getSerializableExtra("bill_drafts");
        textDrafts = (TextBo) getIntent().getSerializableExtra("text_drafts");
        courseDrafts = (BillCourseBO) getIntent().getSerializableExtra("course_drafts");
        visiteDrafts = (VisiteBO) getIntent().getSerializableExtra("visite_drafts");
        returncardDrafts = (ReturnCardBO) getIntent().getSerializableExtra("returncard_drafts");
        mModule = getIntent().getStringExtra("module");
        // The course, visite and returncard modules get a rotate button, and their landscape
        // images are turned upright when first shown.
        if (Contants.MODULE_COURSE.equals(mModule) || Contants.MODULE_VISITE.equals(mModule) ||
                Contants.MODULE_RETURNCARD.equals(mModule)
        ) {
            rotate.setVisibility(View.VISIBLE);
        }
        is_black = getIntent().getStringExtra("is_black");
        // Moves the cursor to the end of the preset count text.
        printNum.setSelection(printNum.length());
        printNum.clearFocus();
        // Decoding waits until the ImageView has been laid out, because the preview helpers are
        // given iv itself.
        iv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener unregisters itself first, so later layout passes never decode the
                // file again.
                iv.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                try {
                    path = getIntent().getStringExtra("path");
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    rotateImg = bitmap;
                    if (Contants.MODULE_COURSE.equals(mModule) || Contants.MODULE_VISITE.equals(mModule) ||
                            Contants.MODULE_RETURNCARD.equals(mModule)
                            ) {
                        // A landscape image in these modules is rotated 90 degrees. For example,
                        // 800x400 becomes 400x800, and mRotate records the turn so the rotate
                        // button can undo it.
                        if (bitmap.getWidth() > bitmap.getHeight()) {
                            mRotate = 90;
                            Matrix matrix = new Matrix();
                            matrix.postRotate(90);
                            // Rotates into a new bitmap; rotateImg keeps the unrotated original.
                            Bitmap bitmap1 = Bitmap.createBitmap(rotateImg, 0, 0, rotateImg.getWidth(),
                                    rotateImg.getHeight(), matrix, true);
                            showBitmap(bitmap1);
                        } else
                            showBitmap(bitmap);
                    } else
                        showBitmap(bitmap);
                } catch (OutOfMemoryError o) {
                    o.printStackTrace();
                    Log.e("OutOfMemoryError", o.getMessage().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Exception", String.valueOf(e.getMessage()));
                }
            }
        });
        // Consuming every touch keeps the user from dragging the seek bar, which only reports
        // print progress.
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

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is ignored here; setPrint and the stepper buttons turn an empty
                // field into "1".
                if (!TextUtils.isEmpty(printNum.getText().toString())) {
                    // Any count of 1 or more shows the active minus icon. The minus button itself
                    // switches back to the inactive icon when the count reaches 1.
                    if (Integer.valueOf(printNum.getText().toString()) >= 1)
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    // 99 is the cap the add button enforces, so at 99 or more the plus icon is
                    // shown as inactive.
                    if (Integer.valueOf(printNum.getText().toString()) >= 99)
                        btnNumAdd.setImageResource(R.drawable.ic_picprint_un_add);
                    else
                        btnNumAdd.setImageResource(R.drawable.ic_picprint_add);
                    // Every count edit refreshes the paper-width label, including edits made by
                    // the stepper buttons through setText.
                    setPrintLength();
                }
            }
        });

    }

    /**
     * Writes only the paper-width label, chosen by the connected device type's name prefix and,
     * for L3, L3H, L4 and L4H, by Contants.PAGER_SIZE. Unknown or null device types leave the
     * label unchanged.
     */
    private void setPrintLength() {
        // The longer prefixes are tested before the shorter ones they contain. "F2_Pro" and
        // "FlashToy-F2" come before "F2" and "FlashToy", and "L3H" and "L4H" come before "L3" and
        // "L4"; swapping them would give the H and Pro models the narrower widths.
        if (MyApplication.device_type != null && (MyApplication.device_type.startsWith("F2_Pro") || MyApplication.device_type.startsWith("FlashToy-F2"))) {
            pagerType.setText(getString(R.string.device_width) + " | 576px");
        } else if (MyApplication.device_type != null && (MyApplication.device_type.startsWith("L50") || MyApplication.device_type.startsWith("A50") || MyApplication.device_type.startsWith("F2")
                || MyApplication.device_type.startsWith("FlashToy") || MyApplication.device_type.startsWith("I-P-01"))) {
            pagerType.setText(getString(R.string.device_width) + " | 384px");
        } else if (MyApplication.device_type != null && MyApplication.device_type.startsWith("L3H")) {
            // For L3H, PAGER_SIZE "1" selects 576px and any other value, including empty, selects
            // 864px.
            if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("1"))
                pagerType.setText(getString(R.string.device_width) + " | 576px");
            else
                pagerType.setText(getString(R.string.device_width) + " | 864px");
        } else if (MyApplication.device_type != null && MyApplication.device_type.startsWith("L3")) {
            // For other L3 devices, "1" selects 384px and anything else selects 576px.
            if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("1"))
                pagerType.setText(getString(R.string.device_width) + " | 384px");
            else
                pagerType.setText(getString(R.string.device_width) + " | 576px");
        } else if (MyApplication.device_type != null && MyApplication.device_type.startsWith("L4H")) {
            // L4H has three sizes: "1" gives 576px, "2" gives 864px and anything else gives
            // 1248px. The L4 branch below uses the same scheme with 384, 576 and 832.
            if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("1"))
                pagerType.setText(getString(R.string.device_width) + " | 576px");
            else if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("2"))
                pagerType.setText(getString(R.string.device_width) + " | 864px");
            else
                pagerType.setText(getString(R.string.device_width) + " | 1248px");
        } else if (MyApplication.device_type != null && MyApplication.device_type.startsWith("L4")) {
            if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("1"))
                pagerType.setText(getString(R.string.device_width) + " | 384px");
            else if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("2"))
                pagerType.setText(getString(R.string.device_width) + " | 576px");
            else
                pagerType.setText(getString(R.string.device_width) + " | 832px");
        }
    }

    private void initData() {
        // Label printing on an A80 sets paper type 1 on the A80 port before anything is printed.
        if (lable_print && MyApplication.device_type.startsWith("A80")) {
            LihuPrintUtil.printerPortA80.setPaperType(1);
        }
        // Restores the last mode saved by onViewClicked. A cached value that matches none of the
        // three constants is kept in mPrintType but selects no button.
        if (mAcache.getAsObject(Contants.PRINT_MODE) != null) {
            mPrintType = (int) mAcache.getAsObject(Contants.PRINT_MODE);
            if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
                printModeImgtext.setSelected(true);
                printModeImgtext.setTextColor(Color.parseColor("#ffffff"));
                tvType.setText(getString(R.string.printpre_img));
            } else if (mPrintType == Contants.PRINT_MODE_GREY) {
                printModeNormal.setSelected(true);
                printModeNormal.setTextColor(Color.parseColor("#ffffff"));
                tvType.setText(getString(R.string.printpre_hj));
            } else if (mPrintType == Contants.PRINT_MODE_ENHANCE_TEXT) {
                printModeRuihua.setSelected(true);
                printModeRuihua.setTextColor(Color.parseColor("#ffffff"));
                tvType.setText(getString(R.string.printpre_txt));
            }
        } else {
            // With nothing cached, image-text mode is the default.
            mPrintType = Contants.PRINT_MODE_IMG_TEXT;
            printModeImgtext.setSelected(true);
            printModeImgtext.setTextColor(Color.parseColor("#ffffff"));
            tvType.setText(getString(R.string.printpre_img));
        }
        // Density is restored the same way, defaulting to PRINT_POTENCE_MIDDLE. The attribute
        // label combines the density name with the current copy count.
        if (mAcache.getAsObject(Contants.PRINT_POTENCE) != null) {
            mPrintPotency = (int) mAcache.getAsObject(Contants.PRINT_POTENCE);
            if (mPrintPotency == Contants.PRINT_POTENCE_LOW) {
                printNd1.setSelected(true);
                printNd1.setTextColor(Color.parseColor("#ffffff"));
                tvAttribute.setText(getString(R.string.printpre_n1) + "、" + printNum.getText().toString() + getString(R.string.printpre_fs));
            } else if (mPrintPotency == Contants.PRINT_POTENCE_MIDDLE) {
                printNd2.setSelected(true);
                printNd2.setTextColor(Color.parseColor("#ffffff"));
                tvAttribute.setText(getString(R.string.printpre_n2) + "、" + printNum.getText().toString() + getString(R.string.printpre_fs));
            } else if (mPrintPotency == Contants.PRINT_POTENCE_HIGH) {
                printNd3.setSelected(true);
                printNd3.setTextColor(Color.parseColor("#ffffff"));
                tvAttribute.setText(getString(R.string.printpre_n3) + "、" + printNum.getText().toString() + getString(R.string.printpre_fs));
            }
        } else {
            mPrintPotency = Contants.PRINT_POTENCE_MIDDLE;
            printNd2.setSelected(true);
            printNd2.setTextColor(Color.parseColor("#ffffff"));
            tvAttribute.setText(getString(R.string.printpre_n2) + "、" + printNum.getText().toString() + getString(R.string.printpre_fs));
        }

        // Queries the printer status half a second after setup, on the main thread's Handler.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                LihuPrintUtil.printerStatus();
            }
        }, 500);


    }

    /**
     * Runs the conversions off the main thread and then shows the variant matching mPrintType. It
     * is called on first layout and on every rotate click, each time rebuilding both variants from
     * the given bitmap.
     */
    private void showBitmap(Bitmap bitmap) {
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                // Assigning the raw bitmap before conversion means image-text mode and grey mode
                // both still have an image if doInBackground fails.
                showLoading("");
                ImgPrintBitmap = bitmap;
                mNormalImg = bitmap;
            }

            @Override
            protected String doInBackground(String... paths) {
                try {
                    // The two printable variants are built in turn. Both catch blocks swallow the
                    // failure, leaving any field not yet assigned as it was.
                    ImgPrintBitmap = HPRTPrinterHelper.getBWjitterBitmap(BitmapFlex.compressPic(bitmap), 1);
                    RuihuaPrintBitmap = BitmapFlex.compressPic(PrintImgUtils.ShowRuihua(PrePrintNormalActivity.this, bitmap, iv));
                }catch (OutOfMemoryError oom){
                } catch (Exception e) {
                    //转换异常
                    Log.e("e", String.valueOf(e.getMessage()));
                }

                return "";
            }

            @Override
            protected void onPostExecute(String result) {
                dismissLoading();
                Bitmap showBitmap;
                // Grey mode, and any unknown mode, previews the unprocessed bitmap.
                if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
                    showBitmap = ImgPrintBitmap;
                } else if (mPrintType == Contants.PRINT_MODE_ENHANCE_TEXT) {
                    showBitmap = RuihuaPrintBitmap;
                } else {
                    showBitmap = mNormalImg;
                }
                // isDestroyed exists only from API 17, so older versions skip this guard.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                }
                try {
                    // The height in pixels is converted to dip and then to centimetres, so the
                    // length matches the variant being shown.
                    mPrintLength = DisplayUtil.pxtocm(PrePrintNormalActivity.this, DisplayUtil.px2dip(PrePrintNormalActivity.this, showBitmap.getHeight()));
                    add_printlength = mPrintLength;
                    // Float.valueOf throws if mPrintLength is not numeric; the catch below then
                    // shows the file_notice6 toast and the preview is not updated.
                    mPrintSpace = (int) (Float.valueOf(mPrintLength) * 6);
                    setPrintLength();
                    // The preview goes through PrintImgUtils.ShowNormal, while the fields keep the
                    // unscaled variants for printing.
                    iv.setImageBitmap(PrintImgUtils.ShowNormal(PrePrintNormalActivity.this, showBitmap, iv));
                } catch (OutOfMemoryError o) {
                    o.printStackTrace();
                    Log.e("OutOfMemoryError", o.getMessage().toString());
                    toast(getString(R.string.file_notice6));
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Exception", String.valueOf(e.getMessage()));
                    toast(getString(R.string.file_notice6));
                }
            }
        }.execute();
    }

    @OnClick({R.id.btn_num_reduce, R.id.btn_num_add, R.id.print_mode_normal, R.id.print_mode_imgtext,
            R.id.print_mode_ruihua, R.id.print_nd1, R.id.print_nd2, R.id.print_nd3, R.id.btn_print,
            R.id.set_ly, R.id.iv_include_back, R.id.set_view2, R.id.rotate, R.id.ly_guide_print})
    public void onViewClicked(View view) {

        // Each branch updates the selection or count and then setPrintText, so the summary labels
        // always match the current settings.
        switch (view.getId()) {
            case R.id.btn_num_reduce:
                // An empty field or "0" is reset to 1 with the inactive minus icon, and nothing is
                // subtracted.
                if (TextUtils.isEmpty(printNum.getText().toString()) || printNum.getText().toString().equals("0")) {
                    printNum.setText("1");
                    printNum.setSelection(1);
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                    return;
                } else {
                    // At 1 the minus button does nothing, so the count never goes below 1.
                    if (Integer.valueOf(printNum.getText().toString()) == 1) {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                        return;
                    } else {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    }
                    // Decrements, for example 5 to 4. The icon goes inactive only once the result
                    // reaches 1.
                    printNum.setText((Integer.valueOf(printNum.getText().toString()) - 1) + "");
                    printNum.setSelection(printNum.length());
                    if (Integer.valueOf(printNum.getText().toString()) == 1)
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                    setPrintText();
                    break;
                }
            case R.id.btn_num_add:
                // An empty field becomes 1 instead of being incremented.
                if (TextUtils.isEmpty(printNum.getText().toString())) {
                    printNum.setText("1");
                    printNum.setSelection(1);
                    return;
                } else if (Integer.valueOf(printNum.getText().toString()) == 99) {
                    printNum.setText("99");
                    printNum.setSelection(printNum.length());
                    return;
                } else if (Integer.valueOf(printNum.getText().toString()) >= 1)
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);

                // Increments, for example 5 to 6. The 99 cap is enforced only by the exact-match
                // check above.
                printNum.setText((Integer.valueOf(printNum.getText().toString()) + 1) + "");
                printNum.setSelection(printNum.length());
                setPrintText();
                break;
            case R.id.print_mode_imgtext:
                mPrintType = Contants.PRINT_MODE_IMG_TEXT;
                printModeImgtext.setSelected(true);
                printModeNormal.setSelected(false);
                printModeRuihua.setSelected(false);
                printModeImgtext.setTextColor(Color.parseColor("#ffffff"));
                printModeNormal.setTextColor(Color.parseColor("#606060"));
                printModeRuihua.setTextColor(Color.parseColor("#606060"));
                // Each mode click swaps the preview to an already built variant without re-running
                // the conversion.
                iv.setImageBitmap(PrintImgUtils.ShowNormal(PrePrintNormalActivity.this, ImgPrintBitmap, iv));
                // The mode is saved to ACache so that initData selects it the next time this
                // screen opens.
                mAcache.put(Contants.PRINT_MODE, Integer.valueOf(mPrintType));
                setPrintText();
                break;
            case R.id.print_mode_normal:
                mPrintType = Contants.PRINT_MODE_GREY;
                printModeRuihua.setSelected(false);
                printModeNormal.setSelected(true);
                printModeImgtext.setSelected(false);
                printModeRuihua.setTextColor(Color.parseColor("#606060"));
                printModeNormal.setTextColor(Color.parseColor("#ffffff"));
                printModeImgtext.setTextColor(Color.parseColor("#606060"));
                iv.setImageBitmap(PrintImgUtils.ShowNormal(PrePrintNormalActivity.this, mNormalImg, iv));
                mAcache.put(Contants.PRINT_MODE, Integer.valueOf(mPrintType));
                setPrintText();
                break;
            case R.id.print_mode_ruihua:
                mPrintType = Contants.PRINT_MODE_ENHANCE_TEXT;
                printModeRuihua.setSelected(true);
                printModeNormal.setSelected(false);
                printModeImgtext.setSelected(false);
                printModeRuihua.setTextColor(Color.parseColor("#ffffff"));
                printModeNormal.setTextColor(Color.parseColor("#606060"));
                printModeImgtext.setTextColor(Color.parseColor("#606060"));
                iv.setImageBitmap(PrintImgUtils.ShowNormal(PrePrintNormalActivity.this, RuihuaPrintBitmap, iv));
                mAcache.put(Contants.PRINT_MODE, Integer.valueOf(mPrintType));
                setPrintText();
                break;
            case R.id.print_nd1:
                mPrintPotency = Contants.PRINT_POTENCE_LOW;
                printNd1.setSelected(true);
                printNd2.setSelected(false);
                printNd3.setSelected(false);
                printNd1.setTextColor(Color.parseColor("#ffffff"));
                printNd2.setTextColor(Color.parseColor("#606060"));
                printNd3.setTextColor(Color.parseColor("#606060"));
                mAcache.put(Contants.PRINT_POTENCE, Integer.valueOf(mPrintPotency));
                // Besides being saved, the density is pushed to PrintUtil straight away.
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
                mAcache.put(Contants.PRINT_POTENCE, Integer.valueOf(mPrintPotency));
                PrintUtil.setNormalPrintDensti(mPrintPotency);
                setPrintText();
                break;
            case R.id.print_nd3:
                mPrintPotency = Contants.PRINT_POTENCE_HIGH;
                printNd3.setSelected(true);
                printNd2.setSelected(false);
                printNd1.setSelected(false);
                printNd3.setTextColor(Color.parseColor("#ffffff"));
                printNd2.setTextColor(Color.parseColor("#606060"));
                printNd1.setTextColor(Color.parseColor("#606060"));
                mAcache.put(Contants.PRINT_POTENCE, Integer.valueOf(mPrintPotency));
                PrintUtil.setNormalPrintDensti(mPrintPotency);
                setPrintText();
                break;
            case R.id.btn_print:
                // Collapses an open settings panel before printing.
                if (is_expand){
                    onClickExpand();
                }
                setPrint();
                break;
            case R.id.set_ly:
            case R.id.set_view2:
                onClickExpand();
                break;
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.ly_guide_print:
                lyGuidePrint.setVisibility(View.GONE);
                SPUtil.put(this, Contants.GUIDE_PRINT, true);
                break;
            case R.id.rotate:
                // Toggles between the original and a 90-degree rotation of rotateImg. Either way
                // showBitmap rebuilds both print variants, so the printed image matches the
                // preview.
                if (mRotate == 90) {
                    mRotate = 0;
                    showBitmap(rotateImg);
                } else {
                    mRotate = 90;
                    Matrix matrix1 = new Matrix();
                    matrix1.postRotate(90);
                    Bitmap bitmap1 = Bitmap.createBitmap(rotateImg, 0, 0, rotateImg.getWidth(), rotateImg.getHeight(), matrix1, true);
                    showBitmap(bitmap1);
                }
                break;
        }
    }

    private void setPrint() {
        // Without a connection a dialog is shown and nothing is printed or saved.
        if (MyApplication.isConnected) {
            // An empty count is set to 1 and this tap prints nothing; the user must tap again.
            if (TextUtils.isEmpty(printNum.getText().toString())) {
                printNum.setText("1");
                printNum.setSelection(1);
                return;
            }

            // The value is read once here; the print thread uses this field rather than the text
            // box.
            print_num = Integer.valueOf(printNum.getText().toString());
            // The variants were built ahead of time in showBitmap. Only grey mode runs compressPic
            // at print time, on the main thread.
            if (mPrintType == Contants.PRINT_MODE_IMG_TEXT)
                mPrintImg = ImgPrintBitmap;
            else if (mPrintType == Contants.PRINT_MODE_ENHANCE_TEXT)
                mPrintImg = RuihuaPrintBitmap;
            else
                mPrintImg = BitmapFlex.compressPic(mNormalImg);
            // A second tap while the bar is running starts another print job but not a second
            // progress loop.
            if (!is_start) {
                is_start = true;
                mHandler.sendEmptyMessage(0);
            }
            // PrintUtil runs on a plain thread. The progress bar is paced by mPrintSpace, not by
            // this thread finishing.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new PrintUtil(PrePrintNormalActivity.this).startPrintImg(mPrintImg, print_num, lable_print, 0, mPrintPotency);
                }
            }).start();


            // The draft is saved right after the print thread starts, without waiting for the
            // print to finish, and one entry is saved per tap.
            if (!TextUtils.isEmpty(mModule)) {
                if (mModule.equals(Contants.MODULE_STICKER)) {
                    saveStickerLog(mPrintImg);
                } else if (mModule.equals(Contants.MODULE_BILL)) {
                    saveBillLog(mPrintImg);
                } else if (mModule.equals(Contants.MODULE_COURSE)) {
                    saveCourse(mPrintImg);
                } else if (mModule.equals(Contants.MODULE_VISITE)) {
                    saveVisite(mPrintImg);
                } else if (mModule.equals(Contants.MODULE_RETURNCARD)) {
                    saveReturncard(mPrintImg);
                } else if (mModule.equals(Contants.MODULE_LABLE)) {
                    saveLableLog(mPrintImg);
                } else if (mModule.equals(Contants.MODULE_TEXT)) {
                    saveTextLog(mPrintImg);
                } else if (mModule.equals(Contants.MODULE_COURSE)) {
                    saveCourse(mPrintImg);
                }
            }
        } else {
            // Shown when MyApplication.isConnected is false.
            DialogUtils.initDialog(PrePrintNormalActivity.this);
        }

    }

    /**
     * Each call flips the panel between shown and hidden, with the matching arrow icon, then
     * refreshes the summary labels.
     */
    public void onClickExpand() {
        if (is_expand) {
            is_expand = false;
            //收起来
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
     * Rebuilds the two summary labels from mPrintPotency, the current count text and mPrintType.
     * Values that match no constant leave the old text in place.
     */
    private void setPrintText() {
        if (mPrintPotency == Contants.PRINT_POTENCE_LOW) {
            tvAttribute.setText(getString(R.string.printpre_n1) + "、" + printNum.getText().toString() + getString(R.string.printpre_fs));
        } else if (mPrintPotency == Contants.PRINT_POTENCE_MIDDLE) {
            tvAttribute.setText(getString(R.string.printpre_n2) + "、" + printNum.getText().toString() + getString(R.string.printpre_fs));
        } else if (mPrintPotency == Contants.PRINT_POTENCE_HIGH) {
            tvAttribute.setText(getString(R.string.printpre_n3) + "、" + printNum.getText().toString() + getString(R.string.printpre_fs));
        }
        if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
            tvType.setText(getString(R.string.printpre_img));
        } else if (mPrintType == Contants.PRINT_MODE_GREY) {
            tvType.setText(getString(R.string.printpre_hj));
        } else if (mPrintType == Contants.PRINT_MODE_ENHANCE_TEXT) {
            tvType.setText(getString(R.string.printpre_txt));
        }
    }

    /**
     * Reads the saved sticker list, prepends this draft so the newest comes first, writes the
     * printed bitmap to a file named from the draft's time, and then saves the list again.
     */
    private void saveStickerLog(Bitmap bitmap) {
        @SuppressWarnings("unchecked")
        List<StickerDraft> stickerList =
                (List<StickerDraft>) SPUtil.readObject(Contants.PRINT_STICKER_DRAFTS);
        // A missing list (readObject returning null) starts a new one, so the first print creates
        // it.
        if (stickerList == null) {
            stickerList = new ArrayList<>();
        }
        stickerList.add(0, stickerDrafts);
        StickerUtils.saveImageToGallery(FileUtil.getStickerDraftFile(stickerDrafts.getTime()), bitmap);
        SPUtil.saveObject(Contants.PRINT_STICKER_DRAFTS, stickerList);
    }

    /**
     * Works the same way as saveStickerLog, for label drafts under PRINT_LABEL_DRAFTS, and also
     * uses getStickerDraftFile for the image.
     */
    private void saveLableLog(Bitmap bitmap) {
        @SuppressWarnings("unchecked")
        List<LabelDraft> labelList =
                (List<LabelDraft>) SPUtil.readObject(Contants.PRINT_LABEL_DRAFTS);
        if (labelList == null) {
            labelList = new ArrayList<>();
        }
        labelList.add(0, lableDrafts);
        StickerUtils.saveImageToGallery(FileUtil.getStickerDraftFile(lableDrafts.getTime()), bitmap);
        SPUtil.saveObject(Contants.PRINT_LABEL_DRAFTS, labelList);
    }

    /**
     * Works the same way for bills. The bill's time is converted with Long.valueOf before it names
     * the image file.
     */
    private void saveBillLog(Bitmap bitmap) {
        @SuppressWarnings("unchecked")
        List<Bill> billList =
                (List<Bill>) SPUtil.readObject(Contants.PRINT_BILL_DRAFTS);
        if (billList == null) {
            billList = new ArrayList<>();
        }
        billList.add(0, billDrafts);
        StickerUtils.saveImageToGallery(FileUtil.getStickerDraftFile(Long.valueOf(billDrafts.getTime())), bitmap);
        SPUtil.saveObject(Contants.PRINT_BILL_DRAFTS, billList);
    }

    /**
     * Works the same way for text drafts, again converting the time with Long.valueOf for the file
     * name.
     */
    private void saveTextLog(Bitmap bitmap) {
        @SuppressWarnings("unchecked")
        List<TextBo> textList =
                (List<TextBo>) SPUtil.readObject(Contants.PRINT_TEXT_DRAFTS);
        if (textList == null) {
            textList = new ArrayList<>();
        }
        textList.add(0, textDrafts);
        StickerUtils.saveImageToGallery(FileUtil.getStickerDraftFile(Long.valueOf(textDrafts.getTime())), bitmap);
        SPUtil.saveObject(Contants.PRINT_TEXT_DRAFTS, textList);
    }

    /**
     * Prepends the course draft and writes the list back; this path writes no image file.
     */
    private void saveCourse(Bitmap bitmap) {
        @SuppressWarnings("unchecked")
        List<BillCourseBO> courseList =
                (List<BillCourseBO>) SPUtil.readObject(Contants.PRINT_COURSE_DRAFTS);
        if (courseList == null) {
            courseList = new ArrayList<>();
        }
        courseList.add(0, courseDrafts);
        SPUtil.saveObject(Contants.PRINT_COURSE_DRAFTS, courseList);
    }

    /**
     * Prepends the visite draft to PRINT_VISITE_DRAFTS and writes the list back, with no image
     * file.
     */
    private void saveVisite(Bitmap bitmap) {
        @SuppressWarnings("unchecked")
        List<VisiteBO> visiteList =
                (List<VisiteBO>) SPUtil.readObject(Contants.PRINT_VISITE_DRAFTS);
        if (visiteList == null) {
            visiteList = new ArrayList<>();
        }
        visiteList.add(0, visiteDrafts);
        SPUtil.saveObject(Contants.PRINT_VISITE_DRAFTS, visiteList);
    }

    /**
     * Prepends the returncard draft to PRINT_RETURNCARD_DRAFTS and writes the list back, with no
     * image file.
     */
    private void saveReturncard(Bitmap bitmap) {
        @SuppressWarnings("unchecked")
        List<ReturnCardBO> returncardList =
                (List<ReturnCardBO>) SPUtil.readObject(Contants.PRINT_RETURNCARD_DRAFTS);
        if (returncardList == null) {
            returncardList = new ArrayList<>();
        }
        returncardList.add(0, returncardDrafts);
        SPUtil.saveObject(Contants.PRINT_RETURNCARD_DRAFTS, returncardList);
    }

    // 获取设备GPU最大纹理获取能力
    private void getGLESTextureLimitBelowLollipop() {
        // Reads the limit straight into maxSize[0] with no EGL setup of its own.
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
    }

    // 获取设备GPU最大纹理获取能力
    private void getGLESTextureLimitEqualAboveLollipop() {
        // The limit can only be read with a current GL context, so a throwaway one is built on the
        // default display and torn down at the end.
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        int vers[] = new int[2];
        egl.eglInitialize(display, vers);
        // Asks for an RGB config that can back an off-screen pbuffer surface.
        int configAttr[] = {
                EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_LEVEL, 0,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfig = new int[1];
        // Only one config is requested, and the first match is used.
        egl.eglChooseConfig(display, configAttr, configs, 1, numConfig);
        EGLConfig config = configs[0];
        int surfaceAttr[] = {
                EGL10.EGL_WIDTH, 64,
                EGL10.EGL_HEIGHT, 64,
                EGL10.EGL_NONE
        };
        // A 64x64 off-screen surface is enough, since nothing is ever drawn to it.
        EGLSurface surf = egl.eglCreatePbufferSurface(display, config, surfaceAttr);
        // EGL10 has no constant for the client-version attribute, so its value is declared here.
        // Version 1 matches the GLES10 call below.
        final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
        int ctxAttrib[] = {
                EGL_CONTEXT_CLIENT_VERSION, 1,
                EGL10.EGL_NONE
        };
        EGLContext ctx = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, ctxAttrib);
        // The context must be current on this thread before glGetIntegerv can report the limit.
        egl.eglMakeCurrent(display, surf, surf, ctx);
        // Writes GL_MAX_TEXTURE_SIZE into maxSize[0].
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        // Releases the context before destroying the surface and context, then terminates the
        // display, so nothing stays bound to the UI thread.
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, surf);
        egl.eglDestroyContext(display, ctx);
        egl.eglTerminate(display);
    }

}
