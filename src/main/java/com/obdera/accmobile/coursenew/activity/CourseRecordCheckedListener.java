/*
 * Carries the select-all checkbox state to the course record screen: the flag is saved on the
 * activity and passed to the history adapter, and every row is redrawn through
 * notifyDataSetChanged so each checkbox follows it.
 */
package com.obdera.accmobile.coursenew.activity;

import android.widget.CompoundButton;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 点击全选按钮
 */
class CourseRecordCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CourseRecordActivity activity;

    CourseRecordCheckedListener(CourseRecordActivity activity) { this.activity = activity; }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EventTracker.logCheckedChange(this, buttonView, isChecked);
        activity.selectAll = isChecked;
        activity.historyAdapter.setSelectAll(activity.selectAll);
        activity.historyAdapter.notifyDataSetChanged();
    }
}
