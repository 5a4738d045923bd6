/*
 * Click handler for one hot word name; it logs the click with EventTracker, then passes the bound
 * position to the adapter's listener, which is read when the click happens.
 */
package com.obdera.accmobile.search.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * Click listener.
 */
class HotWordClickListener implements View.OnClickListener {

    final HotWordAdapter adapter;
    final int position;

    HotWordClickListener(HotWordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        adapter.listener.onItemClick(position);
    }
}
