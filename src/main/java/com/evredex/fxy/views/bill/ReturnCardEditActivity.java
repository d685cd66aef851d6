/*
 * Edits a return-or-exchange card, shows it in one of two card layouts picked by the "id" extra,
 * and either saves it as a draft or sends a picture of it to printing. The form's EditTexts and
 * the checkReturn/checkChange pair hold the input. postImg and saveDraf both copy that input into
 * mInfo with a new timestamp, write it into the visible card's text views and checkboxes, and
 * after a 1500 ms delay capture that card's ScrollView to a file derived from the timestamp.
 * postImg then opens PrePrintNormalActivity with the card and the image path, while saveDraf
 * stores the card list through SPUtil under Contants.SP_RETURNCARD_DRAFTS, newest first, replacing
 * the entry whose time matches draftTime. The is_save flag and the leave-screen dialog tie these
 * together, so unsaved input leads to a save prompt.
 */
package com.evredex.fxy.views.bill;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evredex.fxy.R;
import com.evredex.fxy.model.ReturnCardBO;
import com.evredex.fxy.tools.ToastUtil;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.DialogUtils;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.utils.ScreeUtils;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.preprint.PrePrintNormalActivity;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Both card layouts live in the same content view; only one of v1ScrollView and v2ScrollView is
 * made visible, and every capture reads from the matching one.
 */
