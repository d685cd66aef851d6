/*
 * Holds app-wide settings as static fields: service addresses, module display names, string keys,
 * printer model names, paper-type codes, per-device size triples and storage paths. There is no
 * logic; every value is set by static initialisation when the class is first loaded. Most fields
 * are not final, so any code can overwrite them and every reader then sees the new value. The
 * error flags, userState, PAGER_SIZE and similar fields therefore act as mutable state shared
 * across the app. Several paths dereference MyApplication.context at load time, so no member may
 * be touched before that context is assigned.
 */
package com.evredex.fxy.views.base;

import android.os.Environment;

import com.evredex.fxy.views.MyApplication;

import java.io.File;

/**
 * 常量
 */

public class Contants {

    /**
     * BASE_URL and the two OSS addresses are static final String literals, so Java inlines them
     * into callers as compile-time constants; editing one means recompiling every class that reads
     * it.
     */
    public final static String BASE_URL = "http://print-api.example/api";

    public final static String OSS_URL = "http://oss-cn-shenzhen.aliyuncs.com";
    public final static String OSS_GET_URL = "https://print-bucket.example";

    /**
     * Unlike the addresses above, the shop links and OSS fields are not final and can be
     * reassigned at runtime; SHOP_MG and SHOP_PAGER_IMG stay empty until something sets them.
     */
    public static String SHOP_PAGER_URL = "https://shop.example/pages/item"; //耗材配件
    public static String SHOP_URL = "https://shop.example/pages/item";//耗材首页
    public static String SHOP_MG = "";//积分链接
    public static String SHOP_PAGER_IMG = ""; //商城页面跳转耗材Banner

    public static String OSS_PREX = "";
    public static String OSS_NAME = "print-bucket";
    /**
     * Starts at 1, the handwritten mode by the inline code list, and stays there until something
     * assigns it.
     */
    public static int A4_PAGE_TYPE = 1;//试卷模式 1：手写 0：印刷
    /**
     * Empty by default, which matches none of the listed codes 1 to 3 nor any PAGER_TYPE_* value.
     */
    public static String PAGER_SIZE = "";//1 : 2inch  2 : 3inch  3 : 4inch
    /**
     * Stored as the String "210", not an int, so readers must parse it before using it as a
     * number.
     */
    public static String A4_PRINT_WIDTH = "210";//打印A4纸张宽度
    public static boolean RFID_PAGE_ERROE = false;//RFID读取失败，判断是否切页打印

    /**
     * These device error flags all start false, and nothing in this class resets them; each stays
     * set until some other code assigns it again.
     */
    public static boolean error_kaigai = false;//是否异常
    public static boolean error_zhizhang = false;//是否异常
    public static boolean error_dianchi_low = false;//是否异常
    public static boolean error_dianchi_bad = false;//是否异常
    public static boolean error_wendu_low = false;//是否异常
    public static boolean error_wendu_high = false;//是否异常
    public static boolean error_rfid = false;//是否异常
    /**
     * Unlike the error flags above it, this one starts true.
     */
    public static boolean error_resume = true;//是否是断点续传 true：是

    /**
     * Has no initializer, so it is null, not "0", until assigned, and a null value matches none of
     * the listed states.
     */
    public static String userState;//用户状态 0:未登陆 1:登录 2：密码错误 3：未入网

