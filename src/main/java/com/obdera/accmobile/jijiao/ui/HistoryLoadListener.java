/*
 * Pull-to-refresh and load-more handler for the history list. It sets the activity's index window
 * and then asks it to request history, with refresh restarting from the first window.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.baseui.widget.EListView;
import com.obdera.framework.util.ToastUtils;

class HistoryLoadListener implements EListView.LoadListener {
    final HistoryRecordActivity activity;

    HistoryLoadListener(HistoryRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.firstLoad = true;
        activity.fromIndex = 0;
        activity.toIndex = 20;
        activity.requestHistory(true);
    }

    @Override
    public void onLoadMore() {
        if (activity.firstLoad) {
            // The next window starts after the last loaded index: with loadedIndex 20 it asks for
            // 21 to 40.
            activity.fromIndex = activity.loadedIndex + 1;
            activity.toIndex = activity.loadedIndex + 20;
            activity.requestHistory(false);
        } else {
            // firstLoad turns false once a response brings an empty list, so later load-more calls
            // only show a no-more-data toast.
            ToastUtils.show(activity.context, "没有更多数据了");
        }

    }
}
