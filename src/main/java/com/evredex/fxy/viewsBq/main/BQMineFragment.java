package com.evredex.fxy.viewsBq.main;

import android.content.Intent;
import android.os.Build;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.glide.GlideCircleTransform;
import com.evredex.fxy.model.MenberBO;
import com.evredex.fxy.model.UserBean;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.tools.view.BounceScrollView;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.utils.LoginUtils;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseSimpleFragment;
import com.evredex.fxy.views.dialog.ShowDeviceSelectpPop;
import com.evredex.fxy.views.mine.CommonProListActivity;
import com.evredex.fxy.views.mine.PersonalActivity;
import com.evredex.fxy.views.mine.SetLangActivity;
import com.evredex.fxy.viewsBq.ExplainActivity;
import com.evredex.fxy.viewsBq.entry.EntryListActivity;
import com.evredex.fxy.viewsBq.mould.ScMouldActivity;
import com.evredex.fxy.views.mine.SettingActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile tab. It shows the stored user, refreshes center info from the server, and routes taps to
 * the profile, help, language, settings and device screens.
 */
public class BQMineFragment extends BaseSimpleFragment {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.logo_bg_dr)
    ImageView logoBgDr;
    @BindView(R.id.logo_text_dr)
    ImageView logoTextDr;
    @BindView(R.id.ly_avatar)
    RelativeLayout lyAvatar;//头像
    @BindView(R.id.nick_name)
    TextView nickName;//昵称
    @BindView(R.id.note_num)
    TextView noteNum;//note号
    @BindView(R.id.red_meassage)
    ImageView redMeassage;//消息红点
    @BindView(R.id.ly_message)
    RelativeLayout lyMessage;//消息

    @BindView(R.id.head_ly)
    RelativeLayout headLy;//用户信息栏
    @BindView(R.id.ly_lang)
    LinearLayout lyLang;
    @BindView(R.id.ly_help)
    LinearLayout lyHelp;//帮助
    @BindView(R.id.ly_language)
    LinearLayout lyLanguage;//语言
    @BindView(R.id.ly_set)
    LinearLayout lySet;//设置
    @BindView(R.id.parent_ly)
    BounceScrollView parentLy;
    @BindView(R.id.ly_device)
    RelativeLayout lyDevice;
    private UserBean userBean;
    Unbinder unbinder;
    private MenberBO info;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_bq;
    }

    @Override
    protected void setListener() {

    }

    /**
     * The stored user is read again on every resume so changes made elsewhere show up. An empty
     * "user" entry clears MyApplication.mUser and leaves the views as they were.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
        String user = SPUtil.get(mActivity, "user", "").toString();
        if (!TextUtils.isEmpty(user)) {
            userBean = JSON.parseObject(user, UserBean.class);
            MyApplication.mUser = userBean;
            getData();//获取信息
            // When the screen name is empty, the note number is used as the display name. The note
            // number line is shown in both cases.
            if (!TextUtils.isEmpty(userBean.getScreen_name())) {
                nickName.setText(userBean.getScreen_name());//昵称
                noteNum.setVisibility(View.VISIBLE);
                noteNum.setText(getString(R.string.elevs_no) + "：" + userBean.getNote_num());
            } else {
                nickName.setText(userBean.getNote_num());
                noteNum.setVisibility(View.VISIBLE);
                noteNum.setText(getString(R.string.elevs_no) + "：" + userBean.getNote_num());
            }

            //头像
            Glide.with(mActivity)
                    .load(userBean.getProfile_image_url())
                    .asBitmap()
                    .transform(new BitmapTransformation[]{new CenterCrop(mActivity), new GlideCircleTransform(mActivity)})
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ic_logo_defalut)
                    .dontAnimate()
                    .into(ivAvatar);

        } else {
            MyApplication.mUser = null;
        }

    }

    @Override
    protected void initData() {

    }

    /**
     * Only "RERESH_MESSAGE" is handled, and only while a user is stored. Other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {

        switch (event.getId()) {
            case "RERESH_MESSAGE":
                Log.e("RERESH_MESSAGE", "RERESH_MESSAGE");
                String user = SPUtil.get(mActivity, "user", "").toString();
                if (!TextUtils.isEmpty(user)) {
                    getData();//获取信息
                }
                break;


        }

    }

    //获取个人中心信息
    private void getData() {

        Map<String, String> params = new HashMap<>();
        FormBody.Builder formBody = ParamUtil.requestBody(params);
        FeioouService.postOkhttp(mActivity, formBody, ServiceInterface.get_center_info, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String json) {
                // The reply can arrive after the host activity is gone, and these checks skip the
                // view updates then. isDestroyed exists only from API 17, hence the version check.
                if (getActivity() == null) return;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                    if (getActivity().isDestroyed() || getActivity().isFinishing()) {
                        //如果界面销毁前数据未返回，可能会导致空指针
                        return;
                    }
                }


                if (success) {
                    UserBean userBean = JSON.parseObject(json, UserBean.class);
                    if (userBean == null) return;
                    // The unread count is posted even when empty so other subscribers can update.
                    // The red dot here changes only for a non-empty value.
                    EventBus.getDefault().post(new EventBusEntity("MESSAGE_NUM", userBean.getNo_read_count()));
                    if (redMeassage == null) return;
                    if (!TextUtils.isEmpty(userBean.getNo_read_count())) {

                        // A non-empty count must be a decimal integer; otherwise Integer.valueOf
                        // throws NumberFormatException.
                        if (Integer.valueOf(userBean.getNo_read_count()) > 0) {
                            redMeassage.setVisibility(View.VISIBLE);
                        } else {
                            redMeassage.setVisibility(View.GONE);
                        }
                    }
                    //是否是达人
                    if (!TextUtils.isEmpty(userBean.getIs_daren()) && userBean.getIs_daren().equals("1")) {
                        logoBgDr.setVisibility(View.VISIBLE);
                        logoTextDr.setVisibility(View.VISIBLE);
                    } else {
                        logoBgDr.setVisibility(View.GONE);
                        logoTextDr.setVisibility(View.GONE);
                    }


                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registering here pairs with the unregister in onDestroyView, so events reach this
        // fragment only while its view exists.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Avatar, header and ly_lang require login first. Help, language and settings open without it.
     * Both ly_lang and ly_set open SettingActivity.
     */
    @OnClick({R.id.ly_avatar, R.id.head_ly,
            R.id.ly_lang, R.id.ly_help, R.id.ly_language, R.id.ly_set,R.id.ly_device,
            R.id.ly_collect, R.id.ly_entry, R.id.ly_explain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_avatar:
                if (LoginUtils.isNoLogin(mActivity))
                    return;
                mActivity.jumpToOtherActivity(new Intent(mActivity, PersonalActivity.class), false);
                break;
            case R.id.head_ly:
                if (LoginUtils.isNoLogin(mActivity))
                    return;
                mActivity.jumpToOtherActivity(new Intent(mActivity, PersonalActivity.class), false);
                break;
            case R.id.ly_lang:
                if (LoginUtils.isNoLogin(mActivity))
                    return;
                mActivity.jumpToOtherActivity(new Intent(mActivity, SettingActivity.class), false);
                break;
            case R.id.ly_help:

                mActivity.jumpToOtherActivity(new Intent(mActivity, CommonProListActivity.class), false);
                break;
            case R.id.ly_language:
                mActivity.jumpToOtherActivity(new Intent(mActivity, SetLangActivity.class), false);
                break;
            case R.id.ly_set:
                mActivity.jumpToOtherActivity(new Intent(mActivity, SettingActivity.class), false);
                break;
            case R.id.ly_device:
                // The device picker opens, anchored to the message view, only when ClickUtils lets
                // the tap through, so rapid repeated taps show one picker.
                if (ClickUtils.isFastClickToast1000()) {
                    ShowDeviceSelectpPop.showDeviceType(mActivity, lyMessage, 1);

                }
                break;
            case R.id.ly_collect:
                if (LoginUtils.isNoLogin(mActivity))
                    return;
                mActivity.jumpToOtherActivity(new Intent(mActivity, ScMouldActivity.class), false);
                break;
            case R.id.ly_entry:
                mActivity.jumpToOtherActivity(new Intent(mActivity, EntryListActivity.class), false);
                break;
            case R.id.ly_explain:
                mActivity.jumpToOtherActivity(new Intent(mActivity, ExplainActivity.class), false);
                break;
        }
    }
}
