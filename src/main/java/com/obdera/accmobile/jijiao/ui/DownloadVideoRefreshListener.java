/*
 * Pull-to-refresh on the download list starts again from fetchVideoPoints, while load-more
 * gestures do nothing here.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.baseui.widget.XListView;

/** List listener: pull to refresh */
class DownloadVideoRefreshListener implements XListView.RefreshListener {
    final DownloadVideoActivity activity;
    DownloadVideoRefreshListener(DownloadVideoActivity activity) { this.activity = activity; }

    @Override
    public void onRefresh() {
        activity.fetchVideoPoints();
    }

    @Override
    public void onLoadMore() {}
}
