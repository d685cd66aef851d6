/*
 * Settings screen that shows the size of three cache groups (font, image and draft) and lets the
 * user clear each one after confirmation. iniView sums FileSizeUtil sizes in MB over each group's
 * Contants paths once, at creation. onViewClicked routes the back button to finish and each of the
 * three rows to its own confirmation dialog. A dialog's positive action deletes that group's
 * paths; for fonts and drafts it also removes related SPUtil keys. It then sets the shown size to
 * "0M" without measuring again. The negative action leaves files and preferences untouched.
 */
package com.evredex.fxy.views.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evredex.fxy.R;
import com.evredex.fxy.tools.FileSizeUtil;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;

import java.io.File;
import java.text.DecimalFormat;

public class CacheActivity extends BaseActivity {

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
    @BindView(R.id.ly_img)
    RelativeLayout lyImg;
    @BindView(R.id.ly_draft)
    RelativeLayout lyDraft;
    @BindView(R.id.ly_font)
    RelativeLayout lyFont;
    @BindView(R.id.img_cache)
    TextView imgCache;
    @BindView(R.id.font_cache)
    TextView fontCache;
    @BindView(R.id.draft_cache)
    TextView draftCache;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.right1)
    ImageView right1;
    @BindView(R.id.right2)
    ImageView right2;
    @BindView(R.id.right3)
    ImageView right3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(this.getString(R.string.cache_1));
        iniView();
    }

    //计算并显示各类缓存大小
    private void iniView() {

        // The pattern always gives two decimals: 3.456 formats as "3.46" and 0 formats as "0.00".
        DecimalFormat df = new DecimalFormat("####0.00");

        //字体和图片大小
        double fontsize = FileSizeUtil.getFileOrFilesSize(Contants.PATH_STICKER_TTF_FILE, FileSizeUtil.SIZETYPE_MB) + FileSizeUtil.getFileOrFilesSize(Contants.PATH_STICKER_TTF_IMG, FileSizeUtil.SIZETYPE_MB);
        fontCache.setText(df.format(fontsize) + "M");

        // The image group sums six paths: bill, theme show, web, ohter, bubble and emoji. These
        // are the same six that deleteImgCacheDialog deletes, so any path added here also needs
        // adding there to keep the shown size and the cleared files in step.
        double imgsize = FileSizeUtil.getFileOrFilesSize(Contants.PATH_BILL, FileSizeUtil.SIZETYPE_MB) + FileSizeUtil.getFileOrFilesSize(Contants.PATH_STICKER_THEME_SHOW, FileSizeUtil.SIZETYPE_MB)
                + FileSizeUtil.getFileOrFilesSize(Contants.PATH_WEB, FileSizeUtil.SIZETYPE_MB) + FileSizeUtil.getFileOrFilesSize(Contants.PATH_OHTER, FileSizeUtil.SIZETYPE_MB) + FileSizeUtil.getFileOrFilesSize(Contants.PATH_STICKER_BUBBLE, FileSizeUtil.SIZETYPE_MB) + FileSizeUtil.getFileOrFilesSize(Contants.PATH_STICKER_EMOJI, FileSizeUtil.SIZETYPE_MB);
        imgCache.setText(df.format(imgsize) + "M");

        //草稿文件大小
        double draftsize = FileSizeUtil.getFileOrFilesSize(Contants.PATH_DRAFT, FileSizeUtil.SIZETYPE_MB);
        draftCache.setText(df.format(draftsize) + "M");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * One handler serves four ids and switches on the tapped view's id; each row opens only its
     * own dialog.
     */
    @OnClick({R.id.iv_include_back, R.id.ly_draft, R.id.ly_img, R.id.ly_font})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.ly_draft:
                deleteDraftCacheDialog();
                break;
            case R.id.ly_img:
                deleteImgCacheDialog();
                break;
            case R.id.ly_font:
                deleteFontCacheDialog();
                break;
        }
    }

    /**
     * 清除图片缓存数据(弹框)
     */
    public void deleteImgCacheDialog() {
        // All three dialogs use the same cache_5 text and confirm/cancel buttons; only the
        // positive action differs.
        new MaterialDialog.Builder(this)
                .content(getString(R.string.cache_5))
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //删除方法
                        FileUtil.deleteFile(new File(Contants.PATH_STICKER_THEME_SHOW));
                        FileUtil.deleteFile(new File(Contants.PATH_STICKER_BUBBLE));
                        FileUtil.deleteFile(new File(Contants.PATH_STICKER_EMOJI));
                        FileUtil.deleteFile(new File(Contants.PATH_WEB));
                        FileUtil.deleteFile(new File(Contants.PATH_BILL));
                        FileUtil.deleteFile(new File(Contants.PATH_OHTER));
                        // The label is set directly rather than re-measured, so it reads "0M"
                        // instead of iniView's "0.00M" form.
                        imgCache.setText("0M");
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .show();
    }

    /**
     * 清除字体缓存数据(弹框)
     */
    public void deleteFontCacheDialog() {
        new MaterialDialog.Builder(this)
                .content(getString(R.string.cache_5))
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //删除方法
                        SPUtil.remove(CacheActivity.this, Contants.SP_LIST_TEXTTYPE);
                        FileUtil.deleteFile(new File(Contants.PATH_STICKER_TTF_FILE));
                        FileUtil.deleteFile(new File(Contants.PATH_STICKER_TTF_IMG));
                        fontCache.setText("0M");
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .show();
    }

    /**
     * 清除草稿数据
     */
    public void deleteDraftCacheDialog() {
        new MaterialDialog.Builder(this)
                .content(getString(R.string.cache_5))
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //删除方法
                        FileUtil.deleteFile(new File(Contants.PATH_DRAFT));
                        SPUtil.remove(CacheActivity.this, Contants.SP_STICKER_DRAFTS);
                        SPUtil.remove(CacheActivity.this, Contants.SP_LABEL_DRAFTS);
                        SPUtil.remove(CacheActivity.this, Contants.SP_TEXT_DRAFTS);
                        SPUtil.remove(CacheActivity.this, Contants.SP_BILL_DRAFTS);

                        SPUtil.remove(CacheActivity.this, Contants.PRINT_STICKER_DRAFTS);
                        SPUtil.remove(CacheActivity.this, Contants.PRINT_LABEL_DRAFTS);
                        SPUtil.remove(CacheActivity.this, Contants.PRINT_BILL_DRAFTS);
                        SPUtil.remove(CacheActivity.this, Contants.PRINT_TEXT_DRAFTS);
                        // Only PATH_DRAFT fed the shown draft size, so "0M" reflects the deleted
                        // directory, while the preference removals are not counted in it.
                        draftCache.setText("0M");
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .show();
    }
}
