/*
 * Shows the account screen of the A4 mode: it fills the header from the stored user and routes
 * taps on the menu rows to other screens or to external links. initView parses the saved user
 * JSON, publishes it to MyApplication.mUser (or clears that field) and sets the name and number
 * labels. Clicks arrive through onViewClicked, which is wired by ButterKnife.bind. Each case
 * either starts an activity through the host's jumpToOtherActivity, opens a URL read from the
 * stored system settings, or shows the device type popup.
 */
package com.evredex.fxy.viewA4.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evredex.fxy.R;
import com.evredex.fxy.model.SetingBO;
import com.evredex.fxy.model.UserBean;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.tools.view.BounceScrollView;
import com.evredex.fxy.utils.LoginUtils;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseSimpleFragment;
import com.evredex.fxy.views.dialog.ShowDeviceSelectpPop;
import com.evredex.fxy.views.mine.CommonProListActivity;
import com.evredex.fxy.views.mine.CustomActivity;
import com.evredex.fxy.views.mine.PersonalActivity;
import com.evredex.fxy.views.mine.SetLangActivity;
import com.evredex.fxy.views.mine.SettingActivity;
import com.evredex.fxy.views.mine.ZsActivity;

public class A4MineFragment extends BaseSimpleFragment {
    private ImageView ivAvatar;
    private ImageView logoBgDr;
    private ImageView logoTextDr;
    private RelativeLayout lyAvatar;
    private TextView nickName;
    private TextView noteNum;
    private RelativeLayout headLy;
    private LinearLayout lyDeviceset;
    private LinearLayout lyHelp;
    private LinearLayout lyUs;
    private LinearLayout lySet;
    private BounceScrollView parentLy;
    private LinearLayout lyAppHelp;
    private LinearLayout lyShop;
    private LinearLayout lyCustom;

    /**
     * Parsed from the saved user JSON in initView; it stays null when nothing is saved.
     */
    private UserBean userBean;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_a4;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The binding must run before any click can reach onViewClicked. The findViewById lookups
        // below fill the plain fields, which the binding class never sets.
        ButterKnife.bind(this, view);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        logoBgDr = view.findViewById(R.id.logo_bg_dr);
        logoTextDr = view.findViewById(R.id.logo_text_dr);
        lyAvatar = view.findViewById(R.id.ly_avatar);
        nickName = view.findViewById(R.id.nick_name);
        noteNum = view.findViewById(R.id.note_num);
        headLy = view.findViewById(R.id.head_ly);
        lyDeviceset = view.findViewById(R.id.ly_deviceset);
        lyHelp = view.findViewById(R.id.ly_help);
        lyUs = view.findViewById(R.id.ly_us);
        lySet = view.findViewById(R.id.ly_set);
        parentLy = view.findViewById(R.id.parent_ly);
        lyAppHelp = view.findViewById(R.id.ly_app_help);
        lyShop = view.findViewById(R.id.ly_shop);
        lyCustom = view.findViewById(R.id.ly_custom);
        // An empty string means no user was saved, and then the shared mUser is cleared rather
        // than left holding an earlier value.
        String sUser = SPUtil.get(mActivity, "user", "").toString();
        if (!TextUtils.isEmpty(sUser)) {
            userBean = JSON.parseObject(sUser, UserBean.class);
            MyApplication.mUser = userBean;
            // With a screen name, the name is shown as the title; without one, the note number
            // takes its place. In both cases the number label is made visible and reads the
            // localized prefix, a full-width colon and the note number.
            if (!TextUtils.isEmpty(userBean.getScreen_name())) {
                nickName.setText(userBean.getScreen_name());
                noteNum.setVisibility(View.VISIBLE);
                noteNum.setText(getString(R.string.elevs_no) + "：" + userBean.getNote_num());
            } else {
                nickName.setText(userBean.getNote_num());
                noteNum.setVisibility(View.VISIBLE);
                noteNum.setText(getString(R.string.elevs_no) + "：" + userBean.getNote_num());
            }
        } else {
            MyApplication.mUser = null;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.ly_avatar, R.id.head_ly, R.id.ly_help, R.id.ly_set, R.id.ly_us,
            R.id.ly_custom, R.id.ly_shop, R.id.ly_app_help, R.id.ly_deviceset, R.id.ly_device, R.id.ly_language})
    public void onViewClicked(View view) {
        // Each case reads only the clicked view's id, so every id listed in @OnClick needs a case
        // here; an id without one does nothing.
        switch (view.getId()) {
            case R.id.ly_avatar:
            case R.id.head_ly:
                // When isNoLogin reports no login, the click ends here and the personal screen is
                // not opened.
                if (LoginUtils.isNoLogin(mActivity)) {
                    return;
                }
                mActivity.jumpToOtherActivity(new Intent(mActivity, PersonalActivity.class), false);
                break;
            case R.id.ly_help:
                mActivity.jumpToOtherActivity(new Intent(mActivity, CommonProListActivity.class), false);
                break;
            case R.id.ly_us:
                mActivity.jumpToOtherActivity(new Intent(mActivity, ZsActivity.class), false);
                break;
            case R.id.ly_set:
                mActivity.jumpToOtherActivity(new Intent(mActivity, SettingActivity.class), false);
                break;
            case R.id.ly_shop: //进入商城
                // The mall link comes from the system settings JSON saved under "system_set". If
                // nothing is saved, or the mall URL is empty, the tap does nothing.
                String shopSettingsJson = SPUtil.get(mActivity, "system_set", "").toString();
                String m_url = "";
                if (!TextUtils.isEmpty(shopSettingsJson)) {
                    SetingBO setingBO = JSON.parseObject(shopSettingsJson, SetingBO.class);
                    m_url = setingBO.getMall_url();
                    if (TextUtils.isEmpty(m_url)) {
                        break;
                    }
                    Uri uri = Uri.parse(m_url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // ACTION_VIEW needs an installed app that can handle the URL. Without one,
                    // startActivity throws ActivityNotFoundException, which is logged, so the tap
                    // fails quietly instead of crashing.
                    try {
                        mActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e("A4MineFragment", "no activity for mall url", e);
                    }
                }
                break;
            case R.id.ly_app_help: //使用帮助
                // Same flow as the mall row, but it uses the notice URL from the same stored
                // settings.
                String helpSettingsJson = SPUtil.get(mActivity, "system_set", "").toString();
                if (!TextUtils.isEmpty(helpSettingsJson)) {
                    SetingBO setingBO = JSON.parseObject(helpSettingsJson, SetingBO.class);
                    if (TextUtils.isEmpty(setingBO.getNotice_url())) {
                        break;
                    }
                    Uri uri = Uri.parse(setingBO.getNotice_url());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        mActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e("A4MineFragment", "no activity for notice url", e);
                    }
                }
                break;
            case R.id.ly_deviceset: //纸张设置
                // SetSizeActivity is used without an import, so it is resolved from this package.
                mActivity.jumpToOtherActivity(new Intent(mActivity, SetSizeActivity.class), false);
                break;
            case R.id.ly_device: // the mode switch, as in the label and main modes' "Mine" tabs
                ShowDeviceSelectpPop.showDeviceType(mActivity, view, 2);
                break;
            case R.id.ly_custom:
                mActivity.jumpToOtherActivity(new Intent(mActivity, CustomActivity.class), false);
                break;
            case R.id.ly_language:
                mActivity.jumpToOtherActivity(new Intent(mActivity, SetLangActivity.class), false);
                break;
        }
    }
}
