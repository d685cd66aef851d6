// Stand-in for BaseRecyclerViewAdapterHelper v2 (not served by any reachable registry): only the members this app calls.
package com.chad.library.adapter.base.entity;

/** A list item that tells which row layout it uses. */
public interface MultiItemEntity {
    int getItemType();
}
