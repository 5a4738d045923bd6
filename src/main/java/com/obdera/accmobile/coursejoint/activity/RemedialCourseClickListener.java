/*
 * Handles a course tap on the remedial list by opening the subject page with the course's tab id,
 * course id and vip flag.
 */
package com.obdera.accmobile.coursejoint.activity;

import com.obdera.accmobile.coursejoint.adapter.CourseAdapter;
import com.obdera.accmobile.coursejoint.entity.CourseJointRemedialBean;

class RemedialCourseClickListener implements CourseAdapter.OnCourseClickListener {

    final CourseJointRemedialAct remedialAct;

    RemedialCourseClickListener(CourseJointRemedialAct remedialAct) {
        this.remedialAct = remedialAct;
    }

    @Override
    public void onCourseClick(CourseJointRemedialBean.Course course) {
        // A null course is ignored, so nothing opens.
        if (null == course) {
            return;
        }
        CourseJointSubjectAct.start(remedialAct, course.getLbTabId(), course.getLbCourseId(), course.isVipCourse());
    }

}
