/*
 * Logs the tap through EventTracker, then forwards it to the owning ChapterAdapter's listener as
 * onTick with the row position fixed when this listener was created.
 */
package com.obdera.accmobile.live.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * packageName：com.obdera.accmobile.live.adapter
 * <p>
 * 条目的点击监听器
 */
class LiveItemDeleteClickListener implements View.OnClickListener {
    final ChapterAdapter owner;
    final int position;

    LiveItemDeleteClickListener(ChapterAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        owner.listener.onTick(position);
    }
}
