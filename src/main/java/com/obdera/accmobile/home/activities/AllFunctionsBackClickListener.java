/*
 * Handles a click by logging it through EventTracker and then finishing the held
 * MarketAllFunctionsActivity, which closes that screen.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class AllFunctionsBackClickListener implements View.OnClickListener {
  final MarketAllFunctionsActivity activity;

  AllFunctionsBackClickListener(MarketAllFunctionsActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    EventTracker.onClick(v);
    activity.finish();
  }
}
