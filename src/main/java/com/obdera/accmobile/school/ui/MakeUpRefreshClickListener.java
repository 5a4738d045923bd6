/*
 * Retry button handler that records the click, hides the error view and restarts loading through
 * loadClassDates rather than reloading only the apply list.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

final class MakeUpRefreshClickListener implements View.OnClickListener {
    final MakeUpLessonActivity activity;

    MakeUpRefreshClickListener(MakeUpLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.hideErrorView();
        activity.loadClassDates();
    }
}
