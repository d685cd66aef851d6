/*
 * Shows a PDF kept in app storage, downloading it first if the expected file is missing, and turns
 * its pages into saved images for printing. onCreate builds the local path and loadPdf feeds that
 * file into two viewers. Tapping print with a printer connected opens a PdfRenderer and posts an
 * event. onEvent then renders one page per event on a background task and posts again until
 * split_list holds every page, or takes one capture of the horizontal scroll view when the switch
 * is on. setImgList writes each bitmap to a file and, after the last one, opens the next screen
 * with the list of paths.
 */
package com.evredex.fxy.viewA4.fileprint;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.FileBO;
import com.evredex.fxy.model.ImageBO;
import com.evredex.fxy.model.ImagePiece;
import com.evredex.fxy.tools.DownloadUtil;
import com.evredex.fxy.utils.DialogUtils;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.utils.ScreeUtils;
import com.evredex.fxy.viewA4.PrePrintNewActivity;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.mine.HtmlActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields marked with BindView are filled by the generated binding class during ButterKnife.bind;
 * pdfLy, pDFViewFp and checkFp are looked up by hand in initView instead.
 */
public class PdfDetailActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.iv_print)
    ImageView ivPrint;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.PDFView)
    PDFView PDFView;
    @BindView(R.id.page_num)
    TextView pageNum;
    @BindView(R.id.empty_view)
    ImageView emptyView;
    /**
     * Read from the "info" intent extra. onCreate dereferences it at once, so the starting intent
     * must carry it.
     */
    private FileBO mDetail;
    private HorizontalScrollView pdfLy;
    private PDFView pDFViewFp;
    private Switch checkFp;
    @BindView(R.id.ly_fp)
    LinearLayout ly_fp;
    /**
     * Starts as the expected local path and is replaced by the downloaded file's absolute path on
     * success; the print tap always reads the file from here.
     */
    String file_path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfdetail);
        // Binding has to run before tvIncludeTitle and the other bound views are touched on the
        // next line.
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getString(R.string.file_pdf_title));
        mDetail = (FileBO) getIntent().getSerializableExtra("info");
        // Must come before loadPdf, because loadPdf uses pDFViewFp, which only initView assigns.
        initView();
        // For a file named "report" this becomes the app's external Documents directory plus
        // "/fxy/report.pdf".
        file_path = MyApplication.context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/fxy/" + mDetail.getFile_name()+".pdf";
        File file = new File(file_path);
        if (file.exists()) {
            //加载pdf
            loadPdf(file_path);
        } else {
            // The file is missing, so it is fetched; loadPdf then runs from the download callback
            // instead.
            getDownFile();
        }
        // The row holding the capture switch is shown only when LANG_NAME contains "zh"; otherwise
        // it is hidden.
        if(MyApplication.LANG_NAME.contains("zh")){
            ly_fp.setVisibility(View.VISIBLE);
        }else{
            ly_fp.setVisibility(View.GONE);
        }
    }
    /**
     * Shows a horizontal progress dialog, downloads the PDF and loads it on success. The dialog is
     * dismissed on both success and failure.
     */
    public void getDownFile() {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle(getString(R.string.a4_new_1));
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.show();
        String url;
        // If file_url does not end in ".pdf", the separate pdf_url is used instead; otherwise
        // file_url is taken as is.
        if(!mDetail.getFile_url().endsWith(".pdf")){
            url = mDetail.getPdf_url();
        }else{
            url = mDetail.getFile_url();
        }
        // The file name and the "fxy" folder are passed on. The listener's three callbacks drive
        // the dialog and the follow-up load.
        DownloadUtil.get().download(url, mDetail.getFile_name(), "fxy", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                Log.e("注意", "下载成功");
                dialog.dismiss();
                // Keeps the real downloaded path, so a later print tap opens the same file that
                // was displayed.
                file_path = file.getAbsolutePath();
                loadPdf(file_path);
            }
            @Override
            public void onDownloading(int progress) {
                Log.e("注意", progress + "%");
                dialog.setProgress(progress);
            }
            @Override
            public void onDownloadFailed() {
                Log.e("注意", "下载失败");
                // Only the dialog is closed, and file_path still names the missing file. A print
                // tap after this fails to open it and is handled by the catch in pdfToBitmap.
                dialog.dismiss();
            }
        });
    }
    /**
     * Loads the same file into two viewers. The main one swipes vertically without annotation
     * rendering; the second swipes horizontally with annotations on. Its draw, load, page-change
     * and scroll listeners are left empty.
     */
    private void loadPdf(String file_path) {
        PDFView.fromFile(new File(file_path)).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).onError(new OnErrorListener() {
            @Override
            public void onError(Throwable t) {
                // Either viewer failing to open the file reveals the same empty-state image.
                emptyView.setVisibility(View.VISIBLE);
            }
        }).defaultPage(0).onDraw(new OnDrawListener() {
            @Override
            public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

            }
        }).onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {

            }
        }).onPageChange(new OnPageChangeListener() {
            @Override
            public void onPageChanged(int page, int pageCount) {

            }
        }).onPageScroll(new OnPageScrollListener() {
            @Override
            public void onPageScrolled(int page, float positionOffset) {

            }
        }).enableAnnotationRendering(false).enableAntialiasing(true).spacing(0).load();

        //契约单fp
        pDFViewFp.fromFile(new File(file_path)).enableSwipe(true).swipeHorizontal(true).enableDoubletap(true).onError(new OnErrorListener() {
            @Override
            public void onError(Throwable t) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }).defaultPage(0).onDraw(new OnDrawListener() {
            @Override
            public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

            }
        }).onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {

            }
        }).onPageChange(new OnPageChangeListener() {
            @Override
            public void onPageChanged(int page, int pageCount) {

            }
        }).onPageScroll(new OnPageScrollListener() {
            @Override
            public void onPageScrolled(int page, float positionOffset) {

            }
        }).enableAnnotationRendering(true).enableAntialiasing(true).spacing(0).load();
    }

    /**
     * Runs on the main thread for each "PDF_SPITE_IMG" post. Each post starts one background task
     * that renders the page at position, or takes the single capture. That task's result decides
     * whether to post again, so the pages are produced one at a time, in order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "PDF_SPITE_IMG":
                //开始分割
                new AsyncTask<String, String, Bitmap>() {
                    // Filled in onPreExecute on the main thread and handed to doInBackground,
                    // which only passes it on.
                    private Bitmap shot;
                    private boolean fp;

                    //任务 开始分割
                    @Override
                    protected void onPreExecute() {
                        // The switch is read and the scroll view is drawn here, on the main thread.
                        fp = checkFp.isChecked();
                        if (fp) {
                            shot = ScreeUtils.shotHorizontalScrollView(pdfLy);
                        }
                    }

                    @Override
                    protected Bitmap doInBackground(String... params) {
                        //先判断是否是契约单
                        Bitmap bitmap = null;
                        // With the switch on, the whole horizontal scroll view is captured as one
                        // bitmap instead of rendering the pages.
                        if (fp) {
                            // 契约单
                            bitmap = shot;
                        } else {
                            // Only one PdfRenderer page may be open at a time, which is why the
                            // finally block below closes it before the next event opens another.
                            PdfRenderer.Page page = renderer.openPage(position);
                            Bitmap mBitmap = null;
                            int PdfWidth = page.getWidth();
                            int PdfHeight = page.getHeight();
                            // Output width in pixels. It stays 480 when no printer is connected or
                            // when the device type matches none of the prefixes below.
                            int bmp_width = 480;
                            if (MyApplication.isConnected) {
                                // Longer prefixes are tested before shorter ones, because "L3H"
                                // also starts with "L3", "L4H" with "L4" and "A80H" with "A80".
                                // Swapping those branches would give the high-resolution models
                                // the narrower width.
                                if (MyApplication.device_type != null && MyApplication.device_type.startsWith("L50")){
                                    bmp_width = 384;
                                }else if(MyApplication.device_type != null && (MyApplication.device_type.startsWith("F2_Pro") || MyApplication.device_type.startsWith("FlashToy-F2"))){
                                    bmp_width = 576;
                                } else if (MyApplication.device_type != null && MyApplication.device_type.startsWith("L3H")) {
                                    //L3高打
                                    //1代表 50 405  50*405
                                    if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("1")) {
                                        bmp_width = 576;
                                    } else {
                                        //默认为2
                                        bmp_width = 864;
                                    }
                                }else if (MyApplication.device_type != null && MyApplication.device_type.startsWith("L3")) {
                                    //L3低打
                                    //1代表 50 405  50*405
                                    if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("1")) {
                                        bmp_width = 384;
                                    } else {
                                        //默认为2
                                        bmp_width = 576;
                                    }
                                } else if (MyApplication.device_type != null && MyApplication.device_type.startsWith("L4H")) {
                                    //L4H
                                    //1代表 50 405  50*405
                                    if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("1")) {
                                        bmp_width = 576;
                                    } else if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("2")) {
                                        //2为405*405
                                        bmp_width = 864;
                                    } else {
                                        // L4H with a PAGER_SIZE other than "1" or "2" uses the
                                        // widest setting.
                                        bmp_width = 1248;
                                    }
                                } else if (MyApplication.device_type != null && MyApplication.device_type.startsWith("L4")) {
                                    //L4
                                    if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("1")) {
                                        //L4 50 405  50*405
                                        bmp_width = 384;
                                    } else if (!TextUtils.isEmpty(Contants.PAGER_SIZE) && Contants.PAGER_SIZE.equals("2")) {
                                        bmp_width = 576;
                                    }else{
                                        bmp_width = 832;
                                    }
                                } else  if (MyApplication.device_type != null && MyApplication.device_type.startsWith("A80H")) {
                                    //L'A80
                                    bmp_width = 2496;
                                }else if(MyApplication.device_type != null && (MyApplication.device_type.startsWith("A80") || MyApplication.device_type.startsWith("FX42"))){
                                    //L'A80
                                    bmp_width = 1664;
                                }
                            }
                            // Scales the page so its width fills bmp_width. For a 595×842 page and
                            // bmp_width 576, width_times ≈ 0.968 and height = (int)(842 × 0.968) =
                            // 815, giving a 576×815 bitmap.
                            float width_times = (float) bmp_width / PdfWidth;
                            int height = (int) (PdfHeight * width_times);
                            Matrix mMatrix = new Matrix();
                            mMatrix.setScale(width_times, width_times);
                            try {
                                mBitmap = Bitmap.createBitmap(bmp_width, height, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
                                Canvas canvas = new Canvas(mBitmap);
                                // Fills the bitmap with white first, so areas the page does not
                                // paint come out white rather than transparent.
                                canvas.drawColor(Color.WHITE);
                                canvas.drawBitmap(mBitmap, 0, 0, null);
                                // The matrix maps page units to pixels and the clip covers the
                                // whole bitmap; print mode is requested for the render.
                                page.render(mBitmap, new Rect(0, 0, bmp_width, height), mMatrix, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
                            } catch (OutOfMemoryError e) {
                                mBitmap = null;
                                toast(getString(R.string.file_notice6));
                            } catch(Exception e){
                                mBitmap = null;
                                toast(getString(R.string.file_notice6));
                            } finally {
                                // Runs on success and on failure alike, freeing the renderer for
                                // the next page.
                                page.close();
                            }
                            bitmap = mBitmap;
                        }
                        return bitmap;
                    }
                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        // The next page is requested only after this one finishes, so the index in
                        // split_list equals the page index. A page that failed to render ends the
                        // run without printing.
                        if (bitmap == null) {
                            // Closing and clearing the renderer here ends the run. Re-enabling
                            // print lets the user try again; pieces collected so far are left in
                            // split_list until the next run replaces it.
                            renderer.close();
                            renderer = null;
                            ivPrint.setClickable(true);
                            dismissLoading();
                            return;
                        }
                        ImagePiece model = new ImagePiece();
                        model.setBitmap(bitmap);
                        model.setSelect(true);
                        split_list.add(model);
                        // Once every page is collected, or the one capture of the switch is taken:
                        // reset position, re-enable print, then save the images. Otherwise advance
                        // and post the event for the next page.
                        if(fp || split_list.size() == pageCount){
                            position = 0;
                            renderer.close();
                            renderer = null;
                            //执行完成
                            ivPrint.setClickable(true);
                            //生成列表
                            setImgList();
                        }else{
                            position++;
                            //跳到下一张
                            EventBus.getDefault().post(new EventBusEntity("PDF_SPITE_IMG", ""));
                        }
                    }
                }.execute();
                break;
        }

    }

    /**
     * Opened by pdfToBitmap and used by every page task. It is closed and set to null when the run
     * ends, whether it finishes or fails.
     */
    private PdfRenderer renderer;
    /**
     * Reused across runs; setImgList clears it before refilling it with saved paths.
     */
    private List<ImageBO> img_list = new ArrayList<>();
    int pageCount;
    /**
     * Zero-based index of the page the next task will render. It is advanced only in
     * onPostExecute, after the previous page has been added.
     */
    int position = 0;
    /**
     * Replaced by a new list at the start of each run. Its size is compared with pageCount to
     * detect the end.
     */
    private List<ImagePiece> split_list;

    /**
     * 将PDF转换为图片
     */
    private void pdfToBitmap(final File file) {
        // Opens the file read-only, resets the run state, and posts the first event, which renders
        // page 0. A file that is missing or unreadable throws here.
        try {
            renderer = new PdfRenderer(ParcelFileDescriptor.open(file,
                    ParcelFileDescriptor.MODE_READ_ONLY));
            split_list = new ArrayList<>();
            pageCount = renderer.getPageCount();
            position = 0;
            //开始分割 第一张
            EventBus.getDefault().post(new EventBusEntity("PDF_SPITE_IMG", ""));
        } catch (Exception e) {
            // Undoes what the print tap set up: hides the loader, re-enables print and reports
            // that the file could not be opened.
            dismissLoading();
            ivPrint.setClickable(true);
            toast(getString(R.string.file_openfile));
            Log.e("Exception", e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Bound to the back, help and print buttons by the generated binding class.
     */
    @OnClick({R.id.iv_include_back, R.id.iv_help, R.id.iv_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.iv_help:
                jumpToOtherActivity(new Intent(PdfDetailActivity.this, HtmlActivity.class).putExtra("title","文档打印帮助")
                        .putExtra("witch_html","https://mp.weixin.qq.com/s/wwEWP57AS_A_mAt6OtEsaQ"),false);
                break;
            case R.id.iv_print:
                //点击打印
                if (!MyApplication.isConnected) {
                    // Without a connected printer, only a dialog is shown and no rendering starts.
                    DialogUtils.initDialog(PdfDetailActivity.this);
                    return;
                }
                //加载
                showTextLoading();
                lodingText.setText("...");
                // Print stays disabled until the run ends, so a second tap cannot open another
                // renderer while one is in use.
                ivPrint.setClickable(false);
                pdfToBitmap(new File(file_path));
                break;
        }
    }

    /**
     * 生成列表 并开始跳转
     */
    private void setImgList() {
        // For each collected piece, saves the bitmap to a new file in the background and records
        // its path on the main thread. When the last index finishes, it opens the next screen with
        // img_list.
        img_list.clear();
        for (int i = 0; i < split_list.size(); i++) {
            final int finalI = i;
            // Tasks started with execute() run one after another on AsyncTask's default serial
            // executor, so the paths are added in page order.
            new AsyncTask<String, String, String>() {
                @Override
                protected void onPreExecute() {

                }

                @Override
                protected String doInBackground(String... params) {
                    // Each piece gets its own file from FileUtil, and the returned path is what
                    // the next screen receives.
                    File file = FileUtil.getOtherFile();
                    StickerUtils.saveImageToGallery(file, split_list.get(finalI).getBitmap());
                    return file.getAbsolutePath();
                }

                @Override
                protected void onPostExecute(String path) {
                    ImageBO bo = new ImageBO();
                    bo.setImage_url(path);
                    bo.setSelect(true);
                    img_list.add(bo);
                    // Progress reads, for example, "(2/3)" after the second of three pieces is
                    // saved.
                    lodingText.setText(getString(R.string.file_dyqg) + "(" + (finalI + 1) + "/" + split_list.size() + ")");
                    // Relies on the tasks finishing in order: when the last index arrives, every
                    // earlier path is already in img_list.
                    if (finalI == split_list.size() - 1) {
                        //完成
                        dismissLoading();
                        // Device types containing "A80" or starting with "FX42" go to
                        // PrePrintNewActivity with the "file_print" flag; all others go to
                        // FilePageActivity with the "pdf" flag.
                        if (MyApplication.device_type.contains("A80") || MyApplication.device_type.startsWith("FX42")) {
                            //A80 跳转
                            Intent intent = new Intent(PdfDetailActivity.this, PrePrintNewActivity.class);
                            intent.putExtra("page_list", (Serializable) img_list);
                            intent.putExtra("file_print", true);
                            startActivity(intent);
                        } else {
                            //传递数据
                            Intent intent = new Intent(PdfDetailActivity.this, FilePageActivity.class);
                            intent.putExtra("page_list", (Serializable) img_list);
                            intent.putExtra("pdf", true);
                            startActivity(intent);
                        }
                    }
                }
            }.execute();
        }
    }
    /**
     * Looks up the three views that have no BindView annotation; all three must exist in
     * activity_pdfdetail.
     */
    private void initView(){
        pdfLy= findViewById(R.id.pdf_ly);
        pDFViewFp = findViewById(R.id.PDFView_fp);
        checkFp = findViewById(R.id.check_fp);
    }
}
