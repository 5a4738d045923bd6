/*
 * Loads the chat page again through ChatWebActivity.loadChatPage when the reload control is
 * clicked, recording the click first.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ReloadClickListener implements View.OnClickListener {
    final ChatWebActivity activity;

    ReloadClickListener(ChatWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.loadChatPage();
    }
}
