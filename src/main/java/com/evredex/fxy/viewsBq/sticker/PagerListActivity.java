/*
 * Shows a list of paper types fetched from the server and, on a tap, downloads that paper's image
 * before opening the sticker editor for it. onCreate binds the views and sets the title, then
 * initView attaches an adapter to the shared pager_list, and only then does getPagerList post the
 * request. On success the response callback refills pager_list, notifies the adapter and caches
 * the raw JSON under the key "pager_list". The item click listener reads the tapped entry from
 * that same list, first for the download URL and file name, then for the extras passed to
 * BqStickerActivity.
 */
package com.evredex.fxy.viewsBq.sticker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.PagerListBO;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.viewsBq.sticker.adpter.PagerListAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PagerListActivity extends BaseActivity {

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
    @BindView(R.id.list_recycelview)
    RecyclerView listRecyclerView;

    PagerListAdapter listAdapter;
    /**
     * Backing list for listAdapter; it is refilled in place rather than replaced, and the adapter
     * is notified after each refill.
     */
    private List<PagerListBO> pager_list = new ArrayList<PagerListBO>();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pagerlist);
        // Binding must happen before the title is set and before initView, because both use the
        // bound view fields.
        ButterKnife.bind(this);
        tvIncludeTitle.setText("选择纸张类型");
        initView();
        // Called after initView so listAdapter already exists when the response callback notifies
        // it.
        getPagerList();
    }
    private void getPagerList()
    {
        // The loading indicator is dismissed at the start of the callback, whether or not the
        // request succeeded.
        showLoading("");
        HashMap<String, Object> map = new HashMap<String, Object>();
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_paper_list_new, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isFinish, final String message, String content) {
                dismissLoading();
                // On failure the list keeps its previous contents and nothing is cached.
                if (isFinish) {
                    pager_list.clear();
                    // The response content is expected to be a JSON array, with each element
                    // mapped to a PagerListBO.
                    List<PagerListBO> array = JSON.parseArray(content, PagerListBO.class);
                    pager_list.addAll(array);
                    listAdapter.notifyDataSetChanged();
                    // The raw JSON string is stored, not the parsed list.
                    SPUtil.saveObject("pager_list",content);
                }
            }
        });
    }
    public void initView()
    {



        listAdapter = new PagerListAdapter(this, pager_list);
        listRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        listRecyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The tapped paper's image is saved into Contants.PATH_OHTER under a file name
                // equal to the paper's id, and the editor is opened only from onSuccess, so a
                // failed download does not leave this screen.
                OkGo.<File>get(pager_list.get(position).getImage())
                        .tag(this)
                        .execute(new FileCallback(Contants.PATH_OHTER,
                                pager_list.get(position).getId()) {
                            @Override
                            public void onSuccess(Response<File> response) {

                                // Every extra is read from pager_list at the moment the download
                                // finishes, using the position captured when the item was tapped.
                                // Width and height go through Integer.valueOf, so they are sent as
                                // Integer extras.
                                jumpToOtherActivity(new Intent(PagerListActivity.this, BqStickerActivity.class)
                                        .putExtra("lable_type",pager_list.get(position).getPaper_type())
                                        .putExtra("pager_id", pager_list.get(position).getId())
                                        .putExtra("name", pager_list.get(position).getName())
                                        .putExtra("shop_url", pager_list.get(position).getUrl())
                                        .putExtra("lable_back",pager_list.get(position).getUse_image())
                                        .putExtra("lable_width",Integer.valueOf(pager_list.get(position).getWidth()))
                                        .putExtra("lable_height",Integer.valueOf(pager_list.get(position).getHeigh())), false);

                            }
                        });


            }
        });
    }
    @OnClick(R.id.iv_include_back)
    public void onViewClicked() {
        // The back icon in the header just closes this screen.
        finish();
    }
}
