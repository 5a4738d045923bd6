/*
 * Comparator that orders students by comparing two concatenated strings built from sign-in status
 * and sort index.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.school.entity.gson.FaceSiginBean;

import java.util.Comparator;

class FaceStudentSortIndexComparator implements Comparator<FaceSiginBean.StudentListBean> {

    final FaceAttendanceActivity activity;

    FaceStudentSortIndexComparator(FaceAttendanceActivity faceAttendanceActivity) {
        activity = faceAttendanceActivity;
    }

    @Override
    public int compare(FaceSiginBean.StudentListBean studentListBean, FaceSiginBean.StudentListBean studentListBean1) {
        // For a and b the keys are status(b)+sortIndex(a) and status(a)+sortIndex(b). Because they
        // compare as strings, any digits compare character by character, not by numeric value.
        String s = studentListBean1.getSignInStatus()
                + studentListBean.getSortIndex();
        String s1 = studentListBean.getSignInStatus()
                + studentListBean1.getSortIndex();
        return s.compareTo(s1);
    }

}
