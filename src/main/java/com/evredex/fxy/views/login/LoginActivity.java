/*
 * Signs the user in either as a guest account or through a one-tap phone-number check, then saves
 * the session and opens A4MainActivity. onCreate builds the consent text with tappable agreement
 * and privacy links, and onViewClicked handles the two buttons, both gated on the consent
 * checkbox. The guest path runs autoRegister, which on success calls autoLogin, or runs autoLogin
 * alone when an account is already saved. The phone path runs preLogin, then loginAuth, then
 * phoneLogin in that order through SDK and server callbacks. Each successful login writes the
 * session expiry and user JSON to SPUtil and sets MyApplication.mUser.
 */
package com.evredex.fxy.views.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.MD5Util;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.SetingBO;
import com.evredex.fxy.model.UserBean;
import com.evredex.fxy.tools.TimeUtils;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.utils.MyClickSpan;
import com.evredex.fxy.viewA4.main.A4MainActivity;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity {

    private TextView agreeTv;
    private TextView noLogin;
    private CheckBox btnAgree;
    /**
     * Session expiry as a decimal string of milliseconds, seven days past
     * TimeUtils.getNowLongDate(), recomputed on each successful login and also saved under
     * "expiration", which PrivateActivity reads to choose its next screen.
     */
    private String expiration;
    /**
     * Created and initialised in preLogin; loginAuth and its token callbacks use it, so they must
     * not run before preLogin has set it.
     */
    QuickLogin quickLogin;
    private TextView login;
    boolean prefetchResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();
        // The agreement and privacy titles are wrapped in 《》 inside one string so the two loops
        // below can find them by text and turn each into a link.
        agreeTv.setText(getString(R.string.login_rule) + " 《" + getString(R.string.ys_hhxy) + "》 & 《" + getString(R.string.ys_yszc) + "》");
        agreeTv.setClickable(true);
        agreeTv.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod lets the text view pass taps on to the click spans, and the
        // transparent highlight colour hides the background flash on a tap.
        agreeTv.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spanableInfo = new SpannableString(agreeTv.getText());
        // The title string is compiled as a pattern and every match gets its own click span, so a
        // title that appears twice in the text yields two links.
        Pattern patternUserService = Pattern.compile(getString(R.string.ys_hhxy));
        Matcher matcherUserService = patternUserService.matcher(spanableInfo);
        while (matcherUserService.find()) {
            int startpoint = matcherUserService.start();
            int endpoint = matcherUserService.end();
            spanableInfo.setSpan(new MyClickSpan(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The agreement text comes from the "system_set" JSON saved in SPUtil; when
                    // nothing has been saved the tap does nothing.
                    String config = SPUtil.get(LoginActivity.this, "system_set", "").toString();
                    if (!TextUtils.isEmpty(config)) {
                        SetingBO bo = JSON.parseObject(config, SetingBO.class);
                        jumpToOtherActivity(new Intent(LoginActivity.this, RuleActivity.class)
                                .putExtra("data", bo.getUser_agreement()), false);
                    }
                }
            }), startpoint, endpoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Pattern patternPrivacy = Pattern.compile(getString(R.string.ys_yszc));
        Matcher matcherPrivacy = patternPrivacy.matcher(spanableInfo);
        while (matcherPrivacy.find()) {
            int startpoint = matcherPrivacy.start();
            int endpoint = matcherPrivacy.end();
            spanableInfo.setSpan(new MyClickSpan(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Same as the agreement link, but opens RuleActivity with the privacy text
                    // from the saved settings.
                    String config = SPUtil.get(LoginActivity.this, "system_set", "").toString();
                    if (!TextUtils.isEmpty(config)) {
                        SetingBO bo = JSON.parseObject(config, SetingBO.class);
                        jumpToOtherActivity(new Intent(LoginActivity.this, RuleActivity.class)
                                .putExtra("data", bo.getUser_privacy()), false);
                    }
                }
            }), startpoint, endpoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The spans live on the SpannableString copy, so it has to be set back on the view for the
        // links to show up.
        agreeTv.setText(spanableInfo);
    }

    /**
     * Starts the one-tap flow by showing a loading dialog, initialising QuickLogin and asking it
     * to prefetch the phone number. Only a successful prefetch goes on to the UI config and
     * loginAuth, so these steps always run in this order.
     */
    private void preLogin() {
        showLoading("");

        quickLogin = QuickLogin.getInstance();
        quickLogin.init(this, "YOUR_QUICKLOGIN_BUSINESS_ID");

        //拉预取号接口
        quickLogin.prefetchMobileNumber(new QuickLoginPreMobileListener() {
            @Override
            public void onGetMobileNumberSuccess(String YDToken, String mobileNumber) {
                dismissLoading();
                //获取成功代表环境可用
                prefetchResult = true;
                // The UI config has to be set before loginAuth opens the authorization page that
                // uses it.
                quickLogin.setUnifyUiConfig(getUiConfig());
                loginAuth();
            }

            @Override
            public void onGetMobileNumberError(String YDToken, String msg) {
                // On failure the loading dialog is closed and a toast points the user to guest
                // mode; no login is attempted.
                dismissLoading();
                prefetchResult = false;
                toast("当前网络环境不支持认证,请使用游客模式");
            }
        });
    }

    /**
     * Handles both buttons bound through LoginActivity_ViewBinding. Each path first requires the
     * consent checkbox to be checked. The phone button also ignores any click for which
     * ClickUtils.isFastClickToast1000 returns false.
     */
    @OnClick({R.id.no_login, R.id.login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.no_login:
                if (!btnAgree.isChecked()) {
                    toast(getString(R.string.login_ys));
                    return;
                }
                // A saved guest account means an earlier registration succeeded, so it logs in
                // again with the saved password, or with a fixed default when none is saved.
                // Without a saved account it registers a new one first.
                String local = SPUtil.get(this, "auto_acount", "").toString();
                if (TextUtils.isEmpty(local)) {
                    autoRegister();
                } else {
                    String localPwd = SPUtil.get(this, "auto_pwd", "").toString();
                    autoLogin(local, TextUtils.isEmpty(localPwd) ? "12345678" : localPwd);
                }
                break;
            case R.id.login:
                if (!ClickUtils.isFastClickToast1000()) {
                    return;
                }
                if (!btnAgree.isChecked()) {
                    toast(getString(R.string.login_ys));
                    return;
                }
                // Without READ_PHONE_STATE a permission dialog is shown and the flow stops there.
                // When the permission is already granted, RxPermissions emits granted=true and
                // preLogin starts.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    //提示需要读取手机状态权限
                    showPowerDialog("一键登录需要获取手机号码权限", new String[]{Manifest.permission.READ_PHONE_STATE});
                } else {
                    RxPermissions rxPermission = new RxPermissions(this);
                    rxPermission .request(Manifest.permission.READ_PHONE_STATE)
                            .subscribe(granted -> {
                                if (granted) {
                                    preLogin();
                                }
                            });
                }
                break;
        }
    }

    //ui配置
    private UnifyUiConfig getUiConfig() {
        // Builds the look of the QuickLogin authorization page: the masked number, slogan, login
        // button and privacy row placed by Y offsets, with drawables and images named by resource
        // name. The page and the protocol page open in dialog mode with fade animations, and the
        // back key may close them.
        return new UnifyUiConfig.Builder()

                //statusBar
                .setStatusBarColor(Color.parseColor("#ffffff"))
                .setStatusBarDarkColor(true)
                .setLogoIconName("ic_launcher")

                //号码栏参数
                .setMaskNumberColor(Color.BLACK)
                .setMaskNumberSize(25)
                .setMaskNumberTypeface(Typeface.SERIF)
                .setMaskNumberTopYOffset(60)

                //slogan
                .setSloganSize(13)
                .setSloganColor(Color.parseColor("#9A9A9A"))
                .setSloganTopYOffset(90)

                //登录按钮参数
                .setLoginBtnText("一键登录")
                .setLoginBtnTextColor(Color.WHITE)
                .setLoginBtnBackgroundRes("login_demo_auth_bt")
                .setLoginBtnWidth(240)
                .setLoginBtnHeight(45)
                .setLoginBtnTextSize(15)
                .setLoginBtnTopYOffset(130)

                //协议栏
                .setPrivacyTextStart("我已阅读并同意")
                .setPrivacyTextEnd("")
                .setPrivacyTextColor(Color.parseColor("#292929"))
                .setPrivacyProtocolColor(Color.parseColor("#3F51B5"))
                .setPrivacySize(13)
                .setPrivacyBottomYOffset(24)
                .setPrivacyMarginLeft(40)
                .setPrivacyMarginRight(40)
                .setPrivacyTextMarginLeft(8)
                .setPrivacyTextGravityCenter(true)
                .setPrivacyTextLayoutGravity(Gravity.CENTER)

                //CheckBox规格
                .setPrivacyCheckBoxWidth(20)
                .setPrivacyCheckBoxHeight(20)
                .setHidePrivacySmh(true)

                .setCheckedImageName("login_demo_check_cus")
                .setUnCheckedImageName("login_demo_uncheck_cus")
                //协议网页页面导航栏参数
                .setProtocolPageNavTitle("移动服务及隐私协议", "联通服务及隐私协议", "电信服务及隐私协议")
                .setProtocolPageNavColor(Color.parseColor("#FFFFFF"))

                //授权页以弹窗形式展现
                .setDialogMode(true, 300, 300, 0, 0, false)
                //协议页以弹窗形式弹出
                .setProtocolDialogMode(true)
                //设置授权页背景图片
                .setBackgroundImage("login_demo_dialog_bg")
                //设置协议页背景图片
                .setProtocolBackgroundImage("login_demo_dialog_bg")
                //授权页及协议页自定义动画
                .setActivityTranslateAnimation("yd_dialog_fade_in", "yd_dialog_fade_out")
                .setBackPressedAvailable(true)
                .build(this);
    }

    /**
     * 注册
     */
    private void autoRegister() {
        // The account name is "A", a two-digit number, then the current time in milliseconds.
        // Math.random() in [0,1) gives (r*9+1)*10 in [10,100), so r = 0.5 yields (4.5+1)*10 = 55
        // and a name such as A55 followed by the millisecond count.
        String name = ("A" + (int) ((Math.random() * 9 + 1) * 10) + System.currentTimeMillis());
        // The plain password is kept so autoLogin can send and save it; only its MD5 goes to the
        // register call.
        String pwd = randomGuestPassword();
        showLoading("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("reg_platform", "1");
        params.put("account", name);
        // Both password fields carry the same MD5 hash, so the confirmation always matches.
        params.put("password", MD5Util.getMD5(pwd));
        params.put("repeat_password", MD5Util.getMD5(pwd));
        // On success the new account is logged in at once with the same name and plain password;
        // on failure only the loading dialog is closed.
        FeioouService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.register, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean result, String msg, String data) {
                dismissLoading();
                if (result) {
                    autoLogin(name, pwd);
                } else {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Returns 32 lowercase hex characters from 16 SecureRandom bytes. %02x on a Byte formats a
     * negative value as its unsigned byte, so -1 becomes ff and every byte gives exactly two
     * characters.
     */
    private static String randomGuestPassword() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * Logs a guest account in with the MD5 of the given password. On success it saves the expiry
     * and user JSON, plus the account name and plain password that the guest button reuses next
     * time, then opens A4MainActivity.
     */
    private void autoLogin(String name,String pwd) {
        Log.e("auto", name);
        showLoading("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("reg_platform", "1");
        params.put("account", name);
        params.put("password", MD5Util.getMD5(pwd));
        params.put("imei", "1");
        FeioouService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.autologin, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean result, String msg, String data) {
                dismissLoading();
                if (result) {
                    // The expiry is now plus seven days: 7 * 24 * 3600 * 1000 = 604,800,000 ms,
                    // which fits in an int. The sum is computed before the "" turns it into a
                    // string, because + groups left to right.
                    expiration = TimeUtils.getNowLongDate() + 7 * 24 * 3600 * 1000 + "";
                    SPUtil.put(LoginActivity.this, "expiration", expiration);
                    SPUtil.put(LoginActivity.this, "user", data);
                    SPUtil.put(LoginActivity.this, "auto_acount", name);
                    SPUtil.put(LoginActivity.this, "auto_pwd", pwd);
                    // MyApplication.mUser is parsed from the same JSON that was just saved under
                    // "user".
                    MyApplication.mUser = JSON.parseObject(data, UserBean.class);
                    jumpToOtherActivity(new Intent(LoginActivity.this, A4MainActivity.class), true);
                } else {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Opens the one-tap authorization page and needs preLogin to have initialised quickLogin and
     * set the UI config first. Either result closes the page; only a token goes on to phoneLogin.
     */
    private void loginAuth() {
        quickLogin.onePass(new QuickLoginTokenListener() {
            @Override
            public void onGetTokenSuccess(String YDToken, String accessCode) {
                toast("授权成功");
                quickLogin.quitActivity();
                // Both values from the SDK are passed unchanged to the server login call.
                phoneLogin(YDToken, accessCode);
            }

            @Override
            public void onGetTokenError(String YDToken, String msg) {
                toast("授权失败");
                quickLogin.quitActivity();
                Log.e("msg", msg);
            }
        });
    }

    /**
     * 手机号登录
     */
    private void phoneLogin(String token, String accessToken) {
        // Sends the SDK token pair to the login endpoint. On success it stores the same seven-day
        // expiry and user JSON as autoLogin but no guest credentials, then starts A4MainActivity
        // and finishes this activity.
        showLoading("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("reg_platform", "1");
        params.put("token", token);
        params.put("accessToken", accessToken);
        params.put("imei", "1");
        FeioouService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.login, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean result, String msg, String data) {
                dismissLoading();
                if (result) {
                    expiration = TimeUtils.getNowLongDate() + 7 * 24 * 3600 * 1000 + "";
                    SPUtil.put(LoginActivity.this, "expiration", expiration);
                    SPUtil.put(LoginActivity.this, "user", data);
                    MyApplication.mUser = JSON.parseObject(data, UserBean.class);
                    Intent to = new Intent(LoginActivity.this, A4MainActivity.class);
                    startActivity(to);
                    finish();
                } else {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * onCreate calls this before agreeTv is used, and btnAgree has to be set before any button
     * click is handled.
     */
    private void initView() {
        agreeTv = (TextView) findViewById(R.id.agree_tv);
        noLogin = (TextView) findViewById(R.id.no_login);
        login = (TextView) findViewById(R.id.login);
        btnAgree = (CheckBox) findViewById(R.id.btn_agree);
    }


}
