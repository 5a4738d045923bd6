/*
 * Applies the course-list reply to the activity. It always leaves the loading state, then replaces
 * courseList with the returned items and rebinds the adapter. It stores the item count and asks
 * the activity to load the description section. A null or empty reply shows the error view
 * instead.
 */
package com.obdera.accmobile.coursefree.activity;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

/**
 * 课程列表回调
 */
class CourseListCallback implements DataCallback {

    final CourseFreeSubjectActivity activity;

    CourseListCallback(CourseFreeSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse server) {
        //显示
        activity.showContentView();
        //关闭加载
        activity.hideLoadingView();
        List list = server.getData();
        if (list != null && list.size() > 0) {
            // Clearing first makes a repeated load replace the list rather than append to it.
            activity.courseList.clear();
            activity.courseList.addAll(list);
            activity.courseAdapter.setColumns(activity.courseList);
            activity.courseAdapter.notifyDataSetChanged();

            // courseCount marks where the course items end. IndicatorItemClickListener and
            // ScrollSyncListener use it as the boundary between tab 0 and tab 1.
            activity.courseCount = list.size();
            //判断是非需要加载更多
            activity.loadCourseDescription();

        } else {//没有课程数据
            // On this branch courseList and courseCount keep their previous values.
            activity.errorView.setMessage("暂无试听课程数据");
            activity.errorView.setVisible(true);
            activity.showErrorView();
        }
    }
}
