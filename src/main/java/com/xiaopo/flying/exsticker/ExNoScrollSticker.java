package com.xiaopo.flying.exsticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evredex.fxy.eventbus.EventBusEntity;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.sticker.StickerView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The fixed (not scrolling) canvas of the label editor: a StickerView filling this view, with the
 * label drawn by a separate background view of the screen. While a sticker is dragged, guide lines
 * through its centre are shown. save() renders the part of the canvas under that label view.
 */
public class ExNoScrollSticker extends FrameLayout {

    /** Value handed to onStickerRotation when a turned sticker snaps onto a right angle. */
    private static final float ROTATION_SNAPPED = 500;
    private static final long DOUBLE_TAP_TIME = 300;

    private StickerView mStickerView;
    private final Paint linePaint = new Paint();
    /** Visibility of the guide lines (View.VISIBLE or View.GONE). */
    private int lineVisibility = View.GONE;
    private int viewHeight;
    private int labelHeight;
    private String backUrl;
    private String typefacePath;
    private long lastBlankTapTime;

    private OnStickerClickLisener onStickerClickLisener;
    private OnBubbleClickLisener onBubbleClickLisener;
    private OnStickerRotationLisener onStickerRotationLisener;

    public ExNoScrollSticker(Context context) {
        this(context, null);
    }

    public ExNoScrollSticker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExNoScrollSticker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setWillNotDraw(false);
        linePaint.setColor(Color.parseColor("#1E90FF"));
        linePaint.setStrokeWidth(2f);
        mStickerView = new StickerView(context);
        addView(mStickerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mStickerView.setConstrained(true);
        mStickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                if (onStickerClickLisener != null) {
                    onStickerClickLisener.onStickerClick(sticker);
                }
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                if (onStickerClickLisener != null) {
                    onStickerClickLisener.onStickerClick(sticker);
                }
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                allLineGone(View.GONE);
                if (onStickerClickLisener != null) {
                    onStickerClickLisener.onStickerDelete();
                }
                if (onStickerRotationLisener != null) {
                    onStickerRotationLisener.onStickerRotationEnd();
                }
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                allLineGone(View.GONE);
                if (onStickerClickLisener != null) {
                    onStickerClickLisener.onStickerDragFinished();
                }
                if (onStickerRotationLisener != null) {
                    onStickerRotationLisener.onStickerRotationEnd();
                }
            }

            @Override
            public void onStickerDrag(@NonNull Sticker sticker) {
                allLineGone(View.VISIBLE);
                if (onStickerClickLisener != null) {
                    onStickerClickLisener.onStickerDrag(sticker);
                }
            }

            @Override
            public void onStickerDragRotate(@NonNull Sticker sticker, float angle) {
                allLineGone(View.VISIBLE);
                if (onStickerRotationLisener != null) {
                    onStickerRotationLisener.onStickerRotation(angle % 90 == 0 ? ROTATION_SNAPPED : angle);
                }
                if (onStickerClickLisener != null) {
                    onStickerClickLisener.onStickerDrag(sticker);
                }
            }

            @Override
            public void onStickerDragZoom(@NonNull Sticker sticker) {
                allLineGone(View.VISIBLE);
                if (onStickerClickLisener != null) {
                    onStickerClickLisener.onStickerDrag(sticker);
                }
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                allLineGone(View.GONE);
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker, float angle) {

            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                if (onBubbleClickLisener != null) {
                    onBubbleClickLisener.onBubbleClick(sticker);
                }
            }

