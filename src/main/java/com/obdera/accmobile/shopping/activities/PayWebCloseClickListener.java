/*
 * Close handler for PayWebActivity: it tracks the click, asks the activity to finish, then calls
 * postPayState.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PayWebCloseClickListener implements View.OnClickListener {
    final PayWebActivity activity;

    PayWebCloseClickListener(PayWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
        activity.postPayState();
    }
}
