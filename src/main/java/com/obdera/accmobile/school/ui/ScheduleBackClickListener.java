package com.obdera.accmobile.school.ui;

/**
 * Back button of the timetable: closes the screen.
 */
class ScheduleBackClickListener extends ScheduleCloseListener {

    ScheduleBackClickListener(SchoolScheduleActivity schoolScheduleActivity) {
        super(schoolScheduleActivity);
    }
}
