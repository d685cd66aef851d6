/*
 * Keeps an ordered list of stickers, each placed on the view by its own matrix, plus one current
 * sticker with a separate selected flag that controls whether its border and icons show. A down
 * that hits an icon or a sticker is claimed in onInterceptTouchEvent and then handled by
 * onTouchEvent: onTouchDown chooses icon or drag mode, handleCurrentMode applies each move, and
 * onTouchUp turns a short press into a tap or double tap. Each gesture copies the sticker's matrix
 * into downMatrix when it starts and rebuilds the matrix from that copy on every move, so small
 * errors never add up. The icon events call back into zoomCurrentSticker, zoomStickerX and
 * rotateCurrentSticker, which rely on the midPoint, oldDistance and oldRotation set at the down.
 * Button methods change matrices directly, redraw, and report through the optional listener.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of stickers. It draws every sticker in list order, then the border and corner icons of
 * the current one. A finger drags the sticker under it, two fingers zoom and turn it, and the
 * icons run their events (delete, zoom, rotate...). Locked stickers can be selected but not moved.
 */
public class StickerView extends FrameLayout {

    /**
     * Gesture states held in currentMode: set on down and second-finger down, read on move and up,
     * and reset to NONE on up, cancel and second-finger up. CLICK is set only inside onTouchUp, to
     * mark a tap before that reset.
     */
    private static final int ActionMode_NONE = 0;
    private static final int ActionMode_DRAG = 1;
    private static final int ActionMode_ZOOM_WITH_TWO_FINGER = 2;
    private static final int ActionMode_ICON = 3;
    private static final int ActionMode_CLICK = 4;

    /** Add positions (may be or-ed): placement of a new sticker on the view. */
    private static final int POSITION_CENTER = 1;
    /**
     * Bit flags tested with &; the centre flag is never tested itself, because centring is what
     * happens when no other flag on an axis is set. Top wins over bottom, and left wins over
     * right.
     */
    private static final int POSITION_TOP = 1 << 1;
    private static final int POSITION_BOTTOM = 1 << 2;
    private static final int POSITION_LEFT = 1 << 3;
    private static final int POSITION_RIGHT = 1 << 4;

    /** Two taps closer than this count as a double tap. */
    private static final long DOUBLE_TAP_TIME = 300;
    /** A turn this close (degrees) to a right angle snaps onto it. */
    private static final float SNAP_ANGLE = 3f;

    /**
     * List order is drawing order, so the last sticker is drawn on top and is the first one
     * hit-tested. getStickers hands out this same list.
     */
    private final ArrayList<Sticker> stickers = new ArrayList<>();
    /**
     * Each icon's position is set while the current sticker is drawn, and hit-testing reads the
     * position from the last draw.
     */
    private final List<BitmapStickerIcon> icons = new ArrayList<>(4);

    /**
     * The border is 2 px wide and mostly opaque (alpha 200 of 255). The icon paint is fully
     * transparent, so the circle drawn behind each icon leaves no visible mark.
     */
    private final Paint borderPaint = new Paint();
    private final Paint iconPaint = new Paint();
    /**
     * downMatrix holds the sticker's matrix from the start of the gesture. moveMatrix is scratch
     * space that is rebuilt on each move and copied into the sticker by setMatrix.
     */
    private final Matrix downMatrix = new Matrix();
    private final Matrix moveMatrix = new Matrix();
    /**
     * Each array holds four x,y pairs in corner order left-top, right-top, left-bottom,
     * right-bottom. bitmapPoints holds mapped corners for the border, bounds holds local corners,
     * and tmpPoints is used for line measurements.
     */
    private final float[] bitmapPoints = new float[8];
    private final float[] bounds = new float[8];
    private final float[] tmpPoints = new float[8];
    /**
     * Pivot for the current gesture: the point halfway between the two fingers for a two-finger
     * zoom, or the sticker's centre on the view for a drag or icon press.
     */
    private PointF midPoint = new PointF();
    /**
     * A finger-up that is closer than this to the down point on both axes counts as a tap.
     */
    private final int touchSlop;

    private BitmapStickerIcon currentIcon;
    /**
     * First finger's down point. The two find methods read it, so it must be set before they are
     * called.
     */
    private float downX;
    private float downY;
    /**
     * Distance and angle at the start of a zoom or rotate. Moves compare against them as a ratio
     * and as a difference.
     */
    private float oldDistance = 0f;
    private float oldRotation = 0f;
    private int currentMode = ActionMode_NONE;

