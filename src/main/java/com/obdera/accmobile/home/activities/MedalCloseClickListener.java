/*
 * Click listener that records the click with EventTracker and closes the medal lighting screen.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class MedalCloseClickListener implements View.OnClickListener {
    final MedalLightActivity activity;

    MedalCloseClickListener(MedalLightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.finish();
    }
}
