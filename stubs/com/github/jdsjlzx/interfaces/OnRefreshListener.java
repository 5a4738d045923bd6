/* Stand-in for LRecyclerView (com.github.jdsjlzx): listener for pull-to-refresh. */
package com.github.jdsjlzx.interfaces;

/**
 * Called when the user pulls the list down past the header, or when the list is refreshed from
 * code.
 */
public interface OnRefreshListener {
    void onRefresh();
}
