/*
 * Click handler that records the click with the event tracker and then finishes the question
 * activity, closing that screen.
 */
package com.obdera.accmobile.daytest;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FinishClickListener implements View.OnClickListener {
    final DaytestQuestionActivity activity;

    FinishClickListener(DaytestQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.finish();
    }
}
