/*
 * Back button handler for DoQuestionRecordActivity: logs the click with EventTracker, then
 * finishes the activity.
 */
package com.obdera.accmobile.newexam.ui.topfunction;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

 class DoQuestionRecordBackListener implements View.OnClickListener {

    final DoQuestionRecordActivity activity;

    DoQuestionRecordBackListener(DoQuestionRecordActivity doQuestionRecordActivity) {
        this.activity = doQuestionRecordActivity;
    }

    /**
     * 监听回调
     *
     * @param v 控件
     */
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
