/*
 * Button handler that logs the click through EventTracker and then dismisses the support
 * AlertDialog passed in at construction.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DialogDismissListener implements View.OnClickListener {
    final ProxyActivity activity;
    final android.support.v7.app.AlertDialog dialog;

    DialogDismissListener(ProxyActivity activity, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // dismiss rather than cancel, so an OnCancelListener on the dialog is not called.
        dialog.dismiss();
    }
}
