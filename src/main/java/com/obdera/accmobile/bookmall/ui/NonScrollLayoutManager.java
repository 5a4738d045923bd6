/*
 * Linear layout manager that always reports it cannot scroll vertically, so a RecyclerView using
 * it does not scroll vertically on its own.
 */
package com.obdera.accmobile.bookmall.ui;

import android.content.Context;

import com.obdera.baseui.widget.DLLinearLayoutManager;

class NonScrollLayoutManager extends DLLinearLayoutManager {
    final BookDetailFragment2 owner;

    NonScrollLayoutManager(BookDetailFragment2 fragment, Context context) {
        super(context);
        this.owner = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
