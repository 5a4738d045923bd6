/*
 * Click handler for one search history row; it reports the click to EventTracker, then hands the
 * row's position to the adapter's item listener.
 */
package com.obdera.accmobile.search.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * Click listener.
 */
class HistoryClickListener implements View.OnClickListener {

    final SearchHistoryAdapter adapter;
    /**
     * Position captured when the row was bound.
     */
    final int position;

    HistoryClickListener(SearchHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The listener is read when the click happens, not at bind time, so it may be set after
        // binding.
        adapter.listener.onItemClick(position);
    }
}
