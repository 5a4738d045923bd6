/*
 * Only the touch-scroll and idle states are handled. A fling leaves enabled as the preceding drag
 * set it, false, until the list goes idle, and onScroll does nothing.
 */
package com.obdera.accmobile.course.ui;

/** 手指拖动滚动时关闭 enabled，停止滚动后恢复 */
class DownloadingScrollListener implements android.widget.AbsListView.OnScrollListener {
    final DownloadingActivity activity;

    DownloadingScrollListener(DownloadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
        if (scrollState == android.widget.AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            activity.enabled = false;
        } else if (scrollState == android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.enabled = true;
        }
    }

    @Override
    public void onScroll(android.widget.AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // no-op
    }
}
