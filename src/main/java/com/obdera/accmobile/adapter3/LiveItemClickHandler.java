/*
 * Click handler for one LiveAdapter2 row: after tracking the click it reports the stored position
 * to the adapter's listener. If no listener is set, nothing else happens.
 */
package com.obdera.accmobile.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class LiveItemClickHandler implements View.OnClickListener {
    LiveItemClickHandler(LiveAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    final LiveAdapter2 adapter;
    final int position;

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
