/*
 * Handles the result of the recommended-feeds build request for a HomeRecommendFragment: it marks
 * the owner as loaded, hides its loading view, announces the end of refreshing on the default
 * EventBus, then hands the response data to the owner to render.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.analytics.RefreshEvent;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 请求推荐课程回调
 */
class FeedsDataCallback implements DataCallback {

    final HomeRecommendFragment owner;

    FeedsDataCallback(HomeRecommendFragment owner) {
        this.owner = owner;
    }


    @Override
    public void buildDataCallBack(BuildResponse response) {
        owner.firstLoad = true;
        owner.hideLoading();
        EventBus eventBus = EventBus.getDefault();
        RefreshEvent event = new RefreshEvent();
        event.setAction("refresh_end");
        // The event is posted before showColumns runs, so refresh_end subscribers hear it even if
        // rendering fails.
        eventBus.post(event, "refresh_end");
        List list = response.getData();
        owner.showColumns(list);
    }
}