    public static String VERSION = "v1";//版本更新
    /**
     * Evaluated once at class load; a later change to the external storage directory is not picked
     * up.
     */
    public static String FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();//项目文件夹
    public static String ACACHE_GUIDE_ERRORBOOK_CAMERA_SELECT = "ACACHE_GUIDE_ERRORBOOK_CAMERA_SELECT";//拍照后的选框
    /**
     * The trailing slash lets the next line append "library" directly, giving
     * "/sdcard/ayprint/library". That concatenation runs once, so reassigning BASE_FILE later
     * leaves BASE_WORD_FILE_DIR unchanged.
     */
    public static String BASE_FILE = "/sdcard/ayprint/";//存在SD卡的文件夹，分享到其他地方
    public static String BASE_WORD_FILE_DIR = BASE_FILE + "library";
    /**
     * Relative form of the same folder, without the leading "/sdcard/".
     */
    public static String BASE_WORD_FILE = "ayprint/library";
    /**
     * Each module title is a separate literal, and no two of them are equal.
     */
    public static String MODULE_STICKER = "编辑纸条";
    public static String MODULE_LABLE = "标签打印";
    public static String MODULE_EROORBOOK = "错题本";
    public static String MODULE_SUBJECT = "真题百科";
    public static String MODULE_ENGLISH = "学英语";
    public static String MODULE_CHINA = "学汉语";
    public static String MODULE_WEB = "网页打印";
    public static String MODULE_PIC = "图片打印";
    public static String MODULE_BILL = "清单模板";
    public static String MODULE_COURSE = "课程表";
    public static String MODULE_VISITE = "名片";
    public static String MODULE_RETURNCARD = "退换货卡";
    public static String MODULE_TEXT = "文本打印";
    public static String MODULE_OCR = "OCR识别";
    public static String MODULE_FILE = "文档打印";


    /**
     * Like most key fields below, the value repeats the field name, so these strings are unique
     * within the class.
     */
    public static String APP_MODE = "APP_MODE";
    /**
     * Empty until assigned, and empty is neither "1" nor any other code.
     */
    public static String IS_PS = ""; //是否批失机型， 1：是

    //是否连接上机器引导标识
    public static String GUIDE_ADDDEVICE = "GUIDE_ADDDEVICE";
    public static String GUIDE_PUSHIMG = "GUIDE_PUSHIMG";
    public static String GUIDE_CHANGESUBJECT = "GUIDE_CHANGESUBJECT";
    public static String GUIDE_ADDBJB = "GUIDE_ADDBJB";
    public static String GUIDE_ERROR = "GUIDE_ERROR";
    public static String GUIDE_PRINT = "GUIDE_PRINT";

    //标签是否引导
    public static String BQ_GUIDE_ADDDEVICE = "BQ_GUIDE_ADDDEVICE";
    public static String BQ_GUIDE_LOG = "BQ_GUIDE_LOG";
    public static String BQ_GUIDE_MINE = "BQ_GUIDE_MINE";

    //中英的图文弹窗列表
    public static String CHINA_MAIN_LIST = "CHINA_MAIN_LIST";
    public static String SUBJECT_MAIN_LIST = "SUBJECT_MAIN_LIST";
    public static String WEB_MAIN_LIST = "WEB_MAIN_LIST";   //学汉语，真题百科，网站
    public static String ENGLISH_BANK_LIST = "ENGLISH_BANK_LIST";    //学英语题库列表
    public static String TEXT_STORE_LIST = "TEXT_STORE_LIST";   //收藏的文档
    public static String TEXT_POP_LIST = "TEXT_POP_LIST";   //首页选中的文档

    public static String THEME_LIST = "THEME_LIST";
    public static String ENGLISH_WORD_LIST_TIME = "ENGLISH_WORD_LIST_TIME";
    public static String ENGLISH_WORD_LIST_LETTER = "ENGLISH_WORD_LIST_LETTER";
    public static String EMOJI_SORT = "EMOJI_SORT";
    public static String EMOJI_LIST = "EMOJI_LIST";
    public static String MATERIAL_SORT = "MATERIAL_SORT";

    //错题本的首页
    public static String ERRORBOOK_MAIN = "ERRORBOOK_MAIN";
    public static String ERRORBOOK_LOGO = "ERRORBOOK_LOGO";
    public static String SP_LIST_TEXTTYPE = "SP_LIST_TEXTTYPE";


