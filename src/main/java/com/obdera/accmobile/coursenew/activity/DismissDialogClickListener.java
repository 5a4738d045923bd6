/*
 * Click handler that reports the tap, dismisses the ContinueStudyDialog passed in if there is one,
 * and then finishes ContinueStudyInfoFillIn.
 */
package com.obdera.accmobile.coursenew.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.ContinueStudyDialog;

class DismissDialogClickListener implements android.view.View.OnClickListener {

    final ContinueStudyInfoFillIn activity;
    final ContinueStudyDialog dialog;

    DismissDialogClickListener(ContinueStudyInfoFillIn activity, ContinueStudyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // A null dialog is allowed; finish still runs, so the screen closes either way.
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.finish();
    }
}
