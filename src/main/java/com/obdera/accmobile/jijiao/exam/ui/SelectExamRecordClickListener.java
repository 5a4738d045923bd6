/*
 * Opens the exam record screen from the select-exam screen. The click is logged, and the current
 * subject is passed along with explicit enter and exit animation resources.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 考试记录点击<br/>
 */
class SelectExamRecordClickListener implements View.OnClickListener {

    final SelectExamActivity activity;

    SelectExamRecordClickListener(SelectExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        Intent toHistory = new Intent(activity.context, ExamRecordActivity.class);
        // The subject id travels under the "sid" key, which is the key ExamRecordActivity has to
        // read.
        toHistory.putExtra("sid", activity.subjectId);
        activity.startActivity(toHistory);
        activity.overridePendingTransition(2130772039, 2130772040);
    }
}
