/*
 * Calls remindStudent with the adapter position exactly as received. Like the index listener, it
 * holds nothing but the activity.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.adapter6.StudentAdapter;

/**
 * Forwards adapter item clicks to {@link FaceAttendanceActivity}.
 */
class FaceAttendanceItemListener implements StudentAdapter.OnItemClickListener {
    final FaceAttendanceActivity activity;

    FaceAttendanceItemListener(FaceAttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.remindStudent(position);
    }
}
