/*
 * Action button listener for the webcast detail screen: after recording the click, it calls
 * requestPlayFlag on the activity.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

class WebcastActionClickListener implements View.OnClickListener {

    final WebcastDetailActivity activity;

    WebcastActionClickListener(WebcastDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.requestPlayFlag();
    }
}
