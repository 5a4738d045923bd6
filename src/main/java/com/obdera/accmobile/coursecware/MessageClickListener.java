/*
 * Handles the message entry tap on the study tab. It records the click, logs an analytics event,
 * opens NewMessageActivity from the owner's context, and reports the navigation click through the
 * owner.
 */
package com.obdera.accmobile.coursecware;

import android.view.View;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.message.ui.activities.NewMessageActivity;

class MessageClickListener implements android.view.View.OnClickListener {
    private final StudyTabFragment owner;

    MessageClickListener(StudyTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View message) {
        ClickTracker.onClick(message);
        EventTracker.trackEvent("点击-我的学习-消息");
        NewMessageActivity.start(owner.getContext());
        owner.reportNavigationClick("消息");
    }
}