    private Sticker handlingSticker;
    /**
     * While locked, touches go to the plain FrameLayout handling and no border or icons are drawn.
     */
    private boolean locked;
    /**
     * When set, one-finger drags keep the sticker's centre inside the view.
     */
    private boolean constrained;
    /** Whether the current sticker shows as selected (border and icons). */
    private boolean isSelect;
    /** Height of the printable label in pixels; new stickers are centred in it when set. */
    private int labelHeight;
    private OnStickerOperationListener onStickerOperationListener;
    /**
     * Time of the last tap, from SystemClock.uptimeMillis, used for double-tap detection.
     */
    private long lastClickTime = 0;
    /** Sticker of the last single tap; null after any finger-up that was not a tap. */
    private Sticker lastClickSticker;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Clears the no-draw flag that ViewGroups carry by default, so this layout runs its full
        // drawing pass.
        setWillNotDraw(false);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.parseColor("#1E90FF"));
        borderPaint.setStrokeWidth(2f);
        borderPaint.setAlpha(200);
        iconPaint.setAntiAlias(true);
        iconPaint.setColor(Color.TRANSPARENT);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Stickers are drawn after the child views, so they always appear above them.
        drawStickers(canvas);
    }

    private void drawStickers(Canvas canvas) {
        for (int i = 0; i < stickers.size(); i++) {
            Sticker sticker = stickers.get(i);
            if (sticker != null) {
                sticker.draw(canvas);
            }
        }
        // Every sticker is drawn. The border appears only for a selected current sticker while the
        // view is unlocked.
        if (handlingSticker == null || locked || !isSelect) {
            return;
        }
        // Border lines, in order: top (LT-RT), left (LT-LB), right (RT-RB), bottom (RB-LB).
        getStickerPoints(handlingSticker, bitmapPoints);
        float x1 = bitmapPoints[0];
        float y1 = bitmapPoints[1];
        float x2 = bitmapPoints[2];
        float y2 = bitmapPoints[3];
        float x3 = bitmapPoints[4];
        float y3 = bitmapPoints[5];
        float x4 = bitmapPoints[6];
        float y4 = bitmapPoints[7];
        canvas.drawLine(x1, y1, x2, y2, borderPaint);
        canvas.drawLine(x1, y1, x3, y3, borderPaint);
        canvas.drawLine(x2, y2, x4, y4, borderPaint);
        canvas.drawLine(x4, y4, x3, y3, borderPaint);
        // A locked sticker shows its border but no icons, so none of its icons can be hit.
        if (handlingSticker.is_lock()) {
            return;
        }
        // Angle of the bottom edge, running from left-bottom to right-bottom, which equals the
        // sticker's rotation: an unturned sticker gives atan2(0, positive) = 0°.
        float rotation = calculateRotation(x4, y4, x3, y3);
        // RIGHT_CENTER sits at the midpoint of the right edge, and any position code not listed
        // falls back to the bottom-right corner.
        for (BitmapStickerIcon icon : icons) {
            switch (icon.getPosition()) {
                case BitmapStickerIcon.LEFT_TOP:
                    configIconMatrix(icon, x1, y1, rotation);
                    break;
                case BitmapStickerIcon.RIGHT_TOP:
                    configIconMatrix(icon, x2, y2, rotation);
                    break;
                case BitmapStickerIcon.LEFT_BOTTOM:
                    configIconMatrix(icon, x3, y3, rotation);
                    break;
                case BitmapStickerIcon.RIGHT_CENTER:
                    configIconMatrix(icon, (x2 + x4) / 2, (y2 + y4) / 2, rotation);
                    break;
                case BitmapStickerIcon.RIGHT_BOTOM:
                default:
                    configIconMatrix(icon, x4, y4, rotation);
                    break;
            }
            icon.draw(canvas, iconPaint);
        }
    }

    /**
     * Rotates the icon about its own centre first and then moves it so that centre lands on (x,
     * y). In the other order it would turn about the view origin. For a 40x40 icon at corner
     * (100,200), the shift is (80,180).
     */
    private void configIconMatrix(@NonNull BitmapStickerIcon icon, float x, float y, float rotation) {
        icon.setX(x);
        icon.setY(y);
        Matrix m = icon.getMatrix();
        m.reset();
        m.postRotate(rotation, icon.getWidth() / 2f, icon.getHeight() / 2f);
        m.postTranslate(x - icon.getWidth() / 2f, y - icon.getHeight() / 2f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // On a down, records the point and takes the gesture away from child views only when it
        // hits an icon or a sticker. Other actions are left to the default handling.
        if (locked) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            return findCurrentIconTouched() != null || findHandlingSticker() != null;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        // Masking removes the pointer index, so a second finger's down and up match POINTER_DOWN
        // and POINTER_UP.
        int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on a down over empty space tells the framework this view does
                // not want the rest of the gesture.
                if (!onTouchDown(event)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The baseline is always taken from the first two pointers. Zoom mode starts only
                // when the second finger lands on the current, unlocked sticker and the first
                // finger's down point is not on an icon; otherwise the mode stays as it was.
                oldDistance = calculateDistance(event);
                oldRotation = calculateRotation(event);
                midPoint = calculateMidPoint(event);
                if (handlingSticker != null && !handlingSticker.is_lock()
                        && handlingSticker.contains(event.getX(1), event.getY(1))
                        && findCurrentIconTouched() == null) {
                    downMatrix.set(handlingSticker.getMatrix());
                    currentMode = ActionMode_ZOOM_WITH_TWO_FINGER;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move rebuilds the matrix from the snapshot, then redraws.
                handleCurrentMode(event);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel only resets the mode: no icon event or listener call is made.
                currentMode = ActionMode_NONE;
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting a second finger ends any mode, and only a two-finger zoom is reported as
                // finished. Moves by the remaining finger then do nothing until a new down.
                if (currentMode == ActionMode_ZOOM_WITH_TWO_FINGER && handlingSticker != null
                        && onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerZoomFinished(handlingSticker);
                }
                currentMode = ActionMode_NONE;
                break;
        }
        return true;
    }

    /**
     * Picks the icon or sticker under the finger. A touch on empty space clears the selection
     * (reported as a cancel of the sticker that was current) and is not consumed.
     */
    private boolean onTouchDown(@NonNull MotionEvent event) {
        // Drag is the default mode. An icon hit comes before any sticker hit.
        currentMode = ActionMode_DRAG;
        downX = event.getX();
        downY = event.getY();

        currentIcon = findCurrentIconTouched();
        if (currentIcon != null) {
            currentMode = ActionMode_ICON;
            // Baseline from the sticker's centre to the finger, for the zoom and rotate icons.
            // With the centre at (200,200) and the finger at (300,200), oldDistance is 100 and
            // oldRotation is atan2(0,-100) = 180°.
            midPoint = calculateMidPoint();
            oldDistance = calculateDistance(midPoint.x, midPoint.y, downX, downY);
            oldRotation = calculateRotation(midPoint.x, midPoint.y, downX, downY);
            // handlingSticker is non-null here, because findCurrentIconTouched returns null when
            // there is no current sticker.
            downMatrix.set(handlingSticker.getMatrix());
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            currentIcon.onActionDown(this, event);
            return true;
        }

        Sticker touched = findHandlingSticker();
        // A miss unselects the current sticker but keeps it as current, so getCurrentSticker still
        // returns it. The cancel is reported only if it was selected.
        if (touched == null) {
            currentMode = ActionMode_NONE;
            Sticker old = handlingSticker;
            if (old != null && isSelect) {
                isSelect = false;
                invalidate();
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerCancel(old);
                }
            }
            return false;
        }
        // A locked sticker can become current and selected too; only moves of it are blocked
        // later.
        handlingSticker = touched;
        isSelect = true;
        // A scrolling parent must not take over the gesture that moves the sticker.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Snapshot and pivot for a drag that may follow.
        downMatrix.set(handlingSticker.getMatrix());
        midPoint = calculateMidPoint();
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerTouchedDown(handlingSticker, handlingSticker.getCurrentAngle());
        }
        invalidate();
        return true;
    }

    private void onTouchUp(@NonNull MotionEvent event) {
        // Taken before the listener runs, so the time gap between taps is measured between
        // finger-ups.
        long currentTime = SystemClock.uptimeMillis();
        // The icon's up event is sent only when the gesture began on an icon.
        if (currentMode == ActionMode_ICON && currentIcon != null && handlingSticker != null) {
            currentIcon.onActionUp(this, event);
        }
        if (currentMode == ActionMode_DRAG && handlingSticker != null) {
            // Tap test: both axes within touchSlop of the down point. Taps at 1000 and 1250 ms on
            // the same sticker are 250 ms apart, under 300, so the second one reports a click and
            // then a double tap.
            if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                currentMode = ActionMode_CLICK;
                boolean doubleTap = currentTime - lastClickTime < DOUBLE_TAP_TIME
                        && lastClickSticker == handlingSticker;
                lastClickTime = currentTime;
                lastClickSticker = handlingSticker;
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerClicked(handlingSticker);
                    if (doubleTap) {
                        onStickerOperationListener.onStickerDoubleTapped(handlingSticker);
                    }
                }
            } else if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerDragFinished(handlingSticker);
            }
        }
        // Any finger-up that was not a tap (drag, icon, zoom or empty) clears the last tapped
        // sticker, so tap, drag, tap is never a double tap.
        if (currentMode != ActionMode_CLICK) {
            lastClickSticker = null;
        }
        currentMode = ActionMode_NONE;
        invalidate();
    }

    private void handleCurrentMode(@NonNull MotionEvent event) {
        if (handlingSticker == null) {
            return;
        }
        switch (currentMode) {
            // The total finger offset since the down is applied to the snapshot: a down at
            // (100,100) with the finger now at (130,90) shifts the sticker by (30,-10) from where
            // it started.
            case ActionMode_DRAG:
                if (handlingSticker.is_lock()) {
                    return;
                }
                moveMatrix.set(downMatrix);
                moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                handlingSticker.setMatrix(moveMatrix);
                // The constraint runs after setMatrix, so it corrects the sticker's own matrix for
                // this move.
                if (constrained) {
                    constrainSticker(handlingSticker);
                }
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerDrag(handlingSticker);
                }
                break;
            case ActionMode_ZOOM_WITH_TWO_FINGER:
                // A move can arrive with one pointer after the other lifts, and the two-pointer
                // helpers would then return 0.
                if (event.getPointerCount() < 2) {
                    return;
                }
                float newDistance = calculateDistance(event);
                float newRotation = calculateRotation(event);
                moveMatrix.set(downMatrix);
                // The pivot stays where the fingers met at the second down. Fingers that were 100
                // px apart and are now 150 px apart scale the sticker by 1.5. The guard skips
                // scaling when both fingers went down on the same spot.
                if (oldDistance > 0) {
                    moveMatrix.postScale(newDistance / oldDistance, newDistance / oldDistance, midPoint.x, midPoint.y);
                }
                moveMatrix.postRotate(newRotation - oldRotation, midPoint.x, midPoint.y);
                handlingSticker.setMatrix(moveMatrix);
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerDragZoom(handlingSticker);
                }
                break;
            case ActionMode_ICON:
                // The icon's event decides what a move does, for example by calling one of the
                // three public zoom or rotate methods below.
                if (currentIcon != null) {
                    currentIcon.onActionMove(this, event);
                }
                break;
        }
    }

    /** Zoom icon: scales the current sticker about its centre by how far the finger is from it. */
    public void zoomCurrentSticker(@NonNull MotionEvent event) {
        // Scales about the sticker's centre as it was at the down, so the centre stays fixed. With
        // oldDistance 100, a finger now 200 px from the centre doubles the size from the snapshot.
        if (handlingSticker == null || oldDistance <= 0) {
            return;
        }
        float newDistance = calculateDistance(midPoint.x, midPoint.y, event.getX(), event.getY());
        moveMatrix.set(downMatrix);
        moveMatrix.postScale(newDistance / oldDistance, newDistance / oldDistance, midPoint.x, midPoint.y);
        handlingSticker.setMatrix(moveMatrix);
        invalidate();
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDragZoom(handlingSticker);
        }
    }

    /**
     * Zoom along the sticker's own x axis only (stretches a line), by how far the finger is from
     * the centre compared with where it went down.
     */
    public void zoomStickerX(@NonNull MotionEvent event) {
        if (handlingSticker == null || oldDistance <= 0) {
            return;
        }
        float newDistance = calculateDistance(midPoint.x, midPoint.y, event.getX(), event.getY());
        moveMatrix.set(downMatrix);
        // preScale works in the sticker's local coordinates, about its local centre, so a turned
        // sticker stretches along its own length while its height stays the same.
        moveMatrix.preScale(newDistance / oldDistance, 1f,
                handlingSticker.getWidth() / 2f, handlingSticker.getHeight() / 2f);
        handlingSticker.setMatrix(moveMatrix);
        invalidate();
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDragZoom(handlingSticker);
        }
    }

    /**
     * Rotate icon: turns the current sticker about its centre by the angle the finger swept.
     * Angles within SNAP_ANGLE of a right angle snap onto it.
     */
    public void rotateCurrentSticker(@NonNull MotionEvent event) {
        if (handlingSticker == null) {
            return;
        }
        // Rotates by the finger's sweep around the centre since the down. Because the result
        // always starts from the snapshot, a snap never carries over into the next move.
        float newRotation = calculateRotation(midPoint.x, midPoint.y, event.getX(), event.getY());
        moveMatrix.set(downMatrix);
        moveMatrix.postRotate(newRotation - oldRotation, midPoint.x, midPoint.y);
        handlingSticker.setMatrix(moveMatrix);
        float angle = handlingSticker.getCurrentAngle();
        // Nearest right angle: at 88.5° the nearest is 90, and 1.5 < 3, so a further 1.5° is
        // applied. At 85° there is no snap. The listener gets the snapped angle.
        float nearest = Math.round(angle / 90f) * 90f;
        if (Math.abs(angle - nearest) < SNAP_ANGLE) {
            handlingSticker.getMatrix().postRotate(nearest - angle, midPoint.x, midPoint.y);
            angle = nearest;
        }
        invalidate();
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDragRotate(handlingSticker, angle);
        }
    }

    /** Keeps the sticker's centre inside the view. */
    private void constrainSticker(@NonNull Sticker sticker) {
        // Only the centre is kept inside, so up to half the sticker can leave the view. Each axis
        // is checked on its own: with a width of 500 and a centre at x=530, the sticker moves by
        // -30.
        float moveX = 0;
        float moveY = 0;
        int width = getWidth();
        int height = getHeight();
        PointF c = sticker.getMappedCenterPoint();
        if (c.x < 0) {
            moveX = -c.x;
        }
        if (c.x > width) {
            moveX = width - c.x;
        }
        if (c.y < 0) {
            moveY = -c.y;
        }
        if (c.y > height) {
            moveY = height - c.y;
        }
        sticker.getMatrix().postTranslate(moveX, moveY);
    }

    @Nullable
    private BitmapStickerIcon findCurrentIconTouched() {
        // Icons can be hit only when they are drawn: the current sticker must be selected and
        // unlocked.
        if (handlingSticker == null || !isSelect || handlingSticker.is_lock()) {
            return null;
        }
        for (BitmapStickerIcon icon : icons) {
            float x = icon.getX() - downX;
            float y = icon.getY() - downY;
            float distancePow2 = x * x + y * y;
            // The touch area is twice the icon radius (30 px gives 60 px), compared as squared
            // values so no square root is needed. When icons overlap, the first one in the list
            // wins.
            float r = icon.getIconRadius() + icon.getIconRadius();
            if (distancePow2 <= r * r) {
                return icon;
            }
        }
        return null;
    }

    /** The topmost sticker under the down point. */
    @Nullable
    private Sticker findHandlingSticker() {
        // Searches from the end, so the topmost sticker wins. contains maps the point back through
        // the inverse matrix, which makes hits on turned stickers exact.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(downX, downY)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @NonNull
    private PointF calculateMidPoint(@Nullable MotionEvent event) {
        // Fewer than two pointers give (0,0).
        if (event == null || event.getPointerCount() < 2) {
            return new PointF();
        }
        return new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    /** Centre of the current sticker on the view. */
    @NonNull
    private PointF calculateMidPoint() {
        if (handlingSticker == null) {
            return new PointF();
        }
        return handlingSticker.getMappedCenterPoint();
    }

    private float calculateRotation(@Nullable MotionEvent event) {
        if (event == null || event.getPointerCount() < 2) {
            return 0f;
        }
        return calculateRotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
    }

    /**
     * Angle in degrees of the vector from the second point to the first, from -180 to 180. A
     * change from 179 to -179 gives a difference of -358, which turns the sticker the same way as
     * +2.
     */
    private float calculateRotation(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y1 - y2, x1 - x2));
    }

    private float calculateDistance(@Nullable MotionEvent event) {
        // 0 with fewer than two pointers; callers check oldDistance > 0 before dividing by it.
        if (event == null || event.getPointerCount() < 2) {
            return 0f;
        }
        return calculateDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
    }

    private float calculateDistance(float x1, float y1, float x2, float y2) {
        double x = x1 - x2;
        double y = y1 - y2;
        return (float) Math.sqrt(x * x + y * y);
    }

    public void getStickerPoints(@Nullable Sticker sticker, @NonNull float[] dst) {
        // A null sticker fills the output with zeros. Otherwise the local corners go through the
        // shared bounds array and are mapped by the sticker's matrix.
        if (sticker == null) {
            java.util.Arrays.fill(dst, 0);
            return;
        }
        sticker.getBoundPoints(bounds);
        sticker.getMappedPoints(dst, bounds);
    }

    // ---- adding, replacing, removing ----

    /**
     * Adds a sticker and makes it current. position is an or-ed set of placement flags
     * (1 centre, 2 top, 4 bottom, 8 left, 16 right); with the left flag, offsetX is the x at which
     * the sticker's left side is placed (the editors pass the right end of the last sticker).
     */
    public StickerView addSticker(@NonNull Sticker sticker, int position, int offsetX) {
        // Placed first, then added last so it is drawn on top, and made current and selected. The
        // listener is told before the redraw.
        setStickerPosition(sticker, position, offsetX);
        stickers.add(sticker);
        handlingSticker = sticker;
        isSelect = true;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
        return this;
    }

    /** Places the sticker by its current (scaled) box, keeping the scale already in its matrix. */
    private void setStickerPosition(@NonNull Sticker sticker, int position, int offsetX) {
        // Uses the free space left around the sticker's current box. With a view width of 600 and
        // a box 200 wide, the free width is 400: centring gives x=200, right gives 300. Top uses a
        // quarter of the free height and bottom three quarters.
        RectF box = sticker.getMappedBound();
        float areaHeight = labelHeight > 0 ? labelHeight : getHeight();
        float offsetXf = getWidth() - box.width();
        float offsetY = areaHeight - box.height();
        if ((position & POSITION_TOP) > 0) {
            offsetY /= 4f;
        } else if ((position & POSITION_BOTTOM) > 0) {
            offsetY *= 3f / 4f;
        } else {
            offsetY /= 2f;
        }
        if ((position & POSITION_LEFT) > 0) {
            offsetXf = offsetX;
        } else if ((position & POSITION_RIGHT) > 0) {
            offsetXf *= 3f / 4f;
        } else {
            offsetXf /= 2f;
        }
        // Moves by the target minus the box's present corner, so the result does not depend on
        // where the sticker was before.
        sticker.getMatrix().postTranslate(offsetXf - box.left, offsetY - box.top);
    }

    /** Adds a sticker restored from a draft: its matrix already holds its place. */
    public void addDraftSticker(@NonNull Sticker sticker) {
        // No placement, no selection border and no onStickerAdded call; the sticker is only made
        // current.
        stickers.add(sticker);
        handlingSticker = sticker;
        isSelect = false;
        invalidate();
    }

    /** Puts the given sticker in the place (list slot and matrix) of the current one. */
    public boolean replace(@Nullable Sticker sticker) {
        if (handlingSticker == null || sticker == null) {
            return false;
        }
        // The new sticker takes the old one's matrix and list slot, so its place, turn, scale and
        // drawing order carry over. Its drawn size follows its own width and height. Passing the
        // current sticker itself only redraws and reports.
        if (sticker != handlingSticker) {
            sticker.setMatrix(handlingSticker.getMatrix());
            int index = stickers.indexOf(handlingSticker);
            stickers.set(index, sticker);
            handlingSticker = sticker;
        }
        invalidate();
        if (onStickerOperationListener != null) {
            onStickerOperationListener.update();
        }
        return true;
    }

    public boolean remove(@Nullable Sticker sticker) {
        if (sticker == null || !stickers.contains(sticker)) {
            return false;
        }
        // The listener is told before the current sticker is cleared. Removing some other sticker
        // leaves the current one as it is.
        stickers.remove(sticker);
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(sticker);
        }
        if (handlingSticker == sticker) {
            handlingSticker = null;
            isSelect = false;
        }
        invalidate();
        return true;
    }

    public boolean removeCurrentSticker() {
        // Returns false when there is no current sticker.
        return remove(handlingSticker);
    }

    public void removeAllStickers() {
        // release is called only on the current sticker, and the listener is not told of these
        // removals.
        stickers.clear();
        if (handlingSticker != null) {
            handlingSticker.release();
            handlingSticker = null;
        }
        isSelect = false;
        invalidate();
    }

    /** Adds a copy of the sticker, shifted a little down and right, and makes it current. */
    public void copySticker(@Nullable Sticker sticker) {
        Sticker copy = null;
        // Only these two kinds of sticker are copied; for any other kind, or null, nothing
        // happens.
        if (sticker instanceof TextSticker) {
            copy = ((TextSticker) sticker).copy();
        } else if (sticker instanceof DrawableSticker) {
            Drawable d = sticker.getDrawable();
            if (d == null) {
                return;
            }
            Drawable.ConstantState state = d.getConstantState();
            // A new drawable from the constant state, then mutate, gives the copy its own drawable
            // state. Without a constant state the same drawable object is shared. The lock flag
            // and old path are not copied.
            DrawableSticker ds = new DrawableSticker(state != null ? state.newDrawable().mutate() : d);
            ds.type = sticker.type;
            ds.setPath(sticker.getPath());
            ds.filter_type = sticker.filter_type;
            ds.brightness = sticker.brightness;
            ds.saturation = sticker.saturation;
            copy = ds;
        }
        if (copy == null) {
            return;
        }
        copy.setMatrix(sticker.getMatrix());
        // The copy gets the same transform, shifted 30 px right and 30 px down on the view.
        copy.getMatrix().postTranslate(30, 30);
        stickers.add(copy);
        handlingSticker = copy;
        isSelect = true;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(copy);
        }
        invalidate();
    }

    // ---- turning, moving and sizing from buttons ----

    /** Turns the sticker on to the next right angle (0, 90, 180, 270). */
    public void rotateRoundSticker(@Nullable Sticker sticker) {
        if (sticker == null) {
            return;
        }
        float angle = sticker.getCurrentAngle();
        // Target is the next multiple of 90 above the current angle. The 0.01 (0.9°) margin counts
        // an angle just under a right angle as on it: 45 goes to 90, 89.5 goes to 180, -90 goes to
        // 0, and 180 goes to 270.
        float target = (float) (Math.floor(angle / 90f + 0.01f) + 1) * 90f;
        rotateSticker(sticker, target - angle);
    }

    public void rotateRoundSticker90(@Nullable Sticker sticker) {
        // A positive angle turns clockwise on the screen, because the y axis points down.
        rotateSticker(sticker, 90f);
    }

    public void rotateRoundSticker270(@Nullable Sticker sticker) {
        rotateSticker(sticker, 270f);
    }

    private void rotateSticker(@Nullable Sticker sticker, float degrees) {
        if (sticker == null) {
            return;
        }
        // Turns about the sticker's centre on the view, so the centre stays where it is.
        PointF c = sticker.getMappedCenterPoint();
        sticker.getMatrix().postRotate(degrees, c.x, c.y);
        invalidate();
        if (onStickerOperationListener != null) {
            onStickerOperationListener.update();
        }
    }

    /**
     * Moves the sticker by moveFactor pixels: direction 0 left, 1 up, 2 right, 3 down.
     */
    public void moveTextSticker(@Nullable Sticker sticker, int direction, int moveFactor) {
        if (sticker == null) {
            return;
        }
        // Any other direction code moves nothing, though the view still redraws. Unlike the turns,
        // no update() is sent.
        switch (direction) {
            case 0:
                sticker.getMatrix().postTranslate(-moveFactor, 0);
                break;
            case 1:
                sticker.getMatrix().postTranslate(0, -moveFactor);
                break;
            case 2:
                sticker.getMatrix().postTranslate(moveFactor, 0);
                break;
            case 3:
                sticker.getMatrix().postTranslate(0, moveFactor);
                break;
        }
        invalidate();
    }

    /** Moves the sticker so the top-left of its box lands on (x, y). */
    public void setTextStickerPoint(@Nullable Sticker sticker, int x, int y) {
        if (sticker == null) {
            return;
        }
        // For a turned sticker, the corner of its axis-aligned box lands on (x, y), not the
        // sticker's own corner.
        RectF box = sticker.getMappedBound();
        sticker.getMatrix().postTranslate(x - box.left, y - box.top);
        invalidate();
    }

    /**
     * Centres the sticker in the label: mode 1 on both axes, 2 vertically, 3 horizontally.
     */
    public void setMoveMatrix(@Nullable Sticker sticker, int mode) {
        if (sticker == null) {
            return;
        }
        RectF box = sticker.getMappedBound();
        // The box's centre moves to the middle of the view width and of the label height (or the
        // view height when no label height is set). With a width of 600 and a box centre x of 100,
        // dx is 200. Other mode values move nothing.
        float areaHeight = labelHeight > 0 ? labelHeight : getHeight();
        float dx = getWidth() / 2f - box.centerX();
        float dy = areaHeight / 2f - box.centerY();
        switch (mode) {
            case 1:
                sticker.getMatrix().postTranslate(dx, dy);
                break;
            case 2:
                sticker.getMatrix().postTranslate(0, dy);
                break;
            case 3:
                sticker.getMatrix().postTranslate(dx, 0);
                break;
        }
        invalidate();
    }

    /**
     * The same on a horizontally scrolling label: for a sticker laid out across the tape
     * (horizontal = true) vertical centring means across the tape's width, so modes 2 and 3
     * trade axes.
     */
    public void setMoveMatrixhor(@Nullable Sticker sticker, int mode, boolean horizontal) {
        // Without the horizontal flag the mode passes through unchanged.
        if (horizontal && mode == 2) {
            mode = 3;
        } else if (horizontal && mode == 3) {
            mode = 2;
        }
        setMoveMatrix(sticker, mode);
    }

    /** Stretches a line sticker along its own x axis so its drawn width becomes width px. */
    public void zoomLineStickerX(@Nullable Sticker sticker, float width) {
        if (sticker == null || sticker.getWidth() <= 0) {
            return;
        }
        // The current width is a whole number of pixels, and preScale multiplies the existing
        // stretch, so a current 120 px with a target of 240 gives a factor of 2 about the local
        // centre.
        float current = getLineStickerWidth(sticker);
        if (current <= 0) {
            return;
        }
        sticker.getMatrix().preScale(width / current, 1f, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
        invalidate();
    }

    /** Stretches a line sticker along its own y axis so its drawn height becomes height px. */
    public void zoomLineStickerY(@Nullable Sticker sticker, float height) {
        if (sticker == null || sticker.getHeight() <= 0) {
            return;
        }
        // Same as the width version, on the sticker's own y axis.
        float current = getLineStickerHeight(sticker);
        if (current <= 0) {
            return;
        }
        sticker.getMatrix().preScale(1f, height / current, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
        invalidate();
    }

    /** Drawn length of the sticker's top side. */
    public int getLineStickerWidth(@Nullable Sticker sticker) {
        if (sticker == null) {
            return 0;
        }
        // Distance between the mapped left-top and right-top corners: the true length even when
        // the sticker is turned, rounded down to an integer.
        getStickerPoints(sticker, tmpPoints);
        return (int) calculateDistance(tmpPoints[0], tmpPoints[1], tmpPoints[2], tmpPoints[3]);
    }

    /** Drawn length of the sticker's left side. */
    public int getLineStickerHeight(@Nullable Sticker sticker) {
        if (sticker == null) {
            return 0;
        }
        // Distance between the mapped left-top and left-bottom corners.
        getStickerPoints(sticker, tmpPoints);
        return (int) calculateDistance(tmpPoints[0], tmpPoints[1], tmpPoints[4], tmpPoints[5]);
    }

    /** Right end of the rightmost sticker's box; 0 with no stickers. */
    public float getLastLocationX() {
        // Starts at 0, so stickers lying entirely left of x = 0 also give 0.
        float last = 0;
        for (Sticker sticker : stickers) {
            RectF box = sticker.getMappedBound();
            if (box.right > last) {
                last = box.right;
            }
        }
        return last;
    }

    // ---- state ----

    @NonNull
    public ArrayList<Sticker> getStickers() {
        // The live list: changes made by a caller take effect on the next redraw.
        return stickers;
    }

    @Nullable
    public Sticker getCurrentSticker() {
        // Can be a sticker that is not selected, for example after a tap on empty space.
        return handlingSticker;
    }

    public boolean isSelect() {
        // True only when the flag is set and a current sticker exists.
        return isSelect && handlingSticker != null;
    }

    public void setSelect(boolean select) {
        isSelect = select;
        invalidate();
    }

    public void setIcons(@NonNull List<BitmapStickerIcon> icons) {
        // The icons are copied into the internal list, so later changes to the caller's list have
        // no effect.
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public boolean isLocked() {
        return locked;
    }

    @NonNull
    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        // Redraws because locking hides the border and icons.
        invalidate();
        return this;
    }

    @NonNull
    public StickerView setConstrained(boolean constrained) {
        this.constrained = constrained;
        // postInvalidate can also be called from a thread other than the UI thread.
        postInvalidate();
        return this;
    }

    public void setLabelHeight(int labelHeight) {
        // No redraw: only later placement and centring use the value. A value of 0 or less means
        // the view height is used.
        this.labelHeight = labelHeight;
    }

    @Nullable
    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    @NonNull
    public StickerView setOnStickerOperationListener(@Nullable OnStickerOperationListener listener) {
        // Null is allowed, since every callback in this view checks for a listener first.
        this.onStickerOperationListener = listener;
        return this;
    }

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        /**
         * Called after a one-finger drag that went beyond the slop, and by the rotate icon when it
         * is released.
         */
        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerDrag(@NonNull Sticker sticker);

        void onStickerDragRotate(@NonNull Sticker sticker, float angle);

        void onStickerDragZoom(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        /**
         * The angle is the sticker's rotation in degrees, -180 to 180, at the down.
         */
        void onStickerTouchedDown(@NonNull Sticker sticker, float angle);

        /**
         * Sent right after onStickerClicked, for the second of two taps on the same sticker less
         * than 300 ms apart.
         */
        void onStickerDoubleTapped(@NonNull Sticker sticker);

        /** The layout of the stickers changed (replace, turn), so a holder may re-measure. */
        void update();

        void onStickerFlipped(@NonNull Sticker sticker);

        /**
         * Sent when a down misses every sticker while the current one was selected.
         */
        void onStickerCancel(@NonNull Sticker sticker);
    }
}
