/*
 * Close handler for SafeActivity: it reports the click to EventTracker, then finishes the activity
 * with no further work.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

final class CloseClickListener implements View.OnClickListener {
    final SafeActivity activity;

    CloseClickListener(SafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
