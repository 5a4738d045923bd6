/*
 * Click handler that records the click and submits the chosen device. A selectedPosition of -1
 * skips the submit, so nothing is sent until a position has been set.
 */
package com.obdera.accmobile.login.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SubmitClickListener implements View.OnClickListener {

    final LoginDeviceChangeAct activity;

    SubmitClickListener(LoginDeviceChangeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        if (activity.selectedPosition != -1) {
            activity.submitDevice();
        }
    }
}
