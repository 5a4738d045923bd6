/*
 * Click handler for a button tied to an ExitDialog. It records the click, cancels the dialog and
 * then passes pay state 0 to the order activity's payState, so the dialog is closed before that
 * state is applied.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.telnofen.questionlibray.common.widget.ExitDialog;

class OrderExitConfirmListener implements View.OnClickListener {
  final OrderCommonWebActivity activity;
  final ExitDialog dialog;

  OrderExitConfirmListener(OrderCommonWebActivity activity, ExitDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    EventTracker.onClick(v);
    dialog.cancel();
    activity.payState(0);
  }
}
