/*
 * Pull-to-refresh handler for the course list: when online it calls loadCourses and then loads the
 * activity's courseLoader, and when offline it only stops the refresh indicator.
 */
package com.obdera.accmobile.faq.activities;

import com.obdera.baseui.widget.XListView;
import com.obdera.framework.util.NetworkUtil;

class CourseRefreshListener implements XListView.RefreshListener {
    final FaqCourseActivity activity;
    
    CourseRefreshListener(final FaqCourseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh() {
        if (NetworkUtil.isNetworkAvailable(this.activity.context)) {
            this.activity.loadCourses();
            // courseLoader is read after loadCourses returns, so a loader set by that call is the
            // one that gets loaded.
            this.activity.courseLoader.load();
        }
        else {
            this.activity.listView.stopRefresh();
        }
    }
    
    @Override
    public void onLoadMore() {
    }
}
