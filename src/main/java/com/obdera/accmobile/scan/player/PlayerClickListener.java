/*
 * Records each click with EventTracker, then calls the activity's initLayout; in PlayController
 * that pauses the video and opens the close popup.
 */
package com.obdera.accmobile.scan.player;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PlayerClickListener implements View.OnClickListener {
    final BasePlayerActivity activity;

    PlayerClickListener(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.activity.initLayout();
    }

}
