/*
 * Retry handler for the course tab page's error placeholder. When online it reloads the tabs
 * through refresh; when offline it shows a no-network toast. Unlike the home fragment's listeners,
 * it needs no category name.
 */
package com.obdera.accmobile.home.feeds;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class NetworkRetryClickListener2 implements View.OnClickListener {

    final HomeNewCourseFragment fragment;

    NetworkRetryClickListener2(HomeNewCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            fragment.refresh();
        } else {
            ToastUtils.show(fragment.getActivity(), fragment.getString(R.string.no_network));
        }
    }
}
