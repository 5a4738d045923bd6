/*
 * Logs the click with EventTracker, then calls loadCourses on the subject selection activity, the
 * same action as RefreshClickListener.
 */
package com.obdera.accmobile.home.activities.shake;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ReloadClickListener implements View.OnClickListener {
    final ShakeSubjectSelectActivity activity;

    ReloadClickListener(ShakeSubjectSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.loadCourses();
    }
}
