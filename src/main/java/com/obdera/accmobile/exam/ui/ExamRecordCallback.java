/*
 * Refreshes the activity's completed-records fragment each time the fragment it is registered on
 * reports onResumed.
 */
package com.obdera.accmobile.exam.ui;

import com.obdera.accmobile.exam.ui.score.ScoreListFragment;

class ExamRecordCallback implements ScoreListFragment.ResumeCallback {
    final ExamRecordActivity activity;

    ExamRecordCallback(ExamRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResumed() {
        activity.finishedFragment.refresh();
    }
}
