/*
 * Close button handler for the handout viewer: records the click with ClickTracker, then finishes
 * the CourseLookUpHandoutActivity given at construction.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class LookUpCloseClickListener implements View.OnClickListener {

    final CourseLookUpHandoutActivity activity;

    LookUpCloseClickListener(CourseLookUpHandoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.finish();
    }
}
