/*
 * Appends the description items from the reply after the course items already in courseList. It
 * records their number in introCount, which IndicatorItemClickListener checks before scrolling to
 * that section.
 */
package com.obdera.accmobile.coursefree.activity;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

/**
 * 更多
 */
class MoreCoursesCallback implements DataCallback{

    final CourseFreeSubjectActivity activity;
    MoreCoursesCallback(CourseFreeSubjectActivity activity){
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse server) {
        List list = server.getData();
        // A null or empty reply leaves both the list and introCount unchanged.
        if (list!=null&&list.size()>0){
            activity.courseList.addAll(list);
            activity.introCount=list.size();
            activity.courseAdapter.notifyDataSetChanged();
        }
    }
}
