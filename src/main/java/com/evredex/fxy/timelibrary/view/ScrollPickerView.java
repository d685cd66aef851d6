/*
 * Renders and drives the picker. onMeasure sizes it to the adapter's visible rows, and every
 * layout and scroll pass re-marks which row's centre lies in the slot. When scrolling goes idle,
 * the view either snaps that row exactly into the slot or, once it is aligned, reports it to the
 * adapter. The slot position comes from the adapter's offset and item height and is shared by
 * measuring, hit testing and drawing.
 */
package com.evredex.fxy.timelibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evredex.fxy.timelibrary.adapter.ScrollPickerAdapter;

/**
 * Wheel-style picker: a vertical RecyclerView with a ScrollPickerAdapter, exactly
 * visibleItemNumber rows tall. The row in the selection slot (row selectedItemOffset) is framed by
 * two lines and highlighted; when scrolling stops the nearest row snaps into the slot and the
 * adapter's scroll listener is told.
 */
public class ScrollPickerView extends RecyclerView {
    private final Paint linePaint = new Paint();
    /**
     * Set only by refreshSelection; null when no row's centre is in the slot.
     */
    private View selectedView;
    /**
     * Tag of the last reported row, so a repeated idle on the same row does not report it again.
     */
    private Object reportedItem;

    public ScrollPickerView(@NonNull Context context) {
        this(context, null);
    }

    public ScrollPickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollPickerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // ViewGroups skip onDraw unless told otherwise, and the slot lines are drawn there.
        setWillNotDraw(false);
        linePaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
    }

    @Nullable
    private ScrollPickerAdapter<?> picker() {
        return getAdapter() instanceof ScrollPickerAdapter ? (ScrollPickerAdapter<?>) getAdapter() : null;
    }

    private int itemHeight() {
        ScrollPickerAdapter<?> a = picker();
        return a == null ? 0 : a.getItemHeight(getContext());
    }

    private int slotTop() {
        ScrollPickerAdapter<?> a = picker();
        // Example: padding 0, offset 1, rows of 40 dp at density 2 (80 px): the slot spans 80 to
        // 160 px.
        return a == null ? 0 : getPaddingTop() + a.getSelectedItemOffset() * itemHeight();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        ScrollPickerAdapter<?> a = picker();
        if (a != null) {
            // Forces the height to exactly the visible rows, e.g. 3 rows of 80 px is 240 px plus
            // padding; without an adapter the given spec is kept.
            int h = itemHeight() * a.getVisibleItemNumber() + getPaddingTop() + getPaddingBottom();
            heightSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    /** The row now in the selection slot, or null. */
    public View getSelectedView() {
        return selectedView;
    }

    /** Scrolls so that the given row moves into the selection slot. */
    public void scrollToSlot(View child) {
        int dy = child.getTop() - slotTop();
        if (dy != 0) {
            smoothScrollBy(0, dy);
        }
    }

    /** Re-marks the row whose centre lies in the selection slot. */
    public void refreshSelection() {
        ScrollPickerAdapter<?> a = picker();
        if (a == null) {
            return;
        }
        int slotCenter = slotTop() + itemHeight() / 2;
        View found = null;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            // Half-open test on the slot centre, so only one row can match when rows touch; in the
            // example above the centre is 120 px.
            boolean inSlot = c.getTop() <= slotCenter && c.getBottom() > slotCenter;
            a.updateView(c, inSlot);
            if (inSlot) {
                found = c;
            }
        }
        selectedView = found;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        refreshSelection();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        refreshSelection();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE) {
            return;
        }
        refreshSelection();
        ScrollPickerAdapter<?> a = picker();
        if (a == null || selectedView == null) {
            return;
        }
        // Snapping first and reporting only on the idle that follows means the listener sees the
        // item once, after it rests in place.
        int dy = selectedView.getTop() - slotTop();
        if (dy != 0) {
            // Snap; the listener is told when this scroll stops.
            smoothScrollBy(0, dy);
            return;
        }
        // Compared by identity, not equals.
        if (selectedView.getTag() != reportedItem) {
            reportedItem = selectedView.getTag();
            a.onSelected(selectedView);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c) {
        super.onDraw(c);
        ScrollPickerAdapter<?> a = picker();
        if (a == null) {
            return;
        }
        linePaint.setColor(a.getLineColor());
        float top = slotTop();
        float bottom = top + itemHeight();
        c.drawLine(0, top, getWidth(), top, linePaint);
        c.drawLine(0, bottom, getWidth(), bottom, linePaint);
    }
}
