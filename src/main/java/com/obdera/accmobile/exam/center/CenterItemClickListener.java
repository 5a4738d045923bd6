/*
 * Handles a tap on one exam-center list entry. When a subject is set, it first logs an analytics
 * event with the course, subject and entry names. It then opens FullExamPaperActivity for the
 * tapped entry, passing the entry's id and name and the fragment's subject id, and records a
 * navigation-button event. Every value is read from the fragment at click time, so the handler
 * follows the fragment's current centerList.
 */
package com.obdera.accmobile.exam.center;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.exam.nav.OnItemClickListener;
import com.obdera.accmobile.newexam.entity.doquesiton.TutorshipInstanceBean;
import com.obdera.accmobile.newexam.ui.fullexam.FullExamPaperActivity;

import java.util.HashMap;
import java.util.Map;

class CenterItemClickListener implements OnItemClickListener {
    final ExamCenterFragment<?> fragment;

    CenterItemClickListener(ExamCenterFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View itemView, int position) {

        // With no subject set, the first analytics event is skipped, but the paper page still
        // opens.
        if (fragment.subject != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("辅导名称", fragment.subject.getCourseEduName());
            map.put("科目名称", fragment.subject.getEduSubjectName());
            map.put("课程名称", fragment.centerList.get(position).getCenterName());
            EventTracker.logEvent("点击-课程页面-整卷练习", map);
        }
        // A null entry at this position opens nothing and tracks no navigation event.
        if (fragment.centerList.get(position) != null) {
            Intent intent = new Intent(fragment.context, FullExamPaperActivity.class);
            // The center id is sent as a string through String.valueOf, whatever type getCenterID
            // returns.
            intent.putExtra("centerID", String.valueOf(fragment.centerList.get(position)
                    .getCenterID()));
            intent.putExtra("titleContent", fragment.centerList.get(position)
                    .getCenterName());
            intent.putExtra("eduSubjectID", fragment.eduSubjectId);
            fragment.context.startActivity(intent);
            // 功能导航按钮点击
            Map<String, String> data = EventTracker.buildNavParams("课程", "整卷练习", "", "", TutorshipInstanceBean.getInstance().getTutorshipId(), TutorshipInstanceBean.getInstance().getTutorshipName());
            // The button name is added to the navigation parameters after they are built, and it
            // is set to the tapped entry's name.
            data.put("按钮名称", fragment.centerList.get(position).getCenterName());
            EventTracker.trackEvent("APP-点击-功能导航按钮", data);
        }
    }
}
