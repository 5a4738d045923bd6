/*
 * Forwards a tap on a free-video row to the adapter's item callback, passing the position captured
 * when the row was bound.
 */
package com.obdera.accmobile.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FreeVideoClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    final int position;

    FreeVideoClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // The callback is read at click time, so one set after binding still receives the tap.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
