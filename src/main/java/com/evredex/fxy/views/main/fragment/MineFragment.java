/*
 * Shows the user's profile header and counters and sends taps on its rows to other screens. Each
 * time the fragment resumes, onResume reads the cached user JSON from shared preferences. If a
 * user is cached, it publishes the parsed user to MyApplication.mUser, fills the name and avatar,
 * and calls getData to fetch fresh counters; if not, it resets every counter to "0" and shows the
 * login prompt. onCreateView binds the view fields through ButterKnife and onDestroyView unbinds
 * them, so those fields are non-null only between the two calls. onViewClicked passes ids from
 * userBean, which holds a value only after onResume has found a cached user.
 */
package com.evredex.fxy.views.main.fragment;

import android.content.Intent;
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.glide.GlideCircleTransform;
import com.evredex.fxy.model.MenberBO;
import com.evredex.fxy.model.UserBean;
import com.evredex.fxy.tools.StringValidator;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.tools.view.BounceScrollView;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.utils.LoginUtils;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseSimpleFragment;
import com.evredex.fxy.views.dialog.ShowDeviceSelectpPop;
import com.evredex.fxy.views.dialog.UnitDialogActivity;
import com.evredex.fxy.views.mine.AttrActivity;
import com.evredex.fxy.views.mine.CommonProListActivity;
import com.evredex.fxy.views.mine.FansActivity;
import com.evredex.fxy.views.mine.HtmlActivity;
import com.evredex.fxy.views.mine.MessageActivity;
import com.evredex.fxy.views.mine.MyCollectMaterialActivity;
import com.evredex.fxy.views.mine.MyMaterialActivity;
import com.evredex.fxy.views.mine.PersonalActivity;
import com.evredex.fxy.views.mine.SetLangActivity;
import com.evredex.fxy.views.mine.SettingActivity;

import java.util.HashMap;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

/**
 * MineFragment_ViewBinding fills the view fields below when ButterKnife.bind runs in onCreateView
 * and clears them again in onDestroyView.
 */
public class MineFragment extends BaseSimpleFragment {

