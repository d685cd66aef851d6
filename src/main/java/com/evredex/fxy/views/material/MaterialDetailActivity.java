/*
 * Shows one material group with its images, counters, author and comments, and lets the user like
 * it, follow the author, collect it, comment and reply, report it, or open an image browser. The
 * group comes either from the "info" extra or, when "detail_id" is present, from
 * get_material_detail. initView then fills the header and the image grid, creates the comment
 * adapter and starts comment paging. Collect state comes from checkCollct, which fills isCollect,
 * mc_id, materia_ids and per-image flags in materials, and every change re-runs it. select_id
 * decides whether a chosen folder receives one image or the whole group. p_id and reply_comment_id
 * decide whether the next comment is a top-level comment or a reply. Each change is posted to
 * EventBus with f_position and class_id.
 */
package com.evredex.fxy.views.material;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.framework.util.CommonFunction;
import com.evredex.fxy.framework.util.KeyBoardUtils;
import com.evredex.fxy.model.CollectFileBO;
import com.evredex.fxy.model.CommentBO;
import com.evredex.fxy.model.Material;
import com.evredex.fxy.model.MaterialGroup;
import com.evredex.fxy.model.SingleMaterial;
import com.evredex.fxy.tools.NetWorkImageLoader;
import com.evredex.fxy.tools.StringValidator;
import com.evredex.fxy.tools.view.FilterEmojiTextWatcher;
import com.evredex.fxy.tools.view.MyRecycleView;
import com.evredex.fxy.tools.view.MyScrollview;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.utils.GlideImageEngine;
import com.evredex.fxy.utils.LoginUtils;
import com.evredex.fxy.utils.SaveBitmapToPhoto;
import com.evredex.fxy.utils.SoftKeyBoardListener;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.mine.FriendDetailActivity;
import com.evredex.fxy.views.preprint.PrePrintNormalActivity;
import com.evredex.fxy.views.sticker.StickerActivity;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.listeners.OnClickListener;
import com.maning.imagebrowserlibrary.listeners.OnLongClickListener;
import com.maning.imagebrowserlibrary.listeners.OnPageChangeListener;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description :素材详情
 */
public class MaterialDetailActivity extends BaseActivity {

