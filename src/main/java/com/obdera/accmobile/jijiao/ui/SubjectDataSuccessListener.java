package com.obdera.accmobile.jijiao.ui;

/**
 * Answer of a free subject's courses: keeps them and shows them.
 */
class SubjectDataSuccessListener extends CourseFreeSyncCallback {

    SubjectDataSuccessListener(CourseFreeActivity activity) {
        super(activity);
    }
}
