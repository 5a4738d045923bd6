/*
 * Tracks the tap, then passes the cancel view and the dialog's selectedPosition to its listener.
 * It never dismisses the dialog, and the listener tells the two buttons apart only by the view.
 */
package com.obdera.accmobile.app.base.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CancelClickListener implements View.OnClickListener {
    final BaseSelectDialogFragment dialog;

    CancelClickListener(BaseSelectDialogFragment dialogFragment) {
        dialog = dialogFragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        if (dialog.buttonClickListener != null) {
            dialog.buttonClickListener.onButtonClick(view, dialog.selectedPosition);
        }
    }
}