    //保存草稿 编辑纸条
    public static String SP_STICKER_DRAFTS = "SP_STICKER_DRAFTS";
    /**
     * LABEL and STICKER drafts have separate keys even though their storage folders below are the
     * same.
     */
    public static String SP_LABEL_DRAFTS = "SP_LABEL_DRAFTS";
    public static String BQ_SP_LABEL_DRAFTS = "BQ_SP_LABEL_DRAFTS";
    public static String SP_BILL_DRAFTS = "SP_BILL_DRAFTS";
    public static String SP_COURSE_DRAFTS = "SP_COURSE_DRAFTS";
    public static String SP_TEXT_DRAFTS = "SP_TEXT_DRAFTS";
    public static String SP_VISITE_DRAFTS = "SP_VISITE_DRAFTS";
    public static String SP_RETURNCARD_DRAFTS = "SP_RETURNCARD_DRAFTS";
    public static String A4_PRINT_DRAFTS = "A4_PRINT_DRAFTS";

    /**
     * Each PRINT_ key pairs with an SP_ key above for the same module. A4_PRINT_DRAFTS and the two
     * BQ_ keys have no exact partner.
     */
    public static String PRINT_STICKER_DRAFTS = "PRINT_STICKER_DRAFTS";
    public static String BQ_PRINT_STICKER_DRAFTS = "BQ_PRINT_STICKER_DRAFTS";
    public static String PRINT_LABEL_DRAFTS = "PRINT_LABEL_DRAFTS";
    public static String PRINT_BILL_DRAFTS = "PRINT_BILL_DRAFTS";
    public static String PRINT_COURSE_DRAFTS = "PRINT_COURSE_DRAFTS";
    public static String PRINT_TEXT_DRAFTS = "PRINT_TEXT_DRAFTS";
    public static String PRINT_VISITE_DRAFTS = "PRINT_VISITE_DRAFTS";
    public static String PRINT_RETURNCARD_DRAFTS = "PRINT_RETURNCARD_DRAFTS";

    public static String SP_SUBJECT_LIST = "SP_SUBJECT_LIST";
    public static String SP_MATERIAL_SEARCH_HISTORY = "SP_MATERIAL_SEARCH_HISTORY";
    public static String SP_CHINA_SEARCH_HISTORY = "SP_CHINA_SEARCH_HISTORY";
    public static String SP_CHINA_COMPOSITION_SEARCH_HISTORY = "SP_CHINA_COMPOSITION_SEARCH_HISTORY";
    public static String SP_ENGLISH_SEARCH_HISTORY = "SP_ENGLISH_SEARCH_HISTORY";
    public static String SP_ENGLISH_COMPOSITION_SEARCH_HISTORY = "SP_ENGLISH_COMPOSITION_SEARCH_HISTORY";

    /**
     * Uses the same external root as FILE_PATH with an "fxy" folder appended; INNER_PATH_FEIOOU
     * below builds the same layout under app-private storage.
     */
    public static String PATH_FEIOOU = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "fxy";

    /**
     * From here on, each path dereferences MyApplication.context during static initialisation. If
     * that is still null, the class fails to initialise and every later access to it throws.
     */
    public static String INNER_PATH_FEIOOU = MyApplication.context.getFilesDir().getAbsolutePath() + File.separator + "fxy";

