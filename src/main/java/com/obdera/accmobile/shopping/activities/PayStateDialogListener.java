/*
 * Click handler for a payment dialog button. After logging the click it cancels the dialog and
 * calls payState with 0 on the order confirmation page.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.telnofen.questionlibray.common.widget.ExitDialog;

class PayStateDialogListener implements View.OnClickListener {

    final ConfirmOrderH5Act activity;

    final ExitDialog dialog;

    PayStateDialogListener(ConfirmOrderH5Act activity, ExitDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        ClickTracker.onClick(view);


        dialog.cancel();
        activity.payState(0);
    }
}
