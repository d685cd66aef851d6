package com.evredex.fxy.viewsBq.sticker;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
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
import com.evredex.fxy.model.PagerListBO;
import com.evredex.fxy.model.TimeStyleBO;
import com.evredex.fxy.model.Ttf;
import com.evredex.fxy.timelibrary.adapter.ScrollPickerAdapter;
import com.evredex.fxy.timelibrary.view.ScrollPickerView;
import com.evredex.fxy.tools.view.ComDialog;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.sticker.CustomSeekBar;
import com.evredex.fxy.viewsBq.sticker.adpter.TypefaceAdapter;
import com.glidebitmappool.GlideBitmapPool;
import com.google.android.material.tabs.TabLayout;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.xiaopo.flying.exsticker.ExNoScrollSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

public class BqStickerActivity extends BaseActivity implements ExNoScrollSticker.OnBubbleClickLisener, ExNoScrollSticker.OnStickerClickLisener, ExNoScrollSticker.OnStickerRotationLisener {

    /**
     * Request codes are kept distinct so activity and permission results can be told apart.
     */
    public static int SCAN_CODE = 1236;//扫二维码
    public static int SET_TEXT_SIZE = 1234;
    public static int SET_TEXT_SPACING = 1235;//文字间距
    public static int SET_TEXT_FONT = 1238;//自定义字体
    public static int INPUT_EXCEL = 1400;//EXCEL方式批量制签
    public static int INPUT_LOGO = 1237;//上传logo图片
    private static final int REQUEST_CODE_CHOOSE = 111;
    public static final int REQUEST_CAMERA_CODE = 100;//引入二维码的相机权限代码
    public static final int REQUEST_LIST_CODE = 200;//引入二维码的相册权限代码
    /**
     * Uses * rather than +, so the empty string also matches.
     */
    public static String FILTER_NUMBER = "^[0-9]*$";//只能输入数字
    /**
     * The _FEI patterns are the negated sets of the patterns above them. They match each character
     * that is not allowed.
     */
    private static String FILTER_NUMBER_FEI = "[^0-9]";//非数字字符
    private static String FILTER_CODE39 = "^[A-Z|0-9|+*%$./\\s-]*$";//只能输入CODE39
    private static String FILTER_CODE39_FEI = "[^A-Z|0-9|+*%$./\\s-]+";//非CODE39字符
    /**
     * The \x00-\x7f span already covers the whole 7-bit ASCII range, A-Z and 0-9 included.
     */
    private static String FILTER_CODE128 = "^[A-Z|0-9|\\x00-\\x7f]*$";//只能输入CODE128
    private static String FILTER_CODE128_FEI = "[^A-Z|0-9|\\x00-\\x7f]+";//非CODE128字符
    private static final int UPLOAD_REQUEST_CODE = 18;
    @BindView(R.id.qrcode_edit)
    EditText qrcodeEdit;
    @BindView(R.id.add_emojy)
    LinearLayout addEmojy;
    @BindView(R.id.add_bk)
    LinearLayout addBk;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.add_time)
    LinearLayout addTime;
    @BindView(R.id.add_fuhao)
    LinearLayout addFuhao;
    @BindView(R.id.add_text)
    LinearLayout addText;
    @BindView(R.id.textedit_ly)
    LinearLayout texteditLy;
    @BindView(R.id.size_Ly)
    LinearLayout sizeLy;
    @BindView(R.id.comfirm)
    ImageView comfirm;
    @BindView(R.id.lable_back)
    View lableBack;
    @BindView(R.id.user_action_ly)
    LinearLayout userActionLy;
    @BindView(R.id.parent_ly)
    FrameLayout parentLy;
    @BindView(R.id.operate_ly)
    LinearLayout operateLy;
    @BindView(R.id.exsticker)
    ExNoScrollSticker mExSticker;
    /**
     * Six flags, with the first three on at start.
     */
    boolean[] chooseTimeStyle = {true, true, true, false, false, false};
    String dateFormatStr = "yyyy年MM月dd日";
    @BindView(R.id.sb_font)
    CustomSeekBar mSbFont;
    @BindView(R.id.tv_size)
    TextView tvSize;
    int maxWidth = 0;
    int maxHeight = 0;
    @BindView(R.id.rv_typeface)
    RecyclerView mRvTypeface;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.add_img)
    LinearLayout addImg;
    private double screen_width = 0;
    private double screen_height = 0;
    private int sticker_width = 0;
    private int sticker_height = 0;
    private int maxStickerSize = 100;
    @BindView(R.id.table_name)
    TextView tableName;
    @BindView(R.id.add_qrcode)
    LinearLayout addQrcode;
    @BindView(R.id.add_barcocode)
    LinearLayout addBarcocode;
    @BindView(R.id.text_edit)
    EditText editTv;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.codeedit_ly)
    LinearLayout codeeditLy;
    @BindView(R.id.iv_zt)
    ImageView iv_zt;
    @BindView(R.id.iv_dq)
    ImageView iv_dq;
    @BindView(R.id.ll_font)
    LinearLayout ll_font;
    @BindView(R.id.iv_bold)
    ImageView iv_bold;
    @BindView(R.id.iv_italic)
    ImageView iv_italic;
    @BindView(R.id.iv_underline)
    ImageView iv_underline;
    @BindView(R.id.ll_align)
    LinearLayout ll_align;
    @BindView(R.id.iv_align_left)
    ImageView iv_align_left;
    @BindView(R.id.iv_align_center)
    ImageView iv_align_center;
    @BindView(R.id.iv_align_right)
    ImageView iv_align_right;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.time_comfirm)
    ImageView timeComfirm;
    @BindView(R.id.time_ly)
    LinearLayout timeLy;
    @BindView(R.id.time_datepicker)
    DatePicker timeDatepicker;
    private int mYear, mMonthOfYear, mDayOfMonth;
    @BindView(R.id.time_style_pickerview)
    ScrollPickerView timeStylePickerview;
    @BindView(R.id.iv_timedata)
    ImageView ivTimedata;
    @BindView(R.id.iv_timedq)
    ImageView ivTimedq;
    @BindView(R.id.iv_timezt)
    ImageView ivTimezt;
    @BindView(R.id.iv_timestyle)
    ImageView ivTimestyle;
    @BindView(R.id.ll_time_font)
    LinearLayout llTimeFont;
    @BindView(R.id.rv_time_typeface)
    RecyclerView rvTimeTypeface;
    @BindView(R.id.iv_time_font_add)
    ImageView ivTimeFontAdd;
    @BindView(R.id.sb_time_font)
    CustomSeekBar sbTimeFont;
    @BindView(R.id.iv_time_font_reduce)
    ImageView ivTimeFontReduce;
    @BindView(R.id.iv_time_bold)
    ImageView ivTimeBold;
    @BindView(R.id.iv_time_italic)
    ImageView ivTimeItalic;
    @BindView(R.id.iv_time_underline)
    ImageView ivTimeUnderline;
    @BindView(R.id.ll_time_align)
    LinearLayout llTimeAlign;
    @BindView(R.id.iv_time_align_left)
    ImageView ivTimeAlignLeft;
    @BindView(R.id.iv_time_align_center)
    ImageView ivTimeAlignCenter;
    @BindView(R.id.iv_time_align_right)
    ImageView ivTimeAlignRight;
    AlertDialog saveDialog;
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
    TextSticker finalsticker;
    @BindView(R.id.img_backgroud)
    ImageView imgBackgroud;
    @BindView(R.id.img_lock)
    ImageView imgLock;
    @BindView(R.id.btn_print)
    TextView btnPrint;
    @BindView(R.id.btn_post)
    TextView btnPost;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.btn_templet_ly)
    TextView btnTempletLy;
    @BindView(R.id.lock_name)
    TextView lockName;
    @BindView(R.id.btn_shop)
    ImageView btnShop;
    @BindView(R.id.btn_rotatescreen)
    ImageView btnRotatescreen;
    @BindView(R.id.btn_rotate)
    ImageView btnRotate;
    @BindView(R.id.iv_font_add)
    ImageView font_add;
    @BindView(R.id.iv_font_reduce)
    ImageView font_reduce;
    @BindView(R.id.btn_reducesize)
    ImageView btnReducesize;
    @BindView(R.id.btn_addsize)
    ImageView btnAddsize;
    @BindView(R.id.add_tuya)
    LinearLayout addTuya;
    @BindView(R.id.iv_move_up)
    ImageView ivMoveUp;
    @BindView(R.id.ly_move_up)
    LinearLayout lyMoveUp;
    @BindView(R.id.iv_move_down)
    ImageView ivMoveDown;
    @BindView(R.id.ly_move_down)
    LinearLayout lyMoveDown;
    @BindView(R.id.iv_move_horcenter)
    ImageView ivMoveHorcenter;
    @BindView(R.id.ly_move_horcenter)
    LinearLayout lyMoveHorcenter;
    @BindView(R.id.iv_move_vercenter)
    ImageView ivMoveVercenter;
    @BindView(R.id.ly_move_vercenter)
    LinearLayout lyMoveVercenter;
    @BindView(R.id.iv_move_center)
    ImageView ivMoveCenter;
    @BindView(R.id.ly_move_center)
    LinearLayout lyMoveCenter;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.canvas_ly)
    RelativeLayout canvasLy;
    @BindView(R.id.pager_spinner)
    Spinner pagerSpinner;
    private double oldScale;
    private List<LabelDraft> drafts;
    private LabelDraft preDraft;
    private boolean hava_save;
    private LabelDraft nowDraft;
    TypefaceAdapter ttfAdapter;
    private int tts_position;
    public int mInputCodeType;//插入码的类型
    List<Ttf> ttfs = new ArrayList<>();
    //区线控件
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line_tab)
    TabLayout lineTab;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.list_tab)
    TabLayout listTab;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.fh_tabLayout)
    TabLayout fhTabLayout;
    @BindView(R.id.fh_viewpager)
    ViewPager fhViewpager;
    @BindView(R.id.fh_ly)
    LinearLayout fhLy;
    @BindView(R.id.bk_tabLayout)
    TabLayout bkTabLayout;
    @BindView(R.id.bk_viewpager)
    ViewPager bkViewpager;
    @BindView(R.id.bk_ly)
    LinearLayout bkLy;
    @BindView(R.id.bk_comfirm)
    ImageView bkComfirm;
    @BindView(R.id.fh_comfirm)
    ImageView fhComfirm;
    @BindView(R.id.img_table)
    ImageView imgTable;
    @BindView(R.id.code_comfirm)
    ImageView codeComfirm;
    private String lable_back;//单张标签背景图片的路径
    private AlertDialog.Builder sizeDialogBuild;
    private AlertDialog sizeDialog;
    int textDialogType = 0;
    private boolean input_img;//是否是导入图片
    private ArrayAdapter<String> pager_adapter;
    /**
     * Starts at -1. It is volatile so a write from one thread is seen by reads on another.
     */
    private volatile long hisTimeToDelete = -1;
    private ComDialog makeSureDialog;
    private boolean isCopy = false;
    private boolean isEdit = false;
    private boolean is_lock;//该模板是否是锁定的
    public String sticker_name = "";
    private LabelDraft post_draft;
    //区线类型
    List<String> line_tablist = new ArrayList<>();
    List<String> list_tablist = new ArrayList<>();
    List<String> time_line_tablist = new ArrayList<>();
    List<String> time_list_tablist = new ArrayList<>();
    public String time_sytle = "2";//时间格式
    private AlertDialog.Builder barcodeDialogBuild;
    private AlertDialog.Builder qrcodeDialogBuild;
    private List<BQBKdataBo> bk_list = new ArrayList<>();
    private List<Fragment> bk_fragments = new ArrayList<>();
    private BkPagerAdapter bk_adapter;
    private AlertDialog.Builder ragtanleDialogBuild;
    private List<BQBKdataBo> fh_list = new ArrayList<>();
    private List<Fragment> fh_fragments = new ArrayList<>();
    private FhPagerAdapter fh_adapter;
    private List<PagerListBO> pager_list = new ArrayList<>();
    private List<String> page_type = new ArrayList<>();
    private String sort_id = "1";
    private String to_id = "1";
    private AlertDialog.Builder timeDialogBuild;
    private PopupWindow pagerWindow;
    private Spinner spinner;
    private PopupWindow grafficPop;
    private PopupWindow imgPop;
    private LabelDraft preDrafts;
    private AlertDialog.Builder saveDialogBuild;
    private int type_page;
    private boolean is_net = false;
    private int mHeightSzie;
    private boolean mLocationVer = false;
    List<TimeStyleBO> timestyle_list = new ArrayList<>();
    ScrollPickerAdapter mScrollPickerAdapter;
    DisplayMetrics dm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bq_sticker);
        // Must follow setContentView. Every @BindView field stays null until the layout is
        // inflated and bound here.
        ButterKnife.bind(this);
        // Empties Glide's bitmap pool before this screen starts decoding its own images.
        GlideBitmapPool.clearMemory();
        mHeightSzie = DisplayUtil.dip2px(this, 100);
        initData();
        initView();
        // 标签师账号显示发布按钮，隐藏打印按钮
        if (MyApplication.mUser != null && "1".equals(MyApplication.mUser.getIs_labler())) {
            btnPost.setVisibility(View.VISIBLE);
            btnPrint.setVisibility(View.GONE);
        }
        // The result of this storage permission request comes back with request code 101.
        PermissionGen.needPermission(this, 101,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
    }

    @Override
    @SuppressLint("MissingPermission")
    protected void onResume() {
        super.onResume();
        // Every time the activity comes to the front, the rotate and resize buttons start greyed
        // out and unclickable, and the operate bar is hidden.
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
        // Size and type default to 0 when the caller leaves them out.
        sticker_width = getIntent().getIntExtra("lable_width", 0);
        sticker_height = getIntent().getIntExtra("lable_height", 0);
        type_page = getIntent().getIntExtra("lable_type", 0);
        sticker_name = getIntent().getStringExtra("name");
        sort_id = getIntent().getStringExtra("sort_id");
        is_net = getIntent().getBooleanExtra("is_net", false);
        // When is_net is true the "LabelDraft" extra must be present, because its name is read
        // right away without a null check. Missing string extras come back as null, so sort_id
        // loses its "1" default when the caller sends none.
        nowDraft = (LabelDraft) getIntent().getSerializableExtra("LabelDraft");
    }

    private void initView() {
        mExSticker.setOnBubbleClickLisener(this);
        mExSticker.setOnStickerClickLisener(this);
        mExSticker.setOnStickerRotationLisener(this);
        // Draws the sticker view in software rather than on a hardware layer, so its Canvas
        // drawing does not depend on what hardware acceleration supports.
        mExSticker.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (is_net) {
            sticker_name = nowDraft.getLable_name();
            setLabelSize();
            setLabelBack();
            // The draft is drawn on the main looper 200 ms later, so onCreate finishes first,
            // including the button visibility and permission request below.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDraftNet(nowDraft);
                }
            }, 200);
        } else {
            setLabelSize();
            setLabelBack();
            if (nowDraft != null) {
                sticker_name = nowDraft.getLable_name();
                mLocationVer = nowDraft.isLocation_ver();
                showDraft(nowDraft);
            } else {
                // 新建标签时添加一个默认文字贴纸
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TextSticker sticker = new TextSticker(getApplicationContext(), Sticker.ELE_TEXT);
                        sticker.setText(getString(R.string.double_click));
                        // Caps the text at 50 dp in pixels; at density 3.0 that is 150 px. dm must
                        // hold the display metrics by the time this runs, 500 ms after onCreate.
                        sticker.setMaxTextSize(dm.density * 50);
                        if (mLocationVer) {
                            // mHeightSzie is 100 dp in pixels, so at density 2.0 the scaled width
                            // is 200 - 50 = 150 px.
                            sticker.init().setScaleTextWidth(mHeightSzie - 50).resizeText();
                        } else {
                            // Sizes the box to 20 px more than the sticker's reported text length,
                            // so the placeholder text is not cut at the edges.
                            sticker.init().setScaleTextWidth(sticker.getTextLength() + 20).resizeText();
                        }
                        mExSticker.addSticker(sticker);
                    }
                }, 500);
            }
        }
    }

    private class FhPagerAdapter extends FragmentPagerAdapter {
        public FhPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Tab count comes from fh_fragments but titles come from fh_list. Both lists must stay the
         * same length and order, or getPageTitle or getView throws IndexOutOfBoundsException.
         */
        @Override
        public int getCount() {
            return fh_fragments.size();
        }

        //用于显示tab顶部
        @Override
        public CharSequence getPageTitle(int position) {

            return fh_list.get(position).getName();

        }

        @Override
        public Fragment getItem(int position) {

            return fh_fragments.get(position);

        }

        public View getView(int position) {
            // With a null parent, the layout params on the root of view_tab_material are dropped.
            // The caller sizes the returned view.
            View v = LayoutInflater.from(BqStickerActivity.this).inflate(R.layout.view_tab_material, null);
            TextView tv = (TextView) v.findViewById(R.id.number);

            tv.setText(fh_list.get(position).getName());
            return v;
        }

    }

    private class BkPagerAdapter extends FragmentPagerAdapter {
        public BkPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Same rule as FhPagerAdapter: bk_fragments and bk_list must match index for index.
         */
        @Override
        public int getCount() {
            return bk_fragments.size();
        }

        //用于显示tab顶部
        @Override
        public CharSequence getPageTitle(int position) {

            return bk_list.get(position).getName();

        }

        @Override
        public Fragment getItem(int position) {

            return bk_fragments.get(position);

        }


        public View getView(int position) {
            View v = LayoutInflater.from(BqStickerActivity.this).inflate(R.layout.view_tab_material, null);
            TextView tv = (TextView) v.findViewById(R.id.number);

            tv.setText(bk_list.get(position).getName());
            return v;
        }
    }

}
