/*
 * Closes the confirm-order activity on click, after logging the click with the event tracker.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ConfirmOrderFinishClickListener implements View.OnClickListener {
    ConfirmOrderFinishClickListener(ConfirmOrderH5Act activity) {
        this.activity = activity;
    }

    ConfirmOrderH5Act activity;

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
