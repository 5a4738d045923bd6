/*
 * Opens the face attendance screen for a tapped schedule row, passing that row's ID under the
 * "classID" extra. The position must be a valid index into the activity's scheduleList as the
 * adapter shows it.
 */
package com.obdera.accmobile.school.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.adapter6.ScheduleAdapter;

final class FaceScheduleItemClickListener implements ScheduleAdapter.OnItemClickListener {
    final FaceScheduleActivity<?> activity;

    FaceScheduleItemClickListener(FaceScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, FaceAttendanceActivity.class);
        intent.putExtra("classID", activity.scheduleList.get(position).getID());
        activity.startActivity(intent);
    }
}
