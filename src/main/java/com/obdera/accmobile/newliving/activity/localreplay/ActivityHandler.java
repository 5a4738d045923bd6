/*
 * A Handler that keeps the activity it was made for and adds no message handling; the activity
 * uses it to post and cancel delayed hiding of the controls.
 */
package com.obdera.accmobile.newliving.activity.localreplay;

import android.os.Handler;
import android.os.Message;

class ActivityHandler extends Handler {
  final NewLiveLocalReplayActivity activity;

  ActivityHandler(NewLiveLocalReplayActivity newLiveLocalReplayActivity) {
    activity = newLiveLocalReplayActivity;
  }

  @Override
  public void handleMessage(Message message) {
    super.handleMessage(message);
  }
}
