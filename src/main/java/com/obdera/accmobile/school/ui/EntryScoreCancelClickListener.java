/*
 * Click handler for a confirmation dialog's button that records the click, closes the dialog and
 * then finishes the score-entry activity without calling any save method.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.baseui.widget.ConfirmDialog;

class EntryScoreCancelClickListener implements View.OnClickListener {
    final EntryScoreActivity activity;
    final ConfirmDialog dialog;

    EntryScoreCancelClickListener(EntryScoreActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The dialog is dismissed before the activity finishes, so it does not outlive its window.
        dialog.dismiss();
        activity.finish();
    }
}