    public static String PATH_DRAFT = MyApplication.context.getFilesDir().getAbsolutePath() + File.separator + "ayprint" + File.separator + "draft";
    public static String PATH_STICKER = MyApplication.context.getFilesDir().getAbsolutePath() + File.separator + "ayprint" + File.separator + "sticker";
    /**
     * Builds exactly the same string as PATH_STICKER, so sticker and label files share one
     * directory.
     */
    public static String PATH_LABEL = MyApplication.context.getFilesDir().getAbsolutePath() + File.separator + "ayprint" + File.separator + "sticker";
    /**
     * The emoji, theme and ttf folders nest inside PATH_STICKER, while PATH_STICKER_BUBBLE
     * ("stickerbubble") is a sibling, not a child.
     */
    public static String PATH_STICKER_EMOJI = MyApplication.context.getFilesDir().getAbsolutePath() + File.separator + "ayprint" + File.separator + "sticker" + File.separator + "emoji";
    public static String PATH_STICKER_BUBBLE = MyApplication.context.getFilesDir().getAbsolutePath() + File.separator + "ayprint" + File.separator + "stickerbubble";
    public static String PATH_STICKER_THEME = MyApplication.context.getFilesDir().getAbsolutePath() + File.separator + "ayprint" + File.separator + "sticker" + File.separator + "theme";
    public static String PATH_STICKER_THEME_SHOW = MyApplication.context.getFilesDir().getAbsolutePath() + File.separator + "ayprint" + File.separator + "sticker" + File.separator + "theme" + File.separator + "show";
    public static String PATH_STICKER_TTF_IMG = MyApplication.context.getFilesDir().getAbsolutePath() + File.separator + "ayprint" + File.separator + "sticker" + File.separator + "ttf" + File.separator + "img";
    public static String PATH_STICKER_TTF_FILE = MyApplication.context.getFilesDir().getAbsolutePath() + File.separator + "ayprint" + File.separator + "sticker" + File.separator + "ttf" + File.separator + "file";
    public static String PATH_BILL = MyApplication.context.getFilesDir().getAbsolutePath() + File.separator + "ayprint" + File.separator + "bills";
    public static String PATH_WEB = MyApplication.context.getFilesDir().getAbsolutePath() + File.separator + "ayprint" + File.separator + "webs";
    public static String PATH_OHTER = MyApplication.context.getFilesDir().getAbsolutePath() + File.separator + "ayprint" + File.separator + "others";
    /**
     * Final, and built with literal slashes under "lihu" rather than "ayprint". Only the path
     * strings are built here; nothing in this class creates the directories.
     */
    public final static String PATH_NET_LABEL = MyApplication.context.getFilesDir().getAbsolutePath() + "/lihu/net/label";

    public final static String PATH_DRAFT_IMG = MyApplication.context.getFilesDir().getAbsolutePath() + "/lihu/draft/img";


    //WebView页面的缩放
    public static int SUBJECT_WEBVIEW_SCALE = 140;

    //打印模式限制,灰度，原图，图文
    public static String PRINT_MODE = "PRINT_MODE";
    /**
     * Mode codes run from 0 to 2 and are separate from the PRINT_MODE key string above them.
     */
    public static int PRINT_MODE_GREY = 0;
    public static int PRINT_MODE_IMG_TEXT = 1;
    public static int PRINT_MODE_ENHANCE_TEXT = 2;

    /**
     * Defaults to "1", the same code as PAGER_TYPE_2_INCH.
     */
    public static String PRINT_PAGE_TYPE = "1";//1：2inch 2:3inch 3:4inch
    public static String PRINT_POTENCE = "PRINT_POTENCE";//浓度限制
    public static String PRINT_PAGE = "PRINT_PAGE";//页面类型



    /**
     * Density levels run from 1 to 3, while the mode and orientation codes start at 0.
     */
    public static int PRINT_POTENCE_LOW = 1;
    public static int PRINT_POTENCE_MIDDLE = 2;
    public static int PRINT_POTENCE_HIGH = 3;

    //打印方向，竖排、横排
    public static String PRINT_ORIENTATIONS = "PRINT_ORIENTATIONS";
    /**
     * Orientation codes 0 and 1 equal the grey and image-text mode codes, so a bare number does
     * not tell which setting it belongs to.
     */
    public static int PRINT_ORIENTATIONS_VERTICAL = 0;
    public static int PRINT_ORIENTATIONS_HORIZONTAL = 1;

    //真题百科
    public static String SUBJECT_PIRNT_COTENT = "SUBJECT_PIRNT_COTENT";
    /**
     * The subject group matches the errorbook group below field for field, apart from the prefix.
     */
    public static String SUBJECT_PIRNT_ANALYSIS = "SUBJECT_PIRNT_ANALYSIS";
    public static String SUBJECT_PIRNT_ANSWER = "SUBJECT_PIRNT_ANSWER";
    public static String SUBJECT_PIRNT_MODE = "SUBJECT_PIRNT_MODE";
    public static String SUBJECT_PIRNT_POTENCE = "SUBJECT_PIRNT_POTENCE";
    public static String SUBJECT_PRINT_ORIENTATIONS = "SUBJECT_PRINT_ORIENTATIONS";

