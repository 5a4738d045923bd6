/*
 * Forwards pull-to-refresh on the video list to VideoActivity.refreshData; load-more does nothing.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.baseui.widget.XListView;

class VideoRefreshListener implements XListView.RefreshListener {
	final VideoActivity activity;

	VideoRefreshListener(VideoActivity videoActivity) {
		activity = videoActivity;
	}

	@Override
	public void onRefresh() {
		activity.refreshData();
	}
	
	@Override
	public void onLoadMore() {
	}
}
