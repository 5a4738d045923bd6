/*
 * Positive-button handler for the exit confirmation dialog. It logs the dialog click with the
 * pressed button index, then finishes the host activity.
 */
package com.obdera.accmobile.newexam.ui.paperless_practical;

import android.content.DialogInterface;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final PaperLessAndPracticalActivity host;

    ExitDialogListener(PaperLessAndPracticalActivity activity) {
        this.host = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.logDialogClick(this, dialog, which);
        this.host.finish();
    }
}
