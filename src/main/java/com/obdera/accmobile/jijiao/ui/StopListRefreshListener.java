package com.obdera.accmobile.jijiao.ui;

/**
 * Pull-to-refresh of the course list: fetches the courses again.
 */
class StopListRefreshListener extends CourseRefreshListener {

    StopListRefreshListener(CourseActivity activity) {
        super(activity);
    }
}
