/*
 * Group click listener for the school schedule list that only logs the click. Returning true marks
 * the click as handled, so the ExpandableListView does not expand or collapse the group.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;
import android.widget.ExpandableListView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SchoolScheduleGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final SchoolScheduleActivity activity;

    SchoolScheduleGroupClickListener(SchoolScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        EventTracker.logItemClick(this, parent, v, groupPosition, id);
        return true;
    }
}
