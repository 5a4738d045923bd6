package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * A tap on the attendance search box puts the cursor after the text already typed.
 */
class AttendanceSearchClickListener implements View.OnClickListener {

    final FaceAttendanceActivity activity;

    AttendanceSearchClickListener(FaceAttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.searchEdit.setSelection(activity.searchEdit.getText().length());
    }
}
