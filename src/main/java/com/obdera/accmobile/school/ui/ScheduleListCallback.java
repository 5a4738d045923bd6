package com.obdera.accmobile.school.ui;

/**
 * Answer of the timetable request: shows the error view when it brought nothing.
 */
class ScheduleListCallback extends ScheduleDataCallback {

    ScheduleListCallback(SchoolScheduleActivity schoolScheduleActivity) {
        super(schoolScheduleActivity);
    }
}
