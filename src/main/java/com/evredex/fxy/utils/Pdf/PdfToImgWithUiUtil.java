/*
 * Converts a PDF into a list of saved page images behind a progress dialog, and downloads the PDF
 * first when no local copy exists. pdfToBitmap runs on a worker thread, opens a PdfRenderer and
 * posts message 1, which builds the dialog, then message 2, which renders the page at position.
 * Each message 2 renders, saves and reports one page, then posts the next, so the looper stays
 * free between pages and the cancel button can stop the chain. The renderer, position, pageCount
 * and img_list are fields shared by the worker thread and the handler. When every page is saved,
 * the list is posted as JSON on EventBus.
 */
package com.evredex.fxy.utils.Pdf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.FileBO;
import com.evredex.fxy.model.ImageBO;
import com.evredex.fxy.tools.DownloadUtil;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description：用于PDF到图片转换
 */
public class PdfToImgWithUiUtil {
    /**
     * Saved page images of the current run; completion is reached when its size equals pageCount.
     */
    private List<ImageBO> img_list = new ArrayList<>();
    private int pageCount;//记录总页数

    private AlertDialog.Builder fileDialogBuild;
    private AlertDialog fileDialog;
    private ProgressBar progressbar;
    private TextView progresstv;
    private PdfRenderer renderer;//PDF拆分工具
    /**
     * Zero-based index of the next page to render; pdfToBitmap resets it to 0.
     */
    private int position = 0;

    BaseActivity context;

    public PdfToImgWithUiUtil(BaseActivity context){
        this.context = context;
    }

