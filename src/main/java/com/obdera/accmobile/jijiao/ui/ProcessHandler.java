package com.obdera.accmobile.jijiao.ui;

/**
 * Messages of the process-assessment list: shows the list, or that it is empty.
 */
class ProcessHandler extends CourseProcessHandler {

    ProcessHandler(CourseProcessActivity courseProcessActivity) {
        super(courseProcessActivity);
    }
}
