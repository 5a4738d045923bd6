/*
 * Records the click with the event tracker, then finishes the activity, so the tap is logged
 * before the screen closes.
 */
package com.obdera.accmobile.newexam.doquestion;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BackClickListener implements View.OnClickListener {
    final NewExamDoQuestionActivity activity;

    BackClickListener(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
