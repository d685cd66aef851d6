// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary, not served by any reachable registry): only the members this app calls.
package com.maning.imagebrowserlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.maning.imagebrowserlibrary.listeners.OnClickListener;
import com.maning.imagebrowserlibrary.listeners.OnLongClickListener;
import com.maning.imagebrowserlibrary.listeners.OnPageChangeListener;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;

/**
 * Builder for the full-screen image browser ({@link MNImageBrowserActivity}) and access to the
 * browser that is open. Listeners and views cannot travel in an Intent, so the settings of the
 * last {@link #show} are kept here for the activity, as the statics read the open browser.
 */
public class MNImageBrowser {
    static MNImageBrowser shown;

    final Context context;
    int currentPosition;
    ImageEngine imageEngine;
    ArrayList<String> imageList = new ArrayList<>();
    ImageBrowserConfig.ScreenOrientationType screenOrientationType =
            ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;
    ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
    boolean indicatorHide;
    ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;
    boolean fullScreenMode;
    int activityOpenAnime;
    int activityExitAnime;
    int customProgressViewLayoutID;
    View customShadeView;
    OnClickListener onClickListener;
    OnLongClickListener onLongClickListener;
    OnPageChangeListener onPageChangeListener;

    private MNImageBrowser(Context context) {
        this.context = context;
    }

    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    public MNImageBrowser setCurrentPosition(int position) {
        this.currentPosition = position;
        return this;
    }

    public MNImageBrowser setImageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public MNImageBrowser setImageList(ArrayList<String> imageList) {
        this.imageList = imageList == null ? new ArrayList<String>() : imageList;
        return this;
    }

    public MNImageBrowser setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType type) {
        this.screenOrientationType = type;
        return this;
    }

    public MNImageBrowser setIndicatorType(ImageBrowserConfig.IndicatorType type) {
        this.indicatorType = type;
        return this;
    }

    public MNImageBrowser setIndicatorHide(boolean hide) {
        this.indicatorHide = hide;
        return this;
    }

    public MNImageBrowser setTransformType(ImageBrowserConfig.TransformType type) {
        this.transformType = type;
        return this;
    }

    public MNImageBrowser setFullScreenMode(boolean fullScreen) {
        this.fullScreenMode = fullScreen;
        return this;
    }

    public MNImageBrowser setActivityOpenAnime(int animRes) {
        this.activityOpenAnime = animRes;
        return this;
    }

    public MNImageBrowser setActivityExitAnime(int animRes) {
        this.activityExitAnime = animRes;
        return this;
    }

    public MNImageBrowser setCustomProgressViewLayoutID(int layoutId) {
        this.customProgressViewLayoutID = layoutId;
        return this;
    }

    public MNImageBrowser setCustomShadeView(View view) {
        this.customShadeView = view;
        return this;
    }

    public MNImageBrowser setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    public MNImageBrowser setOnLongClickListener(OnLongClickListener listener) {
        this.onLongClickListener = listener;
        return this;
    }

    public MNImageBrowser setOnPageChangeListener(OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
        return this;
    }

    /** Opens the browser; {@code view} is the thumbnail that was tapped. */
    public void show(View view) {
        if (imageList.isEmpty()) {
            return;
        }
        if (currentPosition < 0 || currentPosition >= imageList.size()) {
            currentPosition = 0;
        }
        shown = this;
        Intent intent = new Intent(context, MNImageBrowserActivity.class);
        if (context instanceof Activity) {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(activityOpenAnime, 0);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void finishImageBrowser() {
        MNImageBrowserActivity activity = MNImageBrowserActivity.open;
        if (activity != null) {
            activity.finish();
        }
    }

    /** The image view of the page on screen, or null when no browser is open. */
    public static ImageView getCurrentImageView() {
        MNImageBrowserActivity activity = MNImageBrowserActivity.open;
        return activity == null ? null : activity.getCurrentImageView();
    }

    public static int getCurrentPosition() {
        MNImageBrowserActivity activity = MNImageBrowserActivity.open;
        if (activity != null) {
            return activity.getCurrentPosition();
        }
        return shown == null ? 0 : shown.currentPosition;
    }

    public static ArrayList<String> getImageList() {
        return shown == null ? new ArrayList<String>() : shown.imageList;
    }
}
