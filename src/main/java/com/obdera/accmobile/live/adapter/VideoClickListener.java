/*
 * Handles taps on a video's play-status view: after recording the click, it reports the group,
 * child and Video to the owning VideoExpandableAdapter's listener. Unlike the live-room listeners
 * it checks for a null listener, so a tap before setListener is ignored.
 */
package com.obdera.accmobile.live.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.entity.Video;

/**
 * packageName：com.obdera.accmobile.live.adapter
 * <p>
 * 视频的点击监听器
 */
class VideoClickListener implements View.OnClickListener {
    final VideoExpandableAdapter owner;
    final int groupPosition;
    final int childPosition;
    final Video video;


    VideoClickListener(VideoExpandableAdapter owner, int groupPosition, int childPosition, Video video) {
        this.owner = owner;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.video = video;

    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (owner.listener != null) {
            owner.listener.onVideoSelected(groupPosition, childPosition, video);
        }
    }
}
