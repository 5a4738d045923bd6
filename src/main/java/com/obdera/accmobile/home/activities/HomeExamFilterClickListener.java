/*
 * Logs a click through EventTracker, then asks the held HomeExamActivity to show its subject
 * popup, which closes it instead when it is already showing.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class HomeExamFilterClickListener implements View.OnClickListener {
  final HomeExamActivity activity;

  HomeExamFilterClickListener(HomeExamActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    EventTracker.onClick(v);
    activity.showSubjectPopup();
  }
}
