/*
 * Shows a paged, pull-to-refresh list of interaction messages grouped by day, where each day row
 * holds its own nested list of messages. onCreate binds views, builds the outer adapter over
 * msg_list and sends a read request. Every onResume and every swipe sets currentPage to 1 and
 * calls getMes, while load-more increments it first. getMes posts the page number, toggles the red
 * dot from the unread charge count, then replaces or appends day groups in msg_list and tells the
 * adapter whether more pages may follow. Taps on a message open either a material detail page or
 * the sender's member page.
 */
package com.evredex.fxy.views.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.evredex.fxy.model.HdListBo;
import com.evredex.fxy.model.HdMessageBO;
import com.evredex.fxy.model.MessageMainBo;
import com.evredex.fxy.tools.GlideRoundTransform;
import com.evredex.fxy.tools.NetWorkImageLoader;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.material.MaterialDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageActivity extends BaseActivity {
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
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;
    @BindView(R.id.red_examine)
    ImageView redExamine;
    @BindView(R.id.examine_ly)
    LinearLayout examineLy;
    /**
     * The same list instance is handed to TimeMessageAdpater, so getMes changes it in place and
     * then calls notifyDataSetChanged; assigning a new list here would leave the adapter showing
     * the old one.
     */
    private List<HdListBo> msg_list = new ArrayList<>();
    TimeMessageAdpater mAdapter;
    /**
     * A 1-based page index shared by refresh, load-more and the failure rollback in getMes.
     */
    private int currentPage = 1;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mesage);
        // Binding has to come before any use of the annotated fields, which are null until this
        // call fills them.
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getString(R.string.my_msg_title));
        initView();
        readMsg();

    }

    @Override
    protected void onResume() {
        super.onResume();
        //默认请求第一页数据
        srCommon.post(new Runnable() {
            @Override
            public void run() {
                // The block runs from srCommon's message queue rather than directly in onResume.
                // Each return to this screen reloads from page 1, so any pages appended by
                // load-more are replaced.
                srCommon.setRefreshing(true);
                currentPage = 1;
                getMes(currentPage);
            }
        });
    }

    private void initView() {
        mAdapter = new TimeMessageAdpater(this, msg_list);

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mAdapter);
        // The listener is registered against recycleView, which the adapter watches to decide when
        // the list has scrolled to its end.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number advances before the request returns, so the next load-more asks
                // for the page after this one; a failed load steps it back.
                currentPage++;
                getMes(currentPage);
            }
        }, recycleView);
        //下拉刷新
        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The request is sent as page 1, so the response clears msg_list before adding to
                // it.
                currentPage = 1;
                getMes(currentPage);

            }
        });
    }

    /**
     * Sends the page as a string under "page". The callback always stops the refresh spinner and
     * then branches on whether the request succeeded.
     */
    public void getMes(int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page + "");
        FeioouService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.my_message_init, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean result_request, String message, String result) {
                // srCommon is checked because the binding's unbind sets it to null, and the
                // response can arrive after that.
                if (srCommon != null) {
                    srCommon.setRefreshing(false);
                }
                if (result_request) {
                    MessageMainBo messageMainBo = JSON.parseObject(result, MessageMainBo.class);
                    if (messageMainBo != null && !TextUtils.isEmpty(messageMainBo.getCharge_no_read())) {
                        // A count such as "3" shows the dot and "0" hides it; an empty or missing
                        // count leaves the dot as it was.
                        if (Integer.valueOf(messageMainBo.getCharge_no_read()) > 0) {
                            redExamine.setVisibility(View.VISIBLE);
                        } else {
                            redExamine.setVisibility(View.GONE);
                        }
                    }

                    if (messageMainBo != null && messageMainBo.getHd_list() != null && messageMainBo.getHd_list().size() >= 1) {
                        // The page size is counted in day groups, not in messages. For example, 7
                        // groups means the last page, so loadMoreEnd stops further load-more,
                        // while exactly 10 groups lets another load-more fire.
                        if (messageMainBo.getHd_list().size() < 10) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                        // The list is cleared whenever a first page arrives, empty or not.
                        if (page == 1) {
                            msg_list.clear();
                        }
                        msg_list.addAll(messageMainBo.getHd_list());
                        if (msg_list.size() < 1) {
                            mAdapter.setEmptyView(R.layout.empty_view);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // A missing or empty hd_list clears the rows only on page 1; on later
                        // pages the rows already shown stay, and load-more is ended in both cases.
                        if (page == 1) {
                            msg_list.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        mAdapter.loadMoreEnd();
                        mAdapter.setEmptyView(R.layout.empty_view);
                    }

                } else if (page > 1 && currentPage == page) {
                    // The rollback happens only if the failed page is still current. If a load of
                    // page 3 fails, currentPage returns to 2 so the next load-more asks for 3
                    // again. If a refresh has meanwhile reset it to 1, the late failure leaves it
                    // alone. A failed page 1 only stops the spinner.
                    currentPage--;
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Binds a single message inside one day group; TimeMessageAdpater creates one of these for
     * each day row it binds.
     */
    public class HdAdpater extends BaseQuickAdapter<HdMessageBO, BaseViewHolder> {
        public HdAdpater(Activity activity, @Nullable List<HdMessageBO> data) {
            super(R.layout.item_hd_message, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HdMessageBO item) {
            final TextView userName = (TextView) helper.getView(R.id.user_name);
            TextView tvHd = (TextView) helper.getView(R.id.tv_hd);
            ImageView imageView = (ImageView) helper.getView(R.id.iv_avatar);
            ImageView ivPic = helper.getView(R.id.iv_pic);
            RelativeLayout lyPic = helper.getView(R.id.ly_pic);
            LinearLayout itemLy = helper.getView(R.id.item_ly);


            ImageView logo_bg_dr = (ImageView) helper.getView(R.id.logo_bg_dr);
            ImageView logo_text_dr = (ImageView) helper.getView(R.id.logo_text_dr);
            userName.setText(item.getScreen_name());


            // Types "4" and "5" prefix the content with their own string resources; every other
            // type shows the content as is.
            if (item.getHd_type().equals("4")) {
                tvHd.setText(getString(R.string.my_msg_new1) + item.getContent());
            } else if (item.getHd_type().equals("5")) {
                tvHd.setText(getString(R.string.my_msg_new2) + item.getContent());
            } else {
                tvHd.setText(item.getContent());
            }


            // Only the value "1" shows both badge images. Both branches set visibility because a
            // recycled row may still carry the previous item's state.
            if (item.getIs_daren() != null && item.getIs_daren().equals("1")) {
                logo_bg_dr.setVisibility(View.VISIBLE);
                logo_text_dr.setVisibility(View.VISIBLE);
            } else {
                logo_bg_dr.setVisibility(View.GONE);
                logo_text_dr.setVisibility(View.GONE);
            }
            NetWorkImageLoader.loadCircularImage(null, item.getProfile_image_url(), imageView, R.drawable.ic_logo_defalut, R.drawable.ic_logo_defalut);
            // Without a cover the picture area is hidden, and the row opens material detail for
            // types "4" and "5", passing target_url as detail_id, or the sender's page for all
            // other types, passing from_id.
            if (TextUtils.isEmpty(item.getCover())) {
                lyPic.setVisibility(View.GONE);
                if (item.getHd_type().equals("4") || item.getHd_type().equals("5")) {
                    // Listeners are set on every bind, replacing whatever a recycled row held for
                    // its previous item.
                    itemLy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent mintent = new Intent(MessageActivity.this, MaterialDetailActivity.class);
                            mintent.putExtra("detail_id", item.getTarget_url());
                            startActivity(mintent);
                        }
                    });
                } else {
                    itemLy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent mintent = new Intent(MessageActivity.this, FriendDetailActivity.class);
                            mintent.putExtra("memberid", item.getFrom_id());
                            startActivity(mintent);
                        }
                    });
                }

            } else {
                lyPic.setVisibility(View.VISIBLE);
                // The cover is centre-cropped and then rounded, with 6 passed to
                // GlideRoundTransform. It is cached in source form and shown without a fade, using
                // the mrtx drawable as placeholder.
                Glide.with(mContext)
                        .load(item.getCover())
                        .asBitmap()
                        .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.mrtx)
                        .dontAnimate()
                        .into(ivPic);

                itemLy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mintent = new Intent(MessageActivity.this, MaterialDetailActivity.class);
                        mintent.putExtra("detail_id", item.getTarget_url());
                        startActivity(mintent);
                    }
                });

                ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mintent = new Intent(MessageActivity.this, MaterialDetailActivity.class);
                        mintent.putExtra("detail_id", item.getTarget_url());
                        startActivity(mintent);
                    }
                });
            }
            // Whatever the message type, tapping the avatar opens the sender's member page.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mintent = new Intent(MessageActivity.this, FriendDetailActivity.class);
                    mintent.putExtra("memberid", item.getFrom_id());
                    startActivity(mintent);
                }
            });


        }
    }

    /**
     * Binds one day row: the create_day label above a nested RecyclerView listing that day's
     * messages.
     */
    public class TimeMessageAdpater extends BaseQuickAdapter<HdListBo, BaseViewHolder> {
        public TimeMessageAdpater(Activity activity, @Nullable List<HdListBo> data) {
            super(R.layout.item_hd_time, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HdListBo item) {
            TextView time = (TextView) helper.getView(R.id.time);
            RecyclerView recycleView = (RecyclerView) helper.getView(R.id.recycle_view);

            time.setText(item.getCreate_day());

            // A fresh inner adapter and layout manager are built on each bind, so a recycled row
            // shows the current day's messages; a span count of 1 gives a single column.
            HdAdpater mAdapter = new HdAdpater(MessageActivity.this, item.getThelist());

            GridLayoutManager layoutManager = new GridLayoutManager(recycleView.getContext(), 1);

            recycleView.setLayoutManager(layoutManager);

            recycleView.setAdapter(mAdapter);


        }
    }

    /**
     * Posts type "3" to read_msg; the empty callback means the result is not used.
     */
    public void readMsg() {
        HashMap<String, Object> hash = new HashMap<>();
        hash.put("type", "3");
        FeioouService.postOkhttp(this, ParamUtil.requestBody(hash), ServiceInterface.read_msg, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean result, String message, String result_str) {

            }
        });


    }

    /**
     * The back icon finishes this screen, and the examine row opens ExamineMessageActivity through
     * jumpToOtherActivity.
     */
    @OnClick({R.id.iv_include_back, R.id.examine_ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.examine_ly:
                Intent mintent = new Intent(this, ExamineMessageActivity.class);
                jumpToOtherActivity(mintent, false);
                break;
        }
    }
}
