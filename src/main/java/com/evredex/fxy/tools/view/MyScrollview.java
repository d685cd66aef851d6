/*
 * Records where each gesture starts and, on every move, compares the horizontal and vertical
 * distance from that point. When the drag is wider than it is tall, the scroll view declines to
 * intercept and the child keeps the events. Otherwise ScrollView's own intercept logic decides.
 */
package com.evredex.fxy.tools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that leaves horizontal drags to its children (e.g. a horizontal pager inside it) and
 * only intercepts mostly vertical moves.
 */
public class MyScrollview extends ScrollView {
    private float downX;
    private float downY;

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Saved for the whole gesture; later MOVE events measure from this point, so the
                // DOWN must pass through here first.
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at (100, 100), move to (130, 110): 30 > 10, so false is returned
                // and the child keeps the gesture. Equal distances fall through to ScrollView.
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
