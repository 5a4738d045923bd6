/*
 * Click handler that logs the click through EventTracker and then finishes the
 * ScanPointDetailActivity it holds.
 */
package com.obdera.accmobile.scan.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ScanPointDetailCloseListener implements View.OnClickListener {

  final ScanPointDetailActivity activity;

  ScanPointDetailCloseListener(ScanPointDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    EventTracker.onClick(v);
    activity.finish();
  }

}
