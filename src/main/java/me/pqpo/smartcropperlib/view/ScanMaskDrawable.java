/*
 * Draws a closed four-point outline, optionally filled with a translucent mask, over the bounds a
 * view gives it. Callers pass corner points through setCropPoints; with animation on, a 150 ms
 * linear ValueAnimator using PointEvaluator moves the drawn points from where they are to the new
 * ones, redrawing on each frame. Each draw rebuilds one shared Path from the currently rendered
 * points and paints nothing unless exactly four non-null points are present. The style setters
 * change paint state and request a redraw.
 */
package me.pqpo.smartcropperlib.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import java.util.List;

import me.pqpo.smartcropperlib.utils.CropUtils;

public class ScanMaskDrawable extends Drawable {

    private final Path mPointLinePath = new Path();
    private final Paint mLinePaint;
    private final Paint mMaskPaint;
    /**
     * Last target points requested, whereas renderPoints holds what is currently drawn, which
     * during an animation is an in-between list.
     */
    private List<Point> mCropPoints;
    private final Context mContext;
    private List<Point> renderPoints;
    private boolean mShowMask;

    /**
     * Construct a ScanMaskDrawable.
     *
     */
    public ScanMaskDrawable(Context context) {
        mContext = context;
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.WHITE);
        // Stroke width is given in dp and converted to pixels, the same way setLineWidth does it.
        mLinePaint.setStrokeWidth(CropUtils.dp2px(2));
        mLinePaint.setStyle(Paint.Style.STROKE);

        mMaskPaint= new Paint(Paint.ANTI_ALIAS_FLAG);
        // Default mask fill is a partly transparent green (alpha 0x55), so the image under the
        // outline stays visible.
        mMaskPaint.setColor(0x554CAF50);
        mMaskPaint.setStyle(Paint.Style.FILL);
    }

    public void setLineColor(int color) {
        mLinePaint.setColor(color);
        invalidateSelf();
    }

    public void setLineWidth(int lineWidth) {
        mLinePaint.setStrokeWidth(CropUtils.dp2px(lineWidth));
        invalidateSelf();
    }

    public void setMaskColor(int maskColor) {
        mMaskPaint.setColor(maskColor);
        invalidateSelf();
    }


    public void showMask(boolean showMask) {
        mShowMask = showMask;
        invalidateSelf();
    }

    ValueAnimator valueAnimator;

    /**
     * Cancels a running point animation so its update listener stops invalidating this drawable.
     */
    public void onDestroy() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }

    public void setCropPoints(List<Point> points, boolean animator) {
        // Without animation both the drawn and the target points jump to the new list at once.
        if (!animator) {
            renderPoints = points;
            mCropPoints = points;
            invalidateSelf();
            return;
        }

        if (valueAnimator != null) {
            valueAnimator.cancel();
        }

        // The first animated call has no start position, so it draws the target directly instead
        // of animating.
        if (renderPoints == null) {
            renderPoints = points;
            invalidateSelf();
        } else {
            // Starting from renderPoints means a call made mid-animation continues from the
            // in-between position the cancelled animator left behind.
            valueAnimator = ValueAnimator.ofObject(new PointEvaluator(), renderPoints, points);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setDuration(150);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The evaluator hands back its same reused list on every frame, so while
                    // animating renderPoints refers to that shared list.
                    renderPoints = (List<Point>) animation.getAnimatedValue();
                    invalidateSelf();
                }
            });
            valueAnimator.start();
        }
        mCropPoints = points;
    }

    /**
     * Rendering needs exactly four corners; a null list or any null entry makes draw paint
     * nothing.
     */
    private boolean checkPoints(List<Point> points) {
        if (points == null
                || points.size() != 4
                || points.get(0) == null
                || points.get(1) == null
                || points.get(2) == null
                || points.get(3) == null) {
            return false;
        }
        return true;
    }

    private Path resetPointPath() {
        if (!checkPoints(renderPoints)) {
            return null;
        }
        // The Path field is reset and reused each frame; points join in list order 0, 1, 2, 3 and
        // then close back to 0, so that order decides the shape.
        mPointLinePath.reset();
        final Point p1 = renderPoints.get(0);
        final Point p2 = renderPoints.get(1);
        final Point p3 = renderPoints.get(2);
        final Point p4 = renderPoints.get(3);
        mPointLinePath.moveTo(p1.x, p1.y);
        mPointLinePath.lineTo(p2.x, p2.y);
        mPointLinePath.lineTo(p3.x, p3.y);
        mPointLinePath.lineTo(p4.x, p4.y);
        mPointLinePath.close();

        ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), 1, 2);

        valueAnimator.start();
        return mPointLinePath;
    }

    @Override
    public int getIntrinsicHeight() {
        return getBounds().bottom - getBounds().top;
    }

    @Override
    public int getIntrinsicWidth() {
        final int viewWidth = getBounds().right - getBounds().left;
        return viewWidth - 0;
    }

    @Override
    public void draw(final Canvas canvas) {
        // Saving and restoring leaves the canvas state as the caller had it.
        final int layer = canvas.save();
        Path pointLinePath = resetPointPath();
        if (pointLinePath != null) {
            // The mask is filled first so the outline stroke stays on top of it.
            if (mShowMask) {
                canvas.drawPath(pointLinePath, mMaskPaint);
            }
            canvas.drawPath(pointLinePath, mLinePaint);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public void setAlpha(int i) {
        // Alpha and color filter are applied to the outline paint only, not to the mask paint.
        mLinePaint.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mLinePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
