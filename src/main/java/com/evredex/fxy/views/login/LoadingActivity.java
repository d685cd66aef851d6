/*
 * Runs the launch screen: it starts a request for common settings, then either shows a countdown
 * ad read from stored settings or waits a fixed delay, and finally routes to privacy consent,
 * login or one of three main screens. Files opened or shared from other apps are resolved to a
 * local path and left in MyApplication.intent_filerul for later screens. The flag user_agree is
 * read once from SPUtil in onCreate and decides every automatic route. A single handler drives the
 * ad countdown with message 100 and also runs the no-ad delay, and onDestroy clears both.
 */
package com.evredex.fxy.views.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.SetingBO;
import com.evredex.fxy.model.ShopBO;
import com.evredex.fxy.tools.GlideRoundTransform;
import com.evredex.fxy.tools.TimeUtils;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.utils.LanguageSet;
import com.evredex.fxy.viewA4.main.A4MainActivity;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.Web.WebActivity;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.main.MainActivity;
import com.evredex.fxy.viewsBq.main.BQMainActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class LoadingActivity extends BaseActivity {
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.ly_normal)
    RelativeLayout lyNormal;
    @BindView(R.id.ad_img)
    ImageView adImg;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.ad_bottom)
    ImageView adBottom;
    @BindView(R.id.ad_ly)
    RelativeLayout adLy;
    private AlertDialog.Builder userDialogBuild;
    AlertDialog userDialog;
    /**
     * Snapshot of the stored consent flag taken in onCreate; it defaults to false when nothing is
     * stored.
     */
    boolean user_agree;

    /**
     * Seconds left in the ad countdown, set from the ad's the_time and lowered by one per message
     * 100.
     */
    private int last_time;
    /**
     * Countdown loop: with the_time "3" the first tick at 2000 ms shows "3 跳过", then "2" at 3000
     * ms and "1" at 4000 ms, and the tick at 5000 ms finds 0 and routes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == 100) {
                if (last_time > 0) {
                    timeTv.setVisibility(View.VISIBLE);
                    timeTv.setText(last_time +" 跳过");
                    last_time--;
                    // Re-posting itself keeps exactly one pending message 100, which the click
                    // handlers and onDestroy remove to stop the countdown.
                    handler.sendEmptyMessageDelayed(100,1000);
                }else {

                     if (user_agree){
                         jump("");
                     }else {
                         jumpToOtherActivity(new Intent(LoadingActivity.this, PrivateActivity.class),true);
                     }
                }

            }
        }
    };
    /**
     * Set only when an ad is shown, and passed on only when the ad image itself is clicked.
     */
    private String jump_url;//广告跳转地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before any content is set, so this
        // precedes setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // A restart launch keeps the current locale instead of applying the saved language again.
        if (!getIntent().getBooleanExtra("restart", false)) {
            LanguageSet.setLang(this);
        }
        // Any successful response is written to "system_set", which initOpenAd and the consent
        // dialog links read back.
        getCommonSetting();
        setContentView(R.layout.activity_loading);
        ButterKnife.bind(this);
        user_agree=(boolean)SPUtil.get(this,"user_agree",false);
        //去掉Activity上面的状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must run after ButterKnife.bind because it toggles the bound ad and normal layouts.
        initOpenAd();

        if (null != getIntent()){
            externalData(getIntent());
        }
    }
    /**
     * Only ACTION_VIEW and ACTION_SEND intents with a MIME type are handled, and both store their
     * result in MyApplication.intent_filerul, which stays null when the path cannot be resolved.
     */
    private void externalData(Intent in){
        String action = in.getAction();
        String type = in.getType();

        if (Intent.ACTION_VIEW.equals(action)&&  type!= null) {
            String file_url = null;
            Uri data  = in.getData();
            Log.e("in.getType()", in.getType()+"");
            // Each known document type is copied into its own app-specific external folder, for
            // example "application/pdf" goes under the "pdf" folder and plain text under "txt".
            if (TextUtils.equals("application/pdf", in.getType())){
                file_url = FileUtil.copyPdfFromUri(getContentResolver(),data,this.getExternalFilesDir("pdf").getAbsolutePath());
            }else if (TextUtils.equals("application/msword", in.getType())){
                file_url = FileUtil.copyPdfFromUri(getContentResolver(),data,this.getExternalFilesDir("doc").getAbsolutePath());
            }else if (TextUtils.equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", in.getType())){
                file_url = FileUtil.copyPdfFromUri(getContentResolver(),data,this.getExternalFilesDir("docx").getAbsolutePath());
            }else if (TextUtils.equals("application/xls", in.getType())){
                file_url = FileUtil.copyPdfFromUri(getContentResolver(),data,this.getExternalFilesDir("xls").getAbsolutePath());
            }else if (TextUtils.equals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", in.getType())){
                file_url = FileUtil.copyPdfFromUri(getContentResolver(),data,this.getExternalFilesDir("xlsx").getAbsolutePath());
            }else if (TextUtils.equals("application/vnd.ms-powerpoint", in.getType())){
                file_url = FileUtil.copyPdfFromUri(getContentResolver(),data,this.getExternalFilesDir("ppt").getAbsolutePath());
            }else if (TextUtils.equals("application/vnd.openxmlformats-officedocument.presentationml.presentation", in.getType())){
                file_url = FileUtil.copyPdfFromUri(getContentResolver(),data,this.getExternalFilesDir("pptx").getAbsolutePath());
            }else if (TextUtils.equals("text/plain", in.getType())){
                file_url = FileUtil.copyPdfFromUri(getContentResolver(),data,this.getExternalFilesDir("txt").getAbsolutePath());
            }else {
                try {
                    // Other MIME types are not copied; the Uri is only turned into a path.
                    file_url = uriToFile(LoadingActivity.this,data);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            MyApplication.intent_filerul=file_url;
        }

        if (Intent.ACTION_SEND.equals(action) && type!= null) {//分享;
            String file_url=null;
            Uri data  = in.getParcelableExtra(Intent.EXTRA_STREAM);
            String textData ;
            textData = in.getStringExtra(Intent.EXTRA_TEXT);
            // A shared text starting with "http" is opened in WebActivity after 2500 ms, but only
            // if consent was already given.
            if (!TextUtils.isEmpty(textData)&&textData.startsWith("http")){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!user_agree){
                            return;
                        }
                        // If the ad countdown is still pending it is cancelled and jump routes
                        // first, so the web page opens after that route has started.
                        if (handler.hasMessages(100)){
                            handler.removeMessages(100);
                            jump("");
                        }
                        jumpToOtherActivity(new Intent(LoadingActivity.this, WebActivity.class).putExtra("extre_url",textData),false);
                    }
                },2500);
            }
            try {
                // The stream extra is resolved even when a link was shared; with no stream,
                // uriToFile returns null.
                file_url = uriToFile(LoadingActivity.this,data);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            MyApplication.intent_filerul=file_url;
        }
    }

    public static String uriToFile(Context context, Uri uri) throws FileNotFoundException {
        if (uri == null) {
            return null;
        }

        String path;
        switch (uri.getScheme()) {
            case "content":
                path = FileUtil.getFilePathFromContentUri(context, uri);
                break;
            case "file":
                path = new File(uri.getPath()).getAbsolutePath();
                break;
            default:
                path = new File(uri.getPath()).getAbsolutePath();
                break;
        }

        return path;
    }

    /**
     * Reads the stored "system_set" JSON; an ad of type "1" replaces the normal layout and starts
     * the countdown, and anything else, including no stored settings, falls through to the fixed
     * delay.
     */
    private void initOpenAd() {
        String data = SPUtil.get(this,"system_set","").toString();
        ShopBO dataBO = JSON.parseObject(data,ShopBO.class);
        ShopBO.AD ad = dataBO != null ? dataBO.getAdnroid_ad() : null;
        if (ad!=null&&"1".equals(ad.getType())){//打开开屏广告
            lyNormal.setVisibility(View.GONE);
            adLy.setVisibility(View.VISIBLE);
            // the_time must be a whole number, since Integer.valueOf throws NumberFormatException
            // on other text.
            last_time =  Integer.valueOf(ad.getThe_time());
            jump_url = ad.getTo_url();
            // The image is cropped to fill the view, its source data is cached on disk, and it
            // shows white while loading.
            Glide.with(this).load(ad.getResource_url()).asBitmap()
                    .transform(new CenterCrop(this), new GlideRoundTransform(this,0)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.color.white)
                    .dontAnimate().into(adImg);
            // The first tick comes after 2000 ms, so an N-second ad routes about N + 3 seconds
            // after launch.
            handler.sendEmptyMessageDelayed(100,2000);
        }else {
            // With no ad, this routes once after 2200 ms. onDestroy cancels it if still pending.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (user_agree){
                        jump("");
                    }else {
                        jumpToOtherActivity(new Intent(LoadingActivity.this, PrivateActivity.class),true);
                    }
                }
            },2200);

        }
    }


    /**
     * Both targets stop the countdown first so the handler cannot route a second time; only the ad
     * image passes jump_url.
     */
    @OnClick({R.id.ad_img, R.id.time_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ad_img:
                handler.removeMessages(100);
                if (user_agree){
                    jump(jump_url);
                }else {
                    jumpToOtherActivity(new Intent(LoadingActivity.this, PrivateActivity.class),true);
                }

                break;
            case R.id.time_tv:
                handler.removeMessages(100);
                if (user_agree){
                    jump("");
                }else {
                    jumpToOtherActivity(new Intent(LoadingActivity.this, PrivateActivity.class),true);
                }

                break;
        }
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
        // Passing null removes every pending message and runnable, both the countdown and the
        // no-ad delay.
        handler.removeCallbacksAndMessages(null);

    }

    /**
     * Every branch finishes this activity. With no stored expiration, the user goes to login. With
     * an expiration earlier than TimeUtils.getNowLongDate(), they also go to login. Otherwise the
     * main screen is chosen by select_xyb, then select_a4, and receives jump_url.
     */
    private void jump(String jump_url){
        // The expiration is stored as text and parsed as a long, so a non-numeric value would make
        // Long.parseLong throw.
        String expiration = SPUtil.get(this, "expiration", "").toString();
        if (TextUtils.isEmpty(expiration)){//没登陆过
            startActivity(new Intent(LoadingActivity.this, LoginActivity.class));
            finish();
        }else if (!TextUtils.isEmpty(expiration)&&TimeUtils.getNowLongDate()>Long.parseLong(SPUtil.get(this, "expiration", "").toString())){//登陆过切过期
            startActivity(new Intent(LoadingActivity.this, LoginActivity.class));
            finish();
        }else {//登陆过且未过期
            // select_xyb is checked before select_a4, so MainActivity wins when both are true, and
            // BQMainActivity is the fallback when neither is set.
            boolean select_a4=(boolean) SPUtil.get(this,"select_a4",false);
            if ((boolean) SPUtil.get(this,"select_xyb",false)){
                startActivity(new Intent(LoadingActivity.this, MainActivity.class).putExtra("jump_url",jump_url));
                finish();
            }else if (select_a4){
                Intent intent = new Intent(LoadingActivity.this, A4MainActivity.class);
                intent.putExtra("jump_url",jump_url);
                startActivity(intent);
                finish();
            }else {
                Intent intent = new Intent(LoadingActivity.this, BQMainActivity.class);
                intent.putExtra("jump_url",jump_url);
                startActivity(intent);
                finish();
            }

        }
    }


    /**
     * Builds the consent dialog; the two link views open RuleActivity with text from the stored
     * settings and do nothing if none are stored.
     */
    private void showPopView(){
        View container = getLayoutInflater().inflate(R.layout.pop_user_register, null);
        userDialogBuild = new AlertDialog.Builder(this);
        TextView comfirm =container.findViewById(R.id.comfirm);
        TextView cancle =container.findViewById(R.id.cancle);
        TextView protocol =container.findViewById(R.id.protocol);
        TextView privacy =container.findViewById(R.id.privacy);

        protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = SPUtil.get(LoadingActivity.this,"system_set","").toString();
                if (!TextUtils.isEmpty(data)){
                    SetingBO dataBO = JSON.parseObject(data,SetingBO.class);
                    jumpToOtherActivity(new Intent(LoadingActivity.this, RuleActivity.class)
                            .putExtra("data",dataBO.getUser_agreement())
                            .putExtra("title",getResources().getString(R.string.ys_hhxy)),false);
                }
            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = SPUtil.get(LoadingActivity.this,"system_set","").toString();
                if (!TextUtils.isEmpty(data)){
                    SetingBO dataBO = JSON.parseObject(data,SetingBO.class);
                    jumpToOtherActivity(new Intent(LoadingActivity.this, RuleActivity.class)
                            .putExtra("data",dataBO.getUser_privacy())
                            .putExtra("title",getResources().getString(R.string.ys_yszc)),false);
                }
            }
        });

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userDialog!=null){
                    userDialog.dismiss();
                }
                // OCR initialization is started before consent is saved and before routing.
                initUnit();
                SPUtil.put(LoadingActivity.this,"user_agree", true);
                jump("");

            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userDialog!=null){
                    userDialog.dismiss();
                }
                // Declining stores false and closes the screen without routing anywhere.
                SPUtil.put(LoadingActivity.this,"user_agree", false);
                finish();
            }
        });

        userDialogBuild.setView(container);
        // Because the dialog is not cancelable, only confirm or cancel can close it.
        userDialogBuild.setCancelable(false);
        userDialog = userDialogBuild.show();

    }

    /**
     * 用明文AK,SK初始化
     */
    private void initUnit() {
        // The token request completes asynchronously; the result is only read and errors are
        // printed.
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

    }
    private void getCommonSetting(){
        Map<String,String> params = new HashMap<>();
        // The parameter map is empty, so the request carries only what ParamUtil.requestBody adds.
        okhttp3.FormBody.Builder requestBody = ParamUtil.requestBody(params);
        FeioouService.postOkhttp(this, requestBody, ServiceInterface.get_common_setting, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String value) {
                if (success) {
                    String allData = value;
                    // The raw response is stored without parsing; readers parse it as ShopBO or
                    // SetingBO.
                    SPUtil.put(LoadingActivity.this,"system_set",allData);
                } else {
                    dismissLoading();
                }
            }

        });
    }


}
