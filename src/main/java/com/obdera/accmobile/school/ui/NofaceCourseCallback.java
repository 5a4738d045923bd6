package com.obdera.accmobile.school.ui;

/**
 * Answer of the course-page request: opens the page in the hub.
 */
class NofaceCourseCallback extends NoFaceCourseCallback {

    NofaceCourseCallback(SchoolActivity schoolActivity) {
        super(schoolActivity);
    }
}
