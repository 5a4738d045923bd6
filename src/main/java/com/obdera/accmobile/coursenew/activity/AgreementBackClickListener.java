/*
 * Closes the agreement page when its back control is tapped, logging the click through
 * EventTracker before calling finish on the held activity.
 */
package com.obdera.accmobile.coursenew.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

//点击返回
class AgreementBackClickListener implements View.OnClickListener {
    final AgreementH5Activity activity;

    AgreementBackClickListener(AgreementH5Activity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
