/*
 * Orders sign-in class entries by ascending class date, using compareTo on whatever getClassDate
 * returns; the activity reference is stored but compare never reads it.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.school.entity.gson.FaceSiginClassBean;

import java.util.Comparator;

class ClassDateComparator implements Comparator<FaceSiginClassBean.SignClassIDListBean> {
  final FaceCheckClassActivity activity;

  ClassDateComparator(FaceCheckClassActivity faceCheckClassActivity) {
    activity = faceCheckClassActivity;
  }

  @Override public int compare(FaceSiginClassBean.SignClassIDListBean o1,
      FaceSiginClassBean.SignClassIDListBean o2) {
    return o1.getClassDate().compareTo(o2.getClassDate());
  }
}
