/*
 * Handles pull-to-refresh by reloading the page and hiding the error view. Unlike
 * ReloadClickListener it leaves the web view visible, and it only fires while the refresh layout
 * is enabled.
 */
package com.obdera.web;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final X5JSWebActivity activity;

    RefreshListener(X5JSWebActivity activity) {
        this.activity = activity;
    }

    public void onRefresh() {
        Log.d(activity.logTag, "onRefresh: ");
        if (activity.webView != null)
            activity.webView.reload();
        if (activity.errorView != null)
            activity.errorView.setVisibility(View.GONE);

    }
}
