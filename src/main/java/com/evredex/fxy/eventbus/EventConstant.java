/*
 * Holds string constants used as event keys, each value spelling its own field name. Every field
 * is public static final with a literal initializer, so each is a compile-time constant: it can be
 * a case label in a switch on strings, and its text is copied into the classes that use it, so
 * changing a value means recompiling them. Field names are unique within a class, and because each
 * value repeats its name, no two values are equal and any of them can share one switch.
 */
package com.evredex.fxy.eventbus;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but every member is
 * static and is read through the class name.
 */
public class EventConstant {
    /**
     * Matching is by exact text: "SHOW_CHANGE" equals only this constant, and "show_change" would
     * not match under equals.
     */
    public static final String SHOW_CHANGE = "SHOW_CHANGE";


    /**
     * MATERIAL_UNZAN and MATERIAL_ZAN both end in "ZAN", and the SC and UNSC pair below both end
     * in "SC", so an endsWith check matches both members of a pair, while equals tells them apart.
     */
    public static final String MATERIAL_UNZAN = "MATERIAL_UNZAN";
    public static final String MATERIAL_ZAN = "MATERIAL_ZAN";
    public static final String MATERIAL_COMMENT = "MATERIAL_COMMENT";
    public static final String MATERIAL_SC = "MATERIAL_SC";
    public static final String MATERIAL_UNSC = "MATERIAL_UNSC";
    public static final String MATERIAL_ATTR = "MATERIAL_ATTR";
    public static final String MATERIAL_UNATTR = "MATERIAL_UNATTR";
    /**
     * "MATERIAL_ATTR2" starts with "MATERIAL_ATTR", so startsWith(MATERIAL_ATTR) would accept
     * both; the same holds for the UNATTR pair.
     */
    public static final String MATERIAL_ATTR2 = "MATERIAL_ATTR2";
    public static final String MATERIAL_UNATTR2 = "MATERIAL_UNATTR2";

    /**
     * MATERIAL_DEDTIAL is a prefix of MATERIAL_DEDTIAL_NOCLASS, so only equals keeps them apart.
     */
    public static final String MATERIAL_DEDTIAL = "MATERIAL_DEDTIAL";
    public static final String MATERIAL_DEDTIAL_NOCLASS = "MATERIAL_DEDTIAL_NOCLASS";

    public static final String  REFRESH_SUBJECT_SC= "REFRESH_SUBJECT_SC";
    public static final String   REFRESH_SUBJECT_UNSC= "REFRESH_SUBJECT_UNSC";
    public static final String   ADD_SUBJECT_SINGLE="ADD_SUBJECT_SINGLE";
    public static final String   CHOOSE_SUBJECT= "CHOOSE_SUBJECT";
    public static final String   PUSH_OSS="PUSH_OSS";
    public static final String   AUTO_POST_SC="AUTO_POST_SC";
    public static final String   ENGLISH_WORD_UNSC="ENGLISH_WORD_UNSC";
    public static final String   SELECT_SORT="SELECT_SORT";
    public static final String   ADD_DEVICE_SUCESS="ADD_DEVICE_SUCESS";
    /**
     * DEVICE_STATUS is a prefix of DEVICE_STATUS_CHANGE further down.
     */
    public static final String   DEVICE_STATUS="DEVICE_STATUS";


    public static final String   ADD_FANS="ADD_FANS";
    public static final String   REDUSE_FANS="REDUSE_FANS";
    public static final String   DELETE_REFRESH="DELETE_REFRESH";
    public static final String   RERESH_MESSAGE="RERESH_MESSAGE";


    public static final String PICTURE_LIST = "PICTURE_LIST";
    public static final String TAKE_PHOTO = "TAKE_PHOTO";

    public static final String CHANGE_LINE_SPACE = "CHANGE_LINE_SPACE";
    public static final String CHANGE_FONT = "CHANGE_FONT";
    public static final String CHANGE_BQBK = "CHANGE_BQBK";
    public static final String CHANGE_BQBG = "CHANGE_BQBG";
    public static final String ADD_BQBK = "ADD_BQBK";

    /**
     * EDIT_IMG is a prefix of EDIT_IMG_ERROR, declared later in this class.
     */
    public static final String EDIT_IMG = "EDIT_IMG";
    public static final String REFRESH_TEXTSTORE = "REFRESH_TEXTSTORE";
    public static final String REFRESH_MOULD = "REFRESH_MOULD";

