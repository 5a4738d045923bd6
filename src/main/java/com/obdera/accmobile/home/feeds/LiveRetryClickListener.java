/*
 * Retry button on LiveFragment's empty view. After recording the click, it re-requests the current
 * page when online, or shows the no_net_tip toast otherwise. needReload is left untouched, so its
 * last value decides whether the loading view appears.
 */
package com.obdera.accmobile.home.feeds;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class LiveRetryClickListener implements View.OnClickListener {
    final LiveFragment owner;

    LiveRetryClickListener(LiveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (NetworkUtil.isNetworkAvailable(owner.getActivity())) {
            owner.requestLiveInfo();
        } else {
            ToastUtils.showToast(owner.getActivity(), owner.getString(R.string.no_net_tip));
        }
    }
}
