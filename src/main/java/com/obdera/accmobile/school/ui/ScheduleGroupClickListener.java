package com.obdera.accmobile.school.ui;

/**
 * A tap on a day of the timetable keeps the day open (see SchoolScheduleGroupClickListener).
 */
class ScheduleGroupClickListener extends SchoolScheduleGroupClickListener {

    ScheduleGroupClickListener(SchoolScheduleActivity activity) {
        super(activity);
    }
}
