/*
 * Click handler that records the click through EventTracker and then finishes the owning
 * InfoH5DetailNewAcitivty.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class InfoH5CloseListener implements View.OnClickListener {
    final InfoH5DetailNewAcitivty activity;

    InfoH5CloseListener(InfoH5DetailNewAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        this.activity.finish();
    }
}
