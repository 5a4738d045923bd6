/*
 * Load-more handler for the star teacher list. It advances both pageIndex and pageSize by
 * pageSizeLoaded, clears isLoading and reloads the teachers.
 */
package com.obdera.accmobile.home.activities;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class StarTeacherLoadMoreListener implements OnLoadMoreListener {
    final StarTeacherActivity starTeacherActivity;

    StarTeacherLoadMoreListener(StarTeacherActivity starTeacherActivity) {
        this.starTeacherActivity = starTeacherActivity;
    }

    @Override
    public void onLoadMore() {
        starTeacherActivity.isLoading = false;
        // Both values move by the same step. With pageSizeLoaded 10, pageIndex 1 and pageSize 10
        // become 11 and 20.
        starTeacherActivity.pageIndex += starTeacherActivity.pageSizeLoaded;
        starTeacherActivity.pageSize += starTeacherActivity.pageSizeLoaded;
        starTeacherActivity.loadTeachers();
    }
}
