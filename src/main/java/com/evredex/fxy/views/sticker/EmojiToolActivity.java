/*
 * Shows a sticker picker with two sources: official emoji groups from the emoticon service, cached
 * in ACache, and the user's collected groups, fetched only after login. Each source has a
 * TabLayout whose tab positions index into groups or collectGroups. Selecting a tab copies that
 * group's items into emojis or collects, the lists behind the two grid adapters. The LabelsView
 * shown in popLy mirrors the tabs in the same order, and clicking a label selects the tab at that
 * position. Picking an item posts an ADD_EMOJI event carrying the item id and closes the screen.
 */
package com.evredex.fxy.views.sticker;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.donkingliang.labels.LabelsView;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.CollectFileBO;
import com.evredex.fxy.model.Emoji;
import com.evredex.fxy.model.EmojiGroup;
import com.evredex.fxy.model.Material;
import com.evredex.fxy.tools.GlideRoundTransform;
import com.evredex.fxy.tools.view.DensityUtils;
import com.evredex.fxy.utils.ACache;
import com.evredex.fxy.utils.LoginUtils;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EmojiToolActivity extends BaseActivity {

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.sort_ly)
    LinearLayout sortLy;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.cancle)
    ImageView cancle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rv_emoji)
    RecyclerView rvEmoji;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.pop_ly)
    LinearLayout popLy;
    @BindView(R.id.btn_more)
    ImageView btnMore;
    @BindView(R.id.sc_tv)
    TextView scTv;
    @BindView(R.id.sc_emoji)
    RecyclerView scEmoji;
    @BindView(R.id.sc_btn_more)
    ImageView scBtnMore;
    @BindView(R.id.sc_labels)
    LabelsView scLabels;
    @BindView(R.id.sc_sort_ly)
    LinearLayout scSortLy;
    @BindView(R.id.sc_tabLayout)
    TabLayout scTabLayout;
    @BindView(R.id.office_tv)
    TextView officeTv;
    @BindView(R.id.office_ly)
    LinearLayout officeLy;
    @BindView(R.id.sc_ly)
    LinearLayout scLy;

    /**
     * Backing list of mEmojiAdapter; it is cleared and refilled in place so the adapter keeps the
     * same reference.
     */
    private List<Emoji> emojis = new ArrayList<>();
    private List<EmojiGroup> groups = new ArrayList<>();
    /**
     * Collected groups in the same order as the scTabLayout tabs and scLabels, so one position
     * indexes all three.
     */
    private List<CollectFileBO> collectGroups = new ArrayList<>();
    private List<Material> collects = new ArrayList<>();
    /**
     * Reset to 1 before each collect request; nothing else changes it.
     */
    private int currentPage = 1;

    private EmojiAdapter mEmojiAdapter;
    private ScAdapter mScAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji_tool);
        ButterKnife.bind(this);
        // initView must run first, because the response in getOfficeList uses mEmojiAdapter and
        // labels.
        initView();

        getOfficeList();

    }

    private void initView() {

        // Data cached by the last successful fetch fills the tabs and labels at once, so the
        // screen has content before the network answers. The tab listener is attached later in
        // this method, so adding these tabs does not change emojis.
        ACache aCache = ACache.get(this);

        /**
         * 获取缓存
         */
        if(!TextUtils.isEmpty(aCache.getAsString(Contants.EMOJI_SORT))){
            Log.e("read_cache",Contants.EMOJI_SORT);
            groups.addAll(JSON.parseArray(aCache.getAsString(Contants.EMOJI_SORT),EmojiGroup.class));
            for (int i = 0; i < groups.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(groups.get(i).getName()));
            }
            //设置Label
            labels.setLabels(groups, new LabelsView.LabelTextProvider<EmojiGroup>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, EmojiGroup emojiGroup) {
                    return emojiGroup.getName();
                }
            });
        }

        // Holds the first group's items as getOfficeList stored them, so the grid matches the
        // first tab.
        if(!TextUtils.isEmpty(aCache.getAsString(Contants.EMOJI_LIST))){
            Log.e("read_cache",Contants.EMOJI_LIST);
            emojis.addAll(JSON.parseArray(aCache.getAsString(Contants.EMOJI_LIST),Emoji.class));
        }


        mEmojiAdapter = new EmojiAdapter(emojis);
        mEmojiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The url stays empty until EmojiAdapter has saved the image file and set it to
                // the id. Tapping an emoji whose file is not saved yet shows a notice instead of
                // posting the event.
                if(emojis.get(position)!=null&&!TextUtils.isEmpty(emojis.get(position).getUrl())){
                    EventBus.getDefault().post(new EventBusEntity(
                            "ADD_EMOJI", "" + emojis.get(position).getId()));
                    finish();
                }else{
                    toast(getString(R.string.emoji_notice));
                }
            }
        });
        // Five columns, matching the divisor used for the cell width in EmojiAdapter.convert.
        rvEmoji.setLayoutManager(new GridLayoutManager(this,5));
        rvEmoji.setAdapter(mEmojiAdapter);

        // Labels and tabs share an order, so the label position selects the matching tab. That
        // selection fires the tab listener, which swaps the grid contents.
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                popLy.setVisibility(View.GONE);
                tabLayout.getTabAt(position).select();
            }
        });

        // Uses the same popLy panel as the official labels; only one LabelsView is visible at a
        // time, switched in onViewClicked.
        scLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                popLy.setVisibility(View.GONE);
                scTabLayout.getTabAt(position).select();
            }
        });

        labels.setSelects(0);
        scLabels.setSelects(0);

        //设置TabLayout监听器
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The list is refilled from the selected group in place. An empty group gets the
                // empty view, which the adapter shows while its data is empty.
                emojis.clear();
                emojis.addAll(groups.get(tab.getPosition()).getList());
                mEmojiAdapter.notifyDataSetChanged();
                if(emojis.size()<1){
                    View view = LayoutInflater.from(EmojiToolActivity.this).inflate(R.layout.empty_view, null, false);
                    mEmojiAdapter.setEmptyView(view);
                }
                // Keeps the label highlight in step with the tab, including when the tab was
                // changed without using the labels.
                labels.setSelects(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //设置采集TabLayout监听器
        scTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                collects.clear();
                // mScAdapter is assigned only later in initView. This listener reads the field
                // only when a tab is selected, and by then it is set.
                collects.addAll(collectGroups.get(tab.getPosition()).getList_data());
                mScAdapter.notifyDataSetChanged();
                if(collects.size()<1){
                    View view = LayoutInflater.from(EmojiToolActivity.this).inflate(R.layout.empty_view, null, false);
                    mScAdapter.setEmptyView(view);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Three columns, matching the divisor in ScAdapter.convert.
        mScAdapter = new ScAdapter(collects);
        mScAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Collected items are posted without the url check that official emojis need.
                EventBus.getDefault().post(new EventBusEntity(
                        "ADD_EMOJI", "" + collects.get(position).getId()));
                finish();
            }
        });
        scEmoji.setLayoutManager(new GridLayoutManager(this, 3));
        scEmoji.setAdapter(mScAdapter);

    }

    //请求分类数据
    private void getOfficeList(){

        // The emoticon request sends an empty parameter map.
        Map<String,String> param = new HashMap<>();

        FeioouService.postOkhttp(this, ParamUtil.requestBody(param), ServiceInterface.emoticon, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String data) {
                // On failure nothing changes, so the cached groups stay on screen. An empty result
                // shows the empty view but keeps the old tabs.
                if (isSuccess) {
                    List<EmojiGroup> emojiGroups = JSON.parseArray(data, EmojiGroup.class);
                    if(emojiGroups==null||emojiGroups.size()<1){
                        View view = LayoutInflater.from(EmojiToolActivity.this).inflate(R.layout.empty_view, null, false);
                        mEmojiAdapter.setEmptyView(view);
                    }else{
                        // groups is replaced before the tabs are rebuilt, because a tab selection
                        // fired while the tabs are added reads groups.get(position).
                        groups.clear();
                        groups.addAll(emojiGroups);
                        tabLayout.removeAllTabs();
                        for (int i = 0; i < groups.size(); i++) {
                            tabLayout.addTab(tabLayout.newTab().setText(groups.get(i).getName()));

                        }
                        // The first group's items are loaded explicitly, so the grid shows group 0
                        // whatever selection callbacks ran during the rebuild.
                        if (groups.size() > 0) {
                            groups.get(0).setSelect(true);
                            emojis.clear();
                            emojis.addAll(groups.get(0).getList());
                            mEmojiAdapter.notifyDataSetChanged();

                            // Clears the label selection rules before setting labels for the new
                            // group list.
                            labels.clearCompulsorys();
                            //设置Label
                            labels.setLabels(groups, new LabelsView.LabelTextProvider<EmojiGroup>() {
                                @Override
                                public CharSequence getLabelText(TextView label, int position, EmojiGroup emojiGroup) {
                                    return emojiGroup.getName();
                                }
                            });

                            // Stores the groups and the first group's items. The next launch reads
                            // them back in initView before this request returns.
                            ACache aCache = ACache.get(EmojiToolActivity.this);
                            aCache.put(Contants.EMOJI_SORT,JSON.toJSONString(groups));
                            aCache.put(Contants.EMOJI_LIST,JSON.toJSONString(emojis));

                        }
                    }

                }
            }
        });


    }

    private void getScList(int page){
        Map<String,String> param = new HashMap<>();
        // The page number is sent as a string; only page 1 is requested from this screen.
        param.put("page",page+"");

        FeioouService.postOkhttp(this, ParamUtil.requestBody(param), ServiceInterface.my_collect_list, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String data) {
                if (isSuccess) {
                    List<CollectFileBO> collectFileBOS = JSON.parseArray(data, CollectFileBO.class);
                    // An empty or unparsable result shows the empty view but leaves any earlier
                    // collect tabs in place.
                    if(collectFileBOS==null||collectFileBOS.size()<1){
                        View view = LayoutInflater.from(EmojiToolActivity.this).inflate(R.layout.empty_view, null, false);
                        mScAdapter.setEmptyView(view);
                    }else{

                        collectGroups.clear();
                        collectGroups.addAll(collectFileBOS);
                        scTabLayout.removeAllTabs();
                        for (int i = 0; i < collectGroups.size(); i++) {
                            scTabLayout.addTab(scTabLayout.newTab().setText(collectGroups.get(i).getName()));
                        }
                        if (collectGroups.size() > 0) {
                            collectGroups.get(0).setSelect(true);
                            collects.clear();
                            collects.addAll(collectGroups.get(0).getList_data());
                            mScAdapter.notifyDataSetChanged();

                            // The first group can have no items, so the empty view is set here as
                            // well as in the tab listener.
                            if(collects.size()<1){
                                View view = LayoutInflater.from(EmojiToolActivity.this).inflate(R.layout.empty_view, null, false);
                                mScAdapter.setEmptyView(view);
                            }

                            //设置Label
                            scLabels.setLabels(collectGroups, new LabelsView.LabelTextProvider<CollectFileBO>() {
                                @Override
                                public CharSequence getLabelText(TextView label, int position, CollectFileBO collectGroup) {
                                    return collectGroup.getName();
                                }
                            });


                        }
                    }

                }
            }
        });
    }

    /**
     * The office and collect buttons switch which panel and which LabelsView are visible. The more
     * buttons open the shared popLy, and cancel or a tap on popLy closes it.
     */
    @OnClick({R.id.back, R.id.cancle, R.id.pop_ly,R.id.btn_more,R.id.sc_tv,R.id.sc_btn_more,R.id.office_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_more:
                // The label panel opens only when there are groups to list.
                if (groups.size() > 0) {
                    popLy.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.cancle:
                popLy.setVisibility(View.GONE);
                break;
            case R.id.pop_ly:
                popLy.setVisibility(View.GONE);
                break;
            case R.id.office_tv:
                // The white text and theme background mark the active source; the other source is
                // greyed.
                officeTv.setBackgroundResource(R.drawable.btn_material_theme);
                scTv.setBackgroundResource(R.drawable.btn_material_gray);
                officeTv.setTextColor(Color.parseColor("#ffffff"));
                scTv.setTextColor(Color.parseColor("#999999"));
                officeLy.setVisibility(View.VISIBLE);
                scLy.setVisibility(View.GONE);

                scLabels.setVisibility(View.GONE);
                labels.setVisibility(View.VISIBLE);
                break;
            case R.id.sc_tv:
                // Without a login the method returns before any request or UI change.
                if (LoginUtils.isNoLogin(this)) return;
                currentPage = 1;
                // Every press of the collect button requests page 1 again and rebuilds the collect
                // tabs.
                getScList(currentPage);
                scTv.setBackgroundResource(R.drawable.btn_material_theme2);
                officeTv.setBackgroundResource(R.drawable.btn_material_gray2);
                scTv.setTextColor(Color.parseColor("#ffffff"));
                officeTv.setTextColor(Color.parseColor("#999999"));
                scLy.setVisibility(View.VISIBLE);
                officeLy.setVisibility(View.GONE);

                scLabels.setVisibility(View.VISIBLE);
                labels.setVisibility(View.GONE);
                break;
            case R.id.sc_btn_more:
                // Opens the same popLy panel, but only when collected groups exist.
                if (collectGroups.size() > 0) {
                    popLy.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the label panel is showing, any key only hides it and returns false without
        // calling super. A back press therefore closes the panel instead of the screen.
        if (popLy.isShown()) {
            popLy.setVisibility(View.GONE);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The image downloads are tagged with the adapter instances, so cancelling these two tags
        // stops any downloads still running.
        OkGo.getInstance().cancelTag(mEmojiAdapter);
        OkGo.getInstance().cancelTag(mScAdapter);
        super.onDestroy();
    }

    /**
     * Grid adapter for official emojis. Each bind sizes the cell, shows the image with Glide and
     * saves the file so the item becomes selectable.
     */
    public class EmojiAdapter extends BaseQuickAdapter<Emoji, BaseViewHolder> {

        private WindowManager wm1 = EmojiToolActivity.this.getWindowManager();

        public EmojiAdapter(@Nullable List<Emoji> data) {
            super(R.layout.item_emoji, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Emoji item) {
            // Cell side is the screen width minus 30dp, divided by 5 columns. For example, a 1080
            // px screen where 30dp is 90 px gives (1080 - 90) / 5 = 198 px.
            int width = (wm1.getDefaultDisplay().getWidth() -
                    DensityUtils.dip2px(EmojiToolActivity.this, 30)) / 5;
            LinearLayout layout = (LinearLayout) helper.getView(R.id.item_ly);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            // Margins are in pixels, not dp.
            params.setMargins(10, 10, 10, 10);
            layout.setLayoutParams(params);

            File dir = new File(Contants.PATH_STICKER_EMOJI);
            if(!dir.exists()){
                dir.mkdirs();
            }
            ImageView imgView = helper.getView(R.id.iv_emoji);
            Glide.with(mContext)
                    .load(item.getImage())
                    .asBitmap()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.mrtx)
                    .dontAnimate()
                    .into(imgView);

            // The file is saved in PATH_STICKER_EMOJI with the emoji id as its name. This runs on
            // each bind, so scrolling back to a row requests the file again.
            OkGo.<File>get(item.getImage())
                    .tag(this)
                    .execute(new FileCallback(Contants.PATH_STICKER_EMOJI,item.getId()+"") {
                        @Override
                        public void onSuccess(Response<File> response) {
                            // Setting url to the id is what lets the item click in initView post
                            // the event for this emoji.
                            item.setUrl(item.getId()+"");
                        }
                    });
        }
    }

    /**
     * Grid adapter for collected materials. The cell shows the thumbnail, while the full image is
     * saved to disk.
     */
    public class ScAdapter extends BaseQuickAdapter<Material, BaseViewHolder> {

        private WindowManager wm1 = EmojiToolActivity.this.getWindowManager();

        public ScAdapter(@Nullable List<Material> data) {
            super(R.layout.item_emoji, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Material item) {
            // Same sizing as EmojiAdapter but over 3 columns; with 1080 px and 90 px that gives
            // (1080 - 90) / 3 = 330 px.
            int width = (wm1.getDefaultDisplay().getWidth() -
                    DensityUtils.dip2px(EmojiToolActivity.this, 30)) / 3;
            LinearLayout layout = (LinearLayout) helper.getView(R.id.item_ly);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            params.setMargins(10, 10, 10, 10);
            layout.setLayoutParams(params);
            ImageView imgView = helper.getView(R.id.iv_emoji);

            File dir = new File(Contants.PATH_STICKER_EMOJI);
            if(!dir.exists()){
                dir.mkdirs();
            }

            // The thumbnail is centre-cropped and then given rounded corners of 3 by
            // GlideRoundTransform.
            Glide.with(mContext)
                    .load(item.getImage_url_thumb())
                    .asBitmap()
                    .transform(
                            new CenterCrop(mContext), new GlideRoundTransform(mContext, 3))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.mrtx)
                    .dontAnimate()
                    .into(imgView);

            // The full-size image is saved in the same emoji folder, named by the material id and
            // tagged with this adapter.
            OkGo.<File>get(item.getImage_url())
                    .tag(this)
                    .execute(new FileCallback(Contants.PATH_STICKER_EMOJI,item.getId()+"") {
                        @Override
                        public void onSuccess(Response<File> response) {
                        }
                    });
        }
    }
}
