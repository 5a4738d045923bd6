package com.obdera.accmobile.app.ui;

/**
 * The close mark beside the title of {@link LivingCourseActivity}: closes the page, as
 * {@link LivingCourseCloseListener} does.
 */
class LivingCourseDividerClickListener extends LivingCourseCloseListener {

    LivingCourseDividerClickListener(LivingCourseActivity activity) {
        super(activity);
    }
}
