package com.obdera.accmobile.mall.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * Handles taps on list rows. It reports the view to EventTracker, unboxes the position tag set in
 * MallKsbbAdapter.onBindViewHolder, and calls the adapter's listener with that position and 0 for
 * the other two arguments.
 */
class MallKsbbItemClickListener implements View.OnClickListener {

    final MallKsbbAdapter adapter;

    MallKsbbItemClickListener(MallKsbbAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        int pos = (int) view.getTag();
        adapter.listener.onItemClick(pos, 0, 0);
    }
}
