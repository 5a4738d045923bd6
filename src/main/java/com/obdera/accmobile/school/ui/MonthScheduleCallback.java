package com.obdera.accmobile.school.ui;

/**
 * Answer of the month's timetable: keeps the teacher's or the student's list and shows it.
 */
class MonthScheduleCallback extends FaceScheduleDataCallback {

    MonthScheduleCallback(FaceScheduleActivity faceScheduleActivity) {
        super(faceScheduleActivity);
    }
}
