/*
 * Handles AcceptActivity's back button. A showing progress dialog is closed first, and the
 * activity finishes only when no dialog is showing.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class AcceptBackClickListener implements View.OnClickListener {
    final AcceptActivity activity;

    AcceptBackClickListener(AcceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The field is set to null after dismiss, so the next back press takes the finish branch.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        } else {
            activity.finish();
        }
    }
}
