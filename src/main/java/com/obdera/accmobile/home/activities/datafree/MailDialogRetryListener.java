/*
 * Retry handler for the mail result dialog. It logs the click and only dismisses AcceptActivity's
 * loadingDialog through its SendMailResponseCallback owner.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class MailDialogRetryListener implements View.OnClickListener {
    final SendMailResponseCallback owner;

    MailDialogRetryListener(SendMailResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        owner.activity.loadingDialog.dismiss();
    }
}