    /**
     * A PDF already at the files dir path /fxy/<file_name>.pdf is converted at once on a new
     * thread; otherwise it is downloaded first and converted when the download succeeds.
     */
    public void loadPdfFile(FileBO fileBO) {
        String localPath = MyApplication.context.getFilesDir().getAbsolutePath() + "/fxy/" + fileBO.getFile_name() + ".pdf";
        if (new File(localPath).exists()) {
            Thread thread = new Thread(new Runnable() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void run() {
                    pdfToBitmap(new File(localPath));
                }
            });
            thread.start();
        } else {
            getDownFile(fileBO);
        }
    }

    //在主线程接收处理，因为UI操作只能在主线程
    private Handler handler = new Handler() {
        // The no-argument Handler is bound to the looper of the thread that constructs this
        // object, so dialog work and page rendering run there; message 1 builds the dialog and
        // message 2 renders one page.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    //PdfRenderer.Page的作用是将指定页码的内容渲染到Bitmap

                    PdfRenderer.Page page = renderer.openPage(position);
                    //获取页面宽高，按打印宽度缩放
                    int srcWidth = page.getWidth();
                    int srcHeight = page.getHeight();
                    // The output width is eight times Contants.A4_PRINT_WIDTH, whatever the page's
                    // own width.
                    int dstWidth = 8 * Integer.valueOf(Contants.A4_PRINT_WIDTH);

                    // Scaling keeps the aspect ratio: a 600 by 800 page with dstWidth 1200 gives a
                    // scale of 2.0 and a dstHeight of 1600.
                    float scale = (float) dstWidth / srcWidth;
                    int dstHeight = (int) (scale * srcHeight);
                    Matrix matrix = new Matrix();
                    matrix.setScale(scale, scale);
                    Bitmap bitmap = null;
                    try {
                        // copy(..., true) requests a mutable bitmap for the Canvas and render() to
                        // draw on.
                        bitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
                        Canvas canvas = new Canvas(bitmap);
                        // render() draws over the existing pixels, so this white fill becomes the
                        // page background.
                        canvas.drawColor(Color.WHITE);
                        canvas.drawBitmap(bitmap, 0, 0, null);
                        //render()的参数如下：
                        //第1个值为绘制的Bitmap，指将PDF页面的内容绘制在此Bitmap上
                        //第2个值为裁剪矩形，指定绘制的内容在最终Bitmap上显示的区域
                        //第3个值为一个仿射变换矩阵，如果其值不为null，在内容绘制之前，会先对值转换换到画布矩阵中
                        //第4个值为渲染模式，这里为打印模式
                        page.render(bitmap, new Rect(0, 0, dstWidth, dstHeight), matrix, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
                    } catch (OutOfMemoryError oom) {
                        // Catching OutOfMemoryError means a page too large for memory ends the run
                        // with a toast instead of crashing.
                        bitmap = null;
                        context.toast(context.getString(R.string.file_notice6));
                    } catch (Exception e) {
                        bitmap = null;
                        context.toast(context.getString(R.string.file_notice6));
                    } finally {
                        // PdfRenderer allows only one open page, so this must close before the
                        // next openPage(), also after a failed render.
                        page.close();
                    }
                    // A page that fails to render ends the run as cancel does: it is not saved and
                    // no completion event is posted.
                    if (null == bitmap) {
                        // Closing the renderer here is allowed because the break skips the repost,
                        // so no later message 2 reaches it.
                        renderer.close();
                        if (null != fileDialog) {
                            fileDialog.dismiss();
                        }
                        break;
                    }

                    // Each page goes to a fresh file from FileUtil.getOtherFile, and its path is
                    // stored, marked selected, in img_list.
                    File imgFile = FileUtil.getOtherFile();
                    StickerUtils.saveImageToGallery(imgFile, bitmap);
                    ImageBO imageBO = new ImageBO();
                    imageBO.setImage_url(imgFile.getAbsolutePath());
                    imageBO.setSelect(true);
                    img_list.add(imageBO);

                    // Progress after this page: position 1 of 4 pages gives (1 + 1) / 4 * 100 =
                    // 50.
                    int process = (int) (((double) (position + 1)) / pageCount * 100);
                    Log.e("process", process + "");
                    progressbar.setProgress(process);
                    progresstv.setText("加载进度:（" + (position+1) + "/" + pageCount + "）");
                    // Completion is judged by the count of saved pages, not by position.
                    if (img_list.size() == pageCount) {
                        renderer.close();
                        if (null != fileDialog) {
                            fileDialog.dismiss();
                        }

                        String jsonStr = JSON.toJSONString(img_list);

                        EventBus.getDefault().post(new EventBusEntity("PDF_TOIMG_SCUESS", jsonStr));
                    } else {
                        // The next page is queued as a new message instead of looped here, so
                        // dialog updates and the cancel click run between pages.
                        position++;
                        Message message = new Message();
                        message.what = 2;
                        message.obj = 0;
                        handler.sendMessage(message);
                    }
                    break;
                case 1:
                    openFileDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * PDF文件转图像集合
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void pdfToBitmap(File file) {
        // Runs on a worker thread; it resets the shared state before posting, so the handler
        // starts from page 0 with an empty list.
        try {
            //先获取pdf的解析器
            renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));

            pageCount = renderer.getPageCount();
            position = 0;
            img_list.clear();
            // Message 1 is posted before message 2, and the handler processes them in order, so
            // the progress views exist before the first page updates them.
            Message openDialogMessage = new Message();
            openDialogMessage.what = 1;
            openDialogMessage.obj = 0;
            handler.sendMessage(openDialogMessage);

            //逐页解析，从第一页开始
            Message message = new Message();
            message.what = 2;
            message.obj = 0;
            handler.sendMessage(message);
        } catch (Exception e) {
            // Open failures are reported through runOnUiThread, because this method runs on a
            // worker thread.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    context.dismissLoading();
                    context.toast(context.getString(R.string.file_openfile));
                }
            });
            Log.e("Exception", e.getMessage());
        }
    }

    public void getDownFile(FileBO fileBO) {
        /**
         * 下载文件
         */
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(context.getString(R.string.a4_new_1));
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 设置进度条风格，风格为长形，有刻度的
        dialog.show();

        String loadUrl = "";
        // A file_url ending in .pdf is downloaded directly; any other file uses its pdf_url.
        if (fileBO.getFile_url().endsWith(".pdf")) {
            loadUrl = fileBO.getFile_url();
        } else {
            loadUrl = fileBO.getPdf_url();
        }


        DownloadUtil.get().download(loadUrl, fileBO.getFile_name(), "fxy", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                Log.e("注意", "下载成功");

                dialog.dismiss();

                // Conversion runs on a new thread, as it does for a local file in loadPdfFile.
                Thread thread = new Thread(new Runnable() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void run() {
                        pdfToBitmap(new File(file.getAbsolutePath()));
                    }
                });
                thread.start();
            }

            @Override
            public void onDownloading(int progress) {
                Log.e("注意", progress + "%");
                dialog.setProgress(progress);
            }

            @Override
            public void onDownloadFailed() {
                // A failed download only closes the dialog; no conversion starts and no event is
                // posted.
                Log.e("注意", "下载失败");
                dialog.dismiss();
            }
        });
    }

    /**
     * 打开文件加载布局
     */
    private void openFileDialog() {
        View v = context.getLayoutInflater().inflate(R.layout.pop_open_file, null);
        fileDialogBuild = new AlertDialog.Builder(context);
        progresstv = (TextView) v.findViewById(R.id.progress_tv);
        TextView btn_cancle = (TextView) v.findViewById(R.id.btn_cancle);
        progressbar = (ProgressBar) v.findViewById(R.id.progress_bar);
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != fileDialog) {
                    fileDialog.dismiss();
                }
                // Cancel removes the pending page message before closing the renderer, so no
                // queued render runs against a closed renderer.
                handler.removeMessages(2);
                renderer.close();
            }
        });
        fileDialogBuild.setView(v);
        fileDialogBuild.setCancelable(false);

        // The AlertDialog is created and shown only while fileDialog is null.
        if (null == fileDialog) {
            fileDialog = fileDialogBuild.show();
        }

    }
}
