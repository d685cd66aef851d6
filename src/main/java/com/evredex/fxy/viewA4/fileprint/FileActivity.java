/*
 * Lists the user's server-side documents in six tabs (all, Word, text, PDF, Excel, PowerPoint),
 * each with its own list, adapter and swipe-refresh container, while select_position names the
 * visible tab. Outside edit mode a tap hands the row to PdfToImgWithUiUtil, and a PDF_TOIMG_SCUESS
 * event opens PrePrintNewActivity with the pages it carries; in edit mode taps toggle selection
 * for deletion. A file from the launching intent or system picker is size-checked against cached
 * settings, then runs getSts, initSTS, uploadOss, the PUSH_IMG event and postUrl, which registers
 * it and reloads the all tab. Progress goes from the upload callback through handler and an event
 * into the dialog.
 */
package com.evredex.fxy.viewA4.fileprint;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.FileBO;
import com.evredex.fxy.model.ImageBO;
import com.evredex.fxy.model.SetingBO;
import com.evredex.fxy.model.StsBO;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.tools.view.XCRecyclerView;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.utils.LoginUtils;
import com.evredex.fxy.utils.MediaScanner;
import com.evredex.fxy.utils.Pdf.PdfToImgWithUiUtil;
import com.evredex.fxy.viewA4.PrePrintNewActivity;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Per-tab state lives in six parallel sets of fields (label, underline, container, list, adapter).
 * The click, load and delete code selects among them by select_position: 0 all, 1 Word, 2 text, 3
 * PDF, 4 Excel, 5 PowerPoint. A new tab has to be added to every one of those if-chains and switch
 * cases, or it would be skipped by select-all, deletion and the reload after deletion.
 */
public class FileActivity extends BaseActivity {

