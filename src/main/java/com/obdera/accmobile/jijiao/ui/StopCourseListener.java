package com.obdera.accmobile.jijiao.ui;

/**
 * Answer of the stop-course request: keeps the list and shows the stop-course dialog.
 */
class StopCourseListener extends CourseStopListCallback {

    StopCourseListener(CourseActivity activity) {
        super(activity);
    }
}
