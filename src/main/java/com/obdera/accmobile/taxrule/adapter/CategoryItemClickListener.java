/*
 * Tap handler on one category name view: it records the click with EventTracker, then forwards the
 * view and the position captured at bind time to the RecentCategoryAdapter's item click listener,
 * if one is set.
 */
package com.obdera.accmobile.taxrule.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CategoryItemClickListener implements View.OnClickListener {
    final RecentCategoryAdapter adapter;
    final int position;

    CategoryItemClickListener(RecentCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view, position);
        }
    }
}
