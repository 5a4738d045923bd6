/*
 * Handles back on the comment screen. Once activity.submitting is true, which both submit
 * listeners set when a reply or an error arrives, the screen closes directly; otherwise the
 * activity's dialog is shown instead.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PublishSpeechBackClickListener implements View.OnClickListener {
    final PublishSpeechActivity activity;

    PublishSpeechBackClickListener(PublishSpeechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (activity.submitting) {
            activity.finish();
            return;
        }
        activity.showDialog();
    }
}
