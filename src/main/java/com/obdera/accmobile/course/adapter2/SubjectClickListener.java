/*
 * Opens the course detail screen for a tapped subject and records two analytics events around that
 * navigation.
 */
package com.obdera.accmobile.course.adapter2;

import android.view.View;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.course.studyview.CourseNavigator;

import java.util.HashMap;
import java.util.Map;

class SubjectClickListener implements View.OnClickListener {
    final SubjectAdapter adapter;
    final CourseSubject subject;

    SubjectClickListener(SubjectAdapter adapter, CourseSubject subject) {
        this.adapter = adapter;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // A null subject gets only the ClickTracker record.
        if (subject != null) {
            // The first event carries the tutoring name and the subject name under Chinese keys.
            HashMap<String, String> map = new HashMap<>();
            map.put("辅导名称", subject.getCourseEduName());
            map.put("科目名称", subject.getEduSubjectName());
            EventTracker.trackEventMap("点击-我的学习-科目", map);
            // Navigation uses adapter.context, set when the subject rows were created, along with
            // the subject's ids, board, question flag and tutoring name.
            CourseNavigator.openCourseDetail(adapter.context,
                    subject.getEduSubjectID(),
                    subject.getEduSubjectName(),
                    subject.getBoardID(), subject.getCourseID(),
                    subject.getCourseEduID(), subject.getIsQuestions(), true, "",
                    subject.getCourseEduName());
            // The second event is built with the My Study page and My Courses area fields, then
            // gets the subject name added as the button name.
            Map<String, String> buildEventParams = com.obdera.accmobile.analytics.EventTracker.buildEventParams("我的学习", "",
                    "", "我的课程", subject.getCourseEduID(), subject.getCourseEduName());
            buildEventParams.put("按钮名称", subject.getEduSubjectName());
            com.obdera.accmobile.analytics.EventTracker.trackEvent("APP-点击-功能导航按钮", buildEventParams);
        }
    }

}