    private static final int CAMERA_REQUEST_CODE = 2;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_att)
    ImageView btnAtt;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.rv_pic)
    MyRecycleView rvPic;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_print)
    TextView tvPrint;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    /**
     * Not bound by ButterKnife: each image-browser open assigns them from that browser's shade
     * view. Later collect callbacks and onEvent update them, so they always point at the most
     * recently opened browser.
     */
    TextView tv_sc;
    ImageView iv_sc;
    @BindView(R.id.sort_name)
    TextView sortName;
    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.btn_comment)
    TextView btnComment;
    @BindView(R.id.scrollView)
    MyScrollview scrollView;
    @BindView(R.id.comment_recycleview)
    RecyclerView commentRecycleview;
    @BindView(R.id.comment_ly)
    LinearLayout commentLy;
    @BindView(R.id.comment_size)
    TextView commentSize;
    @BindView(R.id.content_ly)
    LinearLayout contentLy;
    @BindView(R.id.iv_zan_group)
    ImageView ivZanGroup;
    @BindView(R.id.iv_collect_group)
    ImageView ivCollectGroup;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.ly_avatar)
    RelativeLayout lyAvatar;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.ly_jubao)
    LinearLayout lyJubao;

    /**
     * Set only by checkCollct when the server reports the whole group as collected; meterialDelect
     * sends them to remove the group from its folder.
     */
    private String materia_ids;
    private String mc_id;

    private MaterialDetailPicAdapter mAdapter;

    /**
     * Local toggles mirrored into the icons. Each request callback flips the flag on success
     * instead of reading state back from the server.
     */
    private boolean isCollect = false;
    private boolean isZan = false;
    private boolean isConcern = false;

    private MaterialGalleryAdapter materialGalleryAdapter;
    private List<Material> materials = new ArrayList<>();

    /**
     * Holds image URLs in the same order as materials, so a browser page position also indexes
     * materials.
     */
    final ArrayList<String> sourceImageList = new ArrayList<>();
    private MaterialGroup mMaterialInfo;
    /**
     * Taken from the intent in the "info" path and sent back in every EventBus post, so the
     * receiving list can find the row to update; in the "detail_id" path they stay at their
     * defaults.
     */
    private int f_position;
    private String class_id;
    /**
     * Non-empty while one browser image is waiting for a folder choice; empty means a folder pick
     * collects every image of the group.
     */
    private String select_id;

    @BindView(R.id.hudong_ly)
    LinearLayout hudongLy;
    /**
     * Both null means a top-level comment; p_id alone replies to a top-level comment; both set
     * reply to a child comment.
     */
    private String p_id;//评论的id
    private String reply_comment_id;//回复的id

    /**
     * When this extra is "0" or "2", the single-image collect button in the browser returns
     * without doing anything.
     */
    private String status;

    /**
     * Seeded from the group's comment_count and incremented locally after each posted comment;
     * both comment labels show this value rather than the loaded list size.
     */
    private int now_comment_count;

    /**
     * When present, the group is fetched from the server, and this id is used as mm_id for
     * comments.
     */
    private String detail_id;



    /**
     * Page of comments last requested; reset to 1 for refreshes and incremented by the load-more
     * listener.
     */
    private int currentcommentPage = 1;

    /**
     * Collect folders shown in the popup; FileAdapter wraps this same list, so clearing and adding
     * followed by notify refreshes the popup.
     */
    private List<CollectFileBO> file_list = new ArrayList<>();
    private CommentAdpater mCommentAdapter;
    private List<CommentBO> comment_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_detail);
        ButterKnife.bind(this);


        // "status" and the "fiald" flag are read in both entry paths; "fiald" true hides the group
        // like and collect buttons for the whole visit.
        status = getIntent().getStringExtra("status");
        detail_id = getIntent().getStringExtra("detail_id");
        if (getIntent().getBooleanExtra("fiald", false)) {
            ivZanGroup.setVisibility(View.GONE);
            ivCollectGroup.setVisibility(View.GONE);
        }

        // Without "detail_id" the group is already in the intent, so the collect check can start
        // at once; otherwise everything waits for getDetail.
        if (TextUtils.isEmpty(detail_id)) {//来自别的页面
            mMaterialInfo = (MaterialGroup) getIntent().getSerializableExtra("info");
            f_position = getIntent().getIntExtra("position", 0);
            class_id = getIntent().getStringExtra("class_id");
            // In this path the collect check is sent before initView runs, and its reply relies on
            // mAdapter and materials that initView sets up.
            checkCollct();
        } else {
            getDetail();

        }

        // In the detail path mMaterialInfo is still null here, so initView and the first comment
        // page are started from getDetail's callback instead.
        if (TextUtils.isEmpty(detail_id)) {
            initView();
            currentcommentPage = 1;
            getCommentList(currentcommentPage);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //获取素材详情
    private void getDetail() {
        // Requests the group by detail_id. On success the same sequence as the intent path runs:
        // build the views, check collect state, then load comment page 1.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mm_id", detail_id);
        FeioouService.postOkhttp(this, ParamUtil.requestBody(paramsMap), ServiceInterface.get_material_detail, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                if (success) {
                    mMaterialInfo = JSON.parseObject(data, MaterialGroup.class);
                    initView();
                    // initView already returns early for a null group, and this guard keeps
                    // checkCollct from reading the id of a null group.
                    if (mMaterialInfo != null) {
                        checkCollct();
                    }
                    currentcommentPage = 1;
                    getCommentList(currentcommentPage);
                } else {
                    // On failure the page shows emptyView, and the like and collect buttons are
                    // hidden so they cannot act on a missing group.
                    ivZanGroup.setVisibility(View.GONE);
                    ivCollectGroup.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                }


            }
        });
    }


    //获取评论的列表
    private void getCommentList(int page) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The material id comes from the group in the "info" path and from detail_id in the
        // fetched path; comtment chooses it the same way.
        if (TextUtils.isEmpty(detail_id)) {
            paramsMap.put("mm_id", mMaterialInfo.getId());
            Log.e("mm_id", mMaterialInfo.getId());
        } else {
            paramsMap.put("mm_id", detail_id);
            Log.e("mm_id", detail_id);
        }

        // Every page asks for the same fixed ordering value; only the page number changes between
        // requests.
        paramsMap.put("theorder", "1");
        paramsMap.put("page", page + "");
        FeioouService.postOkhttp(this, ParamUtil.requestBody(paramsMap), ServiceInterface.get_comment_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                if (success) {
                    List<CommentBO> comment_list_new = JSON.parseArray(data, CommentBO.class);
                    // Page 1 replaces the list and later pages append, so a refresh after posting
                    // a comment starts again from the top.
                    if (page == 1) {
                        comment_list.clear();
                    }
                    // A page with fewer than 10 rows ends paging, so the adapter stops asking for
                    // more. For example, 7 rows on page 3 calls loadMoreEnd, while exactly 10 rows
                    // allows another request.
                    if (comment_list_new.size() < 10) {
                        mCommentAdapter.loadMoreEnd();
                    } else {
                        mCommentAdapter.loadMoreComplete();
                    }
                    comment_list.addAll(comment_list_new);
                    mCommentAdapter.notifyDataSetChanged();

                    // comment_list is a field that is never reassigned, so the size check decides
                    // visibility. The header shows now_comment_count, which can exceed the rows
                    // loaded so far, such as 25 shown while 10 are loaded.
                    if (comment_list != null && comment_list.size() > 0) {
                        commentSize.setText(getString(R.string.material_comment) +
                                now_comment_count);
                        commentLy.setVisibility(View.VISIBLE);
                    } else {
                        commentLy.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    //初始化View
    private void initView() {
        // Runs once per group load; every step below dereferences mMaterialInfo, and the comment
        // adapter is created here, so getCommentList's callback needs this method to have run
        // first.
        if (mMaterialInfo == null) {
            return;
        }
        // comment_count arrives as a string and is parsed into the local counter; if it is empty,
        // the counter keeps its current value.
        if (!TextUtils.isEmpty(mMaterialInfo.getComment_count())) {
            now_comment_count = Integer.valueOf(mMaterialInfo.getComment_count());
        }
        // Each time the views are built, the read counter for the group is increased on the
        // server.
        if (!TextUtils.isEmpty(mMaterialInfo.getId())) {
            addRead(mMaterialInfo.getId());
        }
        //点赞
        if (mMaterialInfo.getIs_dz().equals("1")) {
            // Only "1" counts as liked; any other value shows the unliked icon. meterialZan later
            // toggles from this flag.
            isZan = true;
            ivZanGroup.setImageResource(R.drawable.ic_sc_dianzan_p);
        } else {
            isZan = false;
            ivZanGroup.setImageResource(R.drawable.ic_sc_dianzan_n);
        }


        // A missing user or empty session leaves the follow button visible in its not-followed
        // state; tapping it then goes through the login check.
        if (MyApplication.mUser == null || TextUtils.isEmpty(MyApplication.mUser.getSessid())) {
            isConcern = false;
            btnAtt.setImageResource(R.drawable.btn_un_sc);
        } else {
            // The author viewing their own group never sees the follow button.
            if (MyApplication.mUser.getId().equals(mMaterialInfo.getMember_id())) {
                btnAtt.setVisibility(View.GONE);
            } else {
                btnAtt.setVisibility(View.VISIBLE);
                // An empty is_concern value is treated as already followed and the button is
                // hidden. "0" shows follow, and any other value shows followed.
                if (TextUtils.isEmpty(mMaterialInfo.getIs_concern())) {
                    isConcern = true;
                    btnAtt.setVisibility(View.GONE);
                } else {
                    btnAtt.setVisibility(View.VISIBLE);
                    if (mMaterialInfo.getIs_concern().equals("0")) {
                        isConcern = false;
                        btnAtt.setImageResource(R.drawable.btn_un_sc);
                    } else {
                        isConcern = true;
                        btnAtt.setImageResource(R.drawable.btn_sc);
                    }
                }
            }
        }
        // A new emoji-filter watcher is added each time initView runs; the EditText keeps every
        // watcher added to it.
        editComment.addTextChangedListener(new FilterEmojiTextWatcher(this));
        // The adapter wraps comment_list by reference, so getCommentList only needs to change the
        // list and call notify.
        mCommentAdapter = new CommentAdpater(comment_list);
        commentRecycleview.setLayoutManager(new LinearLayoutManager(this));
        commentRecycleview.setAdapter(mCommentAdapter);

        mCommentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request, so the callback's page argument
                // matches what was asked for.
                currentcommentPage++;
                getCommentList(currentcommentPage);
            }
        }, commentRecycleview);


        nickName.setText(mMaterialInfo.getScreen_name());
        sortName.setText(mMaterialInfo.getTag_name());
        if (!TextUtils.isEmpty(mMaterialInfo.getRemark())) {
            contentLy.setVisibility(View.VISIBLE);
            tvTitle.setText(mMaterialInfo.getRemark());
        }
        // Counter strings pass through StringValidator.numberToK for display; the raw strings stay
        // in mMaterialInfo for the arithmetic done later.
        tvView.setText(StringValidator.numberToK(mMaterialInfo.getRead_count_f()));
        tvCollect.setText(StringValidator.numberToK(mMaterialInfo.getCollection_f()));
        tvPrint.setText(StringValidator.numberToK(mMaterialInfo.getPrint_num_f()));

        tvZan.setText(StringValidator.numberToK(mMaterialInfo.getDz_f()));
        tvComment.setText(StringValidator.numberToK(mMaterialInfo.getComment_count()));
        tvTime.setText(mMaterialInfo.getCreate_time());

        NetWorkImageLoader.loadCircularImage(null, mMaterialInfo.getProfile_image_url(), ivAvatar, R.drawable.ic_logo_defalut, R.drawable.ic_logo_defalut);
        //列表形式
        sourceImageList.clear();
        for (int i = 0; i < mMaterialInfo.getMaterial().size(); i++) {
            sourceImageList.add(mMaterialInfo.getMaterial().get(i).getImage_url());
        }
        materials.clear();
        materials.addAll(mMaterialInfo.getMaterial());
        mAdapter = new MaterialDetailPicAdapter(MaterialDetailActivity.this, materials);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The browser opens only when ClickUtils.isFastClick() returns true, which keeps
                // repeated taps from opening it more than once.
                if (ClickUtils.isFastClick()) {
                    ImageView imageView = view.findViewById(R.id.iv_pic);
                    // A fresh shade view is inflated for every open. Its buttons act on
                    // MNImageBrowser's current image, not on the tapped grid position.
                    View customShadeView = LayoutInflater.from(MaterialDetailActivity.this).inflate(R.layout.layout_imgdetail_view, null);
                    ImageView iv_close = customShadeView.findViewById(R.id.iv_close);
                    LinearLayout btn_download = customShadeView.findViewById(R.id.btn_download);
                    LinearLayout btn_sc = customShadeView.findViewById(R.id.btn_sc);
                    LinearLayout btn_charu = customShadeView.findViewById(R.id.btn_charu);
                    LinearLayout btn_print = customShadeView.findViewById(R.id.btn_print);
                    iv_sc = customShadeView.findViewById(R.id.iv_sc);
                    tv_sc = customShadeView.findViewById(R.id.tv_sc);
                    // The initial collect label comes from the tapped position; onPageSelected
                    // keeps it in step as the user swipes.
                    if (materials.get(position).is_collct()) {//已收藏
                        iv_sc.setImageResource(R.drawable.ic_m_sced);
                        tv_sc.setText(getString(R.string.material_have_sc));
                    } else {
                        iv_sc.setImageResource(R.drawable.ic_m_sc);
                        tv_sc.setText(getString(R.string.material_sc));
                    }
                    TextView tv_number_indicator = customShadeView.findViewById(R.id.tv_number_indicator);
                    //图片关闭浏览
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MNImageBrowser.finishImageBrowser();
                        }
                    });
                    btn_download.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            new Handler().postDelayed(
                                    new Runnable() {
                                        public void run() {
                                        }
                                    }, 500);
                            if (ClickUtils.isFastClick()) {
                                // Saves only when the browser's current image view has a drawable
                                // with a bitmap; otherwise the tap does nothing and shows no
                                // message.
                                if (MNImageBrowser.getCurrentImageView() != null && MNImageBrowser.getCurrentImageView().getDrawable() != null && ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap() != null) {
                                    boolean save = SaveBitmapToPhoto.saveImageToGallery(MaterialDetailActivity.this, ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap());
                                    if (save) {
                                        toast(getString(R.string.save_sucess));
                                    } else {
                                        toast(getString(R.string.save_faild));
                                    }

                                }
                            }
                        }
                    });
                    btn_sc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The action runs 500 ms after the tap and then passes the login,
                            // fast-click and status checks before touching collect state.
                            new Handler().postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            if (ClickUtils.isFastClick()) {
                                                if (LoginUtils.isNoLogin(MaterialDetailActivity.this)) {
                                                    return;
                                                }

                                                if (!TextUtils.isEmpty(status)) {
                                                    if (status.equals("0") || status.equals("2")) {
                                                        return;
                                                    }
                                                }

                                                // The icon is set to not collected before the server
                                                // answers. check_is_collect_by_one then removes the
                                                // image only if the server still reports it
                                                // collected.
                                                if (materials.get(MNImageBrowser.getCurrentPosition()).is_collct()) {
                                                    check_is_collect_by_one(materials.get(MNImageBrowser.getCurrentPosition()).getId() + "");
                                                    iv_sc.setImageResource(R.drawable.ic_m_sc);
                                                    tv_sc.setText(getString(R.string.material_sc));
                                                } else {
                                                    // Records the current image so the folder popup, or
                                                    // a later "AUTO_POST_SC" event, collects just this
                                                    // image; the popup is anchored on the shade view.
                                                    select_id = materials.get(MNImageBrowser.getCurrentPosition()).getId() + "";
                                                    showPopView(customShadeView);
                                                }
                                            }
                                        }
                                    }, 500);
                        }
                    });
                    btn_charu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new Handler().postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            //跳转贴纸界面
                                            if (ClickUtils.isFastClick()) {
                                                // The current bitmap is written by StickerUtils into
                                                // the file from FileUtil.getOtherFile, and that
                                                // file's path is passed to StickerActivity as
                                                // "img_path".
                                                File outputFile = FileUtil.getOtherFile();
                                                String save_path = "";
                                                if (MNImageBrowser.getCurrentImageView() != null && MNImageBrowser.getCurrentImageView().getDrawable() != null && ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap() != null) {
                                                    File save_pic_file = StickerUtils.saveMeterialToGallery(outputFile, ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap());
                                                    save_path = save_pic_file.getPath();
                                                    Intent intent = new Intent(MaterialDetailActivity.this, StickerActivity.class);
                                                    intent.putExtra("img_path", save_path);
                                                    startActivity(intent);

                                                }
                                            }
                                        }
                                    }, 500);

                        }
                    });
                    btn_print.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unlike the collect button, the login check here happens at tap time,
                            // before the 500 ms delay.
                            if (LoginUtils.isNoLogin(MaterialDetailActivity.this)) {
                                return;
                            }
                            new Handler().postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            if (ClickUtils.isFastClick()) {
                                                if (MNImageBrowser.getCurrentImageView() != null && MNImageBrowser.getCurrentImageView().getDrawable() != null && ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap() != null) {
                                                    // The print counter is raised for the whole group
                                                    // id, not the single image, and only after a bitmap
                                                    // is confirmed available.
                                                    addPrintNum(mMaterialInfo.getId() + "");
                                                    File outputFile = FileUtil.getOtherFile();
                                                    String save_path = "";
                                                    File save_pic_file = StickerUtils.saveMeterialToGallery(outputFile, ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap());
                                                    save_path = save_pic_file.getPath();
                                                    Intent intent = new Intent(MaterialDetailActivity.this, PrePrintNormalActivity.class);
                                                    intent.putExtra("path", save_path);
                                                    startActivity(intent);
                                                }
                                            }
                                        }
                                    }, 500);
                        }
                    });


                    if (sourceImageList != null && sourceImageList.size() > 0) {
                        // The indicator starts at the tapped image, so position 0 of 4 images
                        // reads "1/4".
                        tv_number_indicator.setText((position + 1) + "/" + sourceImageList.size());
                        // Any exception thrown while building or showing the browser is caught and
                        // ignored, so the tap then has no visible effect.
                        try {
                            MNImageBrowser.with(MaterialDetailActivity.this)
                                    .setTransformType(ImageBrowserConfig.TransformType.Transform_Default)
                                    //指示器的样式：数字
                                    .setIndicatorType(ImageBrowserConfig.IndicatorType.Indicator_Number)
                                    .setIndicatorHide(false)
                                    .setCustomShadeView(customShadeView)
                                    //设置自定义的加载提示View
                                    .setCustomProgressViewLayoutID(R.layout.layout_custom_progress_view)
                                    //设置当前位置
                                    .setCurrentPosition(position)
                                    //设置加载引擎
                                    .setImageEngine(imageEngine)
                                    //设置图片的数据
                                    .setImageList(sourceImageList)
                                    //设置屏幕方向
                                    .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                                    .setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(FragmentActivity activity, ImageView view, int position, String url) {
                                        }
                                    })
                                    .setOnLongClickListener(new OnLongClickListener() {
                                        @Override
                                        public void onLongClick(FragmentActivity activity, ImageView view, int position, String url) {
                                        }
                                    })
                                    .setOnPageChangeListener(new OnPageChangeListener() {
                                        @Override
                                        public void onPageSelected(int position) {
                                            if (tv_number_indicator != null) {
                                                tv_number_indicator.setText((position + 1) + "/" + MNImageBrowser.getImageList().size());
                                            }
                                            if (materials.get(position).is_collct()) {//已收藏
                                                Log.e("setOnPageChangeListener", "已收藏");
                                                iv_sc.setImageResource(R.drawable.ic_m_sced);
                                                tv_sc.setText(getString(R.string.material_have_sc));
                                            } else {
                                                Log.e("setOnPageChangeListener", "未收藏");
                                                iv_sc.setImageResource(R.drawable.ic_m_sc);
                                                tv_sc.setText(getString(R.string.material_sc));
                                            }
                                        }
                                    })
                                    //设置是否全屏模式（true：全屏、false：不全屏）
                                    .setFullScreenMode(false)
                                    //设置Activity打开关闭动画
                                    .setActivityOpenAnime(R.anim.fade_in)
                                    .setActivityExitAnime(R.anim.fade_out)
                                    .show(imageView);
                        } catch (Exception e) {

                        }

                    }
                }
            }
        });
        // The grid uses three columns; MaterialDetailPicAdapter reads the is_collct flags that
        // checkCollct and the collect callbacks set.
        rvPic.setLayoutManager(new GridLayoutManager(MaterialDetailActivity.this, 3));
        rvPic.setAdapter(mAdapter);
        materialGalleryAdapter = new MaterialGalleryAdapter(getSupportFragmentManager(), this.materials);

        // While the keyboard is up, the send button replaces the interaction bar.
        SoftKeyBoardListener.setListener(MaterialDetailActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                btnComment.setVisibility(View.VISIBLE);
                hudongLy.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                // Closing the keyboard with text still typed keeps the send button and the reply
                // target. With empty text, the reply target is cleared and the hint returns to the
                // plain comment prompt.
                if (editComment.getText().length() > 0) {
                    btnComment.setVisibility(View.VISIBLE);
                    hudongLy.setVisibility(View.GONE);
                } else {
                    p_id = null;
                    reply_comment_id = null;
                    editComment.setHint(getString(R.string.material_comment_notice));
                    btnComment.setVisibility(View.GONE);
                    hudongLy.setVisibility(View.VISIBLE);
                }


            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 增加打印次数
     *
     * @param target_id
     */
    private void addPrintNum(String target_id) {
        // Sends the fixed type "4" with the target id; the response is not used.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("target_id", target_id);
        paramsMap.put("type", "4");
        FeioouService.postOkhttp(this, ParamUtil.requestBody(paramsMap), ServiceInterface.add_print_count, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here keeps the folder popup from staying open while another screen, such as
        // CreateFileActivity, is in front.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.iv_zan_group, R.id.iv_collect_group, R.id.btn_att, R.id.ly_avatar, R.id.btn_comment, R.id.ly_jubao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_att://关注
                if (LoginUtils.isNoLogin(MaterialDetailActivity.this)) {
                    return;
                }
                // Sends "2" when currently followed and "1" otherwise; concernFriend flips
                // isConcern and the icon only after the server succeeds.
                if (isConcern) {
                    concernFriend(mMaterialInfo.getMember_id(), "2");
                } else {
                    concernFriend(mMaterialInfo.getMember_id(), "1");

                }
                break;
            case R.id.btn_comment://写评论
                // comtment itself rejects empty input and chooses between a new comment and a
                // reply from p_id and reply_comment_id.
                comtment();
                break;

            case R.id.iv_back://返回
                finish();
                break;

            case R.id.ly_avatar://
                // Opens the author's profile using the group's member id.
                jumpToOtherActivity(new Intent(MaterialDetailActivity.this, FriendDetailActivity.class).putExtra("memberid", mMaterialInfo.getMember_id()), false);
                break;

            case R.id.ly_jubao://举报
                jumpToOtherActivity(new Intent(MaterialDetailActivity.this, RepotActivity.class).putExtra("mm_id", mMaterialInfo.getId()).putExtra("user_name", mMaterialInfo.getScreen_name()), false);
                break;

            case R.id.iv_zan_group://点赞
                if (LoginUtils.isNoLogin(MaterialDetailActivity.this)) {
                    return;
                }
                Log.e("mMaterialInfo.getId()", "" + mMaterialInfo.getId());
                // meterialZan decides between like and unlike from isZan in its callback; this
                // call sends only the group id.
                meterialZan(mMaterialInfo.getId() + "");
                break;

            case R.id.iv_collect_group://收藏
                if (LoginUtils.isNoLogin(MaterialDetailActivity.this)) {
                    return;
                }
                // Removing the whole group needs the mc_id that checkCollct stored. Until that
                // reply arrives, or if the server gave none, the tap does nothing.
                if (isCollect) {
                    if (TextUtils.isEmpty(mc_id)) {
                        return;
                    }
                    meterialDelect(mc_id, materia_ids);
                } else {
                    // Anchored on the title bar. When select_id is empty, the folder chosen there
                    // collects every image in the group.
                    showPopView(titleLy);
                }

                break;


            case R.id.add_tv:
            case R.id.add_iv:
                //创建新的收藏夹
                if (LoginUtils.isNoLogin(MaterialDetailActivity.this)) {
                    return;
                }

                Intent add_fiald_intent = new Intent(MaterialDetailActivity.this, CreateFileActivity.class);
                jumpToOtherActivity(add_fiald_intent, false);
                break;


        }
    }


    //弹出收藏框

    private PopupWindow popupWindow;
    private RecyclerView recycleView;
    private TextView emptyTv;//收藏夹
    private FileAdapter mFileAdapter;
    private int currentPage = 1;


    private void showPopView(View itemView) {
        // Each call inflates a new popup and a new FileAdapter over the shared file_list, then
        // reloads folder page 1; recycleView and emptyTv are replaced by this popup's views.
        View popUpView = getLayoutInflater().inflate(R.layout.pop_sc_file, null);
        popupWindow = CommonFunction.getInstance().InitPopupWindow(this, popUpView, itemView, 1,
                0, 0, 0.5f, true);
        recycleView = popUpView.findViewById(R.id.recycle_view);
        emptyTv = popUpView.findViewById(R.id.empty_tv);
        ImageView add_iv = popUpView.findViewById(R.id.add_iv);
        TextView add_tv = popUpView.findViewById(R.id.add_tv);
        TextView cancle = popUpView.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        add_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建新的收藏夹
                Intent add_fiald_intent = new Intent(MaterialDetailActivity.this, CreateFileActivity.class);
                // Android delivers no result for a negative request code, so this behaves like a
                // plain launch; the popup closes to make way for the new screen.
                startActivityForResult(add_fiald_intent, -1);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建新的收藏夹
                Intent add_fiald_intent = new Intent(MaterialDetailActivity.this, CreateFileActivity.class);
                startActivityForResult(add_fiald_intent, -1);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        mFileAdapter = new FileAdapter(file_list);
        mFileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When one image is pending, the shade icon is set to collected before the request
                // and select_id is cleared only after success.
                if (!TextUtils.isEmpty(select_id)) {
                    String collectIds = select_id;
                    iv_sc.setImageResource(R.drawable.ic_m_sced);
                    tv_sc.setText(getString(R.string.material_have_sc));
                    Log.e("ids", collectIds);
                    meterialCollct(false, file_list.get(position).getId(), collectIds);
                } else {
                    String collectIds = "";
                    // Builds a comma-separated id list from the group's materials; ids 11, 12 and
                    // 13 give "11,12,13". An empty group gives "".
                    for (int i = 0; i < mMaterialInfo.getMaterial().size(); i++) {
                        if (collectIds.equals("")) {
                            collectIds = mMaterialInfo.getMaterial().get(i).getId() + "";
                        } else {
                            collectIds = collectIds + "," + mMaterialInfo.getMaterial().get(i).getId();
                        }
                    }
                    Log.e("ids", collectIds);
                    meterialCollct(true, file_list.get(position).getId(), collectIds);
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        recycleView.setLayoutManager(new GridLayoutManager(MaterialDetailActivity.this, 1));
        recycleView.setAdapter(mFileAdapter);
        currentPage = 1;
        getFile(currentPage);
    }

    //点赞
    private void meterialZan(String id) {
        // The login check is repeated here because meterialZan can be reached without going
        // through onViewClicked's check.
        if (LoginUtils.isNoLogin(MaterialDetailActivity.this)) {
            return;
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        FeioouService.postOkhttp(this, ParamUtil.requestBody(paramsMap), ServiceInterface.dz_material, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                if (success) {
                    // The branch follows the local isZan flag, so each successful request flips
                    // it; the server response body is not read.
                    if (isZan) {
                        isZan = false;
                        ivZanGroup.setImageResource(R.drawable.ic_sc_dianzan_n);
                        EventBus.getDefault().post(new EventBusEntity("MATERIAL_UNZAN", f_position, class_id, 1));
                        // The new count is worked out from the group's original dz_f and is_dz,
                        // not from the displayed text, and never goes below zero.
                        int zanCount = Integer.valueOf(mMaterialInfo.getDz_f()) - (mMaterialInfo.getIs_dz().equals("1") ? 1 : 0);
                        if (zanCount >= 0) {
                            tvZan.setText(StringValidator.numberToK(zanCount + ""));
                        }
                    } else {
                        isZan = true;
                        ivZanGroup.setImageResource(R.drawable.ic_sc_dianzan_p);
                        // Counts come from the loaded dz_f and is_dz, not from the displayed text.
                        // With dz_f "5" and is_dz "0", liking shows 6 and unliking shows 5. With
                        // is_dz "1", liking shows 5 and unliking shows 4.
                        EventBus.getDefault().post(new EventBusEntity("MATERIAL_ZAN", f_position, class_id, 1));
                        tvZan.setText(StringValidator.numberToK((Integer.valueOf(mMaterialInfo.getDz_f()) + (mMaterialInfo.getIs_dz().equals("1") ? 0 : 1)) + ""));
                    }
                }
            }
        });
    }

    //获取文件夹
    public void getFile(int page) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Folder pages are numbered from 1; showPopView and meterialCollct always ask for page 1.
        paramsMap.put("page", page + "");
        FeioouService.postOkhttp(this, ParamUtil.requestBody(paramsMap), ServiceInterface.my_collect_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                if (success) {
                    List<CollectFileBO> listData = JSON.parseArray(data, CollectFileBO.class);
                    // Only a non-empty page replaces or extends file_list. An empty result leaves
                    // the previous folders in place and only reveals emptyTv.
                    if (listData != null && listData.size() >= 1) {
                        if (page == 1) {
                            file_list.clear();
                        }
                        // Writes to the views of the most recent popup, even when called after
                        // that popup was dismissed, as meterialCollct does.
                        emptyTv.setVisibility(View.GONE);
                        recycleView.setVisibility(View.VISIBLE);
                        file_list.addAll(listData);
                        mFileAdapter.notifyDataSetChanged();
                    } else {
                        emptyTv.setVisibility(View.VISIBLE);
                    }


                }
            }
        });
    }

    //验证文件相关素材是否已收藏
    private void checkCollct() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Asks the server about the whole group; the reply either marks everything collected or
        // lists the individual collected images.
        paramsMap.put("mm_id", mMaterialInfo.getId());
        FeioouService.postOkhttp(this, ParamUtil.requestBody(paramsMap), ServiceInterface.check_is_collect_by_group, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                if (success) {
                    MaterialGroup materialGroup = JSON.parseObject(data, MaterialGroup.class);
                    // "1" means the whole group is in a folder: mc_id and materia_ids are stored
                    // for meterialDelect, and every material is flagged collected.
                    if (materialGroup.getIs_collect().equals("1")) {//已收藏
                        isCollect = true;
                        mc_id = materialGroup.getMc_id() + "";
                        materia_ids = materialGroup.getIds();
                        ivCollectGroup.setImageResource(R.drawable.ic_sc_collcet_p);
                        for (int j = 0; j < materials.size(); j++) {
                            materials.get(j).setIs_collct(true);
                        }
                    } else {
                        isCollect = false;
                        ivCollectGroup.setImageResource(R.drawable.ic_sc_collcet_n);
                        for (int j = 0; j < materials.size(); j++) {
                            // Otherwise each material is matched against list_data by material_id,
                            // and only matches are flagged collected. Flags set earlier are never
                            // cleared here, so callers that remove items clear them first.
                            for (int i = 0; i < materialGroup.getList_data().size(); i++) {
                                if (materialGroup.getList_data().get(i).getMaterial_id() == materials.get(j).getId()) {
                                    materials.get(j).setIs_collct(true);
                                    Log.e("已收藏", materials.get(j).getId() + "");
                                }
                                materials.get(j).setIds(materialGroup.getList_data().get(i).getId());
                                materials.get(j).setMc_id(materialGroup.getList_data().get(i).getMc_id());
                            }
                        }
                    }
                    // Refreshes the image grid so its per-image collect marks follow the new
                    // flags; mAdapter must already exist.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //收藏素材
    public void meterialCollct(boolean is_group, String mc_id, String ids) {
        // The parameter mc_id is the chosen folder and shadows the field of the same name; ids is
        // one material id or a comma list.
        if (LoginUtils.isNoLogin(MaterialDetailActivity.this)) {
            return;
        }

        // showLoading is paired with dismissLoading in the callback, except when the activity is
        // already destroyed or finishing, where the callback returns first.
        showLoading("");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mm_id", mMaterialInfo.getId());
        paramsMap.put("mc_id", mc_id);
        paramsMap.put("ids", ids + "");
        FeioouService.postOkhttp(MaterialDetailActivity.this, ParamUtil.requestBody(paramsMap), ServiceInterface.add_mc_image, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                if (MaterialDetailActivity.this == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (MaterialDetailActivity.this.isDestroyed() || isFinishing()) {
                        return;
                    }
                }
                dismissLoading();
                if (success) {
                    // After success, folders are reloaded for their counts and checkCollct
                    // refreshes isCollect, mc_id and materia_ids from the server.
                    currentPage = 1;
                    getFile(currentPage);
                    checkCollct();

                    // A group collect adds the number of images to the count. For example,
                    // collection_f "20" with 4 images becomes "24", and MATERIAL_SC carries 4.
                    if (is_group) {
                        tvCollect.setText(StringValidator.numberToK((Integer.valueOf(mMaterialInfo.getCollection_f()) + materials.size()) + ""));
                        mMaterialInfo.setCollection_f((Integer.valueOf(mMaterialInfo.getCollection_f()) + materials.size()) + "");
                        EventBus.getDefault().post(new EventBusEntity("MATERIAL_SC", f_position, class_id, materials.size()));

                    } else {
                        // A single collect adds 1, clears select_id so the next folder pick
                        // defaults to the whole group, and flags only the image whose id equals
                        // ids.
                        select_id = "";
                        tvCollect.setText(StringValidator.numberToK((Integer.valueOf(mMaterialInfo.getCollection_f()) + 1) + ""));
                        mMaterialInfo.setCollection_f((Integer.valueOf(mMaterialInfo.getCollection_f()) + 1) + "");
                        for (int j = 0; j < materials.size(); j++) {
                            if (ids.equals(materials.get(j).getId() + "")) {
                                materials.get(j).setIs_collct(true);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }


    //取消收藏素材
    public void meterialDelect(String mc_id, String ids) {
        // Uses the group-level mc_id and materia_ids stored by checkCollct, so it applies only
        // after a reply with is_collect "1".
        if (LoginUtils.isNoLogin(MaterialDetailActivity.this)) {
            return;
        }

        showLoading("");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mc_id", mc_id);
        paramsMap.put("ids", ids + "");
        FeioouService.postOkhttp(MaterialDetailActivity.this, ParamUtil.requestBody(paramsMap), ServiceInterface.del_mc_image, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                if (MaterialDetailActivity.this == null) {
                    return;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (MaterialDetailActivity.this.isDestroyed() || isFinishing()) {
                        return;
                    }
                }
                dismissLoading();
                if (success) {
                    // Every local flag is cleared before checkCollct runs again, because
                    // checkCollct only sets flags and never clears them.
                    isCollect = false;
                    ivCollectGroup.setImageResource(R.drawable.ic_sc_collcet_n);
                    for (int j = 0; j < materials.size(); j++) {
                        materials.get(j).setIs_collct(false);
                    }
                    mAdapter.notifyDataSetChanged();
                    checkCollct();
                    EventBus.getDefault().post(new EventBusEntity("MATERIAL_UNSC", f_position, class_id, materials.size()));
                    // The count drops by the number of images. For example, "24" with 4 images
                    // becomes "20", and MATERIAL_UNSC carries 4.
                    tvCollect.setText(StringValidator.numberToK((Integer.valueOf(mMaterialInfo.getCollection_f()) - materials.size()) + ""));
                    mMaterialInfo.setCollection_f((Integer.valueOf(mMaterialInfo.getCollection_f()) - materials.size()) + "");
                }
            }
        });
    }

    //取消单个收藏素材
    public void singleDelect(String ids, String material_id) {
        // ids is the collect record id returned by check_is_collect_by_one, and material_id is the
        // image to unflag locally.
        if (LoginUtils.isNoLogin(MaterialDetailActivity.this)) {
            return;
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ids", ids);
        FeioouService.postOkhttp(MaterialDetailActivity.this, ParamUtil.requestBody(paramsMap), ServiceInterface.del_mc_image, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                if (MaterialDetailActivity.this == null) {
                    return;
                }
                dismissLoading();
                if (success) {
                    //更新相关状态
                    for (int j = 0; j < materials.size(); j++) {
                        // Only the image whose id equals material_id is unflagged; the other
                        // images keep their flags until checkCollct reports again.
                        if (material_id.equals(materials.get(j).getId() + "")) {
                            Log.e("position", j + "");
                            materials.get(j).setIs_collct(false);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    // The new count is worked out from collection_f, not from the displayed text.
                    tvCollect.setText(StringValidator.numberToK((Integer.valueOf(mMaterialInfo.getCollection_f()) - 1) + ""));
                    // mMaterialInfo is updated along with the label, so later arithmetic starts
                    // from the new value, for example "24" becoming "23".
                    mMaterialInfo.setCollection_f((Integer.valueOf(mMaterialInfo.getCollection_f()) - 1) + "");
                    checkCollct();
                }
            }
        });
    }

    //判断单个收藏素材是否收藏
    public void check_is_collect_by_one(String id) {
        // Called only from the browser collect button, after the icon has already been switched to
        // not collected.
        if (LoginUtils.isNoLogin(MaterialDetailActivity.this)) {
            return;
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("material_id", id);
        FeioouService.postOkhttp(MaterialDetailActivity.this, ParamUtil.requestBody(paramsMap), ServiceInterface.check_is_collect_by_one, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                if (MaterialDetailActivity.this == null) {
                    return;
                }
                if (success) {
                    SingleMaterial singleMaterial = JSON.parseObject(data, SingleMaterial.class);
                    // Only a reply of "1" removes anything, using the record id from the server;
                    // any other value leaves the server state untouched.
                    if (singleMaterial.getIs_collect().equals("1")) {
                        singleDelect(singleMaterial.getIds() + "", id);
                    }


                }
            }
        });
    }


    //写评论
    public void comtment() {
        // Empty input shows a toast and sends nothing; whitespace-only text counts as non-empty.
        if (TextUtils.isEmpty(editComment.getText().toString())) {
            toast(getString(R.string.notice_intput));
            return;
        }
        showLoading("");
        HashMap<String, Object> paramsMap = new HashMap<>();
        if (TextUtils.isEmpty(detail_id)) {
            paramsMap.put("mm_id", mMaterialInfo.getId());
            Log.e("mm_id", mMaterialInfo.getId());
        } else {
            paramsMap.put("mm_id", detail_id);
            Log.e("mm_id", detail_id);
        }
        paramsMap.put("content", editComment.getText().toString());
        // pid and reply_comment_id are sent only when set, so a plain comment carries neither key.
        if (!TextUtils.isEmpty(p_id)) {
            paramsMap.put("pid", p_id);
            Log.e("pid", p_id);
        }
        if (!TextUtils.isEmpty(reply_comment_id)) {
            paramsMap.put("reply_comment_id", reply_comment_id);
            Log.e("reply_comment_id", reply_comment_id);
        }

        FeioouService.postOkhttp(this, ParamUtil.requestBody(paramsMap), ServiceInterface.comment, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                dismissLoading();
                if (success) {
                    CommentBO commentBO = JSON.parseObject(data, CommentBO.class);
                    // Nothing changes unless the response parses into a comment; the input, hint
                    // and interaction bar are then reset to their idle state.
                    if (commentBO != null) {
                        btnComment.setVisibility(View.GONE);
                        hudongLy.setVisibility(View.VISIBLE);
                        editComment.setText("");
                        editComment.setHint(getString(R.string.material_comment_notice));
                        //刷新评论
                        currentcommentPage = 1;
                        getCommentList(currentcommentPage);
                        KeyBoardUtils.hideInputForce(MaterialDetailActivity.this);
                        // The counter is advanced locally instead of being re-read, so 12 becomes
                        // 13 in both the counter and the list header.
                        now_comment_count = now_comment_count + 1;
                        tvComment.setText(StringValidator.numberToK(now_comment_count + ""));
                        commentSize.setText(getString(R.string.material_comment) +
                                now_comment_count);
                        Log.e("position", f_position + "");
                        // Only top-level comments send MATERIAL_COMMENT with the parsed comment;
                        // replies only show a different toast.
                        if (TextUtils.isEmpty(p_id) && TextUtils.isEmpty(reply_comment_id)) {
                            toast(getString(R.string.material_comment_sucess));
                            EventBus.getDefault().post(new EventBusEntity("MATERIAL_COMMENT", f_position, class_id, commentBO));
                        } else {
                            toast(getString(R.string.material_recomment_sucess));
                        }

                        // The reply target is cleared after the request, so the next comment
                        // defaults to top-level.
                        reply_comment_id = null;
                        p_id = null;
                    }
                }
            }
        });
    }

    //关注
    public void concernFriend(String target_id, String type) {
        Log.e("target_id", target_id);
        Log.e("type", type);
        HashMap<String, Object> paramsMap = new HashMap<>();
        // type comes from onViewClicked, which passes "2" while following and "1" otherwise.
        paramsMap.put("target_id", target_id);
        paramsMap.put("type", type);
        FeioouService.postOkhttp(this, ParamUtil.requestBody(paramsMap), ServiceInterface.add_member_concern, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                if (success) {
                    // The branch follows the local isConcern flag rather than the response, so the
                    // button flips on each success.
                    if (isConcern) {
                        isConcern = false;
                        btnAtt.setImageResource(R.drawable.btn_un_sc);
                        mMaterialInfo.setIs_collect("1");
                        EventBus.getDefault().post(new EventBusEntity("MATERIAL_UNATTR", f_position, class_id, 1));//取消关注

                    } else {
                        isConcern = true;
                        btnAtt.setImageResource(R.drawable.btn_sc);
                        mMaterialInfo.setIs_collect("0");
                        EventBus.getDefault().post(new EventBusEntity("MATERIAL_ATTR", f_position, class_id, 1));//关注
                    }

                }
            }
        });
    }

    //增加阅读数
    public void addRead(String id) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The response is not used; the callback only checks the activity's lifecycle.
        paramsMap.put("id", id + "");
        FeioouService.postOkhttp(this, ParamUtil.requestBody(paramsMap), ServiceInterface.add_read_count, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String message, String data) {
                if (MaterialDetailActivity.this == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (MaterialDetailActivity.this.isDestroyed() || isFinishing()) {
                        return;
                    }
                }
            }
        });
    }


    /**
     * Binds top-level comment rows from comment_list. Tapping a row makes the next comment a reply
     * to it by setting p_id to its id and clearing reply_comment_id. Each row builds its own child
     * list and CommentChildAdpater on every bind.
     */
    public class CommentAdpater extends BaseQuickAdapter<CommentBO, BaseViewHolder> {


        public CommentAdpater(@Nullable List<CommentBO> data) {
            super(R.layout.item_material_comment, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentBO item) {
            TextView nickName = helper.getView(R.id.nick_name);
            TextView comment = helper.getView(R.id.comment);
            TextView time = helper.getView(R.id.time);
            TextView moreTv = helper.getView(R.id.more_tv);
            ImageView isAuth = helper.getView(R.id.is_auth);
            LinearLayout more_ly = helper.getView(R.id.more_ly);
            LinearLayout userLy = helper.getView(R.id.user_ly);
            ImageView ivAvatar = helper.getView(R.id.iv_avatar);
            RecyclerView commentChildren = helper.getView(R.id.child_recycleview);
            NetWorkImageLoader.loadCircularImage(null, item.getProfile_image_url(), ivAvatar, R.drawable.ic_logo_defalut, R.drawable.ic_logo_defalut);
            nickName.setText(item.getScreen_name());
            comment.setText(item.getContent());
            time.setText(item.getCreate_time());
            //加载认证图标
            if (item.getMember_id().equals(mMaterialInfo.getMember_id())) {
                isAuth.setVisibility(View.VISIBLE);
                // A LANG_NAME outside these five values sets no image, so the view keeps whatever
                // image it already had.
                if (MyApplication.LANG_NAME.equals("zh-cn")) {
                    isAuth.setImageResource(R.drawable.ic_auth);
                } else if (MyApplication.LANG_NAME.equals("jap")) {
                    isAuth.setImageResource(R.drawable.ic_auth);
                } else if (MyApplication.LANG_NAME.equals("korean")) {
                    isAuth.setImageResource(R.drawable.ic_auth_ko);
                } else if (MyApplication.LANG_NAME.equals("thai")) {
                    isAuth.setImageResource(R.drawable.ic_auth_th);
                } else if (MyApplication.LANG_NAME.equals("en-us")) {
                    isAuth.setImageResource(R.drawable.ic_auth_yy);
                }
            } else {
                isAuth.setVisibility(View.GONE);
            }
            userLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editComment.setFocusable(true);
                    editComment.setHint(getString(R.string.material_recomment) + "@" + item.getScreen_name());
                    p_id = item.getId();
                    reply_comment_id = null;
                    Log.e("pid", p_id + "");
                    KeyBoardUtils.showInput(MaterialDetailActivity.this, editComment);
                }
            });
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToOtherActivity(new Intent(MaterialDetailActivity.this, FriendDetailActivity.class).putExtra("memberid", item.getMember_id()), false);
                }
            });
            // A new child list and adapter are built on each bind, so an expanded row goes back to
            // two children when it is rebound.
            List<CommentBO> child_comment_list = new ArrayList<>();

            if (item.getChild_comment() != null && item.getChild_comment().size() > 0) {
                commentChildren.setVisibility(View.VISIBLE);
                CommentChildAdpater comment_adapter = new CommentChildAdpater(child_comment_list);
                commentChildren.setLayoutManager(new GridLayoutManager(MaterialDetailActivity.this, 1));
                commentChildren.setAdapter(comment_adapter);
                Log.e("size", item.getChild_comment().size() + "");
                //超过两条时只显示前两条
                if (item.getChild_comment().size() > 2) {
                    child_comment_list.clear();
                    for (int i = 0; i < 2; i++) {
                        child_comment_list.add(item.getChild_comment().get(i));
                    }
                    //显示部分
                    comment_adapter.notifyDataSetChanged();
                    more_ly.setVisibility(View.VISIBLE);
                    moreTv.setText(getString(R.string.material_zk) + (Integer.valueOf(item.getChild_comment().size()) - 2) + getString(R.string.material_tpl));
                    moreTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Expanding hides the button and swaps in every reply from the same
                            // comment.
                            more_ly.setVisibility(View.GONE);
                            child_comment_list.clear();
                            child_comment_list.addAll(item.getChild_comment());
                            comment_adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    child_comment_list.addAll(item.getChild_comment());
                    more_ly.setVisibility(View.GONE);
                }
            } else {
                commentChildren.setVisibility(View.GONE);
                more_ly.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Binds reply rows inside a top-level comment. Tapping one sets p_id to the reply's pid and
     * reply_comment_id to its own id, so the next comment answers this reply in the same thread.
     */
    public class CommentChildAdpater extends BaseQuickAdapter<CommentBO, BaseViewHolder> {

        public CommentChildAdpater(@Nullable List<CommentBO> data) {
            super(R.layout.item_material_child_comment, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentBO item) {
            LinearLayout userLy = helper.getView(R.id.user_ly);
            TextView nickName = helper.getView(R.id.nick_name);
            TextView comment = helper.getView(R.id.comment);
            TextView time = helper.getView(R.id.time);
            ImageView ivAvatar = helper.getView(R.id.iv_avatar);
            ImageView isAuth = helper.getView(R.id.is_auth);
            ImageView iv_bg_dr = helper.getView(R.id.logo_bg_dr);
            ImageView iv_text_dr = helper.getView(R.id.logo_text_dr);
            NetWorkImageLoader.loadCircularImage(null, item.getProfile_image_url(), ivAvatar, R.drawable.ic_logo_defalut, R.drawable.ic_logo_defalut);
            // When the reply names a member, the name is wrapped in a grey font tag and rendered
            // through Html.fromHtml; otherwise the plain content is shown.
            if (!TextUtils.isEmpty(item.getReply_member_name())) {
                String str = getString(R.string.material_recomment) + "<font color='#999999'>" + item.getReply_member_name() + "</font>：" + item.getContent();

                Log.e("str", str);
                comment.setText(Html.fromHtml(str));
            } else {
                comment.setText(item.getContent());
            }
            // Shows the author badge when the reply's member is the group's author; its image
            // comes from the layout, not from LANG_NAME.
            if (item.getMember_id().equals(mMaterialInfo.getMember_id())) {
                isAuth.setVisibility(View.VISIBLE);
            } else {
                isAuth.setVisibility(View.GONE);
            }


            // The two badge views show only for is_daren "1"; null and any other value hide them.
            if (item.getIs_daren() != null && item.getIs_daren().equals("1")) {
                iv_bg_dr.setVisibility(View.VISIBLE);
                iv_text_dr.setVisibility(View.VISIBLE);
            } else {
                iv_bg_dr.setVisibility(View.GONE);
                iv_text_dr.setVisibility(View.GONE);
            }

            nickName.setText(item.getScreen_name());
            time.setText(item.getCreate_time());
            userLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editComment.setFocusable(true);
                    editComment.setHint(getString(R.string.material_recomment) + "@" + item.getScreen_name());
                    p_id = item.getPid();
                    reply_comment_id = item.getId();
                    KeyBoardUtils.showInput(MaterialDetailActivity.this, editComment);
                }
            });
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToOtherActivity(new Intent(MaterialDetailActivity.this, FriendDetailActivity.class).putExtra("memberid", item.getMember_id()), false);
                }
            });


        }
    }

    /**
     * Binds each collect folder's name, and its count with a suffix string, in the popup. Clicks
     * are handled by the listener set in showPopView.
     */
    public class FileAdapter extends BaseQuickAdapter<CollectFileBO, BaseViewHolder> {
        public FileAdapter(@Nullable List<CollectFileBO> data) {
            super(R.layout.item_sc_file, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CollectFileBO item) {
            TextView name = helper.getView(R.id.name);
            TextView number = helper.getView(R.id.number);
            name.setText(item.getName());
            number.setText(item.getCollect_count() + getString(R.string.printpre_z));
        }
    }


    /**
     * Used by the image browser at the moment it opens, so declaring it after the adapters has no
     * effect on order.
     */
    private ImageEngine imageEngine = new GlideImageEngine();

    /**
     * Runs on the main thread. Its "AUTO_POST_SC" case repeats the popup's folder-click logic,
     * using the event data as the folder id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.getId()) {
            case "AUTO_POST_SC":
                String mc_file_id = entity.getData() + "";
                if (!TextUtils.isEmpty(mc_file_id)) {
                    // A pending single image is collected on its own, and the shade icon is set to
                    // collected first; otherwise every image id is joined with commas and sent as
                    // a group collect.
                    if (!TextUtils.isEmpty(select_id)) {
                        String collectIds = select_id;
                        iv_sc.setImageResource(R.drawable.ic_m_sced);
                        tv_sc.setText(getString(R.string.material_have_sc));
                        meterialCollct(false, mc_file_id, collectIds);
                    } else {
                        String collectIds = "";
                        for (int i = 0; i < mMaterialInfo.getMaterial().size(); i++) {
                            if (collectIds.equals("")) {
                                collectIds = mMaterialInfo.getMaterial().get(i).getId() + "";
                            } else {
                                collectIds = collectIds + "," + mMaterialInfo.getMaterial().get(i).getId();
                            }
                        }
                        meterialCollct(true, mc_file_id, collectIds);
                    }
                }
                break;

        }
    }

}
