/*
 * Retries the course upgrade load on tap, hiding the error view before reloadData runs so the
 * reload does not start under the old error.
 */
package com.obdera.accmobile.coursenew.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CourseUpgradeRetryClickListener implements View.OnClickListener {
    final CourseUpgrade activity;

    CourseUpgradeRetryClickListener(CourseUpgrade activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.hideErrorView();
        activity.reloadData();
    }
}
