/*
 * Shows one question from a ZtListBO passed in the launching Intent: its stem, analysis and answer
 * HTML load into three on-screen WebViews and also into a parallel set of "_pre" WebViews inside a
 * widened ScrollView. The on-screen text zoom starts at 80 and is stepped by the normal,
 * font_reduce and font_add buttons, which keep the shared scale field and the button icons in
 * step. The btn_sc button loads the stem alone into contentViewBjb, makes scrollViewBjb visible,
 * snapshots it once the page has loaded and opens AddErrorBookActivity with the saved image. The
 * btn_print button snapshots scrollViewPre and opens PrePrintNewActivity. Both snapshot paths
 * capture the bitmap on the main thread, write it to a file in the background and navigate when
 * the write returns.
 */
package com.evredex.fxy.views.subject;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evredex.fxy.R;
import com.evredex.fxy.model.ZtListBO;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.utils.ScreeUtils;
import com.evredex.fxy.viewA4.PrePrintNewActivity;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.errorbook.AddErrorBookActivity;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;

/**
 * 本类作用：题目详情页
 */

public class TopicDetailActivity extends BaseActivity {
    /**
     * Title bar views: the back button plus the two action buttons that start the save and print
     * flows.
     */
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.btn_sc)
    ImageView btnSc;
    @BindView(R.id.btn_print)
    ImageView btnPrint;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    /**
     * Metadata labels for the on-screen layout; each has a "_pre" twin that initView fills with
     * the same text.
     */
    @BindView(R.id.subject_type)
    TextView subjectType;

    @BindView(R.id.degree)
    TextView degree;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.time)
    TextView time;
    /**
     * On-screen analysis and answer pages; their text zoom follows scale.
     */
    @BindView(R.id.analysis_view)
    WebView analysisView;
    @BindView(R.id.result_view)
    WebView resultView;
    @BindView(R.id.ly2)
    LinearLayout ly2;
    @BindView(R.id.ly3)
    LinearLayout ly3;
    /**
     * Print-layout copies: these WebViews get a fixed initial scale of 80 and are never touched by
     * the font buttons, so the printed image does not depend on the user's zoom.
     */
    @BindView(R.id.content_view_pre)
    WebView contentViewPre;
    @BindView(R.id.content_ly_pre)
    LinearLayout contentLyPre;
    @BindView(R.id.analysis_view_pre)
    WebView analysisViewPre;
    @BindView(R.id.analysis_ly_pre)
    LinearLayout analysisLyPre;
    @BindView(R.id.result_view_pre)
    WebView resultViewPre;
    @BindView(R.id.result_ly_pre)
    LinearLayout resultLyPre;
    @BindView(R.id.scrollView_pre)
    ScrollView scrollViewPre;
    @BindView(R.id.subject_type_pre)
    TextView subjectTypePre;
    @BindView(R.id.degree_pre)
    TextView degreePre;
    @BindView(R.id.type_pre)
    TextView typePre;
    @BindView(R.id.time_pre)
    TextView timePre;
    /**
     * On-screen stem page, zoomed together with the analysis and answer views.
     */
    @BindView(R.id.content_view)
    WebView contentView;
    /**
     * Stem view used only as the source of the save snapshot; its text zoom is fixed at 80.
     */
    @BindView(R.id.content_view_bjb)
    WebView contentViewBjb;
    @BindView(R.id.scrollView_bjb)
    ScrollView scrollViewBjb;
    /**
     * Zoom controls: normal resets the zoom, and the two images step it down and up and swap
     * between enabled and disabled icons.
     */
    @BindView(R.id.normal)
    TextView normal;
    @BindView(R.id.font_reduce)
    ImageView fontReduce;
    @BindView(R.id.font_add)
    ImageView fontAdd;
    /**
     * Set from the "info" extra in initView; every later step reads it, so that extra is required.
     */
    private ZtListBO mDetail;//题目详细对象
    private boolean is_sc;//是否有收藏
    /**
     * Text zoom percent for the three on-screen WebViews: starts at 80, font_add raises it in
     * steps of 10 up to 150, font_reduce lowers it only while it is above 100, and normal resets
     * it to 100.
     */
    private int scale = 80;
    /**
     * Course id from the "sid" extra, forwarded as qCourse when saving.
     */
    private String sid;
    /**
     * When non-empty, used instead of the item's type id as the question_id passed on save.
     */
    private String history_question_id;
    private String subject_json;

    /**
     * Binding must follow setContentView because the binder looks views up under the window's
     * decor view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Copies the Intent extras into fields, fills both metadata rows and loads the same three HTML
     * fragments into the on-screen and print WebViews. It must run after binding, since every view
     * field is dereferenced here.
     */
    private void initView() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollViewPre.getLayoutParams();
        // The print ScrollView width is fixed at eight times the A4 print width constant, rather
        // than being taken from the screen.
        params.width = Integer.valueOf(Contants.A4_PRINT_WIDTH) * 8;

        // Initial scale is a percentage, so 80 shows the print copies at 80% of natural size.
        contentViewPre.setInitialScale(scale);
        analysisViewPre.setInitialScale(scale);
        resultViewPre.setInitialScale(scale);


        // Setting the params again applies the width change.
        scrollViewPre.setLayoutParams(params);
        // A missing "info" extra leaves mDetail null, and the first getter below then throws.
        mDetail = (ZtListBO) getIntent().getSerializableExtra("info");
        sid = getIntent().getStringExtra("sid");
        history_question_id = getIntent().getStringExtra("history_question_id");
        subject_json = getIntent().getStringExtra("subject_json");

        // Each optional label and its print twin are hidden when the value is empty or null,
        // rather than shown blank.
        if (TextUtils.isEmpty(mDetail.getQuesType())) {
            type.setVisibility(View.GONE);
            typePre.setVisibility(View.GONE);
        } else {
            type.setVisibility(View.VISIBLE);
            type.setText(mDetail.getQuesType());
            typePre.setVisibility(View.VISIBLE);
            typePre.setText(mDetail.getQuesType());
        }

        if (TextUtils.isEmpty(mDetail.getqPaperType())) {
            subjectType.setVisibility(View.GONE);
            subjectTypePre.setVisibility(View.GONE);
        } else {
            subjectType.setVisibility(View.VISIBLE);
            subjectType.setText(mDetail.getqPaperType());
            subjectTypePre.setVisibility(View.VISIBLE);
            subjectTypePre.setText(mDetail.getqPaperType());
        }

        if (TextUtils.isEmpty(mDetail.getqDiff())) {
            degree.setVisibility(View.GONE);
            degreePre.setVisibility(View.GONE);
        } else {
            degree.setVisibility(View.VISIBLE);
            degree.setText(mDetail.getqDiff());
            degreePre.setVisibility(View.VISIBLE);
            degreePre.setText(mDetail.getqDiff());
        }

        // Time gets no empty check, so it is never hidden here, unlike the labels above.
        time.setText(mDetail.getqTime());
        timePre.setText(mDetail.getqTime());

        //题干
        contentView.getSettings().setJavaScriptEnabled(true);
        contentView.getSettings().setDomStorageEnabled(true);
        contentView.getSettings().setDatabaseEnabled(true);
        contentView.getSettings().setTextZoom(scale);
        contentViewPre.getSettings().setJavaScriptEnabled(true);
        //设置滚动条不显示滚动
        contentView.setHorizontalScrollBarEnabled(false);//水平不显示
        contentView.setVerticalScrollBarEnabled(false); //垂直不显示
        contentViewPre.setHorizontalScrollBarEnabled(false);//水平不显示
        contentViewPre.setVerticalScrollBarEnabled(false); //垂直不显示
        // Inserted into every img tag so images are capped at the WebView's width; replace is
        // literal, so each "<img" occurrence gets the attribute.
        String imgStyle = "display:        ;max-width:100%;";
        String bodyHtml;
        // The plural field wins when non-empty; otherwise the singular one is used, and it must
        // then be non-null because replace is called on it directly.
        if (TextUtils.isEmpty(mDetail.getqBodys())) {
            bodyHtml = mDetail.getqBody().replace("<img", "<img style=\"" + imgStyle + "\"");
        } else {
            bodyHtml = mDetail.getqBodys().replace("<img", "<img style=\"" + imgStyle + "\"");
        }
        // With a null base URL, relative image and link paths have nothing to resolve against, so
        // only absolute URLs in the HTML load.
        contentView.loadDataWithBaseURL(null, bodyHtml, "text/html", "UTF-8", null);
        contentViewPre.loadDataWithBaseURL(null, bodyHtml, "text/html", "UTF-8", null);


        //解析
        analysisView.getSettings().setJavaScriptEnabled(true);
        analysisViewPre.getSettings().setJavaScriptEnabled(true);
        analysisView.getSettings().setTextZoom(scale);
        //设置滚动条不显示滚动
        analysisView.setHorizontalScrollBarEnabled(false);//水平不显示
        analysisView.setVerticalScrollBarEnabled(false); //垂直不显示
        analysisViewPre.setHorizontalScrollBarEnabled(false);//水平不显示
        analysisViewPre.setVerticalScrollBarEnabled(false); //垂直不显示

        // Starts empty so that a missing singular field is never dereferenced; the page then loads
        // blank.
        String analysisHtml = "";
        if (TextUtils.isEmpty(mDetail.getqAnalysiss())) {
            if (!TextUtils.isEmpty(mDetail.getqAnalysis())) {
                analysisHtml = mDetail.getqAnalysis().replace("<img", "<img style=\"" + imgStyle + "\"");
            }
        } else {
            analysisHtml = mDetail.getqAnalysiss().replace("<img", "<img style=\"" + imgStyle + "\"");
        }
        analysisView.loadDataWithBaseURL(null, analysisHtml, "text/html", "UTF-8", null);
        analysisViewPre.loadDataWithBaseURL(null, analysisHtml, "text/html", "UTF-8", null);


        //结果
        resultView.getSettings().setJavaScriptEnabled(true);
        resultView.getSettings().setTextZoom(scale);
        resultViewPre.getSettings().setJavaScriptEnabled(true);

        resultView.setHorizontalScrollBarEnabled(false);//水平不显示
        resultView.setVerticalScrollBarEnabled(false); //垂直不显示
        resultViewPre.setHorizontalScrollBarEnabled(false);//水平不显示
        resultViewPre.setVerticalScrollBarEnabled(false); //垂直不显示

        // Like the analysis, the answer may be missing from both fields; an empty string then loads a blank page.
        String answerHtml = "";
        if (TextUtils.isEmpty(mDetail.getqAnswers())) {
            if (!TextUtils.isEmpty(mDetail.getqAnswer())) {
                answerHtml = mDetail.getqAnswer().replace("<img", "<img style=\"" + imgStyle + "\"");
            }
        } else {
            answerHtml = mDetail.getqAnswers().replace("<img", "<img style=\"" + imgStyle + "\"");
        }
        resultView.loadDataWithBaseURL(null, answerHtml, "text/html", "UTF-8", null);
        resultViewPre.loadDataWithBaseURL(null, answerHtml, "text/html", "UTF-8", null);


        //保存布局
        //题干
        contentViewBjb.getSettings().setJavaScriptEnabled(true);

        //设置滚动条不显示滚动
        contentViewBjb.setHorizontalScrollBarEnabled(false);//水平不显示
        contentViewBjb.setVerticalScrollBarEnabled(false); //垂直不显示
        // Single-column layout with overview mode fits the stem to the view's width, which is what
        // the save snapshot captures.
        contentViewBjb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        contentViewBjb.getSettings().setLoadWithOverviewMode(true);
        //不加载缓存内容
        contentViewBjb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Fixed at 80 and independent of scale, so the saved image's text size does not depend on
        // the zoom buttons.
        contentViewBjb.getSettings().setTextZoom(80);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * All six clickable views route here; the binding class attaches the listeners.
     */
    @OnClick({R.id.iv_include_back, R.id.normal, R.id.btn_sc,
            R.id.font_reduce, R.id.btn_print,
            R.id.font_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;

            // Each tap reloads the stem into the save view and installs a fresh client, so each
            // tap starts a new load and, after it finishes, a new capture.
            case R.id.btn_sc:
                scrollViewBjb.setVisibility(View.VISIBLE);
                try {
                    String canshu = "display:        ;max-width:100%;";
                    String bodyHtml;
                    if (TextUtils.isEmpty(mDetail.getqBodys())) {
                        bodyHtml = mDetail.getqBody().replace("<img", "<img style=\"" + canshu + "\"");
                    } else {
                        bodyHtml = mDetail.getqBodys().replace("<img", "<img style=\"" + canshu + "\"");
                    }

                    contentViewBjb.loadDataWithBaseURL(null, bodyHtml, "text/html", "UTF-8", null);
                    // The client is attached after the load call, but the load completes
                    // asynchronously, so this client still receives its onPageFinished.
                    contentViewBjb.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            Log.e("progress", view.getProgress() + "");
                            // 网页页面加载完成
                            if (view.getProgress() == 100) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AddSubjectGetImg(mDetail);
                                    }
                                }, 500);
                            }
                        }
                    });
                } catch (Exception e) {
                }
                break;

            case R.id.btn_print:
                printImg();
                break;

            // Resets to 100% and greys the label. Because 100 is neither above 100 nor at 150,
            // this always ends with reduce disabled and add enabled.
            case R.id.normal:
                scale = 100;
                normal.setTextColor(Color.parseColor("#999999"));
                contentView.getSettings().setTextZoom(scale);
                resultView.getSettings().setTextZoom(scale);
                analysisView.getSettings().setTextZoom(scale);

                if (scale > 100) {
                    fontReduce.setImageResource(R.drawable.ic_question_reduce);
                } else {
                    fontReduce.setImageResource(R.drawable.ic_question_unreduce);
                }

                if (scale >= 150) {
                    fontAdd.setImageResource(R.drawable.ic_question_unadd);
                } else {
                    fontAdd.setImageResource(R.drawable.ic_question_add);
                }

                break;

            case R.id.font_reduce:
                // At or below 100 nothing changes, so from the starting 80 this button does
                // nothing, and 100 is the lowest value it can reach.
                if (scale <= 100) {
                    return;
                }

                // Example: from 110, one tap gives 100, which greys normal and shows the disabled
                // reduce icon; a further tap returns early above.
                scale -= 10;

                if (scale > 100) {
                    fontReduce.setImageResource(R.drawable.ic_question_reduce);
                } else {
                    normal.setTextColor(Color.parseColor("#999999"));
                    fontReduce.setImageResource(R.drawable.ic_question_unreduce);
                }

                if (scale >= 150) {
                    fontAdd.setImageResource(R.drawable.ic_question_unadd);
                } else {
                    fontAdd.setImageResource(R.drawable.ic_question_add);
                }

                contentView.getSettings().setTextZoom(scale);
                resultView.getSettings().setTextZoom(scale);
                analysisView.getSettings().setTextZoom(scale);
                break;

            case R.id.font_add:
                // Capped at 150: from 140 one tap gives 150 and shows the disabled add icon. From
                // 80, taps go 90 and then 100 with reduce still disabled; 110 enables reduce and
                // darkens normal.
                if (scale >= 150) return;
                scale += 10;

                if (scale > 100) {
                    fontReduce.setImageResource(R.drawable.ic_question_reduce);
                    normal.setTextColor(Color.parseColor("#333333"));
                } else {
                    fontReduce.setImageResource(R.drawable.ic_question_unreduce);
                }

                if (scale >= 150) {
                    fontAdd.setImageResource(R.drawable.ic_question_unadd);
                } else {
                    fontAdd.setImageResource(R.drawable.ic_question_add);
                }

                contentView.getSettings().setTextZoom(scale);
                resultView.getSettings().setTextZoom(scale);
                analysisView.getSettings().setTextZoom(scale);
                break;
        }
    }

    /**
     * Runs once the save view has loaded. It shows a loading indicator, snapshots scrollViewBjb,
     * writes the bitmap to a file off the main thread and opens AddErrorBookActivity with the file
     * path and the question's fields.
     */
    public void AddSubjectGetImg(final ZtListBO item) {
        // A one-element array lets the anonymous task assign the bitmap, because captured locals
        // must be effectively final; it carries the snapshot from onPreExecute to doInBackground.
        final Bitmap[] bitmap = new Bitmap[1];
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                showLoading("");
                // The snapshot is taken in onPreExecute because drawing views must happen on the
                // main thread; only the file write runs in the background.
                bitmap[0] = ScreeUtils.shotScrollView(scrollViewBjb);
            }

            @Override
            protected String doInBackground(String... params) {
                File file = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(file, bitmap[0]);
                // The absolute path becomes the argument to onPostExecute.
                return file.getAbsolutePath();
            }

            //返回值，即doInBackground(）方法的返回值
            @Override
            protected void onPostExecute(String s) {
                dismissLoading();
                Intent intent2 = new Intent(TopicDetailActivity.this, AddErrorBookActivity.class);
                intent2.putExtra("path", s);
                intent2.putExtra("type", "2");
                intent2.putExtra("is_black", "1");
                // A non-empty history_question_id overrides the item's type id as question_id.
                if (!TextUtils.isEmpty(history_question_id)) {
                    intent2.putExtra("question_id", history_question_id);
                    Log.e("history_question_id", history_question_id);
                } else {
                    intent2.putExtra("question_id", item.getQuesType_id());
                    Log.e("question_id", "" + item.getQuesType_id());

                }
                Log.e("qCourse", "" + sid);
                intent2.putExtra("qCourse", sid);
                // Title, content and analysis are forwarded from the singular fields, even when
                // the page displayed the plural ones.
                intent2.putExtra("title", item.getqBody());
                intent2.putExtra("content", item.getqAnswer());
                intent2.putExtra("analysis", item.getqAnalysis());
                jumpToOtherActivity(intent2, false);
            }

        }.execute();
    }

    /**
     * Same capture, save and open sequence as the save flow, but it snapshots the A4-width print
     * layout and starts PrePrintNewActivity with the image path.
     */
    public void printImg() {
        final Bitmap[] bitmap = new Bitmap[1];
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                showLoading("");
                bitmap[0] = ScreeUtils.shotScrollView(scrollViewPre);
            }

            @Override
            protected String doInBackground(String... params) {
                File file = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(file, bitmap[0]);
                return file.getAbsolutePath();
            }

            //返回值，即doInBackground(）方法的返回值
            @Override
            protected void onPostExecute(String s) {
                dismissLoading();
                Intent intent2 = new Intent(TopicDetailActivity.this, PrePrintNewActivity.class);
                intent2.putExtra("path", s);
                startActivity(intent2);
            }

        }.execute();
    }
}
