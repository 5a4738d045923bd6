/*
 * Carries out an order deletion once the user confirms the dialog, using the order id and list
 * position captured when the dialog was built.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.telnofen.questionlibray.common.widget.ExitDialog;

class ConfirmDeleteClickListener implements View.OnClickListener {
    final MyOrderListActivity activity;
    final ExitDialog dialog;
    final String orderId;
    final int position;

    ConfirmDeleteClickListener(MyOrderListActivity activity, ExitDialog dialog, String orderId, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.orderId = orderId;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.cancel();
        // The server deletion is requested and the row is then dropped from the adapter in the
        // same click, so the list changes before the request reports back. position must still
        // point at the same row.
        activity.deleteOrder(orderId, position);
        activity.orderAdapter.removeItem(position);
    }
}
