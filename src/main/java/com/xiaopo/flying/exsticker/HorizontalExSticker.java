/*
 * Hosts a StickerView inside a HorizontalScrollView, widens the sticker area as stickers move,
 * draws guide views around the dragged sticker, and renders the canvas to an image file. init
 * inflates the layout, caches the child views and wires touch and sticker-operation listeners.
 * Those listeners relay events to three callback interfaces and, when autoScorll is on and
 * islockWidth is off, call calculateWidth. calculateWidth sizes the StickerView from its last X
 * location, the scroll view width and scrollWidth, then scrolls to the end and posts an EventBus
 * refresh. Layer ordering and editing act on StickerView's current sticker and sticker list, and
 * both save methods snapshot fl_canvas on the UI thread, write the file on a worker thread, then
 * post an EventBus event carrying the eventId and file.
 */
package com.xiaopo.flying.exsticker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.view.MotionEventCompat;

import butterknife.BindView;

import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.tools.DisplayUtil;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.util.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The m-prefixed fields and the line views are filled by findViewById in init, and they are the
 * fields the methods below read.
 */
public class HorizontalExSticker extends FrameLayout {
    /**
     * Upper bound compared against getImageStickersSize, which counts sticker types, not against
     * getDrawableStickerCount.
     */
    private static final int MAX_DRAWABLE_SIZE = 48;
    @BindView(R.id.iv_theme)
    ImageView ivTheme;
    @BindView(R.id.v_line)
    View mVLine;
    @BindView(R.id.v_line_l)
    View mVLineL;
    @BindView(R.id.v_line_t)
    View mVLineT;
    @BindView(R.id.v_line_h)
    View mVLineH;
    @BindView(R.id.v_line_v)
    View mVLineV;
    /**
     * Screen width minus 200 px, set on the first global layout; before that it is 0. It is the
     * minimum content width calculateWidth uses when no theme is set.
     */
    private int scrollWidth;
    private Context mContext;
    private HorizontalScrollView mScrollView;
    private StickerView mStickerView;

    @BindView(com.milavel.R.id.scrollView)
    HorizontalScrollView scrollView;

    @BindView(R.id.sticker_view)
    StickerView stickerView;

    @BindView(R.id.fl_canvas)
    FrameLayout flCanvas;
    /**
     * 模板
     */
    public String themePath;

    @BindView(R.id.fl_sticker)
    FrameLayout flSticker;

    public int headDp;
    public int tailDp;

    private ImageView mIvTheme;
    private FrameLayout mFlCanvas;
    private FrameLayout mFlSticker;

    /**
     * Display metrics read in init, and read again in saveConSticker to get the screen width.
     */
    DisplayMetrics dm;
    private boolean isLineWidth = false;
    /**
     * Length in px given to the long side of both guide bands in getLineWidth, so they extend well
     * past the visible area.
     */
    private double mLineWidth = 10000;
    /**
     * Set through setViewHeight; init's delayed runnable uses half of it as the top margin of the
     * horizontal guide line.
     */
    private int lableHeight;
    /**
     * When true, the listener callbacks and moveSticker/moveStickerTo skip calculateWidth.
     * addSticker and addDraftSticker do not check it.
     */
    private boolean islockWidth;
    private String backUrl;
    /**
     * Turns on width recalculation and the last-X placement used by addSticker.
     */
    private boolean autoScorll;

    /**
     * Time of the previous ACTION_DOWN on the scroll view; with mCurTime it detects two downs
     * within 500 ms.
     */
    private long mLastTime;
    private long mCurTime;

    private OnStickerClickLisener onStickerClickLisener;
    private OnBubbleClickLisener onBubbleClickLisener;
    private OnStickerRotationLisener onStickerRotationLisener;

    //字库
    private String typefaceUrl;
    //字库
    private String typefacePath;
    //字库id
    private String typefaceId;

    /**
     * Only stored and returned here; setCalculateWidth takes its own width argument.
     */
    private int viewWidth;

    /**
     * Height applied to the StickerView's layout params by calculateWidth and setCalculateWidth;
     * until setViewHeight is called it is 0.
     */
    private int viewHeight;

    public HorizontalExSticker(Context context) {
        this(context, null);
    }

    public HorizontalExSticker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so init always runs once per instance.
     */
    public HorizontalExSticker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public OnStickerClickLisener getOnStickerClickLisener() {
        return onStickerClickLisener;
    }

    public void setOnStickerClickLisener(OnStickerClickLisener onStickerClickLisener) {
        this.onStickerClickLisener = onStickerClickLisener;
    }

    public OnBubbleClickLisener getOnBubbleClickLisener() {
        return onBubbleClickLisener;
    }

    public void setOnBubbleClickLisener(OnBubbleClickLisener onBubbleClickLisener) {
        this.onBubbleClickLisener = onBubbleClickLisener;
    }

