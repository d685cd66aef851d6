/*
 * Shows a paged two-column grid of wrong-question records for one subject, loaded from the server
 * with a source filter and a time order, and lets the user select records to delete, move or
 * print. Each reload goes through getList, which replaces book_list on page 1 and appends on later
 * pages, and the adapter then redraws from that list. Printing is a chain: printImg collects the
 * selected records into pre_list, and each PRINT_SUBJECT_MORE event renders one record, snapshots
 * it in linkImgPre, and posts the event for the next one. After the last record, linkImg snapshots
 * the stacked preview rows into one image and opens the print preview with its path.
 */
package com.evredex.fxy.views.errorbook;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.BookDetailBO;
import com.evredex.fxy.model.LableBO;
import com.evredex.fxy.tools.NetWorkImageLoader;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.utils.ScreeUtils;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.preprint.PrePrintNormalActivity;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.util.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotesListActivity extends BaseActivity {
    private static final int CAMERA_REQUEST_CODE = 0x02;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.btn_delete_all)
    ImageView btnDeleteAll;
    @BindView(R.id.btn_select_all)
    ImageView btnSelectAll;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_manage)
    ImageView ivManage;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;
    @BindView(R.id.source_ly)
    LinearLayout sourceLy;
    @BindView(R.id.edit_ly)
    RelativeLayout editLy;
    @BindView(R.id.right_cancle)
    TextView rightCancle;
    @BindView(R.id.source_title)
    TextView sourceTitle;
    @BindView(R.id.iv_source)
    ImageView ivSource;
    @BindView(R.id.time_ly)
    LinearLayout timeLy;
    @BindView(R.id.time_title)
    TextView timeTitle;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.pop_ly)
    LinearLayout popLy;
    /**
     * The grid adapter; its edit flag decides whether an item tap opens a record or toggles its
     * selection.
     */
    private BookListAdapter mAdapter;
    /**
     * One-based number of the page most recently requested; every reload resets it to 1 before
     * calling getList.
     */
    private int currentPage = 1;
    /**
     * Records shown in the grid, in server order; the adapter is built on this list and selection
     * flags live on these objects, so a page-1 reload that replaces them also replaces their
     * flags.
     */
    List<BookDetailBO> book_list = new ArrayList<>();
    //打印项目
    @BindView(R.id.pre_view_content)
    LinearLayout preViewContent;
    @BindView(R.id.print_pre)
    TextView printPre;
    @BindView(R.id.pre_view)
    ScrollView preView;
    @BindView(R.id.top_ly)
    LinearLayout topLy;

    //选择来源数据
    List<LableBO> source_lables = new ArrayList<>();

    /**
     * Name of the chosen source label, used in the filter title and to highlight the matching
     * label when the popup reopens; the default matches the first label, whose id equals the
     * default source_type.
     */
    private String source_name = "全部";
    private String order_type = "1";//1降序 2升序
    /**
     * Sent as search_type; "0" is the id of the first source label, so the default and the first
     * label agree.
     */
    private String source_type = "0";

    /**
     * Subject whose records are listed; read from the "id" extra and sent with list and delete
     * requests and to the move screen.
     */
    String subject_id;

    /**
     * The number of selected items. It changes on item taps and select-all, and is reset after stitching.
     */
    int print_num;
    /**
     * Index into pre_list of the record being captured; linkImgPre advances it and the event
     * handler reads it, so the chain relies on one capture running at a time.
     */
    private int print_more_postion;
    BookListPreAdapter mPreAdatper;
    /**
     * Selected records copied by printImg in grid order; the capture chain runs until
     * print_more_postion reaches its size.
     */
    List<BookDetailBO> pre_list = new ArrayList<>();

    /**
     * Off-screen layout where one search record's title, analysis and answer are rendered before
     * being snapshotted.
     */
    @BindView(R.id.scrollView_pre)
    ScrollView scrollViewPre;
    //错题预览布局
    @BindView(R.id.content_ly_pre)
    LinearLayout contentLyPre;
    @BindView(R.id.content_view_pre)
    WebView contentViewPre;
    @BindView(R.id.result_ly_pre)
    LinearLayout resultLyPre;
    @BindView(R.id.answer_view_pre)
    WebView answerViewPre;
    @BindView(R.id.hint_ly_pre)
    LinearLayout hintLyPre;
    @BindView(R.id.hint_view_pre)
    WebView hintViewPre;
    @BindView(R.id.answer_ly_pre)
    LinearLayout answerLyPre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_errorbook_manage);
        ButterKnife.bind(this);
        initView();
    }


    /**
     * Reads the subject from the intent, wires the grid, load-more and pull-to-refresh, starts the
     * first page load, and builds the fixed source filter labels.
     */
    private void initView() {
        String subject_name = getIntent().getStringExtra("name");
        subject_id = getIntent().getStringExtra("id");
        tvIncludeTitle.setText(subject_name);

        mAdapter = new BookListAdapter(book_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap toggles the record's selection; otherwise it opens a detail
                // screen.
                if (mAdapter.isEdit()) {
                    // With six or more records already selected in print mode, selecting another
                    // is refused while deselecting stays allowed; for example print_num 6 and an
                    // unselected record shows the toast and changes nothing.
                    if (is_print && print_num > 5 && !book_list.get(position).isSelect()) {
                        toast("最多打印6题");
                        return;
                    }
                    book_list.get(position).setSelect(!book_list.get(position).isSelect());
                    mAdapter.notifyDataSetChanged();
                    // The select-all icon is checked only when every loaded record is selected
                    // after this toggle.
                    boolean is_all = true;
                    for (int i = 0; i < book_list.size(); i++) {
                        if (!book_list.get(i).isSelect()) {
                            is_all = false;
                        }
                    }
                    if (is_all) {
                        is_selectall = true;
                        btnSelectAll.setImageResource(R.drawable.ic_check_c);
                    } else {
                        is_selectall = false;
                        btnSelectAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                    // The count is rebuilt from the flags instead of adjusted by one, so it stays
                    // right after select-all; this local shadows the field until it is copied
                    // back.
                    int print_num = 0;
                    for (int i = 0; i < book_list.size(); i++) {
                        if (book_list.get(i).isSelect()) {
                            print_num++;
                        }
                    }
                    NotesListActivity.this.print_num = print_num;
                    printPre.setText("打印预览(" + print_num + ")");
                } else {
                    // Records with is_search "0" open the plain detail screen and any other value
                    // opens the search detail screen; the record itself goes as the "info" extra.
                    if (book_list.get(position).getIs_search().equals("0")) {
                        jumpToOtherActivity(new Intent(NotesListActivity.this, ErrorBookDetialActivity.class).putExtra("info", book_list.get(position)), false);
                    } else {
                        jumpToOtherActivity(new Intent(NotesListActivity.this, ErrorBookDetialSearchActivity.class).putExtra("info", book_list.get(position)), false);
                    }
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, and getList appends the results because
                // the page is no longer 1.
                currentPage++;
                getList(currentPage, subject_id);
            }


        }, recycleView);
        recycleView.setLayoutManager(new GridLayoutManager(this, 2));
        recycleView.setAdapter(mAdapter);
        //刷新界面
        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mAdapter.isEdit()) {
                    srCommon.setRefreshing(false);
                    return;
                } else {
                    currentPage = 1;
                    getList(currentPage, subject_id);
                }
            }
        });

        // Posted so the first load and its spinner start once the layout is attached; getList
        // turns the spinner off when the request finishes.
        srCommon.post(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                srCommon.setRefreshing(true);
                getList(currentPage, subject_id);
            }
        });


        // Label ids "0" to "3" are the search_type values sent to the server, and this order is
        // the order shown in the popup.
        LableBO lableBO_1 = new LableBO();
        lableBO_1.setLabel_name("全部");
        lableBO_1.setId("0");
        source_lables.add(lableBO_1);
        LableBO lableBO_2 = new LableBO();
        lableBO_2.setLabel_name("原图拍照");
        lableBO_2.setId("1");
        source_lables.add(lableBO_2);
        LableBO lableBO_3 = new LableBO();
        lableBO_3.setLabel_name("在线搜题");
        lableBO_3.setId("2");
        source_lables.add(lableBO_3);
        LableBO lableBO_4 = new LableBO();
        lableBO_4.setLabel_name("真题百科");
        lableBO_4.setId("3");
        source_lables.add(lableBO_4);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Requests one page for the subject with the current source filter and order, then merges it
     * into book_list in the callback. Page 1 clears the list first and later pages append. A page
     * with fewer than 10 records ends load-more, so 10 records on page 1 allow page 2, and 4
     * records on page 2 stop further requests.
     */
    private void getList(final int page, String subject_id) {
        Log.e("page", page + "");
        Log.e("subject_id", subject_id);
        Log.e("search_type", source_type);
        Log.e("order_type", order_type);
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page + "");
        map.put("subject_id", subject_id);
        map.put("search_type", source_type);
        map.put("order_type", order_type);
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_my_wrong_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean is_ok, String msg, String data) {
                // The spinner is stopped on every outcome, success or failure.
                srCommon.setRefreshing(false);
                if (is_ok) {
                    List<BookDetailBO> list = JSON.parseArray(data, BookDetailBO.class);
                    // A null parse result shows the empty view and leaves the list and load-more
                    // state as they were.
                    if (list == null) {
                        mAdapter.setEmptyView(R.layout.empty_view);
                        return;
                    }
                    if (page == 1) {
                        book_list.clear();
                    }
                    book_list.addAll(list);
                    // Checked after merging, so an empty later page does not show the empty view
                    // while earlier records remain.
                    if (book_list.size() == 0) {
                        mAdapter.setEmptyView(R.layout.empty_view);
                    }
                    if (list.size() < 10) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // On failure load-more is ended, so reaching the bottom no longer requests
                    // pages until the next reload.
                    mAdapter.loadMoreEnd();
                }
            }
        });
    }


    @OnClick({R.id.iv_include_back, R.id.iv_manage, R.id.btn_select_all, R.id.btn_move, R.id.right_cancle, R.id.btn_delete_all, R.id.print_pre, R.id.time_ly,R.id.source_ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.iv_manage:
                // Entering manage mode clears the print flag, so the six-record cap on taps does
                // not apply.
                is_print = false;
                mAdapter.setEdit(true);
                rightCancle.setText("取消");
                rightCancle.setVisibility(View.VISIBLE);
                ivManage.setVisibility(View.GONE);
                editLy.setVisibility(View.VISIBLE);
                break;
            case R.id.right_cancle:
                // Leaving edit mode hides the checkboxes but leaves each record's selection flag
                // as it was.
                mAdapter.setEdit(false);
                rightCancle.setVisibility(View.GONE);
                ivManage.setVisibility(View.VISIBLE);
                editLy.setVisibility(View.GONE);
                break;
            case R.id.source_ly:
                // The source row toggles the filter popup; opening it rebuilds the labels and
                // reselects the current source.
                if (popLy.isShown()) {
                    ivSource.setImageResource(R.drawable.icon_down_n);
                    popLy.setVisibility(View.GONE);
                    sourceTitle.setTextColor(getResources().getColor(R.color.c9));
                } else if (source_lables != null && source_lables.size() > 0) {
                    lablePopView(1);
                    ivSource.setImageResource(R.drawable.ic_up_p);
                    sourceTitle.setTextColor(getResources().getColor(R.color.c3));
                }
                break;
            case R.id.btn_select_all:
                // Select-all flips every loaded record at once and sets the print count to the
                // full list size or zero.
                if (is_selectall) {
                    is_selectall = false;
                    btnSelectAll.setImageResource(R.drawable.ic_uncheck_c);
                    for (BookDetailBO bookDetailBO : book_list) {
                        bookDetailBO.setSelect(false);
                    }
                } else {
                    is_selectall = true;
                    btnSelectAll.setImageResource(R.drawable.ic_check_c);
                    for (BookDetailBO bookDetailBO : book_list) {
                        bookDetailBO.setSelect(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
                print_num = is_selectall ? book_list.size() : 0;
                printPre.setText("打印预览(" + print_num + ")");
                break;
            case R.id.btn_delete_all:
                // Selected ids are joined with commas in list order, for example ids 12 and 15
                // give "12,15"; nothing is sent until the dialog is confirmed.
                String delete_id = "";
                for (int i = 0; i < book_list.size(); i++) {
                    if (book_list.get(i).isSelect()) {
                        if (delete_id.equals("")) {
                            delete_id = book_list.get(i).getId();
                        } else {
                            delete_id = delete_id + "," + book_list.get(i).getId();
                        }
                    }
                }
                if (TextUtils.isEmpty(delete_id)) {
                    toast("未选中题目");
                    return;
                }
                showDeleteDialog(delete_id);
                break;

            case R.id.btn_move:
                String selected_ids = "";
                for (int i = 0; i < book_list.size(); i++) {
                    if (book_list.get(i).isSelect()) {
                        if (selected_ids.equals("")) {
                            selected_ids = book_list.get(i).getId();
                        } else {
                            selected_ids = selected_ids + "," + book_list.get(i).getId();
                        }
                    }
                }
                if (TextUtils.isEmpty(selected_ids)) {
                    toast("未选中错题");
                    return;
                }
                // Edit mode is left before opening the move screen, and currentPage is reset so
                // the next reload starts from page 1.
                mAdapter.setEdit(false);
                rightCancle.setVisibility(View.GONE);
                ivManage.setVisibility(View.VISIBLE);
                editLy.setVisibility(View.GONE);
                currentPage = 1;
                startActivityForResult(new Intent(this, SelectNotesActivity.class).putExtra("ids", selected_ids).putExtra("origin_id", subject_id), -1);
                break;
            case R.id.print_pre:
                // print_num is the count kept by taps and select-all; printImg builds its list
                // from the flags themselves.
                if (print_num < 1) {
                    toast("请选择打印内容");
                    return;
                }
                // printImg runs only when ClickUtils.isFastClick() returns true.
                if (ClickUtils.isFastClick()) {
                    printImg();
                }
                break;
            case R.id.time_ly:
                // Toggles order_type between "1" and "2", updates the title and arrow, and reloads
                // from page 1 in the new order.
                if (order_type.equals("1")) {
                    timeTitle.setText("时间排序：升序");
                    order_type = "2";
                    ivTime.setImageResource(R.drawable.ic_up_p);
                } else {
                    timeTitle.setText("时间排序：降序");
                    order_type = "1";
                    ivTime.setImageResource(R.drawable.icon_down_n);
                }
                srCommon.post(new Runnable() {
                    @Override
                    public void run() {
                        currentPage = 1;
                        srCommon.setRefreshing(true);
                        getList(currentPage, subject_id);
                    }
                });
                break;
        }
    }


    /**
     * Shows the filter popup; only select_type 1 fills and highlights the source labels, while the
     * click handler reads source_lables whatever the type.
     */
    private void lablePopView(final int select_type) {
        popLy.setVisibility(View.VISIBLE);
        if (select_type == 1) {
            labels.setLabels(source_lables, new LabelsView.LabelTextProvider<LableBO>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, LableBO lableBO) {
                    return lableBO.getLabel_name();
                }
            });
        }
        // Picking a label stores its name and id, closes the popup, and reloads page 1 with the
        // new search_type.
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                if (select_type == 1) {
                    source_name = source_lables.get(position).getLabel_name();
                }
                source_type = source_lables.get(position).getId();
                sourceTitle.setText("题目来源:" + source_name);
                ivSource.setImageResource(R.drawable.icon_down_n);
                popLy.setVisibility(View.GONE);
                sourceTitle.setTextColor(getResources().getColor(R.color.c9));
                srCommon.post(new Runnable() {
                    @Override
                    public void run() {
                        currentPage = 1;
                        srCommon.setRefreshing(true);
                        getList(currentPage, subject_id);
                    }
                });
            }
        });
        // Highlights the label whose name equals source_name, so the current filter shows as
        // selected when the popup opens.
        if (select_type == 1) {
            for (int i = 0; i < source_lables.size(); i++) {
                if (source_lables.get(i).getLabel_name().equals(source_name)) {
                    labels.setSelects(i);
                }
            }
        }
    }


    /**
     * Binds one grid cell per record: a type icon, remark, creation time, a selection checkbox
     * shown only in edit mode, and either the record's image or its title HTML in a WebView.
     */
    public class BookListAdapter extends BaseQuickAdapter<BookDetailBO, BaseViewHolder> {
        private boolean edit = false;

        public BookListAdapter(@Nullable List<BookDetailBO> data_list) {
            super(R.layout.item_errorbook_list, data_list);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final BookDetailBO item) {
            ImageView img = helper.getView(R.id.img);
            TextView time = helper.getView(R.id.time);
            TextView remark = helper.getView(R.id.remark);
            ImageView icon = helper.getView(R.id.iv_type);
            RelativeLayout web_img_ly = helper.getView(R.id.web_img_ly);
            WebView webview = helper.getView(R.id.webview);
            // Type "1" picks its icon by is_search, type "2" has its own icon, and type "3" shares
            // the icon of type "1" search records.
            if (item.getType().equals("1")) {
                if (item.getIs_search().equals("0")) {
                    icon.setImageResource(R.drawable.type_ytpy);
                } else {
                    icon.setImageResource(R.drawable.type_zxst);
                }
            } else if (item.getType().equals("2")) {
                icon.setImageResource(R.drawable.type_ztbk);
            } else if (item.getType().equals("3")) {
                icon.setImageResource(R.drawable.type_zxst);
            }
            if (TextUtils.isEmpty(item.getRemark())) {
                remark.setText("未添加备注");
            } else {
                remark.setText(item.getRemark());
            }
            time.setText(item.getCreate_time());
            helper.setVisible(R.id.iv_select, edit);
            helper.setImageResource(R.id.iv_select, item.isSelect() ? R.drawable.ic_check_c : R.drawable.ic_uncheck_c);
            // A record without wrong_images is shown by rendering its title HTML at 60% text zoom;
            // otherwise Glide loads the image cropped to the cell.
            if (TextUtils.isEmpty(item.getWrong_images())) {
                img.setVisibility(View.INVISIBLE);
                web_img_ly.setVisibility(View.VISIBLE);
                WebSettings setting = webview.getSettings();
                setting.setJavaScriptEnabled(true);
                webview.setHorizontalScrollBarEnabled(false);//水平不显示
                webview.setVerticalScrollBarEnabled(false); //垂直不显示
                webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webview.getSettings().setLoadWithOverviewMode(true);
                webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //关闭webview中缓存
                webview.getSettings().setTextZoom(60);
                String html_string = item.getTitle();
                webview.loadDataWithBaseURL(null, html_string, "text/html", "UTF-8", null);
                // Outside edit mode, taps on the WebView open the search detail directly from here
                // instead of through the adapter's item click; in edit mode they go to the item
                // click. Returning false leaves each event to the WebView as well.
                webview.setOnTouchListener(new View.OnTouchListener() {
                    //当前手指的状态
                    //手指离开屏幕
                    public final static int FINGER_RELEASED = 0;
                    //手指按下屏幕
                    public final static int FINGER_TOUCHED = 1;
                    //手指在屏幕上拖动
                    public final static int FINGER_DRAGGING = 2;
                    //手指拖动之后释放
                    public final static int FINGER_UNDEFINED = 3;
                    // Gesture state for this listener only; each bind creates a new listener, so
                    // cells never share it.
                    private int fingerState = FINGER_RELEASED;
                    private float downX, downY;
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // A down that arrives before the previous gesture was reset marks
                                // the state undefined; the start point is recorded either way.
                                if (fingerState == FINGER_RELEASED) fingerState = FINGER_TOUCHED;
                                else fingerState = FINGER_UNDEFINED;
                                downX = event.getX();
                                downY = event.getY();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                // Movement beyond the system touch slop on either axis turns the
                                // gesture into a drag, so scrolling inside the WebView does not
                                // end as a tap.
                                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                                if (fingerState != FINGER_RELEASED && (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop)) {
                                    fingerState = FINGER_DRAGGING;
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                // A release from any state other than dragging counts as a tap.
                                if (fingerState != FINGER_DRAGGING){
                                    fingerState = FINGER_RELEASED;
                                    if (edit) {
                                        // The position is read from the holder at release time and
                                        // corrected for header views, so it indexes book_list like
                                        // a normal item click.
                                        getOnItemClickListener().onItemClick(BookListAdapter.this, v, helper.getAdapterPosition() - getHeaderLayoutCount());
                                    } else {
                                        // Opens the search detail screen for this record whatever
                                        // its is_search value, unlike the adapter's item click.
                                        jumpToOtherActivity(new Intent(NotesListActivity.this, ErrorBookDetialSearchActivity.class).putExtra("info", item), false);
                                    }
                                }
                               else if (fingerState == FINGER_DRAGGING){
                                    fingerState = FINGER_RELEASED;
                                }else fingerState = FINGER_UNDEFINED;
                                break;
                        }
                        return false;
                    }
                });

            } else {
                img.setVisibility(View.VISIBLE);
                web_img_ly.setVisibility(View.GONE);
                Glide.with(mContext)
                        .load(item.getWrong_images()).asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.mrtx_long)
                        .centerCrop()
                        .dontAnimate().into(img);
            }

        }

        public boolean isEdit() {
            return edit;
        }

        /**
         * Redraws every cell so the checkboxes appear or disappear with the new mode.
         */
        public void setEdit(boolean edit) {
            this.edit = edit;
            notifyDataSetChanged();
        }
    }

    /**
     * Whether the select-all icon is checked; set by item taps when every record is selected and
     * flipped by the select-all button.
     */
    boolean is_selectall;

    /**
     * Sends the comma-joined ids with the subject; on success it leaves edit mode and reloads page
     * 1, and on failure the list and mode stay as they were.
     */
    private void deleteBook(String ids) {
        Log.e("ids", ids);
        HashMap<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        map.put("subject_id", subject_id);
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.delete_member_wrong, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean is_ok, String msg, String data) {
                if (is_ok) {
                    toast("删除成功");
                    mAdapter.setEdit(false);
                    rightCancle.setVisibility(View.GONE);
                    ivManage.setVisibility(View.VISIBLE);
                    editLy.setVisibility(View.GONE);
                    currentPage = 1;
                    getList(currentPage, subject_id);
                }
            }
        });
    }

    //删除错题
    public void showDeleteDialog(final String ids) {
        // Asks for confirmation; only the positive button sends the delete request, and the
        // negative handler does nothing.
        new MaterialDialog.Builder(this)
                .content("删除错题本")
                .positiveText(com.evredex.fxy.R.string.confirm)
                .negativeText(com.evredex.fxy.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteBook(ids);

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity busEntity) {
        // RERESH_NOTE_LIST reloads page 1; PRINT_SUBJECT_MORE renders and captures one record of
        // the print chain.
        switch (busEntity.getId()) {
            case "RERESH_NOTE_LIST":
                srCommon.post(new Runnable() {
                    @Override
                    public void run() {
                        currentPage = 1;
                        srCommon.setRefreshing(true);
                        getList(currentPage, subject_id);
                    }
                });
                break;
            case "PRINT_SUBJECT_MORE":
                // The event data must be a BookDetailBO; it is the record at print_more_postion in
                // pre_list.
                final BookDetailBO info = (BookDetailBO) busEntity.getData();
                // Search records are rendered from HTML into the off-screen layout before capture;
                // other records go straight to linkImgPre, which fetches a local path for their
                // wrong_images.
                if (info.getIs_search().equals("1")){
                    String html_string = info.getTitle().replace("<img", "<img style=\"display:        ;max-width:100%;\"");
                    contentViewPre.loadDataWithBaseURL(null, html_string, "text/html", "UTF-8", null);

                    // An empty analysis or answer hides its section, so the snapshot holds only
                    // the parts that exist.
                    if (TextUtils.isEmpty(info.getAnalysis())) {
                        hintLyPre.setVisibility(View.GONE);
                    } else {
                        hintLyPre.setVisibility(View.VISIBLE);
                        String hint = info.getAnalysis().replace("<img", "<img style=\"display:        ;max-width:100%;\"");
                        hintViewPre.loadDataWithBaseURL(null, hint, "text/html", "UTF-8", null);

                    }
                    if (TextUtils.isEmpty(info.getContent())) {
                        answerLyPre.setVisibility(View.GONE);
                    } else {
                        answerLyPre.setVisibility(View.VISIBLE);
                        String answer = info.getContent().replace("<img", "<img style=\"display:        ;max-width:100%;\"");
                        answerViewPre.loadDataWithBaseURL(null, answer, "text/html", "UTF-8", null);
                    }
                    // For search items the capture has to wait until the page has rendered. It
                    // starts only when onPageFinished reports progress 100, and then waits another
                    // 600 ms for images to lay out. A page finishing after the chain has ended
                    // does not start another capture.
                    contentViewPre.setWebViewClient(new WebViewClient(){
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            if (view.getProgress() == 100) {
                                if (print_more_postion >= pre_list.size()){
                                    return;
                                }
                                // The Handler is created inside onPageFinished on the main thread,
                                // so the delayed capture also starts there, where the view
                                // snapshot in onPreExecute has to run.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        linkImgPre(print_more_postion,info.getIs_search(),info);
                                    }
                                }, 600);
                            }
                        }
                    });
                }else {
                    linkImgPre(print_more_postion,info.getIs_search(),info);
                }
                break;
        }
    }

    /**
     * When true, item taps in edit mode are capped at six selected records; entering manage mode
     * sets it false.
     */
    boolean is_print;

    /**
     * Starts the print chain: shows the loading text, clears the previous preview rows, copies
     * selected records into pre_list in grid order and posts the event for the first one. If no
     * flag is set it stops with a toast.
     */
    private void printImg() {
        showTextLoading();
        pre_list.clear();
        preViewContent.removeAllViews();

        for (int i = 0; i < book_list.size(); i++) {
            if (book_list.get(i).isSelect()) {
                pre_list.add(book_list.get(i));
            }
        }
        if (pre_list.size() < 1) {
            dismissLoading();
            toast("请选择打印内容!");
            return;
        }
        print_more_postion = 0;
        EventBus.getDefault().post(new EventBusEntity("PRINT_SUBJECT_MORE", pre_list.get(print_more_postion)));
    }

    /**
     * Captures one record as a preview row. onPreExecute runs on the main thread, where the
     * off-screen layout is shown and drawn to a bitmap; doInBackground saves that bitmap for
     * search records or fetches a local image path otherwise; onPostExecute adds the row and
     * drives the chain.
     */
    public void linkImgPre(final int position, final String is_search, final BookDetailBO info){
        // One-element array so the anonymous task can hand the bitmap from onPreExecute to
        // doInBackground.
        final Bitmap[] bp = new Bitmap[1];
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                scrollViewPre.setVisibility(View.VISIBLE);
                bp[0] = ScreeUtils.shotScrollView(scrollViewPre);
            }

            @Override
            protected String doInBackground(String... params) {
                if (is_search.equals("1")) {
                    try {
                        File file1 = FileUtil.getOtherFile();
                        StickerUtils.saveImageToGallery(file1, bp[0]);
                        return file1.getAbsolutePath();
                    } catch (Exception e) {
                        Log.e("Exception", e.toString());
                        // A failed save returns an empty path, and the row is then added with no
                        // image.
                        return "";
                    }
                }else {
                    return NetWorkImageLoader.getPath(NotesListActivity.this, info.getWrong_images());
                }
            }

            @Override
            protected void onPostExecute(String path) {
                scrollViewPre.setVisibility(View.INVISIBLE);
                View root = LayoutInflater.from(NotesListActivity.this).inflate(R.layout.item_errorbook_list_pre, null, false);
                ImageView img = root.findViewById(R.id.img);
                TextView title = root.findViewById(R.id.number);
                // Rows are numbered from one, so position 2 is labelled as the third item.
                title.setText("第" + (position + 1) + "题");
                if (!TextUtils.isEmpty(path)) {
                    img.setImageBitmap(BitmapFactory.decodeFile(path));
                }
                preViewContent.addView(root);
                Log.e("生成图片成功", print_more_postion + "");
                // Advancing here, after the row is added, is what moves the chain to the next
                // record.
                print_more_postion++;

                // With three records, the first two captures post the next event and show 1/3 then
                // 2/3; the third makes the count equal the size and starts stitching 500 ms later.
                if (pre_list.size() == print_more_postion) {
                    Log.e("开始拼接", "");
                    lodingText.setText("错题预览中");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            linkImg();
                        }
                    },500);
                } else if (print_more_postion < pre_list.size()) {
                    lodingText.setText("错题下载中" + "(" + print_more_postion + "/" + pre_list.size() + ")");
                    EventBus.getDefault().post(new EventBusEntity("PRINT_SUBJECT_MORE", pre_list.get(print_more_postion)));
                }

            }
        }.execute();
    }


    /**
     * Stitches the preview rows: snapshots the whole preview scroll view on the main thread,
     * compresses and saves it in the background, then clears selection and print state, leaves
     * edit mode and opens the print preview with the saved path.
     */
    private void linkImg() {
        final Bitmap[] bp = new Bitmap[1];
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                preViewContent.setVisibility(View.VISIBLE);
                bp[0] = ScreeUtils.shotScrollView(preView);
            }

            @Override
            protected String doInBackground(String... params) {
                File file1 = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(file1, BitmapUtil.compressQuality(bp[0]));
                return file1.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String path) {
                preViewContent.setVisibility(View.INVISIBLE);
                //把选中变成 未选中
                print_num = 0;
                printPre.setText("打印预览(" + 0 + ")");
                print_more_postion = 0;
                pre_list.clear();
                mAdapter.setEdit(false);
                rightCancle.setVisibility(View.GONE);
                ivManage.setVisibility(View.VISIBLE);
                editLy.setVisibility(View.GONE);
                for (int i1 = 0; i1 < book_list.size(); i1++) {
                    book_list.get(i1).setSelect(false);
                }
                dismissLoading();
                startActivity(new Intent(NotesListActivity.this, PrePrintNormalActivity.class).putExtra("path", path));

            }
        }.execute();
    }


    /**
     * Draws every item of a RecyclerView whose adapter is a BookListPreAdapter into one tall
     * bitmap, including items not on screen, and returns it compressed. The cast fails for any
     * other adapter type.
     */
    public static Bitmap shotRecyclerView(RecyclerView view) {
        BookListPreAdapter adapter = (BookListPreAdapter) view.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            // Use 1/8th of the available memory for this memory cache.
            final int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmaCache = new LruCache<>(cacheSize);
            int[] itemHeights = new int[size];
            for (int i = 0; i < size; i++) {
                // Each item gets a fresh holder bound through startConvert, then is measured at
                // the view's width with unbounded height, so its full height is known without
                // being attached.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.startConvert((BaseViewHolder) holder, adapter.getData().get(i));
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {
                    bitmaCache.put(String.valueOf(i), drawingCache);
                }
                // Heights are summed into the bitmap height; for items of 200 and 300 pixels the
                // bitmap is 500 tall and the second item is drawn at y 200.
                itemHeights[i] = holder.itemView.getMeasuredHeight();
                height += itemHeights[i];
            }
            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            Drawable lBackground = view.getBackground();
            // Only a solid color background is painted under the items; with any other background
            // the uncovered parts of the bitmap stay transparent.
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }
            // A missing entry (a null drawing cache or an evicted one) leaves its place blank; the
            // offset still advances by its height. Each item bitmap is recycled once it has been
            // drawn.
            for (int i = 0; i < size; i++) {
                try {
                    Bitmap bitmap = bitmaCache.get(String.valueOf(i));
                    if (bitmap != null) {
                        bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
                        bitmap.recycle();
                    }
                    iHeight += itemHeights[i];
                } catch (Exception e) {

                }

            }
        }

        return BitmapUtil.compressQuality(bigBitmap);
    }

    /**
     * Binds preview rows from a record's print name and a local image file path.
     */
    public class BookListPreAdapter extends BaseQuickAdapter<BookDetailBO, BaseViewHolder> {
        public BookListPreAdapter(@Nullable List<BookDetailBO> data) {
            super(R.layout.item_errorbook_list_pre, data);
        }

        /**
         * Exposes the protected convert so shotRecyclerView can bind holders it creates itself.
         */
        public void startConvert(BaseViewHolder helper, BookDetailBO item) {
            convert(helper, item);
        }


        @Override
        protected void convert(BaseViewHolder helper, BookDetailBO item) {
            ImageView img = helper.getView(R.id.img);
            TextView title = helper.getView(R.id.number);
            title.setText(item.getPrint_name());
            // An empty file path leaves the image view unset.
            if (!TextUtils.isEmpty(item.getFile())) {
                img.setImageBitmap(BitmapFactory.decodeFile(item.getFile()));
            }
        }
    }


}
