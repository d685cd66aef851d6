// Stand-in for Doodle (cn.hzw.doodle, not served by any reachable registry): only the members this app calls.
package cn.hzw.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.hzw.doodle.core.IDoodle;

/**
 * Shows a bitmap fitted into the view and lets the finger draw strokes on it (through the touch
 * detector set with {@link #setDefaultTouchDetector}). Stroke width ({@link #setSize}) is in
 * bitmap pixels. {@link #save()} draws the strokes into a copy of the bitmap and hands it to
 * {@link IDoodleListener#onSaved}.
 */
public class DoodleView extends View implements IDoodle {
    private final Bitmap bitmap;
    private final IDoodleListener listener;
    private final List<Stroke> strokes = new ArrayList<>();
    private Stroke current;
    private DoodleTouchDetector touchDetector;
    private boolean ready;

    private int color = Color.RED;
    private float size = 6;
    private DoodlePen pen = DoodlePen.BRUSH;
    private DoodleShape shape = DoodleShape.HAND_WRITE;

    private float scale = 1f;
    private float offsetX;
    private float offsetY;

    public DoodleView(Context context, Bitmap bitmap, IDoodleListener listener) {
        super(context);
        this.bitmap = bitmap;
        this.listener = listener;
    }

    public void setDefaultTouchDetector(DoodleTouchDetector detector) {
        this.touchDetector = detector;
    }

    /** The strokes drawn so far, oldest first. */
    public List<?> getAllItem() {
        return Collections.unmodifiableList(strokes);
    }

    /** Removes the last stroke; false when there is none. */
    public boolean undo() {
        if (strokes.isEmpty()) {
            return false;
        }
        strokes.remove(strokes.size() - 1);
        invalidate();
        return true;
    }

    public void setSize(float size) {
        this.size = size;
    }

    @Override
    public void setColor(DoodleColor color) {
        this.color = color.color;
    }

    @Override
    public void setPen(DoodlePen pen) {
        // The pen is kept here but startStroke never reads it, so every stroke is a plain coloured
        // line; Doodle's own view builds each stroke according to the chosen pen.
        this.pen = pen;
    }

    @Override
    public void setShape(DoodleShape shape) {
        // The shape is kept here but never read, so every stroke follows the finger as
        // hand-writing; Doodle's own view draws the chosen shape, such as a line or an arrow.
        this.shape = shape;
    }

    /** Draws every stroke into a copy of the bitmap and reports it through onSaved. */
    public void save() {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        listener.onSaved(this, result, new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
        offsetX = (w - bitmap.getWidth() * scale) / 2f;
        offsetY = (h - bitmap.getHeight() * scale) / 2f;
        if (!ready && w > 0 && h > 0) {
            ready = true;
            listener.onReady(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || touchDetector == null) {
            return super.onTouchEvent(event);
        }
        return touchDetector.onTouchEvent(event);
    }

    float toBitmapX(float viewX) {
        return (viewX - offsetX) / scale;
    }

    float toBitmapY(float viewY) {
        return (viewY - offsetY) / scale;
    }

    void startStroke(float x, float y) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(size);
        paint.setColor(color);
        current = new Stroke(new Path(), paint, x, y);
        current.path.moveTo(x, y);
        strokes.add(current);
        invalidate();
    }

    void continueStroke(float x, float y) {
        if (current == null) {
            return;
        }
        current.path.quadTo(current.lastX, current.lastY, (x + current.lastX) / 2, (y + current.lastY) / 2);
        current.lastX = x;
        current.lastY = y;
        current.moved = true;
        invalidate();
    }

    void endStroke() {
        if (current == null) {
            return;
        }
        if (!current.moved) {
            // A tap leaves a dot.
            current.path.lineTo(current.lastX + 0.1f, current.lastY);
        } else {
            current.path.lineTo(current.lastX, current.lastY);
        }
        current = null;
        invalidate();
    }

    private static final class Stroke {
        final Path path;
        final Paint paint;
        float lastX;
        float lastY;
        boolean moved;

        Stroke(Path path, Paint paint, float x, float y) {
            this.path = path;
            this.paint = paint;
            this.lastX = x;
            this.lastY = y;
        }
    }
}
