/*
 * Runs the settings screen. On open it fills in the title and the installed version, asks the
 * server for the newest release, and shows either the login or the logout entry depending on
 * whether MyApplication.mUser is set. Every click goes to onViewClicked, which opens the theme,
 * cache, privacy or agreement screen, offers an update, or ends the session. getVersoon fills the
 * shared fields info and manager from the server reply, and the update row reads them later, so
 * that row does nothing until a usable reply has arrived.
 */
package com.evredex.fxy.views.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.framework.util.ActivityManagerUtil;
import com.evredex.fxy.model.SetingBO;
import com.evredex.fxy.model.UpdateBean;
import com.evredex.fxy.printutils.JrpPrintUtil;
import com.evredex.fxy.printutils.LihuPrintUtil;
import com.evredex.fxy.tools.UpdateManager;
import com.evredex.fxy.tools.VersionUtil;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.login.LoginActivity;
import com.evredex.fxy.views.login.RuleActivity;

import java.util.HashMap;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.ly_updata)
    RelativeLayout lyUpdata;
    @BindView(R.id.ly_clear)
    RelativeLayout lyClear;
    @BindView(R.id.now_version)
    TextView nowVersion;
    /**
     * Parsed server reply about the newest release; assigned only after a successful request in
     * getVersoon.
     */
    UpdateBean info;
    /**
     * Stays null until a reply with an Android entry arrives, which is why the update row checks
     * it first.
     */
    UpdateManager manager;
    @BindView(R.id.setting_login_out)
    TextView settingLoginOut;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.setting_login)
    TextView settingLogin;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ly_yszc)
    RelativeLayout lyYszc;
    @BindView(R.id.ly_yhxy)
    RelativeLayout lyYhxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding has to come before the lines below, because they read view fields that stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getString(R.string.my_set));
        // Puts a "V" before the installed version name, so a name of 2.3.1 shows as V2.3.1.
        nowVersion.setText("V" + VersionUtil.getVersionName(this));
        getVersoon();

        // Exactly one of the two entries is visible: login when no user object is held, logout
        // when one is.
        if (MyApplication.mUser!=null){
            settingLogin.setVisibility(View.GONE);
            settingLoginOut.setVisibility(View.VISIBLE);
        }else {
            settingLogin.setVisibility(View.VISIBLE);
            settingLoginOut.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_include_back, R.id.ly_updata, R.id.ly_clear, R.id.setting_login, R.id.setting_login_out, R.id.ly_yszc, R.id.ly_yhxy, R.id.ly_theme})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                doBack();
                break;
            case R.id.ly_updata:
                // The prompt the homes show, once the reply in getVersoon names a newer version.
                if (manager != null && manager.hasNewVersion()) {
                    showPopView(info);
                }
                break;
            case R.id.ly_theme:
                jumpToOtherActivity(new Intent(SettingActivity.this, ThemeActivity.class), false);
                break;
            case R.id.ly_clear:
                jumpToOtherActivity(new Intent(SettingActivity.this,CacheActivity.class),true);
                break;
            // Login and logout share this branch, so tapping login also clears the stored session
            // first.
            case R.id.setting_login:
            case R.id.setting_login_out:
                //断开蓝牙连接
                if (LihuPrintUtil.bluetoothApi != null) {
                    LihuPrintUtil.bluetoothApi.disconnect();
                    // This second printer is disconnected only inside the outer check, so only
                    // when the first printer's API object is non-null.
                    if (JrpPrintUtil.printPP != null) {
                        JrpPrintUtil.printPP.Disconnect();
                    }
                }
                // The order is: close the tracked screens, blank the stored user and expiration to
                // empty strings, then open the login screen.
                ActivityManagerUtil.getInstance().closeAll();
                SPUtil.put(SettingActivity.this, "user", "");
                SPUtil.put(SettingActivity.this, "expiration", "");
                jumpToOtherActivity(new Intent(SettingActivity.this, LoginActivity.class),true);
                break;
            case R.id.ly_yszc: {
                // system_set holds settings JSON saved elsewhere, and an absent or empty value
                // makes this click do nothing. Otherwise it is parsed into SetingBO, and the
                // privacy text goes to RuleActivity under the key data, with the title under
                // title.
                String system_set = SPUtil.get(this, "system_set", "").toString();
                if (!TextUtils.isEmpty(system_set)){
                    SetingBO setber = JSON.parseObject(system_set, SetingBO.class);
                    jumpToOtherActivity(new Intent(SettingActivity.this, RuleActivity.class).putExtra("data",setber.getUser_privacy())
                            .putExtra("title",getResources().getString(R.string.ys_yszc)),false);
                }
                break;
            }
            case R.id.ly_yhxy: {
                // Same flow as the privacy row, except that SetingBO's agreement text is passed
                // under data.
                String system_set1 = SPUtil.get(this, "system_set", "").toString();
                if (!TextUtils.isEmpty(system_set1)){
                    SetingBO setber = JSON.parseObject(system_set1, SetingBO.class);
                    jumpToOtherActivity(new Intent(SettingActivity.this, RuleActivity.class).putExtra("data",setber.getUser_agreement())
                    .putExtra("title",getResources().getString(R.string.ys_hhxy)),false);
                }
                break;
            }
        }
    }

    /**
     * Posts an empty parameter map to the getnewversion endpoint; the listener receives a success
     * flag, a message and the reply body as a string.
     */
    private void getVersoon() {
        HashMap<String,Object> hashMap = new HashMap<>();
        FeioouService.postOkhttp(this, ParamUtil.requestBody(hashMap), ServiceInterface.getnewversion, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String message, String data) {
                // A failed request changes nothing: tvVersion keeps its layout visibility, and
                // info and manager keep their previous values.
                if (isSuccess) {
                    info = JSON.parseObject(data, UpdateBean.class);
                    // The label appears only when the reply parses, has an Android entry and the
                    // manager reports a newer version; every other successful reply hides it. For
                    // example, a reply whose Android entry is null hides the label and leaves
                    // manager unset.
                    if (info!=null&&info.getAndroid()!=null){
                        manager = UpdateManager.getInstance(SettingActivity.this, info);
                        if(manager.hasNewVersion()){
                            tvVersion.setVisibility(View.VISIBLE);
                            tvVersion.setText(info.getAndroid().getVersion_name());
                        }else {
                            tvVersion.setVisibility(View.GONE);
                        }
                    }else {
                        tvVersion.setVisibility(View.GONE);
                    }

                }
            }
        });
    }


}
