/*
 * Click listener that records the click with EventTracker and then finishes the ChatWebImgActivity
 * it was built with.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ChatWebImgCloseListener implements View.OnClickListener {
    final ChatWebImgActivity activity;

    ChatWebImgCloseListener(ChatWebImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.finish();
    }
}
