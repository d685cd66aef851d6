/*
 * Lets the user pick one image (the picker also offers the camera), hands it to CropActivity for
 * cropping, and shows the cropped result twice: once on screen and once inside a printable layout.
 * Control runs as a chain: onViewClicked asks for permissions, then onClickAlbum opens the picker.
 * The picker's result (REQUEST_LIST_CODE) starts CropActivity, and CropActivity's result
 * (REQUEST_CAMERA_CODE) fills both image views. The print button calls printImg, which renders
 * preLy into a file and opens PrePrintNewActivity on it, but only while MyApplication.isConnected
 * is true; otherwise a dialog is shown instead.
 */
package com.evredex.fxy.viewA4.card;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evredex.fxy.R;
import com.evredex.fxy.tools.DisplayUtil;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.utils.DialogUtils;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.utils.ScreeUtils;
import com.evredex.fxy.viewA4.PrePrintNewActivity;
import com.evredex.fxy.viewA4.docscan.CropActivity;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xiaopo.flying.sticker.StickerUtils;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;

public class CardhzActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.img_zm)
    ImageView imgZm;
    @BindView(R.id.print_ly)
    ScrollView printLy;
    @BindView(R.id.print_img_zm)
    ImageView printImgZm;
    @BindView(R.id.pre_ly)
    LinearLayout preLy;

    /**
     * Tags the image picker's result so onActivityResult can start the crop step.
     */
    public final static int REQUEST_LIST_CODE = 200;
    /**
     * Tags the result coming back from CropActivity, which carries the path of the cropped file.
     */
    public final static int REQUEST_CAMERA_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_hz);
        // Binding must come before any field use: it fills the @BindView fields and routes the
        // three click ids to onViewClicked through CardhzActivity_ViewBinding.
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getString(R.string.a4_16));
        ivIncludeRight.setImageResource(R.drawable.icon_printe);

    }

    @OnClick({R.id.iv_include_back, R.id.img_zm,R.id.iv_include_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                this.finish();
                break;
            case R.id.img_zm:
                // On API 33 and up, image access needs READ_MEDIA_IMAGES; older versions use
                // READ_EXTERNAL_STORAGE. The two branches otherwise behave the same.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU)
                {
                    new RxPermissions(CardhzActivity.this)
                            .request(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
                            .subscribe(granted -> {
                                if (granted) {
                                    // 已经获取权限
                                    if (ClickUtils.isFastClick()) {
                                        onClickAlbum();
                                    }
                                } else {
                                    // 未获取权限
                                    toast(getString(R.string.a4_fp_8));
                                }
                            });
                } else {
                    new RxPermissions(CardhzActivity.this)
                            .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    // 已经获取权限
                                    if (ClickUtils.isFastClick()) {
                                        onClickAlbum();
                                    }
                                } else {
                                    // 未获取权限
                                    toast(getString(R.string.a4_fp_8));
                                }
                            });
                }

                break;
            case R.id.iv_include_right:
                // While the static connection flag is false, the dialog from DialogUtils replaces
                // printing.
                if(!MyApplication.isConnected){
                    DialogUtils.initDialog(CardhzActivity.this);
                }else{
                    printImg();
                }
                break;
        }
    }

    public void onClickAlbum() {
        // needCrop(false) makes the picker return the raw path, so the cropSize values are not
        // applied here; cropping happens later in CropActivity.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(false)
                .btnTextColor(Color.BLACK)
                .statusBarColor(Color.parseColor("#ffffff"))
                // 返回图标ResId
                .backResId(R.drawable.icon_close)
                .title(getString(R.string.img_select))
                .titleColor(Color.BLACK)
                .titleBgColor(Color.parseColor("#ffffff"))
                .cropSize(650, 860, screenWidth, screenWidth)
                .needCrop(false)
                .needCamera(true)
                .maxNum(1)
                .build();
        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LIST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // "result" holds the selected paths. With multiSelect(false) and maxNum(1), the
                // first entry is the only selection.
                ArrayList<String> pathList = data.getStringArrayListExtra("result");
                String s = pathList.get(0);
                Intent intent = new Intent(this, CropActivity.class);
                // Type "crop" makes CropActivity return the cropped file path with RESULT_OK
                // instead of opening its preview or upload path.
                intent.putExtra("path",s).putExtra("type","crop");
                startActivityForResult(intent, REQUEST_CAMERA_CODE);
            }

        }
        if (requestCode == REQUEST_CAMERA_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String path = data.getStringExtra("result");
                // The bitmap is decoded from the file CropActivity wrote and shared by both views,
                // so the printable copy matches what the user sees.
                Bitmap bm = BitmapFactory.decodeFile(path);
                imgZm.setImageBitmap(bm);
                printImgZm.setImageBitmap(bm);
            }
        }
    }

    private void printImg() {
        File file = FileUtil.getOtherFile();
        // The snapshot of preLy is sized from 300 by 420 dp via DisplayUtil.dip2px, a 5:7 page
        // shape. It is written to the file from FileUtil.getOtherFile before the print preview
        // reads it.
        StickerUtils.saveImageToGallery(file, ScreeUtils.shotView(preLy, DisplayUtil.dip2px(CardhzActivity.this, 300), DisplayUtil.dip2px(CardhzActivity.this, 420)));
        Intent intent = new Intent(CardhzActivity.this, PrePrintNewActivity.class);
        // The preview receives only the absolute path, so the file must already be saved, which
        // the previous line does synchronously.
        intent.putExtra("path", file.getAbsolutePath());
        startActivity(intent);
    }

}
