/*
 * Shows the materials passed to the fragment as a two-column grid. Tapping a tile opens a
 * full-screen image browser over every material's image, starting at the tapped one. The browser
 * carries an overlay with close, download and print controls, and each control acts on whichever
 * image the browser is showing at that moment. Download saves that bitmap to the gallery and shows
 * a toast with the result. Print writes the bitmap to a file and opens PrePrintNewActivity with
 * the file path. Arguments must come from newInstance, and the ButterKnife binding made in
 * onCreateView is released in onDestroyView.
 */
package com.evredex.fxy.viewA4.material;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.R;
import com.evredex.fxy.model.A4MaterialBO;
import com.evredex.fxy.tools.ToastUtil;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.utils.GlideImageEngine;
import com.evredex.fxy.utils.LoginUtils;
import com.evredex.fxy.utils.RecyclerViewUtil;
import com.evredex.fxy.utils.SaveBitmapToPhoto;
import com.evredex.fxy.viewA4.PrePrintNewActivity;
import com.evredex.fxy.views.base.BaseSimpleFragment;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.listeners.OnClickListener;
import com.maning.imagebrowserlibrary.listeners.OnLongClickListener;
import com.maning.imagebrowserlibrary.listeners.OnPageChangeListener;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class A4MaterialContentFragment extends BaseSimpleFragment {

    @BindView(R.id.rv_common_group)
    RecyclerView mRvCommonGroup;

    /**
     * Wraps the grid to deliver load-more callbacks; here the only effect of such a callback is to
     * advance currentPage.
     */
    RecyclerViewUtil                  mRecyclerViewUtil;
    private A4MaterialGroupAdapter    mCommonAdapter;
    private List<A4MaterialBO> commonGroups;

    Unbinder unbinder;

    /**
     * Page counter: starts at 1, is reset to 1 on every onResume and goes up by one on each
     * load-more callback.
     */
    private int                currentPage = 1;
    private boolean            isFirstLoad = true;
    /**
     * Glide-backed engine handed to the image browser to load its full-size images.
     */
    private ImageEngine        imageEngine = new GlideImageEngine();
    /**
     * Image paths, one per material and in the same order as the adapter data, so a grid position
     * is also the browser index of the same image; final, so the reference given to the browser
     * never changes.
     */
    final ArrayList<String> sourceImageList = new ArrayList<>();

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public static A4MaterialContentFragment newInstance(List<A4MaterialBO> materials) {
        A4MaterialContentFragment fragment = new A4MaterialContentFragment();
        Bundle args = new Bundle();
        args.putSerializable("list", (Serializable) materials);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before mRvCommonGroup is used below; the returned Unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Requires arguments set by newInstance; a fragment built any other way has null arguments
        // and fails here.
        commonGroups = (List<A4MaterialBO>) getArguments().getSerializable("list");
        // Cleared first because the view can be recreated for the same fragment, and refilling
        // without clearing would duplicate every path.
        sourceImageList.clear();
        for (int i = 0; i < commonGroups.size(); i++) {
            sourceImageList.add(commonGroups.get(i).getImage());
        }
        // The adapter gets the same list object that sourceImageList was built from, which keeps
        // the two position-aligned.
        mCommonAdapter = new A4MaterialGroupAdapter(mActivity, commonGroups);
        mCommonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap is handled only when ClickUtils.isFastClick() returns true; otherwise it
                // is ignored.
                if (ClickUtils.isFastClick()) {
                    // The tapped tile's image is passed to show() below as the view the browser
                    // opens from.
                    ImageView srcIv = view.findViewById(R.id.iv_pic);
                    // The overlay is inflated fresh on each tap, with no parent, so every browser
                    // session gets its own controls and listeners.
                    View customView = LayoutInflater.from(mActivity).inflate(R.layout.layout_img_view, null);
                    ImageView iv_close = customView.findViewById(R.id.iv_close);
                    LinearLayout btn_download = customView.findViewById(R.id.btn_download);
                    LinearLayout btn_print = customView.findViewById(R.id.btn_print);
                    TextView tv_number_indicator = customView.findViewById(R.id.tv_number_indicator);
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //关闭
                            MNImageBrowser.finishImageBrowser();
                        }
                    });
                    // Reads the image the browser currently displays, not the tapped position, so
                    // after a swipe it saves the swiped-to image; the drawable must be a
                    // BitmapDrawable for the cast.
                    btn_download.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ClickUtils.isFastClick() && MNImageBrowser.getCurrentImageView() != null) {
                                if (MNImageBrowser.getCurrentImageView().getDrawable() != null &&
                                        ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap() != null) {
                                    boolean save = SaveBitmapToPhoto.saveImageToGallery(mActivity, ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap());
                                    if (save) {
                                        ToastUtil.toast(getString(R.string.save_sucess));
                                    } else {
                                        ToastUtil.toast(getString(R.string.save_faild));
                                    }
                                }
                            }
                        }
                    });
                    btn_print.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // If isNoLogin returns true, printing stops here.
                            if (LoginUtils.isNoLogin(mActivity)) {
                                return;
                            }
                            // The Handler is created on the click thread, so after a 500 ms delay
                            // the runnable runs on that same looper and then reads the browser's
                            // current image.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (ClickUtils.isFastClick() && MNImageBrowser.getCurrentImageView() != null) {
                                        if (MNImageBrowser.getCurrentImageView().getDrawable() != null &&
                                                ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap() != null) {
                                            // The bitmap is written as a file under
                                            // FileUtil.getOtherFile(), and that file's path is the
                                            // only data the print screen receives, as the "path"
                                            // extra.
                                            String path = StickerUtils.saveMeterialToGallery(FileUtil.getOtherFile(),
                                                    ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap()).getPath();
                                            Intent intent = new Intent(mActivity, PrePrintNewActivity.class);
                                            intent.putExtra("path", path);
                                            mActivity.startActivity(intent);
                                        }
                                    }
                                }
                            }, 500);
                        }
                    });

                    // With no images there is nothing to browse, so the tap ends here after the
                    // overlay listeners are set.
                    if (sourceImageList == null || sourceImageList.size() <= 0) {
                        return;
                    }
                    // Position is zero-based and the int sum is taken before string concatenation:
                    // the third tile (position 2) of 5 images gives 2 + 1 = 3, shown as "3/5".
                    tv_number_indicator.setText(position + 1 + "/" + sourceImageList.size());
                    try {
                        MNImageBrowser.with(mActivity)
                                //转场动画
                                .setTransformType(ImageBrowserConfig.TransformType.Transform_Default)
                                //指示器样式
                                .setIndicatorType(ImageBrowserConfig.IndicatorType.Indicator_Number)
                                //指示器是否隐藏
                                .setIndicatorHide(false)
                                //自定义蒙层
                                .setCustomShadeView(customView)
                                //加载的loadding
                                .setCustomProgressViewLayoutID(R.layout.layout_custom_progress_view)
                                //默认显示第几张
                                .setCurrentPosition(position)
                                //图片加载引擎
                                .setImageEngine(imageEngine)
                                //设置图片源
                                .setImageList(sourceImageList)
                                //设置屏幕方向
                                .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait)
                                //单击监听
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(FragmentActivity mActivity, ImageView view, int position, String imagePath) {
                                    }
                                })
                                //长按监听
                                .setOnLongClickListener(new OnLongClickListener() {
                                    @Override
                                    public void onLongClick(FragmentActivity mActivity, ImageView view, int position, String imagePath) {
                                    }
                                })
                                //页面选择监听
                                .setOnPageChangeListener(new OnPageChangeListener() {
                                    @Override
                                    public void onPageSelected(int position) {
                                        if (tv_number_indicator != null) {
                                            // Keeps the overlay counter in step with swipes, using
                                            // the browser's own list size as the denominator.
                                            tv_number_indicator.setText(position + 1 + "/" + MNImageBrowser.getImageList().size());
                                        }
                                    }
                                })
                                //是否全屏
                                .setFullScreenMode(false)
                                //Activity页面打开关闭时候的动画
                                .setActivityOpenAnime(R.anim.fade_in)
                                .setActivityExitAnime(R.anim.fade_out)
                                .show(srcIv);
                    } catch (Exception e) {
                    }
                }
            }
        });
        // Two equal columns; the adapter fills them in list order.
        mRvCommonGroup.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRvCommonGroup.setAdapter(mCommonAdapter);
        mRecyclerViewUtil = new RecyclerViewUtil(mRvCommonGroup);
        mRecyclerViewUtil.setRecyclerViewLoadMoreListener(new RecyclerViewUtil.RecyclerViewLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is only incremented; no request is made here.
                currentPage++;
            }
        });

        return view;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_content;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mRvCommonGroup; unbinding a second time throws IllegalStateException, so this
        // must run exactly once per onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground starts again from page 1.
        currentPage = 1;
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
