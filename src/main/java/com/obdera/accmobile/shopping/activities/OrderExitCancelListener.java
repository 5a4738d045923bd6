/*
 * Click handler for a button tied to an ExitDialog. It records the click, cancels the dialog and
 * then calls submitPayRequest on the order activity, so the dialog is already gone when the
 * request begins.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.telnofen.questionlibray.common.widget.ExitDialog;

class OrderExitCancelListener implements View.OnClickListener {
  final OrderCommonWebActivity activity;
  final ExitDialog dialog;

  OrderExitCancelListener(OrderCommonWebActivity activity, ExitDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    EventTracker.onClick(v);
    dialog.cancel();
    activity.submitPayRequest();
  }
}
