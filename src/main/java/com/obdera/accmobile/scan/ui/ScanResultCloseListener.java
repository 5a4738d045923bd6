/*
 * Click handler that logs the click through EventTracker and then finishes the ScanResultActivity
 * it holds.
 */
package com.obdera.accmobile.scan.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ScanResultCloseListener implements View.OnClickListener {

  final ScanResultActivity activity;

  ScanResultCloseListener(ScanResultActivity snowTimeActivity) {
    activity = snowTimeActivity;
  }

  @Override
  public void onClick(View v) {
    EventTracker.onClick(v);
    activity.finish();
  }

}
