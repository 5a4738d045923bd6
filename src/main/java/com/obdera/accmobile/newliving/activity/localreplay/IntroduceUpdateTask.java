/*
 * Runs on the UI thread to put the replay room's name into the activity's introduction layout; a
 * null room info leaves the layout as it is.
 */
package com.obdera.accmobile.newliving.activity.localreplay;

import com.bokecc.sdk.mobile.live.pojo.RoomInfo;

class IntroduceUpdateTask implements Runnable {
  final ReplayEventListener listener;
  final RoomInfo roomInfo;

  IntroduceUpdateTask(ReplayEventListener eventListener, RoomInfo roomInfo1) {
    listener = eventListener;
    roomInfo = roomInfo1;
  }

  @Override
  public void run() {
    if (roomInfo != null) {
      listener.activity.introLayout.setLocalIntroduce(roomInfo.getName());
    }
  }
}
