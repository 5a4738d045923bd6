/*
 * Scroll callbacks for the subject list. Scrolling up, scrolling down and state changes are only
 * logged. A scroll step with no vertical movement posts a ScrollEvent with canScroll false on the
 * "switch_scroll" tag for whatever subscribes to it.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.home.entity.ScrollEvent;
import com.obdera.framework.log.Logger;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import org.simple.eventbus.EventBus;

class SubjectListScrollListener implements LRecyclerView.LScrollListener {

    final HomeNewCourseSubjectFragment fragment;

    SubjectListScrollListener(HomeNewCourseSubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollUp() {
        Logger.debug(fragment.logTag, "placeholder scroll onScrollUp");
    }

    @Override
    public void onScrollDown() {
        Logger.debug(fragment.logTag, "placeholder scroll onScrollDown");
    }

    @Override
    public void onScrolled(int distanceX, int distanceY) {
        // A step such as distanceX 5 with distanceY 0 posts the event; any nonzero distanceY posts
        // nothing, so ordinary vertical scrolling sends no events.
        if (distanceY == 0) {
            Logger.debug(fragment.logTag, "placeholder scroll setNestedScrollingEnabled = true");
            ScrollEvent scrollEvent = new ScrollEvent();
            scrollEvent.setCanScroll(false);
            EventBus.getDefault().post(scrollEvent, "switch_scroll");
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        Logger.debug(fragment.logTag, "placeholder scroll state = " + state);
    }
}
