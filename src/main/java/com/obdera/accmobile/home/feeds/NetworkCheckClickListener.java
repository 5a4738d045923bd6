/*
 * Retry click for HomeFeedsTabCMSFragment. After recording the click with ClickTracker, it calls
 * refreshData only when the network is available. Otherwise it shows the network error string as a
 * message and leaves the current view unchanged.
 */
package com.obdera.accmobile.home.feeds;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class NetworkCheckClickListener implements View.OnClickListener {

    final HomeFeedsTabCMSFragment fragment;

    NetworkCheckClickListener(HomeFeedsTabCMSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            fragment.refreshData();
        } else {
            ToastUtils.showMessage(fragment.getActivity(), fragment.getString(R.string.txt_network_error));
        }

    }
}
