package com.obdera.accmobile.ebook.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

/**
 * The confirm button of the leave-review dialog: closes the dialog, then the screen, dropping the
 * unsent review.
 */
class PublishSpeechExitClickListener implements View.OnClickListener {

    final PublishSpeechActivity activity;
    final AlertDialog dialog;

    PublishSpeechExitClickListener(PublishSpeechActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        dialog.dismiss();
        activity.finish();
    }
}
