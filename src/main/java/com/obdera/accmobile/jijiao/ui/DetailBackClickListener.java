package com.obdera.accmobile.jijiao.ui;

/**
 * Back button of the assessment details: closes the screen.
 */
class DetailBackClickListener extends ProcessDetailCloseListener {

    DetailBackClickListener(CourseProcessDetailActivity activity) {
        super(activity);
    }
}
