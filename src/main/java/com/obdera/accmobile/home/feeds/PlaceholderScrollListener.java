/*
 * Scroll listener for HomeNewBookFragment's list that mostly just logs direction and state
 * changes. The exception is a scroll callback with zero vertical distance: it then posts a
 * ScrollEvent with canScroll false on the "switch_scroll" EventBus tag.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.home.entity.ScrollEvent;
import com.obdera.framework.log.Logger;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import org.simple.eventbus.EventBus;

class PlaceholderScrollListener implements LRecyclerView.LScrollListener {
    final HomeNewBookFragment fragment;

    PlaceholderScrollListener(HomeNewBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollDown() {
        Logger.debug("HomeNewBookFragment", "placeholder scroll onScrollDown");


    }

    @Override
    public void onScrollStateChanged(int state) {
        Logger.debug("HomeNewBookFragment", "placeholder scroll state = " + state);
    }

    @Override
    public void onScrolled(int distanceX, int distanceY) {
        // Any non-zero vertical movement, up or down, posts nothing. Only a distanceY of 0 posts,
        // whatever distanceX is.
        if (distanceY == 0) {
            Logger.debug("HomeNewBookFragment", "placeholder scroll setNestedScrollingEnabled = true");
            ScrollEvent event = new ScrollEvent();
            //home item scroll enable ,home ll is not nested;
            event.setCanScroll(false);
            //home ll scroll  ,home item is not nested;
            EventBus.getDefault().post(event, "switch_scroll");
        }
    }

    @Override
    public void onScrollUp() {

        Logger.debug("HomeNewBookFragment", "placeholder scroll onScrollUp");

    }
}
