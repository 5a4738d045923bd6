/*
 * Click handler for a support AlertDialog owned by BookDetailFragment2: it records the click with
 * EventTracker, then dismisses the dialog it was built with.
 */
package com.obdera.accmobile.bookmall.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class AlertDismissListener implements View.OnClickListener {
    final BookDetailFragment2 owner;
    final android.support.v7.app.AlertDialog dialog;

    AlertDismissListener(BookDetailFragment2 fragment, android.support.v7.app.AlertDialog alertDialog) {
        this.owner = fragment;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.dialog.dismiss();
    }
}
