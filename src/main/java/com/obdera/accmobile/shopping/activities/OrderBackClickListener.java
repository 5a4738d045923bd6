/*
 * Click handler that records the click and opens the main activity only when backToWhere is 2. In
 * every case it then finishes the order activity.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class OrderBackClickListener implements View.OnClickListener {
  final OrderCommonWebActivity activity;

  OrderBackClickListener(OrderCommonWebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    EventTracker.onClick(v);
    if (2 == activity.backToWhere) {
      activity.openMainActivity();
    }
    activity.finish();
  }
}