    /**
     * Each tab has a label TextView, an underline View and a wrapper. The selected tab's label is
     * coloured #0F71F2 with its underline visible, and every other label is #606060 with its
     * underline gone.
     */
    @BindView(R.id.all_tv)
    TextView allTv;
    @BindView(R.id.line_all)
    View lineAll;
    @BindView(R.id.ly_all)
    LinearLayout lyAll;
    @BindView(R.id.word_tv)
    TextView wordTv;
    @BindView(R.id.line_word)
    View lineWord;
    @BindView(R.id.ly_word)
    LinearLayout lyWord;
    @BindView(R.id.txt_tv)
    TextView txtTv;
    @BindView(R.id.line_txt)
    View lineTxt;
    @BindView(R.id.ly_txt)
    LinearLayout lyTxt;
    @BindView(R.id.pdf_tv)
    TextView pdfTv;
    @BindView(R.id.line_pdf)
    View linePdf;
    @BindView(R.id.ly_pdf)
    LinearLayout lyPdf;
    @BindView(R.id.ly_excel)
    LinearLayout lyExcel;
    @BindView(R.id.line_excel)
    View lineExcel;
    @BindView(R.id.xls_tv)
    TextView xlsTv;
    @BindView(R.id.line_ppt)
    View linePpt;
    @BindView(R.id.ly_ppt)
    LinearLayout lyPpt;
    @BindView(R.id.ppt_tv)
    TextView pptTv;
    /**
     * btnEdit and bottomLy are visible outside edit mode, editLy and btnCancle inside it;
     * btn_edit, btn_cancle and deletct swap the two sets.
     */
    @BindView(R.id.btn_edit)
    TextView btnEdit;
    @BindView(R.id.edit_ly)
    RelativeLayout editLy;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    /**
     * Header check icon whose image follows is_selectall: ic_check_c when true, ic_uncheck_c when
     * false. The item listeners, btn_all and every list load keep the two in step.
     */
    @BindView(R.id.btn_all)
    ImageView btnAll;
    @BindView(R.id.btn_cancle)
    TextView btnCancle;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    @BindView(R.id.btn_input)
    RelativeLayout btnInput;
    /**
     * Shows the visible tab's selected count as "(" plus the a4_file_12 text plus the count plus
     * ")", and is emptied whenever a list reloads or selection is cleared.
     */
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.recycle_view_all)
    XCRecyclerView recycleViewAll;
    @BindView(R.id.tabLayout)
    LinearLayout tabLayout;
    @BindView(R.id.recycle_view_word)
    RecyclerView recycleViewWord;
    @BindView(R.id.recycle_view_txt)
    RecyclerView recycleViewTxt;
    @BindView(R.id.recycle_view_pdf)
    RecyclerView recycleViewPdf;
    @BindView(R.id.recycle_view_xls)
    RecyclerView recycleViewXls;
    @BindView(R.id.recycle_view_ppt)
    RecyclerView recycleViewPpt;
    //地址
    String file_path;
    @BindView(R.id.all_file_ly)
    LinearLayout allFileLy;
    /**
     * Each list object is handed to its adapter once in initView and never replaced; loads clear
     * and refill it in place, so the adapter keeps showing the same object.
     */
    List<FileBO> fileList = new ArrayList<>();
    FileAdapter mAllAdapter;

    @BindView(R.id.word_file_more)
    SwipeRefreshLayout wordFileMore;
    /**
     * Rows fetched from getFileList with suffix "word".
     */
    List<FileBO> wordList = new ArrayList<>();
    FileAdapter mWordAdapter;


    @BindView(R.id.txt_file_more)
    SwipeRefreshLayout txtFileMore;
    /**
     * Rows fetched from getFileList with suffix "txt".
     */
    List<FileBO> txtList = new ArrayList<>();
    FileAdapter mTxtAdapter;


    @BindView(R.id.pdf_file_more)
    SwipeRefreshLayout pdfFileMore;
    /**
     * Rows fetched from getFileList with suffix "pdf".
     */
    List<FileBO> pdfList = new ArrayList<>();
    FileAdapter mPdfAdapter;


    @BindView(R.id.xls_file_more)
    SwipeRefreshLayout xlsFileMore;
    /**
     * Rows fetched from getFileList with suffix "xls".
     */
    List<FileBO> excleList = new ArrayList<>();
    FileAdapter mXlsAdapter;

    @BindView(R.id.ppt_file_more)
    SwipeRefreshLayout pptFileMore;
    /**
     * Rows fetched from getFileList with suffix "ppt".
     */
    List<FileBO> pptList = new ArrayList<>();
    FileAdapter mPptAdapter;

    @BindView(R.id.all_file_more)
    SwipeRefreshLayout allFileMore;


    /**
     * Index of the visible tab, 0 for all through 5 for PowerPoint, in the order of the tab click
     * cases. Deletion, select-all counting and the reload after deletion read it. It starts at 0,
     * or 3 when the activity is launched with the pdf extra.
     */
    private int select_position;
    private int currentPage = 1;
    /**
     * True when every row of the list last tapped, or every row of all six lists after btn_all, is
     * selected. btn_all reads it to choose between selecting and clearing, and each list load
     * resets it to false.
     */
    boolean is_selectall;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;

    /**
     * Holds whichever dialog was shown last, the notice popup from showPopView or the progress
     * dialog from uploadFileDialog; every dismiss in this class acts on that single reference.
     */
    private AlertDialog updataDialog;
    private AlertDialog.Builder updataDialogBuild;
    MediaScanner mediaScanner;
    /**
     * Rebuilt on every initSTS call, so each upload started after a getSts success goes through a
     * client carrying that call's temporary credentials.
     */
    private OSS oss;
    /**
     * Object key of the current upload, for example file/Fxy_<millis>_55000000.pdf. uploadOss sets
     * it before the put and postUrl sends it as file_url, so it must not change between the two
     * steps.
     */
    String post_ur;
    /**
     * Temporary credentials parsed from the get_sts_info response; null until the first getSts
     * success and overwritten by each later one.
     */
    private StsBO mSts;

    final String DOC = "application/msword";
    final String XLS = "application/vnd.ms-excel";
    final String PPT = "application/vnd.ms-powerpoint";
    final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    final String XLSX = "application/x-excel";
    final String XLSX2 = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    final String PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    final String PDF = "application/pdf";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fileprint);
        // Views must be bound before any of them is touched below, including the title set on the
        // next line.
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getString(R.string.file_title));
        mediaScanner = new MediaScanner(this);

        // A logged-out user stops here: views are bound and the title is set, but initView never
        // runs, so every adapter stays null, no list loads and the intent file is ignored.
        if (LoginUtils.isNoLogin(this)) {
            return;
        }
        // Optional local path supplied by the launcher; when present it is checked and uploaded
        // after getData has already queued the all-files load.
        file_url = getIntent().getStringExtra("file_url");
        initView();
        getData();
        if (!TextUtils.isEmpty(file_url)) {
            // Cached system settings JSON; when none is stored the intent file is neither
            // size-checked nor uploaded, and nothing is shown.
            String systemStr = SPUtil.get(this, "system_set", "").toString();
            if(!TextUtils.isEmpty(systemStr)){
                SetingBO setingBO = JSON.parseObject(systemStr, SetingBO.class);
                Log.e("info",setingBO.getMax_file_size()+"");
                File file = new File(file_url);
                try {
                    // A max_file_size of 0 means no limit. Otherwise a file whose FileUtil size
                    // exceeds it, such as 25 against a limit of 20, is rejected with the settings'
                    // file notice popup and never uploaded.
                    if (setingBO.getMax_file_size() != 0 && FileUtil.getFileSizes(file) > setingBO.getMax_file_size()) {
                        // Clears the application-wide intent_filerul on rejection, as uploadOss
                        // also does at its start.
                        MyApplication.intent_filerul = null;
                        if (!TextUtils.isEmpty(systemStr)) {
                            showPopView(setingBO.getFile_notice());
                        } else {
                            toast(getString(R.string.a4_file_6) + " " + setingBO.getMax_file_size() + "M" + getString(R.string.a4_file_7));
                        }
                    } else {
                        // mSts is set only inside a getSts callback, so on a freshly created
                        // activity this requests credentials first; initSTS then builds the client
                        // and uploads file_url.
                        if(mSts == null){
                            getSts();
                        } else {
                            uploadOss(file_url);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The pdf extra opens on the PDF tab, index 3, with the same view changes as a pdf_tv
        // click. getData has already queued the all-files load, so both lists are fetched and the
        // all tab is only hidden.
        if (getIntent().getBooleanExtra("pdf", false)) {
            select_position = 3;
            lineAll.setVisibility(View.GONE);
            lineWord.setVisibility(View.GONE);
            linePdf.setVisibility(View.VISIBLE);
            linePpt.setVisibility(View.GONE);
            lineExcel.setVisibility(View.GONE);
            lineTxt.setVisibility(View.GONE);

            pdfTv.setTextColor(Color.parseColor("#0F71F2"));
            allTv.setTextColor(Color.parseColor("#606060"));
            wordTv.setTextColor(Color.parseColor("#606060"));
            txtTv.setTextColor(Color.parseColor("#606060"));
            xlsTv.setTextColor(Color.parseColor("#606060"));
            pptTv.setTextColor(Color.parseColor("#606060"));

            allFileMore.setVisibility(View.GONE);
            wordFileMore.setVisibility(View.GONE);
            txtFileMore.setVisibility(View.GONE);
            pdfFileMore.setVisibility(View.VISIBLE);
            xlsFileMore.setVisibility(View.GONE);
            pptFileMore.setVisibility(View.GONE);

            // Posted so the spinner and the request start from the message queue after the
            // container is attached; the page counter is reset in the same runnable.
            pdfFileMore.post(new Runnable() {
                @Override
                public void run() {
                    pdfFileMore.setRefreshing(true);
                    currentPage = 1;
                    getPDFList();
                }
            });
        }
    }

    /**
     * Builds a client from the temporary key id, secret and token in mSts, with 15 000 ms connect
     * and socket timeouts, at most 5 concurrent requests and 2 retries on error, then uploads
     * file_url. mSts must be non-null and file_url already set when this runs.
     */
    private void initSTS() {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mSts.getAccessKeyId(), mSts.getAccessKeySecret(), mSts.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(getApplicationContext(), "http://oss-cn-shenzhen.aliyuncs.com", credentialProvider, conf);
        //开始上传
        uploadOss(file_url);
    }

    /**
     * Requests temporary upload credentials with an empty body. Only a successful response
     * continues, parsing StsBO and calling initSTS; a failure is dropped silently, and because
     * uploadOss is the one that opens the progress dialog, nothing is left on screen.
     */
    private void getSts() {
        Map<String, Object> params = new HashMap<>();
        FeioouService.postOkhttp(FileActivity.this, ParamUtil.requestBody(params), ServiceInterface.get_sts_info, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String errorMsg, String response) {
                if (isSuccess) {
                    mSts = JSON.parseObject(response, StsBO.class);
                    initSTS();
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Releases the static searchList reference so the class no longer holds this activity's
     * fileList once the activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        searchList = null;
    }

    //视图初始化
    private void initView() {
        // The title bar's search icon opens FileSearchActivity over the files listed in "all".
        findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands over fileList itself, not a copy, through the static searchList just
                // before the search screen starts; a later reload that refills fileList is visible
                // through it.
                searchList = fileList;
                jumpToOtherActivity(new Intent(FileActivity.this, FileSearchActivity.class), false);
            }
        });
        //创建适配器
        mAllAdapter = new FileAdapter(fileList);
        // Each of the six adapters gets a listener of this shape over its own list: in edit mode
        // it toggles the tapped row and recomputes the header check and the count from that list
        // alone; otherwise it passes the row to PdfToImgWithUiUtil.
        mAllAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAllAdapter.isEdit()) {
                    // Flips the row's own flag, then notifies so the adapter redraws its check
                    // marks.
                    fileList.get(position).setSelect(!fileList.get(position).isSelect());
                    mAllAdapter.notifyDataSetChanged();
                    // Local flag that starts true and turns false at the first unselected row; the
                    // is_selectall field is then set from it. With 3 rows of which 2 are selected
                    // it ends false, and the header shows ic_uncheck_c.
                    boolean is_selectall = true;
                    for (int i = 0; i < fileList.size(); i++) {
                        if (!fileList.get(i).isSelect()) {
                            is_selectall = false;
                        }
                    }
                    if (is_selectall) {
                        FileActivity.this.is_selectall = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    } else {
                        FileActivity.this.is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                    // Counts the selected rows, for example 2 of 3, which gives the label "(" plus
                    // the a4_file_12 text plus "2)".
                    int select_num = 0;
                    for (int i = 0; i < fileList.size(); i++) {
                        if (fileList.get(i).isSelect()) {
                            select_num++;
                        }
                    }
                    tvSelectNum.setText("(" + getString(R.string.a4_file_12) + select_num + ")");

                } else {
                    // A new converter is created for every tap and given the tapped FileBO.
                    PdfToImgWithUiUtil pdfToImgWithUiUtil = new PdfToImgWithUiUtil(FileActivity.this);
                    pdfToImgWithUiUtil.loadPdfFile(fileList.get(position));
                }
            }
        });
        // Same handling as the all-files listener, applied to wordList and mWordAdapter.
        mWordAdapter = new FileAdapter(wordList);
        mWordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mWordAdapter.isEdit()) {
                    wordList.get(position).setSelect(!wordList.get(position).isSelect());
                    mWordAdapter.notifyDataSetChanged();
                    boolean is_selectall = true;
                    for (int i = 0; i < wordList.size(); i++) {
                        if (!wordList.get(i).isSelect()) {
                            is_selectall = false;
                        }
                    }
                    if (is_selectall) {
                        FileActivity.this.is_selectall = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    } else {
                        FileActivity.this.is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                    int select_num = 0;
                    for (int i = 0; i < wordList.size(); i++) {
                        if (wordList.get(i).isSelect()) {
                            select_num++;
                        }
                    }
                    tvSelectNum.setText("(" + getString(R.string.a4_file_12) + select_num + ")");
                } else {
                    PdfToImgWithUiUtil pdfToImgWithUiUtil = new PdfToImgWithUiUtil(FileActivity.this);
                    pdfToImgWithUiUtil.loadPdfFile(wordList.get(position));
                }
            }
        });
        // Same handling, applied to txtList and mTxtAdapter.
        mTxtAdapter = new FileAdapter(txtList);
        mTxtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mTxtAdapter.isEdit()) {
                    txtList.get(position).setSelect(!txtList.get(position).isSelect());
                    mTxtAdapter.notifyDataSetChanged();
                    boolean is_selectall = true;
                    for (int i = 0; i < txtList.size(); i++) {
                        if (!txtList.get(i).isSelect()) {
                            is_selectall = false;
                        }
                    }

                    if (is_selectall) {
                        FileActivity.this.is_selectall = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    } else {
                        FileActivity.this.is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                    int select_num = 0;
                    for (int i = 0; i < txtList.size(); i++) {
                        if (txtList.get(i).isSelect()) {
                            select_num++;
                        }
                    }
                    tvSelectNum.setText("(" + getString(R.string.a4_file_12) + select_num + ")");
                } else {
                    PdfToImgWithUiUtil pdfToImgWithUiUtil = new PdfToImgWithUiUtil(FileActivity.this);
                    pdfToImgWithUiUtil.loadPdfFile(txtList.get(position));
                }
            }
        });
        // Same handling, applied to pdfList and mPdfAdapter.
        mPdfAdapter = new FileAdapter(pdfList);
        mPdfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mPdfAdapter.isEdit()) {
                    pdfList.get(position).setSelect(!pdfList.get(position).isSelect());
                    mPdfAdapter.notifyDataSetChanged();
                    boolean is_selectall = true;
                    for (int i = 0; i < pdfList.size(); i++) {
                        if (!pdfList.get(i).isSelect()) {
                            is_selectall = false;
                        }
                    }
                    if (is_selectall) {
                        FileActivity.this.is_selectall = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    } else {
                        FileActivity.this.is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                    int select_num = 0;
                    for (int i = 0; i < pdfList.size(); i++) {
                        if (pdfList.get(i).isSelect()) {
                            select_num++;
                        }
                    }
                    tvSelectNum.setText("(" + getString(R.string.a4_file_12) + select_num + ")");
                } else {
                    PdfToImgWithUiUtil pdfToImgWithUiUtil = new PdfToImgWithUiUtil(FileActivity.this);
                    pdfToImgWithUiUtil.loadPdfFile(pdfList.get(position));
                }
            }
        });
        // Same handling, applied to excleList and mXlsAdapter.
        mXlsAdapter = new FileAdapter(excleList);
        mXlsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mXlsAdapter.isEdit()) {
                    excleList.get(position).setSelect(!excleList.get(position).isSelect());
                    mXlsAdapter.notifyDataSetChanged();
                    boolean is_selectall = true;
                    for (int i = 0; i < excleList.size(); i++) {
                        if (!excleList.get(i).isSelect()) {
                            is_selectall = false;
                        }
                    }
                    if (is_selectall) {
                        FileActivity.this.is_selectall = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    } else {
                        FileActivity.this.is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                    int select_num = 0;
                    for (int i = 0; i < excleList.size(); i++) {
                        if (excleList.get(i).isSelect()) {
                            select_num++;
                        }
                    }
                    tvSelectNum.setText("(" + getString(R.string.a4_file_12) + select_num + ")");
                } else {
                    PdfToImgWithUiUtil pdfToImgWithUiUtil = new PdfToImgWithUiUtil(FileActivity.this);
                    pdfToImgWithUiUtil.loadPdfFile(excleList.get(position));
                }
            }
        });
        // Same handling, applied to pptList and mPptAdapter.
        mPptAdapter = new FileAdapter(pptList);
        mPptAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mPptAdapter.isEdit()) {
                    pptList.get(position).setSelect(!pptList.get(position).isSelect());
                    mPptAdapter.notifyDataSetChanged();
                    boolean is_selectall = true;
                    for (int i = 0; i < pptList.size(); i++) {
                        if (!pptList.get(i).isSelect()) {
                            is_selectall = false;
                        }
                    }
                    if (is_selectall) {
                        FileActivity.this.is_selectall = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    } else {
                        FileActivity.this.is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                    int select_num = 0;
                    for (int i = 0; i < pptList.size(); i++) {
                        if (pptList.get(i).isSelect()) {
                            select_num++;
                        }
                    }
                    tvSelectNum.setText("(" + getString(R.string.a4_file_12) + select_num + ")");
                } else {
                    PdfToImgWithUiUtil pdfToImgWithUiUtil = new PdfToImgWithUiUtil(FileActivity.this);
                    pdfToImgWithUiUtil.loadPdfFile(pptList.get(position));
                }
            }
        });


        //创建线性管理器
        recycleViewAll.setLayoutManager(new LinearLayoutManager(this));
        recycleViewWord.setLayoutManager(new LinearLayoutManager(this));
        recycleViewTxt.setLayoutManager(new LinearLayoutManager(this));
        recycleViewPdf.setLayoutManager(new LinearLayoutManager(this));
        recycleViewXls.setLayoutManager(new LinearLayoutManager(this));
        recycleViewPpt.setLayoutManager(new LinearLayoutManager(this));

        // Pulling down on a tab reloads only that tab's list through its own loader, which stops
        // the spinner once the response arrives, whether or not the request succeeded.
        allFileMore.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getAllFile();
            }
        });

        wordFileMore.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getWordList();
            }
        });
        txtFileMore.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getTxtList();
            }
        });
        pdfFileMore.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getPDFList();
            }
        });
        xlsFileMore.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getXlsList();
            }
        });
        pptFileMore.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getPPtList();
            }
        });


        recycleViewAll.setAdapter(mAllAdapter);
        recycleViewWord.setAdapter(mWordAdapter);
        recycleViewTxt.setAdapter(mTxtAdapter);
        recycleViewPdf.setAdapter(mPdfAdapter);
        recycleViewXls.setAdapter(mXlsAdapter);
        recycleViewPpt.setAdapter(mPptAdapter);
    }

    //获取数据
    private void getData() {
        // Queued on the all-files container so the count label is cleared, the spinner started and
        // the first getAllFile request sent once the view is attached.
        allFileMore.post(new Runnable() {
            @Override
            public void run() {
                tvSelectNum.setText("");
                allFileMore.setRefreshing(true);
                currentPage = 1;
                getAllFile();
            }
        });

    }


    //获取服务器上全部文件列表
    private void getAllFile() {
        // Resets the header check and count, because the reloaded rows replace the previously
        // selected ones, then fetches every file with no suffix filter. The callback always stops
        // the spinner; on failure the old rows stay.
        tvSelectNum.setText("");
        is_selectall = false;
        btnAll.setImageResource(R.drawable.ic_uncheck_c);
        Map<String, Object> params = new HashMap<>();
        FeioouService.postOkhttp(FileActivity.this, ParamUtil.requestBody(params), ServiceInterface.getFileList, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String errorMsg, String response) {
                allFileMore.setRefreshing(false);
                if (isSuccess) {
                    // New FileBO objects replace the old ones in the same list, so any selection
                    // flags set earlier on this tab are dropped with them.
                    List<FileBO> list = JSON.parseArray(response, FileBO.class);
                    fileList.clear();
                    fileList.addAll(list);

                    // An empty result installs a freshly inflated empty_view on the adapter. A
                    // later non-empty result leaves it installed, and BaseQuickAdapter shows its
                    // empty view only while the data is empty.
                    if (fileList.size() < 1) {
                        View view = LayoutInflater.from(FileActivity.this).inflate(R.layout.empty_view, null, false);
                        mAllAdapter.setEmptyView(view);
                    }
                    if (mAllAdapter != null) {
                        mAllAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    //获取word服务器文件列表
    private void getWordList() {
        // Same flow as getAllFile, but sends suffix "word", refills wordList and stops
        // wordFileMore's spinner.
        tvSelectNum.setText("");
        is_selectall = false;
        btnAll.setImageResource(R.drawable.ic_uncheck_c);
        Map<String, Object> params = new HashMap<>();
        params.put("suffix", "word");
        FeioouService.postOkhttp(FileActivity.this, ParamUtil.requestBody(params), ServiceInterface.getFileList, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String errorMsg, String response) {
                wordFileMore.setRefreshing(false);
                if (isSuccess) {
                    List<FileBO> list = JSON.parseArray(response, FileBO.class);
                        wordList.clear();
                    wordList.addAll(list);
                    if (wordList.size() < 1) {
                        View view = LayoutInflater.from(FileActivity.this).inflate(R.layout.empty_view, null, false);
                        mWordAdapter.setEmptyView(view);
                    }
                    mWordAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //获取txt
    private void getTxtList() {
        // Same flow as getAllFile with suffix "txt", refilling txtList.
        tvSelectNum.setText("");
        is_selectall = false;
        btnAll.setImageResource(R.drawable.ic_uncheck_c);
        Map<String, Object> params = new HashMap<>();
        params.put("suffix", "txt");
        FeioouService.postOkhttp(FileActivity.this, ParamUtil.requestBody(params), ServiceInterface.getFileList, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String errorMsg, String response) {
                txtFileMore.setRefreshing(false);
                if (isSuccess) {
                    List<FileBO> list = JSON.parseArray(response, FileBO.class);
                        txtList.clear();
                    txtList.addAll(list);
                    if (txtList.size() < 1) {
                        View view = LayoutInflater.from(FileActivity.this).inflate(R.layout.empty_view, null, false);
                        mTxtAdapter.setEmptyView(view);
                    }
                    mTxtAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //获取PDF
    private void getPDFList() {
        // Same flow as getAllFile with suffix "pdf", refilling pdfList.
        tvSelectNum.setText("");
        is_selectall = false;
        btnAll.setImageResource(R.drawable.ic_uncheck_c);
        Map<String, Object> params = new HashMap<>();
        params.put("suffix", "pdf");
        FeioouService.postOkhttp(FileActivity.this, ParamUtil.requestBody(params), ServiceInterface.getFileList, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String errorMsg, String response) {
                pdfFileMore.setRefreshing(false);
                if (isSuccess) {
                    List<FileBO> list = JSON.parseArray(response, FileBO.class);
                        pdfList.clear();
                    pdfList.addAll(list);
                    if (pdfList.size() < 1) {
                        View view = LayoutInflater.from(FileActivity.this).inflate(R.layout.empty_view, null, false);
                        mPdfAdapter.setEmptyView(view);
                    }
                    mPdfAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //获取Xls
    private void getXlsList() {
        // Same flow as getAllFile with suffix "xls", refilling excleList.
        tvSelectNum.setText("");
        is_selectall = false;
        btnAll.setImageResource(R.drawable.ic_uncheck_c);
        Map<String, Object> params = new HashMap<>();
        params.put("suffix", "xls");
        FeioouService.postOkhttp(FileActivity.this, ParamUtil.requestBody(params), ServiceInterface.getFileList, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String errorMsg, String response) {
                xlsFileMore.setRefreshing(false);
                if (isSuccess) {
                    List<FileBO> list = JSON.parseArray(response, FileBO.class);
                        excleList.clear();
                    excleList.addAll(list);
                    if (excleList.size() < 1) {
                        View view = LayoutInflater.from(FileActivity.this).inflate(R.layout.empty_view, null, false);
                        mXlsAdapter.setEmptyView(view);
                    }
                    mXlsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //获取PPT
    private void getPPtList() {
        // Same flow as getAllFile with suffix "ppt", refilling pptList.
        tvSelectNum.setText("");
        is_selectall = false;
        btnAll.setImageResource(R.drawable.ic_uncheck_c);
        Map<String, Object> params = new HashMap<>();
        Log.e("suffix", "ppt");
        params.put("suffix", "ppt");
        FeioouService.postOkhttp(FileActivity.this, ParamUtil.requestBody(params), ServiceInterface.getFileList, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String errorMsg, String response) {
                pptFileMore.setRefreshing(false);
                if (isSuccess) {
                    List<FileBO> list = JSON.parseArray(response, FileBO.class);
                        pptList.clear();
                    pptList.addAll(list);
                    if (pptList.size() < 1) {
                        View view = LayoutInflater.from(FileActivity.this).inflate(R.layout.empty_view, null, false);
                        mPptAdapter.setEmptyView(view);
                    }
                    mPptAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * One handler for the tab labels, edit, select-all, cancel, delete, picker, help, back and
     * btn_input views, dispatched on the view id.
     */
    @OnClick({R.id.btn_local, R.id.btn_all, R.id.btn_cancle, R.id.btn_delete, R.id.btn_input, R.id.iv_include_back, R.id.iv_help, R.id.all_tv, R.id.word_tv, R.id.txt_tv, R.id.pdf_tv, R.id.xls_tv, R.id.ppt_tv, R.id.btn_edit, R.id.edit_ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Enters edit mode: swaps the bottom bar and edit button for the edit strip and cancel
            // button, and sets every adapter's edit flag so taps toggle selection. The null checks
            // cover a logged-out start, where initView never ran.
            case R.id.btn_edit:
                bottomLy.setVisibility(View.GONE);
                btnEdit.setVisibility(View.GONE);
                editLy.setVisibility(View.VISIBLE);
                btnCancle.setVisibility(View.VISIBLE);
                if (mAllAdapter != null) {
                    mAllAdapter.setEdit(true);
                }
                if (mWordAdapter != null) {
                    mWordAdapter.setEdit(true);
                }
                if (mPdfAdapter != null) {
                    mPdfAdapter.setEdit(true);
                }
                if (mXlsAdapter != null) {
                    mXlsAdapter.setEdit(true);
                }
                if (mTxtAdapter != null) {
                    mTxtAdapter.setEdit(true);
                }
                if (mPptAdapter != null) {
                    mPptAdapter.setEdit(true);
                }
                break;
            case R.id.btn_input:
                Intent introduceIntent = new Intent(this, IntroduceActivity.class);
                jumpToOtherActivity(introduceIntent, false);
                break;
            // Toggles selection of every row in all six lists at once, not only the visible tab,
            // then redraws all six adapters. is_selectall chooses the direction: true clears
            // everything, false selects everything.
            case R.id.btn_all:
                if (is_selectall) {
                    is_selectall = false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    for (FileBO fileBO : fileList) {
                        fileBO.setSelect(false);
                    }
                    for (FileBO fileBO : wordList) {
                        fileBO.setSelect(false);
                    }
                    for (FileBO fileBO : pdfList) {
                        fileBO.setSelect(false);
                    }
                    for (FileBO fileBO : excleList) {
                        fileBO.setSelect(false);
                    }
                    for (FileBO fileBO : txtList) {
                        fileBO.setSelect(false);
                    }
                    for (FileBO fileBO : pptList) {
                        fileBO.setSelect(false);
                    }
                    // After clearing there is no selection, so the count label is emptied rather
                    // than showing zero.
                    tvSelectNum.setText("");
                } else {
                    is_selectall = true;
                    btnAll.setImageResource(R.drawable.ic_check_c);
                    for (FileBO fileBO : fileList) {
                        fileBO.setSelect(true);
                    }
                    for (FileBO fileBO : wordList) {
                        fileBO.setSelect(true);
                    }
                    for (FileBO fileBO : pdfList) {
                        fileBO.setSelect(true);
                    }
                    for (FileBO fileBO : excleList) {
                        fileBO.setSelect(true);
                    }
                    for (FileBO fileBO : txtList) {
                        fileBO.setSelect(true);
                    }
                    for (FileBO fileBO : pptList) {
                        fileBO.setSelect(true);
                    }

                    // Only the visible tab's count is shown. Every row was just set, so the loop
                    // yields that list's size; 7 rows give "(" plus the a4_file_12 text plus "7)".
                    if (select_position == 0) {
                        int select_num = 0;
                        for (int i = 0; i < fileList.size(); i++) {
                            if (fileList.get(i).isSelect()) {
                                select_num++;
                            }
                        }
                        tvSelectNum.setText("(" + getString(R.string.a4_file_12) + select_num + ")");
                    } else if (select_position == 1) {
                        int select_num = 0;
                        for (int i = 0; i < wordList.size(); i++) {
                            if (wordList.get(i).isSelect()) {
                                select_num++;
                            }
                        }
                        tvSelectNum.setText("(" + getString(R.string.a4_file_12) + select_num + ")");
                    } else if (select_position == 2) {
                        int select_num = 0;
                        for (int i = 0; i < txtList.size(); i++) {
                            if (txtList.get(i).isSelect()) {
                                select_num++;
                            }
                        }
                        tvSelectNum.setText("(" + getString(R.string.a4_file_12) + select_num + ")");
                    } else if (select_position == 3) {
                        int select_num = 0;
                        for (int i = 0; i < pdfList.size(); i++) {
                            if (pdfList.get(i).isSelect()) {
                                select_num++;
                            }
                        }
                        tvSelectNum.setText("(" + getString(R.string.a4_file_12) + select_num + ")");
                    } else if (select_position == 4) {
                        int select_num = 0;
                        for (int i = 0; i < excleList.size(); i++) {
                            if (excleList.get(i).isSelect()) {
                                select_num++;
                            }
                        }
                        tvSelectNum.setText("(" + getString(R.string.a4_file_12) + select_num + ")");
                    } else if (select_position == 5) {
                        int select_num = 0;
                        for (int i = 0; i < pptList.size(); i++) {
                            if (pptList.get(i).isSelect()) {
                                select_num++;
                            }
                        }
                        tvSelectNum.setText("(" + getString(R.string.a4_file_12) + select_num + ")");
                    }

                }
                // All six adapters are notified because flags changed in every list, including
                // hidden tabs.
                mAllAdapter.notifyDataSetChanged();
                mWordAdapter.notifyDataSetChanged();
                mPdfAdapter.notifyDataSetChanged();
                mXlsAdapter.notifyDataSetChanged();
                mTxtAdapter.notifyDataSetChanged();
                mPptAdapter.notifyDataSetChanged();

                break;
            // Leaves edit mode, reversing every view change btn_edit made. Row selection flags are
            // left as they are until the next reload replaces the rows.
            case R.id.btn_cancle:
                bottomLy.setVisibility(View.VISIBLE);
                btnEdit.setVisibility(View.VISIBLE);
                editLy.setVisibility(View.GONE);
                btnCancle.setVisibility(View.GONE);
                if (mAllAdapter != null) {
                    mAllAdapter.setEdit(false);
                }
                if (mWordAdapter != null) {
                    mWordAdapter.setEdit(false);
                }
                if (mPdfAdapter != null) {
                    mPdfAdapter.setEdit(false);
                }
                if (mXlsAdapter != null) {
                    mXlsAdapter.setEdit(false);
                }
                if (mTxtAdapter != null) {
                    mTxtAdapter.setEdit(false);
                }
                if (mPptAdapter != null) {
                    mPptAdapter.setEdit(false);
                }
                break;
            case R.id.btn_delete:
                // Collects the ids of selected rows in the visible tab only, joined by commas, so
                // selecting ids 12 and 15 yields "12,15". Selections left in hidden tabs after
                // btn_all are not sent.
                String ids = null;
                if (select_position == 0) {
                    for (int i = 0; i < fileList.size(); i++) {
                        if (fileList.get(i).isSelect()) {
                            // TextUtils.isEmpty is true for the initial null, so the first id is
                            // taken alone and later ones are appended after a comma.
                            if (TextUtils.isEmpty(ids)) {
                                ids = fileList.get(i).getId();
                            } else {
                                ids = ids + "," + fileList.get(i).getId();
                            }
                        }
                    }
                } else if (select_position == 1) {
                    for (int i = 0; i < wordList.size(); i++) {
                        if (wordList.get(i).isSelect()) {
                            if (TextUtils.isEmpty(ids)) {
                                ids = wordList.get(i).getId();
                            } else {
                                ids = ids + "," + wordList.get(i).getId();
                            }
                        }
                    }
                } else if (select_position == 2) {
                    for (int i = 0; i < txtList.size(); i++) {
                        if (txtList.get(i).isSelect()) {
                            if (TextUtils.isEmpty(ids)) {
                                ids = txtList.get(i).getId();
                            } else {
                                ids = ids + "," + txtList.get(i).getId();
                            }
                        }
                    }
                } else if (select_position == 3) {
                    for (int i = 0; i < pdfList.size(); i++) {
                        if (pdfList.get(i).isSelect()) {
                            if (TextUtils.isEmpty(ids)) {
                                ids = pdfList.get(i).getId();
                            } else {
                                ids = ids + "," + pdfList.get(i).getId();
                            }
                        }
                    }
                } else if (select_position == 4) {
                    for (int i = 0; i < excleList.size(); i++) {
                        if (excleList.get(i).isSelect()) {
                            if (TextUtils.isEmpty(ids)) {
                                ids = excleList.get(i).getId();
                            } else {
                                ids = ids + "," + excleList.get(i).getId();
                            }
                        }
                    }
                } else if (select_position == 5) {
                    for (int i = 0; i < pptList.size(); i++) {
                        if (pptList.get(i).isSelect()) {
                            if (TextUtils.isEmpty(ids)) {
                                ids = pptList.get(i).getId();
                            } else {
                                ids = ids + "," + pptList.get(i).getId();
                            }
                        }
                    }
                }
                // With nothing selected ids is still null, so the a4_file_9 toast shows and no
                // dialog or request follows.
                if (TextUtils.isEmpty(ids)) {
                    toast(getString(R.string.a4_file_9));
                    return;
                }
                showDeleteDialog(ids);
                break;
            //              本地选择
            case R.id.btn_local:
                // Opens the system content picker for openable items; the result arrives in
                // onActivityResult.
                Intent intent = new Intent(
                        Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                String [] mimeTypes = {"application/msword",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        "application/pdf",
                        "application/vnd.ms-powerpoint",
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                        "application/vnd.ms-excel",
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                        "application/x-excel"};
                intent.setType("application/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                // Request code 1; onActivityResult acts on any RESULT_OK result without comparing
                // the request code.
                startActivityForResult(intent, 1);
                break;

            case R.id.iv_include_back:
                finish();
                break;
            // Shows the settings' file notice as HTML; with no cached settings the tap does
            // nothing.
            case R.id.iv_help:
                String systemStr = SPUtil.get(this, "system_set", "").toString();
                if (!TextUtils.isEmpty(systemStr)) {
                    SetingBO setingBO = JSON.parseObject(systemStr, SetingBO.class);
                    showPopView(setingBO.getFile_notice());
                }
                break;


            // Each tab case sets select_position, highlights its own label and underline, shows
            // only its own container and queues a reload with the spinner on. Switching tabs does
            // not change edit mode.
            case R.id.all_tv:
                select_position = 0;
                lineAll.setVisibility(View.VISIBLE);
                lineWord.setVisibility(View.GONE);
                linePdf.setVisibility(View.GONE);
                linePpt.setVisibility(View.GONE);
                lineExcel.setVisibility(View.GONE);
                lineTxt.setVisibility(View.GONE);

                pdfTv.setTextColor(Color.parseColor("#606060"));
                allTv.setTextColor(Color.parseColor("#0F71F2"));
                wordTv.setTextColor(Color.parseColor("#606060"));
                txtTv.setTextColor(Color.parseColor("#606060"));
                xlsTv.setTextColor(Color.parseColor("#606060"));
                pptTv.setTextColor(Color.parseColor("#606060"));

                allFileMore.setVisibility(View.VISIBLE);
                wordFileMore.setVisibility(View.GONE);
                txtFileMore.setVisibility(View.GONE);
                pdfFileMore.setVisibility(View.GONE);
                xlsFileMore.setVisibility(View.GONE);
                pptFileMore.setVisibility(View.GONE);

                // The reload runs on every switch, so returning to a tab refetches its list and
                // drops the selection made there earlier.
                allFileMore.post(new Runnable() {
                    @Override
                    public void run() {
                        allFileMore.setRefreshing(true);
                        currentPage = 1;
                        getAllFile();
                    }
                });
                break;
            case R.id.word_tv:
                // Word tab, index 1, loading with suffix word.
                select_position = 1;
                lineAll.setVisibility(View.GONE);
                lineWord.setVisibility(View.VISIBLE);
                linePdf.setVisibility(View.GONE);
                linePpt.setVisibility(View.GONE);
                lineExcel.setVisibility(View.GONE);
                lineTxt.setVisibility(View.GONE);

                pdfTv.setTextColor(Color.parseColor("#606060"));
                allTv.setTextColor(Color.parseColor("#606060"));
                wordTv.setTextColor(Color.parseColor("#0F71F2"));
                txtTv.setTextColor(Color.parseColor("#606060"));
                xlsTv.setTextColor(Color.parseColor("#606060"));
                pptTv.setTextColor(Color.parseColor("#606060"));

                allFileMore.setVisibility(View.GONE);
                wordFileMore.setVisibility(View.VISIBLE);
                txtFileMore.setVisibility(View.GONE);
                pdfFileMore.setVisibility(View.GONE);
                xlsFileMore.setVisibility(View.GONE);
                pptFileMore.setVisibility(View.GONE);

                wordFileMore.post(new Runnable() {
                    @Override
                    public void run() {
                        wordFileMore.setRefreshing(true);
                        currentPage = 1;
                        getWordList();
                    }
                });

                break;
            case R.id.txt_tv:
                // Text tab, index 2, loading with suffix txt.
                select_position = 2;
                lineAll.setVisibility(View.GONE);
                lineWord.setVisibility(View.GONE);
                linePdf.setVisibility(View.GONE);
                linePpt.setVisibility(View.GONE);
                lineExcel.setVisibility(View.GONE);
                lineTxt.setVisibility(View.VISIBLE);


                pdfTv.setTextColor(Color.parseColor("#606060"));
                allTv.setTextColor(Color.parseColor("#606060"));
                wordTv.setTextColor(Color.parseColor("#606060"));
                txtTv.setTextColor(Color.parseColor("#0F71F2"));
                xlsTv.setTextColor(Color.parseColor("#606060"));
                pptTv.setTextColor(Color.parseColor("#606060"));

                allFileMore.setVisibility(View.GONE);
                wordFileMore.setVisibility(View.GONE);
                txtFileMore.setVisibility(View.VISIBLE);
                pdfFileMore.setVisibility(View.GONE);
                xlsFileMore.setVisibility(View.GONE);
                pptFileMore.setVisibility(View.GONE);

                txtFileMore.post(new Runnable() {
                    @Override
                    public void run() {
                        txtFileMore.setRefreshing(true);
                        currentPage = 1;
                        getTxtList();
                    }
                });
                break;
            case R.id.pdf_tv:
                // PDF tab, index 3; the pdf launch extra in onCreate repeats these steps.
                select_position = 3;
                lineAll.setVisibility(View.GONE);
                lineWord.setVisibility(View.GONE);
                linePdf.setVisibility(View.VISIBLE);
                linePpt.setVisibility(View.GONE);
                lineExcel.setVisibility(View.GONE);
                lineTxt.setVisibility(View.GONE);

                pdfTv.setTextColor(Color.parseColor("#0F71F2"));
                allTv.setTextColor(Color.parseColor("#606060"));
                wordTv.setTextColor(Color.parseColor("#606060"));
                txtTv.setTextColor(Color.parseColor("#606060"));
                xlsTv.setTextColor(Color.parseColor("#606060"));
                pptTv.setTextColor(Color.parseColor("#606060"));

                allFileMore.setVisibility(View.GONE);
                wordFileMore.setVisibility(View.GONE);
                txtFileMore.setVisibility(View.GONE);
                pdfFileMore.setVisibility(View.VISIBLE);
                xlsFileMore.setVisibility(View.GONE);
                pptFileMore.setVisibility(View.GONE);

                pdfFileMore.post(new Runnable() {
                    @Override
                    public void run() {
                        pdfFileMore.setRefreshing(true);
                        currentPage = 1;
                        getPDFList();
                    }
                });
                break;
            case R.id.xls_tv:
                // Excel tab, index 4, loading with suffix xls into excleList.
                select_position = 4;
                lineAll.setVisibility(View.GONE);
                lineWord.setVisibility(View.GONE);
                linePdf.setVisibility(View.GONE);
                linePpt.setVisibility(View.GONE);
                lineExcel.setVisibility(View.VISIBLE);
                lineTxt.setVisibility(View.GONE);

                pdfTv.setTextColor(Color.parseColor("#606060"));
                allTv.setTextColor(Color.parseColor("#606060"));
                wordTv.setTextColor(Color.parseColor("#606060"));
                txtTv.setTextColor(Color.parseColor("#606060"));
                xlsTv.setTextColor(Color.parseColor("#0F71F2"));
                pptTv.setTextColor(Color.parseColor("#606060"));

                allFileMore.setVisibility(View.GONE);
                wordFileMore.setVisibility(View.GONE);
                txtFileMore.setVisibility(View.GONE);
                pdfFileMore.setVisibility(View.GONE);
                xlsFileMore.setVisibility(View.VISIBLE);
                pptFileMore.setVisibility(View.GONE);

                xlsFileMore.post(new Runnable() {
                    @Override
                    public void run() {
                        xlsFileMore.setRefreshing(true);
                        currentPage = 1;
                        getXlsList();
                    }
                });

                break;
            case R.id.ppt_tv:
                // PowerPoint tab, index 5, loading with suffix ppt.
                select_position = 5;
                lineAll.setVisibility(View.GONE);
                lineWord.setVisibility(View.GONE);
                linePdf.setVisibility(View.GONE);
                linePpt.setVisibility(View.VISIBLE);
                lineExcel.setVisibility(View.GONE);
                lineTxt.setVisibility(View.GONE);


                pdfTv.setTextColor(Color.parseColor("#606060"));
                allTv.setTextColor(Color.parseColor("#606060"));
                wordTv.setTextColor(Color.parseColor("#606060"));
                txtTv.setTextColor(Color.parseColor("#606060"));
                xlsTv.setTextColor(Color.parseColor("#606060"));
                pptTv.setTextColor(Color.parseColor("#0F71F2"));

                allFileMore.setVisibility(View.GONE);
                wordFileMore.setVisibility(View.GONE);
                txtFileMore.setVisibility(View.GONE);
                pdfFileMore.setVisibility(View.GONE);
                xlsFileMore.setVisibility(View.GONE);
                pptFileMore.setVisibility(View.VISIBLE);

                pptFileMore.post(new Runnable() {
                    @Override
                    public void run() {
                        pptFileMore.setRefreshing(true);
                        currentPage = 1;
                        getPPtList();
                    }
                });
                break;
        }
    }

    /**
     * Absolute local path of the file being uploaded, set from the launching intent in onCreate or
     * from the picker in onActivityResult. initSTS uploads it and postUrl derives the suffix and
     * file name from it, so it must stay unchanged until registration finishes.
     */
    private String file_url;

    //处理本地文件选择结果，检查大小后上传
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK continues; a cancelled pick leaves every field and view as it was.
        if (resultCode == RESULT_OK) {
            Uri fileUri = data.getData();
            // FileHelper turns the content Uri into an absolute path; an empty path ends handling
            // without any message.
            file_url = FileHelper.getFileAbsolutePath(FileActivity.this, fileUri);
            Log.d("mz--", "返回结果: " + file_url);
            if (!TextUtils.isEmpty(file_url)) {
                // Without cached system settings a picked file is neither checked nor uploaded.
                String systemStr = SPUtil.get(this, "system_set", "").toString();
                if (!TextUtils.isEmpty(systemStr)) {
                    SetingBO setingBO = JSON.parseObject(systemStr, SetingBO.class);
                    Log.e("info",JSON.toJSONString(setingBO));
                    File file = new File(file_url);
                    try {
                        // Same limit rule as in onCreate: 0 means unlimited, otherwise a larger
                        // file gets the notice popup and no upload.
                        if (setingBO.getMax_file_size() != 0 && FileUtil.getFileSizes(file) > setingBO.getMax_file_size()) {
                            MyApplication.intent_filerul = null;
                            if (!TextUtils.isEmpty(systemStr)) {
                                showPopView(setingBO.getFile_notice());
                            } else {
                                toast(getString(R.string.a4_file_6) + " " + setingBO.getMax_file_size() + "M" + getString(R.string.a4_file_7));
                            }
                        } else {
                            // Unlike onCreate, a pick always fetches fresh credentials, so every
                            // picked upload goes through a newly built client.
                            getSts();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }

        }
    }

    /**
     * Shows msg rendered as HTML in a dialog that back presses and outside taps cannot close; only
     * its confirm button dismisses it. While it stays open, uploadFileDialog shows no progress
     * dialog, because updataDialog is still showing.
     */
    private void showPopView(String msg) {
        View popView = getLayoutInflater().inflate(R.layout.pop_notice_document, null);
        updataDialogBuild = new AlertDialog.Builder(this);
        TextView btn_comfirm = (TextView) popView.findViewById(R.id.comfirm);
        TextView tv = (TextView) popView.findViewById(R.id.content);
        Spanned spanned = Html.fromHtml(msg);
        tv.setText(spanned);
        btn_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updataDialog.dismiss();
            }
        });
        updataDialogBuild.setView(popView);
        updataDialogBuild.setCancelable(false);
        // show both displays the dialog and returns it, so the confirm listener above dismisses
        // this exact instance unless another dialog has replaced the field meanwhile.
        updataDialog = updataDialogBuild.show();
    }


    /**
     * Asks for confirmation with the delete_conent text; only the positive button calls deletct
     * with the comma-separated ids, and the negative button does nothing further.
     */
    public void showDeleteDialog(final String ids) {
        new MaterialDialog.Builder(this).content(R.string.delete_conent).positiveText(R.string.confirm).negativeText(R.string.cancel).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                deletct(ids);
            }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

            }
        }).show();
    }

    /**
     * Sends ids as file_ids to delMyFile behind a loading indicator. The edit-mode bars are
     * restored whatever the outcome; only success toasts a4_file_8, clears every adapter's edit
     * flag and reloads the tab chosen by select_position.
     */
    private void deletct(String ids) {
        showLoading("");
        Map<String, Object> params = new HashMap<>();
        params.put("file_ids", ids);
        FeioouService.postOkhttp(FileActivity.this, ParamUtil.requestBody(params), ServiceInterface.delMyFile, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String errorMsg, String response) {
                bottomLy.setVisibility(View.VISIBLE);
                btnEdit.setVisibility(View.VISIBLE);
                editLy.setVisibility(View.GONE);
                btnCancle.setVisibility(View.GONE);
                if (isSuccess) {
                    dismissLoading();
                    toast(getString(R.string.a4_file_8));
                    btnEdit.setVisibility(View.VISIBLE);
                    editLy.setVisibility(View.GONE);
                    btnCancle.setVisibility(View.GONE);
                    mAllAdapter.setEdit(false);
                    mWordAdapter.setEdit(false);
                    mPdfAdapter.setEdit(false);
                    mXlsAdapter.setEdit(false);
                    mTxtAdapter.setEdit(false);
                    mPptAdapter.setEdit(false);
                    currentPage = 1;
                    // The reload refetches the visible tab only; other lists keep their rows until
                    // their tab is opened or refreshed.
                    if (select_position == 0) {
                        getAllFile();
                    } else if (select_position == 1) {
                        getWordList();
                    } else if (select_position == 2) {
                        getTxtList();
                    } else if (select_position == 3) {
                        getPDFList();
                    } else if (select_position == 4) {
                        getXlsList();
                    } else if (select_position == 5) {
                        getPPtList();
                    }

                } else {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Created while the activity is constructed, so it handles messages on that thread's looper,
     * carrying upload progress off the upload callback's thread. A message with what 0 holds a
     * Double fraction and is reposted as an UPDATA_STATUS_PRINT event.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Double progress = (Double) msg.obj;
                EventBus.getDefault().post(
                        new EventBusEntity(
                                "UPDATA_STATUS_PRINT", progress));
            }
        }
    };

    /**
     * Runs on the main thread for each EventBusEntity delivered to this subscriber, dispatching on
     * its id string; ids not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "PDF_TOIMG_SCUESS":
                // Event data is a JSON array of ImageBO pages. The parsed list goes out as
                // page_list with file_print true, and the extra relies on the list object being
                // Serializable at run time.
                List<ImageBO> pageList = JSON.parseArray((String) event.getData(), ImageBO.class);
                Intent intent = new Intent(this, PrePrintNewActivity.class);
                intent.putExtra("page_list", (Serializable) pageList);
                intent.putExtra("file_print", true);
                startActivity(intent);
                break;

            case "PUSH_IMG":
                // Upload finished: registers the key stored in post_ur with the server.
                postUrl();
                break;

            case "PUSH_IMG_ERROR":
                // Upload failed: the dialog is closed and the failure toast shown only when a
                // dialog reference exists, and post_ur is never registered.
                if (updataDialog != null) {
                    updataDialog.dismiss();
                    toast("上传失败");
                }
                break;

            case "UPDATA_STATUS_PRINT":
                // progress is a fraction: 0.25 sets the bar to (int)(0.25 * 100) = 25 and the
                // label to 已完成:25.0%, since a double concatenates with its decimal part.
                Double progress = (Double) event.getData();
                Log.e("progress", progress + "");
                progressbar.setProgress((int) (progress * 100));
                progresstv.setText("已完成:" + progress * 100 + "%");
                break;
        }
    }

    /**
     * Uploads the file at filePath to the OSS bucket under a fresh object key, asynchronously,
     * without blocking the calling thread. The outcome is reported
     * only through the PUSH_IMG and PUSH_IMG_ERROR events. oss must already have been built by
     * initSTS.
     */
    private void uploadOss(final String filePath) {
        // The progress dialog opens before the extension is checked, so an unsupported file
        // briefly shows it before the dismiss below.
        uploadFileDialog();

        MyApplication.intent_filerul = null;
        // Picks the object key from the path's extension. Only .pdf also accepts upper case; every
        // other extension must be lower case. Anything else, including a null path, shows the
        // a4_file_11 toast, closes the dialog and uploads nothing.
        if (filePath != null && filePath.endsWith(".docx")) {
            // Key is file/Fxy_, the current milliseconds, an underscore, an 8-digit random number
            // and the extension. (Math.random() * 9 + 1) lies in [1, 10), so multiplied by 10 000
            // 000 and truncated it falls between 10 000 000 and 99 999 999; a random value of 0.5
            // gives 55 000 000.
            post_ur = "file/Fxy_" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ".docx";
        } else if (filePath != null && filePath.endsWith(".doc")) {
            post_ur = "file/Fxy_" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ".doc";
        } else if (filePath != null && (filePath.endsWith(".pdf") || filePath.endsWith(".PDF"))) {
            post_ur = "file/Fxy_" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ".pdf";
        } else if (filePath != null && filePath.endsWith(".txt")) {
            post_ur = "file/Fxy_" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ".txt";
        } else if (filePath != null && filePath.endsWith(".xls")) {
            post_ur = "file/Fxy_" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ".xls";
        } else if (filePath != null && filePath.endsWith(".xlsx")) {
            post_ur = "file/Fxy_" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ".xlsx";
        } else if (filePath != null && filePath.endsWith(".ppt")) {
            post_ur = "file/Fxy_" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ".ppt";
        } else if (filePath != null && filePath.endsWith(".pptx")) {
            post_ur = "file/Fxy_" + System.currentTimeMillis() + "_" + (int) ((Math.random() * 9 + 1) * 10000000) + ".pptx";
        } else {
            toast(getString(R.string.a4_file_11));
            if (updataDialog != null) {
                updataDialog.dismiss();
            }
            return;
        }
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(Contants.OSS_NAME, post_ur, filePath);
        // Each progress report becomes a message with what 0 carrying currentSize / totalSize as a
        // Double; 512 000 of 2 048 000 bytes gives 0.25.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                Message msg = new Message();
                msg.what = 0;
                Double progress = (double) currentSize / (double) totalSize;
                msg.obj = progress;
                handler.sendMessage(msg);
            }
        });

        // 异步上传时可以设置回调
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            // Both outcomes are only posted as events, so onEvent acts on them on the main thread
            // instead of on the SDK's callback thread.
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG"));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                EventBus.getDefault().post(new EventBusEntity("PUSH_IMG_ERROR"));
            }
        });
    }

    /**
     * Bound by uploadFileDialog to the views of the most recently inflated pop_upload layout;
     * onEvent writes progress into them.
     */
    TextView progresstv;
    ProgressBar progressbar;

    /*上传文件对话框*/
    private void uploadFileDialog() {
        // Inflates a fresh progress layout and rebinds the progress fields on each call, but shows
        // it only when the dialog held in updataDialog is absent or no longer showing;
        // setCancelable(false) keeps the user from closing it.
        View popView = getLayoutInflater().inflate(R.layout.pop_upload, null);
        updataDialogBuild = new AlertDialog.Builder(this);
        progresstv = (TextView) popView.findViewById(R.id.progress_tv);
        progressbar = (ProgressBar) popView.findViewById(R.id.progress_bar);
        updataDialogBuild.setView(popView);
        updataDialogBuild.setCancelable(false);
        if (updataDialog == null || !updataDialog.isShowing()) {
            updataDialog = updataDialogBuild.show();
        }
    }

    /**
     * Registers the uploaded object with uploadMyFile, sending post_ur as file_url plus the suffix
     * and file name FileUtil derives from the local file_url. The dialog is closed on either
     * outcome.
     */
    private void postUrl() {
        Log.e("suffix", FileUtil.getFileType(file_url));
        Log.e("file_name", FileUtil.getFileName(file_url));
        Log.e("file_url", post_ur);
        Map<String, Object> params = new HashMap<>();
        params.put("file_url", post_ur);
        params.put("suffix", FileUtil.getFileType(file_url));
        params.put("file_name", FileUtil.getFileName(file_url));
        FeioouService.postOkhttp(FileActivity.this, ParamUtil.requestBody(params), ServiceInterface.uploadMyFile, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String errorMsg, String response) {
                if (updataDialog != null) {
                    updataDialog.dismiss();
                }
                if (isSuccess) {
                    // On success, after a 2000 ms delay, it shows the a4_file_2 toast and reloads
                    // the all tab with its spinner on, whichever tab is visible.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            toast(getString(R.string.a4_file_2));
                            allFileMore.setRefreshing(true);
                            currentPage = 1;
                            getAllFile();
                        }

                    }, 2000);
                }
            }
        });
    }


    /**
     * Holds the same object as fileList, not a copy, from the first search click until onDestroy
     * sets it back to null.
     */
    public static List<FileBO> searchList;



}
