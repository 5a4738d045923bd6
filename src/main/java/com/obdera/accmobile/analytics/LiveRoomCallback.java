/*
 * Links live-room choices to a LiveRoomLauncher. After the RoomSelector base has handled reset or
 * select, it opens either the web-cast page for the stored zbCode or the chosen new live room.
 * ActivityTracker.current is the Activity it launches from.
 */
package com.obdera.accmobile.analytics;

import com.obdera.accmobile.app.allcatch.ActivityTracker;
import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.accmobile.live.callback.RoomSelector;
import com.obdera.accmobile.live.playback.LiveRoomLauncher;
import com.obdera.accmobile.newliving.entity.NewLiveClassInfo;

class LiveRoomCallback extends RoomSelector {

    final LiveRoomLauncher callback;

    final String zbCode;

    /**
     * 外部引用
     */
    final JsBridge outer;

    LiveRoomCallback(JsBridge outer, LiveRoomLauncher callback, String code) {
        this.outer = outer;
        this.callback = callback;
        this.zbCode = code;
    }

    @Override
    public void reset() {
        super.reset();
        // The new WebCastBean carries only the zbCode given to the constructor.
        WebCastBean bean = new WebCastBean();
        bean.setZbCode(this.zbCode);
        callback.openWebCast(ActivityTracker.current, bean);
    }

    @Override
    public void select(String key, NewLiveClassInfo.RoomBean bean) {
        super.select(key, bean);
        callback.openNewLiveRoom(key, bean, ActivityTracker.current);
    }
}
