/*
 * Click handler that first records the click with EventTracker and then calls handleBack on the
 * order activity.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class OrderActionClickListener implements View.OnClickListener {
  final OrderCommonWebActivity activity;

  OrderActionClickListener(OrderCommonWebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    EventTracker.onClick(v);
    activity.handleBack();
  }
}
