/*
 * Logs a click through EventTracker, then finishes the held HomeExamActivity so the exam screen
 * closes.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class HomeExamBackClickListener implements View.OnClickListener {
  final HomeExamActivity activity;

  HomeExamBackClickListener(HomeExamActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    EventTracker.onClick(v);
    activity.finish();
  }
}
