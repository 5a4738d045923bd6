/*
 * Close button listener for the info detail screen: the click is recorded with ClickTracker before
 * the activity is finished.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class InforDetailCloseClickListener implements View.OnClickListener {

    final InforDetailActivity activity;

    InforDetailCloseClickListener(InforDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.finish();
    }
}
