package com.obdera.accmobile.jijiao.ui;

/**
 * Answer of the region's free subjects: stores them and shows the first.
 */
class AreaStudySuccessListener extends SubjectListResponseListener {

    AreaStudySuccessListener(CourseFreeActivity activity) {
        super(activity);
    }
}
