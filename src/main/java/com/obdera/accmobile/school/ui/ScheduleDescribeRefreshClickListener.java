/*
 * Click handler that records the click and calls goBackOrFinish on the activity; it starts no
 * reload of its own.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ScheduleDescribeRefreshClickListener implements View.OnClickListener {

    final ScheduleDescribeH5Activity activity;

    ScheduleDescribeRefreshClickListener(ScheduleDescribeH5Activity scheduledescribeh5activity) {
        activity = scheduledescribeh5activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);

        activity.goBackOrFinish();
    }

}
