package com.obdera.accmobile.school.ui;

/**
 * Retry button of the timetable: loads it again.
 */
class ScheduleRetryClickListener extends ScheduleRefreshListener {

    ScheduleRetryClickListener(SchoolScheduleActivity schoolScheduleActivity) {
        super(schoolScheduleActivity);
    }
}
