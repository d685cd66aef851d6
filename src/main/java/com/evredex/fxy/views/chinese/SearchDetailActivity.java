/*
 * Shows a search result page in a WebView. The text passed in the launching intent under "value"
 * is URL-encoded into the query of a fixed web address, and the page loads with JavaScript on and
 * scroll bars hidden. A chrome client mirrors load progress into the progress bar and hides the
 * bar once loading reaches 100. The back button closes the screen.
 */
package com.evredex.fxy.views.chinese;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evredex.fxy.R;
import com.evredex.fxy.views.base.BaseActivity;

public class SearchDetailActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.print)
    ImageView print;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;

    /**
     * Read once in initView and used only to build the page address.
     */
    String value;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_china_searchdetail);
        ButterKnife.bind(this);
        // initView uses the views bound on the line before, so binding must come first.
        initView();
    }

    private void initView() {
        value = getIntent().getStringExtra("value");
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setHorizontalScrollBarEnabled(false); //水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示

        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        // Uri.encode escapes reserved characters, so a value such as "a b&c" becomes "a%20b%26c"
        // and cannot split the query into extra parameters.
        webView.loadUrl("https://lang.example/api/lang/index?flag=test&value="+Uri.encode(value));
        // Set right after loadUrl; the load runs asynchronously, so its progress events still
        // reach this client.
        webView.setWebChromeClient(new WVChromeClient());
    }

    @OnClick({R.id.back, R.id.print})
    public void onViewClicked(View view) {
        // Clicks on print also arrive here but match no case.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Makes the print button clickable only when progress reaches 100, and unclickable below that.
     */
    private class WVChromeClient2 extends WebChromeClient
    {
        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
            super.onProgressChanged(view, newProgress);
            if (newProgress >= 100) {
                print.setClickable(true);
            }else
            {
                print.setClickable(false);
            }
        }
    }

    private class WVChromeClient extends WebChromeClient
    {
        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
            // Progress runs from 0 to 100. At 100 the bar is hidden, and any later load reporting
            // less than 100 shows it again.
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
            if (newProgress >= 100) {
                progressBar.setVisibility(View.GONE);
            }else
            {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

}
