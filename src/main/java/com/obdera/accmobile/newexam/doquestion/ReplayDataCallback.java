/*
 * Logs the click with the event tracker, then has the activity refresh its UI through updateUI.
 */
package com.obdera.accmobile.newexam.doquestion;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ReplayDataCallback implements View.OnClickListener {
    final NewExamDoQuestionActivity activity;

    ReplayDataCallback(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.updateUI();
    }
}
