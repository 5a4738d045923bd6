package com.telnofen.questionlibray.mine.ui;

import android.view.View;

/**
 * Click handler set on the course list's title bar left button; it calls the activity's
 * onBackPressed.
 */
class CourseListBackListener implements View.OnClickListener {
    final CourseListActivity activity;

    CourseListBackListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