    //错题本设置
    public static String ERRORBOOK_PIRNT_COTENT = "ERRORBOOK_PIRNT_COTENT";
    public static String ERRORBOOK_PIRNT_ANALYSIS = "ERRORBOOK_PIRNT_ANALYSIS";
    public static String ERRORBOOK_PIRNT_ANSWER = "ERRORBOOK_PIRNT_ANSWER";
    public static String ERRORBOOK_PIRNT_MODE = "ERRORBOOK_PIRNT_MODE";
    public static String ERRORBOOK_PIRNT_POTENCE = "ERRORBOOK_PIRNT_POTENCE";
    public static String ERRORBOOK_PRINT_ORIENTATIONS = "ERRORBOOK_PRINT_ORIENTATIONS";

    /**
     * Three int slots, all zero after allocation, the same count as the three density levels. The
     * array is one shared object, so a write through any reference is seen by every reader.
     */
    public static int[] PRINT_POTENCE_DATA = new int[3];

    public static String BANNER_LIST = "BANNER_LIST";

    public static String PRINT_PAGER_LIST = "PRINT_PAGER_LIST";
    public static String PRINT_PAGER_ID = "PRINT_PAGER_ID";
    public static String PRINT_PAGER_TYPE = "PRINT_PAGER_TYPE";
    public static String MACHINE_PAGER_TYPE = "MACHINE_PAGER_TYPE";

    /**
     * Empty until assigned.
     */
    public static String PS_TYPE = "";

    //学汉语--注入的尺寸
    public static String CHINESE_PIRNT_CELL = "CHINESE_PIRNT_CELL";
    public static String CHINESE_PIRNT_ANALYSIS = "CHINESE_PIRNT_ANALYSIS";
    public static String CHINESE_PIRNT_MODE = "CHINESE_PIRNT_MODE";
    public static String CHINESE_PIRNT_POTENCE = "CHINESE_PIRNT_POTENCE";

    //古诗--注入
    public static String POETIC_PIRNT_CONTENT = "POETIC_PIRNT_CONTENT";
    public static String POETIC_PIRNT_ANALYSIS = "POETIC_PIRNT_ANALYSIS";
    public static String POETIC_PIRNT_MODE = "POETIC_PIRNT_MODE";
    public static String POETIC_PIRNT_POTENCE = "POETIC_PIRNT_POTENCE";

    //学英语
    public static String ENGLISH_WORD = "ENGLISH_WORD";
    public static String ENGLISH_FAYIN = "ENGLISH_FAYIN";
    public static String ENGLISH_ANALYSIS = "ENGLISH_ANALYSIS";
    public static String ENGLISH_EXAMPLE = "ENGLISH_EXAMPLE";

    //翻译
    public static String TRANSLATE_CONTENT = "TRANSLATE_CONTENT";
    public static String TRANSLATE_RESULT = "TRANSLATE_RESULT";

    //图片打印设置
    public static String IMG_PRINT_MODE = "IMG_PRINT_MODE";
    public static String IMG_PRINT_POTENCE = "IMG_PRINT_POTENCE";


    /**
     * A boxed Boolean, not a boolean. It starts false, but if it is ever set to null, unboxing it
     * in a condition throws NullPointerException.
     */
    public static Boolean A4_PRINT = false;//纸张A4 大小检测安事件

    /**
     * No model name appears in more than one of these three lists, so a lookup across them matches
     * at most one group. final fixes only the array reference; its elements can still be
     * reassigned.
     */
    public static final String[] DEVICE_LIST_HAND = {
            "L11","B1","L12"
    };

    public static final String[] DEVICE_LIST_2 = {
            "A50","L50","F2Pro","F2","FlashToyF2","FlashToy","L3H","L3","L4H","L4","I-P-01"
    };

