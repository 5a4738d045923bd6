package com.obdera.accmobile.newliving.activity.living;

import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.accmobile.live.callback.RoomSelector;
import com.obdera.accmobile.newliving.entity.NewLiveClassInfo;

/**
 * Result of the room info request. Reset falls back to opening the webcast by course code; select
 * opens the new live room for the chosen room.
 */
class RoomCourseCallback extends RoomSelector {
    final RoomItemClickListener outer;

    RoomCourseCallback(RoomItemClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void reset() {
        WebCastBean bean = new WebCastBean();
        bean.setZbCode(outer.activity.courseName);
        outer.activity.emptyView.openWebCast(outer.activity, bean);
    }

    @Override
    public void select(String courseCode, NewLiveClassInfo.RoomBean roomBean) {
        outer.activity.emptyView.openNewLiveRoom(courseCode, roomBean, outer.activity);
    }
}
