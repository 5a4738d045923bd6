/*
 * Finishes AskTeacherListActivity when its back control is clicked.
 */
package com.telnofen.questionlibray.ask.ui;

import android.view.View;

class TeacherListBackListener implements View.OnClickListener {
    final AskTeacherListActivity activity;
    TeacherListBackListener(AskTeacherListActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
