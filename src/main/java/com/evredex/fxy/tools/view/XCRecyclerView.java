package com.evredex.fxy.tools.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView used for the full file lists; it scrolls within the outer layout without nested
 * scrolling, so a surrounding scroll view doesn't fight it.
 */
public class XCRecyclerView extends RecyclerView {

    public XCRecyclerView(Context context) {
        super(context);
        setNestedScrollingEnabled(false);
    }

    public XCRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    public XCRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }
}