            @Override
            public void update() {
                invalidate();
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerCancel(@NonNull Sticker sticker) {
                allLineGone(View.GONE);
                if (onBubbleClickLisener != null) {
                    onBubbleClickLisener.onBubbleCancel();
                }
            }
        });
    }

    /**
     * Every touch is reported with onTouch. A tap that no sticker takes is a cancel click, two of
     * them in quick succession a double click.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (onStickerClickLisener != null) {
                onStickerClickLisener.onTouch();
            }
            if (!handled) {
                long now = System.currentTimeMillis();
                if (onStickerClickLisener != null) {
                    onStickerClickLisener.onCancelClick();
                    if (now - lastBlankTapTime < DOUBLE_TAP_TIME) {
                        onStickerClickLisener.onDoubleClick();
                    }
                }
                lastBlankTapTime = now;
            }
        }
        return handled;
    }

    /** Draws the guide lines through the current sticker's centre while they are visible. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Sticker current = mStickerView.getCurrentSticker();
        if (lineVisibility == View.VISIBLE && current != null && mStickerView.isSelect()) {
            RectF box = current.getMappedBound();
            canvas.drawLine(0, box.centerY(), getWidth(), box.centerY(), linePaint);
            canvas.drawLine(box.centerX(), 0, box.centerX(), getHeight(), linePaint);
        }
    }

    /** Takes a View visibility constant for the guide lines. */
    public void allLineGone(int visibility) {
        if (lineVisibility != visibility) {
            lineVisibility = visibility;
            invalidate();
        }
    }

    /**
     * Usable height of this canvas and height of the label inside it, in pixels; save() falls back
     * to them when the label view has not been laid out.
     */
    public void setViewHeight(int viewHeight, int labelHeight) {
        this.viewHeight = viewHeight;
        this.labelHeight = labelHeight;
    }

    public void setOnStickerClickLisener(OnStickerClickLisener onStickerClickLisener) {
        this.onStickerClickLisener = onStickerClickLisener;
    }

    public void setOnBubbleClickLisener(OnBubbleClickLisener onBubbleClickLisener) {
        this.onBubbleClickLisener = onBubbleClickLisener;
    }

    public void setOnStickerRotationLisener(OnStickerRotationLisener onStickerRotationLisener) {
        this.onStickerRotationLisener = onStickerRotationLisener;
    }

    public StickerView getStickerView() {
        return mStickerView;
    }

    public void setIcons(@NonNull List<BitmapStickerIcon> icons) {
        mStickerView.setIcons(icons);
    }

    /** Adds the sticker in the middle of the canvas and makes it current. */
    public void addSticker(@NonNull Sticker sticker) {
        mStickerView.addSticker(sticker, 1, 0);
    }

    /** Adds the sticker at a StickerView position code (1 centre, 2 top, 4 bottom, 8 left, 16 right). */
    public void addSticker(@NonNull Sticker sticker, int position) {
        mStickerView.addSticker(sticker, position, 0);
    }

    /** Adds a sticker restored from a draft where its matrix puts it. */
    public void addDraftSticker(@NonNull Sticker sticker) {
        mStickerView.addDraftSticker(sticker);
    }

    public boolean replace(@Nullable Sticker sticker) {
        return mStickerView.replace(sticker);
    }

    public void removeAllStickers() {
        mStickerView.removeAllStickers();
    }

    public ArrayList<Sticker> getStickers() {
        return mStickerView.getStickers();
    }

    public Sticker getCurrentSticker() {
        return mStickerView.getCurrentSticker();
    }

    public boolean getStickerSelectStatus() {
        return mStickerView.isSelect();
    }

    public void setSelect(boolean isSelect) {
        mStickerView.setSelect(isSelect);
    }

    public void refresh() {
        mStickerView.invalidate();
        invalidate();
    }

    /** Turns the current sticker on to the next right angle. */
    public void setRotatAngle() {
        Sticker currentSticker = mStickerView.getCurrentSticker();
        mStickerView.rotateRoundSticker(currentSticker);
        if (currentSticker != null && onStickerRotationLisener != null) {
            onStickerRotationLisener.onStickerRotationManual(currentSticker.getCurrentAngle());
        }
    }

    public void setRotatAngle90() {
        Sticker currentSticker = mStickerView.getCurrentSticker();
        mStickerView.rotateRoundSticker90(currentSticker);
        if (currentSticker != null && onStickerRotationLisener != null) {
            onStickerRotationLisener.onStickerRotationManual(currentSticker.getCurrentAngle());
        }
    }

    public boolean canMoveUp() {
        if (!mStickerView.isSelect()) {
            return false;
        }
        List<Sticker> stickers = mStickerView.getStickers();
        int i = stickers.indexOf(mStickerView.getCurrentSticker());
        return i >= 0 && i < stickers.size() - 1;
    }

    public boolean canMoveDown() {
        if (!mStickerView.isSelect()) {
            return false;
        }
        return mStickerView.getStickers().indexOf(mStickerView.getCurrentSticker()) > 0;
    }

    /** Moves the current sticker one layer up (later in the drawing order). */
    public void moveUpSticker() {
        Sticker currentSticker = mStickerView.getCurrentSticker();
        if (currentSticker != null) {
            List<Sticker> stickers = mStickerView.getStickers();
            int i = stickers.indexOf(currentSticker);
            if (i >= 0 && i != stickers.size() - 1) {
                stickers.remove(currentSticker);
                stickers.add(i + 1, currentSticker);
                mStickerView.invalidate();
            }
        }
    }

    public void moveDownSticker() {
        Sticker currentSticker = mStickerView.getCurrentSticker();
        if (currentSticker != null) {
            List<Sticker> stickers = mStickerView.getStickers();
            int i = stickers.indexOf(currentSticker);
            if (i > 0) {
                stickers.remove(currentSticker);
                stickers.add(i - 1, currentSticker);
                mStickerView.invalidate();
            }
        }
    }

    public void setTypefacePath(String typefacePath) {
        this.typefacePath = typefacePath;
    }

    /**
     * An empty or null path clears the label background to white. Otherwise the decoded file
     * becomes the background of the label view, and the path is kept for getBackRUL.
     */
    public void setBackURL(String localpath, View labelView) {
        if (TextUtils.isEmpty(localpath)) {
            backUrl = "";
            labelView.setBackgroundColor(Color.WHITE);
        } else {
            backUrl = localpath;
            Bitmap bm = BitmapFactory.decodeFile(localpath);
            labelView.setBackground(new BitmapDrawable(getResources(), bm));
        }
    }

    public String getBackRUL() {
        return backUrl;
    }

    /**
     * Renders the stickers lying over the label view into a PNG file, scale times the on-screen
     * size, on white or on the back image backurl when one is given (stretched to the label).
     * Selection, icons and guide lines must be hidden by the caller first. The file is written in
     * the background, then EventBusEntity(eventId, file) is posted (the file is deleted if the
     * rendering failed).
     */
    public void save(@NonNull File file, View labelView, String backurl, int scale, String eventId) {
        final Bitmap bitmap = renderLabel(labelView, backurl, Math.max(1, scale));
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                if (bitmap == null) {
                    file.delete();
                } else {
                    StickerUtils.saveImageToGallery(file, bitmap);
                }
                EventBus.getDefault().post(new EventBusEntity(eventId, file));
                return null;
            }
        }.execute();
    }

    @Nullable
    private Bitmap renderLabel(View labelView, String backurl, int scale) {
        int left = 0;
        int top = 0;
        int width = getWidth();
        int height = viewHeight > 0 ? Math.min(viewHeight, getHeight()) : getHeight();
        if (labelView != null && labelView.getWidth() > 0 && labelView.getHeight() > 0) {
            int[] me = new int[2];
            int[] label = new int[2];
            mStickerView.getLocationInWindow(me);
            labelView.getLocationInWindow(label);
            left = label[0] - me[0];
            top = label[1] - me[1];
            width = labelView.getWidth();
            height = labelView.getHeight();
        } else if (labelHeight > 0) {
            height = labelHeight;
        }
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width * scale, height * scale, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if (!TextUtils.isEmpty(backurl)) {
            Bitmap back = BitmapFactory.decodeFile(backurl);
            if (back != null) {
                canvas.drawBitmap(back, null, new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
            }
        }
        canvas.scale(scale, scale);
        canvas.translate(-left, -top);
        mStickerView.draw(canvas);
        return bitmap;
    }

    /**
     * onStickerClick fires when a sticker is added or tapped, onCancelClick and onDoubleClick
     * for taps on empty canvas.
     */
    public interface OnStickerClickLisener {
        void onTouch();

        void onStickerDrag(Sticker sticker);

        void onStickerDragFinished();

        void onStickerClick(Sticker sticker);

        void onStickerDelete();

        void onCancelClick();

        void onDoubleClick();
    }

    /** onBubbleClick fires on a double tap of a sticker, onBubbleCancel when the selection is cleared. */
    public interface OnBubbleClickLisener {
        void onBubbleClick(Sticker sticker);

        void onBubbleCancel();
    }

    /**
     * onStickerRotation reports the angle while the rotate icon is dragged (500 when it snapped
     * onto a right angle), onStickerRotationManual after a turn by button, onStickerRotationEnd
     * after a drag ends or a sticker is deleted.
     */
    public interface OnStickerRotationLisener {
        void onStickerRotation(float angle);

        void onStickerRotationManual(float angle);

        void onStickerRotationEnd();
    }
}
