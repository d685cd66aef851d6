/*
 * Shows the pages of a document, passed in as a serialized list of ImageBO, as a two-column grid
 * where the user picks which pages to act on. Each ImageBO in page_list carries its own selection
 * flag, and the grid adapter, the select-all button and the print counter all read and write that
 * shared list. img_list holds the same pages' URLs in the same order for the full-screen image
 * browser. Picked pages are decoded from their paths and stitched into one bitmap by
 * ImageSplitter, then saved to a file. That file goes to text recognition, the sticker editor or a
 * print preview screen.
 */
package com.evredex.fxy.viewA4.fileprint;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.framework.util.NetUtil;
import com.evredex.fxy.model.ImageBO;
import com.evredex.fxy.model.OCRResult;
import com.evredex.fxy.tools.GlideRoundTransform;
import com.evredex.fxy.tools.ImageSplitter;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.utils.GlideImageEngine;
import com.evredex.fxy.viewA4.PrePrintNewActivity;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.ocr.RecognizeService;
import com.evredex.fxy.views.preprint.PrePrintNormalActivity;
import com.evredex.fxy.views.sticker.StickerActivity;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.listeners.OnPageChangeListener;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilePageActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.iv_ocr)
    ImageView ivOcr;
    @BindView(R.id.iv_insert)
    ImageView ivInsert;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.btn_all)
    ImageView btnAll;
    /**
     * Whether the select-all button shows as checked. initData, the per-item checkbox handler and
     * the btn_all branch of onViewClicked keep it in step with page_list.
     */
    boolean is_selectall = true;
    @BindView(R.id.print_pre)
    TextView printPre;
    @BindView(R.id.edit_ly)
    RelativeLayout editLy;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;

    private List<ImageBO> page_list;
    /**
     * Read from the "pdf" extra. When false, the OCR and insert controls are hidden both in the
     * title bar and in the image browser overlay.
     */
    boolean is_pdf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_page);
        // Views must be bound here, after setContentView and before initData, because initData
        // writes to btnAll, printPre and recycleView.
        ButterKnife.bind(this);
        // Defaults to false when the launching Intent carries no "pdf" extra.
        is_pdf = getIntent().getBooleanExtra("pdf", false);
        if (!is_pdf) {
            ivOcr.setVisibility(View.GONE);
            ivInsert.setVisibility(View.GONE);
        }
        initData();
    }

    /**
     * Sets the starting selection: the first max_pirnt_num pages are selected and the rest are
     * not. With 15 pages and a limit of 12, pages 1 to 12 are selected, select-all is unchecked
     * and the label reads "(12)". With 5 pages, all are selected, select-all is checked and the
     * label reads "(5)".
     */
    private void initData() {
        // Cleared before refilling so a repeated call does not append the URLs a second time.
        img_list.clear();
        // The "page_list" extra must be present, because its size is read on the next line.
        page_list = (List<ImageBO>) getIntent().getSerializableExtra("page_list");
        // Select-all starts checked only when every page fits under the selection limit.
        if (page_list.size() <= max_pirnt_num) {
            is_selectall = true;
            btnAll.setImageResource(R.drawable.ic_check_c);
        } else {
            is_selectall = false;
            btnAll.setImageResource(R.drawable.ic_uncheck_c);
        }
        for (int i = 0; i < page_list.size(); i++) {
            String url = page_list.get(i).getImage_url();
            img_list.add(url);
            if (i < max_pirnt_num) {
                page_list.get(i).setSelect(true);
            } else {
                page_list.get(i).setSelect(false);
            }
        }
        // The count in the label equals the smaller of the page count and the limit, which is the
        // number the loop above just selected.
        if (page_list.size() > max_pirnt_num) {
            printPre.setText(getString(R.string.file_printpre) + "(" + max_pirnt_num + ")");
        } else {
            printPre.setText(getString(R.string.file_printpre) + "(" + page_list.size() + ")");
        }

        // The adapter is given the same list instance, so setSelect calls made inside the adapter
        // are seen by the activity's own counts.
        mAdapter = new PageAdapter(page_list);
        // Tapping a cell opens the full-screen browser at that position, with a freshly inflated
        // overlay whose buttons act on whichever page is currently shown.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                //图片
                ImageView iv = (ImageView) view.findViewById(R.id.iv_content);
                View headerView = LayoutInflater.from(FilePageActivity.this).inflate(R.layout.layout_fileimg_view, null);
                ImageView iv_close = (ImageView) headerView.findViewById(R.id.iv_close);
                LinearLayout btnOcr = (LinearLayout) headerView.findViewById(R.id.btn_ocr);
                LinearLayout btnInsert = (LinearLayout) headerView.findViewById(R.id.btn_charu);
                LinearLayout btnPrint = (LinearLayout) headerView.findViewById(R.id.btn_print);
                TextView tv_number_indicator = (TextView) headerView.findViewById(R.id.tv_number_indicator);
                if (!is_pdf) {
                    btnOcr.setVisibility(View.GONE);
                    btnInsert.setVisibility(View.GONE);
                }
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MNImageBrowser.finishImageBrowser();
                    }
                });
                btnOcr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Works on the bitmap of the page currently shown in the browser. The call
                        // is skipped while there is no image view, drawable or bitmap yet.
                        if (MNImageBrowser.getCurrentImageView()!=null&&MNImageBrowser.getCurrentImageView().getDrawable()!=null&&((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap()!=null) {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable();
                            Bitmap currentImageBitmap = bitmapDrawable.getBitmap();
                            ocrPost(currentImageBitmap);
                        }
                    }
                });
                btnInsert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.isFastClick()) {
                            // The shown page is saved to a new file from FileUtil.getOtherFile,
                            // and that file's path is handed to StickerActivity as "img_path".
                            File sdImgPath = FileUtil.getOtherFile();
                            if (MNImageBrowser.getCurrentImageView()!=null&&MNImageBrowser.getCurrentImageView().getDrawable()!=null&&((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap()!=null) {
                                String sdImgPathl = StickerUtils.saveMeterialToGallery(sdImgPath, ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap()).getPath();
                                Intent intent = new Intent(FilePageActivity.this, StickerActivity.class);
                                intent.putExtra("img_path", sdImgPathl);
                                startActivity(intent);
                            }

                        }
                    }
                });
                // Prints only the page being viewed. It always opens PrePrintNormalActivity,
                // whereas printImg chooses the screen by device type.
                btnPrint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.isFastClick()) {
                            if (MNImageBrowser.getCurrentImageView()!=null&&MNImageBrowser.getCurrentImageView().getDrawable()!=null&&((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap()!=null) {
                                File sdImgPath = FileUtil.getOtherFile();
                                String sdImgPathl = StickerUtils.saveMeterialToGallery(sdImgPath, ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap()).getPath();

                                Intent intent = new Intent(FilePageActivity.this, PrePrintNormalActivity.class);
                                intent.putExtra("path", sdImgPathl);
                                intent.putExtra("module", Contants.MODULE_FILE);
                                startActivity(intent);

                            }
                        }
                    }
                });
                // The indicator is 1-based. Tapping the first of 8 pages (position 0) shows "1/8".
                tv_number_indicator.setText(position + 1 + "/" + img_list.size());
                GlideImageEngine glideImageEngine = new GlideImageEngine();
                MNImageBrowser.with(FilePageActivity.this)
                        .setTransformType(ImageBrowserConfig.TransformType.Transform_Default)
                        .setIndicatorType(ImageBrowserConfig.IndicatorType.Indicator_Number)
                        .setIndicatorHide(false)
                        .setCustomProgressViewLayoutID(R.layout.layout_custom_progress_view)
                                //自定义View
                        .setCustomShadeView(headerView)
                        .setOnPageChangeListener(new OnPageChangeListener() {
                            @Override
                            public void onPageSelected(int position) {
                                if (tv_number_indicator != null) {
                                    // Counts against the browser's own image list, so the total
                                    // matches what can be swiped through.
                                    tv_number_indicator.setText(position + 1 + "/" + MNImageBrowser.getImageList().size());
                                }
                            }
                        })
                                //图片加载引擎
                        .setImageEngine(glideImageEngine)
                        .setCurrentPosition(position)
                        .setImageList(img_list)
                        .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default)
                        .setFullScreenMode(false)
                        .setActivityOpenAnime(R.anim.fade_in)
                        .setActivityExitAnime(R.anim.fade_out)
                        .show(iv);

            }
        });
        // Two cells per row.
        recycleView.setLayoutManager(new GridLayoutManager(this, 2));
        recycleView.setAdapter(mAdapter);
    }

    /**
     * Binds each ImageBO to a grid cell showing its page number, a thumbnail and a checkbox.
     * Toggling the checkbox enforces the max_pirnt_num cap and refreshes the activity's counter
     * and select-all state.
     */
    public class PageAdapter extends BaseQuickAdapter<ImageBO, BaseViewHolder> {
        private boolean edit = false;

        public PageAdapter(@Nullable List<ImageBO> data) {
            super(R.layout.item_file_paper, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ImageBO item) {
            final TextView page_num = helper.getView(R.id.page_num);
            ImageView iv = helper.getView(R.id.iv_content);
            final ImageView iv_select = helper.getView(R.id.iv_select);
            // The icon is set from the model on every bind because cells are recycled and would
            // otherwise keep a previous item's state.
            helper.setImageResource(R.id.iv_select, item.isSelect() ? R.drawable.ic_check_c : R.drawable.ic_uncheck_c);
            // A new listener is attached on each bind, so it always captures the item now shown in
            // this cell.
            iv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean is_click = true;
                    if (item.isSelect()) {
                        item.setSelect(false);
                        iv_select.setImageResource(R.drawable.ic_uncheck_c);
                    } else {
                        // Counts the pages already selected before adding this one. With a limit
                        // of 12, eleven selected lets this one through, while twelve shows the
                        // notice and changes nothing.
                        int num = 0;
                        for (int i = 0; i < page_list.size(); i++) {
                            if (page_list.get(i).isSelect()) {
                                num++;
                            }
                        }
                        if (num < max_pirnt_num) {
                            item.setSelect(true);
                            iv_select.setImageResource(R.drawable.ic_check_c);
                        } else {
                            toast(getString(R.string.file_notice3));
                            is_click = false;
                        }
                    }
                    // Runs only when the selection actually changed. It recounts for the label and
                    // checks select-all only when no page is left unselected.
                    if (is_click) {
                        boolean is_all = true;
                        int num = 0;
                        for (int i = 0; i < page_list.size(); i++) {
                            if (!page_list.get(i).isSelect()) {
                                is_all = false;
                            } else {
                                num++;
                            }
                        }
                        printPre.setText(getString(R.string.file_printpre) + "(" + num + ")");
                        if (is_all) {
                            is_selectall = true;
                            btnAll.setImageResource(R.drawable.ic_check_c);
                        } else {
                            is_selectall = false;
                            btnAll.setImageResource(R.drawable.ic_uncheck_c);
                        }

                    }
                }
            });
            // A 1-based page number taken from the item's position in page_list.
            page_num.setText((page_list.indexOf(item) + 1) + "");
            // Loads the image as a bitmap, center-crops it and then rounds its corners with a
            // radius argument of 6. The source is cached on disk, mrtx is shown while loading, and
            // the fade-in is skipped.
            Glide.with(mContext).load(item.getImage_url()).asBitmap()
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.mrtx)//可以在加载过程中显示一张临时图片
                    .dontAnimate().into(iv);

        }

        public boolean isEdit() {
            return edit;
        }

        public void setEdit(boolean edit) {
            this.edit = edit;
            // Redraws every cell after the flag changes.
            notifyDataSetChanged();
        }
    }

    PageAdapter mAdapter;

    /**
     * One handler for the five bound views, chosen by view id.
     */
    @OnClick({R.id.iv_include_back, R.id.iv_ocr, R.id.iv_insert, R.id.btn_all, R.id.print_pre})
    public void onViewClicked(View view) {
        int num;
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            // OCR needs one or two selected pages. Zero shows notice1 and three or more shows
            // notice2. The selected pages are combined in list order into one bitmap before
            // recognition.
            case R.id.iv_ocr:
                num = 0;
                for (int i = 0; i < page_list.size(); i++) {
                    if (page_list.get(i).isSelect()) {
                        num++;
                    }
                }
                if (num < 1) {
                    toast(getString(R.string.file_notice1));
                } else if (num > 2) {
                    toast(getString(R.string.file_notice2));
                } else {
                    List<Bitmap> bitmaps = new ArrayList<>();
                    for (ImageBO bo : page_list){
                        if (bo.isSelect()){
                            // image_url is used as a local file path here.
                            bitmaps.add(BitmapFactory.decodeFile(bo.getImage_url()));
                        }
                    }
                    Bitmap bitmap = ImageSplitter.combineImage(bitmaps);
                    ocrPost(bitmap);
                }
                break;
            case R.id.iv_insert:
                insertImg();
                break;
            // Toggles between clearing every selection, with the label set to "(0)", and selecting
            // every page, where n ends equal to page_list.size().
            case R.id.btn_all:
                int n = 0;
                if (is_selectall) {
                    is_selectall = false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    for (ImageBO bo : page_list) {
                        bo.setSelect(false);
                    }
                    printPre.setText(getString(R.string.file_printpre) + "(0)");
                } else {
                    for (int i = 0; i < page_list.size(); i++) {
                        page_list.get(i).isSelect();
                    }
                    is_selectall = true;
                    btnAll.setImageResource(R.drawable.ic_check_c);
                    for (ImageBO bo : page_list) {
                        bo.setSelect(true);
                        n++;
                    }
                    printPre.setText(getString(R.string.file_printpre) + "(" + n + ")");
                }
                // Redraws the grid so each checkbox reflects its model's new flag.
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.print_pre:
                printImg();
                break;
        }
    }


    /**
     * 文件识别
     */
    private void ocrPost(Bitmap bitmap) {
        // A return of -1 from NetUtil.getAPNType stops here, before any loading dialog or file
        // work.
        if (NetUtil.getAPNType(FilePageActivity.this) == -1) {
            toast("");
            return;
        }
        if (ClickUtils.isFastClick()) {
            // The loading dialog opened here is dismissed on every path of the result callback,
            // including a parse failure.
            showLoading("");
            File sdImgPath = FileUtil.getOtherFile();
            String sdImgPathl = StickerUtils.saveImageToGallery(sdImgPath, bitmap).getPath();
            // The recognition language comes from MyApplication.LANG_NAME: "zh-cn" gives CHN_ENG,
            // "korean" gives KOR, "jap" gives JAP, and anything else stays ENG.
            String lang = "ENG";
            if (MyApplication.LANG_NAME.equals("zh-cn")) {
                lang = "CHN_ENG";
            } else if (MyApplication.LANG_NAME.equals("korean")) {
                lang = "KOR";
            } else if (MyApplication.LANG_NAME.equals("jap")) {
                lang = "JAP";
            }
            // The saved file is sent for general recognition. The JSON result is parsed into
            // OCRResult, and its words are joined in order with no separator.
            RecognizeService.recGeneral(FilePageActivity.this, sdImgPathl, lang, new RecognizeService.ServiceListener() {
                @Override
                public void onResult(String result) {
                    try {
                        OCRResult bean = JSON.parseObject(result, OCRResult.class);
                        // A result that does not parse to words_result closes the dialog and opens
                        // nothing.
                        if (bean == null || bean.getWords_result() == null) {
                            dismissLoading();
                            return;
                        }
                        String content = "";
                        for (int i = 0; i < bean.getWords_result().size(); i++) {
                            Log.e(i + "", bean.getWords_result().get(i).getWords());
                            content = content + bean.getWords_result().get(i).getWords();
                        }
                        dismissLoading();
                        // The joined text is passed as "txt" to InsertDialogActivity.
                        jumpToOtherActivity(new Intent(FilePageActivity.this, InsertDialogActivity.class)
                                .putExtra("txt", content), false);
                    } catch (Exception e) {
                        dismissLoading();
                    }
                }
            });
        }
    }

    /**
     * Needs between 1 and 6 selected pages, with the upper bound checked first. The pages are
     * decoded, combined and saved on a background thread, and the saved path then opens
     * StickerActivity.
     */
    private void insertImg() {
        int num = 0;
        for (int i = 0; i < page_list.size(); i++) {
            if (page_list.get(i).isSelect()) {
                num++;
            }
        }
        if (num > 6) {
            toast(getString(R.string.file_notice5));
            return;
        }
        if (num < 1) {
            toast(getString(R.string.file_notice4));
        } else {
            new AsyncTask<String, String, String>() {
                @Override
                protected void onPreExecute() {
                    showLoading("");
                }

                @Override
                protected String doInBackground(String... strings) {
                    List<Bitmap> bitmaps = new ArrayList<>();
                    for (ImageBO bo : page_list){
                        if (bo.isSelect()){
                            bitmaps.add(BitmapFactory.decodeFile(bo.getImage_url()));
                        }
                    }
                    Bitmap bitmap = ImageSplitter.combineImage(bitmaps);
                    File sdImgPath = FileUtil.getOtherFile();
                    StickerUtils.saveImageToGallery(sdImgPath, bitmap);
                    // Returns the path of the file object from getOtherFile, not anything returned
                    // by saveImageToGallery.
                    return sdImgPath.getAbsolutePath();
                }


                @Override
                protected void onPostExecute(String url) {
                    dismissLoading();
                    Intent intent = new Intent(FilePageActivity.this, StickerActivity.class);
                    intent.putExtra("img_path", url);
                    startActivity(intent);

                }
            }.execute();

        }
    }

    /**
     * The pages selected at the moment printImg was called. onPostExecute passes this list on
     * after the background work finishes.
     */
    private List<ImageBO> select_list = new ArrayList<>();

    /**
     * Prints between 1 and max_pirnt_num selected pages. Above the limit, it shows notice3 and
     * sets the label back to the limit. With none selected, it shows notice4.
     */
    private void printImg() {
        select_list.clear();
        int num = 0;
        for (int i = 0; i < page_list.size(); i++) {
            if (page_list.get(i).isSelect()) {
                num++;
                select_list.add(page_list.get(i));
            }
        }
        if (num > max_pirnt_num) {
            toast(getString(R.string.file_notice3));
            printPre.setText(getString(R.string.file_printpre) + "(" + max_pirnt_num + ")");
        } else if (num < 1) {
            toast(getString(R.string.file_notice4));
        } else {
            new AsyncTask<String, String, String>() {
                @Override
                protected void onPreExecute() {
                    showLoading("");
                }

                @Override
                protected String doInBackground(String... strings) {
                    List<Bitmap> bitmaps = new ArrayList<>();
                    for (ImageBO bo : page_list){
                        if (bo.isSelect()){
                            bitmaps.add(BitmapFactory.decodeFile(bo.getImage_url()));
                        }
                    }
                    Bitmap bitmap = ImageSplitter.combineImage(bitmaps);
                    Log.e("result_img", bitmap.getWidth() + "," + bitmap.getHeight());
                    File sdImgPath = FileUtil.getOtherFile();
                    StickerUtils.saveImageToGallery(sdImgPath, bitmap);
                    return sdImgPath.getAbsolutePath();
                }


                @Override
                protected void onPostExecute(String url) {
                    dismissLoading();
                    // A device_type starting with "A80" or "FX42" opens PrePrintNewActivity with
                    // the combined image and the selected page list. Any other device gets
                    // PrePrintNormalActivity with the image path only.
                    if (MyApplication.device_type.startsWith("A80") || MyApplication.device_type.startsWith("FX42")) {
                        Intent intent = new Intent(FilePageActivity.this, PrePrintNewActivity.class);
                        intent.putExtra("path", url);
                        intent.putExtra("page_list", (Serializable) select_list);
                        intent.putExtra("module", Contants.MODULE_FILE);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(FilePageActivity.this, PrePrintNormalActivity.class);
                        intent.putExtra("path", url);
                        intent.putExtra("module", Contants.MODULE_FILE);
                        startActivity(intent);
                    }
                }
            }.execute();
        }
    }

    /**
     * The cap on selected pages, read by initData, the item checkbox and printImg. As a field
     * initializer it is already set before onCreate calls initData.
     */
    private int max_pirnt_num = 12;
    /**
     * Page URLs in the same order as page_list, so a grid position maps straight to the same
     * browser position.
     */
    ArrayList<String> img_list = new ArrayList<>();
}
