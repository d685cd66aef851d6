/*
 * Lets the first child be pulled past the top or bottom edge of the scroll range. At an edge, move
 * events shift the child's layout by half the finger distance, and its resting bounds are
 * remembered in normal. On up or cancel, the child is laid out back at those bounds with a 200 ms
 * translate animation that makes it slide home.
 */
package com.evredex.fxy.tools.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * ScrollView whose content can be pulled past its ends and springs back on release.
 */
public class BounceScrollView extends ScrollView {
    /**
     * First child, captured after inflation; while it is null the view behaves as a plain
     * ScrollView.
     */
    private View inner;
    private float lastY;
    private boolean dragging;
    /**
     * The child's resting bounds while it is displaced; empty means it sits at rest.
     */
    private final Rect normal = new Rect();

    public BounceScrollView(Context context) {
        super(context);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BounceScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            inner = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (inner == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                // Half the finger movement, so the content trails the finger. A positive value
                // means the finger moved up.
                int deltaY = (int) (lastY - y) / 2;
                // The first move of a gesture only updates lastY, so a lastY left over from an
                // earlier gesture can't cause a jump.
                if (!dragging) {
                    deltaY = 0;
                    dragging = true;
                }
                lastY = y;
                // A downward pull (negative delta) is taken only at scroll 0, and an upward pull
                // only when scrolled to the end; anywhere else the event goes to normal scrolling.
                if (isNeedMove() && (deltaY < 0 ? getScrollY() == 0
                        : deltaY > 0 && getScrollY() >= inner.getMeasuredHeight() - getHeight())) {
                    if (normal.isEmpty()) {
                        normal.set(inner.getLeft(), inner.getTop(), inner.getRight(), inner.getBottom());
                    }
                    inner.layout(inner.getLeft(), inner.getTop() - deltaY, inner.getRight(), inner.getBottom() - deltaY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (!normal.isEmpty()) {
                    // The animation runs from the current offset to 0 while the child is laid out
                    // at rest at once. For example, a child 40 px below its resting top appears to
                    // slide up those 40 px.
                    TranslateAnimation back = new TranslateAnimation(0, 0, inner.getTop() - normal.top, 0);
                    back.setDuration(200);
                    inner.startAnimation(back);
                    inner.layout(normal.left, normal.top, normal.right, normal.bottom);
                    normal.setEmpty();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** At the top or the bottom of the content, so the next pull moves the content itself. */
    private boolean isNeedMove() {
        int offset = inner.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        return scrollY == 0 || scrollY >= offset;
    }
}
