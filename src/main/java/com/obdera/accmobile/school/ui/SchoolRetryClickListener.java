/*
 * Records the click with EventTracker, then calls requestData on every tap.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

/**
 * Click listener that reloads the data of {@link SchoolActivity}.
 */
class SchoolRetryClickListener implements android.view.View.OnClickListener {
    final SchoolActivity activity;

    SchoolRetryClickListener(SchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.obdera.accmobile.app.allcatch.track.EventTracker.onClick(view);
        activity.requestData();
    }
}
