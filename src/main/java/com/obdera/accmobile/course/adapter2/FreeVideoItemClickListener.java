/*
 * Handles a tap on a free-video cell. It reports the view to ClickTracker, then sends an event
 * with two properties: the position as a string and the video subtitle. Finally it passes the
 * video to the adapter's select listener when one is set.
 */
package com.obdera.accmobile.course.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.coursenew.entity.FreeVideo;

import java.util.HashMap;
import java.util.Map;

class FreeVideoItemClickListener implements View.OnClickListener {
    final FreeVideoAdapter adapter;
    final int position;
    final FreeVideo video;

    FreeVideoItemClickListener(FreeVideoAdapter adapter, int position, FreeVideo video) {
        this.adapter = adapter;
        this.position = position;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        Map<String, String> props = new HashMap<>();
        props.put("位置", position + "");
        props.put("名称", video.getSubtitle());
        EventTracker.trackEventMap("点击-我的学习-免费视频", props);
        // Read at click time, so a listener registered after binding still receives taps.
        if (adapter.selectListener != null) {
            adapter.selectListener.onVideoSelect(video);
        }
    }
}
