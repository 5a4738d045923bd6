/*
 * Click handler for a course row that is not both VIP and opened: it reports the click to
 * EventTracker, then passes its course to the adapter's OnCourseClickListener if one is set.
 */
package com.obdera.accmobile.coursejoint.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.coursejoint.entity.CourseJointRemedialBean;

class CourseClickListener implements View.OnClickListener {
    final CourseAdapter adapter;
    final CourseJointRemedialBean.Course course;

    CourseClickListener(CourseAdapter adapter, CourseJointRemedialBean.Course course) {
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        if (adapter.listener != null)
            adapter.listener.onCourseClick(course);
    }
}
