/*
 * Handles the web exam screen's back control. It records the click, steps back through the web
 * view's history, and finishes the activity only when there is no history left or no web view.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

/**
 * 返回的监听
 */

class HomeExamWebBackListener implements View.OnClickListener {
    final HomeExamWebActivity homeExamWebActivity;

    HomeExamWebBackListener(HomeExamWebActivity homeExamWebActivity) {
        this.homeExamWebActivity = homeExamWebActivity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // A null web view is treated like an empty history, so the click still closes the screen.
        if (homeExamWebActivity.webView != null && homeExamWebActivity.webView.canGoBack()) {
            homeExamWebActivity.webView.goBack();
        } else {
            homeExamWebActivity.finish();
        }
    }
}
