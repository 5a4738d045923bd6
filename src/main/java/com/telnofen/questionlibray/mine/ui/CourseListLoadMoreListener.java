package com.telnofen.questionlibray.mine.ui;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

/**
 * Load-more handler for the course list: it sets loadMode to 1 so requestCourses advances pageNum
 * and the page is appended.
 */
class CourseListLoadMoreListener implements OnLoadMoreListener {
    final CourseListActivity activity;

    CourseListLoadMoreListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMode = 1;
        activity.requestCourses();
    }
}
