/*
 * Click listener that records the click with ClickTracker and then calls goBackOrFinish on the H5
 * detail activity.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class PubH5ClickListener implements View.OnClickListener {

    final PubH5DetailAcitivty activity;

    PubH5ClickListener(PubH5DetailAcitivty acitivty) {
        this.activity = acitivty;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.goBackOrFinish();
    }
}
