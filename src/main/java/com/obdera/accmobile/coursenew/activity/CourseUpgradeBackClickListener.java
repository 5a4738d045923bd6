/*
 * Closes the course upgrade screen when its back control is tapped, logging the click through
 * EventTracker first.
 */
package com.obdera.accmobile.coursenew.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CourseUpgradeBackClickListener implements View.OnClickListener {
    final CourseUpgrade activity;

    CourseUpgradeBackClickListener(CourseUpgrade activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
