/*
 * Back-button handler for SchoolClassesActivity that logs the click through EventTracker and then
 * finishes the activity.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FinishClickListener implements View.OnClickListener {
  final SchoolClassesActivity activity;

  FinishClickListener(SchoolClassesActivity schoolClassesActivity) {
    activity = schoolClassesActivity;
  }

  @Override public void onClick(View view) {
    EventTracker.onClick(view);
    activity.finish();
  }
}
