package com.obdera.accmobile.jijiao.ui;

/**
 * A tap on an assessment: opens its details.
 */
class ProcessChildClickListener extends CourseChildClickListener {

    ProcessChildClickListener(CourseProcessActivity courseProcessActivity) {
        super(courseProcessActivity);
    }
}
