/*
 * Logs the click, then asks the activity's replay utility to change playback speed for its player
 * and speed label. It passes true where the landscape listener passes false.
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PortraitPanelClickListener implements View.OnClickListener {
    final NewLiveReplayNoDocViewActivity activity;

    PortraitPanelClickListener(NewLiveReplayNoDocViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.replayUtil.changeSpeed(activity.player, activity.speedShowView, activity, true);
    }
}
