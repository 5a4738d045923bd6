/*
 * Back button handler for OverYearPaperActivity: records the click with EventTracker and then
 * finishes the activity, closing the screen.
 */
package com.obdera.accmobile.newexam.ui.fullexam;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

@SuppressWarnings("all")
final class OverYearBackClickListener implements View.OnClickListener {

    private final OverYearPaperActivity activity;

    OverYearBackClickListener(OverYearPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.finish();
    }
}
