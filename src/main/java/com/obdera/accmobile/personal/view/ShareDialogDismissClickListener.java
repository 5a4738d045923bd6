/*
 * Cancel listener for ShareDialog: it records the click through EventTracker and then dismisses
 * the dialog it was built with.
 */
package com.obdera.accmobile.personal.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ShareDialogDismissClickListener implements android.view.View.OnClickListener {
    final ShareDialog owner;

    ShareDialogDismissClickListener(ShareDialog owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        EventTracker.onClick(view);
        owner.dismiss();
    }
}
