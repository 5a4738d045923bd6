/*
 * Handles banner taps on PaperActivity. After logging the click, it opens the course of the
 * activity's subject by course ID, edu subject ID and name, passing an empty string as the second
 * argument; with no subject it does nothing.
 */
package com.obdera.accmobile.exam.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.studyview.CourseNavigator;

class PaperCourseClickListener implements View.OnClickListener {
    final PaperActivity activity;

    PaperCourseClickListener(PaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        if (activity.subject != null) {
            CourseNavigator.openCourse(activity.context, activity.subject.getCourseID(), "", activity.subject.getEduSubjectID(), activity.subject.getEduSubjectName());
        }
    }
}
