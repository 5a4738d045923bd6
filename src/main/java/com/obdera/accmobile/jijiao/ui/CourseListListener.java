package com.obdera.accmobile.jijiao.ui;

/**
 * Answer of the course-list request: keeps the groups and shows them.
 */
class CourseListListener extends CourseSyncCallback {

    CourseListListener(CourseActivity activity) {
        super(activity);
    }
}
