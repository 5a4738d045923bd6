/*
 * Click handler for a payment dialog button. It logs the click, cancels the dialog and calls
 * submitOrder on the order confirmation page again.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.telnofen.questionlibray.common.widget.ExitDialog;

class RetryPayDialogListener implements View.OnClickListener {

    final ConfirmOrderH5Act activity;

    final ExitDialog dialog;

    RetryPayDialogListener(ConfirmOrderH5Act activity, ExitDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        ClickTracker.onClick(view);


        dialog.cancel();
        activity.submitOrder();
    }
}
