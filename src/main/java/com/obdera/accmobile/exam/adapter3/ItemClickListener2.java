/*
 * Handles a click on a whole row in StringListAdapter: it records the click with EventTracker,
 * then reports that row's position to the adapter's TabChangeListener as selected.
 */
package com.obdera.accmobile.exam.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ItemClickListener2 implements View.OnClickListener {
    final StringListAdapter adapter;
    final int position;

    ItemClickListener2(StringListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        adapter.listener.onTabSelected(position);
    }
}
