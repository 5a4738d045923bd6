/*
 * Close-button handler for PayWebH5Activity that tracks the click and finishes the activity at
 * once, unlike the back handler, which first steps back through web history.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PayWebH5CloseClickListener implements View.OnClickListener {
    final PayWebH5Activity activity;

    PayWebH5CloseClickListener(PayWebH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
