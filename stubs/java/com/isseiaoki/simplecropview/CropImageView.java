// Stand-in for SimpleCropView (com.isseiaoki.simplecropview, not served by any reachable registry): only the members this app calls.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows an image fitted into the view with a crop frame over it. The frame starts at
 * {@code initialFrameScale} of the image, is moved by dragging inside it and resized by dragging
 * a corner (FREE mode: any aspect ratio). {@link #getCroppedBitmap()} cuts the frame's area out
 * of the full-resolution image. Rotation turns the image itself and resets the frame. Changes are
 * shown at once: the animation settings are kept but no animation is played.
 */
public class CropImageView extends ImageView {
    private static final int MAX_LOAD_SIZE = 2048;

    private Bitmap source;
    private final Matrix matrix = new Matrix();
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private float scale = 1f;

    private CropMode cropMode = CropMode.FREE;
    private ShowMode guideShowMode = ShowMode.SHOW_ALWAYS;
    private ShowMode handleShowMode = ShowMode.SHOW_ALWAYS;
    private float initialFrameScale = 1f;
    private boolean animationEnabled = true;
    private int animationDuration = 100;
    private int overlayColor = 0xAA1C1C1C;

    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_MOVE = 1;
    private static final int TOUCH_LEFT_TOP = 2;
    private static final int TOUCH_RIGHT_TOP = 3;
    private static final int TOUCH_LEFT_BOTTOM = 4;
    private static final int TOUCH_RIGHT_BOTTOM = 5;
    private int touchArea = TOUCH_NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(dp(1));
        handlePaint.setColor(Color.WHITE);
    }

    public void setCropMode(CropMode mode) {
        this.cropMode = mode;
        resetFrame();
    }

    public void setGuideShowMode(ShowMode mode) {
        this.guideShowMode = mode;
        invalidate();
    }

    public void setHandleShowMode(ShowMode mode) {
        this.handleShowMode = mode;
        invalidate();
    }

    /** Size of the first frame as a part (0.01-1) of the image. */
    public void setInitialFrameScale(float initialScale) {
        this.initialFrameScale = Math.max(0.01f, Math.min(1f, initialScale));
        resetFrame();
    }

    public void setAnimationEnabled(boolean enabled) {
        this.animationEnabled = enabled;
    }

    public void setAnimationDuration(int durationMillis) {
        this.animationDuration = durationMillis;
    }

    public void setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        source = bm;
        super.setImageBitmap(bm);
        layoutImage();
    }

    public LoadRequest load(Uri sourceUri) {
        return new LoadRequest(this, sourceUri);
    }

    void loadUri(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + uri);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_LOAD_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = open(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + uri);
        }
        setImageBitmap(bitmap);
    }

    private InputStream open(Uri uri) throws IOException {
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }

    /** Turns the image clockwise by the given angle; the frame starts again. */
    public void rotateImage(RotateDegrees degrees) {
        if (source == null) {
            return;
        }
        Matrix rotation = new Matrix();
        rotation.postRotate(degrees.value);
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), rotation, true));
    }

    /** The part of the image inside the frame, at the image's own resolution. */
    public Bitmap getCroppedBitmap() {
        if (source == null) {
            return null;
        }
        int left = clamp(Math.round((frame.left - imageRect.left) / scale), 0, source.getWidth() - 1);
        int top = clamp(Math.round((frame.top - imageRect.top) / scale), 0, source.getHeight() - 1);
        int right = clamp(Math.round((frame.right - imageRect.left) / scale), left + 1, source.getWidth());
        int bottom = clamp(Math.round((frame.bottom - imageRect.top) / scale), top + 1, source.getHeight());
        return Bitmap.createBitmap(source, left, top, right - left, bottom - top);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    private void layoutImage() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (source == null || w <= 0 || h <= 0) {
            return;
        }
        scale = Math.min(w / (float) source.getWidth(), h / (float) source.getHeight());
        float dx = getPaddingLeft() + (w - source.getWidth() * scale) / 2f;
        float dy = getPaddingTop() + (h - source.getHeight() * scale) / 2f;
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
        imageRect.set(dx, dy, dx + source.getWidth() * scale, dy + source.getHeight() * scale);
        resetFrame();
    }

    private void resetFrame() {
        if (imageRect.isEmpty()) {
            return;
        }
        float fw = imageRect.width() * initialFrameScale;
        float fh = imageRect.height() * initialFrameScale;
        frame.set(imageRect.centerX() - fw / 2, imageRect.centerY() - fh / 2,
                imageRect.centerX() + fw / 2, imageRect.centerY() + fh / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null || frame.isEmpty()) {
            return;
        }
        overlayPaint.setColor(overlayColor);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(imageRect, Path.Direction.CW);
        outside.addRect(frame, Path.Direction.CW);
        canvas.drawPath(outside, overlayPaint);
        canvas.drawRect(frame, framePaint);
        boolean touching = touchArea != TOUCH_NONE;
        if (guideShowMode == ShowMode.SHOW_ALWAYS || (guideShowMode == ShowMode.SHOW_ON_TOUCH && touching)) {
            for (int i = 1; i < 3; i++) {
                float x = frame.left + frame.width() * i / 3f;
                float y = frame.top + frame.height() * i / 3f;
                canvas.drawLine(x, frame.top, x, frame.bottom, framePaint);
                canvas.drawLine(frame.left, y, frame.right, y, framePaint);
            }
        }
        if (handleShowMode == ShowMode.SHOW_ALWAYS || (handleShowMode == ShowMode.SHOW_ON_TOUCH && touching)) {
            float r = dp(7);
            canvas.drawCircle(frame.left, frame.top, r, handlePaint);
            canvas.drawCircle(frame.right, frame.top, r, handlePaint);
            canvas.drawCircle(frame.left, frame.bottom, r, handlePaint);
            canvas.drawCircle(frame.right, frame.bottom, r, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || source == null || frame.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchArea = hitTest(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                return touchArea != TOUCH_NONE;
            case MotionEvent.ACTION_MOVE:
                if (touchArea == TOUCH_MOVE) {
                    moveFrame(x - lastX, y - lastY);
                } else if (touchArea != TOUCH_NONE) {
                    resizeFrame(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchArea = TOUCH_NONE;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    private int hitTest(float x, float y) {
        float r = dp(24);
        if (near(x, y, frame.left, frame.top, r)) return TOUCH_LEFT_TOP;
        if (near(x, y, frame.right, frame.top, r)) return TOUCH_RIGHT_TOP;
        if (near(x, y, frame.left, frame.bottom, r)) return TOUCH_LEFT_BOTTOM;
        if (near(x, y, frame.right, frame.bottom, r)) return TOUCH_RIGHT_BOTTOM;
        return frame.contains(x, y) ? TOUCH_MOVE : TOUCH_NONE;
    }

    private static boolean near(float x, float y, float px, float py, float r) {
        return (x - px) * (x - px) + (y - py) * (y - py) <= r * r;
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, dx));
        dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, dy));
        frame.offset(dx, dy);
    }

    private void resizeFrame(float x, float y) {
        // The frame's smallest side is a fixed 40dp here; in the library it is set through
        // setMinFrameSizeInDp.
        float min = dp(40);
        x = Math.max(imageRect.left, Math.min(imageRect.right, x));
        y = Math.max(imageRect.top, Math.min(imageRect.bottom, y));
        if (touchArea == TOUCH_LEFT_TOP || touchArea == TOUCH_LEFT_BOTTOM) {
            frame.left = Math.min(x, frame.right - min);
        } else {
            frame.right = Math.max(x, frame.left + min);
        }
        if (touchArea == TOUCH_LEFT_TOP || touchArea == TOUCH_RIGHT_TOP) {
            frame.top = Math.min(y, frame.bottom - min);
        } else {
            frame.bottom = Math.max(y, frame.top + min);
        }
    }

    private float dp(float value) {
        return value * getContext().getResources().getDisplayMetrics().density;
    }

    /** Frame aspect ratio; FREE lets the frame take any shape. */
    public enum CropMode {
        /**
         * Only FREE exists here; the library's CropMode also offers fixed ratios such as SQUARE
         * and RATIO_4_3, a circle and a custom ratio, which would need resetFrame and resizeFrame
         * to keep that ratio.
         */
        FREE
    }

    /** When guides or handles are drawn. */
    public enum ShowMode {
        /**
         * The library also has NOT_SHOW, which is missing here, so guides and handles cannot be
         * hidden.
         */
        SHOW_ALWAYS,
        SHOW_ON_TOUCH
    }

    public enum RotateDegrees {
        /**
         * Only a 90 degree turn exists here; the library also offers 180 and 270 degree turns.
         */
        ROTATE_90D(90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }
    }
}
