/*
 * Close-button listener for MedalDialog: it records the click through EventTracker and then
 * dismisses the dialog given at construction.
 */
package com.obdera.accmobile.personal.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class MedalDialogDismissClickListener implements android.view.View.OnClickListener {
    final MedalDialog owner;

    MedalDialogDismissClickListener(MedalDialog owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        EventTracker.onClick(view);
        owner.dismiss();
    }
}
