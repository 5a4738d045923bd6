/*
 * Back button on the law detail screen. It steps back in the web view's history when it can, and
 * otherwise leaves through the activity's back handling.
 */
package com.obdera.accmobile.taxrule.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class TaxDetailBackListener implements View.OnClickListener {
    final TaxDetailActivity activity;

    TaxDetailBackListener(TaxDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if(activity.webView.webView != null && activity.webView.webView.canGoBack()) {
            activity.webView.webView.goBack();
        } else {
            activity.onBackPressed();
        }
    }
}
