/*
 * Shows the privacy consent screen and sends the user on after either button. The consent text
 * gets tappable agreement and privacy links that open RuleActivity with texts from the saved
 * "system_set" settings. Agreeing starts crash reporting and OCR token setup and saves user_agree
 * as true, while refusing saves false. Both buttons then open LoginActivity when the saved expiry
 * is missing or past, or A4MainActivity otherwise, and finish this activity.
 */
package com.evredex.fxy.views.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.evredex.fxy.R;
import com.evredex.fxy.model.SetingBO;
import com.evredex.fxy.tools.TimeUtils;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.MyClickSpan;
import com.evredex.fxy.viewA4.main.A4MainActivity;
import com.evredex.fxy.views.base.BaseActivity;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrivateActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView btnAgree;
    private TextView btnRefuse;
    private TextView agreeTv;
    private int last_time;
    private AlertDialog.Builder userDialogBuild;
    boolean user_agree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so it comes ahead of
        // setContentView and here also ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Finds the views, routes both button clicks to onClick and builds the linked consent text.
     */
    private void initView() {
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        btnAgree = (TextView) findViewById(R.id.btn_agree);
        btnRefuse = (TextView) findViewById(R.id.btn_refuse);
        agreeTv = (TextView) findViewById(R.id.agree_tv);
        btnAgree.setOnClickListener(this);
        btnRefuse.setOnClickListener(this);
        // The agreement and privacy titles are placed between 《》 inside the text so the loops
        // below can find them by text.
        agreeTv.setText("我们非常注重您的个人信息和隐私保护，为了更好地保障您的权益，在使用产品前，请认真阅读 《"
                + getString(R.string.ys_hhxy) + "》 和 《" + getString(R.string.ys_yszc) + "》的全部内容，同意并接受全部条款后即可开始使用我们的产品和服务.");
        agreeTv.setClickable(true);
        agreeTv.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod lets the view pass taps on to the click spans, and the transparent
        // highlight hides the background flash on a tap.
        agreeTv.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spanableInfo = new SpannableString(agreeTv.getText());
        // Each match of the agreement title gets a span that opens RuleActivity with the agreement
        // text; if no settings are saved, the tap does nothing.
        Pattern patternUserService = Pattern.compile(getString(R.string.ys_hhxy));
        Matcher matcherUserService = patternUserService.matcher(spanableInfo);
        while (matcherUserService.find()) {
            int startpoint = matcherUserService.start();
            int endpoint = matcherUserService.end();
            spanableInfo.setSpan(new MyClickSpan(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String config = SPUtil.get(PrivateActivity.this, "system_set", "").toString();
                    if (!TextUtils.isEmpty(config)) {
                        SetingBO bo = JSON.parseObject(config, SetingBO.class);
                        jumpToOtherActivity(new Intent(PrivateActivity.this, RuleActivity.class).
                                putExtra("data", bo.getUser_agreement()), false);
                    }
                }
            }
            ), startpoint, endpoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Same for the privacy title, passing the privacy text instead.
        Pattern patternPrivacy = Pattern.compile(getString(R.string.ys_yszc));
        Matcher matcherPrivacy = patternPrivacy.matcher(spanableInfo);
        while (matcherPrivacy.find()) {
            int startpoint = matcherPrivacy.start();
            int endpoint = matcherPrivacy.end();
            spanableInfo.setSpan(new MyClickSpan(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String config = SPUtil.get(PrivateActivity.this, "system_set", "").toString();
                    if (!TextUtils.isEmpty(config)) {
                        SetingBO bo = JSON.parseObject(config, SetingBO.class);
                        jumpToOtherActivity(new Intent(PrivateActivity.this, RuleActivity.class).
                                putExtra("data", bo.getUser_privacy()), false);
                    }
                }
            }), startpoint, endpoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Setting the SpannableString back on the view is what makes the links appear.
        agreeTv.setText(spanableInfo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_agree:
                // Crash reporting and the OCR access token are started here, on agreement. The
                // token callback only reads the token, and an error only prints its stack trace.
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
                    @Override
                    public void onResult(AccessToken result) {
                        result.getAccessToken();
                    }
                    @Override
                    public void onError(OCRError error) {
                        error.printStackTrace();

                    }
                }, getApplicationContext(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
                // Consent is saved before routing, so the choice is stored whichever screen opens
                // next.
                SPUtil.put(this, "user_agree", true);
                // An empty "expiration" opens LoginActivity, a stored value earlier than now also
                // opens LoginActivity, and otherwise A4MainActivity opens. The value must be a
                // decimal millisecond number as LoginActivity writes it, or Long.parseLong throws.
                // Example: an expiry of 1000 with now at 2000 goes to login.
                if (TextUtils.isEmpty(SPUtil.get(this, "expiration", "").toString())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else if (!TextUtils.isEmpty(SPUtil.get(this, "expiration", "").toString())
                        && TimeUtils.getNowLongDate() > Long.parseLong(SPUtil.get(this, "expiration", "").toString())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(this, A4MainActivity.class));
                    finish();
                }
                break;
            case R.id.btn_refuse:
                // Refusal stores false but routes exactly as agreement does, without starting
                // crash reporting or OCR.
                SPUtil.put(this, "user_agree", false);
                if (TextUtils.isEmpty(SPUtil.get(this, "expiration", "").toString())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else if (!TextUtils.isEmpty(SPUtil.get(this, "expiration", "").toString())
                        && TimeUtils.getNowLongDate() > Long.parseLong(SPUtil.get(this, "expiration", "").toString())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(this, A4MainActivity.class));
                    finish();
                }
                break;

        }
    }

}
