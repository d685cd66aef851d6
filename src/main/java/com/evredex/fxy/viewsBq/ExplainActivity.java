/*
 * Shows a one-column list of articles fetched from the server and opens each tapped article's
 * detail text in RuleActivity. onCreate binds the views, builds the adapter over explain_list,
 * then requests page one. The response callback refills that same list in place and asks the
 * adapter to redraw. Because the adapter and the click handler share explain_list, a row's
 * position maps directly to a list index.
 */
package com.evredex.fxy.viewsBq;

import android.content.Intent;
import android.os.Bundle;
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
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.ExplainListBO;
import com.evredex.fxy.tools.GlideRoundTransform;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.login.RuleActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExplainActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.ly_editname)
    LinearLayout lyEditname;
    @BindView(R.id.ly_delect)
    LinearLayout lyDelect;
    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    private ExplainAdapter mCollectAdapter;

    /**
     * Shared by reference with mCollectAdapter; once the adapter exists it has to be changed with
     * clear and addAll rather than reassigned, or the adapter keeps drawing the old list.
     */
    private List<ExplainListBO> explain_list = new ArrayList<>();
    /**
     * Sent as the page parameter; nothing here changes it, so only the first page is ever
     * requested.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollct_material);
        // Binding must come before initView, which touches recycleView, and initView must run
        // before getList, whose callback uses mCollectAdapter.
        ButterKnife.bind(this);
        titleTv.setText(getString(R.string.bq_main7));
        initView();
        getList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initView() {
        // Reassigned just before the adapter is built, so both refer to the same new list.
        explain_list = new ArrayList<>();
        mCollectAdapter = new ExplainAdapter(explain_list);
        mCollectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes explain_list directly, which is valid because the adapter's
                // data is that same list object.
                jumpToOtherActivity(new Intent(ExplainActivity.this, RuleActivity.class)
                        .putExtra("data", explain_list.get(position).getDetail())
                        .putExtra("title", explain_list.get(position).getTitle()), false);
            }
        });
        // A GridLayoutManager with span count 1 lays the items out as a single column.
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(mCollectAdapter);
    }

    public void getList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", currentPage);
        // The listener receives the outcome; on failure the list is left untouched and the
        // existing rows are simply redrawn.
        FeioouService.postOkhttp(ExplainActivity.this, ParamUtil.requestBody(params), ServiceInterface.get_article_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                if (success) {
                    List<ExplainListBO> list = JSON.parseArray(data, ExplainListBO.class);
                    // Clearing before adding replaces the rows instead of appending, so repeated
                    // calls never duplicate items; a null parse result leaves the list empty.
                    explain_list.clear();
                    if (list != null) {
                        explain_list.addAll(list);
                    }
                    // The empty placeholder is installed only after a successful response with no
                    // items; a failed request leaves whatever was shown before.
                    if (explain_list == null || explain_list.size() < 1) {
                        View view = LayoutInflater.from(ExplainActivity.this).inflate(R.layout.empty_view, null, false);
                        mCollectAdapter.setEmptyView(view);
                    }
                }
                // Runs on both the success and failure paths.
                mCollectAdapter.notifyDataSetChanged();
            }
        });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    public class ExplainAdapter extends BaseQuickAdapter<ExplainListBO, BaseViewHolder> {

        public ExplainAdapter(@Nullable List<ExplainListBO> data) {
            super(R.layout.item_explain, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExplainListBO item) {
            TextView title = helper.getView(R.id.title);
            TextView content = helper.getView(R.id.content);
            ImageView img = helper.getView(R.id.img);
            title.setText(item.getTitle());
            content.setText(item.getBrief());
            // CenterCrop runs before GlideRoundTransform, so the corners are rounded on the
            // already cropped bitmap. SOURCE disk caching stores the downloaded original, and
            // dontAnimate swaps out the mrtx placeholder without a fade.
            Glide.with(mContext).load(item.getCover()).asBitmap().transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.mrtx).dontAnimate().into(img);
        }
    }
}
