/*
 * Click handler that records the click with the event tracker and then closes the activity's popup
 * through dismissPopup.
 */
package com.obdera.accmobile.daytest;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ConfirmClickListener implements View.OnClickListener {
    final DayTestMainActivity activity;

    ConfirmClickListener(DayTestMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.dismissPopup();
    }
}
