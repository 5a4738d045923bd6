/*
 * Back button handler for MessageMyFollowActivity: records the click with EventTracker and closes
 * the screen without setting a result code.
 */
package com.obdera.accmobile.message.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class MyFollowBackClickListener implements View.OnClickListener {
    final MessageMyFollowActivity activity;

    MyFollowBackClickListener(MessageMyFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.activity.finish();
    }
}
