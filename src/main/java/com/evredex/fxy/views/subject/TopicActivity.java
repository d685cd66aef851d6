/*
 * Lists practice questions for the subject and catalog given in the launching Intent, filtered by
 * drawer label groups whose choices are summarised in a horizontal header and sent on the next
 * getList request. Row actions open a detail screen, capture one question as an image for an error
 * book, or print it. Batch printing is an event chain: printMoreImg queues selected rows in
 * print_list, each PRINT_SUBJECT_MORE event renders one question in contentViewPre, linkImgPre
 * saves that capture and posts the next event, and linkImg stitches the kept captures for the
 * print preview screen. print_more_postion, print_list, zt_list_pre and datajson_list carry the
 * chain's state.
 */
package com.evredex.fxy.views.subject;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.QPSeachBO;
import com.evredex.fxy.model.SubjectDataJSON;
import com.evredex.fxy.model.TopicData;
import com.evredex.fxy.model.ZtListBO;
import com.evredex.fxy.model.ZttjBO;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.utils.ScreeUtils;
import com.evredex.fxy.viewA4.PrePrintNewActivity;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.errorbook.AddErrorBookActivity;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.util.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen state lives in plain fields that the click handlers, network callbacks, adapter bindings
 * and onEvent all read and write. Both adapters are inner classes, so row bindings can reach
 * contentViewPre, print_list and print_more_postion directly.
 */
