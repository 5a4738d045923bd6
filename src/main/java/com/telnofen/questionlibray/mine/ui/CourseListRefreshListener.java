package com.telnofen.questionlibray.mine.ui;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * Pull-to-refresh handler for the course list: it sets loadMode to 2 so requestCourses resets
 * pageNum to 1 and the page replaces the rows.
 */
class CourseListRefreshListener implements OnRefreshListener {
    final CourseListActivity activity;

    CourseListRefreshListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadMode = 2;
        activity.requestCourses();
    }
}
