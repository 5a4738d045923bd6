/*
 * Reloads the home fragment's banners when clicked. It requires a non-empty second-level category
 * name on the host and an available network; if either check fails it shows a toast and sends no
 * request.
 */
package com.obdera.accmobile.home.feeds;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class CourseRefreshClickListener implements View.OnClickListener {

    final HomeFragment host;

    CourseRefreshClickListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The category check runs first, so with no category the user sees the category error even
        // while offline.
        if (EmptyChecker.isEmpty(host.secCategoryName)) {
            ToastUtils.show(host.getActivity(), host.getString(R.string.error_category_name));
            return;
        }
        if (NetworkUtil.isNetworkAvailable(host.getActivity())) {
            host.loadBanners();
        } else {
            ToastUtils.show(host.getActivity(), host.getString(R.string.no_network));
        }
    }
}
