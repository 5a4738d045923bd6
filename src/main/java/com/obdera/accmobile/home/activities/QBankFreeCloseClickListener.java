/*
 * Close button listener for the free question bank screen; it records the click with ClickTracker
 * before finishing the activity.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class QBankFreeCloseClickListener implements View.OnClickListener {

    final QBankFreeNewActivity activity;

    QBankFreeCloseClickListener(QBankFreeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.finish();
    }
}
