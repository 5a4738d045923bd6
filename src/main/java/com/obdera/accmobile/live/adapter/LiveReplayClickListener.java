/*
 * Records the click, then passes a tap on a room's replay button to the owning LiveRoomAdapter's
 * listener as onPlay with the stored row position.
 */
package com.obdera.accmobile.live.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 回放观看的点击监听器
 */
class LiveReplayClickListener implements View.OnClickListener {
    final LiveRoomAdapter owner;
    final int position;

    LiveReplayClickListener(LiveRoomAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        owner.listener.onPlay(position);
    }
}
