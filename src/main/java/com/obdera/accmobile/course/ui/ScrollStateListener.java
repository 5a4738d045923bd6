/*
 * Tracks finger-driven scrolling on DownloadVideoActivity's list. canSwitchStatus goes false when
 * a touch scroll starts and true again when scrolling stops. The fling state leaves it unchanged.
 */
package com.obdera.accmobile.course.ui;

import android.widget.AbsListView;

class ScrollStateListener implements AbsListView.OnScrollListener {

	final DownloadVideoActivity activity;

	ScrollStateListener(DownloadVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			activity.canSwitchStatus = false;
		} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			activity.canSwitchStatus = true;
		}
	}
}
