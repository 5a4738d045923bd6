/*
 * Retry button handler for FaceLookImageActivity that logs the click through EventTracker and
 * calls loadData to repeat the image request.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RetryClickListener implements View.OnClickListener {
  final FaceLookImageActivity activity;

  RetryClickListener(FaceLookImageActivity lookImageActivity) {
    activity = lookImageActivity;
  }

  @Override public void onClick(View v) {
    EventTracker.onClick(v);
    activity.loadData();
  }
}
