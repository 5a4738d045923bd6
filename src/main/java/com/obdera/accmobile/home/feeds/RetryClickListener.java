/*
 * Retry handler for the news tab's error placeholder: it logs the click and reloads when online,
 * otherwise it shows a toast.
 */
package com.obdera.accmobile.home.feeds;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class RetryClickListener implements View.OnClickListener {
    final HomeNewsFragment fragment;

    RetryClickListener(HomeNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        Logger.debug(fragment.tag, "onRetry");
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            // currentPage is not touched here, so the retry requests whatever page currentPage
            // points to.
            fragment.loadNews();
        } else {
            ToastUtils.show(fragment.getActivity(), fragment.getString(R.string.net_error_tip2));
        }
    }
}
