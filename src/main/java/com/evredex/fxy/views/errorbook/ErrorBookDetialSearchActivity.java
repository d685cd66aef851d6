/*
 * Shows one error-book entry passed in the launching Intent under "info": the subject name, an
 * editable remark, and the question HTML. A type "2" entry renders title, analysis and content in
 * three separate WebViews; any other type renders one vertical WebView. A worker thread resolves
 * the wrong-answer image to a local path and posts a "SHOW_IMG" EventBus event, which onEvent
 * decodes into resultImg on the main thread. The shared `scale` field drives text zoom across all
 * four WebViews. Remark edits are saved through editBook, and deletion goes from showDeleteDialog
 * to deleteBook.
 */
package com.evredex.fxy.views.errorbook;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.framework.util.KeyBoardUtils;
import com.evredex.fxy.model.BookDetailBO;
import com.evredex.fxy.model.QuestionEntity;
import com.evredex.fxy.tools.NetWorkImageLoader;
import com.evredex.fxy.utils.GlideImageEngine;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.sticker.StickerActivity;
import com.google.gson.Gson;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * initView reads bound views and the Intent extra, so onCreate must call ButterKnife.bind before
 * it.
 */
public class ErrorBookDetialSearchActivity extends BaseActivity {
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.kemu)
    TextView kemu;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.remark_ly)
    LinearLayout remarkLy;
    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.result_ly)
    LinearLayout resultLy;
    @BindView(R.id.similar_ly)
    RelativeLayout similarLy;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_remarkedit)
    ImageView ivRemarkedit;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.content_loding)
    AVLoadingIndicatorView contentLoding;
    @BindView(R.id.content_view)
    WebView contentView;
    @BindView(R.id.content_ly)
    LinearLayout contentLy;
    @BindView(R.id.hint_loding)
    AVLoadingIndicatorView hintLoding;
    @BindView(R.id.hint_view)
    WebView hintView;
    @BindView(R.id.hint_ly)
    LinearLayout hintLy;
    @BindView(R.id.answer_loding)
    AVLoadingIndicatorView answerLoding;
    @BindView(R.id.answer_view)
    WebView answerView;
    @BindView(R.id.answer_ly)
    LinearLayout answerLy;
    @BindView(R.id.ic_print)
    ImageView icPrint;
    @BindView(R.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.ly_reduce)
    LinearLayout lyReduce;
    @BindView(R.id.ly_add)
    LinearLayout lyAdd;
    @BindView(R.id.ly_bottom)
    LinearLayout lyBottom;
    /**
     * Set once in initView from the Intent; every click handler and request later reads it, so it
     * is non-null only after initView has run.
     */
    BookDetailBO mBookDetail;
    QuestionEntity info;
    public boolean check_true;
    @BindView(R.id.result_img)
    ImageView resultImg;
    @BindView(R.id.insert)
    ImageView insert;
    /**
     * Written by the background thread in initView and empty until that thread finishes; the
     * result_img and insert clicks return early while it is empty.
     */
    String img_path;
    @BindView(R.id.vertical_view)
    WebView verticalView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    //编辑备注
    boolean is_edit;
    /**
     * Text zoom percentage shared by all four WebViews; the reduce and add clicks keep it between
     * 100 and 180 in steps of 10.
     */
    private int scale = 100;
    /**
     * Holds the last bitmap decoded in onEvent for the "SHOW_IMG" event.
     */
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_errorbook_detial_search);
        // Keeps the soft keyboard closed when the screen opens; it only appears when the remark
        // edit toggle calls KeyBoardUtils.showInput.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The launching Intent must carry a BookDetailBO under "info". Without it the extra is
        // null and the next line throws.
        mBookDetail = (BookDetailBO) getIntent().getSerializableExtra("info");
        kemu.setText(mBookDetail.getSubject_name());
        editRemark.setText(mBookDetail.getRemark());
        //备注字数监听
        editRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps the remark at 100 characters. Pasting 150 characters makes the length 150 ≥
                // 101, so a toast shows and the text is cut to the first 100. The setText call
                // fires this watcher again, but 100 < 101, so it stops there.
                if (editRemark.getText().toString().length() >= 101) {
                    toast("备注不能超过100个字");
                    editRemark.setText(editRemark.getText().toString().substring(0, 100));
                }
            }
        });
        // Type "2" uses the split layout: the similar section and scroll view are shown, while the
        // result image, insert button and vertical WebView are hidden.
        if(mBookDetail.getType().equals("2")){
            similarLy.setVisibility(View.VISIBLE);
            resultImg.setVisibility(View.GONE);
            insert.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            verticalView.setVisibility(View.GONE);
            //内容
            if (!TextUtils.isEmpty(mBookDetail.getTitle())) {
                contentView.getSettings().setTextZoom(scale);
                contentView.getSettings().setJavaScriptEnabled(true);//此方法可以在webView中调用js代码
                contentView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                // Adds an inline style to every "<img" tag that caps images at 100% of the WebView
                // width, so wide images don't force horizontal scrolling.
                String html = mBookDetail.getTitle().replace("<img", "<img style=\"display:        ;max-width:100%;\"");
                // The HTML is loaded from a string with no base URL, so any relative image paths
                // in it have nothing to resolve against.
                contentView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            } else {
                // When the title is empty, the whole content section is hidden rather than showing
                // an empty WebView.
                contentLy.setVisibility(View.GONE);
            }
            //提示
            if (!TextUtils.isEmpty(mBookDetail.getAnalysis())) {
                hintView.getSettings().setTextZoom(scale);
                hintView.getSettings().setJavaScriptEnabled(true);//此方法可以在webView中调用js代码
                hintView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                String html = mBookDetail.getAnalysis().replace("<img", "<img style=\"display:        ;max-width:100%;\"");
                hintView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            } else {
                hintLy.setVisibility(View.GONE);
            }
            //答案
            if (!TextUtils.isEmpty(mBookDetail.getContent())) {
                answerView.getSettings().setTextZoom(scale);
                answerView.getSettings().setJavaScriptEnabled(true);//此方法可以在webView中调用js代码
                answerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                String html = mBookDetail.getContent().replace("<img", "<img style=\"display:        ;max-width:100%;\"");
                answerView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            } else {
                answerLy.setVisibility(View.GONE);
            }
            // 加载进度控制加载动画的显示
            contentView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress >= 100) {
                        if (contentLoding != null)
                            contentLoding.hide();
                    } else {
                        if (contentLoding != null)
                            contentLoding.show();
                    }
                }
            });
            hintView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress >= 100) {
                        if (hintLoding != null)
                            hintLoding.hide();
                    } else {
                        if (hintLoding != null)
                            hintLoding.show();
                    }
                }
            });
            answerView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress >= 100) {
                        if (answerLoding != null)
                            answerLoding.hide();
                    } else {
                        if (answerLoding != null)
                            answerLoding.show();
                    }
                }
            });
        }else{
            // Every type other than "2" shows the single vertical WebView plus the downloaded
            // result image.
            scrollView.setVisibility(View.GONE);
            verticalView.setVisibility(View.VISIBLE);
            resultImg.setVisibility(View.VISIBLE);
            verticalView.getSettings().setTextZoom(scale);
            verticalView.getSettings().setJavaScriptEnabled(true);//此方法可以在webView中调用js代码
            // Overview mode together with the single-column layout makes the page fit the screen
            // width instead of opening zoomed in.
            verticalView.getSettings().setLoadWithOverviewMode(true);
            verticalView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            verticalView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            String content="";
            // For type "3", the content field is already complete HTML and is loaded as is. Other
            // types are built from the asset template below.
            if(mBookDetail.getType().equals("3")){
                content=mBookDetail.getContent();
            }else{
                // Returns "" if the asset can't be read. In that case the replace below leaves an
                // empty page.
                String html = getFromAssetsVetical();
                QuestionEntity questionEntity = new QuestionEntity();
                questionEntity.setAnswer(mBookDetail.getContent());
                questionEntity.setQuestion(mBookDetail.getTitle());
                questionEntity.setHint(mBookDetail.getAnalysis());
                Gson gson=new Gson();
                String json = gson.toJson(questionEntity);
                Log.e("json",json );
                // Swaps the template placeholder for a one-element JSON array. For example, the
                // object {"answer":…,"question":…,"hint":…} becomes "[{…}]", which the page's
                // script reads as its data.
                content = html.replace("{$thedata}", "[" + json + "]");
                Log.e("vertical", content);
            }
            verticalView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
        //图片保存本地
        new Thread(new Runnable() {
            @Override
            public void run() {
                img_path = NetWorkImageLoader.getPath(ErrorBookDetialSearchActivity.this, mBookDetail.getWrong_images());
                EventBus.getDefault().post(new EventBusEntity("SHOW_IMG", img_path));
            }
        }).start();
    }

    //EventBus接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EventBusEntity mEntity) {
        // Only the "SHOW_IMG" id is handled; any other event is ignored.
        switch (mEntity.getId()) {
            case "SHOW_IMG":
                Log.e("img_path", mEntity.getData() + "");
                // Appending "" turns a null path into the string "null". decodeFile then returns
                // null, and setImageBitmap(null) leaves the image empty.
                bitmap = BitmapFactory.decodeFile(mEntity.getData() + "");
                resultImg.setImageBitmap(bitmap);
                break;
        }
    }

    @OnClick({R.id.ic_print, R.id.iv_include_back, R.id.iv_remarkedit, R.id.ly_reduce, R.id.ly_add, R.id.result_img,R.id.insert})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.iv_remarkedit:
                // The same button toggles between editing and saving. While editing, the next
                // press locks the field, restores the edit icon and sends the current text through
                // editBook.
                if (is_edit) {
                    is_edit = false;
                    ivRemarkedit.setImageResource(R.drawable.ic_name_edit);
                    editRemark.setEnabled(false);
                    editBook(mBookDetail.getId());
                } else {
                    is_edit = true;
                    ivRemarkedit.setImageResource(R.drawable.ic_name_right);
                    editRemark.setEnabled(true);
                    // Puts the cursor at the end of the existing remark so that typing appends to
                    // it.
                    editRemark.setSelection(editRemark.getText().length());
                    KeyBoardUtils.showInput(this, editRemark);
                }
                break;
            case R.id.ly_reduce:
                // 100 is the floor. For example, from 110 the value drops to 100: the reduce icon
                // turns to its disabled image and the add icon stays active.
                if (scale <= 100)
                    return;
                scale -= 10;
                if (scale > 100) {
                    ivReduce.setImageResource(R.drawable.ic_question_reduce);
                } else {
                    ivReduce.setImageResource(R.drawable.ic_question_unreduce);
                }
                // The add icon is shown as disabled only once the zoom reaches the 180 ceiling.
                if (scale >= 180) {
                    ivAdd.setImageResource(R.drawable.ic_question_unadd);
                } else {
                    ivAdd.setImageResource(R.drawable.ic_question_add);
                }
                // Zoom is applied to all four WebViews whichever layout branch is visible, so
                // switching layouts never leaves one of them out of step.
                contentView.getSettings().setTextZoom(scale);
                hintView.getSettings().setTextZoom(scale);
                answerView.getSettings().setTextZoom(scale);
                verticalView.getSettings().setTextZoom(scale);
                break;
            case R.id.ly_add:
                // 180 is the ceiling. For example, from 170 the value rises to 180, the add icon
                // is disabled and the reduce icon is active.
                if (scale >= 180)
                    return;
                scale += 10;
                if (scale > 100) {
                    ivReduce.setImageResource(R.drawable.ic_question_reduce);
                } else {
                    ivReduce.setImageResource(R.drawable.ic_question_unreduce);
                }
                if (scale >= 180) {
                    ivAdd.setImageResource(R.drawable.ic_question_unadd);
                } else {
                    ivAdd.setImageResource(R.drawable.ic_question_add);
                }
                contentView.getSettings().setTextZoom(scale);
                hintView.getSettings().setTextZoom(scale);
                answerView.getSettings().setTextZoom(scale);
                verticalView.getSettings().setTextZoom(scale);
                break;
            case R.id.result_img:
                // Nothing opens until the background thread has produced a local path.
                if(TextUtils.isEmpty(img_path)){
                    return;
                }
                GlideImageEngine imageEngine = new GlideImageEngine();
                ArrayList<String> list = new ArrayList<>();
                list.add(img_path);
                // Opens a single-image browser for the local path, animated from resultImg and
                // using Glide to load the image.
                MNImageBrowser.with(this)
                        .setTransformType(ImageBrowserConfig.TransformType.Transform_Default)
                        .setIndicatorType(ImageBrowserConfig.IndicatorType.Indicator_Number)
                        .setIndicatorHide(false)
                        .setCustomProgressViewLayoutID(R.layout.layout_custom_progress_view)
                        .setImageEngine(imageEngine)
                        .setImageList(list)
                        .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default)
                        .setFullScreenMode(false)
                        .setActivityOpenAnime(R.anim.fade_in)
                        .setActivityExitAnime(R.anim.fade_out)
                        .show(resultImg);
                break;
            case R.id.insert:
                if(TextUtils.isEmpty(img_path)){
                    return;
                }
                // Hands the local image path to StickerActivity under "img_path".
                Intent intent = new Intent(this, StickerActivity.class).putExtra("img_path", img_path);
                jumpToOtherActivity(intent, false);
                break;
        }
    }

    /**
     * Sends the single id as "ids" together with the entry's subject id. On success it toasts and
     * closes the screen; on failure it does nothing.
     */
    private void deleteBook(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ids", id);
        map.put("subject_id", mBookDetail.getSubject_id());
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.delete_member_wrong, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean status, String msg, String data) {
                if (status) {
                    toast("删除成功");
                    finish();
                }
            }
        });
    }
    //修改备注
    private void editBook(String id) {
        // Sends the remark exactly as it is in the field, already capped at 100 characters by the
        // watcher. Only success gives feedback; a failure is silent.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("remark", editRemark.getText().toString());
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.change_wrong_subject, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean status, String msg, String data) {
                if (status) {
                    toast("修改成功");
                }
            }
        });
    }

    /**
     * Asks for confirmation before deleting. Only the positive button calls deleteBook; the
     * negative callback just lets the dialog close.
     */
    public void showDeleteDialog(final String id) {
        new MaterialDialog.Builder(this)
                .content(R.string.delete_conent)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        deleteBook(id);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .show();
    }

    /**
     * Reads assets/vertical.html line by line and appends "\n" to each line, so the result always
     * ends with a newline. On any exception it prints the stack trace and returns "".
     */
    public String getFromAssetsVetical() {
        String result = "";
        try (InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open("vertical.html"));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            StringBuilder Result = new StringBuilder();
            while ((line = bufReader.readLine()) != null)
                Result.append(line + "\n");
            result = Result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Encodes the bitmap as PNG into an in-memory byte array. PNG is lossless, so the quality
     * value of 100 has no effect on the output.
     */
    private byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
}
