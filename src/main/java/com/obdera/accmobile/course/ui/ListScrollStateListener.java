/*
 * Tracks whether the ReDownloadVideoActivity list is being dragged: canSwitchStatus becomes false
 * when touch scrolling starts and true once scrolling comes to rest.
 */
package com.obdera.accmobile.course.ui;

import android.widget.AbsListView;

class ListScrollStateListener implements AbsListView.OnScrollListener {
    final ReDownloadVideoActivity activity;

    ListScrollStateListener(final ReDownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A fling matches neither branch, so the flag keeps the false set by the drag until the
        // idle state arrives.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            activity.canSwitchStatus = false;
        } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.canSwitchStatus = true;
        }

    }
}
