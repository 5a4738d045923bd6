/*
 * Receives the free-video list for CourseHolder, signals the end of a refresh on the EventBus and
 * then shows either the videos or the error view.
 */
package com.obdera.accmobile.mystudy;

import com.obdera.accmobile.analytics.RefreshEvent;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import org.simple.eventbus.EventBus;

class FreeVideoDataCallback implements DataCallback {
    final CourseHolder holder;

    FreeVideoDataCallback(CourseHolder holder) {
        this.holder = holder;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        EventBus bus = EventBus.getDefault();
        RefreshEvent refreshEvent = new RefreshEvent();
        refreshEvent.setAction("refresh_end");
        // Posted before the result is checked, so refresh_end goes out for both filled and empty
        // responses.
        bus.post(refreshEvent, "refresh_end");
        holder.hideProgress();
        holder.videos = buildResponse.getData();
        if (holder.videos!= null && holder.videos.size() > 0) {
            holder.adapter.setVideos(holder.videos);
            holder.adapter.notifyDataSetChanged();
            // Scrolls to the last item, then back to position 0, so the grid ends at its top after
            // new data.
            holder.recyclerView.scrollToPosition(holder.videos.size() -1);
            holder.recyclerView.scrollToPosition(0);
        }  else {
            holder.showError();
        }
    }
}
