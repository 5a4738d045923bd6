package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.adapter6.ScheduleAdapter;

/**
 * A tap on a month-schedule row opens that class's attendance (see FaceScheduleItemClickListener).
 */
class ScheduleItemClickListener implements ScheduleAdapter.OnItemClickListener {
    private final FaceScheduleItemClickListener target;

    ScheduleItemClickListener(FaceScheduleActivity activity) {
        this.target = new FaceScheduleItemClickListener(activity);
    }

    @Override
    public void onItemClick(View view, int position) {
        target.onItemClick(view, position);
    }
}
