/*
 * Orders schedule beans ascending by the natural order of getClassDate(). A null class date on the
 * first argument throws NullPointerException. The held activity plays no part in the comparison.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.school.entity.gson.FaceScheduleListBean;

import java.util.Comparator;

class FaceScheduleDateComparator implements Comparator<FaceScheduleListBean> {
    final FaceScheduleActivity activity;

    FaceScheduleDateComparator(FaceScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(FaceScheduleListBean o1, FaceScheduleListBean o2) {
        return o1.getClassDate().compareTo(o2.getClassDate());
    }
}
