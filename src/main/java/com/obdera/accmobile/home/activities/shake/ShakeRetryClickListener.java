/*
 * Retry button handler that records the click and then calls onShakeDetected. It runs the same
 * flow as a shake event delivered through ShakeRetryCallback.
 */
package com.obdera.accmobile.home.activities.shake;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ShakeRetryClickListener implements View.OnClickListener {
    final ShakeActivity activity;

    ShakeRetryClickListener(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.activity.onShakeDetected();
    }
}