    public static final String[] DEVICE_LIST_A4 = {
            "A80","A80H","FX42"
    };

    /**
     * Each device size is a triple of width, scale and text size. Scale follows width from this
     * 480 baseline: 140 × 384 / 480 = 112 for Q1 and 140 × 576 / 480 = 168 for Q2, and every
     * larger width keeps 168. Text size tracks the same ratio, rounded down: 13 × 0.8 = 10.4 gives
     * 10, and 13 × 1.2 = 15.6 gives 15.
     */
    public static final int NORMAL_RADIO = 480;
    public static final int NORMAL_RADIO_SCALE = 140;
    public static final int NORMAL_RADIO_TXT_SIZE = 13;

    public static final int Q1_RADIO = 384;
    public static final int Q1_RADIO_SCALE = 112;
    public static final int Q1_RADIO_TXT_SIZE = 10;

    public static final int Q2_RADIO = 576;
    public static final int Q2_RADIO_SCALE = 168;
    public static final int Q2_RADIO_TXT_SIZE = 15;

    /**
     * Q3 repeats Q2's values exactly.
     */
    public static final int Q3_RADIO = 576;
    public static final int Q3_RADIO_SCALE = 168;
    public static final int Q3_RADIO_TXT_SIZE = 15;

    public static final int Q4_RADIO = 832;
    public static final int Q4_RADIO_SCALE = 168;
    public static final int Q4_RADIO_TXT_SIZE = 15;

    /**
     * Each PRO width is 1.5 times its plain counterpart: 576 × 1.5 = 864 here, and 832 × 1.5 =
     * 1248 for Q4_PRO.
     */
    public static final int Q3_PRO_RADIO = 864;
    public static final int Q3_PRO_RADIO_SCALE = 168;
    public static final int Q3_PRO_RADIO_TXT_SIZE = 15;

    public static final int Q4_PRO_RADIO = 1248;
    public static final int Q4_PRO_RADIO_SCALE = 168;
    public static final int Q4_PRO_RADIO_TXT_SIZE = 15;

    /**
     * Only the A4 pair carries a height. The PRO pair scales both sides by 1.5: 1664 → 2496 and
     * 2320 → 3480.
     */
    public static final int A4_RADIO = 1664;
    public static final int A4_RADIO_SCALE = 168;
    public static final int A4_RADIO_TXT_SIZE = 15;
    public static final int A4_RADIO_HEIGHT = 2320;

    public static final int A4_PRO_RADIO = 2496;
    public static final int A4_PRO_RADIO_SCALE = 168;
    public static final int A4_PRO_RADIO_TXT_SIZE = 15;
    public static final int A4_PRO_RADIO_HEIGHT = 3480;


    /**
     * Model names are exact strings; A_42 holds "FX42", not "A42".
     */
    public final static String A_80 = "A80";
    public final static String A_80_H = "A80H";
    public final static String A_42 = "FX42";

    public final static String F2 = "F2";
    public final static String F2Pro = "F2_Pro";
    public final static String FlashToyF2 = "FlashToy-F2";
    public final static String FlashToy = "FlashToy";
    public final static String A_50 = "A50";
    public final static String L_50 = "L50";
    public final static String L_3 = "L3";
    public final static String L_4 = "L4";
    public final static String L_3_H = "L3H";
    public final static String L_4_H = "L4H";
    public final static String L_12 = "L12";
    public final static String L_11 = "L11";
    public final static String B_1 = "B1";
    public final static String IP01 = "I-P-01";

    /**
     * Paper codes are the strings "1" to "4", not ints, so they must be compared as strings. The
     * inline notes beside PAGER_SIZE and PRINT_PAGE_TYPE list only the first three; "4" appears
     * only here.
     */
    public final static String PAGER_TYPE_2_INCH = "1";
    public final static String PAGER_TYPE_3_INCH = "2";
    public final static String PAGER_TYPE_4_INCH = "3";
    public final static String PAGER_TYPE_8_INCH = "4";
}
