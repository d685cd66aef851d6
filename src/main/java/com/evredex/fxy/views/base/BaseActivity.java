/*
 * Abstract base for the app's activities: on create it applies the saved language, builds an
 * ActivityHelper, adds itself to the shared ActivityManagerUtil registry and paints the status bar
 * white. Alert, toast and progress calls pass through to that helper or to ToastUtil. While
 * resumed it is subscribed to the default EventBus, so NetWorkEvent messages can open or close a
 * single no-network dialog. Loading overlays are added to and removed from the window's content
 * FrameLayout, with each inflated view reused. The update and permission dialogs are kept in
 * fields so their buttons and onDestroy can dismiss them.
 */
package com.evredex.fxy.views.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.NetWorkEvent;
import com.evredex.fxy.framework.util.ActivityHelper;
import com.evredex.fxy.framework.util.ActivityManagerUtil;
import com.evredex.fxy.framework.util.ActivityResponsable;
import com.evredex.fxy.model.UpdateBean;
import com.evredex.fxy.tools.ToastUtil;
import com.evredex.fxy.tools.view.gitview.GifMovieView;
import com.evredex.fxy.utils.DownloadAppUtils;
import com.evredex.fxy.utils.LanguageSet;
import com.evredex.fxy.views.MyApplication;
import com.githang.statusbar.StatusBarCompat;
import com.jaeger.library.StatusBarUtil;

import kr.co.namee.permissiongen.PermissionGen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通用Activity
 */
public abstract class BaseActivity extends FragmentActivity implements ActivityResponsable {
    /**
     * Passed to requestPermissions by the permission dialog's confirm button; the system result
     * comes back through onRequestPermissionsResult with this code.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Created in init during onCreate; every alert, toastIntegral and progress-dialog method below
     * dereferences it, so those calls depend on onCreate having run.
     */
    private ActivityHelper mActivityHelper;
    /**
     * Holds at most one no-network dialog: "lost" replaces it, "connet" dismisses and clears it,
     * and onDestroy dismisses it.
     */
    private androidx.appcompat.app.AlertDialog dialog = null;
    /**
     * Both overlay views are inflated on first use and reused by later calls rather than
     * re-inflated.
     */
    public View mLoadingView;
    private View mLoadingView2;
    /**
     * Only read and written through the two accessors below; nothing in this class acts on it.
     */
    private boolean touchHideInput = true;
    /**
     * Assigned by showTextLoading to the text-only overlay's message view, which it leaves empty,
     * so subclasses fill in the text afterwards.
     */
    protected TextView lodingText;
    MyApplication myApplication;

    public boolean isTouchHideInput() {
        return touchHideInput;
    }