public class ReturnCardEditActivity extends BaseActivity {

    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.iv_print)
    ImageView ivPrint;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.ly_address)
    RelativeLayout lyAddress;
    @BindView(R.id.ly_oderno)
    RelativeLayout lyOderno;
    @BindView(R.id.ly_reson)
    RelativeLayout lyReson;
    @BindView(R.id.ly_tbid)
    RelativeLayout lyTbid;
    /**
     * Card being edited; null for a new card until the first print or save creates it, after which
     * the same object is overwritten by each later print or save.
     */
    ReturnCardBO mInfo;
    /**
     * Time of the stored draft this screen stands for; saveDraf removes the list entry with this
     * time before adding the new version, then sets it to the new time. It stays 0 for a new card
     * until its first save.
     */
    private long draftTime;
    /**
     * Layout selector from the intent: "1" uses the v1 card views and "2" the v2 ones; with any
     * other value, print and save still fill mInfo but render, capture and store nothing.
     */
    String id;
    @BindView(R.id.v1_scrollView)
    ScrollView v1ScrollView;
    @BindView(R.id.v1_card_ly)
    RelativeLayout v1CardLy;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.v1_type)
    TextView v1Type;
    @BindView(R.id.ly_type)
    LinearLayout lyType;
    @BindView(R.id.v1_name)
    TextView v1Name;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.v1_address)
    TextView v1Address;
    @BindView(R.id.edit_address)
    EditText editAddress;
    @BindView(R.id.v1_phone)
    TextView v1Phone;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.v1_orderno)
    TextView v1Orderno;
    @BindView(R.id.edit_orderno)
    EditText editOrderno;
    @BindView(R.id.v1_reson)
    TextView v1Reson;
    @BindView(R.id.edit_reason)
    EditText editReason;
    @BindView(R.id.v1_tbid)
    TextView v1Tbid;
    @BindView(R.id.edit_tbid)
    EditText editTbid;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.line5)
    View line5;
    @BindView(R.id.line6)
    View line6;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.v2_card_ly)
    RelativeLayout v2CardLy;
    @BindView(R.id.v2_check_return)
    CheckBox v2CheckReturn;
    @BindView(R.id.v2_check_change)
    CheckBox v2CheckChange;
    @BindView(R.id.v2_ly_type)
    LinearLayout v2LyType;
    @BindView(R.id.v2_line)
    View v2Line;
    @BindView(R.id.v2_name)
    TextView v2Name;
    @BindView(R.id.v2_address)
    TextView v2Address;
    @BindView(R.id.v2_phone)
    TextView v2Phone;
    @BindView(R.id.v2_orderno)
    TextView v2Orderno;
    @BindView(R.id.v2_reson)
    TextView v2Reson;
    @BindView(R.id.v2_line2)
    View v2Line2;
    @BindView(R.id.v2_line3)
    View v2Line3;
    @BindView(R.id.v2_line4)
    View v2Line4;
    @BindView(R.id.v2_line5)
    View v2Line5;
    @BindView(R.id.v2_line6)
    View v2Line6;
    @BindView(R.id.v2_ly_address)
    RelativeLayout v2LyAddress;
    @BindView(R.id.v2_ly_oderno)
    RelativeLayout v2LyOderno;
    @BindView(R.id.v2_ly_reson)
    RelativeLayout v2LyReson;
    @BindView(R.id.v2_ly_tbid)
    RelativeLayout v2LyTbid;
    @BindView(R.id.v2_tbid)
    TextView v2Tbid;
    /**
     * Return/exchange pair on the form, kept mutually exclusive by onViewClicked; their state is
     * copied into the visible card's own boxes and into mInfo's type, "0" for return and "1" for
     * exchange.
     */
    @BindView(R.id.check_return)
    CheckBox checkReturn;
    @BindView(R.id.check_change)
    CheckBox checkChange;
    @BindView(R.id.v2_scrollView)
    ScrollView v2ScrollView;
    @BindView(R.id.v1_check_return)
    CheckBox v1CheckReturn;
    @BindView(R.id.v1_check_change)
    CheckBox v1CheckChange;
    /**
     * Set after a delayed draft save has finished, and cleared by any later edit. While it is
     * false, leaving the screen asks whether to save.
     */
    private boolean is_save = false;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.logo2)
    ImageView logo2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returncard);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getString(R.string.returncard_title));
        // id selects the layout below; data is a stored card to reopen, or null for a new card.
        id = getIntent().getStringExtra("id");
        mInfo = (ReturnCardBO) getIntent().getSerializableExtra("data");
        if (id.equals("1")) {
            v1ScrollView.setVisibility(View.VISIBLE);
            v2ScrollView.setVisibility(View.GONE);
        } else if (id.equals("2")) {
            v1ScrollView.setVisibility(View.GONE);
            v2ScrollView.setVisibility(View.VISIBLE);

        }
        // Remembering the reopened draft's time lets the first saveDraf find and replace that
        // entry instead of adding a second copy.
        if (mInfo != null) draftTime = mInfo.getTime();
        if (mInfo != null) showData();
        // A field changed after a save makes the card unsaved again, so leaving asks once more.
        TextWatcher edited = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                is_save = false;
            }
        };
        // Attached only after showData has filled the fields, so the loaded text does not pass
        // through the watcher.
        for (EditText edit : new EditText[]{editName, editAddress, editPhone, editOrderno, editReason, editTbid}) {
            edit.addTextChangedListener(edited);
        }
        // Only logo2, the v2 card's header image, is localised; any language name not matched here
        // falls through to the last resource.
        if (MyApplication.LANG_NAME.equals("zh-cn"))
            logo2.setImageResource(R.drawable.returncard2_top);
        else if (MyApplication.LANG_NAME.equals("jap"))
            logo2.setImageResource(R.drawable.returncard2_top_jp);
        else if (MyApplication.LANG_NAME.equals("korean"))
            logo2.setImageResource(R.drawable.returncard2_top_ko);
        else if (MyApplication.LANG_NAME.equals("thai"))
            logo2.setImageResource(R.drawable.returncard2_top_th);
        else logo2.setImageResource(R.drawable.returncard2_top_en);

    }

    private void showData() {
        // Type "0" ticks return and "1" ticks exchange on both the form and the v1 card; the v2
        // card's boxes are set later, when that card is rendered, and any other type leaves every
        // box as the layout set it.
        if (!TextUtils.isEmpty(mInfo.getType())) {
            if (mInfo.getType().equals("0")) {
                v1CheckChange.setChecked(false);
                v1CheckReturn.setChecked(true);
                checkReturn.setChecked(true);
            }
            if (mInfo.getType().equals("1")) {
                v1CheckChange.setChecked(true);
                v1CheckReturn.setChecked(false);
                checkChange.setChecked(true);
            }
        }
        editTbid.setText(mInfo.getTbid());
        editAddress.setText(mInfo.getAddress());
        editPhone.setText(mInfo.getPhone());
        editName.setText(mInfo.getName());
        editReason.setText(mInfo.getReson());
        editOrderno.setText(mInfo.getOrder_no());
        // Puts the cursor after the loaded name.
        editName.setSelection(editName.getText().length());

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.iv_print, R.id.check_return, R.id.check_change, R.id.iv_save, R.id.iv_include_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_print:
                // Without the connection flag, DialogUtils.initDialog is shown and nothing is
                // rendered or captured.
                if (!MyApplication.isConnected) {
                    DialogUtils.initDialog(this);
                    return;
                }
                // Printing is refused only when all six fields are empty; a single filled field is
                // enough to go on.
                if (TextUtils.isEmpty(editName.getText().toString()) && TextUtils.isEmpty(editAddress.getText().toString())
                        && TextUtils.isEmpty(editPhone.getText().toString()) && TextUtils.isEmpty(editOrderno.getText().toString())
                        && TextUtils.isEmpty(editReason.getText().toString()) && TextUtils.isEmpty(editTbid.getText().toString())) {
                    toast(getString(R.string.notice_intput));
                    return;
                }
                postImg();

                break;
            case R.id.check_return:
                // The two boxes act as a radio pair: a tap forces the tapped box on and the other
                // off, so tapping the already checked box leaves it checked.
                checkReturn.setChecked(true);
                checkChange.setChecked(false);
                is_save = false;
                break;
            case R.id.check_change:
                checkReturn.setChecked(false);
                checkChange.setChecked(true);
                is_save = false;
                break;
            case R.id.iv_include_back:
                // Same rule as onBackPressed.
                if (is_save) {
                    finish();
                } else {
                    showSaveDraftDialog();
                }
                break;
            case R.id.iv_save:
                // Same all-empty check as printing; saving needs at least one filled field.
                if (TextUtils.isEmpty(editName.getText().toString()) && TextUtils.isEmpty(editAddress.getText().toString())
                        && TextUtils.isEmpty(editPhone.getText().toString()) && TextUtils.isEmpty(editOrderno.getText().toString())
                        && TextUtils.isEmpty(editReason.getText().toString()) && TextUtils.isEmpty(editTbid.getText().toString())) {
                    toast(getString(R.string.notice_intput));
                    return;
                }
                saveDraf();
                break;

        }
    }

    private void postImg() {
        if (mInfo == null) {
            mInfo = new ReturnCardBO();


        }
        // Each print stamps the card with the current time, which also picks the image file;
        // draftTime is left alone, so a later save still replaces the draft that was opened.
        long tmie = System.currentTimeMillis();
        mInfo.setId(id);
        mInfo.setTime(tmie);
        mInfo.setName(editName.getText().toString());
        mInfo.setPhone(editPhone.getText().toString());
        mInfo.setAddress(editAddress.getText().toString());
        mInfo.setOrder_no(editOrderno.getText().toString());
        mInfo.setTbid(editTbid.getText().toString());
        mInfo.setReson(editReason.getText().toString());
        // If both boxes were checked, exchange wins because it is set second; if neither is, the
        // previous type is kept.
        if (checkReturn.isChecked()) mInfo.setType("0");
        if (checkChange.isChecked()) mInfo.setType("1");

        Log.e("s", editAddress.getText().toString());
        if (id.equals("1")) {
            // Each card line is a localised label, a full-width colon and the value; on this print
            // path the address line carries the value alone.
            v1Name.setText(getString(R.string.returncard_name) + "：" + mInfo.getName());
            v1Address.setText(mInfo.getAddress());
            v1Phone.setText(getString(R.string.returncard_phone) + "：" + mInfo.getPhone());
            v1Orderno.setText(getString(R.string.returncard_no) + "：" + mInfo.getOrder_no());
            v1Reson.setText(getString(R.string.returncard_reson) + "：" + mInfo.getReson());
            v1Tbid.setText("ID：" + mInfo.getTbid());
            if (checkReturn.isChecked()) {
                v1CheckChange.setChecked(false);
                v1CheckReturn.setChecked(true);
            }
            if (checkChange.isChecked()) {
                v1CheckChange.setChecked(true);
                v1CheckReturn.setChecked(false);
            }
            // The loading indicator covers the 1500 ms wait; the capture runs in the posted
            // callback, after the updated text views have had time to be laid out and drawn.
            showLoading("");
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    dismissLoading();


                    // The image is stored at the file derived from the card's time, and both the
                    // card and that path are handed to the pre-print screen.
                    File billFile = FileUtil.getBillFile(mInfo.getTime());
                    Bitmap bitMap = ScreeUtils.shotScrollView(v1ScrollView);
                    StickerUtils.saveImageToGallery(billFile, bitMap);
                    Intent mIntent = new Intent(ReturnCardEditActivity.this, PrePrintNormalActivity.class);
                    mIntent.putExtra("returncard_drafts", mInfo);
                    mIntent.putExtra("path", billFile.getAbsolutePath());
                    // These extras tell PrePrintNormalActivity to use the image-and-text print
                    // mode for the return-card module.
                    mIntent.putExtra("type_print", Contants.PRINT_MODE_IMG_TEXT);
                    mIntent.putExtra("module", Contants.MODULE_RETURNCARD);
                    startActivity(mIntent);
                }

            }, 1500);
        } else if (id.equals("2")) {
            // Same steps as the v1 branch, on the v2 card's views and scroll view.
            v2Name.setText(getString(R.string.returncard_name) + "：" + mInfo.getName());
            v2Address.setText("" + mInfo.getAddress());
            v2Phone.setText(getString(R.string.returncard_phone) + "：" + mInfo.getPhone());
            v2Orderno.setText(getString(R.string.returncard_no) + "：" + mInfo.getOrder_no());
            v2Reson.setText(getString(R.string.returncard_reson) + "：" + mInfo.getReson());
            v2Tbid.setText("ID：" + mInfo.getTbid());
            if (checkReturn.isChecked()) {
                v2CheckChange.setChecked(false);
                v2CheckReturn.setChecked(true);
            }
            if (checkChange.isChecked()) {
                v2CheckChange.setChecked(true);
                v2CheckReturn.setChecked(false);
            }

            showLoading("");
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    dismissLoading();

                    File billFile = FileUtil.getBillFile(mInfo.getTime());
                    Bitmap bitMap = ScreeUtils.shotScrollView(v2ScrollView);
                    StickerUtils.saveImageToGallery(billFile, bitMap);
                    Intent mIntent = new Intent(ReturnCardEditActivity.this, PrePrintNormalActivity.class);
                    mIntent.putExtra("returncard_drafts", mInfo);
                    mIntent.putExtra("path", billFile.getAbsolutePath());
                    mIntent.putExtra("type_print", Contants.PRINT_MODE_IMG_TEXT);
                    mIntent.putExtra("module", Contants.MODULE_RETURNCARD);
                    startActivity(mIntent);
                }

            }, 1500);
        }
    }

    private void saveDraf() {
        // The stored list may be absent, in which case an empty one is started.
        List<ReturnCardBO> bills = (List<ReturnCardBO>) SPUtil.readObject(Contants.SP_RETURNCARD_DRAFTS);
        if (bills == null) bills = new ArrayList<>();
        // Only a reopened or already saved card can have an entry to replace, and just the first
        // entry whose time equals draftTime is removed. Example: a draft opened with time 1000 and
        // saved at 5000 loses its 1000 entry and comes back as 5000; a second save then looks for
        // 5000.
        if (mInfo != null)
            for (int i = 0; i < bills.size(); i++) {
                ReturnCardBO bill = bills.get(i);
                if (bill.getTime() == draftTime) {
                    bills.remove(i);
                    break;
                }
            }
        if (mInfo == null) {
            mInfo = new ReturnCardBO();


        }
        long tmie = System.currentTimeMillis();
        mInfo.setId(id);
        mInfo.setTime(tmie);
        // Keeps draftTime in step with mInfo so the next save replaces this version rather than
        // adding another.
        draftTime = tmie;
        mInfo.setName(editName.getText().toString());
        mInfo.setPhone(editPhone.getText().toString());
        mInfo.setAddress(editAddress.getText().toString());
        mInfo.setOrder_no(editOrderno.getText().toString());
        mInfo.setTbid(editTbid.getText().toString());
        mInfo.setReson(editReason.getText().toString());
        if (checkReturn.isChecked()) mInfo.setType("0");
        if (checkChange.isChecked()) mInfo.setType("1");
        // Copy the anonymous Runnables below can capture.
        final List<ReturnCardBO> finalBills = bills;
        if (id.equals("1")) {
            v1Name.setText(getString(R.string.returncard_name) + "：" + mInfo.getName());
            // Unlike the print path, the saved card's address line carries its label.
            v1Address.setText(getString(R.string.returncard_address) + "：" + mInfo.getAddress());
            v1Phone.setText(getString(R.string.returncard_phone) + "：" + mInfo.getPhone());
            v1Orderno.setText(getString(R.string.returncard_no) + "：" + mInfo.getOrder_no());
            v1Reson.setText(getString(R.string.returncard_reson) + "：" + mInfo.getReson());
            v1Tbid.setText("ID：" + mInfo.getTbid());
            if (checkReturn.isChecked()) {
                v1CheckChange.setChecked(false);
                v1CheckReturn.setChecked(true);
            }
            if (checkChange.isChecked()) {
                v1CheckChange.setChecked(true);
                v1CheckReturn.setChecked(false);
            }


            showLoading("");
            // The list is written only after the delay and capture, so until this callback runs
            // the stored drafts still hold the earlier version.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    dismissLoading();
                    File billFile = FileUtil.getBillFile(mInfo.getTime());
                    Bitmap bitMap = ScreeUtils.shotScrollView(v1ScrollView);
                    StickerUtils.saveImageToGallery(billFile, bitMap);
                    // Index 0 keeps the list newest first; is_save turns true only here, after the
                    // write.
                    finalBills.add(0, mInfo);
                    SPUtil.saveObject(Contants.SP_RETURNCARD_DRAFTS, finalBills);
                    ToastUtil.toast(getString(R.string.save_sucess));
                    is_save = true;
                }

            }, 1500);
        } else if (id.equals("2")) {

            // Same steps as the v1 branch, on the v2 card's views and scroll view.
            v2Name.setText(getString(R.string.returncard_name) + "：" + mInfo.getName());
            v2Address.setText(getString(R.string.returncard_address) + "：" + mInfo.getAddress());
            v2Phone.setText(getString(R.string.returncard_phone) + "：" + mInfo.getPhone());
            v2Orderno.setText(getString(R.string.returncard_no) + "：" + mInfo.getOrder_no());
            v2Reson.setText(getString(R.string.returncard_reson) + "：" + mInfo.getReson());
            v2Tbid.setText("ID：" + mInfo.getTbid());
            if (checkReturn.isChecked()) {
                v2CheckChange.setChecked(false);
                v2CheckReturn.setChecked(true);
            }
            if (checkChange.isChecked()) {
                v2CheckChange.setChecked(true);
                v2CheckReturn.setChecked(false);
            }

            showLoading("");
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    dismissLoading();
                    File billFile = FileUtil.getBillFile(mInfo.getTime());
                    Bitmap bitMap = ScreeUtils.shotScrollView(v2ScrollView);
                    StickerUtils.saveImageToGallery(billFile, bitMap);
                    finalBills.add(0, mInfo);
                    SPUtil.saveObject(Contants.SP_RETURNCARD_DRAFTS, finalBills);
                    ToastUtil.toast(getString(R.string.save_sucess));

                    is_save = true;
                }

            }, 1500);

        }
    }

    @Override
    public void onBackPressed() {
        // A back press closes directly only after a completed save; otherwise the user is asked.
        if (is_save) {
            finish();
        } else {
            showSaveDraftDialog();
        }
    }

    public void showSaveDraftDialog() {
        // Confirm calls saveDraf and then finish at once, so saveDraf's capture and write run in
        // its delayed callback after finish has been called; cancel closes without saving. No
        // empty-field check runs on this path.
        new MaterialDialog.Builder(this).content(R.string.save_to_draft)
                .positiveText(R.string.confirm).negativeText(R.string.cancel).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                saveDraf();
                finish();
            }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                finish();
            }
        }).show();


    }


}
