/*
 * Handles clicks on a tip dialog's button. It records the click with EventTracker, then has the
 * controller refresh the account, passing along the dialog that was clicked.
 */
package com.obdera.accmobile.live.playback;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.widget.dialog.TipDialog;

class DialogClickListener implements View.OnClickListener {
    final TipDialog dialog;
    final ReplayUtil controller;

    DialogClickListener(ReplayUtil owner, TipDialog dialog) {
        this.controller = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        controller.refreshAccount(dialog);
    }
}
