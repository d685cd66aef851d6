package com.evredex.fxy.viewsBq.sticker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.evredex.fxy.R;
import com.evredex.fxy.model.BQBKdataBo;
import com.evredex.fxy.model.LabelDraft;
import com.evredex.fxy.model.TimeStyleBO;
import com.evredex.fxy.model.Ttf;
import com.evredex.fxy.timelibrary.adapter.ScrollPickerAdapter;
import com.evredex.fxy.timelibrary.view.ScrollPickerView;
import com.evredex.fxy.tools.TimeUtils;
import com.evredex.fxy.tools.view.ComDialog;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.sticker.CustomSeekBar;
import com.evredex.fxy.viewsBq.sticker.adpter.TypefaceAdapter;
import com.glidebitmappool.GlideBitmapPool;
import com.google.android.material.tabs.TabLayout;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.xiaopo.flying.exsticker.HorizontalExSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

/**
 * Label editor built on a HorizontalExSticker canvas, sized from the lable_width and lable_height
 * extras in mm. It registers itself for that view's bubble, click and rotation callbacks.
 */
public class BqConStickerActivity extends BaseActivity
        implements HorizontalExSticker.OnBubbleClickLisener,
        HorizontalExSticker.OnStickerClickLisener, HorizontalExSticker.OnStickerRotationLisener {
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.textView2)
    TextView textView2;


    @BindView(R.id.table_name)
    TextView tableName;


    @BindView(R.id.user_action_ly)
    LinearLayout userActionLy;

    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;

    @BindView(R.id.operate_ly)
    LinearLayout operateLy;

    @BindView(R.id.ll_align)
    LinearLayout ll_align;


    @BindView(R.id.ll_font)
    LinearLayout ll_font;

    @BindView(R.id.ll_time_font)
    LinearLayout llTimeFont;

    @BindView(R.id.ll_time_align)
    LinearLayout llTimeAlign;


    @BindView(R.id.parent_ly)
    FrameLayout parentLy;

    @BindView(R.id.lable_back)
    View lableBack;

    @BindView(R.id.lable_back_xx)
    View lableBackXx;


    @BindView(R.id.size_Ly)
    LinearLayout sizeLy;


    @BindView(R.id.btn_save)
    TextView btnSave;

    @BindView(R.id.btn_post)
    TextView btnPost;

    @BindView(R.id.btn_templet_ly)
    TextView btnTempletLy;

    @BindView(R.id.btn_print)
    TextView btnPrint;

    @BindView(R.id.title_ly)
    RelativeLayout titleLy;

    @BindView(R.id.title_ly2)
    LinearLayout titleLy2;

    @BindView(R.id.time_line1)
    View timeLine1;
    @BindView(R.id.time_line2)
    View timeLine2;
    @BindView(R.id.time_line3)
    View timeLine3;
    @BindView(R.id.time_line4)
    View timeLine4;
    @BindView(R.id.time_line_tab)
    TabLayout timeLineTab;
    @BindView(R.id.time_list_tab)
    TabLayout timeListTab;


    @BindView(R.id.add_barcocode)
    LinearLayout addBarcocode;
    @BindView(R.id.add_bk)
    LinearLayout addBk;
    @BindView(R.id.add_emojy)
    LinearLayout addEmojy;
    @BindView(R.id.add_fuhao)
    LinearLayout addFuhao;
    @BindView(R.id.add_img)
    LinearLayout addImg;
    @BindView(R.id.add_qrcode)
    LinearLayout addQrcode;
    @BindView(R.id.add_text)
    LinearLayout addText;
    @BindView(R.id.add_time)
    LinearLayout addTime;
    @BindView(R.id.add_tuya)
    LinearLayout addTuya;


    @BindView(R.id.textedit_ly)
    LinearLayout texteditLy;

    @BindView(R.id.text_edit)
    EditText editTv;

    @BindView(R.id.comfirm)
    ImageView comfirm;
    @BindView(R.id.codeedit_ly)

    LinearLayout codeeditLy;
    @BindView(R.id.qrcode_edit)
    EditText qrcodeEdit;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.code_comfirm)
    ImageView codeComfirm;
    @BindView(R.id.bk_ly)
    LinearLayout bkLy;
    @BindView(R.id.bk_comfirm)
    ImageView bkComfirm;
    @BindView(R.id.bk_tabLayout)
    TabLayout bkTabLayout;
    @BindView(R.id.bk_viewpager)
    ViewPager bkViewpager;
    @BindView(R.id.line_tab)
    TabLayout lineTab;
    @BindView(R.id.list_tab)
    TabLayout listTab;
    @BindView(R.id.fh_ly)
    LinearLayout fhLy;
    @BindView(R.id.fh_comfirm)
    ImageView fhComfirm;
    @BindView(R.id.fh_tabLayout)
    TabLayout fhTabLayout;
    @BindView(R.id.fh_viewpager)
    ViewPager fhViewpager;
    @BindView(R.id.time_ly)
    LinearLayout timeLy;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;

    @BindView(R.id.img_table)
    ImageView imgTable;
    @BindView(R.id.img_backgroud)
    ImageView imgBackgroud;
    @BindView(R.id.img_lock)
    ImageView imgLock;
    @BindView(R.id.btn_shop)
    ImageView btnShop;
    @BindView(R.id.lock_name)
    TextView lockName;
    @BindView(R.id.btn_rotatescreen)
    ImageView btnRotatescreen;
    @BindView(R.id.btn_rotate)
    ImageView btnRotate;
    @BindView(R.id.btn_addsize)
    ImageView btnAddsize;
    @BindView(R.id.btn_reducesize)
    ImageView btnReducesize;
    @BindView(R.id.pager_spinner)
    Spinner pagerSpinner;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.iv_zt)
    ImageView iv_zt;

    @BindView(R.id.iv_dq)
    ImageView iv_dq;


    @BindView(R.id.iv_timestyle)
    ImageView ivTimestyle;

    @BindView(R.id.iv_timedata)
    ImageView ivTimedata;


    @BindView(R.id.iv_timezt)
    ImageView ivTimezt;

    @BindView(R.id.iv_timedq)
    ImageView ivTimedq;


    @BindView(R.id.iv_bold)
    ImageView iv_bold;
    @BindView(R.id.iv_underline)
    ImageView iv_underline;

    @BindView(R.id.iv_italic)
    ImageView iv_italic;


    @BindView(R.id.iv_align_left)
    ImageView iv_align_left;

    @BindView(R.id.iv_align_center)
    ImageView iv_align_center;
    @BindView(R.id.iv_align_right)
    ImageView iv_align_right;

    @BindView(R.id.iv_time_align_left)
    ImageView ivTimeAlignLeft;
    @BindView(R.id.iv_time_align_center)
    ImageView ivTimeAlignCenter;
    @BindView(R.id.iv_time_align_right)
    ImageView ivTimeAlignRight;

    @BindView(R.id.iv_move_up)
    ImageView ivMoveUp;

    @BindView(R.id.iv_move_vercenter)
    ImageView ivMoveVercenter;
    @BindView(R.id.iv_move_down)
    ImageView ivMoveDown;


    @BindView(R.id.ly_move_up)
    LinearLayout lyMoveUp;

    @BindView(R.id.ly_move_vercenter)
    LinearLayout lyMoveVercenter;
    @BindView(R.id.ly_move_down)
    LinearLayout lyMoveDown;


    @BindView(R.id.iv_font_reduce)
    ImageView font_reduce;
    @BindView(R.id.iv_font_add)
    ImageView font_add;

    @BindView(R.id.iv_time_font_reduce)
    ImageView ivTimeFontReduce;
    @BindView(R.id.iv_time_font_add)
    ImageView ivTimeFontAdd;

    @BindView(R.id.iv_time_bold)
    ImageView ivTimeBold;
    @BindView(R.id.iv_time_underline)
    ImageView ivTimeUnderline;

    @BindView(R.id.iv_time_italic)
    ImageView ivTimeItalic;
    @BindView(R.id.exsticker)
    HorizontalExSticker mExSticker;


    @BindView(R.id.rv_typeface)
    RecyclerView mRvTypeface;

    @BindView(R.id.rv_time_typeface)
    RecyclerView rvTimeTypeface;

    @BindView(R.id.sb_font)
    CustomSeekBar mSbFont;

    @BindView(R.id.sb_time_font)
    CustomSeekBar sbTimeFont;

    private Spinner spinner;

    /**
     * Inside the brackets "|" is a literal character, so it counts as allowed. The \x00-\x7f range
     * already covers every ASCII character, including capitals and digits.
     */
    private static String FILTER_CODE128 = "^[A-Z|0-9|\\x00-\\x7f]*$";
    /**
     * The _FEI patterns are the negated classes of the filters above. They match runs of
     * disallowed characters, except FILTER_NUMBER_FEI, which matches one non-digit at a time.
     */
    private static String FILTER_CODE128_FEI = "[^A-Z|0-9|\\x00-\\x7f]+";
    /**
     * \s admits any whitespace, not only the space character.
     */
    private static String FILTER_CODE39 = "^[A-Z|0-9|+*%$./\\s-]*$";
    private static String FILTER_CODE39_FEI = "[^A-Z|0-9|+*%$./\\s-]+";
    public static String FILTER_NUMBER = "^[0-9]*$";
    private static String FILTER_NUMBER_FEI = "[^0-9]";

    private double mRate;
    private static final int UPLOAD_REQUEST_CODE = 18;
    private static final int REQUEST_CODE_CHOOSE = 111;
    private int tts_position;
    public static final int REQUEST_CAMERA_CODE = 100;
    public static final int REQUEST_LIST_CODE = 200;
    public static int SCAN_CODE = 1236;
    public static int SET_TEXT_SIZE = 1234;
    public static int SET_TEXT_SPACING = 1235;
    public static int SET_TEXT_FONT = 1238;
    public static int INPUT_EXCEL = 1400;
    public static int INPUT_LOGO = 1237;
    public int mInputCodeType;
    private int width_space;
    private List<LabelDraft> drafts;
    boolean[] chooseTimeStyle=new boolean[]{true,true,true,false,false,false};
    ScrollPickerAdapter mScrollPickerAdapter;
    String dateFormatStr = "yyyy年MM月dd日";
    @BindView(R.id.canvas_ly)
    RelativeLayout canvasLy;


    @BindView(R.id.time_comfirm)
    ImageView timeComfirm;
    @BindView(R.id.time_datepicker)
    DatePicker timeDatepicker;

    @BindView(R.id.time_style_pickerview)
    ScrollPickerView timeStylePickerview;

    DisplayMetrics dm;
    int maxWidth = 0;
    int maxHeight = 0;
    private double screen_width = 0;
    private double screen_height = 0;
    private int sticker_width = 0;
    private int sticker_height = 0;
    private int height;
    private int maxStickerSize = 100;
    private double oldScale;

    private String sort_id = "1";
    private String to_id = "1";
    private int mYear;
    private int mMonthOfYear;
    private int mDayOfMonth;
    private volatile long hisTimeToDelete = -1;

    private boolean is_lock;


    private PopupWindow imgPop;
    private PopupWindow grafficPop;
    private PopupWindow pagerWindow;
    private boolean isCopy = false;
    private boolean isEdit = false;

    TextSticker finalsticker;
    public String sticker_name = "";

    private AlertDialog.Builder ragtanleDialogBuild;

    private AlertDialog.Builder saveDialogBuild;
    private boolean hava_save;
    AlertDialog saveDialog;
    private boolean is_net;
    private AlertDialog.Builder timeDialogBuild;
    private boolean mLockWidht;
    private boolean input_img;
    private LabelDraft preDraft;
    private LabelDraft preDrafts;
    private LabelDraft post_draft;

    private AlertDialog.Builder barcodeDialogBuild;

    private AlertDialog.Builder qrcodeDialogBuild;

    private AlertDialog.Builder sizeDialogBuild;
    private AlertDialog sizeDialog;
    private ComDialog makeSureDialog;
    private LabelDraft nowDraft;

    int textDialogType = 0;
    private ArrayAdapter<String> pager_adapter;

    TypefaceAdapter ttfAdapter;
    List<Ttf> ttfs = new ArrayList<>();
    List<String> line_tablist = new ArrayList<>();
    List<String> list_tablist = new ArrayList<>();
    public String time_sytle = "2";
    List<String> time_line_tablist = new ArrayList<>();
    List<String> time_list_tablist = new ArrayList<>();
    List<TimeStyleBO> timestyle_list = new ArrayList<>();

    private BkPagerAdapter bk_adapter;
    private List<BQBKdataBo> bk_list = new ArrayList<>();
    private List<Fragment> bk_fragments = new ArrayList<>();
    private FhPagerAdapter fh_adapter;
    private List<BQBKdataBo> fh_list = new ArrayList<>();
    private List<Fragment> fh_fragments = new ArrayList<>();
    private List<String> page_type = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bq_consticker);
        ButterKnife.bind(this);
        // Both values are converted from dp to pixels for this screen. width_space is the
        // horizontal margin that setLabelSize subtracts.
        height = DisplayUtil.dip2px(this, 120);
        width_space = DisplayUtil.dip2px(this, 15);
        GlideBitmapPool.clearMemory();
        initData();
        initView();
        // Only an is_labler value of exactly "1" swaps Print for Post. With no user, both buttons
        // keep their layout visibility.
        if (MyApplication.mUser != null && "1".equals(MyApplication.mUser.getIs_labler())) {
            btnPost.setVisibility(View.VISIBLE);
            btnPrint.setVisibility(View.GONE);
        }
        // The storage permissions are requested under code 101, and PermissionGen reports the
        // result under that same code.
        PermissionGen.needPermission(BqConStickerActivity.this, 101, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        });

    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onResume() {
        super.onResume();
        // Every resume puts the rotate and resize buttons back to their disabled icons with clicks
        // off, and hides the operate panel. The shown code does not enable them again.
        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);
        btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
        btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
        btnAddsize.setClickable(false);
        btnReducesize.setClickable(false);
        operateLy.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    private void initData() {
        sticker_width = getIntent().getIntExtra("lable_width", 0);
        sticker_height = getIntent().getIntExtra("lable_height", 0);
        // The height is shown before the width. Lable_height 30 and lable_width 40 read as
        // ":30-40mm". A missing extra shows as 0.
        btnTempletLy.setText(getString(R.string.printpre_pager_w) + ":" + sticker_height + "-"
                + sticker_width + "mm");

        sticker_name = getIntent().getStringExtra("name");
        // A missing or empty name falls back to the current time text.
        if (TextUtils.isEmpty(sticker_name)) {
            sticker_name = TimeUtils.getCurrentTime();
        }
        // getStringExtra returns null when the extra is absent, so the default "1" does not
        // survive a missing sort_id.
        sort_id = getIntent().getStringExtra("sort_id");
        is_net = getIntent().getBooleanExtra("is_net", false);
        // Null when no draft was passed. The is_net branch hands it on unchecked, while the local
        // branch tests it first.
        nowDraft = (LabelDraft) getIntent().getSerializableExtra("LabelDraft");
    }

    private void initView() {
        mExSticker.setOnBubbleClickLisener(this);

        mExSticker.setOnStickerClickLisener(this);
        mExSticker.setOnStickerRotationLisener(this);
        mExSticker.setAutoScorll(true);
        lableBack.setBackground(getResources().getDrawable(R.drawable.bg_label_xx));
        // draw the sticker canvas in a software layer
        mExSticker.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Must run before any sticker is added, since it starts the measuring that sets dm and the
        // size limits.
        setLabelSize();
        if (is_net) {
            showDraftNet(nowDraft);
        } else {
            if (nowDraft != null) {
                // addTextNormal reads dm, which is only assigned in the layout callback registered
                // by setLabelSize; the 200 ms delay gives that callback time to run before the
                // first sticker is built.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showDraft(nowDraft);
                    }
                },200);


            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addTextNormal();

                    }
                },200);

            }

        }

    }




    private void showAnim(final View view) {
        if (view.getVisibility() == View.GONE) {
            // Each type 1 is Animation.RELATIVE_TO_SELF, so the view starts one full own height
            // below its place (fromY 1) and slides up to it (toY 0) over 300 ms. Only a GONE view
            // is animated; a visible or INVISIBLE one is left alone, so repeated calls never
            // restart the slide.
            final TranslateAnimation animation = new TranslateAnimation(1, 0, 1, 0, 1, 1, 1, 0);
            animation.setDuration(300);
            view.setVisibility(View.VISIBLE);
            view.startAnimation(animation);
        }
    }

    /**
     * The view is hidden at once with no animation. Only a VISIBLE view is touched.
     */
    private void hideAnim(final View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }


    public void setLabelSize() {
        // A screen_width of 0 means the layout has not been measured yet. Before layout, view
        // sizes read as 0, so the measuring waits for the first global layout pass.
        if (screen_width == 0) {
            // measure the available area once the layout is ready
            mExSticker.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed first so later layout passes do not re-measure and
                    // call notifyLabelView again.
                    mExSticker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Resources resources = getResources();
                    dm = resources.getDisplayMetrics();
                    // Example: widthPixels 1080 at density 3 gives width_space 45 px, so with no
                    // padding screen_width is 1035. The height likewise loses 300 dp, which is 900
                    // px at density 3.
                    screen_width = dm.widthPixels - width_space - mExSticker.getPaddingLeft() - mExSticker.getPaddingRight();
                    screen_height = dm.heightPixels - DisplayUtil.dip2px(BqConStickerActivity.this, 300) - mExSticker.getPaddingBottom() - mExSticker.getPaddingTop();

                    // The canvas container is measured in the same pass, so maxWidth and maxHeight
                    // stay 0 until this callback runs.
                    maxHeight = canvasLy.getHeight();
                    maxWidth = canvasLy.getWidth();
                    notifyLabelView();
                }
            });
        } else {
            notifyLabelView();
        }
    }


    public void addTextNormal() {
        // A newly added sticker marks the label as unsaved.
        hava_save = false;
        TextSticker textSticker = new TextSticker(getApplicationContext(), Sticker.ELE_TEXT);
        textSticker.setText(getString(R.string.double_click));
        // 55 dp converted to pixels; at density 3 the cap is 165 px.
        textSticker.setMaxTextSize((float) (dm.density * 55));
        textSticker.setFontBold(true);
        // The scale width is set 20 beyond getTextLength() so the placeholder text is not cut at
        // its edges before resizeText.
        textSticker.init().setScaleTextWidth(textSticker.getTextLength() + 20).resizeText();
        mExSticker.addSticker(textSticker);
    }


    /**
     * Count and titles come from two parallel lists. fh_fragments and fh_list must keep the same
     * length and order, or getPageTitle and getView throw IndexOutOfBoundsException.
     */
    private class FhPagerAdapter extends FragmentPagerAdapter {
        public FhPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return fh_fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fh_list.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return fh_fragments.get(position);
        }

        // tab view showing the category name
        public View getView(int position) {
            // With a null root, layout attributes on the inflated root view are ignored.
            View view = LayoutInflater.from(BqConStickerActivity.this).inflate(R.layout.view_tab_material, null);
            ((TextView) view.findViewById(R.id.number)).setText(fh_list.get(position).getName());
            return view;
        }
    }

    /**
     * Same rule as FhPagerAdapter: bk_fragments and bk_list must stay parallel.
     */
    private class BkPagerAdapter extends FragmentPagerAdapter {
        public BkPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return bk_fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return bk_list.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return bk_fragments.get(position);
        }

        // tab view showing the category name
        public View getView(int position) {
            View view = LayoutInflater.from(BqConStickerActivity.this).inflate(R.layout.view_tab_material, null);
            ((TextView) view.findViewById(R.id.number)).setText(bk_list.get(position).getName());
            return view;
        }
    }

}
