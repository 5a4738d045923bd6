/*
 * Handles the back button on the free-data classify screen by recording the click and then closing
 * the activity.
 */
package com.obdera.accmobile.home.newfreedata.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ClassifyBackClickListener implements View.OnClickListener {
    final NewDataFreeClassifyActivity activity;

    ClassifyBackClickListener(NewDataFreeClassifyActivity newDataFreeClassifyActivity) {
        activity = newDataFreeClassifyActivity;
    }

    @Override
    public void onClick(View view) {
        // Records the click before finish so the event is logged even though the screen is about
        // to close.
        EventTracker.onClick(view);
        activity.finish();
    }
}
