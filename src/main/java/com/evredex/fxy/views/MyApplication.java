/*
 * Holds app-wide state as static fields that the screens read and write directly: language,
 * logged-in user, printer link flags and device details. onCreate fills the instance and context,
 * sets the language, creates a thread pool and starts printer setup. It then restores the saved
 * user and the saved A4 width.
 */
package com.evredex.fxy.views;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evredex.fxy.model.RfidBO;
import com.evredex.fxy.model.UserBean;
import com.evredex.fxy.printutils.LihuPrintUtil;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.LanguageSet;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.viewA4.docscan.dto.DocumentBo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application: app-wide state that the screens share (language, login, the connected printer).
 */
public class MyApplication extends Application {
    /**
     * Set in onCreate; get() returns null before that.
     */
    private static MyApplication instance;
    /**
     * The Application itself, usable where no activity is at hand.
     */
    public static Context context;
    /** Request language sent with every API call; LanguageSet.setLang picks it. */
    public static String LANG_NAME = "zh-cn";
    /**
     * Restored in onCreate from the "user" preference; stays null when nothing is saved.
     */
    public static UserBean mUser;
    /** Printer link state. */
    public static boolean isConnected;
    public static boolean isPrinting;
    public static boolean isHandLink;
    public static boolean ota_cancle;
    public static boolean version_updata;
    /** 0 = main mode, 1 = label (BQ) mode, 2 = A4 mode. */
    public static int nowMoudle;
    public static String device_type = "";
    public static String device_name = "";
    public static String device_address = "";
    public static String device_version = "";
    public static String device_sn = "";
    public static String device_ele = "";
    public static String device_close_time = "";
    public static String device_size = "";
    public static String device_mode = "";
    public static String blue_name = "";
    public static RfidBO RFID_INFO;
    /**
     * A shared, mutable list; it starts empty on each process start.
     */
    public static List<DocumentBo> doc_list = new ArrayList<>();
    /** Path of a file opened with or shared to the app, waiting to be printed. */
    public static String intent_filerul;

    /**
     * A cached pool: it adds threads on demand and reuses idle ones. Callers receive it as a plain
     * Executor through executor().
     */
    private ExecutorService executor;

    public static MyApplication get() {
        return instance;
    }

    public Executor executor() {
        return executor;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so anything started later in onCreate can reach get() and context.
        instance = this;
        context = this;
        LanguageSet.setLang(this);
        executor = Executors.newCachedThreadPool();
        new LihuPrintUtil(this).initPrint();
        // The empty-string default lets an unset preference skip the parse.
        String user = SPUtil.get(this, "user", "").toString();
        if (!TextUtils.isEmpty(user)) {
            mUser = JSON.parseObject(user, UserBean.class);
        }
        // Uses the current A4_PRINT_WIDTH as the default, so the built-in value stays until a
        // width has been saved under "a4_size".
        Contants.A4_PRINT_WIDTH = SPUtil.get(this, "a4_size", Contants.A4_PRINT_WIDTH).toString();
    }
}
