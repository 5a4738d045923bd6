/*
 * Receives callbacks from the DWLiveLocalReplay SDK, which gets this listener in setupReplay. Only
 * onInfo acts: it sends the room info to the UI thread in an IntroduceUpdateTask so the intro page
 * shows the room name. Chat, Q&A, broadcast, page, init and exception callbacks are accepted and
 * ignored.
 */
package com.obdera.accmobile.newliving.activity.localreplay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplayListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.ArrayList;
import java.util.TreeSet;

class ReplayEventListener implements DWLiveLocalReplayListener {
  final NewLiveLocalReplayActivity activity;

  ReplayEventListener(NewLiveLocalReplayActivity newLiveLocalReplayActivity) {
    activity = newLiveLocalReplayActivity;
  }

  @Override
  public void onBroadCastMessage(ArrayList<ReplayBroadCastMsg> broadcastMessages) {

  }

  @Override
  public void onChatMessage(TreeSet<ReplayChatMsg> chatMessages) {

  }

  @Override
  public void onException(DWLiveException e) {

  }

  @Override
  public void onInfo(TemplateInfo templateInfo, RoomInfo roomInfo) {
    // runOnUiThread runs the task at once on the UI thread and posts it from any other thread, so
    // the view update never runs off the UI thread.
    activity.runOnUiThread(new IntroduceUpdateTask(this, roomInfo));
  }

  @Override
  public void onInitFinished() {

  }

  @Override
  public void onPageChange(String s, String s1, int i, int j) {

  }

  @Override
  public void onPageInfoList(ArrayList<ReplayPageInfo> pageInfos) {

  }

  @Override
  public void onQuestionAnswer(TreeSet<ReplayQAMsg> qaMessages) {
  }
}
