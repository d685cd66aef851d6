/*
 * Offers two sources of PDF invoices. Cloud opens FileActivity with the "pdf" flag. Local opens
 * the system picker and gets a readable path through FileHelper, then converts the PDF with
 * PdfToImgWithUiUtil on a new thread. onEvent handles the event with id PDF_TOIMG_SCUESS on the
 * main thread. It reads a JSON array of ImageBO from the event data and opens PrePrintNewActivity
 * with it.
 */
package com.evredex.fxy.viewA4.fp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.ImageBO;
import com.evredex.fxy.utils.Pdf.PdfToImgWithUiUtil;
import com.evredex.fxy.viewA4.PrePrintNewActivity;
import com.evredex.fxy.viewA4.fileprint.FileActivity;
import com.evredex.fxy.viewA4.fileprint.FileHelper;
import com.evredex.fxy.views.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * The invoice printing hub of the A4 home: PDF invoices from my cloud files (FileActivity in PDF
 * mode), or a PDF invoice picked on the phone, whose pages go to the A4 preview.
 */
public class FpMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that onActivityResult uses to recognise the picker's answer.
     */
    private static final int REQUEST_PICK_PDF = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fp_main);
        ImageView ivBack = findViewById(R.id.iv_back);
        LinearLayout lyCloudFp = findViewById(R.id.ly_cloud_fp);
        LinearLayout lyLocalFp = findViewById(R.id.ly_local_fp);
        ivBack.setOnClickListener(this);
        lyCloudFp.setOnClickListener(this);
        lyLocalFp.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ly_cloud_fp:
                // The "pdf" extra switches FileActivity to PDF mode.
                jumpToOtherActivity(new Intent(this, FileActivity.class).putExtra("pdf", true), false);
                break;
            case R.id.ly_local_fp:
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("application/pdf");
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                // The picker's answer comes back in onActivityResult with this request code.
                startActivityForResult(pick, REQUEST_PICK_PDF);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled pick and a result without data.
        if (requestCode != REQUEST_PICK_PDF || resultCode != RESULT_OK || data == null) {
            return;
        }
        // Null when the Uri is neither file nor content, or when the content copy gives no path.
        final String path = FileHelper.getFileAbsolutePath(this, data.getData());
        if (TextUtils.isEmpty(path)) {
            toast(getString(R.string.file_openfile));
            return;
        }
        final PdfToImgWithUiUtil pdfToImg = new PdfToImgWithUiUtil(this);
        // The conversion runs off the main thread so the screen keeps responding while pages are
        // rendered.
        new Thread(new Runnable() {
            @Override
            public void run() {
                pdfToImg.pdfToBitmap(new File(path));
            }
        }).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        if ("PDF_TOIMG_SCUESS".equals(event.getId())) {
            // The event data must be a String holding a JSON array of ImageBO, or the cast fails.
            List<ImageBO> list = JSON.parseArray((String) event.getData(), ImageBO.class);
            Intent intent = new Intent(this, PrePrintNewActivity.class);
            // The pages go to the preview under "page_list"; "file_print" set to true is sent
            // along with them.
            intent.putExtra("page_list", (Serializable) list);
            intent.putExtra("file_print", true);
            startActivity(intent);
        }
    }
}
