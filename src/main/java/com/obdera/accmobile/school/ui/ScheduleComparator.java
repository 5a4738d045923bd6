package com.obdera.accmobile.school.ui;

/**
 * Orders timetable rows by class date.
 */
class ScheduleComparator extends FaceScheduleDateComparator {

    ScheduleComparator(FaceScheduleActivity activity) {
        super(activity);
    }
}
