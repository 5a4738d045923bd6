/*
 * Loads the next page of teachers when the list reaches its end, using the number already loaded
 * as the offset.
 */
package com.telnofen.questionlibray.ask.ui;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class TeacherLoadMoreListener implements OnLoadMoreListener {

    final AskTeacherListActivity activity;
    TeacherLoadMoreListener(AskTeacherListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.teacherList == null || activity.teacherList.size() == 0) {
            return;
        }
        // For example, with 10 teachers shown the request is ("10", "10"); loading false makes
        // TeacherRequestCallback append the page instead of clearing the list.
        activity.pageIndex = activity.teacherList.size();
        activity.loading = false;
        activity.requestTeachers("" + activity.pageIndex, "10");
    }
}
