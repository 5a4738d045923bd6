/*
 * Logs the click and hides the no-document activity's speed panel with GONE, undoing
 * SpeedShowClickListener.
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SpeedHideClickListener implements View.OnClickListener {
    final NewLiveReplayNoDocViewActivity activity;

    SpeedHideClickListener(NewLiveReplayNoDocViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.speedPanel.setVisibility(View.GONE);
    }
}
