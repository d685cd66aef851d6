/*
 * Shows a freshly cropped page, lets the user try several image filters on it, and saves the
 * chosen result. The raw and cropped paths and the crop points arrive as Intent extras; the screen
 * closes at once if any of them is missing. Each filter runs on the app executor against one
 * ImageFilter built from the cropped bitmap, its output is cached in a temp file on the
 * FilterItemVo, and the result comes back to the main thread through ProcessCallback. Saving
 * copies the raw image and the selected filter's image into new files, adds a DocumentBo to
 * MyApplication.doc_list and moves on to DocActivity.
 */
package com.evredex.fxy.viewA4.docscan;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evredex.fxy.R;
import com.evredex.fxy.tools.view.DensityUtils;
import com.evredex.fxy.viewA4.docscan.dto.DocumentBo;
import com.evredex.fxy.viewA4.docscan.filterlist.FilterItemVo;
import com.evredex.fxy.viewA4.docscan.filterlist.FilterListAdapter;
import com.evredex.fxy.viewA4.docscan.utils.ScanUtils;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import me.pqpo.smartcropperlib.ImageFilter;

public class PreviewActivity extends BaseActivity {

    private PhotoView imageViewPreview;
    private RecyclerView imageFilters;
    private ImageView imageViewClose;
    private ImageView imageViewSave;
    private ConstraintLayout layoutButtons;
    private ImageView imageViewRoate;

