/*
 * Runs an in-app browser that switches between a list of bookmark groups (WebTag entries, each
 * holding Web sites) and a WebView page. Which of the two is shown depends on whether mRvWebTag or
 * webviewLy is visible; updateStatus and updateCollect read that state to set the toolbar icons
 * and the bookmark star. The group list is first read from the ACache copy under
 * Contants.WEB_MAIN_LIST and then replaced by getData's server response, which also rewrites the
 * cache. Every successful add or delete request calls getData again, so mWebTags follows the
 * server. Pages open from EventBus events, the address field or an intent extra, and the print
 * button turns the page into an image or PDF file for a preview screen.
 */
package com.evredex.fxy.views.Web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.framework.util.KeyBoardUtils;
import com.evredex.fxy.model.ImageBO;
import com.evredex.fxy.model.Web;
import com.evredex.fxy.model.WebTag;
import com.evredex.fxy.tools.DisplayUtil;
import com.evredex.fxy.tools.view.FilterEmojiTextWatcher;
import com.evredex.fxy.tools.view.spinner.NiceSpinner;
import com.evredex.fxy.utils.ACache;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.utils.Pdf.WebToPdfUtil;
import com.evredex.fxy.viewA4.PrePrintNewActivity;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.preprint.PrePrintImgActivity;
import com.evredex.fxy.views.preprint.PrePrintNormalActivity;
import com.evredex.fxy.views.sticker.NoScrollLinearLayoutManager;
import com.xiaopo.flying.util.BitmapUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnEditorActionListener so that an IME action on the address field opens the typed
 * text through onEditorAction.
 */
public class WebActivity extends BaseActivity implements TextView.OnEditorActionListener {


    /**
     * Add-site dialog, built again on each addDialog call; it is kept in a field so its confirm
     * handler can dismiss the current instance.
     */
    MaterialDialog mAdddialog;

    @BindView(R.id.webview)
    WebView mWebview;

    /**
     * Bitmap produced by getNowSnapshot, kept until onDestroy recycles it.
     */
    private Bitmap mWebBitmp;

    @BindView(R.id.tv_manage)
    ImageView mTvManage;

    @BindView(R.id.rv_web_tag)
    RecyclerView mRvWebTag;

    /**
     * Second RecyclerView bound to the same mTagAdapter as mRvWebTag, so a single
     * notifyDataSetChanged redraws both lists.
     */
    @BindView(R.id.rv_hide)
    RecyclerView mRvHide;

    @BindView(R.id.et_web)
    EditText mEtWeb;

    @BindView(R.id.progress)
    ProgressBar progressbar;

    @BindView(R.id.webview_ly)
    LinearLayout webviewLy;

    @BindView(R.id.fl_content)
    View mFlContent;

    @BindView(R.id.iv_collect)
    ImageView mIvCollect;

    @BindView(R.id.iv_add)
    ImageView mIvAdd;

    @BindView(R.id.iv_reduce)
    ImageView mIvReduce;

    @BindView(R.id.iv_refresh)
    ImageView mIvRefresh;

    @BindView(R.id.iv_left)
    ImageView mIvLeft;

    @BindView(R.id.iv_right)
    ImageView mIvRight;

