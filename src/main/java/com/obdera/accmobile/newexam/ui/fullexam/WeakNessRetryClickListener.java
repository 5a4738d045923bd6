/*
 * Retry handler for the weak-point screen: logs the click through EventTracker and asks
 * WeakNessActivity to load its weak points again, passing no arguments.
 */
package com.obdera.accmobile.newexam.ui.fullexam;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

@SuppressWarnings("all")
final class WeakNessRetryClickListener implements View.OnClickListener {

    final WeakNessActivity activity;

    WeakNessRetryClickListener(WeakNessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.loadWeakPoints();
    }
}
