package com.obdera.accmobile.school.ui;

/**
 * Title button of the timetable: opens the study plan.
 */
class StudyPlanClickListener extends SchedulePlanListener {

    StudyPlanClickListener(SchoolScheduleActivity schoolScheduleActivity) {
        super(schoolScheduleActivity);
    }
}
