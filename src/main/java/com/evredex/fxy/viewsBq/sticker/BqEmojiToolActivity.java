/*
 * Lets the user pick one emoji from groups supplied by the server, hands its id back over the
 * EventBus and closes. onCreate binds the views, runs initView to fill tabs, labels and the grid
 * from the cached group and emoji lists, and then calls getOfficeList. That request fetches fresh
 * groups, rebuilds tabs and labels, shows the first group and rewrites the cache. Groups, tabs and
 * labels share one index order, so a tab or label position selects the group at that index. Each
 * bound emoji cell also downloads its image file, and an emoji becomes usable only once that
 * download finishes.
 */
package com.evredex.fxy.viewsBq.sticker;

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
import com.evredex.fxy.tools.view.DensityUtils;
import com.evredex.fxy.utils.ACache;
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

import org.greenrobot.eventbus.EventBus;

public class BqEmojiToolActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.rv_emoji)
    RecyclerView rvEmoji;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.btn_more)
    ImageView btnMore;
    @BindView(R.id.sort_ly)
    LinearLayout sortLy;
    @BindView(R.id.cancle)
    ImageView cancle;
    @BindView(R.id.pop_ly)
    LinearLayout popLy;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.office_ly)
    LinearLayout officeLy;
    @BindView(R.id.sc_tabLayout)
    TabLayout scTabLayout;
    @BindView(R.id.sc_btn_more)
    ImageView scBtnMore;
    @BindView(R.id.sc_sort_ly)
    LinearLayout scSortLy;
    @BindView(R.id.sc_emoji)
    RecyclerView scEmoji;
    @BindView(R.id.sc_ly)
    LinearLayout scLy;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.sc_labels)
    LabelsView scLabels;

    /**
     * Backing list of mEmojiAdapter; a tab change clears and refills it in place so the adapter
     * keeps the same reference.
     */
    private List<Emoji> emojis = new ArrayList<>();
    /**
     * Index i here matches tab i and label i, and the tab and label listeners rely on that.
     */
    private List<EmojiGroup> groups = new ArrayList<>();
    private List<CollectFileBO> collectGroups= new ArrayList<CollectFileBO>();
    private List<Material> collects = new ArrayList<>();
    private EmojiAdapter mEmojiAdapter;
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqemoji_tool);
        ButterKnife.bind(this);
        // initView must come first because the network callback uses mEmojiAdapter, which initView
        // creates.
        initView();
        getOfficeList();
    }

    private void initView() {
        ACache mCache = ACache.get(this);
        if (!TextUtils.isEmpty(mCache.getAsString(Contants.EMOJI_SORT))) {
            Log.e("read_cache", Contants.EMOJI_SORT);
            groups.addAll(JSON.parseArray(mCache.getAsString(Contants.EMOJI_SORT), EmojiGroup.class));

            // No tab listener is attached yet, so adding these tabs fills the bar without
            // replacing the cached emoji list loaded below.
            for (int i = 0; i < groups.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(groups.get(i).getName()));
            }
            labels.setLabels(groups, new LabelsView.LabelTextProvider<EmojiGroup>() {

                @Override
                public CharSequence getLabelText(TextView label, int position, EmojiGroup group) {
                    return group.getName();
                }
            });
        }
        if (!TextUtils.isEmpty(mCache.getAsString(Contants.EMOJI_LIST))) {
            Log.e("read_cache", Contants.EMOJI_LIST);
            // The cached list is the first group's emojis as saved by getOfficeList, matching the
            // first tab the layout selects.
            emojis.addAll(JSON.parseArray(mCache.getAsString(Contants.EMOJI_LIST), Emoji.class));

        }
        mEmojiAdapter = new EmojiAdapter(emojis);
        mEmojiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An emoji's url stays empty until its file download in EmojiAdapter succeeds.
                // Until then a tap only shows a toast; afterwards the id, not the url, is posted.
                if (emojis.get(position)==null || TextUtils.isEmpty(emojis.get(position).getUrl())){
                    toast("Loding...");
                }else {
                    EventBus.getDefault().post(new EventBusEntity("ADD_EMOJI", emojis.get(position).getId() + ""));
                    finish();
                }
            }
        });
        // Five columns, matching the divide-by-5 cell width in EmojiAdapter.convert.
        rvEmoji.setLayoutManager(new GridLayoutManager(BqEmojiToolActivity.this, 5));
        rvEmoji.setAdapter(mEmojiAdapter);
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                popLy.setVisibility(View.GONE);
                // Label and tab positions coincide because both are built from groups in the same
                // order.
                tabLayout.getTabAt(position).select();
            }
        });
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reads groups by tab index, so groups must already hold matching data whenever
                // tabs are added or selected.
                emojis.clear();
                emojis.addAll(groups.get(tab.getPosition()).getList());
                mEmojiAdapter.notifyDataSetChanged();
                // An empty group shows a placeholder view instead of a blank grid.
                if (emojis.size() < 1) {
                    View view = LayoutInflater.from(BqEmojiToolActivity.this).inflate(R.layout.empty_view, null, false);
                    mEmojiAdapter.setEmptyView(view);
                }
                // Keeps the popup's label highlight in step with the selected tab.
                labels.setSelects(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void getOfficeList() {
        // Posts an empty parameter map to the emoticon endpoint; the callback decides what to
        // show.
        FeioouService.postOkhttp(BqEmojiToolActivity.this, ParamUtil.requestBody(new HashMap<>()), ServiceInterface.emoticon, new FeioouService.Listener() {

            @Override
            public void onFinish(boolean success, String errorMessge, String result) {
                if (success) {
                    List<EmojiGroup> list=JSON.parseArray(result,EmojiGroup.class);
                    // A failed request changes nothing. A null or empty result keeps any cached
                    // groups and only sets the empty view.
                    if (list==null || list.size()<1){
                        View view = LayoutInflater.from(BqEmojiToolActivity.this).inflate(R.layout.empty_view, null, false);
                        mEmojiAdapter.setEmptyView(view);
                    }else {
                        // groups is replaced before the tabs are rebuilt: adding the first tab to
                        // an empty TabLayout selects it, and the listener then reads groups by
                        // that index.
                        groups.clear();
                        groups.addAll(list);
                        tabLayout.removeAllTabs();
                        for (int i = 0; i < groups.size(); i++) {
                            tabLayout.addTab(tabLayout.newTab().setText(groups.get(i).getName()));
                        }
                        if (groups.size() > 0) {
                            groups.get(0).setSelect(true);
                            emojis.clear();
                            emojis.addAll(groups.get(0).getList());
                            mEmojiAdapter.notifyDataSetChanged();

                            // Labels are reset and rebuilt from the new groups so that label
                            // positions match the new tabs.
                            labels.clearCompulsorys();
                            labels.setLabels(groups, new LabelsView.LabelTextProvider<EmojiGroup>() {

                                @Override
                                public CharSequence getLabelText(TextView label, int position, EmojiGroup mGroup) {
                                    return mGroup.getName();
                                }
                            });
                            tabLayout.getTabAt(0).select();
                            ACache mCache = ACache.get(BqEmojiToolActivity.this);
                            // The cache keeps all groups plus the first group's emojis, which
                            // initView reads on the next launch.
                            mCache.put(Contants.EMOJI_SORT, JSON.toJSONString(groups));
                            mCache.put(Contants.EMOJI_LIST, JSON.toJSONString(emojis));
                        }
                    }
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the popup is shown, the back key only hides it; super is skipped, so the activity
        // stays open.
        if (popLy.isShown()) {
            popLy.setVisibility(View.GONE);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Downloads in EmojiAdapter are tagged with the adapter itself, so this cancels every
        // transfer still running for this screen.
        OkGo.getInstance().cancelTag(mEmojiAdapter);
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.btn_more, R.id.cancle, R.id.pop_ly, R.id.sc_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_more:
                // The popup opens only once some groups exist, whether from the cache or the
                // network.
                if (groups.size()>0) {
                    popLy.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.cancle:
                popLy.setVisibility(View.GONE);
                break;
            case R.id.pop_ly:
                popLy.setVisibility(View.GONE);
                break;
            // Opens the same popup, but checks collectGroups instead of groups.
            case R.id.sc_btn_more:
                if (collectGroups.size()>0) {
                    popLy.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    /**
     * Binds each emoji cell as a square sized to fit five per row, and loads its image both for
     * display and as a file.
     */
    public class EmojiAdapter extends BaseQuickAdapter<Emoji, BaseViewHolder> {
        private WindowManager wm1 = BqEmojiToolActivity.this.getWindowManager();

        public EmojiAdapter(@Nullable List<Emoji> data) {
            super(R.layout.item_emoji, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Emoji item) {
            LinearLayout ly = helper.getView(R.id.item_ly);
            // The cell side is (screen width − 30dp) / 5. On a 1080px-wide screen where dip2px
            // gives 90px for 30dp, that is (1080 − 90) / 5 = 198px, plus a further 10px margin on
            // each side.
            int width1 = ((wm1.getDefaultDisplay().getWidth()) - DensityUtils.dip2px(BqEmojiToolActivity.this, 30)) / 5;
            LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(width1, width1);
            params0.setMargins(10, 10, 10, 10);
            ly.setLayoutParams(params0);

            // The download directory is created if missing before FileCallback writes into it;
            // this check runs on every bind.
            File file = new File(Contants.PATH_STICKER_EMOJI);
            if (!file.exists()) {
                file.mkdirs();
            }
            ImageView emojiImage = helper.getView(R.id.iv_emoji);

            // Glide only displays the image, with a placeholder while it loads; the separate
            // download below is what marks the emoji usable.
            Glide.with(mContext).load(item.getImage()).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.mrtx).dontAnimate().into(emojiImage);
            // Download the emoji file; once stored, its id marks it as ready to use
            OkGo.<File>get(item.getImage()).tag(this)
                    .execute(new FileCallback(Contants.PATH_STICKER_EMOJI, item.getId() + "") {
                        // Sets url to the id string on the same Emoji object held in emojis, which
                        // is what the click check reads. Each rebind of the cell starts the
                        // download again.
                        @Override
                        public void onSuccess(Response<File> response) {
                            item.setUrl(item.getId() + "");
                        }
                    });
        }
    }
}
