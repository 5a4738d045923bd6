/*
 * Handles the title bar back button. If the download dialog is showing, it closes the dialog and
 * clears the reference. Otherwise it finishes the activity, so leaving takes two taps while the
 * dialog is open.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class OnlinePreviewBackListener implements View.OnClickListener {

    final OnlinePreviewActivity activity;

    OnlinePreviewBackListener(OnlinePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (activity.bottomDialog != null && activity.bottomDialog.isShowing()) {
            activity.bottomDialog.dismiss();
            activity.bottomDialog = null;
        } else {
            activity.finish();
        }
    }
}
