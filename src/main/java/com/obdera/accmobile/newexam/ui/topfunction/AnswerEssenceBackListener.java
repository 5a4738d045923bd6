/*
 * Back button handler for AnswerEssenceActivity: logs the click through EventTracker, then
 * finishes the activity.
 */
package com.obdera.accmobile.newexam.ui.topfunction;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

 class AnswerEssenceBackListener implements View.OnClickListener {

    final AnswerEssenceActivity activity;

    AnswerEssenceBackListener(AnswerEssenceActivity answerEssenceActivity) {
        this.activity = answerEssenceActivity;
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
