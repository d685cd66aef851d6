package com.evredex.fxy.timelibrary.provider;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evredex.fxy.model.TimeStyleBO;

/**
 * Row view of the date-style picker: one centred line of text. The bound item is kept as the
 * row's tag (null for the blank padding rows). The selected row is dark and larger.
 */
public class MyItemViewProvider {
    private static final int ITEM_HEIGHT_DP = 40;

    /** Height of every row in px. */
    public int getItemHeight(Context context) {
        return (int) (ITEM_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public View createView(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getItemHeight(context)));
        updateView(tv, false);
        return tv;
    }

    public void onBindView(View view, Object item) {
        TextView tv = (TextView) view;
        tv.setTag(item);
        if (item instanceof TimeStyleBO) {
            tv.setText(((TimeStyleBO) item).name);
        } else {
            tv.setText(item == null ? "" : String.valueOf(item));
        }
    }

    public void updateView(View view, boolean isSelected) {
        TextView tv = (TextView) view;
        tv.setTextColor(isSelected ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected ? 17 : 14);
    }
}
