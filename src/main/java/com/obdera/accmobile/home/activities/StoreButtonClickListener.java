/*
 * Click handler that records the click through EventTracker and then calls finishWithResult on the
 * owning StoreActivity.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class StoreButtonClickListener implements View.OnClickListener {
    final StoreActivity activity;

    StoreButtonClickListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        this.activity.finishWithResult();

    }
}
