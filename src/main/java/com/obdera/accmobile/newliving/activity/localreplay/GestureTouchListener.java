/*
 * Passes each touch on the portrait container to the activity's GestureHelper, whose return value
 * decides whether the event is consumed.
 */
package com.obdera.accmobile.newliving.activity.localreplay;

import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {
  final NewLiveLocalReplayActivity activity;

  GestureTouchListener(NewLiveLocalReplayActivity newLiveLocalReplayActivity) {
    activity = newLiveLocalReplayActivity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent motionEvent) {
    return activity.gestureHelper.handleTouch(v, motionEvent);
  }
}
