/*
 * Ties VideoActivity's canDownload flag to the list's scroll state: dragging with a finger turns
 * it off and coming to rest turns it on. A fling changes neither, so the flag keeps the value set
 * when dragging began.
 */
package com.obdera.accmobile.jijiao.ui;

import android.widget.AbsListView;

/**
 * 根据列表滚动状态切换是否可下载
 *
 */
class VideoScrollListener implements AbsListView.OnScrollListener {
	VideoScrollListener(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			// SCROLL_STATE_FLING is not handled, so downloads stay off from the drag through the
			// fling until the list is idle.
			this.activity.canDownload = false;
		} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			this.activity.canDownload = true;
		}
	}

	final VideoActivity activity;
}
