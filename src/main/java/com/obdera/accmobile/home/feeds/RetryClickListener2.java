/*
 * Retry button handler for HomeNewBookFragment. It records the click with EventTracker, then
 * either requests the current page again when online or shows a no-network toast when offline.
 */
package com.obdera.accmobile.home.feeds;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class RetryClickListener2 implements View.OnClickListener {
    final HomeNewBookFragment fragment;

    RetryClickListener2(HomeNewBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Tracking runs before the network check, so offline taps are recorded too.
        EventTracker.onClick(v);

        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            fragment.requestCurrentPage();
        } else {
            ToastUtils.show(fragment.getActivity(), fragment.getString(R.string.no_network_tip));
        }
    }
}
