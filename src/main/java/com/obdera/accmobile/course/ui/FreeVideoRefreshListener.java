/*
 * Handles pull-to-refresh on the free video list by reloading from the first page, but only when a
 * network is available.
 */
package com.obdera.accmobile.course.ui;

import com.obdera.framework.util.NetworkUtil;

class FreeVideoRefreshListener implements com.github.jdsjlzx.interfaces.OnRefreshListener {
	final FreeVideoActivity activity;

	FreeVideoRefreshListener(FreeVideoActivity freeVideoActivity) {
		activity = freeVideoActivity;
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		boolean isNetWorkAvailable = NetworkUtil.isNetworkAvailable(activity.context);
		// With a network, the window resets to 1..pageSize and refreshing is set, so the reply
		// replaces the list.
		if (isNetWorkAvailable) {
			activity.refreshing = true;
			activity.startIndex = 1;
			activity.endIndex = activity.pageSize;
			activity.loadVideoList();
		} else {
			activity.videoListView.a(0);
		}
	}
}
