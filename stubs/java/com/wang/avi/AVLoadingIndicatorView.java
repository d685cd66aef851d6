// Stand-in for AVLoadingIndicatorView (com.wang.avi, not served by any reachable registry): only the members this app calls.
package com.wang.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading indicator: three dots that pulse one after another (the library's default
 * BallPulse look). The layout XML may set {@code indicatorColor}; it is read by name since this
 * stand-in has no R of its own.
 */
public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = Color.WHITE;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("indicatorColor".equals(attrs.getAttributeName(i))) {
                    try {
                        int res = attrs.getAttributeResourceValue(i, 0);
                        String value = attrs.getAttributeValue(i);
                        color = res != 0 ? context.getColor(res)
                                : value.startsWith("#") ? Color.parseColor(value) : (int) Long.decode(value).longValue();
                    } catch (RuntimeException e) {
                        // An unreadable value keeps the default colour.
                    }
                }
            }
        }
        paint.setColor(color);
    }

    /** Makes the indicator visible and starts the animation. */
    public void show() {
        setVisibility(VISIBLE);
        startAnimation();
    }

    /** Stops the animation and hides the indicator. */
    public void hide() {
        stopAnimation();
        setVisibility(GONE);
    }

    private void startAnimation() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(750);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float spacing = 4 * getResources().getDisplayMetrics().density;
        float radius = (Math.min(getWidth(), getHeight()) - spacing * 2) / 6f;
        float cy = getHeight() / 2f;
        float startX = getWidth() / 2f - radius * 2 - spacing;
        for (int i = 0; i < 3; i++) {
            // Each dot shrinks and grows in turn, a third of a cycle after the one before.
            float t = (phase + 1f - i / 3f) % 1f;
            float dotScale = 0.3f + 0.7f * Math.abs(1f - 2f * t);
            canvas.drawCircle(startX + i * (radius * 2 + spacing), cy, radius * dotScale, paint);
        }
    }
}
