/*
 * Records the click with EventTracker, then, if the adapter has a listener at click time, calls
 * onDelete with the handout captured when the row was bound.
 */
package com.obdera.accmobile.course.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.hlsplayer.entity.HandoutDownloadBean;

/**
 * 讲义删除点击监听器
 */
class HandoutDeleteClickListener implements View.OnClickListener {
    final HandoutAdapter adapter;
    final HandoutDownloadBean handout;

    HandoutDeleteClickListener(HandoutAdapter adapter, HandoutDownloadBean handout) {
        this.adapter = adapter;
        this.handout = handout;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (null != adapter.listener) {
            adapter.listener.onDelete(handout);
        }
    }
}
