/*
 * Closes DayTestCalendarActivity when its back control is clicked, after logging the click; no
 * result is set, so DayTestMainActivity's result handler ignores it.
 */
package com.obdera.accmobile.daytest;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class BackClickListener implements View.OnClickListener {
    private final DayTestCalendarActivity activity;

    BackClickListener(DayTestCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        EventTracker.onClick(v);

        activity.finish();
    }
}
