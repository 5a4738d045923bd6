/*
 * Room selector for the webcast detail screen. After the base class handles each call, reset has
 * the live video manager reopen the whole webcast, and select has it open the chosen room, both
 * against ActivityTracker.current.
 */
package com.obdera.accmobile.home.activities;

import com.obdera.accmobile.app.allcatch.ActivityTracker;
import com.obdera.accmobile.live.callback.RoomSelector;
import com.obdera.accmobile.newliving.entity.NewLiveClassInfo;

class WebcastRoomCallback extends RoomSelector {

    final WebcastDetailActivity activity;

    WebcastRoomCallback(WebcastDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reset() {
        super.reset();
        activity.liveVideoManager.openWebCast(ActivityTracker.current, activity.webCast);
    }

    @Override
    public void select(String roomId, NewLiveClassInfo.RoomBean roomBean) {
        super.select(roomId, roomBean);
        activity.liveVideoManager.openNewLiveRoom(roomId, roomBean, ActivityTracker.current);
    }
}
