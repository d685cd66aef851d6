/*
 * Splits the text into columns of code points while measuring, then draws each column centred in a
 * fixed-width slot. The columns list is the state the two share, so onDraw shows whatever the last
 * measure pass computed. Setters that change glyph size or the text request a new layout. Colour
 * and slant only redraw, since they leave the column breaks unchanged.
 */
package com.evredex.fxy.tools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws text vertically: characters run top to bottom in columns as tall as the view, and the
 * columns follow each other left to right (a line break starts a new column). The view is as wide
 * as its columns, so it grows sideways inside a HorizontalScrollView.
 */
public class VerticalTextView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null: setText maps null to the empty string.
     */
    private String text = "";
    /** Characters (code points) per column, worked out in onMeasure. */
    private List<List<String>> columns = new ArrayList<>();

    public VerticalTextView(Context context) {
        this(context, null);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.BLACK);
        // 48 px until setTextSize is called; sizes are raw pixels, not scaled for screen density.
        paint.setTextSize(48);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    /** Text size in px. */
    public void setTextSize(float size) {
        paint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Typeface; null is the default font. */
    public void setTf(Typeface typeface) {
        paint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    public void setIs_italic(boolean italic) {
        // A negative skew leans glyphs to the right; font metrics don't change, so no relayout is
        // needed.
        paint.setTextSkewX(italic ? -0.2f : 0f);
        invalidate();
    }

    private float charHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Full height of one row, e.g. ascent -44.5 and descent 11.7 give 56.2 px per character.
        return fm.descent - fm.ascent;
    }

    private float columnWidth() {
        return paint.getTextSize() * 1.2f;
    }

    /**
     * Walks the text by code point so a surrogate pair stays in one cell. A newline closes the
     * current column even when it is empty, so two newlines in a row give an empty column. A full
     * column is closed only when another character arrives. Example with rowsPerColumn 2 and
     * "abc\nd": [a,b], [c], [d].
     */
    private List<List<String>> layoutColumns(int rowsPerColumn) {
        List<List<String>> result = new ArrayList<>();
        List<String> current = new ArrayList<>();
        int i = 0;
        while (i < text.length()) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (cp == '\n') {
                result.add(current);
                current = new ArrayList<>();
                continue;
            }
            if (current.size() == rowsPerColumn) {
                result.add(current);
                current = new ArrayList<>();
            }
            current.add(new String(Character.toChars(cp)));
        }
        // Keeps at least one column, so empty text still measures one column wide; text ending in
        // a newline adds no trailing empty column.
        if (!current.isEmpty() || result.isEmpty()) {
            result.add(current);
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float ch = charHeight();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height;
        int rows;
        // UNSPECIFIED means no height limit: each column runs to the next newline, and the height
        // is the longest column, at least one row.
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            rows = Integer.MAX_VALUE;
            columns = layoutColumns(rows);
            int longest = 1;
            for (List<String> c : columns) {
                longest = Math.max(longest, c.size());
            }
            height = (int) Math.ceil(longest * ch) + getPaddingTop() + getPaddingBottom();
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
            // Rows that fit, rounded down, at least one; e.g. height 600 with no padding and 56.2
            // px rows gives 10 rows.
            rows = Math.max(1, (int) ((height - getPaddingTop() - getPaddingBottom()) / ch));
            columns = layoutColumns(rows);
        }
        int width = (int) Math.ceil(columns.size() * columnWidth()) + getPaddingLeft() + getPaddingRight();
        // An exact width replaces the width of the columns, so the columns may not all fit.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float ch = charHeight();
        float cw = columnWidth();
        float ascent = paint.getFontMetrics().ascent;
        for (int c = 0; c < columns.size(); c++) {
            // Centre of column c; with CENTER alignment, drawText centres the glyph on x.
            float x = getPaddingLeft() + c * cw + cw / 2f;
            List<String> column = columns.get(c);
            for (int r = 0; r < column.size(); r++) {
                // Subtracting the negative ascent moves the baseline down, so the top of row r
                // sits r * ch below the top padding.
                canvas.drawText(column.get(r), x, getPaddingTop() + r * ch - ascent, paint);
            }
        }
    }
}
