/*
 * Provides an editing canvas that stacks a stretched theme frame, a free-text EditText, a
 * finger-drawing layer and a StickerView, with the sticker layer on top. The three upper layers
 * sit in one inner FrameLayout, so changeTheme can inset them all together by changing its
 * margins. StickerView events are passed on to two listener interfaces. A down touch is reported
 * before and after the children handle it. save() renders the view into a bitmap on the calling
 * thread. It then writes the file and posts an EventBus event on a background task.
 */
package com.xiaopo.flying.exsticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evredex.fxy.eventbus.EventBusEntity;
import com.xiaopo.flying.graffiti.GraffitiView;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.util.BitmapUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The label / picture canvas of the main-mode editors. From bottom to top it holds a theme frame
 * (a 9-patch image), a free-text EditText filling the canvas, a graffiti layer and the
 * StickerView. A touch that hits no sticker falls through to the drawing layer (when drawing is
 * on) or to the text. save() renders the whole canvas into a file.
 */
public class XybExNoScrollSticker extends FrameLayout {

    /**
     * Bottom layer, a sibling of mFlSticker. It is stretched with FIT_XY over the whole view, so
     * the frame image always fills the canvas and ignores the content margins.
     */
    private ImageView mIvTheme;
    /**
     * Inner container for the text, graffiti and sticker layers. Its margins are the only thing
     * changeTheme and changeNoTheme change in the layout.
     */
    private FrameLayout mFlSticker;
    private EditText mEditText;
    private GraffitiView mGraffitiView;
    private StickerView mStickerView;

    /**
     * Kept here so getLineSpace can return the multiplier that was last applied. The initial 1.0
     * is passed to the EditText in init, which means no extra spacing.
     */
    private float lineSpace = 1.0f;
    private String backUrl;
    /** The background this view had before a back image replaced it. */
    private Drawable plainBackground;
    /**
     * True while a back image set by setBackURL is the view's background. It stops plainBackground
     * from being captured again, which would record the image itself as the plain background.
     */
    private boolean backReplaced;

    /**
     * These three typeface fields are only stored and returned. The face actually shown is set
     * separately through setTypeface or setNoTypeface.
     */
    private String typefaceUrl;
    private String typefacePath;
    private String typefaceId;

    private OnStickerClickLisener onStickerClickLisener;
    private OnBubbleClickLisener onBubbleClickLisener;

    public XybExNoScrollSticker(Context context) {
        this(context, null);
    }

