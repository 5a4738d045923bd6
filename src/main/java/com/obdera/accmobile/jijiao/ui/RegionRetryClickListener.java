/*
 * Retries region loading only when NetworkUtil reports a network; otherwise the tap does nothing
 * and the error view stays visible. With a network, it hides the error view, restarts location
 * with initLocation and calls requestRegions(false).
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.NetworkUtil;

/** Retry click listener: reloads regions when the network is available */
class RegionRetryClickListener implements View.OnClickListener {
    final RegionActivity activity;
    RegionRetryClickListener(RegionActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (!NetworkUtil.isNetworkAvailable(activity.context)) return;
        activity.errorView.setVisibility(View.GONE);
        activity.initLocation();
        activity.requestRegions(false);
    }
}
