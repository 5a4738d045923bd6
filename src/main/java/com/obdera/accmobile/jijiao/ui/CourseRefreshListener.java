/*
 * Pull-to-refresh hook for the course list. With no network it stops the spinner and asks the user
 * to connect; otherwise it starts fetchCourses.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.baseui.widget.EListView;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class CourseRefreshListener implements EListView.LoadListener {

    final CourseActivity activity;

    CourseRefreshListener(CourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            // The spinner is stopped here because no fetch is started that could end it.
            activity.listView.stopRefreshing();
            ToastUtils.showMessage(activity.context, "请连接网络");
            return;
        } else {
            activity.fetchCourses();
        }
    }

    /**
     * Load-more paging is left empty.
     */
    @Override
    public void onLoadMore() {
    }
}
