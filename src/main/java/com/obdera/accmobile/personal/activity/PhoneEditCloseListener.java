/*
 * Close handler for the phone edit screen. It logs the click with EventTracker and finishes
 * PhoneEditAct.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PhoneEditCloseListener implements View.OnClickListener {
    final PhoneEditAct activity;
    PhoneEditCloseListener(PhoneEditAct activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
