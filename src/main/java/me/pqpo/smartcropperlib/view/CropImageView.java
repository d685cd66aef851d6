/*
 * Shows a bitmap fit-centred with a four-corner outline over it that the user reshapes by dragging
 * corners. Crop points are kept in bitmap pixels. toView maps them through the image matrix and
 * then adds padding, both for drawing and for hit-testing a touch. A move undoes those two steps
 * to turn the finger's position back into bitmap pixels. cropAsync copies the bitmap reference and
 * the corners, then warps them on a worker thread.
 */
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import me.pqpo.smartcropperlib.SmartCropper;
import me.pqpo.smartcropperlib.utils.CropUtils;

/**
 * Shows a picture with a crop quadrilateral on it. setImageToCrop finds the document's corners
 * with SmartCropper; a corner follows the finger that drags it. The crop straightens the
 * quadrilateral into a rectangle (perspective transform).
 */
public class CropImageView extends ImageView {

    public interface CropCallback {
        void onResult(Bitmap bitmap);
    }

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private Bitmap mBitmap;
    // top-left, top-right, bottom-right, bottom-left, in bitmap pixels
    private Point[] mCropPoints;
    /**
     * Index into mCropPoints of the corner being dragged, or -1 when no drag is active; set on
     * ACTION_DOWN and cleared on any action other than down or move.
     */
    private int mDragging = -1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mLinePaint.setColor(Color.parseColor("#4CAF50"));
        mLinePaint.setStrokeWidth(CropUtils.dp2px(2));
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    public void setImageToCrop(Bitmap bitmap) {
        mBitmap = bitmap;
        setImageBitmap(bitmap);
        // Without a detector scan takes its threshold path; when no large enough region exists it
        // returns the picture's own corners, so a non-null bitmap always gets four points here.
        mCropPoints = bitmap == null ? null : SmartCropper.scan(bitmap, null);
        invalidate();
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public Point[] getCropPoints() {
        return mCropPoints;
    }

    public void setFullImgCrop() {
        if (mBitmap == null) {
            return;
        }
        int w = mBitmap.getWidth(), h = mBitmap.getHeight();
        mCropPoints = new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)};
        invalidate();
    }

    /**
     * True when the four points make a convex quadrilateral: each corner turns the same way.
     */
    public boolean canRightCrop() {
        if (mBitmap == null || mCropPoints == null || mCropPoints.length != 4) {
            return false;
        }
        // sign keeps the turn direction of the first corner; a zero cross product, from three
        // collinear or two coincident corners, fails at once.
        int sign = 0;
        for (int i = 0; i < 4; i++) {
            Point a = mCropPoints[i], b = mCropPoints[(i + 1) % 4], c = mCropPoints[(i + 2) % 4];
            // Example: (0,0),(10,0),(10,10),(0,10) gives 10*10 - 0*0 = 100 at the first corner and
            // a positive value at each of the others, so the check passes.
            long cross = (long) (b.x - a.x) * (c.y - b.y) - (long) (b.y - a.y) * (c.x - b.x);
            int s = Long.signum(cross);
            if (s == 0 || (sign != 0 && s != sign)) {
                return false;
            }
            sign = s;
        }
        return true;
    }

    /** Crops on a worker thread; the callback runs on the main thread. */
    public void cropAsync(CropCallback callback) {
        // Copying the points means drags after this call do not change the crop in progress;
        // mCropPoints must be non-null here.
        Bitmap bitmap = mBitmap;
        Point[] points = new Point[mCropPoints.length];
        for (int i = 0; i < points.length; i++) {
            points[i] = new Point(mCropPoints[i].x, mCropPoints[i].y);
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap result = crop(bitmap, points);
            main.post(() -> callback.onResult(result));
        }, "CropImageView").start();
    }

    /**
     * The output is as wide as the longer of the top and bottom edges and as high as the longer of
     * the left and right edges; the quadrilateral is mapped onto it with setPolyToPoly.
     */
    private static Bitmap crop(Bitmap src, Point[] p) {
        // Example: corners (0,0),(100,10),(110,90),(0,80) have edges top about 100.5, bottom about
        // 110.5, left 80 and right about 80.6, so the output is 110 x 80.
        int w = (int) Math.max(CropUtils.getPointsDistance(p[0], p[1]), CropUtils.getPointsDistance(p[3], p[2]));
        int h = (int) Math.max(CropUtils.getPointsDistance(p[0], p[3]), CropUtils.getPointsDistance(p[1], p[2]));
        // At least 1 x 1, since Bitmap.createBitmap rejects a zero size, as when the corners
        // coincide.
        Bitmap out = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
        Matrix m = new Matrix();
        m.setPolyToPoly(new float[]{p[0].x, p[0].y, p[1].x, p[1].y, p[2].x, p[2].y, p[3].x, p[3].y}, 0,
                new float[]{0, 0, w, 0, w, h, 0, h}, 0, 4);
        // FILTER_BITMAP_FLAG samples the source bilinearly, which smooths the stretched and
        // squeezed parts of the warp.
        new Canvas(out).drawBitmap(src, m, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null || mCropPoints == null) {
            return;
        }
        // The corners are mapped again on every draw, so the outline follows the image matrix
        // after a layout or size change.
        float[] v = toView();
        mPath.reset();
        mPath.moveTo(v[0], v[1]);
        for (int i = 1; i < 4; i++) {
            mPath.lineTo(v[i * 2], v[i * 2 + 1]);
        }
        mPath.close();
        canvas.drawPath(mPath, mLinePaint);
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(v[i * 2], v[i * 2 + 1], CropUtils.dp2px(8), mLinePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null || mCropPoints == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[] v = toView();
                // Only corners within 30 dp of the touch can be grabbed, and the nearest of them
                // wins; returning false when none is close declines the gesture.
                double nearest = CropUtils.dp2px(30);
                mDragging = -1;
                for (int i = 0; i < 4; i++) {
                    double d = CropUtils.getPointsDistance(v[i * 2], v[i * 2 + 1], event.getX(), event.getY());
                    if (d < nearest) {
                        nearest = d;
                        mDragging = i;
                    }
                }
                return mDragging >= 0;
            }
            case MotionEvent.ACTION_MOVE:
                if (mDragging >= 0) {
                    Matrix inverse = new Matrix();
                    getImageMatrix().invert(inverse);
                    // Padding comes off before the inverse matrix because toView adds it after the
                    // forward one; the result is then clamped so a corner cannot leave the bitmap.
                    float[] b = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
                    inverse.mapPoints(b);
                    mCropPoints[mDragging].set(
                            (int) Math.max(0, Math.min(mBitmap.getWidth(), b[0])),
                            (int) Math.max(0, Math.min(mBitmap.getHeight(), b[1])));
                    invalidate();
                }
                return true;
            // Up, cancel and any other action end the drag.
            default:
                mDragging = -1;
                return true;
        }
    }

    private float[] toView() {
        float[] v = new float[8];
        for (int i = 0; i < 4; i++) {
            v[i * 2] = mCropPoints[i].x;
            v[i * 2 + 1] = mCropPoints[i].y;
        }
        getImageMatrix().mapPoints(v);
        for (int i = 0; i < 4; i++) {
            v[i * 2] += getPaddingLeft();
            v[i * 2 + 1] += getPaddingTop();
        }
        return v;
    }
}
