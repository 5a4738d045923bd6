/*
 * Receives the outcome of the live info request made in enterLiveRoom. select opens the chosen
 * room through the fragment's presenter, passing the site id and room data. reset falls back to
 * openLiveCast for the cware captured when the request was made, not for whatever selectedCware
 * holds when the reply arrives.
 */
package com.obdera.accmobile.coursecware;

import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.live.callback.RoomSelector;
import com.obdera.accmobile.newliving.entity.NewLiveClassInfo;

class LiveRoomCallback extends RoomSelector {
    final CourseStudyFragment fragment;
    final Cware cware;
    LiveRoomCallback(CourseStudyFragment fragment, Cware cware) {
        this.fragment = fragment;
        this.cware = cware;
    }
    @Override
    public void reset() {
        fragment.openLiveCast(cware);
    }
    @Override
    public void select(String siteId, NewLiveClassInfo.RoomBean liveData) {
        fragment.presenter.openNewLiveRoom(siteId, liveData, fragment.context);
    }
}
