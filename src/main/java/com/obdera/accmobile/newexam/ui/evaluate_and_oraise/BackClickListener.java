/*
 * Handles the title bar's back button by recording the click with the event tracker and then
 * finishing the owning comment activity.
 */
package com.obdera.accmobile.newexam.ui.evaluate_and_oraise;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BackClickListener implements View.OnClickListener {
    final StudentEvaluateActivity activity;

    BackClickListener(StudentEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
