/*
 * Click handler that records the click, dismisses the given AlertDialog, and then finishes
 * PublishSpeechActivity. The dialog is closed first, before its activity finishes.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class PublishSpeechDismissClickListener implements android.view.View.OnClickListener {

    final PublishSpeechActivity activity;
    final android.support.v7.app.AlertDialog dialog;

    PublishSpeechDismissClickListener(PublishSpeechActivity activity, android.support.v7.app.AlertDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        this.dialog.dismiss();
        this.activity.finish();
    }
}
