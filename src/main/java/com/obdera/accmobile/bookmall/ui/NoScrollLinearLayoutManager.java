/*
 * Linear layout manager that reports it cannot scroll vertically, so a RecyclerView using it does
 * not scroll its own items vertically.
 */
package com.obdera.accmobile.bookmall.ui;

import android.content.Context;

import com.obdera.baseui.widget.DLLinearLayoutManager;

class NoScrollLinearLayoutManager extends DLLinearLayoutManager {
    final BookDetailsContentFragment owner;

    NoScrollLinearLayoutManager(BookDetailsContentFragment fragment, Context context) {
        super(context);
        this.owner = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