    public void setTouchHideInput(boolean touchHideInput) {
        this.touchHideInput = touchHideInput;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the saved language to this activity before the rest of setup runs.
        LanguageSet.setLang(this);
        init();
        // Every subclass starts with a white status bar; setStatusColor can change it later.
        StatusBarCompat.setStatusBarColor(this,Color.parseColor("#ffffff"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        initBaseData();
        // Paired with unregister in onPause so only a resumed activity gets network events;
        // registering the same subscriber twice without unregistering makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    //数据的初始化
    private void initBaseData() {
    }

    //初始化
    private void init() {
        mActivityHelper = new ActivityHelper(this);

        // Adds this activity to the shared registry; onDestroy removes it again.
        ActivityManagerUtil.getInstance().addActivity(this);

    }

    /**
     * 设置状态栏颜色
     *
     * @param color 色值
     * @param alpha 透明度
     */
    public void setStatusColor(int color, int alpha) {
        StatusBarUtil.setColor(this, color, alpha);
    }

    /**
     * 页面跳转,isClose为true时跳转后关闭当前页面
     */
    public void jumpToOtherActivity(Intent intent, boolean isClose) {
        // Both branches start the activity and set the slide animation; closing only adds finish
        // afterwards.
        if (isClose) {
            startActivity(intent);
            // overridePendingTransition applies to the transition just started, so it must follow
            // startActivity.
            overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
            finish();
        } else {
            startActivity(intent);
            overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
        }
    }

    /**
     * 返回
     */
    public void doBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void alert(String title, String message, String confirmBtnText, DialogInterface.OnClickListener confirmListener,
                      String cancelBtnText, DialogInterface.OnClickListener cancelListener) {
        mActivityHelper.alert(title, message, confirmBtnText, confirmListener, cancelBtnText, cancelListener);
    }

    @Override
    public void alert(String title, String message, String confirmBtnText, DialogInterface.OnClickListener confirmListener,
                      String cancelBtnText, DialogInterface.OnClickListener cancelListener, Boolean cancelable) {
        mActivityHelper.alert(title, message, confirmBtnText, confirmListener, cancelBtnText, cancelListener, cancelable);
    }

    @Override
    public void toast(String message) {
        ToastUtil.toast(getApplicationContext(), message);
    }

    public void toastIntegral(String message, String integral) {
        mActivityHelper.toastIntegral(message, integral);
    }

    @Override
    public void showProgressDialog(String message) {
        mActivityHelper.showProgressDialog(message);
    }

    @Override
    public void showProgressDialog(String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        mActivityHelper.showProgressDialog(message, cancelable, cancelListener);
    }

    @Override
    public void dismissProgressDialog() {
        mActivityHelper.dismissProgressDialog();
    }

    /**
     * Runs on the main thread because it creates and dismisses dialogs; only the messages "lost"
     * and "connet" are handled, and any other message does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkEvent event) {
        String msg = event.getMsg();
        if ("lost".equals(msg)) {
            // Dismisses the previous dialog first so repeated "lost" events leave only one on
            // screen.
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = new androidx.appcompat.app.AlertDialog.Builder(BaseActivity.this)
                    .setTitle("You are currently not connected to the network！")
                    .setMessage(" ")
                    .setNegativeButton("cancel", null)
                    .setPositiveButton("look", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            try {
                                // Build.VERSION.SDK is the API level as text; it is parsed and
                                // compared with GINGERBREAD_MR1 (10), so level 11 and up uses the
                                // wireless-settings action and lower levels target the settings
                                // component by name.
                                String sdkVersion = Build.VERSION.SDK;
                                Intent intent;
                                if (Integer.valueOf(sdkVersion) > Build.VERSION_CODES.GINGERBREAD_MR1) {
                                    intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);

                                } else {
                                    intent = new Intent();
                                    ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                                    intent.setComponent(comp);
                                    intent.setAction("android.intent.action.VIEW");

                                }
                                startActivity(intent);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).show();
            // Called after show, on the returned dialog; it stops outside taps from closing the
            // dialog but leaves the back key working.
            dialog.setCanceledOnTouchOutside(false);
        }
        if ("connet".equals(msg)) {
            // A reconnect with no dialog open needs no work.
            if (dialog == null) {
                return;
            }
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Static, so it can run without an activity; a null context or no active network gives false,
     * and a network that is still connecting also gives false because the state must equal
     * CONNECTED.
     */
    public static boolean isNetConnection(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isConnected() && mNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
            }
        }
        return false;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Matches the register in onResume so the bus holds no subscription for a paused activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ActivityManagerUtil.getInstance().removeActivity(this);

        // Each dialog field stays null until its dialog is first shown; dismissing open ones here
        // keeps their windows from outliving the activity.
        if (updataDialog != null) {
            updataDialog.dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (powerDialog != null) {
            powerDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen before the default handling.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 显示加载
     */
    public void showLoading(String content) {
        // android.R.id.content is the FrameLayout that holds the layout set by setContentView; if
        // it is missing or not a FrameLayout, no overlay is shown.
        View contentView = findViewById(android.R.id.content);
        if (contentView != null && contentView instanceof FrameLayout) {
            if (mLoadingView == null) {
                mLoadingView = View.inflate(this, R.layout.common_loading_view, null);
            }
            // An empty click listener makes the full-screen overlay take taps, so views underneath
            // cannot be pressed while loading.
            mLoadingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            GifMovieView ivLoading = mLoadingView.findViewById(R.id.iv_loading);
            mLoadingView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The overlay's back control calls dismissLoading, which removes both
                    // overlays.
                    dismissLoading();
                }
            });
            ivLoading.setOnClickListener(null);
            TextView textView = mLoadingView.findViewById(R.id.loading_msg);
            textView.setText(content);


            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            mLoadingView.setLayoutParams(params);

            // A second showLoading call finds the view already attached; it is detached first
            // because addView throws when a view already has a parent.
            ViewParent parent = mLoadingView.getParent();
            if (parent != null) {
                ((FrameLayout) parent).removeView(mLoadingView);
            }
            ((FrameLayout) contentView).addView(mLoadingView);
        }
    }

    /**
     * 隐藏加载
     */
    public void dismissLoading() {
        View contentView = findViewById(android.R.id.content);
        if (contentView != null && contentView instanceof FrameLayout) {
            // Removes whichever overlays exist, whether showLoading or showTextLoading added them.
            if (mLoadingView != null) {
                ((FrameLayout) contentView).removeView(mLoadingView);
            }
            if (mLoadingView2 != null) {
                ((FrameLayout) contentView).removeView(mLoadingView2);
            }

        }
    }

    /**
     * 仅带文字
     */
    protected void showTextLoading() {
        View contentView = findViewById(android.R.id.content);
        if (contentView != null && contentView instanceof FrameLayout) {
            if (mLoadingView2 == null) {
                mLoadingView2 = View.inflate(this, R.layout.common_loading_view2, null);
            }
            mLoadingView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            GifMovieView ivLoading = mLoadingView2.findViewById(R.id.iv_loading);

            ivLoading.setOnClickListener(null);
            lodingText = mLoadingView2.findViewById(R.id.loading_msg);
            lodingText.setVisibility(View.VISIBLE);
            // The message is cleared on every show; callers set text through lodingText.
            lodingText.setText("");
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            mLoadingView2.setLayoutParams(params);

            ViewParent parent = mLoadingView2.getParent();
            if (parent != null) {
                ((FrameLayout) parent).removeView(mLoadingView2);
            }
            ((FrameLayout) contentView).addView(mLoadingView2);
        }
    }

    private AlertDialog updataDialog;
    private AlertDialog.Builder updataDialogBuild;

    /**
     * Builds a non-cancelable update dialog from the bean: the content is parsed as HTML, the
     * version gets a "V" prefix, and a null bean shows placeholder text in both. When the bean is
     * non-null its getAndroid() result is used without a null check. An is_force value of "1"
     * hides the cancel button, and any other value shows it.
     */
    public void showPopView(UpdateBean updateBean) {
        @SuppressLint("InflateParams") View popView = getLayoutInflater().inflate(R.layout.pop_update_equitment, null);
        updataDialogBuild = new AlertDialog.Builder(this);
        TextView comfirm = popView.findViewById(R.id.comfirm);
        TextView cancle = popView.findViewById(R.id.cancle);
        TextView content = popView.findViewById(R.id.content);
        content.setText(updateBean != null ? Html.fromHtml(updateBean.getAndroid().getContent()) : "未知");
        if (updateBean != null && updateBean.getAndroid().getIs_force().equals("1")) {
            cancle.setVisibility(View.GONE);
        } else {
            cancle.setVisibility(View.VISIBLE);
        }
        TextView version = popView.findViewById(R.id.version);
        version.setText(updateBean != null ? "V" + updateBean.getAndroid().getVersion_name() : "未知");
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons set this application-wide flag before closing the dialog.
                MyApplication.version_updata = true;
                if (updateBean != null) {
                    // Only a non-null bean has a download URL, so a null bean just closes the
                    // dialog.
                    DownloadAppUtils.downloadForAutoInstall(BaseActivity.this, updateBean.getAndroid().getUrl(), "更新包", "最新版本:" + updateBean.getAndroid().getVersion_name());
                }
                updataDialog.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.version_updata = true;
                updataDialog.dismiss();
                // When the update is marked forced, cancelling also closes this activity.
                if (updateBean != null && updateBean.getAndroid().getIs_force().equals("1")) {
                    finish();
                }
            }
        });
        updataDialogBuild.setView(popView);
        updataDialogBuild.setCancelable(false);
        // show() returns the dialog, which is kept so the button listeners and onDestroy can
        // dismiss it.
        updataDialog = updataDialogBuild.show();
    }

    private AlertDialog.Builder powerDialogBuild;
    AlertDialog powerDialog;

    /**
     * Shows an explanation dialog that cannot be cancelled by back or outside taps; cancel only
     * closes it, while confirm closes it and asks the system for the given permissions.
     */
    public void showPowerDialog(String content, String[] permissions) {
        @SuppressLint("InflateParams") View popView = getLayoutInflater().inflate(R.layout.dialog_power, null);
        powerDialogBuild = new AlertDialog.Builder(this);
        TextView cancle = popView.findViewById(R.id.cancle);
        TextView comfirm = popView.findViewById(R.id.comfirm);
        TextView tvContent = popView.findViewById(R.id.content);
        tvContent.setText(content);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                powerDialog.dismiss();
            }
        });
        comfirm.setOnClickListener(new View.OnClickListener() {
            // Activity.requestPermissions exists only from API 23, which this annotation records
            // for the listener.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                powerDialog.dismiss();
                requestPermissions(permissions, REQUEST_CODE);
            }
        });
        powerDialogBuild.setView(popView);
        powerDialogBuild.setCancelable(false);
        // A destroyed activity cannot show a dialog, so the call is skipped and powerDialog keeps
        // its earlier value.
        if(!isDestroyed()){
            powerDialog = powerDialogBuild.show();
        }

    }

}
