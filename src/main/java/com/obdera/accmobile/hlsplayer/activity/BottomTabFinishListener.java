/*
 * Click handler for the bottom-tab player screen. It logs the click through EventTracker first and
 * then finishes PlayerBottomTabActivity, so the tracking happens before the screen closes.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 完成点击事件（底部Tab）
 */

class BottomTabFinishListener implements View.OnClickListener {

    final PlayerBottomTabActivity activity;

    BottomTabFinishListener(PlayerBottomTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.finish();
    }
}