    /**
     * Holds filterList; its selected item decides which image onSaveImage keeps.
     */
    private FilterListAdapter filterListAdapter;
    private String cropImagePath;
    private String rawImagePath;
    /**
     * Corner points of the crop; they are stored as JSON with the saved document.
     */
    private ArrayList<Point> cropPoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_preview);

        rawImagePath = getIntent().getStringExtra("rawImage");
        cropImagePath = getIntent().getStringExtra("cropImage");
        cropPoints = getIntent().getParcelableArrayListExtra("cropPoints");

        // An empty path, or no crop points, means there is nothing to preview or save.
        if (TextUtils.isEmpty(rawImagePath) || TextUtils.isEmpty(cropImagePath) || cropPoints == null || cropPoints.isEmpty()) {
            Toast.makeText(this, "preview error!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        initView();

        // The unfiltered crop is shown first, until the delayed default filter replaces it.
        imageViewPreview.setImageURI(Uri.parse(cropImagePath));
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imageViewSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveImage();
            }
        });

        imageViewRoate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Fills filterList, which the delayed Runnable below reads at index 0.
        initFilterList();

        // Decoded once; every filter type works on this same source bitmap instead of re-reading
        // the file.
        imageFilter = new ImageFilter(BitmapFactory.decodeFile(cropImagePath));
        // After 300ms the first list entry is applied as the default filter.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // As built in initFilterList, entry 0 is "增强" with type 1, so the processing
                // branch runs.
                if (filterList.get(0).getType() == 0) { //原始
                    imageViewPreview.setImageURI(Uri.parse(cropImagePath));
                } else {
                    ProgressDialog loadingDialog = ProgressDialog.show(PreviewActivity.this, "提示", "处理中", false);
                    doProcess(filterList.get(0), filterList.get(0).getTitleText(), new ProcessCallback() {
                        @Override
                        public void onProcessResult(Bitmap resultBitmap) {
                            loadingDialog.dismiss();
                            if (resultBitmap != null) {
                                imageViewPreview.setImageBitmap(resultBitmap);
                            }
                            // Redraws entry 0 so the list shows the processed image.
                            filterListAdapter.notifyItemChanged(0);
                        }
                    });
                }
            }
        }, 300);

    }

    /**
     * Does nothing when no filter is selected; otherwise the file work runs off the main thread.
     */
    private void onSaveImage() {
        FilterItemVo selected = filterListAdapter.getSelected();
        if (selected == null) {
            return;
        }
        MyApplication.get().executor().execute(new Runnable() {
            @Override
            public void run() {
                // The timestamp plus a random UUID keeps names distinct even for two saves in the
                // same second; both files share this base, with ".raw.jpg" for the raw copy and
                // ".jpg" for the crop.
                String name = "DocKit-" + ScanUtils.getSimpleDateString("yyyy-MM-dd_HH:mm:ss") + "_" + UUID.randomUUID().toString();
                File rawImageFile = ScanUtils.getImageFile(name + ".raw.jpg");
                File cropImageFile = ScanUtils.getImageFile(name + ".jpg");
                // selected.getImageUrl() is the cached filtered file once that filter has run, or
                // the original crop for "原图". Because of &&, the crop copy is skipped when the raw
                // copy fails.
                if (ScanUtils.copyFile(new File(rawImagePath), rawImageFile) && ScanUtils.copyFile(new File(selected.getImageUrl()), cropImageFile)) {
                    // The first argument is null, and the crop points travel as a JSON string.
                    DocumentBo docInfo = new DocumentBo(null, rawImageFile.getAbsolutePath(), cropImageFile.getAbsolutePath(), new Gson().toJson(cropPoints), ScanUtils.getSimpleDateString("yyyy-MM-dd HH:mm:ss"));
                    Log.d("PreviewActivity", "save doc:" + new Gson().toJson(docInfo));
                    // DocActivity reads this shared list when it resumes.
                    MyApplication.doc_list.add(docInfo);
                    // Navigation has to happen on the main thread.
                    ContextCompat.getMainExecutor(PreviewActivity.this).execute(new Runnable() {
                        @Override
                        public void run() {
                            jumpToOtherActivity(new Intent(PreviewActivity.this, DocActivity.class), true);
                        }
                    });
                } else {
                    // Either copy may have failed part-way, so both target files are deleted.
                    if (rawImageFile != null) {
                        rawImageFile.delete();
                    }
                    if (cropImageFile != null) {
                        cropImageFile.delete();
                    }
                }
            }
        });

    }

    private ImageFilter imageFilter;

    /**
     * Order sets both the list shown and the default filter applied at start-up.
     */
    ArrayList<FilterItemVo> filterList = new ArrayList<>();

    private void initFilterList() {
        filterListAdapter = new FilterListAdapter();
        filterListAdapter.setOnItemClickListener(new FilterListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, FilterItemVo filterItemVo) {
                // Type 0 is the untouched crop, so it is shown directly with no dialog or
                // processing.
                if (filterItemVo.getType() == 0) {
                    imageViewPreview.setImageURI(Uri.parse(cropImagePath));
                } else {
                    ProgressDialog loadingDialog = ProgressDialog.show(PreviewActivity.this, "提示", "处理中", false);
                    doProcess(filterItemVo, filterItemVo.getTitleText(), new ProcessCallback() {
                        @Override
                        public void onProcessResult(Bitmap resultBitmap) {
                            loadingDialog.dismiss();
                            if (resultBitmap != null) {
                                imageViewPreview.setImageBitmap(resultBitmap);
                            }
                            // Redraws the tapped entry, whose image path may now point to its temp
                            // file.
                            filterListAdapter.notifyItemChanged(position);
                        }
                    });
                }
            }
        });
        imageFilters.setAdapter(filterListAdapter);
        imageFilters.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        imageFilters.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = DensityUtils.dip2px(PreviewActivity.this, 6f);
                outRect.right = DensityUtils.dip2px(PreviewActivity.this, 6f);
            }
        });
        // "黑白" and "省墨" share type 4 and differ only by title, which doProcess uses to pick their
        // parameters.
        if (cropImagePath != null) {
            // 类型: 0 原图, 1 增强, 2 增亮, 3 灰度, 4 黑白, 5 锐化
            filterList.add(new FilterItemVo(1, cropImagePath, "增强", true));
            filterList.add(new FilterItemVo(0, cropImagePath, "原图", false));
            filterList.add(new FilterItemVo(5, cropImagePath, "锐化", false));
            filterList.add(new FilterItemVo(4, cropImagePath, "黑白", false));
            filterList.add(new FilterItemVo(4, cropImagePath, "省墨", false));
            filterList.add(new FilterItemVo(2, cropImagePath, "增亮", false));
            filterList.add(new FilterItemVo(3, cropImagePath, "灰度", false));
        }
        filterListAdapter.setData(filterList);

    }


    private void initView() {
        imageViewPreview = (PhotoView) findViewById(R.id.imageViewPreview);
        imageFilters = (RecyclerView) findViewById(R.id.imageFilters);
        imageViewClose = (ImageView) findViewById(R.id.imageViewClose);
        imageViewSave = (ImageView) findViewById(R.id.imageViewSave);
        layoutButtons = (ConstraintLayout) findViewById(R.id.layoutButtons);
        imageViewRoate = (ImageView) findViewById(R.id.imageViewRoate);

    }

    /**
     * Always invoked on the main thread by doProcess, so implementations may touch views.
     */
    public interface ProcessCallback {
        void onProcessResult(Bitmap resultBitmap);
    }

    /**
     * The first run of a filter computes the bitmap and caches it to a temp file; later runs on
     * the same item only decode that file.
     */
    private void doProcess(FilterItemVo item, String name, ProcessCallback callback) {
        int type = item.getType();
        MyApplication.get().executor().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                if (item.isProcessed()) {
                    bitmap = BitmapFactory.decodeFile(item.getImageUrl());
                } else {
                    bitmap = null;
                    switch (type) {
                        case 1:
                            bitmap = imageFilter.enhanceLight();
                            break;
                        case 2:
                            bitmap = imageFilter.brightness();
                            break;
                        case 3:
                            bitmap = imageFilter.gray();
                            break;
                        case 4:
                            // The title, not the type, separates the two black-and-white variants.
                            if (name.equals("省墨")) {
                                bitmap = imageFilter.blackWhite(40, 30, 0.2);
                            } else {
                                bitmap = imageFilter.blackWhite(60, 10, 0.2);
                            }
                            break;
                        case 5:
                            bitmap = imageFilter.sharpen();
                            break;
                        default:
                            break;
                    }
                    // On success the item is marked processed and pointed at the temp file, which
                    // makes it the source for later taps and for saving.
                    if (bitmap != null) {
                        // Type and title both go into the name, so the two type-4 entries get
                        // separate files, "process_temp_4_黑白" and "process_temp_4_省墨".
                        File targetFile = ScanUtils.getTempFile("process_temp_" + type + "_" + name);
                        if (targetFile != null) {
                            ScanUtils.saveBitmapToFile(bitmap, targetFile);
                            item.setProcessed(true);
                            item.setImageUrl(targetFile.getAbsolutePath());
                        }
                    }
                }
                // bitmap is reassigned above, so an effectively final copy is needed to capture it
                // in the inner Runnable.
                Bitmap resultBitmap = bitmap;
                // The callback touches views, so it is posted to the main thread; it may get null
                // when no bitmap was produced.
                ContextCompat.getMainExecutor(PreviewActivity.this).execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onProcessResult(resultBitmap);
                    }
                });
            }
        });
    }
}
