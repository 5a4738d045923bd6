/* Stand-in for LRecyclerView (com.github.jdsjlzx): listener for loading the next page. */
package com.github.jdsjlzx.interfaces;

/**
 * Called when the list is scrolled to its last item and more may be loaded.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
