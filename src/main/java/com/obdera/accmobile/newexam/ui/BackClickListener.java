/*
 * Handles clicks on the result page's back button. It records the click with EventTracker, then
 * finishes the owning AnswerResultActivity.
 */
package com.obdera.accmobile.newexam.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BackClickListener implements View.OnClickListener {
    final AnswerResultActivity activity;

    BackClickListener(AnswerResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
