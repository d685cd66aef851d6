/*
 * Lists messages of type 2 page by page in a pull-to-refresh list and opens MaterialDetailActivity
 * for a tapped message. On start it posts type 2 to the read_msg service, and once the refresh
 * view's queue runs it loads page 1 with the spinner on. Scrolling to the end requests the next
 * page and pulling down reloads page 1. Both go through getMes, which shares currentPage and
 * msg_list with the adapter and drops replies for a page that is no longer current. Each row
 * renders HTML in a WebView and tracks touches itself, so tapping the content opens the same
 * detail screen as tapping the row.
 */
package com.evredex.fxy.views.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.HdMessageBO;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.material.MaterialDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExamineMessageActivity extends BaseActivity {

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
    /**
     * Built in initView over msg_list itself, so getMes edits the list directly and then only
     * notifies the adapter.
     */
    MessageAdpater mAdapter;

    private List<HdMessageBO> msg_list = new ArrayList<>();
    /**
     * The page most recently requested, starting at 1. getMes compares each reply's page against
     * it.
     */
    private int currentPage = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_message);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getString(R.string.my_msg_sh_title));

        initView();
        // Posts type 2 to the read_msg service; the reply is ignored.
        readMsg();

    }

    private void initView() {
        mAdapter = new MessageAdpater(this, msg_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent mIntent = new Intent(ExamineMessageActivity.this, MaterialDetailActivity.class);
            // The detail screen gets the message's target_url as detail_id, plus a fiald flag that
            // is true unless is_pass is exactly "1".
            mIntent.putExtra("detail_id", msg_list.get(position).getTarget_url());
            if (msg_list.get(position).getIs_pass().equals("1")) {
                mIntent.putExtra("fiald", false);
            } else {
                mIntent.putExtra("fiald", true);
            }
            startActivity(mIntent);
            }
        });
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, so getMes(n) matches currentPage and its reply
                // is accepted. If a refresh resets the page to 1 in between, that reply is
                // discarded.
                currentPage++;
                getMes(currentPage);
            }
        }, recycleView);
        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getMes(currentPage);
            }
        });
        // Posted to the view's queue, so the spinner starts and page 1 is requested after onCreate
        // returns rather than during it.
        srCommon.post(new Runnable() {
            @Override
            public void run() {
                srCommon.setRefreshing(true);
                currentPage = 1;
                getMes(currentPage);

            }
        });

    }

    public void readMsg() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "2");
        FeioouService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.read_msg, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean ok, String err, String datastr) {
            }
        });
    }

    public void getMes(final int page) {
        // Both values are sent as strings; for example, page 3 is sent as "3".
        HashMap params = new HashMap();
        params.put("type", "2");
        params.put("page", ""+page);
        FeioouService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.get_type_msg_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean ok, String err, String datastr) {
                // A response for a page other than the current one is outdated and dropped.
                if (page != currentPage)
                    return;
                // The spinner is stopped on every other outcome, including failure.
                if (srCommon != null)
                    srCommon.setRefreshing(false);
                // On failure, load-more is ended so the adapter stops asking for pages, and the
                // items already shown stay in place. Pulling down starts over from page 1.
                if (!ok) {
                    mAdapter.loadMoreEnd();
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                List<HdMessageBO> messages = JSON.parseArray(datastr, HdMessageBO.class);
                // An empty or unparsable page ends paging and shows the empty view. On page 1 it
                // also clears msg_list, so no earlier items remain.
                if (messages == null || messages.size() < 1) {
                    if (page == 1)
                        msg_list.clear();
                    mAdapter.loadMoreEnd();
                    mAdapter.setEmptyView(R.layout.empty_view);
                    mAdapter.notifyDataSetChanged();
                    return;
                }

                // Fewer than 10 items marks the last page. With 7 items loading stops, while with
                // 10 the adapter may call onLoadMoreRequested again for the next page.
                if (messages.size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
                // A page-1 reply replaces the list, so a refresh does not duplicate older items;
                // later pages are appended.
                if (page == 1)
                    msg_list.clear();
                msg_list.addAll(messages);
                if(msg_list.size()<1)
                    mAdapter.setEmptyView(R.layout.empty_view);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.iv_include_back)
    public void onViewClicked() {
        finish();
    }

    public class MessageAdpater extends BaseQuickAdapter<HdMessageBO, BaseViewHolder> {

        public MessageAdpater(Activity activity, @Nullable List<HdMessageBO> data) {
            // Rows are inflated from item_examine_message, and the given list is the one the
            // adapter shows and indexes by position.
            super(R.layout.item_examine_message, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HdMessageBO item) {
            WebView content = helper.getView(R.id.content);
            TextView time = helper.getView(R.id.time);
            ImageView type = helper.getView(R.id.type);
            TextView tvType = helper.getView(R.id.tv_type);
            // The label and icon are set only for type "2" messages, the type this screen
            // requests. is_pass "1" picks the success pair.
            if (item.getType().equals("2")) {

                if (item.getIs_pass().equals("1")) {
                    tvType.setText(getString(R.string.shenhe_sucess));
                    type.setImageResource(R.drawable.ic_examine_sucess);

                } else {
                    tvType.setText(getString(R.string.shenhe_faild));
                    type.setImageResource(R.drawable.ic_examine_fial);
                }
            }

            content.getSettings().setJavaScriptEnabled(false);//设置WebView属性,不执行Javascript脚本
            // The content is loaded as HTML markup with no base URL and UTF-8 text.
            content.loadDataWithBaseURL(null, item.getContent(), "text/html", "UTF-8", null);
            time.setText(item.getCreate_time());
            // For taps on the WebView, this listener does what the row click does. It follows one
            // gesture from down to up and opens the detail screen unless the finger moved past the
            // touch slop.
            content.setOnTouchListener(new View.OnTouchListener() {

                /** 手指抬起时的状态 **/
                public static final int FINGER_RELEASED = 0;

                /**
                 * 手指初次点击，即第一个FINGER_TOUCHED事件发生
                 **/
                public static final int FINGER_TOUCHED = 1;

                /**
                 * 手指开始滑动
                 **/
                public static final int FINGER_DRAGGING = 2;

                /**
                 * 未定义的状态
                 **/
                public static final int FINGER_UNDEFINED = 3;

                /**
                 * 初始状态为FINGER_RELEASED
                 **/
                private int fingerState = FINGER_RELEASED;
                // Position of the last down event, used to measure how far a move has travelled.
                private float downX, downY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: //按下

                            // A down that arrives before the previous gesture was released marks
                            // the state undefined, and on up it still counts as a tap.
                            if (fingerState == FINGER_RELEASED) {
                                fingerState = FINGER_TOUCHED;
                            } else {
                                fingerState = FINGER_UNDEFINED;
                            }
                            downX = event.getX();
                            downY = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // A move within the touch slop is still a tap.
                            int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                            // Movement past the slop on either axis makes the gesture a drag. With
                            // a slop of 16 px, a 20 px sideways move is a drag and a 10 px move is
                            // not.
                            if (fingerState != FINGER_RELEASED && (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop)) {
                                fingerState = FINGER_DRAGGING;
                            }
                            break;
                        case MotionEvent.ACTION_UP://弹起
                            // Touched and undefined states both open the detail screen with the
                            // same extras as the row click, while a drag only resets the state.
                            if (fingerState != FINGER_DRAGGING) {
                                fingerState = FINGER_RELEASED;
                                Intent mIntent = new Intent(ExamineMessageActivity.this, MaterialDetailActivity.class);
                                mIntent.putExtra("detail_id", item.getTarget_url());
                                if (item.getIs_pass().equals("1")) {
                                    mIntent.putExtra("fiald", false);
                                } else {
                                    mIntent.putExtra("fiald", true);
                                }
                                startActivity(mIntent);
                            } else if (fingerState == FINGER_DRAGGING) {
                                fingerState = FINGER_RELEASED;
                            } else {
                                fingerState = FINGER_UNDEFINED;
                            }
                            break;
                    }
                    // Returning false also passes each event on to the WebView, so it can still
                    // scroll and handle the touch.
                    return false;
                }
            });
        }


    }
}
