package com.obdera.accmobile.school.ui;

/**
 * Title button of a user with a bound phone: opens the class list.
 */
class ScheduleSettingClickListener extends ScheduleToClassesListener {

    ScheduleSettingClickListener(SchoolScheduleActivity schoolScheduleActivity) {
        super(schoolScheduleActivity);
    }
}
