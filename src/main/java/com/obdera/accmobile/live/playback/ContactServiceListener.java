package com.obdera.accmobile.live.playback;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * The confirm button of the leave-the-room dialog: closes the dialog and the screen.
 */
class ContactServiceListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Activity activity;

    ContactServiceListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (activity != null) {
            activity.finish();
        }
    }
}
