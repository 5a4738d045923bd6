/*
 * Done-button handler with the same steps as the close handler: track the click, finish
 * PayWebActivity, then report the pay state through postPayState.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PayWebDoneClickListener implements View.OnClickListener {
    final PayWebActivity activity;

    PayWebDoneClickListener(PayWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
        activity.postPayState();
    }
}
