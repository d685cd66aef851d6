/*
 * Runs the label editor screen. It reads the label size, background URL, paper type and an
 * optional draft from the launching intent, then sizes a background view to the label's
 * proportions. The user places text, date, image, emoji, symbol, doodle, QR and barcode stickers
 * on an ExNoScrollSticker view. Content arrives either straight from click handlers or as EventBus
 * ids handled in onEvent, and the shared field finalsticker decides which text sticker the size,
 * spacing, style, alignment and typeface controls change. Saving, printing and publishing each
 * snapshot the stickers into a LabelDraft on an AsyncTask and pass a target file to
 * mExSticker.save; the matching onEvent case then stores the draft list, opens the print preview
 * or opens the publish screen. setLabelSize's layout callback must run before any code that reads
 * dm or the screen sizes.
 */
package com.evredex.fxy.viewsBq.sticker;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.framework.util.CommonFunction;
import com.evredex.fxy.framework.util.KeyBoardUtils;
import com.evredex.fxy.model.BQBKdataBo;
import com.evredex.fxy.model.DraftSticker;
import com.evredex.fxy.model.DrawableDraftSticker;
import com.evredex.fxy.model.LabelDraft;
import com.evredex.fxy.model.PagerListBO;
import com.evredex.fxy.model.TextDraftSticker;
import com.evredex.fxy.model.TimeStyleBO;
import com.evredex.fxy.model.Ttf;
import com.evredex.fxy.timelibrary.adapter.ScrollPickerAdapter;
import com.evredex.fxy.timelibrary.provider.MyItemViewProvider;
import com.evredex.fxy.timelibrary.view.ScrollPickerView;
import com.evredex.fxy.tools.TimeUtils;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.tools.view.ComDialog;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.utils.CodeUtil;
import com.evredex.fxy.utils.DialogUtils;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.mine.HtmlActivity;
import com.evredex.fxy.views.sticker.CustomSeekBar;
import com.evredex.fxy.views.sticker.TextStoreActivity;
import com.evredex.fxy.viewsBq.BqPrePrintActivity;
import com.evredex.fxy.viewsBq.sticker.adpter.TypefaceAdapter;
import com.glidebitmappool.GlideBitmapPool;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.xiaopo.flying.exsticker.ExNoScrollSticker;
import com.xiaopo.flying.graffiti.GraffitiView;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.HorizontalIconEvent;
import com.xiaopo.flying.sticker.RotateIconEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;
import com.xiaopo.flying.util.BitmapUtil;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;
import kr.co.namee.permissiongen.PermissionGen;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the sticker view's bubble, click and rotation callbacks. ExNoScrollSticker therefore
 * drives selection, editing, dragging and deletion through the onBubble*, onSticker*, onTouch and
 * onStickerRotation* methods near the end of the class.
 */
public class BqStickerActivity extends BaseActivity implements ExNoScrollSticker.OnBubbleClickLisener, ExNoScrollSticker.OnStickerClickLisener, ExNoScrollSticker.OnStickerRotationLisener {

