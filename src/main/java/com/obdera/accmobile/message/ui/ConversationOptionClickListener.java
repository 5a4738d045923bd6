/*
 * Click handler that records the click with EventTracker and then asks ImConversationSettingAct to
 * show its clear-history dialog rather than acting at once.
 */
package com.obdera.accmobile.message.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ConversationOptionClickListener implements View.OnClickListener {
    final ImConversationSettingAct activity;

    ConversationOptionClickListener(ImConversationSettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.activity.showClearHistoryDialog();
    }
}
