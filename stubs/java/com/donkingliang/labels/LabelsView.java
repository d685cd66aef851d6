// Stand-in for LabelsView (com.donkingliang.labels, not served by any reachable registry): only the members this app calls.
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewGroup of TextView labels laid out left to right in wrapping rows, with optional single or
 * multiple selection. The layout XML may set {@code selectType} (NONE, SINGLE, SINGLE_IRREVOCABLY,
 * MULTI or their values 1-4), {@code maxSelect}, {@code labelBackground} and
 * {@code labelTextColor}; they are read by name since this stand-in has no R of its own.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {
    private static final int NONE = 1;
    private static final int SINGLE = 2;
    private static final int SINGLE_IRREVOCABLY = 3;
    private static final int MULTI = 4;

    private int selectType = SINGLE;
    private int maxSelect;
    private int labelBackgroundRes;
    private ColorStateList labelTextColor;
    private final int wordMargin;
    private final int lineMargin;

    private final List<Integer> selected = new ArrayList<>();
    private final List<Object> labelData = new ArrayList<>();
    private OnLabelClickListener labelClickListener;

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The margins are fixed at 8dp here. The library reads wordMargin and lineMargin, along
        // with labelTextSize, from the layout XML, but this stub ignores them, so every label
        // keeps the 14sp text and padding set in newLabel.
        wordMargin = dp(8);
        lineMargin = dp(8);
        if (attrs != null) {
            readAttrs(context, attrs);
        }
    }

    private void readAttrs(Context context, AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            String value = attrs.getAttributeValue(i);
            if (name == null || value == null) {
                continue;
            }
            try {
                if (name.equals("selectType")) {
                    selectType = parseSelectType(value);
                } else if (name.equals("maxSelect")) {
                    maxSelect = Integer.decode(value);
                } else if (name.equals("labelBackground")) {
                    labelBackgroundRes = attrs.getAttributeResourceValue(i, 0);
                } else if (name.equals("labelTextColor")) {
                    int res = attrs.getAttributeResourceValue(i, 0);
                    labelTextColor = res != 0 ? context.getColorStateList(res)
                            : ColorStateList.valueOf(parseColor(value));
                }
            } catch (RuntimeException e) {
                // A value this stand-in cannot read keeps the default.
            }
        }
    }

    private static int parseSelectType(String value) {
        switch (value) {
            case "NONE": return NONE;
            case "SINGLE": return SINGLE;
            case "SINGLE_IRREVOCABLY": return SINGLE_IRREVOCABLY;
            case "MULTI": return MULTI;
            default: return Integer.decode(value);
        }
    }

    private static int parseColor(String value) {
        return value.startsWith("#") ? Color.parseColor(value) : (int) Long.decode(value).longValue();
    }

    /** Replaces all labels; the provider gives each label's text. Clears the selection. */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        selected.clear();
        labelData.clear();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            T data = labels.get(i);
            TextView label = newLabel();
            label.setText(provider.getLabelText(label, i, data));
            labelData.add(data);
            addView(label);
        }
    }

    private TextView newLabel() {
        TextView label = new TextView(getContext());
        label.setGravity(Gravity.CENTER);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setPadding(dp(10), dp(5), dp(10), dp(5));
        label.setTextColor(labelTextColor != null ? labelTextColor : defaultTextColor());
        Drawable background = labelBackgroundRes != 0 ? getContext().getDrawable(labelBackgroundRes)
                : defaultBackground();
        label.setBackground(background);
        label.setOnClickListener(this);
        return label;
    }

    private ColorStateList defaultTextColor() {
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.WHITE, Color.DKGRAY});
    }

    private Drawable defaultBackground() {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, roundRect(0xFF2F8CFA, 0xFF2F8CFA));
        states.addState(new int[]{}, roundRect(0xFFF5F5F5, 0xFFDDDDDD));
        return states;
    }

    private GradientDrawable roundRect(int fill, int stroke) {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(dp(14));
        d.setColor(fill);
        d.setStroke(Math.max(1, dp(1) / 2), stroke);
        return d;
    }

    /** Selects the labels at these positions (only the first one unless the view is MULTI). */
    public void setSelects(int... positions) {
        clearSelection();
        if (selectType == NONE || positions == null) {
            return;
        }
        for (int position : positions) {
            if (position < 0 || position >= getChildCount()) {
                continue;
            }
            if (selectType != MULTI && !selected.isEmpty()) {
                break;
            }
            if (selectType == MULTI && maxSelect > 0 && selected.size() >= maxSelect) {
                break;
            }
            select(position, true);
        }
    }

    /** Positions of the selected labels, in the order they were selected. */
    public List<Integer> getSelectLabels() {
        return new ArrayList<>(selected);
    }

    /**
     * Releases the labels that may not be unselected. No label is made compulsory through the calls
     * this app makes, so the selection itself is left as it is.
     */
    public void clearCompulsorys() {
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.labelClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        int position = indexOfChild(v);
        if (position < 0) {
            return;
        }
        boolean isSelected = v.isSelected();
        if (selectType == SINGLE) {
            if (isSelected) {
                select(position, false);
            } else {
                clearSelection();
                select(position, true);
            }
        } else if (selectType == SINGLE_IRREVOCABLY) {
            if (!isSelected) {
                clearSelection();
                select(position, true);
            }
        } else if (selectType == MULTI) {
            if (isSelected) {
                select(position, false);
            } else if (maxSelect <= 0 || selected.size() < maxSelect) {
                select(position, true);
            }
        }
        if (labelClickListener != null) {
            labelClickListener.onLabelClick((TextView) v, labelData.get(position), position);
        }
    }

    private void select(int position, boolean select) {
        getChildAt(position).setSelected(select);
        if (select) {
            selected.add(position);
        } else {
            selected.remove(Integer.valueOf(position));
        }
    }

    private void clearSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
        selected.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int widest = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + wordMargin + w > maxWidth) {
                height += lineHeight + lineMargin;
                widest = Math.max(widest, lineWidth);
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? wordMargin : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        height += lineHeight;
        widest = Math.max(widest, lineWidth);
        int width = widest + getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + lineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + wordMargin;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    private int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }
}