    /**
     * Handle returned by ButterKnife.bind; calling unbind on it nulls the bound view fields and
     * detaches the row click listeners.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.logo_bg_dr)
    ImageView logoBgDr;
    @BindView(R.id.logo_text_dr)
    ImageView logoTextDr;
    @BindView(R.id.ly_avatar)
    RelativeLayout lyAvatar;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.note_num)
    TextView noteNum;
    /**
     * Unread-message badge; getData shows it only when the server's unread count parses to a
     * number above zero.
     */
    @BindView(R.id.red_meassage)
    ImageView redMeassage;
    @BindView(R.id.ly_message)
    RelativeLayout lyMessage;
    @BindView(R.id.head_ly)
    RelativeLayout headLy;
    @BindView(R.id.ly_device)
    LinearLayout lyDevice;
    @BindView(R.id.ly_lang)
    LinearLayout lyLang;
    @BindView(R.id.ly_help)
    LinearLayout lyHelp;
    @BindView(R.id.ly_language)
    LinearLayout lyLanguage;
    @BindView(R.id.ly_set)
    LinearLayout lySet;
    @BindView(R.id.ly_dw)
    LinearLayout lyDw;
    @BindView(R.id.parent_ly)
    BounceScrollView parentLy;
    @BindView(R.id.tv_att)
    TextView tvAtt;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_b_print)
    TextView tvBPrint;
    @BindView(R.id.tv_b_sc)
    TextView tvBSc;
    @BindView(R.id.tv_zp)
    TextView tvZp;
    @BindView(R.id.tv_sc)
    TextView tvSc;


    /**
     * Set only in onResume when a cached user exists; the logged-out branch leaves it unchanged,
     * so click handlers run the login check before reading it.
     */
    private UserBean userBean;
    private MenberBO info;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {


    }

    @Override
    protected void setListener() {
    }


    /**
     * Runs on every return to this screen, so a login, logout or profile change made in another
     * activity shows up without recreating the fragment.
     */
    public void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
        // Reads the cached user JSON with an empty default; TextUtils.isEmpty then picks the
        // logged-in or logged-out branch.
        String json = SPUtil.get(mActivity, "user", "").toString();
        if (!TextUtils.isEmpty(json)) {
            userBean = JSON.parseObject(json, UserBean.class);
            // Shares the parsed user through the static MyApplication.mUser; the logged-out branch
            // sets it back to null.
            MyApplication.mUser = userBean;
            // getData only updates the counters and the badge, and it does so asynchronously; the
            // name and avatar below come from the cached copy straight away.
            getData();
            // An empty screen name falls back to the note number as the display name, and the
            // note-number line is shown in both cases. For example, with no screen name and note
            // number 123, the name reads 123 and the line beneath reads the elevs_no label, "："
            // and 123.
            if (!TextUtils.isEmpty(userBean.getScreen_name())) {
                nickName.setText(userBean.getScreen_name());
                noteNum.setVisibility(View.VISIBLE);
                noteNum.setText(getString(R.string.elevs_no) + "：" + userBean.getNote_num());
            } else {
                nickName.setText(userBean.getNote_num());
                noteNum.setVisibility(View.VISIBLE);
                noteNum.setText(getString(R.string.elevs_no) + "：" + userBean.getNote_num());
            }
            // Loads the avatar as a bitmap, crops it to the view, then makes it round with
            // GlideCircleTransform; the default logo shows while it loads and the source image is
            // cached on disk.
            Glide.with(mActivity).load(userBean.getProfile_image_url())
                    .asBitmap().transform(new CenterCrop(mActivity), new GlideCircleTransform(mActivity))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ic_logo_defalut)
                    .dontAnimate().into(ivAvatar);

        } else {
            MyApplication.mUser = null;
            noteNum.setVisibility(View.GONE);
            nickName.setText(mActivity.getString(R.string.app_name_login));

            // Counters are reset here because the TextViews would otherwise keep the previous
            // user's values.
            tvSc.setText("0");
            tvZp.setText("0");
            tvFans.setText("0");
            tvAtt.setText("0");
            tvBSc.setText("0");
            tvBPrint.setText("0");

            redMeassage.setVisibility(View.GONE);
            Glide.with(mActivity).load("")
                    .asBitmap().transform(new CenterCrop(mActivity), new GlideCircleTransform(mActivity))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ic_logo_defalut)
                    .dontAnimate().into(ivAvatar);
        }

    }

    /**
     * Posts a form built by ParamUtil.requestBody from an empty map to get_center_info and applies
     * the reply in the listener. A failed request is ignored, so whatever counters are shown stay
     * as they are.
     */
    private void getData() {
        FormBody.Builder body = ParamUtil.requestBody(new HashMap<>());
        FeioouService.postOkhttp(mActivity, body, ServiceInterface.get_center_info,
                new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean success, String msg, String jsonData) {
                        if (success) {
                            UserBean data = JSON.parseObject(jsonData, UserBean.class);
                            // A null parse result stops the update before any view or EventBus is
                            // touched.
                            if (data == null) return;
                            // The reply can arrive after onDestroyView has unbound the views. tvSc
                            // stands in for all six counters, which the binding sets and nulls
                            // together.
                            if (tvSc != null) {
                                // Collect and material counts are shown as received, while the
                                // other four go through StringValidator.numberToK.
                                tvSc.setText(data.getCollect_count());
                                tvZp.setText(data.getMaterial_count());
                                tvFans.setText(StringValidator.numberToK(data.getFans_count()));
                                tvAtt.setText(StringValidator.numberToK(data.getConcern_count()));
                                tvBSc.setText(StringValidator.numberToK(data.getBe_collect_count()));
                                tvBPrint.setText(StringValidator.numberToK(data.getBe_print_count()));
                            }
                            // Posted outside the null checks, so subscribers receive the unread
                            // count even after this fragment's views are gone.
                            EventBus.getDefault().post(new EventBusEntity("MESSAGE_NUM", data.getNo_read_count()));
                            if (redMeassage != null && !TextUtils.isEmpty(data.getNo_read_count())) {
                                // The count is parsed as an integer: "3" shows the badge and "0"
                                // hides it, while an empty count leaves the badge as it was.
                                if (Integer.valueOf(data.getNo_read_count()) > 0) {
                                    redMeassage.setVisibility(View.VISIBLE);
                                } else {
                                    redMeassage.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base fragment creates the view first; ButterKnife then fills the @BindView fields
        // and wires the @OnClick handler, and its Unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields after the base teardown, which is why asynchronous callbacks
        // check views for null; a second unbind on the same binding throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * One handler for all rows, dispatched by view id; only ids listed in this annotation get a
     * listener.
     */
    @OnClick({R.id.ly_avatar, R.id.head_ly, R.id.ly_sucai, R.id.ly_help, R.id.ly_sc, R.id.ly_device, R.id.ly_dw,
            R.id.ly_language, R.id.ly_set, R.id.ly_vidio, R.id.ly_att, R.id.ly_fans, R.id.ly_b_print, R.id.ly_b_sc,
            R.id.ly_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_att:
                // A true result from LoginUtils.isNoLogin aborts the tap; each case that reads
                // userBean passes this check first.
                if (LoginUtils.isNoLogin(mActivity)) return;
                mActivity.jumpToOtherActivity(new Intent(mActivity, AttrActivity.class)
                        .putExtra("user_id", userBean.getId())
                        .putExtra("type", "my"), false);
                break;
            case R.id.ly_fans:
                if (LoginUtils.isNoLogin(mActivity)) return;
                mActivity.jumpToOtherActivity(new Intent(mActivity, FansActivity.class)
                        .putExtra("user_id", userBean.getId())
                        .putExtra("type", "my"), false);
                break;
            case R.id.ly_b_print:

                break;
            case R.id.ly_b_sc:

                break;
            // Tapping the avatar or the header around it opens the same profile screen, both
            // behind the login check.
            case R.id.ly_avatar:
                if (LoginUtils.isNoLogin(mActivity)) return;
                mActivity.jumpToOtherActivity(new Intent(mActivity, PersonalActivity.class), false);
                break;

            case R.id.head_ly:
                if (LoginUtils.isNoLogin(mActivity)) return;
                mActivity.jumpToOtherActivity(new Intent(mActivity, PersonalActivity.class), false);
                break;

            case R.id.ly_device:
                // The popup opens only when ClickUtils.isFastClickToast1000 returns true; it is
                // anchored to lyMessage and given 0 as its last argument.
                if (ClickUtils.isFastClickToast1000()) {
                    ShowDeviceSelectpPop.showDeviceType(mActivity, lyMessage,
                            0);
                }
                break;
            case R.id.ly_lang:
                if (LoginUtils.isNoLogin(mActivity)) return;
                mActivity.jumpToOtherActivity(new Intent(mActivity, SettingActivity.class), false);
                break;
            case R.id.ly_set:
                mActivity.jumpToOtherActivity(new Intent(mActivity, SettingActivity.class), false);
                break;
            case R.id.ly_dw:
                // Starts UnitDialogActivity directly with FLAG_ACTIVITY_NEW_TASK rather than
                // through jumpToOtherActivity.
                Intent intent = new Intent(mActivity, UnitDialogActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.ly_language:
                mActivity.jumpToOtherActivity(new Intent(mActivity, SetLangActivity.class), false);
                break;
            case R.id.ly_sucai:
                if (LoginUtils.isNoLogin(mActivity)) return;
                mActivity.jumpToOtherActivity(new Intent(mActivity, MyMaterialActivity.class)
                        .putExtra("memberid", userBean.getId()), false);
                break;
            case R.id.ly_message:
                if (LoginUtils.isNoLogin(mActivity)) return;
                mActivity.jumpToOtherActivity(new Intent(mActivity, MessageActivity.class), false);
                break;
            case R.id.ly_sc:
                if (LoginUtils.isNoLogin(mActivity)) return;
                mActivity.jumpToOtherActivity(new Intent(mActivity, MyCollectMaterialActivity.class), false);
                break;
            case R.id.ly_help:
                mActivity.jumpToOtherActivity(new Intent(mActivity, CommonProListActivity.class), false);
                break;
            case R.id.ly_vidio:
                // Language names starting with "zh" or "ft" get the first video page and all
                // others get the second; both open in HtmlActivity under the lihu_4 title.
                if (MyApplication.LANG_NAME.startsWith("zh") || MyApplication.LANG_NAME.startsWith("ft")) {
                    mActivity.jumpToOtherActivity(new Intent(mActivity, HtmlActivity.class)
                            .putExtra("title", getString(R.string.lihu_4))
                            .putExtra("witch_html", "https://www.printer-vendor.example/pages/pocket-printer-video-cn"), false);
                } else {
                    mActivity.jumpToOtherActivity(new Intent(mActivity, HtmlActivity.class)
                            .putExtra("title", getString(R.string.lihu_4))
                            .putExtra("witch_html", "https://www.printer-vendor.example/pages/pocket-printer-video"), false);
                }
                break;
        }
    }
}
