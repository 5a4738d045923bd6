/*
 * Click handler that records the click with EventTracker and asks ImConversationSettingAct to show
 * its unfollow dialog instead of unfollowing at once.
 */
package com.obdera.accmobile.message.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class UnfollowOptionClickListener implements View.OnClickListener {
    final ImConversationSettingAct activity;

    UnfollowOptionClickListener(ImConversationSettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.activity.showUnfollowDialog();
    }
}
