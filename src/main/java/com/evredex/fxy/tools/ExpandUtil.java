/*
 * Both methods change a view's layout height frame by frame from a short Animation and request
 * layout each time, rather than scaling the drawn view. expand measures the target height first
 * and ends at WRAP_CONTENT. collapse starts from the last measured height and ends GONE with
 * WRAP_CONTENT restored, so a later expand measures afresh.
 */
package com.evredex.fxy.tools;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animated expand/collapse of a view's height.
 */
public class ExpandUtil {
    private static final int DURATION = 200;

    /** Shows the view and grows it from 0 to its wrap-content height. */
    public static void expand(final View v) {
        // Measured at the parent's width when that is known, so wrapped text gets its real height;
        // before the parent is laid out, the width is unbounded.
        int parentWidth = v.getParent() instanceof View ? ((View) v.getParent()).getWidth() : 0;
        int widthSpec = parentWidth > 0
                ? View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int target = v.getMeasuredHeight();
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float t, Transformation tr) {
                // Linear in t, e.g. a 300 px target is 150 px halfway; the final frame hands back
                // to WRAP_CONTENT.
                v.getLayoutParams().height = t >= 1f ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (target * t);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(DURATION);
        v.startAnimation(a);
    }

    /** Shrinks the view to 0 height, then hides it (GONE). */
    public static void collapse(final View v) {
        // A view not yet measured gives 0, so it just disappears at the end.
        final int initial = v.getMeasuredHeight();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float t, Transformation tr) {
                if (t >= 1f) {
                    v.setVisibility(View.GONE);
                    v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    v.getLayoutParams().height = initial - (int) (initial * t);
                }
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(DURATION);
        v.startAnimation(a);
    }
}
