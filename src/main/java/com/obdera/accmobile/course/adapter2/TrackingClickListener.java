/*
 * Forwards each click to ClickTracker.onClick and does nothing else with it.
 */
package com.obdera.accmobile.course.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class TrackingClickListener implements View.OnClickListener {
    final CourseRecordAdapter owner;

    TrackingClickListener(CourseRecordAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
    }
}
