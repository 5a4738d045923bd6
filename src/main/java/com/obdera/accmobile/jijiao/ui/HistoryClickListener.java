/*
 * Retries loading the history page on click. When offline it only shows a toast; otherwise it
 * hides the empty view and asks the activity to refresh.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class HistoryClickListener implements View.OnClickListener {
    final HistoryActivity activity;

     HistoryClickListener(HistoryActivity history) {
        activity = history;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);

        // The empty view stays visible when offline, so the user can tap it again.
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            ToastUtils.show(activity.context, R.string.network_unavailable_check);
            return;
        } else {
            // The empty view is hidden before refreshing; the refresh decides what is shown next.
            activity.emptyView.setVisibility(View.GONE);
            activity.refreshData();
        }
    }
}
