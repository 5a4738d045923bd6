/*
 * Comparator that builds one key per student from a sign-in status and the pinyin initials of a
 * name, then compares the keys as strings.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.util2.PinyinUtils;
import com.obdera.accmobile.school.entity.gson.FaceSiginBean;

import java.util.Comparator;

class FaceStudentSignStatusNameComparator implements Comparator<FaceSiginBean.StudentListBean> {

    final FaceAttendanceActivity activity;

    FaceStudentSignStatusNameComparator(FaceAttendanceActivity faceAttendanceActivity) {
        activity = faceAttendanceActivity;
    }

    @Override
    public int compare(FaceSiginBean.StudentListBean studentListBean, FaceSiginBean.StudentListBean studentListBean1) {
        // Each key joins the status of one student with the initials of the other, so for a and b
        // it compares status(b)+initials(a) against status(a)+initials(b).
        String s = studentListBean1.getSignInStatus()
                + PinyinUtils.toPinyinInitials(studentListBean.getName());
        String s1 = studentListBean.getSignInStatus()
                + PinyinUtils.toPinyinInitials(studentListBean1.getName());
        return s.compareTo(s1);
    }

}
