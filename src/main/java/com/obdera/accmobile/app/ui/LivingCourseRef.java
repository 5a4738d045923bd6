/*
 * Holds a reference to a living course activity and nothing else.
 */
package com.obdera.accmobile.app.ui;

class LivingCourseRef {


    final LivingCourseActivity activity;

    LivingCourseRef(LivingCourseActivity activity) {
        this.activity = activity;
    }

}
