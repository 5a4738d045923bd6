/*
 * Back button handler for the student message screen: it logs the click with EventTracker, then
 * finishes the activity.
 */
package com.obdera.accmobile.message.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class StudentMessageBackListener implements View.OnClickListener {
    final StudentMessageFragmentAct activity;

    StudentMessageBackListener(final StudentMessageFragmentAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        this.activity.finish();
    }
}
