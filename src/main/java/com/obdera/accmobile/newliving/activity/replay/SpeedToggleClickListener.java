/*
 * Switches between play and pause through the replay utility. A selected play button leads to
 * updatePlayState(false, player), and an unselected one to updatePlayState(true, player). The
 * button's selected state is only read here, not changed.
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SpeedToggleClickListener implements View.OnClickListener {
    final NewLiveReplayNoDocViewActivity activity;

    SpeedToggleClickListener(NewLiveReplayNoDocViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (activity.playButton.isSelected()) {
            activity.replayUtil.updatePlayState(false, activity.player);
        } else {
            activity.replayUtil.updatePlayState(true, activity.player);
        }
    }
}
