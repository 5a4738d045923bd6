/*
 * Forwards a click on a CategoryAdapter row to that adapter's listener, with the position fixed
 * when the row was bound, after reporting the click to EventTracker.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CategoryItemClickListener implements View.OnClickListener {

    final CategoryAdapter adapter;
    final int position;

    CategoryItemClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        adapter.listener.OnItemClick(view, position);
    }
}
