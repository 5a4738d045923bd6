/*
 * Click handler that logs the click to EventTracker, then closes AcceptActivity's email dialog if
 * one exists.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class AcceptDialogDismissListener implements View.OnClickListener {
    final AcceptActivity activity;

    AcceptDialogDismissListener(AcceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The null check lets this handler run before the dialog is created.
        if (activity.emailDialog != null) {
            activity.emailDialog.dismiss();
        }
    }
}
