/*
 * Handles a tap on a whole video row: after recording it with EventTracker, it calls onSelected
 * with the group and child positions stored at bind time. It does nothing if the owning
 * VideoExpandableAdapter has no listener yet.
 */
package com.obdera.accmobile.live.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * packageName：com.obdera.accmobile.live.adapter
 * <p>
 * 视频点击的监听器
 */
class VideoPartItemClickListener implements View.OnClickListener {
    final VideoExpandableAdapter owner;
    final int groupPosition;
    final int childPosition;

    VideoPartItemClickListener(VideoExpandableAdapter owner, int groupPosition, int childPosition) {
        this.owner = owner;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (owner.listener != null) {
            owner.listener.onSelected(groupPosition, childPosition);
        }
    }
}
