package com.evredex.fxy.viewsBq.sticker;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.BQBKdataBo;
import com.evredex.fxy.tools.TimeUtils;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.utils.CodeUtil;
import com.evredex.fxy.utils.DialogUtils;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.sticker.CustomSeekBar;
import com.google.android.material.tabs.TabLayout;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.xiaopo.flying.exsticker.HorizontalExSticker;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Label editor built on a HorizontalExSticker. Every editing action clears hava_save so that
 * leaving the screen can offer to save unsaved work.
 */
public class BqConStickerActivity extends BaseActivity implements HorizontalExSticker.OnBubbleClickLisener, HorizontalExSticker.OnStickerClickLisener, HorizontalExSticker.OnStickerRotationLisener {
    @BindView(R.id.exsticker)
    HorizontalExSticker mExSticker;

    DisplayMetrics dm;
    @BindView(R.id.bk_tabLayout)
    TabLayout bkTabLayout;
    @BindView(R.id.bk_viewpager)
    ViewPager bkViewpager;
    @BindView(R.id.time_datepicker)
    DatePicker timeDatepicker;
    @BindView(R.id.btn_rotatescreen)
    ImageView btnRotatescreen;
    @BindView(R.id.sb_time_font)
    CustomSeekBar sbTimeFont;
    @BindView(R.id.sb_font)
    CustomSeekBar mSbFont;
    @BindView(R.id.fh_ly)
    LinearLayout fhLy;
    @BindView(R.id.bk_ly)
    LinearLayout bkLy;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.iv_align_left)
    ImageView iv_align_left;
    @BindView(R.id.iv_align_center)
    ImageView iv_align_center;
    @BindView(R.id.iv_align_right)
    ImageView iv_align_right;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.qrcode_edit)
    EditText qrcodeEdit;
    @BindView(R.id.codeedit_ly)
    LinearLayout codeeditLy;

    /**
     * The text sticker that the size, orientation and alignment buttons act on. Those handlers use
     * it directly, so it must refer to the sticker being edited.
     */
    TextSticker finalsticker;

    /**
     * False after any edit. Back only skips the save prompt when this is true or when there are no
     * stickers.
     */
    private boolean hava_save;

    private boolean mLockWidht;

    /**
     * 1 means QR code and 2 means barcode. code_comfirm adds nothing for any other value.
     */
    public int mInputCodeType;

    private int mYear;
    private int mMonthOfYear;
    private int mDayOfMonth;

    /**
     * Barcode stickers are sized to this width minus 100dp.
     */
    private double screen_width = 0;


    private BkPagerAdapter bk_adapter;            //背景页面适配器

    private List<BQBKdataBo> bk_list = new ArrayList<>();       //背景列表（分表）

    private List<Fragment> bk_fragments = new ArrayList<>();   //背景类型页面

    private List<Fragment> fh_fragments = new ArrayList<>();   //符号类型页面


    @OnClick({R.id.add_fuhao, R.id.add_img, R.id.add_bk, R.id.add_emojy, R.id.add_qrcode, R.id.add_barcocode, R.id.btn_templet_ly
            , R.id.add_time, R.id.add_text, R.id.add_tuya, R.id.img_back, R.id.btn_post,
            R.id.btn_rotate, R.id.btn_addsize, R.id.btn_reducesize, R.id.btn_save, R.id.btn_print,
            R.id.code_comfirm, R.id.fh_comfirm, R.id.bk_comfirm,
            R.id.ly_move_up, R.id.ly_move_down, R.id.ly_move_vercenter,
            R.id.btn_rotatescreen, 2131296439, 2131297921
    })
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_rotate:
                if (!mExSticker.getStickerSelectStatus()) {
                    return;
                }
                hava_save = false;
                this.mExSticker.setRotatAngle90();
                break;
            case R.id.btn_rotatescreen:
                //改变 横向竖向
                hava_save = false;
                if (mExSticker.getCurrentSticker() instanceof TextSticker) {

                    // The position is read before rotating because the rotation changes the
                    // sticker's box. The sticker is then moved back to this point, shifted 55dp up
                    // or down (110px at density 2).
                    int x = finalsticker.getLeftLocationX();
                    int y = finalsticker.getLeftLocationY();
                    Log.e("x,y", x + "," + y);
                    if (finalsticker != null && finalsticker.isOrientataion_hor()) {
                        btnRotatescreen.setImageResource(R.drawable.ic_rotatetexthro_normal);
                        finalsticker.setOrientataion_hor(false);

                        // Going from horizontal to vertical, the sticker is rotated first and then
                        // sized from its text length. Going back, the width is set from the text
                        // size before the 270 degree rotation.
                        mExSticker.setRotatAngle90();
                        finalsticker.setScaleTextWidth(finalsticker.getTextLength());
                        finalsticker.resizeText();
                        mExSticker.replace(finalsticker);

                        mExSticker.moveStickerTo(x, y - DisplayUtil.dip2px(this, 55));
                    } else {
                        btnRotatescreen.setImageResource(R.drawable.ic_rotatetextver_normal);
                        finalsticker.setOrientataion_hor(true);

                        // A horizontal text sticker is as wide as its text size plus 30, so size
                        // 40 gives a width of 70.
                        finalsticker.setScaleTextWidth(finalsticker.getTextSize() + 30);
                        finalsticker.resizeText();
                        mExSticker.replace(finalsticker);

                        mExSticker.setRotatAngle270();
                        Log.e("x,y", mExSticker.getCurrentSticker().getLeftLocationX() + "," + mExSticker.getCurrentSticker().getLeftLocationY());
                        mExSticker.moveStickerTo(x, y + DisplayUtil.dip2px(this, 55));
                    }
                    // Once the orientation changes, the sticker is re-centred along the axis that
                    // matches its orientation. The centre icon is highlighted to match
                    // setTextAlign(1), the same as ly_move_vercenter does.
                    if (finalsticker != null && finalsticker.isOrientataion_hor()) {
                        mExSticker.getStickerView().setMoveMatrixhor(mExSticker.getCurrentSticker(), 2, true);
                    } else {
                        mExSticker.getStickerView().setMoveMatrixhor(mExSticker.getCurrentSticker(), 2, false);
                    }
                    iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                    iv_align_center.setImageResource(R.drawable.icon_align_center_p);
                    iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                    finalsticker.setTextAlign(1);
                    mExSticker.refresh();
                }

                break;
            case R.id.btn_addsize:
                hava_save = false;
                // Time stickers follow sbTimeFont and other text follows mSbFont. The maximum text
                // size is progress times density, so progress 55 at density 2 gives 110px.
                if (this.mExSticker.getCurrentSticker().type == TextSticker.ELE_TIME_TEXT) {
                    if (this.sbTimeFont.getProgress() < 100) {
                        this.sbTimeFont.setProgress(this.sbTimeFont.getProgress() + 1);
                        sbTimeFont.setValue(this.sbTimeFont.getProgress() + "");
                        finalsticker.setMaxTextSize(this.sbTimeFont.getProgress() * this.dm.density);
                    }
                } else {
                    if (this.mSbFont.getProgress() > 4) {
                        this.mSbFont.setProgress(this.mSbFont.getProgress() + 1);
                        mSbFont.setValue(this.mSbFont.getProgress() + "");
                        finalsticker.setMaxTextSize(this.mSbFont.getProgress() * this.dm.density);
                    }

                }
                // After a size change the box width is recalculated. Horizontal text uses text
                // size plus 30, vertical text uses text length. The sticker is then replaced so
                // the view picks up the new box.
                if (finalsticker.isOrientataion_hor()) {
                    finalsticker.setScaleTextWidth(finalsticker.getTextSize()+30);
                } else {
                    finalsticker.setScaleTextWidth(finalsticker.getTextLength()).resizeText();
                }
                mExSticker.replace(finalsticker);
                refreshWidth();
                break;
            case R.id.btn_reducesize:
                hava_save = false;
                if (this.mExSticker.getCurrentSticker().type == TextSticker.ELE_TIME_TEXT) {
                    if (this.sbTimeFont.getProgress() < 100) {
                        this.sbTimeFont.setProgress(this.sbTimeFont.getProgress() - 1);
                        sbTimeFont.setValue(this.sbTimeFont.getProgress() + "");
                        finalsticker.setMaxTextSize(this.sbTimeFont.getProgress() * this.dm.density);
                    }
                } else {
                    if (this.mSbFont.getProgress() > 4) {
                        this.mSbFont.setProgress(this.mSbFont.getProgress() - 1);
                        mSbFont.setValue(this.mSbFont.getProgress() + "");
                        finalsticker.setMaxTextSize(this.mSbFont.getProgress() * this.dm.density);
                    }

                }

                if (finalsticker.isOrientataion_hor()) {
                    finalsticker.setScaleTextWidth(finalsticker.getTextSize()+30);
                } else {
                    finalsticker.setScaleTextWidth(finalsticker.getTextLength()).resizeText();
                }

                mExSticker.replace(finalsticker);
                refreshWidth();
                break;
            case R.id.img_back:
                // Only unsaved work on a non-empty canvas triggers the save dialog; otherwise the
                // screen closes straight away.
                if (!hava_save && mExSticker.getStickers().size() != 0) {
                    saveLabelDialog(true);
                } else {
                    finish();
                }
                break;
            case R.id.btn_save:
                saveLabelDialog(false);
                break;
            case R.id.btn_print:
                // Printing needs a connected device. Any device name containing "Q1", which
                // includes "Q1A", is refused with a request to use gap labels.
                if (!MyApplication.isConnected) {
                    DialogUtils.initBqDeviceDialog(this);
                    return;
                }
                if (MyApplication.device_name.contains("Q1") || MyApplication.device_name.contains("Q1A")) {
                    toast("当前设备不支持连续纸打印，请使用间隙标签");
                    return;
                }
                preLable();
                break;
            case R.id.btn_post:
                postDraft();
                break;
            case R.id.add_text:   //文字

                hava_save = false;

                // A new text sticker starts at a 55dp maximum size, bold, with a width of its text
                // length plus 20. The input view then opens so the placeholder text can be
                // replaced.
                TextSticker sticker = new TextSticker(getApplicationContext(), Sticker.ELE_TEXT);
                sticker.setText(getString(R.string.double_click));
                sticker.setMaxTextSize(55 * dm.density);
                sticker.setFontBold(true);
                sticker.init().setScaleTextWidth(sticker.getTextLength() + 20).resizeText();
                mExSticker.addSticker(sticker, mLockWidht);
                showInputView();
                editTextPop(sticker);

                break;
            case R.id.add_fuhao:    //符号
                hava_save = false;
                showAnim(fhLy);
                // The symbol list is fetched only while no symbol pages exist, so reopening the
                // panel reuses the loaded pages.
                if (fh_fragments.size() <= 0) {
                    getFhList();
                }

                break;
            case R.id.add_bk:   //背景
                showAnim(bkLy);
                // Backgrounds are fetched once, and only while no background pages exist.
                if (bk_fragments.size() <= 0) {
                    getBkList();
                }
                break;
            case R.id.add_time:  //时间
                TextSticker timesticker = new TextSticker(getApplicationContext(), Sticker.ELE_TIME_TEXT);
                timesticker.setText(TimeUtils.getCurrentTimeDay());
                timesticker.setFontBold(true);
                timesticker.setMaxTextSize(55 * dm.density);
                timesticker.init().setScaleTextWidth(timesticker.getTextLength() + 20).resizeText();
                mExSticker.addSticker(timesticker, mLockWidht);
                // The slider starts at 55 to match the 55dp size just given to the sticker.
                sbTimeFont.setProgress(55);
                sbTimeFont.setValue("55");
                if (this.timeDatepicker != null) {
                    mYear = Integer.valueOf(TimeUtils.getYear());
                    mMonthOfYear = Integer.valueOf(TimeUtils.getMonthOnly());
                    mDayOfMonth = Integer.valueOf(TimeUtils.getDayOnly());
                    // DatePicker months are zero-based, so the one-based month from TimeUtils is
                    // reduced by 1.
                    timeDatepicker.init(mYear, mMonthOfYear - 1, mDayOfMonth, null);
                }
                editTimePop(timesticker);
                break;
            case R.id.add_img:  //插入图片

                onClickAlbum();
                break;
            case R.id.add_emojy:    //插入表情
                hava_save = false;
                // The emoji picker opens only when ClickUtils.isFastClick() returns true. Its
                // result comes back under request code 0.
                if (ClickUtils.isFastClick()) {
                    Intent intent_addemoji = new Intent(this, BqEmojiToolActivity.class);
                    startActivityForResult(intent_addemoji, 0);
                }

                break;
            case R.id.add_qrcode:   //二维码
                // QR content accepts any text, while the barcode field below is limited to numeric
                // input.
                mInputCodeType = 1;
                codeEdit.setVisibility(View.GONE);
                qrcodeEdit.setVisibility(View.VISIBLE);
                qrcodeEdit.setHint("请输入需要生成的二维码内容");
                qrcodeEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                showCodeView();
                break;
            case R.id.add_barcocode:    //条形码
                mInputCodeType = 2;
                codeEdit.setVisibility(View.VISIBLE);
                qrcodeEdit.setVisibility(View.GONE);
                codeEdit.setHint("请输入需要生成的一维码内容");
                codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                showCodeView();
                break;
            case R.id.code_comfirm:     //二维码/条形码确定按钮
                hava_save = false;
                // The panel and keyboard close before the content is checked, so empty input
                // closes the panel and only shows a toast.
                codeeditLy.setVisibility(View.GONE);
                hideInputView();
                if (mInputCodeType == 1) {
                    if (android.text.TextUtils.isEmpty(qrcodeEdit.getText().toString())) {
                        toast("请输入内容");
                        return;
                    }
                    // The QR bitmap and its sticker are both 100dp square.
                    Bitmap bitmap = CodeUtil.createQrCode(qrcodeEdit.getText().toString(), DisplayUtil.dip2px(this, 100), DisplayUtil.dip2px(this, 100), null);
                    mExSticker.addSticker(new DrawableSticker(new BitmapDrawable(bitmap), DisplayUtil.dip2px(this, 100)), mLockWidht);
                    onStickerClick(mExSticker.getCurrentSticker());
                } else if (mInputCodeType == 2) {
                    if (android.text.TextUtils.isEmpty(codeEdit.getText().toString())) {
                        toast("请输入内容");
                        return;
                    }
                    // The barcode bitmap is 1000dp by 250dp, a 4:1 strip that is then scaled to
                    // the sticker width.
                    Bitmap bitmap = CodeUtil.createBarCode(codeEdit.getText().toString(), DisplayUtil.dip2px(this, 1000), DisplayUtil.dip2px(this, 250));
                    mExSticker.addSticker(new DrawableSticker(new BitmapDrawable(bitmap), (int) screen_width - DisplayUtil.dip2px(this, 100)), mLockWidht);
                    onStickerClick(mExSticker.getCurrentSticker());
                }
                break;
            case R.id.btn_templet_ly:
                // The size popup is only shown on ICE_CREAM_SANDWICH or later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    showPagerSize(titleLy);
                }
                break;

            case R.id.add_tuya:
                hava_save = false;
                if (ClickUtils.isFastClick()) {
                    showGraffiPop();
                }
                break;
            case R.id.fh_comfirm:       //符号确定按钮
                fhLy.setVisibility(View.GONE);
                break;
            case R.id.bk_comfirm:
                bkLy.setVisibility(View.GONE);
                break;
            case R.id.ly_move_up:       //标签上移
                mExSticker.moveUpSticker();
                onStickerClick(mExSticker.getCurrentSticker());
                break;
            case R.id.ly_move_down:     //标签下移
                mExSticker.moveDownSticker();
                onStickerClick(mExSticker.getCurrentSticker());
                break;
            case R.id.ly_move_vercenter:
                if (finalsticker != null && finalsticker.isOrientataion_hor()) {
                    mExSticker.getStickerView().setMoveMatrixhor(mExSticker.getCurrentSticker(), 2, true);
                } else {
                    mExSticker.getStickerView().setMoveMatrixhor(mExSticker.getCurrentSticker(), 2, false);
                }
                iv_align_left.setImageResource(R.drawable.icon_align_left_n);
                iv_align_center.setImageResource(R.drawable.icon_align_center_p);
                iv_align_right.setImageResource(R.drawable.icon_align_right_n);
                finalsticker.setTextAlign(1);
                mExSticker.refresh();
                break;
        }
    }

    /**
     * Opens the image picker with multi-select and camera, allowing at most 3 images. The
     * selection returns under request code 200.
     */
    public void onClickAlbum() {//打开相册
        getWindowManager().getDefaultDisplay().getWidth();
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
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
                .needCamera(true)
                .maxNum(3)
                .build();
        ISNav.getInstance().toListActivity(this, config, 200);
    }

    public void getBkList() {
        showLoading("");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // isDestroyed exists only from JELLY_BEAN_MR1, so older versions skip this check.
            if (isDestroyed() || isFinishing()) {
                return;
            }
        }
        FeioouService.postOkhttp(this, ParamUtil.requestBody(new HashMap<>()), ServiceInterface.bk_list, new FeioouService.Listener() {

            @Override
            public void onFinish(boolean reponse, String errorMessage, String jsonStr) {
                dismissLoading();
                // On success the category and page lists are cleared before refilling, so a
                // repeated call never duplicates tabs. Each category becomes one BkFragment.
                if (reponse) {
                    bk_list.clear();
                    bk_fragments.clear();
                    List<BQBKdataBo> dataList = JSON.parseArray(jsonStr, BQBKdataBo.class);
                    bk_list.addAll(dataList);
                    for (int i = 0; i < bk_list.size(); i++) {
                        BkFragment bkFragment = BkFragment.newInstance(bk_list.get(i).getList(), "");
                        bk_fragments.add(bkFragment);
                    }
                    // A new adapter is created each time so the pager rebuilds from the refreshed
                    // lists. The tabs are bound after the adapter is set.
                    bk_adapter = new BkPagerAdapter(getSupportFragmentManager());
                    bkViewpager.setAdapter(bk_adapter);
                    bkTabLayout.setupWithViewPager(bkViewpager);
                    // Keeps up to three background pages on each side of the current one alive.
                    bkViewpager.setOffscreenPageLimit(3);
                }
            }
        });
    }
    /**
     * Tab titles come from bk_list and pages from bk_fragments by the same index, so both lists
     * must keep the same length and order. getBkList always rebuilds them together.
     */
    private class BkPagerAdapter extends FragmentPagerAdapter {
        @Override
        public int getCount() {
            return bk_fragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return bk_list.get(position).getName();
        }
        public BkPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return bk_fragments.get(position);
        }
        /**
         * Inflates a custom tab view labelled with the category name at this position. The adapter
         * does not call it itself.
         */
        public View getView(int position) {
            View view = LayoutInflater.from(BqConStickerActivity.this).inflate(R.layout.view_tab_material, null);
            TextView number = (TextView) view.findViewById(R.id.number);
            number.setText(bk_list.get(position).getName());
            return view;
        }
    }
}
