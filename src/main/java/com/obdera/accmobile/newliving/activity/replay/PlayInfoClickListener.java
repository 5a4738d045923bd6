/*
 * On click, restarts the replay through the activity's replay utility, passing the course-ware and
 * video IDs, the exit button, the secondary loading view and the player.
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PlayInfoClickListener implements View.OnClickListener {
    final NewLiveReplayNoDocViewActivity activity;

    PlayInfoClickListener(NewLiveReplayNoDocViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // If any of these four objects is null, the click is logged and nothing else happens.
        if (activity.cware != null && activity.video != null && activity.player != null && activity.replayUtil != null) {
            activity.replayUtil.startReplay(activity, activity.cware.getCwareID(), activity.video.getVideoID(), activity.exitButton, activity.secondaryLoadingView, activity.player);
        }
    }
}
