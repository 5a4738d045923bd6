package com.obdera.accmobile.jijiao.ui;

/**
 * Failed request for the region's free subjects: shows what is stored.
 */
class AreaStudyErrorListener extends CourseFreeErrorListener2 {

    AreaStudyErrorListener(CourseFreeActivity courseFreeActivity) {
        super(courseFreeActivity);
    }
}
