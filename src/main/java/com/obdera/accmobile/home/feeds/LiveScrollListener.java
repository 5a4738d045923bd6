/*
 * Scroll callback for LiveFragment's list. The up, down and state callbacks only log. onScrolled
 * posts a ScrollEvent with canScroll set to false on the switch_scroll tag when the reported
 * vertical distance is zero.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.home.entity.ScrollEvent;
import com.obdera.framework.log.Logger;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import org.simple.eventbus.EventBus;

class LiveScrollListener implements LRecyclerView.LScrollListener {
    final LiveFragment owner;

    LiveScrollListener(LiveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollDown() {
        Logger.debug(owner.TAG, "placeholder scroll onScrollDown");
    }

    @Override
    public void onScrollUp() {
        Logger.debug(owner.TAG, "placeholder scroll onScrollUp");
    }

    @Override
    public void onScrolled(int distanceX, int distanceY) {
        // Only a zero vertical delta triggers the post. Any non-zero distanceY, up or down, sends
        // nothing.
        if (distanceY == 0) {
            Logger.debug(owner.TAG, "placeholder scroll setNestedScrollingEnabled = true");

            ScrollEvent scrollEvent = new ScrollEvent();
            scrollEvent.setCanScroll(false);
            EventBus.getDefault().post(scrollEvent, "switch_scroll");
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        Logger.debug(owner.TAG, "placeholder scroll state = " + state);
    }
}
