/*
 * Switches the no-document replay between orientations. It marks an orientation change as in
 * progress, clears panelSwitched and saves the player's current position in playPosition. It then
 * calls forceLandscape when currentOrientation is 1 or restorePortrait when it is 2. Any other
 * value only sets those fields.
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SavePositionClickListener implements View.OnClickListener {
    final NewLiveReplayNoDocViewActivity activity;

    SavePositionClickListener(NewLiveReplayNoDocViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.orientationChanging = true;
        activity.panelSwitched = false;
        activity.playPosition = activity.player.getCurrentPosition();
        if (activity.currentOrientation == 1) {
            activity.forceLandscape();
        } else if (activity.currentOrientation == 2) {
            activity.restorePortrait();
        }
    }
}