    @BindView(R.id.add_tag_ly)
    LinearLayout addTagLy;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_print)
    ImageView ivPrint;

    private WebTagAdapter mTagAdapter;

    /**
     * The adapter's backing list; it is cleared and refilled in place and never reassigned, so the
     * adapter always points at the same list object.
     */
    private List<WebTag> mWebTags = new ArrayList<>();

    /**
     * Draws a view into a new bitmap of its current width and height. Translating the canvas by
     * the negative scroll offset puts the visible area, not the top of the content, at the origin:
     * a view scrolled 300 px down is drawn shifted up 300 px. A zero width or height makes
     * Bitmap.createBitmap throw IllegalArgumentException.
     */
    public static Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }

    /**
     * Text zoom percent passed to setTextZoom; opening a new page from an event or the address
     * field resets it to 100.
     */
    private int scale = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView inflates the layout, because whole-document drawing can
        // only be enabled before any WebView is created.
        checkSdkVersion();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        initView();
        getData();

        // A URL passed under "extre_url" opens straight into the page view by calling the SHOW_WEB
        // handler directly, skipping the group list.
        String url = getIntent().getStringExtra("extre_url");

        if(!TextUtils.isEmpty(url)){
            onEvent(new EventBusEntity("SHOW_WEB",url)); // not posted: this screen registers with EventBus only in onResume
        }

    }


    private void initView() {

        // Reads the cached group list first so the list appears before getData's network response
        // arrives; an absent or empty cache leaves the list empty until then.
        ACache cache = ACache.get(this);

        if(!TextUtils.isEmpty(cache.getAsString(Contants.WEB_MAIN_LIST))){
            Log.e("read_cache",Contants.WEB_MAIN_LIST);
            mWebTags.addAll(JSON.parseArray(cache.getAsString(Contants.WEB_MAIN_LIST),WebTag.class));
        }

        mTagAdapter = new WebTagAdapter(mWebTags);

        // A click on any child view of a row asks to delete the whole group at that position,
        // identified by its id as a string.
        mTagAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                showDeleteDialog(mWebTags.get(position).getId() + "");
            }
        });

        mRvWebTag.setLayoutManager(new LinearLayoutManager(this));
        mRvWebTag.setAdapter(mTagAdapter);
        mRvWebTag.setNestedScrollingEnabled(false);

        mRvHide.setLayoutManager(new NoScrollLinearLayoutManager(this));
        mRvHide.setAdapter(mTagAdapter);
        mRvHide.setNestedScrollingEnabled(false);

        mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setSupportZoom(true);
        mWebview.getSettings().setBuiltInZoomControls(true);// 设置显示缩放按钮
        // A wide viewport with overview mode lays the page out at its own width and starts zoomed
        // out to fit the screen.
        mWebview.getSettings().setUseWideViewPort(true);
        mWebview.getSettings().setLoadWithOverviewMode(true);
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebview.getSettings().setDisplayZoomControls(false);
        // 设置setWebChromeClient对象
        mWebview.setWebChromeClient(new WebChromeClient() {
            // Hides the bar once progress reaches 100 and shows it again for any lower value, so
            // each new load brings it back.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressbar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
                if (newProgress >= 100) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    progressbar.setVisibility(View.VISIBLE);
                }
            }
        });


        mWebview.setWebViewClient(new WebViewClient() {
            // Keeps http and https links inside this WebView and hands every other scheme to the
            // system with ACTION_VIEW. Returning true marks the navigation as handled here. If no
            // activity accepts the scheme, startActivity throws, and returning false lets the
            // WebView attempt the load itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(browse);
                    } else {
                        view.loadUrl(url);
                    }
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                // Rechecks the bookmark star after every load, because link clicks and redirects
                // change the URL without going through this class's open methods.
                updateCollect();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });

        mEtWeb.setOnEditorActionListener(this);
        // The zoom and refresh buttons start grayed because the group list, not a page, is shown
        // first.
        mIvAdd.setColorFilter(getResources().getColor(R.color.btn_web_gray));
        mIvReduce.setColorFilter(getResources().getColor(R.color.btn_web_gray));
        mIvRefresh.setColorFilter(getResources().getColor(R.color.btn_web_gray));
    }

    /**
     * Posts an empty parameter map to the index endpoint. On success it replaces mWebTags in
     * place, redraws, caches the result and refreshes the star. On failure nothing changes, so the
     * cached list stays on screen.
     */
    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        FormBody.Builder body = ParamUtil.requestBody(map);
        FeioouService.postOkhttp(this, body, ServiceInterface.index, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String data) {
                if (success) {
                    List<WebTag> webTags = JSON.parseArray(data, WebTag.class);
                    mWebTags.clear();
                    mWebTags.addAll(webTags);
                    // append a placeholder entry (id -1) to every tag
                    for (int i = 0; i < mWebTags.size(); i++) {
                        Web web = new Web();
                        web.setId(-1);
                        web.setTag_id(mWebTags.get(i).getId());
                        mWebTags.get(i).getWeb().add(web);
                    }
                    mTagAdapter.notifyDataSetChanged();
                    // The cache is written after the placeholders are added, so the next launch's
                    // cached list already contains them; initView does not add them again.
                    ACache.get( WebActivity.this ).put(Contants.WEB_MAIN_LIST, JSON.toJSONString(mWebTags));

                    // A site added or deleted from the current page changes whether the star
                    // should be lit, so it is refreshed after every reload.
                    updateCollect();
                }
            }
        });
    }

    /**
     * One ButterKnife handler for all toolbar buttons, branching on the clicked view's id.
     */
    @OnClick({R.id.add_tag_ly, R.id.iv_collect, R.id.iv_add, R.id.iv_back, R.id.iv_reduce, R.id.tv_manage, R.id.iv_refresh, R.id.iv_left, R.id.iv_right, R.id.iv_print})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_print:

                // The item order matters, because onSelection branches on the index of the chosen
                // title.
                List<String> titles = new ArrayList<>();
                titles.add( getString( R.string.web_now ));
                titles.add( getString( R.string.web_all ));
                titles.add( getString( R.string.web_pieces ));

                new MaterialDialog.Builder( this )
                        .title( getString( R.string.device_wydyh ))
                        .items( titles )
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {

                                // Index 0 prints a snapshot of the current view, index 2 the whole
                                // page as one long picture in two pieces. Index 1 renders the whole
                                // page to PDF.
                                if ( which == 0 ){
                                    getNowSnapshot();
                                }else if ( which == 2 ){
                                    // Must be set before getAllSnapshot, whose onPostExecute reads
                                    // pieces and passes it as split_num to the split preview.
                                    pieces = 2;
                                    getAllSnapshot();
                                }else{
                                    new WebToPdfUtil( WebActivity.this )
                                            .WebToPdf( mWebview );
                                }
                            }
                        })
                        .show();
                break;

            case R.id.add_tag_ly:
                addTagDialog();
                break;

            case R.id.iv_refresh:
                // Refresh acts only while a page is shown; on the group list it does nothing.
                if (mWebview.getVisibility() == View.VISIBLE) {
                    mWebview.reload();
                }
                break;

            case R.id.iv_collect:

                // Toggles the bookmark for the current page. If a saved website equals either the
                // original URL or the current URL, that entry is deleted on the server; otherwise
                // the collect dialog asks for a name and a group. Both loops stop at the first
                // match.
                if (!TextUtils.isEmpty(mWebview.getUrl())) {
                    if (mWebTags != null && mWebTags.size() != 0) {

                        Web web = null;
                        for (WebTag webTag : mWebTags) {
                            for (Web vweb : webTag.getWeb()) {
                                if ((mWebview.getOriginalUrl() != null && mWebview.getOriginalUrl().equals(vweb.getWebsite()))
                                        || mWebview.getUrl().equals(vweb.getWebsite())) {
                                    web = vweb;
                                    break;
                                }
                            }
                            if (web != null) {
                                break;
                            }
                        }

                        if (web != null) {
                            delectcollct(web.getId() + "");
                        } else {
                            showCollectDialog();
                        }
                    } else {
                        // With no groups there is nowhere to save a site, so only a notice is
                        // shown.
                        toast(getString(R.string.web_notice1));
                    }
                }

                break;

            case R.id.iv_add:
                if (mWebview.getVisibility() == View.VISIBLE) {
                    // Text zoom moves in steps of 30 percentage points: 100 → 130 → 160 going up,
                    // 100 → 70 → 40 → 10 going down, where zoom-out stops.
                    scale += 30;
                    mWebview.getSettings().setTextZoom( scale );
                }
                break;

            case R.id.iv_reduce:
                if (mWebview.getVisibility() == View.VISIBLE && scale > 30) {
                    scale -= 30;
                    mWebview.getSettings().setTextZoom( scale );
                }
                break;

            case R.id.iv_left:
                goWebBack();
                break;

            case R.id.iv_right:
                if (mWebview.getVisibility() == View.VISIBLE) {
                    // Moves forward only when history allows, then refreshes the arrow icons to
                    // match.
                    if(mWebview.canGoForward()){
                        mWebview.goForward();
                        updateStatus();
                    }
                }
                break;


            case R.id.tv_manage:
                // Toggles the adapter's manage flag and redraws both lists. The add-group row is
                // hidden while managing, and the icon is swapped. While manage mode is on, onEvent
                // ignores SHOW_WEB.
                mTagAdapter.setManage(!mTagAdapter.isManage());
                if (mTagAdapter.isManage()) {
                    mTagAdapter.notifyDataSetChanged();
                    addTagLy.setVisibility(View.GONE);
                    mTvManage.setImageResource(R.drawable.ic_errorbook_right);
                } else {
                    mTagAdapter.notifyDataSetChanged();
                    addTagLy.setVisibility(View.VISIBLE);
                    mTvManage.setImageResource(R.drawable.ic_guanli);
                }
                break;
        }
    }

    /**
     * Add-group dialog, built again on each addTagDialog call so its button handlers refer to the
     * newest instance.
     */
    MaterialDialog dialog;

    /**
     * Asks for a group name. An empty name only shows a notice and leaves the dialog open. On
     * server success the dialog closes and the group list is reloaded; on failure the dialog stays
     * open.
     */
    private void addTagDialog() {

        final View view = getLayoutInflater().inflate(R.layout.dialog_addwebtag, null);
        dialog = new MaterialDialog.Builder(this).customView(view, false).build();

        TextView cancle = view.findViewById(R.id.cancle);
        TextView commit = view.findViewById(R.id.comfirm);

        final EditText eidt_name = view.findViewById(R.id.edit_name);

        eidt_name.addTextChangedListener(new FilterEmojiTextWatcher(this));

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (TextUtils.isEmpty(eidt_name.getText().toString())) {
                    toast(getString(R.string.notice_intput));
                    return;
                }

                HashMap<String, Object> map = new HashMap<>();
                map.put("tag_name", eidt_name.getText().toString());
                FormBody.Builder body = ParamUtil.requestBody(map);
                FeioouService.postOkhttp(WebActivity.this, body, ServiceInterface.tag_add, new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean success, String msg, String data) {
                        if (success) {
                            dialog.dismiss();
                            toast(getString(R.string.add_sucess));
                            getData();
                        }
                    }
                });
            }
        });

        dialog.show();
    }

    /**
     * Opened by an ADD_WEB event with the tapped Web entry; only its tag_id is used, as the group
     * the new site joins. Both checks must pass before the dialog closes and collct is called: the
     * URL must match Patterns.WEB_URL, which also accepts a bare host without a scheme, and the
     * name must be non-empty.
     */
    private void addDialog(final Web web) {

        final View view = getLayoutInflater().inflate(R.layout.dialog_addweb, null);
        mAdddialog = new MaterialDialog.Builder(this).customView(view, false).build();

        TextView cancle = view.findViewById(R.id.cancle);
        TextView commit = view.findViewById(R.id.comfirm);

        final EditText eidt_name = view.findViewById(R.id.edit_name);
        final EditText eidt_url = view.findViewById(R.id.edit_url);

        eidt_name.addTextChangedListener(new FilterEmojiTextWatcher(this));

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAdddialog.dismiss();
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if ((TextUtils.isEmpty(eidt_url.getText().toString())) ||
                        !Patterns.WEB_URL.matcher(eidt_url.getText().toString()).matches()) {
                    toast(getString(R.string.web_notice2));
                    return;
                }

                if (TextUtils.isEmpty(eidt_name.getText().toString())) {
                    toast(getString(R.string.notice_intput));
                    return;
                }
                if (mAdddialog != null) {
                    mAdddialog.dismiss();
                }

                collct(web.getTag_id() + "", eidt_name.getText().toString(), eidt_url.getText().toString());
            }
        });
        mAdddialog.show();
    }

    /**
     * Deletes a group by id and reloads the list on success; a failed request leaves the list
     * unchanged.
     */
    public void deleteTag(String id) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("tag_id", id);
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.tag_delete, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String data) {
                if (success) {
                    getData();
                }
            }
        });
    }


    /**
     * Confirmation step before deleteTag; the negative callback is empty, so cancelling sends no
     * request.
     */
    public void showDeleteDialog(final String id) {
        new MaterialDialog.Builder(this).content(R.string.delete_web_sort)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteTag(id);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }


    /**
     * Saves a site under the given group id with a name and a URL. The loading indicator is
     * dismissed whether or not the call succeeds. Success reloads the groups, which also updates
     * the star through getData.
     */
    public void collct(String id, String name, String url) {
        showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        map.put("web_name", name);
        map.put("tag_id", id);
        map.put("website", url);


        Log.e("xx", name + "," + id + "," + url);

        FeioouService.postOkhttp(WebActivity.this, ParamUtil.requestBody(map), ServiceInterface.web_add, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String data) {
                dismissLoading();
                if (success) {
                    getData();
                }
            }
        });
    }

    /**
     * Removes a saved site by its web_id; reached both from the star toggle and from DELETE_WEB
     * events.
     */
    public void delectcollct(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("web_id", id);

        FeioouService.postOkhttp(WebActivity.this, ParamUtil.requestBody(map), ServiceInterface.web_delete, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String data) {
                if (success) {
                    getData();
                }
            }
        });
    }


    /**
     * Captures whichever view is shown, the WebView or the group list, as a full-quality JPEG in
     * FileUtil.getWebFile(), then opens PrePrintNewActivity with the file path. Any exception,
     * including a failed file write, dismisses the loading indicator and shows the exception
     * message as a toast.
     */
    private void getNowSnapshot(){

        showLoading( "..." );

        try {
            // 获取 webview 的宽度和高度
            if (webviewLy.getVisibility() == View.VISIBLE) {
                // Measuring with UNSPECIFIED lets the WebView report its desired size. It is then
                // laid out at that measured width, with a height equal to the width, before being
                // drawn.
                mWebview.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                mWebview.layout(0, 0, mWebview.getMeasuredWidth(), mWebview.getMeasuredWidth() * 1);

                mWebBitmp = loadBitmapFromView( mWebview );

            } else {
                mWebBitmp = loadBitmapFromView( mRvWebTag );
            }

            File file = FileUtil.getWebFile();
            FileOutputStream fileOutputStream = new FileOutputStream( file );
            mWebBitmp.compress(Bitmap.CompressFormat.JPEG,100,fileOutputStream);
            fileOutputStream.close();

            dismissLoading();

            Intent intent = new Intent( this, PrePrintNewActivity.class );
            intent.putExtra("path",file.getAbsolutePath());
            startActivity( intent );
            mWebview.destroyDrawingCache();

        } catch (Exception e) {
            dismissLoading();
            Log.e( "Exception",e.getMessage() );
            toast( e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Draws the whole page rather than only the visible part into one bitmap; on API 21 and up
     * this depends on the whole-document drawing enabled in onCreate. PNG encoding runs on a
     * background thread, and the resulting path goes to a preview screen chosen by pieces and the
     * device type.
     */
    private void getAllSnapshot() {

        Bitmap snapshot;

        if (webviewLy.getVisibility() == View.VISIBLE) {

            int width = mWebview.getWidth();
            float scale = mWebview.getScale(); // 当前缩放系数

            // getContentHeight is in CSS pixels, so it is multiplied by the current scale to get
            // screen pixels, and adding 0.5 rounds to the nearest pixel. For example, a content
            // height of 2000 at scale 2.625 gives 5250.5, which becomes a bitmap 5250 px tall.
            int pageHeight = mWebview.getContentHeight();
            int height = (int)( pageHeight * scale + 0.5 );

            // The pixel height is converted through DisplayUtil and parsed as a float. A result
            // above 120 refuses the page with a notice before any bitmap is allocated.
            String heightString = DisplayUtil.pxtocm(this,DisplayUtil.px2dip(this, Float.valueOf(height)));

            Log.e("s",heightString);

            if ( Float.valueOf( heightString ) > 120 ){
                toast( getString( R.string.file_notice3 ) );
                return;
            }

            // RGB_565 uses 2 bytes per pixel, so a 1080 by 5250 page takes about 11.3 MB.
            snapshot = Bitmap.createBitmap( width, height, Bitmap.Config.RGB_565 );
            Canvas canvas = new Canvas( snapshot );
            mWebview.draw( canvas );

        } else {
            // With the group list shown, the library's BitmapUtil draws the content container
            // instead of the WebView.
            snapshot = BitmapUtil.createBitmap( mFlContent );
        }

        if(snapshot == null){
            return;
        }

        Bitmap bitmap = snapshot;

        new AsyncTask<String, String, String>() {

            @Override
            protected void onPreExecute() {
                showLoading("");
            }

            @Override
            protected String doInBackground(String... strings) {

                File file = FileUtil.getWebFile();

                // Write errors are only printed, and the file path is returned in either case.
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.close();
                    // The bitmap is recycled right after writing, since only the file is passed
                    // on.
                    bitmap.recycle();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return file.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String out) {

                dismissLoading();

                // A pieces value above 1 sends the image to the split preview with that count;
                // otherwise the preview screen depends on MyApplication.device_type.
                if (pieces > 1) {
                    startActivity(new Intent(WebActivity.this, PrePrintImgActivity.class).putExtra("path", out).putExtra("split_num", pieces));
                } else if ( MyApplication.device_type.contains( "A80" ) || MyApplication.device_type.startsWith( "FX42" ) ) {
                    Intent intent = new Intent(WebActivity.this, PrePrintNewActivity.class);
                    intent.putExtra("path", out);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(WebActivity.this, PrePrintNormalActivity.class);
                    intent.putExtra("path", out);
                    intent.putExtra("module", Contants.MODULE_WEB);
                    startActivity(intent);
                }

            }
        }.execute();

    }

    /**
     * Number of parts used for whole-page printing, read in getAllSnapshot's onPostExecute; it
     * starts at 1.
     */
    private int pieces = 1;

    /**
     * On API 21 and up a WebView draws only its visible part unless whole-document drawing is
     * enabled, and getAllSnapshot needs the whole document.
     */
    private void checkSdkVersion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
    }


    /**
     * Handles EventBus messages on the main thread, branching on a string id. SHOW_WEB opens a URL
     * unless the list is in manage mode. DELETE_WEB and ADD_WEB carry a Web entry.
     * PDF_TOIMG_SCUESS carries a JSON array of ImageBO and opens the print preview with it. Any
     * other id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onEvent(EventBusEntity event) {

        switch (event.getId()) {
            case "SHOW_WEB":

                if(mTagAdapter.isManage()){
                    return;
                }

                mRvWebTag.setVisibility(View.GONE);
                webviewLy.setVisibility(View.VISIBLE);
                scale = 100;
                mWebview.getSettings().setTextZoom( scale );
                mWebview.loadUrl((String) event.getData());

                // History is cleared one second after the load starts, so Back from the first page
                // returns to the group list instead of a previously viewed site. The null check
                // covers the WebView being destroyed within that second.
                mWebview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mWebview != null) {
                            mWebview.clearHistory();
                        }
                    }
                }, 1000);
                updateStatus();
                break;

            case "DELETE_WEB":
                final Web web = (Web) event.getData();
                delectcollct(web.getId() + "");

                break;
            case "ADD_WEB":
                addDialog((Web) event.getData());

                break;

            case "PDF_TOIMG_SCUESS":

                List<ImageBO> list = JSON.parseArray((String) event.getData(), ImageBO.class);
                Intent intent = new Intent(this, PrePrintNewActivity.class);
                intent.putExtra("page_list", (Serializable) list);
                intent.putExtra("file_print", true);
                startActivity(intent);
                break;
        }


    }

    /**
     * With the group list showing, the default back handling runs; goWebBack then runs in either
     * case.
     */
    @Override
    public void onBackPressed() {
        if(mRvWebTag.getVisibility() == View.VISIBLE){
            super.onBackPressed();
        }
        goWebBack();
    }

    /**
     * Steps back in page history when possible. On the first page it shows the group list again,
     * loads an empty document and clears history, so no page keeps running behind the list. The
     * toolbar is refreshed either way.
     */
    public void goWebBack() {
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            mRvWebTag.setVisibility(View.VISIBLE);
            webviewLy.setVisibility(View.GONE);
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebview.clearHistory();
        }
        updateStatus();
    }

    /**
     * Sets every toolbar control from which view is visible. With the list shown, zoom and refresh
     * are grayed, both arrows get their _n images, the manage button shows, the star hides and the
     * address field is emptied. With a page shown, the right arrow's image follows canGoForward.
     */
    public void updateStatus() {

        if (mRvWebTag.getVisibility() == View.VISIBLE) {

            mIvAdd.setColorFilter( getResources().getColor( R.color.btn_web_gray ) );
            mIvReduce.setColorFilter( getResources().getColor( R.color.btn_web_gray ) );
            mIvRefresh.setColorFilter( getResources().getColor( R.color.btn_web_gray ) );
            mIvLeft.setImageResource( R.drawable.icon_turn_left_n );
            mIvRight.setImageResource( R.drawable.icon_turn_right_n );

            mTvManage.setVisibility( View.VISIBLE );
            mIvCollect.setVisibility( View.GONE );
            mEtWeb.setText( "" );
        } else {

            mIvAdd.clearColorFilter();
            mIvReduce.clearColorFilter();
            mIvRefresh.clearColorFilter();

            mTvManage.setVisibility( View.GONE );
            mIvCollect.setVisibility( View.VISIBLE );

            mIvLeft.setImageResource( R.drawable.icon_turn_left_p );

            if(mWebview.canGoForward()){
                mIvRight.setImageResource( R.drawable.icon_turn_right_p );
            }else{
                mIvRight.setImageResource( R.drawable.icon_turn_right_n );
            }

        }

    }

    /**
     * Asks for a name and a group for the current URL. The spinner lists group names in mWebTags
     * order, so its selected index maps directly to a group. Only the name is checked before
     * collct is called with the WebView's current URL.
     */
    public void showCollectDialog() {

        final View view = getLayoutInflater().inflate(R.layout.dialog_collect_web, null);

        final NiceSpinner group = view.findViewById(R.id.nice_spinner);
        group.setGravity(Gravity.CENTER);
        TextView cancle = view.findViewById(R.id.cancle);
        TextView commit = view.findViewById(R.id.comfirm);

        final EditText etName = view.findViewById(R.id.et_name);
        etName.addTextChangedListener(new FilterEmojiTextWatcher(this));

        List<String> list = new ArrayList<>();
        for (int i = 0; i < mWebTags.size(); i++) {
            list.add(mWebTags.get(i).getName());
        }

        group.attachDataSource(list);
        group.setHint(R.string.hint_choose_group);

        final MaterialDialog dialog = new MaterialDialog.Builder(this).customView(view, false).show();

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    toast(getString(R.string.notice_intput));
                } else {
                    dialog.dismiss();
                    group.getSelectedIndex();
                    collct((mWebTags.get(group.getSelectedIndex()).getId() + ""), etName.getText().toString(), mWebview.getUrl());
                }
            }
        });
    }

    /**
     * Can be called from a network callback or a page-finished callback after the screen starts
     * closing, so on API 17 and up it returns early once the activity is destroyed or finishing.
     * Otherwise it hides the star on the list. On a page it lights the star when the original URL
     * is non-null and a saved website equals either it or the current URL.
     */
    public void updateCollect() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed() || isFinishing()) {
                return;
            }
        }

        if (mRvWebTag.getVisibility() == View.VISIBLE) {
            mIvCollect.setVisibility(View.GONE);
        } else {
            mIvCollect.setVisibility(View.VISIBLE);
            boolean isCollect=false;

            if(!TextUtils.isEmpty(mWebview.getOriginalUrl())||!TextUtils.isEmpty(mWebview.getUrl())){
                for (WebTag webTag : mWebTags) {
                    for (Web vweb : webTag.getWeb()) {
                        if (mWebview.getOriginalUrl()!=null&&(mWebview.getOriginalUrl().equals(vweb.getWebsite())
                                || mWebview.getUrl().equals(vweb.getWebsite()))) {
                            isCollect=true;
                            break;
                        }
                    }
                    if (isCollect) {
                        break;
                    }
                }
            }

            if (isCollect) {
                mIvCollect.setImageResource( R.drawable.icon_web_collect_p );
            } else {
                mIvCollect.setImageResource( R.drawable.icon_web_collect_n );
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Blanks the page and clears history, removes the WebView from its parent before
        // destroying it, then nulls the field so pending delayed clearHistory runnables skip it.
        if (mWebview != null) {
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebview.clearHistory();
            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }
        if (mWebBitmp != null) {
            mWebBitmp.recycle();
            mWebBitmp = null;
        }
        super.onDestroy();
    }

    /**
     * Runs for any editor action from the address field, not only Go or Enter, and always returns
     * true to consume it. Text matching Patterns.WEB_URL loads as typed; for other text,
     * Uri.encode turns "hello world" into wd=hello%20world.
     */
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        String url = mEtWeb.getText().toString();
        if (!TextUtils.isEmpty(url)) {
            // input that is not a URL is sent to a search engine
            if (!Patterns.WEB_URL.matcher(url).matches()) {
                url = "https://www.baidu.com/s?wd=" + Uri.encode(url);
            }
            mRvWebTag.setVisibility(View.GONE);
            webviewLy.setVisibility(View.VISIBLE);
            scale = 100;
            mWebview.getSettings().setTextZoom( scale );
            mWebview.loadUrl(url);

            mWebview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mWebview != null) {
                        mWebview.clearHistory();
                    }
                }
            }, 1000);

            // The keyboard is hidden and the toolbar switched to page mode only after the load has
            // been started.
            KeyBoardUtils.hideInputForce(this);
            updateStatus();
        }

        return true;
    }
}
