/*
 * Retry click handler for ErrorsOfPointsFragment: records the click, shows the loading view, then
 * requests the points again.
 */
package com.obdera.accmobile.exam.center;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 重试点击
 */
class RetryClickListener2 implements View.OnClickListener {
    final ErrorsOfPointsFragment fragment;

    RetryClickListener2(ErrorsOfPointsFragment myErrorPointsFragment) {
        fragment = myErrorPointsFragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // The loading view is shown first; handleResponse or the offline branch of requestPoints
        // hides it again.
        fragment.loadingView.showView();
        fragment.requestPoints();
    }
}