    public XybExNoScrollSticker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XybExNoScrollSticker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Child order sets the z-order. FrameLayout draws later children on top and offers touches to
     * them first, so the StickerView gets a touch before the graffiti layer, and the graffiti
     * layer before the text.
     */
    private void init(Context context) {
        mIvTheme = new ImageView(context);
        mIvTheme.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(mIvTheme, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mFlSticker = new FrameLayout(context);
        addView(mFlSticker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mEditText = new EditText(context);
        // Removing the EditText's default background lets the theme and the view's own background
        // show through the text layer.
        mEditText.setBackground(null);
        mEditText.setGravity(Gravity.START | Gravity.TOP);
        mEditText.setTextColor(Color.BLACK);
        // The arguments are an extra spacing of 0 pixels and a multiplier, so only lineSpace
        // scales the line height.
        mEditText.setLineSpacing(0, lineSpace);
        mFlSticker.addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mGraffitiView = new GraffitiView(context);
        mFlSticker.addView(mGraffitiView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mStickerView = new StickerView(context);
        mStickerView.setConstrained(true);
        mFlSticker.addView(mStickerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Drag, rotate and zoom are all reported as onStickerDrag. Drag-finished, zoom-finished,
        // touched-down, update and flipped are ignored here.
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
                if (onStickerClickLisener != null) {
                    onStickerClickLisener.onStickerDelete();
                }
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDrag(@NonNull Sticker sticker) {
                if (onStickerClickLisener != null) {
                    onStickerClickLisener.onStickerDrag(sticker);
                }
            }

            @Override
            public void onStickerDragRotate(@NonNull Sticker sticker, float angle) {
                if (onStickerClickLisener != null) {
                    onStickerClickLisener.onStickerDrag(sticker);
                }
            }

            @Override
            public void onStickerDragZoom(@NonNull Sticker sticker) {
                if (onStickerClickLisener != null) {
                    onStickerClickLisener.onStickerDrag(sticker);
                }
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {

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

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerCancel(@NonNull Sticker sticker) {
                if (onBubbleClickLisener != null) {
                    onBubbleClickLisener.onBubbleCancel();
                }
            }
        });
    }

    /**
     * Every touch is reported with onTouch; a touch that no sticker takes is a click on the canvas
     * (onClick).
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN gets the extra reporting; moves, ups and cancels go straight to the
        // children.
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return super.dispatchTouchEvent(ev);
        }
        // Called before the children see the down event, so the listener runs ahead of any sticker
        // selection the touch causes.
        if (onStickerClickLisener != null) {
            onStickerClickLisener.onTouch();
        }
        boolean handled = super.dispatchTouchEvent(ev);
        // Checked after dispatch, so it reflects the selection the StickerView holds once it has
        // handled this down. If no sticker is selected at that point, the touch counts as a canvas
        // click.
        if (onStickerClickLisener != null && !mStickerView.isSelect()) {
            onStickerClickLisener.onClick();
        }
        return handled;
    }

    public void setOnStickerClickLisener(OnStickerClickLisener onStickerClickLisener) {
        this.onStickerClickLisener = onStickerClickLisener;
    }

    public void setOnBubbleClickLisener(OnBubbleClickLisener onBubbleClickLisener) {
        this.onBubbleClickLisener = onBubbleClickLisener;
    }

    /** Height of the printable area in pixels; new stickers are centred within it. */
    public void setViewHeight(int viewHeight) {
        mStickerView.setLabelHeight(viewHeight);
    }

    public StickerView getStickerView() {
        return mStickerView;
    }

    public EditText getEdittext() {
        return mEditText;
    }

    // ---- stickers ----

    public void setIcons(@NonNull List<BitmapStickerIcon> icons) {
        mStickerView.setIcons(icons);
    }

    /** Adds the sticker centred across, in the upper part of the canvas. */
    public void addSticker(@NonNull Sticker sticker) {
        mStickerView.addSticker(sticker, 2, 0);
    }

    /** Adds the sticker at a StickerView position code (1 centre, 2 top, 4 bottom, 8 left, 16 right). */
    public void addSticker(@NonNull Sticker sticker, int position) {
        mStickerView.addSticker(sticker, position, 0);
    }

    public void addDraftSticker(@NonNull Sticker sticker) {
        mStickerView.addDraftSticker(sticker);
    }

    public boolean replace(@Nullable Sticker sticker) {
        return mStickerView.replace(sticker);
    }

    /**
     * Returns whatever the StickerView reports for the removal.
     */
    public boolean removeCurrentSticker() {
        return mStickerView.removeCurrentSticker();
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

    public void setSelect(boolean isSelect) {
        mStickerView.setSelect(isSelect);
    }

    public void setLocked(boolean isLocked) {
        mStickerView.setLocked(isLocked);
    }

    public void refresh() {
        // Only the sticker layer is redrawn; the text, graffiti and theme layers are not
        // invalidated.
        mStickerView.invalidate();
    }

    public void setRotatAngle90() {
        // The current sticker is passed as it is, even when it is null, and no listener is told
        // about the turn.
        mStickerView.rotateRoundSticker90(mStickerView.getCurrentSticker());
    }

    public boolean canMoveUp() {
        if (!mStickerView.isSelect()) {
            return false;
        }
        List<Sticker> stickers = mStickerView.getStickers();
        // indexOf gives -1 when the current sticker is not in the list, so the check below returns
        // false. With three stickers, index 1 gives true (1 < 2) and index 2, the top layer, gives
        // false.
        int i = stickers.indexOf(mStickerView.getCurrentSticker());
        return i >= 0 && i < stickers.size() - 1;
    }

    public boolean canMoveDown() {
        if (!mStickerView.isSelect()) {
            return false;
        }
        // Index 0, the bottom layer, and -1, not found, both give false.
        return mStickerView.getStickers().indexOf(mStickerView.getCurrentSticker()) > 0;
    }

    /** Moves the current sticker one layer up (later in the drawing order). */
    public void moveUpSticker() {
        Sticker currentSticker = mStickerView.getCurrentSticker();
        if (currentSticker != null) {
            List<Sticker> stickers = mStickerView.getStickers();
            int i = stickers.indexOf(currentSticker);
            if (i >= 0 && i != stickers.size() - 1) {
                // Remove, then insert at i + 1: after the removal the old neighbour sits at i, so
                // the sticker lands just past it. Example: [A,B,C] with B at index 1 becomes [A,C]
                // and then [A,C,B].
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
                // Example: [A,B,C] with C at index 2 becomes [A,B] and then, inserting at index 1,
                // [A,C,B].
                stickers.remove(currentSticker);
                stickers.add(i - 1, currentSticker);
                mStickerView.invalidate();
            }
        }
    }

    /** Drawing by finger on the graffiti layer; stickers stay still while it is on. */
    public void setGraffitiable(boolean graffitiable) {
        mGraffitiView.setGraffitiable(graffitiable);
        // Locking the stickers while drawing is on keeps a finger stroke from moving a sticker
        // that lies on top of the graffiti layer.
        mStickerView.setLocked(graffitiable);
    }

    // ---- free text ----

    public String getEditContent() {
        return mEditText.getText().toString();
    }

    public void setEditContent(String content) {
        mEditText.setText(content);
    }

    public void setCursorVisible(boolean visible) {
        mEditText.setCursorVisible(visible);
    }

    /** Text size in sp. */
    public void setFontSize(int size) {
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setFontBold(boolean bold) {
        // Changing the paint directly does not trigger a redraw, so the invalidate that follows is
        // needed for the change to show. The same holds for italic and underline.
        mEditText.getPaint().setFakeBoldText(bold);
        mEditText.invalidate();
    }

    public void setFontItalic(boolean italic) {
        // A negative horizontal skew slants the glyphs to the right as a fake italic; 0 sets them
        // upright again.
        mEditText.getPaint().setTextSkewX(italic ? -0.25f : 0f);
        mEditText.invalidate();
    }

    public void setFontUnderline(boolean underline) {
        mEditText.getPaint().setUnderlineText(underline);
        mEditText.invalidate();
    }

    /** A Gravity value, as getEdittext().getGravity() returns it. */
    public void setFontGravity(int gravity) {
        mEditText.setGravity(gravity);
    }

    /** Line spacing multiplier of the text. */
    public void setLineSpace(float lineSpace) {
        this.lineSpace = lineSpace;
        // The stored value and the EditText are updated together so that getLineSpace matches what
        // is shown.
        mEditText.setLineSpacing(0, lineSpace);
    }

    public float getLineSpace() {
        return lineSpace;
    }

    public void setTypeface(Typeface typeface) {
        mEditText.setTypeface(typeface);
    }

    public void setNoTypeface() {
        mEditText.setTypeface(Typeface.DEFAULT);
    }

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

    // ---- theme and back image ----

    public void changeNoTheme() {
        // Margins are reset to zero so the content layers fill the whole canvas again, and the
        // frame image is cleared.
        LayoutParams layoutParams = (LayoutParams) mFlSticker.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        mFlSticker.setLayoutParams(layoutParams);
        mIvTheme.setImageDrawable(null);
    }

    /**
     * Shows the theme frame (a 9-patch image file) and insets the content by its head, side and
     * tail widths, each scaled from the image's width to this view's.
     */
    public void changeTheme(String path, int themeHead, int themeSide, int themeTail) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // If the file cannot be decoded, the call returns early and the previous theme and margins
        // stay as they were.
        if (bitmap == null) {
            return;
        }
        // A bitmap that carries a valid 9-patch chunk becomes a NinePatchDrawable with empty
        // padding, so its edges keep their size. Any other image is simply stretched.
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            mIvTheme.setImageDrawable(new NinePatchDrawable(getResources(), bitmap, chunk, new Rect(), null));
        } else {
            mIvTheme.setImageBitmap(bitmap);
        }
        // Ratio of the image width to the view width. Example: a 600 px image on a 300 px view
        // gives 2, so a themeSide of 40 becomes 20 px. Head and tail are divided by this same
        // width ratio. Before layout, when the width is 0, the ratio is 1 and the values are used
        // unchanged.
        float scale = getWidth() > 0 ? bitmap.getWidth() * 1f / getWidth() : 1f;
        int side = (int) (themeSide / scale);
        LayoutParams layoutParams = (LayoutParams) mFlSticker.getLayoutParams();
        layoutParams.setMargins(side, (int) (themeHead / scale), side, (int) (themeTail / scale));
        mFlSticker.setLayoutParams(layoutParams);
    }

    /**
     * An empty path puts the plain background back; otherwise the decoded file becomes this
     * view's background and the path is kept for getBackRUL.
     */
    public void setBackURL(String localpath) {
        // The current background is taken as the plain one only while no back image has replaced
        // it.
        if (!backReplaced) {
            plainBackground = getBackground();
        }
        if (TextUtils.isEmpty(localpath)) {
            backUrl = "";
            backReplaced = false;
            // If the view had no background when it was captured, this sets none again.
            setBackground(plainBackground);
        } else {
            backUrl = localpath;
            backReplaced = true;
            setBackground(new BitmapDrawable(getResources(), BitmapFactory.decodeFile(localpath)));
        }
    }

    public String getBackRUL() {
        return backUrl;
    }

    // ---- saving ----

    public void save(@NonNull File file, String eventId) {
        // Keeps the back image and background in the render.
        save(file, eventId, false);
    }

    /**
     * Renders the whole canvas into a PNG file and posts EventBusEntity(eventId, file) once it is
     * written. With withoutBack the back image and background are left out (white instead).
     * Selection and cursor must be hidden by the caller first.
     */
    public void save(@NonNull File file, String eventId, boolean withoutBack) {
        // The background is swapped to white only for the render and restored straight after.
        // Because this happens synchronously on the calling thread, the on-screen view is not left
        // changed.
        Drawable background = getBackground();
        if (withoutBack) {
            setBackground(new ColorDrawable(Color.WHITE));
        }
        // The bitmap is captured here, before the task starts, so the view is read on the calling
        // thread. A view with zero width or height gives null.
        final Bitmap bitmap = getWidth() > 0 && getHeight() > 0 ? BitmapUtil.createBitmap(this, getWidth(), getHeight()) : null;
        if (withoutBack) {
            setBackground(background);
        }
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // With no bitmap the target file is deleted rather than left holding older
                // content. The event below is posted in both branches, so a waiting subscriber
                // hears back either way.
                if (bitmap == null) {
                    file.delete();
                } else {
                    StickerUtils.saveImageToGallery(file, bitmap);
                }
                // Posted from the background thread; each subscriber's EventBus thread mode
                // decides which thread receives it.
                EventBus.getDefault().post(new EventBusEntity(eventId, file));
                return null;
            }
        }.execute();
    }

    /**
     * onStickerClick fires when a sticker is added or tapped; onClick for a touch on the canvas
     * that selects no sticker.
     */
    public interface OnStickerClickLisener {
        void onClick();

        /**
         * Fires for each down touch, before the children handle it and before any onClick.
         */
        void onTouch();

        void onStickerDrag(Sticker sticker);

        void onStickerClick(Sticker sticker);

        void onStickerDelete();
    }

    /**
     * onBubbleClick fires when a sticker is double tapped, and onBubbleCancel when the StickerView
     * reports a cancel.
     */
    public interface OnBubbleClickLisener {
        void onBubbleClick(Sticker sticker);

        void onBubbleCancel();
    }
}
