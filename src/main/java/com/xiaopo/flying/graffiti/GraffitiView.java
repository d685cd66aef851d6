package com.xiaopo.flying.graffiti;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A free-hand drawing surface. While graffitiable, each finger stroke becomes a path drawn with
 * the pen (colour and width) or the eraser (clears what lies under it). Strokes can be undone and
 * redone; a new stroke drops the redo history.
 */
public class GraffitiView extends View {
    private final List<DrawPath> paths = new ArrayList<>();
    private final List<DrawPath> undonePaths = new ArrayList<>();
    private DrawPath currentPath;
    private float lastX;
    private float lastY;

    private boolean graffitiable;
    private boolean eraserMode;
    private int paintColor = Color.BLACK;
    private float paintWidth = 15f;

    public GraffitiView(Context context) {
        this(context, null);
    }

    public GraffitiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GraffitiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Turns drawing by touch on or off. */
    public void setGraffitiable(boolean graffitiable) {
        this.graffitiable = graffitiable;
    }

    /** Width of the strokes drawn from now on, in pixels (pen or eraser, whichever is active). */
    public void setPaintWidth(float width) {
        paintWidth = width;
    }

    /** Switches to the pen with the colour of the given colour resource. */
    public void setPaintColor(int colorRes) {
        paintColor = ContextCompat.getColor(getContext(), colorRes);
        eraserMode = false;
    }

    /** Switches to the eraser with the given width in pixels. */
    public void eraser(float width) {
        paintWidth = width;
        eraserMode = true;
    }

    /** True when there is a stroke to undo. */
    public boolean cando() {
        return !paths.isEmpty();
    }

    /** True when there is an undone stroke to redo. */
    public boolean canundo() {
        return !undonePaths.isEmpty();
    }

    public void undo() {
        if (!paths.isEmpty()) {
            undonePaths.add(paths.remove(paths.size() - 1));
            invalidate();
        }
    }

    /** Redoes the last undone stroke. */
    public void reundo() {
        if (!undonePaths.isEmpty()) {
            paths.add(undonePaths.remove(undonePaths.size() - 1));
            invalidate();
        }
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(paintWidth);
        if (eraserMode) {
            paint.setColor(Color.TRANSPARENT);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setColor(paintColor);
        }
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!graffitiable) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new DrawPath();
                currentPath.path = new Path();
                currentPath.paint = newPaint();
                currentPath.path.moveTo(x, y);
                currentPath.points.add(new PathPoint(x, y));
                paths.add(currentPath);
                undonePaths.clear();
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    currentPath.points.add(new PathPoint(x, y));
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPath != null) {
                    currentPath.path.lineTo(x, y);
                    currentPath.points.add(new PathPoint(x, y));
                    currentPath = null;
                    invalidate();
                }
                return true;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paths.isEmpty()) {
            return;
        }
        // Strokes go on their own layer so the eraser clears only strokes, not the background.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (DrawPath drawPath : paths) {
            canvas.drawPath(drawPath.path, drawPath.paint);
        }
        canvas.restoreToCount(layer);
    }
}
