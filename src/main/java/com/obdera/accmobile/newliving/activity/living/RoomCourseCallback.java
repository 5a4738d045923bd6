/*
 * Handles the answer to a room's live info request made from the live class list. select() opens
 * the chosen live room for the course, and reset() instead opens a web cast built from the
 * activity's saved course name.
 */
package com.obdera.accmobile.newliving.activity.living;

import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.accmobile.live.callback.RoomSelector;
import com.obdera.accmobile.newliving.entity.NewLiveClassInfo;

class RoomCourseCallback extends RoomSelector {
    final RoomItemClickListener clickListener;

    RoomCourseCallback(RoomItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void reset() {
        // courseName was stored by RoomItemClickListener.onPause() just before the request that
        // leads here.
        WebCastBean bean = new WebCastBean();
        bean.setZbCode(clickListener.activity.courseName);
        clickListener.activity.emptyView.openWebCast(clickListener.activity, bean);
    }

    @Override
    public void select(String courseCode, NewLiveClassInfo.RoomBean roomBean) {
        clickListener.activity.emptyView.openNewLiveRoom(courseCode, roomBean, clickListener.activity);
    }
}
