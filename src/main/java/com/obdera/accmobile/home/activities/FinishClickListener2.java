/*
 * Closes the near-message activity when the clicked view fires, recording the click with the event
 * tracker first.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FinishClickListener2 implements View.OnClickListener {
    final NearMsgActivity activity;

    FinishClickListener2(NearMsgActivity nearMsgActivity) {
        this.activity = nearMsgActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.activity.finish();
    }
}
