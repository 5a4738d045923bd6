/*
 * Closes the main chat web screen when its close control is clicked, after recording the click
 * with EventTracker.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ChatMainCloseClickListener implements View.OnClickListener {
    final ChatMainWebActivity activity;

    ChatMainCloseClickListener(ChatMainWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
