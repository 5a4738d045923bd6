/*
 * Confirm button of the exit dialog: it closes the dialog, sets cancelled and finishes the
 * activity with RESULT_CANCELED.
 */
package com.obdera.accmobile.course.activate;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ExitConfirmListener implements DialogInterface.OnClickListener {

    final ActivationActivity activity;

    ExitConfirmListener(ActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.logDialogClick(this, dialog, which);
        activity.confirmDialog.dismiss();
        // A response or worker still pending reaches importNext later, which then returns at once.
        activity.cancelled = true;
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }
}
