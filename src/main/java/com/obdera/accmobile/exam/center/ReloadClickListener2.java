/*
 * Retry tap: records the click with EventTracker, resets the window to items 1 to 25 with
 * pageIndex 1, shows the loading view and requests topics again.
 */
package com.obdera.accmobile.exam.center;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ReloadClickListener2 implements android.view.View.OnClickListener {

    final TopicListFragment<?> fragment;

    ReloadClickListener2(TopicListFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        fragment.startIndex = 1;
        fragment.endIndex = 25;
        fragment.pageIndex = 1;
        fragment.loadingView.showView();
        fragment.requestTopics();
    }
}
