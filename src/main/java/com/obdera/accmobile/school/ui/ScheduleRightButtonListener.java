package com.obdera.accmobile.school.ui;

/**
 * Right button of the timetable title: opens the study plan.
 */
class ScheduleRightButtonListener extends FaceSchedulePlanListener {

    ScheduleRightButtonListener(FaceScheduleActivity schoolScheduleActivity) {
        super(schoolScheduleActivity);
    }
}
