/*
 * Back button on the course screen, which records the click for tracking and then calls
 * showEmptyState on FaqCourseActivity instead of finishing it.
 */
package com.obdera.accmobile.faq.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CourseBackClickListener implements View.OnClickListener {
    final FaqCourseActivity activity;
    
    CourseBackClickListener(final FaqCourseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        EventTracker.onClick(v);
        this.activity.showEmptyState();
    }
}
