/*
 * Scroll callbacks for the RecommendFragment list that log under a fixed tag and, for a scroll
 * with no vertical movement, broadcast a ScrollEvent.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.home.entity.ScrollEvent;
import com.obdera.framework.log.Logger;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import org.simple.eventbus.EventBus;

class RecommendScrollListener implements LRecyclerView.LScrollListener {
    final RecommendFragment fragment;

    RecommendScrollListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollDown() {
        Logger.debug("HomeNewRecommentFragment", "placeholder scroll onScrollDown");
    }

    @Override
    public void onScrollStateChanged(int state) {
        Logger.debug("HomeNewRecommentFragment", "placeholder scroll state = " + state);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // A dy of 0 posts a ScrollEvent with canScroll false on the default EventBus under
        // switch_scroll, the same tag that FeedsScrollListener uses.
        if (dy == 0) {
            Logger.debug("HomeNewRecommentFragment", "placeholder scroll setNestedScrollingEnabled = " + true);
            ScrollEvent scrollEvent = new ScrollEvent();
            scrollEvent.setCanScroll(false);
            EventBus.getDefault().post(scrollEvent, "switch_scroll");
        }
    }

    @Override
    public void onScrollUp() {
        Logger.debug("HomeNewRecommentFragment", "placeholder scroll onScrollUp");
    }
}
