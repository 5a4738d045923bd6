package com.obdera.accmobile.jijiao.ui;

/**
 * Retry button of the assessment details: loads them again.
 */
class DetailEventListener extends ProcessDetailClickListener {

    DetailEventListener(CourseProcessDetailActivity activity) {
        super(activity);
    }
}
