/*
 * Logs a tap with EventTracker, then closes the calculator dialog.
 */
package com.obdera.accmobile.exam.newexam.widget;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DismissClickListener implements View.OnClickListener {
    final CalculatorDialogFragment dialog;

    DismissClickListener(CalculatorDialogFragment calculatorDialogFragment) {
        this.dialog = calculatorDialogFragment;
    }

    public void onClick(View v) {
        EventTracker.onClick(v);
        this.dialog.dismiss();
    }
}
