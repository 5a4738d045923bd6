/*
 * Tracks whether the fragment's expandable list is at rest, so that VideoCacheFragment can drop
 * progress updates while the user is dragging the list.
 */
package com.obdera.accmobile.note.ui;

import android.widget.AbsListView;

class ScrollStateListener implements AbsListView.OnScrollListener {
    final VideoCacheFragment fragment;

ScrollStateListener(VideoCacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The values follow AbsListView: 1 is touch scrolling and 0 is idle. A fling (2) leaves
        // the flag unchanged.
        if(scrollState == 1) {
            this.fragment.idle = false;
        } else if(scrollState == 0) {
            this.fragment.idle = true;
        }

    }

}
