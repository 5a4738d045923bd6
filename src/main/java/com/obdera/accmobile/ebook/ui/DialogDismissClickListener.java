/*
 * Button listener for a PublishSpeechActivity dialog. It logs the click with EventTracker and then
 * dismisses the dialog it was built with.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DialogDismissClickListener implements View.OnClickListener {
    final PublishSpeechActivity activity;
    final android.support.v7.app.AlertDialog dialog;

    DialogDismissClickListener(PublishSpeechActivity activity, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.dismiss();
    }
}
