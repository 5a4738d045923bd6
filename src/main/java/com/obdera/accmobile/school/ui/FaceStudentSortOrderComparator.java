/*
 * Comparator over students that compares string keys joining a sign-in status with a sort index.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.school.entity.gson.FaceSiginBean;

import java.util.Comparator;

class FaceStudentSortOrderComparator implements Comparator<FaceSiginBean.StudentListBean> {

    final FaceAttendanceActivity activity;

    FaceStudentSortOrderComparator(FaceAttendanceActivity faceAttendanceActivity) {
        activity = faceAttendanceActivity;
    }

    @Override
    public int compare(FaceSiginBean.StudentListBean studentListBean, FaceSiginBean.StudentListBean studentListBean1) {
        // The keys cross the two students: status(b)+sortIndex(a) versus status(a)+sortIndex(b),
        // compared lexicographically, so for example "9" ranks after "10".
        String s = studentListBean1.getSignInStatus()
                + studentListBean.getSortIndex();
        String s1 = studentListBean.getSignInStatus()
                + studentListBean1.getSortIndex();
        return s.compareTo(s1);
    }

}
