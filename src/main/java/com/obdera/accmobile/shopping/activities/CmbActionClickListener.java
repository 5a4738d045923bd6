/*
 * Click handler that records the click with EventTracker and then asks the owning CmbWebActivity
 * to load its pay page, so each click calls loadPayPage again.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CmbActionClickListener implements View.OnClickListener {
    final CmbWebActivity activity;

    CmbActionClickListener(CmbWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.loadPayPage();
    }
}
