/*
 * Shows another member's profile page: the member id from the launching intent drives two requests
 * to the same person-info endpoint, one with type "1" for the profile header and one with type "2"
 * for pages of that member's materials. The profile response fills mMemberInfo and the header
 * views. Click handlers on the follow button and avatar wait on mMemberInfo, and the
 * fans/following handlers return early while it is still null. The list pages grow commonGroups,
 * the list the adapter draws, with currentPage, isLoading and isLoadEnd shared by the scroll
 * listener, the adapter's load-more callback, pull-to-refresh and the response handler. EventBus
 * events patch single list items in place, and the follow button sends follow or unfollow requests
 * and broadcasts the result.
 */
package com.evredex.fxy.views.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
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
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.glide.GlideCircleTransform;
import com.evredex.fxy.model.CommentBO;
import com.evredex.fxy.model.MaterialGroup;
import com.evredex.fxy.model.MenberBO;
import com.evredex.fxy.model.MenberDetialBO;
import com.evredex.fxy.tools.StringValidator;
import com.evredex.fxy.tools.view.MyScrollview;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.utils.GlideImageEngine;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.material.MaterialDetailActivity;
import com.evredex.fxy.views.material.MaterialMemberAdapter;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile screen for one member, with a header that fades in a title bar as the page scrolls and a
 * paged material list underneath.
 */
