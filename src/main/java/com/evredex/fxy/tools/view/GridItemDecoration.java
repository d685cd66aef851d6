/*
 * Draws table-style separator lines for a grid RecyclerView. getItemOffsets reserves room for each
 * cell's share of the column lines and for the line below it, and onDraw paints rectangles into
 * that room in the paint color. Both use the span count of a GridLayoutManager, or 1 for any other
 * layout manager, and the same last-row rule, so offsets and drawing have to change together.
 * Instances come from the Builder, which reads sizes from dimension resources.
 */
package com.evredex.fxy.tools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid lines between the cells of a GridLayoutManager list (a table): vertical lines of
 * horizontalSpan px between columns and horizontal lines of verticalSpan px between rows, plus one
 * under the last row when showLastLine is set.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Width in px of each vertical line between columns, which is also the full gap between
     * neighbouring cells.
     */
    private final int horizontalSpan;
    /**
     * Height in px of each horizontal line below a row.
     */
    private final int verticalSpan;
    private final boolean showLastLine;
    private final Paint paint = new Paint();

    private GridItemDecoration(int horizontalSpan, int verticalSpan, int color, boolean showLastLine) {
        this.horizontalSpan = horizontalSpan;
        this.verticalSpan = verticalSpan;
        this.showLastLine = showLastLine;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    private boolean isLastRow(int position, int itemCount, int spans) {
        // The row count rounds up: 7 items in 3 spans give 3 rows, so position 6 alone makes up
        // the last row (6 / 3 == 2).
        int rows = (itemCount + spans - 1) / spans;
        return position / spans == rows - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spans = spanCount(parent);
        int itemCount = state.getItemCount();
        int column = position % spans;
        // Each column gives up an equal share of the (spans - 1) separators so cells stay equal.
        int left = column * horizontalSpan / spans;
        // Example with 3 spans and horizontalSpan 30: columns get left/right offsets of 0/20,
        // 10/10 and 20/0, so every cell gives up 20 px and each gap between neighbours adds up to
        // 30.
        int right = horizontalSpan - (column + 1) * horizontalSpan / spans;
        // The last row gets no bottom space when showLastLine is false; onDraw skips its line by
        // the same rule.
        int bottom = isLastRow(position, itemCount, spans) && !showLastLine ? 0 : verticalSpan;
        outRect.set(left, 0, right, bottom);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spans = spanCount(parent);
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Bounds include the margins, so the lines fall in the space reserved by
            // getItemOffsets, outside each cell's margins.
            int left = child.getLeft() - lp.leftMargin;
            int right = child.getRight() + lp.rightMargin;
            int top = child.getTop() - lp.topMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            if (!(isLastRow(position, itemCount, spans) && !showLastLine)) {
                // Line under the cell. Except in the last column, it extends by horizontalSpan so
                // the crossing with the vertical line to its right is filled too.
                c.drawRect(left, bottom, right + (position % spans == spans - 1 ? 0 : horizontalSpan), bottom + verticalSpan, paint);
            }
            // Vertical line in the gap to the right of the cell, for every column but the last,
            // whose right offset is 0.
            if (position % spans != spans - 1) {
                c.drawRect(right, top, right + horizontalSpan, bottom, paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int horizontalSpan;
        private int verticalSpan;
        /**
         * Defaults: black lines, spans of 0 px until set, and the line under the last row shown.
         */
        private int color = Color.BLACK;
        private boolean showLastLine = true;

        public Builder(Context context) {
            this.context = context;
        }

        /** Width of the lines between columns, from a dimension resource. */
        public Builder setHorizontalSpan(@DimenRes int id) {
            // getDimensionPixelSize rounds the dimension to whole pixels, at least 1 for a
            // non-zero size.
            horizontalSpan = context.getResources().getDimensionPixelSize(id);
            return this;
        }

        /** Height of the lines between rows, from a dimension resource. */
        public Builder setVerticalSpan(@DimenRes int id) {
            verticalSpan = context.getResources().getDimensionPixelSize(id);
            return this;
        }

        public Builder setColorResource(@ColorRes int id) {
            color = ContextCompat.getColor(context, id);
            return this;
        }

        public Builder setShowLastLine(boolean show) {
            showLastLine = show;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(horizontalSpan, verticalSpan, color, showLastLine);
        }
    }
}
