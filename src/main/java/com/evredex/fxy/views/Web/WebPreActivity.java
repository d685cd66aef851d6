/*
 * Loads the page named by the "url" extra into a WebView, mirroring load progress in a bar and the
 * page title in the header. Print hands the WebView to WebToPdfUtil. Later, an EventBus event with
 * id "PDF_TOIMG_SCUESS" carrying a JSON array of ImageBO opens PrePrintNewActivity with that list.
 * The back key first walks the WebView's history and only then leaves, while the back icon leaves
 * at once.
 */
package com.evredex.fxy.views.Web;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.ImageBO;
import com.evredex.fxy.utils.Pdf.WebToPdfUtil;
import com.evredex.fxy.viewA4.PrePrintNewActivity;
import com.evredex.fxy.views.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.List;

/**
 * The H5 print page: shows the page whose address client/getPrintH5Url returned (extra "url")
 * and prints it whole, as A4 pages, through WebToPdfUtil and the A4 preview.
 */
public class WebPreActivity extends BaseActivity implements View.OnClickListener {

    private WebView mWebview;
    private ProgressBar progressbar;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole page is drawn for printing, which needs this before any WebView exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        setContentView(R.layout.activity_web_pre);
        mWebview = findViewById(R.id.webview);
        progressbar = findViewById(R.id.progress);
        tvTitle = findViewById(R.id.tv_title);
        ImageView ivBack = findViewById(R.id.iv_back);
        ImageView ivPrint = findViewById(R.id.iv_print);
        ivBack.setOnClickListener(this);
        ivPrint.setOnClickListener(this);

        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setDomStorageEnabled(true);
        // Together with overview mode, lays the page out at its own viewport width and zooms it
        // out to fit the screen.
        mWebview.getSettings().setUseWideViewPort(true);
        mWebview.getSettings().setLoadWithOverviewMode(true);
        mWebview.setWebViewClient(new WebViewClient());
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressbar.setProgress(newProgress);
                // The bar shows only while a load is under way and hides once progress reaches
                // 100.
                progressbar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });

        String url = getIntent().getStringExtra("url");
        // A missing or empty address leaves the WebView blank, and the print check below then
        // refuses to print.
        if (!TextUtils.isEmpty(url)) {
            mWebview.loadUrl(url);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Unlike the hardware back key, the back icon skips the page history.
                finish();
                break;
            case R.id.iv_print:
                // getUrl stays empty until a page has been requested, so this catches a blank
                // WebView.
                if (TextUtils.isEmpty(mWebview.getUrl())) {
                    toast(getString(R.string.file_openfile));
                    return;
                }
                new WebToPdfUtil(this).WebToPdf(mWebview);
                break;
        }
    }

    /**
     * EventBus delivers this on the main thread, where starting an activity is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        if ("PDF_TOIMG_SCUESS".equals(event.getId())) {
            // The event data must be a JSON array string; data of another type fails the cast.
            List<ImageBO> list = JSON.parseArray((String) event.getData(), ImageBO.class);
            Intent intent = new Intent(this, PrePrintNewActivity.class);
            // The cast relies on the parsed list being a Serializable List such as ArrayList.
            intent.putExtra("page_list", (Serializable) list);
            intent.putExtra("file_print", true);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity finishes tearing down, releasing its
        // resources.
        mWebview.destroy();
        super.onDestroy();
    }
}
