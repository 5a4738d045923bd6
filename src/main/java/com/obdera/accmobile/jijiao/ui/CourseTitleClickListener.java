package com.obdera.accmobile.jijiao.ui;

/**
 * Title button of the course screen: opens the study history.
 */
class CourseTitleClickListener extends CourseClickListener2 {

    CourseTitleClickListener(CourseActivity activity) {
        super(activity);
    }
}
