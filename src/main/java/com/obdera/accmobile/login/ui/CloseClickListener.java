/*
 * Click handler that records the click with EventTracker, then closes the device-change screen by
 * finishing its activity.
 */
package com.obdera.accmobile.login.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CloseClickListener implements View.OnClickListener {

    final LoginDeviceChangeAct activity;

    CloseClickListener(LoginDeviceChangeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.finish();
    }
}
