/*
 * Lists the scanned pages kept in the shared MyApplication.doc_list as a three-column grid,
 * followed by a trailing "add" tile that opens CropActivity. Tapping a page opens ViewActivity,
 * and closing a page removes it from the shared list. The print button hands the cropped image
 * paths to PrePrintNewActivity and empties the shared list. The share button builds a PDF from the
 * same paths, shares it and uploads it; a later "PUSH_IMG" event reports the uploaded URL back to
 * the server together with the PDF's name and type.
 */
package com.evredex.fxy.viewA4.docscan;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.ImageBO;
import com.evredex.fxy.tools.view.DensityUtils;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.utils.Pdf.ImgToPdfUtil;
import com.evredex.fxy.utils.ShareFileUtils;
import com.evredex.fxy.utils.Upload.UploadFileUtil;
import com.evredex.fxy.viewA4.PrePrintNewActivity;
import com.evredex.fxy.viewA4.docscan.doclist.DocItemVo;
import com.evredex.fxy.viewA4.docscan.doclist.DocListAdapter;
import com.evredex.fxy.viewA4.docscan.dto.DocumentBo;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫描文件列表界面
 */
public class DocActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivIncludeBack;
    private TextView tvIncludeTitle;
    private RelativeLayout titleLy;
    private RecyclerView recyclerView;
    private RelativeLayout btnShare;
    private RelativeLayout btnPrint;

    /**
     * Built in initView and filled only through reloadList, which always passes a fresh list.
     */
    private DocListAdapter adapter;

    private final Gson gson = new Gson();
    /**
     * Path of the last PDF built by the share action; postUrl later reads its name and suffix from
     * it.
     */
    String file_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_docmain);
        // Must run before the title is set, because it assigns tvIncludeTitle.
        initView();

        tvIncludeTitle.setText("扫描结果");

    }

    /**
     * The crop flow saves new pages into MyApplication.doc_list, and onResume shows them when this
     * screen returns.
     */
    private void startCropActivity() {
        Intent intent = new Intent(this, CropActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding on every resume picks up pages that other screens added to or removed from
        // the shared list.
        reloadList();
    }

    private void reloadList() {
        // The item list is built on the app executor and handed to the adapter on the main thread;
        // with two saved pages it holds three items, the pages at 0 and 1 and the add tile at 2.
        MyApplication.get().executor().execute(new Runnable() {
            @Override
            public void run() {
                Log.e("size",MyApplication.doc_list.size()+"");
                List<DocItemVo> listData = new ArrayList<>();
                for (DocumentBo docInfo : MyApplication.doc_list) {
                    listData.add(new DocItemVo(false, docInfo));
                }
                // The add tile is always last, so adapter positions 0..n-1 match indexes in
                // MyApplication.doc_list.
                listData.add(new DocItemVo(true, null));

                // The adapter may only be updated on the main thread.
                ContextCompat.getMainExecutor(DocActivity.this).execute(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setData(listData);
                    }
                });
            }
        });
    }


    private void initView() {
        ivIncludeBack = (ImageView) findViewById(R.id.iv_include_back);
        tvIncludeTitle = (TextView) findViewById(R.id.tv_include_title);
        titleLy = (RelativeLayout) findViewById(R.id.title_ly);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        btnShare = (RelativeLayout) findViewById(R.id.btn_share);
        btnPrint = (RelativeLayout) findViewById(R.id.btn_print);
        ivIncludeBack.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnPrint.setOnClickListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        adapter = new DocListAdapter();
        adapter.setOnItemClickListener(new DocListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, DocItemVo docItem) {
                // The add tile carries no document, so it is checked first; other tiles open the
                // viewer only when they hold one.
                if (docItem.isAdd()) {
                    startCropActivity();
                } else {
                    if (docItem.getDocItem() != null) {
                        //跳转看图界面
                        Intent intent = new Intent(DocActivity.this, ViewActivity.class);
                        intent.putExtra("docInfo", docItem.getDocItem());
                        startActivity(intent);
                    }
                }
            }
        });

        adapter.setOnCloseClickListener(new DocListAdapter.OnCloseClickListener() {
            @Override
            public void onCloseClick(int position, DocItemVo docItemVo) {
                // Removing by adapter position works because only page tiles show a close button
                // position that matches doc_list, the add tile being last.
                MyApplication.doc_list.remove(position);
                reloadList();
            }
        });

        recyclerView.setAdapter(adapter);
        // Each tile gets 5dp on every side, so neighbouring tiles sit 10dp apart.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                //设置5dp外边框
                outRect.top = DensityUtils.dip2px(DocActivity.this, 5f);
                outRect.bottom = DensityUtils.dip2px(DocActivity.this, 5f);
                outRect.left = DensityUtils.dip2px(DocActivity.this, 5f);
                outRect.right = DensityUtils.dip2px(DocActivity.this, 5f);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_print:
                // Only the cropped image paths are passed on; the raw images and crop points stay
                // behind.
                List<ImageBO> imageList = new ArrayList<>();
                for (int i = 0; i < MyApplication.doc_list.size(); i++) {
                    ImageBO image = new ImageBO();
                    image.setImage_url(MyApplication.doc_list.get(i).getCropImagePath());
                    imageList.add(image);
                }
                // Cleared before leaving, so the next scan session starts with an empty list.
                MyApplication.doc_list.clear();
                Intent printIntent = new Intent(this, PrePrintNewActivity.class);
                printIntent.putExtra("page_list", (Serializable) imageList);
                printIntent.putExtra("module", "text");
                startActivity(printIntent);
                finish();
                break;
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.btn_share:

                //检查权限
                RxPermissions rxPermission = new RxPermissions(this);
                // The PDF is written to external storage, so both storage permissions must be
                // granted first.
                rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        // 用户已经同意该权限
                        //分享文件
                        List<String> imgs = new ArrayList<>();
                        for (int i = 0; i < MyApplication.doc_list.size(); i++) {
                            imgs.add(MyApplication.doc_list.get(i).getCropImagePath());
                        }
                        // Combines the cropped pages, in list order, into one PDF and returns its
                        // path.
                        String path = ImgToPdfUtil.loadPaths(imgs);
                        ShareFileUtils.shareFile(this, path);
                        // The upload starts only for a non-empty path; file_url is kept so postUrl
                        // can report the same file's name and type.
                        if (!TextUtils.isEmpty(path)){
                            file_url = path;
                            new UploadFileUtil(this,file_url,"pdf").upload();
                        }
                    } else {
                        // 用户拒绝了该权限
                        toast(getString(R.string.a4_fp_8));
                    }
                });

                break;

            default:
                break;
        }
    }

    /**
     * Delivered on the main thread, so postUrl and its toast run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        String s = event.getId();
        switch (s) {
            case "PUSH_IMG":
                // The event payload is taken as the uploaded file's URL.
                postUrl(String.valueOf(event.getData()));
                break;
        }
    }

    /**
     * The URL comes from the event, but suffix and file_name come from file_url, the PDF built by
     * the last share.
     */
    private void postUrl(String url) {
        Log.e("suffix",FileUtil.getFileType(file_url));
        Log.e("file_name",FileUtil.getFileName(file_url));
        Log.e("file_url",url);
        HashMap<String, Object> map = new HashMap<>();
        map.put("file_url", url);
        map.put("suffix", FileUtil.getFileType(file_url));
        map.put("file_name", FileUtil.getFileName(file_url));
        // Only success is reported to the user; a failed request shows nothing.
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.uploadMyFile, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String jsonObject, String full_url) {
                if (success) {
                    toast("文件同步上传成功");
                }
            }
        });
    }
}
