/*
 * Retry handler for the home fragment's feed tabs. After logging the tap it calls the host's
 * loadFeedsTabs, but only when the second-level category name is non-empty and the network is
 * reachable; each failed check ends in a toast instead.
 */
package com.obdera.accmobile.home.feeds;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class FeedsTabRetryClickListener implements View.OnClickListener {

    final HomeFragment host;

    FeedsTabRetryClickListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (EmptyChecker.isEmpty(host.secCategoryName)) {
            ToastUtils.show(host.getActivity(), host.getString(R.string.error_category_name));
            return;
        }
        // Offline taps only produce the no-network toast, so no tab request is made that cannot
        // reach the server.
        if (NetworkUtil.isNetworkAvailable(host.getActivity())) {
            host.loadFeedsTabs();
        } else {
            ToastUtils.show(host.getActivity(), host.getString(R.string.no_network));
        }
    }
}
