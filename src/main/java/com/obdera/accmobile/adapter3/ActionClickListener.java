/*
 * Handles a click on a HotLiveAdapter row: it records the click with EventTracker, then hands the
 * position captured at creation to the adapter's listener, if one is set.
 */
package com.obdera.accmobile.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ActionClickListener implements View.OnClickListener {
    final HotLiveAdapter owner;
    final int position;

    ActionClickListener(HotLiveAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (owner.listener != null) {
            owner.listener.onItemClick(position);
        }
    }
}
