package com.obdera.accmobile.jijiao.ui;

/**
 * Messages of the course screen: shows the loaded courses, or the stop-course dialog.
 */
class CourseHandler extends CourseMessageHandler {

    CourseHandler(CourseActivity activity) {
        super(activity);
    }
}
