/*
 * Handles the error screen's reload button by reloading the page and hiding both views until
 * loading succeeds.
 */
package com.obdera.web;

import android.util.Log;
import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final X5JSWebActivity activity;

    ReloadClickListener(X5JSWebActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Log.d(activity.logTag, "onClick: ");
        if (activity.webView != null) {
            activity.webView.reload();
            // The web view stays hidden until X5ViewClient.onPageLoaded makes it visible again, so
            // the failed page is not shown during the reload.
            activity.webView.setVisibility(View.GONE);
        }
        if (activity.errorView != null)
            activity.errorView.setVisibility(View.GONE);

    }
}
