/*
 * Pull-to-refresh clears the no-more flag and restarts at offset 0. It sets loading true, so
 * TeacherRequestCallback replaces the list with the first ten teachers.
 */
package com.telnofen.questionlibray.ask.ui;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class TeacherRefreshListener implements OnRefreshListener {
    final AskTeacherListActivity activity;
    TeacherRefreshListener(AskTeacherListActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onRefresh() {
        activity.listView.setNoMore(false);
        activity.pageIndex = 0;
        activity.loading = true;
        activity.requestTeachers("" + activity.pageIndex, "10");
    }
}
