package com.evredex.fxy.utils.Pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.webkit.WebView;

import com.evredex.fxy.R;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.views.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Prints a whole web page as a PDF: the page is drawn at full height, cut into A4-shaped pages,
 * joined into a PDF by ImgToPdfUtil, and that PDF is rendered back to print bitmaps by
 * PdfToImgWithUiUtil, which posts PDF_TOIMG_SCUESS with the page list to the calling screen.
 */
public class WebToPdfUtil {

    private final BaseActivity context;

    public WebToPdfUtil(BaseActivity context) {
        this.context = context;
    }

    public void WebToPdf(WebView webView) {
        int width = webView.getWidth();
        // getContentHeight is in CSS pixels; the current zoom turns it into device pixels.
        int height = Math.max((int) (webView.getContentHeight() * webView.getScale() + 0.5f), webView.getHeight());
        if (width <= 0 || height <= 0) {
            context.toast(context.getString(R.string.file_openfile));
            return;
        }
        context.showLoading("");
        final List<String> pages = new ArrayList<>();
        try {
            // One A4 page (210 x 297) of the page width at a time, the last page padded with white.
            int pageHeight = width * 297 / 210;
            for (int top = 0; top < height; top += pageHeight) {
                Bitmap page = Bitmap.createBitmap(width, pageHeight, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(page);
                canvas.drawColor(Color.WHITE);
                canvas.translate(0, -top);
                webView.draw(canvas);
                File file = FileUtil.getWebFile();
                FileOutputStream out = new FileOutputStream(file);
                page.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                page.recycle();
                pages.add(file.getAbsolutePath());
            }
        } catch (Exception | OutOfMemoryError e) {
            context.dismissLoading();
            context.toast(context.getString(R.string.file_notice6));
            return;
        }

        // Built here on the main thread: its handler must run on the main looper.
        final PdfToImgWithUiUtil pdfToImg = new PdfToImgWithUiUtil(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String pdf = ImgToPdfUtil.loadPaths(pages);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        context.dismissLoading();
                    }
                });
                pdfToImg.pdfToBitmap(new File(pdf));
            }
        }).start();
    }
}
