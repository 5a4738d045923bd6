/*
 * Listener for PayCallbackTimer in which both events first dismiss the progress indicator. A
 * required check then hands this listener to a PayStateRunnable run through runOnUiThread, while a
 * timeout calls payState(0) directly.
 */
package com.obdera.accmobile.shopping.activities;

import pay.flow.PayCallbackTimer;

class OrderPayCallback implements PayCallbackTimer.Listener {
  final OrderCommonWebActivity activity;

  OrderPayCallback(OrderCommonWebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckRequired() {
    activity.dismissProgress();
    activity.runOnUiThread(new PayStateRunnable(this));
  }

  @Override
  public void onTimeout() {
    activity.dismissProgress();
    activity.payState(0);
  }
}