public class FriendDetailActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.btn_att)
    ImageView btnAtt;
    @BindView(R.id.top_ly)
    RelativeLayout topLy;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.tv_fenshi)
    TextView tvFenshi;
    @BindView(R.id.ly_fanshi)
    LinearLayout lyFanshi;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.ly_guanz)
    LinearLayout lyGuanz;
    @BindView(R.id.tv_bsc)
    TextView tvBsc;
    @BindView(R.id.tv_bdayin)
    TextView tvBdayin;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.back2)
    ImageView back2;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.ly_avatar)
    RelativeLayout lyAvatar;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.sing)
    TextView sing;
    @BindView(R.id.rv_common_group)
    RecyclerView rvCommonGroup;
    @BindView(R.id.sr_common)
    SwipeRefreshLayout srCommon;
    @BindView(R.id.scrollView)
    MyScrollview scrollView;


    /**
     * Built over commonGroups itself, so clearing or adding to that list and then calling
     * notifyDataSetChanged is how the list on screen changes.
     */
    private MaterialMemberAdapter mCommonAdapter;
    /**
     * Starts at 1 and names the page most recently requested; every path that asks for more pages
     * increments it first.
     */
    private int currentPage = 1;
    private List<MaterialGroup> commonGroups = new ArrayList<>();
    /**
     * Set true just before each list request and false when its response arrives, so the scroll
     * listener does not fire a second page request while one is pending.
     */
    private boolean isLoading = false;
    /**
     * Set once a page returns fewer than 10 items and cleared only when page 1 is loaded again, so
     * the scroll listener stops asking for pages past the end.
     */
    private boolean isLoadEnd = false;

    /**
     * Read once from the "memberid" extra; sent as member_id in both profile and list requests and
     * posted in the follow events.
     */
    String memberid;

    /**
     * Stays null until the profile request succeeds; the fans and following click cases return
     * early while it is null.
     */
    MenberDetialBO mMemberInfo;
    /**
     * Mirrors whether the viewer follows this member; set from is_concern in initData and flipped
     * after each successful follow request.
     */
    private boolean isConcern = false;
    /**
     * Scroll distance over which the title bar goes from clear to opaque; half of it, 260, is
     * where the title and second back button appear.
     */
    private Float   toolbarHeight = 520f;//toolbar高度定义为520

    /**
     * View.setOnScrollChangeListener, used in initView, needs API 23, hence the annotation here
     * and on initView.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_detail);
        ButterKnife.bind(this);

        memberid = getIntent().getStringExtra("memberid");
        initView();
        // The profile request and the first page request run independently, so either response may
        // arrive first.
        getData();
        // Posting defers the spinner and first page load until the refresh layout has been
        // attached and laid out, which lets setRefreshing actually show the spinner.
        srCommon.post(new Runnable() {
            @Override
            public void run() {
                srCommon.setRefreshing(true);
                getList(1);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        //素材列表
        mCommonAdapter = new MaterialMemberAdapter(this, commonGroups);
        mCommonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen only when isFastClick returns true, passing the tapped
                // item as the "info" extra.
                if (ClickUtils.isFastClick()) {
                    Intent intent = new Intent(FriendDetailActivity.this, MaterialDetailActivity.class);
                    intent.putExtra("info", (Serializable) commonGroups.get(position));
                    startActivity(intent);
                }
            }
        });
        mCommonAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Log.e("onLoadMoreRequested", "11");
                // The page number is advanced before the request, so currentPage names the page
                // being requested; a failed request steps it back.
                currentPage++;
                getList(currentPage);
            }
        }, rvCommonGroup);
        //下拉刷新
        srCommon.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e("刷新", "1");
                // The spinner is hidden at once; getList(1) then replaces the whole list if the
                // request succeeds.
                srCommon.setRefreshing(false);
                currentPage = 1;
                getList(currentPage);
            }
        });
        rvCommonGroup.setLayoutManager(new LinearLayoutManager(this));
        rvCommonGroup.setAdapter(mCommonAdapter);
        //随滑动变换顶部标题栏，滑到底部时加载下一页
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // With toolbarHeight 520 the threshold is 260, so at scrollY 300 the title and
                // back2 show and at 200 they are hidden.
                if (scrollY >= toolbarHeight / 2) {// 超过标题栏一半，显示标题
                    back2.setVisibility(View.VISIBLE);
                    titleTv.setVisibility(View.VISIBLE);

                } else {// 未超过一半，隐藏标题
                    back2.setVisibility(View.GONE);
                    titleTv.setVisibility(View.GONE);
                }
                // A negative scrollY hides the whole title bar; any other value keeps it visible.
                if (scrollY < 0) {
                    titleLy.setVisibility(View.GONE);
                } else {
                    titleLy.setVisibility(View.VISIBLE);
                }
                if (scrollY <= toolbarHeight) {// 按滑动距离计算标题栏背景透明度
                    // Worked example: scrollY 130 gives scale 0.25 and alpha 63.75, which the cast
                    // to int makes 63, a mostly transparent white.
                    float scale = (float) scrollY / toolbarHeight;// 0f~1f
                    float alpha = 255 * scale;// 0~255
                    // 只是layout背景透明
                    titleLy.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                } else {// 滑动到标题栏不透明时
                    // Beyond 520 pixels the scale would pass 1, so the background is pinned to
                    // opaque white instead.
                    titleLy.setBackgroundColor(Color.parseColor("#ffffff"));
                }

                View view = scrollView.getChildAt(0);
                // Bottom reached when the content height equals the scroll offset plus the
                // viewport height exactly, e.g. content 2000, viewport 1200, scrollY 800; the
                // flags stop repeat scroll events from requesting more pages while one is pending
                // or after the last page.
                if (!isLoading && !isLoadEnd && view != null && view.getMeasuredHeight() == (scrollView.getScrollY() + scrollView.getHeight())) {
                    currentPage++;
                    getList(currentPage);
                }

            }
        });

    }

    /**
     * 获取个人详情
     */
    private void getData() {
        Log.e("memberid",""+memberid);
        // Type "1" on this endpoint is answered with a MenberBO whose info part holds the profile;
        // getList sends type "2" to the same endpoint for materials.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "1");
        params.put("member_id",memberid);
        FeioouService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.get_person_info, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String result) {
                // On failure nothing happens: the header stays empty and mMemberInfo stays null.
                if (success) {
                    if (success) {
                        MenberBO mMenberBO = JSON.parseObject(result, MenberBO.class);
                        mMemberInfo = mMenberBO.getInfo();
                        initData();

                    }
                }
            }
        });
    }

    /**
     * 获取内容
     */
    private void getList(final int page) {
        Log.e("page", "" + page);
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "2");
        params.put("member_id", memberid);
        params.put("page", "" + page);
        // Raised before posting so scroll events arriving during the request are ignored until
        // onFinish lowers it.
        isLoading = true;
        FeioouService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.get_person_info, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String result) {
                // The spinner and loading flag are cleared for both success and failure before the
                // result is examined.
                srCommon.setRefreshing(false);
                isLoading = false;
                    if (success) {
                        MenberBO mMenberBO = JSON.parseObject(result, MenberBO.class);
                        //每次请求第一页时 先重置数据
                        if (page == 1) {
                            commonGroups.clear();
                            isLoadEnd = false;
                        }
                        commonGroups.addAll(mMenberBO.getMaterial_list());
                        // A short page marks the end: 7 items sets isLoadEnd and calls
                        // loadMoreEnd, while exactly 10 leaves more pages possible, and a later
                        // empty page then ends it.
                        if (mMenberBO.getMaterial_list().size() < 10) {
                            isLoadEnd = true;
                            mCommonAdapter.loadMoreEnd();
                        } else {
                            mCommonAdapter.loadMoreComplete();
                        }
                        // When the whole list is empty after this page, the adapter shows the
                        // empty layout and stops offering more pages.
                        if (commonGroups == null || commonGroups.size() < 1) {
                            mCommonAdapter.loadMoreEnd();
                            mCommonAdapter.setEmptyView(R.layout.empty_view);
                        }
                        mCommonAdapter.notifyDataSetChanged();

                    } else if (page > 1) {
                        currentPage = page - 1;
                        mCommonAdapter.loadMoreFail();
                    }
            }
        });
    }

    /**
     * 数据填充
     */
    private void initData() {

        // "0" shows the not-followed icon and "1" the followed icon; "2" hides the button, and any
        // other value leaves it as laid out with isConcern unchanged.
        if (mMemberInfo.getIs_concern().equals("0")) {
            isConcern = false;
            btnAtt.setImageResource(R.drawable.btn_un_sc);
            btnAtt.setVisibility(View.VISIBLE);
        } else if (mMemberInfo.getIs_concern().equals("1")) {
            isConcern = true;
            btnAtt.setImageResource(R.drawable.btn_sc);
            btnAtt.setVisibility(View.VISIBLE);
        } else if (mMemberInfo.getIs_concern().equals("2")) {
            btnAtt.setVisibility(View.GONE);
        }
        // Loads the avatar as a bitmap, center-cropped then cut to a circle, showing the default
        // logo until it arrives; SOURCE caches the downloaded original on disk.
        Glide.with(this)
                .load(mMemberInfo.getProfile_image_url())
                .asBitmap()
                .transform(new CenterCrop(this), new GlideCircleTransform(this))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.ic_logo_defalut)
                .dontAnimate()
                .into(ivAvatar);
        // The name goes both into the header and into the title bar that appears after scrolling.
        username.setText(mMemberInfo.getScreen_name());
        titleTv.setText(mMemberInfo.getScreen_name());
        //设置个性签名，为空时显示提示
        if (!TextUtils.isEmpty(mMemberInfo.getSignature())) {
            // Falls back to the sign_notice text when the signature is null or empty.
            sing.setText(getString(R.string.person_sign) + "：" + mMemberInfo.getSignature());
        } else {
            sing.setText(getString(R.string.person_sign) + "：" + getString(R.string.sign_notice));
        }
        // The four counts are shown through numberToK rather than as raw values.
        tvFenshi.setText(StringValidator.numberToK(mMemberInfo.getFans_count()));
        tvGuanzhu.setText(StringValidator.numberToK(mMemberInfo.getConcern_count()));
        tvBsc.setText(StringValidator.numberToK(mMemberInfo.getBe_collect_count()));
        tvBdayin.setText(StringValidator.numberToK(mMemberInfo.getBe_print_count()));




    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @OnClick({R.id.back, R.id.back2, R.id.ly_avatar, R.id.ly_fanshi, R.id.ly_guanz, R.id.btn_att})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_guanz:
                // Taps before the profile has arrived are ignored, because the next screen needs
                // the member's id.
                if (mMemberInfo == null)
                    return;
                // The following and fans screens both get this member's id and type "other".
                jumpToOtherActivity(new Intent(this, AttrActivity.class)    //关注
                        .putExtra("user_id", mMemberInfo.getId())
                        .putExtra("type", "other"), false);
                break;
            case R.id.ly_fanshi:
                if (mMemberInfo == null)
                    return;
                jumpToOtherActivity(new Intent(this, FansActivity.class)
                        .putExtra("user_id", mMemberInfo.getId())
                        .putExtra("type", "other"), false);
                break;
            case R.id.back:
            case R.id.back2:
                finish();
                break;
            case R.id.ly_avatar:
                // Without a profile or an avatar URL there is nothing to show, so the tap is
                // ignored.
                if (mMemberInfo == null || TextUtils.isEmpty(mMemberInfo.getProfile_image_url())) {
                    return;
                }
                GlideImageEngine glideImageEngine = new GlideImageEngine();
                ArrayList<String> sourceUrlList = new ArrayList<>();
                sourceUrlList.add(mMemberInfo.getProfile_image_url());
                // Opens a full-screen browser over a one-item list holding the avatar URL,
                // animating out of ivAvatar.
                MNImageBrowser.with(this)
                        .setTransformType(ImageBrowserConfig.TransformType.Transform_Default)//Tansform动画效果
                        .setIndicatorType(ImageBrowserConfig.IndicatorType.Indicator_Number) //指示器样式 - 数字样式
                        .setIndicatorHide(false)//设置隐藏指示器[默认不隐藏]
                        .setCustomProgressViewLayoutID(R.layout.layout_custom_progress_view)
                        .setImageEngine(glideImageEngine)
                        .setImageList(sourceUrlList)
                        .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default)
                        .setFullScreenMode(false)
                        .setActivityOpenAnime(R.anim.fade_in)
                        .setActivityExitAnime(R.anim.fade_out)
                        .show(ivAvatar);
                break;
            case R.id.btn_att://关注 / 取消关注
                // Sends "2" when currently following and "1" when not; the icon and flag change
                // only after the server call succeeds.
                if (isConcern) {
                    concernFriend(mMemberInfo.getId(), "2");
                } else {
                    concernFriend(mMemberInfo.getId(), "1");
                }
                break;
            default:
                break;
        }
    }


    /**
     * 解析Eventbus消息——一般用来更新recy界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // Position indexes commonGroups; an event beyond the list is dropped, e.g. with 3 items
        // position 3 fails the check 3 < 4 and returns.
        int position = event.getPosition();
        if (commonGroups.size() < position + 1) {
            return;
        }
        switch (event.getId()) {
            case "MATERIAL_SC":
                // Counts are stored as strings, so each change parses, adds the event's number and
                // converts back, e.g. "12" plus 1 becomes "13".
                int num_sc = (int) event.getData();
                commonGroups.get(position).setIs_collect("1");
                commonGroups.get(position).setCollection_f(Integer.valueOf(commonGroups.get(position).getCollection_f()) + num_sc +"");
                break;
            case "MATERIAL_UNSC":
                int num_un_sc = (int) event.getData();
                commonGroups.get(position).setIs_collect("0");
                commonGroups.get(position).setCollection_f(Integer.valueOf(commonGroups.get(position).getCollection_f()) - num_un_sc +"");
                break;
            case "MATERIAL_ZAN":
                int num_zan = (int) event.getData();
                commonGroups.get(position).setIs_dz("1");
                commonGroups.get(position).setDz_f(Integer.valueOf(commonGroups.get(position).getDz_f()) + num_zan + "");
                break;
            case "MATERIAL_UNZAN":
                int num_unzan = (int) event.getData();
                commonGroups.get(position).setIs_dz("0");
                commonGroups.get(position).setDz_f(Integer.valueOf(commonGroups.get(position).getDz_f()) - num_unzan + "");
                break;
            // Follow events for an item set is_concern and shift collection_f by the event's
            // number.
            case "MATERIAL_ATTR":
                int num_attr = (int) event.getData();
                commonGroups.get(position).setIs_concern("1");
                commonGroups.get(position).setCollection_f(Integer.valueOf(commonGroups.get(position).getCollection_f()) + num_attr  + "");
                break;
            case "MATERIAL_UNATTR":
                int num_unattr = (int) event.getData();
                commonGroups.get(position).setIs_concern("0");
                commonGroups.get(position).setCollection_f(Integer.valueOf(commonGroups.get(position).getCollection_f()) - num_unattr + "");
                break;
            case "MATERIAL_COMMENT":
                CommentBO commentBO = (CommentBO) event.getData();
                if (commentBO != null) {
                    // A non-null comment adds one to comment_count, and is appended to
                    // child_comment only while it holds fewer than 2, so at most two are kept.
                    commonGroups.get(position).setComment_count(Integer.valueOf(commonGroups.get(position).getComment_count()) + 1 + "");
                    if (commonGroups.get(position).getChild_comment().size() < 2) {
                        commonGroups.get(position).getChild_comment().add(commentBO);
                    }
                }
                break;
            // Opens the detail screen for the item at the event's position.
            case "MATERIAL_DEDTIAL_NOCLASS":
                Intent intent = new Intent(this, MaterialDetailActivity.class);
                intent.putExtra("info", commonGroups.get(position));
                startActivity(intent);
                break;
            default:
                break;
        }
        // Every event that passes the position check ends with a full refresh, even when its id
        // matched no case.
        mCommonAdapter.notifyDataSetChanged();
    }

    /**
     * 加关注 移除关注
     */
    public void concernFriend(final String target_id, String type) {
        Log.e("target_id", target_id);
        Log.e("type", type);

        HashMap<String, Object> params = new HashMap<>();
        params.put("target_id", target_id);
        params.put("type", type);

        FeioouService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.add_member_concern, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String result) {
                // On failure the flag, icon and other screens are left unchanged.
                if (success) {

                    if (isConcern) {
                        isConcern = false;
                        btnAtt.setImageResource(R.drawable.btn_un_sc);
                        // Other screens learn of the change through MATERIAL_UNATTR2 or
                        // MATERIAL_ATTR2 carrying this member's id.
                        EventBus.getDefault().post(new EventBusEntity("MATERIAL_UNATTR2", memberid));
                    } else {
                        isConcern = true;
                        btnAtt.setImageResource(R.drawable.btn_sc);
                        EventBus.getDefault().post(new EventBusEntity("MATERIAL_ATTR2", memberid));
                    }
                }

            }
        });
    }


}
