/*
 * Runs an editor for a single continuous-paper label. The user places text, date, image, emoji,
 * symbol, graffiti, QR and barcode stickers on a HorizontalExSticker canvas, and the label's width
 * in millimetres follows that content unless the width is locked. The label's pixel size comes
 * from its size in mm scaled by mRate, and refreshWidth turns the canvas's pixel width back into
 * mm after drags, rotations and font changes. The selected text or date sticker is held in
 * finalsticker; the panels built by editTextPop and editTimePop write every control change into it
 * and push it back through mExSticker.replace. Save, print and post each snapshot the stickers
 * into a LabelDraft on a background task and render the label to a file, then continue in onEvent
 * when the matching EventBus id arrives.
 */
package com.evredex.fxy.viewsBq.sticker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.RequiresApi;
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
import com.xiaopo.flying.exsticker.HorizontalExSticker;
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
 * Implements the canvas's bubble, sticker-click and rotation listener interfaces, and initView
 * registers this activity for all three. As a result, every on... callback near the end of the
 * class is driven by touches on mExSticker, not by views bound here.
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

    /**
     * Main tool bar at the bottom. showInputView and showCodeView hide it while an input panel is
     * open, and hideInputView slides it back in.
     */
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;

    /**
     * Bar of per-sticker operations. onStickerClick shows it. onResume, onStickerDelete and
     * onTouch hide it again, so it is visible only after a sticker has been tapped or added.
     */
    @BindView(R.id.operate_ly)
    LinearLayout operateLy;

    @BindView(R.id.ll_align)
    LinearLayout ll_align;


    //编辑框选择框
    @BindView(R.id.ll_font)
    LinearLayout ll_font;

    @BindView(R.id.ll_time_font)
    LinearLayout llTimeFont;

    @BindView(R.id.ll_time_align)
    LinearLayout llTimeAlign;


    /**
     * Anchor view for the graffiti popup built in showGraffiPop.
     */
    @BindView(R.id.parent_ly)
    FrameLayout parentLy;

    /**
     * View whose size is the label in pixels. notifyLabelView and refreshWidth set its layout
     * size, and its current width and height are passed to the canvas when the label is rendered
     * for save and print. CHANGE_BQBK draws the chosen background onto it.
     */
    @BindView(R.id.lable_back)
    View lableBack;

    /**
     * Shadow frame behind the label. notifyLabelView and refreshWidth keep it 30 dp wider and 30
     * dp taller than lableBack.
     */
    @BindView(R.id.lable_back_xx)
    View lableBackXx;


    @BindView(R.id.size_Ly)
    LinearLayout sizeLy;


    @BindView(R.id.btn_save)
    TextView btnSave;

    @BindView(R.id.btn_post)
    TextView btnPost;

    /**
     * Shows the paper size as height-width in mm, and opens the paper-size popup when tapped.
     */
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


    /**
     * Text input panel. showInputView slides it in, and hideInputView hides it together with the
     * code and date panels.
     */
    @BindView(R.id.textedit_ly)
    LinearLayout texteditLy;

    @BindView(R.id.text_edit)
    EditText editTv;

    @BindView(R.id.comfirm)
    ImageView comfirm;
    /**
     * Panel for QR or barcode input. Which of qrcodeEdit and codeEdit is visible depends on
     * mInputCodeType, set by the add_qrcode and add_barcocode buttons.
     */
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
    /**
     * Line-spacing tabs for text stickers. editTextPop creates their tabs and listener only once,
     * on its first call.
     */
    @BindView(R.id.line_tab)
    TabLayout lineTab;
    /**
     * Letter-spacing tabs for text stickers, filled together with lineTab.
     */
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
    /**
     * Indicator lines under the three text-panel sub-tabs (input, font, alignment). Exactly one of
     * them is shown at a time.
     */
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
    /**
     * The sticker canvas. It owns the sticker list, the current selection, layer order, the width
     * lock and the rendering to file used by save, print and post.
     */
    @BindView(R.id.exsticker)
    HorizontalExSticker mExSticker;


    @BindView(R.id.rv_typeface)
    RecyclerView mRvTypeface;

    @BindView(R.id.rv_time_typeface)
    RecyclerView rvTimeTypeface;

    /**
     * Font-size slider for text stickers, in dp. Its progress times dm.density becomes the
     * sticker's maximum text size in pixels.
     */
    @BindView(R.id.sb_font)
    CustomSeekBar mSbFont;

    /**
     * Font-size slider for date stickers. It uses the same dp-to-px rule as mSbFont.
     */
    @BindView(R.id.sb_time_font)
    CustomSeekBar sbTimeFont;

    private Spinner spinner;

    /**
     * Matches a string made only of ASCII characters, including the empty string. The range
     * \x00-\x7f already covers A-Z, 0-9 and the '|' written in the class, so any character above
     * 0x7f makes the match fail.
     */
    private static String FILTER_CODE128 = "^[A-Z|0-9|\\x00-\\x7f]*$";
    /**
     * Matches each run of non-ASCII characters. Replacing its matches with an empty string leaves
     * text that FILTER_CODE128 accepts.
     */
    private static String FILTER_CODE128_FEI = "[^A-Z|0-9|\\x00-\\x7f]+";
    /**
     * Matches a string of upper-case letters, digits, whitespace and the characters + * % $ . / -
     * and '|', empty included. For example, ABC-12 passes, while abc fails because lower case is
     * not in the set.
     */
    private static String FILTER_CODE39 = "^[A-Z|0-9|+*%$./\\s-]*$";
    /**
     * Matches each run of characters outside FILTER_CODE39's set, so replacing the matches strips
     * them out.
     */
    private static String FILTER_CODE39_FEI = "[^A-Z|0-9|+*%$./\\s-]+";
    /**
     * Matches a string made only of digits; the empty string also matches.
     */
    public static String FILTER_NUMBER = "^[0-9]*$";
    /**
     * Matches one non-digit character at a time, so a replace-all removes every non-digit.
     */
    private static String FILTER_NUMBER_FEI = "[^0-9]";

    /**
     * Pixels per millimetre of label height, set in notifyLabelView. refreshWidth divides the
     * canvas width in px by it to get mm, postDraft multiplies the label height by it, and the
     * size popup passes it to the canvas.
     */
    private double mRate;
    private static final int UPLOAD_REQUEST_CODE = 18;
    private static final int REQUEST_CODE_CHOOSE = 111;
    /**
     * Index in ttfs of the font last picked in the text panel's font grid. REFRESH_TEXTSTORE marks
     * this entry as selected again after reloading the list.
     */
    private int tts_position;
    /**
     * onActivityResult tests the literals 100 and 200, which equal REQUEST_CAMERA_CODE and
     * REQUEST_LIST_CODE, and onClickAlbum starts the picker with 200.
     */
    public static final int REQUEST_CAMERA_CODE = 100;
    public static final int REQUEST_LIST_CODE = 200;
    public static int SCAN_CODE = 1236;
    public static int SET_TEXT_SIZE = 1234;
    public static int SET_TEXT_SPACING = 1235;
    public static int SET_TEXT_FONT = 1238;
    public static int INPUT_EXCEL = 1400;
    public static int INPUT_LOGO = 1237;
    /**
     * Set to 1 while the QR input is open and to 2 for the barcode input. showCodeView and the
     * code_comfirm button branch on this value.
     */
    public int mInputCodeType;
    /**
     * 15 dp in pixels, subtracted from the display width whenever screen_width is computed.
     */
    private int width_space;
    /**
     * Stored draft list. saveToDraft's background step rereads it from SPUtil and puts the new
     * draft first. It is written back only when LABEL_DRAFT or LABEL_DRAFT_FINISH reports that the
     * rendered file exists.
     */
    private List<LabelDraft> drafts;
    boolean[] chooseTimeStyle=new boolean[]{true,true,true,false,false,false};
    /**
     * Created once, when timestyle_list is first filled in editTimePop. The date listener calls
     * notifyDataSetChanged on it after renaming the format entries.
     */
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

    /**
     * Display metrics, assigned only inside setLabelSize's global-layout callback. Text sizes are
     * dp progress times dm.density, so any code that reads dm has to run after that callback.
     */
    DisplayMetrics dm;
    /**
     * Size of canvasLy, captured in the same layout callback as dm.
     */
    int maxWidth = 0;
    int maxHeight = 0;
    /**
     * Usable canvas width in px. Zero means it has not been measured, which makes setLabelSize
     * wait for a layout pass. It also sizes new emoji, symbol, picture and barcode stickers, and
     * it is the divisor of the draft scale.
     */
    private double screen_width = 0;
    /**
     * Display height less 300 dp and the canvas's vertical padding. notifyLabelView passes it,
     * minus 50 px, to the canvas as its view height.
     */
    private double screen_height = 0;
    /**
     * Label width in mm. It comes from the intent, a restored local draft, the size popup or
     * refreshWidth, and it is written into every LabelDraft built here.
     */
    private int sticker_width = 0;
    /**
     * Label height in mm, taken from the intent. notifyLabelView divides by it, so it must be
     * non-zero before the first layout pass.
     */
    private int sticker_height = 0;
    /**
     * On-screen label height, 120 dp in px, fixed in onCreate. Label sizes in mm are scaled so the
     * height fits this value.
     */
    private int height;
    private int maxStickerSize = 100;
    private double oldScale;

    /**
     * initData overwrites this value from the intent; getStringExtra returns null when the extra
     * is absent.
     */
    private String sort_id = "1";
    private String to_id = "1";
    /**
     * Date shown by the date sticker being edited. The month here counts from 1, while DatePicker
     * counts months from 0, so every call to timeDatepicker.init subtracts one.
     */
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

    /**
     * The text sticker that the size, orientation and alignment buttons act on. Those handlers use
     * it directly, so it must refer to the sticker being edited.
     * The sticker every control in the date panel edits. Replaced on each editTimePop call.
     * The last selected text or time-text sticker; used for the rotate-screen icon.
     */
    TextSticker finalsticker;
    /**
     * Draft name. initData falls back to TimeUtils.getCurrentTime when the intent carries no name,
     * and saveLabelDialog uses it to prefill the name field.
     */
    public String sticker_name = "";

    private AlertDialog.Builder ragtanleDialogBuild;

    private AlertDialog.Builder saveDialogBuild;
    /**
     * False after any edit. Back only skips the save prompt when this is true or when there are no
     * stickers.
     * Cleared by every edit callback; onBackPressed checks it before leaving.
     */
    private boolean hava_save;
    AlertDialog saveDialog;
    /**
     * True when the draft in the intent came from the network. In that case initView restores it
     * through showDraftNet, which rescales the sticker matrices.
     */
    private boolean is_net;
    private AlertDialog.Builder timeDialogBuild;
    /**
     * This mirrors the lock switch and outlives the pager popup, so reopening it restores the
     * switch. Every change is also passed to mExSticker.
     * When true, refreshWidth leaves the label size unchanged; the flag is also stored in saved
     * drafts.
     */
    private boolean mLockWidht;
    private boolean input_img;
    private LabelDraft preDraft;
    /*label*/
    private LabelDraft preDrafts;
    /**
     * Snapshot built by postDraft. When LABEL_DRAFT_POST arrives it is sent to PushActivity as
     * JSON.
     */
    private LabelDraft post_draft;

    private AlertDialog.Builder barcodeDialogBuild;

    private AlertDialog.Builder qrcodeDialogBuild;

    private AlertDialog.Builder sizeDialogBuild;
    private AlertDialog sizeDialog;
    private ComDialog makeSureDialog;
    /**
     * Draft passed in the intent. When it is null and is_net is false, initView adds a default
     * text sticker instead of restoring a draft.
     */
    private LabelDraft nowDraft;

    int textDialogType = 0;
    private ArrayAdapter<String> pager_adapter;

    /**
     * Font grid adapter. editTextPop, REFRESH_TEXTSTORE and editTimePop each replace it, so it
     * refers to the last grid that was built.
     */
    TypefaceAdapter ttfAdapter;
    /**
     * Font entries shown in both font grids. When nothing is stored, the list holds two entries
     * told apart by display name: one removes the font and one opens TextStoreActivity. Any other
     * entry is a font cached as PATH_STICKER_TTF_FILE/id.
     */
    List<Ttf> ttfs = new ArrayList<>();
    /**
     * Line-spacing multipliers used as tab labels. The listeners parse the tab text back with
     * Float.valueOf, and editTextPop compares these strings against the sticker's multiplier.
     */
    List<String> line_tablist = new ArrayList<>();
    /**
     * Letter-spacing values for the listTab tabs, used in the same way as line_tablist.
     */
    List<String> list_tablist = new ArrayList<>();
    /**
     * Id of the chosen date format, "1" to "4". The style picker sets it, and the date listener
     * formats the new date by it.
     */
    public String time_sytle = "2";
    List<String> time_line_tablist = new ArrayList<>();
    List<String> time_list_tablist = new ArrayList<>();
    /**
     * The four date-format entries shown in the style picker. They are filled once and renamed
     * whenever the date changes.
     */
    List<TimeStyleBO> timestyle_list = new ArrayList<>();

    private BkPagerAdapter bk_adapter;            //背景页面适配器
    private List<BQBKdataBo> bk_list = new ArrayList<>();       //背景列表（分表）
    private List<Fragment> bk_fragments = new ArrayList<>();   //背景类型页面
    private FhPagerAdapter fh_adapter;
    /**
     * Symbol categories from the server. They are kept parallel by index with fh_fragments, one
     * fragment per category.
     */
    private List<BQBKdataBo> fh_list = new ArrayList<>();
    private List<Fragment> fh_fragments = new ArrayList<>();   //符号类型页面
    private List<String> page_type = new ArrayList<>();


    /**
     * Sets up the editor. It binds views, computes the fixed 120 dp label height and the 15 dp
     * margin in px, and clears the Glide bitmap pool. It then reads the intent, builds the view
     * and asks for storage permission.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bq_consticker);
        ButterKnife.bind(this);
        height = DisplayUtil.dip2px(this, 120);
        width_space = DisplayUtil.dip2px(this, 15);
        GlideBitmapPool.clearMemory();
        // initData must run before initView, because setLabelSize and the draft restore both read
        // the label size, is_net and nowDraft that initData fills in.
        initData();
        initView();
        // Users whose is_labler value is "1" get the post button in place of the print button.
        if (MyApplication.mUser != null && "1".equals(MyApplication.mUser.getIs_labler())) {
            btnPost.setVisibility(View.VISIBLE);
            btnPrint.setVisibility(View.GONE);
        }
        // Requests external storage read and write with request code 101. The editor reads and
        // writes font, sticker and label image files.
        PermissionGen.needPermission(BqConStickerActivity.this, 101, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        });

    }

    /**
     * Resets the toolbar to its no-selection look on every resume: rotate and size buttons are
     * greyed out and not clickable, and the operations bar is hidden. The canvas selection itself
     * is not touched.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void onResume() {
        super.onResume();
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


    /**
     * Reads the label size in mm, the name, the sort id, the network flag and the draft from the
     * intent. Missing int extras default to 0 and a missing boolean defaults to false.
     */
    private void initData() {
        sticker_width = getIntent().getIntExtra("lable_width", 0);
        sticker_height = getIntent().getIntExtra("lable_height", 0);
        // The text lists the height first, so a 50 by 40 mm label shows 40-50mm.
        btnTempletLy.setText(getString(R.string.printpre_pager_w) + ":" + sticker_height + "-"
                + sticker_width + "mm");

        sticker_name = getIntent().getStringExtra("name");
        if (TextUtils.isEmpty(sticker_name)) {
            sticker_name = TimeUtils.getCurrentTime();
        }
        sort_id = getIntent().getStringExtra("sort_id");
        is_net = getIntent().getBooleanExtra("is_net", false);
        nowDraft = (LabelDraft) getIntent().getSerializableExtra("LabelDraft");
    }

    private void initView() {
        // Routes bubble taps, sticker clicks and rotation from the canvas to this activity's
        // callbacks.
        mExSticker.setOnBubbleClickLisener(this);

        mExSticker.setOnStickerClickLisener(this);
        mExSticker.setOnStickerRotationLisener(this);
        mExSticker.setAutoScorll(true);
        lableBack.setBackground(getResources().getDrawable(R.drawable.bg_label_xx));
        // draw the sticker canvas in a software layer
        mExSticker.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Sizes the label now, or after the first layout pass when screen_width is still 0.
        setLabelSize();
        // A network draft is restored at once because showDraftNet computes its own screen_width.
        // A local draft, or the default text sticker for a new label, is added 200 ms later.
        if (is_net) {
            showDraftNet(nowDraft);
        } else {
            if (nowDraft != null) {
                // The delay gives setLabelSize's layout callback, which sets dm and sizes the
                // canvas, time to run before the stickers are added.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showDraft(nowDraft);
                    }
                },200);


            } else {
                // addTextNormal reads dm.density, and dm is assigned only in that layout callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addTextNormal();

                    }
                },200);

            }

        }

    }




    /**
     * Slides a GONE view up into place over 300 ms. All four types are Animation.RELATIVE_TO_SELF,
     * so the y offset runs from 1, one view height below, to 0. A view that is already visible is
     * left alone and not animated again.
     */
    private void showAnim(final View view) {
        if (view.getVisibility() == View.GONE) {
            final TranslateAnimation animation = new TranslateAnimation(1, 0, 1, 0, 1, 1, 1, 0);
            animation.setDuration(300);
            view.setVisibility(View.VISIBLE);
            view.startAnimation(animation);
        }
    }

    /**
     * Hides the view at once, without animation, and only if it is currently VISIBLE.
     */
    private void hideAnim(final View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }


    /**
     * Sizes the label views. When screen_width is still 0, it registers a one-shot global-layout
     * listener on the canvas that measures the screen, dm and canvasLy before calling
     * notifyLabelView; otherwise it calls notifyLabelView directly.
     */
    public void setLabelSize() {
        if (screen_width == 0) {
            // measure the available area once the layout is ready
            mExSticker.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed on its first run, so later layout passes, including those triggered
                    // by notifyLabelView resizing views, do not measure again.
                    mExSticker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Resources resources = getResources();
                    dm = resources.getDisplayMetrics();
                    // Display width less the 15 dp margin and the canvas's horizontal padding.
                    // Example: 1080 px at density 3, with no padding, gives 1080 − 45 = 1035 px.
                    screen_width = dm.widthPixels - width_space - mExSticker.getPaddingLeft() - mExSticker.getPaddingRight();
                    // Display height less 300 dp and the vertical padding. Example: 1920 px at
                    // density 3, with no padding, gives 1920 − 900 = 1020 px.
                    screen_height = dm.heightPixels - DisplayUtil.dip2px(BqConStickerActivity.this, 300) - mExSticker.getPaddingBottom() - mExSticker.getPaddingTop();

                    maxHeight = canvasLy.getHeight();
                    maxWidth = canvasLy.getWidth();
                    notifyLabelView();
                }
            });
        } else {
            notifyLabelView();
        }
    }


    /**
     * Adds the default bold text sticker for a new label. Unlike the add_text button, it ignores
     * the width lock and opens no editor.
     */
    public void addTextNormal() {
        hava_save = false;
        TextSticker textSticker = new TextSticker(getApplicationContext(), Sticker.ELE_TEXT);
        textSticker.setText(getString(R.string.double_click));
        // 55 dp expressed in pixels.
        textSticker.setMaxTextSize(dm.density * 55);
        textSticker.setFontBold(true);
        // The text box width is set to the measured text length plus 20 before the text is laid
        // out again.
        textSticker.init().setScaleTextWidth(textSticker.getTextLength() + 20).resizeText();
        mExSticker.addSticker(textSticker);
    }

    /*
     * Sticker editor for labels: sizing the label view, restoring saved and networked
     * drafts onto the sticker canvas, scaling matrices, and handling bus events for
     * stickers, fonts and saving.
     */

    public void notifyLabelView() {
        // Converts the label's mm size into view sizes. The height is fixed at height px, and the
        // width uses the same px-per-mm rate, which is then handed to the canvas.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lableBack.getLayoutParams();
        // Both operands are int, so the quotient is a whole number before it is stored as a
        // double. Example: 240 / 40 gives 6, and 240 / 45 gives 5.
        mRate = height / sticker_height;
        // The cast applies to mRate alone before the multiplication. Example: mRate 6 and 50 mm
        // give 300 px.
        params.width = (int) mRate * sticker_width;
        params.height = height;
        Log.e(" params.width ", "" + params.width);
        Log.e(" params.height ", "" + params.height);
        lableBack.setLayoutParams(params);

        RelativeLayout.LayoutParams params_xx = (RelativeLayout.LayoutParams) lableBackXx.getLayoutParams();
        // The shadow frame is 30 dp larger than the label in each dimension, for example 300 + 60
        // = 360 px at density 2.
        params_xx.width = params.width + DisplayUtil.dip2px(this, 30);
        params_xx.height = params.height + DisplayUtil.dip2px(this, 30);
        lableBackXx.setLayoutParams(params_xx);

        // The canvas gets screen_height minus 50 px together with the label height, and the label
        // width as its own width.
        mExSticker.setViewHeight((int) screen_height - 50, height);
        mExSticker.setViewWidth(params.width);
        Log.e("rate", "" + mRate);
        Log.e(" params.width", "" + params.width);
        // The four control icons are reattached on every resize.
        setRadius();
    }


    /**
     * Attaches four control icons, each bound to its event class: delete at the top left, zoom at
     * the bottom right, rotate at the top right, and HorizontalIconEvent at the right centre.
     */
    public void setRadius() {

        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.icon_sticker_delete),
                BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.icon_sticker_zoom),
                BitmapStickerIcon.RIGHT_BOTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.icon_sticker_rotate),
                BitmapStickerIcon.RIGHT_TOP);
        rotateIcon.setIconEvent(new RotateIconEvent());

        BitmapStickerIcon raghtIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.icon_sticker_rihgt),
                BitmapStickerIcon.RIGHT_CENTER);
        raghtIcon.setIconEvent(new HorizontalIconEvent());

        mExSticker.setIcons(Arrays.asList(deleteIcon, zoomIcon, rotateIcon, raghtIcon));
    }


    /**
     * Rebuilds the canvas from a locally saved draft and marks the label as saved, so back leaves
     * without a prompt. The width lock and label width come from the draft, and stickers are
     * re-added in stored order, each with its stored matrix values.
     */
    public void showDraft(LabelDraft draftData) {

        hava_save = true;
        Log.e("draft", JSON.toJSONString(draftData));
        // The canvas's sticker list is cleared directly before the draft's stickers are added.
        mExSticker.getStickers().clear();
        mLockWidht = draftData.isLock_width();
        sticker_width = draftData.getLable_width();

        for (DraftSticker tempsticker : draftData.getDraftStickers()) {

            // An image sticker with a file path keeps its element type and its code text, type and
            // location. An entry without a path is rebuilt as a drawn shape from its type, fill,
            // paint width and radius.
            if (tempsticker instanceof DrawableDraftSticker) {
                if (!TextUtils.isEmpty(tempsticker.getPath())) {
                    DrawableSticker sticker_item = new DrawableSticker(tempsticker.getPath(), Sticker.ELE_LOGO);
                    sticker_item.getMatrix().setValues(tempsticker.getMartixValues());
                    sticker_item.setTyep(tempsticker.getType());
                    sticker_item.setCode(((DrawableDraftSticker) tempsticker).getCode());
                    sticker_item.setCode_type(((DrawableDraftSticker) tempsticker).getCode_type());
                    sticker_item.setCode_location(((DrawableDraftSticker) tempsticker).getCode_location());
                    mExSticker.addDraftSticker(sticker_item);
                } else {
                    DrawableSticker sticker_item = new DrawableSticker(tempsticker.getType(), tempsticker.is_fill(), tempsticker.getPainWidth(), tempsticker.getRadius());
                    sticker_item.getMatrix().setValues(tempsticker.getMartixValues());
                    mExSticker.addDraftSticker(sticker_item);
                }

            } else if (tempsticker instanceof TextDraftSticker) {

                TextDraftSticker text = (TextDraftSticker) tempsticker;
                // Text stickers are rebuilt property by property from the TextDraftSticker fields.
                TextSticker text_item = new TextSticker(getApplicationContext(), text.getType());
                text_item.setText(text.getEditContent());
                text_item.setMaxTextSize(text.getTextSize());
                text_item.setFontBold(text.isTextBold());
                text_item.setTextAlign(text.getTextGravity());
                text_item.setScaleTextWidth(text.getWidth());
                // A stored italic value of exactly -0.5f means italic; any other value leaves
                // italic off.
                if (text.getTextItalic() == -0.5f) {
                    text_item.setFontItalic(true);
                }
                // Zero spacing values are skipped, so the sticker keeps its default letter and
                // line spacing.
                if (text.getLetter_spacing() != 0) {
                    text_item.setLetterSpacing(text.getLetter_spacing());
                }
                if (text.getLine_spacing() != 0) {
                    text_item.setLineSpacing(0, text.getLine_spacing());
                }

                // A custom font is restored only when its file still exists on disk. Otherwise the
                // sticker keeps the default typeface, and its font path, id and URL are left
                // unset.
                if (!TextUtils.isEmpty(text.getTextTypefacePath())) {
                    Log.e("getTextTypefacePath()", text.getTextTypefacePath());
                    File file = new File(text.getTextTypefacePath());
                    if (file.exists()) {
                        Typeface typeface = Typeface.createFromFile(text.getTextTypefacePath());
                        text_item.setTextTypefacePath(text.getTextTypefacePath());
                        text_item.setTextTypefaceId(text.getTextTypefaceId());
                        text_item.setTextTypefaceUrl(text.getTextTypefaceUrl());
                        text_item.setTypeface(typeface);
                    }
                }
                // The text is laid out with every restored property before the saved matrix is
                // applied last.
                text_item.resizeText();
                text_item.getMatrix().setValues(tempsticker.getMartixValues());
                mExSticker.addDraftSticker(text_item);
            }

        }


    }


    /**
     * Restores a draft posted from another screen by rescaling every matrix. rate_ori is mm per px
     * here, and the draft's scale is mm per px where postDraft created it, so now_scale = saved /
     * current. Example: saved 50 mm over 1000 px gives 0.05, and here 50 mm over 500 px gives 0.1,
     * so now_scale is 0.5 and positions and scales halve.
     */
    public void showDraftNet(LabelDraft draftData) {
        Log.e("draft", JSON.toJSONString(draftData));
        // setLabelSize's layout callback may not have run yet, so this uses the raw display width
        // less width_space. That callback later replaces the value with one that also subtracts
        // the canvas padding.
        screen_width = getResources().getDisplayMetrics().widthPixels - width_space;
        Double rate_ori = Double.valueOf(sticker_width) / Double.valueOf(screen_width);
        double now_scale = Double.valueOf(draftData.getScale() / rate_ori);
        Log.e("now_scale", "" + now_scale);


        mExSticker.getStickers().clear();
        // Entries with a path become image stickers, and every other entry becomes a text sticker.
        for (DraftSticker tempsticker : draftData.getDraftStickers()) {

            if (!TextUtils.isEmpty(tempsticker.getPath())) {

                // Network images are cached under PATH_NET_LABEL by sticker id, and a cached file
                // is used without downloading.
                String localpath = Contants.PATH_NET_LABEL + "/" + tempsticker.getSticker_id();
                File file_sticker = new File(localpath);
                if (file_sticker.exists()) {
                    DrawableSticker sticker_item = new DrawableSticker(localpath, Sticker.ELE_LOGO);
                    sticker_item.getMatrix().setValues(matrixToscale(tempsticker.getMartixValues(), now_scale));
                    mExSticker.addDraftSticker(sticker_item);
                } else {
                    // A missing image is downloaded to the same cache path and added in onSuccess,
                    // after the loop has finished. Downloaded stickers therefore join the canvas
                    // in completion order after the others, and a failed download adds nothing.
                    OkGo.<File>get(tempsticker.getPath()).tag(this)
                            .execute(new FileCallback(Contants.PATH_NET_LABEL, "" + tempsticker.getSticker_id()) {
                                @Override
                                public void onSuccess(final Response<File> response) {
                                    // Points the draft entry at the cached file before building
                                    // the sticker from it.
                                    tempsticker.setPath(Contants.PATH_NET_LABEL + "/" + tempsticker.getSticker_id());
                                    DrawableSticker sticker_item = new DrawableSticker(tempsticker.getPath(), Sticker.ELE_LOGO);
                                    sticker_item.getMatrix().setValues(matrixToscale(tempsticker.getMartixValues(), now_scale));
                                    mExSticker.addDraftSticker(sticker_item);
                                }
                            });

                }


            } else {
                // Text entries are read through the base DraftSticker getters, with the same rules
                // as showDraft: -0.5f italic, non-zero spacing, and a font only if its file
                // exists.
                TextSticker text_item = new TextSticker(getApplicationContext(), tempsticker.getType());
                text_item.setText(tempsticker.getEditContent());
                text_item.setMaxTextSize(tempsticker.getTextSize());
                text_item.setFontBold(tempsticker.isTextBold());
                text_item.setScaleTextWidth(tempsticker.getWidth());
                text_item.setTextAlign(tempsticker.getTextGravity());
                if (tempsticker.getTextItalic() == -0.5f) {
                    text_item.setFontItalic(true);
                }
                if (tempsticker.getLetter_spacing() != 0) {
                    text_item.setLetterSpacing(tempsticker.getLetter_spacing());
                }
                if (tempsticker.getLine_spacing() != 0) {
                    text_item.setLineSpacing(0, tempsticker.getLine_spacing());
                }

                if (!TextUtils.isEmpty(tempsticker.getTextTypefacePath())) {
                    Log.e("getTextTypefacePath()", tempsticker.getTextTypefacePath());
                    File file = new File(tempsticker.getTextTypefacePath());
                    if (file.exists()) {
                        Typeface typeface = Typeface.createFromFile(tempsticker.getTextTypefacePath());
                        text_item.setTextTypefacePath(tempsticker.getTextTypefacePath());
                        text_item.setTextTypefaceId(tempsticker.getTextTypefaceId());
                        text_item.setTextTypefaceUrl(tempsticker.getTextTypefaceUrl());
                        text_item.setTypeface(typeface);
                    }
                }

                text_item.resizeText();
                text_item.getMatrix().setValues(tempsticker.getMartixValues());

                text_item.getMatrix().setValues(matrixToscale(tempsticker.getMartixValues(), now_scale));
                mExSticker.addDraftSticker(text_item);
            }

        }


    }

    /**
     * Scales a 3×3 android.graphics.Matrix value array in place. Indices 0 and 4 are the x and y
     * scale and 2 and 5 the x and y translation; indices 1, 3 and the last row are not changed.
     * The same array is returned, so the caller's array is modified. Example: {2,0,100, 0,2,40,
     * 0,0,1} with scale 0.5 becomes {1,0,50, 0,1,20, 0,0,1}.
     */
    public float[] matrixToscale(float[] values, double scale) {

        values[0] = (float) (values[0] * scale);
        values[4] = (float) (values[4] * scale);

        values[2] = (float) (values[2] * scale);
        values[5] = (float) (values[5] * scale);

        return values;
    }


    /**
     * Single EventBus entry point, run on the main thread and dispatched on the event id string.
     * The LABEL_* ids are the names this class passes to the canvas's save and render calls.
     * ADD_GRAFFITI, NO_TYPEFACE and PICTURE_LIST are also posted from this class. Unmatched ids
     * fall through the switch without effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            // The data is a file name under PATH_STICKER_EMOJI. The sticker is sized from a third
            // of screen_width and respects the width lock.
            case "ADD_EMOJI":
                hava_save = false;
                if (!TextUtils.isEmpty((String) event.getData())) {
                    Log.e("add", Contants.PATH_STICKER_EMOJI + File.separator + (String) event.getData());
                    mExSticker.addSticker(new DrawableSticker(Contants.PATH_STICKER_EMOJI + File.separator + (String) event.getData(), (int) screen_width / 3.0F), mLockWidht);
                }

                // Runs even when no emoji was added, refreshing the toolbar for whichever sticker
                // is current.
                onStickerClick(mExSticker.getCurrentSticker());

                break;
            // Posted by the graffiti popup with the saved image path. The sticker is sized from a
            // third of screen_width and respects the width lock.
            case "ADD_GRAFFITI":
                hava_save = false;
                mExSticker.addSticker(new DrawableSticker((String) event.getData(), (int) screen_width / 3, 0), mLockWidht);
                break;
            // The data is a symbol image path, sized from a quarter of screen_width.
            case "SELECTED_FH":

                hava_save = false;
                Log.e("SELECTED_FH", (String) event.getData());
                mExSticker.addSticker(new DrawableSticker((String) event.getData(), (int) screen_width / 4, 0), mLockWidht);

                break;
            // Recomputes the label width from the content unless the width is locked.
            case "REFRESH_WIDHT":
                refreshWidth();
                break;
            case "CHANGE_BQBK"://替换背景
                hava_save = false;
                mExSticker.setBackURL((String) event.getData(), lableBack);
                break;
            // Arrives after saveToDraft's render. drafts already holds the new entry at index 0;
            // the list is persisted and the label marked saved only when the rendered file exists.
            case "LABEL_DRAFT":
                dismissLoading();
                File file = (File) event.getData();
                if (file.exists()) {
                    hava_save = true;
                    SPUtil.saveObject(Contants.BQ_SP_LABEL_DRAFTS, drafts);
                    toast("保存成功");

                } else {
                    toast("保存失败");
                }
                break;

            // Same as LABEL_DRAFT, but the activity finishes after a successful save. On failure
            // only a toast is shown and the editor stays open.
            case "LABEL_DRAFT_FINISH":
                dismissLoading();
                File file1 = (File) event.getData();
                if (file1.exists()) {
                    SPUtil.saveObject(Contants.BQ_SP_LABEL_DRAFTS, drafts);
                    toast("保存成功");
                    finish();
                } else {
                    toast("保存失败");
                }
                break;

            // On success, the rendered image path and post_draft as JSON go to PushActivity with
            // pager_type "2". On failure only the loading indicator is dismissed.
            case "LABEL_DRAFT_POST":
                dismissLoading();
                File file_post = (File) event.getData();
                if (file_post != null && file_post.exists()) {

                    jumpToOtherActivity(new Intent(this, PushActivity.class).putExtra("label_draft", JSON.toJSONString(post_draft))
                            .putExtra("pager_type", "2").putExtra("lable_img", file_post.getPath()), false);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                        }
                    });

                }
                break;
            // Opens the print preview with preLable's snapshot, the rendered file path, the
            // lable_print flag and lable_type 2. A missing file gives only a toast.
            case "LABEL_PRINT":
                dismissLoading();
                File file_print = (File) event.getData();
                if (file_print.exists()) {
                    Intent intent = new Intent(this, BqPrePrintActivity.class);
                    intent.putExtra("lable_drafts", preDrafts);
                    intent.putExtra("lable_print", true);
                    intent.putExtra("path", file_print.getPath());
                    intent.putExtra("lable_type", 2);
                    startActivity(intent);
                } else {
                    toast("打印失败");
                }
                break;


            // One event arrives per compressed picture from onActivityResult. The picture is sized
            // from a quarter of screen_width and added through the overload without the width-lock
            // argument.
            case "PICTURE_LIST":
                hava_save = false;
                mExSticker.addSticker(new DrawableSticker((String) event.getData(), (int) screen_width / 4, 0));
                break;


            // Reloads the stored font list, or falls back to the two built-in entries. It then
            // reselects tts_position and rebuilds the text-panel font grid with the same click
            // rules as editTextPop.
            case "REFRESH_TEXTSTORE":

                ttfs = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);

                if (ttfs == null) {
                    ttfs = new ArrayList<>();
                    Ttf defo = new Ttf();
                    defo.setName(getString(R.string.bq_sticker18));//g默认
                    defo.setSelect(true);
                    ttfs.add(defo);

                    Ttf user_add = new Ttf();
                    user_add.setName(getString(R.string.bq_sticker19));//g从文字管理内选择
                    user_add.setSelect(false);
                    ttfs.add(user_add);
                }

                // Clears every selection flag, then marks only the remembered entry.
                for (int i = 0; i < ttfs.size(); i++) {
                    ttfs.get(i).setSelect(false);
                }

                ttfs.get(tts_position).setSelect(true);
                Log.e("ttfs", JSON.toJSONString(ttfs));

                ttfAdapter = new TypefaceAdapter(ttfs);
                // Entries are told apart by display name. The default-font name posts NO_TYPEFACE;
                // the store name opens TextStoreActivity without changing tts_position; any other
                // entry is a font file named by its id.
                ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                        for (int i = 0; i < ttfs.size(); i++) {
                            ttfs.get(i).setSelect(false);
                        }
                        if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.bq_sticker18))) {
                            tts_position = position;
                            ttfs.get(position).setSelect(true);

                            EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));

                        } else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.bq_sticker19))) {

                            jumpToOtherActivity(new Intent(BqConStickerActivity.this, TextStoreActivity.class), false);

                        } else {
                            tts_position = position;

                            ttfs.get(position).setSelect(true);

                            // Fonts are cached as PATH_STICKER_TTF_FILE/id, and an existing file
                            // is applied to finalsticker at once.
                            String needPath = Contants.PATH_STICKER_TTF_FILE + File.separator + ttfs.get(position).getId();
                            File file_temp = new File(needPath);
                            if (file_temp.exists()) {
                                Typeface typeface = Typeface.createFromFile(needPath);


                                finalsticker.setTextTypefacePath(needPath);
                                finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                finalsticker.setTextTypefaceId("" + ttfs.get(position).getId());
                                finalsticker.setTypeface(typeface);
                                finalsticker.resizeText();
                                mExSticker.replace(finalsticker);

                            } else {
                                // A missing font is downloaded to the same path and applied in the
                                // callback. The loading indicator is dismissed on both success and
                                // error.
                                showLoading("请稍后。。。");
                                Log.e("getFile_ttf()", ttfs.get(position).getFile_ttf());
                                OkGo.<File>get(ttfs.get(position).getFile_ttf()).tag(this)
                                        .execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, "" + ttfs.get(position).getId()) {
                                            @Override
                                            public void onSuccess(final Response<File> response) {
                                                if (BqConStickerActivity.this == null)
                                                    return;
                                                // isDestroyed exists only from API 17. The callback
                                                // stops without touching the sticker when the
                                                // activity is going away.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                                    if (isDestroyed() || isFinishing()) return;
                                                }

                                                Typeface typeface = Typeface.createFromFile(needPath);


                                                finalsticker.setTextTypefacePath(needPath);
                                                finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                                finalsticker.setTextTypefaceId("" + ttfs.get(position).getId());
                                                finalsticker.setTypeface(typeface);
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
                mRvTypeface.setLayoutManager(new GridLayoutManager(this, 2));
                mRvTypeface.setAdapter(ttfAdapter);

                break;

            // With a text sticker selected, its font path and typeface are cleared and the text is
            // laid out again. With no text sticker selected, the canvas-wide typeface path is
            // cleared instead.
            case "NO_TYPEFACE":

                if (mExSticker.getCurrentSticker() != null && mExSticker.getCurrentSticker() instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) mExSticker.getCurrentSticker();
                    textSticker.setTextTypefacePath("");
                    textSticker.setTypeface(null);
                    textSticker.resizeText();
                    mExSticker.refresh();

                } else {
                    mExSticker.setTypefacePath("");
                }


                break;
        }


    }



    /**
     * Dispatches the bound toolbar and panel buttons. The size, orientation and centring buttons
     * act on finalsticker, which onStickerClick and the editors set to the selected text or date
     * sticker. Most edit buttons clear hava_save, which makes back prompt for a save.
     */
    @OnClick({R.id.add_fuhao, R.id.add_img, R.id.add_bk, R.id.add_emojy, R.id.add_qrcode, R.id.add_barcocode, R.id.btn_templet_ly
            , R.id.add_time, R.id.add_text, R.id.add_tuya, R.id.img_back, R.id.btn_post,
            R.id.btn_rotate, R.id.btn_addsize, R.id.btn_reducesize, R.id.btn_save, R.id.btn_print,
            R.id.code_comfirm, R.id.fh_comfirm, R.id.bk_comfirm,
            R.id.ly_move_up, R.id.ly_move_down, R.id.ly_move_vercenter,
            R.id.btn_rotatescreen, R.id.btn_addsize, R.id.time_ly
    })
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_rotate:
                // Rotation needs a selected sticker, and it turns the sticker by 90 degrees.
                if (!mExSticker.getStickerSelectStatus()) {
                    return;
                }
                hava_save = false;
                this.mExSticker.setRotatAngle90();
                break;
            case R.id.btn_rotatescreen:
                //改变 横向竖向
                hava_save = false;
                if (mExSticker.getCurrentSticker() instanceof TextSticker) {

                    // The sticker's left location is read before rotating, so it can be moved back
                    // near the same spot, shifted by 55 dp.
                    int x = finalsticker.getLeftLocationX();
                    int y = finalsticker.getLeftLocationY();
                    Log.e("x,y", x + "," + y);
                    // When the horizontal flag is set, it is cleared, the sticker rotates 90
                    // degrees and the box fits the text length, and the sticker moves up 55 dp.
                    // When the flag is clear, it is set, the box becomes text size plus 30, the
                    // sticker rotates 270 degrees, and it moves down 55 dp.
                    if (finalsticker != null && finalsticker.isOrientataion_hor()) {
                        btnRotatescreen.setImageResource(R.drawable.ic_rotatetexthro_normal);
                        finalsticker.setOrientataion_hor(false);

                        mExSticker.setRotatAngle90();
                        finalsticker.setScaleTextWidth(finalsticker.getTextLength());
                        finalsticker.resizeText();
                        mExSticker.replace(finalsticker);

                        mExSticker.moveStickerTo(x, y - DisplayUtil.dip2px(this, 55));
                    } else {
                        btnRotatescreen.setImageResource(R.drawable.ic_rotatetextver_normal);
                        finalsticker.setOrientataion_hor(true);

                        finalsticker.setScaleTextWidth(finalsticker.getTextSize() + 30);
                        finalsticker.resizeText();
                        mExSticker.replace(finalsticker);

                        mExSticker.setRotatAngle270();
                        Log.e("x,y", mExSticker.getCurrentSticker().getLeftLocationX() + "," + mExSticker.getCurrentSticker().getLeftLocationY());
                        mExSticker.moveStickerTo(x, y + DisplayUtil.dip2px(this, 55));
                    }
                    // Then re-centres the sticker through setMoveMatrixhor with 2 and the new
                    // flag, and switches alignment to centre (1), as ly_move_vercenter does.
                    if (finalsticker != null && finalsticker.isOrientataion_hor()) {
                        mExSticker.getStickerView().setMoveMatrixhor(mExSticker.getCurrentSticker(), 2, true);
                    } else {
                        mExSticker.getStickerView().setMoveMatrixhor(mExSticker.getCurrentSticker(), 2, false);
                    }
                    iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                    iv_align_center.setImageResource(R.drawable.icon_align_center_p);
                    iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                    finalsticker.setTextAlign(1);
                    mExSticker.refresh();
                }

                break;
            // Date stickers step sbTimeFont and other stickers step mSbFont, one unit at a time.
            // The new maximum text size is progress times density, for example 56 at density 3
            // gives 168 px.
            case R.id.btn_addsize:
                hava_save = false;
                if (this.mExSticker.getCurrentSticker().type == TextSticker.ELE_TIME_TEXT) {
                    if (this.sbTimeFont.getProgress() < 100) {
                        this.sbTimeFont.setProgress(this.sbTimeFont.getProgress() + 1);
                        sbTimeFont.setValue(this.sbTimeFont.getProgress() + "");
                        finalsticker.setMaxTextSize(this.sbTimeFont.getProgress() * this.dm.density);
                    }
                } else {
                    if (this.mSbFont.getProgress() > 4) {
                        this.mSbFont.setProgress(this.mSbFont.getProgress() + 1);
                        mSbFont.setValue(this.mSbFont.getProgress() + "");
                        finalsticker.setMaxTextSize(this.mSbFont.getProgress() * this.dm.density);
                    }

                }
                // The box width follows the sliders' rule: text size plus 30 when the horizontal
                // flag is set, otherwise the text length. refreshWidth then converts the new
                // content width to mm.
                if (finalsticker.isOrientataion_hor()) {
                    finalsticker.setScaleTextWidth(finalsticker.getTextSize()+30);
                } else {
                    finalsticker.setScaleTextWidth(finalsticker.getTextLength()).resizeText();
                }
                mExSticker.replace(finalsticker);
                refreshWidth();
                break;
            // Mirror of btn_addsize, stepping the matching slider down by one before resizing the
            // box and the label.
            case R.id.btn_reducesize:
                hava_save = false;
                if (this.mExSticker.getCurrentSticker().type == TextSticker.ELE_TIME_TEXT) {
                    if (this.sbTimeFont.getProgress() < 100) {
                        this.sbTimeFont.setProgress(this.sbTimeFont.getProgress() - 1);
                        sbTimeFont.setValue(this.sbTimeFont.getProgress() + "");
                        finalsticker.setMaxTextSize(this.sbTimeFont.getProgress() * this.dm.density);
                    }
                } else {
                    if (this.mSbFont.getProgress() > 4) {
                        this.mSbFont.setProgress(this.mSbFont.getProgress() - 1);
                        mSbFont.setValue(this.mSbFont.getProgress() + "");
                        finalsticker.setMaxTextSize(this.mSbFont.getProgress() * this.dm.density);
                    }

                }

                if (finalsticker.isOrientataion_hor()) {
                    finalsticker.setScaleTextWidth(finalsticker.getTextSize()+30);
                } else {
                    finalsticker.setScaleTextWidth(finalsticker.getTextLength()).resizeText();
                }

                mExSticker.replace(finalsticker);
                refreshWidth();
                break;
            // Leaving with unsaved stickers opens the save dialog in finish mode. With no
            // stickers, or nothing changed since a load or save, the activity closes at once.
            case R.id.img_back:
                if (!hava_save && mExSticker.getStickers().size() != 0) {
                    saveLabelDialog(true);
                } else {
                    finish();
                }
                break;
            case R.id.btn_save:
                saveLabelDialog(false);
                break;
            // Printing needs a connected device, and devices whose name contains "Q1" get a toast
            // instead. preLable then snapshots and renders the label.
            case R.id.btn_print:
                if (!MyApplication.isConnected) {
                    DialogUtils.initBqDeviceDialog(this);
                    return;
                }
                if (MyApplication.device_name.contains("Q1") || MyApplication.device_name.contains("Q1A")) {
                    toast("当前设备不支持连续纸打印，请使用间隙标签");
                    return;
                }
                preLable();
                break;
            case R.id.btn_post:
                postDraft();
                break;
            case R.id.add_text:   //文字

                hava_save = false;

                // Uses the same defaults as addTextNormal, but respects the width lock and opens
                // the text panel bound to the new sticker.
                TextSticker sticker = new TextSticker(getApplicationContext(), Sticker.ELE_TEXT);
                sticker.setText(getString(R.string.double_click));
                sticker.setMaxTextSize(55 * dm.density);
                sticker.setFontBold(true);
                sticker.init().setScaleTextWidth(sticker.getTextLength() + 20).resizeText();
                mExSticker.addSticker(sticker, mLockWidht);
                showInputView();
                editTextPop(sticker);

                break;
            case R.id.add_fuhao:    //符号
                hava_save = false;
                showAnim(fhLy);
                // Symbol categories are fetched only while no fragments exist; later taps reuse
                // the loaded pages.
                if (fh_fragments.size() <= 0) {
                    getFhList();
                }

                break;
            case R.id.add_bk:   //背景
                showAnim(bkLy);
                // Background categories are fetched once, in the same way as symbols.
                if (bk_fragments.size() <= 0) {
                    getBkList();
                }
                break;
            case R.id.add_time:  //时间
                // The date sticker starts with today's text from TimeUtils at 55 dp, and the
                // slider is set to match before the date panel is bound.
                TextSticker timesticker = new TextSticker(getApplicationContext(), Sticker.ELE_TIME_TEXT);
                timesticker.setText(TimeUtils.getCurrentTimeDay());
                timesticker.setFontBold(true);
                timesticker.setMaxTextSize(55 * dm.density);
                timesticker.init().setScaleTextWidth(timesticker.getTextLength() + 20).resizeText();
                mExSticker.addSticker(timesticker, mLockWidht);
                sbTimeFont.setProgress(55);
                sbTimeFont.setValue("55");
                if (this.timeDatepicker != null) {
                    mYear = Integer.valueOf(TimeUtils.getYear());
                    mMonthOfYear = Integer.valueOf(TimeUtils.getMonthOnly());
                    mDayOfMonth = Integer.valueOf(TimeUtils.getDayOnly());
                    // DatePicker months count from 0, hence the -1.
                    timeDatepicker.init(mYear, mMonthOfYear - 1, mDayOfMonth, null);
                }
                editTimePop(timesticker);
                break;
            case R.id.add_img:  //插入图片

                onClickAlbum();
                break;
            case R.id.add_emojy:    //插入表情
                hava_save = false;
                // The emoji picker opens only when ClickUtils.isFastClick returns true.
                if (ClickUtils.isFastClick()) {
                    Intent intent_addemoji = new Intent(this, BqEmojiToolActivity.class);
                    startActivityForResult(intent_addemoji, 0);
                }

                break;
            case R.id.add_qrcode:   //二维码
                // The QR input takes free text.
                mInputCodeType = 1;
                codeEdit.setVisibility(View.GONE);
                qrcodeEdit.setVisibility(View.VISIBLE);
                qrcodeEdit.setHint("请输入需要生成的二维码内容");
                qrcodeEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                showCodeView();
                break;
            case R.id.add_barcocode:    //条形码
                // The barcode input uses the numeric input type.
                mInputCodeType = 2;
                codeEdit.setVisibility(View.VISIBLE);
                qrcodeEdit.setVisibility(View.GONE);
                codeEdit.setHint("请输入需要生成的一维码内容");
                codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                showCodeView();
                break;
            case R.id.code_comfirm:     //二维码/条形码确定按钮
                hava_save = false;
                // The panel and keyboard close before validation, so empty input shows only a
                // toast, with the panel already hidden.
                codeeditLy.setVisibility(View.GONE);
                hideInputView();
                if (mInputCodeType == 1) {
                    if (android.text.TextUtils.isEmpty(qrcodeEdit.getText().toString())) {
                        toast("请输入内容");
                        return;
                    }
                    // The QR bitmap is 100 × 100 dp and the sticker is sized from 100 dp.
                    Bitmap bitmap = CodeUtil.createQrCode(qrcodeEdit.getText().toString(), DisplayUtil.dip2px(this, 100), DisplayUtil.dip2px(this, 100), null);
                    mExSticker.addSticker(new DrawableSticker(new BitmapDrawable(bitmap), DisplayUtil.dip2px(this, 100)), mLockWidht);
                    // Refreshes the toolbar for the newly added sticker, which is now the current
                    // one.
                    onStickerClick(mExSticker.getCurrentSticker());
                } else if (mInputCodeType == 2) {
                    if (android.text.TextUtils.isEmpty(codeEdit.getText().toString())) {
                        toast("请输入内容");
                        return;
                    }
                    // The barcode bitmap is 1000 × 250 dp. The sticker is sized from screen_width
                    // less 100 dp, for example 1035 − 300 = 735 px at density 3.
                    Bitmap bitmap = CodeUtil.createBarCode(codeEdit.getText().toString(), DisplayUtil.dip2px(this, 1000), DisplayUtil.dip2px(this, 250));
                    mExSticker.addSticker(new DrawableSticker(new BitmapDrawable(bitmap), (int) screen_width - DisplayUtil.dip2px(this, 100)), mLockWidht);
                    onStickerClick(mExSticker.getCurrentSticker());
                }
                break;
            case R.id.btn_templet_ly:
                // showPagerSize needs API 14; below that, the button does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    showPagerSize(titleLy);
                }
                break;

            case R.id.add_tuya:
                hava_save = false;
                if (ClickUtils.isFastClick()) {
                    showGraffiPop();
                }
                break;
            case R.id.fh_comfirm:       //符号确定按钮
                fhLy.setVisibility(View.GONE);
                break;
            case R.id.bk_comfirm:
                bkLy.setVisibility(View.GONE);
                break;
            case R.id.ly_move_up:       //标签上移
                mExSticker.moveUpSticker();
                // Re-evaluates the up and down arrows after the layer change.
                onStickerClick(mExSticker.getCurrentSticker());
                break;
            case R.id.ly_move_down:     //标签下移
                mExSticker.moveDownSticker();
                onStickerClick(mExSticker.getCurrentSticker());
                break;
            // Centres the current sticker and switches finalsticker to centre alignment, updating
            // the three alignment icons to match.
            case R.id.ly_move_vercenter:
                if (finalsticker != null && finalsticker.isOrientataion_hor()) {
                    mExSticker.getStickerView().setMoveMatrixhor(mExSticker.getCurrentSticker(), 2, true);
                } else {
                    mExSticker.getStickerView().setMoveMatrixhor(mExSticker.getCurrentSticker(), 2, false);
                }
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_p);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                finalsticker.setTextAlign(1);
                mExSticker.refresh();
                break;
        }
    }

    /**
     * Opens the multi-select image picker with a camera entry, for at most 3 images. The chosen
     * paths return to onActivityResult with request code 200.
     */
    public void onClickAlbum() {//打开相册
        getWindowManager().getDefaultDisplay().getWidth();
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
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
                .needCamera(true)
                .maxNum(3)
                .build();
        ISNav.getInstance().toListActivity(this, config, 200);
    }

    /**
     * Loads background categories from the server and builds one BkFragment per category. bk_list
     * and bk_fragments are cleared and refilled together, so BkPagerAdapter's indexes line up.
     */
    public void getBkList() {
        showLoading("");
        // The request is not started when the activity is going away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed() || isFinishing()) {
                return;
            }
        }
        // The request body is built from an empty parameter map.
        FeioouService.postOkhttp(this, ParamUtil.requestBody(new HashMap<>()), ServiceInterface.bk_list, new FeioouService.Listener() {

            @Override
            public void onFinish(boolean reponse, String errorMessage, String jsonStr) {
                dismissLoading();
                // On failure, the lists and pager are left as they were.
                if (reponse) {
                    bk_list.clear();
                    bk_fragments.clear();
                    List<BQBKdataBo> dataList = JSON.parseArray(jsonStr, BQBKdataBo.class);
                    bk_list.addAll(dataList);
                    for (int i = 0; i < bk_list.size(); i++) {
                        BkFragment bkFragment = BkFragment.newInstance(bk_list.get(i).getList(), "");
                        bk_fragments.add(bkFragment);
                    }
                    bk_adapter = new BkPagerAdapter(getSupportFragmentManager());
                    bkViewpager.setAdapter(bk_adapter);
                    // Tab titles come from the adapter's getPageTitle, which reads bk_list.
                    bkTabLayout.setupWithViewPager(bkViewpager);
                    // Keeps up to three pages on each side of the current one alive.
                    bkViewpager.setOffscreenPageLimit(3);
                }
            }
        });
    }


    /**
     * Same flow as getBkList, for symbol categories, filling fh_list and fh_fragments in parallel.
     */
    public void getFhList() {
        showLoading("");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed() || isFinishing()) {
                return;
            }
        }
        FeioouService.postOkhttp(this, ParamUtil.requestBody(new HashMap<>()), ServiceInterface.fh_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String data) {
                dismissLoading();
                if (isSuccess) {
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
        });
    }

    /**
     * Swaps the bottom bar for the text panel and opens the keyboard on editTv.
     */
    private void showInputView() {
        hideAnim(bottomLy);
        KeyBoardUtils.showInput(BqConStickerActivity.this, editTv);
        showAnim(texteditLy);
    }

    /**
     * Clears and focuses the field that matches mInputCodeType (2 is barcode, anything else is QR)
     * before sliding in the code panel.
     */
    private void showCodeView() {
        hideAnim(bottomLy);
        if (mInputCodeType == 2) {
            codeEdit.setText("");
            codeEdit.setFocusable(true);
            KeyBoardUtils.showInput(BqConStickerActivity.this, codeEdit);

        } else {
            qrcodeEdit.setText("");
            qrcodeEdit.setFocusable(true);
            KeyBoardUtils.showInput(BqConStickerActivity.this, qrcodeEdit);

        }
        showAnim(codeeditLy);
    }

    /**
     * Closes the keyboard for all three inputs and hides all three panels, so every panel's
     * confirm button can call this one method.
     */
    private void hideInputView() {
        showAnim(bottomLy);
        KeyBoardUtils.closeKeybord(editTv, BqConStickerActivity.this);
        KeyBoardUtils.closeKeybord(codeEdit, BqConStickerActivity.this);
        KeyBoardUtils.closeKeybord(qrcodeEdit, BqConStickerActivity.this);

        hideAnim(texteditLy);
        hideAnim(codeeditLy);
        hideAnim(timeLy);
    }

    /**
     * Deselects on the canvas and greys out the rotate, size and orientation buttons. The
     * orientation icon reflects finalsticker's horizontal flag.
     */
    private void hideSelectView() {
        mExSticker.setSelect(false);
        mExSticker.invalidate();
        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);
        btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
        btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
        btnAddsize.setClickable(false);
        btnReducesize.setClickable(false);
        if (finalsticker != null && finalsticker.isOrientataion_hor()) {
            btnRotatescreen.setImageResource(R.drawable.ic_rotatetextver_unnormal);
        } else {
            btnRotatescreen.setImageResource(R.drawable.ic_rotatetexthro_unnormal);
        }
        btnRotatescreen.setClickable(false);
    }


    /**
     * Binds the text panel to one sticker: finalsticker becomes that sticker. Spacing tabs and the
     * font list are built on first use, each control is set from the sticker, and each listener
     * writes back to finalsticker and calls replace on the canvas. The listeners read finalsticker
     * when they fire, so they act on whichever sticker was bound last.
     */
    private void editTextPop(TextSticker sticker) {
        this.finalsticker = sticker;
        // Slider range is 0 to 100 dp. It starts at 60 until the sticker's own size is read
        // further down.
        mSbFont.setMax(100);
        mSbFont.setValue("60");
        mSbFont.setProgress(60);
        mSbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSbFont.setValue(seekBar.getProgress() + "");
                finalsticker.setMaxTextSize(progress * dm.density);
                // With the horizontal flag, the box is text size plus 30. Otherwise it fits the
                // text length and the text is laid out again.
                if (finalsticker.isOrientataion_hor()) {
                    finalsticker.setScaleTextWidth(finalsticker.getTextSize() + 30);
                } else {
                    finalsticker.setScaleTextWidth(finalsticker.getTextLength()).resizeText();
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
        // Tabs and their listeners are created only while both value lists are still empty.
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
            // Both lists have six entries, so one loop adds tabs to both.
            for (int i = 0; i < line_tablist.size(); i++) {
                lineTab.addTab(lineTab.newTab());
                listTab.addTab(listTab.newTab());
            }
            for (int i = 0; i < line_tablist.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.text_tab_number, null);
                TextView tabItemTextView = view.findViewById(R.id.number);
                tabItemTextView.setText(line_tablist.get(i));
                // Each tab shows a custom view and also carries the value as its text, which the
                // listeners parse back.
                lineTab.getTabAt(i).setCustomView(view);
                lineTab.getTabAt(i).setText(line_tablist.get(i));
            }
            for (int i = 0; i < list_tablist.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.text_tab_number, null);
                TextView tabItemTextView = view.findViewById(R.id.number);
                tabItemTextView.setText(list_tablist.get(i));
                listTab.getTabAt(i).setCustomView(view);
                listTab.getTabAt(i).setText(list_tablist.get(i));
            }
            this.lineTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // setLineSpacing(0, m) adds no extra space and uses the tab's multiplier, for
                    // example 1.5.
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
            this.listTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The tab text is parsed as the letter spacing, for example 0.4.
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
        // The font list is loaded only while empty. Without a stored list, it falls back to a
        // default-font entry with id -1 and the font-store entry.
        if (ttfs.size() == 0) {
            ttfs = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);
            if (ttfs == null) {
                ttfs = new ArrayList<>();
                Ttf ttf = new Ttf();
                ttf.setId(-1);
                ttf.setName(getString(R.string.bq_sticker18));
                ttf.setSelect(true);
                ttfs.add(ttf);
                Ttf s = new Ttf();
                s.setName(getString(R.string.bq_sticker19));
                s.setSelect(false);
                ttfs.add(s);
            }
            ttfAdapter = new TypefaceAdapter(ttfs);
            // Same font rules as REFRESH_TEXTSTORE's grid: the default name posts NO_TYPEFACE, the
            // store name opens TextStoreActivity, and other entries apply a cached or downloaded
            // font.
            ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                    for (int i = 0; i < ttfs.size(); i++) {
                        ttfs.get(i).setSelect(false);
                    }
                    if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.bq_sticker18))) {
                        tts_position = position;
                        ttfs.get(position).setSelect(true);
                        EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));
                    } else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.bq_sticker19))) {
                        jumpToOtherActivity(new Intent(BqConStickerActivity.this, TextStoreActivity.class), false);
                    } else {
                        tts_position = position;
                        ttfs.get(position).setSelect(true);
                        final String ttfFilePath = Contants.PATH_STICKER_TTF_FILE + File.separator + ttfs.get(position).getId();
                        if (new File(ttfFilePath).exists()) {
                            Typeface tf = Typeface.createFromFile(ttfFilePath);
                            finalsticker.setTextTypefacePath(ttfFilePath);
                            finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                            finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                            finalsticker.setTypeface(tf);
                            finalsticker.resizeText();
                            mExSticker.replace(finalsticker);
                        } else {
                            showLoading("。。。");
                            Log.e("getFile_ttf()", ttfs.get(position).getFile_ttf());
                            // Download the font file, then apply it once it is saved
                            OkGo.<File>get(ttfs.get(position).getFile_ttf())
                                    .tag(this)
                                    .execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, ttfs.get(position).getId() + "") {
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            if (BqConStickerActivity.this == null) {
                                                return;
                                            }
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (BqConStickerActivity.this.isDestroyed() || BqConStickerActivity.this.isFinishing())) {
                                                return;
                                            }
                                            Typeface tf = Typeface.createFromFile(ttfFilePath);
                                            finalsticker.setTextTypefacePath(ttfFilePath);
                                            finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                            finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                                            finalsticker.setTypeface(tf);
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
            mRvTypeface.setLayoutManager(new GridLayoutManager(this, 2));
            mRvTypeface.setAdapter(ttfAdapter);
        }

        // finalsticker was just assigned from the argument, so this branch runs whenever a sticker
        // is passed.
        if (finalsticker != null) {
            editTv.setText(this.finalsticker.getText());
            editTv.setSelection(editTv.getText().length());
            // The stored size is in px, so dividing by density gives the dp progress; 0 falls back
            // to 60. Example: 165 px at density 3 gives 55.
            if ((int) (finalsticker.maxTextSizePixels / dm.density) == 0) {
                mSbFont.setProgress(60);
                mSbFont.setValue("60");
            } else {
                mSbFont.setProgress((int) (finalsticker.maxTextSizePixels / dm.density));
                mSbFont.setValue((int) (finalsticker.maxTextSizePixels / dm.density) + "");
            }
            // Italic is stored as a float: 0 means off, and any other value is treated as on and
            // normalised through setFontItalic(true).
            if (finalsticker.getFontItalic() == 0.00f) {
                finalsticker.setFontItalic(false);
                iv_italic.setImageResource(R.drawable.icon_italic_n);
            } else {
                finalsticker.setFontItalic(true);
                iv_italic.setImageResource(R.drawable.icon_italic_p);
            }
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
            // Alignment codes are 0 left, 1 centre and 2 right; any other value shows the right
            // icon.
            if (finalsticker.getTextAlign() == 0) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_p);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
            } else if (finalsticker.getTextAlign() == 1) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_p);
            } else {
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_p);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
            }
            // Tabs are matched on the float's string form, for example 1.2f prints as "1.2". A
            // value not in the list leaves the tab selection as it was.
            for (int i = 0; i < line_tablist.size(); i++) {
                if (line_tablist.get(i).equals(finalsticker.getLineSpacingMultiplier() + "")) {
                    lineTab.getTabAt(i).select();
                }
            }
            for (int i = 0; i < list_tablist.size(); i++) {
                if (list_tablist.get(i).equals(finalsticker.getLetterSpacingExtra() + "")) {
                    listTab.getTabAt(i).select();
                }
            }

            // Marks the entry whose id equals the sticker's font id. A sticker with no font id
            // leaves every entry unmarked.
            for (int i = 0; i < ttfs.size(); i++) {
                if (!TextUtils.isEmpty(finalsticker.getTextTypefaceId()) && finalsticker.getTextTypefaceId().equals(ttfs.get(i).getId() + "")) {
                    ttfs.get(i).setSelect(true);
                } else {
                    ttfs.get(i).setSelect(false);
                }
            }
            ttfAdapter.notifyDataSetChanged();
        } else {
            // Fallback when called with null: a blank text sticker and the first spacing tabs.
            finalsticker = new TextSticker(getApplicationContext(), Sticker.ELE_TEXT);
            lineTab.getTabAt(0).select();
            listTab.getTabAt(0).select();
        }
        // Copies each edit into the sticker. In horizontal mode the box width is the text size,
        // without the +30 the sliders add. calculateWidth then updates the canvas for the new
        // text.
        editTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                finalsticker.setText(editTv.getText().toString());
                if (finalsticker.isOrientataion_hor()) {
                    finalsticker.setScaleTextWidth(finalsticker.getTextSize());
                } else {
                    finalsticker.setScaleTextWidth(finalsticker.getTextLength()).resizeText();
                }
                mExSticker.replace(finalsticker);
                mExSticker.calculateWidth();
            }
        });
        // Three sub-tabs, for input, font and alignment. Each shows its own area and indicator
        // line, and only the input tab opens the keyboard.
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                editTv.setVisibility(View.GONE);
                ll_font.setVisibility(View.VISIBLE);
                ll_align.setVisibility(View.GONE);
                iv_edit.setImageResource(R.drawable.ic_text_jp);
                iv_zt.setImageResource(R.drawable.ic_text_zt_p);
                iv_dq.setImageResource(R.drawable.ic_text_dq);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.GONE);
                KeyBoardUtils.closeKeybord(editTv, BqConStickerActivity.this);
            }
        });
        iv_dq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTv.setVisibility(View.GONE);
                ll_font.setVisibility(View.GONE);
                ll_align.setVisibility(View.VISIBLE);
                iv_edit.setImageResource(R.drawable.ic_text_jp);
                iv_zt.setImageResource(R.drawable.ic_text_zt);
                iv_dq.setImageResource(R.drawable.ic_text_dq_p);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.VISIBLE);
                KeyBoardUtils.closeKeybord(editTv, BqConStickerActivity.this);
            }
        });
        // The buttons keep the progress between 4 and 100: add stops at 100 and reduce stops at 4.
        font_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSbFont.getProgress() < 100) {
                    mSbFont.setProgress(mSbFont.getProgress() + 1);
                    mSbFont.setValue(mSbFont.getProgress() + "");
                    finalsticker.setMaxTextSize(mSbFont.getProgress() * dm.density);
                    if (finalsticker.isOrientataion_hor()) {
                        finalsticker.setScaleTextWidth(finalsticker.getTextSize() + 30);
                    } else {
                        finalsticker.setScaleTextWidth(finalsticker.getTextLength()).resizeText();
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
                    finalsticker.setMaxTextSize(mSbFont.getProgress() * dm.density);
                    if (finalsticker.isOrientataion_hor()) {
                        finalsticker.setScaleTextWidth(finalsticker.getTextSize() + 30);
                    } else {
                        finalsticker.setScaleTextWidth(finalsticker.getTextLength()).resizeText();
                    }
                    mExSticker.replace(finalsticker);
                }
            }
        });
        // Toggles bold, then lays the text out again so the box fits the new weight.
        iv_bold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Italic counts as on only when the stored value is exactly -0.5f; any other value
        // switches it on.
        iv_italic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalsticker.getFontItalic() == -0.5f) {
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
            public void onClick(View view) {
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
        // The alignment buttons set codes 0, 1 and 2 and highlight the matching icon.
        iv_align_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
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
            public void onClick(View view) {
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_n);
                iv_align_right.setImageResource(R.drawable.icon_align_right_p);
                finalsticker.setTextAlign(2);
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
            }
        });
        // Confirm closes every panel and clears the selection.
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInputView();
                hideSelectView();
            }
        });
    }

    /**
     * Binds the date panel to a date sticker the way editTextPop binds text. It adds a date picker
     * and a picker of four formats, and the formatted date becomes the sticker's text.
     */
    private void editTimePop(TextSticker sticker) {

        showAnim(timeLy);
        finalsticker = sticker;
        sbTimeFont.setMax(100);
        sbTimeFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                sbTimeFont.setValue(seekBar.getProgress() + "");
                // Progress times density, then a new layout. Unlike the text slider, the box width
                // is not changed here.
                finalsticker.setMaxTextSize((float) i * dm.density);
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

        // The same six line-spacing and six letter-spacing values as the text panel, built once.
        if (time_line_tablist.size() == 0 && time_list_tablist.size() == 0) {

            time_line_tablist.add("1.0");
            time_line_tablist.add("1.2");
            time_line_tablist.add("1.5");
            time_line_tablist.add("2.0");
            time_line_tablist.add("2.5");
            time_line_tablist.add("3.0");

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
                View layout = LayoutInflater.from(this).inflate(R.layout.text_tab_number, null);
                TextView tvm = layout.findViewById(R.id.number);
                tvm.setText(time_line_tablist.get(i));
                timeLineTab.getTabAt(i).setCustomView(layout);
                timeLineTab.getTabAt(i).setText(time_line_tablist.get(i));
            }
            for (int i = 0; i < time_list_tablist.size(); i++) {
                View layout = LayoutInflater.from(this).inflate(R.layout.text_tab_number, null);
                TextView tvm = layout.findViewById(R.id.number);
                tvm.setText(time_list_tablist.get(i));
                timeListTab.getTabAt(i).setCustomView(layout);
                timeListTab.getTabAt(i).setText(time_list_tablist.get(i));
            }

            timeLineTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    finalsticker.setLineSpacing(0f, Float.valueOf(tab.getText().toString()));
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

        if (finalsticker != null) {
            // The format entries are built once, labelled through TimeUtils with today's date,
            // with ids "1" to "4".
            if (timestyle_list.size() == 0) {
                mYear = Integer.valueOf(TimeUtils.getYear());
                mMonthOfYear = Integer.valueOf(TimeUtils.getMonthOnly());
                mDayOfMonth = Integer.valueOf(TimeUtils.getDayOnly());

                TimeStyleBO timeStyleBO0 = new TimeStyleBO();
                timeStyleBO0.id = "1";
                timeStyleBO0.name = TimeUtils.getDay2();
                timestyle_list.add(timeStyleBO0);
                TimeStyleBO timeStyleBO1 = new TimeStyleBO();
                timeStyleBO1.id = "2";
                timeStyleBO1.name = TimeUtils.getDay();
                timestyle_list.add(timeStyleBO1);
                TimeStyleBO timeStyleBO2 = new TimeStyleBO();
                timeStyleBO2.id = "3";
                timeStyleBO2.name = TimeUtils.getMonth3();
                timestyle_list.add(timeStyleBO2);
                TimeStyleBO timeStyleBO3 = new TimeStyleBO();
                timeStyleBO3.id = "4";
                timeStyleBO3.name = TimeUtils.getMonth();
                timestyle_list.add(timeStyleBO3);
                //创建ScrollPickerAdapter的builder
                ScrollPickerAdapter.ScrollPickerAdapterBuilder builder =
                        new ScrollPickerAdapter.ScrollPickerAdapterBuilder<>(this)
                                .setDataList(timestyle_list)
                                //设置选中项偏移数，表示选中第几项
                                .selectedItemOffset(1)
                                //设置可见Item数量
                                .visibleItemNumber(3)
                                .setDivideLineColor("#36D1BF")
                                //设置RecycleView条目变化视图渲染类
                                .setItemViewProvider(new MyItemViewProvider())
                                //设置滑动监听器，监听滑动过程中位置是否物品发生改变
                                .setOnScrolledListener(new ScrollPickerAdapter.OnScrollListener() {
                                    @Override
                                    public void onScrolled(View selectedItemView) {
                                        // The item's tag is its TimeStyleBO. Style 1 joins year,
                                        // month and day with nothing, 2 uses dashes, 3 puts 月 and
                                        // 日 after month and day, and 4 gives month-day. There is
                                        // no zero padding: month 3, day 5 gives 3-5 in style 4.
                                        TimeStyleBO number = (TimeStyleBO) selectedItemView.getTag();
                                        time_sytle = number.id;

                                        if (time_sytle.equals("1")) {
                                            finalsticker.setText(mYear + "" + mMonthOfYear + "" + mDayOfMonth);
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
                                //设置点击事件监听器，监听选中物品被点击事件
                                .setOnClickListener(new ScrollPickerAdapter.OnClickListener() {
                                    // Tapping the selected item applies the same formatting as
                                    // scrolling to it.
                                    @Override
                                    public void onSelectedItemClicked(View selectedItemView) {
                                        TimeStyleBO number = (TimeStyleBO) selectedItemView.getTag();
                                        time_sytle = number.id;

                                        if (time_sytle.equals("1")) {
                                            finalsticker.setText(mYear + "" + mMonthOfYear + "" + mDayOfMonth);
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

                //设置RecyclerView的LayoutManager，可以设置其他LayoutManager
                timeStylePickerview.setLayoutManager(new LinearLayoutManager(this));
                //根据builder创建ScrollPickerAdapter
                mScrollPickerAdapter = builder.build();
                //为timeStylePickerview设置Adapter
                timeStylePickerview.setAdapter(mScrollPickerAdapter);
            }

            // Same px-to-dp restore as the text panel, defaulting to 60.
            if ((int) ((finalsticker.maxTextSizePixels / dm.density)) == 0) {
                sbTimeFont.setProgress(60);
                sbTimeFont.setValue(60 + "");
            } else {
                sbTimeFont.setProgress((int) (finalsticker.maxTextSizePixels / dm.density));
                sbTimeFont.setValue((int) (finalsticker.maxTextSizePixels / dm.density) + "");
            }

            // A stored italic value of 0 means off; any other value is treated as on.
            if (finalsticker.getFontItalic() == 0) {
                finalsticker.setFontItalic(false);
                ivTimeItalic.setImageResource(R.drawable.icon_italic_n);
            } else {
                finalsticker.setFontItalic(true);
                ivTimeItalic.setImageResource(R.drawable.icon_italic_p);
            }

            if (finalsticker.isFontBold()) {
                finalsticker.setFontBold(true);
                ivTimeBold.setImageResource(R.drawable.icon_bold_p);
            } else {
                finalsticker.setFontBold(false);
                ivTimeBold.setImageResource(R.drawable.icon_bold_n);
            }

            if (finalsticker.isFontUnderline()) {
                finalsticker.setFontUnderline(true);
                ivTimeUnderline.setImageResource(R.drawable.icon_underline_p);
            } else {
                finalsticker.setFontUnderline(false);
                ivTimeUnderline.setImageResource(R.drawable.icon_underline_n);
            }

            if (finalsticker.getTextAlign() == 0) {
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_p);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_n);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
            } else if (finalsticker.getTextAlign() == 1) {
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_n);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_p);
            } else {
                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_p);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
            }
            for (int i = 0; i < time_line_tablist.size(); i++) {
                if (time_line_tablist.get(i).equals(finalsticker.getLineSpacingMultiplier() + "")) {
                    timeLineTab.getTabAt(i).select();
                }
            }
            for (int i = 0; i < time_list_tablist.size(); i++) {
                if (time_list_tablist.get(i).equals(finalsticker.getLetterSpacingExtra() + "")) {
                    timeListTab.getTabAt(i).select();
                }
            }

            // A stored year of 0 means the sticker carries no date, so the picker keeps its
            // current date. Otherwise the picker shows the sticker's date, with the month shifted
            // back to 0-based.
            if (timeDatepicker != null && finalsticker.getYear() != 0) {
                mYear = finalsticker.getYear();
                mMonthOfYear = finalsticker.getMonth();
                mDayOfMonth = finalsticker.getDay();

                timeDatepicker.init(mYear, mMonthOfYear -1 , mDayOfMonth, null);

            }

        } else {
            finalsticker = new TextSticker(getApplicationContext(), Sticker.ELE_TEXT);
            timeLineTab.getTabAt(0).select();
            timeListTab.getTabAt(0).select();
        }


        // Unlike editTextPop, this method rereads the font list from storage on every call.
        ttfs = (List<Ttf>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);

        if (ttfs == null) {
            ttfs = new ArrayList<>();

            Ttf noType = new Ttf();
            noType.setName(getString(R.string.bq_sticker18));
            noType.setSelect(false);
            ttfs.add(noType);

            Ttf gotoStore = new Ttf();
            gotoStore.setName(getString(R.string.bq_sticker19));
            gotoStore.setSelect(false);
            ttfs.add(gotoStore);
        }

        // Marks the entry whose id matches the sticker's font id, and leaves the other entries'
        // stored selection flags as they were.
        if (finalsticker != null) {
            for (int i = 0; i < ttfs.size(); i++) {
                if (!TextUtils.isEmpty(finalsticker.getTextTypefaceId())&&finalsticker.getTextTypefaceId().equals(ttfs.get(i).getId() + "")) {
                    ttfs.get(i).setSelect(true);
                }
            }
        } else {
            ttfs.get(0).setSelect(true);
        }

        ttfAdapter = new TypefaceAdapter(ttfs);
        // Same rules as the text grid, except that tts_position is not updated and the clicked
        // entry is marked before the branch.
        ttfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                for (int i = 0; i < ttfs.size(); i++) {
                    ttfs.get(i).setSelect(false);
                }
                ttfs.get(position).setSelect(true);

                if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.bq_sticker18))) {
                    EventBus.getDefault().post(new EventBusEntity("NO_TYPEFACE"));
                } else if (ttfs.get(position).getName() != null && ttfs.get(position).getName().equals(getString(R.string.bq_sticker19))) {
                    jumpToOtherActivity(new Intent(BqConStickerActivity.this, TextStoreActivity.class), false);
                } else {
                    final String ttfFilePath = Contants.PATH_STICKER_TTF_FILE + File.separator + ttfs.get(position).getId();
                    if (new File(ttfFilePath).exists()) {
                        Typeface typeface = Typeface.createFromFile(ttfFilePath);
                        finalsticker.setTextTypefacePath(ttfFilePath);
                        finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                        finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                        finalsticker.setTypeface(typeface);
                        finalsticker.resizeText();
                        mExSticker.replace(finalsticker);
                    }else {
                        showLoading("请稍后。。。");
                        Log.e("getFile_ttf()",ttfs.get(position).getFile_ttf());
                        OkGo.<File>get(ttfs.get(position).getFile_ttf())
                                .tag(this)
                                .execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, ttfs.get(position).getId() + "") {
                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        if(BqConStickerActivity.this==null){
                                            return;
                                        }
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                            if(isDestroyed()||isFinishing()){
                                                return;
                                            }
                                        }
                                        Typeface typeface = Typeface.createFromFile(ttfFilePath);
                                        finalsticker.setTextTypefacePath(ttfFilePath);
                                        finalsticker.setTextTypefaceUrl(ttfs.get(position).getFile_ttf());
                                        finalsticker.setTextTypefaceId(ttfs.get(position).getId() + "");
                                        finalsticker.setTypeface(typeface);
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
        rvTimeTypeface.setLayoutManager(new GridLayoutManager(BqConStickerActivity.this, 2));
        rvTimeTypeface.setAdapter(ttfAdapter);

        // setOnDateChangedListener exists only from API 26, so on older versions picking a date
        // does not update the sticker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            timeDatepicker.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // monthOfYear counts from 0 and is shifted by 1. The chosen date is kept in
                    // the fields and on the sticker, so editTimePop can restore it later.
                    if (time_sytle.equals("1")) {
                        finalsticker.setText(year + "" + (monthOfYear + 1) + dayOfMonth);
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

                    finalsticker.setYear(mYear);
                    finalsticker.setMonth(mMonthOfYear);
                    finalsticker.setDay(mDayOfMonth);

                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);

                    // Renames the format entries with the new date and refreshes the style picker.
                    timestyle_list.get(0).name = mYear+""+mMonthOfYear+mDayOfMonth;
                    timestyle_list.get(1).name = mYear+"-"+mMonthOfYear+"-"+mDayOfMonth;
                    timestyle_list.get(2).name = mMonthOfYear+""+mDayOfMonth;
                    timestyle_list.get(3).name = mMonthOfYear+"-"+mDayOfMonth;
                    mScrollPickerAdapter.notifyDataSetChanged();

                }
            });
        }

        // Four sub-tabs, for date, format, font and alignment; each shows its own area and one of
        // the four indicator lines.
        ivTimedata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
        // The same 4 to 100 bounds as the text panel's buttons, applied to sbTimeFont.
        ivTimeFontAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sbTimeFont.getProgress() < 100) {
                    sbTimeFont.setProgress(sbTimeFont.getProgress() + 1);
                    sbTimeFont.setValue(sbTimeFont.getProgress() + "");
                    finalsticker.setMaxTextSize((float) sbTimeFont.getProgress() * dm.density);
                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);
                }
            }
        });

        ivTimeFontReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sbTimeFont.getProgress() > 4) {
                    sbTimeFont.setProgress(sbTimeFont.getProgress() - 1);
                    sbTimeFont.setValue(sbTimeFont.getProgress() + "");
                    finalsticker.setMaxTextSize((float) sbTimeFont.getProgress() * dm.density);
                    finalsticker.resizeText();
                    mExSticker.replace(finalsticker);
                }
            }
        });

        ivTimeBold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // The same -0.5f italic rule as the text panel.
        ivTimeItalic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalsticker.getFontItalic() == (float) -0.5) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {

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
            public void onClick(View v) {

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
            public void onClick(View v) {

                ivTimeAlignLeft.setImageResource(R.drawable.icon_align_left_n);
                ivTimeAlignCenter.setImageResource(R.drawable.icon_align_center_n);
                ivTimeAlignRight.setImageResource(R.drawable.icon_align_right_p);

                finalsticker.setTextAlign(2);
                finalsticker.resizeText();
                mExSticker.replace(finalsticker);
            }
        });

        // Confirm closes every panel and clears the selection.
        timeComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInputView();
                hideSelectView();
            }
        });

    }

    /**
     * Opens a drawing popup over parentLy. Pen and eraser each offer five widths: 15, 20, 25, 30
     * and 40. Confirm saves the drawing as an image file and posts ADD_GRAFFITI with its path,
     * which onEvent turns into a sticker.
     */
    private void showGraffiPop() {
        View popView = getLayoutInflater().inflate(R.layout.dialog_graffic, null);
        grafficPop = CommonFunction.getInstance().InitPopupWindow(this, popView, parentLy, 0, 0, 1, 0.3f, true);
        GraffitiView graffiti_view=(GraffitiView) popView.findViewById(R.id.graffiti_view);
        LinearLayout graffiti_left=(LinearLayout) popView.findViewById(R.id.graffiti_left);
        LinearLayout graffiti_right=(LinearLayout) popView.findViewById(R.id.graffiti_right);
        LinearLayout graffiti_pan=(LinearLayout) popView.findViewById(R.id.graffiti_pan);
        LinearLayout graffiti_xpc=(LinearLayout) popView.findViewById(R.id.graffiti_xpc);


        View lin1=popView.findViewById(R.id.ty_lin1);
        View lin2=popView.findViewById(R.id.ty_lin2);
        View ly_pan=popView.findViewById(R.id.view_paint);
        View ly_earser=popView.findViewById(R.id.view_eraser);



        ImageView btn_graffic=(ImageView) popView.findViewById(R.id.btn_graffic);
        ImageView img_graffiti_left=(ImageView) popView.findViewById(R.id.img_graffiti_left);
        ImageView img_graffiti_right=(ImageView) popView.findViewById(R.id.img_graffiti_right);
        ImageView img_pen=(ImageView) popView.findViewById(R.id.img_pen);
        ImageView img_xpc=(ImageView) popView.findViewById(R.id.img_xpc);







        ImageView iv_paint1=(ImageView) popView.findViewById(R.id.iv_paint1);
        ImageView iv_paint2=(ImageView) popView.findViewById(R.id.iv_paint2);
        ImageView iv_paint3=(ImageView) popView.findViewById(R.id.iv_paint3);
        ImageView iv_paint4=(ImageView) popView.findViewById(R.id.iv_paint4);
        ImageView iv_paint5=(ImageView) popView.findViewById(R.id.iv_paint5);

        ImageView iv_eraser1=(ImageView) popView.findViewById(R.id.iv_eraser1);
        ImageView iv_eraser2=(ImageView) popView.findViewById(R.id.iv_eraser2);
        ImageView iv_eraser3=(ImageView) popView.findViewById(R.id.iv_eraser3);
        ImageView iv_eraser4=(ImageView) popView.findViewById(R.id.iv_eraser4);
        ImageView iv_eraser5=(ImageView) popView.findViewById(R.id.iv_eraser5);


        // One-element arrays let the anonymous listeners change these values, since Java lets them
        // capture only effectively final locals. They remember the chosen preset when switching
        // between pen and eraser.
        final int paint_type[]={1};
        final int earser_type[]={1};
        iv_paint1.setImageResource(R.drawable.bg_paint1_p);
        iv_paint2.setImageResource(R.drawable.bg_paint2_n);
        iv_paint3.setImageResource(R.drawable.bg_paint3_n);
        iv_paint4.setImageResource(R.drawable.bg_paint4_n);
        iv_paint5.setImageResource(R.drawable.bg_paint5_n);
        // The initial pen width of 15 matches preset 1. The eraser is then set to 20, the width of
        // preset 2, whose icon is highlighted.
        graffiti_view.setPaintWidth(15);

        iv_eraser1.setImageResource(R.drawable.bg_eraser1_n);
        iv_eraser2.setImageResource(R.drawable.bg_eraser2_p);
        iv_eraser3.setImageResource(R.drawable.bg_eraser3_n);
        iv_eraser4.setImageResource(R.drawable.bg_eraser4_n);
        iv_eraser5.setImageResource(R.drawable.bg_eraser5_n);
        graffiti_view.eraser(20);



        // Each preset button highlights its own icon, records its index and sets the width;
        // presets 1 to 5 map to 15, 20, 25, 30 and 40.
        iv_paint1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
                paint_type[0] =5;
                iv_paint1.setImageResource(R.drawable.bg_paint1_n);
                iv_paint2.setImageResource(R.drawable.bg_paint2_n);
                iv_paint3.setImageResource(R.drawable.bg_paint3_n);
                iv_paint4.setImageResource(R.drawable.bg_paint4_n);
                iv_paint5.setImageResource(R.drawable.bg_paint5_p);
                graffiti_view.setPaintWidth(40);
            }
        });
        // Eraser presets follow the same index-to-width mapping as the pen.
        iv_eraser1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
                // The popup is dismissed in finally, so it closes whether saving succeeded or
                // threw.
                try{
                    File file=FileUtil.getStickerFile();
                    Bitmap bitmap =BitmapUtil.createBitmap(graffiti_view);
                    StickerUtils.saveImageToGallery(file,bitmap);
                    EventBus.getDefault().post(new EventBusEntity("ADD_GRAFFITI",file.getAbsolutePath()));

                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    grafficPop.dismiss();
                }
            }
        });

        // Undo, then refresh both arrow icons from cando and canundo.
        graffiti_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graffiti_view.undo();
                if(graffiti_view.cando()){
                    img_graffiti_left.setImageResource(R.drawable.ic_bq_graffic_left);
                }else{
                    img_graffiti_left.setImageResource(R.drawable.ic_bq_graffic_left_n);
                }
                if(graffiti_view.canundo()){
                    img_graffiti_right.setImageResource(R.drawable.ic_bq_graffic_right);
                }else{
                    img_graffiti_right.setImageResource(R.drawable.ic_bq_graffic_right_n);
                }
            }
        });

        graffiti_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redo, then refresh both arrow icons in the same way.
                graffiti_view.reundo();
                if(graffiti_view.cando()){
                    img_graffiti_left.setImageResource(R.drawable.ic_bq_graffic_left);
                }else{
                    img_graffiti_left.setImageResource(R.drawable.ic_bq_graffic_left_n);
                }
                if(graffiti_view.canundo()){
                    img_graffiti_right.setImageResource(R.drawable.ic_bq_graffic_right);
                }else{
                    img_graffiti_right.setImageResource(R.drawable.ic_bq_graffic_right_n);
                }
            }
        });

        // Switching back to the pen re-applies the remembered width and the colour.
        graffiti_pan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ly_pan.setVisibility(View.VISIBLE);
                ly_earser.setVisibility(View.GONE);
                if(paint_type[0]==1){
                    graffiti_view.setPaintWidth(15);
                }else if(paint_type[0]==2){
                    graffiti_view.setPaintWidth(20);
                }else if(paint_type[0]==3){
                    graffiti_view.setPaintWidth(25);
                }else if(paint_type[0]==4){
                    graffiti_view.setPaintWidth(30);
                }else if(paint_type[0]==5){
                    graffiti_view.setPaintWidth(40);
                }

                graffiti_view.setPaintColor(R.color.black);
                img_pen.setImageResource(R.drawable.ic_bq_ty);
                img_xpc.setImageResource(R.drawable.ic_bq_xpc_n);
                lin1.setVisibility(View.VISIBLE);
                lin2.setVisibility(View.GONE);
            }
        });

        // Switching to the eraser re-applies the remembered eraser width and swaps the highlighted
        // icon and indicator.
        graffiti_xpc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ly_pan.setVisibility(View.GONE);
                ly_earser.setVisibility(View.VISIBLE);
                if(earser_type[0]==1){
                    graffiti_view.eraser(15);
                }else if(earser_type[0]==2){
                    graffiti_view.eraser(20);
                }else if(earser_type[0]==3){
                    graffiti_view.eraser(25);
                }else if(earser_type[0]==4){
                    graffiti_view.eraser(30);
                }else if(earser_type[0]==5){
                    graffiti_view.eraser(40);
                }

                img_pen.setImageResource(R.drawable.ic_bq_ty_n);
                img_xpc.setImageResource(R.drawable.ic_bq_xpc);
                lin1.setVisibility(View.GONE);
                lin2.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Shows the paper-size popup under root. Width changes apply live, 1 mm per tap, so cancel and
     * confirm only dismiss the popup.
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void showPagerSize(View root) {
        View popView = getLayoutInflater().inflate(R.layout.pop_conpager, null);
        pagerWindow = CommonFunction.getInstance().InitPopupWindow(this, popView, root, 1, 0, 0, 0.5f, false);

        TextView btn_cancel = (TextView) popView.findViewById(R.id.cancel);
        TextView btn_ok=(TextView) popView.findViewById(R.id.comfirm);
        final TextView lable_width=(TextView) popView.findViewById(R.id.lable_width);
        lable_width.setText(sticker_width+"mm");
        final Switch lock_width=(Switch) popView.findViewById(R.id.lock_width);
        ImageView btn_add = (ImageView) popView.findViewById(R.id.btn_add);
        ImageView btn_reduce = (ImageView) popView.findViewById(R.id.btn_reduce);



        // The listener is attached before setChecked below, and CompoundButton notifies only on a
        // real change. When the switch's initial state differs from mLockWidht, opening the popup
        // therefore re-sends the lock to the canvas.
        lock_width.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked){
                    mLockWidht =true;
                    mExSticker.setIslockWidth(true);
                }else{
                    mLockWidht =false;
                    mExSticker.setIslockWidth(false);
                }
            }
        });

        if(mLockWidht){
            lock_width.setChecked(true);
        }else{
            lock_width.setChecked(false);
        }
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mLockWidht){
                    toast("已经锁定，无法修改长度");
                    return;
                }else{
                    // After the width grows, the canvas gets the new mm width with mRate, and
                    // notifyLabelView resizes the label views.
                    sticker_width=sticker_width+1;
                    lable_width.setText(sticker_width+"mm");
                    btnTempletLy.setText("纸张规格:"+sticker_height+"-"+sticker_width+"mm");
                    mExSticker.setCalculateWidth(sticker_width, mRate);
                    notifyLabelView();
                }

            }
        });
        btn_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mLockWidht){
                    toast("已经锁定，无法修改长度");
                    return;
                }else{
                    // The width cannot go below 10 mm: at 11 a tap gives 10, and at 10 only a
                    // toast appears.
                    if(sticker_width>10)
                    {
                        sticker_width=sticker_width-1;
                        lable_width.setText(sticker_width+"mm");
                        btnTempletLy.setText("纸张规格:"+sticker_height+"-"+sticker_width+"mm");
                        mExSticker.setCalculateWidth(sticker_width,mRate);
                        notifyLabelView();
                    }else {
                        toast("纸张长度不得小于10mm");
                    }
                }
            }
        });


        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pagerWindow != null)
                    pagerWindow.dismiss();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pagerWindow!=null)
                    pagerWindow.dismiss();
            }
        });
    }

    /**
     * 是否保存面单
     * @param finish 取消时是否关闭当前页面
     */
    public void saveLabelDialog(final boolean finish) {
        // Prefills the name, rejects an empty one with a toast, and on confirm hands the name to
        // saveToDraft. Cancel also closes the editor when finish is true.
        saveDialogBuild = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_save, null);
        TextView comfirm = (TextView) view.findViewById(R.id.comfirm);
        TextView cancle = (TextView) view.findViewById(R.id.cancle);
        final EditText edit_tv = (EditText) view.findViewById(R.id.edit_tv);
        final ImageView deleteTv=(ImageView)view.findViewById(R.id.delete_tv);

        if(!TextUtils.isEmpty(sticker_name)){
            edit_tv.setText(sticker_name);
        }else{
            edit_tv.setText(TimeUtils.getCurrentTime());
        }
        edit_tv.setSelection(edit_tv.getText().length());
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(edit_tv.getText().toString())){
                    toast("请输入名称");
                }else{
                    // The dialog is dismissed before the save starts.
                    saveDialog.dismiss();
                    saveToDraft(finish,edit_tv.getText().toString());
                }

            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialog.dismiss();
                if(finish){
                    finish();
                }
            }
        });

        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_tv.setText("");
            }
        });

        saveDialogBuild.setView(view);
        saveDialogBuild.setCancelable(true);
        saveDialog = saveDialogBuild.show();
    }

    /*
     * 多元素贴纸
     */


    @Override
    public void onClick() {

    }

    /**
     * Saves in three steps. On the UI thread it hides the selection and guide lines. In the
     * background it builds the draft and puts it first in drafts. Back on the UI thread it renders
     * the label to a file named by the draft's time; storage is written later, in onEvent.
     */
    public void saveToDraft(final boolean finish, final String sticker_name) {
        new AsyncTask<String, String, Long>() {
            @Override
            protected void onPreExecute() {
                mExSticker.setSelect(false);
                mExSticker.allLineGone(View.GONE);
                mExSticker.refresh();
                showLoading("请稍后");
            }

            @Override
            protected Long doInBackground(String... params) {
                // Reread on each save, so the new draft goes in front of whatever is stored.
                drafts = (List<LabelDraft>) SPUtil.readObject(Contants.BQ_SP_LABEL_DRAFTS);
                if (drafts == null) {
                    drafts = new ArrayList<>();
                }
                LabelDraft labelDraft = new LabelDraft(sticker_width, sticker_height, sticker_name,"1");
                for (Sticker s : mExSticker.getStickers()) {
                    // Image stickers also record their width and height, while text stickers carry
                    // their properties through TextDraftSticker.
                    if (s instanceof DrawableSticker) {
                        DrawableDraftSticker drawableDraftSticker = new DrawableDraftSticker(labelDraft, s);
                        drawableDraftSticker.setWidth(s.getWidth());
                        drawableDraftSticker.setHeight(s.getHeight());
                        labelDraft.getDraftStickers().add(drawableDraftSticker);
                    } else if (s instanceof TextSticker) {
                        TextDraftSticker drawableDraftSticker = new TextDraftSticker(labelDraft, s);
                        labelDraft.getDraftStickers().add(drawableDraftSticker);
                    }
                }
                // pager_type "2" and the width lock are stored with the draft, and showDraft reads
                // the lock back.
                labelDraft.setPager_type("2");
                labelDraft.setLock_width(mLockWidht);
                drafts.add(0, labelDraft);
                Log.e("result", JSON.toJSONString(labelDraft));
                return labelDraft.getTime();
            }

            @Override
            protected void onPostExecute(Long time) {
                if (BqConStickerActivity.this == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                }
                // The event id chosen here decides whether onEvent finishes the activity after
                // storing the draft.
                File file = FileUtil.getLabelDraftFile(time);
                if (finish) {
                    // Renders at lableBack's current pixel size.
                    mExSticker.saveConSticker(file, lableBack.getWidth(), lableBack.getHeight(), "LABEL_DRAFT_FINISH");
                } else {
                    mExSticker.saveConSticker(file, lableBack.getWidth(), lableBack.getHeight(), "LABEL_DRAFT");
                }
            }
        }.execute();
    }


    /**
     * Builds the same snapshot as saveToDraft into preDrafts, without touching the stored list.
     * The render posts LABEL_PRINT.
     */
    public void preLable() {
        new AsyncTask<String, String, Long>() {

            @Override
            protected void onPreExecute() {
                mExSticker.setSelect(false);
                mExSticker.allLineGone(View.GONE);
                mExSticker.refresh();
                showLoading("请稍后");
            }

            @Override
            protected Long doInBackground(String... params) {
                preDrafts = new LabelDraft(sticker_width, sticker_height, sticker_name, "1");
                for (Sticker s : mExSticker.getStickers()) {
                    if (s instanceof DrawableSticker) {
                        DrawableDraftSticker drawableDraftSticker = new DrawableDraftSticker(preDrafts, s);
                        drawableDraftSticker.setWidth(s.getWidth());
                        drawableDraftSticker.setHeight(s.getHeight());
                        preDrafts.getDraftStickers().add(drawableDraftSticker);
                    } else if (s instanceof TextSticker) {
                        TextDraftSticker drawableDraftSticker = new TextDraftSticker(preDrafts, s);
                        preDrafts.getDraftStickers().add(drawableDraftSticker);
                    }
                }
                preDrafts.setPager_type("2");
                preDrafts.setLock_width(mLockWidht);
                return preDrafts.getTime();
            }

            @Override
            protected void onPostExecute(Long time) {
                if (BqConStickerActivity.this == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                }
                File file = FileUtil.getLabelDraftFile(time);
                mExSticker.saveConSticker(file, lableBack.getWidth(), lableBack.getHeight(), "LABEL_PRINT");
            }
        }.execute();
    }


    /**
     * Builds post_draft with a scale for showDraftNet. It renders with the background URL and the
     * label height in px, and the render posts LABEL_DRAFT_POST.
     */
    @SuppressLint("StaticFieldLeak")
    public void postDraft() {

        new AsyncTask<String, String, Long>() {


            @Override
            protected void onPreExecute() {
                mExSticker.setSelect(false);
                mExSticker.refresh();
                showLoading("上传中");
            }

            @Override
            protected Long doInBackground(String... params) {
                post_draft = new LabelDraft(sticker_width, sticker_height, sticker_name, "1");
                for (Sticker s : mExSticker.getStickers()) {
                    if (s instanceof DrawableSticker) {
                        DrawableDraftSticker drawableDraftSticker = new DrawableDraftSticker(post_draft, s);
                        drawableDraftSticker.setWidth(s.getWidth());
                        drawableDraftSticker.setHeight(s.getHeight());
                        post_draft.getDraftStickers().add(drawableDraftSticker);
                    } else if (s instanceof TextSticker) {
                        TextDraftSticker drawableDraftSticker = new TextDraftSticker(post_draft, s);
                        post_draft.getDraftStickers().add(drawableDraftSticker);
                    }
                }
                // An int divided by a double gives mm per px, for example 50 / 1035.0 ≈ 0.0483.
                post_draft.setScale(sticker_width / screen_width);
                return post_draft.getTime();
            }

            @Override
            protected void onPostExecute(Long time) {
                if (BqConStickerActivity.this == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                }
                // Loading is dismissed before rendering, and onEvent dismisses it again.
                dismissLoading();
                File file = FileUtil.getLabelDraftFile(time);
                // The height is sticker_height times mRate, for example 40 × 6 = 240 px.
                mExSticker.save(file, mExSticker.getBackRUL(), (int) (sticker_height * mRate), "LABEL_DRAFT_POST");
            }
        }.execute();
    }

    /**
     * Called when a sticker's bubble is tapped. A locked sticker is deselected, and taps rejected
     * by ClickUtils.isFastClickToast1000 are dropped. Text opens the text panel on its input tab
     * and date text opens the date panel.
     */
    @Override
    public void onBubbleClick(Sticker sticker) {
        hava_save = false;
        if (sticker==null){
            return;
        }
        if (sticker.is_lock()) {
            mExSticker.setSelect(false);
            return;
        }
        if (!ClickUtils.isFastClickToast1000()) {
            return;
        }
        // Image, time, barcode and QR elements open no editor.
        if (sticker.type == Sticker.ELE_IMG || sticker.type == Sticker.ELE_TIME  || sticker.type == Sticker.ELE_BARCODE|| sticker.type == Sticker.ELE_QRCODE ) {

        } else if(sticker.type == Sticker.ELE_TEXT){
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
            editTextPop((TextSticker) sticker);
        }else if (sticker.type ==Sticker.ELE_TIME_TEXT) {
            editTimePop((TextSticker) sticker);
        }
    }


    /**
     * Greys out the rotate, size and orientation buttons when the selection ends.
     */
    @Override
    public void onBubbleCancel() {
        hava_save = false;
        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);
        btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
        btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
        btnAddsize.setClickable(false);
        btnReducesize.setClickable(false);
        if (finalsticker != null && finalsticker.isOrientataion_hor()) {
            btnRotatescreen.setImageResource(R.drawable.ic_rotatetextver_unnormal);
        } else {
            btnRotatescreen.setImageResource(R.drawable.ic_rotatetexthro_unnormal);
        }
        btnRotatescreen.setClickable(false);
    }

    /**
     * Refreshes the toolbar for the tapped sticker: layer arrows from canMoveUp and canMoveDown,
     * panels closed, rotate enabled. For text or date stickers, finalsticker is rebound and the
     * size and orientation buttons are enabled. Code here also calls it after adding or reordering
     * a sticker.
     */
    @Override
    public void onStickerClick(Sticker sticker) {
        ivMoveUp.setVisibility(View.VISIBLE);
        ivMoveDown.setVisibility(View.VISIBLE);
        if (mExSticker.canMoveUp()) {
            ivMoveUp.setImageResource(R.drawable.ic_sticker_move_up);
        } else {
            ivMoveUp.setImageResource(R.drawable.ic_sticker_move_unup);
        }

        if (mExSticker.canMoveDown()) {
            ivMoveDown.setImageResource(R.drawable.ic_sticker_move_down);
        } else {
            ivMoveDown.setImageResource(R.drawable.ic_sticker_move_undown);

        }
        hideInputView();
        btnRotate.setImageResource(R.drawable.ic_rotate90_normal);
        btnRotate.setClickable(true);
        // finalsticker changes only for text kinds, so after tapping an image it still refers to
        // the last text or date sticker.
        if (sticker != null && (sticker.type == Sticker.ELE_TEXT || sticker.type == Sticker.ELE_TIME_TEXT)) {
            finalsticker = (TextSticker) sticker;
            btnAddsize.setImageResource(R.drawable.ic_add_normal);
            btnReducesize.setImageResource(R.drawable.ic_reduce_normal);
            btnRotatescreen.setImageResource(R.drawable.ic_rotatetextver_normal);
            btnAddsize.setClickable(true);
            btnReducesize.setClickable(true);
            btnRotatescreen.setClickable(true);
        } else {
            btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
            btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
            btnAddsize.setClickable(false);
            btnReducesize.setClickable(false);

        }
        operateLy.setVisibility(View.VISIBLE);

    }

    /**
     * Resets the toolbar after a delete, marks the label unsaved and hides the operations bar.
     */
    @Override
    public void onStickerDelete(Sticker sticker) {
        hideInputView();
        hava_save = false;
        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);
        btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
        btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
        btnAddsize.setClickable(false);
        btnReducesize.setClickable(false);
        if (finalsticker != null && finalsticker.isOrientataion_hor()) {
            btnRotatescreen.setImageResource(R.drawable.ic_rotatetextver_unnormal);
        } else {
            btnRotatescreen.setImageResource(R.drawable.ic_rotatetexthro_unnormal);
        }
        btnRotatescreen.setClickable(false);
        operateLy.setVisibility(View.GONE);

    }


    /**
     * A touch on the canvas closes the panels and hides the operations bar. The size buttons keep
     * their current state.
     */
    @Override
    public void onTouch() {
        hideInputView();
        btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
        btnRotate.setClickable(false);
        operateLy.setVisibility(View.GONE);
    }

    /**
     * Marks the label unsaved and recomputes the label width after each drag.
     */
    @Override
    public void onStickerDrag(Sticker sticker) {
        hava_save = false;
        refreshWidth();
    }

    /**
     * Unless the width is locked, sets sticker_width to the canvas's content width in px divided
     * by mRate, then resizes both label views. Example: 330 px at mRate 6 gives 55 mm, and the
     * view becomes 6 × 55 = 330 px plus 5 dp. A width of zero leaves the button text unchanged.
     */
    public void refreshWidth() {
        if (!mLockWidht) {
            Log.e("refreshWidth","1111111111");
            sticker_width = (int) (mExSticker.getHorizontalWidth() / mRate);
            if (sticker_width != 0) {
                btnTempletLy.setText("纸张规格:" + sticker_height + "-" + sticker_width + "mm");
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)lableBack.getLayoutParams();
            params.width = (int) mRate * sticker_width + DisplayUtil.dip2px(BqConStickerActivity.this, 5);//5，校准画布线框宽度
            params.height = height;
            Log.e(" params.width ",""+params.width);
            Log.e(" params.height ",""+params.height);
            lableBack.setLayoutParams(params);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) lableBackXx.getLayoutParams();
            params2.width = params.width  + DisplayUtil.dip2px(BqConStickerActivity.this, 30);//30，校准阴影宽度
            params2.height = params.height + DisplayUtil.dip2px(BqConStickerActivity.this, 30);
            lableBackXx.setLayoutParams(params2);
        }
    }


    @Override
    public void onBackPressed() {
        // Same rule as the back button: prompt only when there are unsaved stickers.
        if (!hava_save && mExSticker.getStickers().size() != 0) {
            //新增没保存
            saveLabelDialog(true);
        } else {
            finish();
        }
    }

    @Override
    public void onStickerRotationManual(float angle) {
    }

    /**
     * Vibrates for 50 ms only when the reported angle is exactly 500.0f.
     */
    @Override
    public void onStickerRotation(float angle) {
        if (angle == 500.0f) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(50);
        }
    }

    /**
     * The width is recomputed once the rotation ends, not on each angle change.
     */
    @Override
    public void onStickerRotationEnd() {
        refreshWidth();
    }

    /**
     * Request 100 reads one path from the result extra, and request 200 reads the picker's list.
     * Each image is compressed with Luban and posted as TAKE_PHOTO or PICTURE_LIST; onEvent adds
     * PICTURE_LIST images as stickers.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null) {
                Luban.with(BqConStickerActivity.this).load(new File(data.getStringExtra("result"))).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showLoading("请稍后");
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissLoading();
                        EventBus.getDefault().post(new EventBusEntity("TAKE_PHOTO", file.getPath()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        toast("图片处理失败");
                    }
                }).launch();
            }
        }
        if (requestCode == 200 && resultCode == RESULT_OK) {
            if (data != null) {
                List<String> list = data.getStringArrayListExtra("result");
                // Each image is compressed separately. Each compression shows the loading
                // indicator on start and dismisses it on success or error.
                for (String path : list) {
                    Luban.with(BqConStickerActivity.this).load(new File(path)).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            showLoading("请稍后");
                        }

                        @Override
                        public void onSuccess(File file) {
                            dismissLoading();
                            EventBus.getDefault().post(new EventBusEntity("PICTURE_LIST", file.getPath()));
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
    }


    /**
     * Count and titles come from two parallel lists. fh_fragments and fh_list must keep the same
     * length and order, or getPageTitle and getView throw IndexOutOfBoundsException.
     * Serves one fragment per category, titled with that category's name.
     * Pages come from fh_fragments and titles from fh_list at the same index, so both lists must
     * keep the same length and order.
     */
    private class FhPagerAdapter extends FragmentPagerAdapter {
        /**
         * Created in getFhList with the activity's support FragmentManager, after fh_list and
         * fh_fragments have been refilled.
         */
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
            View view = LayoutInflater.from(BqConStickerActivity.this).inflate(R.layout.view_tab_material, null);
            ((TextView) view.findViewById(R.id.number)).setText(fh_list.get(position).getName());
            return view;
        }
    }

    /**
     * Same rule as FhPagerAdapter: bk_fragments and bk_list must stay parallel.
     * Tab titles come from bk_list and pages from bk_fragments by the same index, so both lists
     * must keep the same length and order. getBkList always rebuilds them together.
     * Pages come from bk_fragments and titles from bk_list at the same index, so both lists must
     * keep the same length and order.
     */
    private class BkPagerAdapter extends FragmentPagerAdapter {
        /**
         * Created in getBkList after bk_list and bk_fragments have been refilled together.
         */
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

        /**
         * Inflates a custom tab view labelled with the category name at this position. The adapter
         * does not call it itself.
         * Builds a custom tab view showing the name of the item at this position.
         */
        // tab view showing the category name
        public View getView(int position) {
            View view = LayoutInflater.from(BqConStickerActivity.this).inflate(R.layout.view_tab_material, null);
            ((TextView) view.findViewById(R.id.number)).setText(bk_list.get(position).getName());
            return view;
        }
    }

}
