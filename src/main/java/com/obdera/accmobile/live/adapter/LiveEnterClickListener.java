/*
 * Forwards a tap on a room's enter button to the owning LiveRoomAdapter's listener as onPause,
 * with the row position captured when this listener was built.
 */
package com.obdera.accmobile.live.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * packageName：com.obdera.accmobile.live.adapter
 * <p>
 * 观看直播
 */
class LiveEnterClickListener implements View.OnClickListener {
    final LiveRoomAdapter owner;
    final int position;

    LiveEnterClickListener(LiveRoomAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        owner.listener.onPause(position);
    }
}
