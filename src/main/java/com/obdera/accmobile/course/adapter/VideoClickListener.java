/*
 * Records the click with EventTracker, then hands the captured video to the VideoAdapter's
 * listener through onResult, which is called without a null check.
 */
package com.obdera.accmobile.course.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.entity.Video;

/**
 * 视频点击监听器
 */
class VideoClickListener implements View.OnClickListener{

    final VideoAdapter adapter;
    final Video video;

    VideoClickListener(VideoAdapter  adapter, Video video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);

        adapter.listener.onResult(video);
    }
}
