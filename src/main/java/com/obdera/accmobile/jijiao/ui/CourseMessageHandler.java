/*
 * Dispatches course-loading results posted to the activity's handler, for example by
 * CourseStopListCallback. Both load outcomes stop the pull-to-refresh indicator and then either
 * show the course list or a failure toast. Message 2000 opens the stopped-class dialog.
 */
package com.obdera.accmobile.jijiao.ui;

import android.os.Handler;
import android.os.Message;

import com.obdera.framework.util.ToastUtils;

class CourseMessageHandler extends Handler {

    final CourseActivity activity;

    CourseMessageHandler(CourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                activity.listView.finishRefresh();
                // This fails only when there are no fetched groups (null or empty) and no cached
                // cwares either; otherwise showCourses runs with whatever data is present.
                if ((activity.cwareGroups == null || activity.cwareGroups.size() <= 0) && !activity.hasCachedCwares()) {
                    ToastUtils.showToast(activity.context, "获取课程失败");
                } else {
                    activity.showCourses();
                }
                break;
            case 1002:
                activity.listView.finishRefresh();
                // This case ignores the fetched groups and decides on the cache alone.
                if (!activity.hasCachedCwares()) {
                    ToastUtils.showToast(activity.context, "获取课程失败");
                } else {
                    activity.showCourses();
                }
                break;
            case 2000:// 停课班级
                activity.showStopDialog();
                break;
            default:
                break;
        }
    }
}
