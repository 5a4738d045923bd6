/*
 * Handles a course picked from the list in the question bank home screen's top popup. It stores
 * the course with its first subject as the saved selection and makes it the activity's selected
 * course and title. It then rebuilds the subject pager with one fragment per subject and closes
 * the popup. It writes straight into the activity's courseList, selectedCourse, titleBar,
 * pagerAdapter, viewPager and popupWindow fields, so all of them must be set before a selection
 * arrives.
 */
package com.obdera.accmobile.newexam.ui;

import android.support.v4.app.Fragment;

import com.obdera.accmobile.newexam.entity.QbCourseClassBean;
import com.obdera.accmobile.exam.adapter3.CourseSelectAdapter;
import com.obdera.accmobile.exam.adapter3.SubjectPagerAdapter;
import com.obdera.accmobile.exam.center.SubjectFragment2;
import com.obdera.accmobile.exam.db.ExamCenterStore;
import com.obdera.framework.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 题库顶部导航栏的PopupWindow中的课程列表里面某个item的点击事件监听
 */
class CourseItemClickListener implements CourseSelectAdapter.OnCourseSelectListener {

    final QBankFreeHomeActivity<?> activity;

    CourseItemClickListener(QBankFreeHomeActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onCourseSelected(int position) {
        // position indexes activity.courseList directly, so it must lie within that list's bounds.
        String courseId = String.valueOf(activity.courseList.get(position).getCourseEduID());
        List<QbCourseClassBean.CoursesMsgBean.SubjectListBean> subjectId = activity.courseList.get(position).getSubjectList();

        // The first subject is saved as the default; nothing is saved if the course has a null or
        // empty subject list.
        if (subjectId != null && subjectId.size() > 0) {
            ExamCenterStore.saveSelectedCourse(courseId, String.valueOf(subjectId.get(0).getEduSubjectID()), activity.courseList.get(position).getCourseEduName());
        }
        // selectedCourse and the title change even when the subject list is empty, in which case
        // the stored selection keeps its previous value.
        activity.selectedCourse = activity.courseList.get(position);
        activity.titleBar.getTitle_text().setText(activity.selectedCourse.getCourseEduName());

        List<QbCourseClassBean.CoursesMsgBean.SubjectListBean> subjectList = activity.selectedCourse.getSubjectList();

        // A null or empty subject list leaves this empty, so the pager gets an adapter with no
        // pages instead of keeping the old ones.
        ArrayList<Fragment> allFragments = new ArrayList<>();
        if (subjectList != null && subjectList.size() > 0) {
            for (int i = 0; i < subjectList.size(); i++) {
                Logger.error("--->", "传入前的id是--" + (subjectList.get(i).getEduSubjectID()));
                allFragments.add(SubjectFragment2.newInstance(String.valueOf(subjectList.get(i).getEduSubjectID()), subjectList.get(i).getEduSubjectName(), activity.selectedCourse));
            }
        }

        // Each selection builds a fresh adapter and replaces the old one rather than updating it
        // in place.
        activity.pagerAdapter = new SubjectPagerAdapter(activity, activity.getSupportFragmentManager(), subjectList, allFragments);
        activity.viewPager.setAdapter(activity.pagerAdapter);
        activity.popupWindow.dismiss();
    }
}
