/* Stand-in for LRecyclerView (com.github.jdsjlzx): click on an item of the wrapped adapter. */
package com.github.jdsjlzx.interfaces;

import android.view.View;

/**
 * Called with the item's view and its position in the wrapped (inner) adapter.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