    public static int SCAN_CODE = 1236;//扫二维码
    public static int SET_TEXT_SIZE = 1234;
    public static int SET_TEXT_SPACING = 1235;//文字间距
    public static int SET_TEXT_FONT = 1238;//自定义字体
    public static int INPUT_EXCEL = 1400;//EXCEL方式批量制签
    public static int INPUT_LOGO = 1237;//上传logo图片
    private static final int REQUEST_CODE_CHOOSE = 111;
    /**
     * onActivityResult tests the literals 100 and 200 rather than these names, and onClickAlbum
     * passes 200 directly, so these values must stay equal to those literals.
     */
    public static final int REQUEST_CAMERA_CODE = 100;//引入二维码的相机权限代码
    public static final int REQUEST_LIST_CODE = 200;//引入二维码的相册权限代码
    /**
     * Digit-only pattern. The *_FEI patterns beside each allowed set negate the same character
     * class, so they match the characters that fall outside it rather than whole valid strings.
     */
    public static String FILTER_NUMBER = "^[0-9]*$";//只能输入数字
    private static String FILTER_NUMBER_FEI = "[^0-9]";//非数字字符
    /**
     * Allowed-character patterns for Code 39 and Code 128 input. The matching _FEI forms use a
     * negated class with + so that they match runs of disallowed characters.
     */
    private static String FILTER_CODE39 = "^[A-Z|0-9|+*%$./\\s-]*$";//只能输入CODE39
    private static String FILTER_CODE39_FEI = "[^A-Z|0-9|+*%$./\\s-]+";//非CODE39字符
    private static String FILTER_CODE128 = "^[A-Z|0-9|\\x00-\\x7f]*$";//只能输入CODE128
    private static String FILTER_CODE128_FEI = "[^A-Z|0-9|\\x00-\\x7f]+";//非CODE128字符
    private static final int UPLOAD_REQUEST_CODE = 18;
    /**
     * QR text field. It shares the code panel codeeditLy with codeEdit, and showCodeView and the
     * add_qrcode/add_barcocode cases keep only one of the two visible at a time.
     */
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
    // 贴纸视图
    @BindView(R.id.exsticker)
    ExNoScrollSticker mExSticker;
    boolean[] chooseTimeStyle = {true, true, true, false, false, false};
    String dateFormatStr = "yyyy年MM月dd日";
    @BindView(R.id.sb_font)
    CustomSeekBar mSbFont;
    @BindView(R.id.tv_size)
    TextView tvSize;
    /**
     * Set from canvasLy's measured size inside the layout callback of setLabelSize. Both stay 0
     * until that callback has run.
     */
    int maxWidth = 0;
    int maxHeight = 0;
    @BindView(R.id.rv_typeface)
    RecyclerView mRvTypeface;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.add_img)
    LinearLayout addImg;
    /**
     * Usable drawing size in pixels, filled by the layout callback in setLabelSize. Width is the
     * display width minus the sticker view's side padding; height is the display height minus 300
     * dp and the vertical padding. A width of 0 is how setLabelSize tells that layout has not been
     * measured yet.
     */
    private double screen_width = 0;
    private double screen_height = 0;
    /**
     * Label dimensions from the intent extras lable_width and lable_height. notifyLabelView shows
     * them with an mm suffix, and sticker_width also sets the background's aspect ratio there.
     * Every snapshot draft stores both.
     */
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
    LinearLayout timeLy;// 包裹布局
    /**
     * 时间贴纸
     */
    @BindView(R.id.time_datepicker)// 时间控件
    DatePicker timeDatepicker;
    /**
     * Date parts kept in calendar form, with months counted from 1. Every DatePicker.init call in
     * this class subtracts 1 from the month, because the picker counts months from 0.
     */
    private int mYear, mMonthOfYear, mDayOfMonth;
    @BindView(R.id.time_style_pickerview)
    ScrollPickerView timeStylePickerview;// 滚动时间控件
    @BindView(R.id.iv_timedata)
    ImageView ivTimedata;
    @BindView(R.id.iv_timedq)
    ImageView ivTimedq; // 对齐
    @BindView(R.id.iv_timezt)
    ImageView ivTimezt; // 文字
    @BindView(R.id.iv_timestyle)
    ImageView ivTimestyle; // 时间样式
    @BindView(R.id.ll_time_font)
    LinearLayout llTimeFont; // 文字控件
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
    LinearLayout llTimeAlign; // 对齐
    @BindView(R.id.iv_time_align_left)
    ImageView ivTimeAlignLeft;
    @BindView(R.id.iv_time_align_center)
    ImageView ivTimeAlignCenter;
    @BindView(R.id.iv_time_align_right)
    ImageView ivTimeAlignRight;
    /**
     * Dialog shown by saveLabelDialog. Its confirm and cancel listeners dismiss it through this
     * field, so it must be assigned before either can be tapped; the show() call at the end of
     * that method does this.
     */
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
    /**
     * The text sticker that the size and alignment buttons act on. Those actions are skipped while
     * it is null.
     * The sticker currently being edited. Every listener set up in editTextPop reads this field.
     * The sticker being edited. All listeners read this field at the moment an event fires, so
     * they always act on whichever sticker was opened most recently.
     */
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
    //字体加减按钮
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
    /**
     * Draft list loaded from preferences in saveToDraft's background step, with the new draft
     * placed first. The LABEL_DRAFT and LABEL_DRAFT_FINISH cases of onEvent write it back, but
     * only after the rendered file turns out to exist.
     */
    private List<LabelDraft> drafts;
    private LabelDraft preDraft;
    /**
     * This is cleared whenever the label changes. On back, a false value with at least one sticker
     * prompts to save instead of finishing.
     * Cleared by bubble clicks, drags and deletes; while false and stickers exist, onBackPressed
     * asks to save instead of closing.
     */
    private boolean hava_save;
    /**
     * Draft passed in through the LabelDraft intent extra, or null for a new label. Its id lets
     * saveToDraft drop the stored older copy. When is_net is true, showDraftNet rebuilds its
     * stickers.
     */
    private LabelDraft nowDraft;
    /**
     * Typeface grid adapter. It is rebuilt by REFRESH_TEXTSTORE, by editTextPop when ttfs is
     * empty, and by editTimePop on every call. The download callbacks notify whichever adapter is
     * current when they finish.
     */
    TypefaceAdapter ttfAdapter;
    /**
     * Index in ttfs of the typeface entry chosen last. REFRESH_TEXTSTORE marks this index selected
     * after reloading the list, so it has to stay within the reloaded list's size.
     */
    private int tts_position;
    /**
     * 1 means QR code and 2 means barcode. showCodeView and the code_comfirm case both branch on
     * this value.
     */
    public int mInputCodeType;//插入码的类型
    /**
     * Read lazily from preferences. When nothing is stored, a two-entry fallback list is built,
     * and its entries are told apart by their display names rather than by id.
     */
    List<Ttf> ttfs = new ArrayList<>();//字体库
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
    private volatile long hisTimeToDelete = -1;
    /**
     * Shared by showChangePagerDialog and showMakeDialog. Each call replaces the dialog, and the
     * listeners dismiss whichever instance the field holds at that moment.
     */
    private ComDialog makeSureDialog;
    private boolean isCopy = false;
    private boolean isEdit = false;
    private boolean is_lock;//该模板是否是锁定的
    /**
     * Label name. It comes from the intent, or from the draft's lable_name when a draft is loaded.
     * It prefills the save dialog and is stored in the print and publish snapshots.
     */
    public String sticker_name = "";
    /**
     * Snapshot built by postDraft's background step. The LABEL_DRAFT_POST case serialises it to
     * JSON for the publish screen.
     */
    private LabelDraft post_draft;
    //区线类型
    List<String> line_tablist = new ArrayList<>();
    List<String> list_tablist = new ArrayList<>();
    /**
     * The same two lists for the date panel. They are filled once, on the first editTimePop call.
     */
    List<String> time_line_tablist = new ArrayList<>(); // 文本行间距
    List<String> time_list_tablist = new ArrayList<>(); // 文本列间距
    /**
     * Id of the chosen date style, from "1" to "4". The date picker listener formats a new date
     * with it, so the choice carries over between sticker edits. The default "2" gives the
     * hyphenated year-month-day form.
     */
    public String time_sytle = "2";//时间格式
    private AlertDialog.Builder barcodeDialogBuild;
    private AlertDialog.Builder qrcodeDialogBuild;
    /**
     * Background categories from the server and one BkFragment per category, kept index-aligned.
     * BkPagerAdapter reads both lists at the same position, so getBkList clears and refills them
     * together.
     */
    private List<BQBKdataBo> bk_list = new ArrayList<>();
    private List<Fragment> bk_fragments = new ArrayList<>();
    private BkPagerAdapter bk_adapter;
    private AlertDialog.Builder ragtanleDialogBuild;
    /**
     * Symbol categories and their FhFragments, index-aligned in the same way for FhPagerAdapter.
     */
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
    /**
     * Paper type from lable_type. Type 1 is checked against Q1 device names before printing, and
     * its string form is stored on every snapshot draft.
     */
    private int type_page;
    /**
     * When true, the intent's draft is rebuilt through showDraftNet, which rescales it and
     * downloads its images, instead of through showDraft.
     */
    private boolean is_net = false;
    /**
     * 100 dp in pixels, for example 300 at density 3, set in onCreate before initView. It is the
     * fixed side of the label background and the base for most sticker sizes in this class.
     */
    private int mHeightSzie;
    //是否是竖版摆放的标签
    /**
     * When true, the scale width is fixed at 80 dp instead of following the text length.
     * 标签方向，旋转画布时取反
     */
    private boolean mLocationVer = false;
    /**
     * 编辑时间贴纸
     */
    List<TimeStyleBO> timestyle_list = new ArrayList<>();
    /**
     * Built together with timestyle_list. The date picker listener calls notifyDataSetChanged on
     * it after rewriting the style labels.
     */
    ScrollPickerAdapter mScrollPickerAdapter;
    /**
     * 屏幕分辨率  dpi与高
     */
    DisplayMetrics dm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bq_sticker);
        ButterKnife.bind(this);
        // Clears GlideBitmapPool's pooled bitmaps before the editor starts decoding its own.
        GlideBitmapPool.clearMemory();
        // Computed before initView, because notifyLabelView and the default text sticker both read
        // it.
        mHeightSzie = DisplayUtil.dip2px(this, 100);
        // Order matters: initView branches on is_net and nowDraft, and initData is what reads
        // those from the intent.
        initData();
        initView();
        // 标签师账号显示发布按钮，隐藏打印按钮
        if (MyApplication.mUser != null && "1".equals(MyApplication.mUser.getIs_labler())) {
            btnPost.setVisibility(View.VISIBLE);
            btnPrint.setVisibility(View.GONE);
        }
        // Requests both storage permissions at start with code 101. The save, print and rotate
        // buttons still check both permissions again before they act.
        PermissionGen.needPermission(this, 101,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
    }

    @Override
    @SuppressLint("MissingPermission")
    protected void onResume() {
        super.onResume();
        // Each time the screen returns, the toolbar goes back to its no-selection state: rotate
        // and size buttons greyed and unclickable, and the layer panel hidden.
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
        // Missing int extras become 0 and a missing boolean becomes false. sort_id loses its "1"
        // default and becomes null if the extra is absent. nowDraft is null for a new label.
        sticker_width = getIntent().getIntExtra("lable_width", 0);
        sticker_height = getIntent().getIntExtra("lable_height", 0);
        type_page = getIntent().getIntExtra("lable_type", 0);
        lable_back = getIntent().getStringExtra("lable_back");
        sticker_name = getIntent().getStringExtra("name");
        sort_id = getIntent().getStringExtra("sort_id");
        is_net = getIntent().getBooleanExtra("is_net", false);
        nowDraft = (LabelDraft) getIntent().getSerializableExtra("LabelDraft");
    }

    private void initView() {
        // Registers this activity for all three sticker callbacks and switches the sticker view to
        // a software layer.
        mExSticker.setOnBubbleClickLisener(this);
        mExSticker.setOnStickerClickLisener(this);
        mExSticker.setOnStickerRotationLisener(this);
        mExSticker.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Network drafts require a non-null nowDraft, because its name is read at once.
        // setLabelSize and setLabelBack start first, and the stickers are rebuilt on a post
        // delayed by 200 ms.
        if (is_net) {
            sticker_name = nowDraft.getLable_name();
            setLabelSize();
            setLabelBack();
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
                // setLabelSize above only registers a layout listener while screen_width is 0.
                // notifyLabelView therefore runs after this assignment and sizes the background
                // for the draft's orientation.
                mLocationVer = nowDraft.isLocation_ver();
                showDraft(nowDraft);
            } else {
                // 新建标签时添加一个默认文字贴纸
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TextSticker sticker = new TextSticker(getApplicationContext(), Sticker.ELE_TEXT);
                        sticker.setText(getString(R.string.double_click));
                        sticker.setMaxTextSize(dm.density * 50);
                        // Vertical labels size the text box from mHeightSzie minus 50 px.
                        // Horizontal ones use the measured text length plus 20 px of slack, for
                        // example 520 for a 500 px run of text.
                        if (mLocationVer) {
                            sticker.init().setScaleTextWidth(mHeightSzie - 50).resizeText();
                        } else {
                            sticker.init().setScaleTextWidth(sticker.getTextLength() + 20).resizeText();
                        }
                        mExSticker.addSticker(sticker);
                    }
                }, 500);
            }
        }
    }

    /****************************共有或辅助方法-begin******************************/

    public void setLabelSize() {
        // A screen_width of 0 means nothing has been measured yet. A one-shot global layout
        // listener then measures the display and canvas and calls notifyLabelView. On later calls,
        // such as a canvas rotation, the cached sizes are reused and notifyLabelView runs at once.
        if (screen_width == 0) {
            mExSticker.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Removing the listener keeps the measurement from being redone on every
                        // later layout pass. removeOnGlobalLayoutListener needs API 16, so on
                        // older versions the listener stays registered.
                        mExSticker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    // 当布局文件加载完成之后回调这个方法
                    Resources resources = getResources();
                    dm = resources.getDisplayMetrics();
                    screen_width = dm.widthPixels-mExSticker.getPaddingLeft()-mExSticker.getPaddingRight();//左右padding
                    // Example: a 1080 x 2340 display at density 3 with no padding gives
                    // screen_width 1080 and screen_height 2340 - 900 = 1440.
                    screen_height = dm.heightPixels-DisplayUtil.dip2px(BqStickerActivity.this,300)-mExSticker.getPaddingBottom()-mExSticker.getPaddingTop();
                    maxHeight=canvasLy.getHeight();
                    maxWidth=canvasLy.getWidth();

                    // Sizing has to wait for these values; both orientation branches of
                    // notifyLabelView rely on screen_height being set.
                    notifyLabelView();
                }
            });
        } else {
            notifyLabelView();
        }
    }

    public void notifyLabelView() {
        // The caption shows height first, then width, followed by mm. The template caption below
        // uses sticker_name, which can be null if no name extra was passed.
        tvSize.setText(getString(R.string.printpre_pager_w)+":" + sticker_height + " * " + sticker_width + "mm");
        btnTempletLy.setText("模板："+sticker_name);

        RelativeLayout.LayoutParams params= (android.widget.RelativeLayout.LayoutParams) lableBack.getLayoutParams();
        // Horizontal: the height is fixed at mHeightSzie, and the quotient is cut to an int before
        // multiplying. mHeightSzie 300 and sticker_width 40 give 25 * 38 = 950 px, while 275 gives
        // 22 * 38 = 836.
        if (!mLocationVer) {
            params.height = mHeightSzie;
            params.width = ((int)((double) params.height / 12f))*(sticker_width-2);// 原比例dpi:高=12f 进制
        }else {
            params.width = mHeightSzie;
            // Vertical: the width is fixed, and the fraction is kept until the final cast. 275 and
            // 40 give (int)(22.916... * 38) = 870.
            params.height = (int)((double) params.width / 12f*(sticker_width-2));
        }
        Log.e(" params.width ",""+params.width);
        Log.e(" params.height ",""+params.height);

        lableBack.setLayoutParams(params);

        // Passes the view height (screen_height minus 50 dp) and the background's pixel height to
        // the sticker view.
        mExSticker.setViewHeight((int) screen_height-DisplayUtil.dip2px(this,50), params.height);
        // The handle icons are rebuilt each time the label size is refreshed, including after a
        // canvas rotation.
        setRadius();

    }

    public void setRadius() {
        // Attaches four handle icons to the sticker view: delete at top left, zoom at bottom
        // right, rotate at top right and a horizontal-stretch handle at right centre. Each icon is
        // bound to its own icon event.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_delete), BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_zoom), BitmapStickerIcon.RIGHT_BOTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_rotate), BitmapStickerIcon.RIGHT_TOP);
        rotateIcon.setIconEvent(new RotateIconEvent());

        BitmapStickerIcon RightIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_rihgt), BitmapStickerIcon.RIGHT_CENTER);
        RightIcon.setIconEvent(new HorizontalIconEvent());

          mExSticker.setIcons(Arrays.asList(deleteIcon, zoomIcon, rotateIcon, RightIcon));
    }
    private void setLabelBack(){
        // With a background URL, the file is downloaded into Contants.PATH_OHTER and its local
        // path is announced as CHANGE_BQBK. With no URL, CHANGE_BQBK carries an empty string,
        // which makes onEvent clear the background. Either way the change is applied in onEvent on
        // the main thread.
        if (!TextUtils.isEmpty(lable_back)) {
            // Tagged with this activity, like the other OkGo downloads in this class.
            OkGo.<File>get(lable_back).tag(this).execute(new FileCallback(Contants.PATH_OHTER,"") {
                @Override
                public void onSuccess(Response<File> response) {
                    EventBus.getDefault().post(new EventBusEntity("CHANGE_BQBK", response.body().getAbsolutePath()));
                }
            });
        } else {
            EventBus.getDefault().post(new EventBusEntity("CHANGE_BQBK", ""));
        }

    }

    /**
     * 显示动画与隐藏动画
     */
    private void showAnim(View view){
        // Acts only on a GONE view: it makes the view visible and slides it up from one view
        // height below, over 300 ms. An already visible view is left alone, so repeated calls do
        // not restart the slide.
        if(view.getVisibility()==View.GONE){
            TranslateAnimation animation=new TranslateAnimation(Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,1,Animation.RELATIVE_TO_SELF,0);
            animation.setDuration(300);
            view.setVisibility(View.VISIBLE);
            view.startAnimation(animation);
        }
    }
    private void hideAnim(View view){
        // Hides at once with no animation, and only from VISIBLE; an INVISIBLE view is left as it
        // is.
        if(view.getVisibility()==View.VISIBLE){
            view.setVisibility(View.GONE);
        }
    }

    /****************************共有或辅助方法-end******************************/

    public void showDraft(LabelDraft labelDraft) {
        //标签草稿已存在
        hava_save=true;
        Log.e("draft", JSON.toJSONString(labelDraft));
        // Clears the view's sticker list directly, so the draft replaces anything already shown.
        // Then each sticker is rebuilt in the draft's order, and its saved matrix values are
        // copied back without rescaling, unlike showDraftNet. hava_save starts true, so backing
        // out without edits does not prompt.
        mExSticker.getStickers().clear();
        mLocationVer=labelDraft.isLocation_ver();
        for (DraftSticker draftSticker : labelDraft.getDraftStickers()) {
            if (draftSticker instanceof DrawableDraftSticker) {//绘图草稿 或者图片或二维码草稿
                // A non-empty path marks an image, QR code or barcode. An empty path marks a
                // vector shape that is rebuilt from its type, fill, stroke width and radius.
                if (!TextUtils.isEmpty(draftSticker.getPath())) {//图片或二维码草稿
                    // Every path-based sticker is created as ELE_LOGO and then given its saved
                    // type with setTyep.
                    DrawableSticker drawableSticker = new DrawableSticker(draftSticker.getPath(),Sticker.ELE_LOGO);
                    drawableSticker.getMatrix().setValues(draftSticker.getMartixValues());
                    drawableSticker.setTyep(draftSticker.getType());


                    // This cast holds because of the instanceof check above. The code text, code
                    // type and code location are copied onto the rebuilt sticker.
                    DrawableDraftSticker draftDrawCode=(DrawableDraftSticker) draftSticker;
                    drawableSticker.setCode(draftDrawCode.getCode());
                    drawableSticker.setCode_type(draftDrawCode.getCode_type());
                    drawableSticker.setCode_location(draftDrawCode.getCode_location());


                    mExSticker.addDraftSticker(drawableSticker);

                } else {//绘图元素草稿
                    DrawableSticker drawableSticker = new DrawableSticker(draftSticker.getType(),draftSticker.is_fill(),draftSticker.getPainWidth(),draftSticker.getRadius());
                    drawableSticker.getMatrix().setValues(draftSticker.getMartixValues());
                    mExSticker.addDraftSticker(drawableSticker);
                }


            } else if (draftSticker instanceof TextDraftSticker) {//文本草稿
                TextDraftSticker draftTexts=(TextDraftSticker) draftSticker;
                // The saved type is kept, so a date sticker comes back as ELE_TIME_TEXT and opens
                // the date panel when it is tapped.
                TextSticker textSticker = new TextSticker(getApplicationContext(),draftTexts.getType());
                textSticker.setText(draftTexts.getEditContent());
                textSticker.setMaxTextSize(draftTexts.getTextSize());
                textSticker.setFontBold(draftTexts.isTextBold());
                textSticker.setTextAlign(draftTexts.getTextGravity());
                textSticker.setScaleTextWidth(draftTexts.getWidth());
                //斜体
                if(draftTexts.getTextItalic()==-0.5f) {
                   textSticker.setFontItalic(true);
                }
                //字间距
                if(draftTexts.getLetter_spacing()!=0){
                    textSticker.setLetterSpacing(draftTexts.getLetter_spacing());
                }
                //行距
                if(draftTexts.getLine_spacing()!=0){
                    textSticker.setLineSpacing(0,draftTexts.getLine_spacing());
                }
                // A custom typeface is reapplied only if its file is still on disk. Otherwise its
                // path, id and URL are not copied, and the sticker uses the default face.
                if (!TextUtils.isEmpty(draftTexts.getTextTypefacePath())){
                    Log.e("getTextTypefacePath()",""+draftTexts.getTextTypefacePath());
                    File file=new File(draftTexts.getTextTypefacePath());
                    if (file!=null&&file.exists()) {
                        Typeface typeface = Typeface.createFromFile(draftTexts.getTextTypefacePath());
                        textSticker.setTextTypefacePath(draftTexts.getTextTypefacePath());
                        textSticker.setTextTypefaceId(draftTexts.getTextTypefaceId());
                        textSticker.setTextTypefaceUrl(draftTexts.getTextTypefaceUrl());
                        textSticker.setTypeface(typeface);
                    }
                }
                // The text is measured with all style settings in place before the saved matrix is
                // applied.
                textSticker.resizeText();
                textSticker.getMatrix().setValues(draftSticker.getMartixValues());
                mExSticker.addDraftSticker(textSticker);
            }
        }
    }

    public void showDraftNet(LabelDraft labelDraft) {
        //标签草稿已存在
        Log.e("draft", JSON.toJSONString(labelDraft));
        // These local metrics shadow the dm field, so this method does not depend on
        // setLabelSize's layout callback having run.
        DisplayMetrics dm= getResources().getDisplayMetrics();
        // preLable and postDraft store 12 / mHeightSzie as the scale. Dividing it by this device's
        // 12 / mHeightSzie gives the ratio of the current height to the saving device's. For
        // example, 0.04 saved and 350 here give 0.04 / (12/350) = 1.1667. A stored scale of 0
        // means 1.
        double now_scale=(labelDraft.getScale()==0)?1: (labelDraft.getScale()/(12d/mHeightSzie));
        Log.e("rata",""+(12d/mHeightSzie));
        Log.e("draft.getScale()",""+labelDraft.getScale());
        Log.e("mHeightSzie",""+mHeightSzie);
        Log.e("now_scale",""+now_scale);
        mExSticker.getStickers().clear();
        for (DraftSticker draftSticker : labelDraft.getDraftStickers()) {
            // Stickers with a path are images. Each is downloaded into PATH_NET_LABEL under its
            // sticker id and added only from the success callback. They can therefore join the
            // view after all text stickers, and in the order their downloads finish.
            if (!TextUtils.isEmpty(draftSticker.getPath())) {
                Log.e("stickerDraft.getPath()",""+draftSticker.getPath());
                OkGo.<File>get(draftSticker.getPath()).tag(this).execute(new FileCallback(Contants.PATH_NET_LABEL,""+draftSticker.getSticker_id()) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // The path is rewritten to the local file before the sticker is built. The
                        // same draftSticker object is also passed to the DrawableSticker
                        // constructor along with the scale.
                        draftSticker.setPath(Contants.PATH_NET_LABEL+"/"+draftSticker.getSticker_id());
                        Log.e("下载模板图片",draftSticker.getPath());
                        DrawableSticker drawableSticker = new DrawableSticker(draftSticker.getPath(),draftSticker,now_scale,true);
                        // Image stickers use the is_label_net branch of matrixToscale.
                        drawableSticker.getMatrix().setValues(matrixToscale(draftSticker.getMartixValues(),now_scale,true));
                        mExSticker.addDraftSticker(drawableSticker);
                    }
                });



            }
            else {
                // Text entries are rebuilt straight away, in draft order, with the same style
                // handling as showDraft.
                TextSticker textSticker = new TextSticker(getApplicationContext(),draftSticker.getType());
                textSticker.setText(draftSticker.getEditContent());
                textSticker.setMaxTextSize(draftSticker.getTextSize());
                textSticker.setFontBold(draftSticker.isTextBold());
                textSticker.setScaleTextWidth(draftSticker.getWidth());
                textSticker.setTextAlign(draftSticker.getTextGravity());
                // Sizes are stored in pixels; dividing by density gives the dp value the seek bar
                // shows, e.g. 150 px at density 3 shows 50. Each text sticker moves the bar, so
                // the last text sticker processed leaves its value shown.
                float textSize=draftSticker.getTextSize()/dm.density;
                mSbFont.setProgress((int)textSize);
                mSbFont.setValue(""+(int)textSize);
                //斜体
                if(draftSticker.getTextItalic()==-0.5f) {
                    textSticker.setFontItalic(true);
                }
                //字间距
                if(draftSticker.getLetter_spacing()!=0){
                    textSticker.setLetterSpacing(draftSticker.getLetter_spacing());
                }
                //行距
                if(draftSticker.getLine_spacing()!=0){
                    textSticker.setLineSpacing(0,draftSticker.getLine_spacing());
                }
                if (!TextUtils.isEmpty(draftSticker.getTextTypefacePath())){
                    File file=new File(draftSticker.getTextTypefacePath());
                    if (file!=null&&file.exists()) {
                        Typeface typeface = Typeface.createFromFile(draftSticker.getTextTypefacePath());
                        textSticker.setTextTypefacePath(draftSticker.getTextTypefacePath());
                        textSticker.setTextTypefaceId(draftSticker.getTextTypefaceId());
                        textSticker.setTextTypefaceUrl(draftSticker.getTextTypefaceUrl());
                        textSticker.setTypeface(typeface);
                    }
                }
                textSticker.resizeText();
                // The text is resized first and then given its rescaled matrix with is_label_net
                // false.
                textSticker.getMatrix().setValues(matrixToscale(draftSticker.getMartixValues(),now_scale,false));
                mExSticker.addDraftSticker(textSticker);
            }
        }
    }

    //在原matrix的缩放与平移值上乘以比例，使草稿适配当前标签尺寸
    public float[] matrixToscale(float[] matrixValues,double scale,boolean is_label_net){
        // Modifies the array it is given and returns that same array. For mHeightSzie up to 300,
        // except exactly 275, scale and translation are multiplied by scale alone. Otherwise the
        // scale gets an extra factor of 1.1 and the X translation 1.18 for images or 1.15 for
        // text, while the Y translation keeps plain scale. For example, scale 1.2 at 350 gives a
        // scale factor of 1.32 and a text X factor of 1.38.
        if (mHeightSzie<=300&&mHeightSzie!=275) {
            matrixValues[Matrix.MSCALE_X] *= ((scale));
            matrixValues[Matrix.MSCALE_Y] *= ((scale));
            matrixValues[Matrix.MTRANS_X] *= ((scale));
            matrixValues[Matrix.MTRANS_Y] *= ((scale));
        }  else {
            matrixValues[Matrix.MSCALE_X] *= ((scale*1.1));
            matrixValues[Matrix.MSCALE_Y] *= ((scale*1.1));
            if (is_label_net) {
                matrixValues[Matrix.MTRANS_X] *= ((scale*1.18));
            }else {
                matrixValues[Matrix.MTRANS_X] *= ((scale*1.15));
            }

            matrixValues[Matrix.MTRANS_Y] *= ((scale));
        }
        return  matrixValues;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity se) {
        // Single EventBus entry point, run on the main thread. The id picks a case, and getData is
        // cast to the type that case expects, a String path or a File, so every poster must send
        // that type.
        switch (se.getId()) {
            case "ADD_BQBK"://背景
                hava_save=false;
                Sticker bk_sticker;
                // Horizontal labels get a sticker sized mHeightSzie / 12 * 26 using integer
                // division, so 300 gives 650. Vertical labels first rotate the decoded bitmap by
                // 90 degrees and use mHeightSzie as the size.
                if (!mLocationVer) {
                    bk_sticker = new DrawableSticker((String) se.getData(), mHeightSzie / 12 * 26, Sticker.ELE_BK);
                } else {
                    Bitmap bit = BitmapFactory.decodeFile((String) se.getData());
                    Matrix m = new Matrix();
                    m.postRotate(90);
                    Bitmap bit2 = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), m, true);
                    bk_sticker = new DrawableSticker(new BitmapDrawable(bit2), mHeightSzie, Sticker.ELE_BK);
                }
                // Added at position 1, then locked and moved one layer down, so the background
                // sits under the other stickers, and onBubbleClick only deselects it when tapped.
                mExSticker.addSticker(bk_sticker, 1);
                mExSticker.getCurrentSticker().setIs_lock(true);
                mExSticker.moveDownSticker();
                bkLy.setVisibility(View.GONE);
                break;
            case "ADD_EMOJI":
                hava_save=false;
                // Emoji files are looked up under PATH_STICKER_EMOJI by the name in the event, and
                // the sticker is mHeightSzie - 20 wide, for example 280 at 300 px. An empty name
                // adds nothing, but onStickerClick still runs for whichever sticker is current.
                if (!TextUtils.isEmpty((String) se.getData())) {
                    Log.e("add", Contants.PATH_STICKER_EMOJI + File.separator + (String) se.getData());
                    mExSticker.addSticker(new DrawableSticker(Contants.PATH_STICKER_EMOJI + File.separator + (String) se.getData(), mHeightSzie - 20));
                }
                onStickerClick(mExSticker.getCurrentSticker());
                break;
            case "LABEL_DRAFT_FINISH"://保存退出
                dismissLoading();
                // The draft list is stored only if the rendered file exists. drafts was filled by
                // saveToDraft's background step just before the save started. After storing, the
                // screen closes.
                if (((File) se.getData()).exists()) {
                    SPUtil.saveObject(Contants.BQ_SP_LABEL_DRAFTS, drafts);
                    toast("保存成功");
                    finish();
                } else {
                    toast("保存失败");
                }
                break;
            case "LABEL_DRAFT_POST":
                dismissLoading();
                File file_post = null;
                file_post = (File) se.getData();
                // On success, opens the publish screen with post_draft as JSON, paper type "1" and
                // the image path. On failure, only the loading dialog is dismissed again.
                if (file_post != null && file_post.exists()) {
                    jumpToOtherActivity(new Intent(BqStickerActivity.this, PushActivity.class).putExtra("label_draft", JSON.toJSONString(post_draft)).putExtra("pager_type", "1").putExtra("lable_img", file_post.getPath()), false);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                        }
                    });
                }
                break;
            case "LABEL_DRAFT"://保存
                dismissLoading();
                if (((File) se.getData()).exists()) {
                    // Marks the label as saved, so back no longer prompts, but the screen stays
                    // open.
                    hava_save = true;
                    SPUtil.saveObject(Contants.BQ_SP_LABEL_DRAFTS, drafts);
                    toast("保存成功");
                } else {
                    toast("保存失败");
                }
                break;
            case "LABEL_PRINT"://打印
                dismissLoading();
                File images = null;
                images = (File) se.getData();
                // Sends the print preview the preDrafts snapshot from preLable, the rendered image
                // path, the orientation and the paper type.
                if (images.exists()) {
                    Intent intent = new Intent(BqStickerActivity.this, BqPrePrintActivity.class);
                    intent.putExtra("lable_drafts", preDrafts);
                    intent.putExtra("path", images.getPath());
                    intent.putExtra("location_ver", mLocationVer);
                    intent.putExtra("pager_type", "1");
                    intent.putExtra("lable_type", type_page);
                    startActivity(intent);
                } else {
                    toast("打印失败");
                }
                break;
            case "ADD_GRAFFITI"://涂鸦
                hava_save=false;
                // Doodles, symbols and album pictures all become stickers mHeightSzie - 20 wide
                // with type 0.
                mExSticker.addSticker(new DrawableSticker((String) se.getData(), mHeightSzie - 20, 0));
                break;
            case "CHANGE_BQBK"://替换背景
                hava_save=false;
                // An empty path clears the background. On a vertical label, the decoded bitmap is
                // rotated 90 degrees and recompressed into a new file, and that file's path
                // becomes the background.
                if (TextUtils.isEmpty((String) se.getData())) {
                    mExSticker.setBackURL("", lableBack);
                } else {
                    if (!mLocationVer) {
                        mExSticker.setBackURL((String) se.getData(), lableBack);
                    } else {
                        Bitmap bit = BitmapFactory.decodeFile((String) se.getData());
                        Matrix m = new Matrix();
                        m.postRotate(90);
                        File file = BitmapUtil.compressImageFile(this, Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), m, true));
                        mExSticker.setBackURL(file.getPath(), lableBack);
                    }
                }
                break;
            case "SELECTED_FH":
                hava_save=false;
                Log.e("SELECTED_FH", (String) se.getData());
                mExSticker.addSticker(new DrawableSticker((String) se.getData(), mHeightSzie - 20, 0));
                bkLy.setVisibility(View.GONE);
                break;
            case "NO_TYPEFACE":
                // Clears the typeface of the selected text sticker and measures it again. With no
                // text sticker selected, the typeface path is cleared on the sticker view itself.
                if (mExSticker.getCurrentSticker() != null && mExSticker.getCurrentSticker() instanceof TextSticker) {
                    TextSticker t = (TextSticker) mExSticker.getCurrentSticker();
                    t.setTextTypefacePath("");
                    t.setTypeface(null);
                    t.resizeText();
                    mExSticker.refresh();
                } else {
                    mExSticker.setTypefacePath("");
                }
                break;
            case "PICTURE_LIST":
                hava_save=false;
                mExSticker.addSticker(new DrawableSticker((String) se.getData(), mHeightSzie - 20, 0));
                break;
            case "REFRESH_TEXTSTORE"://刷新字体库
                // Rebuilds the typeface list from preferences after the font store may have
                // changed it, falling back to the two named entries. Every select flag is cleared,
                // then the entry at tts_position is selected.
                ttfs = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);
                if (ttfs == null) {
                    ttfs = new ArrayList<>();
                    Ttf nottf = new Ttf();
                    nottf.setName(getString(R.string.bq_sticker18));
                    nottf.setSelect(true);
                    ttfs.add(nottf);
                    Ttf sctf = new Ttf();
                    sctf.setName(getString(R.string.bq_sticker19));
                    sctf.setSelect(false);
                    ttfs.add(sctf);
                }
                for (int i = 0; i < ttfs.size(); i++)
                    ttfs.get(i).setSelect(false);
                ttfs.get(tts_position).setSelect(true);
                // One new adapter serves both the text grid and the date grid, so their selections
                // stay in step.
                ttfAdapter = new TypefaceAdapter(ttfs);
                ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                        for (int i = 0; i < ttfs.size(); i++) {
                            ttfs.get(i).setSelect(false);
                        }
                        // Entries are told apart by name. The first fallback name removes the
                        // typeface through NO_TYPEFACE, and the second opens the font store. Any
                        // other entry is a font file named by its id under PATH_STICKER_TTF_FILE.
                        if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.bq_sticker18))) {
                            tts_position = position;
                            ttfs.get(position).setSelect(true);
                            EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));
                        } else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.bq_sticker19))) {
                            jumpToOtherActivity(new Intent(BqStickerActivity.this, TextStoreActivity.class), false);
                        } else {
                            tts_position = position;
                            ttfs.get(position).setSelect(true);
                            final String ttfFilePath = Contants.PATH_STICKER_TTF_FILE + File.separator + ttfs.get(position).getId();
                            // A font file that is already on disk is applied at once to
                            // finalsticker, which must be non-null here. Otherwise the file is
                            // downloaded under the same name and applied in the success callback;
                            // that callback skips the work once the screen is finishing or
                            // destroyed.
                            if (new File(ttfFilePath).exists()) {
                                Typeface faceNew = Typeface.createFromFile(ttfFilePath);
                                finalsticker.setTextTypefacePath(ttfFilePath);
                                finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                                finalsticker.setTypeface(faceNew);
                                finalsticker.resizeText();
                                mExSticker.replace(finalsticker);
                            } else {
                                showLoading("请稍后。。。");
                                Log.e("getFile_ttf()",ttfs.get(position).getFile_ttf());
                                OkGo.<File>get(ttfs.get(position).getFile_ttf())
                                        .tag(this)
                                        .execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, ttfs.get(position).getId() + "") {
                                            @Override
                                            public void onSuccess(Response<File> response) {
                                                if (BqStickerActivity.this == null) return;
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                                    if (BqStickerActivity.this.isDestroyed() || BqStickerActivity.this.isFinishing()) {
                                                        return;
                                                    }
                                                }
                                                Typeface faceNew = Typeface.createFromFile(ttfFilePath);
                                                finalsticker.setTextTypefacePath(ttfFilePath);
                                                finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                                finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                                                finalsticker.setTypeface(faceNew);
                                                finalsticker.resizeText();
                                                mExSticker.replace(finalsticker);
                                                ttfAdapter.notifyDataSetChanged();
                                                dismissLoading();
                                            }

                                            @Override
                                            public void onError(Response<File> response) {
                                                super.onError(response);
                                                dismissLoading();
                                            }
                                        });
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                // Both grids show the typefaces in two columns.
                mRvTypeface.setLayoutManager(new GridLayoutManager(BqStickerActivity.this, 2));
                mRvTypeface.setAdapter(ttfAdapter);

                rvTimeTypeface.setLayoutManager(new GridLayoutManager(BqStickerActivity.this, 2));
                rvTimeTypeface.setAdapter(ttfAdapter);
                break;
        }
    }

    /*
     * Editor for composing sticker labels from text, time, images, codes and emoji,
     * and for saving or printing them.
     */

    @OnClick({R.id.img_back, R.id.btn_rotate, R.id.code_comfirm, R.id.btn_reducesize, R.id.btn_addsize, R.id.btn_rotatescreen, R.id.add_text, R.id.add_emojy,
            R.id.add_fuhao, R.id.add_tuya, R.id.add_barcocode, R.id.add_qrcode, R.id.add_bk, R.id.add_time, R.id.btn_templet_ly, R.id.btn_post, R.id.btn_print,
            R.id.btn_save, R.id.bk_comfirm, R.id.fh_comfirm, R.id.time_ly, R.id.add_img, R.id.ly_move_center, R.id.ly_move_vercenter, R.id.ly_move_horcenter, R.id.ly_move_up,
            R.id.ly_move_down, R.id.btn_shop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_time:
                // Creates a date sticker showing today's date at 45 dp, with a box as wide as the
                // text plus 20 px. The time seek bar is synced to 45, the picker is reset to
                // today, and the date panel opens on the new sticker.
                TextSticker sticker2 = new TextSticker(this.getApplicationContext(), Sticker.ELE_TIME_TEXT);
                sticker2.setText(TimeUtils.getCurrentTimeDay());
                sticker2.setMaxTextSize(45 * dm.density);
                sticker2.init().setScaleTextWidth(sticker2.getTextLength() + 20)
                        .resizeText();
                mExSticker.addSticker(sticker2);

                sbTimeFont.setProgress(45);
                sbTimeFont.setValue("45");

                if (timeDatepicker != null) {
                    mYear = Integer.valueOf(TimeUtils.getYear());
                    mMonthOfYear = Integer.valueOf(TimeUtils.getMonthOnly());
                    mDayOfMonth = Integer.valueOf(TimeUtils.getDayOnly());
                    Log.e("data", mYear + "," + mMonthOfYear + "," + mDayOfMonth);
                    // DatePicker months start at 0, hence the minus one. No listener is passed
                    // here; the change listener is set in editTimePop.
                    timeDatepicker.init(mYear,mMonthOfYear-1,mDayOfMonth,null);
                }
                editTimePop(sticker2);
                break;
            case R.id.add_bk:
                showAnim(bkLy);
                // The list is fetched only while no pages exist, so a failed fetch is tried again
                // on the next tap, and a successful one only once.
                if (bk_fragments.size() <= 0) {
                    getBkList();
                }

                break;
            case R.id.bk_comfirm:
                bkLy.setVisibility(View.GONE);
                break;
            case R.id.add_img:
                onClickAlbum();
                break;
            case R.id.add_emojy:
                hava_save = false;
                // The emoji screen opens only when ClickUtils.isFastClick returns true.
                if (ClickUtils.isFastClick()) {
                    Intent addAct = new Intent(this, BqEmojiToolActivity.class);
                    startActivityForResult(addAct, 0);
                }
                break;
            case R.id.add_fuhao:
                hava_save = false;
                showAnim(fhLy);
                if (fh_fragments.size() <= 0) {
                    getFhList();
                }

                break;
            case R.id.fh_comfirm:
                fhLy.setVisibility(View.GONE);
                break;
            case R.id.add_tuya:
                hava_save = false;
                if (ClickUtils.isFastClick()) {
                    showGraffiPop();
                }
                break;
            case R.id.add_qrcode:
                // QR mode takes free text in qrcodeEdit; barcode mode below uses codeEdit with a
                // numeric keyboard. Both set mInputCodeType before showCodeView, which relies on
                // it.
                mInputCodeType = 1;
                codeEdit.setVisibility(View.GONE);
                qrcodeEdit.setVisibility(View.VISIBLE);
                qrcodeEdit.setHint("请输入需要生成的二维码内容");
                qrcodeEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                showCodeView();
                break;
            case R.id.add_barcocode:
                mInputCodeType = 2;
                codeEdit.setVisibility(View.VISIBLE);
                qrcodeEdit.setVisibility(View.GONE);
                codeEdit.setHint("请输入需要生成的一维码内容(Q1A机型只支持10位数)");
                codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                showCodeView();
                break;
            case R.id.code_comfirm:
                hava_save = false;
                if (mInputCodeType == 1) {
                    if (TextUtils.isEmpty(qrcodeEdit.getText().toString())) {
                        toast("请输入内容");
                        return;
                    }

                    // The QR bitmap is square, with sides equal to the sticker view's width, and
                    // the sticker is mHeightSzie - 50 wide.
                    Bitmap mBitmap = CodeUtil.createQrCode(qrcodeEdit.getText().toString(), mExSticker.getStickerView().getWidth(), mExSticker.getStickerView().getWidth(), null);
                    mExSticker.addSticker(new DrawableSticker(new BitmapDrawable(mBitmap), mHeightSzie - 50));
                    // onStickerClick is called directly, so the toolbar reflects the new sticker
                    // as if it had been tapped.
                    onStickerClick(mExSticker.getCurrentSticker());
                    hideInputView();
                } else if (mInputCodeType == 2 ) {
                    if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                        toast("请输入内容");
                        return;
                    }

                    // Barcodes render at 1000 x 250 dp, a 4:1 strip, and are shown at twice
                    // mHeightSzie, for example 600 at 300 px.
                    Bitmap mBitmap = CodeUtil.createBarCode(codeEdit.getText().toString(), DisplayUtil.dip2px(this,1000), DisplayUtil.dip2px(this,250));
                    mExSticker.addSticker(new DrawableSticker(new BitmapDrawable(mBitmap), Float.valueOf(mHeightSzie)*2));
                    onStickerClick(mExSticker.getCurrentSticker());
                    hideInputView();
                }

                // Reached only when the field was not empty; empty input returns early with a
                // prompt and leaves the panel open.
                codeeditLy.setVisibility(View.GONE);
                break;
            case R.id.add_text:
                TextSticker sticker;
                hava_save = false;
                // Vertical labels size the box from the text size plus 10 px at 43 dp. Horizontal
                // ones use the text length plus 20 px at 50 dp.
                if (mLocationVer) {
                    sticker = new TextSticker(this.getApplicationContext(), Sticker.ELE_TEXT);
                    sticker.setText(getString(R.string.double_click));
                    sticker.setMaxTextSize(43 * dm.density);
                    sticker.init().setScaleTextWidth(sticker.getTextSize() + 10)
                            .resizeText();

                } else {
                    sticker = new TextSticker(this.getApplicationContext(), Sticker.ELE_TEXT);
                    sticker.setText(getString(R.string.double_click));
                    sticker.setMaxTextSize(50 * dm.density);
                    sticker.init().setScaleTextWidth(sticker.getTextLength() + 20)
                            .resizeText();
                }
                mExSticker.addSticker(sticker);

                // The input panel and keyboard appear first, and then editTextPop binds the
                // controls to the new sticker.
                showInputView();
                editTextPop(sticker);

                // Centres the new sticker with move mode 1, the same mode the ly_move_center
                // button uses.
                mExSticker.getStickerView().setMoveMatrix(mExSticker.getCurrentSticker(), 1);
                mExSticker.refresh();
                break;
            case R.id.img_back:
                // Offer to save unsaved stickers before leaving
                if (!hava_save && mExSticker.getStickers().size() != 0) {
                    saveLabelDialog(true);
                } else {
                    finish();
                }
                break;
            case R.id.ly_move_up:
                // Layer changes re-run onStickerClick, so the up and down icons reflect the
                // sticker's new position.
                mExSticker.moveUpSticker();
                onStickerClick(mExSticker.getCurrentSticker());
                break;
            case R.id.ly_move_down:
                mExSticker.moveDownSticker();
                onStickerClick(mExSticker.getCurrentSticker());
                break;
            case R.id.ly_move_vercenter:
                // Mode 2 also switches an open text sticker to centre alignment and updates the
                // alignment icons to match.
                mExSticker.getStickerView().setMoveMatrix(mExSticker.getCurrentSticker(), 2);
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_p);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                if (finalsticker != null) {
                    finalsticker.setTextAlign(1);
                }
                mExSticker.refresh();
                break;
            case R.id.ly_move_horcenter:
                mExSticker.getStickerView().setMoveMatrix(mExSticker.getCurrentSticker(), 3);
                mExSticker.refresh();
                break;
            case R.id.ly_move_center:
                mExSticker.getStickerView().setMoveMatrix(mExSticker.getCurrentSticker(), 1);
                mExSticker.refresh();
                break;
            case R.id.btn_rotate:
                // Rotates the selected sticker by 90 degrees. Without a selection nothing happens
                // and hava_save is left unchanged.
                if (!mExSticker.getStickerSelectStatus()) {
                    return;
                }
                hava_save = false;
                mExSticker.setRotatAngle90();
                break;
            case R.id.btn_addsize:
                // Needs a text or date sticker opened through onStickerClick, editTextPop or
                // editTimePop; without one the tap does nothing.
                if (finalsticker == null) {
                    return;
                }
                hava_save = false;
                // Date stickers step sbTimeFont by 1 while it is below 100. Other text steps
                // mSbFont while it reads above 4. The new size is the bar value times density, so
                // 46 at density 3 becomes 138 px.
                if (mExSticker.getCurrentSticker().type == TextSticker.ELE_TIME_TEXT) {
                    if (sbTimeFont.getProgress() < 100) {
                        sbTimeFont.setProgress(sbTimeFont.getProgress() + 1);
                        sbTimeFont.setValue(sbTimeFont.getProgress() + "");
                        finalsticker.setMaxTextSize(sbTimeFont.getProgress() * dm.density);
                    }
                } else {
                    if (mSbFont.getProgress() > 4) {
                        mSbFont.setProgress(mSbFont.getProgress() + 1);
                        mSbFont.setValue(mSbFont.getProgress() + "");
                        finalsticker.setMaxTextSize(mSbFont.getProgress() * dm.density);
                    }
                }
                // The box width is then recomputed: 80 dp on vertical labels; otherwise the text
                // length plus 20, capped at screen_width. Length 500 gives 520, and length 1100
                // with screen_width 1080 gives 1080.
                if (mLocationVer) {
                    finalsticker.setScaleTextWidth(DisplayUtil.dip2px(this, 80)).resizeText();
                } else {
                    if (finalsticker.getTextLength() > screen_width) {
                        finalsticker.setScaleTextWidth((int) screen_width).resizeText();
                    } else {
                        finalsticker.setScaleTextWidth(finalsticker.getTextLength() + 20).resizeText();
                    }
                }
                // The updated sticker is passed to mExSticker.replace, as in every other edit in
                // this class.
                mExSticker.replace(finalsticker);
                break;
            case R.id.btn_reducesize:
                if (finalsticker == null) {
                    return;
                }
                hava_save = false;
                // Mirror of btn_addsize, stepping down by one, with the same two guards and the
                // same width rule.
                if (mExSticker.getCurrentSticker().type == TextSticker.ELE_TIME_TEXT) {
                    if (sbTimeFont.getProgress() < 100) {
                        sbTimeFont.setProgress(sbTimeFont.getProgress() - 1);
                        sbTimeFont.setValue(sbTimeFont.getProgress() + "");
                        finalsticker.setMaxTextSize(sbTimeFont.getProgress() * dm.density);
                    }
                } else {
                    if (mSbFont.getProgress() > 4) {
                        mSbFont.setProgress(mSbFont.getProgress() - 1);
                        mSbFont.setValue(mSbFont.getProgress() + "");
                        finalsticker.setMaxTextSize(mSbFont.getProgress() * dm.density);
                    }
                }
                if (mLocationVer) {
                    finalsticker.setScaleTextWidth(DisplayUtil.dip2px(this, 80)).resizeText();
                } else {
                    if (finalsticker.getTextLength() > screen_width) {
                        finalsticker.setScaleTextWidth((int) screen_width).resizeText();
                    } else {
                        finalsticker.setScaleTextWidth(finalsticker.getTextLength() + 20).resizeText();
                    }
                }
                mExSticker.replace(finalsticker);
                break;
            case R.id.btn_rotatescreen:

                // Rotating the canvas needs both storage permissions. Without them, the
                // permissions are requested on API 23 and above and a hint is shown; the user has
                // to tap again after granting.
                if (ContextCompat.checkSelfPermission(this,
                        "android.permission.READ_EXTERNAL_STORAGE")
                        == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                        == PackageManager.PERMISSION_GRANTED) {

                    showMakeDialog();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
                    }
                    toast("该功能需要使用系统存储权限，请前往应用设置中开启对于权限");
                }
                break;
            case R.id.btn_save:

                if (ContextCompat.checkSelfPermission(this,
                        "android.permission.READ_EXTERNAL_STORAGE")
                        == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                        == PackageManager.PERMISSION_GRANTED) {

                    // Save first asks for a name; the actual save runs from the dialog's confirm
                    // button.
                    saveLabelDialog(false);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
                    }
                    toast("该功能需要使用系统存储权限，请前往应用设置中开启对于权限");
                }

                break;
            case R.id.btn_print:

                if (ContextCompat.checkSelfPermission(this,
                        "android.permission.READ_EXTERNAL_STORAGE")
                        == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                        == PackageManager.PERMISSION_GRANTED) {
                    // Printing needs a connected device, or else the device dialog opens. Paper
                    // type 1 is refused on any device name containing Q1, which also covers Q1A.
                    if(MyApplication.isConnected){
                        if(type_page == 1 && (MyApplication.device_name.contains("Q1")
                                ||  MyApplication.device_name.contains("Q1A"))){
                            toast("当前设备不支持透明纸打印，请重选纸张");
                        }else{
                            preLable();
                        }

                    }else{
                        DialogUtils.initBqDeviceDialog(this);
                    }


                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
                    }
                    toast("该功能需要使用系统存储权限，请前往应用设置中开启对于权限");
                }

                break;
            case R.id.btn_post:

                // Publishing runs without the storage permission check that save and print
                // perform.
                postDraft();
                break;
            case R.id.btn_shop:
                // The shop page address comes straight from the shop_url intent extra.
                jumpToOtherActivity(new Intent(this, HtmlActivity.class).putExtra("witch_html", getIntent().getStringExtra("shop_url")), false);
                break;
        }
    }

    public void onClickAlbum() {
        getWindowManager().getDefaultDisplay().getWidth();
        // Opens the multi-select image picker with the camera enabled, for up to 3 images, using
        // request code 200. onActivityResult compresses each pick and posts PICTURE_LIST, which
        // onEvent turns into a sticker.
        ISListConfig config = new ISListConfig.Builder()
                // 多选
                .multiSelect(true)
                // 不记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮文字颜色
                .btnTextColor(Color.BLACK)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#ffffff"))
                // 返回图标ResId
                .backResId(R.drawable.icon_close)
                .title("图片选择")
                .titleColor(Color.BLACK)
                .titleBgColor(Color.parseColor("#ffffff"))
                // 开启拍照功能
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(3)
                .build();
        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, 200);
    }


    public void getBkList() {
        // Posts an empty parameter map to the background-list endpoint. On success, both lists are
        // cleared and refilled in parallel with one BkFragment per category, and a new adapter is
        // attached with the tabs linked to the pager. On failure the panel stays as it was.
        showLoading("");
        // A finishing or destroyed screen sends no request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            if (isDestroyed() || isFinishing()) {
                return;
            }
        }
        FeioouService.postOkhttp(
                BqStickerActivity.this,
                ParamUtil.requestBody(new HashMap<>()),
                ServiceInterface.bk_list,
                new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean success, String msg, String data) {
                        dismissLoading();
                        if (success) {
                            bk_list.clear();
                            bk_fragments.clear();
                            // The response body is parsed as a JSON array of BQBKdataBo, and each
                            // entry's own list fills one page.
                            List<BQBKdataBo> list = JSON.parseArray(data, BQBKdataBo.class);
                            bk_list.addAll(list);
                            for (int i = 0; i < bk_list.size(); i++) {
                                BkFragment fragment = BkFragment.newInstance(bk_list.get(i).getList(), "");
                                bk_fragments.add(fragment);
                            }
                            bk_adapter = new BkPagerAdapter(getSupportFragmentManager());
                            bkViewpager.setAdapter(bk_adapter);
                            bkTabLayout.setupWithViewPager(bkViewpager);
                            // Keeps up to 3 pages on each side of the current page alive.
                            bkViewpager.setOffscreenPageLimit(3);
                        }
                    }

                }
        );
    }

    public void getFhList() {
        // Same flow as getBkList, but for the symbol panel, using the fh_list endpoint and
        // FhFragment.
        showLoading("");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            if (isDestroyed() || isFinishing()) {
                return;
            }
        }
        FeioouService.postOkhttp(
                BqStickerActivity.this,
                ParamUtil.requestBody(new HashMap<>()),
                ServiceInterface.fh_list,
                new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean success, String msg, String data) {
                        dismissLoading();
                        if (success) {
                            fh_list.clear();
                            fh_fragments.clear();
                            List<BQBKdataBo> list = JSON.parseArray(data, BQBKdataBo.class);
                            fh_list.addAll(list);
                            for (int i = 0; i < fh_list.size(); i++) {
                                FhFragment fragment = FhFragment.newInstance(fh_list.get(i).getList(), "");
                                fh_fragments.add(fragment);
                            }
                            fh_adapter = new FhPagerAdapter(getSupportFragmentManager());
                            fhViewpager.setAdapter(fh_adapter);
                            fhTabLayout.setupWithViewPager(fhViewpager);
                            fhViewpager.setOffscreenPageLimit(3);
                        }
                    }

                }
        );
    }

    private void showInputView() {
        // Swaps the bottom toolbar for the text input panel and opens the keyboard on editTv.
        hideAnim(bottomLy);
        KeyBoardUtils.showInput(BqStickerActivity.this, editTv);
        showAnim(texteditLy);
    }

    private void showCodeView() {
        // Hides the toolbar, then clears and focuses the field for the current code type with the
        // keyboard, and slides in the code panel.
        hideAnim(bottomLy);
        // type 2 uses the plain code field, anything else the QR code field
        if (mInputCodeType == 2){
            codeEdit.setText("");
            codeEdit.setFocusable(true);
            KeyBoardUtils.showInput(BqStickerActivity.this, codeEdit);
        }else {
            qrcodeEdit.setText("");
            qrcodeEdit.setFocusable(true);
            KeyBoardUtils.showInput(BqStickerActivity.this, qrcodeEdit);
        }
        showAnim(codeeditLy);
    }

    private void hideInputView() {
        // Returns to the toolbar state. The keyboard is closed for all three edit fields, since
        // any of them may hold focus, and the text, code and date panels are hidden.
        showAnim(bottomLy);
        KeyBoardUtils.closeKeybord(editTv, BqStickerActivity.this);
        KeyBoardUtils.closeKeybord(codeEdit, BqStickerActivity.this);
        KeyBoardUtils.closeKeybord(qrcodeEdit, BqStickerActivity.this);
        hideAnim(texteditLy);
        hideAnim(codeeditLy);
        hideAnim(timeLy);
    }

    private void hideSelectView() {
        // Deselects the current sticker and greys out the rotate and size buttons; this is the
        // same button reset that onBubbleCancel performs.
        mExSticker.setSelect(false);
        mExSticker.invalidate();
        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);
        btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
        btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
        btnAddsize.setClickable(false);
        btnReducesize.setClickable(false);
    }

    // Text-sticker editing panel: font size, line and letter spacing tabs, typeface choice,
    // text edits, style and alignment toggles, and the confirm action.

       private void editTextPop(TextSticker sticker) {
           // Set first: the setText call on editTv further down fires watchers added by earlier
           // calls, and they must already see the new sticker.
           finalsticker = sticker;
           mSbFont.setMax(100);
           // Replaces any earlier seek bar listener; the bar's range is 0 to 100 dp.
           mSbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
               @Override
               public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                   mSbFont.setValue("" + seekBar.getProgress());
                   finalsticker.setMaxTextSize(progress *dm.density);
                   // Same width rule as the size buttons: 80 dp on vertical labels; otherwise the
                   // text length plus 20, capped at screen_width.
                   if (mLocationVer){
                       finalsticker   .setScaleTextWidth(DisplayUtil.dip2px(BqStickerActivity.this,80)).resizeText();
                   }else {
                       if (finalsticker.getTextLength()>screen_width){
                           finalsticker   .setScaleTextWidth((int) screen_width).resizeText();
                       }else {
                           finalsticker   .setScaleTextWidth(finalsticker.getTextLength()+20).resizeText();
                       }
                   }
                   mExSticker.replace(finalsticker);
               }

               @Override
               public void onStartTrackingTouch(SeekBar seekBar) {

               }

               @Override
               public void onStopTrackingTouch(SeekBar seekBar) {

               }
           });

                //初始化tab
           if (line_tablist.size() == 0 && list_tablist.size() == 0) {
               line_tablist.add("1.0");
               line_tablist.add("1.2");
               line_tablist.add("1.5");
               line_tablist.add("2.0");
               line_tablist.add("2.5");
               line_tablist.add("3.0");



               list_tablist.add("0.0");
               list_tablist.add("0.2");
               list_tablist.add("0.4");
               list_tablist.add("0.6");
               list_tablist.add("0.8");
               list_tablist.add("1.0");
       
               for (int i = 0; i < line_tablist.size(); i++) {
                   // Both tab rows get one tab per line-spacing entry. This works because both
                   // lists hold six entries.
                   lineTab.addTab(lineTab.newTab());
                   listTab.addTab(listTab.newTab());
               }
               for (int i = 0; i < line_tablist.size(); i++) {
                   // Each tab shows a custom view with the number and also carries the same string
                   // as its text, which the listeners parse back.
                   View mView = LayoutInflater.from(this).inflate(R.layout.text_tab_number, null);
                   ((TextView) mView.findViewById(R.id.number)).setText(line_tablist.get(i));
                   lineTab.getTabAt(i).setCustomView(mView);
                   lineTab.getTabAt(i).setText(line_tablist.get(i));
               }
               for (int i = 0; i < list_tablist.size(); i++) {
                   View mView = LayoutInflater.from(this).inflate(R.layout.text_tab_number, null);
                   ((TextView) mView.findViewById(R.id.number)).setText(list_tablist.get(i));
                   listTab.getTabAt(i).setCustomView(mView);
                   listTab.getTabAt(i).setText(list_tablist.get(i));
               }

               lineTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                   @Override
                   public void onTabSelected(TabLayout.Tab tab) {
                       // A tab's text becomes the line-spacing multiplier with no extra spacing,
                       // so "1.5" gives 1.5f.
                       finalsticker.setLineSpacing(0.0F, Float.valueOf(tab.getText().toString()));
                       finalsticker.resizeText();
                       mExSticker.replace(finalsticker);
                   }

                   @Override
                   public void onTabUnselected(TabLayout.Tab tab) {

                   }

                   @Override
                   public void onTabReselected(TabLayout.Tab tab) {

                   }
               });
               listTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                   @Override
                   public void onTabSelected(TabLayout.Tab tab) {
                       // Letter spacing takes the tab value directly, so "0.4" gives 0.4f.
                       finalsticker.setLetterSpacing(Float.valueOf(tab.getText().toString()));
                       
                       finalsticker.resizeText();
                       mExSticker.replace(finalsticker);
                   }

                   @Override
                   public void onTabUnselected(TabLayout.Tab tab) {

                   }

                   @Override
                   public void onTabReselected(TabLayout.Tab tab) {

                   }
               });
           }
           // The font list is loaded and its adapter built only while ttfs is empty. Later calls
           // reuse them but still update the selection below.
           if (ttfs.size() == 0) {
               ttfs = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);
               if (ttfs == null) {
                   ttfs = new ArrayList<>();
                   Ttf noType = new Ttf();
                   // The no-typeface entry gets id -1 in this fallback list.
                   noType.setId(-1);
                   noType.setName(getString(R.string.bq_sticker18));
                   noType.setSelect(true);
                   ttfs.add(noType);

                   Ttf gotoStore = new Ttf();
                   gotoStore.setName(getString(R.string.bq_sticker19));
                   gotoStore.setSelect(false);
                   ttfs.add(gotoStore);
               }
               ttfAdapter = new TypefaceAdapter(ttfs);
               ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                   @Override
                   public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                       for (int i = 0; i < ttfs.size(); i++) {
                           ttfs.get(i).setSelect(false);
                       }
                       // Same name-based dispatch as in REFRESH_TEXTSTORE: no typeface, font
                       // store, or a font file named by its id.
                       if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.bq_sticker18))) {
                           tts_position = position;
                           ttfs.get(position).setSelect(true);
                           EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));
                       } else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.bq_sticker19))) {
                           Intent intent = new Intent(BqStickerActivity.this, TextStoreActivity.class);
                           jumpToOtherActivity(intent, false);
                       } else {
                           tts_position = position;
                           ttfs.get(position).setSelect(true);
                           String path = Contants.PATH_STICKER_TTF_FILE + File.separator + ttfs.get(position).getId();
                           File file = new File(path);
                           if (file.exists()) {
                               Typeface typeface = Typeface.createFromFile(path);
                               finalsticker.setTextTypefacePath(path);
                               finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                               finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                               finalsticker.setTypeface(typeface);
                               finalsticker.resizeText();
                               mExSticker.replace(finalsticker);
                           } else {
                               showLoading("。。。");
                               Log.e("getFile_ttf()", ttfs.get(position).getFile_ttf());
                               OkGo.<File>get(ttfs.get(position).getFile_ttf()).tag(this).execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, ttfs.get(position).getId() + "") {
                                   @Override
                                   public void onSuccess(Response<File> response) {
                                       if (BqStickerActivity.this == null) {
                                           return;
                                       }
                                       // Applies the downloaded font only while the screen is
                                       // alive. isDestroyed needs API 17, so older versions skip
                                       // the check.
                                       if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !BqStickerActivity.this.isDestroyed() && !BqStickerActivity.this.isFinishing()) {
                                           Typeface typeface = Typeface.createFromFile(path);
                                           finalsticker.setTextTypefacePath(path);
                                           finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                           finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                                           finalsticker.setTypeface(typeface);
                                           finalsticker.resizeText();
                                           mExSticker.replace(finalsticker);
                                           ttfAdapter.notifyDataSetChanged();
                                           dismissLoading();
                                       }
                                   }

                                   @Override
                                   public void onError(Response<File> response) {
                                       super.onError(response);
                                       dismissLoading();
                                   }
                               });
                           }
                       }
                       adapter.notifyDataSetChanged();
                   }
               });
               mRvTypeface.setLayoutManager(new GridLayoutManager(this, 2));
               mRvTypeface.setAdapter(ttfAdapter);
           }

           if (finalsticker != null) {
               editTv.setText(finalsticker.getText());
               // The cursor goes to the end of the existing text.
               editTv.setSelection(editTv.getText().length());
       
               // Sizes are stored in pixels and shown in dp, so 150 px at density 3 shows as 50. A
               // size that rounds down to 0 dp shows as 60.
               if (((int)(finalsticker.maxTextSizePixels / dm.density)) == 0) {
                   mSbFont.setProgress(60);
                   mSbFont.setValue("60");
               } else {
                   mSbFont.setProgress((int)(finalsticker.maxTextSizePixels / dm.density));
                   mSbFont.setValue((int)(finalsticker.maxTextSizePixels / dm.density) + "");
               }

               // Italic is 0 when off; any non-zero skew is normalised to italic on.
               if (finalsticker.getFontItalic() == 0.0F) {
                   finalsticker.setFontItalic(false);
                   iv_italic.setImageResource(R.drawable.icon_italic_n);
               } else {
                   finalsticker.setFontItalic(true);
                   iv_italic.setImageResource(R.drawable.icon_italic_p);
               }

               // Bold and underline are written back unchanged, and the icons follow them.
               if (finalsticker.isFontBold()) {
                   finalsticker.setFontBold(true);
                   iv_bold.setImageResource(R.drawable.icon_bold_p);
               } else {
                   finalsticker.setFontBold(false);
                   iv_bold.setImageResource(R.drawable.icon_bold_n);
               }

               if (finalsticker.isFontUnderline()) {
                   finalsticker.setFontUnderline(true);
                   iv_underline.setImageResource(R.drawable.icon_underline_p);
               } else {
                   finalsticker.setFontUnderline(false);
                   iv_underline.setImageResource(R.drawable.icon_underline_n);
               }
       
               // Alignment 0 is left, 1 is centre, and any other value shows as right.
               if (finalsticker.getTextAlign()==0){
                   iv_align_left.setImageResource(R.drawable.icon_align_left_p);
                   iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                   iv_align_center.setImageResource(R.drawable.icon_align_center_n);
               }
               else if (finalsticker.getTextAlign()==1){
                   iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                   iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                   iv_align_center.setImageResource(R.drawable.icon_align_center_p);
               }
               else {
                   iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                   iv_align_right.setImageResource(R.drawable.icon_align_right_p);
                   iv_align_center.setImageResource(R.drawable.icon_align_center_n);
               }
       
               // Selects the tab whose text equals the float's string form. 1.5f prints as "1.5"
               // and matches; a value such as 1.3 matches nothing, and the previous tab stays
               // selected. Selecting a tab that is not yet selected calls the listener above,
               // which writes the same value back.
               for (int i = 0; i < line_tablist.size(); i++) {
                   Log.e("line", "" + finalsticker.getLineSpacingMultiplier());
                   Log.e("line2", "" + line_tablist.get(i));
           
                   if (line_tablist.get(i).equals("" + finalsticker.getLineSpacingMultiplier())) {
                       lineTab.getTabAt(i).select();
                   }
               }
               for (int i = 0; i < list_tablist.size(); i++) {
                   Log.e("list", "" + finalsticker.getLetterSpacingExtra());
                   Log.e("list2", "" + list_tablist.get(i));
           
                   if (list_tablist.get(i).equals("" + finalsticker.getLetterSpacingExtra())) {
                       listTab.getTabAt(i).select();
                   }
               }

               // Marks the typeface whose id matches the sticker's stored id. A sticker without a
               // stored id leaves every entry unselected.
               for (int i = 0; i < ttfs.size(); i++) {
                   if (!TextUtils.isEmpty(finalsticker.getTextTypefaceId()) && finalsticker.getTextTypefaceId().equals(ttfs.get(i).getId() + "")) {
                       ttfs.get(i).setSelect(true);
                   } else {
                       ttfs.get(i).setSelect(false);
                   }
               }
               ttfAdapter.notifyDataSetChanged();
           }
           // A new watcher is added on every call, so several can be attached at once. The early
           // return for unchanged text keeps the extra ones from applying the same edit again.
           editTv.addTextChangedListener(new TextWatcher() {
               @Override
               public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                   
               }

               @Override
               public void onTextChanged(CharSequence s, int start, int before, int count) {

               }

               @Override
               public void afterTextChanged(Editable s) {
                   if (finalsticker.getText().equals(editTv.getText().toString())) {
                       return;
                   }
                   // Each edit sets the text and recomputes the box width with the same rule as
                   // the size controls.
                   finalsticker.setText(editTv.getText().toString());
                   if (mLocationVer) {
                       finalsticker.setScaleTextWidth(DisplayUtil.dip2px(BqStickerActivity.this, 80)).resizeText();
                   } else {
                       if (finalsticker.getTextLength() > screen_width) {
                           finalsticker.setScaleTextWidth((int) screen_width).resizeText();
                       } else {
                           finalsticker.setScaleTextWidth(finalsticker.getTextLength() + 20).resizeText();
                       }
                   }
                   finalsticker.resizeText();

                   mExSticker.replace(finalsticker);
               }
           });

           iv_edit.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // The three tab buttons switch between text entry, font settings and alignment.
                   // Only the text-entry tab shows the keyboard.
                   editTv.setVisibility(View.VISIBLE);
                   ll_font.setVisibility(View.GONE);
                   ll_align.setVisibility(View.GONE);
                   iv_edit.setImageResource(R.drawable.ic_text_jp_n);
                   iv_zt.setImageResource(R.drawable.ic_text_zt);
                   iv_dq.setImageResource(R.drawable.ic_text_dq);
                   line1.setVisibility(View.VISIBLE);
                   line2.setVisibility(View.GONE);
                   line3.setVisibility(View.GONE);
                   KeyBoardUtils.showKeyboard(editTv);
               }
           });

           iv_zt.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {

                   // The panel swap runs 100 ms later, after closeKeybord below has already been
                   // called.
                   new Handler().postDelayed(new Runnable() {
                       @Override
                       public void run() {
                           editTv.setVisibility(View.GONE);
                           ll_font.setVisibility(View.VISIBLE);
                           ll_align.setVisibility(View.GONE);
                           iv_edit.setImageResource(R.drawable.ic_text_jp);
                           iv_zt.setImageResource(R.drawable.ic_text_zt_p);
                           iv_dq.setImageResource(R.drawable.ic_text_dq);
                           line1.setVisibility(View.GONE);
                           line2.setVisibility(View.VISIBLE);
                           line3.setVisibility(View.GONE);
                       }
                   }, 100);

                   KeyBoardUtils.closeKeybord(editTv, BqStickerActivity.this);
               }
           });

           iv_dq.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   new Handler().postDelayed(new Runnable() {
                       @Override
                       public void run() {
                           editTv.setVisibility(View.GONE);
                           ll_font.setVisibility(View.GONE);
                           ll_align.setVisibility(View.VISIBLE);
                           iv_edit.setImageResource(R.drawable.ic_text_jp);
                           iv_zt.setImageResource(R.drawable.ic_text_zt);
                           iv_dq.setImageResource(R.drawable.ic_text_dq_p);
                           line1.setVisibility(View.GONE);
                           line2.setVisibility(View.GONE);
                           line3.setVisibility(View.VISIBLE);
                       }
                   }, 100);

                   KeyBoardUtils.closeKeybord(editTv, BqStickerActivity.this);
               }
           });


           font_add.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // Steps the font up by 1 to a maximum of 100. font_reduce steps down only while
                   // the value is above 4, so it stops at 4.
                   if (mSbFont.getProgress() < 100) {
                       mSbFont.setProgress(mSbFont.getProgress() + 1);
                       mSbFont.setValue(mSbFont.getProgress() + "");
                       finalsticker.setMaxTextSize(mSbFont.getProgress() *dm.density);
                       if (mLocationVer){
                           finalsticker   .setScaleTextWidth(DisplayUtil.dip2px(BqStickerActivity.this,80)).resizeText();
                       }else {
                           if (finalsticker.getTextLength()>screen_width){
                               finalsticker   .setScaleTextWidth((int) screen_width).resizeText();
                           }else {
                               finalsticker   .setScaleTextWidth(finalsticker.getTextLength()+20).resizeText();
                           }
                       }
                       mExSticker.replace(finalsticker);
                   }
               }
           });

           font_reduce.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if (mSbFont.getProgress() > 4) {
                       mSbFont.setProgress(mSbFont.getProgress() - 1);
                       mSbFont.setValue(mSbFont.getProgress() + "");
                       finalsticker.setMaxTextSize(mSbFont.getProgress() *dm.density);
                       if (mLocationVer){
                           finalsticker   .setScaleTextWidth(DisplayUtil.dip2px(BqStickerActivity.this,80)).resizeText();
                       }else {
                           if (finalsticker.getTextLength()>screen_width){
                               finalsticker   .setScaleTextWidth((int) screen_width).resizeText();
                           }else {
                               finalsticker   .setScaleTextWidth(finalsticker.getTextLength()+20).resizeText();
                           }
                       }
                       
                       mExSticker.replace(finalsticker);
                   }
               }
           });
           iv_bold.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if (finalsticker.isFontBold()) {
                       finalsticker.setFontBold(false);
                       iv_bold.setImageResource(R.drawable.icon_bold_n);
                   } else {
                       finalsticker.setFontBold(true);
                       iv_bold.setImageResource(R.drawable.icon_bold_p);
                   }
               
                   finalsticker.resizeText();
                   mExSticker.replace(finalsticker);
               }
           });

           iv_italic.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // -0.5 is the skew that the italic flag stores. Any other value counts as not
                   // italic, so a tap switches italic on.
                   if (finalsticker.getFontItalic() == -0.5F) {
                       finalsticker.setFontItalic(false);
                       iv_italic.setImageResource(R.drawable.icon_italic_n);
                   } else {
                       finalsticker.setFontItalic(true);
                       iv_italic.setImageResource(R.drawable.icon_italic_p);
                   }
               
                   finalsticker.resizeText();
                   mExSticker.replace(finalsticker);
               
               }
           });

           iv_underline.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if (finalsticker.isFontUnderline()) {
                       finalsticker.setFontUnderline(false);
                       iv_underline.setImageResource(R.drawable.icon_underline_n);
                   } else {
                       finalsticker.setFontUnderline(true);
                       iv_underline.setImageResource(R.drawable.icon_underline_p);
                   }
                   finalsticker.resizeText();
                   mExSticker.replace(finalsticker);
               }
           });

           iv_align_left.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   iv_align_left.setImageResource(R.drawable.icon_align_left_p);
                   iv_align_center.setImageResource(R.drawable.icon_align_center_n);
                   iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                   finalsticker.setTextAlign(0);
                   finalsticker.resizeText();
                   mExSticker.replace(finalsticker);
               }
           });

           iv_align_center.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                   iv_align_center.setImageResource(R.drawable.icon_align_center_p);
                   iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                   finalsticker.setTextAlign(1);
                   finalsticker.resizeText();
                   mExSticker.replace(finalsticker);
               }
           });
           iv_align_right.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                   iv_align_center.setImageResource(R.drawable.icon_align_center_n);
                   iv_align_right.setImageResource(R.drawable.icon_align_right_p);
                   finalsticker.setTextAlign(2);
                   finalsticker.resizeText();
                   mExSticker.replace(finalsticker);
               }
           });
      
      
           comfirm.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // Confirm closes all panels and clears the selection. The edits were already
                   // applied to the sticker as they were made.
                   hideInputView();
                   hideSelectView();
               }
           });
        }


    private void editTimePop(TextSticker sticker) {
        // Opens the date panel for a date sticker. It binds the size bar, spacing tabs, style
        // picker, typeface grid, date picker and style buttons to finalsticker, then syncs them to
        // the sticker's current values.
        showAnim(timeLy);
        // As in editTextPop, every listener reads the field, so the controls follow the sticker
        // opened last.
        this.finalsticker = sticker;


        sbTimeFont.setMax(100);
        sbTimeFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                sbTimeFont.setValue(seekBar.getProgress() + "");
                // Date text keeps its box width; only the size changes, unlike editTextPop's width
                // rule.
                finalsticker.setMaxTextSize(progress * dm.density);
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        /**
         * 初始化文本行间距
         **/
        if (time_line_tablist.size() == 0 && time_list_tablist.size() == 0) {
            time_line_tablist.add("1.0");
            time_line_tablist.add("1.2");
            time_line_tablist.add("1.5");
            time_line_tablist.add("2.0");
            time_line_tablist.add("2.5");
            time_line_tablist.add("3.0");

            /**
             *初始化文本列间距
             **/
            time_list_tablist.add("0.0");
            time_list_tablist.add("0.2");
            time_list_tablist.add("0.4");
            time_list_tablist.add("0.6");
            time_list_tablist.add("0.8");
            time_list_tablist.add("1.0");
            for (int i = 0; i < time_line_tablist.size(); i++) {
                timeLineTab.addTab(timeLineTab.newTab());
                timeListTab.addTab(timeListTab.newTab());
            }

            for (int i = 0; i < time_line_tablist.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.text_tab_number, null);
                TextView number = view.findViewById(R.id.number);
                number.setText(time_line_tablist.get(i));
                timeLineTab.getTabAt(i).setCustomView(view);
                timeLineTab.getTabAt(i).setText(time_line_tablist.get(i));
            }

            for (int i = 0; i < time_list_tablist.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.text_tab_number, null);
                TextView number = view.findViewById(R.id.number);
                number.setText(time_list_tablist.get(i));
                timeListTab.getTabAt(i).setCustomView(view);
                timeListTab.getTabAt(i).setText(time_list_tablist.get(i));

            }

            timeLineTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The tab text is parsed as the line-spacing multiplier, so "2.0" gives 2.0f.
                    finalsticker.setLineSpacing(0, Float.valueOf(tab.getText().toString()));
                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);


                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            timeListTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    finalsticker.setLetterSpacing(Float.valueOf(tab.getText().toString()));
                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }

        if (this.finalsticker != null) {

            /**
             * 初始化时间样式
             **/
            if (timestyle_list.size() == 0) {
                this.mYear = Integer.valueOf(TimeUtils.getYear());
                this.mMonthOfYear = Integer.valueOf(TimeUtils.getMonthOnly());
                this.mDayOfMonth = Integer.valueOf(TimeUtils.getDayOnly());
                TimeStyleBO timeStyleBO = new TimeStyleBO();
                timeStyleBO.id = "1";
                timeStyleBO.name = TimeUtils.getDay2(); // 时间样式1
                timestyle_list.add(timeStyleBO);

                TimeStyleBO timeStyleBO1 = new TimeStyleBO();
                timeStyleBO1.id = "2";
                timeStyleBO1.name = TimeUtils.getDay(); // 时间样式2
                timestyle_list.add(timeStyleBO1);

                TimeStyleBO timeStyleBO2 = new TimeStyleBO();
                timeStyleBO2.id = "3";
                timeStyleBO2.name = TimeUtils.getMonth3(); // 时间样式3
                timestyle_list.add(timeStyleBO2);

                TimeStyleBO timeStyleBO3 = new TimeStyleBO();
                timeStyleBO3.id = "4";
                timeStyleBO3.name = TimeUtils.getMonth(); // 时间样式4
                timestyle_list.add(timeStyleBO3);

                ScrollPickerAdapter.ScrollPickerAdapterBuilder builder = new ScrollPickerAdapter.ScrollPickerAdapterBuilder<>(this)
                        .setDataList(timestyle_list)
                        .selectedItemOffset(1)
                        .visibleItemNumber(3)
                        .setDivideLineColor("#36D1BF")
                        .setItemViewProvider(new MyItemViewProvider())
                        .setOnScrolledListener(new ScrollPickerAdapter.OnScrollListener() {
                            @Override
                            public void onScrolled(View now) {
                                // Scrolling and tapping apply the same four formats: 1 is year,
                                // month and day with 年/月/日 suffixes; 2 is hyphenated with the
                                // year; 3 is month and day with suffixes; 4 is month-day
                                // hyphenated. Numbers are not zero-padded, so a single-digit month
                                // stays one digit.
                                time_sytle = ((TimeStyleBO) now.getTag()).id;
                                if (time_sytle.equals("1")) {
                                    finalsticker.setText(mYear + "年" + mMonthOfYear + "月" + mDayOfMonth + "日");
                                } else if (time_sytle.equals("2")) {
                                    finalsticker.setText(mYear + "-" + mMonthOfYear + "-" + mDayOfMonth);
                                } else if (time_sytle.equals("3")) {
                                    finalsticker.setText(mMonthOfYear + "月" + mDayOfMonth + "日");
                                } else if (time_sytle.equals("4")) {
                                    finalsticker.setText(mMonthOfYear + "-" + mDayOfMonth);
                                }
                                finalsticker.resizeText();
                                mExSticker.replace(finalsticker);
                            }
                        })
                        .setOnClickListener(new ScrollPickerAdapter.OnClickListener() {
                            @Override
                            public void onSelectedItemClicked(View now) {
                                // A tap on the selected row applies its style again, just as
                                // scrolling to it does.
                                time_sytle = ((TimeStyleBO) now.getTag()).id;

                                if (time_sytle.equals("1")) {
                                    finalsticker.setText(mYear + "年" + mMonthOfYear + "月" + mDayOfMonth + "日");
                                } else if (time_sytle.equals("2")) {
                                    finalsticker.setText(mYear + "-" + mMonthOfYear + "-" + mDayOfMonth);
                                } else if (time_sytle.equals("3")) {
                                    finalsticker.setText(mMonthOfYear + "月" + mDayOfMonth + "日");
                                } else if (time_sytle.equals("4")) {
                                    finalsticker.setText(mMonthOfYear + "-" + mDayOfMonth);
                                }
                                finalsticker.resizeText();
                                mExSticker.replace(finalsticker);
                            }
                        });

                timeStylePickerview.setLayoutManager(new LinearLayoutManager(this));
                mScrollPickerAdapter = builder.build();
                timeStylePickerview.setAdapter(mScrollPickerAdapter);

            }

            // A size that rounds down to 0 dp shows as 50 on the date bar, whereas the text panel
            // uses 60.
            if ((int) (this.finalsticker.maxTextSizePixels / dm.density) == 0) {
                sbTimeFont.setProgress(50);
                sbTimeFont.setValue("" + 50);
            } else {
                sbTimeFont.setProgress((int) (this.finalsticker.maxTextSizePixels / dm.density));
                sbTimeFont.setValue("" + (int) (this.finalsticker.maxTextSizePixels / dm.density));
            }

            /**
             * 文字样式及对齐
             **/
            if (this.finalsticker.getFontItalic() == 0) {
                this.finalsticker.setFontItalic(false);
                ivTimeItalic.setImageResource(R.drawable.icon_italic_n);
            } else {
                this.finalsticker.setFontItalic(true);
                ivTimeItalic.setImageResource(R.drawable.icon_italic_p);
            }
            if (this.finalsticker.isFontBold()) {
                this.finalsticker.setFontBold(true);
                ivTimeBold.setImageResource(R.drawable.icon_bold_p);
            } else {
                this.finalsticker.setFontBold(false);
                ivTimeBold.setImageResource(R.drawable.icon_bold_n);
            }

            if (this.finalsticker.isFontUnderline()) {
                this.finalsticker.setFontUnderline(true);
                ivTimeUnderline.setImageResource(R.drawable.icon_underline_p);
            } else {
                this.finalsticker.setFontUnderline(false);
                ivTimeUnderline.setImageResource(R.drawable.icon_underline_n);
            }

            // 对齐样式：0 左，1 居中，其余为右
            if (this.finalsticker.getTextAlign() == 0) {
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_p);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_n);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
            } else if (this.finalsticker.getTextAlign() == 1) {
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_n);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_p);

            } else {
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_p);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
            }


            /**
             * 初始化贴纸行间距
             **/
            for (int i = 0; i < time_line_tablist.size(); i++) {
                if (time_line_tablist.get(i).equals(this.finalsticker.getLineSpacingMultiplier() + "")) {
                    timeLineTab.getTabAt(i).select();
                }
            }

            /**
             * 初始化贴纸列间距
             **/
            for (int i = 0; i < time_list_tablist.size(); i++) {
                if (time_list_tablist.get(i).equals(this.finalsticker.getLetterSpacingExtra() + "")) {
                    timeListTab.getTabAt(i).select();
                }
            }

            /**
             * 日历控件
             **/
            if (null != timeDatepicker) {
                // A stored year of 0 means no date was ever picked for this sticker, so the picker
                // keeps the values from the style setup or from an earlier edit.
                if ((this.finalsticker.getYear() != 0)) {
                    this.mYear = this.finalsticker.getYear();
                    this.mMonthOfYear = this.finalsticker.getMonth();
                    this.mDayOfMonth = this.finalsticker.getDay();
                    Log.e("data", this.mYear + "," + this.mMonthOfYear + "," + this.mDayOfMonth);
                    timeDatepicker.init(this.mYear, this.mMonthOfYear - 1, this.mDayOfMonth, null);
                }
            }
        } else {
            /**
             * 增加时间贴纸
             **/

            this.finalsticker = new TextSticker(getApplicationContext(), Sticker.ELE_TEXT);
            timeLineTab.getTabAt(0).select();
            timeListTab.getTabAt(0).select();
        }

        /**
         * 字体
         **/
        ttfs = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);
        if (ttfs == null) {
            ttfs = new ArrayList<>();

            Ttf defaultTtf = new Ttf();
            defaultTtf.setName(getString(R.string.bq_sticker18));
            defaultTtf.setSelect(false);
            ttfs.add(defaultTtf);
            Ttf moreTtf = new Ttf();
            moreTtf.setName(getString(R.string.bq_sticker19));
            moreTtf.setSelect(false);
            ttfs.add(moreTtf);
        }

        if (null != this.finalsticker) {
            for (int i = 0; i < ttfs.size(); i++) {
                // Marks the entry whose id matches the sticker's stored typeface id.
                if (!TextUtils.isEmpty(this.finalsticker.getTextTypefaceId())) {
                    if (this.finalsticker.getTextTypefaceId().equals(ttfs.get(i).getId() + "")) {
                        ttfs.get(i).setSelect(true);
                    }
                }
            }
        } else {
            ttfs.get(0).setSelect(true);
        }
        Log.e("ttfs", JSON.toJSONString(ttfs));
        ttfAdapter = new TypefaceAdapter(ttfs);
        ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < ttfs.size(); i++) {
                    ttfs.get(i).setSelect(false);
                }
                // Here the tapped entry is marked before dispatch, so the font-store entry also
                // shows as selected, and tts_position is not updated.
                ttfs.get(position).setSelect(true);

                if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.bq_sticker18))) {
                    EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));
                } else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.bq_sticker19))) {
                    jumpToOtherActivity(new Intent(BqStickerActivity.this, TextStoreActivity.class), false);

                } else {
                    String ttfFilePath = Contants.PATH_STICKER_TTF_FILE + File.separator + ttfs.get(position).getId();
                    final File file = new File(ttfFilePath);
                    if (file.exists()) {
                        Typeface face = Typeface.createFromFile(ttfFilePath);
                        finalsticker.setTextTypefacePath(ttfFilePath);
                        finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                        finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                        finalsticker.setTypeface(face);
                        finalsticker.resizeText();
                        mExSticker.replace(finalsticker);

                    } else {
                        showLoading("请稍后。。。");
                        Log.e("getFile_ttf()", ttfs.get(position).getFile_ttf());
                        OkGo.<File>get(ttfs.get(position).getFile_ttf())
                                .tag(this)
                                .execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, ttfs.get(position).getId() + "") {
                                    @Override
                                    public void onSuccess(Response<File> response) {

                                        if (BqStickerActivity.this == null) {
                                            return;
                                        }
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                            if (BqStickerActivity.this.isDestroyed() || BqStickerActivity.this.isFinishing()) {
                                                return;
                                            }
                                        }
                                        Typeface face = Typeface.createFromFile(ttfFilePath);
                                        finalsticker.setTextTypefacePath(ttfFilePath);
                                        finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                        finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                                        finalsticker.setTypeface(face);
                                        finalsticker.resizeText();
                                        mExSticker.replace(finalsticker);

                                        dismissLoading();
                                    }

                                    @Override
                                    public void onError(Response<File> response) {
                                        super.onError(response);
                                        dismissLoading();
                                    }
                                });
                    }
                }

                adapter.notifyDataSetChanged();
            }
        });
        rvTimeTypeface.setLayoutManager(new GridLayoutManager(this, 2));
        rvTimeTypeface.setAdapter(ttfAdapter);

        // setOnDateChangedListener exists only from API 26. On older versions, picking a date does
        // not change the sticker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            timeDatepicker.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    if (time_sytle.equals("1")) {
                        // DatePicker months start at 0; adding 1 gives the calendar month that is
                        // shown and stored.
                        finalsticker.setText(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
                    } else if (time_sytle.equals("2")) {
                        finalsticker.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    } else if (time_sytle.equals("3")) {
                        finalsticker.setText((monthOfYear + 1) + "月" + dayOfMonth + "日");
                    } else if (time_sytle.equals("4")) {
                        finalsticker.setText((monthOfYear + 1) + "-" + dayOfMonth);
                    }
                    mYear = year;
                    mMonthOfYear = monthOfYear + 1;
                    mDayOfMonth = dayOfMonth;

                    // The date is stored on the sticker, so a later editTimePop restores the
                    // picker from it.
                    finalsticker.setYear(mYear);
                    finalsticker.setMonth(mMonthOfYear);
                    finalsticker.setDay(mDayOfMonth);

                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);

                    // Rewrites the four style labels with the picked date and refreshes the
                    // picker.
                    timestyle_list.get(0).name = mYear + "" + mMonthOfYear + "" + mDayOfMonth;
                    timestyle_list.get(1).name = mYear + "-" + mMonthOfYear + "-" + mDayOfMonth;
                    timestyle_list.get(2).name = mMonthOfYear + "" + mDayOfMonth;
                    timestyle_list.get(3).name = mMonthOfYear + "-" + mDayOfMonth;

                    mScrollPickerAdapter.notifyDataSetChanged();
                }
            });
        }

        //---------------------------------------------------时间控件----------------------------------------------------
        ivTimedata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//时间
                // These four buttons each show one of the date picker, style picker, font panel or
                // alignment panel, and highlight the matching icon and underline.
                timeDatepicker.setVisibility(View.VISIBLE);
                timeStylePickerview.setVisibility(View.GONE);
                llTimeFont.setVisibility(View.GONE);
                llTimeAlign.setVisibility(View.GONE);

                ivTimedata.setImageResource(R.drawable.ic_time_data_n);
                ivTimestyle.setImageResource(R.drawable.ic_time_style);
                ivTimezt.setImageResource(R.drawable.ic_text_zt);
                ivTimedq.setImageResource(R.drawable.ic_text_dq);
                timeLine1.setVisibility(View.VISIBLE);
                timeLine2.setVisibility(View.GONE);
                timeLine3.setVisibility(View.GONE);
                timeLine4.setVisibility(View.GONE);
            }
        });
        ivTimestyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//风格
                timeDatepicker.setVisibility(View.GONE);
                timeStylePickerview.setVisibility(View.VISIBLE);
                llTimeFont.setVisibility(View.GONE);
                llTimeAlign.setVisibility(View.GONE);

                ivTimedata.setImageResource(R.drawable.ic_time_data);
                ivTimestyle.setImageResource(R.drawable.ic_time_style_n);
                ivTimezt.setImageResource(R.drawable.ic_text_zt);
                ivTimedq.setImageResource(R.drawable.ic_text_dq);

                timeLine1.setVisibility(View.GONE);
                timeLine2.setVisibility(View.VISIBLE);
                timeLine3.setVisibility(View.GONE);
                timeLine4.setVisibility(View.GONE);
            }
        });
        ivTimezt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//文字
                timeDatepicker.setVisibility(View.GONE);
                timeStylePickerview.setVisibility(View.GONE);
                llTimeFont.setVisibility(View.VISIBLE);
                llTimeAlign.setVisibility(View.GONE);

                ivTimedata.setImageResource(R.drawable.ic_time_data);
                ivTimestyle.setImageResource(R.drawable.ic_time_style);
                ivTimezt.setImageResource(R.drawable.ic_text_zt_p);
                ivTimedq.setImageResource(R.drawable.ic_text_dq);

                timeLine1.setVisibility(View.GONE);
                timeLine2.setVisibility(View.GONE);
                timeLine3.setVisibility(View.VISIBLE);
                timeLine4.setVisibility(View.GONE);
            }
        });
        ivTimedq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//对齐
                timeDatepicker.setVisibility(View.GONE);
                timeStylePickerview.setVisibility(View.GONE);
                llTimeFont.setVisibility(View.GONE);
                llTimeAlign.setVisibility(View.VISIBLE);

                ivTimedata.setImageResource(R.drawable.ic_time_data);
                ivTimestyle.setImageResource(R.drawable.ic_time_style);
                ivTimezt.setImageResource(R.drawable.ic_text_zt);
                ivTimedq.setImageResource(R.drawable.ic_text_dq_p);

                timeLine1.setVisibility(View.GONE);
                timeLine2.setVisibility(View.GONE);
                timeLine3.setVisibility(View.GONE);
                timeLine4.setVisibility(View.VISIBLE);
            }
        });
        ivTimeFontAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//文字增加
                // Font steps work as in the text panel, up while below 100 and down while above 4,
                // but with no width change.
                if (sbTimeFont.getProgress() < 100) {
                    sbTimeFont.setProgress(sbTimeFont.getProgress() + 1);
                    sbTimeFont.setValue(sbTimeFont.getProgress() + "");
                    finalsticker.setMaxTextSize(sbTimeFont.getProgress() * dm.density);
                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);
                }

            }
        });
        ivTimeFontReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//文字减少
                if (sbTimeFont.getProgress() > 4) {
                    sbTimeFont.setProgress(sbTimeFont.getProgress() - 1);
                    sbTimeFont.setValue(sbTimeFont.getProgress() + "");
                    finalsticker.setMaxTextSize(sbTimeFont.getProgress() * dm.density);
                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);

                }

            }
        });
        ivTimeBold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//字体样式
                if (finalsticker.isFontBold()) {
                    finalsticker.setFontBold(false);
                    ivTimeBold.setImageResource(R.drawable.icon_bold_n);
                } else {
                    finalsticker.setFontBold(true);
                    ivTimeBold.setImageResource(R.drawable.icon_bold_p);
                }
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);


            }
        });
        ivTimeItalic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//字体样式
                if (finalsticker.getFontItalic() == -0.5F) {
                    finalsticker.setFontItalic(false);
                    ivTimeItalic.setImageResource(R.drawable.icon_italic_n);
                } else {
                    finalsticker.setFontItalic(true);
                    ivTimeItalic.setImageResource(R.drawable.icon_italic_p);
                }
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);

            }
        });
        ivTimeUnderline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//字体样式
                if (finalsticker.isFontUnderline()) {
                    finalsticker.setFontUnderline(false);
                    ivTimeUnderline.setImageResource(R.drawable.icon_underline_n);
                } else {
                    finalsticker.setFontUnderline(true);
                    ivTimeUnderline.setImageResource(R.drawable.icon_underline_p);
                }
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);

            }
        });

        ivTimeAlignLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//左对齐
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_p);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_n);


                finalsticker.setTextAlign(0);
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);

            }
        });
        ivTimeAlignCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//居中对齐
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_p);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_n);

                finalsticker.setTextAlign(1);
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);

            }
        });
        ivTimeAlignRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//右对齐
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_p);

                finalsticker.setTextAlign(2);
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);

            }
        });

        timeComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm closes the panels and clears the selection, as in editTextPop.
                hideInputView();
                hideSelectView();
            }
        });


        //----------------------------------------------------时间控件----------------------------------------------------



    }

    private void showGraffiPop() {
        // Opens a doodle popup over parentLy. Pen and eraser share the width ladder 15, 20, 25, 30
        // and 40; the pen starts at 15 and the eraser at 20. Switching modes applies the width
        // last chosen for that mode again. Confirm renders the doodle to a file and posts
        // ADD_GRAFFITI, which onEvent turns into a sticker.
        View layoutView = getLayoutInflater().inflate(R.layout.dialog_graffic, null);
        grafficPop = CommonFunction.getInstance().InitPopupWindow(this, layoutView, parentLy, 0, 0, 1, 0.3f,
                true);
        final GraffitiView graffiti_view = layoutView.findViewById(R.id.graffiti_view);
        final LinearLayout layout_left = layoutView.findViewById(R.id.graffiti_left);
        final LinearLayout layout_right = layoutView.findViewById(R.id.graffiti_right);
        final LinearLayout layout_pan = layoutView.findViewById(R.id.graffiti_pan);
        final LinearLayout layout_eraser = layoutView.findViewById(R.id.graffiti_xpc);
        final View ly_pan = layoutView.findViewById(R.id.ty_lin1);
        final View ly_earser = layoutView.findViewById(R.id.ty_lin2);
        final View paint = layoutView.findViewById(R.id.view_paint);
        final View eraser = layoutView.findViewById(R.id.view_eraser);
        final ImageView btn_graffic = layoutView.findViewById(R.id.btn_graffic);
        final ImageView graffiti_left = layoutView.findViewById(R.id.img_graffiti_left);
        final ImageView graffiti_right = layoutView.findViewById(R.id.img_graffiti_right);
        final ImageView pen = layoutView.findViewById(R.id.img_pen);
        final ImageView earser = layoutView.findViewById(R.id.img_xpc);
        final ImageView iv_paint1 = layoutView.findViewById(R.id.iv_paint1);
        final ImageView iv_paint2 = layoutView.findViewById(R.id.iv_paint2);
        final ImageView iv_paint3 = layoutView.findViewById(R.id.iv_paint3);
        final ImageView iv_paint4 = layoutView.findViewById(R.id.iv_paint4);
        final ImageView iv_paint5 = layoutView.findViewById(R.id.iv_paint5);
        final ImageView iv_eraser1 = layoutView.findViewById(R.id.iv_eraser1);
        final ImageView iv_eraser2 = layoutView.findViewById(R.id.iv_eraser2);
        final ImageView iv_eraser3 = layoutView.findViewById(R.id.iv_eraser3);
        final ImageView iv_eraser4 = layoutView.findViewById(R.id.iv_eraser4);
        final ImageView iv_eraser5 = layoutView.findViewById(R.id.iv_eraser5);
        // One-element arrays let the anonymous listeners update the chosen width index, because
        // captured locals must be effectively final.
        final int[] paint_type ={1};
        final int[] earser_type ={1};
        iv_paint1.setImageResource(R.drawable.bg_paint1_p);
        iv_paint2.setImageResource(R.drawable.bg_paint2_n);
        iv_paint3.setImageResource(R.drawable.bg_paint3_n);
        iv_paint4.setImageResource(R.drawable.bg_paint4_n);
        iv_paint5.setImageResource(R.drawable.bg_paint5_n);
        graffiti_view.setPaintWidth(15);
        iv_eraser1.setImageResource(R.drawable.bg_eraser1_n);
        iv_eraser2.setImageResource(R.drawable.bg_eraser2_p);
        iv_eraser3.setImageResource(R.drawable.bg_eraser3_n);
        iv_eraser4.setImageResource(R.drawable.bg_eraser4_n);
        iv_eraser5.setImageResource(R.drawable.bg_eraser5_n);
        graffiti_view.eraser(20);
        iv_paint1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paint_type[0] =1;
                iv_paint1.setImageResource(R.drawable.bg_paint1_p);
                iv_paint2.setImageResource(R.drawable.bg_paint2_n);
                iv_paint3.setImageResource(R.drawable.bg_paint3_n);
                iv_paint4.setImageResource(R.drawable.bg_paint4_n);
                iv_paint5.setImageResource(R.drawable.bg_paint5_n);
                graffiti_view.setPaintWidth(15);
            }
        });
        iv_paint2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paint_type[0] =2;
                iv_paint1.setImageResource(R.drawable.bg_paint1_n);
                iv_paint2.setImageResource(R.drawable.bg_paint2_p);
                iv_paint3.setImageResource(R.drawable.bg_paint3_n);
                iv_paint4.setImageResource(R.drawable.bg_paint4_n);
                iv_paint5.setImageResource(R.drawable.bg_paint5_n);
                graffiti_view.setPaintWidth(20);
            }
        });
        iv_paint3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paint_type[0] =3;
                iv_paint1.setImageResource(R.drawable.bg_paint1_n);
                iv_paint2.setImageResource(R.drawable.bg_paint2_n);
                iv_paint3.setImageResource(R.drawable.bg_paint3_p);
                iv_paint4.setImageResource(R.drawable.bg_paint4_n);
                iv_paint5.setImageResource(R.drawable.bg_paint5_n);
                graffiti_view.setPaintWidth(25);
            }
        });
        iv_paint4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paint_type[0] =4;
                iv_paint1.setImageResource(R.drawable.bg_paint1_n);
                iv_paint2.setImageResource(R.drawable.bg_paint2_n);
                iv_paint3.setImageResource(R.drawable.bg_paint3_n);
                iv_paint4.setImageResource(R.drawable.bg_paint4_p);
                iv_paint5.setImageResource(R.drawable.bg_paint5_n);
                graffiti_view.setPaintWidth(30);
            }
        });
        iv_paint5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paint_type[0] =5;
                iv_paint1.setImageResource(R.drawable.bg_paint1_n);
                iv_paint2.setImageResource(R.drawable.bg_paint2_n);
                iv_paint3.setImageResource(R.drawable.bg_paint3_n);
                iv_paint4.setImageResource(R.drawable.bg_paint4_n);
                iv_paint5.setImageResource(R.drawable.bg_paint5_p);
                graffiti_view.setPaintWidth(40);
            }
        });

        iv_eraser1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                earser_type[0] =1;
                iv_eraser1.setImageResource(R.drawable.bg_eraser1_p);
                iv_eraser2.setImageResource(R.drawable.bg_eraser2_n);
                iv_eraser3.setImageResource(R.drawable.bg_eraser3_n);
                iv_eraser4.setImageResource(R.drawable.bg_eraser4_n);
                iv_eraser5.setImageResource(R.drawable.bg_eraser5_n);
                graffiti_view.eraser(15);
            }
        });
        iv_eraser2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                earser_type[0] =2;
                iv_eraser1.setImageResource(R.drawable.bg_eraser1_n);
                iv_eraser2.setImageResource(R.drawable.bg_eraser2_p);
                iv_eraser3.setImageResource(R.drawable.bg_eraser3_n);
                iv_eraser4.setImageResource(R.drawable.bg_eraser4_n);
                iv_eraser5.setImageResource(R.drawable.bg_eraser5_n);
                graffiti_view.eraser(20);
            }
        });
        iv_eraser3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                earser_type[0] =3;
                iv_eraser1.setImageResource(R.drawable.bg_eraser1_n);
                iv_eraser2.setImageResource(R.drawable.bg_eraser2_n);
                iv_eraser3.setImageResource(R.drawable.bg_eraser3_p);
                iv_eraser4.setImageResource(R.drawable.bg_eraser4_n);
                iv_eraser5.setImageResource(R.drawable.bg_eraser5_n);
                graffiti_view.eraser(25);
            }
        });
        iv_eraser4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                earser_type[0] =4;
                iv_eraser1.setImageResource(R.drawable.bg_eraser1_n);
                iv_eraser2.setImageResource(R.drawable.bg_eraser2_n);
                iv_eraser3.setImageResource(R.drawable.bg_eraser3_n);
                iv_eraser4.setImageResource(R.drawable.bg_eraser4_p);
                iv_eraser5.setImageResource(R.drawable.bg_eraser5_n);
                graffiti_view.eraser(30);
            }
        });
        iv_eraser5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                earser_type[0] =5;
                iv_eraser1.setImageResource(R.drawable.bg_eraser1_n);
                iv_eraser2.setImageResource(R.drawable.bg_eraser2_n);
                iv_eraser3.setImageResource(R.drawable.bg_eraser3_n);
                iv_eraser4.setImageResource(R.drawable.bg_eraser4_n);
                iv_eraser5.setImageResource(R.drawable.bg_eraser5_p);
                graffiti_view.eraser(40);
            }
        });
        graffiti_view.setGraffitiable(true);
        graffiti_view.setPaintColor(R.color.black);
        btn_graffic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view is drawn into a bitmap and written to a new sticker file from FileUtil.
                // A failure is only logged, and the popup closes either way.
                try {
                    File file = FileUtil.getStickerFile();
                    StickerUtils.saveImageToGallery(file, BitmapUtil.createBitmap(graffiti_view));
                    EventBus.getDefault().post(new EventBusEntity("ADD_GRAFFITI",file.getAbsolutePath()));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    grafficPop.dismiss();
                }
            }
        });
        layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After an undo or a redo, each arrow's icon shows whether another step in that
                // direction is possible, based on cando and canundo.
                graffiti_view.undo();
                 if (graffiti_view.cando()){
                     graffiti_left.setImageResource(R.drawable.ic_bq_graffic_left);
                 }else {
                     graffiti_left.setImageResource(R.drawable.ic_bq_graffic_left_n);
                 }
                    if (graffiti_view.canundo()){
                        graffiti_right.setImageResource(R.drawable.ic_bq_graffic_right);
                    }else {
                        graffiti_right.setImageResource(R.drawable.ic_bq_graffic_right_n);
                    }
            }
        });
        layout_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                graffiti_view.reundo();
                if (graffiti_view.cando()){
                    graffiti_left.setImageResource(R.drawable.ic_bq_graffic_left);
                }else {
                    graffiti_left.setImageResource(R.drawable.ic_bq_graffic_left_n);
                }
                if (graffiti_view.canundo()){
                    graffiti_right.setImageResource(R.drawable.ic_bq_graffic_right);
                }else {
                    graffiti_right.setImageResource(R.drawable.ic_bq_graffic_right_n);
                }
            }
        });
        layout_pan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ly_pan.setVisibility(View.VISIBLE);
                ly_earser.setVisibility(View.GONE);
                // Applies the width index chosen for the pen again: 1 gives 15, rising to 5, which
                // gives 40.
                if (paint_type[0]==1){
                    graffiti_view.setPaintWidth(15);
                }else if (paint_type[0]==2){
                    graffiti_view.setPaintWidth(20);
                }else if (paint_type[0]==3){
                    graffiti_view.setPaintWidth(25);
                }else if (paint_type[0]==4){
                    graffiti_view.setPaintWidth(30);
                }else if (paint_type[0]==5){
                    graffiti_view.setPaintWidth(40);
                }
                graffiti_view.setPaintColor(R.color.black);
                pen.setImageResource(R.drawable.ic_bq_ty);
                earser.setImageResource(R.drawable.ic_bq_xpc_n);
                paint.setVisibility(View.VISIBLE);
                eraser.setVisibility(View.GONE);
            }
        });
        layout_eraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ly_pan.setVisibility(View.GONE);
                ly_earser.setVisibility(View.VISIBLE);
                // Applies the width index chosen for the eraser again, using the same ladder as
                // the pen.
                if (earser_type[0]==1){
                    graffiti_view.eraser(15);
                }else if (earser_type[0]==2){
                    graffiti_view.eraser(20);
                }else if (earser_type[0]==3){
                    graffiti_view.eraser(25);
                }else if (earser_type[0]==4){
                    graffiti_view.eraser(30);
                }else if (earser_type[0]==5){
                    graffiti_view.eraser(40);
                }
                pen.setImageResource(R.drawable.ic_bq_ty_n);
                earser.setImageResource(R.drawable.ic_bq_xpc);
                paint.setVisibility(View.GONE);
                eraser.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 切换排版方式二次弹框
     */
    private void showChangePagerDialog(final int type) {
        // Confirms a change of paper type. Type 2 opens the continuous-paper editor with a 10 x 15
        // label; type 1 selects the second spinner entry. type_page takes the new type after
        // either. Cancel puts the spinner back on its first entry.
        makeSureDialog = new ComDialog();
        makeSureDialog.setContent("切换后，您现在编辑的内容将被清空！\n · 间隙纸：纸之间有间隙，长度固定。\n · 透明纸：纸之间有黑色间隙，长度固定。\n · 连续纸：纸是连续的，长度不固定。");
        makeSureDialog.setDialogClickListener(new ComDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                makeSureDialog.dismiss();
                if (type == 2) {
                    jumpToOtherActivity(new Intent(BqStickerActivity.this, BqConStickerActivity.class)
                            .putExtra("lable_width", 10).putExtra("lable_height", 15), true);
                } else if (type == 1) {
                    pagerSpinner.setSelection(1);
                }
                type_page = type;
            }

            @Override
            public void onCancelClick() {
                makeSureDialog.dismiss();
                pagerSpinner.setSelection(0);
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            makeSureDialog.show(getSupportFragmentManager(), "");
        }
    }

    private void showMakeDialog() {
        // Confirming flips the orientation and resizes the background through setLabelSize, which
        // runs at once because sizes are cached. It then removes every sticker and resets the
        // panels and toolbar. Cancel changes nothing.
        makeSureDialog = new ComDialog();
        makeSureDialog.setContent("是否确定旋转画布？旋转后您画布里的内容将被清空!");
        makeSureDialog.setDialogClickListener(new ComDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                mLocationVer = !mLocationVer;
                makeSureDialog.dismiss();
                setLabelSize();
                mExSticker.removeAllStickers();
                bkLy.setVisibility(View.GONE);
                codeeditLy.setVisibility(View.GONE);
                btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
                btnRotate.setClickable(false);
                btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
                btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
                btnAddsize.setClickable(false);
                btnReducesize.setClickable(false);
            }

            @Override
            public void onCancelClick() {
                makeSureDialog.dismiss();
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            makeSureDialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * 保存前输入名称的弹框
     *
     * @param finish 取消时是否关闭页面，并交给保存草稿
     */
    public void saveLabelDialog(final boolean finish) {
        saveDialogBuild = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_save, null);
        TextView comfirmTv = view.findViewById(R.id.comfirm);
        TextView cancleTv = view.findViewById(R.id.cancle);
        final EditText nameTv = view.findViewById(R.id.edit_tv);
        ImageView deleteTv = view.findViewById(R.id.delete_tv);

        // The name defaults to sticker_name, or to the current time string when that is empty.
        if (!TextUtils.isEmpty(sticker_name)) {
            nameTv.setText(sticker_name);
        } else {
            nameTv.setText(TimeUtils.getCurrentTime());
        }
        nameTv.setSelection(nameTv.getText().length());
        comfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(nameTv.getText().toString())) {
                    toast("请输入名称");

                } else {
                    // An empty name keeps the dialog open with a prompt. Otherwise the dialog
                    // closes, and saveToDraft runs 500 ms later with the entered name.
                    saveDialog.dismiss();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            saveToDraft(finish, nameTv.getText().toString());
                        }
                    }, 500);
                }
            }
        });
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel with finish set leaves the screen without saving.
                saveDialog.dismiss();
                if (finish)
                    finish();
            }
        });
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameTv.setText("");
            }
        });
        saveDialogBuild.setView(view);
        saveDialogBuild.setCancelable(true);
        saveDialog = saveDialogBuild.show();
    }


    public void saveToDraft(final boolean finish ,final String sticker_name) {
        // Snapshots every sticker into a new LabelDraft on a background thread and stores it first
        // in the draft list. The label is then rendered to a file named by the draft time. No
        // scale is recorded here, unlike in preLable and postDraft; showDraft restores local
        // drafts without rescaling.
        new AsyncTask<String, String,Long>() {
            @Override
            protected void onPreExecute() {
                mExSticker.setSelect(false);
                mExSticker.allLineGone(View.GONE);
                mExSticker.refresh();
                showLoading("请稍后");

            }
            @Override
            protected Long doInBackground(String... strings) {
                // The whole stored list is read in the background. onEvent writes the same list
                // back after the render reports a file.
                drafts = (List<LabelDraft>) SPUtil.readObject(Contants.BQ_SP_LABEL_DRAFTS);
                if (drafts == null) {
                    drafts = new ArrayList<>();
                }

                // The fourth constructor argument is "1" for every draft this class creates.
                // Orientation and paper type are set further down.
                final LabelDraft draft = new LabelDraft(sticker_width, sticker_height,sticker_name,"1");

                // Image-type stickers also record their width and height, while text stickers
                // carry their values through TextDraftSticker. Other sticker classes are not
                // saved.
                for (Sticker sticker : mExSticker.getStickers()) {
                    if (sticker instanceof DrawableSticker) {
                        DrawableDraftSticker stickerx = new DrawableDraftSticker(draft, sticker);
                        stickerx.setWidth(sticker.getWidth());
                        stickerx.setHeight(sticker.getHeight());
                        draft.getDraftStickers().add(stickerx);
                    } else if (sticker instanceof TextSticker) {
                        TextDraftSticker stickerx = new TextDraftSticker(draft, sticker);
                        draft.getDraftStickers().add(stickerx);
                    }
                }

                // The millisecond timestamp serves as both id and time, and the time later names
                // the image file.
                draft.setId(System.currentTimeMillis());
                draft.setTime(draft.getId());
                draft.setLocation_ver(mLocationVer);
                draft.setPager_type(type_page+"");

                drafts.add(0, draft);

                // drop the older copy of the draft being edited
                for (int i = 0; i < drafts.size(); i++) {
                    // The new draft has a fresh id, so only the stored older copy of nowDraft
                    // matches.
                    if (nowDraft != null && nowDraft.getId() == drafts.get(i).getId()) {
                        drafts.remove(i);
                    }
                }

                Log.e("result",JSON.toJSONString(draft));

                return draft.getTime();
            }

            @Override
            protected void onPostExecute(Long time) {
                if (BqStickerActivity.this == null) {
                    return;
                }
                // The screen may have closed while the background step ran; in that case nothing
                // is rendered.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                }
                File file = FileUtil.getLabelDraftFile(time);
                if (finish) {
                    // The last string names the onEvent case that reports the result.
                    // LABEL_DRAFT_FINISH stores the list and closes the screen; LABEL_DRAFT stores
                    // it and stays. The background URL is passed here, while print and publish
                    // pass an empty string.
                    mExSticker.save(file, lableBack, mExSticker.getBackRUL(),1, "LABEL_DRAFT_FINISH");
                } else {
                    mExSticker.save(file, lableBack, mExSticker.getBackRUL(),1, "LABEL_DRAFT");
                }
            }
        }.execute();
    }

    public void preLable() {
        // Builds the print snapshot preDrafts on a background thread and renders it without the
        // background URL. The LABEL_PRINT case then opens the print preview with it.
        new AsyncTask<String, String,Long>() {
            @Override
            protected void onPreExecute() {
                mExSticker.setSelect(false);
                mExSticker.allLineGone(View.GONE);
                mExSticker.refresh();
                showLoading("请稍后");

            }
            @Override
            protected Long doInBackground(String... strings) {
                preDrafts = new LabelDraft(sticker_width, sticker_height,sticker_name,"1");

                for (Sticker sticker : mExSticker.getStickers()) {
                    if (sticker instanceof DrawableSticker) {
                        DrawableDraftSticker stickerx = new DrawableDraftSticker(preDrafts, sticker);
                        stickerx.setWidth(sticker.getWidth());
                        stickerx.setHeight(sticker.getHeight());
                        preDrafts.getDraftStickers().add(stickerx);
                    } else if (sticker instanceof TextSticker) {
                        TextDraftSticker stickerx = new TextDraftSticker(preDrafts, sticker);
                        preDrafts.getDraftStickers().add(stickerx);
                    }
                }

                // Scale 12 / mHeightSzie, for example 0.04 at 300 px. showDraftNet divides it by
                // its own 12 / mHeightSzie to rescale the label on another device.
                preDrafts.setScale(Double.valueOf(12.000000) / Double.valueOf(mHeightSzie));
                preDrafts.setId(System.currentTimeMillis());
                preDrafts.setTime(preDrafts.getId());
                preDrafts.setPager_type(type_page+"");



                return preDrafts.getTime();
            }

            @Override
            protected void onPostExecute(Long time) {
                if (BqStickerActivity.this == null) {
                    return;
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                }
                File file = FileUtil.getLabelDraftFile(time);
                mExSticker.save(file, lableBack, "",1, "LABEL_PRINT");
            }
        }.execute();
    }
    @SuppressLint("StaticFieldLeak")
    public void postDraft() {
        // Builds the same kind of snapshot as preLable, into post_draft. The loading dialog is
        // dismissed before rendering, and the LABEL_DRAFT_POST case opens the publish screen.
        new AsyncTask<String, String,Long>() {
            @Override
            protected void onPreExecute() {
                mExSticker.setSelect(false);
                mExSticker.refresh();
                showLoading("上传中");

            }
            @Override
            protected Long doInBackground(String... strings) {

                post_draft = new LabelDraft(sticker_width, sticker_height,sticker_name,"1");

                for (Sticker sticker : mExSticker.getStickers()) {
                    if (sticker instanceof DrawableSticker) {
                        DrawableDraftSticker stickerx = new DrawableDraftSticker(post_draft, sticker);
                        stickerx.setWidth(sticker.getWidth());
                        stickerx.setHeight(sticker.getHeight());
                        post_draft.getDraftStickers().add(stickerx);
                    } else if (sticker instanceof TextSticker) {
                        TextDraftSticker stickerx = new TextDraftSticker(post_draft, sticker);
                        post_draft.getDraftStickers().add(stickerx);
                    }
                }

                post_draft.setScale(Double.valueOf(12.000000) / Double.valueOf(mHeightSzie));
                post_draft.setId(System.currentTimeMillis());
                post_draft.setTime(post_draft.getId());
                post_draft.setPager_type(type_page+"");


                return post_draft.getTime();
            }

            @Override
            protected void onPostExecute(Long time) {
                if (BqStickerActivity.this == null) {
                    return;
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                }
                dismissLoading();

                File file = FileUtil.getLabelDraftFile(time);
                mExSticker.save(file, lableBack, "", 1,"LABEL_DRAFT_POST");
            }
        }.execute();
    }

    @Override
    public void onBubbleClick(Sticker currentSticker) {
        // Runs for a tap on a sticker's bubble. Guide lines are hidden and the label is marked
        // unsaved before any check, even for a null or locked sticker.
        mExSticker.allLineGone(View.GONE);
        hava_save=false;

        if (currentSticker == null) return;

        // Locked stickers, such as backgrounds added through ADD_BQBK, are only deselected.
        if (currentSticker.is_lock()){
            mExSticker.setSelect(false);
            return;
        }

        // When isFastClickToast1000 returns false the tap ends here, after hava_save has already
        // been cleared.
        if (!ClickUtils.isFastClickToast1000()){
            return;
        }


        if (currentSticker.type == Sticker.ELE_IMG || currentSticker.type == Sticker.ELE_TIME ||currentSticker.type == Sticker.ELE_BARCODE ||currentSticker.type == Sticker.ELE_QRCODE) {
            // these sticker types open no editor here
        }else if (currentSticker.type == Sticker.ELE_TEXT) {
            // Text opens on the entry tab with the keyboard, and editTextPop then binds the
            // controls to it.
            showInputView();
            editTv.setVisibility(View.VISIBLE);
            ll_font.setVisibility(View.GONE);
            ll_align.setVisibility(View.GONE);

            iv_edit.setImageResource(R.drawable.ic_text_jp_n);
            iv_zt.setImageResource(R.drawable.ic_text_zt);
            iv_dq.setImageResource(R.drawable.ic_text_dq);

            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);

            TextSticker sticker = (TextSticker) currentSticker;
            editTextPop(sticker);
        }else if(currentSticker.type == Sticker.ELE_TIME_TEXT){
            TextSticker sticker = (TextSticker) currentSticker;
            // Date stickers open the date panel without the text-entry keyboard.
            editTimePop(sticker);
        }
    }

    @Override
    public void onBubbleCancel() {
        // With the selection cleared, the rotate and size buttons are greyed out and made
        // unclickable.
        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);
        btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
        btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
        btnAddsize.setClickable(false);
        btnReducesize.setClickable(false);
    }

    @Override
    public void onStickerClick(Sticker currentSticker) {

        // Shows the layer buttons with enabled or disabled icons from canMoveUp and canMoveDown.
        // Other code calls this method after adding or moving a sticker to refresh the same state.
        ivMoveUp.setVisibility(View.VISIBLE);
        ivMoveDown.setVisibility(View.VISIBLE);
        if (mExSticker.canMoveUp()){
            ivMoveUp.setImageResource(R.drawable.ic_sticker_move_up);
        }else {
            ivMoveUp.setImageResource(R.drawable.ic_sticker_move_unup);
        }

        if (mExSticker.canMoveDown()){
            ivMoveDown.setImageResource(R.drawable.ic_sticker_move_down);
        }else {
            ivMoveDown.setImageResource(R.drawable.ic_sticker_move_undown);
        }

        hideInputView();

        btnRotate.setImageResource(R.drawable.ic_rotate90_normal);
        btnRotate.setClickable(true);

        // Only text and date stickers become finalsticker and enable the size buttons. Other types
        // leave finalsticker unchanged and disable the buttons.
        if (currentSticker != null && (currentSticker.type == Sticker.ELE_TEXT ||currentSticker.type == Sticker.ELE_TIME_TEXT)) {
            finalsticker = (TextSticker) currentSticker;
            btnAddsize.setImageResource(R.drawable.ic_add_normal);
            btnReducesize.setImageResource(R.drawable.ic_reduce_normal);
            btnAddsize.setClickable(true);
            btnReducesize.setClickable(true);
        } else {
            btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
            btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
            btnAddsize.setClickable(false);
            btnReducesize.setClickable(false);
        }
        operateLy.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStickerDelete() {
        // After a delete, the label counts as unsaved, the panels close, and the toolbar returns
        // to its no-selection state with the layer panel hidden.
        hava_save=false;
        hideInputView();
        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);
        btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
        btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
        btnAddsize.setClickable(false);
        btnReducesize.setClickable(false);
        operateLy.setVisibility(View.GONE);

    }

    @Override
    public void onStickerDrag(Sticker currentSticker) {
        hava_save=false;
    }

    @Override
    public void onStickerDragFinished() {

    }
    @Override
    public void onTouch() {
        // A touch on the view closes the panels and the layer toolbar.
        hideInputView();
        operateLy.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Mirrors the img_back case. saveLabelDialog(true) closes the screen after cancel or after
        // a successful save.
        if (!hava_save && mExSticker.getStickers().size() !=0){
            saveLabelDialog(true);
        }else {
            finish();
        }

    }

    @Override
    public void onStickerRotation(float sticker) {
        // A reported angle of exactly 500 triggers a 50 ms vibration; other values do nothing.
        if (sticker==500){
            Vibrator vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
            vib.vibrate(50);
        }
    }

    @Override
    public void onStickerRotationManual(float sticker) {

    }

    @Override
    public void onStickerRotationEnd() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 100 carries a single path in the result extra, and 200 carries a list from the
        // image picker. Each file is compressed, and its path is posted as TAKE_PHOTO or
        // PICTURE_LIST respectively.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data==null){
                return;
            }
            File file = new File(data.getStringExtra("result"));
            Luban.with(BqStickerActivity.this)
                    .load(file)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            showLoading("请稍后");
                        }

                        @Override
                        public void onSuccess(File file) {
                            dismissLoading();
                            EventBus.getDefault().post(new EventBusEntity("TAKE_PHOTO",file.getPath()));

                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoading();
                            toast("图片处理失败");
                        }
                    }).launch();

        }
        if (requestCode == 200 && resultCode == RESULT_OK) {
            if (data==null){
                return;
            }
            ArrayList<String> results = data.getStringArrayListExtra("result");
            // Each picture is compressed on its own, so the loading dialog shows and hides once
            // per file, and stickers arrive in the order compression finishes.
            for (String picture:results){
                File file = new File(picture);
                Luban.with(BqStickerActivity.this)
                        .load(file)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                showLoading("请稍后");
                            }

                            @Override
                            public void onSuccess(File file) {
                                dismissLoading();
                                EventBus.getDefault().post(new EventBusEntity("PICTURE_LIST",file.getPath()));

                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissLoading();
                                toast("图片处理失败");
                            }
                        }).launch();
            }
        }
    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onDoubleClick() {

    }

    /**
     * Pages and titles come from fh_fragments and fh_list at the same index, so both lists must
     * stay the same length. getFhList builds a new adapter after refilling them.
     */
    private class FhPagerAdapter extends FragmentPagerAdapter {
        public FhPagerAdapter(FragmentManager fm) {
            super(fm);
        }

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

        /**
         * Inflates a tab view labelled with the category name at that position.
         */
        public View getView(int position) {
            View v = LayoutInflater.from(BqStickerActivity.this).inflate(R.layout.view_tab_material, null);
            TextView tv = (TextView) v.findViewById(R.id.number);

            tv.setText(fh_list.get(position).getName());
            return v;
        }

    }

    /**
     * Same pattern as FhPagerAdapter, reading bk_fragments and bk_list by the same index.
     */
    private class BkPagerAdapter extends FragmentPagerAdapter {
        public BkPagerAdapter(FragmentManager fm) {
            super(fm);
        }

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
