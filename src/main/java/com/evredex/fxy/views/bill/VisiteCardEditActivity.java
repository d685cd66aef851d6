/*
 * Edits a business card in one of four templates, then either stores it as a draft or renders it
 * for printing. The "id" extra picks which preview (v1 to v4) and which input rows are shown, and
 * an optional "data" extra pre-fills the inputs. Saving and printing both copy the inputs into
 * mInfo, mirror them into the chosen preview and capture that preview's scroll view as an image
 * file. Saving then rewrites the draft list in shared preferences, while printing opens
 * PrePrintNormalActivity with the card and the image path. Two fields hold this together:
 * draftTime finds the stored draft to replace, and is_save decides whether leaving asks to save.
 */
package com.evredex.fxy.views.bill;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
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
import com.evredex.fxy.model.VisiteBO;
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
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VisiteCardEditActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.ly_logo)
    LinearLayout lyLogo;
    @BindView(R.id.bar_logo)
    ImageView barLogo;
    @BindView(R.id.ly_barcode)
    LinearLayout lyBarcode;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_post)
    EditText editPost;
    @BindView(R.id.edit_address)
    EditText editAddress;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.edit_website)
    EditText editWebsite;
    @BindView(R.id.ly_wx)
    RelativeLayout lyWx;
    @BindView(R.id.edit_wx)
    EditText editWx;
    @BindView(R.id.line_wx)
    View lineWx;
    @BindView(R.id.ly_zj)
    RelativeLayout lyZj;
    @BindView(R.id.edit_zj)
    EditText editZj;
    @BindView(R.id.line_zj)
    View lineZj;
    @BindView(R.id.edit_company)
    EditText editCompany;
    @BindView(R.id.v1_logo)
    ImageView v1Logo;
    @BindView(R.id.v1_name)
    TextView v1Name;
    @BindView(R.id.v1_post)
    TextView v1Post;
    @BindView(R.id.v1_address)
    TextView v1Address;
    @BindView(R.id.v1_email)
    TextView v1Email;
    @BindView(R.id.v1_wx)
    TextView v1Wx;
    @BindView(R.id.v1_website)
    TextView v1Website;
    @BindView(R.id.v1_ly_wx)
    LinearLayout v1LyWx;
    @BindView(R.id.v1_phone)
    TextView v1Phone;
    @BindView(R.id.v1_ly_phone)
    LinearLayout v1LyPhone;
    @BindView(R.id.v1_ly_email)
    LinearLayout v1LyEmail;
    @BindView(R.id.v1_company)
    TextView v1Company;
    @BindView(R.id.v1_ly_address)
    LinearLayout v1LyAddress;
    @BindView(R.id.v1_scrollView)
    ScrollView v1ScrollView;
    @BindView(R.id.v2_code)
    ImageView v2Code;
    @BindView(R.id.v2_name)
    TextView v2Name;
    @BindView(R.id.v2_post)
    TextView v2Post;
    @BindView(R.id.v2_address)
    TextView v2Address;
    @BindView(R.id.v2_email)
    TextView v2Email;
    @BindView(R.id.v2_ly_email)
    LinearLayout v2LyEmail;
    @BindView(R.id.v2_phone)
    TextView v2Phone;
    @BindView(R.id.v2_ly_phone)
    LinearLayout v2LyPhone;
    @BindView(R.id.v2_company)
    TextView v2Company;
    @BindView(R.id.v2_ly_company)
    LinearLayout v2LyCompany;
    @BindView(R.id.v2_ly_address)
    LinearLayout v2LyAddress;
    @BindView(R.id.v23ly_address)
    LinearLayout v23lyAddress;
    @BindView(R.id.v2_scrollView)
    ScrollView v2ScrollView;
    @BindView(R.id.v3_code)
    ImageView v3Code;
    @BindView(R.id.v3_logo)
    ImageView v3Logo;
    @BindView(R.id.v3_name)
    TextView v3Name;
    @BindView(R.id.v3_post)
    TextView v3Post;
    @BindView(R.id.v3_address)
    TextView v3Address;
    @BindView(R.id.v3_email)
    TextView v3Email;
    @BindView(R.id.v3_wx)
    TextView v3Wx;
    @BindView(R.id.v3_ly_wx)
    LinearLayout v3LyWx;
    @BindView(R.id.v3_website)
    TextView v3Website;
    @BindView(R.id.v3_ly_website)
    LinearLayout v3LyWebsite;
    @BindView(R.id.v3_phone)
    TextView v3Phone;
    @BindView(R.id.v3_ly_phone)
    LinearLayout v3LyPhone;
    @BindView(R.id.v3_zj)
    TextView v3Zj;
    @BindView(R.id.v3_ly_zj)
    LinearLayout v3LyZj;
    @BindView(R.id.v3_ly_email)
    LinearLayout v3LyEmail;
    @BindView(R.id.v3_company)
    TextView v3Company;
    @BindView(R.id.v3_scrollView)
    ScrollView v3ScrollView;
    @BindView(R.id.v4_code)
    ImageView v4Code;
    @BindView(R.id.v4_logo)
    ImageView v4Logo;
    @BindView(R.id.v4_name)
    TextView v4Name;
    @BindView(R.id.v4_post)
    TextView v4Post;
    @BindView(R.id.v4_address)
    TextView v4Address;
    @BindView(R.id.v4_email)
    TextView v4Email;
    @BindView(R.id.v4_wx)
    TextView v4Wx;
    @BindView(R.id.v4_ly_wx)
    LinearLayout v4LyWx;
    @BindView(R.id.v4_website)
    TextView v4Website;
    @BindView(R.id.v4_ly_address)
    LinearLayout v4LyAddress;
    @BindView(R.id.v4_phone)
    TextView v4Phone;
    @BindView(R.id.v4_ly_phone)
    LinearLayout v4LyPhone;
    @BindView(R.id.v4_ly_email)
    LinearLayout v4LyEmail;
    @BindView(R.id.v4_company)
    TextView v4Company;
    @BindView(R.id.v4_scrollView)
    ScrollView v4ScrollView;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.iv_print)
    ImageView ivPrint;
    @BindView(R.id.v1_card_ly)
    RelativeLayout v1CardLy;
    @BindView(R.id.v2_card_ly)
    RelativeLayout v2CardLy;
    @BindView(R.id.v3_card_ly)
    RelativeLayout v3CardLy;
    @BindView(R.id.v4_card_ly)
    RelativeLayout v4CardLy;

    /**
     * Template key from the "id" extra; save, print and onCreate compare it with "1" to "4", and
     * save and print store it in mInfo.
     */
    String id;
    /**
     * Card being edited: the "data" extra when opened from a draft, otherwise null until the first
     * save or print creates it.
     */
    VisiteBO mInfo;
    /**
     * The time of the draft this card was opened from or last saved as. A print gives mInfo a new
     * time, so a later save still finds its draft by this one.
     */
    private long draftTime;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Image files for the logo and the barcode, from the picker or from mInfo; they stay null
     * until one is set, and save and print overwrite mInfo's images only when they are non-empty.
     */
    String logo_path, barcode_path;
    /**
     * This becomes true after a draft save and false again on any later edit. While it is false,
     * leaving the screen asks whether to save.
     */
    private boolean is_save = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitecard);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getString(R.string.visitecard_title));
        id = getIntent().getStringExtra("id");
        mInfo = (VisiteBO) getIntent().getSerializableExtra("data");
        // Read before any edit, so the first save can remove the draft this card came from.
        if (mInfo != null) draftTime = mInfo.getTime();
        // Each key makes its own preview visible plus the input rows that template fills: 1 the wx
        // row, 2 the barcode picker with the logo picker hidden, 3 the wx, zj and barcode rows, 4
        // the wx and barcode rows; any other key makes no preview visible here.
        if (id.equals("1")) {
            v1ScrollView.setVisibility(View.VISIBLE);
            lyWx.setVisibility(View.VISIBLE);
            lineWx.setVisibility(View.VISIBLE);
        } else if (id.equals("2")) {
            v2ScrollView.setVisibility(View.VISIBLE);
            lyBarcode.setVisibility(View.VISIBLE);
            lyLogo.setVisibility(View.GONE);
        } else if (id.equals("3")) {
            v3ScrollView.setVisibility(View.VISIBLE);
            lyWx.setVisibility(View.VISIBLE);
            lineWx.setVisibility(View.VISIBLE);
            lyZj.setVisibility(View.VISIBLE);
            lineZj.setVisibility(View.VISIBLE);
            lyBarcode.setVisibility(View.VISIBLE);
        } else if (id.equals("4")) {
            v4ScrollView.setVisibility(View.VISIBLE);
            lyWx.setVisibility(View.VISIBLE);
            lineWx.setVisibility(View.VISIBLE);
            lyBarcode.setVisibility(View.VISIBLE);
        }
        // Pre-filling happens before the watcher below is attached, so loading a draft does not
        // pass through afterTextChanged.
        if (mInfo!=null){
            showData();
        }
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
        // One watcher covers all nine inputs, including rows hidden for the current template.
        for (EditText edit : new EditText[]{editName, editPhone, editPost, editAddress, editEmail, editWebsite, editWx, editZj, editCompany}) {
            edit.addTextChangedListener(edited);
        }
    }

    private void showData() {
              // Copies every stored field into the inputs and restores the image paths, so an
              // untouched logo or barcode is carried into the next save or print.
              editName.setText(mInfo.getName());
                // Puts the cursor after the pre-filled name.
                editName.setSelection(editName.getText().length());
                editPhone.setText(mInfo.getPhone());
                editPost.setText(mInfo.getPost());
                editAddress.setText(mInfo.getAddress());
                editEmail.setText(mInfo.getEmail());
                editWebsite.setText(mInfo.getWebsite());
                editWx.setText(mInfo.getWx());
                editZj.setText(mInfo.getZj());
                editCompany.setText(mInfo.getCompany());
                // Paths are taken only when non-empty, so logo_path and barcode_path stay null for
                // a card stored without images.
                if (!TextUtils.isEmpty(mInfo.getLogo())) {
                    logo.setImageBitmap(BitmapFactory.decodeFile(mInfo.getLogo()));
                    logo_path=mInfo.getLogo();
                }
                if (!TextUtils.isEmpty(mInfo.getQrcode())) {
                    barLogo.setImageBitmap(BitmapFactory.decodeFile(mInfo.getQrcode()));
                    barcode_path=mInfo.getQrcode();

                }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.iv_include_back, R.id.logo, R.id.bar_logo, R.id.iv_save, R.id.iv_print})
    public void onViewClicked(View view) {
        // Title-bar back follows the same rule as the system back key; logo and barcode taps open
        // the picker with request codes 0 and 1, which onActivityResult uses to tell them apart.
        switch (view.getId()) {
            case R.id.iv_include_back:
                if (is_save) {
                    finish();
                } else {
                    showSaveDraftDialog();
                }
                break;
            case R.id.logo:
                onClickAlbum(0);
                break;
            case R.id.bar_logo:
                onClickAlbum(1);
                break;
            case R.id.iv_save:
                saveDraf();
                break;
            case R.id.iv_print:
                // With no connection the print image is not built at all; the click goes to
                // DialogUtils.initDialog and returns.
                if (!MyApplication.isConnected) {
                    DialogUtils.initDialog(this);
                    return;
                }
                postImg();
                break;

            default:
                break;
        }
    }

    private void postImg() {
        // Refreshes mInfo from the inputs with a new time and mirrors it into the current
        // template's preview. After 1200 ms it captures the preview to the file getBillFile gives
        // for that time, then opens the print screen with the card, the file path, the image-text
        // print mode and the card module. draftTime and is_save are left alone, so a later save
        // still replaces the opened draft and leaving still asks to save.
        if (mInfo == null) {
            mInfo = new VisiteBO();
        }
        mInfo.setId(id);
        // This new time is what getBillFile receives below; draftTime does not follow it, which is
        // why the draft search uses draftTime rather than mInfo's time.
        mInfo.setTime(System.currentTimeMillis());
        mInfo.setName(editName.getText().toString());
        mInfo.setPhone(editPhone.getText().toString());
        mInfo.setPost(editPost.getText().toString());
        mInfo.setAddress(editAddress.getText().toString());
        mInfo.setEmail(editEmail.getText().toString());
        mInfo.setWebsite(editWebsite.getText().toString());
        mInfo.setWx(editWx.getText().toString());
        mInfo.setZj(editZj.getText().toString());
        mInfo.setCompany(editCompany.getText().toString());
        // With no picked or stored image, mInfo keeps whatever image path it already holds.
        if (!TextUtils.isEmpty(logo_path)) {
            mInfo.setLogo(logo_path);
        }
        if (!TextUtils.isEmpty(barcode_path)) {
            mInfo.setQrcode(barcode_path);
        }
        final File file = FileUtil.getBillFile(mInfo.getTime());
        if (id.equals("1")) {
            v1Name.setText(mInfo.getName());
            v1Post.setText(mInfo.getPost());
            v1Address.setText(mInfo.getAddress());
            v1Email.setText(mInfo.getEmail());
            v1Wx.setText(mInfo.getWx());
            v1Website.setText(mInfo.getWebsite());
            v1Phone.setText(mInfo.getPhone());
            v1Company.setText(mInfo.getCompany());
            if (!TextUtils.isEmpty(logo_path)) {
                v1Logo.setImageBitmap(BitmapFactory.decodeFile(logo_path));
            }
            mInfo.setId("1");
            // The Handler is built on the UI thread, so the delayed capture runs there; the wait
            // gives the preview time to redraw the new text and images before shotScrollView reads
            // it, where saving uses layoutNow instead.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    StickerUtils.saveImageToGallery(file, ScreeUtils.shotScrollView(v1ScrollView));
                    Intent intent = new Intent(VisiteCardEditActivity.this, PrePrintNormalActivity.class);
                    // mInfo goes out as a Serializable extra under "visite_drafts", with the
                    // capture path under "path".
                    intent.putExtra("visite_drafts", mInfo);
                    intent.putExtra("path", file.getAbsolutePath());
                    intent.putExtra("type_print", Contants.PRINT_MODE_IMG_TEXT);
                    intent.putExtra("module", Contants.MODULE_VISITE);
                    startActivity(intent);
                }
            }, 1200);
        } else if (id.equals("2")) {
            // Template 2 has no wx, website or logo view, so of the images only the barcode is
            // copied.
            v2Name.setText(mInfo.getName());
            v2Post.setText(mInfo.getPost());
            v2Address.setText(mInfo.getAddress());
            v2Email.setText(mInfo.getEmail());
            v2Phone.setText(mInfo.getPhone());
            v2Company.setText(mInfo.getCompany());
            if (!TextUtils.isEmpty(barcode_path)) {
                v2Code.setImageBitmap(BitmapFactory.decodeFile(barcode_path));
            }
            mInfo.setId("2");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    StickerUtils.saveImageToGallery(file, ScreeUtils.shotScrollView(v2ScrollView));
                    Intent intent = new Intent(VisiteCardEditActivity.this, PrePrintNormalActivity.class);
                    intent.putExtra("visite_drafts", mInfo);
                    intent.putExtra("path", file.getAbsolutePath());
                    intent.putExtra("type_print", Contants.PRINT_MODE_IMG_TEXT);
                    intent.putExtra("module", Contants.MODULE_VISITE);
                    startActivity(intent);
                }
            }, 1200);
        } else if (id.equals("3")) {
            // Template 3 is the only preview that shows zj, and it takes both the logo and the
            // barcode.
            v3Name.setText(mInfo.getName());
            v3Post.setText(mInfo.getPost());
            v3Address.setText(mInfo.getAddress());
            v3Email.setText(mInfo.getEmail());
            v3Wx.setText(mInfo.getWx());
            v3Website.setText(mInfo.getWebsite());
            v3Phone.setText(mInfo.getPhone());
            v3Zj.setText(mInfo.getZj());
            v3Company.setText(mInfo.getCompany());
            if (!TextUtils.isEmpty(logo_path)) {
                v3Logo.setImageBitmap(BitmapFactory.decodeFile(logo_path));
            }
            if (!TextUtils.isEmpty(barcode_path)) {
                v3Code.setImageBitmap(BitmapFactory.decodeFile(barcode_path));
            }
            mInfo.setId("3");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    StickerUtils.saveImageToGallery(file, ScreeUtils.shotScrollView(v3ScrollView));
                    Intent intent = new Intent(VisiteCardEditActivity.this, PrePrintNormalActivity.class);
                    intent.putExtra("visite_drafts", mInfo);
                    intent.putExtra("path", file.getAbsolutePath());
                    intent.putExtra("type_print", Contants.PRINT_MODE_IMG_TEXT);
                    intent.putExtra("module", Contants.MODULE_VISITE);
                    startActivity(intent);
                }
            }, 1200);
        } else if (id.equals("4")) {
            v4Name.setText(mInfo.getName());
            v4Post.setText(mInfo.getPost());
            v4Address.setText(mInfo.getAddress());
            v4Email.setText(mInfo.getEmail());
            v4Wx.setText(mInfo.getWx());
            v4Website.setText(mInfo.getWebsite());
            v4Phone.setText(mInfo.getPhone());
            v4Company.setText(mInfo.getCompany());
            if (!TextUtils.isEmpty(logo_path)) {
                v4Logo.setImageBitmap(BitmapFactory.decodeFile(logo_path));
            }
            if (!TextUtils.isEmpty(barcode_path)) {
                v4Code.setImageBitmap(BitmapFactory.decodeFile(barcode_path));
            }
            mInfo.setId("4");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    StickerUtils.saveImageToGallery(file, ScreeUtils.shotScrollView(v4ScrollView));
                    Intent intent = new Intent(VisiteCardEditActivity.this, PrePrintNormalActivity.class);
                    intent.putExtra("visite_drafts", mInfo);
                    intent.putExtra("path", file.getAbsolutePath());
                    intent.putExtra("type_print", Contants.PRINT_MODE_IMG_TEXT);
                    intent.putExtra("module", Contants.MODULE_VISITE);
                    startActivity(intent);
                }
            }, 1200);
        }
    }

    /**
     * 开启相册
     */
    public void onClickAlbum(int requestCode) {
        getWindowManager().getDefaultDisplay().getWidth();
        ISListConfig config;
         // multiSelect is on, but maxNum caps the choice at one, so onActivityResult reads only
         // the first path of the "result" list.
         config = new ISListConfig.Builder()
                    .multiSelect(true)
                    .rememberSelected(false)
                    .btnBgColor(Color.parseColor("#FADC55"))
                    .btnTextColor(Color.BLACK)
                    .statusBarColor(Color.parseColor("#ffffff"))
                    .backResId(R.drawable.icon_close)
                    .title(getString(R.string.img_select))
                    .titleColor(Color.BLACK)
                    .titleBgColor(Color.parseColor("#ffffff"))
                    .needCamera(true)
                    .maxNum(1)
                    .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, requestCode);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 fills the logo and 1 the barcode; a cancelled pick or null data leaves
        // both paths and is_save untouched.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {  // 从相册返回的数据
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            logo_path = pathList.get(0);
            // Image changes bypass the text watcher, so they clear is_save here to make leaving
            // ask again.
            is_save = false;
            Log.e("logo_path", logo_path);
            logo.setImageBitmap(BitmapFactory.decodeFile(logo_path));
        } else if (requestCode == 1 && resultCode == RESULT_OK && data != null) {  // 从相册返回的数据
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            barcode_path = pathList.get(0);
            is_save = false;
 barLogo.setImageBitmap(BitmapFactory.decodeFile(barcode_path));
        }
    }


    /**
     * 保存草稿到SP
     */
    private void saveDraf() {
        // Replaces this card's draft with a fresh copy at the front of the stored list, captures
        // the preview and marks the screen saved. For example, a card opened from draft time 100
        // and saved at 250 removes the 100 entry, sets mInfo's time and draftTime to 250, and
        // stores it first; saving again at 400 removes 250. A print in between moves mInfo to 300,
        // but draftTime stays 250, so that second save still finds it. Null from readObject means
        // nothing is stored yet.
        List<VisiteBO> list = (List<VisiteBO>) (SPUtil.readObject(Contants.SP_VISITE_DRAFTS));
        if (list == null) {
            list = new ArrayList<>();
        }
//判断是否是草稿里边的数据
        if (null!=mInfo){
            // Only the first entry with a matching time is removed, and break stops the loop
            // before the shifted indexes matter. A new card skips the search because this check
            // runs before mInfo is created below. If nothing matches, nothing is removed and the
            // save just adds an entry.
            for (int i = 0; i <list.size() ; i++) {//草稿箱多个名片
                if (list.get(i).getTime()==draftTime){//判断是是不是当前正在编辑的名片
                    list.remove(i);
                    break;
                }

            }
        }
        if (mInfo == null) {
            mInfo = new VisiteBO();
        }
        mInfo.setId(id);
        mInfo.setTime(System.currentTimeMillis());
        // Kept in step with the stored time so the next save removes exactly this entry.
        draftTime = mInfo.getTime();
        mInfo.setName(editName.getText().toString());
        mInfo.setPhone(editPhone.getText().toString());
        mInfo.setPost(editPost.getText().toString());
        mInfo.setAddress(editAddress.getText().toString());
        mInfo.setEmail(editEmail.getText().toString());
        mInfo.setWebsite(editWebsite.getText().toString());
        mInfo.setCompany(editCompany.getText().toString());
        mInfo.setWx(editWx.getText().toString());
        mInfo.setZj(editZj.getText().toString());
        if (!TextUtils.isEmpty(logo_path)) {
            mInfo.setLogo(logo_path);
        }
        if (!TextUtils.isEmpty(barcode_path)) {
            mInfo.setQrcode(barcode_path);
        }
        final File file = FileUtil.getBillFile(mInfo.getTime());
        if (id.equals("1")) {
            // The preview reads straight from the inputs, which hold the same text just copied
            // into mInfo.
            v1Name.setText(editName.getText());
            v1Post.setText(editPost.getText());
            v1Address.setText(editAddress.getText());
            v1Email.setText(editEmail.getText());
            v1Wx.setText(editWx.getText());
            v1Website.setText(editWebsite.getText());
            v1Phone.setText(editPhone.getText());
            v1Company.setText(editCompany.getText());
            if (!TextUtils.isEmpty(logo_path)) {
                v1Logo.setImageBitmap(BitmapFactory.decodeFile(logo_path));
            }
            mInfo.setId("1");
            // Unlike printing, the capture here runs right away, so the preview is laid out first.
            layoutNow(v1ScrollView);
            // The capture goes to the file getBillFile returned for the draft's new time.
            StickerUtils.saveImageToGallery(file, ScreeUtils.shotScrollView(v1ScrollView));
        } else if (id.equals("2")) {
            v2Name.setText(editName.getText());
            v2Post.setText(editPost.getText());
            v2Address.setText(editAddress.getText());
            v2Email.setText(editEmail.getText());
            v2Phone.setText(editPhone.getText());
            v2Company.setText(editCompany.getText());
            if (!TextUtils.isEmpty(barcode_path)) {
                v2Code.setImageBitmap(BitmapFactory.decodeFile(barcode_path));
            }
            mInfo.setId("2");
            layoutNow(v2ScrollView);
            StickerUtils.saveImageToGallery(file, ScreeUtils.shotScrollView(v2ScrollView));
        } else if (id.equals("3")) {
            v3Name.setText(editName.getText());
            v3Post.setText(editPost.getText());
            v3Address.setText(editAddress.getText());
            v3Email.setText(editEmail.getText());
            v3Wx.setText(editWx.getText());
            v3Website.setText(editWebsite.getText());
            v3Phone.setText(editPhone.getText());
            v3Zj.setText(editZj.getText());
            v3Company.setText(editCompany.getText());
            if (!TextUtils.isEmpty(logo_path)) {
                v3Logo.setImageBitmap(BitmapFactory.decodeFile(logo_path));
            }
            if (!TextUtils.isEmpty(barcode_path)) {
                v3Code.setImageBitmap(BitmapFactory.decodeFile(barcode_path));
            }
            mInfo.setId("3");
            layoutNow(v3ScrollView);
            StickerUtils.saveImageToGallery(file, ScreeUtils.shotScrollView(v3ScrollView));
        } else if (id.equals("4")) {
            v4Name.setText(editName.getText());
            v4Post.setText(editPost.getText());
            v4Address.setText(editAddress.getText());
            v4Email.setText(editEmail.getText());
            v4Wx.setText(editWx.getText());
            v4Website.setText(editWebsite.getText());
            v4Phone.setText(editPhone.getText());
            v4Company.setText(editCompany.getText());
            if (!TextUtils.isEmpty(logo_path)) {
                v4Logo.setImageBitmap(BitmapFactory.decodeFile(logo_path));
            }
            if (!TextUtils.isEmpty(barcode_path)) {
                v4Code.setImageBitmap(BitmapFactory.decodeFile(barcode_path));
            }
            mInfo.setId("4");
            layoutNow(v4ScrollView);
            StickerUtils.saveImageToGallery(file, ScreeUtils.shotScrollView(v4ScrollView));
        }
        // Newest draft goes first and the whole list is written back; for a key outside 1 to 4 the
        // card is still stored, but no preview is captured.
        list.add(0, mInfo);
        SPUtil.saveObject(Contants.SP_VISITE_DRAFTS, list);
        ToastUtil.toast(getString(R.string.save_sucess));
        // Until the next edit, back and the title-bar back button close the screen without asking.
        is_save = true;
    }

    private void layoutNow(View view) {
        // Measures at the view's current width and height with EXACTLY, then lays it out at its
        // current bounds. Text and images set just before are placed at once, before the capture
        // that follows, and the view keeps its size and position.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    @Override
    public void onBackPressed() {
        // Same rule as the title-bar back button: ask only while the card is unsaved.
        if (is_save) {
            finish();
        } else {
            showSaveDraftDialog();
        }
    }

    /**
     * 离开页面是未保存到草稿时提示用户保存草稿
     */
    public void showSaveDraftDialog() {
        // Confirm runs a full save, which captures the preview and rewrites the draft list, then
        // closes; cancel closes without saving.
        new MaterialDialog.Builder(this)
                .content(R.string.save_to_draft)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        saveDraf();
                        finish();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .show();
    }
}
