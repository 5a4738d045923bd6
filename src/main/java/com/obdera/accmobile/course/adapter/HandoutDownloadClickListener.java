/*
 * Records the click with EventTracker, passes the captured handout to
 * HandoutDownloadUtils.deleteDownload, then calls notifyDataSetChanged on the adapter so every row
 * rebinds from its record's current state.
 */
package com.obdera.accmobile.course.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.download.handout.HandoutDownloadUtils;
import com.obdera.accmobile.hlsplayer.entity.HandoutDownloadBean;

/**
 * 讲义下载点击监听器
 */
class HandoutDownloadClickListener implements View.OnClickListener {
    final HandoutAdapter adapter;
    final HandoutDownloadBean handout;

    HandoutDownloadClickListener(HandoutAdapter adapter, HandoutDownloadBean handout) {
        this.adapter = adapter;
        this.handout = handout;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);

        HandoutDownloadUtils.deleteDownload(handout);
        adapter.notifyDataSetChanged();
    }
}
