/*
 * Handles a click on a LevelAdapter3 cell: it records the click, then passes the position from
 * bind time to LevelItemListener, if one is set when the click happens.
 */
package com.obdera.accmobile.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class LevelClickListener implements View.OnClickListener {
    final LevelAdapter3 adapter;
    final int position;

    LevelClickListener(LevelAdapter3 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (adapter.listener != null) {
            adapter.listener.onLevelClick(position);
        }
    }
}
