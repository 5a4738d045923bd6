package com.obdera.accmobile.jijiao.ui;

/**
 * Failed request for a free subject's courses: shows the stored ones.
 */
class SubjectDataErrorListener extends CourseFreeErrorListener {

    SubjectDataErrorListener(CourseFreeActivity activity) {
        super(activity);
    }
}
