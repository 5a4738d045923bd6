/*
 * Click handler that records the click through EventTracker and then finishes the owning
 * StoreActivity.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class StoreCloseClickListener implements View.OnClickListener {
    final StoreActivity activity;

    StoreCloseClickListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        this.activity.finish();

    }
}
