/*
 * Back button handler for the contact picker: it logs the click with EventTracker, then finishes
 * the activity.
 */
package com.obdera.accmobile.message.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SelectContactBackListener implements View.OnClickListener {
    final SelectContactActivity activity;

    SelectContactBackListener(final SelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