public class TopicActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, so these views are null before that call and must
     * not be touched earlier.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_cancle)
    TextView rightCancle;
    @BindView(R.id.subject_name)
    TextView subjectName;
    @BindView(R.id.top_ly)
    LinearLayout topLy;
    @BindView(R.id.subject_num)
    TextView subjectNum;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.provice_labels)
    LabelsView proviceLabels;
    @BindView(R.id.grade_labels)
    LabelsView gradeLabels;
    @BindView(R.id.degree_labels)
    LabelsView degreeLabels;
    @BindView(R.id.type_labels)
    LabelsView typeLabels;
    @BindView(R.id.year_labels)
    LabelsView yearLabels;
    @BindView(R.id.btn_reset)
    TextView btnReset;
    @BindView(R.id.btn_comfirm)
    TextView btnComfirm;
    @BindView(R.id.chapter_ly)
    RelativeLayout chapterLy;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.h_recycle_view)
    RecyclerView hRecycleView;
    @BindView(R.id.ly_h)
    RelativeLayout lyH;
    @BindView(R.id.seach_view)
    LinearLayout seachView;
    @BindView(R.id.subject_zt_labels)
    LabelsView subjectZtLabels;
    @BindView(R.id.subject_type_labels)
    LabelsView subjectTypeLabels;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;
    @BindView(R.id.content_view_bjb)
    WebView contentViewBjb;
    @BindView(R.id.scrollView_bjb)
    ScrollView scrollViewBjb;
    @BindView(R.id.content_view_pre)
    WebView contentViewPre;
    @BindView(R.id.scrollView_pre)
    ScrollView scrollViewPre;
    @BindView(R.id.btn_print)
    ImageView btnPrint;
    @BindView(R.id.btn_refresh)
    TextView btnRefresh;
    @BindView(R.id.subject_content)
    RelativeLayout subjectContent;
    @BindView(R.id.print_pre)
    TextView printPre;
    @BindView(R.id.recycle_view_pre)
    RecyclerView recycleViewPre;
    @BindView(R.id.ly1)
    RelativeLayout ly1;
    @BindView(R.id.print_ly)
    RelativeLayout printLy;
    /**
     * Question summaries serialised to JSON for the detail, error-book and preview screens. Row
     * actions replace it with a single entry, while the print chain clears it at the start and
     * adds one entry per queued question.
     */
    List<SubjectDataJSON> datajson_list = new ArrayList<>();
    private ZTListAdapter mAdapter;
    private ZTTjAdapter mTjAdapter;
    private ZTListPreAdapter mAdapterPre;
    /**
     * The subject id from the Intent; it goes out as qCourse on every request and in every Intent
     * this screen starts.
     */
    String sid;
    String cat_id;
    /**
     * getList calls equals on cType, so the launching Intent must supply it; "0" sends cat_id
     * under catalog_ids and any other value sends it under cat.
     */
    String cType;
    /**
     * Rows backing mAdapter; each item carries its own selection flag, so selections survive
     * rebinds but are lost when getList replaces the list.
     */
    List<ZtListBO> zt_list = new ArrayList<>();
    /**
     * Always seven entries after setTjData, shown by the horizontal header.
     */
    List<ZttjBO> tj_list = new ArrayList<>();
    /**
     * One entry per saved capture that passed the height check in linkImgPre; shotRecyclerView
     * stitches these in order.
     */
    List<ZtListBO> zt_list_pre = new ArrayList<>();
    /**
     * Questions queued for the current print chain, indexed by print_more_postion.
     */
    List<ZtListBO> print_list = new ArrayList<>();
    /**
     * Option lists for the seven drawer groups, filled once by getSeachInit, each with an extra
     * entry at index 0 that has an empty id.
     */
    List<TopicData> iszt_list = new ArrayList<>();
    List<TopicData> provice_list = new ArrayList<>();
    List<TopicData> paper_type_list = new ArrayList<>();
    List<TopicData> notype_list = new ArrayList<>();
    List<TopicData> type_list = new ArrayList<>();
    List<TopicData> grade_list = new ArrayList<>();
    List<TopicData> degree_list = new ArrayList<>();
    List<TopicData> year_list = new ArrayList<>();
    /**
     * Ids of the picked options, sent by getList only when non-empty. A label click copies the
     * option's id, so picking the index-0 entry sets an empty id and drops that key from the
     * request.
     */
    String provice_id = "0";
    String paper_type_id = "0";
    String iszt_id = "0";
    String type_id = "0";
    String grade_id = "0";
    String degree_id = "0";
    String year_id = "0";
    /**
     * Display texts for the header, copied from the picked label's name and restored by btn_reset.
     */
    String provice_name = "全选";
    String iszt_name = "全选";
    String type_name = "全选";
    String ttype_name = "全选";
    String grade_name = "全选";
    String degree_name = "全选";
    String year_name = "全选";

    private int mScale = 70;
    /**
     * Count of selected rows, recomputed in full on each row tap in edit mode.
     */
    int print_num;
    /**
     * True while rows show check boxes for print selection; every exit path from that mode sets it
     * back to false.
     */
    boolean is_print;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView and ButterKnife.bind must come before initView, which configures the
        // bound WebViews and adapters.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_list);
        ButterKnife.bind(this);
        // Whole-document drawing lets the scroll-view captures include WebView content beyond the
        // visible area.
        checkSdkVersion();
        initView();
        // Runs alongside the first getList that initView posts; that first list goes out with the
        // starting "0" ids, not with server options.
        getSeachInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables refresh after print_pre disabled it, so returning from the preview screen
        // restores it.
        btnRefresh.setClickable(true);
    }

    private void checkSdkVersion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
    }

    private void initView() {
        // contentViewPre renders one question at a time for the batch capture, at text zoom 50 and
        // without the HTTP cache.
        contentViewPre.getSettings().setJavaScriptEnabled(true);
        contentViewPre.setHorizontalScrollBarEnabled(false);
        contentViewPre.setVerticalScrollBarEnabled(false);
        contentViewPre.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        contentViewPre.getSettings().setLoadWithOverviewMode(true);
        contentViewPre.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        contentViewPre.getSettings().setTextZoom(50);

        // contentViewBjb renders a question for the error-book capture, at text zoom 80; both
        // views hide scroll bars so they do not appear in the images.
        contentViewBjb.getSettings().setJavaScriptEnabled(true);
        contentViewBjb.setHorizontalScrollBarEnabled(false);
        contentViewBjb.setVerticalScrollBarEnabled(false);
        contentViewBjb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        contentViewBjb.getSettings().setLoadWithOverviewMode(true);
        contentViewBjb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        contentViewBjb.getSettings().setTextZoom(80);

        subjectName.setText(getIntent().getStringExtra("subject"));
        title.setText(getIntent().getStringExtra("title"));
        sid = getIntent().getStringExtra("sid");
        cat_id = getIntent().getStringExtra("cid");
        cType = getIntent().getStringExtra("cType");

        // Stable ids come from getItemId, which returns the position, so an id follows a row's
        // place and not its question.
        mAdapter = new TopicActivity.ZTListAdapter(zt_list);
        mAdapter.setHasStableIds(true);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // In edit mode a tap only flips the row's selection and recounts all rows. For
                // example, with 3 of 5 selected, tapping an unselected row gives 4 and the label
                // shows that count.
                if (mAdapter.isEdit()) {
                    zt_list.get(i).setSelect(!zt_list.get(i).isSelect());
                    int print_num = 0;
                    for (int j = 0; j < zt_list.size(); j++) {
                        if (zt_list.get(j).isSelect()) {
                            print_num++;
                        }
                    }
                    TopicActivity.this.print_num = print_num;
                    printPre.setText("打印预览(" + print_num + ")");
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Outside edit mode it builds the same one-entry datajson_list that AddHistory
                    // builds and opens the detail screen with the item and that JSON.
                    Log.e("sid", sid);
                    datajson_list.clear();
                    SubjectDataJSON dataJSON = new SubjectDataJSON();
                    dataJSON.setSubject_id(sid);
                    dataJSON.setQuestion_id(zt_list.get(i).getId());
                    dataJSON.setqAnswer(zt_list.get(i).getqAnswer());
                    dataJSON.setqAnalysis(zt_list.get(i).getqAnalysis());
                    dataJSON.setqBody(zt_list.get(i).getqBody());
                    dataJSON.setqTime(zt_list.get(i).getqTime());
                    dataJSON.setqPaperType_id(zt_list.get(i).getqPaperType_id());
                    dataJSON.setqDiff_id(zt_list.get(i).getqDiff_id());
                    dataJSON.setqGrade_id(zt_list.get(i).getqGrade_id());
                    dataJSON.setqPaperType(zt_list.get(i).getqPaperType());
                    datajson_list.add(dataJSON);
                    jumpToOtherActivity(new Intent(TopicActivity.this, TopicDetailActivity.class).putExtra("sid", sid).putExtra("info", zt_list.get(i)).putExtra("subject_json", JSON.toJSONString(datajson_list)), false);
                }
            }
        });
        // A grid with one span lays rows out as a single vertical column.
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(mAdapter);

        mTjAdapter = new TopicActivity.ZTTjAdapter(tj_list);
        // The filter summary scrolls sideways, one entry per filter group.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hRecycleView.setLayoutManager(linearLayoutManager);
        hRecycleView.setAdapter(mTjAdapter);

        mAdapterPre = new ZTListPreAdapter(zt_list_pre);
        recycleViewPre.setLayoutManager(new GridLayoutManager(this, 1));
        recycleViewPre.setAdapter(mAdapterPre);

        // Posted so it runs once the layout is attached; getList's callback clears the indicator
        // again.
        srCommon.post(new Runnable() {
            @Override
            public void run() {
                srCommon.setRefreshing(true);
                getList();
            }
        });
        // Pull-to-refresh is off, so the indicator only appears when code sets it, and reloading
        // happens through the buttons.
        srCommon.setEnabled(false);
        // Fills the header with the starting names before getSeachInit returns the real options.
        setTjData();
    }

    /**
     * Binds each option list to its label group and shows each option's name. A label click stores
     * that option's id and name and rebuilds the header; no request is sent until btn_comfirm.
     */
    private void setData() {
        // Called only from getSeachInit's success path, after the index-0 entries are inserted, so
        // positions here match list indexes.
        subjectZtLabels.setLabels(iszt_list, new LabelsView.LabelTextProvider<TopicData>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, TopicData data) {
                return data.getName();
            }
        });
        subjectZtLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                iszt_id = iszt_list.get(position).getId();
                iszt_name = iszt_list.get(position).getName();
                setTjData();
            }
        });

        yearLabels.setLabels(year_list, new LabelsView.LabelTextProvider<TopicData>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, TopicData data) {
                return data.getName();
            }
        });
        yearLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                year_id = year_list.get(position).getId();
                year_name = year_list.get(position).getName();
                setTjData();
            }
        });

        // subjectTypeLabels writes type_id and type_name, while typeLabels below reads
        // paper_type_list and writes paper_type_id and ttype_name; the two groups are easy to
        // confuse.
        subjectTypeLabels.setLabels(type_list, new LabelsView.LabelTextProvider<TopicData>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, TopicData data) {
                return data.getName();
            }
        });
        subjectTypeLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                type_id = type_list.get(position).getId();
                type_name = type_list.get(position).getName();
                setTjData();
            }
        });

        proviceLabels.setLabels(provice_list, new LabelsView.LabelTextProvider<TopicData>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, TopicData data) {
                return data.getName();
            }
        });
        proviceLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                provice_id = provice_list.get(position).getId();
                provice_name = provice_list.get(position).getName();
                setTjData();
            }
        });
        gradeLabels.setLabels(grade_list, new LabelsView.LabelTextProvider<TopicData>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, TopicData data) {
                return data.getName();
            }
        });
        gradeLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                grade_id = grade_list.get(position).getId();
                grade_name = grade_list.get(position).getName();
                setTjData();
            }
        });

        degreeLabels.setLabels(degree_list, new LabelsView.LabelTextProvider<TopicData>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, TopicData data) {
                return data.getName();
            }
        });
        degreeLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                degree_id = degree_list.get(position).getId();
                degree_name = degree_list.get(position).getName();
                setTjData();
            }
        });

        typeLabels.setLabels(paper_type_list, new LabelsView.LabelTextProvider<TopicData>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, TopicData data) {
                return data.getName();
            }
        });
        typeLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                paper_type_id = paper_type_list.get(position).getId();
                ttype_name = paper_type_list.get(position).getName();
                setTjData();
            }
        });

        // Index 0 is the entry getSeachInit inserted, so every group opens with that label
        // highlighted.
        subjectZtLabels.setSelects(new int[]{0});
        subjectTypeLabels.setSelects(new int[]{0});
        proviceLabels.setSelects(new int[]{0});
        gradeLabels.setSelects(new int[]{0});
        degreeLabels.setSelects(new int[]{0});
        typeLabels.setSelects(new int[]{0});
        yearLabels.setSelects(new int[]{0});
    }

    /**
     * Rebuilds the header from the seven name fields in a fixed order that differs from the
     * drawer's order. Clearing tj_list first keeps it at seven entries however often this runs.
     */
    private void setTjData() {
        Log.e("iszt_name", iszt_name);
        Log.e("iszt_name", ttype_name);
        Log.e("iszt_name", degree_name);
        Log.e("iszt_name", grade_name);
        Log.e("iszt_name", type_name);
        Log.e("iszt_name", year_name);
        tj_list.clear();
        ZttjBO zttjBO1 = new ZttjBO();
        zttjBO1.setTitle("真题");
        zttjBO1.setContent(iszt_name);
        ZttjBO zttjBO2 = new ZttjBO();
        zttjBO2.setTitle("类型");
        zttjBO2.setContent(ttype_name);
        ZttjBO zttjBO3 = new ZttjBO();
        zttjBO3.setTitle("难度");
        zttjBO3.setContent(degree_name);
        ZttjBO zttjBO4 = new ZttjBO();
        zttjBO4.setTitle("年级");
        zttjBO4.setContent(grade_name);
        ZttjBO zttjBO5 = new ZttjBO();
        zttjBO5.setTitle("题型");
        zttjBO5.setContent(type_name);
        ZttjBO zttjBO6 = new ZttjBO();
        zttjBO6.setTitle("年份");
        zttjBO6.setContent(year_name);
        ZttjBO zttjBO7 = new ZttjBO();
        zttjBO7.setTitle("省份");
        zttjBO7.setContent(provice_name);
        tj_list.add(zttjBO1);
        tj_list.add(zttjBO2);
        tj_list.add(zttjBO3);
        tj_list.add(zttjBO4);
        tj_list.add(zttjBO5);
        tj_list.add(zttjBO6);
        tj_list.add(zttjBO7);
        mTjAdapter.notifyDataSetChanged();
    }

    /**
     * Back always ends the screen; an open drawer is closed first, but finish runs either way.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
        finish();
    }

    /**
     * Asks the server for the filter options of this subject. The lists are appended to, not
     * replaced, so a second call would duplicate every label; it runs once, from onCreate.
     */
    private void getSeachInit() {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("qCourse", sid);
        FeioouService.postOkhttp(this, ParamUtil.requestBody(maps), ServiceInterface.get_search_init, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String failture, String result) {
                // On failure nothing happens and the drawer groups stay empty, since setData is
                // never called.
                if (success) {
                    QPSeachBO qpSeachBO = JSON.parseObject(result, QPSeachBO.class);
                    iszt_list.addAll(qpSeachBO.getIs_zt());
                    // Each group gets an entry with an empty id at the front, which is why getList
                    // omits that key when it is picked.
                    iszt_list.add(0, new TopicData("", "全部"));
                    year_list.addAll(qpSeachBO.getYear());
                    year_list.add(0, new TopicData("", "全部"));
                    provice_list.addAll(qpSeachBO.getProvince());
                    provice_list.add(0, new TopicData("", "全部"));
                    paper_type_list.addAll(qpSeachBO.getPaper_type());
                    paper_type_list.add(0, new TopicData("", "全部"));
                    notype_list.addAll(qpSeachBO.getNotype());
                    notype_list.add(0, new TopicData("", "全部"));
                    type_list.addAll(qpSeachBO.getType());
                    type_list.add(0, new TopicData("", "全部"));
                    grade_list.addAll(qpSeachBO.getGrade());
                    grade_list.add(0, new TopicData("", "全部"));
                    degree_list.addAll(qpSeachBO.getDegree());
                    degree_list.add(0, new TopicData("", "全部"));
                    setData();
                }
            }
        });
    }

    /**
     * Sends the subject, the catalog and each non-empty filter id, then replaces zt_list. For
     * example, cType "0" with cat_id "12" sends catalog_ids=12, and any other cType sends cat=12.
     */
    private void getList() {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("qCourse", sid);
        Log.e("qCourse", "" + sid);
        if (cType.equals("0")) {
            Log.e("catalog_ids", "" + cat_id);
            maps.put("catalog_ids", cat_id);
        } else {
            Log.e("cat", "" + cat_id);
            maps.put("cat", cat_id);
        }
        // These checks only skip empty strings; the starting value "0" is non-empty and is sent as
        // it is.
        if (!TextUtils.isEmpty(provice_id)) {
            Log.e("provinceid", "" + provice_id);
            maps.put("provinceid", provice_id);
        }
        if (!TextUtils.isEmpty(paper_type_id)) {
            Log.e("papertypeid", "" + paper_type_id);
            maps.put("papertypeid", paper_type_id);
        }
        if (!TextUtils.isEmpty(grade_id)) {
            Log.e("grade", "" + grade_id);
            maps.put("grade", grade_id);
        }
        if (!TextUtils.isEmpty(degree_id)) {
            Log.e("degree", "" + degree_id);
            maps.put("degree", degree_id);
        }
        if (!TextUtils.isEmpty(type_id)) {
            Log.e("type", "" + type_id);
            maps.put("type", type_id);
        }
        if (!TextUtils.isEmpty(iszt_id)) {
            Log.e("iszt_id", "" + iszt_id);
            maps.put("iszt_id", iszt_id);
        }
        if (!TextUtils.isEmpty(year_id)) {
            Log.e("year_id", "" + year_id);
            maps.put("year_id", year_id);
        }
        FeioouService.postOkhttp(this, ParamUtil.requestBody(maps), ServiceInterface.get_zt_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String failture, String result) {
                // The indicator is cleared on success and on failure alike; a failed request
                // leaves the previous rows in place.
                srCommon.setRefreshing(false);
                if (success) {
                    List<ZtListBO> list = JSON.parseArray(result, ZtListBO.class);
                    // A null or empty result clears the rows and installs the empty view; only a
                    // result with at least one question replaces zt_list and shows the count.
                    if (list != null && list.size() >= 1) {
                        zt_list.clear();
                        zt_list.addAll(list);
                        subjectNum.setText("本次智能推题：" + zt_list.size() + "题");
                        mAdapter.notifyDataSetChanged();
                    } else {
                        zt_list.clear();
                        subjectNum.setText("暂无相关题目，请重新筛选！");
                        View view = LayoutInflater.from(TopicActivity.this).inflate(R.layout.empty_view, null, false);
                        mAdapter.setEmptyView(view);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 点击添加历史记录
     */
    private void AddHistory(ZtListBO item) {
        // Replaces datajson_list with one entry copied from item; callers then serialise it into
        // the next Intent.
        datajson_list.clear();
        SubjectDataJSON dataJSON = new SubjectDataJSON();
        dataJSON.setSubject_id(sid);
        dataJSON.setQuestion_id(item.getId());
        dataJSON.setqAnswer(item.getqAnswer());
        dataJSON.setqAnalysis(item.getqAnalysis());
        dataJSON.setqBody(item.getqBody());
        dataJSON.setqTime(item.getqTime());
        dataJSON.setqPaperType_id(item.getqPaperType_id());
        dataJSON.setqDiff_id(item.getqDiff_id());
        dataJSON.setqGrade_id(item.getqGrade_id());
        dataJSON.setqPaperType(item.getqPaperType());
        datajson_list.add(dataJSON);
    }

    @OnClick({R.id.iv_back, R.id.print_pre, R.id.right_cancle, R.id.btn_reset, R.id.btn_comfirm, R.id.btn_print, R.id.btn_refresh, R.id.btn_tj})
    public void onViewClicked(View view) {
        // One handler for the eight ids in the annotation; the view's id picks the action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_tj:
                // Unlocking lets the drawer also be swiped closed or open again after the button
                // opens it.
                drawerLayout.openDrawer(Gravity.RIGHT);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
                break;
            case R.id.btn_comfirm:
                // Confirm closes the drawer, leaves print-selection mode and reloads with the
                // current filter ids.
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                }
                srCommon.post(new Runnable() {
                    @Override
                    public void run() {
                        is_print = false;
                        mAdapter.setEdit(false);
                        rightCancle.setVisibility(View.GONE);
                        btnPrint.setVisibility(View.VISIBLE);
                        printLy.setVisibility(View.GONE);
                        srCommon.setRefreshing(true);
                        getList();
                    }
                });
                break;
            // The ids, names and label selections are reset and the header is rebuilt; the list is
            // reloaded when the user confirms.
            case R.id.btn_reset:
                iszt_id = "0";
                provice_id = "0";
                paper_type_id = "0";
                type_id = "0";
                grade_id = "0";
                degree_id = "0";
                year_id = "0";
                subjectZtLabels.setSelects(new int[]{0});
                degreeLabels.setSelects(new int[]{0});
                gradeLabels.setSelects(new int[]{0});
                proviceLabels.setSelects(new int[]{0});
                subjectTypeLabels.setSelects(new int[]{0});
                typeLabels.setSelects(new int[]{0});
                yearLabels.setSelects(new int[]{0});
                provice_name = "全选";
                iszt_name = "全选";
                type_name = "全选";
                ttype_name = "全选";
                grade_name = "全选";
                degree_name = "全选";
                year_name = "全选";
                setTjData();
                break;

            case R.id.btn_refresh:
                // Leaves print-selection mode at once, then posts the scroll to the top and the
                // reload so they run after this click returns.
                is_print = false;
                mAdapter.setEdit(false);
                rightCancle.setVisibility(View.GONE);
                btnPrint.setVisibility(View.VISIBLE);
                printLy.setVisibility(View.GONE);
                srCommon.post(new Runnable() {
                    @Override
                    public void run() {
                        srCommon.setRefreshing(true);
                        recycleView.scrollToPosition(0);
                        getList();
                    }
                });
                break;
            case R.id.right_cancle:
                // Leaves print-selection mode without reloading; each row keeps its selection flag
                // for the next time print mode is entered.
                is_print = false;
                mAdapter.setEdit(false);
                rightCancle.setVisibility(View.GONE);
                btnPrint.setVisibility(View.VISIBLE);
                printLy.setVisibility(View.GONE);
                break;
            case R.id.btn_print:
                // Print mode starts with every row selected, so the count shown is zt_list.size().
                is_print = true;
                for (ZtListBO item : zt_list) {
                    item.setSelect(true);
                }
                printPre.setText("打印预览(" + zt_list.size() + ")");
                mAdapter.setEdit(true);
                rightCancle.setVisibility(View.VISIBLE);
                btnPrint.setVisibility(View.GONE);
                printLy.setVisibility(View.VISIBLE);
                break;
            case R.id.print_pre:
                // Disabled while a batch runs; it becomes clickable again in onResume, or at once
                // when nothing is selected.
                btnRefresh.setClickable(false);
                printMoreImg();
                break;
        }
    }

    /**
     * List rows for zt_list. The edit flag shows check icons and switches the row buttons between
     * their normal actions and no-op listeners.
     */
    public class ZTListAdapter extends BaseQuickAdapter<ZtListBO, BaseViewHolder> {
        private boolean edit = false;

        public ZTListAdapter(@Nullable List<ZtListBO> data) {
            super(R.layout.item_zt_list, data);
        }

        public boolean isEdit() {
            return edit;
        }

        /**
         * Rebinds every row, since the check icons and listeners depend on the flag.
         */
        public void setEdit(boolean edit) {
            this.edit = edit;
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        protected void convert(BaseViewHolder holder, ZtListBO item) {
            TextView subject_type = holder.getView(R.id.subject_type);
            TextView type = holder.getView(R.id.type);
            TextView degree = holder.getView(R.id.degree);
            TextView time = holder.getView(R.id.time);
            LinearLayout sc_ly = holder.getView(R.id.sc_ly);
            LinearLayout ly_print = holder.getView(R.id.print_ly);
            LinearLayout detailLy = holder.getView(R.id.detail_ly);
            // Adds an inline style with max-width:100% to each img tag, so images are scaled down
            // to the WebView's width.
            final String bodyHtml = item.getqBodys().replace("<img", "<img style=\"display:        ;max-width:100%;\"");

            WebView webView = holder.getView(R.id.webview);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            // A null base URL loads the HTML as given; relative resource paths are not resolved
            // against any server.
            webView.loadDataWithBaseURL(null, bodyHtml, "text/html", "UTF-8", null);
            // Not while a batch is rendering its items in contentViewPre.
            if (print_more_postion >= print_list.size()) {
                // Outside a batch, every bind also loads its body into contentViewPre, so that
                // view holds whichever row was bound last.
                contentViewPre.loadDataWithBaseURL(null, bodyHtml, "text/html", "UTF-8", null);
            }

            // Each tag is hidden when its text is empty, so rows without that field leave no blank
            // chip.
            if (TextUtils.isEmpty(item.getQuesType())) {
                type.setVisibility(View.GONE);
            } else {
                type.setVisibility(View.VISIBLE);
                type.setText(item.getQuesType());
            }

            if (TextUtils.isEmpty(item.getqPaperType())) {
                subject_type.setVisibility(View.GONE);
            } else {
                subject_type.setVisibility(View.VISIBLE);
                subject_type.setText(item.getqPaperType());
            }

            if (TextUtils.isEmpty(item.getqDiff())) {
                degree.setVisibility(View.GONE);
            } else {
                degree.setVisibility(View.VISIBLE);
                degree.setText(item.getqDiff());
            }

            time.setText(item.getqTime());
            // The check icon is visible only in edit mode and shows the row's current selection.
            holder.setVisible(R.id.btn_check, edit);
            holder.setImageResource(R.id.btn_check, item.isSelect() ? R.drawable.ic_check_c : R.drawable.ic_uncheck_c);
            // A recycled holder keeps the listeners set in its previous bind, so edit mode has to
            // overwrite all three with listeners that do nothing.
            if (isEdit()) {
                sc_ly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                ly_print.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                detailLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            } else {
                sc_ly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Loads the body into contentViewBjb and installs a new client on each
                        // tap; once the page finishes at progress 100 it waits 500 ms and then
                        // calls AddSubjectGetImg for this row.
                        contentViewBjb.loadDataWithBaseURL(null, bodyHtml, "text/html", "UTF-8", null);
                        contentViewBjb.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                Log.e("progress", "" + view.getProgress());
                                if (view.getProgress() == 100) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            AddSubjectGetImg(item);
                                        }
                                    }, 500);
                                }
                            }
                        });
                    }
                });

                ly_print.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // AddHistory runs before the click check, so datajson_list is replaced
                        // even when no event is posted.
                        AddHistory(item);
                        if (ClickUtils.isFastClick()) {
                            // Posting PRINT_SUBJECT_SINGLE sends this item through onEvent, which
                            // restarts the print chain with only this question.
                            EventBus.getDefault().post(new EventBusEntity("PRINT_SUBJECT_SINGLE", item));
                        }
                    }
                });

                detailLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddHistory(item);
                        jumpToOtherActivity(new Intent(TopicActivity.this, TopicDetailActivity.class).putExtra("sid", sid).putExtra("info", item).putExtra("subject_json", JSON.toJSONString(datajson_list)), false);
                    }
                });

                // Treats a touch on the rendered question as a tap unless the finger moves past
                // the touch slop. onTouch returns false, so the WebView still gets every event and
                // can scroll.
                webView.setOnTouchListener(new View.OnTouchListener() {
                    public static final int FINGER_UNDEFINED = 3;
                    public static final int FINGER_RELEASED = 0;
                    public static final int FINGER_TOUCHED = 1;
                    public static final int FINGER_DRAGGING = 2;
                    private int fingerState = FINGER_RELEASED;
                    private float downX, downY;

                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if (fingerState == FINGER_RELEASED) {
                                    fingerState = FINGER_TOUCHED;
                                } else {
                                    // A second finger hit the screen
                                    fingerState = FINGER_UNDEFINED;
                                }
                                downX = motionEvent.getX();
                                downY = motionEvent.getY();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                                // Either axis past the slop counts as a drag. For example, with a
                                // slop of 24 px, a move of 10 px keeps the touch a tap and a move
                                // of 30 px makes it a drag.
                                if (fingerState != FINGER_RELEASED && (Math.abs(motionEvent.getX() - downX) > slop || Math.abs(motionEvent.getY() - downY) > slop)) {
                                    fingerState = FINGER_DRAGGING;
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                // Any lift that was not a drag opens the detail screen, including
                                // the state set for a second ACTION_DOWN.
                                if (fingerState != FINGER_DRAGGING) {
                                    fingerState = FINGER_RELEASED;
                                    AddHistory(item);
                                    jumpToOtherActivity(new Intent(TopicActivity.this, TopicDetailActivity.class).putExtra("sid", sid).putExtra("info", item).putExtra("subject_json", JSON.toJSONString(datajson_list)), false);
                                } else if (fingerState == FINGER_DRAGGING) {
                                    fingerState = FINGER_RELEASED;
                                } else {
                                    fingerState = FINGER_UNDEFINED;
                                }
                                break;
                        }
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Header cells showing one filter group's title and its picked name.
     */
    public class ZTTjAdapter extends BaseQuickAdapter<ZttjBO, BaseViewHolder> {
        private boolean edit = false;

        public ZTTjAdapter(@Nullable List<ZttjBO> data) {
            super(R.layout.item_zttj, data);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        protected void convert(BaseViewHolder holder, ZttjBO item) {
            TextView title = holder.getView(R.id.title);
            TextView content = holder.getView(R.id.content);
            title.setText(item.getTitle());
            content.setText(item.getContent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity messageEvent) {
        // The event id picks the branch; ids not listed here are ignored.
        switch (messageEvent.getId()) {
            // Marks every row with the event's question id as collected ("1"), or as not collected
            // ("0") in the next branch, and rebinds the list; the data must be a String.
            case "REFRESH_SUBJECT_SC":
                String id = (String) messageEvent.getData();
                for (int i = 0; i < zt_list.size(); i++) {
                    if (zt_list.get(i).getId().equals(id)) {
                        zt_list.get(i).setIs_collect("1");
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case "REFRESH_SUBJECT_UNSC":
                String sc_id = (String) messageEvent.getData();
                for (int i = 0; i < zt_list.size(); i++) {
                    if (zt_list.get(i).getId().equals(sc_id)) {
                        zt_list.get(i).setIs_collect("0");
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case "PRINT_SUBJECT_SINGLE":
                // One question runs through the batch print's capture chain as a list of one.
                ZtListBO data = (ZtListBO) messageEvent.getData();
                showTextLoading();
                print_list.clear();
                datajson_list.clear();
                zt_list_pre.clear();
                print_list.add(data);
                // Starting at 0 makes linkImgPre stop after this one capture, because print_list
                // holds a single item.
                print_more_postion = 0;
                EventBus.getDefault().post(new EventBusEntity("PRINT_SUBJECT_MORE", data));
                break;
            // One step of the chain. It appends the question's summary, loads its body into
            // contentViewPre and schedules linkImgPre 800 ms after the page reports progress 100.
            case "PRINT_SUBJECT_MORE":
                // An exception while preparing is shown in a toast; no capture is scheduled, so
                // the chain does not advance.
                try {
                    ZtListBO bo = (ZtListBO) messageEvent.getData();
                    SubjectDataJSON dataJSON = new SubjectDataJSON();
                    dataJSON.setSubject_id(sid);
                    dataJSON.setQuestion_id(bo.getId());
                    dataJSON.setqAnswer(bo.getqAnswer());
                    dataJSON.setqAnalysis(bo.getqAnalysis());
                    dataJSON.setqBody(bo.getqBody());
                    dataJSON.setqTime(bo.getqTime());
                    dataJSON.setqPaperType_id(bo.getqPaperType_id());
                    dataJSON.setqDiff_id(bo.getqDiff_id());
                    dataJSON.setqGrade_id(bo.getqGrade_id());
                    dataJSON.setqPaperType(bo.getqPaperType());
                    datajson_list.add(dataJSON);
                    String bodyHtml = bo.getqBodys().replace("<img", "<img style=\"display:        ;max-width:100%;\"");
                    contentViewPre.loadDataWithBaseURL(null, bodyHtml, "text/html", "UTF-8", null);
                    contentViewPre.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            if (view.getProgress() == 100) {
                                // The capture step only runs while print_more_postion is inside
                                // print_list, so a page finishing after the chain has ended does
                                // not start another capture.
                                if (print_more_postion < print_list.size()) {
                                    Log.e("onPageFinished", "finish");
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            linkImgPre();
                                        }
                                    }, 800);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    toast("机型不支持批量打印");
                    Log.e("Exception", e.toString());
                }
                break;
        }
    }

    /**
     * Captures contentViewBjb's scroll view, saves the image in the background and opens
     * AddErrorBookActivity with the file path, the subject and this question's body, answer and
     * analysis.
     */
    public void AddSubjectGetImg(final ZtListBO item) {
        final Bitmap[] bp = new Bitmap[1];
        AsyncTask<String, String, String> task = new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                showLoading("");
                // Drawn on the UI thread, as in linkImgPre; only the file write runs in the
                // background.
                bp[0] = ScreeUtils.shotScrollView(scrollViewBjb);
            }

            @Override
            protected String doInBackground(String... voids) {
                // The background step only writes the captured bitmap to the file FileUtil returns
                // and hands back its absolute path.
                File file = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(file, bp[0]);
                return file.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String result) {
                dismissLoading();
                Intent intent = new Intent(TopicActivity.this, AddErrorBookActivity.class);
                intent.putExtra("path", result);
                intent.putExtra("type", "2");
                intent.putExtra("is_black", "1");
                intent.putExtra("question_id", item.getId());
                intent.putExtra("qCourse", sid);
                intent.putExtra("title", item.getqBody());
                intent.putExtra("content", item.getqAnswer());
                intent.putExtra("analysis", item.getqAnalysis());
                jumpToOtherActivity(intent, false);
            }
        };
        task.execute();
    }

    /**
     * Index in print_list of the question being captured; it is reset to 0 at each start and
     * reaches print_list.size() when the chain is done. Row binds read it to decide whether to
     * load into contentViewPre.
     */
    private int print_more_postion;

    /**
     * Captures contentViewPre's scroll view, saves it, keeps it if it is short enough, and then
     * either posts the next question or calls linkImg. For example, with 3 queued, the first
     * finish sets the index to 1 and posts item 1; the third sets it to 3, which equals the size,
     * so stitching starts.
     */
    public void linkImgPre() {
        final Bitmap[] bp = new Bitmap[1];
        AsyncTask<String, String, String> task = new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                bp[0] = ScreeUtils.shotScrollView(scrollViewPre);
            }

            @Override
            protected String doInBackground(String... voids) {
                File file = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(file, bp[0]);
                return file.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String result) {
                // A capture 4000 px tall or taller is saved to a file but not added to
                // zt_list_pre, so linkImg sees fewer kept captures than queued questions.
                if (bp[0].getHeight() < 4000) {
                    ZtListBO bo = new ZtListBO();
                    bo.setFile(result);
                    zt_list_pre.add(bo);
                    mAdapterPre.notifyDataSetChanged();
                }
                Log.e("生成图片成功", "" + print_more_postion);
                print_more_postion++;
                if (print_list.size() == print_more_postion) {
                    Log.e("开始拼接", "");
                    lodingText.setText("真题预览中");
                    // The per-question view is hidden before stitching begins.
                    scrollViewPre.setVisibility(View.INVISIBLE);
                    linkImg();
                } else if (print_more_postion < print_list.size()) {
                    lodingText.setText("真题下载中(" + (print_more_postion) + "/" + print_list.size() + ")");
                    EventBus.getDefault().post(new EventBusEntity("PRINT_SUBJECT_MORE", print_list.get(print_more_postion)));
                }
            }
        };
        task.execute();
    }

    /**
     * Stitches the kept captures into one image and opens the print preview. For example, with 3
     * queued and 1 too tall, it warns and stitches the other 2; with none kept it only dismisses
     * the loading view and no preview opens.
     */
    public void linkImg() {
        if (zt_list_pre.size() < print_list.size()) {
            toast("部分题目超过40cm，无法批量打印，请单独打印");
            if (zt_list_pre.size() < 1) {
                dismissLoading();
                return;
            }
        }
        final Bitmap[] bp = new Bitmap[1];
        AsyncTask<String, String, String> task = new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                // The preview list is shown only for the capture and hidden again after the file
                // is saved.
                recycleViewPre.setVisibility(View.VISIBLE);
                bp[0] = shotRecyclerView(recycleViewPre);
            }

            @Override
            protected String doInBackground(String... voids) {
                File file = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(file, bp[0]);
                return file.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String result) {
                recycleViewPre.setVisibility(View.GONE);
                zt_list_pre.clear();
                // Leaves print-selection mode the same way the cancel button does.
                is_print = false;
                mAdapter.setEdit(false);
                rightCancle.setVisibility(View.GONE);
                btnPrint.setVisibility(View.VISIBLE);
                printLy.setVisibility(View.GONE);
                // Removing the client means later loads into contentViewPre, such as those from
                // row binds, no longer reach the chain's capture callback.
                contentViewPre.setWebViewClient(null);
                dismissLoading();
                Intent intent = new Intent(TopicActivity.this, PrePrintNewActivity.class);
                intent.putExtra("path", result);
                intent.putExtra("sid", sid);
                intent.putExtra("subject_json", JSON.toJSONString(datajson_list));
                startActivity(intent);
            }
        };
        task.execute();
    }

    /**
     * Queues the selected rows in list order and starts the chain with the first one. With nothing
     * selected it dismisses the loading view, re-enables refresh and shows a toast instead.
     */
    private void printMoreImg() {
        showTextLoading();
        print_list.clear();
        datajson_list.clear();
        zt_list_pre.clear();
        for (int i = 0; i < zt_list.size(); i++) {
            if (zt_list.get(i).isSelect()) {
                print_list.add(zt_list.get(i));
            }
        }
        print_more_postion = 0;
        if (print_list.size() < 1) {
            dismissLoading();
            btnRefresh.setClickable(true);
            toast("请选择打印条目");
            return;
        }
        EventBus.getDefault().post(new EventBusEntity("PRINT_SUBJECT_MORE", print_list.get(print_more_postion)));
        Log.e("打印数量", "" + print_list.size());
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
    public static Bitmap shotRecyclerView(RecyclerView view) {
        Bitmap b = null;
        ZTListPreAdapter adapter = (ZTListPreAdapter) view.getAdapter();
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            // Create a LruCache for our bitmaps
            final int cacheSize = maxMemory / 8;
            // sizeOf is not overridden, so the limit counts entries, not kilobytes. For example, a
            // 256 MB heap gives 262144 / 8 = 32768 entries, which is far above any row count here.
            LruCache<String, Bitmap> bitmaCache = new LruCache<>(cacheSize);
            int[] itemHeights = new int[size];
            for (int i = 0; i < size; i++) {
                BaseViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.startConvert(holder, adapter.getData().get(i));
                // Each row is measured at the list's exact width and an unspecified height, so it
                // takes its full natural height.
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {
                    bitmaCache.put(String.valueOf(i), drawingCache);
                }
                itemHeights[i] = holder.itemView.getMeasuredHeight();
                // The bitmap's height is the sum of the row heights. For example, rows of 600, 800
                // and 500 px give 1900 px, and at a width of 1080 px an RGB_565 bitmap of that
                // size uses 2 bytes per pixel, 4104000 bytes.
                height += itemHeights[i];
            }
            b = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(b);
            Drawable bgDrawable = view.getBackground();
            // Only a plain color background is painted behind the rows; any other kind of
            // background is not drawn.
            if (bgDrawable instanceof ColorDrawable) {
                ColorDrawable colorDrawable = (ColorDrawable) bgDrawable;
                int color = colorDrawable.getColor();
                canvas.drawColor(color);
            }
            for (int i = 0; i < size; i++) {
                // A row whose drawing cache was null has no cache entry; its place stays blank and
                // the next row keeps its own place. Each cached bitmap is recycled right after
                // drawing.
                try {
                    Bitmap bitmap = bitmaCache.get(String.valueOf(i));
                    if (bitmap != null) {
                        canvas.drawBitmap(bitmap, 0f, iHeight, paint);
                        bitmap.recycle();
                    }
                    iHeight += itemHeights[i];
                } catch (Exception e) {

                }
            }
        }
        b = BitmapUtil.compressQuality(b);
        return b;
    }
}