    public static final String TEXTNORMAO_PRINT = "TEXTNORMAO_PRINT";
    public static final String TEXTWALL_PRINT = "TEXTWALL_PRINT";
    public static final String CANCLE_BQBK = "CANCLE_BQBK";
    public static final String ADD_BUBBLE = "ADD_BUBBLE";
    public static final String PUSH_MORE = "PUSH_MORE";
    public static final String CHANGE_THEME = "CHANGE_THEME";
    public static final String CHANGE_APPTHEME = "CHANGE_APPTHEME";
    public static final String HIDE_TOOL = "HIDE_TOOL";
    public static final String REFRESH_ANSWER = "REFRESH_ANSWER";
    /**
     * PIC_EDIT is a prefix of the seven PIC_EDIT_ constants after it, so a startsWith test on it
     * would match eight values in all.
     */
    public static final String PIC_EDIT = "PIC_EDIT";
    public static final String SAVE_ERROR = "SAVE_ERROR";
    public static final String PIC_EDIT_ENHANCH = "PIC_EDIT_ENHANCH";
    public static final String PIC_EDIT_CROP = "PIC_EDIT_CROP";
    public static final String PIC_EDIT_ROTETA = "PIC_EDIT_ROTETA";
    public static final String PIC_EDIT_MIRROR = "PIC_EDIT_MIRROR";
    public static final String PIC_EDIT_SATURATION = "PIC_EDIT_SATURATION";
    public static final String PIC_EDIT_LIGHT = "PIC_EDIT_LIGHT";
    public static final String PIC_EDIT_ADD = "PIC_EDIT_ADD";
    public static final String INIT_IMG = "INIT_IMG";
    public static final String PRINT_IMG = "PRINT_IMG";
    public static final String PRINT_SUBJECT_SINGLE = "PRINT_SUBJECT_SINGLE";
    public static final String PRINT_SUBJECT_MORE = "PRINT_SUBJECT_MORE";
    public static final String PRINT_SIMILAR_SINGLE = "PRINT_SIMILAR_SINGLE";
    public static final String PRINT_SIMILAR_MORE = "PRINT_SIMILAR_MORE";
    /**
     * PRINT_A4 is a prefix of PRINT_A4_CLEAR, PRINT_A4_HOT, PRINT_A4_RESUME and PRINT_A4_ERROR, so
     * startsWith(PRINT_A4) accepts five values.
     */
    public static final String PRINT_A4 = "PRINT_A4";
    public static final String SEARCH_QUESTION = "SEARCH_QUESTION";
    public static final String APP_MODE = "APP_MODE";
    /**
     * LINK begins LINK_CANCEL, LINK_SUCESS and LINK_FAIL.
     */
    public static final String LINK = "LINK";
    public static final String TEXTSMALL_PRINT = "TEXTSMALL_PRINT";
    public static final String ADD_WEB = "ADD_WEB";
    public static final String DELETE_WEB = "DELETE_WEB";
    public static final String SHOW_WEB = "SHOW_WEB";
    public static final String ADD_WEB_SORT = "ADD_WEB_SORT";
    /**
     * PUSH_IMG is a prefix of PUSH_IMG2, PUSH_IMG_ERROR and PUSH_IMG_XPC.
     */
    public static final String PUSH_IMG = "PUSH_IMG";
    public static final String PRINT_A4_CLEAR = "PRINT_A4_CLEAR";
    public static final String PRINT_STOP = "PRINT_STOP";
    public static final String TEXTORIENTATION_PRINT = "TEXTORIENTATION_PRINT";
    /**
     * ERRRORBOOK_PRINT and EROORBOOK_PRINT hold different strings, so a value built from one never
     * equals the other.
     */
    public static final String ERRRORBOOK_PRINT = "ERRRORBOOK_PRINT";
    public static final String EROORBOOK_PRINT = "EROORBOOK_PRINT";
    public static final String PRINT_A4_HOT = "PRINT_A4_HOT";
    public static final String PRINT_A4_RESUME = "PRINT_A4_RESUME";
    public static final String PRINT_A4_ERROR = "PRINT_A4_ERROR";
    public static final String LINK_CANCEL = "LINK_CANCEL";
    public static final String EDIT_BILL = "EDIT_BILL";
    /**
     * INIT_TEXT is a prefix of INIT_TEXTPOP, so startsWith cannot separate them.
     */
    public static final String INIT_TEXT = "INIT_TEXT";
    public static final String INIT_TEXTPOP = "INIT_TEXTPOP";
    public static final String TEXT_HIDE_POP = "TEXT_HIDE_POP";
    public static final String FONT_UNDERLINE = "FONT_UNDERLINE";
    public static final String FONT_ITALIC = "FONT_ITALIC";
    public static final String FONT_GRAVITY = "FONT_GRAVITY";
    public static final String FONT_BOLD = "FONT_BOLD";
    public static final String TEXT_REFRESH = "TEXT_REFRESH";
    public static final String TEXT_DRAFT_SHOW = "TEXT_DRAFT_SHOW";
    /**
     * TYPEFACE begins TYPEFACE_SUCESS and ends NO_TYPEFACE, so both a prefix test and a suffix
     * test on it match a second value.
     */
    public static final String TYPEFACE = "TYPEFACE";
    public static final String NO_TYPEFACE = "NO_TYPEFACE";
    public static final String STICKER_PRINT = "STICKER_PRINT";
    public static final String STICKER_SEND = "STICKER_SEND";
    public static final String DEVICE_STATUS_CHANGE = "DEVICE_STATUS_CHANGE";
    public static final String DEVICE_UNLINK="DEVICE_UNLINK";
    public static final String DEVICE_DELETE="DEVICE_DELETE";
    /**
     * "DO" appears inside "UNDO" and "CANDO", and "UNDO" inside "CANUNDO", so a contains test
     * mixes these four up and only equals separates them.
     */
    public static final String UNDO = "UNDO";
    public static final String DO = "DO";
    public static final String CANUNDO = "CANUNDO";
    public static final String CANDO = "CANDO";
    public static final String UPDATA_STATUS_PRINT = "UPDATA_STATUS_PRINT";
    public static final String EDIT_IMG_ERROR = "EDIT_IMG_ERROR";
    /**
     * LABEL_DRAFT is a prefix of both LABEL_DRAFT_FINISH and LABEL_DRAFT_POST; STICKER_DRAFT and
     * STICKER_DRAFT_FINISH follow the same pattern.
     */
    public static final String LABEL_DRAFT = "LABEL_DRAFT";
    public static final String LABEL_DRAFT_FINISH = "LABEL_DRAFT_FINISH";
    public static final String STICKER_DRAFT = "STICKER_DRAFT";
    public static final String STICKER_DRAFT_FINISH = "STICKER_DRAFT_FINISH";
    public static final String TYPEFACE_SUCESS = "TYPEFACE_SUCESS";
    public static final String LINK_SUCESS = "LINK_SUCESS";
    public static final String LINK_FAIL = "LINK_FAIL";
    public static final String PUSH_IMG2 = "PUSH_IMG2";
    public static final String SHOW_DRAFT = "SHOW_DRAFT";
    public static final String REFRESH_WIDHT = "REFRESH_WIDHT";
    public static final String RERESH_NOTE_LIST = "RERESH_NOTE_LIST";
    public static final String PUSH_IMG_ERROR = "PUSH_IMG_ERROR";
    public static final String PUSH_IMG_XPC = "PUSH_IMG_XPC";
    public static final String SHOW_IMG = "SHOW_IMG";
    public static final String SCAN_CODE = "SCAN_CODE";
    public static final String LABEL_DRAFT_POST = "LABEL_DRAFT_POST";
    public static final String EDIT_BILL_CANCLE = "EDIT_BILL_CANCLE";
    public static final String STICKER_SHARE = "STICKER_SHARE";
    /**
     * QR_CODE is a prefix of QR_CODE_SPEECH.
     */
    public static final String QR_CODE = "QR_CODE";
    public static final String BAR_CODE = "BAR_CODE";
    public static final String QR_CODE_SPEECH = "QR_CODE_SPEECH";
    public static final String MY_MATERIAL = "MY_MATERIAL";
    /**
     * NO_ERASER ends with "ERASER", so endsWith(ERASER) matches both.
     */
    public static final String ERASER = "ERASER";
    public static final String NO_ERASER = "NO_ERASER";
    public static final String PAINT_COLOR = "PAINT_COLOR";
    public static final String PAINT_WIDTH = "PAINT_WIDTH";
    public static final String PDF_SPITE_IMG = "PDF_SPITE_IMG";
    public static final String PDF_TOIMG_SCUESS = "PDF_TOIMG_SCUESS";
    public static final String SELECTED_FH = "SELECTED_FH";
    public static final String CHANGE_FRAGMENT = "CHANGE_FRAGMENT";

    public static final String LABEL_PRINT = "LABEL_PRINT";
    public static final String ADD_EMOJI = "ADD_EMOJI";
    public static final String MESSAGE_NUM = "MESSAGE_NUM";
    public static final String COLLECT_MATERIAL = "COLLECT_MATERIAL";
    /**
     * All three TO_ constants here end in "MATERIAL_DETAIL", so a suffix test on it would match
     * each of them.
     */
    public static final String TO_MATERIAL_DETAIL = "TO_MATERIAL_DETAIL";
    public static final String TO_COLLECT_MATERIAL_DETAIL = "TO_COLLECT_MATERIAL_DETAIL";
    public static final String TO_MY_MATERIAL_DETAIL = "TO_MY_MATERIAL_DETAIL";

    public static final String CHAT_STICKER = "CHAT_STICKER";
    public static final String ADD_GRAFFITI = "ADD_GRAFFITI";

}
