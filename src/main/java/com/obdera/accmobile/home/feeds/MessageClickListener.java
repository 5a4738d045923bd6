/*
 * Tracks a tap on the home message entry, records a home message-notice event, and opens
 * NewMessageActivity from the HomeFragment's activity.
 */
package com.obdera.accmobile.home.feeds;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.accmobile.message.ui.activities.NewMessageActivity;

class MessageClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    MessageClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        EventTracker.onClick(v);
        EventStatistics.trackEvent("首页", "消息通知");
        NewMessageActivity.start(this.fragment.getActivity());
    }
}
