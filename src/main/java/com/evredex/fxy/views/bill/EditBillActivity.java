/*
 * Loads the bill from the "data" extra or starts an empty one, and remembers its time as the key
 * of the draft entry it came from. stamp copies the fields into the bill, gives it the current
 * time and writes drawBill's image to the file for that time. Print stamps the bill and opens the
 * preview with the bill, the image path and MODULE_BILL, but only when MyApplication.isConnected
 * is true. Save replaces the matching draft with the stamped bill at the front of the stored list.
 */
package com.evredex.fxy.views.bill;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evredex.fxy.R;
import com.evredex.fxy.model.Bill;
import com.evredex.fxy.tools.ToastUtil;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.DialogUtils;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.preprint.PrePrintNormalActivity;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Edits a bill template or a reopened bill draft ("data"): its title and checklist lines. Print
 * draws the bill (title, then one box per line) into an image and opens the print preview; save
 * keeps it in the bill drafts.
 */
public class EditBillActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Image width in pixels; drawBill centres the title on it and ends the rule from it.
     */
    static final int WIDTH = 576;
    private EditText etTitle;
    private EditText etItems;
    private Bill bill;
    /**
     * Time of the bill as opened or last saved. Save uses it to find the entry to replace, since
     * stamp changes the bill's own time.
     */
    private long draftTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_bill);
        TextView tvIncludeTitle = findViewById(R.id.tv_include_title);
        tvIncludeTitle.setText(getString(R.string.device_dbqd));
        etTitle = findViewById(R.id.et_title);
        etItems = findViewById(R.id.et_items);
        findViewById(R.id.iv_include_back).setOnClickListener(this);
        findViewById(R.id.iv_save).setOnClickListener(this);
        findViewById(R.id.iv_print).setOnClickListener(this);
        bill = (Bill) getIntent().getSerializableExtra("data");
        if (bill == null) {
            bill = new Bill();
        }
        draftTime = bill.getTime();
        etTitle.setText(bill.getTitle());
        etItems.setText(bill.getItems());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.iv_print:
                // When not connected only DialogUtils' dialog appears; nothing is drawn or saved.
                if (!MyApplication.isConnected) {
                    DialogUtils.initDialog(this);
                    return;
                }
                File file = stamp();
                Intent intent = new Intent(this, PrePrintNormalActivity.class);
                intent.putExtra("bill_drafts", bill);
                intent.putExtra("path", file.getAbsolutePath());
                intent.putExtra("module", Contants.MODULE_BILL);
                startActivity(intent);
                break;
            case R.id.iv_save:
                // Null when nothing has been stored under the key yet, which the next step turns
                // into an empty list.
                List<Bill> drafts = (List<Bill>) SPUtil.readObject(Contants.SP_BILL_DRAFTS);
                if (drafts == null) {
                    drafts = new ArrayList<>();
                }
                // Saving a reopened draft replaces its entry.
                for (int i = 0; i < drafts.size(); i++) {
                    if (drafts.get(i).getTime() == draftTime) {
                        drafts.remove(i);
                        // Only the first entry with that time is removed.
                        break;
                    }
                }
                stamp();
                // Moving the key to the new time makes another save replace this entry instead of
                // adding a copy.
                draftTime = bill.getTime();
                // Newest draft first.
                drafts.add(0, bill);
                SPUtil.saveObject(Contants.SP_BILL_DRAFTS, drafts);
                ToastUtil.toast(getString(R.string.save_sucess));
                break;
        }
    }

    /**
     * Takes the edited fields and a new time, and writes the bill's image to the file that time names.
     */
    private File stamp() {
        bill.setTitle(etTitle.getText().toString());
        bill.setItems(etItems.getText().toString());
        // Each stamp takes a fresh time, so every print or save writes a new image file.
        bill.setTime(System.currentTimeMillis());
        File file = FileUtil.getBillFile(bill.getTime());
        StickerUtils.saveImageToGallery(file, drawBill(bill));
        return file;
    }

    /**
     * The title centred in bold, a rule, then each non-empty line behind an empty check box.
     */
    static Bitmap drawBill(Bill bill) {
        List<String> lines = new ArrayList<>();
        // String.valueOf turns null items into "null", which the filter drops, as it does blank
        // lines. For example, "Milk\n\n Eggs " gives the lines "Milk" and "Eggs".
        for (String line : String.valueOf(bill.getItems()).split("\n")) {
            if (!line.trim().isEmpty() && !"null".equals(line)) {
                lines.add(line.trim());
            }
        }
        int rowHeight = 56;
        // Height is a 100-pixel header, 56 per line and a 20-pixel margin: two lines give 100 +
        // 112 + 20 = 232.
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, 100 + rowHeight * lines.size() + 20, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(40);
        paint.setFakeBoldText(true);
        paint.setTextAlign(Paint.Align.CENTER);
        // Centred on x = 288 with its baseline at y = 56, above the rule at y = 84.
        canvas.drawText(bill.getTitle() == null ? "" : bill.getTitle(), WIDTH / 2f, 56, paint);
        paint.setStrokeWidth(3);
        canvas.drawLine(10, 84, WIDTH - 10, 84, paint);
        paint.setFakeBoldText(false);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(30);
        for (int i = 0; i < lines.size(); i++) {
            int top = 100 + rowHeight * i;
            // Stroke draws the box as an outline; fill is restored before the text.
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(14, top + 10, 50, top + 46, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(lines.get(i), 70, top + 40, paint);
        }
        return bitmap;
    }
}
