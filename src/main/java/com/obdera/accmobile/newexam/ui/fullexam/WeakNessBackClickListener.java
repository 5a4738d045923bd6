/*
 * Back button handler for WeakNessActivity: logs the click with EventTracker, then finishes the
 * activity to close the weak-point screen.
 */
package com.obdera.accmobile.newexam.ui.fullexam;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

@SuppressWarnings("all")
final class WeakNessBackClickListener implements View.OnClickListener {

    final WeakNessActivity activity;

    WeakNessBackClickListener(WeakNessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.finish();
    }
}
