/*
 * Builds a page with two image slots, zm and fm, for printing. Tapping a slot opens the image
 * picker under its own request code, and onActivityResult sends the chosen path to CropActivity
 * under a second code. The cropped file is then decoded into both the slot's image view and its
 * copy inside preLy. The print button captures preLy to a file and opens PrePrintNewActivity with
 * that path, but only while MyApplication.isConnected is true.
 */
package com.evredex.fxy.viewA4.card;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.xiaopo.flying.sticker.StickerUtils;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.List;

/**
 * The decoded bitmaps are held only by the image views, so printImg captures whatever preLy shows
 * at that moment.
 */
public class CardSfzActivity extends BaseActivity {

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
    @BindView(R.id.img_fm)
    ImageView imgFm;
    @BindView(R.id.print_ly)
    ScrollView printLy;
    @BindView(R.id.print_img_zm)
    ImageView printImgZm;
    @BindView(R.id.print_img_fm)
    ImageView printImgFm;
    /**
     * Layout captured by printImg; its contents are what gets printed.
     */
    @BindView(R.id.pre_ly)
    LinearLayout preLy;

    /**
     * Crop stage of the zm slot, whose picker stage is 200. The four codes all differ, so each
     * result matches one slot and one stage only.
     */
    public static final int REQUEST_CAMERA_CODE = 100;
    public static final int REQUEST_LIST_CODE = 200;

    /**
     * The fm slot's pair: 300 for the picker, 500 for the crop stage.
     */
    public static final int REQUEST_LIST_CODE_FM = 300;
    public static final int REQUEST_CAMERA_CODE_FM = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_sfz);
        // Binding has to follow setContentView, since ButterKnife looks the ids up in the layout
        // just set; the next two lines need the bound fields.
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getString(R.string.a4_12));
        ivIncludeRight.setImageResource(R.drawable.icon_printe);
    }

    @OnClick({R.id.iv_include_back, R.id.iv_include_right, R.id.img_zm, R.id.img_fm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.iv_include_right:
                // Without a connection only a dialog appears; nothing is captured or saved.
                if (!MyApplication.isConnected) {
                    DialogUtils.initDialog(CardSfzActivity.this);
                    return;
                }
                printImg();
                break;
            case R.id.img_zm:
                // The picker opens only when ClickUtils.isFastClick() returns true; otherwise the
                // tap does nothing.
                if (ClickUtils.isFastClick()) {
                    onClickAlbum();
                }
                break;
            case R.id.img_fm:
                if (ClickUtils.isFastClick()) {
                    onClickAlbumFm();
                }
                break;
        }
    }

    /**
     * Single-choice picker for the zm slot with a camera entry. Cropping inside the picker is off,
     * so cropping is done afterwards by CropActivity.
     */
    public void onClickAlbum() {
        int width = getWindowManager().getDefaultDisplay().getWidth();
        // 自由配置选项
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
                .cropSize(650, 410, width, width)
                //是否需要裁剪
                .needCrop(false)
                // 第一个是否显示相机
                .needCamera(true)
                //最大选择图片数量
                .maxNum(1)
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(CardSfzActivity.this, config, REQUEST_LIST_CODE);
    }

    /**
     * Same picker as onClickAlbum but without a crop size, returning under REQUEST_LIST_CODE_FM.
     */
    public void onClickAlbumFm() {
        int width = getWindowManager().getDefaultDisplay().getWidth();
        // 自由配置选项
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
                //是否需要裁剪
                .needCrop(false)
                // 第一个是否显示相机
                .needCamera(true)
                .maxNum(1)
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(CardSfzActivity.this, config, REQUEST_LIST_CODE_FM);
    }

    /**
     * Each slot passes through here twice. Example: a tap on imgFm returns 300, which starts
     * CropActivity with 500, and the 500 result fills imgFm and printImgFm. A cancelled step or
     * null data matches no branch and leaves the views as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            // The picker returns a list under "result"; with maxNum(1) only the first entry is
            // taken.
            List<String> pathList = data.getStringArrayListExtra("result");
            String path = pathList.get(0);
            Intent intent = new Intent(CardSfzActivity.this, CropActivity.class);
            intent.putExtra("path", path).putExtra("type", "crop");
            startActivityForResult(intent, REQUEST_CAMERA_CODE);
        }
        if (requestCode == REQUEST_LIST_CODE_FM && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            String path = pathList.get(0);
            Intent intent = new Intent(CardSfzActivity.this, CropActivity.class);
            intent.putExtra("path", path).putExtra("type", "crop");
            startActivityForResult(intent, REQUEST_CAMERA_CODE_FM);
        }
        if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK && data != null) {
            // CropActivity returns one path under "result", not a list.
            String path = data.getStringExtra("result");
            Bitmap b1 = BitmapFactory.decodeFile(path);
            imgZm.setImageBitmap(b1);
            printImgZm.setImageBitmap(b1);
        }
        if (requestCode == REQUEST_CAMERA_CODE_FM && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("result");
            Bitmap b2 = BitmapFactory.decodeFile(path);
            imgFm.setImageBitmap(b2);
            printImgFm.setImageBitmap(b2);
        }
    }

    /**
     * Passes preLy with a 300 by 420 dp size, converted to pixels for this screen, to
     * ScreeUtils.shotView. It saves the image into the file from FileUtil.getOtherFile(), and only
     * after that starts the preview with the file's absolute path under "path".
     */
    private void printImg() {
        File file = FileUtil.getOtherFile();
        StickerUtils.saveImageToGallery(file, ScreeUtils.shotView(preLy, DisplayUtil.dip2px(this, 300), DisplayUtil.dip2px(this, 420)));
        Intent intent = new Intent(CardSfzActivity.this, PrePrintNewActivity.class);
        intent.putExtra("path", file.getAbsolutePath());
        startActivity(intent);
    }
}
