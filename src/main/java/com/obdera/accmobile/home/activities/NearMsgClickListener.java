/*
 * Click handler that logs the click for event tracking and then asks the message activity to clear
 * its messages.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class NearMsgClickListener implements View.OnClickListener {
    final NearMsgActivity activity;

    NearMsgClickListener(NearMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tracking comes before clearing, so the click is logged before any state changes.
        EventTracker.onClick(v);
        activity.clearMessages();
    }
}
