/*
 * Close button handler for ImConversationSettingAct that records the click and finishes the screen
 * without a result code, unlike the 500 and 600 paths.
 */
package com.obdera.accmobile.message.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SettingCloseClickListener implements View.OnClickListener {
    final ImConversationSettingAct activity;

    SettingCloseClickListener(ImConversationSettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.activity.finish();
    }
}
