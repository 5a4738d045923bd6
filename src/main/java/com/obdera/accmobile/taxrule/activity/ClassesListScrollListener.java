/*
 * Only scrolling down has an effect: it makes the activity's filter layout visible. State changes,
 * scroll offsets and scrolling up are all ignored.
 */
package com.obdera.accmobile.taxrule.activity;

import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

class ClassesListScrollListener implements LRecyclerView.LScrollListener {
    final ClassesListActivity activity;

    ClassesListScrollListener(ClassesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(int state) {
    }

    @Override
    public void onScrolled(int firstVisibleItem, int visibleItemCount) {
    }

    /**
     * Nothing in this listener hides the filter layout again.
     */
    @Override
    public void onScrollDown() {
        this.activity.filterLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScrollUp() {
    }
}
