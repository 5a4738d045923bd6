package com.obdera.accmobile.message.ui.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * The back button of an article page: steps back through the page's history, then closes.
 */
class WebBackListener implements View.OnClickListener {
    final ServiceWebActivity activity;

    WebBackListener(ServiceWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (activity.webView != null && activity.webView.webView.canGoBack()) {
            activity.webView.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
