/*
 * Click listener on a HistoryRecordActivity that logs the click and starts CourseProcessActivity,
 * without finishing the history screen.
 */
package com.obdera.accmobile.jijiao.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CourseProcessLauncher implements View.OnClickListener {
    final HistoryRecordActivity activity;

    CourseProcessLauncher(HistoryRecordActivity historyRecordActivity) {
        this.activity = historyRecordActivity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        this.activity.startActivity(new Intent(this.activity, CourseProcessActivity.class));
    }
}
