/*
 * Handles the exam page's finish control. It checks the shared submitted flag to decide between
 * leaving the page at once and asking for confirmation first.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 已交卷时直接退出页面，否则弹出退出确认<br/>
 */
class StartExamFinishClickListener implements View.OnClickListener {

    final StartExamActivity activity;

    StartExamFinishClickListener(StartExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // resultSubmitted is static, so it is shared by every StartExamActivity.
        // StartExamSubmitCallback sets it to true after a successful submit and back to false on
        // failure.
        if (StartExamActivity.resultSubmitted) {
            activity.finish();
            activity.overridePendingTransition(0, 2130772041);
        } else {
            activity.showQuitDialog();
        }
    }
}
