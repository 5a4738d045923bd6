/*
 * Click handler that records the click and only dismisses the confirmation dialog, leaving the
 * score-entry activity and the scores typed so far as they are.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.baseui.widget.ConfirmDialog;

class EntryScoreDismissClickListener implements View.OnClickListener {
    final EntryScoreActivity activity;
    final ConfirmDialog dialog;

    EntryScoreDismissClickListener(EntryScoreActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.dismiss();
    }
}
