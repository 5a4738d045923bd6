/*
 * Click listener that records the click with ClickTracker and then has the info detail activity
 * run loadPage.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class InforDetailActionClickListener implements View.OnClickListener {

    final InforDetailActivity activity;

    InforDetailActionClickListener(InforDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.loadPage();

    }
}
