/*
 * Click handler that records the click through EventTracker and then finishes the owning
 * SubjectSelectActivity.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SubjectSelectCloseListener implements View.OnClickListener {
    final SubjectSelectActivity activity;

    SubjectSelectCloseListener(SubjectSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
