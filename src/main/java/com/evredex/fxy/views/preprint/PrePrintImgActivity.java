/*
 * Previews an image before it is sent to a connected printer and runs the print jobs for it. The
 * image is loaded from a URL or a file once the preview view is laid out. A background task then
 * builds a dithered version and an enhanced version, and the user picks a mode, a density and a
 * copy count, which are saved in ACache. Each print job is an AsyncTask that sends a command
 * sequence through LihuPrintUtil.printerPortA80, while mHandler animates a 200-step progress bar.
 * When split_num is above 1, the image is cut into pieces that print one at a time through a
 * confirm dialog and a continue dialog sharing print_position.
 */
package com.evredex.fxy.views.preprint;

import NorneZo.HPRTPrinterHelper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.opengl.EGL14;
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
import android.view.ViewGroup;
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.OSS;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.evredex.fxy.R;
import com.evredex.fxy.model.ImagePiece;
import com.evredex.fxy.model.StsBO;
import com.evredex.fxy.printutils.LihuPrintUtil;
import com.evredex.fxy.printutils.PrintUtil;
import com.evredex.fxy.tools.ImageSplitter;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.ACache;
import com.evredex.fxy.utils.BitmapFlex;
import com.evredex.fxy.utils.DialogUtils;
import com.evredex.fxy.utils.PrintImgUtils;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.xiaopo.flying.util.BitmapUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class PrePrintImgActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.rotate)
    ImageView rotate;
    @BindView(R.id.btn_print)
    TextView btnPrint;
    @BindView(R.id.line_ly)
    LinearLayout lineLy;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.length)
    TextView length;
    @BindView(R.id.pager_type)
    TextView pagerType;
    @BindView(R.id.ly5)
    LinearLayout ly5;
    @BindView(R.id.btn_num_reduce)
    ImageView btnNumReduce;
    @BindView(R.id.print_num)
    EditText printNum;
    @BindView(R.id.btn_num_add)
    ImageView btnNumAdd;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.print_mode_imgtext)
    TextView printModeImgtext;
    @BindView(R.id.print_mode_normal)
    TextView printModeGray;
    @BindView(R.id.print_mode_ruihua)
    TextView printModeRuihua;
    @BindView(R.id.layout_printmode)
    LinearLayout layoutPrintmode;
    @BindView(R.id.print_nd1)
    TextView printNd1;
    @BindView(R.id.print_nd2)
    TextView printNd2;
    @BindView(R.id.print_nd3)
    TextView printNd3;
    @BindView(R.id.layout_nongdu)
    LinearLayout layoutNongdu;
    @BindView(R.id.tv_attribute)
    TextView tvAttribute;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.set_view)
    LinearLayout setView;
    @BindView(R.id.set_view2)
    View setView2;
    @BindView(R.id.set_ly)
    LinearLayout setLy;
    @BindView(R.id.parent_ly)
    LinearLayout parentLy;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.normal_view)
    RelativeLayout normalView;
    @BindView(R.id.ly2)
    RelativeLayout ly2;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.ly_guide_print)
    ImageView lyGuidePrint;
    LinearLayout layoutCell;
    /**
     * Ticks of the print progress animation, from 0 up to 200; mHandler advances it and resets it
     * to 0 when the run finishes or the printer disconnects.
     */
    private int mProgressNum = 0;
    private ACache mAcache;
    /**
     * Original decoded bitmap; it is shown in grey mode and printed there after compression, and
     * it stands in for the other modes until processing finishes.
     */
    private Bitmap mNormalImg;
    /**
     * Bitmap chosen by setPrint for the current job; printDialog splits this one, and onDestroy
     * leaves it unrecycled.
     */
    private Bitmap mPrintImg;
    /**
     * Pieces of mPrintImg when printing in parts; printImg's onPostExecute drives the continue
     * dialog only when this holds more than one piece.
     */
    private List<ImagePiece> split_list = new ArrayList<>();
    /**
     * Number of parts from the split_num extra, 1 when absent; it also multiplies the length
     * estimate in showBitmap and printDialog.
     */
    private int line_num = 1;
    private StsBO mSts;
    private OSS oss;

    /**
     * Estimated length in centimetres as a decimal string, built in showBitmap and parsed back to
     * get mPrintSpace.
     */
    private String mPrintLength;
    private String add_printlength;

    /**
     * Drives the progress bar. Each message shows the bar, greys out the print button and posts
     * itself again after mPrintSpace ms, so the loop keeps going without outside messages.
     * mProgressNum advances only while Contants.error_resume is true, so the bar holds still
     * otherwise. At 200 ticks it toasts success and restores the button. If the printer is not
     * connected, it restores the button at once and stops posting, which ends the loop.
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
                    // Example: with mPrintSpace near 114 and error_resume true throughout, the 200
                    // ticks take roughly 23 seconds.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (Contants.error_resume) {
                                mProgressNum++;
                            }
                            // Reuses msg.what, so removeMessages in the finishing branch clears
                            // the same id.
                            mHandler.sendEmptyMessage(msg.what);
                        }
                    }, mPrintSpace);
                } else if (mProgressNum >= 200) {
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
                mProgressNum = 0;
                is_start = false;
                sbProgress.setProgress(0);
                sbProgress.setVisibility(View.GONE);
                btnPrint.setClickable(true);
                btnPrint.setBackgroundResource(R.drawable.bg_theme);
                btnPrint.setTextColor(Color.parseColor("#ffffff"));
            }

            // Returning false lets Handler.handleMessage run as well; this Handler does not
            // override it, so nothing more happens.
            return false;
        }
    });
    /**
     * Index of the next piece to print in split mode; printImg's onPostExecute advances it, and
     * the confirm dialog's print button resets it to 0.
     */
    private int print_position = 0;
    /**
     * These three belong to the continue dialog and stay null until contiueDialog builds it.
     */
    TextView progress;
    TextView after_print;
    TextView before_print;
    MaterialDialog mPirntDialog;
    /**
     * Inside printDialog, a local TextView with the same name hides this field.
     */
    private static int pager_width = 576;
    MaterialDialog mContiueDialog;
    /**
     * One of Contants.PRINT_MODE_IMG_TEXT, PRINT_MODE_GREY or PRINT_MODE_ENHANCE_TEXT; it picks
     * which bitmap is shown and printed.
     */
    private int mPrintType;
    private int mPrintPotency;
    private String path;
    /**
     * Dithered black-and-white version built in showBitmap; it stays equal to the original if that
     * step throws.
     */
    private Bitmap ImgPrintBitmap;
    /**
     * Enhanced version built in showBitmap; it stays null if processing throws before this is
     * assigned.
     */
    private Bitmap RuihuaPrintBitmap;
    private boolean is_expand;
    private int print_num;
    private boolean clip;
    /**
     * Milliseconds between progress ticks: ten times the estimated length in centimetres,
     * truncated to an int.
     */
    private int mPrintSpace;
    /**
     * Set when a job starts the progress loop, so later jobs do not start a second loop; cleared
     * when the loop ends.
     */
    private boolean is_start;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preprint_normal);
        ButterKnife.bind(this);

        // Reads the maximum GL texture size into maxSize before the views are set up; from
        // Lollipop on, a temporary EGL context is created for the query.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getGLESTextureLimitEqualAboveLollipop();
        } else {
            getGLESTextureLimitBelowLollipop();
        }

        mAcache = ACache.get(this);

        // initView only registers the listener that loads the image. initData runs before that
        // listener fires, so mPrintType is already restored when showBitmap chooses the bitmap to
        // display.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    /**
     * Filled with GL_MAX_TEXTURE_SIZE in onCreate; index 0 holds the value.
     */
    int[] maxSize = new int[1];



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the progress loop, which would otherwise keep reposting itself and touching views
        // after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        // Only the processed bitmaps are recycled here, and only those that are neither the
        // original (mNormalImg) nor still queued for printing (mPrintImg).
        if (ImgPrintBitmap != null && ImgPrintBitmap != mNormalImg && ImgPrintBitmap != mPrintImg) {
            ImgPrintBitmap.recycle();
            ImgPrintBitmap = null;
        }
        if (RuihuaPrintBitmap != null && RuihuaPrintBitmap != mPrintImg) {
            RuihuaPrintBitmap.recycle();
            RuihuaPrintBitmap = null;
        }
    }

    private void initView() {
        // Defaults to 1 when the extra is absent; any value above 1 turns on split printing.
        line_num = getIntent().getIntExtra("split_num", 1);
        path = getIntent().getStringExtra("path");

        // In split mode the copy controls ignore input, and setPrint goes through printDialog,
        // which prints each piece once.
        if (line_num > 1) {
            lineLy.setVisibility(View.VISIBLE);
            btnNumAdd.setClickable(false);
            btnNumReduce.setClickable(false);
            printNum.setClickable(false);
            printNum.setFocusable(false);
            btnNumAdd.setImageResource(R.drawable.ic_picprint_un_add);
        } else {
            lineLy.setVisibility(View.GONE);
        }

        printNum.setSelection(printNum.length());
        printNum.clearFocus();

        // The image is loaded only after iv has been laid out, because showBitmap reads iv's width
        // and passes iv to the display helpers.
        iv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so the load runs only once across repeated layout
                // passes; a second run would also add a second set of spacer views.
                iv.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                try {
                    // A null path throws here and ends in the Exception branch with the same
                    // toast.
                    if (path.startsWith("http")) {
                        // Integer.MIN_VALUE for both sizes asks Glide for the bitmap at its
                        // original size rather than scaled to the view.
                        Glide.with(PrePrintImgActivity.this).load(path).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE,
                                Integer.MIN_VALUE) {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                                showBitmap(bitmap);

                            }

                        });
                    } else {
                        // decodeFile returns null for a file it cannot decode, and that null is
                        // passed on to showBitmap unchanged.
                        Bitmap originBitmap = BitmapFactory.decodeFile(path);
                        showBitmap(originBitmap);
                    }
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
        });

        // Consuming every touch keeps the seek bar display-only, so the user cannot drag the
        // progress.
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
                // Only non-empty text is parsed. A value of 1 or more restores the active minus
                // icon, and then the width label is refreshed.
                if (!TextUtils.isEmpty(printNum.getText().toString())) {
                    if (Integer.valueOf(printNum.getText().toString()) >= 1) {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    }
                    setPrintLength();
                }
            }
        });
    }

    /**
     * 根据设备型号显示打印宽度
     */
    private void setPrintLength() {
        // Prefixes are tested in order and the first match wins, so each longer prefix must stay
        // ahead of the shorter one it begins with. A null or unmatched device_type leaves the
        // label unchanged.
        if ((MyApplication.device_type != null && MyApplication.device_type.startsWith("F2_Pro"))
                || (MyApplication.device_type != null && MyApplication.device_type.startsWith("FlashToy-F2"))) {
            pagerType.setText(getString(R.string.device_width) + " | 576px");
        } else if ((MyApplication.device_type != null && MyApplication.device_type.startsWith("L50"))
                || (MyApplication.device_type != null && MyApplication.device_type.startsWith("A50"))
                || (MyApplication.device_type != null && MyApplication.device_type.startsWith("F2"))
                || (MyApplication.device_type != null && MyApplication.device_type.startsWith("FlashToy"))
                || (MyApplication.device_type != null && MyApplication.device_type.startsWith("I-P-01"))) {
            pagerType.setText(getString(R.string.device_width) + " | 384px");
        } else if (MyApplication.device_type != null && MyApplication.device_type.startsWith("L3H")) {
            // Contants.PAGER_SIZE "1" selects the narrower width; an empty value or any other
            // value keeps the wider one.
            if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("1")) {
                pagerType.setText(getString(R.string.device_width) + " | 576px");
            } else {
                pagerType.setText(getString(R.string.device_width) + " | 864px");
            }
        } else if ((MyApplication.device_type != null && MyApplication.device_type.startsWith("L3"))) {
            if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("1")) {
                pagerType.setText(getString(R.string.device_width) + " | 384px");
            } else {
                pagerType.setText(getString(R.string.device_width) + " | 576px");
            }
        } else if (MyApplication.device_type != null && MyApplication.device_type.startsWith("L4H")) {
            // Three-way choice: "1" and "2" select the two narrower widths, and anything else
            // selects the widest.
            if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("1")) {
                pagerType.setText(getString(R.string.device_width) + " | 576px");
            } else if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("2")) {
                pagerType.setText(getString(R.string.device_width) + " | 864px");
            } else {
                pagerType.setText(getString(R.string.device_width) + " | 1248px");
            }
        } else if ((MyApplication.device_type != null && MyApplication.device_type.startsWith("L4"))) {
            if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("1")) {
                pagerType.setText(getString(R.string.device_width) + " | 384px");
            } else if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("2")) {
                pagerType.setText(getString(R.string.device_width) + " | 576px");
            } else {
                pagerType.setText(getString(R.string.device_width) + " | 832px");
            }
        } else if (MyApplication.device_type != null && MyApplication.device_type.startsWith("A80H")) {
            // The width is Contants.A4_PRINT_WIDTH parsed as an integer, times 12 here and times 8
            // in the next branch; for example, a setting of "72" shows 864px here and 576px there.
            pagerType.setText(getString(R.string.device_width) + " | " + Integer.valueOf(Contants.A4_PRINT_WIDTH) * 12 + "px");
        } else if (MyApplication.device_type != null && MyApplication.device_type.startsWith("A80")) {
            pagerType.setText(getString(R.string.device_width) + " | " + Integer.valueOf(Contants.A4_PRINT_WIDTH) * 8 + "px");
        }
    }

    private void initData() {
        // Restores the last chosen mode from ACache; with nothing saved, image-text mode is
        // selected. A saved value matching none of the three is kept in mPrintType but selects no
        // button.
        if (mAcache.getAsObject(Contants.PRINT_MODE) != null) {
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

        // Density is restored the same way and defaults to the middle level; the header shows the
        // level together with the current copy count.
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

        // Requests the printer status half a second after setup, on a Handler tied to the main
        // looper because onCreate runs on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LihuPrintUtil.printerStatus();
            }
        }, 500);
    }


    /**
     * Builds the processed versions off the main thread behind a loading indicator, then shows the
     * version for mPrintType. It derives the length estimate, the width label and the spacer views
     * from the displayed bitmap.
     */
    private void showBitmap(final Bitmap bitmap) {
        int width = iv.getWidth();
        new AsyncTask<String, String, String>() {

            @Override
            protected void onPreExecute() {
                showLoading("");
                // Both fields start as the original, so the preview and the mode switches have a
                // bitmap even if processing fails.
                ImgPrintBitmap = bitmap;
                mNormalImg = bitmap;
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    // The dithered version is built from a compressed copy, and the enhanced one
                    // is compressed after PrintImgUtils.ShowRuihua. Errors are caught without
                    // telling the user, leaving whatever was assigned before the throw.
                    ImgPrintBitmap = HPRTPrinterHelper.getBWjitterBitmap(BitmapFlex.compressPic(bitmap), 1);
                    RuihuaPrintBitmap = BitmapFlex.compressPic(PrintImgUtils.ShowRuihua(PrePrintImgActivity.this, bitmap, iv));
                } catch (OutOfMemoryError e) {

                } catch (Exception e) {
                    Log.e("e", String.valueOf(e.getMessage()));
                }
                return "";
            }

            @Override
            protected void onPostExecute(String result) {
                dismissLoading();
                // Grey mode, and any unknown mode, falls back to the original bitmap.
                final Bitmap map = mPrintType == Contants.PRINT_MODE_IMG_TEXT ? ImgPrintBitmap : mPrintType == Contants.PRINT_MODE_ENHANCE_TEXT ? RuihuaPrintBitmap : mNormalImg;
                // isDestroyed needs API 17, so on older versions the views are updated even while
                // the activity is closing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed() || isFinishing())) {
                    return;
                }
                try {
                    iv.setImageBitmap(map);
                    double length = 5.7;

                    // ratio is the width divided by the height of the bitmap just set on iv;
                    // dividing the 5.7 cm width by it gives the image's length at that width.
                    double ratio = 1d * BitmapUtil.drawableToBitmap(iv.getDrawable()).getWidth() / BitmapUtil.drawableToBitmap(iv.getDrawable()).getHeight();  //bitmap宽高比
                    length = length / ratio;

                    // Example: a 1000 by 2000 image gives ratio 0.5 and length 11.4. With line_num
                    // 1, mPrintLength is about 11.4 and mPrintSpace about 114; the int cast
                    // truncates, so float rounding can give one less.
                    mPrintLength = length * line_num * line_num + "";
                    add_printlength = mPrintLength;
                    mPrintSpace = (int) (Float.valueOf(mPrintLength) * 10);

                    setPrintLength();

                    // The view ends up showing the output of PrintImgUtils.ShowNormal, replacing
                    // the bitmap that was set only to measure the ratio above.
                    iv.setImageBitmap(PrintImgUtils.ShowNormal(PrePrintImgActivity.this, map, iv));
                    Log.e("height", lineLy.getHeight() + "");

                    // Adds line_num - 1 zero-width views of weight 1 to lineLy so they share its
                    // width equally; for example, line_num 3 adds two views.
                    if (line_num > 1) {
                        for (int i = 1; i < line_num; i++) {
                            View view = new View(PrePrintImgActivity.this);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                            view.setLayoutParams(params);
                            lineLy.addView(view);
                        }
                    }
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
     * One handler for all bound clicks. Print first collapses an open settings panel. Plus and
     * minus keep the copy count between 1 and 99. Mode and density buttons select one of three,
     * save the choice in ACache and refresh the header.
     */
    @OnClick({R.id.iv_include_back, R.id.btn_print, R.id.btn_num_reduce, R.id.btn_num_add, R.id
            .print_mode_imgtext, R.id.print_mode_normal, R.id.print_mode_ruihua, R.id.print_nd1, R.id.print_nd2, R
            .id.print_nd3, R.id.set_view2, R.id.set_ly, R.id.ly_guide_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.btn_print:
                if (is_expand) {
                    onClickExpand();
                }
                setPrint();
                break;
            case R.id.btn_num_add:
                // Empty text becomes 1; at exactly 99, plus only rewrites 99, which is the
                // ceiling.
                if (TextUtils.isEmpty(printNum.getText().toString())) {
                    printNum.setText("1");
                    printNum.setSelection(1);
                    return;
                } else if (Integer.valueOf(printNum.getText().toString()) == 99) {
                    printNum.setText("99");
                    printNum.setSelection(printNum.length());
                    return;
                } else {
                    if (Integer.valueOf(printNum.getText().toString()) >= 1) {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    }
                    printNum.setText("" + (Integer.valueOf(printNum.getText().toString()) + 1));
                    printNum.setSelection(printNum.length());
                }
                break;
            case R.id.btn_num_reduce:
                // Empty text or "0" resets to 1; at 1, minus only switches to its disabled icon,
                // so this button never takes the count below 1.
                if (TextUtils.isEmpty(printNum.getText().toString()) || printNum.getText().toString().equals("0")) {
                    printNum.setText("1");
                    printNum.setSelection(1);
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                    return;
                } else if (Integer.valueOf(printNum.getText().toString()) == 1) {
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                    return;
                } else {
                    btnNumReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    printNum.setText("" + (Integer.valueOf(printNum.getText().toString()) - 1));
                    printNum.setSelection(printNum.length());
                    if (Integer.valueOf(printNum.getText().toString()) == 1) {
                        btnNumReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                    }
                }
                break;
            case R.id.print_mode_imgtext:
                mPrintType = Contants.PRINT_MODE_IMG_TEXT;
                printModeImgtext.setSelected(true);
                printModeGray.setSelected(false);
                printModeRuihua.setSelected(false);

                printModeImgtext.setTextColor(Color.parseColor("#ffffff"));
                printModeGray.setTextColor(Color.parseColor("#606060"));
                printModeRuihua.setTextColor(Color.parseColor("#606060"));
                // Mode switches only change the preview, using bitmaps already built; setPrint
                // picks the bitmap for printing again on each press.
                iv.setImageBitmap(PrintImgUtils.ShowNormal(PrePrintImgActivity.this, ImgPrintBitmap, iv));
                mAcache.put(Contants.PRINT_MODE, mPrintType);
                setPrintText();
                break;
            case R.id.print_mode_normal:
                mPrintType = Contants.PRINT_MODE_GREY;
                printModeRuihua.setSelected(false);
                printModeGray.setSelected(true);
                printModeImgtext.setSelected(false);

                printModeRuihua.setTextColor(Color.parseColor("#606060"));
                printModeGray.setTextColor(Color.parseColor("#ffffff"));
                printModeImgtext.setTextColor(Color.parseColor("#606060"));
                iv.setImageBitmap(PrintImgUtils.ShowNormal(PrePrintImgActivity.this, mNormalImg, iv));
                mAcache.put(Contants.PRINT_MODE, mPrintType);
                setPrintText();
                break;
            case R.id.print_mode_ruihua:
                mPrintType = Contants.PRINT_MODE_ENHANCE_TEXT;
                printModeRuihua.setSelected(true);
                printModeGray.setSelected(false);
                printModeImgtext.setSelected(false);

                printModeRuihua.setTextColor(Color.parseColor("#ffffff"));
                printModeGray.setTextColor(Color.parseColor("#606060"));
                printModeImgtext.setTextColor(Color.parseColor("#606060"));
                iv.setImageBitmap(PrintImgUtils.ShowNormal(PrePrintImgActivity.this, RuihuaPrintBitmap, iv));
                mAcache.put(Contants.PRINT_MODE, mPrintType);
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
                mAcache.put(Contants.PRINT_POTENCE, mPrintPotency);
                // Density is also handed to PrintUtil right away, not only stored.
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
            case R.id.print_nd3:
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
            case R.id.set_view2:
            case R.id.set_ly:  //打印设置
                onClickExpand();
                break;
            case R.id.ly_guide_print:  //不再提示
                lyGuidePrint.setVisibility(View.GONE);
                SPUtil.put(this, Contants.GUIDE_PRINT, true);
                break;

        }
    }

    /**
     * Starts printing with the bitmap of the current mode: split mode goes through printDialog,
     * otherwise one job per copy is queued. An empty count sets 1 and returns without printing, so
     * the user must press print again. Without a connection, only the connection dialog is shown.
     */
    private void setPrint() {
        if (MyApplication.isConnected) {

            if (TextUtils.isEmpty(printNum.getText().toString())) {
                printNum.setText("1");
                printNum.setSelection(1);
                return;
            } else {
                print_num = Integer.valueOf(printNum.getText().toString());
            }

            if (mPrintType == Contants.PRINT_MODE_IMG_TEXT) {
                mPrintImg = ImgPrintBitmap;
            } else if (mPrintType == Contants.PRINT_MODE_ENHANCE_TEXT) {
                mPrintImg = RuihuaPrintBitmap;
            } else {
                // Grey mode compresses the original anew on every press; the other modes reuse the
                // bitmaps built in showBitmap.
                mPrintImg = BitmapFlex.compressPic(mNormalImg);
            }

            if (line_num > 1) {
                printDialog();
            } else {

                // Each copy is its own AsyncTask; execute runs them one after another on
                // AsyncTask's serial executor, so the copies print in order.
                for (int i = 0; i < print_num; i++) {
                    printImg(mPrintImg, i,false);
                }
            }

        } else {
            DialogUtils.initDialog(this);
        }
    }
    /**
     * Sends one bitmap to the printer on a background thread. synchronized covers only creating
     * and launching the task, not the printing itself. before marks a reprint of the previous
     * piece, so print_position is not advanced afterwards.
     */
    private synchronized void printImg(final Bitmap bitmap, final int i,final boolean before) {
        new AsyncTask<Integer, Integer, Integer>() {
            @Override
            protected void onPreExecute() {
                MyApplication.isPrinting = true;
            }

            @Override
            protected Integer doInBackground(Integer... params) {
                // Only the first job of a run starts the progress loop, and the loop clears
                // is_start when it ends. mHandler is bound to the main looper, so sending to it
                // from this thread is allowed.
                if (!is_start) {
                    is_start = true;
                    mHandler.sendEmptyMessage(0);
                }

                // Command order: wake, set the width on A80-type devices, start the job, set the
                // paper type, adjust position, print the bitmap, feed according to paper type,
                // adjust again and stop.
                LihuPrintUtil.printerPortA80.printerWakeup();
                //根据设备各自的打印宽度作判断
                if (MyApplication.device_type.startsWith("A80")) {
                    LihuPrintUtil.printerPortA80.setPaperW_A80(Integer.valueOf(Contants.A4_PRINT_WIDTH));
                }

                LihuPrintUtil.printerPortA80.startPrintJob();

                //连续纸模式打印
                if (Contants.A4_PAGE_TYPE != 0) {
                    // Any non-zero Contants.A4_PAGE_TYPE selects paper type 2 and zero selects 0;
                    // the same test picks the feed step after the image.
                    LihuPrintUtil.printerPortA80.setPaperType(2);
                } else {
                    LihuPrintUtil.printerPortA80.setPaperType(0);
                }
                LihuPrintUtil.printerPortA80.adjustPositionAuto(81);

                //打印图片
                LihuPrintUtil.printerPortA80.printBitmap(bitmap);

                // The width step tests device_type, while this feed step tests device_name; a name
                // matching neither prefix gets no extra lines fed.
                if (Contants.A4_PAGE_TYPE != 0) {
                    LihuPrintUtil.printerPortA80.printerPosition();
                } else {
                    //离散纸打印
                    if (MyApplication.device_name.startsWith("A80H")) {
                        LihuPrintUtil.printerPortA80.printLinedots(204);
                    } else if (MyApplication.device_name.startsWith("A80")) {
                        LihuPrintUtil.printerPortA80.printLinedots(136);
                    }
                }
                LihuPrintUtil.printerPortA80.adjustPositionAuto(80);

                LihuPrintUtil.printerPortA80.stopPrintJob();
                // Always returns 0, so the result != -1 test in onPostExecute passes whenever it
                // is reached.
                return 0;
            }

            @Override
            protected void onPostExecute(Integer result) {
                // Only split printing has more than one piece, and then the continue dialog's
                // buttons, disabled while the job ran, are enabled again. They exist by now
                // because contiueDialog is called right after printImg on the main thread, before
                // this callback can run.
                if (split_list.size() > 1) {
                    before_print.setClickable(true);
                    after_print.setClickable(true);

                    after_print.setBackgroundResource(R.drawable.bg_theme);

                    if (result != -1) {
                        // A reprint of the previous piece leaves print_position alone, so the next
                        // press of after_print still prints the following piece.
                        if (!before) {
                            print_position++;
                        }
                        if (progress != null) {
                            progress.setText(getString(R.string.printpre_d) + (print_position + 1) + "/" +
                                    line_num + getString(R.string.printpre_z));
                        }

                        // Reopens the continue dialog if it was closed while pieces remain.
                        if (mContiueDialog != null && !mContiueDialog.isShowing() && (print_position <
                                line_num && !isDestroyed())) {
                            mContiueDialog.show();
                        }
                    }
                }
            }
        }.execute();
    }

    /**
     * Parses a float, returning defaultValue for null, empty or unparsable input; for example,
     * "3.5" gives 3.5 and "abc" gives the default.
     */
    public static float convertToFloat(String string, float defaultValue) {
        if (TextUtils.isEmpty(string)) {
            return defaultValue;
        }

        try {
            return Float.parseFloat(string);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Toggles the settings panel and its arrow icon, then refreshes the header text.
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
     * 设置顶部文字
     */
    private void setPrintText() {
        if (mPrintPotency == Contants.PRINT_POTENCE_LOW) {
            tvAttribute.setText(getString(R.string.printpre_n1) + "、" + printNum.getText().toString() + getString(R
                    .string.printpre_fs));
        } else if (mPrintPotency == Contants.PRINT_POTENCE_MIDDLE) {
            tvAttribute.setText(getString(R.string.printpre_n2) + "、" + printNum.getText().toString() + getString(R
                    .string.printpre_fs));
        } else if (mPrintPotency == Contants.PRINT_POTENCE_HIGH) {
            tvAttribute.setText(getString(R.string.printpre_n3) + "、" + printNum.getText().toString() + getString(R
                    .string.printpre_fs));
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
     * 确认是否打印当前图片提示dialog
     */
    private void printDialog() {
        split_list = ImageSplitter.split(mPrintImg, line_num, 1);
        // Two decimal places with at least one integer digit, so 22.8 is shown as 22.80.
        DecimalFormat decimalFormat = new DecimalFormat("#####0.00");

        View view = getLayoutInflater().inflate(R.layout.dialog_pic_print, null);
        mPirntDialog = new MaterialDialog.Builder(this).customView(view, false).build();
        TextView num = (TextView) view.findViewById(R.id.number);
        TextView pager_width = (TextView) view.findViewById(R.id.pager_width);
        TextView pager_length = (TextView) view.findViewById(R.id.pager_length);
        TextView all_length = (TextView) view.findViewById(R.id.all_length);
        num.setText(getString(R.string.picprint_jcfs) + "：" + split_list.size());
        // The ratio comes from the bitmap currently shown in iv, the ShowNormal output, not from
        // mPrintImg.
        double ratio = 1d * BitmapUtil.drawableToBitmap(iv.getDrawable()).getWidth() / BitmapUtil.drawableToBitmap(iv
                .getDrawable()).getHeight();
        double length = 5.7;
        // device_size "1" keeps 5.7 cm; any other value uses 10.7 cm.
        if (MyApplication.device_size.equals("1")) {
            pager_width.setText(getString(R.string.printpre_pager_w) + "：" + length + "cm");
        } else {
            length = 10.7;
            pager_width.setText(getString(R.string.printpre_pager_w) + "：" + length + "cm");
        }
        length = length / ratio;
        // Example: ratio 0.5, 5.7 cm and line_num 2 give length 11.4, then 22.80 cm per piece and
        // 45.60 cm in total.
        pager_length.setText(getString(R.string.printpre_one_length) + "：" + decimalFormat.format(length * line_num) + "cm");
        all_length.setText(getString(R.string.printpre_all_length) + "：" + decimalFormat.format(length * line_num *
                line_num) + "cm");
        TextView btn_cancle = (TextView) view.findViewById(R.id.btn_cancle);
        TextView btn_print = (TextView) view.findViewById(R.id.btn_print);

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPirntDialog.dismiss();
            }
        });
        btn_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPirntDialog.dismiss();
                print_position = 0;
                // The first piece is dithered in image-text mode and only compressed in the other
                // two modes.
                Bitmap bitmap = mPrintType == Contants.PRINT_MODE_IMG_TEXT ? HPRTPrinterHelper.getBWjitterBitmap
                        (BitmapFlex.compressPic(split_list.get(print_position).getBitmap()), 1) : mPrintType == Contants
                        .PRINT_MODE_ENHANCE_TEXT ? BitmapFlex.compressPic(split_list.get(print_position).getBitmap
                        ()) : BitmapFlex.compressPic(split_list.get(print_position).getBitmap());

                printImg(bitmap, 0,false);
                // With more than one piece, the continue dialog opens at once with its buttons
                // disabled; printImg's onPostExecute enables them when the first piece is done.
                if (split_list.size() > 1) {
                    contiueDialog();
                    after_print.setClickable(false);
                    before_print.setClickable(false);

                    after_print.setBackgroundResource(R.drawable.bg_gray_e4);
                }

            }
        });
        mPirntDialog.show();
    }

    /**
     * 拆图打印继续弹窗
     */
    private void contiueDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_pic_contiue, null);
        mContiueDialog = new MaterialDialog.Builder(this).customView(view, false).build();
        before_print = (TextView) view.findViewById(R.id.before_print);
        after_print = (TextView) view.findViewById(R.id.after_print);
        progress = (TextView) view.findViewById(R.id.progress);

        progress.setText(getString(R.string.printpre_d) + (print_position + 1) + "/" + line_num + getString(R
                .string.printpre_z));

        before_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                after_print.setClickable(false);
                after_print.setBackgroundResource(R.drawable.bg_gray_e4);
                // Reprints the piece just printed: print_position has already moved past it, hence
                // the - 1. The button is enabled only after the first piece finishes, when
                // print_position is at least 1. Both branches of the conditional produce the
                // dithered piece, so every mode reprints dithered.
                Bitmap bitmap = mPrintType == Contants.PRINT_MODE_IMG_TEXT ? HPRTPrinterHelper.getBWjitterBitmap
                        (BitmapFlex.compressPic(split_list.get(print_position - 1).getBitmap()), 1) :
                        HPRTPrinterHelper.getBWjitterBitmap(BitmapFlex.compressPic(split_list.get(print_position -
                                1).getBitmap()), 1);
                printImg(bitmap,0,true);
            }
        });
        after_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last index the dialog is dismissed before printing, and onPostExecute
                // then leaves it closed because print_position reaches line_num.
                if (print_position == line_num - 1) {
                    mContiueDialog.dismiss();
                }
                before_print.setClickable(false);
                after_print.setClickable(false);
                after_print.setBackgroundResource(R.drawable.bg_gray_e4);
                // As with the reprint button, both branches dither, so in every mode the pieces
                // after the first are printed dithered.
                Bitmap bitmap = mPrintType == Contants.PRINT_MODE_IMG_TEXT ? HPRTPrinterHelper.getBWjitterBitmap
                        (BitmapFlex.compressPic(split_list.get(print_position).getBitmap()), 1) : HPRTPrinterHelper
                        .getBWjitterBitmap(BitmapFlex.compressPic(split_list.get(print_position).getBitmap()), 1);
                printImg(bitmap,0,false);
            }
        });
        mContiueDialog.setCanceledOnTouchOutside(false);
        mContiueDialog.show();
    }


    /**
     * 获取当前设备GLES支持的最大纹理尺寸
     */
    private void getGLESTextureLimitBelowLollipop() {
        // Reads GL_MAX_TEXTURE_SIZE into maxSize[0] through whatever GL context is current on this
        // thread; no context is created here.
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
    }

    /**
     * Creates a throwaway EGL setup only to have a current context for the query: a 64 by 64
     * pbuffer surface and a GLES 1 context.
     */
    private void getGLESTextureLimitEqualAboveLollipop() {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        egl.eglInitialize(display, version);
        int[] configAttribs = {
                EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_LEVEL, 0,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfig = new int[1];
        // Asks for a single config matching the attributes, and configs[0] is used as returned.
        egl.eglChooseConfig(display, configAttribs, configs, 1, numConfig);
        EGLConfig config = configs[0];
        int[] surfAttribs = {EGL10.EGL_WIDTH, 64, EGL10.EGL_HEIGHT, 64, EGL10.EGL_NONE};
        EGLSurface surf = egl.eglCreatePbufferSurface(display, config, surfAttribs);
        int[] contextAttrs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 1, EGL10.EGL_NONE};
        EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttrs);
        // glGetIntegerv needs a current context, so the query runs only after eglMakeCurrent.
        egl.eglMakeCurrent(display, surf, surf, context);

        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);

        // Unbinds first, then destroys the surface and context and terminates the display,
        // releasing everything created above.
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);

        egl.eglDestroySurface(display, surf);
        egl.eglDestroyContext(display, context);
        egl.eglTerminate(display);
    }
}
