package com.obdera.accmobile.faq.activities;

import android.app.Activity;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * Back button of a question board screen: closes the screen.
 */
class NegativeClickListener implements View.OnClickListener {
    private final Activity activity;

    NegativeClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
