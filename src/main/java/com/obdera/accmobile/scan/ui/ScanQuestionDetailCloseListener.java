/*
 * Click handler that logs the click through EventTracker and then finishes the
 * ScanQuestionDetailActivity it holds.
 */
package com.obdera.accmobile.scan.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ScanQuestionDetailCloseListener implements View.OnClickListener {

  final ScanQuestionDetailActivity activity;

  ScanQuestionDetailCloseListener(ScanQuestionDetailActivity snowTimeActivity) {
    activity = snowTimeActivity;
  }

  @Override
  public void onClick(View v) {
    EventTracker.onClick(v);
    activity.finish();
  }

}
