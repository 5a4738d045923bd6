/*
 * Handles the back control on the live loading screen. It records the click through the event
 * tracker and then finishes the loading activity.
 */
package com.obdera.accmobile.newliving.activity.living;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class LiveLoadingBackListener implements View.OnClickListener {
    final LiveLoadingActivity activity;

    LiveLoadingBackListener(LiveLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.activity.finish();
    }
}
