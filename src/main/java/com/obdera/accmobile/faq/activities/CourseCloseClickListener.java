/*
 * Close button on the course screen, which records the click for tracking and then finishes
 * FaqCourseActivity, unlike the back button.
 */
package com.obdera.accmobile.faq.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CourseCloseClickListener implements View.OnClickListener {
    final FaqCourseActivity activity;
    
    CourseCloseClickListener(final FaqCourseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        EventTracker.onClick(v);
        this.activity.finish();
    }
}
