/*
 * Passes the clicked position to remindStudent unchanged, with no bounds check. The only state
 * kept is the activity reference.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.adapter6.StudentAdapter;

/**
 * Forwards adapter item clicks to {@link FaceAttendanceActivity}.
 */
class FaceAttendanceIndexListener implements StudentAdapter.OnItemClickListener {
    final FaceAttendanceActivity activity;

    FaceAttendanceIndexListener(FaceAttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.remindStudent(position);
    }
}
