/*
 * Close handler for the phone verification screen. It logs the click and finishes
 * PhoneVerificationAct.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PhoneVerificationCloseListener implements View.OnClickListener {
    final PhoneVerificationAct activity;
    PhoneVerificationCloseListener(PhoneVerificationAct activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
