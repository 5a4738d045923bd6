/*
 * Back-button handler for PayWebH5Activity. It walks back through the web view's history while
 * there is an earlier page, and finishes the activity only when there is no web view or no earlier
 * page.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PayWebH5BackClickListener implements View.OnClickListener {
    final PayWebH5Activity activity;

    PayWebH5BackClickListener(PayWebH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (null != activity.webView && activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
