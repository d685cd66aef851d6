/*
 * Opens one address in a WebView under the title given by the caller. onCreate assigns htmlWebView
 * before the page loads, and onBackPressed relies on that field to decide between page history and
 * leaving the screen.
 */
package com.evredex.fxy.views.mine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evredex.fxy.R;
import com.evredex.fxy.views.base.BaseActivity;

/**
 * A web page by URL: extra "witch_html" is the address, extra "title" the title bar text. Links
 * open in the same view; back goes back in the page history first.
 */
public class HtmlActivity extends BaseActivity {
    private WebView htmlWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        ((TextView) findViewById(R.id.tv_include_title)).setText(getIntent().getStringExtra("title"));
        // The title bar arrow takes the same path as the system back key.
        findViewById(R.id.iv_include_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        htmlWebView = (WebView) findViewById(R.id.html_web_view);
        WebSettings settings = htmlWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode lays the page out at its declared width and zooms it
        // out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Plain-HTTP resources inside an HTTPS page are blocked.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // With no client set, WebView would hand link navigation to another app; a plain
        // WebViewClient is enough to keep it here.
        htmlWebView.setWebViewClient(new WebViewClient());
        htmlWebView.loadUrl(getIntent().getStringExtra("witch_html"));
    }

    @Override
    public void onBackPressed() {
        if (htmlWebView.canGoBack()) {
            htmlWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
