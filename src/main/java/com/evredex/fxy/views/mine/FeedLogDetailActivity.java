/*
 * Shows one feedback entry that arrives as the serializable intent extra "info": its text,
 * creation time, model, machine and system version, plus its attached images in a four-column
 * grid. The image list is copied twice, once as ImageBO items for the grid adapter and once as
 * plain URL strings for the full-screen browser. Both lists keep the same order, so a tapped grid
 * position is also the starting index in the browser. The back icon closes the screen.
 */
package com.evredex.fxy.views.mine;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.FeedBackBO;
import com.evredex.fxy.model.ImageBO;
import com.evredex.fxy.tools.NetWorkImageLoader;
import com.evredex.fxy.tools.view.DensityUtils;
import com.evredex.fxy.utils.GlideImageEngine;
import com.evredex.fxy.views.base.BaseActivity;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈详情
 */
public class FeedLogDetailActivity extends BaseActivity {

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
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.tv_machine)
    TextView tvMachine;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    FeedBackBO info;

    private ImgAdapter mImgAdapter;
    /**
     * URL list kept index-aligned with feed_list, so the adapter position passed to the browser
     * points at the same image.
     */
    ArrayList<String> img_list = new ArrayList<>();
    List<ImageBO> feed_list = new ArrayList<>();
    ImageEngine imageEngine = new GlideImageEngine();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detial_feedback_log);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getString(R.string.my_bzfk));
        // initView dereferences info, so the extra must be present; a missing "info" extra ends in
        // a NullPointerException.
        info = (FeedBackBO) getIntent().getSerializableExtra("info");
        initView();
    }

    private void initView() {
        // ArrayList.addAll throws on a null collection, so getImages must return a list, possibly
        // empty; an empty list leaves the grid blank and no clicks can occur.
        feed_list.addAll(info.getImages());
        for (int i = 0; i < feed_list.size(); i++) {
            img_list.add(feed_list.get(i).getImage_url());
        }
        mImgAdapter = new ImgAdapter(feed_list);
        mImgAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The click delivers the item's root view; the inner image is looked up so the browser
            // opens from that view.
            ImageView imageView = view.findViewById(R.id.img);
            MNImageBrowser.with(FeedLogDetailActivity.this)
                    .setTransformType(ImageBrowserConfig.TransformType.Transform_Default)
                    .setIndicatorType(ImageBrowserConfig.IndicatorType.Indicator_Number)
                    .setIndicatorHide(false)
                    .setCustomProgressViewLayoutID(R.layout.layout_custom_progress_view)
                    .setCurrentPosition(position)
                    .setImageEngine(imageEngine)
                    .setImageList(img_list)
                    .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default)
                    .setFullScreenMode(false)
                    .setActivityOpenAnime(R.anim.fade_in)
                    .setActivityExitAnime(R.anim.fade_out)
                    .show(imageView);
        });
        // Four columns; the cell width in ImgAdapter.convert also divides by 4, so change both
        // together.
        recycleView.setLayoutManager(new GridLayoutManager(this, 4));
        recycleView.setAdapter(mImgAdapter);
        tvTitle.setText(info.getContent());
        tvTime.setText(info.getCreate_time());
        // Each label is a localized prefix, a full-width colon and the raw value; a null value
        // shows as the text "null".
        tvMachine.setText(getString(R.string.feedback_xh1) + "：" + info.getModel_name());
        tvPhone.setText(getString(R.string.feedback_xh2) + "：" + info.getMachine());
        tvVersion.setText(getString(R.string.feedback_xh3) + "：" + info.getSys_version());
    }

    /**
     * Inner (non-static) adapter, because it reads the activity's window manager and context to
     * size each cell.
     */
    public class ImgAdapter extends BaseQuickAdapter<ImageBO, BaseViewHolder> {
        /**
         * Read once when the adapter is built, which happens in initView after setContentView.
         */
        private WindowManager windowManager = getWindowManager();

        public ImgAdapter(@Nullable List<ImageBO> data) {
            super(R.layout.item_img, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageBO item) {
            ImageView imageView = helper.getView(R.id.img);
            NetWorkImageLoader.loadNetworkImage(null, item.getImage_url(), imageView);
            RelativeLayout relativeLayout = helper.getView(R.id.item_ly);
            // Width in pixels of a square cell: screen width minus 70dp, split over four columns
            // with integer division; for example 1080px at density 3 gives (1080 - 210) / 4 = 217.
            int width = (windowManager.getDefaultDisplay().getWidth() - DensityUtils.dip2px(FeedLogDetailActivity.this, 70)) / 4;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
            // Margins are raw pixels, not dp, so their on-screen size changes with density.
            params.setMargins(8, 8, 8, 8);
            relativeLayout.setLayoutParams(params);
        }
    }


    /**
     * Bound to the back icon; closing the activity returns to the previous screen.
     */
    @OnClick(R.id.iv_include_back)
    public void onViewClicked() {
        finish();
    }
}