    public OnStickerRotationLisener getOnStickerRotationLisener() {
        return onStickerRotationLisener;
    }

    public void setOnStickerRotationLisener(OnStickerRotationLisener onStickerRotationLisener) {
        this.onStickerRotationLisener = onStickerRotationLisener;
    }

    /**
     * Must run before any other method, because each of them relies on the views it finds and the
     * listeners it installs.
     */
    public void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_horizontalexsticker, this, true);
        mScrollView = findViewById(com.milavel.R.id.scrollView);
        mStickerView = findViewById(R.id.sticker_view);
        mIvTheme = findViewById(R.id.iv_theme);
        mFlCanvas = findViewById(R.id.fl_canvas);
        mFlSticker = findViewById(R.id.fl_sticker);
        mVLineL = findViewById(R.id.v_line_l);
        mVLineT = findViewById(R.id.v_line_t);
        mVLineH = findViewById(R.id.v_line_h);
        mVLineV = findViewById(R.id.v_line_v);
        // Runs one second after init, so lableHeight must be set through setViewHeight before
        // then, or the guide line's top margin stays 0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mVLineH.getLayoutParams();
                layoutParams.topMargin = lableHeight / 2;
                mVLineH.setLayoutParams(layoutParams);
            }
        }, 1000);
        //获得屏幕分辨率,滚动宽度宽度要屏幕宽度减去200
        dm = mContext.getResources().getDisplayMetrics();
        // The listener removes itself after the first layout, so scrollWidth is computed once;
        // with a 1080 px screen it becomes 880.
        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The removal call exists only from API 16; on older devices the listener stays
                // and recomputes the same value on every layout.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                scrollWidth = dm.widthPixels - 200;
            }
        });

        mStickerView.setConstrained(false);
        // Every event is forwarded to onTouch, and ACTION_DOWN also feeds the double-tap check.
        mScrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = MotionEventCompat.getActionMasked(event);
                if (action == MotionEvent.ACTION_DOWN) {
                    // On the first down mLastTime becomes 0 while mCurTime becomes the current
                    // time, so the difference is large and no click fires.
                    mLastTime = mCurTime;
                    mCurTime = System.currentTimeMillis();

                    // Two downs 300 ms apart give a difference of 300, which is under 500, so
                    // onClick fires on the second one.
                    if (mCurTime - mLastTime < 500 && onStickerClickLisener != null) {
                        onStickerClickLisener.onClick();
                    }

                }
                if (onStickerClickLisener != null) {
                    onStickerClickLisener.onTouch();
                }
                // Consuming the event while a sticker is selected keeps the scroll view from
                // scrolling, so the gesture goes to the sticker.
                return mStickerView.isSelect();
            }
        });


        // Controls whether the parent scroll view may steal the gesture, based on the selection
        // state.
        mStickerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Lifting the finger always gives interception back, so the next gesture can
                    // scroll again.
                    mScrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    // While a sticker is selected the scroll view must not intercept, otherwise a
                    // horizontal drag would scroll the content instead of moving the sticker.
                    if (mStickerView.isSelect()) {
                        mScrollView.requestDisallowInterceptTouchEvent(true);
                    } else if (!mStickerView.isSelect()) {
                        mScrollView.requestDisallowInterceptTouchEvent(false);
                    } else {
                        mScrollView.requestDisallowInterceptTouchEvent(true);
                    }
                }
                // Returning false lets StickerView's own touch handling still receive the event.
                return false;
            }
        });
        // Turns StickerView callbacks into guide-line updates, width recalculation and the three
        // listener interfaces.
        mStickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                // A newly added sticker is reported through onStickerClick, the same call used for
                // a click.
                if (onStickerClickLisener != null) {
                    onStickerClickLisener.onStickerClick(sticker);
                }
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                // Moves the guide bands to the clicked sticker's position without resizing them.
                transLine(sticker);
                if (onStickerClickLisener != null) {
                    onStickerClickLisener.onStickerClick(sticker);
                }

            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                // Hides the horizontal guide line, and the width is recomputed because removing a
                // sticker can shrink the last X location.
                allLineGone(View.GONE);
                if (autoScorll) {
                    if (!islockWidth) {
                        calculateWidth();
                    }
                }
                if (onStickerClickLisener != null) {
                    onStickerClickLisener.onStickerClick(sticker);
                    onStickerClickLisener.onStickerDelete(sticker);
                }
                if (onStickerRotationLisener != null) {
                    onStickerRotationLisener.onStickerRotationEnd();
                }
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                // The bands are resized first so that transLine positions bands matching the final
                // bounds; the guide line is hidden because the drag has ended.
                getLineWidth(sticker);
                allLineGone(View.GONE);
                transLine(sticker);
                if (autoScorll) {
                    if (!islockWidth) {
                        calculateWidth();
                    }
                }
                if (onStickerRotationLisener != null) {
                    onStickerRotationLisener.onStickerRotationEnd();
                }
            }

            @Override
            public void onStickerDrag(@NonNull Sticker sticker) {
                getLineWidth(sticker);
                // The horizontal guide is visible only while a drag, rotate or zoom is in
                // progress.
                allLineGone(View.VISIBLE);
                transLine(sticker);
                if (onStickerClickLisener != null) {
                    onStickerClickLisener.onStickerDrag(sticker);
                }
            }

            @Override
            public void onStickerDragRotate(@NonNull Sticker sticker, float angle) {
                // Resize, show and reposition in the same order as a plain drag, then report the
                // angle to the rotation listener.
                getLineWidth(sticker);
                allLineGone(View.VISIBLE);
                transLine(sticker);
                allLineRotation(angle);
                if (onStickerRotationLisener != null) {
                    onStickerRotationLisener.onStickerRotation(angle);
                }
                if (onStickerClickLisener != null) {
                    onStickerClickLisener.onStickerDrag(sticker);
                }
            }

            @Override
            public void onStickerDragZoom(@NonNull Sticker sticker) {
                getLineWidth(sticker);
                allLineGone(View.VISIBLE);
                transLine(sticker);
                if (onStickerClickLisener != null) {
                    onStickerClickLisener.onStickerDrag(sticker);
                }
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {

                if (autoScorll) {
                    if (!islockWidth) {
                        calculateWidth();
                    }
                }
            }

            @Override
            public void onStickerTouchedDown(@NonNull final Sticker sticker, float angle) {

            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {

                // Only text stickers open the bubble callback on double tap; other sticker types
                // ignore it.
                if (sticker instanceof TextSticker) {
                    if (onBubbleClickLisener != null) {
                        onBubbleClickLisener.onBubbleClick(sticker);
                    }
                }
            }

            @Override
            public void update() {
                // Generic update notification from StickerView; the width is recomputed under the
                // same conditions as after a drag.
                if (autoScorll) {
                    if (!islockWidth) {
                        calculateWidth();
                    }
                }
            }


            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerCancel(@NonNull Sticker sticker) {
                // Deselection hides the guide line and informs both listeners.
                allLineGone(View.GONE);
                if (onBubbleClickLisener != null) {
                    onBubbleClickLisener.onBubbleCancel();
                }
                if (onStickerClickLisener != null) {
                    onStickerClickLisener.onStickerClick(sticker);
                }

            }
        });
    }

    private void allLineRotation(float angle) {
    }

    public boolean isAutoScorll() {
        return autoScorll;
    }

    public void setAutoScorll(boolean autoScorll) {
        this.autoScorll = autoScorll;
    }

    /**
     * 设置内容宽度
     */


    public void calculateWidth() {
        // Same as calculateWidth(false).
        calculateWidth(false);
    }

    public int getViewHeight() {
        return viewHeight;
    }

    /**
     * Also passes the label height to StickerView; call this before calculateWidth so the
     * StickerView gets a non-zero height.
     */
    public void setViewHeight(int viewHeight, int lableHeight) {
        this.viewHeight = viewHeight;
        this.lableHeight = lableHeight;
        mStickerView.setLabelHeight(lableHeight);
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    /**
     * 获得底图的长
     *
     * @return
     */
    public int getHorizontalWidth() {
        // StickerView's last X location truncated to int; calculateWidth uses the same value as
        // the content extent.
        return (int) mStickerView.getLastLocationX();
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it to the horizontal
     * guide line.
     */
    public void allLineGone(int isShow) {
        mVLineH.setVisibility(isShow);
    }

    /**
     * Resizes the two guide bands to the sticker's mapped bounds: one stretches mLineWidth wide at
     * the sticker's height, the other mLineWidth tall at the sticker's width.
     */
    private void getLineWidth(Sticker sticker) {
        if (!isLineWidth) {
            int height = mStickerView.getHeight();
            int width = mStickerView.getWidth();
            isLineWidth = true;
        }
        RectF rectF = sticker.getMappedBound();

        float left = rectF.left;
        float right = rectF.right;
        float top = rectF.top;
        float bottom = rectF.bottom;

        // Bounds with top 20 and bottom 80 make this band 10000 px wide and 60 px high.
        FrameLayout.LayoutParams layoutParams = (LayoutParams) mVLineT
                .getLayoutParams();
        layoutParams.width = (int) mLineWidth;
        int h = (int) (bottom - top);
        layoutParams.height = h;
        mVLineT.setLayoutParams(layoutParams);

        // Bounds with left 50 and right 150 make this band 100 px wide and 10000 px high.
        layoutParams = (FrameLayout.LayoutParams) mVLineL.getLayoutParams();
        layoutParams.width = (int) (right - left);
        layoutParams.height = (int) mLineWidth;
        mVLineL.setLayoutParams(layoutParams);

    }

    /**
     * Shifts both guide bands by how far the sticker's centre is from the centre of the
     * StickerView, so they follow the sticker.
     */
    @RequiresApi(api = 11)
    private void transLine(Sticker sticker) {
        RectF rectF = sticker.getMappedBound();
        float centerX = rectF.centerX();
        float centerY = rectF.centerY();

        int width = mStickerView.getWidth();
        int height = mStickerView.getHeight();

        // Both branches give centerX minus half the width; with width 400 and centerX 300 the
        // shift is 100.
        float x1 = width / 2.0f;
        float transX;
        if (centerX > x1) {
            transX = -(x1 - centerX);
        } else {
            transX = centerX - x1;
        }

        // With height 300 and centerY 100 the vertical shift is 100 - 150 = -50; both branches
        // give the same result.
        float y = height / 2.0f;

        float transY;
        if (centerY < y) {
            transY = -(y - centerY);
        } else {
            transY = centerY - y;
        }

        // Translation leaves the layout params set by getLineWidth unchanged, so no new layout
        // pass is needed.
        mVLineL.setTranslationX(transX);
        mVLineL.setTranslationY(transY);
        mVLineT.setTranslationX(transX);
        mVLineT.setTranslationY(transY);
    }


    public void zoomLineStickerY(@NonNull float value) {
        // Both zoom methods and both size getters act on whichever sticker StickerView holds as
        // current.
        mStickerView.zoomLineStickerY(mStickerView.getCurrentSticker(), value);
    }

    public void zoomLineStickerX(@NonNull float value) {
        mStickerView.zoomLineStickerX(mStickerView.getCurrentSticker(), value);
    }

    public int getLineStickerWidth() {
        return mStickerView.getLineStickerWidth(mStickerView.getCurrentSticker());
    }

    public int getLineStickerHeight() {
        return mStickerView.getLineStickerHeight(mStickerView.getCurrentSticker());
    }

    /**
     * The content width is the larger of the scroll view's measured width and StickerView's last X
     * location; without a theme it is also at least scrollWidth.
     */
    public void calculateWidth(boolean isFirst) {
        int measuredWidth = mScrollView.getMeasuredWidth();
        int lastX = (int) mStickerView.getLastLocationX();
        // Example: measured width 900 and last X 600 turn lastX into 900.
        if (lastX < measuredWidth) {
            lastX = measuredWidth;
        } else {
            if (isFirst) {
                if (measuredWidth > measuredWidth) {
                    return;
                }
            }
        }

        // An empty themePath selects the plain layout; once changeTheme has set a path, the themed
        // branch is used.
        boolean b = TextUtils.isEmpty(themePath);
        if (b) {
            int width = 0;
            // Continuing the example, with scrollWidth 880 the width stays 900; horizontal
            // paddings of 20 and 20 then give a StickerView width of 860.
            if (lastX < scrollWidth) {
                width = scrollWidth;
            } else {
                width = lastX;
            }

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mStickerView.getLayoutParams();
            // The fl_sticker padding is subtracted so the StickerView plus padding comes to the
            // chosen content width.
            layoutParams.width = (width - mFlSticker.getPaddingLeft() - mFlSticker.getPaddingRight());
            layoutParams.height = viewHeight;
            mStickerView.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mStickerView.getLayoutParams();
            int width = 0;
            // With a theme the scrollWidth minimum is not applied, so only lastX minus padding
            // counts, whether or not stickers exist.
            width = lastX - mFlSticker.getPaddingLeft() - mFlSticker.getPaddingRight();
            if (getStickers().size() > 0) {
                layoutParams.width = width;
            } else {
                layoutParams.width = width;
            }
            layoutParams.height = viewHeight;
            mStickerView.setLayoutParams(layoutParams);
        }


        // The 200 ms delay gives the requested layout time to run, so the child's width reflects
        // the new params. HorizontalScrollView clamps scrollTo, so scrolling to the full child
        // width lands at the right end, and the event then tells subscribers the width changed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int width = mScrollView.getChildAt(0).getWidth();
                Log.e("scrollTo", "" + width);
                mScrollView.scrollTo(width, 0);
                EventBus.getDefault().post(new EventBusEntity("REFRESH_WIDHT"));
            }
        }, 200);
    }

    /**
     * Sets the StickerView width directly to viewWidth times mScale, truncated: 500 and 1.5 give
     * 750. The height is taken from viewHeight.
     */
    public void setCalculateWidth(int viewWidth, double mScale) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mStickerView.getLayoutParams();

        layoutParams.width = (int) (viewWidth * mScale);
        layoutParams.height = viewHeight;

        mStickerView.setLayoutParams(layoutParams);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int width = mScrollView.getChildAt(0).getWidth();
                Log.e("scrollTo", "" + (width - 100));
                // Scrolls to 10 dp short of the child's full width, after the same 200 ms layout
                // delay used by calculateWidth.
                mScrollView.scrollTo((width - DisplayUtil.dip2px(mContext, 10)), 0);
            }
        }, 200);
    }

    public boolean getStickerSelectStatus() {
        return mStickerView.isSelect();
    }

    public void setIcons(@NonNull List<BitmapStickerIcon> icons) {
        mStickerView.setIcons(icons);
    }

    public StickerView getStickerView() {
        return mStickerView;
    }

    public FrameLayout getFlSticker() {
        return mFlSticker;
    }

    /**
     * 保存多个贴纸
     *
     * @param file
     */
    public void save(@NonNull File file, String backurl, int lable_height, String eventId) {
        // AsyncTask.execute runs onPreExecute synchronously, so an exception from the snapshot or
        // crop reaches the catch below.
        try {
            new AsyncTask<String, String, Bitmap>() {
                Bitmap bitmap;

                @Override
                protected void onPreExecute() {
                    // With a background image the canvas is made transparent so the decoded image
                    // can show beneath it; otherwise white fills empty areas.
                    if (!TextUtils.isEmpty(backurl)) {
                        mFlCanvas.setBackgroundColor(Color.parseColor("#00000000"));
                    } else {
                        mFlCanvas.setBackgroundColor(Color.parseColor("#ffffff"));
                    }
                    // The snapshot is taken on the UI thread in onPreExecute, because it reads the
                    // live views.
                    bitmap = BitmapUtil.createBitmap(mFlCanvas, mFlCanvas.getWidth(), mFlCanvas.getHeight());

                    // Keeps the full canvas width and only the top lable_height pixels; a
                    // lable_height taller than the canvas makes createBitmap throw, which lands in
                    // the catch.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, mFlCanvas.getWidth(), lable_height);
                    if (!TextUtils.isEmpty(backurl)) {
                        // The file at backurl is decoded and scaled to exactly the cropped size
                        // before it is combined with the snapshot.
                        Bitmap loadBitmap = BitmapFactory.decodeFile(backurl);
                        int height = loadBitmap.getHeight();
                        int width = loadBitmap.getWidth();
                        // Example: a 1000×300 crop and a 500×150 image give scale factors of 2 and
                        // 2.
                        float scaleW = Float.valueOf(bitmap.getWidth()) / width;
                        float scaleH = Float.valueOf(bitmap.getHeight()) / height;
                        Matrix matrix = new Matrix();
                        matrix.postScale(scaleW, scaleH);

                        loadBitmap = Bitmap.createBitmap(loadBitmap, 0, 0, width, height, matrix, true);
                        bitmap = BitmapUtil.combineBitmap(loadBitmap, bitmap);
                    }
                    // The canvas is made transparent again so the on-screen view does not keep the
                    // temporary white background.
                    mFlCanvas.setBackgroundColor(Color.parseColor("#00000000"));
                }

                @Override
                protected Bitmap doInBackground(String... params) {
                    // Runs on a worker thread; a null snapshot removes the target file instead of
                    // writing it.
                    if (bitmap == null) {
                        file.delete();
                    } else {
                        StickerUtils.saveImageToGallery(file, bitmap);

                    }
                    // The event carrying eventId and the file is posted both when the file is
                    // saved and when it is deleted, so subscribers always hear back.
                    EventBus.getDefault().post(new EventBusEntity(eventId, file));
                    return null;
                }
            }.execute();
        } catch (Exception e) {
            // Failure path: the background is reset and the same event is still posted, so a
            // waiting caller is not left hanging.
            mFlCanvas.setBackgroundColor(Color.parseColor("#00000000"));
            e.printStackTrace();
            EventBus.getDefault().post(new EventBusEntity(eventId, file));
        }

    }

    /**
     * 保存连续添加的贴纸
     *
     * @param file
     */
    public void saveConSticker(@NonNull File file, int lable_width, int lable_height, String eventId) {
        // Like save but with no background image; the crop width depends on how the canvas width
        // compares to the screen width.
        try {
            new AsyncTask<String, String, Bitmap>() {
                Bitmap bitmap;

                @Override
                protected void onPreExecute() {

                    // Always white, so transparent areas of the saved image come out white.
                    mFlCanvas.setBackgroundColor(Color.parseColor("#ffffff"));
                    bitmap = BitmapUtil.createBitmap(mFlCanvas, mFlCanvas.getWidth(), mFlCanvas.getHeight());
                    Log.e("mFlCanvas.getWidth()", mFlCanvas.getWidth() + "");
                    Log.e("lable_width", lable_width + "");
                    Log.e("lable_height", lable_height + "");
                    Resources resources = getResources();
                    // dm is overwritten with the current display metrics, and only its widthPixels
                    // is used.
                    dm = resources.getDisplayMetrics();
                    final int width = dm.widthPixels;
                    //比较添加的图列的长度比较
                    if (bitmap.getWidth() >= width) {
                        // Example: on a 1080 px screen a 1500 px canvas is saved 1500 wide at
                        // lable_height.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, mFlCanvas.getWidth(), lable_height);
                    } else {
                        // A canvas narrower than the screen, say 800 px, is cropped to lable_width
                        // instead; a lable_width beyond the canvas width makes createBitmap throw
                        // and ends in the catch.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, lable_width, lable_height);
                    }

                    mFlCanvas.setBackgroundColor(Color.parseColor("#00000000"));
                }

                @Override
                protected Bitmap doInBackground(String... params) {
                    if (bitmap == null) {
                        file.delete();
                    } else {
                        StickerUtils.saveImageToGallery(file, bitmap);

                    }
                    EventBus.getDefault().post(new EventBusEntity(eventId, file));
                    return null;
                }
            }.execute();
        } catch (Exception e) {
            mFlCanvas.setBackgroundColor(Color.parseColor("#00000000"));
            e.printStackTrace();
            EventBus.getDefault().post(new EventBusEntity(eventId, file));
        }

    }

    /**
     * Stores the path returned by getBackRUL and paints the given view with either the default
     * label drawable or the decoded image.
     */
    public void setBackURL(String localpath, View viewById) {
        // Null or empty both reset to the default resource and store an empty string.
        if (TextUtils.isEmpty(localpath)) {
            backUrl = "";
            viewById.setBackgroundResource(R.drawable.bg_label);
        } else {
            backUrl = localpath;
            // The file is decoded at full size and wrapped in a BitmapDrawable that uses the
            // default density.
            Bitmap bm = BitmapFactory.decodeFile(localpath);
            BitmapDrawable drawable = new BitmapDrawable(bm);
            viewById.setBackground(drawable);
        }
    }

    public String getBackRUL() {
        return backUrl;
    }

    /**
     * 添加新的图层
     *
     * @param sticker
     */
    @NonNull
    public void addSticker(@NonNull final Sticker sticker) {
        // In autoScorll mode, mode 8 is passed with the current last X, then the width is
        // recomputed even when islockWidth is set.
        if (autoScorll) {

            mStickerView.addSticker(sticker, 8, (int) mStickerView.getLastLocationX());
            calculateWidth();
        } else {
            // Without autoScorll, mode 2 with offset 0 is used and the width is left as it is.
            mStickerView.addSticker(sticker, 2, 0);
        }

    }


    @NonNull
    public void addSticker(@NonNull final Sticker sticker, boolean canBefor) {
        if (autoScorll) {
            // canBefor uses mode 1 and skips width recalculation; otherwise this behaves like the
            // single-argument addSticker.
            if (canBefor) {
                mStickerView.addSticker(sticker, 1, 0);
            } else {
                mStickerView.addSticker(sticker, 8, (int) mStickerView.getLastLocationX());
                calculateWidth();
            }
        } else {
            mStickerView.addSticker(sticker, 2, 0);
        }

    }

    /**
     * Hands draft restoration to StickerView, then widens when autoScorll is on, regardless of
     * islockWidth.
     */
    public void addDraftSticker(final Sticker sticker) {
        mStickerView.addDraftSticker(sticker);
        if (autoScorll) {
            calculateWidth();
        }
    }

    /**
     * The caller supplies the StickerView mode directly, with offset 0.
     */
    public void addSticker(@NonNull final Sticker sticker, int position) {
        mStickerView.addSticker(sticker, position, 0);
        if (autoScorll) {
            calculateWidth();
        }
    }

    public boolean replace(@Nullable final Sticker sticker) {
        return mStickerView.replace(sticker);
    }


    @NonNull
    public StickerView setLocked(boolean isLocked) {
        return mStickerView.setLocked(isLocked);
    }

    public boolean isLocked() {
        return mStickerView.isLocked();
    }

    public boolean isIslockWidth() {
        return islockWidth;
    }

    public void setIslockWidth(boolean islockWidth) {
        this.islockWidth = islockWidth;
    }

    public boolean removeCurrentSticker() {
        return mStickerView.removeCurrentSticker();
    }

    public void removeAllStickers() {
        mStickerView.removeAllStickers();
    }

    public void moveUpSticker() {

        Sticker currentSticker = mStickerView.getCurrentSticker();
        if (currentSticker != null) {
            List<Sticker> stickers = mStickerView.getStickers();
            // Index in the list order returned by getStickers; moving up means moving one step
            // toward the end.
            int i = stickers.indexOf(currentSticker);
            // Example: [A, B, C] with A current gives [B, A, C]; a sticker already last is left in
            // place.
            if (i != stickers.size() - 1) {
                stickers.remove(currentSticker);
                stickers.add(i + 1, currentSticker);
                mStickerView.invalidate();
            }
        }
    }


    public boolean canMoveUp() {
        // Nothing can move while no sticker is selected, even if a current sticker exists.
        if (!mStickerView.isSelect()) {
            return false;
        }
        Sticker currentSticker = mStickerView.getCurrentSticker();
        if (currentSticker != null) {
            List<Sticker> stickers = mStickerView.getStickers();
            int i = stickers.indexOf(currentSticker);
            // True unless the current sticker is last in the list.
            if (i < stickers.size() - 1) {
                return true;
            }
        }
        return false;
    }


    public boolean canMoveDown() {
        if (!mStickerView.isSelect()) {
            return false;
        }
        Sticker currentSticker = mStickerView.getCurrentSticker();
        if (currentSticker != null) {
            List<Sticker> stickers = mStickerView.getStickers();
            int i = stickers.indexOf(currentSticker);
            // True unless the current sticker is first in the list.
            if (i > 0) {
                return true;
            }
        }
        return false;
    }

    public void moveDownSticker() {
        Sticker currentSticker = mStickerView.getCurrentSticker();
        if (currentSticker != null) {
            List<Sticker> stickers = mStickerView.getStickers();
            int i = stickers.indexOf(currentSticker);
            // Example: [A, B, C] with C current gives [A, C, B].
            if (i != 0) {
                stickers.remove(currentSticker);
                stickers.add(i - 1, currentSticker);
                mStickerView.invalidate();
            }
        }

    }

    public void moveLasterDownSticker() {
        // Moves the current sticker to index 0 whatever its position; [A, B, C] with C current
        // gives [C, A, B].
        Sticker currentSticker = mStickerView.getCurrentSticker();
        if (currentSticker != null) {
            List<Sticker> stickers = mStickerView.getStickers();
            stickers.remove(currentSticker);
            stickers.add(0, currentSticker);
            mStickerView.invalidate();
        }

    }

    public ArrayList<Sticker> getStickers() {
        return mStickerView.getStickers();
    }

    public int getDrawableStickerCount() {
        // instanceof counts DrawableSticker and any subclass of it, independent of the type field.
        List<Sticker> stickers = mStickerView.getStickers();
        int sum = 0;
        for (Sticker sticker : stickers) {
            if (sticker instanceof DrawableSticker) {
                sum += 1;
            }
        }
        return sum;
    }

    public Sticker getCurrentSticker() {
        return mStickerView.getCurrentSticker();
    }

    public void setSelect(boolean isSelect) {
        mStickerView.setSelect(isSelect);

    }

    public void refresh() {
        mStickerView.invalidate();
    }

    //图框部分

    public void changeNoTheme() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFlSticker.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        // Clearing the margins removes the theme insets, and headDp and tailDp go back to 0.
        // themePath keeps its value.
        mFlSticker.setLayoutParams(layoutParams);

        headDp = 0;
        tailDp = 0;

        mIvTheme.setImageDrawable(null);
    }

    /**
     * 改边主题
     *
     * @param path
     */
    public void changeTheme(String path, int themeHead, int themeSide, int themeTail) {
        // themePath is assigned before the decode check, so it is non-empty even when the image
        // fails to load.
        themePath = path;
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // A missing or undecodable file shows a toast and leaves the current theme image
        // unchanged.
        if (bitmap == null) {
            Toast.makeText(mContext, "主题图片为空", Toast.LENGTH_SHORT).show();
            return;
        }
        mIvTheme.setImageBitmap(bitmap);
        // getNinePatchChunk returns null for a plain bitmap, and isNinePatchChunk(null) is false,
        // which leads to the "not a .9 image" toast branch.
        byte[] p = bitmap.getNinePatchChunk();// 获得9.png文件的《数据块》
        boolean result = NinePatch.isNinePatchChunk(p);
        if (result) {
            NinePatchDrawable patchy = new NinePatchDrawable(bitmap, p, new Rect(), null);
            mIvTheme.setImageDrawable(patchy);
            //设置边边
            //调整sticker的宽高
            float bitmapWidth = bitmap.getWidth();
            // Before layout this is 0, which makes scale infinite and the side margin 0.
            float width = getWidth();
            // Ratio of the image width to this view's width; a 300 px image in a 900 px view gives
            // about 0.333.
            float scale = bitmapWidth * 1.0f / width;

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFlSticker.getLayoutParams();
            headDp = (int) ((float) themeHead);
            tailDp = (int) ((float) themeTail);

            // themeSide is divided by that ratio, so themeSide 30 becomes a 90 px left and right
            // margin. head becomes the top margin, and tailDp is only stored.
            int sideDp = (int) (themeSide / scale);
            layoutParams.setMargins(sideDp, headDp, sideDp, 0);
            mFlSticker.setLayoutParams(layoutParams);
        } else {
            // The plain bitmap set above stays visible, but fl_sticker's margins are not changed.
            Toast.makeText(mContext, "主题不是.9图片", Toast.LENGTH_SHORT).show();
        }
    }


    //旋转角度

    public void setRotatAngle() {
        Sticker currentSticker = mStickerView.getCurrentSticker();
        mStickerView.rotateRoundSticker(currentSticker);
    }

    public void setRotatAngle90() {
        Sticker currentSticker = mStickerView.getCurrentSticker();
        mStickerView.rotateRoundSticker90(currentSticker);
    }

    public void setRotatAngle270() {
        Sticker currentSticker = mStickerView.getCurrentSticker();
        mStickerView.rotateRoundSticker270(currentSticker);
    }

    //复制
    public void copySticker() {
        Sticker currentSticker = mStickerView.getCurrentSticker();
        mStickerView.copySticker(currentSticker);
    }

    /**
     * 方向移动
     *
     * @param id
     */
    public void moveSticker(int id, int moveFactor) {
        Sticker currentSticker = mStickerView.getCurrentSticker();
        // moveTextSticker receives the direction id and step factor, then the guide bands follow
        // the new position.
        mStickerView.moveTextSticker(currentSticker, id, moveFactor);
        transLine(currentSticker);
        if (autoScorll && !islockWidth) {
            calculateWidth();
        }
    }

    public void moveStickerTo(int x, int y) {
        Sticker currentSticker = mStickerView.getCurrentSticker();
        // Places the current sticker at x and y; unlike moveSticker it does not move the guide
        // bands.
        mStickerView.setTextStickerPoint(currentSticker, x, y);
        if (autoScorll && !islockWidth) {
            calculateWidth();
        }
    }

    //贴纸数量判断
    public boolean isImageStickerSizeOverlap() {
        // 47 image-type stickers give false and 48 give true.
        return getImageStickersSize() >= MAX_DRAWABLE_SIZE;
    }

    //图片类图层个数
    public int getImageStickersSize() {
        ArrayList<Sticker> result = mStickerView.getStickers();
        int total = 0;
        for (Sticker sticker : result) {
            // Counts only the image, logo, QR code and barcode types; text and other types are
            // ignored.
            if (sticker.type == Sticker.ELE_IMG
                    || sticker.type == Sticker.ELE_LOGO
                    || sticker.type == Sticker.ELE_QRCODE
                    || sticker.type == Sticker.ELE_BARCODE) {
                ++total;
            }
        }
        return total;
    }

    public boolean isCurrentStickerTypeOfImage() {
        Sticker currentSticker = getCurrentSticker();
        // Needs a current sticker, since its type field is read directly.
        int type = currentSticker.type;
        return type == Sticker.ELE_BARCODE
                || type == Sticker.ELE_QRCODE
                || type == Sticker.ELE_LOGO
                || type == Sticker.ELE_IMG;
    }

    /**
     * Callbacks for the scroll view and StickerView events relayed by init.
     */
    public interface OnStickerClickLisener {
        /**
         * Fired on the second ACTION_DOWN on the scroll view within 500 ms.
         */
        void onClick();

        /**
         * Fired for every touch event the scroll view receives, before the event is consumed or
         * passed on.
         */
        void onTouch();

        /**
         * Fired repeatedly during drag, rotate and zoom, with the sticker being manipulated.
         */
        void onStickerDrag(Sticker sticker);

        /**
         * Fired on add, click, delete and cancel, so it also tells the caller that the selection
         * may have changed.
         */
        void onStickerClick(Sticker sticker);

        /**
         * Fired after onStickerClick when a sticker is deleted.
         */
        void onStickerDelete(Sticker sticker);

    }

    /**
     * onBubbleClick fires on double tap of a TextSticker; onBubbleCancel fires when StickerView
     * reports a cancel.
     */
    public interface OnBubbleClickLisener {
        void onBubbleClick(Sticker sticker);

        void onBubbleCancel();
    }

    public interface OnStickerRotationLisener {
        /**
         * Receives the angle reported during a rotating drag.
         */
        void onStickerRotation(float angle);

        void onStickerRotationManual(float angle);

        /**
         * Fired when a drag finishes or a sticker is deleted.
         */
        void onStickerRotationEnd();
    }

    /**
     * The typeface path, URL and id are only stored and returned here for callers to read back.
     */
    public String getTypefacePath() {
        return typefacePath;
    }

    public void setTypefacePath(String typefacePath) {
        this.typefacePath = typefacePath;
    }

    public String getTypefaceUrl() {
        return typefaceUrl;
    }

    public void setTypefaceUrl(String typefaceUrl) {
        this.typefaceUrl = typefaceUrl;
    }

    public String getTypefaceId() {
        return typefaceId;
    }

    public void setTypefaceId(String typefaceId) {
        this.typefaceId = typefaceId;
    }
}
