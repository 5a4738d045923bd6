/*
 * Scrolls LiveCourseFragment's list back to the top when clicked, and jumps closer first when the
 * list is long.
 */
package com.obdera.accmobile.home.feeds;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class ScrollToTopClickListener implements View.OnClickListener {

    final LiveCourseFragment fragment;

    ScrollToTopClickListener(LiveCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // The size test runs first, so the LinearLayoutManager cast is evaluated only with more
        // than 20 items; the list must then use a LinearLayoutManager.
        boolean needScrollToTop = fragment.webCastList.size() > 20
                && ((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 8;
        // 列表较长时先跳到附近位置，再平滑滚动到顶部
        if (needScrollToTop) {
            // Example: with 40 items and row 30 first visible, the list jumps to row 8, so the
            // smooth scroll starts near the top rather than at row 30.
            fragment.recyclerView.scrollToPosition(8);
        }
        fragment.recyclerView.smoothScrollToPosition(0);

    }
}
