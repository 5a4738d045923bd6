/*
 * Scroll callbacks for the HomeNewsFragment list; most only log under the fragment's tag, while a
 * scroll with no vertical movement broadcasts a ScrollEvent.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.home.entity.ScrollEvent;
import com.obdera.framework.log.Logger;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import org.simple.eventbus.EventBus;

class FeedsScrollListener implements LRecyclerView.LScrollListener {
    final HomeNewsFragment fragment;

    FeedsScrollListener(HomeNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollDown() {
        Logger.debug(fragment.tag, "placeholder scroll onScrollDown");
    }

    @Override
    public void onScrollStateChanged(int state) {
        Logger.debug(fragment.tag, "placeholder scroll state = " + state);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // Any callback with a dy of 0, whatever dx is, posts a ScrollEvent with canScroll false on
        // the default EventBus under the switch_scroll tag, for subscribers of that tag.
        if (dy == 0) {
            Logger.debug(fragment.tag, "placeholder scroll setNestedScrollingEnabled = " + true);
            ScrollEvent scrollEvent = new ScrollEvent();
            scrollEvent.setCanScroll(false);
            EventBus.getDefault().post(scrollEvent, "switch_scroll");
        }
    }

    @Override
    public void onScrollUp() {
        Logger.debug(fragment.tag, "placeholder scroll onScrollUp");
    }
}
