/*
 * Handles the retry tap on HomeNewBookTabFragment's error layout: after the click is tracked, it
 * reloads the courses when the network is up and otherwise shows a toast saying there is no
 * network.
 */
package com.obdera.accmobile.home.feeds;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class NetworkRetryClickListener implements View.OnClickListener {
    final HomeNewBookTabFragment fragment;

    NetworkRetryClickListener(HomeNewBookTabFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        EventTracker.onClick(v);
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            fragment.reloadCourses();
        } else {
            ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.retry_no_network));
        }
    }
}
