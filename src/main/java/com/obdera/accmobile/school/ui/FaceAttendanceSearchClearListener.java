/*
 * Click handler that moves the cursor of the activity's search field to the end of its text.
 */
package com.obdera.accmobile.school.ui;

import android.text.TextUtils;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FaceAttendanceSearchClearListener implements View.OnClickListener {

    final FaceAttendanceActivity activity;

    FaceAttendanceSearchClearListener(FaceAttendanceActivity faceAttendanceActivity) {
        activity = faceAttendanceActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);

        // An empty field gives position 0, which is also its length, so both branches put the
        // cursor at the end.
        int selStart;
        if (!TextUtils.isEmpty(activity.searchEdit.getText().toString())) {
            selStart = activity.searchEdit.getText().length();
        } else {
            selStart = 0;
        }

        activity.searchEdit.setSelection(selStart);
    }

}
