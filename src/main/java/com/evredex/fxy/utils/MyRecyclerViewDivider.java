/*
 * Adds a divider strip after each RecyclerView item. The constructor picks how the strip is drawn:
 * through a Drawable (the theme's listDivider by default, or a given resource) or through a solid
 * Paint of a given colour. getItemOffsets reserves mDividerHeight pixels after each child, and
 * onDraw paints a strip of that same thickness in the gap, so both read the same field. Every
 * constructor first runs the two-argument one, which checks the orientation and loads the theme
 * drawable. The colour constructor keeps that drawable too, so when the theme supplies one, both
 * the drawable and the paint are drawn.
 */
package com.evredex.fxy.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义分割线
 */

public class MyRecyclerViewDivider extends RecyclerView.ItemDecoration {
    /**
     * Single-attribute array for obtainStyledAttributes, so index 0 of the resulting TypedArray is
     * the theme's listDivider.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    //自定义drawable
    private Drawable mDivider;
    //画笔
    private Paint mPaint;
    //LinearLayoutManager.VERTICAL(1) 或 LinearLayoutManager.HORIZONTAL(0)
    private int mOrientation;
    //分割线的高度
    private int mDividerHeight = 2;

    /**
     * @param context     上下文
     * @param orientation LinearLayoutManager.VERTICAL(1) 或 LinearLayoutManager.HORIZONTAL(0)
     */
    public MyRecyclerViewDivider(Context context, int orientation) {
        // Only the two LinearLayoutManager constants (1 and 0) are accepted; any other value
        // throws before any field is assigned.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;

        // Resolves listDivider against the context's current theme; getDrawable(0) returns null
        // when the theme leaves it unset, which the draw loops check for.
        final TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        mDivider = typedArray.getDrawable(0);
        // A TypedArray must be recycled once read and not used again.
        typedArray.recycle();
    }


    /**
     * 自定义分割线（高度取自drawable）
     *
     * @param context        上下文
     * @param orientation    LinearLayoutManager.VERTICAL(1) 或 LinearLayoutManager.HORIZONTAL(0)
     * @param drawableResId  drawable
     */
    public MyRecyclerViewDivider(Context context, int orientation, int drawableResId) {
        this(context, orientation);
        // Replaces the theme drawable, and the thickness used for both offsets and drawing becomes
        // the drawable's intrinsic height, even for HORIZONTAL lists where it sets the strip's
        // width.
        mDivider = ContextCompat.getDrawable(context, drawableResId);
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    /**
     * 自定义分割线（可自定义高度'颜色）
     * @param context  上下文
     * @param orientation  LinearLayoutManager.VERTICAL(1) 或 LinearLayoutManager.HORIZONTAL(0)
     * @param dividerHeight 分割线高度
     * @param dividerColor 分割线颜色
     */
    public MyRecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        // Overrides the default of 2; the value is used directly as pixels by outRect and the draw
        // bounds.
        this.mDividerHeight = dividerHeight;
        // Anti-aliased solid fill; the draw loops call drawRect with this paint whenever it is
        // non-null.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect, and the set calls below then overwrite all four sides.
        super.getItemOffsets(outRect, view, parent, state);
        // The offset is reserved below each item for VERTICAL and to the right of each item for
        // HORIZONTAL, the last one included.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // VERTICAL goes to drawHorizontal, which puts a strip below each child. Any other
        // value goes to drawVertical, which puts one to the right.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * 绘制横向 item 分割线
     *
     * @param canvas 画布
     * @param parent 父view
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // Saved so that restore at the end undoes the clip below and it does not carry over into
        // later drawing on this canvas.
        canvas.save();
        final int left;
        final int right;
        // clipToPadding 时只在内边距以内绘制
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            // The clip trims strips of partly scrolled items that would otherwise draw over the
            // top and bottom padding.
            canvas.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            // Without clipToPadding the strip spans the full parent width, padding included.
            left = 0;
            right = parent.getWidth();
        }

        // Only attached children are walked, so strips are drawn just for items currently laid
        // out.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts below the child's bottom margin and follows its translation, so it
            // moves with item animations. Example: bottom 300, margin 4 and translationY 10.4 give
            // top 314, and with the default height 2, bottom 316.
            final int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
            final int bottom = top + mDividerHeight;
            // The drawable and the paint are each drawn if present; when both exist they fill the
            // same rectangle, the paint last.
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
            if (mPaint != null) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
        canvas.restore();
    }

    /**
     * 绘制竖向item分割线
     *
     * @param canvas 画布
     * @param parent 父view
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        // clipToPadding 时只在内边距以内绘制
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirrors the vertical case on the x-axis: right 200, rightMargin 0, translationX 0
            // and height 2 give a strip from x 200 to 202.
            final int left = child.getRight() + params.rightMargin + Math.round(ViewCompat.getTranslationX(child));
            final int right = left + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
            if (mPaint != null) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
        canvas.restore();
    }
}
