/*
 * Introduction screen with a back button and three buttons, each of which tries to open another
 * app. Click handling comes from ButterKnife's @OnClick. initView then fetches the same views into
 * private fields with findViewById. Each button builds its own intent: an explicit launcher
 * component for the first, a custom-scheme URI for the other two, and a web-page fallback for the
 * last.
 */
package com.evredex.fxy.viewA4.fileprint;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evredex.fxy.R;
import com.evredex.fxy.views.base.BaseActivity;

import java.io.File;

public class IntroduceActivity extends BaseActivity {

    private ImageView ivIncludeBack;
    private TextView tvIncludeTitle;
    private RelativeLayout titleLy;
    private LinearLayout btnWechat, btnQq, btnDd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_introduce);
        // Here the binding only attaches the @OnClick handler, and it must follow setContentView
        // so the ids can be found.
        ButterKnife.bind(this);
        initView();
    }


    @OnClick({R.id.iv_include_back, R.id.btn_wechat, R.id.btn_qq, R.id.btn_dd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:  //返回
                finish();
                break;
            case R.id.btn_wechat:      //微信
                try {
                    // Starts the named package's launcher activity explicitly. If the package is
                    // not installed, startActivity throws ActivityNotFoundException and the weixin
                    // string is shown as a toast.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    toast(getString(R.string.weixin));
                }
                break;
            case R.id.btn_qq:   //qq
                try {
                    // Opens a custom-scheme URI with ACTION_VIEW. If no app handles it, the
                    // exception is caught and nothing is shown.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    Uri uri = Uri.parse("mqqapi://card/show_psb?src_type=internal&version=1&file_type=QQFileExplorer&sourceApp=com.tencent.mobileqq");
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception e) {
                }
                break;
            case R.id.btn_dd:   //钉钉
                try {
                    // Tries the app's custom-scheme URI first. On any failure, including no app
                    // handling it, the stack trace is printed and a web page is opened with
                    // ACTION_VIEW instead.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String url = "dingtalk://com.alibaba.android.rimet.home/home";
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent in = new Intent(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse("https://www.dingtalk.com/");
                    in.setData(content_url);
                    startActivity(in);
                }
                break;
            default:
                break;
        }
    }

    //判断是否有安装某个app
    private boolean isApplicationInstall(String packageName) {
        // Answers by checking whether a directory path built from "/data/data/" plus the package
        // name exists; it returns true only in that case.
        String Filepath = "/data/data/" + packageName;
        File file = new File(Filepath);
        if (file.exists()) {
           return true;
        }
        return false;
    }


    private void initView() {
        // Looks up the same views the binding attaches clicks to; each cast requires the layout's
        // view to have that type.
        ivIncludeBack = (ImageView) findViewById(R.id.iv_include_back);
        tvIncludeTitle = (TextView) findViewById(R.id.tv_include_title);
        titleLy = (RelativeLayout) findViewById(R.id.title_ly);
        btnWechat = (LinearLayout) findViewById(R.id.btn_wechat);
        btnQq = (LinearLayout) findViewById(R.id.btn_qq);
        btnDd = (LinearLayout) findViewById(R.id.btn_dd);
    }
}
