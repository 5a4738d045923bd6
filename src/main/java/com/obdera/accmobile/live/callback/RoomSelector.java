/*
 * Offers empty select and reset hooks, where select takes a course code and a room entry;
 * subclasses supply the behaviour.
 */
package com.obdera.accmobile.live.callback;

import com.obdera.accmobile.newliving.entity.NewLiveClassInfo;

public class RoomSelector {
    public void select(String courseCode, NewLiveClassInfo.RoomBean roomBean) {

    }

    public void reset() {
    }
}
