/*
 * Click handler that records the click, dismisses the controller's dialog fragment if one exists,
 * then refreshes the account with no dialog to pass.
 */
package com.obdera.accmobile.live.playback;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ReplayClickListener implements View.OnClickListener {
    final ReplayUtil controller;

    ReplayClickListener(ReplayUtil owner) {
        this.controller = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (null != controller.dialogFragment) {
            controller.dialogFragment.dismiss();
        }
        controller.refreshAccount(null);
    }
}
