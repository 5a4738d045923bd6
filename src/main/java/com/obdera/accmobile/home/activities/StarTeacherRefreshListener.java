/*
 * Pull-to-refresh listener for StarTeacherActivity. It flags loading, restarts at page 1 with
 * pageSizeLoaded as the page size, and then reloads the teachers.
 */
package com.obdera.accmobile.home.activities;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class StarTeacherRefreshListener implements OnRefreshListener {
    final StarTeacherActivity activity;

    StarTeacherRefreshListener(StarTeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.isLoading = true;
        activity.pageIndex = 1;
        // The page size is taken from pageSizeLoaded before loadTeachers reads it.
        activity.pageSize = activity.pageSizeLoaded;
        activity.loadTeachers();
    }
}
