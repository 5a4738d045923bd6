package com.obdera.accmobile.jijiao.ui;

/**
 * Back button of the process-assessment list: closes the screen.
 */
class ProcessBackClickListener extends FinishClickListener {

    ProcessBackClickListener(CourseProcessActivity activity) {
        super(activity);
    }
}
