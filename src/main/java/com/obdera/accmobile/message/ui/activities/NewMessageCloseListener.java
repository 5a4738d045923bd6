/*
 * Close button handler for NewMessageActivity. It records the click with EventTracker and then
 * finishes the activity.
 */
package com.obdera.accmobile.message.ui.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class NewMessageCloseListener implements View.OnClickListener {
    final NewMessageActivity activity;

    NewMessageCloseListener(NewMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
