package com.obdera.accmobile.jijiao.ui;

/**
 * Back button of the free courses: closes the screen.
 */
class CourseFreeBackClickListener extends CourseFreeCloseListener {

    CourseFreeBackClickListener(CourseFreeActivity activity) {
        super(activity);
    }
}
