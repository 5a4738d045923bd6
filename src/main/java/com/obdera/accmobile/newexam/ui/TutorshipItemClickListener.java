/*
 * Handles a tap on a tutorship list course. It saves that course with its first subject as the
 * current selection, then opens the question bank home screen. It finishes this screen, so back
 * navigation does not return to the list.
 */
package com.obdera.accmobile.newexam.ui;

import android.content.Intent;

import com.obdera.accmobile.exam.adapter3.CourseSelectAdapter;
import com.obdera.accmobile.exam.db.ExamCenterStore;

/**
 * 导学课程列表课程项被点击的监听
 */
class TutorshipItemClickListener implements CourseSelectAdapter.OnCourseSelectListener {

    final QBankSelectTutorshipActivity<?> activity;

    TutorshipItemClickListener(QBankSelectTutorshipActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onCourseSelected(int position) {
        // A course with a null or empty subject list is not saved, yet the home screen still opens
        // with whatever selection was stored before.
        if (activity.courseList.get(position).getSubjectList() != null
                && activity.courseList.get(position).getSubjectList().size() > 0) {
            ExamCenterStore.saveSelectedCourse(String.valueOf(activity.courseList.get(position).getCourseEduID()),
                    String.valueOf(activity.courseList.get(position).getSubjectList().get(0).getEduSubjectID()),
                    activity.courseList.get(position).getCourseEduName());
        }
        Intent intent = new Intent(activity, QBankFreeHomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
