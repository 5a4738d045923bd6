/*
 * Click handler that records the click and closes the H5 activity directly, unlike the refresh
 * handler, which calls goBackOrFinish.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ScheduleDescribeBackClickListener implements View.OnClickListener {

    final ScheduleDescribeH5Activity activity;

    ScheduleDescribeBackClickListener(ScheduleDescribeH5Activity scheduledescribeh5activity) {
        activity = scheduledescribeh5activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);

        activity.finish();
    }

}
