/*
 * Decodes the movie once in the constructor and sizes the view to the movie's own size plus
 * padding. Each draw picks the frame from the time since the first draw, scales it uniformly to
 * fit, and centres it. A draw while visible schedules the next one, so the animation runs as a
 * chain of redraws. With no decoded movie, or one without a size, the view measures as a plain
 * View and draws nothing.
 */
package com.evredex.fxy.tools.view.gitview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * Plays an animated GIF with android.graphics.Movie. The GIF is the resource named by the layout
 * attribute android:src (e.g. android:src="@drawable/loading" for res/drawable/loading.gif); it is
 * drawn scaled to fit the view and centred, looping.
 */
public class GifMovieView extends View {
    /**
     * Namespace of the platform's own attributes, so android:src can be read from the raw
     * AttributeSet without a styleable.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Loop length when the movie reports no positive duration (e.g. a single frame), so the modulo
     * below never divides by zero.
     */
    private static final int DEFAULT_DURATION = 1000;

    private Movie movie;
    /**
     * Uptime of the first draw; 0 means playback has not started.
     */
    private long movieStart;

    public GifMovieView(Context context) {
        this(context, null);
    }

    public GifMovieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifMovieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Movie drawing is not supported by the hardware pipeline on older releases.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // getAttributeResourceValue returns 0 when android:src is absent or not a resource
        // reference, so nothing is decoded then.
        int resId = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
        if (resId != 0) {
            try (InputStream in = getResources().openRawResource(resId)) {
                movie = Movie.decodeStream(in);
            } catch (Exception | LinkageError e) {
                // No decoder (or not a GIF): the view stays blank.
                movie = null;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // resolveSize keeps this size under WRAP_CONTENT, caps it at an AT_MOST limit and gives
        // way to an exact size.
        int w = resolveSize(movie.width() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(movie.height() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration() > 0 ? movie.duration() : DEFAULT_DURATION;
        // Example: duration 800 ms and 1900 ms since start give frame time 300.
        movie.setTime((int) ((now - movieStart) % duration));

        float availW = getWidth() - getPaddingLeft() - getPaddingRight();
        float availH = getHeight() - getPaddingTop() - getPaddingBottom();
        // The smaller ratio makes both sides fit; e.g. a 300x200 space and a 100x100 movie give 2,
        // leaving 50 px on each side horizontally.
        float scale = Math.min(availW / movie.width(), availH / movie.height());
        // Zero or negative before layout or when padding exceeds the view size.
        if (scale <= 0) {
            return;
        }
        float left = getPaddingLeft() + (availW - movie.width() * scale) / 2f;
        float top = getPaddingTop() + (availH - movie.height() * scale) / 2f;
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        // Only a visible view reschedules; once hidden the chain stops, and the next draw starts
        // it again.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
