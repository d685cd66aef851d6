/*
 * Feeds a ScrollPickerView: the items are shown between blank rows so that the first and last item
 * can each reach the selection slot. The builder fixes the offset, row count, line colour, row
 * provider and listeners once. The view asks the adapter for item height, row count and line
 * colour to measure and draw itself, calls updateView to restyle rows and calls onSelected when a
 * row settles. Rows carry their item as tag, and the null tag of padding rows keeps them out of
 * clicks and reports.
 */
package com.evredex.fxy.timelibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evredex.fxy.timelibrary.provider.MyItemViewProvider;
import com.evredex.fxy.timelibrary.view.ScrollPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a ScrollPickerView. The data list is padded with blank rows (selectedItemOffset
 * before, the rest of the visible rows after) so that every real item can be scrolled into the
 * selection slot, which is row selectedItemOffset of the visibleItemNumber visible rows.
 */
public class ScrollPickerAdapter<T> extends RecyclerView.Adapter<ScrollPickerAdapter.ViewHolder> {

    public interface OnScrollListener {
        /** A new item settled in the selection slot; its view's tag is the item. */
        void onScrolled(View selectedItemView);
    }

    public interface OnClickListener {
        /** The item in the selection slot was tapped; its view's tag is the item. */
        void onSelectedItemClicked(View selectedItemView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Held as given, not copied: changes to the caller's list show on the next bind, but the row
     * count only updates after a RecyclerView notify call.
     */
    private final List<? extends T> source;
    /**
     * Number of blank rows before the first item, and the index of the selection slot among the
     * visible rows; build keeps it between 0 and visibleItemNumber - 1.
     */
    private int selectedItemOffset;
    private int visibleItemNumber = 3;
    private int lineColor = Color.LTGRAY;
    /**
     * Replaced by the builder only when one was given, so a default row look is always in place.
     */
    private MyItemViewProvider provider = new MyItemViewProvider();
    private OnScrollListener onScrollListener;
    private OnClickListener onClickListener;

    private ScrollPickerAdapter(List<? extends T> source) {
        // A null list becomes empty, so getItemCount is then just the blank rows,
        // visibleItemNumber - 1.
        this.source = source == null ? new ArrayList<T>() : source;
    }

    /** The item at an adapter position, or null for a blank padding row. Read live from the list. */
    private T itemAt(int position) {
        // Example: offset 1 and items [A, B]: position 0 gives index -1 and null, 1 gives A, 2
        // gives B, 3 gives index 2 and null.
        int index = position - selectedItemOffset;
        return index >= 0 && index < source.size() ? source.get(index) : null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(provider.createView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        T item = itemAt(position);
        provider.onBindView(holder.itemView, item);
        // Views are recycled, so a padding row must drop a click listener left over from an item
        // it showed before.
        if (item == null) {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row in the slot goes to the click listener; a tap on any other real
                // row scrolls it into the slot instead, and it is reported through the scroll
                // listener once it settles.
                if (v.getParent() instanceof ScrollPickerView) {
                    ScrollPickerView picker = (ScrollPickerView) v.getParent();
                    if (picker.getSelectedView() == v) {
                        if (onClickListener != null) {
                            onClickListener.onSelectedItemClicked(v);
                        }
                    } else {
                        picker.scrollToSlot(v);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Leading blanks, then the items, then trailing blanks that fill the rows under the slot.
        // Example: offset 1, 3 visible rows, 5 items gives 1 + 5 + 1 = 7 rows.
        return selectedItemOffset + source.size() + (visibleItemNumber - selectedItemOffset - 1);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A newly attached row may sit in the slot, so the picker re-marks the selection now
        // rather than waiting for the next scroll.
        if (holder.itemView.getParent() instanceof ScrollPickerView) {
            ((ScrollPickerView) holder.itemView.getParent()).refreshSelection();
        }
    }

    public int getSelectedItemOffset() {
        return selectedItemOffset;
    }

    public int getVisibleItemNumber() {
        return visibleItemNumber;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getItemHeight(Context context) {
        return provider.getItemHeight(context);
    }

    public void updateView(View view, boolean selected) {
        provider.updateView(view, selected);
    }

    /** Called by the picker when an item settles in the slot; blank rows are not reported. */
    public void onSelected(View view) {
        if (onScrollListener != null && view.getTag() != null) {
            onScrollListener.onScrolled(view);
        }
    }

    public static class ScrollPickerAdapterBuilder<T> {
        private List<? extends T> data;
        private int selectedItemOffset;
        private int visibleItemNumber = 3;
        private int lineColor = Color.LTGRAY;
        private MyItemViewProvider provider;
        private OnScrollListener onScrollListener;
        private OnClickListener onClickListener;

        public ScrollPickerAdapterBuilder(Context context) {
        }

        public ScrollPickerAdapterBuilder<T> setDataList(List<? extends T> data) {
            this.data = data;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> selectedItemOffset(int offset) {
            this.selectedItemOffset = offset;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> visibleItemNumber(int number) {
            this.visibleItemNumber = number;
            return this;
        }

        /** Colour of the two lines framing the selection slot, e.g. "#36D1BF". */
        public ScrollPickerAdapterBuilder<T> setDivideLineColor(String color) {
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, so a bad
            // string fails here, not in build.
            this.lineColor = Color.parseColor(color);
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setItemViewProvider(MyItemViewProvider provider) {
            this.provider = provider;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setOnScrolledListener(OnScrollListener listener) {
            this.onScrollListener = listener;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setOnClickListener(OnClickListener listener) {
            this.onClickListener = listener;
            return this;
        }

        public ScrollPickerAdapter<T> build() {
            ScrollPickerAdapter<T> adapter = new ScrollPickerAdapter<>(data);
            // Clamps the row count to at least 1, then the offset into 0 .. count - 1. For
            // example, count 0 and offset 5 become count 1 and offset 0, so getItemCount never
            // counts a negative number of trailing blanks.
            adapter.visibleItemNumber = Math.max(1, visibleItemNumber);
            adapter.selectedItemOffset = Math.max(0, Math.min(selectedItemOffset, adapter.visibleItemNumber - 1));
            adapter.lineColor = lineColor;
            if (provider != null) {
                adapter.provider = provider;
            }
            adapter.onScrollListener = onScrollListener;
            adapter.onClickListener = onClickListener;
            return adapter;
        }
    }
}
