/*
 * The constructor registers one scroll listener that acts when scrolling comes to rest. It then
 * finds the last visible position and calls the listener if that is the final item. The listener
 * and the enable flag are read at each stop, so they can be set or changed after construction.
 * Setting enable to false stops calls until it is set back to true.
 */
package com.evredex.fxy.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Calls a listener when a RecyclerView is scrolled to its last item (load the next page).
 */
public class RecyclerViewUtil {

    public interface RecyclerViewLoadMoreListener {
        void onLoadMore();
    }

    private RecyclerViewLoadMoreListener listener;
    private boolean loadMoreEnable = true;

    public RecyclerViewUtil(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // Checked only when scrolling stops, so one fling fires at most once.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || !loadMoreEnable || listener == null) {
                    return;
                }
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                // An empty list has no last item to reach.
                if (lm == null || lm.getItemCount() == 0) {
                    return;
                }
                int last = -1;
                if (lm instanceof LinearLayoutManager) {
                    // GridLayoutManager is a LinearLayoutManager too.
                    last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                } else if (lm instanceof StaggeredGridLayoutManager) {
                    // Null lets the manager allocate the array, one position per span; the highest
                    // one counts as last.
                    int[] positions = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
                    for (int p : positions) {
                        last = Math.max(last, p);
                    }
                }
                // With any other layout manager, last stays -1 and this never fires, since the
                // list is not empty here. Example: with 20 items and position 19 visible, the
                // listener is called.
                if (last >= lm.getItemCount() - 1) {
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setRecyclerViewLoadMoreListener(RecyclerViewLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
    }
}
