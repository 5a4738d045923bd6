package com.obdera.accmobile.jijiao.ui;

/**
 * Answer of the assessment details: shows the test points, or the empty view.
 */
class DetailRequestCallback extends CourseProcessDataCallback2 {

    DetailRequestCallback(CourseProcessDetailActivity activity) {
        super(activity);
    }
}
