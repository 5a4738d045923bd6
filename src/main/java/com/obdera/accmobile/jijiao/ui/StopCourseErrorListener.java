package com.obdera.accmobile.jijiao.ui;

/**
 * Failed stop-course request: only logged; the course screen stays as it is.
 */
class StopCourseErrorListener extends CourseErrorListener2 {

    StopCourseErrorListener(CourseActivity activity) {
        super(activity);
    }
}
