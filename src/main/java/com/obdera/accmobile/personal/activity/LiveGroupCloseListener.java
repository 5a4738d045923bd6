/*
 * Close handler for MyLiveClassGroupActivity: it reports the click to EventTracker, then finishes
 * the activity.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

final class LiveGroupCloseListener implements View.OnClickListener {
    final MyLiveClassGroupActivity activity;

    LiveGroupCloseListener(MyLiveClassGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
