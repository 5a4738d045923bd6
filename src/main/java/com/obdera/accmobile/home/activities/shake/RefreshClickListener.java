/*
 * Click handler that logs the click with EventTracker and then reloads the course list through the
 * activity's loadCourses.
 */
package com.obdera.accmobile.home.activities.shake;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RefreshClickListener implements View.OnClickListener {
    final  ShakeSubjectSelectActivity activity;

    RefreshClickListener(ShakeSubjectSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.loadCourses();
    }
}
