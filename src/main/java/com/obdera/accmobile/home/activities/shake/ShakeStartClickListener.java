/*
 * Start button handler that records the click and calls onShakeDetected. Tapping it starts the
 * same flow as a shake event from ShakeRetryCallback.
 */
package com.obdera.accmobile.home.activities.shake;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ShakeStartClickListener implements View.OnClickListener {
    final ShakeActivity activity;

    ShakeStartClickListener(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.activity.onShakeDetected();
    }
}
