/*
 * Click listener for the results screen's retry control. It passes the view to the click tracker
 * and then calls showTypePopup on the activity.
 */
package com.obdera.accmobile.search.activitys;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 功能:重试监听器
 */
class SearchDetailsRetryListener implements View.OnClickListener {
    final SearchDetailsActivity activity;

    SearchDetailsRetryListener(SearchDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.showTypePopup();
    }
}
