/*
 * Shows an HTML string passed in the "data" intent extra inside a WebView. onCreate binds the
 * layout views through ButterKnife, reads the extra, then calls post(), which configures the
 * WebView and loads the markup with image widths capped to the view. The back icon is the only
 * click handled.
 */
package com.evredex.fxy.views.login;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evredex.fxy.R;
import com.evredex.fxy.views.base.BaseActivity;

public class RuleActivity extends BaseActivity {
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;


    @BindView(R.id.html_web_view)
    WebView htmlWebView;
    /**
     * Raw HTML from the launching intent; post() dereferences it, so the extra must be present or
     * loading throws a NullPointerException.
     */
    private String data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        // Binding must come before post(), which uses htmlWebView.
        ButterKnife.bind(this);
        data = getIntent().getStringExtra("data");

        post();
    }

    private void post() {
        // Mixed-content mode is set only on API 21 and later, where the setting exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            htmlWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        htmlWebView.setHorizontalScrollBarEnabled(false);//水平不显示滑块
        htmlWebView.setVerticalScrollBarEnabled(false); //垂直不显示滑块
        htmlWebView.getSettings().setBuiltInZoomControls(true);
        htmlWebView.getSettings().setUseWideViewPort(true);
        htmlWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        htmlWebView.getSettings().setGeolocationEnabled(true);
        htmlWebView.getSettings().setDatabaseEnabled(true);
        htmlWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//缓存策略

        htmlWebView.getSettings().setJavaScriptEnabled(true);


        htmlWebView.getSettings().setUseWideViewPort(true); // 设置此属性，可任意比例缩放。大视图模式

        htmlWebView.getSettings().setAllowFileAccess(true); //设置可以访问文件
        htmlWebView.getSettings().setSupportZoom(false); //设置不支持缩放
        // Text renders at 250 percent of its default size, independent of the page zoom switched
        // off above.
        htmlWebView.getSettings().setTextZoom(250);//缩放
        htmlWebView.getSettings().setLoadWithOverviewMode(true);
        htmlWebView.getSettings().setDomStorageEnabled(true);
        htmlWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        htmlWebView.getSettings().setBlockNetworkImage(false);


        // Every "<img" gets a style attribute with max-width:100%, so "<img src=a.png>" becomes
        // "<img style=... src=a.png>" and wide pictures shrink to the view width.
        String html = data.replace("<img", "<img style=\"display:        ;max-width:100%;\"");
        // With a null base URL, relative links and image paths in the markup have no origin to
        // resolve against.
        htmlWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }


    @OnClick({R.id.iv_include_back})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_include_back) {
            doBack();

        }
    }
}
