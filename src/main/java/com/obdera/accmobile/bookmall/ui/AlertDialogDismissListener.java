/*
 * Closes the given AlertDialog when the clicked view is tapped, after passing the click to
 * EventTracker; the fragment reference is stored alongside the dialog.
 */
package com.obdera.accmobile.bookmall.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class AlertDialogDismissListener implements View.OnClickListener {
    final BookDetailsContentFragment owner;
    final AlertDialog dialog;

    AlertDialogDismissListener(BookDetailsContentFragment fragment, AlertDialog alertDialog) {
        this.owner = fragment;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.dismiss();
    }
}
