/*
 * Button handler for the exam exit confirmation: it logs the dialog click for tracking, then
 * finishes the exam activity whatever button index was passed.
 */
package com.obdera.accmobile.exam.ui.activities;

import android.content.DialogInterface;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final ExamWebActivity activity;
    ExitDialogListener(ExamWebActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.logDialogClick(this,dialog,which);
        activity.finish();
    }
}
