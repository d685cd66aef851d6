// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary, not served by any reachable registry): only the members this app calls.
package com.maning.imagebrowserlibrary;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

/**
 * Full-screen pager over the image list of the last {@link MNImageBrowser#show}; each page loads
 * its url through the ImageEngine. Built in code; needs a manifest entry.
 */
public class MNImageBrowserActivity extends FragmentActivity {
    static MNImageBrowserActivity open;

    private MNImageBrowser config;
    private ViewPager viewPager;
    private TextView indicator;
    private final android.util.SparseArray<ImageView> pageImages = new android.util.SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = MNImageBrowser.shown;
        if (config == null) {
            finish();
            return;
        }
        open = this;
        if (config.screenOrientationType == ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (config.fullScreenMode) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setCurrentItem(config.currentPosition, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                config.currentPosition = position;
                updateIndicator();
                if (config.onPageChangeListener != null) {
                    config.onPageChangeListener.onPageSelected(position);
                }
            }
        });
        root.addView(viewPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (config.customShadeView != null) {
            View shade = config.customShadeView;
            if (shade.getParent() instanceof ViewGroup) {
                ((ViewGroup) shade.getParent()).removeView(shade);
            }
            root.addView(shade, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(indicator, indicatorParams);
        indicator.setVisibility(config.indicatorHide || config.imageList.size() <= 1 ? View.GONE : View.VISIBLE);
        updateIndicator();

        setContentView(root);
    }

    private void updateIndicator() {
        indicator.setText((config.currentPosition + 1) + "/" + config.imageList.size());
    }

    ImageView getCurrentImageView() {
        return viewPager == null ? null : pageImages.get(viewPager.getCurrentItem());
    }

    int getCurrentPosition() {
        return viewPager == null ? config.currentPosition : viewPager.getCurrentItem();
    }

    @Override
    public void finish() {
        super.finish();
        if (config != null) {
            overridePendingTransition(0, config.activityExitAnime);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (open == this) {
            open = null;
        }
        if (config != null && config.customShadeView != null
                && config.customShadeView.getParent() instanceof ViewGroup) {
            ((ViewGroup) config.customShadeView.getParent()).removeView(config.customShadeView);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return config.imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            FrameLayout page = new FrameLayout(container.getContext());
            final ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(imageView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            View progress = config.customProgressViewLayoutID != 0
                    ? LayoutInflater.from(container.getContext()).inflate(config.customProgressViewLayoutID, page, false)
                    : new ProgressBar(container.getContext());
            page.addView(progress, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            final String url = config.imageList.get(position);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (config.onClickListener != null) {
                        config.onClickListener.onClick(MNImageBrowserActivity.this, imageView, position, url);
                    } else {
                        finish();
                    }
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (config.onLongClickListener == null) {
                        return false;
                    }
                    config.onLongClickListener.onLongClick(MNImageBrowserActivity.this, imageView, position, url);
                    return true;
                }
            });
            container.addView(page);
            pageImages.put(position, imageView);
            if (config.imageEngine != null) {
                config.imageEngine.loadImage(MNImageBrowserActivity.this, url, imageView, progress);
            } else {
                progress.setVisibility(View.GONE);
            }
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            pageImages.remove(position);
        }
    }
}
