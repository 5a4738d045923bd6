/*
 * Click listener that records the click and injects the share script only when the activity's
 * hasShare flag is set; otherwise it does nothing more.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class PubH5ToggleClickListener implements View.OnClickListener {

    final PubH5DetailAcitivty activity;

    PubH5ToggleClickListener(PubH5DetailAcitivty acitivty) {
        this.activity = acitivty;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        if (activity.hasShare) {
            activity.injectShareScript();
        }
    }
}
