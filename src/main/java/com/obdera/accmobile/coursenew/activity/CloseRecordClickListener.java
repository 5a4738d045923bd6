/*
 * Click handler for ContinueStudyRecord that reports the tap to EventTracker and then calls finish
 * on that screen.
 */
package com.obdera.accmobile.coursenew.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CloseRecordClickListener implements android.view.View.OnClickListener {

    final ContinueStudyRecord activity;

    CloseRecordClickListener(ContinueStudyRecord activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
