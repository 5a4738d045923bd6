/*
 * Requests the next page of free videos when the list is scrolled to its end.
 */
package com.obdera.accmobile.course.ui;

class FreeVideoLoadMoreListener implements com.github.jdsjlzx.interfaces.OnLoadMoreListener {
	final FreeVideoActivity activity;

	FreeVideoLoadMoreListener(FreeVideoActivity freeVideoActivity) {
		activity = freeVideoActivity;
	}

	// 上拉加载
	@Override
	public void onLoadMore() {
		// The window slides forward by pageSize, so 1..10 becomes 11..20. With refreshing set to
		// false, the reply is appended.
		activity.startIndex = activity.startIndex + activity.pageSize;
		activity.endIndex = activity.endIndex + activity.pageSize;
		activity.refreshing = false;
		activity.loadVideoList();
	}
}
