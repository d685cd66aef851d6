package com.evredex.fxy.viewsBq.sticker;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;
import com.evredex.fxy.R;
import com.evredex.fxy.tools.TimeUtils;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.utils.CodeUtil;
import com.evredex.fxy.utils.DialogUtils;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.sticker.CustomSeekBar;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.xiaopo.flying.exsticker.ExNoScrollSticker;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;
import java.util.ArrayList;
import java.util.List;

/**
 * Editor for composing sticker labels from text, time, images, codes and emoji,
 * and for saving or printing them.
 */
public class BqStickerActivity extends BaseActivity implements ExNoScrollSticker.OnBubbleClickLisener,
        ExNoScrollSticker.OnStickerClickLisener, ExNoScrollSticker.OnStickerRotationLisener {
    @BindView(R.id.bk_ly)
    LinearLayout bkLy;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.codeedit_ly)
    LinearLayout codeeditLy;
    @BindView(R.id.fh_ly)
    LinearLayout fhLy;
    @BindView(R.id.iv_align_left)
    ImageView iv_align_left;
    @BindView(R.id.iv_align_center)
    ImageView iv_align_center;
    @BindView(R.id.iv_align_right)
    ImageView iv_align_right;
    @BindView(R.id.exsticker)
    ExNoScrollSticker mExSticker;
    @BindView(R.id.sb_font)
    CustomSeekBar mSbFont;
    @BindView(R.id.qrcode_edit)
    EditText qrcodeEdit;
    @BindView(R.id.sb_time_font)
    CustomSeekBar sbTimeFont;
    @BindView(R.id.time_datepicker)
    DatePicker timeDatepicker;

    /**
     * The text sticker that the size and alignment buttons act on. Those actions are skipped while
     * it is null.
     */
    TextSticker finalsticker;
    private boolean mLocationVer = false;
    private double screen_width = 0.00;

    /**
     * This is cleared whenever the label changes. On back, a false value with at least one sticker
     * prompts to save instead of finishing.
     */
    private boolean hava_save;
    DisplayMetrics dm;

    private int type_page;
    private int mHeightSzie;
    public int mInputCodeType;
    private int mYear;
    private int mMonthOfYear;
    private int mDayOfMonth;
    /**
     * These fill on first use and are never cleared here, so the lists load once per activity.
     */
    private List<Fragment> bk_fragments = new ArrayList<>();
    private List<Fragment> fh_fragments = new ArrayList<>();

    @OnClick({2131296906, 2131296518, 2131296590, 2131296510, 2131296439, 2131296519, 2131296352, 2131296346,
            2131296347, 2131296354, 2131296343, 2131296350, 2131296344, 2131296353, 2131296537, 2131296503, 2131296505,
            2131296521, 2131296410, 2131296771, 2131297921, 2131296348, 2131297299, 2131297303, 2131297301, 2131297302,
            2131297300, 2131296530})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_time:
                TextSticker sticker2 = new TextSticker(this.getApplicationContext(), Sticker.ELE_TIME_TEXT);
                sticker2.setText(TimeUtils.getCurrentTimeDay());
                // Font size in pixels is dp times density: 45 at density 3 gives 135 px. The seek
                // bar below is set to the same 45 so the two agree.
                sticker2.setMaxTextSize(45 * dm.density);
                // init() must run before the width is set. The box is the measured text length
                // plus 20, so the text fits without wrapping.
                sticker2.init().setScaleTextWidth(sticker2.getTextLength() + 20)
                        .resizeText();
                mExSticker.addSticker(sticker2);

                sbTimeFont.setProgress(45);
                sbTimeFont.setValue("45");

                if (timeDatepicker != null) {
                    mYear = Integer.valueOf(TimeUtils.getYear());
                    mMonthOfYear = Integer.valueOf(TimeUtils.getMonthOnly());
                    mDayOfMonth = Integer.valueOf(TimeUtils.getDayOnly());
                    Log.e("data", mYear + "," + mMonthOfYear + "," + mDayOfMonth);
                    // DatePicker months are zero-based while the month from TimeUtils is 1-based,
                    // so March arrives as 3 and is passed as 2.
                    timeDatepicker.init(mYear,mMonthOfYear-1,mDayOfMonth,null);
                }
                editTimePop(sticker2);
                break;
            case R.id.add_bk:
                showAnim(bkLy);
                // The list is loaded only on the first open. Later opens reuse the fragments
                // already built.
                if (bk_fragments.size() <= 0) {
                    getBkList();
                }

                break;
            case R.id.bk_comfirm:
                bkLy.setVisibility(View.GONE);
                break;
            case R.id.add_img:
                onClickAlbum();
                break;
            case R.id.add_emojy:
                hava_save = false;
                // The emoji picker opens only when ClickUtils.isFastClick() returns true. Its
                // result comes back with request code 0.
                if (ClickUtils.isFastClick()) {
                    Intent addAct = new Intent(this, BqEmojiToolActivity.class);
                    startActivityForResult(addAct, 0);
                }
                break;
            case R.id.add_fuhao:
                hava_save = false;
                showAnim(fhLy);
                // The symbol list is loaded lazily, the same way as the background list.
                if (fh_fragments.size() <= 0) {
                    getFhList();
                }

                break;
            case R.id.fh_comfirm:
                fhLy.setVisibility(View.GONE);
                break;
            case R.id.add_tuya:
                hava_save = false;
                // The graffiti popup is gated by the same ClickUtils check.
                if (ClickUtils.isFastClick()) {
                    showGraffiPop();
                }
                break;
            case R.id.add_qrcode:
                // Code type 1 means QR and 2 means barcode. code_comfirm reads it to choose the
                // input field and the generator.
                mInputCodeType = 1;
                codeEdit.setVisibility(View.GONE);
                qrcodeEdit.setVisibility(View.VISIBLE);
                qrcodeEdit.setHint("请输入需要生成的二维码内容");
                qrcodeEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                showCodeView();
                break;
            case R.id.add_barcocode:
                mInputCodeType = 2;
                codeEdit.setVisibility(View.VISIBLE);
                qrcodeEdit.setVisibility(View.GONE);
                codeEdit.setHint("请输入需要生成的一维码内容(Q1A机型只支持10位数)");
                codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                showCodeView();
                break;
            case R.id.code_comfirm:
                hava_save = false;
                if (mInputCodeType == 1) {
                    // Empty input returns before the panel is hidden, so the user stays in the
                    // code editor.
                    if (TextUtils.isEmpty(qrcodeEdit.getText().toString())) {
                        toast("请输入内容");
                        return;
                    }

                    // The QR bitmap is square, with a side equal to the sticker view's width.
                    Bitmap mBitmap = CodeUtil.createQrCode(qrcodeEdit.getText().toString(), mExSticker.getStickerView().getWidth(), mExSticker.getStickerView().getWidth(), null);
                    mExSticker.addSticker(new DrawableSticker(new BitmapDrawable(mBitmap), mHeightSzie - 50));
                    // The selection controls are refreshed for whichever sticker
                    // getCurrentSticker() returns after the add.
                    onStickerClick(mExSticker.getCurrentSticker());
                    hideInputView();
                } else if (mInputCodeType == 2 ) {
                    if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                        toast("请输入内容");
                        return;
                    }

                    // The barcode bitmap is 1000 by 250 dp, a fixed 4:1 ratio whatever the content
                    // length.
                    Bitmap mBitmap = CodeUtil.createBarCode(codeEdit.getText().toString(), DisplayUtil.dip2px(this,1000), DisplayUtil.dip2px(this,250));
                    mExSticker.addSticker(new DrawableSticker(new BitmapDrawable(mBitmap), Float.valueOf(mHeightSzie)*2));
                    onStickerClick(mExSticker.getCurrentSticker());
                    hideInputView();
                }

                // The panel closes after either code type. If mInputCodeType is neither 1 nor 2,
                // nothing is added.
                codeeditLy.setVisibility(View.GONE);
                break;
            case R.id.add_text:
                TextSticker sticker;
                hava_save = false;
                // In vertical layout the text is 43 dp and its width is based on text size plus
                // 10. Otherwise it is 50 dp and the width is the text length plus 20.
                if (mLocationVer) {
                    sticker = new TextSticker(this.getApplicationContext(), Sticker.ELE_TEXT);
                    sticker.setText(getString(R.string.double_click));
                    sticker.setMaxTextSize(43 * dm.density);
                    sticker.init().setScaleTextWidth(sticker.getTextSize() + 10)
                            .resizeText();

                } else {
                    sticker = new TextSticker(this.getApplicationContext(), Sticker.ELE_TEXT);
                    sticker.setText(getString(R.string.double_click));
                    sticker.setMaxTextSize(50 * dm.density);
                    sticker.init().setScaleTextWidth(sticker.getTextLength() + 20)
                            .resizeText();
                }
                mExSticker.addSticker(sticker);

                showInputView();
                editTextPop(sticker);

                // Mode 1 centres the sticker, as ly_move_center does. Modes 2 and 3 are used by
                // the vertical and horizontal centre buttons.
                mExSticker.getStickerView().setMoveMatrix(mExSticker.getCurrentSticker(), 1);
                mExSticker.refresh();
                break;
            case R.id.img_back:
                // Offer to save unsaved stickers before leaving
                if (!hava_save && mExSticker.getStickers().size() != 0) {
                    saveLabelDialog(true);
                } else {
                    finish();
                }
                break;
            case R.id.ly_move_up:
                mExSticker.moveUpSticker();
                onStickerClick(mExSticker.getCurrentSticker());
                break;
            case R.id.ly_move_down:
                mExSticker.moveDownSticker();
                onStickerClick(mExSticker.getCurrentSticker());
                break;
            case R.id.ly_move_vercenter:
                mExSticker.getStickerView().setMoveMatrix(mExSticker.getCurrentSticker(), 2);
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_p);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                // finalsticker can be null when a non-text sticker is selected. Alignment 1
                // matches the highlighted centre icon.
                if (finalsticker != null) {
                    finalsticker.setTextAlign(1);
                }
                mExSticker.refresh();
                break;
            case R.id.ly_move_horcenter:
                mExSticker.getStickerView().setMoveMatrix(mExSticker.getCurrentSticker(), 3);
                mExSticker.refresh();
                break;
            case R.id.ly_move_center:
                mExSticker.getStickerView().setMoveMatrix(mExSticker.getCurrentSticker(), 1);
                mExSticker.refresh();
                break;
            case R.id.btn_rotate:
                // Rotation does nothing unless a sticker is selected. It also leaves the saved
                // flag alone in that case.
                if (!mExSticker.getStickerSelectStatus()) {
                    return;
                }
                hava_save = false;
                mExSticker.setRotatAngle90();
                break;
            case R.id.btn_addsize:
                // The size buttons act only on the current text sticker. Without one they return
                // early.
                if (finalsticker == null) {
                    return;
                }
                hava_save = false;
                // Time stickers take their size from sbTimeFont and all other text from mSbFont.
                // The pixel size is progress times density, so progress 46 at density 2 gives 92
                // px.
                if (mExSticker.getCurrentSticker().type == TextSticker.ELE_TIME_TEXT) {
                    if (sbTimeFont.getProgress() < 100) {
                        sbTimeFont.setProgress(sbTimeFont.getProgress() + 1);
                        sbTimeFont.setValue(sbTimeFont.getProgress() + "");
                        finalsticker.setMaxTextSize(sbTimeFont.getProgress() * dm.density);
                    }
                } else {
                    if (mSbFont.getProgress() > 4) {
                        mSbFont.setProgress(mSbFont.getProgress() + 1);
                        mSbFont.setValue(mSbFont.getProgress() + "");
                        finalsticker.setMaxTextSize(mSbFont.getProgress() * dm.density);
                    }
                }
                // In vertical layout the box is a fixed 80 dp wide. Otherwise it follows the text
                // length plus 20, limited to screen_width.
                if (mLocationVer) {
                    finalsticker.setScaleTextWidth(DisplayUtil.dip2px(this, 80)).resizeText();
                } else {
                    if (finalsticker.getTextLength() > screen_width) {
                        finalsticker.setScaleTextWidth((int) screen_width).resizeText();
                    } else {
                        finalsticker.setScaleTextWidth(finalsticker.getTextLength() + 20).resizeText();
                    }
                }
                // The sticker is put back into the view so the new size and width are drawn.
                mExSticker.replace(finalsticker);
                break;
            case R.id.btn_reducesize:
                if (finalsticker == null) {
                    return;
                }
                hava_save = false;
                if (mExSticker.getCurrentSticker().type == TextSticker.ELE_TIME_TEXT) {
                    if (sbTimeFont.getProgress() < 100) {
                        sbTimeFont.setProgress(sbTimeFont.getProgress() - 1);
                        sbTimeFont.setValue(sbTimeFont.getProgress() + "");
                        finalsticker.setMaxTextSize(sbTimeFont.getProgress() * dm.density);
                    }
                } else {
                    if (mSbFont.getProgress() > 4) {
                        mSbFont.setProgress(mSbFont.getProgress() - 1);
                        mSbFont.setValue(mSbFont.getProgress() + "");
                        finalsticker.setMaxTextSize(mSbFont.getProgress() * dm.density);
                    }
                }
                if (mLocationVer) {
                    finalsticker.setScaleTextWidth(DisplayUtil.dip2px(this, 80)).resizeText();
                } else {
                    if (finalsticker.getTextLength() > screen_width) {
                        finalsticker.setScaleTextWidth((int) screen_width).resizeText();
                    } else {
                        finalsticker.setScaleTextWidth(finalsticker.getTextLength() + 20).resizeText();
                    }
                }
                mExSticker.replace(finalsticker);
                break;
            case R.id.btn_rotatescreen:

                // Both storage permissions must be granted. The runtime request exists only from
                // API 23. The toast shows on every denied tap, even while the system dialog is
                // open.
                if (ContextCompat.checkSelfPermission(this,
                        "android.permission.READ_EXTERNAL_STORAGE")
                        == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                        == PackageManager.PERMISSION_GRANTED) {

                    showMakeDialog();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
                    }
                    toast("该功能需要使用系统存储权限，请前往应用设置中开启对于权限");
                }
                break;
            case R.id.btn_save:

                if (ContextCompat.checkSelfPermission(this,
                        "android.permission.READ_EXTERNAL_STORAGE")
                        == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                        == PackageManager.PERMISSION_GRANTED) {

                    saveLabelDialog(false);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
                    }
                    toast("该功能需要使用系统存储权限，请前往应用设置中开启对于权限");
                }

                break;
            case R.id.btn_print:

                if (ContextCompat.checkSelfPermission(this,
                        "android.permission.READ_EXTERNAL_STORAGE")
                        == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                        == PackageManager.PERMISSION_GRANTED) {
                    // Printing needs a connected device. Without one, the device dialog opens and
                    // nothing is printed.
                    if(MyApplication.isConnected){
                        // Page type 1 is refused on any device whose name contains "Q1", and that
                        // test already matches "Q1A". Every other page type goes to preLable().
                        if(type_page == 1 && (MyApplication.device_name.contains("Q1")
                                ||  MyApplication.device_name.contains("Q1A"))){
                            toast("当前设备不支持透明纸打印，请重选纸张");
                        }else{
                            preLable();
                        }

                    }else{
                        DialogUtils.initBqDeviceDialog(this);
                    }


                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
                    }
                    toast("该功能需要使用系统存储权限，请前往应用设置中开启对于权限");
                }

                break;
            case R.id.btn_post:

                postDraft();
                break;
        }
    }

    public void onClickAlbum() {
        getWindowManager().getDefaultDisplay().getWidth();
        // The picker allows up to three images, with the camera and no remembered selection.
        // Results return with request code 200.
        ISListConfig config = new ISListConfig.Builder()
                // 多选
                .multiSelect(true)
                // 不记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮文字颜色
                .btnTextColor(Color.BLACK)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#ffffff"))
                // 返回图标ResId
                .backResId(R.drawable.icon_close)
                .title("图片选择")
                .titleColor(Color.BLACK)
                .titleBgColor(Color.parseColor("#ffffff"))
                // 开启拍照功能
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(3)
                .build();
        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, 200);
    }

}
