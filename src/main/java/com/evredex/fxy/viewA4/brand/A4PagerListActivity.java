/*
 * Builds a title bar with two camera shortcuts and a paper list. getPagerList runs once from
 * onCreate; its response refills pager_list, the same list the adapter shows. A tap on row i
 * therefore opens the editor with pager_list.get(i).
 */
package com.evredex.fxy.viewA4.brand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.PagerListBO;
import com.evredex.fxy.viewA4.scan.ScanCameraActivity;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.viewsBq.sticker.adpter.PagerListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Picture print of the A4 home: lists the A4 paper types from the server; tapping one opens the
 * picture editor at that paper's size (BrandStickerActivity reads it from "info"). The camera icon
 * takes a photo into the editor (PzCameraActivity); "photo print" takes photos to print at once
 * (ScanCameraActivity).
 */
public class A4PagerListActivity extends BaseActivity {

    /**
     * Shared with listAdapter; it is only changed in place, followed by notifyDataSetChanged.
     */
    private final List<PagerListBO> pager_list = new ArrayList<>();
    private PagerListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pagerlist);
        ((TextView) findViewById(R.id.tv_include_title)).setText(getString(R.string.a4_19));
        findViewById(R.id.iv_include_back).setOnClickListener(v -> finish());
        // the cameras of picture print: one photo into the editor, or photos printed straight away
        ImageView camera = findViewById(R.id.iv_include_right);
        camera.setImageResource(R.drawable.icon_camera);
        // "a4" is passed to the camera screen as the mode it opens in.
        camera.setOnClickListener(v -> PzCameraActivity.turnToCameraActivity(this, "a4"));
        TextView photoPrint = findViewById(R.id.tv_include_right);
        photoPrint.setText(getString(R.string.a4_photo_print));
        photoPrint.setOnClickListener(v -> ScanCameraActivity.turnToCameraActivity(this));
        RecyclerView recyclerView = findViewById(R.id.list_recycelview);
        listAdapter = new PagerListAdapter(this, pager_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpToOtherActivity(new Intent(A4PagerListActivity.this, BrandStickerActivity.class)
                        .putExtra("info", pager_list.get(position)), false);
            }
        });
        getPagerList();
    }

    private void getPagerList() {
        showLoading("");
        HashMap<String, Object> map = new HashMap<>();
        // Requests the paper types of mode "a4".
        map.put("mode", "a4");
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_paper_list_new, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String message, String content) {
                // Closed before branching, so both success and failure hide the loading view.
                dismissLoading();
                if (isSuccess) {
                    // Cleared first, so the result replaces any earlier list instead of being
                    // appended to it.
                    pager_list.clear();
                    pager_list.addAll(JSON.parseArray(content, PagerListBO.class));
                    listAdapter.notifyDataSetChanged();
                } else {
                    // On failure the old list stays and the server's message is shown.
                    toast(message);
                }
            }
        });
    }
}
