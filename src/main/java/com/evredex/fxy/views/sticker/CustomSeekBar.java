/*
 * Draws a caller-supplied label centred on the thumb, on top of the normal seek bar drawing.
 * setValue stores the text and asks for a redraw, and onDraw places the text from the thumb's
 * current bounds each time.
 */
package com.evredex.fxy.views.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar that writes a value text (set by the caller, e.g. the font size) centred on its
 * thumb.
 */
public class CustomSeekBar extends AppCompatSeekBar {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String value = "";

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // This is 10sp in pixels, so the label scales with the user's font-size setting.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public void setValue(String value) {
        this.value = value == null ? "" : value;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Empty text, which is also what null becomes, or a missing thumb draws only the bar.
        if (value.isEmpty() || getThumb() == null) {
            return;
        }
        Rect thumb = getThumb().getBounds();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float x = getPaddingLeft() - getThumbOffset() + thumb.exactCenterX();
        // Thumb bounds are measured inside the padding, hence the padding terms. Ascent is
        // negative, so subtracting half of ascent plus descent moves the baseline down until the
        // glyphs sit centred on the thumb.
        float y = getPaddingTop() + thumb.exactCenterY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(value, x, y, mPaint);
    }
}
