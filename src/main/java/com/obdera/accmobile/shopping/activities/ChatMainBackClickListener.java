/*
 * Closes the main chat web screen when its back control is clicked, after recording the click;
 * back does not walk the page history here.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ChatMainBackClickListener implements View.OnClickListener {
    final ChatMainWebActivity activity;

    ChatMainBackClickListener(ChatMainWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
