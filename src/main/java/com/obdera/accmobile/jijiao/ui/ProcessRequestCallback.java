package com.obdera.accmobile.jijiao.ui;

/**
 * Answer of the process-assessment request: keeps the list and tells the handler.
 */
class ProcessRequestCallback extends CourseProcessDataCallback {

    ProcessRequestCallback(CourseProcessActivity courseProcessActivity) {
        super(courseProcessActivity);
    }
}
