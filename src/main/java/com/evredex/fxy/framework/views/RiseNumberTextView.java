/*
 * Animates its text from 0 to a target number. Callers chain withNumber and setDuration, may call
 * setOnEnd, and then call start. The target and duration are read when start runs, so later setter
 * calls affect only the next start.
 */
package com.evredex.fxy.framework.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.DecimalFormat;

/**
 * TextView that counts up from 0 to a number when start() is called.
 */
public class RiseNumberTextView extends AppCompatTextView implements RiseNumberBase {

    /**
     * Called from the update listener when the animation reaches its final frame.
     */
    public interface EndListener {
        void onEndFinish();
    }

    private float number;
    /**
     * True shows whole numbers and false shows two decimals.
     */
    private boolean toInteger = true;
    private long duration = 1000;
    private EndListener endListener;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public RiseNumberTextView withNumber(float number) {
        // A float target is shown with two decimals, so 3.5 ends as "3.50".
        return withNumber(number, false);
    }

    @Override
    public RiseNumberTextView withNumber(int number) {
        // An int target is shown without decimals.
        return withNumber(number, true);
    }

    @Override
    public RiseNumberTextView withNumber(float number, boolean toInteger) {
        this.number = number;
        this.toInteger = toInteger;
        return this;
    }

    @Override
    public RiseNumberTextView setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void setOnEnd(EndListener end) {
        this.endListener = end;
    }

    @Override
    public void start() {
        // "##0.00" always keeps two decimals and at least one integer digit, so 0.5 shows as
        // "0.50".
        final DecimalFormat format = new DecimalFormat("##0.00");
        // The count starts at 0, so a negative target animates downward.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, number);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The cast truncates, so with target 7 the text stays at "6" until the final frame
                // shows "7".
                setText(toInteger ? String.valueOf((int) value) : format.format(value));
                // The fraction reaches 1 only on the final frame, which is when the end listener
                // fires.
                if (animation.getAnimatedFraction() >= 1f && endListener != null) {
                    endListener.onEndFinish();
                }
            }
        });
        animator.start();
    }
}
