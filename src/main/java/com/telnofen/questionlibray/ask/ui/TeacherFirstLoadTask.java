/*
 * Starts a fresh teacher load on click. Setting loading true makes TeacherRequestCallback replace
 * the list; the first ten teachers are requested from offset 0.
 */
package com.telnofen.questionlibray.ask.ui;

import android.view.View;

class TeacherFirstLoadTask implements View.OnClickListener {

    final AskTeacherListActivity activity;
    TeacherFirstLoadTask(AskTeacherListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.loading = true;
        activity.showLoading();
        activity.requestTeachers("0", "10");
    }
}
