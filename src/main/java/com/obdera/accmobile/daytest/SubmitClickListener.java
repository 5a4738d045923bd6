/*
 * Submit-button handler that tracks the click, ignores it when it follows too quickly after a
 * previous one, and otherwise asks the question activity to save the answer.
 */
package com.obdera.accmobile.daytest;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.ExitTimerUtils;

class SubmitClickListener implements View.OnClickListener {
    final DaytestQuestionActivity activity;

    SubmitClickListener(DaytestQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        if (ExitTimerUtils.isFastClick()) {
            return;
        }
        activity.saveAnswer();
    }
}
