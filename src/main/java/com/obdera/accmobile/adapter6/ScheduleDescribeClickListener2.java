/*
 * Opens ScheduleDescribeH5Activity for one ScheduleListAdapter row. The row's questionnaire
 * address is passed as the "describeUrl" extra, and the activity is started from the owning
 * adapter's context. The entity is captured when the listener is built, so a tap uses the schedule
 * bound at that time, not whatever the view shows later.
 */
package com.obdera.accmobile.adapter6;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.school.entity.gson.MonthSchedule;
import com.obdera.accmobile.school.ui.ScheduleDescribeH5Activity;

class ScheduleDescribeClickListener2 implements View.OnClickListener {
    final ScheduleListAdapter owner;
    final MonthSchedule.StudentScheduleListEntity studentSchedule;

    ScheduleDescribeClickListener2(ScheduleListAdapter scheduleListAdapter,
            MonthSchedule.StudentScheduleListEntity studentSchedule2) {
        this.owner = scheduleListAdapter;
        this.studentSchedule = studentSchedule2;
    }

    public void onClick(View v) {
        // The click is tracked before the activity is started.
        EventTracker.onClick(v);
        Intent scheduleDescribeIntent = new Intent(owner.context, ScheduleDescribeH5Activity.class);
        scheduleDescribeIntent.putExtra("describeUrl", studentSchedule.getQuestionnaireAddress());
        // The adapter's context starts the activity. A context that is not an Activity would need
        // FLAG_ACTIVITY_NEW_TASK, which this intent does not set.
        owner.context.startActivity(scheduleDescribeIntent);
    }
}
