/*
 * Click handler for the native report screen's back icon: it records the click with EventTracker,
 * then finishes the activity directly.
 */
package com.obdera.accmobile.report;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ReportFinishListener implements View.OnClickListener {
    final ReportActivity activity;

    ReportFinishListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
